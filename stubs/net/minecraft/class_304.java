// Stand-in for the game's key binding: counts the presses of its key until they are polled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	/** The stand-in's own: the bindings that key presses are delivered to. */
	public static final List<class_304> BOUND = new ArrayList<>();

	private final int keyCode;
	private int pendingPresses;

	public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
		this.keyCode = keyCode;
	}

	static void press(int keyCode) {
		for (class_304 binding : BOUND) {
			if (binding.keyCode == keyCode) {
				binding.pendingPresses++;
			}
		}
	}

	public boolean method_1436() {
		if (pendingPresses == 0) {
			return false;
		}
		pendingPresses--;
		return true;
	}

	public enum class_11900 {
		field_62556
	}
}
