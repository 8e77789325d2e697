/*
 * Shows the page given by the "url" extra in a WebView placed inside a frame, with a themed close
 * icon and an error panel. handleExtras reads the extras, initWebView applies the theme colours
 * and cache rules and installs PageViewClient and ProgressChromeClient, and initData loads the
 * page. The page client switches the error panel using the shared pageFinished and netError flags
 * and routes special links to other apps, to login or to the launcher. pendingLogin carries a
 * login request over to onResume, which then pushes the user's details into the page.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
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
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.launcher.ReaderLauncher;
import app.mvp.view.FragmentView;
import app.util.ApiUrls;
import app.util.FileChooserChromeClient;
import app.util.AppWebViewClient;
import app.util.UserAgentHelper;
import app.common.BitmapUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.reader.main.ui.click.ClickUtils;
import lib.log.Logger2;

import java.util.HashMap;

public class HomeWebViewOutActivity extends WebViewBaseActivity implements FragmentView {

    @Bind(R.id.img_right_submit)
    public ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    public FrameLayout flHomeWebviewActivity;
    @Bind(R.id.content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.error_iv)
    public ImageView errorIv;

    /**
     * Becomes true on the first page finish that has no network error, and stays true until the
     * retry click resets it; while false, onPageFinished keeps the error panel shown.
     */
    public boolean pageFinished = false;
    /**
     * Set only for connect, timeout and host-lookup errors, so other error codes still let the
     * next finish count as success.
     */
    public boolean netError = false;
    /**
     * The application object cast to ThemeData; initWebView may write themeGray back into this
     * shared object.
     */
    public ThemeData appTheme = ((ThemeData) ReaderApplication.applicationContext);
    public int themeColorValue;
    public int toolbarIconColor2;
    /**
     * Set when the page asks for the login check, so that onResume can send the user's details
     * after the login screen closes.
     */
    public boolean pendingLogin=false;

    public String url;
    public String columnName;

    @Override
    public int getLayoutResId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        columnName = bundle.getString("columnName");
        url = bundle.getString("url");
    }

    @Override
    public void initWebView() {
        super.initWebView();

        setSwipeBackEnable(false);
        // Page content is always fetched fresh rather than from the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        imgRightSubmit.setVisibility(View.VISIBLE);

        // A themeGray of 0 with no themeColor string becomes 2, so Color.parseColor is never
        // called on an empty value; the change is stored in the shared theme object.
        if (appTheme.themeGray == 0 && StringUtils2.isEmpty(appTheme.themeColor))
            appTheme.themeGray = 2;

        // themeGray 1 uses one_key_grey, 0 parses the themeColor string, and any other value uses
        // the theme_color resource.
        if (appTheme.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (appTheme.themeGray == 0) {
            themeColorValue = Color.parseColor(appTheme.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        // When the toolbar_icon_bg and theme_color resources resolve to the same colour, the icon
        // follows the computed theme colour instead; for example, with both resources red,
        // themeGray 0 and themeColor "#00AA00", the icon is green.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color))
            toolbarIconColor2 = themeColorValue;
        else
            toolbarIconColor2 = getResources().getColor(R.color.toolbar_icon_bg);

        // In mode 1, white overrides both choices above.
        if (appTheme.themeGray == 1) {
            toolbarIconColor2 = getResources().getColor(R.color.white);
        }

        imgRightSubmit.setImageDrawable(
                BitmapUtils.tintDrawableWithStateList(
                        getResources().getDrawable(R.drawable.icon_close),
                        ColorStateList.valueOf(toolbarIconColor2)));

        // The app cache is turned off for any url without "newaircloud"; a null url skips this
        // check and the next one.
        if (url != null && !url.contains("newaircloud"))
            webView.getSettings().setAppCacheEnabled(false);

        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> map = ApiUrls.getCommonParams();
            // Appending with '&' assumes the url already has a query, e.g.
            // "...voteTopicDetail?id=5" becomes "...voteTopicDetail?id=5&xky_deviceid=D&uid=U".
            url += "&xky_deviceid=" + map.get("deviceID") + "&uid=" + map.get("uid");
        }

        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
        // The WebView joins the frame only after it has been configured; onDestroy removes it
        // again.
        flHomeWebviewActivity.addView(webView);
    }

    public class PageViewClient extends AppWebViewClient {

        public PageViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Uses the page's own title unless StringUtils2 rejects it as empty or invalid, and
            // falls back to columnName.
            if (!StringUtils2.isEmpty(view.getTitle()) && !StringUtils2.isInvalid(view.getTitle()))
                setTitle(view.getTitle());
            else
                setTitle(columnName);

            // Trace: a timeout sets netError, so pageFinished stays false and the panel stays
            // visible; after any other error code, the finish sets pageFinished and hides the
            // panel that onReceivedError showed.
            if (!pageFinished && !netError)
                pageFinished = true;
            if (pageFinished)
                showError(false);
            else
                showError(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The indicator is recoloured on each page start, because the theme mode can differ
            // from when it was last shown.
            if (appTheme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(themeColorValue);
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // These three codes mark the connection as broken; other codes only show the panel
            // until the page finishes.
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
                netError = true;
            }
            Logger2.debug("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base result is ignored: this method always returns true, so the WebView never
            // navigates on its own and every load passes through the branches below.
            super.shouldOverrideUrlLoading(view, url);
            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Urls that ScreenUtils classes as external are handed to another app through
            // ACTION_VIEW.
            if (!StringUtils2.isEmpty(url) && ScreenUtils.isExternalType(ScreenUtils.parseUrlType(url))) {
                Uri content_url = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {//详情页
                // Set before the login check, so that a login finished on the next screen is
                // followed by a push from onResume; if the user is already logged in, the details
                // are sent at once.
                pendingLogin=true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(HomeWebViewOutActivity.this.mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfoToPage();
                }
            } else if (url.contains("goappreciate://")) {
                // Repeated fast taps on the same link are consumed without launching anything.
                if (ClickUtils.isFastClick()) {
                    return true;
                }
                new ReaderLauncher(HomeWebViewOutActivity.this, findViewById(R.id.linkandadvdetail_ll), HomeWebViewOutActivity.this).onEvent(url);
            } else if (!StringUtils2.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                // Plain http or https links reload inside this WebView, with a referer taken from
                // the current page; other schemes that reach this point are dropped.
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            }
            return true;
        }
    }

    /**
     * Drives the loading indicator from load progress; the activity is passed to the file-chooser
     * base class.
     */
    public class ProgressChromeClient extends FileChooserChromeClient {

        public ProgressChromeClient() {
            super(HomeWebViewOutActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the indicator is hidden; below that it is recoloured and shown, using the
            // same colour rules as onPageStarted.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (appTheme.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(themeColorValue);
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }


    public boolean isLeftButtonVisible() {
        return false;
    }

    /**
     * Left and right move events do nothing on this screen.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void initData() {
        // Also called by the retry click to reload the original url; the referer comes from
        // whatever page the WebView holds at that moment.
        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    @Override
    public String getTitleText() {
        // A single space stands until onPageFinished sets the page or column title.
        return " ";
    }

    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                if (ClickUtils.isFastClick())
                    return;
                // Both flags are reset before the reload so that the next finish can count as
                // success, and the frame is shown again right away.
                netError = false;
                pageFinished = false;
                initData();
                showError(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flHomeWebviewActivity != null) {
            // The view is detached from the frame before it is destroyed; nulling it makes
            // onResume, payCallback and isOwnPage skip it afterwards.
            flHomeWebviewActivity.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the user's details once after returning from the login screen; if there is still
        // no account, the request is simply dropped.
        if(pendingLogin){
            postUserInfoToPage();
            pendingLogin=false;
        }

        if(webView!=null){
            webView.onResume();
        }
    }

    public void payCallback(boolean isSucess, String reslutJson) {
        Logger2.debug("newsdetail onWxPayResult:", reslutJson);
        // Only a successful result reaches the page, passed as a string to its appreciateResult
        // function.
        if (webView != null && isSucess) {
            webView.loadUrl("javascript: appreciateResult('" + reslutJson + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }

    public final void postUserInfoToPage(){
        // The account is read on the calling thread, but the JavaScript call runs on the UI thread
        // because WebView calls must happen there.
        final Account account = getAccountInfo();
        if(account != null){
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    pendingLogin = false;
                    // The details are sent only while the WebView still shows the host of the
                    // original url; pendingLogin is cleared either way.
                    if (!isOwnPage()) {
                        return;
                    }
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // The stored password defaults to "0" when none is saved, and is passed with
                    // the account to build the postUserInfo argument.
                    String userPwd = sharedPreferences.getString("password", "0");

                    webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account,userPwd) + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }

    }

    private boolean isOwnPage() {
        // Compares the starting url with the WebView's current url through
        // UserAgentHelper.isSameHost.
        return webView != null && UserAgentHelper.isSameHost(url, webView.getUrl());
    }

    public void showError(boolean show) {
        // The error panel and the web frame are never shown together.
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (appTheme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the error image grey in mode 1; the filter is not removed
                // when the panel is hidden.
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }
}
