// Stand-in for Mixin's annotation; nothing weaves mixins under the stand-in game.
package org.spongepowered.asm.mixin;

public @interface Mixin {
	Class<?>[] value();
}
