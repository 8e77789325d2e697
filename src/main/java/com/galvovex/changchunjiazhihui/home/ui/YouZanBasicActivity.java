/*
 * Hosts a YouzanBrowser web view that shows a shop page and keeps the Youzan SDK's login token
 * matched to the app's account. initViews finds the views and takes the shop URL from the cached
 * config; initData loads that URL and calls bindYouzanEvents. bindYouzanEvents subscribes the
 * auth, file-chooser, page-state and share handlers. The auth handler gets a token through
 * YouzanAuthPresenter and syncs it into both the SDK and the browser, or opens the login screen
 * with request code 17. onActivityResult hands file-chooser results back to the browser through
 * the shared chooserRequestCode, and after login it re-subscribes an auth handler and reloads the
 * page.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.YouZanBean;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import app.util.UserAgentHelper;
import app.feedback.upload.YouzanAuthPresenter;
import app.feedback.view.LoginCallback;
import app.common.StringUtils2;
import lib.util.ToastUtils;
import lib.log.Logger2;

/**
 * Works as its own swipe-refresh listener, so a pull-down reloads the shop page; initViews turns
 * the swipe off until the page-state event turns it back on.
 */
public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public YouzanBrowser youzanBrowser;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout titleLayout;
    /**
     * Stays empty unless initViews finds a cached config, and initData loads nothing while it is
     * empty.
     */
    public String url = "";
    /**
     * Stays -1 until the chooser event stores the request code the browser passed;
     * onActivityResult compares results against it.
     */
    private int chooserRequestCode = -1;
    /**
     * The application object cast to ThemeData; it supplies the theme colour fields and an
     * in-memory config that initViews reads.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    public String getTitleText() {
        return getString(R.string.youZanLeftName);
    }

    @Override
    public void initData() {
        // Relies on initViews having already found youzanBrowser and replaced url from config.
        // Events are bound only when a URL is loaded.
        if (!StringUtils2.isEmpty(url)) {
            // The page load comes before the event subscriptions, and the headers come from
            // UserAgentHelper based on the browser's current URL.
            youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
            bindYouzanEvents();
        }
    }

    @Override
    public void handleExtras(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_youzan;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 17 is excluded, so a login result is never taken as a file pick even if the browser
        // used 17 as its chooser code. Example: a chooser event with i = 5 stores 5, and a result
        // with code 5 goes to isReceiveFileForWebView and stops here.
        if (requestCode != 17 && requestCode == chooserRequestCode) {
            youzanBrowser.isReceiveFileForWebView(requestCode, data);
            return;
        }
        // Any other RESULT_OK result takes this branch, and so does every return from the login
        // screen (request code 17) whatever its result code.
        if (resultCode == RESULT_OK || requestCode == 17) {
            // The auth handler is subscribed before the reload on the last line of this branch, so
            // the reloaded page's auth request is answered using whatever account exists after the
            // login screen.
            YouZanBasicActivity.this.youzanBrowser.subscribe(new AbsAuthEvent() {
                /**
                 * 同步Token
                 *
                 * @param context Context
                 */
                @Override
                public void call(final Context context, final boolean isNeedLogin) {

                    LoginCallback getUserInfoTokenCallback = new LoginCallback() {
                        @Override
                        public void onInitTokenResult(String json) {

                        }

                        @Override
                        public void onLoginResult(String json) {


                            // A null reply does nothing, so no toast and no token sync.
                            if (json != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(json);
                                // On success the token is built from the reply's data fields and
                                // synced both SDK-wide and into this browser instance.
                                if (youZanBean != null && youZanBean.isSuccess()){
                                    final YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                    youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                    youzanToken.setCookieKey(youZanBean.getData().getCookie_key());

                                    YouzanSDK.sync(context, youzanToken);
                                    youzanBrowser.sync(youzanToken);
                                }else {
                                    // On failure the toast shows the server message, or an empty
                                    // string when the reply did not parse or carried no message.
                                    String msg = "";
                                    if (youZanBean != null && !StringUtils2.isEmpty(youZanBean.getMsg())) {
                                        msg = youZanBean.getMsg();
                                    }
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),msg);
                                }
                            }
                        }
                    };
                    Account mAccountInfo=getAccountInfo();
                    // The presenter gets this activity, the auth event itself and the callback
                    // above, which receives the login reply.
                    YouzanAuthPresenter youzanAuthPresenter = new YouzanAuthPresenter(YouZanBasicActivity.this, this, getUserInfoTokenCallback);
                    // A login request needs an account: it sends the post_sid string resource, the
                    // uid turned into a string and the push client id.
                    if (mAccountInfo!=null){
                        youzanAuthPresenter.login(YouZanBasicActivity.this.getResources().getString(R.string.post_sid),mAccountInfo.getUid()+"",PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }else {
                        Logger2.debug("=======onActivityResult=====","========else====="+isNeedLogin);
                        // With no account after returning from login, a page that needed login is
                        // stepped back, and then the full handler set is subscribed again.
                        if (isNeedLogin) {
                            youzanBrowser.pageGoBack();
                        }
                        bindYouzanEvents();
                    }
                }
            });
            YouZanBasicActivity.this.youzanBrowser.reload();
        }else {
            Logger2.debug("=======onActivityResult=====","========requestCode====="+requestCode);
            // Reached for any result that is not RESULT_OK, not the login code and not the stored
            // chooser code.
            YouZanBasicActivity.this.youzanBrowser.syncNot();
        }


    }

    @Override
    public void onBackPressed() {
        // When the web view can step back, that uses up the press; only when it cannot does the
        // press go to the default handling.
        if (youzanBrowser.pageGoBack()) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Pulling down reloads the web page in place.
        youzanBrowser.reload();
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 0 with no themeColor falls back to 2, so Color.parseColor below is never
            // handed an empty string. Example: themeGray 0 and themeColor "" become 2, and the
            // theme_color resource is used.
            if (themeData.themeGray == 0 && StringUtils2.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int statusColorId = 0;
            // Value 1 picks the grey resource, 0 parses the configured colour, and anything else
            // uses theme_color.
            if (themeData.themeGray == 1) {
                statusColorId = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                statusColorId = Color.parseColor(themeData.themeColor);
            } else {
                statusColorId = getResources().getColor(R.color.theme_color);
            }
        }
        // This call sits outside the API-level check, so it runs on every version.
        updateStatusBarColor();


        youzanBrowser = (YouzanBrowser) findViewById(R.id.view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        titleLayout = (RelativeLayout) findViewById(R.id.youzan_title_lay);
        titleLayout.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.BLUE,
                Color.RED);
        // Swipe stays off until the page-state event at the end of loading turns it on.
        refreshLayout.setEnabled(false);


        // The cached config string is skipped when it is null, empty or the literal text "null".
        String configJson = mCache.getAsString("cache_config");
        if (configJson != null && !"null".equalsIgnoreCase(configJson) && configJson.length() > 0) {
            // The config already held in memory on the application wins over parsing the cached
            // string again.
            ConfigResponse configResponse = themeData.configResponse != null ? themeData.configResponse : ConfigResponse.objectFromData(configJson);
            if (configResponse != null) {
                url = configResponse.youZanMallUrl;
            }
        }
    }

    /**
     * Subscribes four browser handlers: auth, file chooser, page state and share. initData calls
     * it after a load, and onActivityResult calls it when there is still no account after login.
     */
    public final void bindYouzanEvents() {
        YouzanSDK.isDebug(true);
        youzanBrowser.subscribe(
                new AbsAuthEvent() {
                    /**
                     * 同步Token
                     *
                     * @param context Context
                     */
                    @Override
                    public void call(final Context context, final boolean isNeedLogin) {


                        // The app-level isLogins flag picks the path: a logged-in user gets a user
                        // token, and otherwise the user is either sent to login or given an
                        // anonymous token.
                        if (readApp.isLogins) {
                            LoginCallback getUserInfoTokenCallback = new LoginCallback() {
                                @Override
                                public void onInitTokenResult(String json) {

                                }

                                @Override
                                public void onLoginResult(String json) {


                                    if (json != null) {
                                        YouZanBean youZanBean = new YouZanBean();
                                        youZanBean = YouZanBean.objectFromData(json);
                                        if (youZanBean != null && youZanBean.isSuccess()){
                                            final YouzanToken youzanToken = new YouzanToken();
                                            youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                            youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                            youzanToken.setCookieKey(youZanBean.getData().getCookie_key());

                                            YouzanSDK.sync(context, youzanToken);
                                            youzanBrowser.sync(youzanToken);
                                        }else {
                                            String msg = "";
                                            if (youZanBean != null && !StringUtils2.isEmpty(youZanBean.getMsg())) {
                                                msg = youZanBean.getMsg();
                                            }
                                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),msg);
                                        }
                                    }
                                }
                            };
                            Account mAccountInfo=getAccountInfo();
                            YouzanAuthPresenter youzanAuthPresenter = new YouzanAuthPresenter(mContext, this, getUserInfoTokenCallback);
                            // When isLogins is set but getAccountInfo returns null, no request is
                            // sent and nothing is synced.
                            if (mAccountInfo!=null){
                                youzanAuthPresenter.login(YouZanBasicActivity.this.getResources().getString(R.string.post_sid),mAccountInfo.getUid()+"",PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                            }
                        } else {
                            // The page demands login, so the user is sent to NewLoginActivity with
                            // both Youzan flags; onActivityResult picks up the return through
                            // request code 17.
                            if (isNeedLogin) {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),mContext.getResources().getString(R.string.please_login));
                                Intent intent = new Intent(mContext, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isYouzanLogin", true);
                                bundle.putBoolean("isYouzanFrom", true);
                                intent.putExtras(bundle);
                                YouZanBasicActivity.this.startActivityForResult(intent, 17);
                            } else {
                                // When no login is demanded, initToken asks for a token using only
                                // post_sid and the push client id, with no uid.
                                LoginCallback initTokenCallback = new LoginCallback() {
                                    @Override
                                    public void onInitTokenResult(String json) {


                                        if (json != null) {
                                            YouZanBean youZanBean = new YouZanBean();
                                            youZanBean = YouZanBean.objectFromData(json);
                                            // Unlike the login replies, success here means the
                                            // message equals "success" rather than isSuccess(); a
                                            // failure is silent, with no toast.
                                            if (youZanBean != null && "success".equals(youZanBean.getMsg())) {
                                                final YouzanToken youzanToken = new YouzanToken();
                                                youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                                youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                                youzanToken.setCookieKey(youZanBean.getData().getCookie_key());

                                                YouzanSDK.sync(context, youzanToken);
                                                youzanBrowser.sync(youzanToken);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onLoginResult(String json) {

                                    }
                                };
                                YouzanAuthPresenter youzanAuthPresenter = new YouzanAuthPresenter(mContext, this, initTokenCallback);
                                youzanAuthPresenter.initToken(YouZanBasicActivity.this.getResources().getString(R.string.post_sid),PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));

                            }
                        }
                    }
                });

        // Stores the browser's request code before starting the picker, so onActivityResult can
        // send the picked file back with isReceiveFileForWebView.
        youzanBrowser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int i) throws ActivityNotFoundException {

                chooserRequestCode = i;
                startActivityForResult(intent, i);
            }
        });

        // Fires when the page reaches a loaded state; it stops the refresh spinner and turns on
        // pull-to-refresh.
        youzanBrowser.subscribe(new AbsStateEvent() {

            @Override
            public void call(Context context) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
            }

        });

        youzanBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goods) {
                // The description and the link are joined with no separator, so any spacing has to
                // come from the description itself.
                String shareMsg = goods.getDesc() + goods.getLink();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, goods.getTitle());

                // NEW_TASK starts the system share sheet as a plain text/plain send, with the
                // goods title as the subject.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                YouZanBasicActivity.this.startActivity(shareIntent);
            }
        });
    }

}
