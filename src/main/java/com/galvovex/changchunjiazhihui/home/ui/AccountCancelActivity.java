/*
 * Hosts a web page in a WebView inside a FrameLayout and, in account-cancellation mode, signs
 * parameters and page challenges for it. handleExtras reads the title, start URL and
 * isAccountCancel flag from the extras. initData then loads that URL directly or, when logged in
 * with the flag set, after fetching a token and appending signed query parameters.
 * PageWebViewClient takes over every navigation: it reloads web links with referer headers,
 * answers getAccountTokenSign requests through a javascript: URL, and on logoutaccount clears the
 * login and closes the activity. ProgressChromeClient shows the themed loading indicator during
 * loads and hides it shortly after.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdk.YouzanSDK;

import app.util.ApiUrls;
import app.util.AppEvents;
import app.util.AppWebViewClient;
import app.util.UserAgentHelper;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import lib.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountCancelActivity extends WebViewBaseActivity {
    @Bind(R.id.fl_account_cancel)
    public FrameLayout flAccountCancel;
    @Bind(R.id.av_loading_indicator_view)
    public AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.img_left_navagation_back)
    public ImageView imgLeftNavagationBack;
    /**
     * Application context cast to ThemeData in the constructor; its themeGray and themeColor pick
     * the indicator and status bar colours.
     */
    public ThemeData theme;

    public String title;
    /**
     * Start address from handleExtras. loadAccountCancel appends the signed query to it in place,
     * and isAccountCancelPage compares the current page's origin with it.
     */
    public String url;
    /**
     * True only when the extras carry isAccountCancel; gates the signed load, the token-sign
     * bridge and the logout handling.
     */
    public boolean accountCancel;

    /**
     * Kept in a field so the same instance can be removed before each repost and in onDestroy;
     * otherwise a stale post could hide a newer load's indicator.
     */
    private final Runnable hideLoadingRunnable = new Runnable() {
        public void run() {
            avLoadingIndicatorView.setVisibility(View.GONE);
        }
    };

    public AccountCancelActivity() {
        // Throws ClassCastException at construction if the application context does not implement
        // ThemeData.
        this.theme = (ThemeData) ReaderApplication.applicationContext;
    }


    @Override
    public void initWebView() {
        super.initWebView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int theme_color;
            if (theme.themeGray == 1) {
                theme_color = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                theme_color = Color.parseColor(theme.themeColor);
            } else {
                theme_color = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        // Loads bypass the WebView cache, so signed URLs and the cancellation page come from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        // The WebView appears only once attached to this container; onDestroy detaches it again
        // before destroying it.
        flAccountCancel.addView(webView);
    }


    @Override
    public String getTitleText() {
        return title;
    }


    /**
     * 初始化数据,加载地址
     */
    @Override
    public void initData() {
        // Example: logged in, url set and isAccountCancel true takes the signed path; if any of
        // the three fails, url goes to loadUrl unchanged.
        if (readApp.isLogins && null != url && accountCancel) {
            loadAccountCancel();
        } else {
            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }


    /**
     * 给加载的页面包装公共参数
     */
    public void loadAccountCancel() {
        // The request is asynchronous and onFailure is empty, so if fetching the token fails
        // nothing is loaded.
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onSuccess(String publicKey) {
                HashMap<String, String> commonParams = ApiUrls.getCommonParams();
                try {
                    String sid = commonParams.get("sid");
                    String uid = commonParams.get("uid");
                    String utype = "0";
                    String phone = readApp.getAccountInfo().getMobile();
                    String deviceId = commonParams.get("deviceID");
                    String source = commonParams.get("source");
                    String tenant = commonParams.get("tenant");
                    String version = commonParams.get("version");
                    String nonce = commonParams.get("nonce");
                    String timeStamp = commonParams.get("timeStamp");
                    // The signature input is this fixed-order concatenation with no separators;
                    // reordering or changing any value changes the sign, and utype is always the
                    // literal 0.
                    String plain = tenant + nonce + timeStamp + version + uid + utype + phone + deviceId + source;
                    String sign = CryptoUtils.sign(publicKey, plain);
                    url += "appAccountCancel?sid=" + sid + "&uid=" + uid + "&utype=" + utype
                            + "&phone=" + phone + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
                    // nonce and timeStamp go into both the signed string and the headers, and the
                    // fetched token is sent as authtoken.
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Content-Type", "application/x-www-form-urlencoded");
                    extraHeaders.put("tenant", commonParams.get("tenant"));
                    extraHeaders.put("nonce", nonce);
                    extraHeaders.put("timeStamp", timeStamp);
                    extraHeaders.put("version", commonParams.get("version"));
                    extraHeaders.put("authtoken", publicKey);
                    extraHeaders.put("User-Agent", commonParams.get("UserAgent"));
                    webView.loadUrl(url, extraHeaders);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public class PageWebViewClient extends AppWebViewClient {

        public PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        /**
         * Shows the indicator at each page start: grey when themeGray is 1; otherwise themeColor
         * goes through Color.parseColor, which throws IllegalArgumentException on an unparseable
         * string.
         */
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if (theme.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
        }

        /**
         * 重要说明：
         * javascript: getAccountTokenSign('{token_sign_str}') 里面的 {token_sign_str}, 是当前用户 token 和页面给出的 str 参数一起做 sign 签名的结果，与 token 一起组成的 JSON。
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            // Every path returns true, so the WebView never navigates on its own; HTTP and HTTPS
            // links are loaded by hand so the current page's referer header goes with them.
            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-shouldOverrideUrlLoading-url-" + requestUrl);
            if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                webView.loadUrl(requestUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                return true;
            }
            if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                return true;
            }
            // The bridge call is handled only when logged in, in cancellation mode, and while the
            // current page shares scheme, host and port with url; otherwise it falls through to
            // the logout check.
            if (requestUrl.toLowerCase().contains("getaccounttokensign") && readApp.isLogins && accountCancel
                    && isAccountCancelPage(view.getUrl())) {
                try {
                    String newUrl = URLDecoder.decode(requestUrl, "UTF-8");
                    // The regex matches the literal //? marker: a decoded request ending in
                    // getAccountTokenSign//?str=abc gives param str=abc, and without the marker
                    // param stays empty.
                    String[] split = newUrl.split("//\\?");
                    String param = "";
                    if (split.length > 1) {
                        param = split[1];
                    }
                    String signKey = StringUtils2.getParam(param, "str");//签名串
                    RequestManager.getInstance().getCalls(new ResultCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String result) {
                        }

                        @Override
                        public void onSuccess(String publicKey) {
                            try {
                                // The page's str is signed with the fetched token, and sign and
                                // token are wrapped as JSON and passed as a quoted string argument
                                // to the page's getAccountTokenSign function.
                                String tokenSign = CryptoUtils.sign(publicKey, signKey);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("sign", tokenSign);
                                jsonObject.put("token", publicKey);
                                String url = "javascript: getAccountTokenSign('" + jsonObject.toString() + "')";
                                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "," + "getAccountTokenSign");
                                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(AccountCancelActivity.this.webView.getUrl()));
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Returns before the token arrives; the page receives its answer later through
                    // the javascript: load.
                    return true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return true;
                }
            }

            // Logout order: drop the cached login, post a sticky LoginFinishEvent, clear isLogins,
            // post a sticky LoginOutEvent, log out of the Youzan SDK, then finish. Sticky posts
            // still reach subscribers that register later.
            if (requestUrl.toLowerCase().contains("logoutaccount") && readApp.isLogins && accountCancel) {
                // 清除登录信息，通知退出登录并关闭当前页面
                mCache.remove("login");
                EventBus.getDefault().postSticky(new AppEvents.LoginFinishEvent(true));
                readApp.isLogins = false;

                EventBus.getDefault().postSticky(new AppEvents.LoginOutEvent("LoginOut"));
                YouzanSDK.userLogout(mContext);
                finish();
            }
            return true;
        }

    }

    public class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient() {
        }

        /**
         * Below 100 the indicator is recoloured and shown. At 100 any pending hide is cancelled
         * and a new one posted, so repeated 100 reports end in one hide 700 ms after the last.
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (newProgress != 100) {
                if (theme.themeGray == 1) {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(theme.themeColor));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
                return;
            }
            avLoadingIndicatorView.removeCallbacks(hideLoadingRunnable);
            avLoadingIndicatorView.postDelayed(hideLoadingRunnable, 700);

        }
    }

    private boolean isAccountCancelPage(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    @Override
    public void onDestroy() {
        // Pending hides are removed first so hideLoadingRunnable cannot touch the indicator after
        // teardown.
        if (avLoadingIndicatorView != null) {
            avLoadingIndicatorView.removeCallbacks(hideLoadingRunnable);
        }
        super.onDestroy();
        if (flAccountCancel != null) {
            // The WebView is detached from its parent before destroy, and the field is nulled so
            // it is not reused.
            flAccountCancel.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void handleExtras(Bundle arg) {
        // Defaults are the scan help title and a fixed page; non-empty web_title and web_url
        // extras replace them. arg must not be null.
        title = getResources().getString(R.string.scan_help_title);
        String webTitle = arg.getString("web_title");
        if (!StringUtils2.isEmpty(webTitle)) {
            title = webTitle;
        }
        url = "https://oss.cloud.example/global/user/tsldb/mobile/config/ar_about.html";
        String webUrl = arg.getString("web_url");
        if (!StringUtils2.isEmpty(webUrl)) {
            url = webUrl;
        }
        // A missing isAccountCancel defaults to false, which keeps the plain, unsigned loading
        // path.
        accountCancel = arg.getBoolean("isAccountCancel", false);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_cancel;
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    public boolean shouldShowBackButton2() {
        return true;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }


}
