package app.common;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds drawn in code: rectangles with round corners, filled and outlined in given colours.
 * Radii and widths are in pixels.
 */
public class DrawableUtils {

    public static GradientDrawable createRoundRect(int radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static GradientDrawable createRectDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createRoundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    /** A round rectangle in color: filled, or only outlined strokeWidth wide. */
    public static GradientDrawable createShape(int radius, int color, boolean filled, int strokeWidth) {
        return createRoundRect(radius, filled ? color : Color.TRANSPARENT, color, strokeWidth);
    }

    public static GradientDrawable createGradientDrawable(int radius, int color, boolean filled, int strokeWidth) {
        return createShape(radius, color, filled, strokeWidth);
    }
}
