// Stand-in for the game's widget: a caption, drawn in brackets; layout is not kept.
package net.minecraft;

public abstract class class_339 {
	private class_2561 message;

	protected class_339(class_2561 message) {
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	/** The stand-in's own: lets its start find a control by what it shows. */
	public String caption() {
		return message.text();
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(null, class_2561.method_43470("[" + caption() + "]"), 0, 0, 0xFFFFFF);
	}
}
