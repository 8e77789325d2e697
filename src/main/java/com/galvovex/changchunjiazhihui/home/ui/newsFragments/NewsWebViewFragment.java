/*
 * Shows a web page inside a news tab. The URL and column come from the fragment arguments, and the
 * inherited webView is added to the container and loaded with referer headers. Two inner clients
 * drive a theme-tinted progress bar and intercept navigation: downloads open externally, a login
 * request starts a handshake, a reward link goes to a launcher, and tapped links open in a
 * separate web activity. The URL handler, onResume and postUserInfo share pendingLoginCheck, so
 * user info is pushed to the page after a trip to the login screen. When a resource flag allows
 * it, scrolling also toggles a location button on the parent pager.
 */
package com.galvovex.changchunjiazhihui.home.ui.newsFragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.widget.ScrollWebView;
import com.tencent.smtt.sdk.WebView;

import app.base.BaseWebFragment;
import app.base.LazyFragment;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.launcher.ReaderLauncher;
import app.mvp.view.FragmentView;
import app.reader.main.ui.click.ClickUtils;
import app.util.AppWebViewClient;
import app.util.FileChooserChromeClient;
import app.util.UserAgentHelper;

import lib.log.Logger2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment
        extends BaseWebFragment
        implements FragmentView {

    public String url;
    public Column column = null;

    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.fl_news_webview)
    public FrameLayout flNewsWebview;

    @Bind(R.id.pro_newslist)
    public MaterialProgressBar proNewslist;

    /**
     * Set when the page asks for login and consumed by the next onResume, e.g. on coming back from
     * NewLoginActivity, which then retries postUserInfo.
     */
    public boolean pendingLoginCheck = false;

    @Override
    public int getLayoutId() {
        return R.layout.news_webview_fragment;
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
    public void onResume() {
        super.onResume();
        // The flag is cleared even when no account exists, so a declined login does not retry on
        // every later resume.
        if (pendingLoginCheck) {
            postUserInfo();
            pendingLoginCheck = false;
        }
        webView.onResume();
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Column and URL have no defaults; initViews loads url exactly as given.
        column = (Column) arguments.getSerializable("column");
        int parentColumnId = -1;
        if (arguments.containsKey("theParentColumnID")) {
            parentColumnId = arguments.getInt("theParentColumnID");
        }
        url = arguments.getString("URL");
        column.getColumnName();
    }

    @Override
    public void initViews() {
        super.initViews();
        Logger2.info(LazyFragment.TAG, LazyFragment.TAG + ",m_url:" + url);

        // The clients are set before addView and loadUrl so that the first page's start and
        // progress already reach them.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        flNewsWebview.addView(webView);
        // Referer headers are built from webView.getUrl(), which is the WebView's current URL
        // before this first load.
        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        setupLocationScrollListener();
    }

    public final void setupLocationScrollListener() {
        // Returns without attaching a listener unless the resource flag is on and the parent is a
        // NewsViewPagerFragment whose isHomeLocation is true.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        final NewsViewPagerFragment parent;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            parent = (NewsViewPagerFragment) getParentFragment();
            if (!parent.isHomeLocation) {
                return;
            }
        } else {
            return;
        }

        webView.setScrollViewListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onScrolled(WebView webView, int x, int y, int oldX, int oldY) {
                Logger2.debug("log", "y===:" + y + "-----------oldY:" + oldY);
                // Scrolling down or staying put hides the location button and scrolling up shows
                // it, e.g. y 300 after oldY 200 hides it.
                if (y >= oldY) {
                    parent.setLocationButtonVisible(false);
                } else if (y < oldY) {
                    parent.setLocationButtonVisible(true);
                }
            }
        });
    }

    public final void postUserInfo() {
        // Does nothing without a stored account. The page call is posted to the UI thread because
        // WebView methods must run there.
        final Account account = loadAccount();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLoginCheck = false;
                    // Skips the push when the page now shown has a different origin from the
                    // fragment's starting URL.
                    if (!UserAgentHelper.isSameOrigin(webView.getUrl(), url)) {
                        return;
                    }
                    // Falls back to "0" when no password is stored.
                    String password = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "0");
                    // Backslashes are escaped first, then quotes and line breaks, so the later
                    // escapes are not doubled and the text fits in the single-quoted JavaScript
                    // literal, e.g. a'b becomes a\'b.
                    String info = String.valueOf(Account.getPostUserInfo(account, password))
                            .replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    webView.loadUrl("javascript: postUserInfo('" + info + "')",
                            UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * onPageFinished does nothing here, so the bar is hidden only by the progress client at 100.
     */
    public class PageWebViewClient
            extends AppWebViewClient {

        public PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            // The theme picks the tint: gray 1 uses one_key_grey, gray 0 parses themeColor, and
            // any other value uses theme_color. The bar is then shown.
            if (appTheme.themeGray == 1) {
                proNewslist.setProgressTintList(ColorStateList.valueOf(NewsWebViewFragment.this.getResources().getColor(R.color.one_key_grey)));
            } else if (appTheme.themeGray == 0) {
                proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(appTheme.themeColor)));
            } else {
                proNewslist.setProgressTintList(ColorStateList.valueOf(NewsWebViewFragment.this.getResources().getColor(R.color.theme_color)));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            // The return value decides loading: true stops the WebView from loading requestUrl
            // itself, and false lets it go on.
            super.shouldOverrideUrlLoading(view, requestUrl);

            // The download check comes first, so a downloadable link goes to an external viewer
            // even if it would match a later rule.
            if ((!StringUtils2.isBlank(requestUrl)) && (ScreenUtils.isDownloadable(ScreenUtils.getFileSuffix(requestUrl)))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
                NewsWebViewFragment.this.startActivity(intent);
            } else if (requestUrl.toLowerCase().startsWith("checkuserlogin")) {
                pendingLoginCheck = true;
                Account account = loadAccount();
                if (account == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWebViewFragment.this.context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    NewsWebViewFragment.this.startActivity(intent);
                } else {
                    postUserInfo();
                }

            } else if (requestUrl.contains("goappreciate://")) {//打赏
                // Repeated taps inside the debounce window are consumed without launching again.
                if (ClickUtils.isFastDoubleClick()) {
                    return true;
                }
                ReaderLauncher launcher = new ReaderLauncher(NewsWebViewFragment.this.activity,
                        NewsWebViewFragment.this.activity.findViewById(R.id.linkandadvdetail_ll), NewsWebViewFragment.this);
                launcher.onEvent(requestUrl);

            } else {
                // A URL that fails the validity check is swallowed by returning true.
                if (!StringUtils2.isValidUrl(requestUrl)) {
                    return true;
                }
                WebView.HitTestResult hitTestResult = NewsWebViewFragment.this.webView.getHitTestResult();

                // With no hit-test info the URL is loaded here with referer headers.
                if (null == hitTestResult) {
                    view.loadUrl(requestUrl, UserAgentHelper.getRefererHeaders(view.getUrl()));
                    return false;
                }

                int hitType = hitTestResult.getType();
                Logger2.info(LazyFragment.TAG, LazyFragment.TAG + "-BaseFragment-hitType-" + hitType);

                // A tapped link or image link opens in HomeServiceWebViewActivity only if it is
                // http or https, and the current page stays. Other schemes do nothing.
                if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    if (!StringUtils2.isBlank(requestUrl)) {
                        if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", requestUrl);
                            intent.putExtras(bundle);
                            intent.setClass(NewsWebViewFragment.this.context,
                                    HomeServiceWebViewActivity.class);
                            NewsWebViewFragment.this.activity.startActivity(intent);
                        }
                    }
                } else {
                    // Navigations whose hit type is UNKNOWN_TYPE are reloaded with referer
                    // headers; any other type is left to the WebView.
                    if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                        view.loadUrl(requestUrl, UserAgentHelper.getRefererHeaders(view.getUrl()));
                    }
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * Applies the same theme tint rule as onPageStarted on every progress update.
     */
    public class ProgressWebChromeClient
            extends FileChooserChromeClient {

        public ProgressWebChromeClient() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The null check covers callbacks that arrive after the ViewBinder's unbind has
            // cleared the bar.
            if (null != proNewslist) {
                if (appTheme.themeGray == 1) {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(NewsWebViewFragment.this.getResources().getColor(R.color.one_key_grey)));
                } else if (appTheme.themeGray == 0) {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(appTheme.themeColor)));
                } else {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(NewsWebViewFragment.this.getResources().getColor(R.color.theme_color)));
                }
                // The bar hides only at exactly 100, e.g. 99 leaves it visible.
                if (progress == 100) {
                    proNewslist.setVisibility(View.GONE);
                } else {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
