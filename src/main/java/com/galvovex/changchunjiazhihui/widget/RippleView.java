/*
 * Makes the frame clickable and puts a ripple drawable in its foreground, so the ripple is drawn
 * over the children. The default ripple is grey with its own alpha.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose touch shows a ripple over its content.
 */
public class RippleView extends FrameLayout {

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setRippleColor(Color.GRAY, 0);
    }

    /** The ripple's colour; alpha 1-255 replaces the colour's own alpha, 0 keeps it. */
    public void setRippleColor(int color, int alpha) {
        // For example, Color.GRAY with alpha 64 becomes argb(64, 136, 136, 136); an alpha of 0 or
        // below leaves the colour as given.
        if (alpha > 0) {
            color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        }
        // The white ColorDrawable serves only as the mask that bounds the ripple to the view, and
        // its colour is never shown.
        setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(Color.WHITE)));
    }

    public void setRoundColor(int color, int alpha) {
        setRippleColor(color, alpha);
    }
}
