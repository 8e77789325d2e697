/*
 * A GridView that measures tall enough for every row, so it can sit inside a scrolling parent
 * without scrolling itself. The one- and two-argument constructors also disable overscroll
 * effects.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(GridView.OVER_SCROLL_NEVER);
    }

    public MyGridView(Context context) {
        super(context);
        setOverScrollMode(GridView.OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度按内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, and AT_MOST lets the
        // grid report its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
