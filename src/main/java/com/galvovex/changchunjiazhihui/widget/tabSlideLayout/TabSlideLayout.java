/*
 * Keeps a row of tab views in step with a ViewPager. bindViewPager registers as the pager's page
 * listener and builds one tab per page: an ImageView when the page has a checked icon, otherwise a
 * TextView with the page title. updateTabs recolours the titles, reloads the icons through Glide
 * and redraws. onDraw paints the underline under currentTab, and onPageSelected moves currentTab
 * and scrolls the tab toward the centre. The colour setters reapply the look at once, so they may
 * be called before or after binding.
 */
package com.galvovex.changchunjiazhihui.widget.tabSlideLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A row of tabs, one a page of the ViewPager it is bound to, that scrolls sideways: the selected
 * tab has its own text colour and a line under it, and a tap on a tab turns to its page. In icon
 * mode a tab whose column has an icon shows the icon (checked or unchecked) in place of its title.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tab views in page order, so child i is the tab of page i.
     */
    public final LinearLayout tabsContainer;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewPager viewPager;
    public int indicatorColor = Color.WHITE;
    public int textSelectColor = Color.WHITE;
    public int textUnselectColor = Color.LTGRAY;
    /**
     * Measured in dp; any value of 0 or less makes the line as wide as the tab.
     */
    public float indicatorWidth = -1;
    public int indicatorStyle = 0;
    /**
     * 0 turns icons off, and every tab shows its title.
     */
    public int iconMode;
    public List<String> uncheckIcons;
    public List<String> checkIcons;
    /**
     * "0" leaves icons in their own colours; any other value tints them with the text colours.
     */
    public String iconColorMode = "0";
    public int currentTab;

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the view's width.
        setFillViewport(true);
        // This makes sure onDraw runs to paint the underline.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void bindViewPager(ViewPager pager, int iconMode, List<String> uncheckIcons, List<String> checkIcons,
                              String iconColorMode) {
        this.viewPager = pager;
        this.iconMode = iconMode;
        this.uncheckIcons = uncheckIcons;
        this.checkIcons = checkIcons;
        this.iconColorMode = iconColorMode;
        // Removing before adding keeps a second bind from registering this listener twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gets no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View tab;
            // Only the checked icon list decides whether a tab is an icon. A missing unchecked
            // icon is covered in updateTabs.
            if (iconUrl(checkIcons, i) != null) {
                tab = new ImageView(getContext());
            } else {
                TextView title = new TextView(getContext());
                title.setText(adapter.getPageTitle(i));
                title.setTextSize(16);
                title.setGravity(Gravity.CENTER);
                tab = title;
            }
            // 12 dp of padding on each side, e.g. 36 px at density 3.
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Starts from the pager's current page, so the first highlight matches what is shown.
        currentTab = pager.getCurrentItem();
        updateTabs();
    }

    /** The icon of tab i in icon mode, or null when the tab shows its title. */
    public String iconUrl(List<String> icons, int i) {
        // Any of these cases makes the tab fall back to its title.
        if (iconMode == 0 || icons == null || i >= icons.size() || icons.get(i) == null || icons.get(i).isEmpty()) {
            return null;
        }
        return icons.get(i);
    }

    public void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(selected ? textSelectColor : textUnselectColor);
            } else {
                // An unselected tab with no unchecked icon shows its checked icon instead.
                String url = iconUrl(selected ? checkIcons : uncheckIcons, i);
                Glide.with(getContext()).load(url != null ? url : iconUrl(checkIcons, i)).into((ImageView) tab);
                ImageViewCompat.setImageTintList((ImageView) tab, "0".equals(iconColorMode) ? null
                        : ColorStateList.valueOf(selected ? textSelectColor : textUnselectColor));
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when currentTab has no tab, such as before binding.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // indicatorWidth 20 at density 3 gives 60 px. Under a tab 200 wide at left 400, the line
        // starts at 400 + (200 - 60) / 2 = 470.
        float width = indicatorWidth > 0 ? indicatorWidth * density : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        indicatorPaint.setColor(indicatorColor);
        // The line is 3 dp tall and sits on the bottom edge.
        canvas.drawRect(left, getHeight() - 3 * density, left + width, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Aims to centre the tab. A tab at left 600, 200 wide, in a 1000-wide view scrolls to
            // 600 - 400 = 200; the scroll view keeps this inside its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * Left empty, so the underline jumps when a page is selected instead of following the drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        // The text colours also tint icons when iconColorMode is not "0", so each change reapplies
        // every tab.
        textSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs();
    }

    public void setIndicatorWidth(float widthDp) {
        indicatorWidth = widthDp;
        invalidate();
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }
}
