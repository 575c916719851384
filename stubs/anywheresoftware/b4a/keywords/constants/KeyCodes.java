package anywheresoftware.b4a.keywords.constants;

/** Stand-in for the B4A runtime's key codes, written for this project. */
public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
