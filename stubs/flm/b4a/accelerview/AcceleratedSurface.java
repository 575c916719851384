package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

/**
 * Plain stand-in for the accelerated-surface renderer, written for this project: a View that
 * raises <event>_update and <event>_draw on a timer, draws with android.graphics into a bitmap
 * that it shows, and raises <event>_touch in the view's coordinates.
 */
public class AcceleratedSurface {
	private View view;
	private Bitmap frame;
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName, boolean hardwareAccelerated) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		view = new View(ba.context) {
			@Override
			protected void onDraw(Canvas canvas) {
				if (frame != null)
					canvas.drawBitmap(frame, 0, 0, null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				AcceleratedSurface.this.ba.raiseEvent(this, AcceleratedSurface.this.eventName + "_touch",
						e.getActionMasked(), (int) e.getX(), (int) e.getY(), e.getPointerId(e.getActionIndex()));
				return true;
			}
		};
	}

	public View getObject() {
		return view;
	}

	/** Raises <event>_update with the time since the start, then draws, every interval ms. */
	public void StartRegularUpdateAndDraw(final BA ba, final int interval) {
		final long start = SystemClock.uptimeMillis();
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.raiseEvent(view, eventName + "_update", SystemClock.uptimeMillis() - start);
				Invalidate();
				BA.handler.postDelayed(this, interval);
			}
		}, interval);
	}

	/** Draws the next frame through <event>_draw and shows it. */
	public void Invalidate() {
		if (view.getWidth() == 0 || view.getHeight() == 0)
			return;
		if (frame == null || frame.getWidth() != view.getWidth() || frame.getHeight() != view.getHeight())
			frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.TRANSPARENT);
		ba.raiseEvent(view, eventName + "_draw", new AcceleratedCanvas(new Canvas(frame)));
		view.invalidate();
	}
}
