/*
 * Shows one web page inside a pull-to-refresh layout. It uses a Youzan shop browser when the URL
 * or an argument flag asks for it, and otherwise the base class's WebView. initArguments must run
 * before initViews, which creates or attaches the browser, loads the URL and wires the refresh and
 * scroll listeners. The loadFinished, loadFailed and refreshRequested flags are reset by refresh
 * and retry and read by the page and progress clients, which switch between the error layout, the
 * content frame and the spinners. A "checkuserlogin" link either opens login or pushes account
 * data into the page through a JavaScript call. After a login, that push is deferred to onResume.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.widget.CustomYouzanBrowser;
import com.galvovex.changchunjiazhihui.widget.ScrollWebView;
import com.galvovex.changchunjiazhihui.widget.ScrollWebViewNative;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import lib.log.Logger2;
import app.base.BaseWebFragment;
import app.launcher.ReaderLauncher;
import app.mvp.view.FragmentView;
import app.reader.main.ui.click.ClickUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.util.AppWebViewClient;
import app.util.FileChooserChromeClient;
import app.util.UserAgentHelper;

import org.json.JSONObject;

public class HomeWebViewFragment extends BaseWebFragment implements FragmentView {
    /**
     * PageWebViewClient sets this true only when no connect, host-lookup or timeout error has been
     * recorded. Refresh and retry reset it to false.
     */
    public boolean loadFinished = false;
    //是否完成加载失败
    public boolean loadFailed = false;
    //是否请求刷新更新
    public  boolean refreshRequested = false;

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
    @Bind(R.id.errorIv)
    public ImageView errorIv;

    //交互
    public boolean isYouzanMode = false;//是否使用有赞模式

    //页面
    public  String url;
    /**
     * Comes from the "isYouZan" JSON argument. It forces Youzan mode even when the URL has no
     * Youzan host.
     */
    public boolean isYouzan;//是否为有赞链接
    /**
     * Stays null unless initViews chose Youzan mode.
     */
    public CustomYouzanBrowser youzanBrowser;

    //applicationContext
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**滚动监听*/
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Set when the page asks for a login check. onResume or postUserInfoToPage clears it.
     */
    public boolean pendingLoginRefresh = false;
    @Override
    public void onLazyPause() {

    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复登陆后需要刷新的页面
        if (pendingLoginRefresh){
            postUserInfoToPage();
            pendingLoginRefresh = false;
        }
        // The null check is needed because Youzan mode skips super.initViews.
        if (webView != null){
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the listener before the base class tears the view down, while the layout is
        // still reachable.
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    @Override
    public void initArguments(Bundle bundle) {
        // The argument is read without a null check on the bundle, so initArguments needs a
        // non-null bundle.
        url = bundle.getString("url");
        if (bundle.containsKey("thisAttID")){
            bundle.getInt("thisAttID");
        }
        String isYouzanString = bundle.getString("isYouZan");
        // Example: "{\"isYouZan\":1}" gives true. Any other number, a missing key, a null string
        // or unparsable text falls into the catch and gives false.
        try {
            JSONObject youzanJson = new JSONObject(isYouzanString);
            isYouzan = youzanJson.getInt("isYouZan") == 1 ? true : false;
        }catch (Exception e){
            isYouzan = false;
        }

    }

    @Override
    public void initViews() {
        Logger2.info(TAG, TAG + "-initViewsAndEvents-m_url:" + url);

        if ((!StringUtils2.isEmpty(url) && url.contains("koudaitong.com")) || (!StringUtils2.isEmpty(url) && url.contains("youzan.com")) || isYouzan){
            url = url.replace("koudaitong.com", "youzan.com");
            swipeRefreshWebview.setEnabled(true);
            youzanBrowser = new CustomYouzanBrowser(context);
            youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
            isYouzanMode = true;
            // Runs after loadUrl but before the browser is added to the frame.
            configureYouzanBrowser();
            flHomeWebview.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new HomeWebViewFragment.YouzanProgressChromeClient());
        }else {
            super.initViews();
        }
        // The clients are installed before loadUrl so the first load already reports its progress
        // and errors through this fragment.
        if (!isYouzanMode) {
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new HomeWebViewFragment.PageWebViewClient());
            webView.setWebChromeClient(new HomeWebViewFragment.ProgressWebChromeClient());
            flHomeWebview.addView(webView);
            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
        //下拉刷新的设置
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRequested = true;
                loadFailed = false;
                loadFinished = false;
                // Hiding is posted, not done directly, so it is queued in order with other posted
                // visibility changes, such as those from showError.
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                if (!isYouzanMode) {
                    webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }else{
                    youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
                }
            }
        });

        // The tag caches whether pull-to-refresh is enabled, so setEnabled only runs when that
        // state changes. It starts enabled.
        swipeRefreshWebview.setTag(true);
        if(youzanBrowser !=null) {
            youzanBrowser.setScrollViewListener(new ScrollWebViewNative.ScrollListener() {
                @Override
                public void onScrolled(WebView webView, int x, int y, int oldx, int oldy) {
                    // Pulling is allowed only at the very top. Example: scrolling from y=0 to
                    // y=120 flips the tag from true to false once. Later non-zero offsets do
                    // nothing, and coming back to y=0 enables it again.
                    if (y == 0) {
                        if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(true);
                        }
                    } else {
                        if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(false);
                        }
                    }
                }
            });
        }

        if(webView !=null) {
            webView.setScrollViewListener(new ScrollWebView.ScrollListener() {
                @Override
                public void onScrolled(WebView webView, int x, int y, int oldx, int oldy) {
                    Logger2.debug(TAG, TAG + "-ScrollWebView-y-" + y);
                    // Same top-of-page rule as the Youzan listener, applied to the base WebView.
                    if (y == 0) {
                        if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(true);
                        }
                    } else {
                        if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(false);
                        }
                    }
                }
            });
        }

        // All four spinner colours use the primary colour, so the refresh indicator does not cycle
        // through colours.
        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    @Override
    public void initData() {

    }

    public final void configureYouzanBrowser() {
        youzanBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    /**
     * Page client for the base WebView. It turns load results into the error or content view and
     * routes links.
     */
    public class PageWebViewClient extends AppWebViewClient {

        public PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Example: a timeout has already set loadFailed, so loadFinished stays false and the
            // error layout is shown. refreshRequested is cleared only after a successful load.
            if (!loadFinished && !loadFailed){
                loadFinished = true;
            }
            if (loadFinished){
                showError(false);
                refreshRequested = false;
            }else {
                showError(true);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // Every error shows the error layout. Only connect, host-lookup and timeout codes set
            // loadFailed, though. For any other code, onPageFinished later marks the load finished
            // and shows the content again.
            showError(true);
            switch (i) {
                case ERROR_CONNECT:
                case ERROR_HOST_LOOKUP:
                case ERROR_TIMEOUT:
                    loadFailed = true;
                    break;
            }
            Logger2.error("onReceivedError1 ", i + " : " + s1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger2.debug(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            // The checks run in order: empty, external app scheme, login check, appreciate link,
            // then ordinary web URL. A URL goes to the first branch that matches.
            if (StringUtils2.isEmpty(url)) {
                return true;
            } else if (!StringUtils2.isEmpty(url) && ScreenUtils.isAppScheme(ScreenUtils.getUrlScheme(url))) {
                //第三方app的scheme交给系统打开
                Intent appSchemeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    // If no installed app handles the scheme, the error is only logged, and the
                    // URL is still consumed so the WebView does not try to load it.
                    startActivity(appSchemeIntent);
                } catch (ActivityNotFoundException e) {
                    Logger2.error(TAG, TAG + "-shouldOverrideUrlLoading-no app for scheme-" + url);
                }
                return true;
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // The flag is set before the account check. If the user is already logged in,
                // postUserInfoToPage clears it on the UI thread.
                pendingLoginRefresh = true;

                if (loadAccount() == null){
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(context, NewLoginActivity.class);
                    Bundle loginBundle = new Bundle();
                    loginBundle.putBoolean("isdetail", true);
                    loginIntent.putExtras(loginBundle);
                    startActivity(loginIntent);
                }else {
                    postUserInfoToPage();
                }
                return true;
            } else if (url.contains("goappreciate://")) {

                // Fast repeat taps are swallowed so the appreciate launcher runs at most once per
                // quick burst.
                if (ClickUtils.isFastClick()){
                    return true;
                }

                ReaderLauncher readerLauncher = new ReaderLauncher(
                        activity, activity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this);
                readerLauncher.onEvent(url);

                return true;
            } else if (StringUtils2.isValidUrl(url)) {

                // The "xky_newpage=0" marker keeps the link in this WebView instead of opening a
                // new screen.
                if (url.contains("xky_newpage=0")) {
                    webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                    return true;
                }

                if (!StringUtils2.isEmpty(url)) {
                    // The hit test sorts taps on links from other navigations. Taps on anchors and
                    // image anchors open LinkWebViewActivity, but only for http or https. Unknown
                    // types load in place. Any other type returns false so the WebView handles the
                    // URL itself.
                    final WebView.HitTestResult hit = view.getHitTestResult();
                    Logger2.debug(TAG, TAG + "-BaseFragment-hit-" + hit);
                    if (hit != null) {
                        int hitType = hit.getType();
                        Logger2.debug(TAG, TAG + "-BaseFragment-hitType-" + hitType);
                        if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            if (!StringUtils2.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                Intent intent = new Intent(context, LinkWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            return true;
                        } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {//未知类型
                            view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                            return true;
                        }else {
                            return false;
                        }
                    } else {
                        // With no hit result, the URL loads in place and the method falls through
                        // to return true.
                        view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                    }
                }
            }
            // URLs that fail isValidUrl end up here and are consumed without loading.
            return true;
        }
    }
    /**
     * Progress client for the base WebView. It also hands this fragment to the file-chooser base
     * class.
     */
    public class ProgressWebChromeClient extends FileChooserChromeClient {


        public ProgressWebChromeClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can arrive after the fragment has detached or lost its context. Those
            // updates are skipped.
            if (!HomeWebViewFragment.this.isDetached() && context != null) {
                if (newProgress == 100) {
                    proNewslist.setVisibility(View.GONE);
                    swipeRefreshWebview.setRefreshing(false);
                } else {
                    // themeGray == 1 tints the spinner grey. Otherwise themeColor is parsed as a
                    // colour string.
                    if (themeData.themeGray == 1) {
                        proNewslist.setIndicatorColor(HomeWebViewFragment.this.getResources().getColor(R.color.one_key_grey));
                    } else {
                        proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    }

                    proNewslist.setVisibility(View.VISIBLE);
                    // The swipe spinner is shown only for refreshes the user asked for, not for
                    // normal navigation inside the page.
                    if (!swipeRefreshWebview.isRefreshing() && refreshRequested) {
                        swipeRefreshWebview.setRefreshing(true);
                    }
                }
            }

        }
    }


    //进度条监听
    public class YouzanProgressChromeClient extends WebChromeClient {
        /**
         * For the Youzan browser, no page client calls showError. Reaching 100 here is therefore
         * what makes the frame visible again after a refresh hid it.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {


            if (i == 100) {
                proNewslist.setVisibility(View.GONE);
                flHomeWebview.setVisibility(View.VISIBLE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                if (themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(HomeWebViewFragment.this.getResources().getColor(R.color.one_key_grey));
                } else {
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }

                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && refreshRequested) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }

    /**
     * The back button navigates whichever browser is active. The error layout acts as a retry.
     */
    @OnClick({R.id.imgbtn_webview_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                if (!isYouzanMode) {
                    if (webView.canGoBack())
                        webView.goBack();
                    else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (youzanBrowser.canGoBack())
                        youzanBrowser.goBack();
                    else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.layout_error:
                // Retry does the same resets as a pull refresh, and fast repeat taps are ignored
                // so the URL is not loaded twice.
                if (ClickUtils.isFastClick()){
                    return;
                }
                showError(false);
                loadFailed = false;
                loadFinished = false;
                refreshRequested = true;
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                if (!isYouzanMode) {
                    webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG, TAG + "-youzan-onActivityResult-0-");
        // For request code 16, a successful result reloads the account and any other result goes
        // to handleBackPressed. Other codes go to the Youzan browser as file results, but only
        // when it exists.
        if (requestCode == 16) {
            Logger2.debug(TAG, TAG + "-youzan-onActivityResult-1-");
            if (resultCode == Activity.RESULT_OK) {
                Logger2.debug(TAG, TAG + "-youzan-onActivityResult-2-");
                refreshAccountState();
            }else {
                Logger2.debug(TAG, TAG + "-youzan-onActivityResult-3-");
                handleBackPressed();
            }
        } else if (youzanBrowser != null) {
            Logger2.debug(TAG, TAG + "-youzan-onActivityResult-4-");
            youzanBrowser.isReceiveFileForWebView(requestCode, data);
        }
    }
    /**返回键监听**/
    public boolean handleBackPressed(){
        // Needs a non-null youzanBrowser, which exists only in Youzan mode. It returns whether
        // pageGoBack managed to go back.
        boolean isCanGoBack = youzanBrowser.pageGoBack();
        Logger2.debug(TAG, TAG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack){
            youzanBrowser.goBack();
        }
        return isCanGoBack;
    }

    public final void postUserInfoToPage(){
        // Without a stored account nothing is posted and pendingLoginRefresh stays set.
        Account account = loadAccount();
        if (account != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLoginRefresh = false;
                    // Skips the post when the host of the page now loaded differs from the
                    // original URL, so account data only goes to the original site.
                    if (!UserAgentHelper.isSameHost(url, webView.getUrl())) {
                        return;
                    }
                    SharedPreferences userPref = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // If no password is stored, "0" is sent.
                    String userPwd = userPref.getString("password", "0");
                    // Calls the page's postUserInfo function with the account string built by
                    // Account.getPostUserInfo.
                    webView.loadUrl("javascript: postUserInfo('"+ Account.getPostUserInfo(account, userPwd) +"')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    public final void refreshAccountState(){
        loadAccount();
    }


    /**
     * true shows the error layout and hides the content frame, and false does the reverse. Each
     * change is posted with zero delay, so it runs later on the view's message queue, in posting
     * order.
     */
    public void showError(final boolean isShowError){
        Logger2.debug(TAG, TAG + "-showError-isShowError-" + isShowError);
        if (isShowError){
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
        }else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);
        }
    }


    /**
     * Returns null when the fragment is not in Youzan mode.
     */
    public YouzanBrowser getYouzanView() {
        return youzanBrowser;
    }
}
