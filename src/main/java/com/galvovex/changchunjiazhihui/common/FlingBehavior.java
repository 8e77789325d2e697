/*
 * An AppBarLayout behavior that changes only the consumed flag of nested flings before the default
 * handling runs. When the fling comes from a ScrollingView, the flag depends on the fling
 * direction and on whether that view has scrolled away from its top. Flings from any other view
 * keep the flag they arrived with.
 */
package com.galvovex.changchunjiazhihui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {

    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        if (target instanceof ScrollingView) {
            ScrollingView scrollView = (ScrollingView) target;
            // A fling counts as consumed when it moves toward the content end (positive velocityY)
            // or when the list is not at its top. Only a fling toward the start with offset 0
            // passes false. For example, velocityY -500 at offset 0 gives false, while velocityY
            // -500 at offset 120 gives true.
            if (velocityY > 0 || scrollView.computeVerticalScrollOffset() > 0) {
                consumed = true;
            } else {
                consumed = false;
            }
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
