/*
 * Moves, rotates and scales each non-empty held item just before the renderer draws it. The config
 * is read on every call, so a change shows on the next frame. The transforms stack on the matrix
 * in the order translate, rotate, scale.
 */
package me.eltavan.cimih.mixin;

import me.eltavan.cimih.config.CimihConfig;
import me.eltavan.cimih.config.ConfigManager;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public class HeldItemRendererMixin {
	@Inject(
			method = "method_3228",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_759;renderItem(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
			)
	)
	private void cimih$transformItem(
			class_742 player,
			float tickProgress,
			float pitch,
			class_1268 hand,
			float swingProgress,
			class_1799 item,
			float equipProgress,
			class_4587 matrices,
			class_4597 vertexConsumers,
			int light,
			CallbackInfo ci
	) {
		if (item.method_7960()) {
			return;
		}

		CimihConfig config = ConfigManager.getConfig();
		// Position settings are in tenths, so a value of 7.5 translates by 0.75.
		matrices.method_22904(config.positionX / 10.0, config.positionY / 10.0, config.positionZ / 10.0);
		// Each rotation unit is 9 degrees, so the -20..20 range the codec allows spans -180 to 180
		// degrees.
		matrices.method_22907(new Quaternionf().rotateXYZ(
				(float) Math.toRadians(config.rotationX * 9.0),
				(float) Math.toRadians(config.rotationY * 9.0),
				(float) Math.toRadians(config.rotationZ * 9.0)
		));

		float scale = cimih$convertScale((float) config.scale);
		matrices.method_22905(scale, scale, scale);
	}

	@Unique
	private float cimih$convertScale(float rawScale) {
		// Zero gives a tiny scale rather than 0, so the matrix is never scaled to nothing.
		if (rawScale == 0f) {
			return 0.001f;
		}
		if (rawScale > 0f) {
			return rawScale;
		}
		// Positive values scale directly, and negative ones shrink the item: -3 gives 1 / (1 + 3)
		// = 0.25.
		return 1f / (1f + Math.abs(rawScale));
	}
}
