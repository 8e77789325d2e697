/*
 * Shows one e-paper article in a WebView and lets the reader listen to it, like it, save it, share
 * it and comment on it. The outer Service only logs; the nested activity starts it in initViews
 * and stops it in onDestroy, so its lifetime follows that screen. handleExtras fills the ids,
 * initData builds newsUrl and asks NewsDetailPresenter for the template and article, and
 * refreshView builds a local template URL and loads it. When the page finishes, JavaScript sends
 * paragraph text back through the tts_text bridge, which splits it into sentences held in parallel
 * lists. Playback speaks one sentence per synthesizer call, and onCompleted advances the index
 * while highlightTtsSentence marks and scrolls to the spoken text.
 */
package com.galvovex.changchunjiazhihui.digital.epaper.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.VideoAliPlayerViewActivity;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsDetailResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.MapUtils;
import app.util.ArticleReadHelper;
import app.util.FileChooserChromeClient;
import app.util.AppWebViewClient;
import app.util.UserAgentHelper;
import app.util.StatisticsManager;
import app.reader.main.ui.click.ClickUtils;
import app.core.main.news.view.NewsDetailView;
import app.ui.detail.presenter.NewsDetailPresenter;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.analytics.NewsAnalytics;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.news.bean.NameValuePair2;
import app.news.api.CollectDao;
import app.news.api.NewsImageGroup;
import app.news.api.PriseDao;
import app.news.api.UserBehaviorReporter;
import app.common.BitmapUtils;
import app.common.NetworkUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state and supports no binding; it is only started and stopped by
 * EpapaerNewsDetailActivity, so it exists while that screen is alive.
 */
public class EpaperNewsDetailService extends Service{
    @Override
    public IBinder onBind(Intent intent){
        // Returning null means clients can't bind; the activity only uses startService and
        // stopService.
        return null;
    }
    @Override
    public void onCreate(){
        super.onCreate();


    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        Logger2.info("NewsDetailService","onStartCommand start id "+startId+" : "+intent);

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service,
        // because nothing depends on it running on its own.
        return START_NOT_STICKY;
    }
    @Override
    public void onTrimMemory(int level){
        super.onTrimMemory(level);


    }
    @Override
    public void onDestroy(){
        super.onDestroy();

    }


    @Override
    public void onLowMemory(){
        super.onLowMemory();

    }
    /**
     * Used by priseOperator as the praise endpoint; it just forwards to getEventUrl.
     */
    public static String getEventApiUrl() {
        return getEventUrl();
    }

    public static  String getEventUrl(){
        return "https://h5.reader.example/api/event";
    }

    /**
     * priseOperator casts this raw map to HashMap<String, String>, which works because
     * buildEventParams only puts String values.
     */
    public static HashMap getEventParams(String newid){
        return buildEventParams(newid);
    }
    public static HashMap buildEventParams(String newid){
        HashMap params =new HashMap();
        // The sid is read through the application instance, not an activity, so these static
        // helpers work without a Context argument.
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        String type = "0";
        String eventType= "2";
        params.put("sid", sid);
        // Appending "" turns a null id into the text "null". For newid "123" the map is
        // sid=<post_sid>, id=123, type=0, eventType=2.
        params.put("id", newid + "");
        params.put("type", type+ "");
        params.put("eventType", eventType+ "");
        return params;
    }

    /**
     * Drives the article screen. The presenter delivers data through the NewsDetailView callbacks
     * (refreshView, setLoading, showError, getArticleStatCount). The WebView client turns page
     * links into native actions, and the speech synthesizer fields hold playback state shared by
     * the click handlers, listener callbacks and lifecycle methods.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements NewsDetailView,View.OnTouchListener {
        /**
         * Static, so every instance shares it; refreshView overwrites it, and the runnable posted
         * there reads the value current at run time.
         */
        public static String templateUrl="";
        /**
         * newsId comes from extras or magic_window_id and keys every DAO, URL and analytics call;
         * an adv_detail link in the page overwrites it.
         */
        public int newsId,columnId;
        public String newsUrl;
        @Bind(R.id.webview_detail)
        public WebView mWebView;

        /**
         * Created lazily in loadData and kept for retries; onDestroy detaches it so late results
         * don't reach a finished activity.
         */
        public NewsDetailPresenter articleLoader;
        public NewsDetailResponse newsDetail;

        public String articleType;

        /**
         * Set true when the page asks for a login check, and set back to false inside
         * syncLoginToWeb's runnable once user info has been pushed to the page.
         */
        public boolean isLoginReturn = false;

