/*
 * Sets the height from the width when the width is exact. It uses the ratio field when that is
 * positive, otherwise the drawable's own width-to-height proportion. In every other case it
 * measures like a plain ImageView.
 */
package com.galvovex.changchunjiazhihui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image whose height follows its width: by the ratio (width / height) when one is set, else in
 * the picture's own proportions.
 */
public class SelfadaptionImageView extends ImageView {

    private float ratio;

    public SelfadaptionImageView(Context context) {
        super(context);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs, float ratio) {
        super(context, attrs);
        this.ratio = ratio;
    }

    /**
     * requestLayout is needed because the ratio only takes effect during measuring.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // For example, ratio 0 with a 400x200 drawable gives r = 2. A drawable with no intrinsic
        // size reports -1 and gives 0, which falls back to normal measuring.
        float r = ratio > 0 ? ratio : d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                ? (float) d.getIntrinsicWidth() / d.getIntrinsicHeight() : 0;
        // Only an EXACTLY width is used. Under AT_MOST or UNSPECIFIED, super measures. On this
        // path heightMeasureSpec is ignored, so the height can exceed what the parent offers.
        if (r > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates: width 301 with r = 2 gives height 150.
            setMeasuredDimension(width, (int) (width / r));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
