/*
 * Pager that claims every touch, lets swipes page normally, and passes short taps to the
 * MapAreaView set through setImageView so that a hot area can be picked.
 */
package com.galvovex.changchunjiazhihui.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NewsViewPager
        extends ViewPager {

    public MapAreaView mapView;

    public PointF downPoint = new PointF();
    public PointF currentPoint = new PointF();

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsViewPager(Context context) {
        super(context);
    }

    /**
     * mapView must be set before a tap arrives.
     */
    public void forwardTouchToMap(MotionEvent ev) {
        mapView.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE){

        }

        // A tap (little movement between down and up) goes to the map view
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Movement under 10 px on both axes counts as a tap. Returning false after forwarding
            // skips the pager's own handling of this up event.
            if (Math.abs(downPoint.x - currentPoint.x) < 10 && Math.abs(downPoint.y - currentPoint.y) < 10) {
                forwardTouchToMap(ev);

                return false;
            }
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming every event means children never receive touches; all of them go through
        // onTouchEvent above.
        return true;
    }


    public void setImageView(MapAreaView mapView) {
        // The previous map view loses its selection and is redrawn before the new one replaces it.
        if (this.mapView != null) {
            this.mapView.selectedIds.clear();

            this.mapView.invalidate();
        }

        this.mapView = mapView;
    }
}
