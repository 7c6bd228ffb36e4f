// Stand-in for the game's text field: its text, cut to a maximum length of 32 unless set.
package net.minecraft;

public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(message);
	}

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	public String method_1882() {
		return text;
	}

	/**
	 * Keeps longer text here; the game cuts it.
	 */
	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(null, class_2561.method_43470(caption() + " = " + text), 0, 0, 0xFFFFFF);
	}
}
