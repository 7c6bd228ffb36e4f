// Stand-in for Mixin's annotation; nothing weaves mixins under the stand-in game.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
	String[] method();

	At[] at();

	boolean cancellable() default false;
}
