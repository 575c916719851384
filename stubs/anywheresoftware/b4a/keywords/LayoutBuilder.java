package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Stand-in for the B4A runtime's designer-script support, written for this project: scales views
 * for screens larger or smaller than the designer's 320x480 dip.
 */
public class LayoutBuilder {
	private static double autoScale = 1;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** rate 0 keeps the designer's sizes, rate 1 follows the screen's diagonal fully. */
	public static void setScaleRate(double rate) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double diagonal = Math.hypot(dm.widthPixels, dm.heightPixels) / dm.density;
		autoScale = 1 + rate * (diagonal / Math.hypot(320, 480) - 1);
	}

	/**
	 * Text sizes are left unscaled here, unlike B4A's AutoScaleAll, which scales them too.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor view : views.values()) {
			ViewWrapper<?> vw = view.vw;
			vw.setLeft((int) (vw.getLeft() * autoScale));
			vw.setTop((int) (vw.getTop() * autoScale));
			vw.setWidth((int) (vw.getWidth() * autoScale));
			vw.setHeight((int) (vw.getHeight() * autoScale));
		}
	}
}
