/*
 * Activity base that wraps its content in a SwipeBackLayout once creation has finished, so a drag
 * from a tracked edge can close the screen.
 */
package com.galvovex.changchunjiazhihui.swipeBack;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity whose screen can be swiped away from the left edge (see SwipeBackLayout).
 */
public class SwipeBackActivity extends AppCompatActivity {

    public SwipeBackLayout backLayout;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSwipeBackLayout().attachToActivity(this);
    }

    /**
     * The layout is created lazily, so a setSwipeBackEnable call made before onPostCreate
     * configures the same layout that later gets attached.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        if (backLayout == null) {
            backLayout = new SwipeBackLayout(this);
        }
        return backLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
