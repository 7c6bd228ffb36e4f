// Stand-in for the game's matrix stack: one JOML matrix that translate, rotate and scale multiply.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	public final Matrix4f matrix = new Matrix4f();

	public void method_22904(double x, double y, double z) {
		matrix.translate((float) x, (float) y, (float) z);
	}

	public void method_22907(Quaternionf rotation) {
		matrix.rotate(rotation);
	}

	public void method_22905(float x, float y, float z) {
		matrix.scale(x, y, z);
	}
}
