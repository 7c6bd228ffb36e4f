// Stand-in for the game's text renderer: a bare type.
package net.minecraft;

public class class_327 {
}
