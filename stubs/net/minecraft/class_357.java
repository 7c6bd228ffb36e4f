// Stand-in for the game's slider: field_22753 is the thumb's position from 0 to 1.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(message);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	/** The stand-in's own: what a drag to that fraction of the track does. */
	public void drag(double fraction) {
		this.field_22753 = Math.max(0.0, Math.min(1.0, fraction));
		method_25344();
		method_25346();
	}
}
