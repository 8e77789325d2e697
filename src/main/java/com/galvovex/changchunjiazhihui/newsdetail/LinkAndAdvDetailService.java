/*
 * Shows link and advertisement articles inside a WebView, with like, collect, share and comment
 * controls. The outer Service does no work of its own: it logs each start request and returns
 * START_NOT_STICKY, and it provides static helpers for the praise-event request URL and its
 * parameters. The nested activity starts that service in initWebView and stops it in onDestroy. It
 * also registers with EventBus in initWebView and unregisters in onDestroy. handleExtras fills
 * newsId, articleType and articleUrl from the launch bundle; initData restores the saved collect
 * and praise state and calls loadData, which creates the presenter once and loads articleUrl. The
 * WebView client decides, for each navigation, whether to open another app, open another screen,
 * reload in place, ask for login or pass the URL to ReaderLauncher. The isFirstLoad, isPageLoaded,
 * isLoadError and isLoginReturn flags carry state between those callbacks.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.ApiUrls;
import app.util.AppWebViewClient;
import app.util.ArticleReadHelper;
import app.util.FileChooserChromeClient;
import app.util.StatisticsManager;
import app.util.UserAgentHelper;
import app.news.api.CollectDao;
import app.news.api.NewsImageGroup;
import app.news.api.PriseDao;
import app.news.model.NewsDetailPresenter;
import app.core.main.news.view.NewsDetailView;
import app.mvp.view.FragmentView;
import app.common.BitmapUtils;
import app.common.ScreenUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.launcher.ReaderLauncher;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started and stopped only by the nested activity. Its lifecycle overrides just call super or log.
 */
public class LinkAndAdvDetailService extends Service {


    /**
     * Delegates to getEventUrl; priseOperator calls it for the praise POST.
     */
    public static  String getEventApiUrl(){
        return  getEventUrl();
    }

    /**
     * Delegates to buildEventParams. The newsId passed in is placed in the request unchanged.
     */
    public static  HashMap getEventParams(String newsId){
        return  buildEventParams(newsId);
    }
    /**
     * Returning null means clients cannot bind; the service can only be started and stopped.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.info("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * A fixed endpoint. It ignores ApiUrls and AppConfig, which the activity uses for its other
     * URLs.
     */
    public static String getEventUrl(){
        return "https://h5.portal.example/api/event";
    }

    /**
     * For itemNewsId "123" the map holds sid from the post_sid string resource, id "123", type "0"
     * and eventType "2". It is a raw HashMap, so the keys and values are not type-checked.
     */
    public static HashMap buildEventParams(String itemNewsId) {
        HashMap params = new HashMap();
        params.put("sid",ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id",itemNewsId);
        params.put("type","0");
        params.put("eventType","2");
        return params;
    }
    //链接或者广告使用
    public static class LinkNewsDetailActivity extends WebViewBaseActivity implements NewsDetailView,View.OnTouchListener,FragmentView {
        /**
         * The container that receives the WebView in initWebView. showError and
         * showContentLayout(false) hide it.
         */
        @Bind(R.id.fl_web_view)
        public FrameLayout mLayoutNewDetal;
        @Bind(R.id.nf_progressBar)
        public AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.error_iv)
        public ImageView errorIv;
        @Bind(R.id.layout_praise)
        public LinearLayout layoutPraise;


        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;

        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_btn_commont_viewer)
        public ImageButton imgBtnCommontViewer;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;

        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;

