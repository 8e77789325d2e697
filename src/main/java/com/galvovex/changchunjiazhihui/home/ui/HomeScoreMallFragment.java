/*
 * Shows a points-mall web page inside a pull-to-refresh container, using the web view supplied by
 * the base fragment. updateAccountInfo asks MallUrlPresenter for the mall URL, passing the current
 * uid or an empty string when logged out. The presenter answers through getHomeMallUrl, which
 * loads the page and installs a static CreditsListener on CreditActivity. MallWebViewClient and
 * MallChromeClient switch the error view, progress indicator and refresh spinner through the
 * shared pageLoaded, loadError and refreshing flags. After a login, sticky EventBus events or a
 * cache flag checked in onResume call updateAccountInfo again.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.widget.ScrollWebView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import app.base.BaseWebFragment;
import app.mall.MallUrlCallback;
import app.mall.MallUrlPresenter;
import app.share.ShareHelper;
import app.reader.main.ui.click.ClickUtils;
import app.util.ActionLogger;
import app.util.AppEvents;
import app.util.FileChooserChromeClient;
import app.util.UserAgentHelper;
import app.common.StringUtils2;

import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MallUrlCallback so the presenter created in initViews can hand back the URL it
 * resolves.
 */
public class HomeScoreMallFragment extends BaseWebFragment implements MallUrlCallback {
    @Bind(R.id.swiperefresh_webview)
    public SwipeRefreshLayout swipeRefreshWebview;
    @Bind(R.id.fl_home_webview)
    public FrameLayout flHomeWebview;
    @Bind(R.id.pro_newslist)
    public AVLoadingIndicatorView proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    public ImageButton imgbtnWebviewBack;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    /**
     * Becomes true when a page first finishes with no recorded connection error, and then stays
     * true until the error layout is tapped.
     */
    public boolean pageLoaded = false;
    /**
     * Set only for connection, timeout and host-lookup errors; while it is true, a finished page
     * cannot set pageLoaded.
     */
    public boolean loadError = false;
    public MallUrlPresenter mallPresenter;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * Request code used when a rights link is opened in CreditActivity.
     */
    public int requestCode = 100;
    /**
     * Recomputed on every coupon copy so the dialog buttons follow the current theme.
     */
    public int themeColor;
    /**
     * Assigned only in onLoginClick when the user is not logged in. refreshLoginInfo then loads the
     * post-login URL into this view.
     */
    public WebView mallWebView;//用于刷新用户登录后的积分商城
    @Bind(R.id.errorIv)
    public ImageView errorIv;
    /**
     * True only after a user swipe; this lets onProgressChanged show the spinner for user-started
     * refreshes and not for programmatic reloads.
     */
    public boolean refreshing = false;
    /**
     * The application object cast to ThemeData; themeGray 1 means grey, 0 means the custom
     * themeColor string, and any other value means the default color.
     */
    public ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);


    /**
     * An empty URL is ignored, so nothing loads and no listener is installed. The Referer header
     * comes from the URL the web view is currently showing.
     */
    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils2.isEmpty(url)) {
            webView.loadUrl(url,UserAgentHelper.getRefererHeaders(webView.getUrl()));
            setupCreditsListener();
        }
    }

    /**
     * Replaces the static CreditActivity.creditsListener. The most recent fragment to receive a
     * URL owns it, and its callbacks use that fragment's context and resources.
     */
    public final void setupCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String title, String desc, String imgUrl, String url) {
                // The share title is a format string filled with the app name; the page's
                // description and title follow it as arguments.
                String shareTitle = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(context).shareWebPage(shareTitle, imgUrl, "", desc, title, null);//分享
            }

            @Override
            public void onCopyCode(WebView webView, String couponName) {
                copyToClipboard(couponName, context);
                // Example: themeGray 0 with themeColor "#FF0000" gives red. Color.parseColor
                // throws on a string it cannot parse.
                if (themeData.themeGray == 1) {
                    themeColor = getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                }

                // Confirms which coupon was copied; neither button has a callback, so both just
                // close the dialog.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + couponName);
                builder.positiveText(getString(R.string.base_yes));
                builder.positiveColor(themeColor);
                builder.negativeText(getString(R.string.base_no));
                builder.negativeColor(themeColor);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();

            }

            @Override
            public void onLoginClick(WebView webView, String redirectUrl) {
                Logger2.logInfo("initCreditsListener", "-initCreditsListener-" + redirectUrl);
                // When logged out, the web view is remembered so refreshLoginInfo can load the
                // redirect target into it once a HomeMallUrlEvent arrives.
                if (!application.isLogins) {
                    mallWebView = webView;
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", redirectUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                } else if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils2.isEmpty(loadAccount().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }
            }

            @Override
            public void onLocalRefresh(WebView webView, String toast) {
                ToastUtils.show(context, "2131755355" + toast);
                // The uid is passed to ActionLogger only when an account is stored.
                Account account = loadAccount();
                if (account != null) {
                    ActionLogger.getInstance().trackUser("" + account.getUid());
                }
            }
        };

    }

    /**
     * 实现文本复制功能
     *
     * @param content
     */
    public void copyToClipboard(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // content must not be null, because trim is called on it; surrounding whitespace is
        // removed before copying.
        String key = content.trim();
        cmb.setText(key);
    }


    /**
     * Drives the error view and the refresh state from page-load results, and sends rights links
     * to CreditActivity.
     */
    public class MallWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Example: a host-lookup error sets loadError and shows the error view; the next
            // finish leaves pageLoaded false, so the error view stays. Once pageLoaded is true,
            // later finishes hide the error view and end refreshing.
            if (!HomeScoreMallFragment.this.pageLoaded && !HomeScoreMallFragment.this.loadError) {
                HomeScoreMallFragment.this.pageLoaded = true;
            }
            if (HomeScoreMallFragment.this.pageLoaded) {
                HomeScoreMallFragment.this.showErrorView(false);
                HomeScoreMallFragment.this.refreshing = false;
            } else {
                HomeScoreMallFragment.this.showErrorView(true);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The error view is shown for every error code, but only the three listed codes stop
            // pageLoaded from being set.
            super.onReceivedError(webView, errorCode, description, failingUrl);
            HomeScoreMallFragment.this.showErrorView(true);
            // 连接失败、超时、域名解析失败
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
                HomeScoreMallFragment.this.loadError = true;
            }
            Logger2.logError("onReceivedError1 ", errorCode + " : " + failingUrl);

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger2.logInfo(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Strings that StringUtils2 does not treat as URLs fall through to return false, so
            // the WebView handles them itself.
            if (StringUtils2.isUrl(url)) {

                // The hit test is read from the fragment's webView field, not from the view
                // argument.
                WebView.HitTestResult hit = webView.getHitTestResult();
                Logger2.logInfo(TAG, TAG + "-shouldOverrideUrlLoading-hit-" + hit);
                if (null != hit) {//更可靠的是判断type来确定是有效的html
                    int hitType = hit.getType();
                    Logger2.logInfo(TAG, TAG + "-BaseFragment-hitType-" + hitType);
                    // Navigations that do not come from tapping a link or an image link return
                    // false here and load in place.
                    if (hitType != WebView.HitTestResult.SRC_ANCHOR_TYPE && hitType != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        return false;
                    }
                    if (url.contains("dbnewopen")) {
                        //权益链接
                        Intent intent = new Intent();
                        intent.setClass(context, CreditActivity.class);
                        String creditUrl = url.replace("dbnewopen", "none");
                        intent.putExtra("url", creditUrl);
                        startActivityForResult(intent, requestCode);
                    }
                    return true;
                } else {
                    //直接加载url
                    view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                }

            }
            return false;
        }

    }

    /**
     * Passes this fragment to FileChooserChromeClient and turns load progress into indicator and
     * spinner state.
     */
    public class MallChromeClient extends FileChooserChromeClient {
        public MallChromeClient() {
            super(HomeScoreMallFragment.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The null check skips progress callbacks that arrive while the views are not bound.
            if (proNewslist != null && swipeRefreshWebview != null) {

                // At 100 the indicator hides and the spinner stops; below 100 the indicator is
                // tinted by theme and shown, and the spinner starts only for a user refresh.
                if (newProgress == 100) {
                    proNewslist.setVisibility(View.GONE);
                    swipeRefreshWebview.setRefreshing(false);
                } else {
                    if (themeData.themeGray == 1) {
                        proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else {
                        proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    }
                    proNewslist.setVisibility(View.VISIBLE);
                    if (!swipeRefreshWebview.isRefreshing() && refreshing) {
                        swipeRefreshWebview.setRefreshing(true);
                    }
                }
            }

        }
    }

    /**
     * Bridge object that initViews registers on the web view, so page scripts can call these
     * methods.
     */
    public class CreditJsInterface {

        //申请登录
        @JavascriptInterface
        public void login() {
            Logger2.logError("CreditJsInterface", "login");
            // account is the field last set by updateAccountInfo. If no CreditsListener has been
            // installed yet, the logged-in branch does nothing.
            if (application.isLogins && account != null) {

                if (CreditActivity.creditsListener != null) {
                    // Posted so onLoginClick runs on the view's UI thread, not on the thread that
                    // invoked the bridge method.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onLoginClick(webView, webView.getUrl());
                        }
                    });
                }

            } else {
                // Unlike onLoginClick, this passes only isdetail and no redirect URL.
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                intent.putExtras(bundle);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));

            }

        }


        //复制code
        @JavascriptInterface
        public void copyCode(String code) {
            Logger2.logError("CreditJsInterface", "copyCode");
        }


        @JavascriptInterface
        public void localRefresh(String timestamp) {
            Logger2.logError("CreditJsInterface", "localRefresh");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    @Override
    public void initArguments(Bundle bundle) {
        String url = bundle.getString("url");
        if (bundle.containsKey("thisAttID")) {
            int column_id = bundle.getInt("thisAttID");
        }
    }

    /**
     * The clients and the bridge are attached before the web view is added to its container; after
     * that the presenter is created and updateAccountInfo starts the first load.
     */
    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        webView.setWebViewClient(new MallWebViewClient());
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        webView.setWebChromeClient(new MallChromeClient());
        flHomeWebview.addView(webView);
        mallPresenter = new MallUrlPresenter(this);
        mallPresenter.onDetach();
        updateAccountInfo();

        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                updateAccountInfo();
            }
        });
        // The tag records whether pull-to-refresh is enabled; it starts true so the scroll handler
        // only acts when the state changes.
        swipeRefreshWebview.setTag(true);

        webView.setScrollViewListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onScrolled(WebView webView, int x, int y, int oldx, int oldy) {
                Logger2.logInfo(TAG, TAG + "-ScrollWebView-y-" + y);
                // Refresh is enabled only at the very top, so a pull-down anywhere else scrolls
                // the page. Example: scrolling to y=120 disables it and sets the tag false;
                // returning to y=0 turns it back on.
                if (y == 0) {
                    boolean reFlash = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                    //enable reflash
                    if (!reFlash) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else {
                    boolean reFlash = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                    //disable reflash
                    if (reFlash) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }
            }
        });
        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    @Override
    public void loadData() {
    }


    @Override
    public void onLazyPause() {
    }

    @Override
    public void onLazyResume() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so the fragment stops receiving sticky login
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with refreshing false so that no spinner appears.
        if (shouldRefreshWebView()) {
            refreshing = false;
            updateAccountInfo();//返回后刷新界面
        }
        // Calls the page's onDBNewOpenBack hook if it exists. On KitKat and later this uses
        // evaluateJavascript; earlier versions load a javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Logger2.logInfo("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
            webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            Logger2.logInfo("HomeWebViewFragment", "HomeWebViewFragment-onResume-1");
            webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }

    @Override
    public void onDestroyView() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
    }

    @OnClick({R.id.imgbtn_webview_back, R.id.layout_error})
    public void onClick(View v) {
        // Back moves through the web history; with no history, the button is made visible.
        switch (v.getId()) {
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_error:
                // Taps that come too fast are ignored. Both flags are cleared before the reload so
                // the next finished page can set pageLoaded again.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showErrorView(false);
                this.loadError = false;
                this.pageLoaded = false;
                updateAccountInfo();
                break;
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered. It is removed only when
     * it is used, meaning the URL is non-empty and mallWebView is set; otherwise it stays pending.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(AppEvents.HomeMallUrlEvent event) {
        Logger2.logInfo(TAG, TAG + "-refreshLoginInfo-0:" + event.url);
        if (!StringUtils2.isEmpty(event.url) && mallWebView != null) {
            mallWebView.loadUrl(event.url, UserAgentHelper.getRefererHeaders(mallWebView.getUrl()));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reload(AppEvents.LoginFinishEvent event) {
        // Reloads only after a successful login, but the event is always removed so it is not
        // delivered a second time.
        if (event.loggedIn) {
            refreshing = false;
            updateAccountInfo();//登录完成后刷新积分商城
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Swaps the error layout and the web container. In the grey theme the error image is drawn
     * desaturated by a color matrix with saturation 0.
     */
    public void showErrorView(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (errorIv != null) {
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(f);
                }
            }
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }
    }


    public void updateAccountInfo() {
        // Refreshes the account field that CreditJsInterface.login reads. The uid is sent as a
        // string, and the second argument is always empty.
        account = loadAccount();
        if (application.isLogins && account != null) {
            mallPresenter.loadHomeMallUrl("" + account.getUid(), "");
        } else {
            mallPresenter.loadHomeMallUrl("", "");
        }
    }


    public final boolean shouldRefreshWebView() {
        // The flag is read and then removed in one call, so each flag causes at most one reload.
        // Only exactly "1" counts: "1" returns true, while "0" or a missing flag returns false,
        // and the flag is removed either way.
        String isRefresh = cache.get("score_mall_url_refresh");
        Logger2.logInfo(TAG, TAG + "-ifRefreshWebView-isRefresh-" + isRefresh);
        cache.remove("score_mall_url_refresh");
        if (!StringUtils2.isEmpty(isRefresh) && isRefresh.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

}
