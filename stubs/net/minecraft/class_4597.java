// Stand-in for the game's vertex consumer provider: a bare type.
package net.minecraft;

public class class_4597 {
}
