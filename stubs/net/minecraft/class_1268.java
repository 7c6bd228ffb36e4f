// Stand-in for the game's hand: a bare type.
package net.minecraft;

public class class_1268 {
}
