/*
 * Builds the four Paint objects used to write top and bottom text, a fill paint and a black
 * outline paint for each, all in one typeface. Sizes come from the static TOP_FONT_SIZE (55) and
 * BOTTOM_FONT_SIZE (30), and the fill color from the static textColor. These are read when a
 * getter is called, so changing them affects only paints made afterward. Each getter returns a new
 * Paint and overwrites the matching field.
 */
package org.cydelix.views;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class PaintStyle {
    /**
     * Until a color is chosen this is opaque black.
     */
    public static int textColor = Color.BLACK;
    public static int TOP_FONT_SIZE = 55;
    public static int BOTTOM_FONT_SIZE = 30;
    private Typeface font_typeface;
    private Paint mTextPaint;
    private Paint mTextPaintOutline;

    public PaintStyle(Typeface font_style) {
        this.font_typeface = font_style;
    }

    public Paint getTopFillPaint() {
        mTextPaint = new Paint();
        mTextPaint.setTypeface(font_typeface);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TOP_FONT_SIZE);
        // The fill color is read now, so a later change to textColor does not reach this paint.
        mTextPaint.setColor(textColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        return mTextPaint;
    }

    public Paint getTopStrokPaint() {
        mTextPaintOutline = new Paint();
        mTextPaintOutline.setTypeface(font_typeface);
        mTextPaintOutline.setAntiAlias(true);
        mTextPaintOutline.setTextSize(TOP_FONT_SIZE);
        // Outlines stay black whatever textColor is; a 4-pixel stroke reaches about 2 pixels past
        // each glyph edge.
        mTextPaintOutline.setColor(Color.BLACK);
        mTextPaintOutline.setStyle(Paint.Style.STROKE);
        mTextPaintOutline.setStrokeWidth(4F);
        return mTextPaintOutline;
    }

    public Paint getBottomFillPaint() {
        mTextPaint = new Paint();
        mTextPaint.setTypeface(font_typeface);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(BOTTOM_FONT_SIZE);
        mTextPaint.setColor(textColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        return mTextPaint;
    }

    public Paint getBottomStrokPaint() {
        mTextPaintOutline = new Paint();
        mTextPaintOutline.setTypeface(font_typeface);
        mTextPaintOutline.setAntiAlias(true);
        mTextPaintOutline.setTextSize(BOTTOM_FONT_SIZE);
        mTextPaintOutline.setColor(Color.BLACK);
        mTextPaintOutline.setStyle(Paint.Style.STROKE);
        mTextPaintOutline.setStrokeWidth(4F);
        // LEFT is already Paint's default, so this matches the other three paints.
        mTextPaintOutline.setTextAlign(Paint.Align.LEFT);
        return mTextPaintOutline;
    }
}
