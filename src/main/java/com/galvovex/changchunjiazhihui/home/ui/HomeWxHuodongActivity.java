/*
 * Shows the web page of one activity entry in a WebView, adding the user id and push client id to
 * its URL, and turns the special URLs the page navigates to into native actions: login check,
 * subscription request, invite page and close. For a subscription, requestSubscribe sends a WeChat
 * subscribe request and sets pendingSubscribe. The answer comes back as a sticky EventBus event to
 * getWxSubmsg, which posts it through the presenter. sendWxSubMsgResult then reports a status to
 * the page via notifyWxSubMsgSended. pendingLogin carries a login request across the login screen,
 * so that onResume can push the account into the page afterwards.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.galvovex.changchunjiazhihui.home.model.HomeWxResponse;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.common.ScreenUtils;
import app.common.ShareUrlUtils;
import app.common.StringUtils2;
import app.feedback.upload.CryptoUtils;
import app.feedback.upload.WxSubMsgPresenter;
import app.feedback.view.WxSubMsgView;
import app.util.AppEvents;
import app.util.AppWebViewClient;
import app.util.ColumnCache;
import app.util.FileChooserChromeClient;
import app.util.UserAgentHelper;

import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeWxHuodongActivity extends WebViewBaseActivity implements WxSubMsgView {
    @Bind(R.id.img_left_navagation_back)
    public ImageView imgLeftNavagationBack;
    @Bind(R.id.fl_web_view)
    public FrameLayout flWebView;
    @Bind(R.id.content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.img_right_submit)
    public ImageView imgRightSubmit;
    /**
     * Read and reset in onPageFinished; because it is reset to false at the end of every finish,
     * it is false on entry, so it alone never decides whether the error view shows.
     */
    public boolean loadFailed = false;
    /**
     * Set when the page asks for a login check; onResume posts the user info to the page and
     * clears it.
     */
    public boolean pendingLogin = false;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.errorIv)
    public ImageView errorIv;
    /**
     * Set by onReceivedError only for connect, timeout and host-lookup errors, and cleared at the
     * end of each onPageFinished.
     */
    public boolean networkError = false;
    public HomeWxResponse.WxListEntity wxListEntry;
    /**
     * The application object seen as ThemeData; themeGray 1 means grey, 0 means the parsed
     * themeColor, and any other value means the default theme colour resource.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Only assigned inside the Lollipop branch of initWebView; below that version it stays 0,
     * which is transparent, when applied to the toolbar and buttons.
     */
    public int themeColorValue;
    /**
     * The entry URL with uid and deviceid appended; the back button and isTargetPage compare
     * against it.
     */
    public String targetUrl;
    public Account accountInfo;
    public WxSubMsgPresenter presenter;
    /**
     * openId, templateId and scene come from the subscription event and are sent by
     * submitSubscribeInfo.
     */
    public String openId;
    public String templateId;
    public String scene;
    //微信
    public IWXAPI wxApi;
    //是否挂起中
    public boolean pendingSubscribe = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_huodong;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Being sticky, an event posted before this activity registers in initWebView is still
     * delivered when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getWxSubmsg(AppEvents.WxSubMsgEvent wxSubMsgEvent) {
        if (wxSubMsgEvent != null) {
            // Clearing the flag as soon as an answer arrives keeps onResume from reporting the
            // request as refused.
            pendingSubscribe = false;
            openId = wxSubMsgEvent.openId;
            templateId = wxSubMsgEvent.templateId;
            String action = wxSubMsgEvent.extra;
            scene = wxSubMsgEvent.scene;
            //检查授权回调
            submitSubscribeInfo();
            // Removing the sticky event stops it from being delivered again at a later
            // registration, which would submit the same subscription twice.
            EventBus.getDefault().removeStickyEvent(wxSubMsgEvent);
        }
    }

    @Override
    public String getTitleText() {
        // With no entry or an empty title, the title is an empty string.
        if (wxListEntry != null && !StringUtils2.isEmpty(wxListEntry.getWxMsgPageTitle())) {
            return wxListEntry.getWxMsgPageTitle();
        } else {
            return "";
        }
    }

    @Override
    public void initData() {
        // Registering first means wxApi exists before the web client can trigger requestSubscribe.
        registerWxApi();
        // WebView加载web资源
        webView.setWebViewClient(new HomeWebViewClient());
        webView.setWebChromeClient(new HomeWebChromeClient());
        if (wxListEntry != null && !StringUtils2.isEmpty(wxListEntry.getWxMsgUrl())) {
            targetUrl = wxListEntry.getWxMsgUrl();
            accountInfo = getAccountInfo();
            if (accountInfo != null) {
                targetUrl = targetUrl + "&uid=" + accountInfo.getUid();
            } else {
                targetUrl = targetUrl + "&uid=0";
            }
            targetUrl = targetUrl + "&deviceid=" + PushManager.getInstance().getClientid(this);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
            webView.loadUrl(targetUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }

    }


    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                //点击左上角的返回按钮，web还有上一页就回上一页，否则就结束页面
                if (webView != null && webView.canGoBack()) {
                    // The previous entry's URL is read before goBack, because goBack moves the
                    // current index.
                    WebBackForwardList history = webView.copyBackForwardList();
                    String backUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
                    webView.goBack();
                    // Going back to a page whose URL contains targetUrl reloads it, so it is
                    // fetched again instead of shown from history.
                    if (backUrl != null && backUrl.contains(targetUrl)) {
                        webView.reload();
                    }
                } else {
                    onBackPressed();
                }
                break;
            case R.id.img_right_submit:
                // The close button leaves through onBackPressed whatever the web history holds.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further subscription events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (flWebView != null) {
            // The WebView is detached from its container before it is cleared and destroyed below.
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
    public void onResume() {
        super.onResume();
        // On return from the login screen the account is pushed to the page; the flag is cleared
        // even if the user is still logged out, so a cancelled login is not retried on later
        // resumes.
        if (pendingLogin) {
            postUserInfoToWeb();
            pendingLogin = false;
        }
        webView.onResume();
        //结束状态
        if (!ColumnCache.getInstance().loaded && pendingSubscribe) {
            //拒绝该订阅
            notifyWxSubMsgSended(2);
            // requestSubscribe sets the flag again for each request, so status 2 is sent at most
            // once per request.
            pendingSubscribe = false;
        }

    }

    public final void postUserInfoToWeb() {
        // Does nothing when logged out; the work runs on the UI thread because WebView calls must
        // happen there.
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //账号同步结束，允许加载webview
                    pendingLogin = false;
                    // User info is only injected while the WebView shows a page on the target host
                    // (see isTargetPage).
                    if (!isTargetPage(webView.getUrl())) {
                        return;
                    }
                    SharedPreferences loginSpf = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // The stored password defaults to "0" when none is saved, and is passed with
                    // the account to build the string handed to the page's postUserInfo function.
                    String passWord = loginSpf.getString("password", "0");
                    String wxUrl = "javascript: postUserInfo('" + Account.getPostUserInfo(account, passWord) + "')";
                    Logger2.debug(TAG, TAG + ",postUserInfo");
                    webView.loadUrl(wxUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    private boolean isTargetPage(String url) {
        if (StringUtils2.isEmpty(targetUrl) || StringUtils2.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(targetUrl);
        Uri current = Uri.parse(url);
        String targetHost = target.getHost();
        String currentScheme = current.getScheme();
        if (targetHost == null || currentScheme == null || !targetHost.equalsIgnoreCase(current.getHost())) {
            return false;
        }
        return "https".equalsIgnoreCase(currentScheme) || currentScheme.equalsIgnoreCase(target.getScheme());
    }

    @Override
    public void sendWxSubMsgResult(String resultBean) {
        try {
            JSONObject json = new JSONObject(resultBean);
            Logger2.debug(TAG, TAG + ",onSuccess-result:" + json.toString());
            if (json.optBoolean("success")) {
                //提交成功回调H5相应的JSAPI
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "发送成功");
                //允许推送
                notifyWxSubMsgSended(1);
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), json.optString("msg"));
                notifyWxSubMsgSended(0);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, TAG + e.getMessage());
            notifyWxSubMsgSended(0);
        }
    }


    public void showError(boolean showOrHide) {
        // Showing the error hides the web container, and hiding it shows the container again; the
        // grey filter on the error image is applied only when themeGray is 1.
        if (showOrHide) {
            layoutError.setVisibility(View.VISIBLE);
            if (appTheme.themeGray == 1) {
                // 去除饱和度
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the loading indicator at 100% progress; any lower value recolours it (grey or theme
     * colour) and shows it.
     */
    public class HomeWebChromeClient extends FileChooserChromeClient {

        public HomeWebChromeClient() {
            super(HomeWxHuodongActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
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

    /**
     * Tracks load errors to switch between the web container and the error view, and intercepts
     * every navigation.
     */
    public class HomeWebViewClient extends AppWebViewClient {

        public HomeWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            //不是发生网络错误
            if (!loadFailed && !networkError) {
                loadFailed = true;
            }
            if (loadFailed) {
                showError(false);
            } else {
                showError(true);
            }
            loadFailed = false;
            networkError = false;
            HomeWxHuodongActivity.this.webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, final String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // The error view is shown at once; for codes other than the three network ones
            // networkError stays false, so the following onPageFinished hides it again.
            showError(true);
            //-6连接错误  -8超时  -2域名解析失败
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
                networkError = true;
            }
            Logger2.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger2.debug(TAG, TAG + ",url:" + url);
            if (!StringUtils2.isEmpty(url)) {
                String scheme = ScreenUtils.extractScheme(url);
                // URLs with an app scheme are handed to the system as a view intent; if no app
                // handles them, the failure is only printed.
                boolean appDoesExist = ScreenUtils.isAppScheme(scheme);
                if (appDoesExist) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
            } else if (url.toLowerCase().contains("checkuserlogin")) {
                //判断是否登录，如果登录则不跳转登录界面。如果没有登录则跳转登录
                if (getAccountInfo() == null) {
                    // Set before launching login so that onResume pushes the account into the page
                    // after the user returns.
                    pendingLogin = true;
                    //跳转登录页面
                    Intent intent = new Intent();
                    intent.setClass(HomeWxHuodongActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                } else {
                    //挂起状态，直接网页同步登录
                    pendingLogin = true;
                    // Already logged in: the flag is set and postUserInfoToWeb clears it again
                    // inside its UI-thread runnable.
                    postUserInfoToWeb();
                }
            } else if (url.toLowerCase().contains("sendwxsubmsg")) {
                //申请微信授权
                requestSubscribe();
            } else if (url.toLowerCase().contains("goshareinvitecode")) {
                //跳转到邀请界面
                webView.loadUrl(ShareUrlUtils.getInviteCodeUrl(), UserAgentHelper.getRefererHeaders(webView.getUrl()));
            } else if (url.toLowerCase().contains("gohomenews")) {
                //关闭页面
                HomeWxHuodongActivity.this.finish();
            }
            return true;
        }
    }


    @Override
    public void initWebView() {
        super.initWebView();
        //禁用滑屏返回
        setSwipeBackEnable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 0 with an empty themeColor is changed to 2, so Color.parseColor is only
            // reached with a non-empty string; this writes to the shared application object, so
            // other readers see 2 too.
            if (appTheme.themeGray == 0 && (StringUtils2.isEmpty(appTheme.themeColor))) {
                appTheme.themeGray = 2;
            }
            if (appTheme.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                themeColorValue = Color.parseColor(appTheme.themeColor);
            } else {
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
        }
        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setBackgroundColor(themeColorValue);
        imgLeftNavagationBack.setBackgroundColor(themeColorValue);
        mToolbar.setBackgroundColor(themeColorValue);
        updateStatusBarColor();
        // The base class's WebView is placed in the container that showError shows and hides.
        flWebView.addView(webView);
        // The presenter is created here, and submitSubscribeInfo depends on it.
        presenter = new WxSubMsgPresenter(this, this);
        // Registering here delivers any subscription event that was posted earlier.
        EventBus.getDefault().register(this);
    }

    @Override
    public void handleExtras(Bundle parms) {
        // A missing key leaves wxListEntry null, so initData loads nothing and the title is empty.
        wxListEntry = (HomeWxResponse.WxListEntity) parms.getSerializable("wx_activity_key");
    }

    public final void requestSubscribe() {
        // The flag is set before sending, so a return to the app without any answer can be
        // reported as a refusal in onResume.
        pendingSubscribe = true;
        try {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // Math.random is in [0, 1), so scene is an integer from 0 to 9999.
            req.scene = (int) (Math.random() * 10000);
            req.templateID = getResources().getString(R.string.wxAppTemplateID);
            req.reserved = URLEncoder.encode(StringUtils2.randomString(5), "UTF-8");
            boolean result = wxApi.sendReq(req);
            Logger2.debug(TAG, TAG + ",pullWXAuth-result:" + result);
        } catch (Exception e) {
        }
    }

    public final void submitSubscribeInfo() {
        HashMap<String, String> params = new HashMap<>();
        String serverId;
        Account memberAccount = getAccountInfo();
        // A logged-out user is sent as uid "0", matching the uid used in the page URL.
        if (memberAccount != null) {
            serverId = String.valueOf(memberAccount.getUid());
        } else {
            serverId = "0";
        }
        try {
            params.put("sid", getResources().getString(R.string.post_sid));
            params.put("uid", serverId);
            params.put("wxMsgID", String.valueOf(wxListEntry.getWxMsgID()));
            params.put("openid", openId);
            params.put("template_id", templateId);
            params.put("scene", scene);
            params.put("wx_appid", getResources().getString(R.string.wxAppID));
            params.put("wx_appsecret", getResources().getString(R.string.wxAppSecret));
            // deviceid is only added when the push client id is non-empty.
            if (!StringUtils2.isEmpty(PushManager.getInstance().getClientid(this))) {
                params.put("deviceid", PushManager.getInstance().getClientid(this));
            }
            // The signature covers the md5 of sid, uid and message id joined with no separator,
            // e.g. sid "s", uid 42 and id 7 hash "s427".
            String postSignature = CryptoUtils.sign("YOUR_SIGN_KEY", ScreenUtils.md5(getResources().getString(R.string.post_sid) + serverId + String.valueOf(wxListEntry.getWxMsgID())));
            params.put("sign", postSignature);
        } catch (Exception e) {
            Logger2.debug(TAG, TAG + e.getMessage());
        }
        presenter.sendWxSubMsg(params);
    }


    public final void registerWxApi() {
        // The same app id from resources is used to create and to register the API instance.
        wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wxAppID), true);
        wxApi.registerApp(getResources().getString(R.string.wxAppID));
    }

    /**
     * 通置H5 是否已经订阅成功 status = 1 成功 =0 失败 =2拒绝
     *
     * @param status 状态
     */
    public final void notifyWxSubMsgSended(final int status) {
        // Skipped when logged out; otherwise runs on the UI thread and calls the page, e.g. status
        // 2 becomes notifyWXSubMsgSended('2'), and it also clears pendingLogin.
        if (getAccountInfo() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //账号同步结束，允许加载webview
                    pendingLogin = false;
                    String wxUrl = "javascript: notifyWXSubMsgSended('" + status + "')";
                    Logger2.debug(TAG, TAG + ",wxNotifyH5:" + wxUrl);
                    webView.loadUrl(wxUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

}
