/*
 * Client entry point: loads the saved config, then registers keybinds, then calls
 * CimihKeybinds.tick() at the end of every client tick.
 */
package me.eltavan.cimih;

import me.eltavan.cimih.config.ConfigManager;
import me.eltavan.cimih.key.CimihKeybinds;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class CimihClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ConfigManager.load();
		CimihKeybinds.register();

		ClientTickEvents.END_CLIENT_TICK.register(client -> CimihKeybinds.tick());
	}
}
