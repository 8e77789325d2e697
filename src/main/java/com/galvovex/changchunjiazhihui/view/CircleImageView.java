/*
 * Clips the image to the largest circle centred in the view, then draws a ring over its edge. The
 * ring's stroke is 1dp wide and transparent until setBorderColor is called.
 */
package com.galvovex.changchunjiazhihui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown in a circle, with a thin border around it.
 */
public class CircleImageView extends ImageView {

    private final Path clip = new Path();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        // 1dp in pixels, for example 2px at density 2.
        border.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        border.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side. A 100x60 view gets centre (50,30) and radius 30, so
        // the sides are cropped.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // Drawn after restore so the ring itself is not clipped. It is inset by half the stroke
        // width so all of it lies inside the circle: a 2px stroke is centred at radius minus 1.
        canvas.drawCircle(cx, cy, radius - border.getStrokeWidth() / 2, border);
    }
}
