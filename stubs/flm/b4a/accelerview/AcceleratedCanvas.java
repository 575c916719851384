package flm.b4a.accelerview;

import android.graphics.Canvas;
import android.graphics.Paint;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper;

/**
 * Plain stand-in for the accelerated-surface renderer's canvas, written for this project: draws
 * with android.graphics. Text sizes are in dip.
 */
public class AcceleratedCanvas {
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	private final Canvas canvas;
	private final Paint paint = new Paint();

	public AcceleratedCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public void DrawObjectAt(ComplexObject object, float x, float y) {
		object.draw(canvas, x, y);
	}

	public void DrawBitmapAt(BitmapWrapper bitmap, float x, float y) {
		canvas.drawBitmap(bitmap.getObject(), x, y, null);
	}

	public void DrawRect(RectWrapper rect, int color, boolean filled, float strokeWidth, boolean antiAlias) {
		paint.reset();
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(antiAlias);
		canvas.drawRect(rect.getObject(), paint);
	}

	public void DrawText(String text, float x, float y, TypefaceWrapper typeface, float size, int color, int align) {
		textPaint(typeface, size).setColor(color);
		paint.setTextAlign(align == ALIGN_CENTER ? Paint.Align.CENTER : Paint.Align.LEFT);
		canvas.drawText(text, x, y, paint);
	}

	public float MeasureStringWidth(String text, TypefaceWrapper typeface, float size) {
		return textPaint(typeface, size).measureText(text);
	}

	private Paint textPaint(TypefaceWrapper typeface, float size) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setTypeface(typeface.getObject());
		paint.setTextSize(size * Common.Density);
		return paint;
	}
}
