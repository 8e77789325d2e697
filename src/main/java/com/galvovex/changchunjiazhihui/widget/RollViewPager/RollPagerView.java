/*
 * Wraps a ViewPager that fills the frame and drives it with a Runnable on a main-thread handler.
 * startLoop clears any pending roll before posting a new one, so setAdapter, setPlayDelay and
 * attaching never stack timers; detaching stops the roll. Each roll moves to the next page,
 * wrapping to the first, and then reposts itself. onMeasure derives the height from the width when
 * ratio is positive.
 */
package com.galvovex.changchunjiazhihui.widget.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Carousel of the news header: a ViewPager that turns to the next page every playDelay
 * milliseconds (0 stops it), and whose height follows its width by ratio (width / height).
 */
public class RollPagerView extends FrameLayout {

    public ViewPager viewPager;
    public int playDelay = 0;
    public double ratio = 0;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable roll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With no adapter or only one page there is nothing to turn to, but the runnable still
            // reposts, so the loop keeps running until more pages arrive.
            if (adapter != null && adapter.getCount() > 1) {
                // For example, with 3 pages, page 2 goes to (2+1)%3 = 0, the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        startLoop();
    }

    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        startLoop();
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void startLoop() {
        // Removing first keeps at most one roll pending at a time.
        handler.removeCallbacks(roll);
        // A delay of 0 or less leaves the carousel still.
        if (playDelay > 0) {
            handler.postDelayed(roll, playDelay);
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(roll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detaching keeps the handler from turning a pager that is no longer on
        // screen.
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 1080 at ratio 2.0 gives an exact height of 540; a ratio of 0 or
            // less keeps the parent's height spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
