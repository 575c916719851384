package anywheresoftware.b4a;

/** Stand-in for the B4A runtime's mark of an activity module, written for this project. */
public interface B4AActivity {
}
