// Stand-in for Mixin's annotation; nothing weaves mixins under the stand-in game.
package org.spongepowered.asm.mixin.injection;

public @interface At {
	String value();

	String target() default "";
}
