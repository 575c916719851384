package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the B4A runtime's typeface wrapper, written for this project. */
public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface MONOSPACE = Typeface.MONOSPACE;
}
