// Stand-in for the game's sound events: only the one the mod plays, by its own name.
package net.minecraft;

public class class_3417 {
	public static final String field_14815 = "field_14815";
}