        /**
         * Stays 0 until initWebView derives it from the theme. It then tints the bottom icons, the
         * count texts and the loading indicator.
         */
        public int dialogColor;
        /**
         * Cast when the field is initialised, so construction fails if the application context is
         * not a ThemeData.
         */
        public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
        @Bind(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;
        /**
         * Created on the first loadData call, so the article statistics are requested only once
         * per activity instance.
         */
        public NewsDetailPresenter presenter;
        /**
         * Set in handleExtras for type 8, and for type 4 only when it is still empty.
         * isArticleOrigin compares the WebView's current URL against it.
         */
        public String articleUrl;
        public String newsTitle;
        public String newsAbstract;

        private ArrayList<Object> subList = new ArrayList<>();
        /**
         * Set from PriseDao in initData and after each praise request. onClick checks it to block
         * a second praise.
         */
        public boolean isPraised = false;
        public int praiseCount = 0;
        public int commentCount = 0;
        /**
         * Stays "0" unless handleExtras replaces it. handleExtras itself writes "0" when the
         * bundle has no news_id, because getInt defaults to 0.
         */
        public String newsId = "0";
        public int discussClosed = 0;
        /**
         * True until the first ACTION_DOWN touch on the WebView. shouldOverrideUrlLoading uses it
         * to tell page-driven navigation from user navigation.
         */
        public boolean isFirstLoad = true; //刚开始加载网页时处于第一次
        /**
         * Set to true at most once, in onPageFinished, and only while isLoadError is false. Only a
         * tap on the error layout resets it.
         */
        public boolean isPageLoaded = false;
        /**
         * Set only for host-lookup, timeout and connect errors. Once true, it keeps onPageFinished
         * from setting isPageLoaded and so shows the error layout instead of the content.
         */
        public boolean isLoadError = false;
        /**
         * Set when a login screen is opened from the page. onResume then posts the user info once
         * and clears it.
         */
        public boolean isLoginReturn = false;
        public static final String CommonArticleType = "63";
        public static final String ActivityArticleType = "64";
        public static final String FoodArticleType = "65";
        public static final String ScoreArticleType = "70";
        public static final String VoteArticleType = "69";
        public static int fontSizeZoomRange = 5;
        public boolean isFromGetui;
        public String leftImageUrl;
        public String articleType;  //稿件类型
        public String columnFullName;  //区分从哪个栏目进入的

        public boolean isSwipeEnabled() {
            return false;
        }

        public boolean isRightButtonVisible() {
            return true;
        }

        public boolean isTitleVisible() {
            return true;
        }

        @Override
        public String getTitleText() {
            return null;
        }

        @Override
        public boolean shouldShowBackButton() {
            return false;
        }

        @Override
        public void leftMoveEvent() {

        }

        @Override
        public void rightMoveEvent() {

        }

        public void onItemClick(View view) {

        }

        @Override
        public void refreshView(Object obj) {

        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_ad;
        }



        /**
         * Must run before loadData, because it creates the clients that handle every navigation
         * and puts the WebView into its container.
         */
        @Override
        public void initWebView() {
            super.initWebView();
            setSwipeBackEnable(false);
            // Paired with stopService in onDestroy.
            startService(new Intent(this, LinkAndAdvDetailService.class));

            //评论已关闭时隐藏评论入口
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                // When comments are open, the count is shown only if the isShowDiscussCount
                // resource equals "1". Otherwise it is GONE, which also frees its space.
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // This check runs after the discussClosed check, so articleType "8" hides praise and
            // comments whatever discussClosed was.
            if ("8".equalsIgnoreCase(articleType)) {
                layoutPraise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                layoutPraise.setVisibility(View.VISIBLE);
            }

            // Must be matched by the unregister call in onDestroy. EventBus rejects a second
            // register call for the same subscriber.
            EventBus.getDefault().register(this);
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);//默认标准字体
            // LOAD_NO_CACHE makes every load, including a retry from the error layout, go to the
            // network.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The listener lets onTouch clear isFirstLoad on the first finger-down.
            webView.setOnTouchListener(this);
            webView.setWebChromeClient(new FileChooserChromeClient(this){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The int overload only switches the status bar colour. The boolean calls
                    // below show or hide the indicator: for example, progress 40 gives a white
                    // status bar and a visible indicator, and progress 100 hides the indicator.
                    setLoading(newProgress);
                    if (newProgress == 100){
                        setLoading(false);
                    }else {
                        setLoading(true);
                    }
                }
            });
            webView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // Latches isPageLoaded to true only when no connection error has been
                    // recorded. A later finished page cannot clear it.
                    if (!isPageLoaded && !isLoadError) {
                        isPageLoaded = true;
                    }
                    try {
                        // Any exception here is swallowed, so the show-analysis call below still
                        // runs.
                        if (isPageLoaded) {
                            layoutBottom.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                            LinkNewsDetailActivity.this.webView.setVisibility(View.VISIBLE);
                            showContentLayout(true);
                        } else {
                            showError();
                        }
                    } catch (Exception e) {
                    }
                    //动态上报展示
                    commitDataShowAnalysis(columnFullName, getNewsId(LinkNewsDetailActivity.this)+"");
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    // Every error shows the error layout, but only the three connection codes set
                    // isLoadError. For other codes, a following onPageFinished can show the
                    // content again if isPageLoaded is true. Example: ERROR_HOST_LOOKUP sets
                    // isLoadError, so the next onPageFinished leaves isPageLoaded false and calls
                    // showError again.
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    showError();
                    switch (errorCode) {
                        case WebViewClient.ERROR_HOST_LOOKUP:
                        case WebViewClient.ERROR_TIMEOUT:
                        case WebViewClient.ERROR_CONNECT:
                            isLoadError = true;
                            break;
                    }

