package anywheresoftware.b4a.objects;

/** Stand-in for the B4A runtime's intent wrapper, written for this project. */
public class IntentWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.content.Intent> {
}
