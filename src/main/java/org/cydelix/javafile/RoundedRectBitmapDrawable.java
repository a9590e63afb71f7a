/*
 * Draws a bitmap as a rounded rectangle by filling that shape with a shader that samples the
 * bitmap. The corner radius is 15% of the shorter side; a 200×100 bitmap gets a radius of 15.
 */
package org.cydelix.javafile;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class RoundedRectBitmapDrawable extends BitmapDrawable {

    private final Paint p;
    /**
     * This initializer runs after the super constructor, so getBitmap already returns the bitmap.
     * CLAMP repeats edge pixels beyond the bitmap.
     */
    private final BitmapShader bitmapShader =
            new BitmapShader(getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    private final RectF rect;
    private final float borderRadius;

    public RoundedRectBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        Bitmap b = getBitmap();
        p = getPaint();
        p.setAntiAlias(true);
        p.setShader(bitmapShader);
        final int w = b.getWidth(), h = b.getHeight();
        rect = new RectF(0, 0, w, h);
        borderRadius = Math.min(w, h) * 0.15f;
    }

    @Override
    public void draw(Canvas canvas) {
        // The rectangle is the bitmap's own pixel size at the origin.
        canvas.drawRoundRect(rect, borderRadius, borderRadius, p);
    }

}
