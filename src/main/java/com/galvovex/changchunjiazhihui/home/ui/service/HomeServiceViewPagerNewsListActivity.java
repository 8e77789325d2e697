/*
 * Shows a service column as swipeable tabs, one page per visible sub-column. handleExtras takes
 * the column and its name from the launch bundle. initViews updates the status bar and colors the
 * title, back icon and tab strip from the theme, then starts a presenter with the column id. The
 * getServiceViewPagerColumns callback drops hidden sub-columns and passes the rest to
 * setupFragments, which builds fragments by column style and binds the pager and the tab strip.
 * fragments, titles and iconUrls are filled in step, index for index, and the tab container is
 * shown only when more than one fragment exists.
 */
package com.galvovex.changchunjiazhihui.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.ViewPagerSlide;
import com.galvovex.changchunjiazhihui.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.feedback.upload.ServiceViewPagerPresenter;
import app.ui.adapter.ViewPagerAdapter;
import app.news.columnlist.NewsColumnListFragment;
import app.core.main.home.view.ServiceViewPagerView;
import app.common.StatusBarUtils;
import app.common.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ServiceViewPagerView, ViewPager.OnPageChangeListener {


    @Bind(R.id.img_left_navagation_back)
    public ImageView imgLeftNavagationBack;
    @Bind(R.id.tv_home_title)
    public TypefaceTextView tvHomeTitle;
    @Bind(R.id.view_toolbar_bottom_line)
    public View viewToolbarBottomLine;
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.fl_newsNiceTab_containor)
    public FrameLayout flNewsNiceTabContaner;
    @Bind(R.id.content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.vp_service_news)
    public ViewPagerSlide vpServiceNews;
    @Bind(R.id.main_slide_layout)
    public TabSlideLayout mainSlideLayout;

    /**
     * Parallel lists handed to the pager adapter and the tab strip. setupFragments appends to them
     * without clearing, and each index is one page.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> iconUrls = new ArrayList<>();
    public ArrayList<String> selectedIcons = new ArrayList<>();
    /**
     * primaryColor is the runtime theme color. Both it and toolbarIconColor3 are assigned only on
     * Lollipop and later; otherwise both stay 0.
     */
    public int primaryColor, toolbarIconColor3;
    public String columnName;
    public Column column;
    public ThemeData appTheme;
    public ViewPagerAdapter pagerAdapter;
    public ServiceViewPagerPresenter presenter;

    {
        appTheme = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        if (bundle.containsKey("thisAttID")) {
            int columnId = Integer.parseInt(bundle.getString("thisAttID"));
        }
        columnName = bundle.getString("columnName");
        // initViews reads column.columnId, so this must yield a non-null column.
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) bundle.getSerializable("column"));

    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Grey mode (themeGray 1) uses the grey resource, 0 parses themeColor, and any other
            // value uses the theme_color resource.
            if (appTheme.themeGray == 1) {
                primaryColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                primaryColor = Color.parseColor(appTheme.themeColor);
            } else {
                primaryColor = context.getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
            // If the toolbar icon resource has the same color as theme_color, the icon follows the
            // runtime primaryColor instead; grey mode then forces white.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                toolbarIconColor3 = primaryColor;
            } else {
                toolbarIconColor3 = getResources().getColor(R.color.toolbar_icon_bg);

            }
            if (appTheme.themeGray == 1) {//一键换肤时
                toolbarIconColor3 = getResources().getColor(R.color.white);
            }
        }
        // The title and back icon are recolored, and the title text set, only when the header
        // color resource is white. With isShowLogoThemeColor true, both become white whatever the
        // theme.
        if (getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : primaryColor);
            } else {
                tvHomeTitle.setTextColor(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : R.color.toolbar_font_bg));
            }

            if (appTheme.themeGray == 1) {//一键换肤时
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : toolbarIconColor3)));
            tvHomeTitle.setText(columnName);
        }
        // A tab strip whose background is the static theme_color is repainted with the runtime
        // primaryColor. Any other color, or a drawable that is not a plain color, is kept.
        if (mainSlideLayout.getBackground() instanceof ColorDrawable && ((ColorDrawable) mainSlideLayout.getBackground()).getColor() == getResources().getColor(R.color.theme_color)) {
            mainSlideLayout.setBackgroundColor(primaryColor);
        }
        if (mainSlideLayout.getIndicatorStyle() == 0)
            mainSlideLayout.setIndicatorWidth(20.0F);
        // The presenter takes the column id as a string and is started at once, while initData
        // stays empty.
        presenter = new ServiceViewPagerPresenter(context, ""+column.columnId, this);
        presenter.start();
    }

    @Override
    public void initData() {

    }


    @Override
    public void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> columns) {
        // Hidden columns (isHide other than 0) are removed from the given list in place.
        Iterator<NewColumn> iterator = columns.iterator();
        while (iterator.hasNext()){
            NewColumn newColumn = iterator.next();
            if(newColumn.isHide != 0){
                iterator.remove();
            }
        }


        // When filtering leaves a single column and its style is the one named here, the pages are
        // built from the parent column passed in instead of that sub-column.
        if (columns.size() == 1 && columns.get(0).columnStyle.equals("快讯公告")){
            ArrayList<NewColumn> arrayList = new ArrayList<>();
            arrayList.add(column);
            setupFragments(arrayList);
        }else{
            setupFragments(columns);
        }
    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        // Tabs are hidden while loading; hideLoading shows them again only when there is more than
        // one page.
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        if (appTheme.themeGray == 1) {
            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            contentInitProgressbar.setIndicatorColor(Color.parseColor(appTheme.themeColor));
        }

    }

    @Override
    public void hideLoading() {
        if(fragments.size()>1){
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        }
        contentInitProgressbar.setVisibility(View.GONE);
    }


    @Override
    public String getTitleText() {
        return columnName;
    }

    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape goes full screen, hiding the bars, toolbar and tabs and disabling swiping.
        // Portrait restores all of these (the tabs only with two or more pages) and reapplies
        // primaryColor to the status bar.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            StatusBarUtils.hideSystemBars(getWindow().getDecorView());//隐藏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);
            vpServiceNews.setSlide(false);
        } else {
            StatusBarUtils.showSystemBars(getWindow().getDecorView());//显示
            StatusBarUtils.setStatusBarColor(this, primaryColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            if (fragments.size() > 1) {
                flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            }
            vpServiceNews.setSlide(true);
        }
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so a back press in landscape only rotates to portrait,
        // and the base handling runs on a later press in portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏模式下按键时，先切换成竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Expects the columns in the order the tabs should appear. A null or empty list still creates
     * an adapter from whatever the lists already hold.
     */
    public final void setupFragments(ArrayList<NewColumn> columns) {
        if (columns != null) {
            if (columns != null && columns.size() > 0) {
                for (NewColumn column : columns) {
                    // Each style check also requires isHide 0, so hidden columns stay out even on
                    // the fallback path, which is not filtered. Columns of any other style get no
                    // page and no tab.
                    if ("新闻".equalsIgnoreCase(column.columnStyle) && column.isHide == 0) {
                        iconUrls.add(column.imgUrl);
                        titles.add(column.columnName);
                        Fragment fragment = new NewsColumnListFragment();//新闻列表页
                        Bundle bdl = new Bundle();
                        bdl.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bdl);
                        fragments.add(fragment);
                    } else if ("政情".equalsIgnoreCase(column.columnStyle) && column.isHide == 0) { //政情
                        iconUrls.add(column.imgUrl);
                        titles.add(column.columnName);
                        Fragment fragment = new HomePoliticalFragment();//政情列表
                        Bundle bdl = new Bundle();
                        // The political fragment gets the id as an int under thisAttID and the
                        // name as theParentColumnName, but not the serialized column.
                        bdl.putInt("thisAttID", column.columnID);
                        bdl.putString("theParentColumnName", column.columnName);
                        fragment.setArguments(bdl);
                        fragments.add(fragment);
                    } else if ("外链".equalsIgnoreCase(column.columnStyle) && column.isHide == 0) {
                        iconUrls.add(column.imgUrl);
                        titles.add(column.columnName);
                        Fragment fragment = new NewsWebViewFragment();//外链
                        Bundle bdl = new Bundle();
                        // The web fragment gets the parent id and name, the column's linkUrl under
                        // URL, and the converted column.
                        bdl.putInt("theParentColumnID", column.columnID);
                        bdl.putString("theParentColumnName", column.columnName);
                        bdl.putString("URL", column.linkUrl);
                        bdl.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bdl);
                        fragments.add(fragment);
                    }
                }
            }
        }
        // The adapter is rebuilt from the full lists, and this activity is registered as a page
        // listener whose callbacks are empty.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles, iconUrls, selectedIcons);
        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Keeps up to two pages on each side of the current one alive, so neighbouring fragments
        // are not recreated while swiping.
        vpServiceNews.setOffscreenPageLimit(2);
        String isIconColor = getResources().getString(R.string.isSubColumnIconColor);
        // In grey mode, a configured isSubColumnIconColor of "0" is passed to the tab strip as
        // "2"; any other value passes unchanged.
        if (appTheme.themeGray == 1 && isIconColor.equals("0")) {
            isIconColor = "2";
        }
        // The tab strip starts on index 0. selectedIcons is passed as is, and nothing in this
        // class adds to it.
        mainSlideLayout.bindViewPager(vpServiceNews, 0, iconUrls, selectedIcons, isIconColor);
        // A single page hides the tab container and uses that page's title as the screen title.
        // With zero pages the title is left unchanged.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            tvHomeTitle.setText(titles.get(0));
        }
    }
}
