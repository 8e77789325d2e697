/*
 * A FrameLayout that takes over the activity's content view and lets ViewDragHelper drag it
 * horizontally. attachToActivity must run after the content is set, because it moves the decor's
 * first child inside this layout. Touches then pass through onInterceptTouchEvent and onTouchEvent
 * to the helper. The helper's callback decides capture and clamps the position. On release it
 * settles the content back to 0 or off to the right, and computeScroll drives that settle frame by
 * frame.
 */
package com.galvovex.changchunjiazhihui.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content: a drag that starts at a tracked edge moves the content along,
 * and letting go past a third of the width finishes the activity; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    public Activity activity;
    public View contentView;
    public boolean enableGesture = true;
    public int trackingEdges = EDGE_LEFT;
    public final ViewDragHelper dragHelper;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Capture needs all three conditions: gestures on, the child being the moved
                // content, and the touch having begun on a tracked edge.
                return enableGesture && child == contentView && dragHelper.isEdgeTouched(trackingEdges, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left between 0 and the width, so the content cannot move left of its
                // resting place.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // This is integer division. With a width of 1080 the threshold is 360, so
                // releasing at 400 closes the screen and releasing at 300 springs it back;
                // velocity is not considered.
                boolean close = child.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
                // finish is called at release, while the slide-out is still settling.
                if (close && activity != null) {
                    activity.finish();
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(trackingEdges);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the activity's content into this layout, which takes its place in the decor view. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        contentView = content;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
