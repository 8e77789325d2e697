/*
 * Header bar view that inflates view_header_locationbar into itself at construction. It exposes
 * the bar container and a home section that callers show or remove with setHomeVisible.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.galvovex.changchunjiazhihui.R;

public class LocationBar extends LinearLayout {


    public LocationBar(Context context) {
        super(context);
        initView();
    }


    public LocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    // 当前页LinearLayout
    public LinearLayout locationBarLayout;
    public LinearLayout homeLayout;

    /**
     * homeLayout is set by initView in both constructors; false uses GONE, so the section takes no
     * space.
     */
    public void setHomeVisible(boolean isVisible) {
        if (isVisible)
            homeLayout.setVisibility(View.VISIBLE);
        else
            homeLayout.setVisibility(View.GONE);
    }

    // 初始化
    public void initView() {

        Scroller mScroller = new Scroller(getContext(), new DecelerateInterpolator());
        DisplayMetrics dm = new DisplayMetrics();
        int width = getResources().getDisplayMetrics().widthPixels;

        View view = inflate(getContext(),
                R.layout.view_header_locationbar, this);

        locationBarLayout = (LinearLayout) view.findViewById(R.id.location_bar_lay);
        homeLayout = (LinearLayout) view.findViewById(R.id.location_bar_home_lay);

        // inflate with a root returns the root, so this sets AbsListView params on the LocationBar
        // itself, the kind an AbsListView parent expects.
        view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

        //设置margin
        int observedWidth = locationBarLayout.getMeasuredWidth();
        try {
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) locationBarLayout.getLayoutParams();
            // Margins are raw pixels, not dp; the catch covers a failed cast or missing view if
            // the layout gives the bar another parent type.
            linearParams.setMargins(16,11,16,11);
            locationBarLayout.setLayoutParams(linearParams);
        }catch (Exception e){
            e.printStackTrace();
        }

    }




}
