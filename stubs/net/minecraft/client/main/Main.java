// Stand-in for the game's start, which can't be had here: it loads the mod as Fabric Loader does, creates the
// client with a player, then turns each line of standard input into one input event, one client tick and one
// frame, printing what the frame draws.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.function.Predicate;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

public final class Main {
	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			step(line);
		}
	}

	public static void start() {
		class_310 client = new class_310();
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		client.field_1724 = new class_746();
	}

	/** One of: key CODE, click CAPTION-START, type LABEL = TEXT, slide LABEL = FRACTION. */
	public static void step(String line) {
		System.out.println("> " + line);
		class_310 client = class_310.method_1551();
		String[] words = line.split(" ", 2);
		String[] target = (words.length > 1 ? words[1] : "").split(" = ", 2);
		switch (words[0]) {
			case "key" -> client.key(Integer.parseInt(target[0]));
			case "click" -> find(class_4185.class, caption -> caption.startsWith(target[0])).ifPresent(class_4185::press);
			case "type" -> find(class_342.class, target[0]::equals).ifPresent(field -> field.method_1852(target[1]));
			case "slide" -> find(class_357.class, caption -> caption.startsWith(target[0] + ": "))
					.ifPresent(slider -> slider.drag(Double.parseDouble(target[1])));
			default -> System.out.println("Unknown input");
		}
		client.tick();
		class_437 screen = client.field_1755;
		if (screen == null) {
			System.out.println("(in game)");
		} else {
			screen.method_25394(new class_332(), 0, 0, 0f);
		}
	}

	private static <T extends class_339> Optional<T> find(Class<T> type, Predicate<String> caption) {
		class_437 screen = class_310.method_1551().field_1755;
		Optional<T> found = screen == null ? Optional.empty()
				: screen.children.stream().filter(type::isInstance).map(type::cast).filter(widget -> caption.test(widget.caption())).findFirst();
		if (found.isEmpty()) {
			System.out.println("No such control");
		}
		return found;
	}
}
