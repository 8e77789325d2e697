package com.galvovex.changchunjiazhihui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NonScrollListView extends ListView {

	public NonScrollListView(Context context, AttributeSet attributeSet) {  
        super(context, attributeSet);  
         
    }  
  
	public void onMeasure(int paramInt1, int paramInt2) {
		// Integer.MAX_VALUE >> 2 fits the spec's size bits; measuring AT_MOST with it makes the
		// list as tall as all its rows.
		int i = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		System.out.println("mExpandSpec   "+i);
		super.onMeasure(paramInt1, i);
	}

}
