package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tag label on a rounded background of a given colour (the column tag on a header picture).
 */
public class CornerTipView extends TextView {

    public CornerTipView(Context context) {
        super(context);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(background);
    }
}
