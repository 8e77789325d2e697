/*
 * Hosts the points-mall page in a WebView and forwards the page's script calls to a static
 * CreditsListener. Each bridge call is posted through the web view and dropped if no listener is
 * set when it runs. A HomeMallUrlEvent on the EventBus replaces the page only while
 * IS_WAKEUP_LOGIN is true, and it clears that flag, so one login leads to one reload. Back steps
 * through the page history before leaving the screen.
 */
package com.galvovex.changchunjiazhihui.jifenMall;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppEvents;

/**
 * The points mall: its page (the "url" extra) in a web view. The page's script reaches the app
 * through "duiba_app" (login, copyCode, localRefresh, share), which hands on to the listener
 * that the screen opening the mall set. After a login that the mall asked for
 * (IS_WAKEUP_LOGIN), the signed-in mall address is loaded.
 */
public class CreditActivity extends Activity {

    /**
     * Callbacks supplied by the opener. Each one receives this screen's WebView so it can act on
     * the page.
     */
    public interface CreditsListener {
        void onShareClick(WebView webView, String shareUrl, String thumbnail, String title, String subtitle);

        void onLoginClick(WebView webView, String currentUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String credits);
    }

    /**
     * Static, so it is shared by every instance of this activity and is read at the moment each
     * bridge call runs.
     */
    public static CreditsListener creditsListener;
    /**
     * onMallUrl clears this after loading one address, so later events are ignored until the flag
     * is set again.
     */
    public static boolean IS_WAKEUP_LOGIN = false;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Scripts must run for the page to reach the duiba_app bridge. The plain WebViewClient
        // keeps link loads inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        setContentView(webView);
        // Registered here and unregistered in onDestroy, so HomeMallUrlEvent only arrives while
        // the web view exists.
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra("url");
        // Without a url extra, the view stays blank until an event loads an address.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMallUrl(AppEvents.HomeMallUrlEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, where the WebView may be touched.
        if (IS_WAKEUP_LOGIN && event.url != null) {
            IS_WAKEUP_LOGIN = false;
            webView.loadUrl(event.url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before destroy keeps a late event from loading into a destroyed view.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        super.onDestroy();
    }

    /** The mall page's calls, handed to the listener on the main thread. */
    public class CreditJsInterface {

        @JavascriptInterface
        public void login() {
            post(new Runnable() {
                @Override
                public void run() {
                    creditsListener.onLoginClick(webView, webView.getUrl());
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            post(new Runnable() {
                @Override
                public void run() {
                    creditsListener.onCopyCode(webView, code);
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            post(new Runnable() {
                @Override
                public void run() {
                    creditsListener.onLocalRefresh(webView, credits);
                }
            });
        }

        @JavascriptInterface
        public void share(final String shareUrl, final String thumbnail, final String title, final String subtitle) {
            post(new Runnable() {
                @Override
                public void run() {
                    creditsListener.onShareClick(webView, shareUrl, thumbnail, title, subtitle);
                }
            });
        }

        /**
         * The listener is checked when the runnable runs, not when the page calls, so a listener
         * cleared in between drops the call.
         */
        private void post(final Runnable call) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        call.run();
                    }
                }
            });
        }
    }
}