        public RelativeLayout layout_firsttips;
        public String newsTitle;
        public String columnUrl;
        /**
         * Computed once in initViews from the theme; it tints the bottom-bar icons, the count
         * labels, the progress indicator and the pressed icons in showPriseBtn and showCollectBtn.
         */
        public int dialogColor;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.img_btn_commont_viewer)
        public ImageButton imgBtnCommontViewer;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.error_iv)
        public ImageView errorIv;//出错页面


        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.avloadingp)
        public AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.layout_voice)
        public LinearLayout layoutVoice;
        public AnimationDrawable voiceAnimation;
        @Bind(R.id.v_digital_news_detail_content)
        public View vDigitalNewsDetailContent;
        @Bind(R.id.layout_newdetail)
        public FrameLayout mLayoutNewDetal;
        public String leftImageUrl;
        public String shareSummary;
        public String columnFullName="";
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @Bind(R.id.voice_btn_play_pause)
        public ImageView voiceBtnPlayPause;
        @Bind(R.id.icon_iv_voice)
        public ImageView iconVoice;
        public int discussClosed;//0可以评论，1不能评论
        /**
         * Article type codes; refreshView compares articleType with FoodArticleType and
         * ScoreArticleType to pick a template.
         */
        public static final String CommonArticleType = "99";
        public static final String VoteArticleType = "69";
        public static final String ScoreArticleType = "70";
        public static final String ActivityArticleType = "64";
        public static final String FoodArticleType = "65";
        public static final String CommonVideoType = "71";

        /**
         * Mirrors PriseDao for this newsId; initData loads it and the praise callbacks update it.
         * While it is true the praise button is hidden, so a second praise can't be sent.
         */
        public boolean praised = false;
        /**
         * Count passed in by the caller; initData shows it plus one when already praised, and the
         * fallback paths in priseOperator pre-increment it.
         */
        public int praiseCount = 0;
        public String articleVersion = "";
        public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

        /**
         * False while prepareTtsContent runs and true afterwards; the play controls do nothing
         * while it is false or newsDetail is null.
         */
        public boolean contentLoaded;
        public double touchStartDistance = 0;//保存手指按下时滑动两个点之间的距离
        /**
         * Measured when the second finger lifts; dispatchTouchEvent compares it with
         * touchStartDistance to decide between larger and smaller text.
         */
        public double touchEndDistance = 0;

        public static int fontSizeZoomRange = 5;

        /**
         * Parallel arrays indexed 0 to 3: the cached detailFontSize index picks the toast label
         * from fontSizeLabels and the code passed to the page's zoomFont from fontSizeCodes.
         */
        public String[] fontSizeLabels = {"小","中","大","超大"};
        public String[] fontSizeCodes = {"sm","md","lg","hg"};

        /**
         * Created when the activity is constructed, so it posts to the main thread; used only to
         * hide the first-run tips after a delay.
         */
        public Handler handler = new Handler();
        public Runnable hideTipsRunnable;

        public SharedPreferences ttsPreferences;
        public SpeechSynthesizer speechSynthesizer;

        /**
         * ttsEnabled comes from the isShowSpeechTSS resource; ttsStarted is set true only by
         * onSpeakBegin; ttsPlaying follows pause and resume; ttsPausedOnLeave records whether
         * onPause paused speech, so onResume resumes only what it paused.
         */
        public boolean ttsEnabled = false;
        public boolean ttsStarted;
        public boolean ttsPlaying = false;
        private boolean ttsPausedOnLeave = false;
        public int bufferProgress;
        public int speakProgress;

        /**
         * The initial value is replaced in initViews by the tts_voice_name resource, and again in
         * configureSpeechSynthesizer by any voice stored in preferences.
         */
        public String voiceName = "vixm";//设置播报的默认发音人

        /**
         * Only "cloud" selects the online branch in configureSpeechSynthesizer; any other value
         * configures the local engine with an empty voice.
         */
        public String engineType = "cloud";//设置语音合成方式

        /**
         * contentParagraphs holds paragraph text; ttsTexts and ttsContentBeans are filled together
         * so the same index refers to the same sentence, with the bean key being its paragraph
         * number.
         */
        public List<String> contentParagraphs = new ArrayList<String>();//文章内容分段List
        public List<String> ttsTexts = new ArrayList<String>();//TTS 合成文本List
        public List<NameValuePair2> ttsContentBeans = new ArrayList<NameValuePair2>();
        public String currentTtsText = null;//保存当前合成的文本
        /**
         * currentTtsIndex points into ttsTexts for the sentence being spoken.
         */
        public int currentTtsIndex = 0;//当前播放的TTS索引
        /**
         * currentParagraphIndex is the index of the p element to highlight. currentSentenceIndex
         * and currentTextPosition are where highlightTtsSentence resumes its searches, so repeated
         * sentences match later occurrences; stopTts resets all four.
         */
        public int currentParagraphIndex =0;
        public int currentSentenceIndex = 0;
        public int currentTextPosition = 0;



        @Bind(R.id.ll_detail_tts)
        public LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        public TextView tvDetailTTSPlayPauseResume;

        @Override
        public void setContentView(int layoutResID) {
            // The theme must be set before super.setContentView inflates the layout, or the
            // inflated views would not pick it up.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtils.setTranslucent(EpapaerNewsDetailActivity.this);
            StatusBarUtils.setLightMode(EpapaerNewsDetailActivity.this);
            //获取statusbar的高度，代码设置view的高度
            int resourceId = EpapaerNewsDetailActivity.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimension doesn't exist; the padding is then
            // skipped and content may sit under the translucent status bar.
            if (resourceId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                // The status bar is made translucent above, so the content view is padded by its
                // height to keep the header from being drawn under it.
                ViewUtils.setTopPadding(vDigitalNewsDetailContent, statusBarHeight);
            }
        }

        @Override
        public void initViews() {
            // Starts the companion service; onDestroy stops it with a matching intent.
            Intent service=new Intent(EpapaerNewsDetailActivity.this,EpaperNewsDetailService.class);
            startService(service);
            // Registration needs at least one @Subscribe method, which getData provides; onDestroy
            // unregisters to keep the bus from holding this activity.
            EventBus.getDefault().register(this);
            mWebView.setOnTouchListener(this);
            mWebView.setHorizontalScrollBarEnabled(false);  //隐藏WEBVIEW滚动条

            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;  //默认网页体大小
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int densityDpi = metrics.densityDpi;
            // Only low, medium and high densities are mapped; any other density keeps the MEDIUM
            // default set above.
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;	//缩放密度
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }

            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);  					//支持js
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);     //支持通过JS打开新窗口
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);					//设置默认缩放密度
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);   // 禁止js跨域
            webSettings.setAllowFileAccessFromFileURLs(false);   // 禁止js跨域
            webSettings.setAllowUniversalAccessFromFileURLs(false);// 禁止js跨域
            // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, before going to
            // the network.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);

            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);
            // Database and app cache share one folder under the app's private files directory.
            String dir = getFilesDir().getAbsolutePath() + "/webcache";
            Logger2.info("cachePath",dir);
            mWebView.getSettings().setDatabasePath(dir);
            mWebView.getSettings().setAppCachePath(dir);
            mWebView.getSettings().setAppCacheEnabled(true);

            mWebView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());

            // Mixed content mode exists only from Lollipop, so older devices skip the call.
            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP) {
                // 始终允许混合内容
                mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            mWebView.getSettings().setSavePassword(false);
            // Removes these named JavaScript bridge objects so page script can't reach them; only
            // tts_text is registered later.
            mWebView.removeJavascriptInterface ("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface ("accessibilityTraversal");
            mWebView.removeJavascriptInterface ("accessibility");

            String databasepath = mWebView.getSettings().getDatabasePath();
            Logger2.info("databasepath",databasepath);



            mWebView.setScrollbarFadingEnabled(false);// scrollbars消失
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//文字自适应屏幕，NARROW_COLUMNS很窄的列，减少了横向滚动
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);

            // At 100% progress the page's own scripts exist, so the saved font size can be applied
            // through zoomFont; this may fire more than once per load.
            mWebView.setWebChromeClient(new FileChooserChromeClient(this){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        // 网页加载完成
                        Logger2.info(TAG,TAG+"-onProgressChanged-");
                        loadFontSize();
                    }

                }
            });
            // Handles each page event of the detail WebView: load completion reveals the UI and
            // starts TTS text collection, and link taps become native screens.
            mWebView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Page finished: show the bottom bar, hide the spinner, reveal the content,
                    // then ask the page for TTS text, which needs the loaded DOM.
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Logger2.info(TAG,TAG+"-onPageFinished-");
                    prepareTtsContent();
                    // Turns image loading back on if something disabled it before the page loaded.
                    if(!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    // Cache key "1" holding "1" marks the first-run tips as seen; until then the
                    // tips hide themselves 2000 ms after each page load.
                    if(!"1".equals(mCache.getAsString("1"))){
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(hideTipsRunnable, 2000);// 打开定时器，执行操作

                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger2.debug(TAG,TAG+"-shouldOverrideUrlLoading-url-"+url);

                    // Image taps must contain both "image" and "index". For
                    // "...image?index=3&x=1", split("=")[1] is "3&x" and split("&")[0] is "3", so
                    // index must be the first parameter value.
                    if((url.contains("image")&&url.contains("index"))){//图片启动图片浏览器

                        // isFastClick drops repeated taps, and returning true still stops the
                        // WebView from navigating.
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }

                        String[] split = url.split("=");
                        if(split!=null&&split.length>=2){
                            String index = split[1].split("&")[0];//默认从第0开始
                            Intent intent = new Intent();
                            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images = new ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean>();
                            images.clear();

                            // Copies each non-null image into a new bean; appending "" turns null
                            // url, ref or summary fields into the text "null".
                            if(newsDetail!=null&&newsDetail.images!=null&&newsDetail.images.size()>0){

                                for(int i=0;i<newsDetail.images.size();i++){
                                    //必须把所有的里面的数据全赋值一遍，包括summary数据
                                    if(newsDetail.images.get(i)!=null){
                                        NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                        imagearrayBean.imageUrl=newsDetail.images.get(i).imageUrl+"";
                                        imagearrayBean.ref=newsDetail.images.get(i).ref+"";
                                        imagearrayBean.summary=newsDetail.images.get(i).summary+"";
                                        images.add(imagearrayBean);
                                    }


                                }
                            }
                            // The image group goes out on EventBus before ImageViewActivity
                            // starts, with the tapped index parsed here; a non-numeric index
                            // throws NumberFormatException.
                            EventBus.getDefault().post(new NewsImageGroup(newsId,0,"from_epaper",newsTitle,Integer.parseInt(index),images));
                            intent.putExtra("columnFullName",columnFullName);

                            intent.setClass(context, ImageViewActivity.class);
                            context.startActivity(intent);
                        }


                    }else if((url.contains("video")&&url.contains("url="))){//视频启动播放器

                        if (ClickUtils.isFastClick()) {
                            return true;
                        }

                        String[] split = url.split("url=", 2);
                        if(split!=null&&split.length>=2){
                            String videoUrl = split[1];
                            Logger2.debug("video",videoUrl);
                            try {
                                // Uses the TBS player when the device supports it, otherwise the
                                // native player screen; if the TBS call throws, the native player
                                // is used too.
                                if (TbsVideo.canUseTbsPlayer(context)) {
                                    TbsVideo.openVideo(context, videoUrl);
                                } else {
                                    Intent intent= new Intent();
                                    intent.setClass(context, VideoAliPlayerViewActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    startActivity(intent);
                                }
                            } catch (Exception  e) {
                                Intent intent= new Intent();
                                intent.setClass(context, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", videoUrl);
                                startActivity(intent);
                            }
                        }

                    }else if(url.contains("clientplayvoice")){//朗读
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        voiceArticleTitle.setText(newsTitle);
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

                        layoutVoice.setVisibility(View.VISIBLE);

                        if(!ttsPlaying){
                            // Clearing ttsStarted makes ttsPlayController start from index 0
                            // instead of resuming a paused session.
                            ttsStarted = false;
                            ttsPlayController();
                        }



                    }else if(url.toLowerCase().contains("checkuserlogin")){
                        if (getAccountInfo() == null){
                            isLoginReturn = true;
                            Intent intent = new Intent();
                            intent.setClass(EpapaerNewsDetailActivity.this, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                            return true;
                        }
                        isLoginReturn = true;
                        Account userInfo = getAccountInfo();
                        // With an account, reloads the article URL with the uid appended, then
                        // pushes user info into the page through syncLoginToWeb.
                        String loginUrl = newsUrl+"&uid=" + userInfo.getUid();
                        mWebView.loadUrl(loginUrl, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                        syncLoginToWeb();
                    }else{
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        // Other links are parsed into a parameter map; the fast-click check comes
                        // first so double taps open only one screen.
                        HashMap<String, String> mapData = StringUtils2.parseUrlParams(url);
                        // Ad links carry aid, imgUrl and title; these overwrite this activity's
                        // newsId, leftImageUrl and newsTitle before the link detail screen opens.
                        if(url.contains("adv_detail")){
                            newsId = MapUtils.getInt(mapData,"aid");
                            leftImageUrl =MapUtils.getString(mapData,"imgUrl");
                            newsTitle = MapUtils.getString(mapData,"title");
                            openNewsDetailLink();
                        }else if(!url.contains("xkyapp://appShare?")&&(URLUtil.isHttpUrl(url)||URLUtil.isHttpsUrl(url))){
                            if (url.contains("xky_newpage=0")) {
                                mWebView.loadUrl(url, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                                return true;
                            }
                            Intent intent =new Intent(EpapaerNewsDetailActivity.this, LinkWebViewActivity.class);
                            Bundle bundle =new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", newsTitle);

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }

                    // Always true, so the WebView never navigates on its own; only the explicit
                    // loadUrl calls above change the page.
                    return true;
                }
            });



            // Inflates the first-run tips only while the cache flag is unset; tapping them hides
            // them and stores the flag.
            if(!"1".equals(mCache.getAsString("1"))){
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }
            /**
             * 新闻详情页TTS朗读功能
             */
            String isShowSpeechTSSParams = context.getString(R.string.isShowSpeechTSS);
            // TTS is on only when the isShowSpeechTSS resource is exactly "1"; empty or any other
            // value turns it off.
            if (!StringUtils2.isEmpty(isShowSpeechTSSParams) && isShowSpeechTSSParams.equals("1")) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }

            ttsPreferences = getSharedPreferences("tts_setting", MODE_PRIVATE);//声明sp
            voiceName = getResources().getString(R.string.tts_voice_name);//设置播报发音人
            // The synthesizer exists only when TTS is enabled, so every playback method checks it
            // for null. The tts_text bridge registered after this block is added in both cases.
            if (ttsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8F);//透明度设置为 0.8f，设置为透明样式
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);//初始化合成对象
                configureSpeechSynthesizer();

            }
            // 注册js对象tts_text
            mWebView.addJavascriptInterface(new TtsTextBridge(), "tts_text");

            // themeGray 0 with an empty themeColor falls back to 2, so Color.parseColor below is
            // never given an empty string.
            if (theme.themeGray == 0 && StringUtils2.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }


            // Mode 1 uses the grey color, mode 0 parses the custom themeColor, and any other mode
            // uses the built-in theme color.
            if(theme.themeGray ==1){
                dialogColor = getResources().getColor(R.color.one_key_grey);
            }else {
                if(theme.themeGray ==0){
                    dialogColor = Color.parseColor(theme.themeColor);
                }else{
                    dialogColor = getResources().getColor(R.color.theme_color);
                }

            }

            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);

            //底部评论bar
            final Bitmap bottomCommentbitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            // Each bottom-bar button gets a state list built from its untinted normal icon and a
            // copy tinted with dialogColor.
            BitmapDrawable bottomCommentbBitmapDrawable = new BitmapDrawable(bottomCommentbitmap);
            //底部评论bar
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),bottomCommentbBitmapDrawable,bottomCommentbBitmapDrawable,bottomCommentbBitmapDrawable));

            //底部dianzanbar
            final Bitmap bottomDianzanbitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
            BitmapDrawable bottomDianzanBitmapDrawable = new BitmapDrawable(bottomDianzanbitmap);
            //底部dianzanbar
            praiseBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),bottomDianzanBitmapDrawable,bottomDianzanBitmapDrawable,bottomDianzanBitmapDrawable));


            //底部sharebar
            final Bitmap bottomSharebitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            BitmapDrawable bottomShareBitmapDrawable = new BitmapDrawable(bottomSharebitmap);
            //底部sharebar
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),bottomShareBitmapDrawable,bottomShareBitmapDrawable,bottomShareBitmapDrawable));

            //底部collectbar
            final Bitmap bottomCollectbitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)), dialogColor);
            BitmapDrawable bottomCollectBitmapDrawable = new BitmapDrawable(bottomCollectbitmap);
            //底部collectbar
            collectBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),bottomCollectBitmapDrawable,bottomCollectBitmapDrawable,bottomCollectBitmapDrawable));

        }


        public boolean isStatusBarTinted() {
            return true;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_digital_newdetail;
        }

        @Override
        public void handleExtras(Bundle arguments) {
            // A missing key leaves that field null or 0; columnFullName keeps its "" default
            // unless the key is present.
            if (arguments != null) {
                newsTitle = arguments.getString("news_title");
                columnId = arguments.getInt("column_id");
                newsId = arguments.getInt("news_id");
                leftImageUrl = arguments.getString("leftImageUrl");
                shareSummary = arguments.getString("news_abstract");
                praiseCount = arguments.getInt("countPraise");
                columnUrl = arguments.getString("column_url");
                articleVersion = arguments.getString("article_version");
                if (arguments.containsKey("columnFullName")) {
                    columnFullName = arguments.getString("columnFullName");
                }
            }
            Intent intent = getIntent();
            try {
                // A numeric magic_window_id overrides news_id; null, the text "null" or an empty
                // value is ignored, and a parse failure is logged while the earlier id is kept.
                String newsIdString = intent.getStringExtra("magic_window_id");
                if (newsIdString != null && !newsIdString.equalsIgnoreCase("null") && newsIdString.length() > 0) {
                    newsId = Integer.parseInt(newsIdString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldShowBackButton() {
            return false;
        }

        public boolean hasTitleBar() {
            return false;
        }

        public boolean isFullScreen() {
            return false;
        }



        @Override
        public void initData() {
            // The spinner shows and the content hides until onPageFinished reverses both.
            setLoading(true);
            showContentLayout(false);

            // Collect and praise state come from the local DAOs, keyed by the id as text.
            boolean isCollected = CollectDao.getInstance().isCollected(newsId + "");//收藏
            showCollectBtn(isCollected);

            praised = PriseDao.getInstance().isPrised("" + newsId);
            showPriseBtn(praised);
            // When already praised the count shown is one higher: praiseCount 10 shows "11".
            if (praised) {
                praiseNumTV.setText("" + (praiseCount + 1));
            } else {
                praiseNumTV.setText("" + praiseCount);
            }
            recordReadHistory();
            UserBehaviorReporter.getInstance().reportBehaviorOnce("" + newsId, "3", "0", "0");
            // For id 42 this gives <base>/epaper_detail?newsid=42_<post_sid>; the login check
            // reloads this URL with &uid appended.
            newsUrl = AppConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            Logger2.debug("newsUrl", "epaperNewsDetailService: "+newsUrl);
            loadData();
        }

        public void loadData() {
            // Without a column URL the presenter can't load, so the error layout shows instead;
            // tapping it calls loadData again.
            if (StringUtils2.isEmpty(columnUrl)) {
                showError(true, null);
                return;
            }
            // The presenter is built once and reused on retry; it reports back through refreshView
            // and getArticleStatCount.
            if (articleLoader == null) {
                articleLoader = new NewsDetailPresenter(columnId, newsId,  columnUrl, articleVersion);
                articleLoader.setView(this);
            }
            articleLoader.loadTemplateThenArticle();
            articleLoader.loadArticleStat(String.valueOf(newsId));
        }

        /**
         * Runs from the delayed runnable, which is posted only when the tips were inflated, so
         * layout_firsttips is set; it also removes any later pending run.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsRunnable);
        }



        @OnClick({
                R.id.img_detail_praise,
                R.id.img_btn_comment_publish,
                R.id.img_btn_commont_viewer,
                R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_detail_share,
                R.id.tv_detail_tts_play_pause_resume,
                R.id.layout_error,
                R.id.lldetail_back,
                R.id.voice_layout_controller_play_pause,
                R.id.icon_iv_voice,
                R.id.img_detail_praise_cancle,
                R.id.voice_layout_controller
        })
        public void onClick(View view) {
            switch (view.getId()) {
                // The voice icon and the play/pause control set the animation and icon from the
                // current ttsPlaying before ttsPlayController flips the state, so the visuals show
                // the state about to begin.
                case R.id.icon_iv_voice://跟播放暂停同一效果
                    if(newsDetail != null && contentLoaded && ttsStarted){
                        if(ttsPlaying){
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        }else{
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }

                    }
                    ttsPlayController();


                    break;
                case R.id.layout_error:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    loadData();
                    break;
                case R.id.lldetail_back://返回键
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    shareShow();
                    break;
                case R.id.img_detail_praise:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (!praised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_collect:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    // Ignored until the article and the sentence lists are ready.
                    if (newsDetail == null || !contentLoaded) {
                        return;
                    }

                    if (ttsStarted) {
                        if (ttsPlaying) {
                            Logger2.info(TAG,TAG+"--tts - pause");
                            pauseTts();
                        } else {
                            Logger2.info(TAG,TAG+"--tts - resume");
                            resumeTts();
                        }
                    } else {
                        Logger2.info(TAG,TAG+"--tts - start paly");
                        currentTtsIndex = 0;
                        // Starts from the first sentence; with no sentences it hides the voice
                        // bar, resets state and says there is nothing to read.
                        if (currentTtsIndex <= ttsTexts.size() && ttsTexts.size()>0) {
                            Logger2.info(TAG,TAG+",currentTTSContent:"+currentTtsText);
                            playNextTts();
                        } else {
                            layoutVoice.setVisibility(View.GONE);
                            stopTts();
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                        }
                    }
                    break;
                case R.id.voice_layout_controller_play_pause:
                    if(newsDetail != null && contentLoaded && ttsStarted){
                        if(ttsPlaying){
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        }else{
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }

                    }
                    ttsPlayController();


                    break;
                case R.id.voice_layout_controller:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Closing the voice bar stops speech and resets every playback index.
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    break;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the WebView handle every touch itself.
            return false;
        }

        @Override
        public void refreshView(Object data) {
            // Called by the presenter with the article; a null result skips the comment setup but
            // still loads the template.
            newsDetail = (NewsDetailResponse) data;
            if(newsDetail != null){
                discussClosed = newsDetail.discussClosed;
                // discussClosed 1 hides the comment button and count; any other value shows the
                // button.
                if(discussClosed==1){
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                }else{
                    commontBtn.setVisibility(View.VISIBLE);

                    if("1".equals(getResources().getString(R.string.isShowDiscussCount))){//是否显示评论数
                        commentNumTV.setVisibility(View.VISIBLE);
                        // The count is set only when it is not null, "null" or "0"; otherwise the
                        // label keeps its earlier text.
                        if(newsDetail.countDiscuss!=null&&!"null".equals(newsDetail.countDiscuss)&&!"0".equals(newsDetail.countDiscuss)){
                            commentNumTV.setText(newsDetail.countDiscuss + "");
                        }
                    }else{
                        commentNumTV.setVisibility(View.GONE);
                    }

                }
            }

            // Templates are read from local files under the app's files directory.
            String TEMPLATE_URL = "file://"+getApplicationContext().getFilesDir()+"/FounderReader/localClientTemplate/";

            if(articleType!=null&& articleType.equals(FoodArticleType)){
                templateUrl = TEMPLATE_URL + "food_template.html";
            } else if (articleType != null && articleType.equals(ScoreArticleType)) {
                templateUrl = TEMPLATE_URL + "content_template_gift.html";
            }else{
                // The general template gets its settings as query parameters; login info is added
                // only for a logged-in user, e.g. "&uid=7&uname=<nickname>".
                Account userInfo = getAccountInfo();
                StringBuilder builderLoginInfo = new StringBuilder();
                if (userInfo != null) {
                    builderLoginInfo
                            .append("&uid=")
                            .append(userInfo.getUid())
                            .append("&uname=")
                            .append(userInfo.getNickName());
                }

                String wifiState;
                if (NetworkUtils.isWifi(EpapaerNewsDetailActivity.this.context)) {
                    wifiState = "WIFI";
                } else {
                    wifiState = "no";
                }

                String themeColor = "";
                if (theme != null && theme.themeGray == 0) {
                    // Drops the first character of the stored color, so "#1A2B3C" is passed as
                    // "1A2B3C".
                    themeColor = theme.themeColor.substring(1, theme.themeColor.length());
                }
                Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
                String thirdType = null;
                // thirdType is "1,1" when a valid Wechat client is found through ShareSDK,
                // otherwise "0,1".
                if (wechatPlatform != null && wechatPlatform.isClientValid()) {
                    thirdType="1,1";
                } else {
                    thirdType="0,1";
                }
                // The sid resource is inserted as it stands right after "type=1&"; fontName is
                // added only when the font_name resource is not empty.
                templateUrl = TEMPLATE_URL + "news_detail.html?type=1&" + ReaderApplication.getInstace().getResources().getString(R.string.sid)+"&showvoice="+context.getString(R.string.isShowSpeechTSS)+"&netStatus=" + wifiState +builderLoginInfo+ "&themeColor=" + themeColor+"&themeGray="+theme.themeGray+"&placeVoice="+theme.placeVoice+(!StringUtils2.isEmpty(getResources().getString(R.string.font_name))?"&fontName="+getResources().getString(R.string.font_name):"")+"&thirdType="+thirdType;
            }

            Logger2.info(TAG,TAG+"-TEMPLATE_URL-"+templateUrl);

            if (mWebView != null) {
                if (!StringUtils2.isEmpty(templateUrl)) {
                    // The presenter may answer after the activity is finished; isDestroyed exists
                    // only from API 17, so older devices skip this check.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isDestroyed()) {
                            return;
                        }
                    }
                    // Posting defers loadUrl to the WebView's message queue; the static
                    // templateUrl is read when the runnable runs.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(templateUrl, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                        }
                    });
                }

            }

        }

        public boolean isSwipeEnabled() {
            return true;
        }

        /**
         * A swipe to the right closes the screen; a swipe to the left opens the comments list.
         */
        @Override
        public void rightMoveEvent() {
            finish();
        }

        @Override
        public void leftMoveEvent() {
            gotoCommentActivity(false);
        }


        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // When news analytics is on, records entry with the user id (empty unless logged in)
            // and the news_detail URL for this id; onDestroy sends the matching leave event.
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account user = getAccountInfo();
                String userId = (readApp.isLogins && user != null) ? String.valueOf(user
                        .getUid()) : "";
                String articleUrl = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                // 获取newsAnalytics
                NewsAnalytics newsAnalytics = NewsAnalytics
                        .getInstance(context);
                // 设置基础参数
                newsAnalytics.setBaseParams(userId, "", "", "",
                        String.valueOf(newsId),
                        StringUtils2.isEmpty(articleUrl) ? "" : articleUrl,
                        getResources().getString(
                                R.string.news_analytics_organization_id));
                // 统计访问
                newsAnalytics.reportComeIn();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account user = getAccountInfo();
                String userId = (readApp.isLogins && user != null) ? String.valueOf(user
                        .getUid()) : "";
                String articleUrl = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                // 获取newsAnalytics
                NewsAnalytics newsAnalytics = NewsAnalytics
                        .getInstance(context);
                // 设置基础参数
                newsAnalytics.setBaseParams(userId, "", "", "",
                        String.valueOf(newsId),
                        StringUtils2.isEmpty(articleUrl) ? "" : articleUrl,
                        getResources().getString(
                                R.string.news_analytics_organization_id));
                // 统计离开
                newsAnalytics.reportLeave();
            }

            // Teardown: detach the presenter, destroy the WebView and null it so later calls skip
            // it, stop and free the synthesizer, unregister from EventBus, then stop the companion
            // service.
            if (articleLoader != null) {
                articleLoader.detach();
            }
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (null != speechSynthesizer) {
                // 退出时释放连接
                speechSynthesizer.stopSpeaking();
                speechSynthesizer.destroy();
            }
            EventBus.getDefault().unregister(this);
            Intent stopIntent = new Intent(EpapaerNewsDetailActivity.this, EpaperNewsDetailService.class);
            stopService(stopIntent);

        }

        @Override
        public void onPause() {
            super.onPause();
            // 离开页面时暂停朗读
            ttsPausedOnLeave = ttsStarted && ttsPlaying;
            // Pauses only active speech and updates the voice bar to show play.
            if (ttsStarted && ttsPlaying) {
                pauseTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // 回到页面时继续朗读
            if (ttsPausedOnLeave && ttsStarted && !ttsPlaying) {
                // The flag is cleared before resuming so a later onResume doesn't resume again.
                ttsPausedOnLeave = false;
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
        }


        /**
         * Does nothing with the image group; it exists so the EventBus registration in initViews
         * finds a subscriber method.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsImageGroup news) {

        }

        /**
         * Logged-out users get a toast and the login screen. A logged-in user with uType above 0,
         * no mobile number and isMustBingPhone "1" is sent to phone binding instead of comments.
         */
        public void gotoCommentActivity(boolean isInput) {

            Intent intent = new Intent();
            if (readApp.isLogins) {

                if(getAccountInfo()!=null){
                    if(getAccountInfo().getuType()>0&&StringUtils2.isEmpty(getAccountInfo().getMobile())&&getResources().getString(R.string.isMustBingPhone).equals("1")){//没有绑定手机的跳到绑定手机界面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone",false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                        startActivity(intent);
                        return;
                    }
                }
                // isInput picks between writing a comment (publish button) and browsing them
                // (viewer button, left swipe).
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", isInput);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 3);
                bundle.putInt("articleType",0);
                intent.putExtras(bundle);
                intent.setClass(context, CommentActivity.class);
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                intent.setClass(context, NewLoginActivity.class);
            }
            startActivity(intent);
        }

        /**
         * Adding records the article with type "99"; the button state and toast follow the DAO's
         * result.
         */
        public void collectOperator(boolean collected) {
            if (collected) {
                boolean isSuccess = CollectDao.getInstance().addCollectWithColumn(newsTitle, columnId, leftImageUrl,newsId+"","99",columnUrl);
                showCollectBtn(isSuccess);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(isSuccess ? R.string.base_save_success : R.string.base_save_fail));
            } else {
                boolean isSuccess = true;
                // The button state uses the negated removal result: a successful removal gives
                // false, so the collect button shows again.
                isSuccess = !CollectDao.getInstance().removeCollect(newsId + "");
                showCollectBtn(isSuccess);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_save_cancle));
            }

        }

        public void shareShow() {
            Logger2.debug("EpaperDetailShareShow",newsTitle+newsUrl);

            // This local newsUrl hides the field and rebuilds the same epaper_detail address for
            // the share link.
            String newsUrl = AppConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            //新闻摘要
            String summary = shareSummary;
            // With no abstract, a summary is built from three string resources and stored back so
            // later shares reuse it.
            if (summary == null || summary.toString().equals("")) {
                summary = getResources().getString(R.string.share_left_text)+this.getResources().getString(R.string.app_name)+getResources().getString(R.string.share_right_text);
                shareSummary = summary;
            }
            // 统计分享
            ShareHelper.getInstance(EpapaerNewsDetailActivity.this).setShareInfo("",newsId+"","0","3");
            // setShareInfo records the share for statistics before shareWebPage opens the share
            // sheet.
            ShareHelper.getInstance(EpapaerNewsDetailActivity.this).shareWebPage(shareSummary, newsTitle, "", leftImageUrl, newsUrl,mWebView);

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account user = getAccountInfo();
                String userId = (readApp.isLogins && user != null) ? String.valueOf(user
                        .getUid()) : "";
                String articleUrl = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                // 获取newsAnalytics
                NewsAnalytics newsAnalytics = NewsAnalytics
                        .getInstance(context);
                // 设置基础参数
                newsAnalytics.setBaseParams(userId, "", "", "",
                        String.valueOf(newsId),
                        StringUtils2.isEmpty(articleUrl) ? "" : articleUrl,
                        getResources().getString(
                                R.string.news_analytics_organization_id));
                // 统计转发
                newsAnalytics.reportForward();
            }
        }

        /**
         * Passing true posts a praise event; passing false only shows a toast, so a praise is
         * never undone here.
         */
        public void priseOperator(boolean praised) {
            if (praised) {//点赞
                String url = getEventApiUrl();
                HashMap<String, String> params = getEventParams(newsId + "");
                RequestManager.getInstance().postRequestNoCheck(url, params, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger2.info("AAA","prise-onSuccess:"+response);
                        EpapaerNewsDetailActivity.this.praised = PriseDao.getInstance().addPrise("" + newsId);//这里是对应文章的点赞，跟评论点赞是两条线要隔离开
                        showPriseBtn(EpapaerNewsDetailActivity.this.praised);

                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), EpapaerNewsDetailActivity.this.getResources().getString(R.string.prise_sucess));
                        // A JSON reply sets the label to the server's countPraise and sends the
                        // praise reports; an empty reply or bad JSON falls back to incrementing
                        // the local count.
                        if(response!=null&&!response.equals("")){
                            try {
                                JSONObject json = new JSONObject(response);
                                int countPraise = json.getInt("countPraise");

                                praiseNumTV.setText("" + countPraise);

                                //上报newsid
                                StatisticsManager.getInstance().reportPraise(columnFullName, "" + newsId);

                                if (getResources().getBoolean(
                                        R.bool.use_news_analytics)) {
                                    Account user = getAccountInfo();
                                    String userId = (readApp.isLogins && user != null) ? String
                                            .valueOf(user.getUid()) : "";
                                    String articleUrl = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                                    // 获取newsAnalytics
                                    NewsAnalytics newsAnalytics = NewsAnalytics
                                            .getInstance(context);
                                    // 设置基础参数
                                    newsAnalytics
                                            .setBaseParams(
                                                    userId,
                                                    "",
                                                    "",
                                                    "",
                                                    String.valueOf(newsId),
                                                    StringUtils2.isEmpty(articleUrl) ? "" : articleUrl,
                                                    getResources()
                                                            .getString(
                                                                    R.string.news_analytics_organization_id));
                                    // 统计点赞
                                    newsAnalytics.reportPraise();
                                }
                            } catch (JSONException e) {
                                praiseNumTV.setText("" + (++praiseCount));
                            }

                        }else{
                            praiseNumTV.setText("" + (++praiseCount));

                        }



                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Logger2.info(TAG,TAG+"-dealPrise-onFail:"+errorMsg);
                        // A failed request still records the praise locally, increments the shown
                        // count and shows the success toast.
                        EpapaerNewsDetailActivity.this.praised = PriseDao.getInstance().addPrise("" + newsId);//这里是对应文章的点赞，跟评论点赞是两条线要隔离开
                        showPriseBtn(EpapaerNewsDetailActivity.this.praised);
                        praiseNumTV.setText("" + (++praiseCount));
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), EpapaerNewsDetailActivity.this.getResources().getString(R.string.prise_sucess));
                    }

                    @Override
                    public void onStart() {

                    }
                });//点赞
            } else {//取消点赞
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.comment_dianzan_des));
            }
        }

        @Override
        public void setLoading(boolean loading) {
            // While loading, the status bar uses light mode; once loading ends it turns white.
            if (!loading) {
                StatusBarUtils.setStatusBarColor(this, R.color.white);
            } else {
                StatusBarUtils.setLightMode(this);
            }

            // The indicator takes dialogColor, so it matches the themed bottom bar.
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }


        @Override
        public String getTitleText() {
            return null;
        }

        public void onItemClick(View v) {
        }

        /**
         * Shows one button of the pair and hides the other; the pressed icon is re-tinted with
         * dialogColor on every call.
         */
        public void showPriseBtn(boolean isPrised) {
            praiseBtn.setVisibility(isPrised ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPrised ? View.VISIBLE : View.GONE);

            final Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable tintedIcon = new BitmapDrawable(bitmap);
            praiseCancleBtn.setBackgroundDrawable(tintedIcon);

        }

        public void showCollectBtn(boolean isCollected) {
            collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
            final Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable tintedIcon = new BitmapDrawable(bitmap);
            collectCancleBtn.setBackgroundDrawable(tintedIcon);

        }

        @Override
        public void showContentLayout(boolean isShow) {
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean isShow, Throwable throwable) {
            layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // In grey theme mode the error image is shown with saturation 0, making it grey.
            if (isShow && theme.themeGray == 1) {
                //灰色模式置灰
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(filter);
            }
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean artical){
            // Overwrites both labels with the server counts, including zero, replacing whatever
            // initData or refreshView set.
            if (artical != null) {
                commentNumTV.setText(String.valueOf(artical.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(artical.getCountPraise()));
            }
        }

        /**
         * Reads the stored password (default "0") and passes user info to the page's postUserInfo
         * function; nothing happens when no account exists.
         */
        public final void syncLoginToWeb() {
            final Account userInfo = getAccountInfo();
            if (null != userInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;//同步登录信息后，修改状态
                        SharedPreferences userPreferences = EpapaerNewsDetailActivity.this.getSharedPreferences("user_info",Context.MODE_PRIVATE);
                        String password = (userPreferences.getString("password", "0"));
                        mWebView.loadUrl(
                                "javascript: postUserInfo('" + Account.getPostUserInfo(userInfo, password) + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));

                    }
                });
            }
        }


        /**
         * 初始化监听器。
         */
        public InitListener initListener = new InitListener() {

            @Override
            public void onInit(int code) {
                Logger2.verbose(TAG, "InitListener init() code = " + code);
                // A non-zero code means the synthesizer failed to start; the code is shown to the
                // user.
                if (code != 0) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "初始化失败,错误码：" + code);
                }
            }
        };

        /**
         * 合成回调监听。
         */
        public SynthesizerListener synthesizerListener = new SynthesizerListener() {

            // ttsStarted becomes true only here, so the play controls treat speech as started once
            // audio actually begins.
            @Override
            public void onSpeakBegin() {
                Logger2.info(TAG,TAG+"--tts - start - play"+"-mTtsListener");
                ttsStarted = true;
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                Logger2.info(TAG,TAG+"--tts - start - pause"+"-mTtsListener");
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger2.info(TAG,TAG+ "--tts - start - resume"+"-mTtsListener");
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                bufferProgress = percent;//用于记录合成缓冲进度
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                speakProgress = percent;//百分比
                Logger2.info(TAG,TAG+"--tts -onSpeakProgress,percent:"+percent+",beginPos:"+beginPos+",endPos:"+endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {
                // On success: clear the highlight, move to the next sentence and play it, or after
                // the last one reset the cursors, hide the voice bar and stop. An error shows its
                // description and the sequence stops.
                if (error == null) {
                    Logger2.info(TAG,TAG+",onCompleted-currentIndexP:"+currentTtsIndex +" ,sum: "+(contentParagraphs.size()-1));
                    clearTtsHighlight();
                    currentTtsIndex++;
                    if(currentTtsIndex <=ttsTexts.size() - 1 ){//某一段播放完成后，继续播放下一段
                        playNextTts();
                    }else{//全部播放结束后，回到第一段
                        ttsStarted = false;
                        currentSentenceIndex = 0;
                        currentTextPosition = 0;
                        setTtsButtonText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else if (error != null) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // Runs in every case; ttsStarted stays false until onSpeakBegin reports the next
                // sentence.
                ttsStarted = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };

        public final void prepareTtsContent() {
            // contentLoaded turns true at the end, but the bridge delivers the sentences later, so
            // a tap in between finds ttsTexts empty and shows the nothing-to-read toast.
            contentLoaded = false;
            if (speechSynthesizer != null && ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                ttsTexts.clear();
                ttsContentBeans.clear();
                requestTtsText();//获取js合成的文本
                if(newsDetail != null){
                    if(newsDetail.content != null && !newsDetail.content.equalsIgnoreCase("null")){
                        String strtts =Html.fromHtml(newsDetail.content).toString();
                        // The paragraph list is rebuilt from the article HTML as plain text; the
                        // bridge then appends the page's paragraphs to the same list.
                        contentParagraphs = StringUtils2.splitToList(strtts, null);//获取html文章，初始化需要合成的list集合

                    }
                }

            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            contentLoaded = true;
        }


        public final void recordReadHistory() {
            if (ArticleReadHelper.isEnabled(context)) {
                ArticleReadHelper.recordRead(context, newsId);
            }
        }

        /**
         * Object exposed to page script as tts_text; requestTtsText's script calls getTTSText with
         * every paragraph joined by "&&".
         */
        public class TtsTextBridge {

            @JavascriptInterface
            public void getTTSText(final String strtts) {
                // Bridge calls arrive on a WebView thread, so list updates are moved to the UI
                // thread, where playback also reads them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info(TAG,TAG+"-get Js TTS Text-"+strtts);

                        // Each paragraph is split at these marks and the matched marks are added
                        // back in order: "A。B？C" gives "A。", "B？", "C".
                        Pattern p = Pattern.compile( "[;。？！?!]");//正则表达式，分号、句号、问号、感叹号
                        String[] strttsArray =strtts.split("&&");//获取js使用&&分割的需要合成的文本
                        if(strttsArray!=null&&strttsArray.length>0){
                            for(int i=0;i< strttsArray.length;i++){
                                String strttsContent = strttsArray[i];

                                Matcher m = p.matcher(strttsContent);
                                String strttsSingleArray[] = p.split(strttsContent);
                                if(strttsSingleArray.length>0){//把切掉的标点补回每句末尾
                                    for(int j=0;j< strttsSingleArray.length;j++){
                                        if(m.find()){
                                            strttsSingleArray[j] = strttsSingleArray[j] + m.group();
                                        }
                                    }

                                }

                                if (strttsSingleArray.length > 0) {
                                    for (int j = 0; j < strttsSingleArray.length; j++) {

                                        String strttsSingle = null;
                                        if (strttsSingleArray[j] != null) {
                                            strttsSingle = strttsSingleArray[j].trim();
                                        }
                                        if (strttsSingle != null && !StringUtils2.isEmpty(strttsSingle.trim())) {
                                            Logger2.info(TAG, TAG + "-strttsSingle:" + strttsSingle);
                                            // The key is the paragraph index as text;
                                            // highlightTtsSentence uses it to pick the p element
                                            // to mark.
                                            NameValuePair2 nvPair = new NameValuePair2("" + i, strttsSingle);
                                            ttsTexts.add(strttsSingle);
                                            ttsContentBeans.add(nvPair);
                                        }
                                    }

                                }
                                Logger2.info(TAG,TAG+"-strtts:"+strttsContent);
                                // The raw paragraph is appended so highlightTtsSentence can find
                                // each sentence's position inside it.
                                contentParagraphs.add(strttsContent);
                            }
                        }

                    }
                });
            }
        }



        /**
         * Posts through runOnUiThread, so the label can be updated from any thread.
         */
        public final void setTtsButtonText(final String txt) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(txt);
                }
            });
        }
        /**
         * Pause and resume work only when the synthesizer exists; the flag and label change at
         * once, and the listener sets them again when the engine reports.
         */
        public final void pauseTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_playing));
            }

        }
        public final void resumeTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }

        }
        /**
         * Resets every cursor and clears the highlight even without a synthesizer; the play flag
         * and label change only when one exists.
         */
        public final void stopTts() {
            ttsStarted = false;
            currentTtsIndex = 0;
            currentParagraphIndex = 0;
            currentSentenceIndex = 0;
            currentTextPosition= 0;
            clearTtsHighlight();

            if(speechSynthesizer!=null){
                speechSynthesizer.stopSpeaking();
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_playing));
            }

        }
        /**
         * Plays the sentence at currentTtsIndex, skipping blank ones by recursing; past the end it
         * hides the voice bar, resets state and shows the nothing-to-read toast.
         */
        public final void playNextTts() {
            if (currentTtsIndex <= ttsTexts.size() - 1) {//开始时索引是0，结束是集合size-1
                currentTtsText = ttsTexts.get(currentTtsIndex);
                if(currentTtsText!=null && StringUtils2.isEmpty(currentTtsText.trim())){//防止播放空文本
                    //如果当前文字是空，继续播放下一段
                    currentTtsIndex++;
                    playNextTts();
                }else{
                    Logger2.info(TAG,TAG+"-TTS-Play-Text:"+currentTtsText);
                    speakText(currentTtsText);
                }

            } else {//文本播放完毕
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        /**
         * Removes every speaker tag from the article body, the tag highlightTtsSentence wraps
         * around spoken text; KitKat and later use evaluateJavascript, older versions a
         * javascript: URL.
         */
        public final void clearTtsHighlight() {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                String contentHTMLJS = "function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')" +
                        "};\n" +
                        "doClearTTSText()";
                mWebView.evaluateJavascript(contentHTMLJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String htmlText) {
                        //这里得到的是js的返回值
                        Logger2.info(TAG,TAG+",changeWebViewFontColor:"+htmlText);
                    }
                });
            } else {
                String contentHTMLJS = "function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')" +
                        "};\n" +
                        "doClearTTSText()";
                mWebView.loadUrl("javascript:" + contentHTMLJS, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Collects the text of each p inside doc-content-div, joins it with "&&" and passes it to
         * tts_text.getTTSText; nothing comes back as a return value.
         */
        public final void requestTtsText() {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                String contentHTMLJS = "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){var pText = paras[i].innerText;if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()";
                //结果通过注册的tts_text对象回传
                mWebView.evaluateJavascript(contentHTMLJS, null);
            } else {
                String contentHTMLJS = "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){var pText = paras[i].innerText;if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()";
                mWebView.loadUrl("javascript:" + contentHTMLJS, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Same logic as the TTS text button: toggles pause and resume once speech has started,
         * otherwise starts from the first sentence or reports there is nothing to read.
         */
        public void ttsPlayController(){
            if (newsDetail == null || !contentLoaded) {
                return;
            }

            if(ttsStarted){
                if(ttsPlaying){
                    Logger2.info(TAG,TAG+"--tts - pause");
                    pauseTts();
                }else{
                    Logger2.info(TAG,TAG+"--tts - resume");
                    resumeTts();
                }

            }else{
                Logger2.info(TAG,TAG+"--tts - start paly");
                currentTtsIndex = 0;
                if (currentTtsIndex <= ttsTexts.size() && ttsTexts.size()>0) {
                    Logger2.info(TAG,TAG+",currentTTSContent:"+currentTtsText);
                    playNextTts();
                } else {
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                }
            }
        }

        public final void configureSpeechSynthesizer() {
            if (null != speechSynthesizer) {
                // 清空参数
                speechSynthesizer.setParameter("params", null);
                // Clearing params first keeps settings from an earlier configuration from carrying
                // over.
                if (engineType.equals("cloud")) {
                    speechSynthesizer.setParameter("engine_type", "cloud");
                    // 设置在线合成发音人
                    voiceName = ttsPreferences.getString("voice_name_preference", voiceName);
                    // A voice, speed, pitch and volume saved in the tts_setting preferences win
                    // over the defaults; speed, pitch and volume default to "50".
                    Logger2.info(TAG,TAG+"-voicer:"+voiceName);
                    speechSynthesizer.setParameter("voice_name", voiceName);
                    //设置合成语速
                    speechSynthesizer.setParameter("speed", ttsPreferences.getString("speed_preference", "50"));
                    //设置合成音调
                    speechSynthesizer.setParameter("pitch", ttsPreferences.getString("pitch_preference", "50"));
                    //设置合成音量
                    speechSynthesizer.setParameter("volume", ttsPreferences.getString("volume_preference", "50"));
                } else {
                    speechSynthesizer.setParameter("engine_type", "local");
                    //设置本地合成发音人 voice_name
                    speechSynthesizer.setParameter("voice_name", "");
                }
                //设置播放器音频流类型
                speechSynthesizer.setParameter("stream_type", ttsPreferences.getString("stream_preference", "3"));
                // 设置播放合成音频打断音乐播放
                speechSynthesizer.setParameter("request_audio_focus", "true");

                // 设置音频保存路径，保存音频格式为wav
                speechSynthesizer.setParameter("audio_format", "wav");
                // Synthesized audio is also written as a wav file under external storage.
                speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }
        }
        public final void speakText(String text) {
            if (speechSynthesizer != null) {
                // HTML is stripped before speaking; only a return code of 0 (started) moves the
                // highlight, and other codes leave the page unmarked.
                int code = speechSynthesizer.startSpeaking(Html.fromHtml(text).toString(), synthesizerListener);
                if (code == 0) {
                    highlightTtsSentence();
                }
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }
        /**
         * Scans ttsContentBeans from currentTextPosition for a value equal to the trimmed current
         * sentence, then scans contentParagraphs from currentSentenceIndex for one containing it.
         * Saving both positions lets a repeated sentence match its next occurrence. For "B？" in
         * "A。B？C" start is 2 and end is 4.
         */
        public final void highlightTtsSentence() {
            //在网页中高亮当前朗读的句子
            int start = 0;
            // If nothing matches, start and end stay 0 and currentParagraphIndex keeps its old
            // value, so the script marks an empty range.
            int end = 0;
            if(ttsTexts!=null && ttsTexts.size() > 0){
                boolean isFound = false;
                for(int j = currentTextPosition;j < ttsTexts.size();j++){
                    NameValuePair2 ttsContentBean = ttsContentBeans.get(j);
                    Logger2.info(TAG,TAG+",changeWebViewFontColor-TTSContentBean,currentContent:"+currentTtsText);
                    Logger2.info(TAG,TAG+",changeWebViewFontColor-TTSContentBean,currentIndexP:"+ttsContentBean.getKey()+",content:"+ttsContentBean.getValue());

                    String indexPStr =null;
                    if(currentTtsText != null && ttsContentBean != null){
                        if(ttsContentBean.getValue().equals(currentTtsText.trim())){
                            indexPStr = ttsContentBean.getKey();
                        }else{
                            indexPStr ="";
                        }
                    }
                    Logger2.info(TAG,TAG+",changeWebViewFontColor-indexPStr:"+indexPStr);

                    if(!StringUtils2.isEmpty(indexPStr)){
                        if(contentParagraphs!=null){
                            String currentPStr = null;
                            for(int i = currentSentenceIndex;i < contentParagraphs.size();i++){
                                if(contentParagraphs.get(i)!=null){
                                    currentPStr  = contentParagraphs.get(i).trim();
                                }

                                if(!StringUtils2.isEmpty(currentPStr)){
                                    if (currentPStr.indexOf(currentTtsText) != -1) {
                                        if(!isFound){
                                            currentParagraphIndex = Integer.valueOf(indexPStr);
                                            Logger2.info(TAG,TAG+",changeWebViewFontColor-currentIndexPTemp-after:"+currentParagraphIndex+",currentIndexP:"+currentTtsIndex);
                                            Logger2.info(TAG,TAG+",changeWebViewFontColor-currentIndexPTemp-currentPStr:"+currentPStr);
                                            Logger2.info(TAG,TAG+",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:"+currentTtsText);
                                            start = currentPStr.indexOf(currentTtsText);
                                            end = start + currentTtsText.length();
                                            currentSentenceIndex = i;
                                            currentTextPosition = j;
                                            Logger2.info(TAG,TAG+",changeWebViewFontColor-start-end:"+start+",end:"+end);
                                            isFound = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(isFound){
                        break;
                    }
                }
            }
            Logger2.info(TAG,TAG+",changeWebViewFontColor-start:"+start+",end:"+end);
            // In the chosen p element the script takes text from start to end, wraps its first
            // occurrence in a speaker element with id speakingSpan, and rewrites the paragraph's
            // innerHTML from its plain text.
            String contentHTMLJS = "function doChangeTTSText(){\n                            var doc_content_div_element = document.getElementById('doc-content-div');\n                            var textEle = doc_content_div_element.getElementsByTagName('p')["
                    + currentParagraphIndex
                    + "];\n                            var text = textEle.innerText;\n                            var befText = text.substring("
                    + start + ", " + end
                    + ");\n                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n                            textEle.innerHTML = text.replace(befText, aftText);}\n                            doChangeTTSText()";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(contentHTMLJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String htmlText) {
                        //这里得到的是js的返回值
                        Logger2.info(TAG,TAG+",changeWebViewFontColor:"+htmlText);
                    }
                });
            } else {

                mWebView.loadUrl("javascript:" + contentHTMLJS, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
            // Scrolls after marking because the scroll script looks up the speakingSpan element
            // the highlight creates.
            scrollWebViewToSpeech();

        }

        public final void scrollWebViewToSpeech() {
            //滚动到正在朗读的位置
            String autoScrollJS = "function webviewAutoScroll(){\n                    $('html, body').animate({\n                     scrollTop: $('#speakingSpan').offset().top - 30\n                     },1000);\n                     }\n                     webviewAutoScroll()";
            // The script uses the page's $ function to animate to 30 pixels above speakingSpan
            // over 1000 ms.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(autoScrollJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String htmlText) {
                        //这里得到的是js的返回值
                        Logger2.info(TAG,TAG+",webViewAutoScroll:"+htmlText);
                    }
                });
            } else {

                mWebView.loadUrl("javascript:" + autoScrollJS, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));

            }
        }

        /**
         * 触摸事件分发：两指缩放时根据两指距离变化调整字体大小
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Masking with ACTION_MASK drops the pointer index bits, so second-finger down and up
            // events match these cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN://The non-primary pointers down.
                    // At ACTION_POINTER_DOWN with two pointers, the second finger has just landed;
                    // at ACTION_POINTER_UP the lifting finger still counts, so two pointers means
                    // the pinch is ending.
                    if (event.getPointerCount() == 2) {
                        touchStartDistance = calculateFingerDistance(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() == 2) {
                        touchEndDistance = calculateFingerDistance(event);
                        Logger2.debug("ACTION_POINTER_UP", touchStartDistance + " : " + touchEndDistance + " :" + (touchEndDistance - touchStartDistance));
                        String fontSize = mCache.getAsString("detailFontSize");
                        // With no cached size the index starts at 1, the same default loadFontSize
                        // stores.
                        if(!StringUtils2.isNotEmpty(fontSize)){
                            fontSize = "1";
                        }
                        int currentFontSize = Integer.parseInt(fontSize);
                        // The fingers must move more than 100 pixels apart: 200 to 350 is +150, so
                        // index 1 becomes 2, applying "lg" and showing label "大". At index 3 only
                        // the largest-size toast shows.
                        if (touchEndDistance - touchStartDistance > 100) {
                            //放大
                            if (currentFontSize < 3) {//0、1、2、3 表示四种 size
                                applyFontSize(fontSizeCodes[++currentFontSize]);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.base_font_size) + fontSizeLabels[currentFontSize]);
                                mCache.put("detailFontSize", currentFontSize + "");
                            } else if (currentFontSize == 3) {//最大值
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.base_font_big ));
                            }
                        } else if (touchEndDistance - touchStartDistance < -100) {
                            //缩小 最小值
                            if (currentFontSize > 0) {
                                // The fingers must move more than 100 pixels together to shrink by
                                // one step; at index 0 only the smallest-size toast shows.
                                applyFontSize(fontSizeCodes[--currentFontSize]);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.base_font_size) + fontSizeLabels[currentFontSize]);
                                mCache.put("detailFontSize", currentFontSize + "");
                            } else if (currentFontSize == 0) {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.base_font_small ));
                            }
                        }
                    }
                    break;
            }
            // Every event is still passed on, so the WebView scrolls and handles taps during
            // pinches.
            return super.dispatchTouchEvent(event);
        }


        /**
         * calculate the distance between two fingers
         */
        public final double calculateFingerDistance(MotionEvent event) {
            // Straight-line distance between pointer 0 and pointer 1 in pixels; the caller checks
            // that two pointers are down.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }



        /**
         * Applies the cached size index, capping values past the last code at 3; with none cached
         * it applies "md" and stores index 1.
         */
        public final void loadFontSize() {
            Logger2.info(TAG,TAG+"-onProgressChanged-");
            String currentFontSize = mCache.getAsString("detailFontSize");
            Logger2.debug("init data " ,currentFontSize+"");
            if(StringUtils2.isNotEmpty(currentFontSize)){
                int index = Integer.parseInt(currentFontSize);
                if(index >= fontSizeCodes.length){
                    index = fontSizeCodes.length - 1;
                }
                applyFontSize(fontSizeCodes[index]);
            }else{
                applyFontSize(fontSizeCodes[1]);
                mCache.put("detailFontSize", "" + 1);
            }



        }
        /**
         * Calls the page's zoomFont function; does nothing once onDestroy has nulled the WebView.
         */
        public final void applyFontSize(String fontSizeCode) {
            String fontSizeJS = "javascript:zoomFont('"+fontSizeCode+"')";
            if (mWebView != null) {
                mWebView.loadUrl(fontSizeJS, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Opens the link and ad detail screen for the values taken from the ad link, with article
         * type "8" and comments closed.
         */
        public final void openNewsDetailLink(){

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);


            bundle.putString("article_type", "8");
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl",leftImageUrl);
            bundle.putInt("discussClosed",1);



            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

    }
}
