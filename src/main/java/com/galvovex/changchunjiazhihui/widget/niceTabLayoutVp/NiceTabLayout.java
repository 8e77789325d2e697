package com.galvovex.changchunjiazhihui.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The news tab bar of the home screen's toolbar. palette picks its colours for the next bar shown: 1 for
 * a sub-column's own colours, 0 for the layout's.
 */
public class NiceTabLayout extends HorizontalScrollView {

    public static int palette = 0;

    public NiceTabLayout(Context context) {
        super(context);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
