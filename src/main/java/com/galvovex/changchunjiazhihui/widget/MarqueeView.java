/*
 * Cycles a list of text notices through a TextSwitcher, sliding one out and the next in on a
 * timer, and reports the shown index on click. initAttributes reads the XML attributes that set
 * timing, text style and the animation pair, then initFactory builds the two TextViews the
 * switcher alternates between. showNotices stores the list and posts startOutAnimation, which
 * either shows a single notice statically or starts flipTask. flipTask shows the notice at
 * currentIndex, tags the view with that index and reschedules itself through startScroll while
 * running is true. stopScroll clears running and the pending task.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends TextSwitcher implements View.OnClickListener {
    /**
     * Pause in ms between flips. startScroll adds animDuration to it, so with the defaults one
     * flip follows the last after 4000 ms.
     */
    public int interval = 3000;//动画循环的时间间隔
    /**
     * Set only when the mvAnimDuration attribute is present; otherwise animations keep the
     * duration from their resource.
     */
    public boolean hasAnimDuration = false;//是否有动画时长
    public int animDuration = 1000;//动画时长
    public int textSize = 14;//文字大小
    public int textColor = Color.WHITE;//文字颜色
    public boolean singleLine = false;//是否单行显示
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;//文字对齐方式
    public boolean hasAnimStyle = false;//是否有动画风格
    public int animStyle = 0;//动画风格
    /**
     * Default in/out pair, used when no mvAnimStyle is given; initAttributes may replace both.
     */
    public int inAnimRes = R.anim.anim_bottom_in;//进入动画
    public int outAnimRes = R.anim.anim_top_out;//出去动画
    public List<? extends CharSequence> notices = new ArrayList<>();//数据
    /**
     * This is the next index to show. Each flip first takes it modulo the list size, so it stays in
     * range even if a shorter list was set while it was larger.
     */
    public int currentIndex;//当前循环的下标
    /**
     * flipTask checks this first, so after it is cleared a run already queued returns without
     * showing anything.
     */
    public boolean running = false;//是否正在播放动画

    public OnItemClickListener onItemClickListener;//item点击事件


    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }


    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    //ViewSwitcher循环的方法
    public Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (!running)
                return;

            //设置显示的数据
            currentIndex %= notices.size();
            // Example with three notices and currentIndex 2: index 2 is shown and tagged, the
            // counter becomes 3 and is reset to 0 below, so the next run shows index 0.
            setText((notices.get(currentIndex)));
            // The tag holds the index now on screen for getPosition, so a click reports this
            // notice rather than the next one.
            setTag(currentIndex);//包含数据的下标信息
            currentIndex++;
            //如果已经循环了一圈就置0
            if (currentIndex == notices.size()) {
                currentIndex = 0;
            }
            //设置动画
            setAnimations(inAnimRes, outAnimRes);
            //循环
            startScroll();
        }
    };

    //发送循环的
    public void startScroll() {
        // A single notice never loops; startOutAnimation shows it statically instead.
        if (notices.size() > 1) {
            // Removing any pending run first keeps at most one flipTask queued, so repeated calls
            // do not speed up the cycle.
            removeCallbacks(flipTask);
            running = true;
            // The delay includes animDuration even when hasAnimDuration is false, so the default
            // 1000 ms is always added to interval.
            postDelayed(flipTask, interval + animDuration);
        }
    }

    //停止循环
    public void stopScroll() {
        // Nothing is scheduled for one or no notices, so only a looping list has anything to stop.
        if (notices.size() > 1) {
            running = false;
            removeCallbacks(flipTask);
        }
    }

    //初始化控件的属性
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Most getters fall back to the field initializers above when an attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = a.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        hasAnimDuration = a.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = a.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        singleLine = a.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        if (a.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, but TextView.setTextSize takes sp, so the value is
            // converted: 42 px at a scaled density of 3 gives 14 sp.
            textSize = (int) a.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = MarqueeUtils.pxToSp(context, textSize);
        }
        textColor = a.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // Values 0, 1 and 2 map to left, center and right; any other value keeps the default left,
        // vertically centered gravity.
        int gravityVal = a.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        switch (gravityVal) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        hasAnimStyle = a.hasValue(R.styleable.MarqueeViewStyle_mvAnimStyle);
        animStyle = a.getInt(R.styleable.MarqueeViewStyle_mvAnimStyle, animStyle);
        // Styles 0 to 3 pick upward, downward, leftward and rightward slides. An unknown style
        // keeps the default bottom-in/top-out pair.
        if (hasAnimStyle) {
            switch (animStyle) {
                case 0:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }

        // The TypedArray must be recycled after the last read.
        a.recycle();

        // A starting tag of 0 lets getPosition return an int before the first flip.
        setTag(0);

        // The factory must be installed before any setText call, because TextSwitcher needs its
        // two children to exist.
        initFactory();
    }

    //初始化文字视图工厂
    public final void initFactory() {
        // setFactory creates both children at once, so text size, color, line mode and gravity are
        // read here only once. Changing those fields later does not restyle the existing views.
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TypefaceTextView(getContext());
                textView.setTextSize(textSize);
                textView.setTextColor(textColor);
                // Text too long for the view is cut with a trailing ellipsis.
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine(singleLine);
                textView.setGravity(gravity);
                textView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        gravity));
                return textView;
            }
        });
    }


    //设置动画
    public final void setAnimations(int inAnimId, int outAnimId) {
        // Animations are loaded fresh on every call, and the duration override applies only when
        // the XML set one.
        final Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimId);
        if (hasAnimDuration) {
            inAnim.setDuration(animDuration);
        }
        setInAnimation(inAnim);

        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimId);
        if (hasAnimDuration) {
            outAnim.setDuration(animDuration);
        }
        setOutAnimation(outAnim);
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void showNotices(List<? extends CharSequence> notices) {
        showNoticesWithAnim(notices, inAnimRes, outAnimRes);
    }

    public void showNoticesWithAnim(List<? extends CharSequence> notices, int inAnimRes, int outAnimRes) {
        // A null or empty list is ignored and the current notices stay in place.
        if (MarqueeUtils.isEmpty(notices)) return;
        setNotices(notices);
        postAnimation(inAnimRes, outAnimRes);
    }

    public final void postAnimation(final int inAnimResId, final int outAnimResId) {
        // Posting runs the start on the UI thread through the view's message queue.
        post(new Runnable() {
            @Override
            public void run() {
                startAnimations(inAnimResId, outAnimResId);
            }
        });
    }

    public final void startAnimations(int inAnimResId, int outAnimResId) {
        startOutAnimation(outAnimResId);
    }

    public final void startOutAnimation(int outAnimResId) {
        if (notices.size() > 1) {
            Animation animationOut = AnimationUtils.loadAnimation(getContext(), outAnimResId);
            if (hasAnimDuration) {
                animationOut.setDuration(animDuration);
            }
            setOutAnimation(animationOut);

            // Cancels any queued flip and posts one for immediate run. The first notice appears at
            // once, and later ones follow every interval plus animDuration.
            removeCallbacks(flipTask);
            running = true;
            post(flipTask);
        } else if (notices.size() == 1) {
            // With one notice, currentIndex % 1 is 0, so that notice is shown and tagged without
            // scheduling any flip.
            setText(notices.get(currentIndex % notices.size()));
            setTag(currentIndex % notices.size());
        }
    }

    @Override
    public void onClick(View v) {
        if (null != onItemClickListener) {
            // The position is the tag written by the last flip or static show.
            onItemClickListener.onItemClick(getPosition());
        }
    }

    public int getPosition() {
        // Every setTag call in this class stores an Integer index, which this cast unboxes.
        return (int) getTag();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * description:工具类
     */

    public static class MarqueeUtils {
        //px转换成sp
        public static int pxToSp(Context context, float pxValue) {
            final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            // Adding 0.5 rounds to the nearest value: 43 px at scale 3 is 14.33, plus 0.5 is
            // 14.83, which truncates to 14.
            return (int) (pxValue / scale + 0.5f);
        }

        public static <T> boolean isEmpty(List<T> data) {
            // Null is treated like an empty list, so callers need no separate null check.
            if (data == null || data.size() == 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
