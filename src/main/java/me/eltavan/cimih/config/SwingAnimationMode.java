/*
 * Two swing animation modes; next() alternates them and shortName() gives the digit shown on
 * buttons.
 */
package me.eltavan.cimih.config;

public enum SwingAnimationMode {
    SWING_ANIMATION_1,
    SWING_ANIMATION_2;

    public SwingAnimationMode next() {
        return this == SWING_ANIMATION_1 ? SWING_ANIMATION_2 : SWING_ANIMATION_1;
    }

    public String shortName() {
        return this == SWING_ANIMATION_1 ? "1" : "2";
    }
}
