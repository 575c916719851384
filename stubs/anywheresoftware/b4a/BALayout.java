package anywheresoftware.b4a;

import android.content.Context;

import anywheresoftware.b4a.keywords.Common;

/**
 * Stand-in for the B4A runtime's activity layout, written for this project: views sit at the
 * left, top, width and height of their layout params.
 */
@SuppressWarnings("deprecation")
public class BALayout extends android.widget.AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}
}
