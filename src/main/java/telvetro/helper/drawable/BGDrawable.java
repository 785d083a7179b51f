/*
 * Paints a solid rounded rectangle that fills the drawable's bounds, using the colour and corner
 * radius set at construction. Each draw reads the current bounds, so the shape follows size
 * changes. Alpha and colour-filter requests are ignored, and the drawable reports itself
 * translucent.
 */
package telvetro.helper.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BGDrawable extends Drawable {
    private final String TAG = getClass().getSimpleName();
    private float round;
    private int color;

    /*-----------------------
     * init
     */
    public BGDrawable(int color, float round) {
        this.color = color;
        this.round = round;
    }

    /*-----------------------
     * draw
     */
    @Override
    public void draw(Canvas canvas) {
        int height = getBounds().height();
        int width = getBounds().width();
        Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Zero-size bounds skip drawing entirely, because Bitmap.createBitmap rejects a zero width
        // or height.
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            RectF oval = new RectF(0, 0, width, height);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);

            canvas.drawBitmap(bitmap, null, oval, bitmapPaint);
            // Both corner axes use the same radius; for example, bounds of 200x80 with round 40
            // give semicircular ends.
            canvas.drawRoundRect(oval, round, round, paint);
        }
    }

    /*-----------------------
     * other function
     */
    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave pixels outside the shape uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

}
