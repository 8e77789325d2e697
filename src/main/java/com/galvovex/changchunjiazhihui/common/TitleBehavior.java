/*
 * A CoordinatorLayout behavior that moves a title TextView as a Toolbar moves and switches the
 * title between wrapped and single-line display. On the first callbacks it caches the toolbar's Y,
 * half-height and centre. It then places the title by how far the toolbar's current Y is from that
 * centre minus the status bar height. A title placed above half the cached centre line becomes one
 * ellipsized line; otherwise it may wrap to three lines.
 */
package com.galvovex.changchunjiazhihui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import lib.log.Logger2;

public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    /**
     * The cached values use zero to mean "not yet read", so a toolbar that really sits at Y 0 is
     * re-read on each update.
     */
    public int startY;
    public float centerY;
    public final Context context;
    public int halfHeight;

    public TitleBehavior(Context context, AttributeSet attributeSet) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        updateOffsets(child, dependency);

        // Example: toolbar Y 400, height 200, status bar 50 gives startY 400, halfHeight 100,
        // centerY 500, centerYS 450.
        int centerYS = (int) (centerY - getStatusBarHeight());
        float ratio = dependency.getY() / centerYS;

        // Continuing the example with a title 80 high: at toolbar Y 0, ratio is 0 and offset is
        // 300+20=320, so the title Y is 80. At Y 400, ratio is about 0.889, the offset is about 53
        // and the title Y is about 347. child.getHeight()/4 uses integer division.
        float offset = (startY - halfHeight) * (1 - ratio) + child.getHeight() / 4;

        child.setY(startY - offset);

        // With centerY 500 the threshold is 250, so the title at 80 becomes single-line while the
        // title at 347 stays multi-line.
        if (startY - offset < centerY / 2) {
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            child.invalidate();
            Logger2.log("", "onDependentViewChanged---Y---0:");

        } else {
            child.setMaxLines(3);
            child.setSingleLine(false);
            child.setEllipsize(null);
            child.invalidate();
            Logger2.log("", "onDependentViewChanged---Y---1:");
        }

        // Re-applying the same params requests a new layout. Returning true tells
        // CoordinatorLayout that the child changed.
        child.setLayoutParams((CoordinatorLayout.LayoutParams) child.getLayoutParams());
        return true;
    }

    @SuppressLint("PrivateResource")
    public final void updateOffsets(TextView child, View dependency) {
        if (startY == 0) {
            startY = (int) dependency.getY();
        }
        if (halfHeight == 0) {
            halfHeight = dependency.getHeight() / 2;
        }
        if (centerY == 0) {
            centerY = dependency.getY() + dependency.getHeight() / 2;
        }
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

}
