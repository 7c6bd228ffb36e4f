/*
 * Drives the mod end to end: @BeforeAll starts it once from a deleted config file, and each test
 * sends input lines that Main.step turns into one input, one tick and one printed frame.
 * Assertions read the captured frame text, the static config from ConfigManager and cimih.json
 * parsed again from disk. Those outlive each test, so @BeforeEach resets the config and closes any
 * screen first. Private mixin handlers are called by reflection, since nothing weaves them here.
 */
package me.eltavan.cimih;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;

import com.google.gson.Gson;

import me.eltavan.cimih.config.CimihConfig;
import me.eltavan.cimih.config.ConfigManager;
import me.eltavan.cimih.config.SwingAnimationMode;
import me.eltavan.cimih.gui.CimihScreen;
import me.eltavan.cimih.mixin.HeldItemRendererMixin;
import me.eltavan.cimih.mixin.LivingEntityMixin;
import me.eltavan.cimih.util.CimihCodecs;
import me.eltavan.cimih.util.CimihMath;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.client.main.Main;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Drives the mod through the stand-in game as its start does: input lines, ticks and frames.
 */
class CimihTest {
	/**
	 * Relative, like the FabricLoader stub's config directory, so both resolve to the same file
	 * under the working directory.
	 */
	private static final Path FILE = Path.of("config", "cimih.json");
	private static final Gson GSON = new Gson();
	private static String startOutput;
	private static String firstRunFile;

	@BeforeAll
	static void startOnFirstRun() throws IOException {
		// Deleting first means the file read next was written by this start, not left over from an
		// earlier run.
		Files.deleteIfExists(FILE);
		startOutput = capture(Main::start);
		firstRunFile = Files.readString(FILE);
	}

	@BeforeEach
	void inGameWithDefaults() {
		config().reset();
		// With no screen open, the stub client routes key presses to the key bindings, which is
		// how key 260 opens the screen.
		class_310.method_1551().method_1507(null);
	}

	private static CimihConfig config() {
		return ConfigManager.getConfig();
	}

	private static CimihConfig saved() throws IOException {
		return GSON.fromJson(Files.readString(FILE), CimihConfig.class);
	}

	/**
	 * Sends System.out and System.err to one autoflushing buffer, so frames and log lines arrive
	 * in order; finally restores both even if the action throws.
	 */
	private static String capture(Runnable action) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream out = System.out;
		PrintStream err = System.err;
		PrintStream to = new PrintStream(buffer, true, StandardCharsets.UTF_8);
		System.setOut(to);
		System.setErr(to);
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	private static String run(String... lines) {
		return capture(() -> Arrays.stream(lines).forEach(Main::step));
	}

	@Test
	void startRunsBothEntrypointsAndWritesTheDefaults() {
		assertTrue(startOutput.contains("Hello Fabric world!"));
		assertEquals(GSON.toJson(new CimihConfig()), GSON.toJson(GSON.fromJson(firstRunFile, CimihConfig.class)));
	}

	@Test
	void insertOpensTheScreenAndOnlyInsert() {
		// In GLFW 261 is Delete and 260 is Insert; only Insert may open the screen.
		run("key 261");
		assertNull(class_310.method_1551().field_1755);
		String out = run("key 260");
		assertInstanceOf(CimihScreen.class, class_310.method_1551().field_1755);
		assertTrue(out.contains("[Scale: 1.0]\nScale = 1.0\n"));
	}

	@Test
	void sliderChangesItsValueLiveAndItsFieldFollows() throws IOException {
		// A drag to 0.75 gives 10.0, consistent with a linear map of the track onto -20 to 20 (-20
		// + 0.75 × 40); the file already holds it without Done.
		String out = run("key 260", "slide Position X = 0.75");
		assertEquals(10.0, config().positionX);
		assertTrue(out.contains("[Position X: 10.0]\nPosition X = 10.0\n"));
		assertEquals(10.0, saved().positionX);
	}

	@Test
	void applyFieldsClampsSnapsAndKeepsUnparseableValues() throws IOException {
		config().rotationZ = 5.0;
		// Traced: 33 clamps to the 20 maximum, 2.46 snaps to 2.5, abc fails to parse and keeps
		// 5.0, and 0 clamps up to swing speed's 0.1.
		String out = run("key 260", "type Position Y = 33", "type Scale = 2.46", "type Rotation Z = abc", "type Swing Speed = 0", "click Apply fields");
		assertEquals(20.0, config().positionY);
		assertEquals(2.5, config().scale);
		assertEquals(5.0, config().rotationZ);
		assertEquals(0.1, config().swingSpeed);
		// After Apply the code field holds the code of the new values.
		assertTrue(out.endsWith("Code = s2.5pX0pY20pZ0rX0rY0rZ5SwS0.1Sw1IH1\n[Использовать]\n[Сгенерировать]\n[Apply fields]\n[Reset]\n[Done]\nC.I.M.I.H.\n"));
		assertTrue(out.contains("Rotation Z = 5.0\n[Scale: 2.5]"));
		assertEquals(2.5, saved().scale);
	}

