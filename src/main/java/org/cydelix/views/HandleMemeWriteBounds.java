package org.cydelix.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders top and bottom caption text onto a copy of a bitmap.
 */
public class HandleMemeWriteBounds {

    /**
     * These sizes are copied once, so later changes to the PaintStyle values affect only new
     * instances.
     */
    int TOP_FONT_SIZE = PaintStyle.TOP_FONT_SIZE;
    int BOTTOM_FONT_SIZE = PaintStyle.BOTTOM_FONT_SIZE;
    Paint mTopTextPaint;
    Paint mTopTextPaintOutline;
    Paint mBottomTextPaint;
    Paint mBottomTextPaintOutline;
    Bitmap meme_image;
    int TOP_TEXT_LENGHT;
    int BOTTOM_TEXT_LENGHT;
    int width;

    public HandleMemeWriteBounds(Bitmap bitmap, Typeface font_style) {

        PaintStyle paintStyle = new PaintStyle(font_style);
        mTopTextPaint = paintStyle.getTopFillPaint();
        mTopTextPaintOutline = paintStyle.getTopStrokPaint();
        mBottomTextPaint = paintStyle.getBottomFillPaint();
        mBottomTextPaintOutline = paintStyle.getBottomStrokPaint();
        meme_image = bitmap;
    }

    /**
     * Draws the top text and the bottom text (STROKE, then FILL style each) on a copy of the
     * image.
     */
    public Bitmap generateImage(String TOP_TEXT, String BOTTOM_TEXT) {

        TOP_TEXT_LENGHT = TOP_TEXT.length();
        BOTTOM_TEXT_LENGHT = BOTTOM_TEXT.length();
        // The copy keeps the source size and config, and is fully covered by the source bitmap
        // drawn next.
        Bitmap alteredBitmap = Bitmap.createBitmap(meme_image.getWidth(), meme_image
                .getHeight(), meme_image.getConfig());
        Canvas canvas = new Canvas(alteredBitmap);

        canvas.drawBitmap(meme_image, 0, 0, new Paint());
        // Each outline is drawn before its fill so the fill stays visible on top of it.
        writeOnTop(TOP_TEXT, mTopTextPaintOutline, canvas);
        writeOnTop(TOP_TEXT, mTopTextPaint, canvas);
        writeOnBottom(BOTTOM_TEXT, mBottomTextPaintOutline, canvas);
        writeOnBottom(BOTTOM_TEXT, mBottomTextPaint, canvas);
        return alteredBitmap;
    }


    /**
     * Method is responsible for placing the text on TOP of IMAGE. For FILL Style as well as
     * Stroke Style
     */
    public void writeOnTop(String WHOLE_TEXT, Paint mTextPaint, Canvas canvas) {
        final float MARGIN = 3;
        List<String> lines = new ArrayList<>();
        while (!WHOLE_TEXT.isEmpty()) {
            // Lines are cut wherever characters stop fitting, so words may split. On a 600 px
            // canvas each line gets 297 px.
            int len = mTextPaint.breakText(WHOLE_TEXT, true, canvas.getWidth() / 2 - MARGIN, null);
            lines.add(WHOLE_TEXT.substring(0, len));
            WHOLE_TEXT = WHOLE_TEXT.substring(len);
        }

        Rect rBounds = new Rect();
        //yoff is concerned towards Y-axis
        int yoff = meme_image.getWidth() / 15;

        for (String textToWrite : lines) {
            canvas.drawText(textToWrite, xBound(mTextPaint.measureText(textToWrite)), TOP_FONT_SIZE + yoff, mTextPaint);

            // Update yoff for next line
            mTextPaint.getTextBounds(textToWrite, 0, textToWrite.length(), rBounds);
            // Each following line moves down by the measured height of the line just drawn plus 10
            // px.
            yoff += rBounds.height();
            yoff += 10;
        }
    }

    /**
     * Method is responsible for placing the text on BOTTOM of IMAGE. For FILL Style as well as
     * Stroke Style
     */

    public void writeOnBottom(String WHOLE_TEXT, Paint mTextPaint, Canvas canvas) {
        final float MARGIN = 3;
        List<String> lines = new ArrayList<>();
        while (!WHOLE_TEXT.isEmpty()) {
            int len = mTextPaint.breakText(WHOLE_TEXT, true, canvas.getWidth() / 2f - MARGIN, null);
            lines.add(WHOLE_TEXT.substring(0, len));
            WHOLE_TEXT = WHOLE_TEXT.substring(len);
        }

        Rect rBounds = new Rect();
        //yoff is concerned towards Y-axis
        int yoff = canvas.getHeight() - 50;
        int ySet = 1;
        for (String textToWrite : lines) {
            // Lines are stacked upwards from the bottom baseline
            float yCordinate = yoff - (lines.size() - ySet) * BOTTOM_FONT_SIZE;
            canvas.drawText(textToWrite, xBoundBottom(mTextPaint.measureText(textToWrite)), yCordinate, mTextPaint);

            mTextPaint.getTextBounds(textToWrite, 0, textToWrite.length(), rBounds);
            ySet++;
        }
    }

    public int xBound(float strWidth) {

        // For a 600 px image and 100 px text: (300 - 100) / 4 = 50, plus 300 / 7 = 42, so x = 92.
        int width = meme_image.getWidth() / 2;
        float xbounds = (width - strWidth) / 4;
        return (width / 7) + (int) xbounds;
    }

    public int xBoundBottom(float strWidth) {

        int width = meme_image.getWidth();
        // This right-aligns the text with a 50 px right margin, for example 600 - 100 - 50 = 450.
        float xbounds = (width - strWidth - 50);
        return (int) xbounds;
    }

    public int yBound() {

        int height = meme_image.getHeight();
        int ybounds = height - 6;
        return ybounds;
    }
}