                    Logger2.debug("onReceivedError1 ", errorCode + " : " + failingUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    super.shouldOverrideUrlLoading(webView, url);
                    Logger2.debug("shouldOverrideUrlLoading","LinkAndAd : " + url);

                    // A blank URL is consumed with no action.
                    if (StringUtils2.isBlank(url)) {
                        return true;
                    }
                    // URLs with an external scheme go to another app via ACTION_VIEW. If no app
                    // handles the intent, startActivity throws ActivityNotFoundException.
                    if (!StringUtils2.isBlank(url) && ScreenUtils.isExternalScheme(ScreenUtils.getUrlScheme(url))) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (!StringUtils2.isBlank(url) && (url.startsWith("http") || url.startsWith("https"))) {

                        // Once the user has touched the page, navigation is treated as
                        // user-driven, and isLoginReturn is cleared so a later onResume does not
                        // repost user info.
                        if (!isFirstLoad) {
                            isLoginReturn = false;
                            // URLs carrying the xky_newpage=0 marker reload in this WebView, with
                            // the current URL as referer, instead of opening a new screen.
                            if (url.contains("xky_newpage=0")) {
                                LinkNewsDetailActivity.this.webView.loadUrl(url, UserAgentHelper.getRefererHeaders(LinkNewsDetailActivity.this.webView.getUrl()));
                                return true;
                            }
                            // The hit test tells what the user tapped. A link or image link opens
                            // LinkWebViewActivity with the page title. An unknown target, or a
                            // null hit result, reloads in place. Any other type returns false, so
                            // the WebView loads the URL itself.
                            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                            Logger2.info(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG+"-BaseFragment-hit-" + hitTestResult);
                            if (hitTestResult != null) {
                                int hitType = hitTestResult.getType();
                                Logger2.info(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG+"-BaseFragment-hitType-" + hitType);
                                if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                    if (!StringUtils2.isBlank(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                        Intent intent = new Intent(LinkNewsDetailActivity.this, LinkWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", getNewsTitle(LinkNewsDetailActivity.this));
                                        intent.putExtras(bundle);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                    return true;
                                } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                    webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                                    return true;
                                }
                                return false;
                            } else {
                                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                                return true;
                            }
                        } else {
                            // Before any touch, the navigation comes from the page, so the
                            // signed-in user's uid is appended. A URL ending "page" becomes
                            // "page?&uid=42", and "page?a=1" becomes "page?a=1&uid=42". Without an
                            // account the URL loads unchanged.
                            Account accountInfo = getAccountInfo();
                            if (accountInfo != null) {
                                if (!url.contains("?")) {
                                    url = url + "?";
                                }
                                url = url + "&uid=" + accountInfo.getUid();
                            }
                            LinkNewsDetailActivity.this.webView.loadUrl(url, UserAgentHelper.getRefererHeaders(LinkNewsDetailActivity.this.webView.getUrl()));
                        }
                    }//检测登录
                    else if (url.toLowerCase().startsWith("checkuserlogin")) {
                        // Without an account, the login screen opens and isLoginReturn is set, so
                        // onResume posts the user info to the page after login.
                        if (getAccountInfo() == null) {//未登录
                            isLoginReturn = true;

                            Intent intent = new Intent();
                            intent.setClass(getActivityContext(LinkNewsDetailActivity.this), NewLoginActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getPrimaryContext(LinkNewsDetailActivity.this).getResources().getString(R.string.please_login));
                        } else {
                            /** 检查是否有绑定手机号码的权限*/
                            if(getAccountInfo()!=null&& getAccountInfo().getuType()>0&& StringUtils2.isBlank(getAccountInfo().getMobile())
                                    &&getResources().getString(R.string.isMustBingPhone).equals("1")){
                                Intent intent =new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone",true);
                                bundle.putBoolean("isChangePhone",false);
                                intent.putExtras(bundle);
                                intent.setClass(getHostContext(LinkNewsDetailActivity.this), NewRegisterActivity2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                            }
                            //已登录
                            isFirstLoad = true;
                            isLoginReturn = true;
                            postUserInfoToWeb();
                        }
                        Logger2.debug("shouldOverrideUrlLoading","LinkAndAd -1-: " + url);
                    } else if(url.contains("goappreciate://")){
                        if(ClickUtils.isFastClick()){
                            return true;
                        }
                        ReaderLauncher widgetLauncherHelper = new ReaderLauncher(LinkNewsDetailActivity.this,findViewById(R.id.linkandadvdetail_ll), LinkNewsDetailActivity.this);
                        widgetLauncherHelper.onEvent(url);
                    }
                    // Any scheme not matched above is consumed without loading.
                    return true;
                }
            });
            mLayoutNewDetal.addView(webView);

