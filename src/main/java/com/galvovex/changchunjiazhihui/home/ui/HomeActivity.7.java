package com.galvovex.changchunjiazhihui.home.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;

import c.k.a.e_2;
import c.k.a.j_2;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import app.mall.MallUrlCallback;
import app.util.ActionLogger;
import app.util.ColumnCache;
import app.util.events.ColumnVisibleEvent;
import app.util.LoginSuccessEvent;
import app.home.listener.NavigationListener;
import app.home.listener.DrawerListener;
import app.common.BitmapUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.epaper.layout.EpaperFragment;
import app.news.columnlist.NewsColumnListFragment;
import subscribe.fragment.SubscribeFragment;
import lib.log.Logger2;

import i.b.a.c_2;
import java.util.HashMap;

/**
 * 项目的主页面
 *
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener , NavigationListener, DrawerListener {

    //Toolbar
    @Bind(R.id.home_top_tb)
    public Toolbar homeToolbar;
    public int statusBarHeight = 0;// 状态栏的高度
    public ImageView ivSearchIcon;


    public NewColumn currentColumn;// 地方栏目
    public ImageView backIcon, leftMenuIcon;
    public ImageView customColumnButton;
    public boolean isDayMode = false;
    /**
     * The field initializer casts the application context, so the application object must
     * implement ThemeData, or creating the activity throws ClassCastException.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    public Drawable toolbarBackground = null;
    public HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
    public HashMap<String, EpaperFragment> columnViewHolders = new HashMap<>();
    public HashMap<String, NewsColumnListFragment> cardFragments = new HashMap<>();
    public HashMap<String, QuaneRioPlusColumnListFragment> quaneRioPlusFragments = new HashMap<>();
    public HashMap<String, TopicPlusColumnListFragment> topicListFragments = new HashMap<>();
    public HashMap<String, SubscribeFragment> specialFragments = new HashMap<>();
    public HashMap<String, NewsColumnListFragment> gridFragments = new HashMap<>();
    public HashMap<String, TopicPlusColumnDetailFragment> topicPlusDetailFragments = new HashMap<>();

    public boolean autoLocate = false;

    public int currentIndex = 0;// 当前下标
    public int themeColor5, iconColor;

    public boolean hasPendingLogin = false;
    public String currentColumnKey = "0";
    public String currentColumnId = "0";
    public String toolsBarHeaderFlag;

    /**
     * Exactly one of the two icons is visible after each call.
     */
    public void setYouZanWebViewBack(boolean isBack) {
        if (isBack) {
            leftMenuIcon.setVisibility(View.GONE);
            backIcon.setVisibility(View.VISIBLE);
        } else {
            leftMenuIcon.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_activity_title);
    }

    /**
     * 修改用户地理位置
     */
    public void updateHomeLocationData(NewColumn currentLocationBean) {
        // A null currentLocationBean only fails at the id assignment below, after this flag,
        // currentColumn and the old fragment's entry have already changed.
        autoLocate = true;
        this.currentColumn = currentLocationBean;
        NewsViewPagerFragment localFragment = null;

        //删除地方栏目fragment
        j_2 fragmentTransaction = fragmentManager.a();
        // Fragment maps are keyed by the column id as a string ("" + id, so id 42 becomes "42");
        // every lookup and removal must build the key the same way.
        localFragment = newsPagerFragments.get("" + ReaderApplication.homeCurrentLocationId);
        if (localFragment != null && localFragment.I()) {
            fragmentTransaction.d(localFragment);
            localFragment.S();
        }

        // The entry is removed even when the fragment was not handed to the transaction above;
        // removing an absent key leaves the map unchanged.
        newsPagerFragments.remove("" + ReaderApplication.homeCurrentLocationId);

        fragmentTransaction.b();

        // The old id is overwritten only here, after the lookup and removal above have used it;
        // moving this line earlier would leave the previous location's fragment in the map.
        ReaderApplication.homeCurrentLocationId = currentLocationBean.columnID;//地方栏目的id

        // Theme images are cached for the new location id, so this must follow the id update.
        cacheThemeImages(ReaderApplication.homeCurrentLocationId);

    }


    public final void updateToolbarBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // A resource color equal to theme_color means the runtime theme color applies, so
        // themeColor5 is used instead of the literal resource value. The same comparison is
        // repeated for every color resource below.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            shapeDrawable.getPaint().setColor(themeColor5);
        } else {
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
        }

        // The steps below each overwrite the paint color, so the last matching rule wins: base
        // color, then the first-tab header color, then gray mode, then the immersive status color.
        if (currentIndex == 0 && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                shapeDrawable.getPaint().setColor(themeColor5);
            } else {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
            }
        }

        //灰度模式
        if (themeData.themeGray == 1) {
            shapeDrawable.getPaint().setColor(themeColor5);
        }

        if ((isDayMode) || (!StringUtils2.isEmpty(themeData.themTopBg))) {
            // The immersive branch needs day mode or a theme top background, a tab other than the
            // first, and header flag "1"; a null flag never matches.
            if (currentIndex > 0 && "1".equalsIgnoreCase(toolsBarHeaderFlag)) {
                // 沉浸式状态栏
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                    int color = getResources().getColor(R.color.toolbar_status_color);
                    if (color == getResources().getColor(R.color.theme_color)) {
                        color = themeColor5;
                    }

                    //灰度模式
                    if (themeData.themeGray == 1) {
                        color = themeColor5;
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }

                    // 当系统版本为6.0以上时，修改状态栏字体颜色
                    if (color == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // setSystemUiVisibility replaces the whole flag set, so here the flags are
                        // light status bar text plus layout fullscreen, without LAYOUT_STABLE.
                        // Light text is chosen only when the resolved bar color is exactly white,
                        // on API 23 and up.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    shapeDrawable.getPaint().setColor(color);
                }
            }
        }

        // The layer drawable holds the single shape layer.
        Drawable[] drawables = {shapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        //noinspection deprecation
        homeToolbar.setBackgroundDrawable(layerDrawable);

        // The height is 46dp plus statusBarHeight, so the toolbar keeps 46dp of content under a
        // status bar it draws behind. With statusBarHeight at 0 it is plain 46dp.
        ViewUtils.setHeight(homeToolbar, ViewUtils.dpToPx(this, 46.0F) + statusBarHeight);
    }


    public static String getCurrentColumnId(HomeActivity activity) {
        return activity.currentColumnId;
    }

    public static Drawable setToolbarBackground(HomeActivity activity, Drawable toolbarBackground) {
        activity.toolbarBackground = toolbarBackground;
        return activity.toolbarBackground;
    }

    public static boolean setStatusBarAdjusted(HomeActivity activity, boolean isStatusBarAdjusted) {
        activity.hasPendingColumn = isStatusBarAdjusted;
        return activity.hasPendingColumn;
    }

    public static void selectTab(HomeActivity activity, int index) {
        activity.updateBottomTabs(index);
    }

    public static boolean setPendingRefresh(HomeActivity activity, boolean isPendingRefresh) {
        activity.isPopShown = isPendingRefresh;
        return activity.isPopShown;
    }

    public static Context getHostContext(HomeActivity activity) {
        return activity.mContext;
    }

    public static Context getHomeContext(HomeActivity activity) {
        return activity.mContext;
    }

    public static boolean hasPendingLogin(HomeActivity activity) {
        return activity.hasPendingLogin;
    }

    public e_2 fragmentManager;
    public boolean isPopShown = false;
    public Account account = null;

    /**
     * 设置新闻头部栏目定制和搜索按钮的背景和图标颜色
     */
    public final void updateNewsToolbarIcons() {
        // Nothing here runs unless toolsBarHeaderFlag is "1" (case-insensitive); a null flag
        // leaves both icons untouched.
        if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {

            if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
                customColumnButton.setBackgroundColor(themeColor5);
                ivSearchIcon.setBackgroundColor(themeColor5);
            } else {
                customColumnButton.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                ivSearchIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            }


            // Both icons are re-tinted with iconColor from fresh drawables each time, so repeated
            // calls do not stack tints.
            Drawable drawable = getResources().getDrawable(R.drawable.custom_column);
            Drawable wrapDrawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(iconColor));
            customColumnButton.setImageDrawable(wrapDrawable);

            drawable = getResources().getDrawable(R.drawable.ic_news_home_search);
            wrapDrawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(iconColor));
            ivSearchIcon.setImageDrawable(wrapDrawable);

            // 灰度模式
            if (themeData.themeGray == 1) {

                customColumnButton.setBackgroundColor(themeColor5);
                ivSearchIcon.setBackgroundColor(themeColor5);

                drawable = getResources().getDrawable(R.drawable.custom_column);
                wrapDrawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(iconColor));
                customColumnButton.setImageDrawable(wrapDrawable);

                drawable = getResources().getDrawable(R.drawable.ic_news_home_search);
                wrapDrawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(iconColor));
                ivSearchIcon.setImageDrawable(wrapDrawable);
            }

            // 换一套颜色
            if ("1".equalsIgnoreCase(toolsBarHeaderFlag) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && currentIndex == 0) {

                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {

                    customColumnButton.setBackgroundColor(themeColor5);
                    ivSearchIcon.setBackgroundColor(themeColor5);
                } else {
                    customColumnButton.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    ivSearchIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                }


                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    Drawable drawable001 = getResources().getDrawable(R.drawable.custom_column);
                    Drawable wrapDrawable001 = BitmapUtils.tintDrawableWithStateList(drawable001, ColorStateList.valueOf(themeColor5));
                    customColumnButton.setImageDrawable(wrapDrawable001);


                    Drawable drawable002 = getResources().getDrawable(R.drawable.ic_news_home_search);
                    Drawable wrapDrawable002 = BitmapUtils.tintDrawableWithStateList(drawable002, ColorStateList.valueOf(themeColor5));
                    ivSearchIcon.setImageDrawable(wrapDrawable002);

                } else {
                    Drawable drawable001 = getResources().getDrawable(R.drawable.custom_column);
                    Drawable wrapDrawable001 = BitmapUtils.tintDrawableWithStateList(drawable001, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2)));
                    customColumnButton.setImageDrawable(wrapDrawable001);

                    Drawable drawable002 = getResources().getDrawable(R.drawable.ic_news_home_search);
                    Drawable wrapDrawable002 = BitmapUtils.tintDrawableWithStateList(drawable002, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2)));
                    ivSearchIcon.setImageDrawable(wrapDrawable002);
                }


                // 灰度模式
                if (themeData.themeGray == 1) {

                    customColumnButton.setBackgroundColor(getResources().getColor(R.color.white));
                    ivSearchIcon.setBackgroundColor(getResources().getColor(R.color.white));

                    Drawable drawable001 = getResources().getDrawable(R.drawable.custom_column);
                    Drawable wrapDrawable001 = BitmapUtils.tintDrawableWithStateList(drawable001, ColorStateList.valueOf(themeColor5));
                    customColumnButton.setImageDrawable(wrapDrawable001);


                    Drawable drawable002 = getResources().getDrawable(R.drawable.ic_news_home_search);
                    Drawable wrapDrawable002 = BitmapUtils.tintDrawableWithStateList(drawable002, ColorStateList.valueOf(themeColor5));
                    ivSearchIcon.setImageDrawable(wrapDrawable002);
                }
            }
        }
    }


    @Override
    public void updateStatusBarColor() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        if (color == getResources().getColor(R.color.theme_color)) {
            color = themeColor5;
        }
        // 当系统版本为6.0以上时，修改状态栏字体颜色
        if (color == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This sets only the light status bar flag, clearing any layout flags set earlier on
            // the decor view.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (themeData.themeGray == 1) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//16以下没有这个
                // In gray mode this call replaces the light status bar flag set above, so dark
                // icons are not kept, and the color is forced to themeColor5.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColor5;
        }

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        StatusBarUtils.applyDrawerStatusBar(this, drawerLayout, color, 0);
    }

    public final void updateStatusBarColor2() {

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and setStatusBarColor need API 21; below that this
        // method changes nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            int color = getResources().getColor(R.color.toolbar_status_color);

            if (color == getResources().getColor(R.color.theme_color)) {
                color = themeColor5;
            }

            //灰度模式
            if (themeData.themeGray == 1) {
                color = themeColor5;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            if ((isDayMode) || (!StringUtils2.isEmpty(themeData.themTopBg))) {
                // In day mode or with a theme top background, the status bar is made transparent,
                // whatever color was resolved above.
                color = getResources().getColor(R.color.transparent);
            }

            // 当系统版本为6.0以上时，修改状态栏字体颜色
            if (color == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            window.setStatusBarColor(color);
        }
    }

    // 刷新所有可见的新闻列表和数字报栏目
    public final void resumeVisibleFragments() {
        // Every cached column is checked and the loop never stops early, so more than one column
        // can be refreshed. For each column the pager is checked before the card and then the
        // e-paper fragment, so a column with a pager never reaches the other two branches.
        for (NewColumn column : ColumnCache.getInstance().columns) {

            NewsViewPagerFragment viewPagerFragment = newsPagerFragments.get("" + column.columnID);
            NewsColumnListFragment fragment = cardFragments.get("" + column.columnID);

            EpaperFragment epaperFragment = columnViewHolders.get("" + column.columnID);
            if (viewPagerFragment != null && viewPagerFragment.Q()) {
                // Only the pager's current child is considered; other pages of the same pager are
                // left alone.
                Fragment cardFragment = viewPagerFragment.getCurrentFragment();

                if (cardFragment instanceof NewsColumnListFragment && cardFragment.I() && cardFragment.Q()) {

                    Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-0-" + column.columnName + ",isVisible:" + viewPagerFragment.Q());
                    ((NewsColumnListFragment) cardFragment).refreshIfStale();
                } else if (cardFragment instanceof EpaperFragment && cardFragment.I() && cardFragment.Q()) {
                    ((EpaperFragment) cardFragment).refreshLayoutFragment(true);
                }
            } else if (fragment != null && fragment.Q()) {
                Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.Q());
                fragment.refreshIfStale();
            } else if (epaperFragment != null && epaperFragment.I() && epaperFragment.Q()) {

                Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.Q());
                epaperFragment.refreshLayoutFragment(true);
            }


        }
    }

    // 为第一个可见的栏目发送可见事件
    public final void postVisibleColumnEvent() {

        // At most one event is handed on: the loop breaks at the first column that matches.
        for (NewColumn column : ColumnCache.getInstance().columns) {

            NewsViewPagerFragment viewPagerFragment = newsPagerFragments.get("" + column.columnID);
            NewsColumnListFragment fragment = cardFragments.get("" + column.columnID);
            QuaneRioPlusColumnListFragment fragment2 = quaneRioPlusFragments.get("" + column.columnID);
            TopicPlusColumnListFragment fragment3 = topicListFragments.get("" + column.columnID);
            TopicPlusColumnDetailFragment fragment4 = topicPlusDetailFragments.get("" + column.columnID);
            SubscribeFragment subscribeFragment = specialFragments.get("" + column.columnID);
            NewsColumnListFragment gridColumnFragment = gridFragments.get("" + column.columnID);

            if (viewPagerFragment != null && viewPagerFragment.Q()) {
                // If the pager's current child matches none of the types below, no break happens
                // and the loop moves on to the next column.
                Fragment cardFragment = viewPagerFragment.getCurrentFragment();
                if (cardFragment instanceof NewsColumnListFragment && cardFragment.I() && cardFragment.Q()) {
                    Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-0-" + column.columnName + ",isVisible:" + viewPagerFragment.Q());
                    NewsColumnListFragment fragmentListFragment = (NewsColumnListFragment) cardFragment;
                    // Columns of style "本地" also carry the child column id in the event, and
                    // childColumn must then be non-null.
                    if ("本地".equalsIgnoreCase(fragmentListFragment.column.columnStyle)) {
                        c_2.d().c(new ColumnVisibleEvent(true, "" + fragmentListFragment.column.columnId, "" + fragmentListFragment.childColumn.columnId));
                    } else {
                        c_2.d().c(new ColumnVisibleEvent(true, "" + fragmentListFragment.column.columnId));
                    }
                    break;
                } else if (cardFragment instanceof QuaneRioPlusColumnListFragment && cardFragment.I() && cardFragment.Q()) {
                    Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-1-" + column.columnName + ",isVisible:" + viewPagerFragment.Q());
                    c_2.d().c(new ColumnVisibleEvent(true, "" + ((QuaneRioPlusColumnListFragment) cardFragment).column.columnId));
                    break;
                } else if (cardFragment instanceof TopicPlusColumnListFragment && cardFragment.I() && cardFragment.Q()) {
                    Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-2-" + column.columnName + ",isVisible:" + viewPagerFragment.Q());
                    c_2.d().c(new ColumnVisibleEvent(true, "" + ((TopicPlusColumnListFragment) cardFragment).column.columnId));
                    break;
                } else if (cardFragment instanceof TopicPlusColumnDetailFragment && cardFragment.I() && cardFragment.Q()) {
                    c_2.d().c(new ColumnVisibleEvent(true, "" + ((TopicPlusColumnDetailFragment) cardFragment).currentColumn.columnId));
                    break;
                } else if (cardFragment instanceof TopicPlusColumnDetailRvFragment && cardFragment.I() && cardFragment.Q()) {
                    c_2.d().c(new ColumnVisibleEvent(true, "" + ((TopicPlusColumnDetailRvFragment) cardFragment).currentColumn.columnId));
                    break;
                } else if (cardFragment instanceof SubscribeFragment && cardFragment.I() && cardFragment.Q()) {
                    c_2.d().c(new ColumnVisibleEvent(true, "" + ((SubscribeFragment) cardFragment).getColumn().columnId));
                    break;
                }
            } else if (fragment != null && fragment.Q()) {
                Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.Q());
                c_2.d().c(new ColumnVisibleEvent(true, "" + fragment.column.columnId));
                break;
            } else if (fragment2 != null && fragment2.Q()) {
                Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-2-" + column.columnName + ",isVisible:" + fragment2.Q());
                c_2.d().c(new ColumnVisibleEvent(true, "" + fragment2.column.columnId));
                break;
            } else if (fragment3 != null && fragment3.Q()) {
                Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-onResume-3-" + column.columnName + ",isVisible:" + fragment3.Q());
                c_2.d().c(new ColumnVisibleEvent(true, "" + fragment3.column.columnId));
                break;
            } else if (fragment4 != null && fragment4.Q()) {
                c_2.d().c(new ColumnVisibleEvent(true, "" + fragment4.currentColumn.columnId));
                break;
            } else if (subscribeFragment != null && subscribeFragment.Q()) {
                c_2.d().c(new ColumnVisibleEvent(true, "" + subscribeFragment.getColumn().columnId));
                break;
            } else if (gridColumnFragment != null && gridColumnFragment.Q() && gridColumnFragment.childColumn != null) {
                c_2.d().c(new ColumnVisibleEvent(true, "" + gridColumnFragment.column.columnId, "" + gridColumnFragment.childColumn.columnId));
                break;
            }
        }
    }

    public final void handleLoginState() {
        account = getAccountInfo();

        // Login counts only for a non-null account that reports success and has a non-empty
        // nickname; anything else takes the else branch.
        if (account != null && account.isSuccess() && !StringUtils2.isEmpty(account.getNickName())) {
            readApp.isLogins = true;
            if (account.isIsThirdPartyLogin()) {
                // isLoginOthers is only ever set to true here and is not reset when the login is
                // not third-party.
                readApp.isLoginOthers = true;
            }

            if (ReaderApplication.getInstace().isLogins && account != null) {
                Logger2.log(BaseAppCompatActivity.LOG_TAG, BaseAppCompatActivity.LOG_TAG + "-JifenBehaviorService-login");
                ActionLogger.getInstance().log("2", account.getUid() + "");
            }

            // 登录成功
            c_2.d().c(new LoginSuccessEvent(account));
        } else {
            readApp.isLogins = false;
            //登陆失败删除登陆信息
            mCache.remove("login");
        }
    }

    public boolean hasPendingColumn = false;
}
