/*
 * Draws a span's text on a rounded background rectangle in its own colors, reserving extra width
 * around it.
 */
package cn.renvoro.book.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角
 *
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    /**
     * @param bgColor   背景颜色
     * @param textColor 文字颜色
     */
    public RoundBackGroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Reserves text width plus 60 px, while the background takes text width plus 40, leaving
        // 20 px clear after it.
        return (int) paint.measureText(text, start, end) + 60;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        // For text 100 px wide, the background runs from x to x+140 with 30 px corner radii and
        // the text starts at x+20.
        RectF rect =
                new RectF(x, top + 1, (int) paint.measureText(text, start, end)
                        + 40 + x, bottom - 1);
        canvas.drawRoundRect(rect, 30, 30, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 20, y, paint);
        // Restores the color because the same Paint draws the rest of the text.
        paint.setColor(color);

    }
}