            // themeGray 0 with a blank themeColor is coerced to 2, so Color.parseColor never
            // receives a blank string. Value 1 picks the grey colour, 0 parses themeColor, and
            // anything else uses theme_color.
            if (appTheme.themeGray == 0 && StringUtils2.isBlank(appTheme.themeColor)) {
                appTheme.themeGray = 2;
            }
            if (appTheme.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                dialogColor = Color.parseColor(appTheme.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            // Each icon is converted to a bitmap and tinted with dialogColor.
            // createStateListDrawable receives the untinted drawable plus the tinted one three
            // times.
            Bitmap comentBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            comentBitmap = BitmapUtils.tintBitmap(comentBitmap, dialogColor);//重设颜色
            BitmapDrawable tintedComment = new BitmapDrawable(comentBitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), tintedComment, tintedComment, tintedComment));

            Bitmap praiseBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
            praiseBitmap = BitmapUtils.tintBitmap(praiseBitmap, dialogColor);//重设颜色

            BitmapDrawable praisedrawable = new BitmapDrawable(praiseBitmap);
            praiseBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), praisedrawable, praisedrawable, praisedrawable));

            Bitmap shareBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            shareBitmap = BitmapUtils.tintBitmap(shareBitmap, dialogColor);//重设颜色
            BitmapDrawable sharedrawable = new BitmapDrawable(shareBitmap);
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), sharedrawable, sharedrawable, sharedrawable));
            Bitmap collectBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
            collectBitmap = BitmapUtils.tintBitmap(collectBitmap, dialogColor);//重设颜色
            BitmapDrawable collectdrawable = new BitmapDrawable(collectBitmap);
            collectBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), collectdrawable, collectdrawable, collectdrawable));
        }

        /**
         * 根据加载进度设置状态栏颜色
         */
        public void setLoading(int progress) {
            // Progress below 10 resets the status bar colour, so for example 5 resets it and 10 or
            // more turns it white. onProgressChanged calls this on every progress update.
            if (progress >= 10) {
                StatusBarUtils.setStatusBarColor(this, R.color.white);
            } else {
                StatusBarUtils.resetStatusBarColor(this);
            }
        }

        @Override
        public void setContentView(int layoutResID) {

            // The theme is set before super.setContentView so that it applies to the views
            // inflated from the layout.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.resetStatusBarColor(this);
            //状态栏高度
            int resourceID = getResources().getIdentifier("status_bar_height","dimen", "android");
            // getIdentifier returns 0 when the status_bar_height dimension is missing. In that
            // case the spacer keeps its layout height.
            if (resourceID > 0) {
                ViewUtils.setViewHeight(vLinkAndAdvDetailContent,
                        getResources().getDimensionPixelSize(resourceID));
            }
        }

        /**
         * 设置加载进度条
         */
        @Override
        public void setLoading(boolean show) {
            // Uses dialogColor as it is now, so the indicator is drawn with colour 0 if shown
            // before initWebView has run.
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void handleExtras(Bundle bundle) {
            // Missing int extras read as 0, so the counts, discussClosed and newsId all fall back
            // to zero. A null bundle leaves every field at its initial value.
            if (bundle != null) {
                praiseCount = bundle.getInt("countPraise");
                commentCount = bundle.getInt("countComment");
                newsTitle = bundle.getString("news_title");
                newsAbstract = bundle.getString("news_abstract");
                newsId = "" + bundle.getInt("news_id");
                leftImageUrl = bundle.getString("leftImageUrl");
                discussClosed = bundle.getInt("discussClosed");
                articleType = bundle.getString("article_type");
                columnFullName = bundle.getString("columnFullName");
                // A null, empty or "null" article type becomes "4", the link type.
                if (articleType==null||"".equals(articleType)||articleType.equalsIgnoreCase("null")){
                    articleType = String.valueOf(4);
                }
                //magicWindow的唤起
                String magicWindowId = bundle.getString("magic_window_id");
                // A non-empty magic_window_id other than "null" replaces the newsId read from
                // news_id.
                if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                    newsId = magicWindowId;
                }
                // Integer.parseInt throws NumberFormatException if article_type is not numeric.
                if (8 == Integer.parseInt(articleType)) {
                    String apiBaseUrl="https://h5.portal.example/api/";
                    // Removing "api/" from the base gives the site root. For newsId "123" and
                    // post_sid "s", the query becomes adv_detail?newsid=123_s.
                    articleUrl = apiBaseUrl.replace("api/", "") + "adv_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                } else if (4 ==Integer.parseInt(articleType)) {
                    // For type 4, a link_detail URL is built only when articleUrl is still empty.
                    // It adds the device id and uid from ApiUrls.getCommonParams. Other types
                    // leave articleUrl untouched.
                    if (articleUrl==null||articleUrl.equals("")){
                        HashMap params = ApiUrls.getCommonParams();
                        String apiBaseUrl="https://h5.portal.example/api/";
                        articleUrl = apiBaseUrl.replace("api/", "") + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid)+"&xky_deviceid="+params.get("deviceID")+"&uid="+params.get("uid");
                    }
                }

                // Reset so that the page's own redirects after this load are treated as first-load
                // navigation.
                isFirstLoad = true; //刚开始加载网页时处于第一次
                Logger2.debug("newsUrl",""+articleUrl);
                isFromGetui = bundle.getBoolean("isFromGeTui", false);//是否是个推进入
            }
        }

        public void loadData() {
            // The statistics request and the presenter link are made only on the first call;
            // error-layout retries just reload the URL.
            if (presenter == null) {
                presenter = new NewsDetailPresenter();
                presenter.setView(this);
                presenter.loadArticleStat(newsId);

            }
            // Sends the WebView's current URL as the referer. On the first load that URL is
            // whatever the WebView held before.
            webView.loadUrl(articleUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }

        @Override
        public void showContentLayout(boolean show) {
            mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean isAuthor, Throwable error) {
            // Unlike showError(), this only toggles the error layout and leaves the WebView and
            // its container as they are.
            layoutError.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
        }

        /**
         * 显示错误界面
         */
        public void showError() {
            layoutError.setVisibility(View.VISIBLE);
            //是否开启灰色模式
            if (appTheme.themeGray == 1) {
                // Saturation 0 turns the error image grey to match grey mode.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }

            // Both the WebView and its container are hidden. onPageFinished makes both visible
            // again.
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }

        /*
     * 获取评论数和点赞数
     */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            // A null result from the presenter leaves both counts as initData set them.
            if (articalStatCountBean != null) {
                commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            }
        }


        /*
     * 点击物理键
     */
        @Override
        public void onBackPressed() {
            // super.onBackPressed runs first, and then either fromGetuiFinish or finish runs.
            super.onBackPressed();
            if (isFromGetui) {
                fromGetuiFinish();
            } else
                finish();
        }


        /**
         * Runs on the main thread for any NewsImageGroup post. The group itself is never read; the
         * event only triggers the phone-binding check.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(NewsImageGroup group) {
            //检查是否需要绑定手机(登录后 app全局需要绑定)
            if(getAccountInfo()!=null&& getAccountInfo().getuType()>0 && StringUtils2.isBlank(getAccountInfo().getMobile())
                    &&getResources().getString(R.string.isMustBingPhone).equals("1")){
                Intent intent =new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone",false);
                intent.putExtras(bundle);
                intent.setClass(mContext, NewRegisterActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
            }
        }


        @OnClick({R.id.lldetail_back,
                R.id.img_btn_detail_share,
                R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_comment_publish,
                R.id.img_detail_praise,
                R.id.img_detail_praise_cancle,
                R.id.img_btn_commont_viewer,
                R.id.layout_error,
        })
        public void onClick(View v) {
            // ClickUtils.isFastClick adds a second throttle on top of the binder's debouncing
            // listener, and a throttled click does nothing.
            switch (v.getId()) {
                case R.id.lldetail_back: //返回
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    //返回其来源方向
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else
                        finish();

                    break;
                case R.id.img_btn_detail_share://分享图标点击
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    shareShow();
                    break;
                case R.id.img_btn_detail_collect://收藏
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle://取消收藏
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_btn_comment_publish://编写评论
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer://查看评论
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_detail_praise://赞
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    // A tap on the praise button after a praise has been recorded does nothing.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle://点过赞了
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.layout_error://点击刷新
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    // Both flags are cleared before the reload, so the next onPageFinished can set
                    // isPageLoaded to true again.
                    isLoadError = false;
                    isPageLoaded = false;
                    setLoading(true);
                    layoutError.setVisibility(View.GONE);

                    loadData();
                    break;
                default:
                    break;
            }
        }


        /*
     * 打开评论界面
     */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();

            // Produces one of three intents: phone binding, comments, or login. All three start
            // with FLAG_ACTIVITY_NEW_TASK.
            if (readApp.isLogins) {//如果已经登录
                /** 检查是否有绑定手机号码的权限*/
                if(getAccountInfo()!=null&& getAccountInfo().getuType()>0 && StringUtils2.isBlank(getAccountInfo().getMobile())
                        &&getResources().getString(R.string.isMustBingPhone).equals("1")){
                    Bundle bundle =new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                }else {
                    intent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    if (newsId != null && !newsId.equalsIgnoreCase("null") && !newsId.equals("")) {
                        // A non-numeric newsId leaves "newsid" out of the bundle instead of
                        // failing.
                        try {
                            bundle.putInt("newsid", Integer.parseInt(newsId));
                        } catch (Exception e) {
                        }
                    }
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putString("columnFullName",columnFullName);
                    // A non-numeric articleType likewise leaves the "articleType" key out.
                    try {
                        bundle.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e) {
                    }
                    intent.putExtras(bundle);
                }
            } else {
                intent.setClass(mContext, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                intent.putExtras(bundle);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),mContext.getResources().getString(R.string.please_login));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        /*
          点赞操作
         */
        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                // Posts the praise event with the newsId as it stands, "0" included.
                RequestManager.getInstance().postRequestNoCheck(LinkAndAdvDetailService.getEventApiUrl(), LinkAndAdvDetailService.getEventParams(""+newsId), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger2.info("AAA", "prise-onSuccess:" + response);
                        // The local praise record decides the button state: the result of addPrise
                        // becomes isPraised.
                        isPraised = PriseDao.getInstance().addPrise(""+getNewsId(LinkNewsDetailActivity.this));
                        showPriseBtn(isPraised);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.prise_sucess));

                        if (response != null && !response.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The count comes from the server's countPraise. This local
                                // variable hides the field, so on this branch the field
                                // praiseCount keeps its old value.
                                int  praiseCount    = jsonObject.getInt("countPraise");
                                praiseNumTV.setText(praiseCount+"");
                                StatisticsManager.getInstance().praiseEvent(columnFullName,newsId+"");

                            } catch (JSONException e) {
                                // When the body is not JSON, the field is incremented and shown:
                                // for example, 7 becomes "8".
                                praiseNumTV.setText("" + (++praiseCount));
                            }
                        } else {
                            praiseNumTV.setText("" + (++praiseCount));
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // The failure path records the praise locally and increments the count
                        // just like a successful response without a body.
                        Logger2.info(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG+"-dealPrise-onFail:" + errMsg);
                        isPraised = PriseDao.getInstance().addPrise(""+getNewsId(LinkNewsDetailActivity.this));
                        showPriseBtn(isPraised);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText("" + (++praiseCount));
                    }

                    @Override
                    public void onStart() {

                    }
                });
            } else {
                // The cancel-praise button only shows a message here; no request is sent and no
                // state changes.
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),"您已经点过赞了");
            }
        }

        /*
         * 分享
         */
        public void shareShow() {
            String articalUrl="";
            // Integer.parseInt throws if articleType is not numeric. Types other than 8 and 4
            // leave articalUrl empty, and the guard below then stops the share.
            if (8 == Integer.parseInt(articleType)) {
                //广告
                articalUrl = AppConfig.getInstance().getShareBaseUrl() + "/adv_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            } else if (4 == Integer.parseInt(articleType)) {
                //链接
                articalUrl = AppConfig.getInstance().getShareBaseUrl() + "/link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            }

            // A missing title falls back to the loaded page's title.
            if (newsTitle==null||"".equals(newsTitle)||newsTitle.equalsIgnoreCase("null")){
                newsTitle = webView.getTitle();
            }

            if (StringUtils2.isBlank(newsTitle) || StringUtils2.isBlank(articalUrl)) {
                return;
            }

            ShareHelper.getInstance(this).setShareInfo(columnFullName, ""+newsId, "0", "3");

            //摘要为空时使用默认分享文案
            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
            }

            ShareHelper.getInstance(this).shareWebPage(newsAbstract,newsTitle,"",leftImageUrl,articalUrl, webView);

        }



        /**
         * 收藏或取消收藏
         *
         * @param isCollect true 收藏，false 取消收藏
         */
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                // If addCollect returns false, the collect button stays visible and the
                // collect_cancle message is shown. The collect statistics event is sent either
                // way.
                boolean isAddCollectSucess = CollectDao.getInstance().addCollect(newsTitle, leftImageUrl, ""+newsId, articleType);
                showCollectBtn(isAddCollectSucess);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),(isAddCollectSucess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_cancle)));

                StatisticsManager.getInstance().collectEvent(columnFullName,newsId+"");

            } else {
                boolean isCancle = CollectDao.getInstance().removeCollect(newsId+"");
                // A successful removal (true) shows the plain collect button again.
                showCollectBtn(!isCancle);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.collect_cancle));

            }
        }

        /**
         * 显示点赞按钮
         */
        public void showPriseBtn(boolean isPraised) {
            // true shows the "already praised" button and hides the praise button. The pressed
            // icon is re-tinted each time, so it follows the current dialogColor.
            praiseBtn.setVisibility(isPraised ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPraised ? View.VISIBLE : View.GONE);
            Bitmap praiseBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            praiseBitmap = BitmapUtils.tintBitmap(praiseBitmap, dialogColor);//重设颜色
            BitmapDrawable drawable = new BitmapDrawable(praiseBitmap);
            praiseCancleBtn.setBackgroundDrawable(drawable);
        }


        /**
         * 显示收藏按钮
         */
        public void showCollectBtn(boolean showCollectBtn) {
            // true means the item is collected: the cancel button with the tinted pressed icon is
            // shown.
            collectBtn.setVisibility(showCollectBtn ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(showCollectBtn ? View.VISIBLE : View.GONE);
            Bitmap collectBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            collectBitmap = BitmapUtils.tintBitmap(collectBitmap, dialogColor);//重设颜色
            BitmapDrawable drawable = new BitmapDrawable(collectBitmap);
            collectCancleBtn.setBackgroundDrawable(drawable);

        }


        /**
         * The static setters return the value they just stored.
         */
        public static boolean setLoadError(LinkNewsDetailActivity linkNewsDetailActivity, boolean isLoadError) {
            linkNewsDetailActivity.isLoadError = isLoadError;
            return linkNewsDetailActivity.isLoadError;
        }

        public static boolean isLoadError(LinkNewsDetailActivity linkNewsDetailActivity) {
            return linkNewsDetailActivity.isLoadError;
        }

        public static boolean setPageLoaded(LinkNewsDetailActivity linkNewsDetailActivity,boolean isPageLoaded){
            linkNewsDetailActivity.isPageLoaded = isPageLoaded;
            return linkNewsDetailActivity.isPageLoaded;
        }

        public static boolean isPageLoaded(LinkNewsDetailActivity linkNewsDetailActivity) {
            return linkNewsDetailActivity.isPageLoaded;
        }

        /**
         * getPrimaryContext, getHostContext and getActivityContext all return the same mContext.
         */
        public static Context getPrimaryContext(LinkNewsDetailActivity linkNewsDetailActivity) {
            return linkNewsDetailActivity.mContext;
        }

        public static Context getHostContext(LinkNewsDetailActivity linkNewsDetailActivity) {
            return linkNewsDetailActivity.mContext;
        }

        public static  void  postUserInfoOf(LinkNewsDetailActivity linkNewsDetailActivity) {
            linkNewsDetailActivity.postUserInfoToWeb();
        }

        public static  boolean setPraised(LinkNewsDetailActivity linkNewsDetailActivity,boolean isPraised){
            linkNewsDetailActivity.isPraised = isPraised;
            return  linkNewsDetailActivity.isPraised;
        }

        public static  boolean isPraisedOf(LinkNewsDetailActivity linkNewsDetailActivity){
            return  linkNewsDetailActivity.isPraised;
        }

        public static  int incrementPraiseCount(LinkNewsDetailActivity linkNewsDetailActivity){
            // Pre-increment, so the new count is returned: 7 becomes 8.
            return ++ linkNewsDetailActivity.praiseCount;
        }

        public static String getNewsId(LinkNewsDetailActivity linkNewsDetailActivity){
            return  linkNewsDetailActivity.newsId;
        }

        public static boolean setFirstLoad(LinkNewsDetailActivity linkNewsDetailActivity,boolean isFirstLoad) {
            linkNewsDetailActivity.isFirstLoad = isFirstLoad;
            return  linkNewsDetailActivity.isFirstLoad;
        }

        public static boolean isFirstLoadOf(LinkNewsDetailActivity linkNewsDetailActivity) {
            return  linkNewsDetailActivity.isFirstLoad;
        }

        public static String getNewsTitle(LinkNewsDetailActivity linkNewsDetailActivity){
            return  linkNewsDetailActivity.newsTitle;
        }

        public static Context getActivityContext(LinkNewsDetailActivity linkNewsDetailActivity) {
            return  linkNewsDetailActivity.mContext;
        }

        /**
         * All six log-tag getters return the same BaseAppCompatActivity.TAG.
         */
        public  static String getPriseLogTag(){
                return BaseAppCompatActivity.TAG;
        }
        public  static String getPriseLogPrefix(){
                return BaseAppCompatActivity.TAG;
        }
        public  static String getHitLogTag(){
                return BaseAppCompatActivity.TAG;
        }
        public  static String getHitLogPrefix(){
                return BaseAppCompatActivity.TAG;
        }
        public static  String getHitTypeLogTag(){
                return BaseAppCompatActivity.TAG;
        }
        public static  String getHitTypeLogPrefix(){
                return  BaseAppCompatActivity.TAG;
        }


        @Override
        public void onDestroy() {
            super.onDestroy();
            // The WebView is removed from its container before destroy. It is then nulled so that
            // later onTouch, payCallback and postUserInfoToWeb calls see null and do nothing.
            if (mLayoutNewDetal != null) {
                mLayoutNewDetal.removeView(webView);
            }
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            commitDataBackAnalysis(columnFullName, ""+newsId);

            EventBus.getDefault().unregister(this);
            // Paired with the startService call in initWebView.
            stopService(new Intent(this,LinkAndAdvDetailService.class));
        }


        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // For isFromGetui, the back key goes to fromGetuiFinish and is consumed. Other keys
            // follow the default handling.
            if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public void onResume() {
            super.onResume();
            //如果之前未登录，则登录跳转返回后需要调用此方法
            if (isLoginReturn) {
                postUserInfoToWeb();
                isLoginReturn = false;
            }
            webView.onResume();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (webView != null) {
                // Only ACTION_DOWN flips isFirstLoad. Returning false lets the WebView still
                // receive the touch.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    isFirstLoad = false;
                    Logger2.debug("onTouch","isFirstLoadUrl: "+isFirstLoad);
                }
                return false;
            }
            return false;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

        }
        //调起支付界面的回调

        public void payCallback(boolean success,String result){
            // The result string is placed inside single quotes in the appreciateResult JavaScript
            // call. A failed payment is only logged.
            Logger2.debug("newsdetail onWxPayResult:",result);
            if(webView !=null&&success){
                webView.loadUrl("javascript: appreciateResult('"+result+"')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
            }
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),msg);
        }

        public final void postUserInfoToWeb() {
            final Account account = getAccountInfo();
            if (account!=null){
                // Copies the numeric uid into the string userID before the account is serialised
                // for the page.
                account.userID = "" + account.getUid();
            }
            if (account != null) {
                // The JavaScript call must happen on the UI thread. isLoginReturn is cleared
                // there, not here, and only when an account exists.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        // User info is posted only while the WebView shows a page from the same
                        // origin as articleUrl.
                        if (webView == null || !isArticleOrigin(webView.getUrl())) {
                            return;
                        }
                        // The stored value under key "password" in the user_info preferences
                        // defaults to "0" and is passed to Account.getPostUserInfo.
                        String password = getSharedPreferences("user_info", MODE_PRIVATE).getString("password", "0");
                        Logger2.info("newsdetail runOnUiThread:","javascript: postUserInfo");
                        webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account,password) + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                    }
                });


            }
        }

        private boolean isArticleOrigin(String url) {
            // The origin comparison is delegated to UserAgentHelper.isSameOrigin.
            return UserAgentHelper.isSameOrigin(url, articleUrl);
        }

        public final void recordArticleRead() {
            if (ArticleReadHelper.isReadRecordEnabled(mContext)) {
                // The read is recorded only when read recording is enabled and newsId parses as an
                // integer; parse failures are ignored.
                if (newsId != null && !newsId.equalsIgnoreCase("null") && !newsId.equals("")) {
                    try {
                        ArticleReadHelper.recordRead(mContext, Integer.parseInt(newsId));
                    } catch (Exception e) {
                    }
                }
            }
        }

        @Override
        public void initData() {
            // Shows the indicator before loadData starts the request. onProgressChanged hides it
            // at 100.
            setLoading(true);
            showCollectBtn(CollectDao.getInstance().isCollected( ""+newsId));
            isPraised = PriseDao.getInstance().isPrised(""+newsId);
            showPriseBtn(isPraised);
            //判断点赞
            if (isPraised) {
                praiseNumTV.setText("" + (praiseCount + 1));
            } else {
                praiseNumTV.setText("" + praiseCount);
            }
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !newsId.equals("")) {
                try {
                    // Points are recorded only for a numeric newsId; parse failures are ignored.
                    commitJifenUserBehavior(Integer.parseInt(newsId));//记录积分用户行为信息：阅读文章
                } catch (Exception e) {
                }
            }
            //记录文章阅读
            recordArticleRead();
            // Runs after the collect and praise state is restored, so the bottom bar is ready
            // before the page loads.
            loadData();
            //显示评论数
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }

        }

    }
}
