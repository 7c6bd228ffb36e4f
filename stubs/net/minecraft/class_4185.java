// Stand-in for the game's button: a caption and the action that a press runs.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends class_339 {
	private final Consumer<class_4185> onPress;

	private class_4185(class_2561 message, Consumer<class_4185> onPress) {
		super(message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, Consumer<class_4185> onPress) {
		return new class_7840(message, onPress);
	}

	/** The stand-in's own: what a click on the button does. */
	public void press() {
		onPress.accept(this);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final Consumer<class_4185> onPress;

		private class_7840(class_2561 message, Consumer<class_4185> onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		/**
		 * Ignores the bounds here; the game's builder keeps them.
		 */
		public class_7840 method_46434(int x, int y, int width, int height) {
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(message, onPress);
		}
	}
}
