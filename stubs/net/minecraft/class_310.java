// Stand-in for the game client: its player, the open screen, key input, the tick and the sounds.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.lwjgl.glfw.GLFW;

public class class_310 {
	private static class_310 instance;

	public class_746 field_1724;
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();
	private final class_1144 soundManager = new class_1144();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.init(this, 640, 360);
		}
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	/** The stand-in's own: a key press goes to the open screen, where Escape closes it, or else to the key bindings. */
	public void key(int keyCode) {
		// Unlike the game, other keys don't reach an open screen.
		if (field_1755 == null) {
			class_304.press(keyCode);
		} else if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			field_1755.method_25419();
		}
	}

	/** The stand-in's own: one client tick, which ends with the END_CLIENT_TICK listeners. */
	public void tick() {
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
			listener.onEndTick(this);
		}
	}
}
