/*
 * A RecyclerView that measures to its full content height for use inside a scrolling parent,
 * logging the incoming width spec on every measure. The one- and two-argument constructors disable
 * overscroll.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import lib.log.Logger2;

public class MyRecycelView extends RecyclerView {


    public MyRecycelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public MyRecycelView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度按内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Logs the raw packed width spec with its mode bits included, not a pixel width.
        Logger2.info("MyRecycelView","MyRecycelView："+widthMeasureSpec);
        // The height spec is replaced with AT_MOST Integer.MAX_VALUE >> 2, the largest size a
        // MeasureSpec can carry, so the view can size itself to all its items.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
