package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.changchunjiazhihui.digital.epaper.ui.view.MapAreaView;

/**
 * A ViewPager that pages up and down: touches are turned on their side before the pager reads them,
 * and each page is moved back into place. A tap goes to the current page's map view, as in
 * NewsViewPager; a swipe up past the last page reports its length to the touch listener.
 */
public class VerticalViewPager extends ViewPager {

    public interface TouchCallBackListener {
        int onSwipeDistance(float swipeDistance);
    }

    public interface VerticalPageScrollListener extends TouchCallBackListener {
    }

    public TouchCallBackListener touchCallBackListener;
    public Fragment curFragment;
    public MapAreaView mapView;
    public float downX, downY;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    public void setTouchCallBackListener(TouchCallBackListener listener) {
        this.touchCallBackListener = listener;
    }

    public void setCurFragment(Fragment fragment) {
        this.curFragment = fragment;
    }

    public void setImageView(MapAreaView mapView) {
        if (this.mapView != null) {
            this.mapView.selectedIds.clear();
            this.mapView.invalidate();
        }
        this.mapView = mapView;
    }

    public MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth(), height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Like NewsViewPager, every gesture is kept here; taps reach the map through onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (Math.abs(downX - ev.getX()) < 10 && Math.abs(downY - ev.getY()) < 10) {
                if (mapView != null) mapView.onTouchEvent(ev);
                return false;
            }
            boolean lastPage = getAdapter() == null || getCurrentItem() >= getAdapter().getCount() - 1;
            if (lastPage && touchCallBackListener != null && downY > ev.getY()) {
                touchCallBackListener.onSwipeDistance(downY - ev.getY());
            }
        }
        boolean handled = super.onTouchEvent(swapXY(ev));
        swapXY(ev);
        return handled;
    }
}
