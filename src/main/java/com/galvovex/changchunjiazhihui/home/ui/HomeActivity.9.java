package com.galvovex.changchunjiazhihui.home.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.tencent.smtt.sdk.WebView;
import app.util.AppEvents;
import app.util.ColumnCache;
import app.util.UserAgentHelper;
import app.mall.MallUrlCallback;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.feedback.upload.LocationPresenter;
import app.common.CityUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import app.common.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {

    @Bind(R.id.layout_toolbar_container)
    public LinearLayout layout_toolbar_container;
    @Bind(R.id.toolbar_top_v2)
    public View toolbar_top_v2;

    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;

    @Bind(R.id.ll_home_bottom_navigation_bottom)
    public LinearLayout llHomeBottomNavigationBottom;

    @Bind(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;

    public TextView titleTextView;
    public LocationPresenter pageTracker;
    public int themeColor5;
    public int extraIntValue;

    public FragmentManager fragmentManager;
    public NewColumn currentColumn;
    public ArrayList<ImageView> bottomIconViews = new ArrayList<ImageView>();  // bottomNavigation 的 icon Views
    public ArrayList<TextView> bottomTitleViews = new ArrayList<TextView>();    // bottomNavigation 的 title Views
    public String currentColumnId = "0";
    public String secondTabType = "1";
    public String myColumnName = "我的";
    public boolean hasMineTab = false;

    public NavigationDrawerFragment mNavigationDrawerFragment;
    public String selectedHeadImg = null;
    public String ucTabUncheckIcon = null;
    public ConfigResponse config = new ConfigResponse();
    public ActionBar actionBar;
    public String toolsBarHeaderFlag;
    public boolean hasPendingLogin = false;
    public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
    public ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    /**
     * This stays false until the column list has been loaded.
     */
    public boolean isColumnsLoaded = false;

    public HashMap<String, View> newsTabViews = new HashMap<String, View>();
    public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<String, HomeServiceFragment>();

    public HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<String, HomePoliticalFragment>();

    @Override
    public void initViews() {
        readApp.isExistsHome = true;
        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);
        if (config != null) {
            // An empty ucTabisShow is treated as "0".
            currentColumnId = config.getUcTabisShow();
            if (currentColumnId != null && "".equals(currentColumnId)) {
                currentColumnId = "0";
            }
            // Only "1" keeps a tab position in secondTabType. Any other value clears it to null.
            if ("1".equals(currentColumnId)) {
                secondTabType = config.getUcTabPosition();
            } else {
                secondTabType = null;
            }
            myColumnName = config.getUcTabString();
            selectedHeadImg = config.getUcTabIcon();
            ucTabUncheckIcon = config.ucTabUncheckIcon;
            // This is true only when ucTabOut is exactly "1". A null value gives false.
            hasMineTab = config.ucTabOut != null && config.ucTabOut.equals("1");
        }

        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);
        hasPendingLogin = getResources().getBoolean(R.bool.tab_search_left);
        // The header is initialised for tab 0, which is the first tab shown.
        initHeaderUI(toolsBarHeaderFlag, 0);

        customGridviewAbove.setDragGridViewItemClickListener(this);
        
        titleTextView.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        // The drawer fragment comes from the layout by id. setUp receives currentColumnId, so that
        // value must be settled before this call.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.setUp(
                HomeActivity.this,
                mToolbar,
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout),
                currentColumnId);
        // Gray mode also covers the drawer's login header background.
        if (themeData8.themeGray == 1) {
            ViewUtils.applyGray(mNavigationDrawerFragment.loginHeadLeftBg);
        }
    }

    /**
     * The presenter is created on the first call and reused after that. The index is sent as text,
     * for example 2 becomes "2".
     */
    public final void trackTab(int index) {
        if (pageTracker == null) {
            pageTracker = new LocationPresenter(this);
        }
        pageTracker.loadSunColumns("" + index);
    }

    public final void updateBottomTabs(final int selectedIndex) {
        // The header is requested ("1") only for tab 0 and only when the header flag is "1". For
        // example, index 0 with flag "1" gives "1", and index 2 gives "0".
        initHeaderUI((selectedIndex == 0 && "1".equalsIgnoreCase(toolsBarHeaderFlag)) ? "1" : "0", selectedIndex);
        if (actionBar != null) {
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle) ||
                    "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle)) {
                actionBar.i();
            } else {
                actionBar.m();
            }
        }
        // 读报 and 个人中心 columns hide the toolbar container. Of these, only 读报 can show
        // toolbar_top_v2, and it does so only when currentColumnId is not "0" and
        // isShowToolsBarHeader is not "1".
        if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle) || "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle)) {
            layout_toolbar_container.setVisibility(View.GONE);
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle)) {
                if (currentColumnId.equalsIgnoreCase("0")) {//默认不显示
                    toolbar_top_v2.setVisibility(View.GONE);
                } else if (mContext.getResources().getString(R.string.isShowToolsBarHeader).equalsIgnoreCase("1") && "读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle)) {
                    toolbar_top_v2.setVisibility(View.GONE);
                } else {
                    toolbar_top_v2.setVisibility(View.VISIBLE);
                }
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }

        } else {
            layout_toolbar_container.setVisibility(View.VISIBLE);
            toolbar_top_v2.setVisibility(View.GONE);
        }
        // At most five tabs are drawn. With 7 columns, only indexes 0 to 4 get icons and colors;
        // with 3 columns, all 3 do. bottomIconViews, bottomTitleViews and the bar's children need
        // at least this many entries.
        int showCount = (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() <= 5) ? ColumnCache.getInstance().columns.size() : 5;
        if (llHomeBottomNavigationBottom != null) {
            for (int i = 0; i < showCount; i++) {
                // With news_tab_style 1, a non-personal-center tab uses imgUrl when selected and
                // imgUrlUncheck otherwise. A blank URL falls back to bottom_new_normal.
                if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) {
                    String iconUrl = "";
                    String iconEnteredUrl = "";
                    if (selectedIndex == i) {
                        iconEnteredUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                    } else {
                        iconUrl = getResources().getInteger(R.integer.news_tab_style) == 1 ? ColumnCache.getInstance().columns.get(i).imgUrlUncheck : ColumnCache.getInstance().columns.get(i).imgUrl;
                    }
                    //设置擦图
                    if (selectedIndex == i) {
                        // The loop index is copied into a final local because the anonymous
                        // callback cannot capture i, which changes on every pass.
                        final int position = i;
                        Glide.e(mContext)
                                .a(StringUtils2.isBlank(iconEnteredUrl) ? R.drawable.bottom_new_normal : iconEnteredUrl)
                                .b(bottomIconViews.get(i).getDrawable())
                                .a(e.f.a.j.k.h_2.d)
                                .b(new e.f.a.n.h.g_2<Drawable>() {
                                    @Override
                                    public void a(Drawable drawable, e.f.a.n.i.b<? super Drawable> transition) {
                                        // The gray treatment runs after each new drawable is set,
                                        // so a loaded icon also follows themeGray == 1.
                                        bottomIconViews.get(position).setImageDrawable(drawable);
                                        if (themeData8.themeGray == 1) {
                                            ViewUtils.applyGray(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    } else {
                        final int position = i;
                        Glide.e(mContext)
                                .a(StringUtils2.isBlank(iconUrl) ? R.drawable.bottom_new_normal : iconUrl)
                                .b(bottomIconViews.get(i).getDrawable())
                                .a(e.f.a.j.k.h_2.d)
                                .b(new e.f.a.n.h.g_2<Drawable>() {
                                    @Override
                                    public void a(Drawable drawable, e.f.a.n.i.b<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(drawable);
                                        if (themeData8.themeGray == 1) {
                                            ViewUtils.applyGray(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    }
                } else {
                    String iconUrl;
                    String iconEnteredUrl;
                    // A 个人中心 tab takes its icons from the config: selectedHeadImg when selected
                    // and ucTabUncheckIcon otherwise. Other columns use imgUrl in both states.
                    if ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) {
                        iconUrl = selectedHeadImg;
                        iconEnteredUrl = ucTabUncheckIcon;
                    } else {
                        iconUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                        iconEnteredUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                    }

                    //设置擦图
                    if (selectedIndex == i) {
                        final int position = i;
                        Glide.e(mContext)
                                .a(StringUtils2.isBlank(iconUrl) ? ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle) ?
                                        (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : iconUrl)
                                .b(bottomIconViews.get(i).getDrawable())
                                .a(e.f.a.j.k.h_2.d)
                                .b(new e.f.a.n.h.g_2<Drawable>() {
                                    @Override
                                    public void a(Drawable drawable, e.f.a.n.i.b<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(drawable);
                                        if (themeData8.themeGray == 1) {
                                            ViewUtils.applyGray(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    } else {
                        final int position = i;
                        Glide.e(mContext)
                                .a(StringUtils2.isBlank(iconEnteredUrl) ? ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle) ?
                                        (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal) : R.drawable.bottom_new_normal) : iconEnteredUrl)
                                .b(bottomIconViews.get(i).getDrawable())
                                .a(e.f.a.j.k.h_2.d)
                                .b(new e.f.a.n.h.g_2<Drawable>() {
                                    @Override
                                    public void a(Drawable drawable, e.f.a.n.i.b<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(drawable);
                                        if (themeData8.themeGray == 1) {
                                            ViewUtils.applyGray(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    }
                }

                // The selected title takes themeColor5, and the others take bottom_bar_text.
                bottomTitleViews.get(i).setTextColor(
                        selectedIndex == i ? themeColor5 : getResources().getColor(R.color.bottom_bar_text));

                // Reselecting the tab stored in lastCurrIndex leaves the selected state alone when
                // currentColumn is a 电视, 广播 or 视频 column. Every other case marks only child i ==
                // selectedIndex as selected.
                if (selectedIndex == lastCurrIndex) {
                    if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                        llHomeBottomNavigationBottom.getChildAt(i).setSelected(selectedIndex == i);
                    }
                } else {
                    llHomeBottomNavigationBottom.getChildAt(i).setSelected(selectedIndex == i);
                }
            }
        }
    }

    /**
     * This is a sticky subscription, so an event posted before this activity registered is still
     * delivered, on the main thread. A blank URL or a missing webView leaves the event untouched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(AppEvents.HomeMallUrlEvent homeMallUrlEvent) {
        if (!StringUtils2.isBlank(homeMallUrlEvent.url) && webView != null) {
            // The page is loaded with referer headers built from the URL the webView currently
            // shows.
            webView.loadUrl(homeMallUrlEvent.url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            i.b.a.c_2.d().e(homeMallUrlEvent);
        }
    }


    public boolean popShown = false;
    /**
     * -1 marks these indexes as unset.
     */
    public int autoLocationColumnIndex = -1;
    public boolean autoCheckLocation = false;
    public int pendingColumnIndex = -1;
    public WebView webView;
    /**
     * -1 means no tab was shown before, so the first update never takes the reselect branch.
     */
    public int lastCurrIndex = -1;

    /**
     * Picks a home column from the located district and city. Columns are tried in list order, and
     * for each one the district is checked before the city, so the first column that matches wins.
     * When nothing matches, the first column is used. columnBeans must be non-null before the loop
     * runs.
     */
    public final void updateColumnByLocation() {
        String district = CityUtils.getDistrict();
        String city = CityUtils.getCity();
        Logger2.log("homelocation", "获取定位后的城市：" + city);
        Logger2.log("homelocation", "获取定位后的城市-区：" + district);
        for (int i = 0; i < columnBeans.size(); i++) {
            ColumnClassifyResponse.ColumnsBean columnsBean = columnBeans.get(i);
            // 栏目名超过两个字时去掉最后一个字再匹配
            String keyword = columnsBean.getColumnName().length() > 2 ? columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1) : columnsBean.getColumnName();
            if (district.contains(keyword)) {
                // 当前已经是该栏目
                if (district.contains(currentColumn.columnName)) {
                    return;
                }
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                return;
            }
            if (city.contains(keyword)) {
                // 当前已经是该栏目
                if (city.contains(currentColumn.columnName)) {
                    return;
                }
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                return;
            }
        }
        Logger2.log("homelocation", "获取定位后的城市没有该栏目");
        // This is the fallback when no column matched the district or the city. An empty list
        // leaves the home column unchanged.
        if (columnBeans != null && columnBeans.size() > 0) {
            updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)));
        }
    }
}
