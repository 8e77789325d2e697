package com.galvovex.changchunjiazhihui.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.galvovex.changchunjiazhihui.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.changchunjiazhihui.widget.tabSlideLayout.TabSlideLayout;

import com.reader.app.welcome.model.CacheManager;
import app.epaper.data.ResultCallback;
import app.epaper.layout.EpaperFragment;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.mall.MallUrlCallback;
import app.util.ColumnCache;
import app.util.LoginFinishEvent;
import app.util.LoginOutEvent;
import lib.log.Logger2;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {
    public String toolsBarHeaderFlag;
    public FrameLayout tabContainer;
    public int themeColor5;
    public View headerView;
    @Bind(R.id.content_init_progressbar)
    public MaterialProgressBar contentInitProgressbar;
    public ImageView imgNotifyDot;
    public TabSlideLayout tabSlideLayout;
    @Bind(R.id.container)
    public FrameLayout layoutContainer;
    @Bind(2131297143)
    public LinearLayout layoutError;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    @Bind(R.id.toolbar_top_v2)
    public View toolbar_top_v2;
    public int currentIndex = 0;
    public long parentColumnId = 0L;
    public String currentColumnId = "0";
    /**
     * The application context must be a ThemeData, or the cast throws when the activity is
     * created.
     */
    public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
    public boolean transparentHeader = false;
    public boolean isColumnsLoaded = false;
    public HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>(); // 用于侧滑或非侧滑栏目分组显示
    public HashMap<String, TabSlideLayout> slideTabLayouts = new HashMap<>();
    public HashMap<String, View> newsTabViews = new HashMap<>();
    public HashMap<String, View> slideTabViews = new HashMap<>();
    public HashMap<String, EpaperFragment> columnViewHolders = new HashMap<>();
    public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    public HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();
    public boolean hasTipoffOrPoliticsReply = false;
    public String currentColumnKey = "0";

    public NiceTabLayout initNewsNiceTabLayout(String key, int index) {
        NiceTabLayout niceTabLayout;
        // Only one tab bar is shown at a time. Any earlier bar is removed before the new one is
        // added.
        tabContainer.removeAllViews();

        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);//是否显示工具栏头部
        // 判断是否设置二级栏目不同颜色显示
        int isChangeSubColumnColor = Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor));

        View niceTabView;
        if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {//工具栏在顶部 采用2种不同颜色规则
            // Sub-columns (index != 0) get the second background colour only when
            // isChangeSubColumnColor is 1. Index 0 keeps the layout's own colours.
            if (isChangeSubColumnColor == 1 && index != 0) {
                NiceTabLayout.C = 1;
            } else {
                NiceTabLayout.C = 0;
            }

            niceTabView = LayoutInflater.from(context).inflate(R.layout.news_nice_tab_layout_head, null, false);
            niceTabLayout = niceTabView.findViewById(R.id.mainview_column);

            if (isChangeSubColumnColor == 1 && index != 0) {
                niceTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
            }
        } else {
            if (isChangeSubColumnColor == 1 && index != 0) {
                NiceTabLayout.C = 1;
            } else {
                NiceTabLayout.C = 0;
            }

            niceTabView = LayoutInflater.from(context).inflate(R.layout.news_nice_tab_layout, null, false);
            niceTabLayout = niceTabView.findViewById(R.id.mainview_column);

            if (isChangeSubColumnColor == 1 && index != 0) {
                niceTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
            }
        }

        tabContainer.addView(niceTabView);


        // The layout and its root view are cached under key. A repeated key replaces the earlier
        // entries.
        niceTabLayoutMap.put(key, niceTabLayout);
        newsTabViews.put(key, niceTabView);
        return niceTabLayout;
    }



    /**
     * 初始化新闻侧滑栏目
     */
    public TabSlideLayout initNewsTabSlideLayout(String key, int index) {
        tabContainer.removeAllViews();

        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);//是否显示工具栏头部

        View slideTabView = LayoutInflater.from(context).inflate(R.layout.news_slide_tab_layout, null, false);
        tabSlideLayout = slideTabView.findViewById(R.id.main_tab_layout);

        tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));//选中下角圆点


        int bg = 0;
        // A colour resource equal to theme_color marks "follow the theme", so the runtime
        // themeColor5 is used instead of the resource value. The same test is repeated for the
        // text colours below.
        if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setBackgroundColor(transparentHeader ? Color.TRANSPARENT : themeColor5);
            bg = themeColor5;
        } else {
            tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            bg = getResources().getColor(R.color.toolbar_news_bg);
        }
        //头部字体颜色
        if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextUnselectColor(themeColor5);
        } else {
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
        }
        //被选中的字体颜色
        if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextSelectColor(themeColor5);
        } else {
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
        }


        //背景设置透明
        if (transparentHeader) {
            if (!"1".equalsIgnoreCase(toolsBarHeaderFlag)) {
                tabSlideLayout.setBackgroundColor(transparentHeader ? Color.TRANSPARENT : themeColor5);
            }

        }

        // The gray theme wins over the colours chosen above: themeColor5 background with white
        // text in both states.
        if (themeData8.themeGray == 1) {
            tabSlideLayout.setBackgroundColor(themeColor5);
            bg = themeColor5;
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.white));
        }


        // This runs after the gray-theme block, so for index 0 under a top toolbar the second
        // palette overrides the colours set above, with its own gray override of white background
        // and black text. Unlike initNewsNiceTabLayout, the second palette here applies to index
        // 0, not to index != 0.
        if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {//工具栏在顶部 采用2种不同颜色规则
            if ("1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && index == 0) {
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setBackgroundColor(transparentHeader ? Color.TRANSPARENT : themeColor5);
                    bg = themeColor5;
                } else {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    bg = getResources().getColor(R.color.toolbar_news_bg2);
                }

                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextUnselectColor(themeColor5);
                } else {
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));
                }

                if (getResources().getColor(R.color.toolbar_news_selected_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextSelectColor(themeColor5);
                } else {
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg2));
                }

                if (themeData8.themeGray == 1) {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    bg = getResources().getColor(R.color.white);
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.black));
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.black));
                }
            }
        }

        // bg holds the effective background even when the bar is drawn transparent. If it equals
        // the indicator colour the indicator would vanish, so white is used instead, or a fixed
        // light colour when the background is itself white.
        if (bg == getResources().getColor(R.color.toolbar_news_indicator_bg)) {
            if (bg != getResources().getColor(R.color.white)) {
                tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            } else {
                tabSlideLayout.setIndicatorColor(Color.parseColor("#ebe7e3"));
            }

        }
        updateNewsToolbarIcons();

        // Indicator style 0 gets a fixed width of 20.
        if (tabSlideLayout.getIndicatorStyle() == 0) {
            tabSlideLayout.setIndicatorWidth((float) 20);
        }
        tabContainer.addView(slideTabView);


        slideTabLayouts.put(key, tabSlideLayout);
        slideTabViews.put(key, slideTabView);
        return tabSlideLayout;
    }


    public void loadAllColumns() {
        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-loadAllColumns-parentColumnId-" + parentColumnId);

        // The column id is passed as a decimal string, for example 0L becomes "0".
        CacheManager.getInstance().loadColumns("" + parentColumnId, new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // A null or empty result, an unparseable response and an empty column list all end
                // in the error layout, the same as onFailure.
                if (result != null && result.length() > 0) {
                    Logger2.debug("===loadAllColumns.result===", result);

                    ColumnsResponse response = ColumnsResponse.objectFromData(result);

                    if (response != null) {
                        ArrayList<NewColumn> columns = response.columns;

                        if (columns != null && columns.size() > 0) {

                            // A closeApp value of "1" shows the close dialog and skips building
                            // any columns.
                            if ("1".equalsIgnoreCase(response.closeApp)) {
                                showCloseAppDialog();
                                return;
                            }

                            // The shared cache is emptied before refilling, so a reload never
                            // appends duplicates. Only columns with isHide == 0 are added.
                            ColumnCache.getInstance().columns.clear();

                            for (int i = 0; i < response.columns.size(); i++) {
                                NewColumn column = response.columns.get(i);

                                // 栏目隐藏状态如:0->显示,1->隐藏
                                if (column.isHide == 0) {
                                    HomeActivity.countVisibleColumn(HomeActivity.this);
                                    ColumnCache.getInstance().columns.add(column);

                                    // 自动定位栏目
                                    if (!HomeActivity.hasLocatedColumn(HomeActivity.this)
                                            && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                                            && column.columnStyle.equals("定位栏目")) {
                                        // The located index is the column's position in the
                                        // visible list, not in response.columns, because hidden
                                        // columns are skipped.
                                        HomeActivity.setLocatedColumnIndex(HomeActivity.this, ColumnCache.getInstance().columns.size() - 1);
                                        HomeActivity.setHasLocatedColumn(HomeActivity.this, true);
                                    }

                                    // 默认栏目选中
                                    if (!HomeActivity.hasSelectedColumn(HomeActivity.this) && HomeActivity.getVisibleColumnCount(HomeActivity.this) < 5) {
                                        currentIndex = column.defaultSwitchPostion == 1 ? HomeActivity.getVisibleColumnCount(HomeActivity.this) : 0;
                                        HomeActivity.setDefaultColumnIndex(HomeActivity.this, column.defaultSwitchPostion == 1 ? HomeActivity.getVisibleColumnCount(HomeActivity.this) : 0);
                                        HomeActivity.setHasSelectedColumn(HomeActivity.this, column.defaultSwitchPostion == 1 ? true : false);
                                    }
                                }
                            }
                            if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 0) {

                                // currentIndex indexes the visible-column list and must be below
                                // its size.
                                HomeActivity.setCurrentColumn(HomeActivity.this, ColumnCache.getInstance().columns.get(currentIndex));

                                HomeActivity.loadColumnContent(HomeActivity.this, HomeActivity.getCurrentColumn(HomeActivity.this), currentIndex);
                                HomeActivity.initBottomNavigation(HomeActivity.this, ColumnCache.getInstance().columns, currentIndex);

                                //选中了类似定位栏目
                                if (currentIndex != 0) {
                                    HomeActivity.selectBottomTab(HomeActivity.this, currentIndex);
                                    if (!HomeActivity.getCurrentColumn(HomeActivity.this).columnStyle.equalsIgnoreCase("读报") &&
                                            !HomeActivity.getCurrentColumn(HomeActivity.this).columnStyle.equalsIgnoreCase("个人中心")) {
                                        //读报默认是没有顶部栏目的，所以要判断下
                                        //非默认打开读报栏目，才需要在此设置toolbarV2的显示状态
                                        toolbar_top_v2.setVisibility(View.VISIBLE);
                                        headerView.setVisibility(View.GONE);
                                    }
                                }

                            }

                            // A pending selection is applied only after the columns and bottom
                            // navigation exist. A negative value means none is pending.
                            if (HomeActivity.getPendingIndex(HomeActivity.this) >= 0) {
                                HomeActivity.applyPendingSelection(HomeActivity.this);
                            }
                        } else {
                            layoutContainer.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                layoutContainer.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);

                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColor5));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });
    }



    /**
     * The event is sticky, so a subscriber that registers later still receives the last
     * LoginOutEvent on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(LoginOutEvent event) {
        // The drawer switches to the logged-out state for every event, even when isLogins is still
        // true.
        mNavigationDrawerFragment.showLoggedOutState();
        if (!readApp.isLogins) {// 退出登录
            mCache.remove("login"); // 删除缓存数据
            mCache.remove("userphoto.png");// 删除头像

            mNavigationDrawerFragment.showAccount(null);
            hasTipoffOrPoliticsReply = false;
            // The current column holder gets its red dot back only when currentColumnId is "0".
            if (currentColumnId.equals("0")) {
                mNavigationDrawerFragment.setInteraction(null);
                if (columnViewHolders.size() > 0 && columnViewHolders.get(currentColumnKey) != null) {
                    columnViewHolders.get(currentColumnKey).setRedDotVisible(true);
                }
            }
            initBottomNavigationWithRedDot(ColumnCache.getInstance().columns, currentIndex, null);
            if (imgNotifyDot != null) {
                imgNotifyDot.setVisibility(View.GONE);
            }

        }
    }

    public void logoutThirdAccount() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.home_exit_third_login));
        String btnnames = getString(R.string.base_sure);
        builder.positiveText(btnnames);
        builder.positiveColor(themeColor5);
        String bntnamesss = getString(R.string.base_cancle);
        builder.negativeText(bntnamesss);
        builder.negativeColor(themeColor5);

        // The third-party flag and cached login are cleared, and a LoginFinishEvent is sent,
        // before the general logout flag is changed.
        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                readApp.isLoginOthers = false;
                mCache.remove("login"); // 删除缓存数据
                EventBus.getDefault().c(new LoginFinishEvent(true));

                // isLogins has to be false before the LoginOutEvent goes to the event bus, because
                // loginout clears the cached login, account and red dots only while isLogins is
                // false.
                readApp.isLogins = false;
                EventBus.getDefault().c(new LoginOutEvent("LoginOut"));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }


}
