/*
 * Slider that maps a double setting in [min, max] to the base slider's 0..1 position. The getter
 * seeds the position at construction and again in syncFromValue, which must be called when the
 * setting changes elsewhere or the knob goes stale. The label and the setter both use
 * getRealValue, so they show and store the same snapped number.
 */
package me.eltavan.cimih.gui.widget;

import java.util.function.Consumer;
import java.util.function.Supplier;

import me.eltavan.cimih.util.CimihMath;

import net.minecraft.class_2561;
import net.minecraft.class_357;

public class ValueSliderWidget extends class_357 {
	private final double min;
	private final double max;
	private final double step;
	private final String label;
	private final Supplier<Double> getter;
	private final Consumer<Double> setter;

	public ValueSliderWidget(int x, int y, int width, int height, String label, double min, double max, double step, Supplier<Double> getter, Consumer<Double> setter) {
		super(x, y, width, height, class_2561.method_43470(""), normalize(getter.get(), min, max));
		this.min = min;
		this.max = max;
		this.step = step;
		this.label = label;
		this.getter = getter;
		this.setter = setter;
		this.method_25346();
	}

	public void syncFromValue() {
		this.field_22753 = normalize(this.getter.get(), this.min, this.max);
		this.method_25346();
	}

	public double getRealValue() {
		// Example: with min -20, max 20 and position 0.75, the raw value is -20 + 0.75 * 40 = 10
		// before snapping to step.
		return CimihMath.clampAndSnap(min + field_22753 * (max - min), min, max, step);
	}

	@Override
	protected void method_25346() {
		method_25355(class_2561.method_43470(label + ": " + CimihMath.formatOneDecimal(getRealValue())));
	}

	@Override
	protected void method_25344() {
		setter.accept(getRealValue());
	}

	private static double normalize(double value, double min, double max) {
		return (value - min) / (max - min);
	}
}
