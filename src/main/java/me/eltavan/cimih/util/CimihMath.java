package me.eltavan.cimih.util;

import java.util.Locale;

/**
 * Number rules shared by the sliders, the text fields and the codes.
 */
public class CimihMath {
	/**
	 * Dividing by the steps per unit, rather than multiplying by step, keeps 0.1 steps exact
	 * decimals: 0.3, not 0.30000000000000004.
	 */
	public static double clampAndSnap(double value, double min, double max, double step) {
		// If min exceeds max, min wins.
		double clamped = Math.max(min, Math.min(max, value));
		// Example: 0.26 with step 0.1 gives round(2.6) = 3, then 3 / 10.0 = 0.3.
		return Math.round(clamped / step) / (1.0 / step);
	}

	/**
	 * Locale.US keeps '.' as the decimal separator, so the text fields can parse it back.
	 */
	public static String formatOneDecimal(double value) {
		return String.format(Locale.US, "%.1f", value);
	}
}
