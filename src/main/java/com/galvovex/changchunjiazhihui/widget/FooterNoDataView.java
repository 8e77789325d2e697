package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;

/**
 * The footer a news list shows when it has nothing more to load; in the grey theme its text is
 * grey.
 */
public class FooterNoDataView extends LinearLayout {

    public TextView textView;

    public FooterNoDataView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setText(R.string.newslist_no_more_text);
        textView.setPadding(0, 24, 0, 24);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGrayView(false);
    }

    public void setGrayView(boolean gray) {
        textView.setTextColor(gray ? Color.GRAY : Color.DKGRAY);
    }
}
