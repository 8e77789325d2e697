/*
 * Clips the children's drawing to a rounded rectangle the size of the view. The path is rebuilt on
 * every draw, so it follows size changes.
 */
package com.galvovex.changchunjiazhihui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose content is clipped to rounded corners (4dp).
 */
public class RoundAngleFrameLayout extends FrameLayout {

    public float radius;
    public Path clip = new Path();

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels with the screen density. For example, density 3 gives a 12px
        // radius.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore bracket the clip so it covers only the children. The background is
        // drawn before dispatchDraw, so it keeps square corners.
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
