// Stand-in for Mixin's callback handle, handed to an injected handler.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
}
