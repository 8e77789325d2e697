/*
 * After every layout pass, checks each laid-out line for elided characters. It then calls the one
 * listener with the result and the current max-line limit. Nothing is computed while no listener
 * is set.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that tells its listener, after each layout, whether its text was cut short.
 */
public class EllipsisTextView extends TypefaceTextView {

    public interface EllipsisListener {
        void onEllipsis(boolean ellipsized, int maxLines);
    }

    public EllipsisListener ellipsisListener;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(EllipsisListener listener) {
        ellipsisListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (ellipsisListener == null) {
            return;
        }
        Layout layout = getLayout();
        boolean ellipsized = false;
        // getLayout() is null before the text has been laid out, and in that case false is
        // reported.
        if (layout != null) {
            // The loop does not stop at the first cut line: any line with an ellipsis count above
            // zero makes the result true.
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (layout.getEllipsisCount(i) > 0) {
                    ellipsized = true;
                }
            }
        }
        ellipsisListener.onEllipsis(ellipsized, getMaxLines());
    }
}
