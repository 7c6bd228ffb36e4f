/*
 * Replaces the target method's return value, for the local player only, with a duration of six
 * times the swing-speed setting. This happens when haste is ignored or the speed is not 1.0, and
 * otherwise the original method runs.
 */
package me.eltavan.cimih.mixin;

import me.eltavan.cimih.config.CimihConfig;
import me.eltavan.cimih.config.ConfigManager;

import net.minecraft.class_1309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
	@Inject(method = "method_6028", at = @At("HEAD"), cancellable = true)
	private void cimih$ignoreHasteHandSwingDuration(CallbackInfoReturnable<Integer> cir) {
		CimihConfig config = ConfigManager.getConfig();
		class_310 client = class_310.method_1551();

		if (client.field_1724 == null || (Object) this != client.field_1724) {
			return;
		}

		if (!config.ignoreHaste && config.swingSpeed == 1.0) {
			return;
		}

		// Example: a swingSpeed of 3.0 gives 18, and values below 1/6 floor at 1.
		int duration = (int) Math.max(1, config.swingSpeed * 6.0);
		cir.setReturnValue(duration);
	}
}
