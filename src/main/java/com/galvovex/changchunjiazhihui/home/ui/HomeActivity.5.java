package com.galvovex.changchunjiazhihui.home.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.activity.HelpActivity;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.model.HomeWxResponse;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.search.ui.SearchNewsActivity;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.ui.SplashActivity;

import app.analytics.NewsAnalytics;
import app.common.DensityUtils;
import app.feedback.upload.WxSubMsgPresenter;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.log.LogBuffer;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.mall.MallUrlCallback;
import app.notification.NotificationUtils;
import app.cache.AppConfigManager;
import app.share.AppConfig;
import app.reader.main.ui.click.ClickUtils;
import app.usercenter.YouzanFragment;
import app.util.ActionLogger;
import app.util.ColumnCache;
import app.util.LoginSuccessEvent;
import app.util.event.TitleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {

    public static boolean isMagicWindowCome = false;

    // 当前页面所在位置
    public int currentIndex = 0;

    // 用于判定手机状态栏高度
    public int statusBarHeight = 0;
    public boolean isFirstWindowFocus = true;
    public boolean isColumnsLoaded = false;
    public HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<String, HomeWebViewFragment>();
    public HashMap<String, YouzanFragment> subFragments = new HashMap<>();
    public ImageView leftSearchIcon;
    public TextView titleTextView;
    public View columnMaskView;
    public WxSubMsgPresenter homeDataManager;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    public HomeWxResponse.WxListEntity wxActivityEntry;
    public boolean isHomeShowing = false;
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    public LinearLayout llHomeBottomNavigationBottom;
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;

    @Override
    @OnClick({R.id.btn_error_retry, 2131296983, 2131297013})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.logo_left_search_tv:
            case R.id.logo_left_search_ser_iv://搜索框
            case R.id.rl_left_navagation_search:
            case R.id.logo_left_search_lay:
            case R.id.img_news_subcribe_nice_search:
                // Every search entry opens SearchNewsActivity with columnId "0".
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.setClass(context, SearchNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.img_news_home_search://搜索按钮
                // A search_to_scan_state of 0 opens search; any other value opens the scanner.
                if (getResources().getInteger(R.integer.search_to_scan_state) == 0) {
                    startActivity(new Intent(context, SearchNewsActivity.class).putExtra("columnId", "0"));
                } else {
                    startActivity(new Intent(context, ScanActivity.class));
                }
                break;

            case R.id.img_news_subcribe_nice_tab://订阅
                // Nothing happens when there is no current news pager fragment. Otherwise an open
                // column panel is closed with the mask shown, and a closed one is opened with the
                // mask hidden.
                if (getCurrentNewsViewPagerFragment() != null) {
                    getCurrentNewsViewPagerFragment().initCustomColumns();
                    getCurrentNewsViewPagerFragment().resetCustomColumnState();
                    if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.VISIBLE);
                        }
                        setCustomColumnLayoutHideShow(false);
                    } else {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.GONE);
                        }
                        setCustomColumnLayoutHideShow(true);
                    }
                }
                break;

            case R.id.img_news_subcribe://订阅
                if (getCurrentNewsViewPagerFragment() != null) {
                    getCurrentNewsViewPagerFragment().initCustomColumns();
                    getCurrentNewsViewPagerFragment().resetCustomColumnState();
                    if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.VISIBLE);
                        }
                        setCustomColumnLayoutHideShow(false);
                    } else {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.GONE);
                        }
                        setCustomColumnLayoutHideShow(true);
                    }
                }
                break;
            case R.id.btn_error_retry://重新加载栏目
                loadAllColumns();
                break;
            case R.id.rl_left_navagation_menu://左侧滑呼出按钮
                // While the column panel is open, the menu button closes it instead of opening the
                // drawer.
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().resetCustomColumnState();
                    }
                    if (columnMaskView != null) {
                        columnMaskView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!mNavigationDrawerFragment.isDrawerOpen()) {
                        mNavigationDrawerFragment.openDrawer();
                        AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                    }
                }
                break;

            case R.id.img_score_rank://积分排行
                // Repeated fast taps are ignored so the page is not launched twice.
                if (ClickUtils.isFastClick()) return;
                Intent intent2 = new Intent();
                if (readApp.isLogins && getAccountInfo() != null) {
                    Bundle bundle = new Bundle();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // For uid 42 this gives base + "/myScore?uid=42&sid=" followed by the post_sid
                    // string.
                    bundle.putString("url", AppConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);
                    bundle.putString("columnName", "我的" + getResources().getString(R.string.scoreMallUnit));
                    intent2.putExtras(bundle);
                    intent2.setClass(this, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent2);
                } else {
                    // Without login or account info, the login screen opens with isdetail true and
                    // a toast asks the user to log in.
                    intent2.setClass(this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
                break;
            case R.id.img_scoremall://积分规则
                Intent intent3 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", AppConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                intent3.putExtras(bundle);
                intent3.setClass(context, HomeServiceWebViewActivity.class);
                startActivity(intent3);
                break;
            case R.id.img_wx_home_msg:
                Intent huodongIntent = new Intent(this, HomeWxHuodongActivity.class);
                Bundle huodongBundler = new Bundle();
                // wxActivityEntry is passed as is under "wx_activity_key", even if it is still
                // null.
                huodongBundler.putSerializable("wx_activity_key", wxActivityEntry);
                huodongIntent.putExtras(huodongBundler);
                startActivity(huodongIntent);
                break;
            case R.id.rl_left_youzan_back_menu:
                // The flag is set before onBackPressed so that the fragment handling knows the
                // on-screen button started this press.
                isYouzanBackPressed = true;
                onBackPressed();//标记为有赞返回按钮触发
                break;
        }
    }

    public boolean isYouzanBackPressed = false;

    @Override
    public void onBackPressed() {
        // Fragments are looked up by columnID turned into a String, so the maps must be keyed the
        // same way.
        if (webViewFragments != null && webViewFragments.size() > 0) {
            int current = 0;
            ArrayList<NewColumn> cols = ColumnCache.getInstance().columns;
            for (NewColumn col : cols) {
                HomeWebViewFragment fragment = webViewFragments.get(col.columnID + "");
                current++;
                // Columns are walked in ColumnCache order, and current counts the columns already
                // visited, so current == cols.size() marks the last column. A column is handled
                // here only if it has a fragment and both I() and Q() return true. With an empty
                // column list the loop never runs and the press does nothing.
                if (fragment != null && fragment.I() && fragment.Q()) {
                    // When the page view exists but pageGoBack() returns false, the activity-level
                    // back runs, unless the on-screen back button started this press. Either way
                    // the search stops at this column.
                    if (fragment.getYouzanView() != null && !fragment.getYouzanView().pageGoBack()) {
                        Logger2.info(logTag, logTag + "-webView-youzan-onBackPressed-0-");
                        // isYouzanBackPressed is set by the rl_left_youzan_back_menu button and
                        // cleared by the hardware back key in onKeyDown. When it is set, the
                        // on-screen button never leaves the activity.
                        if (!isYouzanBackPressed) {
                            callBackOnKeyDown();
                            Logger2.info(logTag, logTag + "-webView-youzan-onBackPressed-1-");
                        }
                        return;
                    } else if (current == cols.size()) {
                        Logger2.info(logTag, logTag + "-webView-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        return;
                    } else {
                        // A fragment that has a page view ends the search here, even when it is
                        // not the last column. Only a fragment without one lets the loop go on.
                        if (fragment.getYouzanView() != null) {
                            Logger2.info(logTag, logTag + "-webView-youzan-onBackPressed-6-");
                            return;
                        }
                        Logger2.info(logTag, logTag + "-webView-youzan-onBackPressed-7-");
                    }
                } else {
                    // Columns that are not handled are skipped, but reaching the last column still
                    // hands the press to callBackOnKeyDown.
                    if (current == cols.size()) {
                        Logger2.info(logTag, logTag + "-webView-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        return;
                    }
                }
            }
        } else if (subFragments != null && subFragments.size() > 0) {
            int current = 0;
            ArrayList<NewColumn> cols = ColumnCache.getInstance().columns;
            for (NewColumn col : cols) {
                YouzanFragment fragment = subFragments.get(col.columnID + "");
                current++;
                if (fragment != null && fragment.I() && fragment.Q()) {
                    if (fragment.webBrowser != null && !fragment.webBrowser.pageGoBack()) {
                        Logger2.info(logTag, logTag + "-youzan-onBackPressed-0-");
                        if (!isYouzanBackPressed) {
                            callBackOnKeyDown();
                            Logger2.info(logTag, logTag + "-youzan-onBackPressed-1-");
                        }
                        return;
                    } else if (current == cols.size()) {
                        Logger2.info(logTag, logTag + "-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        return;
                    } else {
                        if (fragment.webBrowser != null) {
                            Logger2.info(logTag, logTag + "-youzan-onBackPressed-6-");
                            return;
                        }
                        Logger2.info(logTag, logTag + "-youzan-onBackPressed-7-");
                    }
                } else {
                    if (current == cols.size()) {
                        Logger2.info(logTag, logTag + "-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        return;
                    }
                }
            }
        } else {
            Logger2.info(logTag, logTag + "-youzan-onBackPressed-5-");
            callBackOnKeyDown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate so the first layout is built in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Both subscribers are sticky, so EventBus can deliver the last TitleEvent or
        // LoginSuccessEvent during register(). titleTextView, and mNavigationDrawerFragment when
        // logged in, must already be set by then. Unregistered at the end of onDestroy.
        EventBus.getDefault().register(this);
        if (getResources().getBoolean(R.bool.use_news_analytics)) {
            NewsAnalytics.getInstance(context).fetchIp();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs in place of recreation for the changes the activity handles itself. The bottom
        // navigation is rebuilt for the new configuration, keeping currentIndex selected.
        initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
    }


    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(TitleEvent titleEvent) {
        if (titleEvent != null) {
            // Every cached column whose ID matches is renamed. The title text is set even when no
            // column matches.
            if (ColumnCache.getInstance().columns != null) {
                if (ColumnCache.getInstance().columns.size() > 0) {
                    for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
                        if (titleEvent.columnId == ColumnCache.getInstance().columns.get(i).columnID) {
                            ColumnCache.getInstance().columns.get(i).columnName = titleEvent.title;
                        }
                    }
                }
            }
            titleTextView.setText(titleEvent.title);
        }
    }

    /**
     * 通过订阅事件，更新左侧滑页面用户信息
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(LoginSuccessEvent loginEvent) {
        Logger2.info(logTag, logTag + "-refreshLoginInfo-" + loginEvent.account.getNickName());
        //对 游客状态的处理
        if (readApp.isLogins) {
            mNavigationDrawerFragment.showAccount(loginEvent.account);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending request so no result is delivered to the destroyed activity.
        if (homeDataManager != null) {
            homeDataManager.cancel();
        }
        if (!isDestroyed()) {
            AppConfigManager.getInstance().clearCache();
        }
        // Application-wide home state is reset so that a later HomeActivity starts without the old
        // location column.
        isHomeShowing = false;
        readApp.isExistsHome = false;
        ReaderApplication.homeCurrentLocationId = 0;
        ReaderApplication.homeLocationColumn = null;
        // The log buffer is flushed before it is closed so buffered entries are written.
        LogBuffer.flush();
        LogBuffer.close();
        AppConfigManager.getInstance().clearCache();
        // Notifications with ids 1 and 2 are removed when the home screen goes away.
        NotificationUtils.cancel(this, 1);
        NotificationUtils.cancel(this, 2);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled, so holding back does not repeat these
        // steps.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Logger2.info(logTag, logTag + "-onKeyDown-" + forceUpdate);
            //获得当前屏幕方向，横屏转化为竖屏
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                // The drawer and the column panel each take one back press to close before any
                // page or activity navigation happens.
                if (mNavigationDrawerFragment.isDrawerOpen()) {//左侧滑打开
                    mNavigationDrawerFragment.closeDrawer();
                    return false;
                } else if (popViewSubScribe.getVisibility() == View.VISIBLE) {//关闭顶部下拉分类
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.VISIBLE);
                        }
                        getCurrentNewsViewPagerFragment().resetCustomColumnState();
                    }
                    return false;
                } else {
                    // This is cleared so that onBackPressed treats the press as the hardware key,
                    // not the on-screen button.
                    isYouzanBackPressed = false;
                    onBackPressed();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments, presenter and location column are set up again only while ColumnCache is not
        // marked loaded.
        if (!ColumnCache.getInstance().loaded) {
            resumeVisibleFragments();
            initPresenter();
            autoSelectLocationColumn();
            if (readApp.isLogins && readApp.getAccountInfo() != null)
                ActionLogger.getInstance().setUserId("" + readApp.getAccountInfo().getUid());
        }
        // One-shot flag; it is cleared on the first resume after being set.
        if (isMagicWindowCome) {
            isMagicWindowCome = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //首次获得焦点时关闭启动页和引导页
        if (hasFocus) {
            // The splash and help screens are finished only on the first focus gain, so they stay
            // behind until home is actually shown.
            if (isFirstWindowFocus) {
                isFirstWindowFocus = false;
                SplashActivity.finishSplashActivity();
                HelpActivity.finishHelpActivity();
            }
        }
    }

    /**
     * 设置底部隐藏显示效果
     */
    public void setBottomHideShow(boolean visibility) {
        // Cancels any slide still running so repeated toggles do not stack animations.
        llHomeBottomNavigationBottom.clearAnimation();
        // Slides in from one full own height below to its place in 300 ms. The out animation moves
        // down by one own height.
        TranslateAnimation animationInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animationInAnimation.setDuration(300);
        TranslateAnimation animationOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animationOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationOutAnimation.setDuration(300);
        if (visibility) {
            llHomeBottomNavigationBottom.setAnimation(animationInAnimation);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(animationOutAnimation);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // 通过系统 dimen 资源 "status_bar_height" 获取状态栏高度（像素）
        int statusBarHeightFieldId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and statusBarHeight then keeps its
        // previous value (0 at start).
        if (statusBarHeightFieldId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightFieldId);
        }
        Logger2.debug("LiuQ", "状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(context, statusBarHeight));
    }
}
