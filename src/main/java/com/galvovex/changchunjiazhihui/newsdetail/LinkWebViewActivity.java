/*
 * Shows one web page named by the launch extras in a WebView, with back, close, share and retry
 * controls. handleExtras stores the extras, initWebView places the base class's webView in
 * flWebView and attaches PageWebViewClient and ProgressChromeClient, and initData loads url.
 * PageWebViewClient chooses between the page and the error layout through the shared pageLoaded
 * and hasReceivedError flags. It also routes non-web links to external apps, the login or
 * phone-binding screens, or ReaderLauncher. Account data reaches the page as an injected
 * JavaScript postUserInfo call, made right after a login check or on the next onResume while
 * needUserInfoRefresh is set.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.common.ScreenUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.launcher.ReaderLauncher;
import app.mvp.view.FragmentView;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.reader.main.ui.click.ClickUtils;
import app.util.ApiUrls;
import app.util.AppWebViewClient;
import app.util.FileChooserChromeClient;
import app.util.UserAgentHelper;
import androidx.appcompat.app.AlertDialog;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.HashMap;

public class LinkWebViewActivity extends WebViewBaseActivity implements FragmentView {
    public String logTag = "LinkWebViewActivity";
    /**
     * Page to open. It is set from the "url" extra, extended with device and user ids for
     * voteTopicDetail pages, and loaded again by the retry click.
     */
    public String url;

    @Bind(R.id.fl_web_view)
    public FrameLayout flWebView;
    @Bind(R.id.img_back)
    public ImageView imgBack;
    @Bind(R.id.img_close)
    public ImageView imgClose;
    @Bind(R.id.img_share)
    public ImageView imgShare;//分享

    public String title;
    public String newsAbstract;
    public String imageUrl;
    public String shareHiddenFlag;
    public int fileId;
    /**
     * Casts the application context, so the application object must be a ThemeData. Its themeGray
     * and themeColor decide the error-image and progress-indicator colors.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Together with hasReceivedError, this decides in onPageFinished whether the page or the error
     * layout is shown. The retry click resets both flags to false.
     */
    public boolean pageLoaded = false;
    public boolean hasReceivedError = false;
    @Bind(R.id.content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.error_layout)
    public LinearLayout layoutError;
    @Bind(R.id.nomoney_iv)
    public ImageView errorIv;
    /**
     * handleExtras overwrites this with the "isShowShare" extra, which Bundle.getBoolean reads as
     * false when absent.
     */
    public boolean isShowShare = true;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setColor(this, getResources().getColor(R.color.theme_color), 255);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.link_webview_activity;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    public boolean isTitleVisible() {
        return true;
    }

    public boolean isRightButtonVisible() {
        return true;
    }

    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void initWebView() {
        super.initWebView();
        // Turns off swipe-back for this screen, so back navigation goes through img_back and the
        // back key.
        setSwipeBackEnable(false);
        if (shareHiddenFlag != null && shareHiddenFlag.equals("false")) {
            imgShare.setVisibility(View.GONE);
        } else {
            imgShare.setVisibility(View.VISIBLE);
        }
        // This check runs after the shareHiddenFlag check, so isShowShare decides the share
        // button's final visibility.
        if (isShowShare) {
            imgShare.setVisibility(View.VISIBLE);
        } else {
            imgShare.setVisibility(View.GONE);
        }
        flWebView.addView(webView);
        // App cache is disabled for every URL except those containing "appportal". A null url
        // skips both URL checks here.
        if (url != null && !url.contains("appportal")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Appends the common device id and uid. For example, ".../voteTopicDetail?id=5" becomes
        // ".../voteTopicDetail?id=5&xky_deviceid=<deviceID>&uid=<uid>", with "&" joining onto the
        // existing query.
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap paramsHashMap = ApiUrls.getCommonParams();
            url = url + "&xky_deviceid=" + paramsHashMap.get("deviceID") + "&uid=" + paramsHashMap.get("uid");
        }
        // These two clients replace any set earlier, so page state, link routing and progress
        // display all come from the nested classes below.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Missing string extras stay null, which shareShow and the URL checks in initWebView treat
        // as absent. A missing fileId reads as 0.
        url = bundle.getString("url");
        title = bundle.getString("title");
        isShowShare = bundle.getBoolean("isShowShare");
        fileId = bundle.getInt("fileId");
        imageUrl = bundle.getString("imageUrl");
        newsAbstract = bundle.getString("newsAbstract");
    }

    @Override
    public void initData() {
        Logger2.info(logTag, logTag + "-url-:" + url);
        // Referer headers are built from the WebView's current URL. On a retry that is the page
        // that failed; before any load it is empty.
        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    @OnClick({R.id.img_close, R.id.img_share, R.id.img_back, R.id.error_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back steps through WebView history first and closes the activity only when there
                // is none, the same rule onKeyDown applies.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.error_layout:
                // Retry is debounced. Clearing both flags lets onPageFinished mark the reloaded
                // page as loaded, and initData repeats the load of url.
                if (!ClickUtils.isFastDoubleClick()) {
                    hasReceivedError = false;
                    pageLoaded = false;
                    initData();
                }
                break;
            case R.id.img_share:
                shareShow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the WebView is detached from flWebView and its cache and history
        // are cleared. destroy() is called last so that no earlier call runs on a destroyed
        // WebView.
        super.onDestroy();
        if (flWebView != null) {
            flWebView.removeAllViews();
            flWebView.destroyDrawingCache();
        }
        webView.destroyDrawingCache();
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the key is consumed and the page goes back. Without history, the activity
        // finishes and false is returned, so default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
           this.finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delivers a refresh set by the login check in shouldOverrideUrlLoading. Returning from
        // the login screen lands here, so the page receives the new account.
        if (needUserInfoRefresh) {
            postUserInfo();
            needUserInfoRefresh = false;
        }
        // Re-enables the share button each time the activity returns to the foreground.
        imgShare.setClickable(true);
        webView.onResume();
    }

    /**
     * 接收赞赏结果回调，并向前端反馈赞赏结果。
     *
     * @param isSucceed 赞赏结果 true:成功；false失败
     * @param msg       赞赏反馈
     */
    public void payCallback(boolean isSucceed, String msg) {
        Logger2.error("newsdetail onWxPayResult:", msg);
        // Nothing is sent on failure. On success, msg is placed inside single quotes as the
        // argument of the page's appreciateResult function.
        if (webView != null && isSucceed) {
            String resultScript = "javascript: appreciateResult('" + msg + "')";
            webView.loadUrl(resultScript, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }

    public boolean needUserInfoRefresh = false;

    /**
     * 向前端反馈用户信息，给web提供用户数据
     */
    public final void postUserInfo() {
        // Without an account this returns at once and leaves needUserInfoRefresh unchanged.
        final Account account = getAccountInfo();
        if (account == null) {
            return;
        }
        // WebView calls must run on the UI thread, so the injection is posted there and the method
        // may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                needUserInfoRefresh = false;
                // Injects only when the WebView's current URL has the same host as url, so account
                // data is not posted to a page on another host.
                if (!isOwnPage()) {
                    return;
                }
                SharedPreferences preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                // The stored password defaults to "0" when none is saved. Account.getPostUserInfo
                // builds the string passed to the page's postUserInfo function.
                String password = preferences.getString("password", "0");

                String callText = "javascript: postUserInfo('" + Account.getPostUserInfo(account, password) + "')";
                Logger2.info(getLogTag(), getPostUserInfoTag() + ",postUserInfo");
                webView.loadUrl(callText, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            }
        });
    }

    private boolean isOwnPage() {
        return webView != null && UserAgentHelper.isSameHost(url, webView.getUrl());
    }

    /**
     * 分享当前页面
     */
    public void shareShow() {
        // Sharing needs both a title and a url; if either is null or empty, the click does
        // nothing.
        if (title == null || title.equals("")) {
            return;
        }
        if (url == null || url.equals("")) {
            return;
        }
        ShareHelper.getInstance(LinkWebViewActivity.this).setShareInfo("", "", "0", "3");
        String shareLink = AppConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + fileId + "_" + getResources().getString(R.string.post_sid);
        // Shares the loaded url with newsAbstract, title and imageUrl, passing the WebView along.
        ShareHelper.getInstance(LinkWebViewActivity.this).shareWebPage(newsAbstract, title, "", imageUrl, url, webView);
    }

    /**
     * These values are matched against clicked URLs in shouldOverrideUrlLoading. BIND_SCHEME is
     * matched anywhere in the lower-cased URL rather than as a prefix.
     */
    private static final String WXPAY_SCHEME = "weixin";
    private static final String WECHAT_SCHEME = "wechat";
    private static final String YIBAO_SCHEME = "weixin://wap/pay?";
    private static final String ALIPAY_SCHEME = "alipay";
    private static final String BIND_SCHEME = "checkuserlogin";

    /**
     * The four tag getters all return the same base TAG, and the context getters below all return
     * mContext; each group differs only in name.
     */
    private static String getLogTag() {
        return BaseAppCompatActivity.TAG;
    }

    private static String getWechatOverrideTag() {
        return BaseAppCompatActivity.TAG;
    }

    private static String getShouldOverrideTag() {
        return BaseAppCompatActivity.TAG;
    }

    private static String getPostUserInfoTag() {
        return BaseAppCompatActivity.TAG;
    }

    private static Context getAlipayContext(LinkWebViewActivity linkWebViewActivity) {
        return linkWebViewActivity.mContext;
    }

    private static Context getWebContext(LinkWebViewActivity linkWebViewActivity) {
        return linkWebViewActivity.mContext;
    }

    private static Context getInstallContext(LinkWebViewActivity linkWebViewActivity) {
        return linkWebViewActivity.mContext;
    }

    private static Context getBindContext(LinkWebViewActivity linkWebViewActivity) {
        return linkWebViewActivity.mContext;
    }

    private static Context getPayContext(LinkWebViewActivity linkWebViewActivity) {
        return linkWebViewActivity.mContext;
    }

    public void showError(boolean isShow) {

        // In grey theme mode (themeGray 1), the error image is desaturated with a zero-saturation
        // color matrix. The WebView container is hidden whenever the error layout shows, and shown
        // when it hides.
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (appTheme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorFilter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    public class PageWebViewClient extends AppWebViewClient {
        public PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // pageLoaded turns true on the first finish with no recorded error and stays true
            // until a retry. For example: finish, then error -6, then finish again still shows the
            // page, because pageLoaded is already true.
            if (!pageLoaded && !hasReceivedError) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                //加载成功：隐藏错误页
                showError(false);
            } else {
                //加载失败：显示错误页
                showError(true);
            }
            webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            //有错访问页面显示
            showError(true);

            //加载出错
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                // Only these three codes set hasReceivedError. Any other code shows the error
                // layout now, but the next onPageFinished before a successful load still sets
                // pageLoaded and hides it.
                hasReceivedError = true;
            }
            Logger2.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger2.info("=========shouldOverrideUrlLoading======", getShouldOverrideTag() + "-shouldOverrideUrlLoading-url-" + url);
            // A URL whose extracted number is a phone number is opened with ACTION_VIEW. The
            // method does not return here, so the same URL still goes through the scheme checks
            // below.
            if (!StringUtils2.isEmpty(url) && ScreenUtils.isPhoneNumber(ScreenUtils.extractNumber(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            // WeChat-style links are handed to an external app. The URL is consumed whether or not
            // startActivity throws.
            if (url.startsWith(YIBAO_SCHEME) || url.startsWith(WXPAY_SCHEME) || url.startsWith(WECHAT_SCHEME)) {
                try {
                    getWebContext(LinkWebViewActivity.this).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    Logger2.info("=========shouldOverrideUrlLoading======", getWechatOverrideTag() + "-shouldOverrideUrlLoading-url-" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                return true;

            } else if (url.startsWith(ALIPAY_SCHEME)) {
                // If no app can open the alipay link, startActivity throws. A dialog then reports
                // that the client is missing and offers to open the download page.
                try {
                    getPayContext(LinkWebViewActivity.this).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    AlertDialog.Builder alipayDialog = new AlertDialog.Builder(getAlipayContext(LinkWebViewActivity.this));
                    alipayDialog.setMessage("未检测到支付宝客户端，请安装后重试。");
                    alipayDialog.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            getInstallContext(LinkWebViewActivity.this).startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                        }
                    });

                    alipayDialog.setNegativeButton("取消", null);
                    alipayDialog.show();
                }
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Web links load in this same WebView with referer headers, and returning true
                // stops the default handling.
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                return true;
            } else if (url.toLowerCase().contains(BIND_SCHEME)) { //检测是否登录
                // When nobody is logged in, the flag is set before NewLoginActivity opens, so
                // onResume posts user info once the user comes back.
                if (getAccountInfo() == null) {
                    needUserInfoRefresh = true;
                    Intent intent = new Intent();
                    intent.setClass(LinkWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;
                }
                // A logged-in account with uType above 0, an empty mobile and the isMustBingPhone
                // resource equal to "1" is sent to NewRegisterActivity2 to bind a phone. The user
                // info is still posted afterwards.
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 //已登录 && 没绑定手机
                        && StringUtils2.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(getBindContext(LinkWebViewActivity.this), NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }

                // postUserInfo clears this flag again inside its UI-thread task once that task
                // runs.
                needUserInfoRefresh = true;
                // 向前端反馈用户信息，给web提供用户数据
                callPostUserInfo(LinkWebViewActivity.this);
                return true;
            } else if(url.contains("goappreciate://")){
                if (ClickUtils.isFastDoubleClick()) {
                    return true;
                }
                ReaderLauncher mReaderLauncher = new ReaderLauncher(LinkWebViewActivity.this, findViewById(R.id.linkandadvdetail_ll), LinkWebViewActivity.this);
                mReaderLauncher.onEvent(url);

                return true;
            } else {
                // Any other URL, such as an unhandled custom scheme, is consumed and not loaded.
                return true;
            }
        }
    }

    public class ProgressChromeClient extends FileChooserChromeClient {
        public ProgressChromeClient() {
            super(LinkWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 hides the indicator. Every lower value re-colors and shows it, grey in
            // grey theme mode and themeColor otherwise.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (getThemeData(LinkWebViewActivity.this).themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(getThemeData(LinkWebViewActivity.this).themeColor));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private static void callPostUserInfo(LinkWebViewActivity linkWebViewActivity) {
        linkWebViewActivity.postUserInfo();
    }

    private static ThemeData getThemeData(LinkWebViewActivity linkWebViewActivity) {
        return linkWebViewActivity.appTheme;
    }
}
