// Stand-in for the game's local player: prints the messages it is shown.
package net.minecraft;

public class class_746 extends class_742 {
	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println((overlay ? "Action bar: " : "Chat: ") + message);
	}
}
