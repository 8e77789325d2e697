package com.galvovex.changchunjiazhihui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {
    /**
     * Ctor
     *
     * @param context
     * @param attrs
     */
    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ctor
     *
     * @param context
     */
    public DynamicHeightImageView(Context context) {
        super(context);
    }

    /**
     * Handle measure
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a ratio is set, the height follows the width.
        if (heightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 300 and ratio 0.75 give height 225; the height spec is ignored.
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private double heightRatio;

    public double getHeightRatio() {
        return heightRatio;
    }

    /**
     * Layout is requested only on a real change. A ratio of 0 or below falls back to normal
     * measuring.
     */
    public void setHeightRatio(double ratio) {
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }
}
