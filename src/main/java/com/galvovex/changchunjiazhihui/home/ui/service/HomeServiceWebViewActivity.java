/*
 * Shows a web page inside a themed screen and handles the links the page opens. handleExtras reads
 * the url and title from the launch bundle. initWebView colours the bars and icons from the app
 * theme, adjusts the url, and attaches the web view with its two clients; initData then loads the
 * page. PageWebViewClient and ProgressChromeClient drive the progress indicator, the error panel
 * and the title, and send non-web schemes to other apps or in-app handlers. The flags pageLoaded,
 * receivedError and needsUserInfo are shared between those callbacks, the click handler and
 * onResume.
 */
package com.galvovex.changchunjiazhihui.home.ui.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import lib.log.Logger2;
import app.launcher.ReaderLauncher;
import app.reader.main.ui.click.ClickUtils;
import app.util.AppWebViewClient;
import app.util.ApiUrls;
import app.util.FileChooserChromeClient;
import app.util.UserAgentHelper;
import app.mvp.view.FragmentView;
import app.common.BitmapUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;

import java.util.HashMap;

public class HomeServiceWebViewActivity extends WebViewBaseActivity implements FragmentView {

    @Bind(R.id.img_right_submit)
    public ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    public FrameLayout flHomeWebviewActivity;
    @Bind(R.id.webview_content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.img_left_navagation_back)
    public ImageView img_left_navagation_back;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.error_iv)
    public ImageView errorIv;

    /**
     * Page to load. initWebView may append device and user query parameters to it, and
     * pushUserInfo compares its host with the host of the page currently shown.
     */
    public String url;
    /**
     * Served as the title text; received page titles replace the title in onReceivedTitle only
     * when this is empty.
     */
    public String columnName;
    /**
     * Set in initWebView only on Lollipop and later; on older versions both stay 0 when the icons
     * are tinted.
     */
    public int toolbarColor, iconColor;
    /**
     * Becomes true when a page finishes with no connection-level error, and is reset only by a tap
     * on the error panel.
     */
    public boolean pageLoaded = false;
    /**
     * Set only for the connect, timeout and host-lookup error codes; while it is true,
     * onPageFinished cannot mark the page loaded.
     */
    public boolean receivedError = false;
    /**
     * Remembers a checkuserlogin request across the trip to the login screen, so onResume can push
     * user info when the user comes back.
     */
    public boolean needsUserInfo = false;
    /**
     * themeGray 1 selects the grey theme, 0 selects the custom themeColor, and any other value
     * selects the default theme colour.
     */
    public ThemeData appTheme = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    public void initWebView() {
        super.initWebView();
        setSwipeBackEnable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏背景色
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adding and then clearing the translucent flag leaves it cleared; the
            // system-bar-backgrounds flag lets the window paint its own status bar colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A custom theme with no colour string is changed to 2 before parseColor could be
            // given an empty string. The change is written into the shared application theme, so
            // it also holds for other screens.
            if (appTheme.themeGray == 0) {
                if (StringUtils2.isEmpty(appTheme.themeColor)) {
                    appTheme.themeGray = 2;
                }
            }
            // Example: themeGray 0 with themeColor "#FF0000" gives a red toolbar, 1 gives
            // one_key_grey, and 2 gives theme_color.
            if (appTheme.themeGray == 1) {
                //灰色主题
                toolbarColor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                toolbarColor = Color.parseColor(appTheme.themeColor);
            } else {
                toolbarColor = getResources().getColor(R.color.theme_color);
            }

            // When the icon resource colour equals the theme colour, the icons follow the computed
            // toolbar colour, so a custom theme colour also reaches the icons; otherwise they use
            // the fixed toolbar_icon_bg.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                iconColor = toolbarColor;
            } else {
                iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            // The grey theme forces white icons, overriding the choice made just above.
            if (appTheme.themeGray == 1) {
                //灰色主题
                iconColor = getResources().getColor(R.color.white);
            }

            updateStatusBarColor();


        }

        imgRightSubmit.setVisibility(View.VISIBLE);

        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawableWithStateList(
                getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        if (url != null) {
            // App cache is turned off for every url that does not contain "newaircloud".
            if (!url.contains("newaircloud")) {
                webView.getSettings().setAppCacheEnabled(false);
            }
        }
        if (url != null) {
            // The parameters are joined with "&", so the url is expected to carry a query string
            // already; ".../voteTopicDetail?id=5" becomes "...id=5&xky_deviceid=D&uid=U".
            if (url.contains("voteTopicDetail")) {
                HashMap map = ApiUrls.getCommonParams();
                url = url + "&xky_deviceid=" + map.get("deviceID") + "&uid=" + map.get("uid");
            }
        }

        // The web view is added to the frame container here, which is why onDestroy removes it
        // from that container before destroying it.
        webView.setWebViewClient(new PageWebViewClient(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new ProgressChromeClient());
        flHomeWebviewActivity.addView(webView);
        img_left_navagation_back.setImageDrawable(
                BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
    }

    @Override
    public String getTitleText() {
        return columnName;
    }

    @Override
    public void handleExtras(Bundle bd) {
        columnName = bd.getString("columnName");
        url = bd.getString("url");
        Logger2.logInfo(TAG, TAG + "-m_url-" + url);
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_service_webview_activity;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }
    @Override
    public void initData() {
        // Also used as the retry step when the error panel is tapped; headers are built from
        // whatever url the web view currently holds.
        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit, R.id.layout_error})
    public void onClick(View v) {
        // Back steps through web history and finishes the screen only when no history is left.
        // Close always finishes, and the error panel reloads the page.
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.layout_error://点击刷新
                // Ignores a second quick tap, so a double tap cannot start two reloads.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Both flags are cleared before reloading so onPageFinished can mark the retry a
                // success; hiding the panel shows the web container while the page loads.
                receivedError = false;
                pageLoaded = false;
                initData();
                showError(false);
                break;
            case R.id.img_right_submit:
                finish();

                break;

            default:

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /**
         * 释放资源
         */
        if (flHomeWebviewActivity != null) {
            // The view is detached from its parent and has its children removed before destroy,
            // and is then nulled so later callbacks see no web view.
            flHomeWebviewActivity.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through web history while there is any. With none left it finishes the
        // screen, but still returns false, as for every other key, so default key handling also
        // runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs when the user returns from the login screen after a checkuserlogin request;
        // pushUserInfo does nothing if there is still no account.
        if (needsUserInfo) {
            pushUserInfo();
            needsUserInfo = false;
        }
        webView.onResume();
    }

    //回调支付结果
    public void payCallback(boolean result, String data) {
        // Only a successful result reaches the page, by calling its appreciateResult function with
        // data inside single quotes.
        Logger2.logDebug("newsdetail onWxPayResult:", data);
        if (webView != null) {
            if (result) {
                webView.loadUrl("javascript: appreciateResult('" + data +
                        "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
            }
        }
    }

    public final void pushUserInfo() {
        // Does nothing without a logged-in account. Otherwise it runs on the UI thread and stops
        // when the current page's host differs from url's host. It then reads the stored password
        // (default "0") and passes the serialized account to the page's postUserInfo function.
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    needsUserInfo = false;
                    if (!UserAgentHelper.isSameHost(url, webView.getUrl())) {
                        return;
                    }
                    String pwd = mContext.getSharedPreferences(
                            "user_info", MODE_PRIVATE).getString(
                            "password", "0");
                    String data = Account.getPostUserInfo(account, pwd);
                    webView.loadUrl("javascript: postUserInfo('" + data + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    public class ProgressChromeClient extends FileChooserChromeClient {
        public ProgressChromeClient() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The indicator is hidden at 100; for lower values it is recoloured for the theme and
            // shown again on every update.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (appTheme.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(appTheme.themeColorOrDefault());

                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (StringUtils2.isEmpty(columnName))//如果没有指定columnName则根据receivedtitle来更新标题
            {
                setTitle(title);
            }
        }

    }

    public class PageWebViewClient extends AppWebViewClient {

        public PageWebViewClient(Context ctx) {
            super(ctx);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the first finish without a connection error sets pageLoaded. After that it
            // stays true, so later finishes keep the error panel hidden. Example: a timeout sets
            // receivedError, so pageLoaded stays false and the panel is shown.
            if (!pageLoaded && !receivedError) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
            // A non-empty page title that StringUtils2.isInvalid accepts replaces the screen
            // title, even when columnName was given.
            if (!StringUtils2.isEmpty(view.getTitle())) {
                if (!StringUtils2.isInvalid(view.getTitle())) {
                    HomeServiceWebViewActivity.this.setTitle(view.getTitle());
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the indicator in the theme colour; onProgressChanged hides it
            // at 100.
            if (appTheme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(appTheme.themeColorOrDefault());
            }

            contentInitProgressbar.setVisibility(View.VISIBLE);

        }


        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The panel is shown for any error code. For codes other than connect, timeout or host
            // lookup, receivedError stays false, so onPageFinished can still mark the page loaded
            // and hide the panel again.
            showError(true);
            if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                receivedError = true;
            }

            Logger2.logDebug("onReceivedError1 ", errorCode + " : " + failingUrl);

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The super result is ignored and every path here returns true, so the web view never
            // loads a url by itself; http(s) links are reloaded below by an explicit loadUrl call
            // with referer headers.
            super.shouldOverrideUrlLoading(view, url);
            Logger2.logInfo(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Urls that ScreenUtils classes as external open through ACTION_VIEW; if no app can
            // handle them, the error is only logged.
            if (!StringUtils2.isEmpty(url) && ScreenUtils.isExternalType(ScreenUtils.parseUrlType(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // weixin and wechat scheme urls go to the system; any failure to start an app is
            // swallowed.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                    Logger2.logInfo("=========shouldOverrideUrlLoading======", TAG + "-shouldOverrideUrlLoading-url-" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // If no app takes an alipay url, a dialog offers to open the payment app's download
            // page in a browser.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    Intent alipayIntent = new Intent();
                    alipayIntent.setAction(Intent.ACTION_VIEW);
                    alipayIntent.setData(Uri.parse(url));
                    mContext.startActivity(alipayIntent);
                } catch (Exception ex) {
                    // 未安装支付宝客户端应弹出提示框，提醒安装支付宝。
                    AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                    ad.setMessage("未检测到支付宝客户端，请安装后重试。");
                    ad.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("https://d.alipay.com");
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    });
                    ad.setNegativeButton("取消", null);
                    ad.show();
                }
                return true;
            }

            // In-app payment links go to ReaderLauncher together with a container view, and quick
            // repeats are dropped.
            if (url.contains("goappreciate://")) {// 应用内支付信息处理
                if (ClickUtils.isFastClick()) {
                    return true;
                }

                ReaderLauncher launcher = new ReaderLauncher(HomeServiceWebViewActivity.this,
                        findViewById(R.id.linkandadvdetail_ll), HomeServiceWebViewActivity.this);
                launcher.onEvent(url);
            } else if (!StringUtils2.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {

                needsUserInfo = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(HomeServiceWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    pushUserInfo();
                }
            }
            // Any other scheme is swallowed without loading anything.
            return true;
        }
    }

    public void showError(boolean show) {
        // Showing the panel hides the web container and hiding it shows the container again. In
        // the grey theme the error icon is set to zero saturation.
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (appTheme.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);//饱和度 0为灰色
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(filter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);

        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }

    }

}