	@Test
	void togglesFlipTheirCaptionAndTheCode() throws IOException {
		String out = run("key 260", "click Ignore Haste", "click Swing Animation");
		assertFalse(config().ignoreHaste);
		assertEquals(SwingAnimationMode.SWING_ANIMATION_2, config().swingAnimationMode);
		assertTrue(out.contains("[Ignore Haste: OFF]\n[Swing Animation: 2]\nCode = s1pX0pY0pZ0rX0rY0rZ0SwS1Sw2IH0\n"));
		assertEquals(SwingAnimationMode.SWING_ANIMATION_2, saved().swingAnimationMode);
	}

	@Test
	void codesAreGeneratedAppliedAndRefused() {
		config().positionX = 4.0;
		run("key 260", "type Code = x");
		assertTrue(run("click Сгенерировать").contains("Code = s1pX4pY0"));
		String applied = run("type Code = pX-3IH0", "click Использовать");
		assertTrue(applied.contains("Action bar: Код применён"));
		assertEquals(-3.0, config().positionX);
		assertFalse(config().ignoreHaste);
		assertEquals(1.0, config().scale);
		// Main splits on " = ", so "type Code = " empties the field; the empty and the
		// unrecognized code get different action-bar messages and leave the config unchanged.
		String refused = run("type Code = ", "click Использовать", "type Code = junk", "click Использовать");
		assertTrue(refused.contains("Action bar: Пустой код"));
		assertTrue(refused.contains("Action bar: Код не распознан"));
		assertTrue(refused.endsWith("Code = junk\n[Использовать]\n[Сгенерировать]\n[Apply fields]\n[Reset]\n[Done]\nC.I.M.I.H.\n"));
		assertEquals(-3.0, config().positionX);
	}

	@Test
	void presetKeywordPlaysASoundAndShowsThePromo() throws IOException {
		// The keyword, padded with a space on each side, still matches; it applies a whole preset,
		// plays a sound and adds a line under the title.
		String out = run("key 260", "type Code =  pwgoodstore ", "click Использовать");
		assertEquals(-3.0, config().scale);
		assertEquals(14.0, config().rotationY);
		assertTrue(out.contains("Sound: class_1109[sound=field_14815, pitch=1.0, volume=1.0]"));
		assertTrue(out.endsWith("C.I.M.I.H.\n§eКлючи и подписки - Demo Shop!\n"));
		assertEquals(3.0, saved().swingSpeed);
	}

	@Test
	void resetRestoresTheDefaultsAndRebuildsTheScreen() throws IOException {
		config().ignoreHaste = false;
		config().scale = 5.0;
		run("key 260");
		String out = run("click Reset");
		assertEquals(GSON.toJson(new CimihConfig()), GSON.toJson(config()));
		assertEquals(GSON.toJson(new CimihConfig()), GSON.toJson(saved()));
		assertTrue(out.contains("[Scale: 1.0]\nScale = 1.0\n[Swing Speed: 1.0]\nSwing Speed = 1.0\n[Ignore Haste: ON]\n"));
		// Reset builds the screen again; one [Reset] in the frame means the old widgets were
		// cleared, not doubled.
		assertEquals(out.indexOf("[Reset]"), out.lastIndexOf("[Reset]"), "each control once");
	}

	@Test
	void doneAndEscapeSaveAndReturnToTheGame() throws IOException {
		run("key 260");
		// Set after opening, so only closing the screen can have saved 7.0.
		config().positionZ = 7.0;
		assertTrue(run("click Done").endsWith("(in game)\n"));
		assertEquals(7.0, saved().positionZ);
		run("key 260");
		config().positionZ = -2.0;
		// 256 is GLFW Escape, which the stub client passes to the open screen's close method.
		assertTrue(run("key 256").endsWith("(in game)\n"));
		assertEquals(-2.0, saved().positionZ);
	}

	@Test
	void loadReadsBackWhatWasSavedAndKeepsTheConfigOnABadFile() throws IOException {
		config().scale = 3.0;
		ConfigManager.save();
		config().scale = 1.0;
		ConfigManager.load();
		assertEquals(3.0, config().scale);
		// An unterminated array fails to parse, so load logs and keeps the 3.0 read before.
		Files.writeString(FILE, "{\"scale\": [");
		String log = capture(ConfigManager::load);
		assertTrue(log.contains("Could not read"));
		assertEquals(3.0, config().scale);
	}

