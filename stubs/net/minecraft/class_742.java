// Stand-in for the game's client player: a bare type.
package net.minecraft;

public class class_742 extends class_1309 {
}
