/*
 * Registers a key binding for opening the mod's screen, with Insert as the default key, and polls
 * it each tick. The tick loop drains every queued press, and register must run before tick because
 * tick reads the field that register sets.
 */
package me.eltavan.cimih.key;

import me.eltavan.cimih.gui.CimihScreen;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class CimihKeybinds {
	public static class_304 OPEN_MENU;

	public static void register() {
		OPEN_MENU = KeyBindingHelper.registerKeyBinding(
				new class_304(
						"key.cimih.open_menu",
						class_3675.class_307.field_1668,
						GLFW.GLFW_KEY_INSERT,
						class_304.class_11900.field_62556
				)
		);
	}

	public static void tick() {
		class_310 client = class_310.method_1551();
		while (OPEN_MENU.method_1436()) {
			client.method_1507(new CimihScreen());
		}
	}
}
