// Stand-in for the game's options.
package net.minecraft;

public class class_315 {
	private final class_7172<Double> mouseSensitivity = new class_7172<>(0.5);

	public class_7172<Double> method_42495() {
		return mouseSensitivity;
	}
}