	@Test
	void heldItemIsMovedTurnedAndScaledAsConfigured() throws Exception {
		// Private and never woven here, so called by reflection with the injected method's
		// parameters; arguments not under test get null or zero.
		Method handler = HeldItemRendererMixin.class.getDeclaredMethod("cimih$transformItem", class_742.class, float.class, float.class,
				class_1268.class, float.class, class_1799.class, float.class, class_4587.class, class_4597.class, int.class, CallbackInfo.class);
		handler.setAccessible(true);
		config().positionX = 5.0;
		config().rotationY = 10.0;
		config().scale = -3.0;
		class_4587 held = new class_4587();
		class_4587 empty = new class_4587();
		// Item count 1 is transformed; count 0 is an empty stack and must leave the identity
		// matrix.
		handler.invoke(new HeldItemRendererMixin(), null, 0f, 0f, null, 0f, new class_1799(1), 0f, held, null, 0, new CallbackInfo());
		handler.invoke(new HeldItemRendererMixin(), null, 0f, 0f, null, 0f, new class_1799(0), 0f, empty, null, 0, new CallbackInfo());
		// positionX 5 becomes a 0.5 translation, rotationY 10 a 90° turn about Y and scale -3 a
		// uniform 0.25, applied in that order.
		Matrix4f expected = new Matrix4f().translate(0.5f, 0f, 0f).rotateY((float) Math.toRadians(90.0)).scale(0.25f);
		assertTrue(expected.equals(held.matrix, 1e-6f), held.matrix.toString());
		assertEquals(new Matrix4f(), empty.matrix);

		Method convert = HeldItemRendererMixin.class.getDeclaredMethod("cimih$convertScale", float.class);
		convert.setAccessible(true);
		assertEquals(0.001f, convert.invoke(new HeldItemRendererMixin(), 0f));
		assertEquals(2f, convert.invoke(new HeldItemRendererMixin(), 2f));
	}

	@Test
	void swingDurationOfAnotherEntityIsLeftAlone() throws Exception {
		Method handler = LivingEntityMixin.class.getDeclaredMethod("cimih$ignoreHasteHandSwingDuration", CallbackInfoReturnable.class);
		handler.setAccessible(true);
		config().swingSpeed = 3.0;
		CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>();
		handler.invoke(new LivingEntityMixin(), cir);
		// Even with swing speed 3, no return value is set, so the game's own duration stands.
		assertNull(cir.getReturnValue());
	}

	@Test
	void codesRoundTripAndApplyOnlyTheirFieldsClamped() {
		CimihConfig source = new CimihConfig();
		CimihCodecs.apply("s-3pX7.5pY2.5pZ-4rX-20rY14rZ-8SwS3Sw2IH0", source);
		CimihConfig copy = new CimihConfig();
		assertTrue(CimihCodecs.apply(CimihCodecs.generate(source), copy).success());
		assertEquals(GSON.toJson(source), GSON.toJson(copy));
		// Regenerating gives the input text back, so generate's field order and number format are
		// fixed.
		assertEquals("s-3pX7.5pY2.5pZ-4rX-20rY14rZ-8SwS3Sw2IH0", CimihCodecs.generate(copy));

		CimihConfig partial = new CimihConfig();
		// Uppercase PX still sets positionX; 99 clamps to 20, 0 to 0.1, and undoing both restores
		// defaults, so no other field moved.
		assertTrue(CimihCodecs.apply("PX99SwS0", partial).success());
		assertEquals(20.0, partial.positionX);
		assertEquals(0.1, partial.swingSpeed);
		partial.swingSpeed = 1.0;
		partial.positionX = 0.0;
		assertEquals(GSON.toJson(new CimihConfig()), GSON.toJson(partial));
	}

	@Test
	void valuesSnapToTenthsAndFormatWithAPoint() {
		// 0.26 / 0.1 = 2.6 rounds to 3, and 3 / 10 = 0.3; -25 clamps to -20; 0 clamps up to the
		// 0.1 minimum.
		assertEquals(0.3, CimihMath.clampAndSnap(0.26, -20.0, 20.0, 0.1));
		assertEquals(-20.0, CimihMath.clampAndSnap(-25.0, -20.0, 20.0, 0.1));
		assertEquals(0.1, CimihMath.clampAndSnap(0.0, 0.1, 20.0, 0.1));
		Locale system = Locale.getDefault();
		// A German locale writes a decimal comma, so the point proves Locale.US is used; finally
		// restores the default for later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("-2.5", CimihMath.formatOneDecimal(-2.46));
		} finally {
			Locale.setDefault(system);
		}
	}
}
