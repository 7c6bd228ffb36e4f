// Stand-in for the game's held item renderer: a bare type.
package net.minecraft;

public class class_759 {
}
