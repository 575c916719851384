package anywheresoftware.b4a.objects;

/** Stand-in for the B4A runtime's button wrapper, written for this project. */
public class ButtonWrapper extends ViewWrapper<android.widget.Button> {
}
