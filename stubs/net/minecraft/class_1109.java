// Stand-in for the game's sound instance: which sound, at what pitch and volume.
package net.minecraft;

public record class_1109(String sound, float pitch, float volume) {
	public static class_1109 method_4757(String sound, float pitch, float volume) {
		return new class_1109(sound, pitch, volume);
	}
}
