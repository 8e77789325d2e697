/*
 * Text view for scrolling marquee text: it keeps TypefaceTextView's behaviour, with constructors
 * passing straight through, and changes only how focus is reported.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚动编写到文本
 */

public class MarQueeTextView extends TypefaceTextView {

    public MarQueeTextView(Context context) {
        super(context);
    }

    public MarQueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarQueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 始终视为已获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
