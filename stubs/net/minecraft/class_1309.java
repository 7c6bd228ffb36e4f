// Stand-in for the game's living entity: a bare type.
package net.minecraft;

public class class_1309 {
}
