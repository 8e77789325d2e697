/*
 * A GridView that grows to fit all its rows instead of scrolling: onMeasure replaces the height
 * spec with AT_MOST and a very large size, so GridView measures every row.
 */
package com.galvovex.changchunjiazhihui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NonScrollGridView extends GridView {

    public NonScrollGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }


    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        System.out.println("mExpandSpec   "+expandSpec);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
