package anywheresoftware.b4a;

/** Stand-in for the B4A runtime's message boxes, written for this project: none is ever shown here. */
public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean includeAsync) {
	}
}
