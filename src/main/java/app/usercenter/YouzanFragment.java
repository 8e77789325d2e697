/*
 * Shows a Youzan store page in the inherited YouzanBrowser with pull-to-refresh, and connects the
 * page's login, file-picking, state and share events to the app. After the base class creates the
 * view, onViewCreated takes the browser, wires the refresh layout and subscribes the four event
 * handlers, and only then loads the url taken from the arguments. A login request from the page
 * does one of three things: it logs in with the stored account, requests a token, or opens the
 * login screen with request code 17. onActivityResult then subscribes a new login handler and
 * reloads the page. The context field, the application object and loadAccount come from
 * BaseFragment.
 */
package app.usercenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.bean.YouZanBean;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import app.common.StringUtils2;
import app.feedback.upload.YouzanAuthPresenter;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.feedback.view.LoginCallback;
import app.util.UserAgentHelper;

/**
 * @ Description : 有赞商城页面
 * @ PackageName : app.usercenter
 */
public class YouzanFragment extends BaseYouzanFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Replaced by the "url" argument in initArguments, and becomes null if the arguments lack that
     * key.
     */
    public String url = "url";
    public YouzanBrowser webBrowser;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Both layout getters return the same layout; BaseYouzanFragment inflates the one returned by
     * getLayoutId2.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    public void initViews() {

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
    public void initArguments(Bundle bundle) {
        // bundle must be non-null here, or this throws NullPointerException.
        url = bundle.getString("url");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_youzan;
    }

    @Override
    public int getWebViewId() {
        // The browser must carry this id in fragment_youzan, otherwise getBrowser yields null and
        // every later webBrowser call fails.
        return R.id.view;
    }

    @Override
    public void onRefresh() {
        // Triggered by the pull gesture; the spinner is cleared by the state-event handler set up
        // in setupYouzan, not here.
        webBrowser.reload();
    }

    /**
     * 对有赞的event进行处理
     */
    public final void setupYouzan() {

        // 设置登录事件的处理
        webBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean isForce) {
                // Three paths: if the application's isLogins flag is set, it logs in with the
                // stored account; if it is not set and isForce is true, it opens the login screen;
                // otherwise it requests a token with no account.
                if (application.isLogins){
                    Logger2.log("======setupYouzan=====subscribe=","=========readApp.isLogins===="+isForce);
                    LoginCallback loginCallback = new LoginCallback() {
                        @Override
                        public void onLoginResult(String accountInfo) {
                            // A null reply is ignored. Otherwise the reply is parsed into a
                            // YouZanBean, and on success its access token and its cookie key and
                            // value go into a YouzanToken that is synced to both the SDK and this
                            // browser.
                            if (accountInfo != null){
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean= youZanBean.objectFromData(accountInfo);

                                Logger2.log("======loginView===0=","=========open/login ===="+(youZanBean != null && youZanBean.isSuccess()));

                                if (youZanBean != null && youZanBean.isSuccess()){
                                    YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                    //如有需要，请将用户 Cookies 中的用户标示符传递给 YouzanToken
                                    youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                    youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                    //同步登录状态
                                    YouzanSDK.sync(ReaderApplication.getInstace().getApplicationContext(), youzanToken);
                                    webBrowser.sync(youzanToken);
                                }else {
                                    // The toast text falls back to an empty string when parsing
                                    // yields null or the reply carries no message.
                                    String errorMessage = ( youZanBean == null || StringUtils2.isEmpty(youZanBean.getMsg())) ? "" : youZanBean.getMsg();
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),errorMessage);
                                }
                            }
                        }
                        @Override
                        public void onTokenResult(String accountInfo) {
                        }
                    };
                    // With no stored account nothing is sent, so loginCallback never runs on this
                    // path.
                    Account account = loadAccount();

                    YouzanAuthPresenter youzanAuthPresenter=new YouzanAuthPresenter(getHostContext(YouzanFragment.this),this,loginCallback);
                    if (account != null ){
                        // Sends the post_sid string resource, the account uid as text and the push
                        // client id.
                        youzanAuthPresenter.login(getResources().getString(R.string.post_sid),
                                String.valueOf(account.getUid()),
                                PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                }else if (isForce){
                    Logger2.log("======setupYouzan=====subscribe=","=========else if===="+isForce);
                    // Request code 17 routes the result to onActivityResult's reload branch,
                    // whatever the result code.
                    Intent intent = new Intent(getIntentContext(YouzanFragment.this), NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin",true);
                    bundle.putBoolean("isYouzanFrom",true);//判断是不是从有赞商城登录的
                    intent.putExtras(bundle);
                    YouzanFragment.this.startActivityForResult(intent, 17);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResourceContext(YouzanFragment.this).getResources().getString(R.string.please_login));
                }else {
                    Logger2.log("======setupYouzan=====subscribe=","=========else===="+isForce);

                    // This callback acts only in onTokenResult, the reply to initToken; a failed
                    // reply shows nothing.
                    LoginCallback loginCallback = new LoginCallback() {
                        @Override
                        public void onLoginResult(String accountInfo) {
                        }

                        @Override
                        public void onTokenResult(String accountInfo) {
                            if (accountInfo != null){
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean= youZanBean.objectFromData(accountInfo);

                                Logger2.log("======loginView===1=","=========open/login ===="+(youZanBean != null && youZanBean.isSuccess()));

                                if (youZanBean != null && youZanBean.isSuccess()){
                                    YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                    //如有需要，请将用户 Cookies 中的用户标示符传递给 YouzanToken
                                    youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                    youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                    //同步登录状态
                                    YouzanSDK.sync(context, youzanToken);
                                    webBrowser.sync(youzanToken);
                                }
                            }
                        }
                    };
                    YouzanAuthPresenter youzanAuthPresenter= new YouzanAuthPresenter(getSubscribeContext(YouzanFragment.this),this,loginCallback);
                    // Requests a token with only post_sid and the push client id, without an
                    // account.
                    youzanAuthPresenter.initToken(getResources().getString(R.string.post_sid),
                            PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                }

            }
        });

        // 启用选取图片事件的处理
        webBrowser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int index) throws ActivityNotFoundException {
                // The SDK's index becomes the request code, so an OK result for it reaches
                // isReceiveFileForWebView in onActivityResult.
                YouzanFragment.this.startActivityForResult(intent, index);
            }
        });


        // 设置页面状态变化事件的处理
        webBrowser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Any page state event stops the refresh spinner and turns on pull-to-refresh,
                // which initView left disabled.
                getRefreshLayout(YouzanFragment.this).setRefreshing(false);
                getRefreshLayout(YouzanFragment.this).setEnabled(true);
            }
        });

        // 启用分享事件的处理
        webBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {

                // 启动分享
                String shareContent = goodsShareModel.getDesc() + goodsShareModel.getLink();
                // Description and link are joined with no separator, so "Sale" and "abc" give
                // "Saleabc"; the text is sent as plain text with the title as the subject.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareContent);
                intent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                YouzanFragment.this.startActivity(intent);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView fills webBrowser, which setupYouzan subscribes on and loadUrl
        // uses. The base onCreateView has already set the browser and the attached flag by this
        // point.
        initView(view);
        setupYouzan();
        // The referer headers are built from the browser's current url, read before the new page
        // starts loading.
        webBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(webBrowser.getUrl()));
    }



    /**
     * 初始化控件
     */
    public final void initView(View view) {
        // getBrowser returns the browser only while attached, so this must run between
        // onCreateView and onDestroyView.
        webBrowser = getBrowser();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays off until the page sends its first state event.
        refreshLayout.setEnabled(false);

    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // An OK result for any request code other than 17 is a chooser result and goes to the
        // browser. Request code 17 qualifies for the next branch with any result code. A
        // cancelled login from the page therefore also lands there and reloads.
        if (reqCode != 17 && resCode == Activity.RESULT_OK) {
            webBrowser.isReceiveFileForWebView(reqCode, data);
        } else if (resCode == Activity.RESULT_OK || reqCode == 17) {
            // For a logged-in user this login handler does the same as the one in setupYouzan.
            // Otherwise it goes back a page when isForce is true, then re-runs setupYouzan, which
            // subscribes all four handlers again; the page is reloaded right after subscribing.
            webBrowser.subscribe(new AbsAuthEvent() {
                @Override
                public void call(Context context, boolean isForce) {
                    if (application.isLogins){
                        Logger2.log("======onActivityResult=====subscribe=","=========readApp.isLogins===="+isForce);
                        LoginCallback loginCallback = new LoginCallback() {
                            @Override
                            public void onLoginResult(String accountInfo) {
                                if (accountInfo != null){
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean= youZanBean.objectFromData(accountInfo);
                                    if (youZanBean != null && youZanBean.isSuccess()){
                                        YouzanToken youzanToken = new YouzanToken();
                                        youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                        //如有需要，请将用户 Cookies 中的用户标示符传递给 YouzanToken
                                        youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                        youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                        //同步登录状态
                                        YouzanSDK.sync(context, youzanToken);
                                        webBrowser.sync(youzanToken);
                                    }else {
                                        String errorMessage = ( youZanBean == null || StringUtils2.isEmpty(youZanBean.getMsg())) ? "" : youZanBean.getMsg();
                                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),errorMessage);
                                    }
                                }
                            }
                            @Override
                            public void onTokenResult(String accountInfo) {
                            }
                        };
                        Account account = loadAccount();
                        YouzanAuthPresenter youzanAuthPresenter = new YouzanAuthPresenter(getResultContext(YouzanFragment.this), this, loginCallback);
                        if (account != null) {
                            youzanAuthPresenter.login(getResources().getString(R.string.post_sid),
                                    String.valueOf(account.getUid()),
                                    PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                        }
                    }else{
                        Logger2.log("=======onActivityResult=====","========else====="+isForce);
                        if (isForce){
                            webBrowser.pageGoBack();
                        }
                        retrySetupYouzan(YouzanFragment.this);
                    }

                }
            });
            webBrowser.reload();
        }else {
            // Reached only for a request code other than 17 with a non-OK result, such as a
            // cancelled file pick, and it is only logged.
            Logger2.log("=======onActivityResult=====","========requestCode====="+reqCode);
        }



    }

    /**
     * Every context getter returns the same inherited context field; the static form lets the
     * anonymous handlers reach it.
     */
    public static Context getHostContext(YouzanFragment youzanFragment){return youzanFragment.context;}

    public static Context getIntentContext(YouzanFragment youzanFragment) {
        return youzanFragment.context;
    }

    public static Context getResourceContext(YouzanFragment youzanFragment) {
        return youzanFragment.context;
    }

    public static Context getSubscribeContext(YouzanFragment youzanFragment) {
        return youzanFragment.context;
    }

    /**
     * Used by the state-event handler to reach the refresh layout.
     */
    public static SwipeRefreshLayout getRefreshLayout(YouzanFragment youzanFragment) {
        return youzanFragment.refreshLayout;
    }

    public static Context getResultContext(YouzanFragment youzanFragment) {
        return youzanFragment.context;
    }


    /**
     * 重新操作
     */
    public static void retrySetupYouzan(YouzanFragment youzanFragment){youzanFragment.setupYouzan();}

}
