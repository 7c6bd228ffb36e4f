package me.eltavan.cimih.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;

/**
 * Text field for one value, or for the whole code; the label is its caption.
 */
public class NumberTextField extends class_342 {
	/**
	 * A full code runs to about 60 characters, past a text field's default limit of 32.
	 */
	private static final int MAX_LENGTH = 64;

	public NumberTextField(class_327 textRenderer, int x, int y, int width, int height, String label) {
		super(textRenderer, x, y, width, height, class_2561.method_43470(label));
		this.method_1880(MAX_LENGTH);
	}

	/**
	 * Text is trimmed first; empty or non-numeric text gives the fallback, but "NaN" and
	 * "Infinity" parse.
	 */
	public double getParsedDoubleOr(double fallback) {
		try {
			return Double.parseDouble(this.method_1882().trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
