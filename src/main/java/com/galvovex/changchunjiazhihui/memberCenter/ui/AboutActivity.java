/*
 * Shows the about-us web page inside the activity's WebView: initViews configures the view and
 * attaches it to the flAboutUs container, then initData loads the page from the configured base
 * URL. PageViewClient keeps each followed link in the same WebView, while onPageStarted and
 * ProgressChromeClient show the theme-tinted loading indicator and hide it 700 ms after progress
 * reaches 100. onDestroy detaches and destroys the WebView.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppWebViewClient;
import app.util.UserAgentHelper;
import lib.log.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends WebViewBaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.fl_about_us)
    public FrameLayout flAboutUs;
    @Bind(R.id.loading_indicator_view)
    public AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Cast when the activity is constructed, so the application context must be a ThemeData
     * instance or creating the activity throws ClassCastException.
     */
    public ThemeData themeData =(ThemeData)ReaderApplication.applicationContext;

    @Override
    public void handleExtras(Bundle savedInstanceState) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen; a left swipe does nothing.
        finish();
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }


    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.member_about_us);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.about;
    }

    @Override
    public void initData() {
        // The Referer headers are built from whatever URL the WebView reports at this point,
        // before this load starts.
        webView.loadUrl(readApp.configUrl + "/aboutus.html",
                UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color;
            if (themeData.themeGray == 1) {
                color = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                color = Color.parseColor(themeData.themeColor);
            } else {
                color = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        // With no cache, each visit downloads the page again.
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page pull some HTTP content; the setting exists only from API 21,
            // hence the version check.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The WebView is added to the container here and removed from it in onDestroy.
        flAboutUs.addView(webView);
    }

    public class PageViewClient extends AppWebViewClient {
        public PageViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Loads the link itself with a Referer taken from the current page and returns true so
            // the WebView does not load it a second time.
            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            int color;
            // Only themeGray 1 picks the grey resource; every other value parses themeColor, and
            // Color.parseColor throws if that is not a valid color string.
            if (themeData.themeGray == 1) {
                color = getResources().getColor(R.color.one_key_grey);
                avLoadingIndicatorView.setIndicatorColor(color);
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // A new Timer per completed load; its task hides the indicator after 700 ms and
                // then cancels the timer so its background thread ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's thread, but views may only be changed
                        // on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                        timer.cancel();
                    }
                }, 700);
            } else {
                int color;
                if (themeData.themeGray == 1) {
                    color = getResources().getColor(R.color.one_key_grey);
                    avLoadingIndicatorView.setIndicatorColor(color);
                } else {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the WebView from its parent, then clears its children and destroys it; setting
        // the field to null makes the null check skip a second destroy.
        if(flAboutUs != null){
            flAboutUs.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
