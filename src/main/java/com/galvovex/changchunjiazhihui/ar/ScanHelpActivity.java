/*
 * Shows a scanning help page in an embedded web view inside a frame layout, with a loading
 * indicator over it. handleExtras picks the title and URL from the launch extras, falling back to
 * a string resource and a fixed address. initWebView configures the inherited web view, attaches
 * both client classes and adds it to the container, and initData loads the URL. The page client
 * sends every link back through loadUrl with referer headers, and the chrome client drives the
 * indicator from load progress. Both clients color the indicator from the shared theme data, and
 * onDestroy detaches and destroys the web view.
 */
package com.galvovex.changchunjiazhihui.ar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.common.StringUtils2;
import app.util.AppWebViewClient;
import app.util.UserAgentHelper;
import lib.log.Logger2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 扫描帮助
 */
public class ScanHelpActivity extends WebViewBaseActivity {
    /**
     * These fields are filled by ScanHelpActivity$$ViewBinder, which assigns them directly, so
     * they must stay non-private.
     */
    @Bind(R.id.fl_scan_help)
    public FrameLayout flScanHelp;

    @Bind(R.id.avLoadingIndicatorView)
    public AVLoadingIndicatorView avLoadingIndicatorView;

    public String url;
    public String title;

    /**
     * Both log helpers return the same TAG, so every log line starts with that tag twice.
     */
    public static String getTag() {
        return BaseAppCompatActivity.TAG;
    }

    public static String getTagPrefix() {
        return BaseAppCompatActivity.TAG;
    }

    /**
     * Application context cast to ThemeData. A themeGray of 1 selects the grey color; any other
     * value needs a themeColor that Color.parseColor accepts, or that call throws.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Each value keeps its default unless the matching extra is non-empty. For example, with
     * web_title absent and web_url set, the title stays the resource string and the URL becomes
     * the extra.
     */
    @Override
    public void handleExtras(Bundle arguments) {
        title = getResources().getString(R.string.scan_help_title);
        String titleWeb = arguments.getString("web_title");
        if (!StringUtils2.isEmpty(titleWeb)) {
            title = titleWeb;
        }
        url = "https://oss.scanhelp.example/global/user/demo/mobile/config/ar_about.html";
        String urlWeb = arguments.getString("web_url");
        if (!StringUtils2.isEmpty(urlWeb)) {
            url = urlWeb;
        }
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scan_help;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void initData() {
        // The referer headers are built from the web view's current URL.
        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (themeData.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        // Loads skip the cache and fetch the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Plain-HTTP pictures and media still load into HTTPS pages; plain-HTTP scripts and
            // frames do not.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both clients are attached before the web view is shown, so the first load already
        // reports its start and progress to the indicator.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new LoadingChromeClient());
        flScanHelp.addView(webView);
    }

    /**
     * The web view is detached from the container before it is destroyed, and the field is then
     * nulled. Each step checks for null first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flScanHelp != null) {
            flScanHelp.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * A left move is ignored, while a right move finishes the activity.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    public class PageWebViewClient extends AppWebViewClient {
        public PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (themeData.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        /**
         * Does nothing, so the indicator stays up until progress reaches 100.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
        }

        /**
         * Takes over every navigation. The URL is reloaded with referer headers from the page
         * being left, and returning true stops the default loading.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.log(getTag(), getTagPrefix() + "-shouldOverrideUrlLoading-url-" + url);
            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            return true;
        }
    }

    public class LoadingChromeClient extends WebChromeClient {
        public LoadingChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the indicator is hidden after 700 ms; lower values recolor it and keep it
            // visible. For example, progress 40 then 100 shows it and hides it 0.7 s later.
            if (newProgress == 100) {
                // A new one-shot Timer is made for each completed load and cancels itself from
                // inside its task. The hide is posted to the UI thread because a TimerTask runs on
                // the timer's own thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                if (themeData.themeGray == 1) {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
