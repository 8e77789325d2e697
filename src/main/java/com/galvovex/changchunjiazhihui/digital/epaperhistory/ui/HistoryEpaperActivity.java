/*
 * Shows a set of e-paper editions as a column of tabs beside a pager with one page per edition,
 * coloured from the app's theme settings. initViews themes the title bar and status bar and finds
 * the views; initData needs those views, so it must run after initViews. initData reads the
 * preselected edition from the intent, attaches the pager, adapter and presenter, and starts
 * loading. The presenter reports back through setLoading, showError and setView, and setView
 * builds the tabs and fills the pager. Page changes and tab clicks keep the pager, tab highlight
 * and scroll position in step, and a date picked inside a page is returned to the caller as the
 * activity result.
 */
package com.galvovex.changchunjiazhihui.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.umeng.analytics.MobclickAgent;

import app.reader.main.ui.click.ClickUtils;
import app.epaper.presenter.EPaperPresenter;
import app.epaper.presenter.Presenter;
import app.evbeno.ui.EvbeNoFragment;
import app.epaper.view.EPaperView;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import lib.log.Logger2;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivity extends BaseActivity implements EPaperView<EPaperResponse>, EvbeNoFragment.OnSelectDateListener {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_historypaper;
    }

    public ScrollView scrollView;
    public LinearLayout topLayout;
    /**
     * Tab text views, one per paper in list order; created by setView and used as the tab count in
     * selectTab.
     */
    public TextView[] tabTexts;
    public ImageView[] tabIcons;
    public View[] tabViews;
    /**
     * Index of the last selected page, so onPageSelected restyles and scrolls only when the page
     * really changes.
     */
    public int currentPosition = 0;
    public EPaperResponse epaperResponse;
    public ViewPager viewPager;
    public EPaperPagerAdapter pagerAdapter;
    /**
     * Cached scroll view heights; 0 means not yet measured, so the getters keep retrying until
     * layout has given the view a size.
     */
    public int scrollViewHeight = 0, halfScrollViewHeight = 0;
    public Presenter presenter;
    public LinearLayout errorLayout;
    public ImageView errorImage;
    /**
     * Edition id to open first, parsed from the intent; 0 means none, and setView then leaves the
     * pager on the first page.
     */
    public int currentEpaperId;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int themeColor;
    public int iconColor;
    public MaterialProgressBar progressBar;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i,float f,int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            if (HistoryEpaperActivity.this.viewPager.getCurrentItem()!= i) {
                HistoryEpaperActivity.this.viewPager.setCurrentItem(i);
            }
            // Restyling only on a real change avoids re-running the tab loop and a smooth scroll
            // when the same page is reported again.
            if (currentPosition!= i) {
                selectTab(i);
                HistoryEpaperActivity.this.scrollToTab(i);
            }
            currentPosition =i;
        }
    };

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initViews() {
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    public void handleExtras(Bundle bundle) {
    }

    @Override
    public void initData() {
        try {
            String currentEpaper=getIntent().getStringExtra("currentEpaper");
            // The extra must be non-null, non-empty and not the text "null"; the part before the
            // first colon is the id, so "12:abc" gives 12, while "12" alone has no colon and is
            // ignored.
            if (currentEpaper!=null&& !"null".equalsIgnoreCase(currentEpaper) && currentEpaper.length()>0) {
                String[] split=currentEpaper.split(":");
                if (split!=null && split.length>=2) {
                    try {
                        // A non-numeric id leaves currentEpaperId at 0, which behaves as if no
                        // edition was requested.
                        this.currentEpaperId = Integer.parseInt(split[0]);
                    } catch (Exception unused) {
                    }
                }
            }
            // The adapter starts with a count of 0 because epaperResponse is still null; pages
            // appear once setView stores the response and notifies it.
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            this.pagerAdapter =  new EPaperPagerAdapter(getSupportFragmentManager());
            this.viewPager.setAdapter(this.pagerAdapter);
            this.presenter=new EPaperPresenter();
            this.presenter.attachView(this);
            this.presenter.start();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the status bar colour: the toolbar status resource, or the runtime theme colour if
     * that resource equals theme_color, which acts as a placeholder for the theme colour. In grey
     * mode the theme colour always wins.
     */
    public void initStatusBar() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        if (color == getResources().getColor(R.color.theme_color)) {
            color = this.themeColor;
        }
        // A white status bar gets a system UI flag on API 23 and up; in grey mode a second flag
        // replaces that value, because setSystemUiVisibility sets all flags rather than adding to
        // them.
        if (color == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility( 8192);
        }
        if (this.themeData.themeGray == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility( 256);
            }
            color = this.themeColor;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void initUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags( 67108864);
            window.clearFlags( 67108864);
            window.addFlags( Integer.MIN_VALUE);
            // themeGray 0 with no colour string is moved to 2, so it falls into the
            // resource-colour branch instead of parsing an empty string.
            if (this.themeData.themeGray == 0 && StringUtils2.isEmpty(this.themeData.themeColor)) {
                this.themeData.themeGray = 2;
            }
            // Mode 1 is grey, mode 0 uses the configured colour string, and any other value uses
            // the theme_color resource. Below API 21 this block is skipped and themeColor and
            // iconColor stay 0.
            if (this.themeData.themeGray == 1) {
                this.themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (this.themeData.themeGray == 0) {
                this.themeColor = Color.parseColor(this.themeData.themeColor);
            } else {
                this.themeColor = getResources().getColor(R.color.theme_color);
            }
            // A resource equal to theme_color means use the runtime theme colour; otherwise the
            // resource colour is used, and grey mode forces white icons.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                this.iconColor = this.themeColor;
            } else {
                this.iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            if (this.themeData.themeGray == 1) {
                this.iconColor = getResources().getColor(R.color.white);
            }
        }
        this.errorLayout = (LinearLayout) findViewById(2131297143);
        this.errorImage = (ImageView) findViewById(2131298524);
        RelativeLayout relativeLayout = findViewById(R.id.title_bar_view_rl);
        View titleBarLine = findViewById(R.id.title_bar_view_line);
        TypefaceTextView typefaceTextView = findViewById(R.id.title_view_title);
        typefaceTextView.setText(getString(R.string.forward_epaper));
        FrameLayout frameLayout = findViewById(R.id.title_btn_back);
        ((ImageView) findViewById(R.id.image_left_back)).setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(this.iconColor)));
        // Closing with a slide-out animation that mirrors the slide-in set in initViews.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryEpaperActivity.this.finish();
                HistoryEpaperActivity.this.overridePendingTransition(0, R.anim.slide_right_out);
            }

        });
        this.progressBar = findViewById(2131297612);
        this.scrollView = findViewById(R.id.scrlllview);
        this.viewPager = findViewById(R.id.pager_layout);
        this.topLayout = findViewById(R.id.layout_top);
        // The title bar background, bottom line and title text each use the same rule: the runtime
        // theme colour when their resource equals theme_color, else the resource colour. Grey mode
        // then overrides the background and line with grey and the title text with white.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            relativeLayout.setBackgroundColor(this.themeColor);
        } else {
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if (this.themeData.themeGray == 1) {
                relativeLayout.setBackgroundColor(this.themeColor);
            }
        }
        if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
            titleBarLine.setBackgroundColor(this.themeColor);
        } else {
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            if (this.themeData.themeGray == 1) {
                titleBarLine.setBackgroundColor(this.themeColor);
            }
        }
        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
            typefaceTextView.setTextColor(this.themeColor);
        } else {
            typefaceTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }
        if (this.themeData.themeGray == 1) {
            typefaceTextView.setTextColor(getResources().getColor(R.color.white));
        }
        this.progressBar.setProgressTintList(ColorStateList.valueOf(this.themeColor));
        initStatusBar();
    }

    /**
     * Creates one EvbeNoFragment per paper and passes the paper's id and code as arguments, so
     * each page loads only its own edition.
     */
    public class EPaperPagerAdapter extends FragmentPagerAdapter {
        public EPaperPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment=new EvbeNoFragment();
            Bundle bundle=new Bundle();
            // Index i stays within papers because the page count comes from getCount() below.
            bundle.putLong("PER_EPAPER_ID",HistoryEpaperActivity.this.epaperResponse.papers.get(i).id);
            bundle.putString("PER_EPAPER_CODE",HistoryEpaperActivity.this.epaperResponse.papers.get(i).code);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returning 0 before data arrives keeps getItem from reading a null response.
            if (epaperResponse!= null && epaperResponse.papers != null) {
                return epaperResponse.papers.size();
            }
            return 0;
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.forward_epaper);
    }

    public final int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    /**
     * Resets every other tab to grey background, hidden icon and grey text, then shows the icon
     * and white background on tab i. The selected tab's text colour is not set here, so it keeps
     * whatever colour it had.
     */
    public final void selectTab(int i) {
        for (int i2 = 0; i2 < this.tabTexts.length; i2++) {
            if (i2 != i) {
                this.tabIcons[i2].setVisibility(View.GONE);
                this.tabTexts[i2].setBackgroundResource(R.color.color_histroy_gray);
                this.tabTexts[i2].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        this.tabIcons[i].setVisibility(View.VISIBLE);
        this.tabIcons[i].setBackgroundResource(R.color.white);
        this.tabTexts[i].setBackgroundResource(R.color.white);
    }

    // Scrolls so that the selected tab sits in the middle of the scroll view
    public final void scrollToTab(int i) {
        // For example, a tab whose top is at 300 and whose height is 60, inside a scroll view 400
        // high, gives 300 − 200 + 30 = 130.
        int y = this.tabViews[i].getTop() - getHalfScrollViewHeight() + getViewHeight(this.tabViews[i]) / 2;
        this.scrollView.smoothScrollTo(0, y);
    }

    public final int getHalfScrollViewHeight() {
        // Halving an unmeasured height of 0 gives 0 again, so the value is computed again on the
        // next call.
        if (this.halfScrollViewHeight == 0) {
            this.halfScrollViewHeight = getScrollViewHeight() / 2;
        }
        return this.halfScrollViewHeight;
    }

    public final int getScrollViewHeight() {
        if (this.scrollViewHeight == 0) {
            this.scrollViewHeight = this.scrollView.getBottom() - this.scrollView.getTop();
        }
        return this.scrollViewHeight;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached so it does not call back into the view once the activity is
        // destroyed.
        this.presenter.detach();
    }

    public void onItemClick(View view, int i) {
        // Rapid repeat taps are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        EPaperResponse.Paper paper = this.epaperResponse.papers.get(i);
        // Each tab view's id was set to its list index in setView, so the id is used as the page
        // number.
        this.viewPager.setCurrentItem(view.getId());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The date from a page fragment is returned with result code 2001 under the "selectData"
     * extra, and the activity closes.
     */
    @Override
    public void onSelectDateListener(String str) {
        Logger2.log("onSelectDateListener : ", str);
        Intent intent = new Intent();
        intent.putExtra("selectData", str);
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    public void refreshView() {
        // Used by the error view's retry tap; a fast second tap is dropped, and a presenter is
        // created and attached again if none exists before loading restarts.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (this.presenter == null) {
            this.presenter = new EPaperPresenter();
            this.presenter.attachView(this);
        }
        this.presenter.start();
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void setLoading(boolean loading) {
        this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        this.errorLayout.setVisibility(View.VISIBLE);
        // In grey mode the error image is drawn with saturation 0, so it shows in shades of grey.
        if (this.themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0F);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            this.errorImage.setColorFilter(colorFilter);
        }
        // Tapping anywhere on the error layout starts the load again through refreshView.
        this.errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryEpaperActivity.this.refreshView();
            }
        });
    }

    @Override
    public void setView(EPaperResponse ePaperResponse) {
        // The error layout is hidden and the response stored before the checks, so an empty or
        // null result clears the error but builds no tabs.
        this.errorLayout.setVisibility(View.GONE);
        this.epaperResponse = ePaperResponse;
        if (ePaperResponse != null) {
            List<EPaperResponse.Paper> papers = ePaperResponse.papers;
            if (papers != null && papers.size() > 0) {
                // The three tab arrays are sized to the paper count and filled in the same order,
                // so index i in each one refers to paper i and page i.
                this.tabTexts = new TextView[ePaperResponse.papers.size()];
                this.tabIcons = new ImageView[ePaperResponse.papers.size()];
                this.tabViews = new View[ePaperResponse.papers.size()];
                for (int i = 0; i < ePaperResponse.papers.size(); i++) {
                    EPaperResponse.Paper paper = ePaperResponse.papers.get(i);
                    View view = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                    // The index stored as the view id is what onItemClick later uses as the pager
                    // position.
                    view.setId(i);
                    TextView textView = (TextView) view.findViewById(R.id.text);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_itemhistory_lefticon);
                    if (this.themeData.themeGray == 1) {
                        // In grey mode the tab icon is tinted grey, otherwise with the theme
                        // colour.
                        imageView.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
                    } else {
                        imageView.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(this.themeColor)));
                    }
                    textView.setText(paper.name);
                    this.tabTexts[i] = textView;
                    final int position = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            HistoryEpaperActivity.this.onItemClick(clickedView, position);
                        }
                    });
                    this.tabIcons[i] = imageView;
                    this.tabViews[i] = view;
                    this.topLayout.addView(view);
                }
                // The first tab is styled by hand here because currentPosition starts at 0 and no
                // page change is reported for it.
                this.tabIcons[0].setVisibility(View.VISIBLE);
                this.tabIcons[0].setBackgroundResource(R.color.white);
                this.tabTexts[0].setBackgroundResource(R.color.white);
                // Telling the adapter the data changed lets getCount return the paper count and
                // the pager build its pages.
                this.pagerAdapter.notifyDataSetChanged();
                if (this.currentEpaperId != 0) {
                    for (int i = 0; i < ePaperResponse.papers.size(); i++) {
                        // Selecting the matching page calls onPageSelected, which moves the tab
                        // highlight and scroll position; if no paper matches, the first page stays
                        // selected.
                        if (ePaperResponse.papers.get(i).id == this.currentEpaperId) {
                            this.viewPager.setCurrentItem(i);
                            return;
                        }
                    }
                }
            }
        }
    }

}
