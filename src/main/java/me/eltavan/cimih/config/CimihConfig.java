/*
 * Mutable settings holder for hand position, rotation, scale, swing speed, the haste flag and the
 * swing animation mode. reset() restores the same defaults the field initializers set, so the two
 * must change together.
 */
package me.eltavan.cimih.config;

public class CimihConfig {
    public double positionX = 0.0;
    public double positionY = 0.0;
    public double positionZ = 0.0;

    public double rotationX = 0.0;
    public double rotationY = 0.0;
    public double rotationZ = 0.0;

    public double scale = 1.0;
    public double swingSpeed = 1.0;

    public boolean ignoreHaste = true;
    public SwingAnimationMode swingAnimationMode = SwingAnimationMode.SWING_ANIMATION_1;
    public void reset() {
        positionX = 0.0;
        positionY = 0.0;
        positionZ = 0.0;
        rotationX = 0.0;
        rotationY = 0.0;
        rotationZ = 0.0;
        scale = 1.0;
        swingSpeed = 1.0;
        ignoreHaste = true;
        swingAnimationMode = SwingAnimationMode.SWING_ANIMATION_1;
    }
}
