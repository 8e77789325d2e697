/*
 * An AppBarLayout whose height follows its width through a width-to-height ratio: onMeasure
 * divides the offered width by ratio, sets that size and measures the children against exact specs
 * of it. The ratio starts at 1.33. It is replaced by the thumbnailAspectRatio string resource when
 * that parses as a float, then by the first SelfAdaptImageview attribute when that is set.
 */
package com.galvovex.changchunjiazhihui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galvovex.changchunjiazhihui.R;
import com.google.android.material.appbar.AppBarLayout;

import lib.log.Logger2;

/**
 *
 * @ClassName: RatioAppBarLayout
 * @Description: 高度的随宽度自适应，一个简单的百分比布局 （如果不够，可以考虑自定义）
 * @Caution: 百分比的根据吧， 9/16 还是 3/4
 *
 */
public class RatioAppBarLayout extends AppBarLayout {


    /**
     * 宽高比 (== 原始宽/原始高)
     */
    public float ratio = 1.33f;
    /**
     * Saved by every onMeasure so setRatioCusCode can remeasure with them.
     */
    private int measuredWidthSpec;
    private int measuredHeightSpec;

    public RatioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readRatioAttributes(context, attrs);
    }

    private void readRatioAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        String thumbnailAspectRatio = getResources().getString(R.string.thumbnailAspectRatio);
        try {
            ratio = Float.valueOf(thumbnailAspectRatio);
        } catch (Exception e) {
            Logger2.debug("RatioFrameLayout", "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // A set attribute wins over the resource; otherwise the parsed or default value stays.
        ratio = a.getFloat(0, ratio);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidthSpec = widthMeasureSpec;
        measuredHeightSpec = heightMeasureSpec;

        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // The offered height spec is ignored: width 1080 at ratio 1.33 gives 812.03, truncated to
        // 812.
        final int height = (int) (width / ratio);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        MeasureSpec.toString(height);

        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }

    public void setRatioCusCode(float ratio) {
    this.ratio = ratio;
        // Asks for a new layout, as a measure with unchanged specs is skipped, then remeasures
        // with the specs saved by the last onMeasure; before any measure both are 0.
        requestLayout();
        measure(measuredWidthSpec, measuredHeightSpec);
    }
}
