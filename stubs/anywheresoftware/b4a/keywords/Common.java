package anywheresoftware.b4a.keywords;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

/**
 * Stand-in for the B4A runtime's keywords, written for this project: logging, maths, sizes,
 * assets, Sleep and the calls between modules.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density = 1;
	private static final Random random = new Random();
	/** Messages of CallSubDelayed2 waiting, in order, for their module to run. */
	private static final HashMap<Class<?>, ArrayList<Object[]>> delayed = new HashMap<Class<?>, ArrayList<Object[]>>();

	public static class Colors {
		public static final int Green = android.graphics.Color.GREEN;
		public static final int Yellow = android.graphics.Color.YELLOW;
		public static final int Gray = android.graphics.Color.GRAY;
		public static final int LightGray = android.graphics.Color.LTGRAY;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return android.graphics.Color.argb(alpha, red, green, blue);
		}
	}

	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static void LogImpl(String logId, String message, int color) {
		Log.i("B4A", message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	/** A random integer from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	/** A percent of the activity's layout width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
			boolean keepAspectRatio) throws Exception {
		InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (keepAspectRatio) {
			float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
			width = (int) (bitmap.getWidth() * scale);
			height = (int) (bitmap.getHeight() * scale);
		}
		BitmapWrapper result = new BitmapWrapper();
		result.setObject(Bitmap.createScaledBitmap(bitmap, width, height, true));
		return result;
	}

	/** Resumes the sub after the delay, from the message loop. */
	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					sub.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	public static void StartService(BA ba, Object component) throws ClassNotFoundException {
		BA.applicationContext.startService(new Intent(BA.applicationContext, moduleClass(ba, component)));
	}

	public static void StartActivity(BA ba, Object component) throws ClassNotFoundException {
		BA current = ba.sharedProcessBA.activityBA.get();
		current.activity.startActivity(new Intent(current.activity, moduleClass(ba, component)));
	}

	/** Calls the sub now if its module runs and is not paused; else nothing happens. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		BA target = moduleBA(moduleClass(ba, component));
		return target == null ? null : target.raiseEvent(null, sub, argument);
	}

	/**
	 * Calls the sub later, from the message loop, once its module runs; a service that does not
	 * run is started first.
	 */
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) throws Exception {
		final Class<?> module = moduleClass(ba, component);
		ArrayList<Object[]> waiting = delayed.get(module);
		if (waiting == null) {
			delayed.put(module, waiting = new ArrayList<Object[]>());
			// Only services are started here. B4A's CallSubDelayed also starts a paused activity.
			if (!runs(moduleBA(module)) && Service.class.isAssignableFrom(module))
				BA.applicationContext.startService(new Intent(BA.applicationContext, module));
		}
		waiting.add(new Object[] { sub, argument });
		BA.handler.post(new Runnable() {
			public void run() {
				if (!delayed.containsKey(module))
					return;
				BA target = moduleBA(module);
				if (!runs(target)) {
					BA.handler.postDelayed(this, 10);
					return;
				}
				for (Object[] message : delayed.remove(module))
					target.raiseEvent(null, (String) message[0], message[1]);
			}
		});
	}

	private static boolean runs(BA module) {
		return module != null && !module.isActivityPaused();
	}

	/** A module named by its class or by its name, such as "Computer". */
	private static Class<?> moduleClass(BA ba, Object component) throws ClassNotFoundException {
		if (component instanceof Class)
			return (Class<?>) component;
		return Class.forName(ba.packageName + "." + ((String) component).toLowerCase(BA.cul));
	}

	private static BA moduleBA(Class<?> module) {
		try {
			return (BA) module.getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
