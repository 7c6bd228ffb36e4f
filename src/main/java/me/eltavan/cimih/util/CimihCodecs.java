/*
 * Turns the hand-render config into a compact text code and back again. generate writes each field
 * behind a short tag in a fixed order. apply reads each tag on its own with its own regex, passes
 * numbers through CimihMath.clampAndSnap, and writes only the fields it finds into the given
 * config, changing that config in place. The result holds success, a user message, and a flag that
 * is set only for one fixed preset code.
 */
package me.eltavan.cimih.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.eltavan.cimih.config.CimihConfig;
import me.eltavan.cimih.config.SwingAnimationMode;

public class CimihCodecs {
	private static final Pattern SCALE = Pattern.compile("(?<!w)s(-?\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
	private static final Pattern PX = Pattern.compile("pX(-?\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
	private static final Pattern PY = Pattern.compile("pY(-?\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
	private static final Pattern PZ = Pattern.compile("pZ(-?\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
	private static final Pattern RX = Pattern.compile("rX(-?\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
	private static final Pattern RY = Pattern.compile("rY(-?\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
	private static final Pattern RZ = Pattern.compile("rZ(-?\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
	/**
	 * SwS has no sign group, so a negative swing speed is not read at all.
	 */
	private static final Pattern SWS = Pattern.compile("SwS(\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
	/**
	 * Sw allows only 1 or 2, and the "Sw" inside "SwS" fails here because "S" follows it.
	 */
	private static final Pattern SW = Pattern.compile("Sw([12])", Pattern.CASE_INSENSITIVE);
	private static final Pattern IH = Pattern.compile("IH([01])", Pattern.CASE_INSENSITIVE);

	public static String generate(CimihConfig c) {
		return String.format(
				Locale.US,
				"s%spX%spY%spZ%srX%srY%srZ%sSwS%sSw%sIH%s",
				trim(c.scale),
				trim(c.positionX),
				trim(c.positionY),
				trim(c.positionZ),
				trim(c.rotationX),
				trim(c.rotationY),
				trim(c.rotationZ),
				trim(c.swingSpeed),
				c.swingAnimationMode == SwingAnimationMode.SWING_ANIMATION_1 ? "1" : "2",
				c.ignoreHaste ? "1" : "0"
		);
	}

	public static ApplyResult apply(String raw, CimihConfig c) {
		// Null or blank input fails before any field is touched.
		if (raw == null || raw.isBlank()) {
			return new ApplyResult(false, "Пустой код", false);
		}

		String code = raw.trim();
		// This preset is matched after trimming and ignoring case. It overwrites every field and
		// is the only path that sets the third result flag.
		if (code.equalsIgnoreCase("PWGOODSTORE")) {
			c.scale = -3.0;
			c.positionX = 7.5;
			c.positionY = 2.5;
			c.positionZ = -4.0;
			c.rotationX = -20.0;
			c.rotationY = 14.0;
			c.rotationZ = -8.0;
			c.swingSpeed = 3.0;
			c.swingAnimationMode = SwingAnimationMode.SWING_ANIMATION_1;
			c.ignoreHaste = true;
			return new ApplyResult(true, "Secret code applied", true);
		}

		boolean foundAny = false;

		// Each pattern takes its first match anywhere in the string, and matching ignores case; the
		// scale's "s" must not follow a "w", so the s in "SwS" is never read as scale.
		Double s = extract(SCALE, code);
		Double px = extract(PX, code);
		Double py = extract(PY, code);
		Double pz = extract(PZ, code);
		Double rx = extract(RX, code);
		Double ry = extract(RY, code);
		Double rz = extract(RZ, code);
		Double sws = extract(SWS, code);
		Integer sw = extractInt(SW, code);
		Integer ih = extractInt(IH, code);

		if (s != null) {
			// Scale, position and rotation all use the range -20..20 with step 0.1.
			c.scale = CimihMath.clampAndSnap(s, -20, 20, 0.1);
			foundAny = true;
		}
		if (px != null) {
			c.positionX = CimihMath.clampAndSnap(px, -20, 20, 0.1);
			foundAny = true;
		}
		if (py != null) {
			c.positionY = CimihMath.clampAndSnap(py, -20, 20, 0.1);
			foundAny = true;
		}
		if (pz != null) {
			c.positionZ = CimihMath.clampAndSnap(pz, -20, 20, 0.1);
			foundAny = true;
		}
		if (rx != null) {
			c.rotationX = CimihMath.clampAndSnap(rx, -20, 20, 0.1);
			foundAny = true;
		}
		if (ry != null) {
			c.rotationY = CimihMath.clampAndSnap(ry, -20, 20, 0.1);
			foundAny = true;
		}
		if (rz != null) {
			c.rotationZ = CimihMath.clampAndSnap(rz, -20, 20, 0.1);
			foundAny = true;
		}
		if (sws != null) {
			// Swing speed's lower bound is 0.1 rather than 0.
			c.swingSpeed = CimihMath.clampAndSnap(sws, 0.1, 20, 0.1);
			foundAny = true;
		}
		if (sw != null) {
			c.swingAnimationMode = sw == 1 ? SwingAnimationMode.SWING_ANIMATION_1 : SwingAnimationMode.SWING_ANIMATION_2;
			foundAny = true;
		}
		if (ih != null) {
			// Only 0 or 1 can match, so any value other than 1 turns haste off.
			c.ignoreHaste = ih == 1;
			foundAny = true;
		}

		// A code that matches only some tags still succeeds, and fields whose tag is missing keep
		// their current values.
		if (!foundAny) {
			return new ApplyResult(false, "Код не распознан", false);
		}
		return new ApplyResult(true, "Код применён", false);
	}

	private static Double extract(Pattern pattern, String input) {
		Matcher m = pattern.matcher(input);
		// The group holds only an optional minus, digits and an optional fraction, so parseDouble
		// always gets a well-formed number.
		return m.find() ? Double.parseDouble(m.group(1)) : null;
	}

	private static Integer extractInt(Pattern pattern, String input) {
		Matcher m = pattern.matcher(input);
		return m.find() ? Integer.parseInt(m.group(1)) : null;
	}

	private static String trim(double value) {
		String s = CimihMath.formatOneDecimal(value);
		// For example, "2.0" becomes "2" while "2.5" stays as it is, and the patterns in apply
		// accept both forms.
		return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
	}

	public record ApplyResult(boolean success, String message, boolean secretPwGoodStore) {}
}
