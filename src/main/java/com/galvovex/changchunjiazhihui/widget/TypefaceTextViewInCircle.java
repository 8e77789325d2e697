/*
 * Prepares a one-dp stroke paint. When the view has no background, it outlines the view in the
 * current text colour, and the text is then drawn on top.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A TypefaceTextView drawn inside a rounded outline in its text colour, ends fully round.
 */
public class TypefaceTextViewInCircle extends TypefaceTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TypefaceTextViewInCircle(Context context) {
        this(context, null);
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view that has its own background is drawn without the outline.
        if (getBackground() == null) {
            // Insetting by half the stroke keeps the whole line inside the view; a stroke centred
            // on the edge would lose half its width.
            float inset = paint.getStrokeWidth() / 2;
            rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(getCurrentTextColor());
            // A radius of half the height makes the short ends semicircles; for example, a height
            // of 40 gives a radius of 20.
            float radius = getHeight() / 2f;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
