package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

/**
 * Plain stand-in for the accelerated-surface renderer's drawable object, written for this
 * project: a coloured rectangle or a bitmap, with an alpha.
 */
public class ComplexObject {
	private final Paint paint = new Paint();
	private Bitmap bitmap;
	private int width;
	private int height;

	public ComplexObject CreateRect(int width, int height, boolean antiAlias) {
		ComplexObject rect = new ComplexObject();
		rect.width = width;
		rect.height = height;
		rect.paint.setAntiAlias(antiAlias);
		return rect;
	}

	public ComplexObject CreateBitmap(BitmapWrapper bitmap, boolean filter) {
		ComplexObject image = new ComplexObject();
		image.bitmap = bitmap.getObject();
		image.paint.setFilterBitmap(filter);
		return image;
	}

	public void SetColor(int color) {
		paint.setColor(color);
	}

	public void SetAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	void draw(Canvas canvas, float x, float y) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, x, y, paint);
		else
			canvas.drawRect(x, y, x + width, y + height, paint);
	}
}
