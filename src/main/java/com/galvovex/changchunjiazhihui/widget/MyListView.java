/*
 * A ListView that measures to its full content height so every row shows inside a scrolling
 * parent; only the two-argument constructor disables overscroll.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(ListView.OVER_SCROLL_NEVER);
	}

	public MyListView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//高度按内容全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// AT_MOST with Integer.MAX_VALUE >> 2, the biggest size a MeasureSpec holds, lets the list
		// size itself to all its rows.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
