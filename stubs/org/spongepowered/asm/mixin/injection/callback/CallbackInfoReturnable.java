// Stand-in for Mixin's callback handle whose handler may set the method's return value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
	private R returnValue;

	/**
	 * Unlike Mixin's, this neither cancels nor checks that the callback is cancellable.
	 */
	public void setReturnValue(R returnValue) {
		this.returnValue = returnValue;
	}

	public R getReturnValue() {
		return returnValue;
	}
}
