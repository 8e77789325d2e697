/*
 * Shows one news article in an X5 WebView loaded from a local HTML template, and links the page's
 * custom link schemes to native screens, a bound AudioService player and SpeechSynthesizer
 * text-to-speech reading. The nested activity starts the outer service in initViews and stops it
 * in onDestroy; the service itself only logs start requests. Data moves from handleExtras and
 * initData to loadData, where NewsDetailPresenter reports back through the view callbacks;
 * refreshView builds the template URL, and onPageFinished starts TTS text extraction through the
 * tts_text JavaScript bridge. The TTS fields (sentence lists, ttsIndex, speaking, ttsStarted and
 * the paragraph cursors) are shared by the synthesizer listener, the click handlers and the
 * highlight helpers, so they must be reset together, which stopTts does.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.VideoAliPlayerViewActivity;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseWebview;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsDetailResponse;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.changchunjiazhihui.newsdetail.model.AudioDurationEvent;
import com.galvovex.changchunjiazhihui.newsdetail.service.AudioService;
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.analytics.NewsAnalytics;
import app.launcher.ReaderLauncher;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.common.BitmapUtils;
import app.common.NetworkUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.util.AppWebViewClient;
import app.util.ArticleReadHelper;
import app.util.FileChooserChromeClient;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.StatisticsManager;
import app.util.UserAgentHelper;
import app.util.H5RefreshEvent;
import app.mall.MallUrlCallback;
import app.mall.MallUrlPresenter;
import app.net.api.RequestManager;
import app.news.api.AudioInfo;
import app.news.api.CollectDao;
import app.news.api.NewsImageGroup;
import app.news.api.PriseDao;
import app.news.bean.NameValuePair2;
import app.news.model.NewsDetailPresenter;
import app.core.main.news.view.ArticleCallback;
import app.core.main.news.view.NewsDetailView;
import app.pay.popup.PayUserListPopup;
import app.mvp.view.FragmentView;
import app.share.AppConfig;
import app.share.ShareHelper;
import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Started but never bound: its lifecycle overrides only call the Service defaults, and the nested
 * activity is the only code here that starts and stops it.
 */
public class NewsDetailService extends Service {

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives any bindService caller no binder, so the service can only be used
        // through startService and stopService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request is logged with its startId; START_NOT_STICKY asks the system not to
        // recreate the service after its process is killed unless new start intents are pending.
        Logger2.info("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return Service.START_NOT_STICKY;
    }

    // 点赞成功后post提交的参数
    public static HashMap buildEventParams(String articleID) {
        // Raw HashMap posted by priseOperator after a local praise succeeds; for articleID "42" it
        // holds sid from the post_sid resource, id "42", type "0" and eventType "2", all as
        // strings.
        HashMap params = new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", articleID);
        params.put("type", "0");
        params.put("eventType", "2");

        return params;
    }

    /**
     * Delegates to buildEventParams unchanged; priseOperator calls this name.
     */
    public static HashMap buildEventParamsFor(String articleID) {
        return buildEventParams(articleID);
    }

    /**
     * Delegates to getEventUrl2, which returns a fixed endpoint; priseOperator posts
     * buildEventParamsFor to it.
     */
    public static String getEventUrl() {
        return getEventUrl2();
    }

    public static String getEventUrl2() {
        return "https://h5.newsportal.example/api/event";
    }

    // 文章详情网络地址
    public static String buildArticleUrl(int articleId) {
        // The sid resource string is inserted as it stands right after the '?', and "&aid=" plus
        // the id follows, so id 42 gives the endpoint, '?', the sid text, then "&aid=42".
        String url = "https://h5.newsportal.example/api/getArticle?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        return new StringBuffer().append(url).append("&aid=").append(articleId).toString();
    }


    /**
     * Article screen that implements the presenter's view callbacks, intercepts every link the
     * template page opens, and drives two voice sources: SpeechSynthesizer reading of the body
     * text and AudioService playback of an attached audio file, with the voicePlaying flag telling
     * the shared voice bar which one it controls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements NewsDetailView, View.OnTouchListener, FragmentView, ArticleCallback {
        /**
         * Article-type codes as strings; refreshView compares the articleType field with
         * FoodArticleType and ScoreArticleType to pick a template, and collectOperator stores the
         * literal that equals CommonArticleType.
         */
        public static final String ActivityArticleType = "64";
        public static final String CommonArticleType = "63";
        public static final String CommonVideoType = "71";
        public static final String FoodArticleType = "65";
        public static final String ScoreArticleType = "70";
        public static final String VoteArticleType = "69";
        /**
         * Static, so it is shared across all instances and holds whatever template URL the last
         * refreshView built.
         */
        public static String templateUrl = "";
        //文字大小调整范围
        public static int fontSizeZoomRange = 5;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.layout_newdetail)
        public FrameLayout mLayoutNewDetal;
        @Bind(R.id.fl_newsdetail_webview_contaner)
        public FrameLayout flNewsDetailWebViewContaner;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.img_btn_commont_viewer)
        public ImageButton imgBtnCommontViewer;
        @Bind(R.id.layout_voice)
        public LinearLayout layoutVoice;
        @Bind(R.id.voice_btn_play_pause)
        public ImageView voiceBtnPlayPause;
        @Bind(R.id.icon_iv_voice)
        public ImageView iconVoice;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @Bind(R.id.v_news_detail_content)
        public View vNewsDetailContent;
        /**
         * Error image shown inside layoutError; onReceivedError and showError turn it grayscale
         * when themeGray is 1.
         */
        @Bind(2131298524)
        public ImageView errorIv;
        /**
         * Loading indicator that setLoading shows or hides on the UI thread, tinted with
         * dialogColor each time.
         */
        @Bind(2131296367)
        public AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.audioProgressBar)
        public ProgressBar audioProgressBar;
        /**
         * Created in onPageFinished and posted with a 2000 ms delay while the first-show tips are
         * still pending; hideFirstTips removes it from uiHandler.
         */
        public Runnable hideTipsRunnable;
        /**
         * Inflated in initViews only when the cache entry under key "1" is not "1", that is, until
         * the tips have been dismissed once.
         */
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        /**
         * Null unless the ViewStub was inflated; hideFirstTips dereferences it, and that call is
         * only scheduled under the same cache condition that inflates the stub.
         */
        public RelativeLayout layout_firsttips;
        /**
         * Shown on page or presenter errors; the onClick case with the same id hides it, sets
         * loading again and calls loadData as a retry.
         */
        @Bind(2131297143)
        public LinearLayout layoutError;
        @Bind(R.id.ll_detail_tts)
        public LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        public TextView tvDetailTTSPlayPauseResume;
        /**
         * Built in initViews as a BaseWebview subclass, added to flNewsDetailWebViewContaner, and
         * torn down and destroyed in onDestroy; every JavaScript call into the template goes
         * through it.
         */
        public WebView mWebView;
        /**
         * True only when the isShowSpeechTSS resource is exactly "1"; it gates creation of
         * ttsSynthesizer and the work in loadTtsSentences.
         */
        public boolean showSpeechTts = false;
        // 是否正在朗读
        public boolean speaking = false;
        /**
         * Starts with a literal default, is replaced in initViews by the tts_voice_name resource,
         * and again in configureTts by the stored preference when the engine type is "cloud".
         */
        public String voiceName = "vixm";
        // 引擎类型 cloud or local
        public String engineType = "cloud";
        /**
         * Plain-text paragraphs searched by highlightTtsText; loadTtsSentences replaces the list
         * with the split article content, and the bridge callback then appends each non-empty raw
         * segment to it.
         */
        public List<String> paragraphs = new ArrayList<String>();
        /**
         * Sentences in reading order as built by TtsJsBridge; ttsIndex points into this list, and
         * playNextTts reads from it.
         */
        public List<String> ttsTexts = new ArrayList<String>();
        /**
         * Runs parallel to ttsTexts: entry k holds the key of the raw segment index (as a string)
         * and the value of the same sentence as ttsTexts[k], which lets highlightTtsText find
         * which segment a sentence came from.
         */
        public List<NameValuePair2> ttsContents = new ArrayList<NameValuePair2>();
        /**
         * The sentence last passed to speakText; highlightTtsText matches it against ttsContents
         * and paragraphs.
         */
        public String currentTtsText = null;
        /**
         * Position in ttsTexts of the sentence being spoken; onCompleted advances it and stopTts
         * or a fresh start resets it to 0.
         */
        public int ttsIndex = 0;
        /**
         * Index into ttsParagraphs of the segment highlightTtsText wraps in the page; it keeps its
         * previous value when a search finds no match.
         */
        public int highlightIndex = 0;
        /**
         * Forward-only search starts kept by highlightTtsText: the next search begins at the last
         * matched paragraph and content entry, so repeated sentences resolve to the later
         * occurrence; stopTts and reading completion reset both to 0.
         */
        public int htmlParagraphIndex = 0;
        public int ttsParagraphIndex = 0;
        /**
         * Raw segments from splitting the page text on "&&"; empty segments are kept, so indices
         * line up with the keys stored in ttsContents.
         */
        public String[] ttsParagraphs;

        /**
         * Created only when showSpeechTts is true; pause, resume, stop and speak all check it for
         * null first.
         */
        public SpeechSynthesizer ttsSynthesizer;

        /**
         * The private "tts_setting" preferences from which configureTts reads voice, speed, pitch,
         * volume and stream type.
         */
        public SharedPreferences ttsPrefs;
        //tts是否准备好
        public boolean ttsReady;
        //tts是否开始播放
        public boolean ttsStarted;
        /**
         * Read from the "isFromGeTui" extra; when true, both the back key and the back button call
         * fromGetuiFinish instead of finish.
         */
        public boolean fromGetui;
        public boolean fromService = false;

        /**
         * Builds the WebView and its clients, sets the comment and voice controls from resources,
         * creates the synthesizer when TTS is enabled, and tints the bottom-bar icons from the
         * theme. Fields such as discussClosed must already hold extras at this point, because they
         * decide initial visibility.
         */
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        @Override
        public void initViews() {
            // Paired with the stopService call at the end of onDestroy.
            startService(new Intent(this, NewsDetailService.class));
            // Uses the extras value at this point; refreshView applies the same rule again with
            // the server's discussClosed once the article arrives.
            if (1 == discussClosed) {  //评论功能是否打开
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            // Any value other than exactly "1", including an empty string, leaves text-to-speech
            // off.
            String speechOrder = mContext.getString(R.string.isShowSpeechTSS);
            if (!StringUtils2.isEmpty(speechOrder) && speechOrder.equals("1")) {
                showSpeechTts = true;
            } else {
                showSpeechTts = false;
            }
            // The voice bar stays hidden until a clientplayvoice or clientplayaudio link, the TTS
            // label click, or an AudioService callback shows it.
            layoutVoice.setVisibility(View.GONE);

            // 注册EventBus
            EventBus.getDefault().register(this);

            //加载模板
            mWebView = new BaseWebview(this) {
                @Override
                public void onLongClickUrl(String url, String domain) {
                    NewsDetailActivity.this.ScanQrUrlData(NewsDetailActivity.this.mContext.getResources().getString(R.string.post_sid), url, domain, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            final String scanStr = NewsDetailActivity.this.getScanQrJson2Str(data);
                            if (!StringUtils2.isEmpty(scanStr)) {
                                NewsDetailActivity.this.showScanDialog(NewsDetailActivity.this.mContext, new BaseActivity.ScanQrListener() {
                                    @Override
                                    public void onConfirm() {
                                        Logger2.debug("qrcode", "ScanQrResult data:" + scanStr);
                                        if (!StringUtils2.isEmpty(scanStr)) {
                                            Intent intent = new Intent(NewsDetailActivity.this, LinkWebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", scanStr);
                                            bundle.putString("title", "");
                                            bundle.putBoolean("isShowShare", false);
                                            intent.putExtras(bundle);
                                            NewsDetailActivity.this.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            Logger2.debug("qrcode", "onFail：" + message);
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
            };
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            // X5内核的滚动条
            if ((mWebView.getX5WebViewExtension() != null)) {
                // The extension object is null when the X5 kernel is not in use, so the call is
                // guarded.
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
            // onTouch returns false, so the WebView still handles every touch itself.
            mWebView.setOnTouchListener(this);
            // Maps screen density to a default zoom: low density gives CLOSE, medium MEDIUM, high
            // FAR; every other density, for example 480 dpi, keeps the MEDIUM default.
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }
            // JavaScript must stay enabled because the template page runs zoomFont, audioContrl,
            // clientCallHtml and the TTS scripts, and calls back through the tts_text bridge.
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);

            settings.setDefaultZoom(zoomDensity);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            // LOAD_CACHE_ELSE_NETWORK serves any cached copy even when it has expired, and goes to
            // the network only when nothing is cached.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setDatabaseEnabled(true);
            // Internal-storage folder used as both the database path and the app cache path below.
            String cachePath = getFilesDir().getAbsolutePath() + "/webcache";
            Logger2.info("cachePath", cachePath);
            mWebView.getSettings().setDatabasePath(cachePath);
            mWebView.getSettings().setAppCachePath(cachePath);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().getUserAgentString();

            // Replaces the default user agent with the app's one and logs it, so pages can
            // recognise the client.
            mWebView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
            Logger2.info(TAG, TAG + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Logger2.info("databasepath", mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(0);
            }
            // 不保存密码
            mWebView.getSettings().setSavePassword(false);
            // These three named objects are removed from the page's JavaScript scope; the only
            // interface this class adds afterwards is tts_text.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            // NARROW_COLUMNS with a wide viewport lets the page use its own viewport width while
            // text is fitted to the column.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);

            settings.setSaveFormData(true);
            // A download the page starts is handed to the system as an ACTION_VIEW intent for the
            // URL rather than downloaded in-app.
            mWebView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });
            // At 100% progress it re-enables network images and applies the stored font size
            // through the page's zoomFont.
            mWebView.setWebChromeClient(new FileChooserChromeClient(this) {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    if (newProgress == 100) {
                        NewsDetailActivity.this.mWebView.getSettings().setBlockNetworkImage(false);
                        Logger2.info(TAG, TAG + "-onProgressChanged-");

                        // The stored index is clamped to the last key, so "7" becomes 3 and
                        // applies "hg"; a missing or non-numeric value applies "md" and stores "1"
                        // as the default.
                        String fontSizeSetting = mCache.getAsString("detailFontSize");
                        Logger2.debug("init data ", "" + fontSizeSetting);
                        if (StringUtils2.isNumeric(fontSizeSetting)) {
                            int type = Integer.parseInt(fontSizeSetting);
                            if (type >= fontSizeKeys.length) {
                                type = fontSizeKeys.length - 1;
                            }
                            zoomFont(fontSizeKeys[type]);
                        } else {
                            zoomFont(fontSizeKeys[1]);
                            mCache.put("detailFontSize", "1");
                        }
                    }
                }

            }

            );
            // The client gets the application context rather than the activity.
            mWebView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace().

                    getApplicationContext()

            ) {

                @Override
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);
                    // Shows the bottom bar, hides the error view, shows content and stops loading,
                    // so these views always reflect the last finished page.
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    NewsDetailActivity.this.showContentLayout(true);
                    NewsDetailActivity.this.setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);
                    Logger2.info(TAG, TAG + "-onPageFinished-url-" + url);

                    // Records the display event for this column and article; onDestroy sends the
                    // matching commitDataBackAnalysis.
                    commitDataShowAnalysis(columnFullName, "" + newsId);
                    // The template DOM exists only after the page finishes, so TTS text extraction
                    // must start here and not earlier.
                    loadTtsSentences();

                    // While the tips are undismissed, they hide themselves after 2000 ms;
                    // hideFirstTips also stores "1" under key "1" so they do not appear again.
                    if (!"1".equals(mCache.getAsString("1"))) {
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        uiHandler.postDelayed(hideTipsRunnable, 2000L);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    Logger2.info(TAG, TAG + "-onReceivedError-errorCode:" + errorCode);
                    Logger2.info(TAG, TAG + "-onReceivedError-description:" + description);
                    Logger2.info(TAG, TAG + "-onReceivedError-failingUrl:" + failingUrl);

                    // ERROR_UNKNOWN is passed to the superclass without changing the layout; any
                    // other code sets loadError and swaps the article for the error view.
                    if (errorCode == ERROR_UNKNOWN) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        return;
                    }

                    loadError = true;
                    layoutError.setVisibility(View.VISIBLE);
                    // A saturation of 0 removes all colour, so in the gray theme the error image
                    // is drawn in grayscale.
                    if (themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(f);
                    }
                    mWebView.setVisibility(View.GONE);
                    mLayoutNewDetal.setVisibility(View.GONE);
                }

                // Matches the URL by substring in a fixed order, so the first branch that fits
                // wins; for example, a URL holding both "image" and "index" is handled as an image
                // even if it also holds "video". Every path returns true, so the WebView never
                // navigates by itself; the only in-place load is the explicit loadUrl for
                // xky_newpage=0.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger2.debug(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url.toString());
                    if (url.contains("image") && url.contains("index")) {
                        // isFastClick debounces repeated taps; a tap it flags is swallowed.
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        // The image index is the text after the first '=' up to the next '&': for
                        // "...image?index=3&x=1" the second part is "3&x", giving 3.
                        String[] parts = url.split("=");
                        if (parts != null && parts.length >= 2) {
                            String index = parts[1].split("&")[0];

                            Intent intent = new Intent();
                            // Posted as sticky so ImageViewActivity can still read the image group
                            // after it starts and registers.
                            EventBus.getDefault().postSticky(new NewsImageGroup(newsId, columnID, "from_event", newsTitle, Integer.parseInt(index), null));
                            intent.setClass(mContext, ImageViewActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (url.contains("video") && url.contains("url=")) {
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        String[] videoUrl = url.split("url=", 2);
                        if (videoUrl != null && videoUrl.length >= 2) {
                            String finalUrl = videoUrl[1];
                            Logger2.debug("video", finalUrl);
                            // Math.max guards the -1 from indexOf when there is no "http"; this
                            // trimmed form is only logged, and the full finalUrl is passed on.
                            Logger2.debug("video", finalUrl.substring(Math.max(0, finalUrl.indexOf("http"))));
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoAliPlayerViewActivity.class);
                            intent.putExtra("url", finalUrl);
                            startActivity(intent);
                        }
                    } else if (url.toLowerCase().contains("checkuserlogin")) {
                        // Lower-cases the URL first, so any casing of checkuserlogin matches.
                        // Logged-out users go to login; a logged-in account with uType above 0, no
                        // mobile, and isMustBingPhone set to "1" goes to phone binding.
                        if (!readApp.isLogins) {
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                        } else {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(mContext, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            }
                        }
                        // Called whether or not the user is logged in; with no account it does
                        // nothing.
                        pushUserInfo();
                    } else if (url.contains("downfile")) {
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        String[] target = url.split("http:");
                        if (target != null && target.length >= 2) {
                            Logger2.debug("downfile", "downfile：" + target[1]);
                            try {
                                Uri uri = Uri.parse("http:" + target[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                        // Reached only when the URL has no "http:"; since "https:" does not
                        // contain "http:", secure links are handled here instead.
                        target = url.split("https:");
                        if (target != null && target.length >= 2) {
                            Logger2.debug("downfile", "downfile：" + target[1]);
                            try {
                                Uri uri = Uri.parse("https:" + target[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }

                        return true;
                    } else if (url.contains("clientplayvoice")) {
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        Logger2.debug("clientplayvoice", "clientplayvoice");
                        // False here marks the voice bar as controlling TTS, so the voice-bar
                        // clicks in onClick route to ttsPlayController instead of AudioService.
                        voicePlaying = false;
                        animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                        animDrawable.start();
                        voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        voiceArticleTitle.setText(newsTitle);
                        layoutVoice.setVisibility(View.VISIBLE);
                        try {
                            audioProgressBar.setMax(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // ttsStarted is cleared so ttsPlayController takes its start branch and
                        // reads from the first sentence, not a resume.
                        if (!speaking) {
                            ttsStarted = false;
                            if (audioBinder != null) {
                                audioBinder.getService().pauseIfPlaying();
                            }
                            ttsPlayController();
                        }

                    } else if (url.contains("clientplayaudio")) {
                        // TTS is stopped before audio starts; stopTts also calls resetPlayer when
                        // a binder exists.
                        stopTts();

                        voicePlaying = true;
                        //绑定service
                        if (null == audioConnection) {
                            // The first audio tap starts and binds AudioService, and the
                            // connection callback queues and plays this article. Later taps toggle
                            // play and pause when this article is the current item, or queue and
                            // play it otherwise. A tap while the bind is still pending does
                            // nothing.
                            Intent intent = new Intent(mContext, AudioService.class);
                            startService(intent);
                            audioConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    audioBinder = (AudioService.LocalBinder) service;
                                    audioBinder.getService().addListener(NewsDetailActivity.this);
                                    // Uses fields of articleResponse, which is null until
                                    // refreshView has run.
                                    AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), articleResponse.音频标题, articleResponse.音频文件);
                                    audioBinder.getService().addToPlaylist(audioInfo);
                                    audioBinder.getService().playItem(String.valueOf(newsId));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            };
                            bindService(intent, audioConnection, Context.BIND_AUTO_CREATE);
                        } else {
                            if (null != audioBinder) {
                                if (null != audioBinder.getService().getCurrentItem() &&
                                        audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayPause();
                                } else {
                                    AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), articleResponse.音频标题, articleResponse.音频文件);
                                    audioBinder.getService().addToPlaylist(audioInfo);
                                    audioBinder.getService().playItem(String.valueOf(newsId));
                                }
                            }
                        }

                    } else if (url.contains("goappreciate://")) {
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        ReaderLauncher launcher = new ReaderLauncher(NewsDetailActivity.this, findViewById(R.id.newsdetail_rl), NewsDetailActivity.this);
                        launcher.onEvent(url);
                    } else if (url.contains("apppayment://")) {
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        // For a logged-in user the phone-binding prompt may open, and
                        // showPayDialog runs either way; a logged-out user is sent to login with
                        // isRedirectLogin set.
                        if (readApp.isLogins) {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(mContext, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            }
                            showPayDialog();
                        } else {
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            bundle.putBoolean("isRedirectLogin", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                        }
                    } else if (url.contains("apparticalpaylist://")) {
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        // payListEnabled is cleared while the popup is open, so a second tap
                        // cannot stack another popup until onDismiss sets it back.
                        if (payListEnabled)
                            showNewsPopup();
                    } else if (url.contains("showCommentPage")) {
                        // Opens the comment list (isInput false) without the fast-click debounce
                        // used by the other branches.
                        gotoCommentActivity(false);
                    } else if (url.contains("openSubColumnDetail".toLowerCase())) {
                        // The literal is lower-cased before matching, and contains is
                        // case-sensitive, so only the all-lowercase "opensubcolumndetail" in the
                        // URL matches. Subscribe_style 0 picks SubDetailActivityK, and any other
                        // value picks NewSubDetailActivityK.
                        Intent intent;
                        if (mContext.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                            intent = new Intent(mContext, SubDetailActivityK.class);
                        } else {
                            intent = new Intent(mContext, NewSubDetailActivityK.class);
                        }
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", "" + articleResponse.columnID);
                        intent.putExtra("logourl", logoUrl);
                        startActivity(intent);
                    } else {
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        // Query parameters parsed once here are shared by the linked-article, ad
                        // and fallback branches below.
                        HashMap<String, String> maps = StringUtils2.parseUrlParams(url);
                        Logger2.info(TAG, TAG + "-0000000-");
                        if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail")
                                || url.contains("link_detail")) {
                            // The aid parameter takes priority; otherwise newsid is read up to its
                            // first '_', so "123_xyz" gives 123. A parse failure or a missing id
                            // leaves 0, and the tap is swallowed.
                            linkedNewsId = 0;
                            if (!StringUtils2.isEmpty(maps.get("aid"))) {
                                linkedNewsId = MapUtils.getInt(maps, "aid");
                            } else if (!StringUtils2.isEmpty(maps.get("newsid"))) {
                                try {
                                    String[] newsIdStr = MapUtils.getString(maps, "newsid").split("_");
                                    linkedNewsId = Integer.valueOf(newsIdStr[0]).intValue();
                                } catch (Exception ex) {
                                    linkedNewsId = 0;
                                }
                            }
                            if (linkedNewsId == 0)
                                return true;

                            final String linkUrl = url;
                            // The target article is fetched first because the screen to open
                            // depends on its articleType, which is read from the JSON parsed into
                            // a HashMap.
                            RequestManager.getInstance().getRequest(buildArticleUrl(linkedNewsId), new ResultCallback<String>() {
                                @Override
                                public void onStart() {
                                    Logger2.info("detailLink", "获取文章类型Start");
                                }

                                @Override
                                public void onSuccess(String data) {
                                    Logger2.info("detailLink", "-newsID-" + newsId);
                                    HashMap vmaps = JSON.parseObject(data, HashMap.class);
                                    if (vmaps != null && vmaps.containsKey("articleType")) {
                                        String articleType = MapUtils.getString(vmaps, "articleType");
                                        // For news_detail, type "2" opens video or news, "1" opens
                                        // the image viewer at index 0, and any other type opens a
                                        // new instance of this activity with the linked id and the
                                        // current column.
                                        if (linkUrl.contains("news_detail")) {
                                            if (articleType.equalsIgnoreCase("2")) {
                                                NewsNavigator.openVideoOrNews(mContext, vmaps);
                                            } else if (articleType.equalsIgnoreCase("1")) {
                                                NewsNavigator.openImageView(mContext, vmaps, 0);
                                            } else {
                                                articleLoader.sourceTag = "";
                                                articleLoader.articleId = linkedNewsId;
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                                                bundle.putInt("news_id", linkedNewsId);
                                                bundle.putInt("column_id", columnID);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else if (linkUrl.contains("special_detail")) {
                                            NewsNavigator.openSpecialDetail(mContext, vmaps);

                                        } else if (linkUrl.contains("link_detail")) {
                                            NewsNavigator.openLink(mContext, vmaps, articleType);
                                        } else if (linkUrl.contains("live_detail")) {
                                            NewsNavigator.openLivingDetail(mContext, vmaps);

                                        }
                                    }

                                }

                                @Override
                                public void onFailure(String message) {
                                    Logger2.info("detailLink", "获取文章类型onFail");
                                }
                            });
                        } else if (url.contains("adv_detail")) {

                            // These fields of this activity are overwritten with the ad's id,
                            // image and title before openAdvDetail reads them, and they keep those
                            // values afterwards.
                            newsId = MapUtils.getInt(maps, "aid");
                            coverImageUrl = MapUtils.getString(maps, "imgUrl");
                            newsTitle = MapUtils.getString(maps, "title");
                            openAdvDetail();

                        } else if (url.contains("duiba")) {
                            // Detail links resolve a mall URL through MallUrlPresenter, passing
                            // the uid only when logged in with an account, and open CreditActivity
                            // when the result is non-empty. Other duiba links get "&uid=" appended
                            // when an account exists and open CreditActivity directly.
                            Account mAccount = ReaderApplication.getInstace().getAccountInfo();
                            if (url.toLowerCase().contains("detail")) {
                                final Context context = mContext;
                                MallUrlCallback homeMallUrlCallback = new MallUrlCallback() {
                                    @Override
                                    public void getHomeMallUrl(String mallUrl) {
                                        if (!StringUtils2.isEmpty(mallUrl)) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, CreditActivity.class);
                                            intent.putExtra("url", mallUrl);
                                            context.startActivity(intent);
                                            initCreditActivity(context);
                                        }
                                    }
                                };
                                MallUrlPresenter presenter = new MallUrlPresenter(homeMallUrlCallback);
                                if (ReaderApplication.getInstace().isLogins && mAccount != null) {
                                    presenter.loadHomeMallUrl("" + mAccount.getUid(), url);
                                } else {
                                    presenter.loadHomeMallUrl("", url);
                                }
                            } else {
                                if (mAccount != null) {
                                    url = url + "&uid=" + mAccount.getUid();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("url", url);
                                Logger2.debug("duiba url", url);
                                intent.setClass(mContext, CreditActivity.class);
                                // The static credits listener is installed before the activity
                                // starts so its share and login callbacks are in place.
                                initCreditActivity(mContext);
                                mContext.startActivity(intent);
                            }
                        } else if (url.contains("xkyapp://appShare?")) {
                            // H5分享链接不做处理
                        } else {
                            Logger2.info(TAG, TAG + "-2222222-");
                            // Only http and https links are opened; links with any other scheme
                            // reach the final return true and are dropped.
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                //在原有页面打开
                                if (url.contains("xky_newpage=0")) {
                                    // Loaded in place with a referer built from the current page,
                                    // and returns early so no new screen opens.
                                    mWebView.loadUrl(url, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                                    return true;
                                }
                                Logger2.info(TAG, TAG + "-3333333-");
                                // Opens the link in LinkWebViewActivity with sharing on, reusing
                                // this article's title, id, cover image and abstract as share
                                // data.
                                Intent intent = new Intent(NewsDetailActivity.this, LinkWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("title", newsTitle);
                                bundle.putInt("fileId", newsId);
                                bundle.putBoolean("isShowShare", true);
                                bundle.putString("imageUrl", coverImageUrl);
                                bundle.putString("newsAbstract", newsAbstract);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    }
                    return true;
                }

            }

            );

            // Inflates the first-show tips; tapping them hides them and stores "1" under cache key
            // "1", the same marker hideFirstTips writes.
            if (!"1".equals(mCache.getAsString("1"))) {

                firtshowTipsLayout.inflate();
                layout_firsttips = findViewById(R.id.layout_firsttips);

                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });

            }

            // The preferences are loaded here so configureTts, called below, can read them.
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);

            // The synthesizer is created only when showSpeechTts is true; initListener reports a
            // failed init by toast.
            if (showSpeechTts) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                // 初始化合成对象
                ttsSynthesizer = SpeechSynthesizer.createSynthesizer(mContext, initListener);
                // 设置参数
                configureTts();
            }
            // The bridge is registered as tts_text whether or not TTS is enabled; requestTtsText's
            // script calls tts_text.getTTSText.
            mWebView.addJavascriptInterface(new TtsJsBridge(), "tts_text");
            flNewsDetailWebViewContaner.addView(mWebView);

            // A themeGray of 0 with an empty themeColor is changed to 2 on the shared application
            // ThemeData, so Color.parseColor below and the colour substring in refreshView are
            // never given an empty string.
            if (0 == themeData.themeGray && StringUtils2.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            // Gray theme 1 uses the one_key_grey colour, 0 parses themeColor (a string such as
            // "#RRGGBB"), and any other value uses the theme_color resource.
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            // For each bottom-bar icon the untinted drawable and a copy tinted with dialogColor
            // are passed to createStateListDrawable, the tinted copy filling the other three state
            // slots.
            Bitmap iconBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            iconBitmap = BitmapUtils.tintBitmap(iconBitmap, dialogColor);
            BitmapDrawable tintedIcon = new BitmapDrawable(iconBitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                    tintedIcon, tintedIcon, tintedIcon));

            iconBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
            iconBitmap = BitmapUtils.tintBitmap(iconBitmap, dialogColor);
            tintedIcon = new BitmapDrawable(iconBitmap);
            praiseBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                    tintedIcon, tintedIcon, tintedIcon));

            iconBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            iconBitmap = BitmapUtils.tintBitmap(iconBitmap, dialogColor);
            tintedIcon = new BitmapDrawable(iconBitmap);
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    tintedIcon, tintedIcon, tintedIcon));

            iconBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
            iconBitmap = BitmapUtils.tintBitmap(iconBitmap, dialogColor);
            tintedIcon = new BitmapDrawable(iconBitmap);
            collectBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),
                    tintedIcon, tintedIcon, tintedIcon));

        }

        /**
         * Returning true consumes every touch on the view bound to that id, so it does not pass
         * through to views below.
         */
        @OnTouch(2131298552)
        public boolean onTouchEvent(View view) {
            return true;
        }

        // 两指按下时的距离
        public double touchStartDistance = 0;
        // 两指离开时的距离
        public double touchEndDistance = 0;
        /**
         * Labels for toasts, parallel to fontSizeKeys; index 0 to 3 is what the cache stores under
         * "detailFontSize".
         */
        public String[] fontSizeLabels = {"小", "中", "大", "超大"};
        public String[] fontSizeKeys = {"sm", "md", "lg", "hg"};

        /**
         * Detects a pinch by comparing finger distance when the second finger goes down and when
         * one of the two lifts; a gain of over 100 px moves up one size and a loss of over 100 px
         * moves down one. For example, a start of 200 and an end of 350 gives +150, moving "md"
         * (1) to "lg" (2). The event is always passed to super, so the WebView still scrolls and
         * handles taps.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_POINTER_DOWN:
                    //多指触摸
                    if (event.getPointerCount() == 2) {

                        // A count of exactly 2 means this is the second finger; a third finger
                        // does not reset the start distance.
                        touchStartDistance = pinchDistance(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    //多指离开
                    if (event.getPointerCount() == 2) {
                        touchEndDistance = pinchDistance(event);

                        Logger2.debug("ACTION_POINTER_UP", touchStartDistance + " : " + touchEndDistance + " :" + (touchEndDistance - touchStartDistance));
                        // A missing or non-numeric stored value counts as 1, the "md" default.
                        String fontSizeSetting = mCache.getAsString("detailFontSize");
                        int type = Integer.parseInt(StringUtils2.isNumeric(fontSizeSetting) ? fontSizeSetting : "1");
                        // At index 3, growing only shows the largest-size toast; at index 0,
                        // shrinking only shows the smallest-size toast. Any other change is
                        // applied, toasted, and saved.
                        if (touchEndDistance - touchStartDistance > 100) {//放大字体
                            if (type < 3) {
                                zoomFont(fontSizeKeys[++type]);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[type]);
                                mCache.put("detailFontSize", "" + type);
                            } else if (type == 3) {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_big));
                            }

                        } else if (touchEndDistance - touchStartDistance < -100) {//缩小字体
                            if (type > 0) {
                                zoomFont(fontSizeKeys[--type]);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[type]);
                                mCache.put("detailFontSize", "" + type);
                            } else if (type == 0) {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                        }
                    }

                    break;

                default:

                    break;
            }
            return super.dispatchTouchEvent(event);
        }

        /**
         * 手指间的距离
         */
        public final double pinchDistance(MotionEvent event) {
            // Straight-line pixel distance between pointers 0 and 1; dx 30 and dy 40 give 50.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * Reached from the delayed runnable; it hides the tips, stores the "shown" marker, and
         * removes any pending runnable. The tap listener does the first two without removing it,
         * so the runnable may later run this again, which has the same effect.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            uiHandler.removeCallbacks(hideTipsRunnable);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_newdetail;
        }

        
        @Override
        public boolean shouldShowBackButton() {
            return false;
        }

        public boolean isBindEventBus() {
            return false;
        }

        public boolean isApplyStatusBarTranslucency() {
            return true;
        }

        public boolean isApplyStatusBarColor() {
            return true;
        }

        public boolean isToggleOverridePendingTransition() {
            return false;
        }

        @Override
        public String getTitleText() {
            return null;
        }

        @Override
        public void initAudioList() {

        }

        public void onItemClick(View view) {
        }

        /**
         * Created while the activity is built on the main thread, so posted runnables run on the
         * UI thread.
         */
        public Handler uiHandler = new Handler();

        /**
         * praised comes from PriseDao in initData; praiseCount and commentCount come from extras
         * and are what the bottom bar shows before server counts arrive.
         */
        public boolean praised = false;
        public int praiseCount = 0;
        public int commentCount = 0;
        public int discussClosed = 0;

        public String articleVersion = "";

        /**
         * Read from the "isactive" extra and passed to the template URL as isactive.
         */
        public int isActive = 0;

        public String logoUrl = "";

        /**
         * Null until refreshView runs; the audio, pay and TTS paths read its fields, and
         * ttsPlayController checks it first.
         */
        public NewsDetailResponse articleResponse;

        /**
         * Created once in loadData and cancelled in onDestroy.
         */
        public NewsDetailPresenter articleLoader;

        /**
         * Replaced by articleResponse.praiseAmount in refreshView and showPayDialog, and by the
         * typed amount when the pay dialog is confirmed.
         */
        public String payAmount = "0.66";

        public AnimationDrawable animDrawable;

        /**
         * Prevents a second pay-user popup while one is open; showNewsPopup clears it and the
         * popup's onDismiss sets it back.
         */
        public boolean payListEnabled = true;

        public String columnFullName;

        /**
         * Set by onReceivedError for any error code other than ERROR_UNKNOWN.
         */
        public boolean loadError;
        /**
         * Null until AudioService connects and again after onDestroy; callers check it before use.
         */
        public AudioService.LocalBinder audioBinder;
        /**
         * Non-null once a bind has been requested, and used as the "already bound" test in
         * onResume and the clientplayaudio branch; onDestroy unbinds through it.
         */
        public ServiceConnection audioConnection;
        // 音频是否在播放
        public boolean voicePlaying;
        /**
         * Built once from AudioService.newsDetail on the first tap of the voice title that is not
         * this article, then reused for later taps.
         */
        public HashMap<String, String> voiceParams;

        /**
         * Theme colour used for count texts, icon tints, the loading indicator and the pay dialog
         * buttons.
         */
        public int dialogColor;

        /**
         * The cast requires the application object to be a ThemeData; changes such as the
         * themeGray coercion in initViews affect the whole app.
         */
        public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        /**
         * 初始化监听器。
         */
        public InitListener initListener = new InitListener() {

            // A code of 0 means the engine initialised; any other code is logged and shown in a
            // toast after the live_init_error text.
            @Override
            public void onInit(int code) {
                Logger2.error(TAG, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_init_error) + code);
                }
            }
        };

        /**
         * 合成回调监听。
         */
        public SynthesizerListener synthesizerListener = new SynthesizerListener() {

            // ttsStarted and speaking are set here, when audio actually begins, and the label
            // changes to the pause text.
            @Override
            public void onSpeakBegin() {
                Logger2.info(TAG, TAG + "--tts - start - play-mTtsListener");
                ttsStarted = true;
                speaking = true;
                setTtsLabel(getResources().getString(R.string.detail_pause));

            }

            // Keeps speaking and the label in line with the engine when it pauses or resumes,
            // including changes not started from this screen.
            @Override
            public void onSpeakPaused() {
                Logger2.info(TAG, TAG + "--tts - start - pause-mTtsListener");
                speaking = false;
                setTtsLabel(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger2.info(TAG, TAG + "--tts - start - resume-mTtsListener");
                speaking = true;
                setTtsLabel(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                // 合成进度
                bufferProgress = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // Progress is stored and logged; highlighting follows sentence changes, not this
                // percentage.
                speakProgress = percent;
                Logger2.info(TAG, TAG + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {

                // On success, the highlight is cleared and reading moves to the next sentence;
                // with 5 sentences, finishing index 4 makes ttsIndex 5, which is past the end, so
                // all indices reset, the label returns to the play text, the bar hides, and
                // stopTts runs.
                if (error == null) {
                    Logger2.info(TAG, TAG + ",onCompleted-currentIndexP:" + ttsIndex + " ,sum: " + (paragraphs.size() - 1));
                    clearTtsHighlight();
                    ttsIndex++;
                    if (ttsIndex <= ttsTexts.size() - 1) {
                        playNextTts();
                    } else {
                        ttsStarted = false;
                        htmlParagraphIndex = 0;
                        ttsParagraphIndex = 0;
                        setTtsLabel(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else if (error != null) {
                    // On error, the message is shown and ttsIndex is not advanced, so reading
                    // stops at that sentence.
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // Cleared after every sentence; playNextTts has already started the next one, and
                // its onSpeakBegin sets the flag true again.
                ttsStarted = false;

            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };
        /**
         * Last buffer and speaking percentages from the synthesizer listener.
         */
        public int bufferProgress;
        public int speakProgress;


        /**
         * When use_news_analytics is set, reports entry with the user id (empty when logged out),
         * the article id and a share URL. It uses whatever newsId holds once super.onCreate
         * returns.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account mAccount = getAccountInfo();
                String userID = "";
                if (readApp.isLogins && mAccount != null) {
                    userID = String.valueOf(mAccount.getUid());
                }

                // Share URL form: base URL + "/news_detail?newsid=" + id + "_" + post_sid, so id
                // 42 gives ".../news_detail?newsid=42_" followed by the sid. The same form is used
                // in onDestroy, shareShow and priseOperator.
                String shareURL = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalytics analytics = NewsAnalytics.getInstance(mContext);
                analytics.setBaseParams(userID, "", "", "",
                        String.valueOf(newsId),
                        StringUtils2.isEmpty(shareURL) ? "" : shareURL,
                        getResources().getString(R.string.news_analytics_organization_id));

                analytics.reportComeIn();
            }
        }

        /**
         * Tears down in a fixed order: leave analytics, cancel the presenter, detach and destroy
         * the WebView, stop and destroy the synthesizer, send back analytics, unbind audio,
         * unregister EventBus, and stop the outer service.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account mAccount = getAccountInfo();
                String userID = "";
                if (readApp.isLogins && mAccount != null) {
                    userID = String.valueOf(mAccount.getUid());
                }

                String shareURL = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalytics analytics = NewsAnalytics.getInstance(mContext);
                analytics.setBaseParams(userID, "", "", "",
                        String.valueOf(newsId),
                        StringUtils2.isEmpty(shareURL) ? "" : shareURL,
                        getResources().getString(R.string.news_analytics_organization_id));

                analytics.reportLeave();
            }

            Logger2.debug("newsDetailService", "newsDetailService:" + fromService);
            if (articleLoader != null) articleLoader.cancel();
            // The WebView is detached from its container first, and blank is loaded before the
            // clear and destroy calls.
            if (flNewsDetailWebViewContaner != null) flNewsDetailWebViewContaner.removeView(mWebView);
            if (null != mWebView) {
                mWebView.loadUrl("about:blank", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                mWebView.removeAllViews();
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.clearSslPreferences();
                mWebView.clearDisappearingChildren();
                mWebView.clearHistory();
                mWebView.clearAnimation();
                mWebView.freeMemory();
                mWebView.clearMatches();
                mWebView.destroy();
            }
            // stopTts runs while audioBinder is still set, so it can reset the player before the
            // binder is cleared below.
            if (ttsSynthesizer != null) {
                stopTts();
                try {
                    // Any exception from stopping or destroying the engine is ignored so the rest
                    // of the teardown still runs.
                    ttsSynthesizer.stopSpeaking();
                    // 释放合成引擎
                    ttsSynthesizer.destroy();
                } catch (Exception e) {

                }
            }
            commitDataBackAnalysis(columnFullName, "" + newsId);
            if (audioConnection != null) {
                // 服务可能尚未连接
                if (audioBinder != null) {
                    audioBinder.getService().removeListener(this);
                }
                // The binder is cleared before unbinding so later callbacks see no service.
                audioBinder = null;
                unbindService(audioConnection);
            }
            // EventBus反注册
            EventBus.getDefault().unregister(this);
            // Stops the service that initViews started.
            stopService(new Intent(this, NewsDetailService.class));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            // After the default back handling, the article.js file in the local client template
            // folder under the app files dir is deleted, and the delete result is logged;
            // exceptions are ignored.
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator
                    + "localClientTemplate/android";
            Logger2.debug("folderName: ", folderName + "/article.js");
            try {
                Logger2.debug("delete", "" + new File(folderName + "/article.js").delete());
            } catch (Exception e) {
            }
            finish();
        }

        /**
         * When opened from a push, the back key calls fromGetuiFinish and consumes the event
         * instead of the default finish.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        /**
         * When TTS is active and speaking, pausing the screen pauses reading and switches the
         * voice bar to its stopped look.
         */
        @Override
        public void onPause() {
            super.onPause();
            if (ttsStarted && speaking) {
                pauseTts();
                animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animDrawable.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        /**
         * On return, any TTS that was started but is not speaking resumes, including one the user
         * paused, and the bar switches to its playing look.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (ttsStarted && !speaking) {
                resumeTts();
                animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animDrawable.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
            // Without TTS, the first resume binds AudioService; when the service already has a
            // current item with a non-empty title, voicePlaying is set and refreshListeners is
            // called so this screen's voice bar shows that playback.
            if (!ttsStarted) {
                if (audioConnection == null) {
                    Intent intent = new Intent(mContext, AudioService.class);
                    startService(intent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            audioBinder = (AudioService.LocalBinder) service;
                            audioBinder.getService().addListener(NewsDetailActivity.this);
                            if (audioBinder.getService().getCurrentItem() != null
                                    && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getTitle())) {
                                Logger2.debug("layoutVoice visible",
                                        "onPageFinished" + audioBinder.getService().getCurrentItem().getTitle() + "A");
                                voicePlaying = true;
                                audioBinder.getService().refreshListeners();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }
                    };
                    bindService(intent, audioConnection, Context.BIND_AUTO_CREATE);
                } else {
                    // Already bound: the same current-item check re-syncs the bar on each resume.
                    if (audioBinder != null && audioBinder.getService().getCurrentItem() != null
                            && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getTitle())) {
                        Logger2.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getTitle() + "A");
                        voicePlaying = true;
                        audioBinder.getService().refreshListeners();
                    }
                }
            }
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {
            super.onConfigurationChanged(configuration);
            int orientation = configuration.orientation;
        }

        /**
         * Article id from extras or magic_window_id; the adv_detail branch and setNewsSimpleDetail
         * overwrite it, and every DAO, share and analytics call uses it.
         */
        public int newsId;

        //子文章id
        public int linkedNewsId;

        /**
         * From extras; refreshView replaces it with the server title only when newsAbstract was
         * empty, and the ad and simple-detail paths also overwrite it.
         */
        public String newsTitle;

        /**
         * Logged after the title in shareShow.
         */
        public String shareSuffix;

        public String newsAbstract;

        public String coverImageUrl;

        public String columnUrl;

        /**
         * Passed to the presenter, the template URL and linked-article intents.
         */
        public int columnID;

        /**
         * Compared with FoodArticleType and ScoreArticleType in refreshView to choose a template.
         */
        public String articleType;

        /**
         * Key read from the content map in onClickArticleTitle; for type "4", a usable value there
         * opens the ask page instead of a link.
         */
        public String questionStartTimeKey = "提问开始时间";

        /**
         * Fills the fields from the given bundle when it is non-null, then lets a magic_window_id
         * intent extra override newsId.
         */
        @Override
        public void handleExtras(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                this.columnID = savedInstanceState.getInt("column_id");
                this.columnUrl = savedInstanceState.getString("column_url");
                this.newsId = savedInstanceState.getInt("news_id");
                this.newsTitle = savedInstanceState.getString("news_title");
                this.newsAbstract = savedInstanceState.getString("news_abstract");
                this.coverImageUrl = savedInstanceState.getString("leftImageUrl");
                this.praiseCount = savedInstanceState.getInt("countPraise");
                this.commentCount = savedInstanceState.getInt("countComment");
                this.discussClosed = savedInstanceState.getInt("discussClosed");
                this.articleVersion = savedInstanceState.getString("article_version");
                this.isActive = savedInstanceState.getInt("isactive");
                savedInstanceState.getString("article_audiourl");
                this.columnFullName = savedInstanceState.getString("columnFullName");
                this.logoUrl = savedInstanceState.getString("logourl");
                this.fromGetui = savedInstanceState.getBoolean("isFromGeTui", false);
            }

            try {
                // Used only when non-null, not "null" in any case, and non-empty: "123" sets
                // newsId to 123. A non-numeric value throws, which is caught and logged, leaving
                // newsId as it was.
                String windowId = getIntent().getStringExtra("magic_window_id");
                if (windowId != null && !windowId.equalsIgnoreCase("null") && windowId.length() > 0) {
                    this.newsId = Integer.parseInt(windowId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void initData() {
            setLoading(true);
            showContentLayout(false);

            //判断该文章是否被收藏
            showCollectBtn(CollectDao.getInstance().isCollected("" + newsId));
            //判断该文章是否已经点赞
            praised = PriseDao.getInstance().isPrised("" + newsId);
            // Praise and collect states come from the local DAOs, not the server.
            showPriseBtn(praised);

            // A locally praised article shows one more than the extras count: 10 becomes "11".
            praiseNumTV.setText(praised ? "" + (praiseCount + 1) : "" + praiseCount);

            // 设置显示评论数量
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }
            // Runs the points behaviour commit and marks the article read before loadData starts
            // the network work.
            this.commitJifenUserBehavior(newsId);
            markArticleRead();
            loadData();
        }


        public Pattern amountPattern;

        /**
         * Opens a non-cancelable amount dialog preset to the article's praise amount; it needs
         * articleResponse to be non-null, since praiseAmount is read at once.
         */
        public void showPayDialog() {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.customView(R.layout.home_pay_view2, false);
            builder.cancelable(false);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            final MaterialDialog dialog = builder.show();
            payAmount = articleResponse.praiseAmount;
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }

            View view = dialog.getCustomView();
            if (view != null) {

                final ImageView payIcon = ButterKnife.findById(view, R.id.pay_view_iv);
                final EditText amountInput2 = ButterKnife.findById(view, R.id.pay_view_amount_tv2);
                final EditText amountInput = ButterKnife.findById(view, R.id.pay_view_amount_tv);
                // Shown with two decimals rounded half-up: "0.666" displays as "0.67".
                Double amountD = Double.parseDouble(payAmount);
                amountInput.setText("" + new BigDecimal(amountD.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));

                // The returned text replaces what was typed: "" drops it, dest.subSequence(dstart,
                // dend) keeps the existing selected text and so rejects the edit, and a returned
                // string is inserted. Together the checks keep the value at or below 10000, at
                // most two decimals and at most 10 characters.
                InputFilter filter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        String sourceText = source.toString();
                        String destText = dest.toString();
                        // An empty source is a deletion; returning "" lets it through.
                        if (TextUtils.isEmpty(sourceText)) {
                            return "";
                        }

                        // Matches digits and dots only, allowing empty input.
                        amountPattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = amountPattern.matcher(source);

                        // With a dot already present, non-numeric input and a second "." are
                        // rejected, as is any result over 10000: "9999.9" plus "9" gives 9999.99,
                        // which passes.
                        if (destText.contains(".")) {//已经有小数点，只做数字校验
                            if (!matcher.matches()) {
                                return "";
                            } else {
                                if (".".equals(source)) {
                                    return "";
                                }

                                String destTextMy = destText + sourceText;

                                if (Double.parseDouble(destTextMy) > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }

                                int index = destTextMy.indexOf(".");
                                int offsetFromDot = dend - index;

                                if (dest.toString() != null && dest.toString().length() > 0) {
                                    if (dest.toString().contains(".")) {
                                        String[] spt = dest.toString().split("\\.");

                                        // Typing left of the dot splices the new text into the
                                        // integer part and rejects results over 10000.
                                        if (dstart <= dest.toString().indexOf(".")) { //在小数点左侧输入
                                            if (dend > 0) {
                                                String sptMy = spt[0];
                                                String leftSubString = sptMy.substring(0, dend - 1);
                                                String rightSubString = spt[0].substring(dend - 1, spt[0].length());
                                                String numberMy = leftSubString + sourceText + rightSubString;
                                                if (Double.parseDouble(numberMy) > 10000) {
                                                    return "";
                                                }

                                            }
                                        } else {
                                            // Typing right of the dot is rejected once there are
                                            // already two decimals: "12.34" cannot take another
                                            // digit, while "12.3" can take one.
                                            if (spt.length > 1) {
                                                if (spt[spt.length - 1].length() >= 2) {
                                                    return "";
                                                }
                                            }
                                        }

                                    }

                                }

                                if (offsetFromDot > 10) {
                                    return dest.subSequence(dstart, dend);
                                }


                            }

                        } else {
                            //不包含小数点
                            if (source.equals(".") && dest.toString().length() == 0) {
                                // A dot typed into an empty field becomes "0.".
                                return "0.";
                            }

                            // An existing value over 10000 rejects further input.
                            if (dest.toString() != null && dest.toString().length() > 0) {
                                if (Double.parseDouble(dest.toString()) > 10000) {
                                    return "";
                                }
                            }

                            String[] spt = dest.toString().split("\\.");

                            if (dstart <= dest.toString().indexOf(".")) {

                                if (dest.toString() != null && dest.toString().length() > 0) {
                                    if (Double.parseDouble(dest.toString()) > 10000) {
                                        return dest.subSequence(dstart, dend);
                                    }
                                }

                            } else {
                                if (spt.length > 1) {
                                    if (spt[spt.length - 1].length() >= 2) {
                                        return "";
                                    }
                                } else if (source.equals(".") && (dest.toString().length() - dstart) > 2) {
                                    // A dot that would leave more than two digits after it is
                                    // rejected: in "12345" with the cursor after "1", the four
                                    // following digits block it.
                                    return "";
                                }
                            }
                        }

                        // Final caps on the plain concatenation: more than 10 characters, or a
                        // value over 10000, rejects the input.
                        if ((destText + sourceText).length() > 10) {
                            return dest.subSequence(dstart, dend);
                        }
                        if (Double.parseDouble(destText + sourceText) > 10000) {
                            return dest.subSequence(dstart, dend);
                        }

                        // For an insertion, dstart equals dend, so this is just the typed text.
                        return dest.subSequence(dstart, dend) + sourceText;
                    }
                };
                amountInput.setFilters(new InputFilter[] {filter});

                ImageView colseDialogView = ButterKnife.findById(view, R.id.pay_view_close_iv);
                colseDialogView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                TextView sureTipView = ButterKnife.findById(view, R.id.pay_view_sure_tv);
                // Confirm: trims the input, checks for empty or non-positive amounts, and
                // dismisses only for a value from above 0 up to 9999.99; any larger value leaves
                // the dialog open with no message.
                sureTipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payAmount = amountInput.getText().toString().trim();
                        if (!StringUtils2.isEmpty(payAmount)) {

                            // Commas are removed by splitting and joining, so "1,000.50" becomes
                            // "1000.50".
                            if (payAmount.contains(",")) { //去除','
                                payAmount.replaceAll("\\,", "");
                                String[] sptAmount = payAmount.split("\\,");
                                String newPayAmount = "";
                                for (String subPayAmount : sptAmount) {
                                    newPayAmount += subPayAmount;
                                }
                                payAmount = newPayAmount;

                            }
                            double payAmountF = Double.valueOf(payAmount).doubleValue();
                            if (payAmountF <= 0) {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.pay_no_amount_tip));
                            } else if (payAmountF > 0 && payAmountF <= 9999.99) {
                                dialog.dismiss();

                                // With no account, the user is sent to login with isRedirectLogin
                                // set.
                                if (getAccountInfo() == null) {
                                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    bundle.putBoolean("isRedirectLogin", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                                }

                            }

                        } else {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.pay_no_amount_tip));
                        }


                    }
                });

                TextView closeTipView = ButterKnife.findById(view, R.id.pay_view_cancel_tv);
                closeTipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

                // In the gray theme the pay icon is desaturated and both amount fields use the
                // gray colour; the button texts always use dialogColor.
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    payIcon.setColorFilter(f);

                    amountInput.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    amountInput2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                }
                closeTipView.setTextColor(dialogColor);
                sureTipView.setTextColor(dialogColor);

            }

            // Returning false leaves key handling to the dialog; since it is not cancelable, back
            // does not close it, and only the close, cancel or a valid confirm do.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }

                    return false;
                }
            });
        }

        public final void showNewsPopup() {
            payListEnabled = false;
            // The popup is given the full display height and anchored bottom-centre on the
            // newsdetail_rl root.
            int height = getWindowManager().getDefaultDisplay().getHeight();
            PopupWindow mPayUserListPopup = new PayUserListPopup(this, height, "" + newsId);
            mPayUserListPopup.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mPayUserListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    payListEnabled = true;
                }
            });
        }

        /**
         * On success only, and while the WebView exists, calls the page's appreciateResult with
         * the html wrapped in single quotes.
         */
        public void payCallback(boolean success, String html) {
            Logger2.debug(TAG, "payCallback:" + html);
            if (mWebView != null && success) {
                mWebView.loadUrl("javascript: appreciateResult('" + html + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Opens the screen matching articleType: "0" and "7" open news detail, "1" the image
         * viewer, "2" video or news, "3" special, "6" live, and "4" or "8" a link. Type "4" with a
         * usable question start time opens the ask page instead, and unknown types do nothing.
         */
        public void onClickArticleTitle(HashMap<String, String> content) {
            String articleType = MapUtils.getString(content, "articleType");
            if (content == null) {
                return;
            }
            int columnID = this.columnID;
            String strStartTime = content.get(questionStartTimeKey);
            if (articleType.equalsIgnoreCase("4") && (strStartTime != null && !"null".equalsIgnoreCase(strStartTime)) && strStartTime.length() > 0) {
                NewsNavigator.openAskPage(mContext, content);
            } else if (articleType.equalsIgnoreCase("0")) {
                NewsNavigator.openNewsDetail(mContext, content, columnID);
            } else if (articleType.equalsIgnoreCase("2")) {
                NewsNavigator.openVideoOrNews(mContext, content);
            } else if (articleType.equalsIgnoreCase("1")) {
                NewsNavigator.openImageView(mContext, content, columnID);
            } else if (articleType.equalsIgnoreCase("3")) {
                NewsNavigator.openSpecialDetail(mContext, content);
            } else if (articleType.equalsIgnoreCase("4")) {
                NewsNavigator.openLink(mContext, content, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NewsNavigator.openLivingDetail(mContext, content);
            } else if (articleType.equals("7")) {
                NewsNavigator.openNewsDetail(mContext, content, columnID);
            } else if (articleType.equals("8")) {
                NewsNavigator.openLink(mContext, content, articleType);
            }

        }

        /**
         * Stores the response, re-applies the comment visibility rule with the server's
         * discussClosed, fills in the abstract, title and comment count when missing, then builds
         * and loads the template URL. The template loads even when result is null.
         */
        @Override
        public void refreshView(Object result) {

            if (result != null) {
                articleResponse = (NewsDetailResponse) result;
                payAmount = articleResponse.praiseAmount;
                String desc = articleResponse.praiseDescription;
                discussClosed = articleResponse.discussClosed;
                Logger2.debug("========refreshView====", "" + discussClosed);

                // Same visibility rule as initViews, now with the server value.
                if (discussClosed == 1) {  //评论功能是否打开
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    commontBtn.setVisibility(View.VISIBLE);
                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                }
            }
            // Only when no abstract came in extras: the server abstract is used, or a share text
            // wrapped around the app name when that is empty too. The title and comment count are
            // updated only inside this branch.
            if (StringUtils2.isEmpty(newsAbstract) && articleResponse != null) {
                newsAbstract = articleResponse.attAbstract;
                if (null == newsAbstract || newsAbstract.toString().equals("")) {
                    newsAbstract = getResources().getString(R.string.share_left_text)
                            + getResources().getString(R.string.app_name)
                            + getResources().getString(R.string.share_right_text);
                }
                newsTitle = articleResponse.title;
                // The comment count is shown only when it is not null, "null" or "0".
                if (articleResponse.countDiscuss != null && !"null".equals(articleResponse.countDiscuss) && !"0".equals(articleResponse.countDiscuss)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentNumTV.setText("" + articleResponse.countDiscuss);
                        }
                    });
                }

                Logger2.debug("refreshView 1 newsTitle ", newsTitle);
            }
            String uRLString = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() +
                    "/FounderReader/localClientTemplate/";
            if (!StringUtils2.isEmpty(articleType) && articleType.equals(FoodArticleType)) {
                templateUrl = uRLString + "food_template.html";
            } else if (!StringUtils2.isEmpty(articleType) && articleType.equals(ScoreArticleType)) {
                templateUrl = uRLString + "content_template_gift.html";
            } else {
                // Logged-in accounts add "&uid=<id>&uname=<full name or empty>" to the query.
                Account mAccount = getAccountInfo();
                String uidNAme = "";
                if (mAccount != null) {
                    uidNAme = "&uid=" + mAccount.getUid() + "&uname=" + (StringUtils2.isEmpty(mAccount.getFullName()) ? "" : mAccount.getFullName());
                }
                //网络类型
                String networkStatus = "no";
                // Only Wi-Fi is reported as "WIFI"; any other connection, including mobile data,
                // is sent as "no".
                if (NetworkUtils.isWifi(mContext)) {
                    networkStatus = "WIFI";
                }

                String codeOrTheme = "";
                // The first character of themeColor is dropped, so "#FF0000" becomes "FF0000"; the
                // coercion in initViews ensures themeGray 0 never comes with an empty colour here.
                if (themeData != null && themeData.themeGray == 0) {
                    String colorCode = themeData.themeColor;
                    codeOrTheme = colorCode.substring(1, colorCode.length());
                }

                String thirdType = "1,1";

                Platform wechatPlat = ShareSDK.getPlatform(Wechat.NAME);
                // thirdType becomes "0,1" instead of "1,1" when the ShareSDK Wechat platform is
                // missing or its client is not valid.
                if (wechatPlat == null || !wechatPlat.isClientValid()) {
                    // 未安装微信
                    thirdType = "0,1";
                }

                // The query carries the sid, column, isactive, TTS flag, network state, optional
                // user data, the push client id, theme colour and gray mode, voice placement, an
                // optional font name, and the share flags.
                templateUrl = uRLString + "news_detail.html?"
                        + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                        + "&cid=" + columnID + "&isactive=" + isActive + "&showvoice=" + mContext.getString(R.string.isShowSpeechTSS) + "&netStatus=" + networkStatus + uidNAme + "&deviceID=" + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()) +
                        "&themeColor=" + codeOrTheme + "&themeGray=" + themeData.themeGray + "&placeVoice=" + themeData.placeVoice +
                        (StringUtils2.isEmpty(getResources().getString(R.string.font_name)) ? "" : "&fontName=" + getResources().getString(R.string.font_name)) +
                        "&thirdType=" + thirdType;

            }

            Logger2.debug("TEMPLATE_URL", "" + templateUrl);
            // Loaded with a referer from the current page; onPageFinished or onReceivedError
            // follows.
            mWebView.loadUrl(templateUrl, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
        }


        /**
         * Posted to the UI thread so it can be called from any thread.
         */
        @Override
        public void showToast(final String message) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), message);
                }
            });
        }

        /**
         * Posted to the UI thread so it can be called from any thread.
         */
        @Override
        public void showContentLayout(final boolean show) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }

        /**
         * The status bar colour is set on the calling thread, while the indicator change is
         * posted: white when loading ends, the themed colour while loading.
         */
        @Override
        public void setLoading(final boolean show) {
            if (!show) {
                StatusBarUtils.setColor(this, R.color.white);
            } else {
                StatusBarUtils.applyTheme(this);
            }

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setIndicatorColor(NewsDetailActivity.this.dialogColor);
                    nfProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }

        /**
         * Shows or hides the error view on the UI thread, desaturating its image in the gray
         * theme.
         */
        @Override
        public void showError(final boolean show, final Throwable e) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
                    if (show && themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(f);
                    }
                }
            });
        }

        /**
         * Only one of the two buttons is visible at a time; the cancel button gets a fresh tinted
         * pressed icon on each call.
         */
        public void showCollectBtn(boolean collected) {
            collectBtn.setVisibility(collected ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(collected ? View.VISIBLE : View.GONE);

            Bitmap srcBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable tapBg = new BitmapDrawable(srcBitmap);
            collectCancleBtn.setBackgroundDrawable(tapBg);
        }

        /**
         * Same swap as showCollectBtn, for the praise buttons.
         */
        public void showPriseBtn(boolean prise) {
            praiseBtn.setVisibility(prise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(prise ? View.VISIBLE : View.GONE);

            Bitmap srcBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable tapBg = new BitmapDrawable(srcBitmap);
            praiseCancleBtn.setBackgroundDrawable(tapBg);
        }


        /**
         * Returns false so the WebView's own touch handling continues.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }


        /**
         * A NewsImageGroup whose success flag is set re-sends user info to the page; otherwise a
         * third-party account (uType above 0) without a mobile is sent to phone binding when
         * isMustBingPhone is "1".
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsImageGroup newsImageGroup) {
            if (newsImageGroup != null && newsImageGroup.success) {
                pushUserInfo();
            } else {
                Account account = getAccountInfo();
                if (account != null && account.getuType() > 0) {
                    Intent intent = new Intent();
                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && StringUtils2.isEmpty(account.getMobile())) {
                        intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                }
            }
        }

        /**
         * Closes the screen, through fromGetuiFinish when opened from a push.
         */
        @Override
        public void rightMoveEvent() {
            if (fromGetui) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }

        /**
         * Opens the comment list unless discussion is closed (discussClosed 1).
         */
        @Override
        public void leftMoveEvent() {
            if (discussClosed != 1)
                gotoCommentActivity(false);
        }

        /**
         * Always starts an activity: phone binding for a third-party account without a mobile when
         * binding is required, login when logged out, and otherwise CommentActivity with this
         * article's id, title and column.
         */
        public void gotoCommentActivity(final boolean isInput) {
            Intent intent = new Intent();
            if (readApp.isLogins) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    intent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 0);
                    bundle.putString("columnFullName", columnFullName);
                    intent.putExtras(bundle);
                }
            } else {
                intent.setClass(mContext, NewLoginActivity.class);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
            }
            startActivity(intent);
        }


        /**
         * Clears voicePlaying and hides the voice bar.
         */
        @Override
        public void stopandKillAudio() {
            voicePlaying = false;
            layoutVoice.setVisibility(View.GONE);
        }


        /**
         * Marks the bar as audio-driven and shows it with the given title.
         */
        @Override
        public void showAudio(String title) {
            voicePlaying = true;
            voiceArticleTitle.setText(title);
            layoutVoice.setVisibility(View.VISIBLE);
        }

        /**
         * When pause is true, the animation starts, the pause icon shows, and the page gets flag 1
         * with isCurPlaying true and AudioService.durationText if the current item is this
         * article, or false and "0" otherwise. When pause is false, the animation stops, the play
         * icon shows, isCurPlaying is false, and the duration is "0" for this article or
         * durationText otherwise.
         */
        @Override
        public void setPlayerPause(boolean pause) {
            voicePlaying = true;
            if (pause) {
                animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animDrawable.start();
                AudioDurationEvent mAudioDurationEvent = new AudioDurationEvent();
                mAudioDurationEvent.flag = 1;
                if (audioBinder != null && !audioBinder.getService().getCurrentItem().getId().equals("" + newsId)) {
                    mAudioDurationEvent.isCurPlaying = false;
                    mAudioDurationEvent.duration = "0";
                } else {
                    mAudioDurationEvent.isCurPlaying = true;
                    mAudioDurationEvent.duration = AudioService.durationText;
                }
                updateAudioDuration(mAudioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animDrawable.stop();
                AudioDurationEvent mAudioDurationEvent = new AudioDurationEvent();
                mAudioDurationEvent.flag = 1;
                mAudioDurationEvent.isCurPlaying = false;
                if (audioBinder != null && audioBinder.getService().getCurrentItem().getId().equals("" + newsId)) {
                    mAudioDurationEvent.duration = "0";
                } else {
                    mAudioDurationEvent.duration = AudioService.durationText;
                }
                updateAudioDuration(mAudioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        /**
         * Sticky, so a refresh posted before registration is delivered on register; the event is
         * not removed here, so it stays available to later subscribers. A true refresh calls the
         * page's subChangeTog.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(H5RefreshEvent event) {
            if (event.refresh) {
                if (null != mWebView) {
                    mWebView.loadUrl("javascript: subChangeTog()", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                }
            }
        }

        /**
         * Click dispatcher for the bottom bar, voice bar, TTS label and error view. Almost every
         * case first drops fast repeat taps through ClickUtils.isFastClick.
         */
        @OnClick({2131297143, 2131297288, 2131296931, 2131296927, 2131296928, 2131296925, 2131296926, 2131296943,
                2131296944, 2131298274, 2131296887, 2131298550, 2131298551, 2131298553})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.icon_iv_voice:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // When audio drives the bar, the tap toggles AudioService playback; otherwise
                    // it controls TTS.
                    if (voicePlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                        break;
                    }
                    // The icon is set to the state after the toggle: while speaking it shows play
                    // because ttsPlayController is about to pause.
                    if (articleResponse != null && ttsReady && ttsStarted) {
                        if (speaking) {
                            animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animDrawable.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animDrawable.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.tv_detail_tts_play_pause_resume: //语音正文播放/暂停/恢复播放
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The TTS label tap shows the voice bar and then starts, pauses or resumes
                    // reading.
                    layoutVoice.setVisibility(View.VISIBLE);
                    ttsPlayController();
                    break;
                case R.id.voice_layout_controller:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The close control stops the audio service when audio drives the bar;
                    // otherwise it hides the bar and stops TTS.
                    if (voicePlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().killAudio();
                        }
                        break;
                    }
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    break;
                // This id is the one layoutError is bound to: tapping the error view retries the
                // load.
                case 2131297143:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    setLoading(true);
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.lldetail_back:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Opened from a push, the back button calls fromGetuiFinish like the back key
                    // does.
                    if (fromGetui) {
                        fromGetuiFinish();
                        break;
                    }
                    finish();
                    break;
                case R.id.img_btn_comment_publish://发布评论
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer://查看评论
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_detail_praise://点赞操作
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // A praise tap does nothing if already praised.
                    if (!praised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle://取消点赞操作
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The cancel button calls priseOperator(false), which only shows the "already
                    // praised" toast; the praise is not removed.
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_collect://收藏操作
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle://取消收藏
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_btn_detail_share://分享操作
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    shareShow();
                    break;
                case R.id.voice_layout_controller_play_pause:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Same behaviour as the voice icon case above.
                    if (voicePlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                        break;
                    }
                    if (articleResponse != null && ttsReady && ttsStarted) {
                        if (speaking) {
                            animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animDrawable.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            animDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animDrawable.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.voice_tv_acticletitle:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Tapping the title of the audio that belongs to this article does nothing;
                    // otherwise it opens the article AudioService is playing.
                    if (audioBinder != null && audioBinder.getService().getCurrentItem() != null
                            && audioBinder.getService().getCurrentItem().getId().equals("" + newsId)) { //同一个audio
                        return;
                    }
                    Logger2.debug("voiceArticleClick ", "" + newsId);
                    // voiceParams is filled only once, from the AudioService static newsDetail,
                    // and articleType "0" is added only when that detail has related items.
                    if (voiceParams == null && AudioService.newsDetail != null) {
                        voiceParams = new HashMap<String, String>();
                        voiceParams.put("countPraise", "" + AudioService.newsDetail.countPraise);
                        voiceParams.put("fileID", "" + AudioService.newsDetail.fileId);
                        voiceParams.put("title", "" + AudioService.newsDetail.title);
                        voiceParams.put("abstract", "" + AudioService.newsDetail.attAbstract);
                        voiceParams.put("version", "" + AudioService.newsDetail.version);
                        voiceParams.put("countPraise", "" + AudioService.newsDetail.countPraise);
                        voiceParams.put("countPraise", "" + AudioService.newsDetail.countPraise);
                        voiceParams.put("音频文件", "" + AudioService.newsDetail.音频文件);
                        voiceParams.put("voiceTitle", "" + AudioService.newsDetail.音频标题);
                        if (AudioService.newsDetail.getRelated() != null) {
                            voiceParams.put("articleType", "0");
                        }
                    }
                    onClickArticleTitle(voiceParams);
                    break;
                default:
                    break;
            }
        }


        /**
         * Sends the duration event to the page's audioContrl on the UI thread; nothing is sent
         * until the WebView has loaded a URL.
         */
        public final void updateAudioDuration(final AudioDurationEvent duration) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Logger2.debug("loadHtmlAudioTime", "load start");
                    if (mWebView != null && mWebView.getUrl() != null) {
                        // isDestroyed exists from API 17, so only there is the call also skipped
                        // for a destroyed activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!isDestroyed()) {
                                mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(duration) + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                                Logger2.debug("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(duration) + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                            Logger2.debug("loadHtmlAudioTime", "load end");

                        }
                    }
                }
            });
        }

        /**
         * The presenter is created once with the id, column, URL and version; every call,
         * including retries, runs ensureTemplate and then loadArticleStat, and results come back
         * through this activity's view callbacks.
         */
        public void loadData() {
            if (articleLoader == null) {
                articleLoader = new NewsDetailPresenter(newsId, columnID, columnUrl, articleVersion);
                articleLoader.setView(this);
            }
            articleLoader.ensureTemplate();
            articleLoader.loadArticleStat(String.valueOf(newsId));
        }

        /**
         * Shares only when newsTitle is non-empty; the share URL uses the same newsid form as the
         * analytics calls, and a forward event is reported when analytics is enabled.
         */
        public void shareShow() {
            String url = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

            Logger2.debug("NewsDetailShareShow", newsTitle + shareSuffix);
            if (newsTitle != null && !newsTitle.equals("") && url != null && !url.equals("")) {
                // Share metadata is set on the ShareHelper singleton first, then shareWebPage uses
                // it with the abstract, title, cover image, URL and WebView.
                ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).setShareInfo(columnFullName, "" + newsId, "0", "3");
                ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareWebPage(newsAbstract, newsTitle, "", coverImageUrl, url, mWebView);
                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    Account mAccount = getAccountInfo();
                    String userID = "";
                    if (readApp.isLogins && mAccount != null) {
                        userID = String.valueOf(mAccount.getUid());
                    }

                    String shareURL = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                    NewsAnalytics analytics = NewsAnalytics.getInstance(mContext);
                    analytics.setBaseParams(userID, "", "", "",
                            String.valueOf(newsId),
                            StringUtils2.isEmpty(shareURL) ? "" : shareURL,
                            getResources().getString(R.string.news_analytics_organization_id));

                    analytics.reportForward();
                }
            }
        }

        /**
         * When the feature is enabled, marks this article read, then reads the state back only to
         * log it.
         */
        public final void markArticleRead() {
            if (ArticleReadHelper.isEnabled(mContext)) {
                ArticleReadHelper.markRead(mContext, newsId);
                boolean isRead = ArticleReadHelper.isRead(mContext, newsId);
                Logger2.info(TAG, TAG + "--isRead--" + isRead);
            }
        }

        /**
         * Opens the link and ad detail screen with article_type "8" and discussion open, using the
         * ad fields that the adv_detail branch stored.
         */
        public final void openAdvDetail() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", coverImageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * With an account, posts two UI-thread scripts in order: clientCallHtml with name, mobile
         * and uid, then postUserInfo, which runs only when the current page is a local template.
         */
        public final void pushUserInfo() {
            final Account accountInfo = getAccountInfo();
            if (accountInfo != null) {
                // Backslashes and single quotes are escaped for the single-quoted JavaScript
                // argument: a name containing an apostrophe gets a backslash before it.
                final String fullName = StringUtils2.isEmpty(accountInfo.getFullName()) ? "" : accountInfo.getFullName().replace("\\", "\\\\").replace("'", "\\'");
                final String mobile = accountInfo.getMobile();
                final int uid = accountInfo.getUid();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.debug("newsdetail runOnUiThread:", fullName + " : " + mobile + " : " + uid);
                        mWebView.loadUrl("javascript: clientCallHtml('" + fullName + "','" + mobile + "','"
                                + uid + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLocalTemplatePage(mWebView.getUrl())) {
                            return;
                        }
                        String password = getSharedPreferences("user_info", MODE_PRIVATE).getString("password", "0");
                        mWebView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(accountInfo, password) + "')",
                                UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        /**
         * Prefix test against the local template folder; any URL containing ".." is refused, so a
         * path that climbs out of the folder does not pass even if it starts with the prefix.
         */
        private boolean isLocalTemplatePage(String url) {
            String base = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir()
                    + "/FounderReader/localClientTemplate/";
            return url != null && url.startsWith(base) && !url.contains("..");
        }

        /**
         * For true, PriseDao.addPrise decides: on false the praise button stays and nothing else
         * happens; on true the count goes up by one, statistics and analytics are recorded, and
         * the event is posted with no callback. For false, only the "already praised" toast shows.
         */
        public void priseOperator(boolean operator) {
            if (operator) {
                praised = PriseDao.getInstance().addPrise("" + newsId);
                showPriseBtn(praised);
                if (!praised) {
                    return;
                }
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                // Pre-increments the field so the shown count and praiseCount stay equal.
                praiseNumTV.setText("" + (++praiseCount));
                StatisticsManager.getInstance().onPraise(columnFullName, "" + newsId);

                //提交点赞
                RequestManager.getInstance().postRequestNoCheck(getEventUrl(), buildEventParamsFor("" + newsId), null);

                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    Account mAccount = getAccountInfo();
                    String userID = "";
                    if (readApp.isLogins && mAccount != null) {
                        userID = String.valueOf(mAccount.getUid());
                    }
                    String shareURL = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                    NewsAnalytics analytics = NewsAnalytics.getInstance(mContext);
                    analytics.setBaseParams(userID, "", "", "",
                            String.valueOf(newsId),
                            StringUtils2.isEmpty(shareURL) ? "" : shareURL,
                            getResources().getString(R.string.news_analytics_organization_id));
                    analytics.reportPraise();
                }

            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
            }
        }


        public void collectOperator(boolean operator) {
            if (operator) {
                // The collect button state follows the DAO result, and the success or failure
                // toast follows it too.
                boolean success = CollectDao.getInstance().addCollect(newsTitle, coverImageUrl, "" + newsId, "63");
                showCollectBtn(success);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(success ? R.string.collect_success : R.string.collect_fail));
                StatisticsManager.getInstance().onCollect(columnFullName, "" + newsId);
            } else {
                // If removal succeeds, showCollectBtn gets false and the collect button returns;
                // the cancel toast shows either way.
                showCollectBtn(!CollectDao.getInstance().removeCollect("" + newsId));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
            }
        }

        /**
         * Overwrites both count texts with server values; the praiseCount field keeps its earlier
         * value.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            if (null != articalStatCountBean) {
                commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            }
        }

        /**
         * Forwarded straight to the voice bar's progress bar; the clientplayvoice branch resets
         * its max to 0 before TTS starts.
         */
        @Override
        public void setAudioProgressBar(int progress) {
            audioProgressBar.setProgress(progress);
        }

        @Override
        public void setAudioProgressBarMax(int max) {
            audioProgressBar.setMax(max);
        }

        @Override
        public void setContentView(int layoutResID) {
            // The theme is set before super.setContentView so the inflated layout uses
            // EdgeEffectTheme.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);

            StatusBarUtils.init(this);
            StatusBarUtils.applyTheme(this);
            // The status-bar spacer is sized from the system status_bar_height dimension; when
            // that lookup returns 0, the spacer keeps its layout height.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                ViewUtils.setHeight(vNewsDetailContent, getResources().getDimensionPixelSize(resourceId));
            }
        }

        /**
         * Copies the title, cover, id and column from the simple detail; praiseCount changes only
         * when the praise text view is bound, so the shown count and the field change together.
         */
        public void setNewsSimpleDetail(final NewsSimpleDetail simpleDetail) {
            if (simpleDetail != null) {
                newsTitle = simpleDetail.title;
                coverImageUrl = simpleDetail.pic1;
                newsId = simpleDetail.fileID;
                columnID = simpleDetail.columnID;
                if (praiseNumTV != null) {
                    // 初始化点赞数: at once, not posted (a post waits for the view's attaching, and the
                    // article's kept summary would then overwrite the newer count of getArticleStatCount)
                    praiseNumTV.setText("" + simpleDetail.countPraise);
                    praiseCount = simpleDetail.countPraise;
                }
            }
        }

        public static void initCreditActivity(final Context context) {
            // Replaces the static CreditActivity listener on each call, so the last caller's
            // context is used for share and login.
            CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
                @Override
                public void onShareClick(WebView view, String shareUrl, String thumbnail, String title, String subtitle) {
                    String desc = String.format(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.jfmall_share_desc),
                            ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                    ShareHelper.getInstance(context).shareWebPage(desc, title, "", thumbnail, shareUrl, null);
                }

                @Override
                public void onLoginClick(WebView view, String currentUrl) {
                    // Login opens only when logged out, passing the current mall URL as the
                    // redirect.
                    if (!ReaderApplication.getInstace().isLogins) {
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMallCredit", true);
                        bundle.putString("redirect", currentUrl);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                context.getResources().getString(R.string.please_login));
                    }
                }

                @Override
                public void onCopyCode(WebView view, String code) {
                }

                @Override
                public void onLocalRefresh(WebView view, String credits) {
                }
            };
        }


        /**
         * Receives the article text from the page and turns it into TTS data. The page replaces
         * every HTML tag with "&&", and each segment between markers is split into sentences at ;
         * 。？！?! with the delimiter put back, then stored with its segment index.
         */
        public class TtsJsBridge {
            @JavascriptInterface
            public void getTTSText(final String ttsText) {
                // Bridge methods run off the UI thread, so the work is posted there, where the TTS
                // fields are also read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info(TAG, TAG + "-get Js TTS Text-" + ttsText);

                        String regex = "[;。？！?!]";

                        Pattern pattern = Pattern.compile(regex);
                        ttsTexts.clear();
                        ttsContents.clear();
                        // Empty segments from adjacent tags stay in ttsParagraphs, so segment
                        // indices match the keys stored below; "&&A.&&&&B!&&" gives "", "A.", "",
                        // "B!".
                        ttsParagraphs = ttsText.split("&&");
                        for (int i = 0; i < ttsParagraphs.length; i++) {
                            String paragraph = ttsParagraphs[i];
                            Logger2.info(TAG, TAG + "-str---------tts:" + paragraph);

                            Matcher matcher = pattern.matcher(paragraph);
                            // The delimiters are put back in order, so "Hi! Bye?" gives "Hi!" and
                            // " Bye?"; a final piece with no delimiter gets none.
                            String[] ttsSingle = pattern.split(paragraph);
                            if (ttsSingle.length > 0) {
                                for (int j = 0; j < ttsSingle.length; j++) {
                                    if (matcher.find()) {
                                        ttsSingle[j] = ttsSingle[j] + matcher.group();
                                    }
                                }
                            }
                            for (int j = 0; j < ttsSingle.length; j++) {
                                String strttsSingle = null;
                                if (ttsSingle[j] != null) {
                                    strttsSingle = ttsSingle[j].trim();
                                }
                                if (strttsSingle != null && !StringUtils2.isEmpty(strttsSingle.trim())) {

                                    Logger2.info(TAG, TAG + "-strttsSingle------:" + strttsSingle);
                                    // Only non-blank trimmed sentences are kept, each keyed by its
                                    // segment index i, so the list and the pairs stay parallel.
                                    NameValuePair2 ttsContent = new NameValuePair2("" + i, strttsSingle);
                                    ttsTexts.add(strttsSingle);
                                    ttsContents.add(ttsContent);
                                }

                            }


                            // Non-empty raw segments are appended to paragraphs, after any entries
                            // loadTtsSentences already put there.
                            if (!StringUtils2.isEmpty(paragraph)) {
                                Logger2.info(TAG, TAG + "-strtts:" + paragraph);
                                paragraphs.add(paragraph);
                            }
                        }
                        for (String paragraph : paragraphs) {
                            Logger2.info(TAG, TAG + "-tts-content:" + paragraph);
                        }
                    }
                });
            }
        }


        /**
         * Does nothing until articleResponse exists and ttsReady is set. A started reading is
         * paused or resumed; otherwise reading starts at sentence 0, or the bar hides with a
         * "nothing to play" toast when no sentences exist.
         */
        public void ttsPlayController() {
            if (articleResponse != null && ttsReady) {
                if (ttsStarted) {
                    if (speaking) {
                        Logger2.info(TAG, TAG + "--tts - pause");
                        pauseTts();
                    } else {
                        Logger2.info(TAG, TAG + "--tts - resume");
                        resumeTts();
                    }
                } else {
                    Logger2.info(TAG, TAG + "--tts - start paly");
                    ttsIndex = 0;
                    // ttsIndex is 0 here, so this only checks that the list is non-empty.
                    if (ttsIndex <= ttsTexts.size() && ttsTexts.size() > 0) {
                        Logger2.info(TAG, TAG + ",currentTTSContent:" + currentTtsText);
                        playNextTts();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        /**
         * speaking and the label are set at once, without waiting for the listener's pause or
         * resume callback.
         */
        public final void pauseTts() {
            if (ttsSynthesizer != null) {
                ttsSynthesizer.pauseSpeaking();
                speaking = false;
                setTtsLabel(getResources().getString(R.string.detail_going));

            }
        }

        public final void resumeTts() {
            if (ttsSynthesizer != null) {
                ttsSynthesizer.resumeSpeaking();
                speaking = true;
                setTtsLabel(getResources().getString(R.string.detail_pause));

            }
        }

        /**
         * Resets every TTS index and the highlight, stops the engine, and resets AudioService
         * playback when bound, so any later start begins from sentence 0.
         */
        public final void stopTts() {
            ttsStarted = false;
            ttsIndex = 0;
            highlightIndex = 0;
            htmlParagraphIndex = 0;
            ttsParagraphIndex = 0;
            clearTtsHighlight();
            if (ttsSynthesizer != null) {
                ttsSynthesizer.stopSpeaking();
                speaking = false;
                setTtsLabel(getResources().getString(R.string.detail_playing));

            }

            if (audioBinder != null) {
                audioBinder.getService().resetPlayer();
            }


        }

        /**
         * Posted so listener callbacks off the UI thread can update the label.
         */
        public final void setTtsLabel(final String tts) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(tts);
                }
            });
        }

        /**
         * Calls the page's zoomFont with the size key, for example "lg"; without a WebView it does
         * nothing.
         */
        public final void zoomFont(String fontSize) {
            String js = "javascript:zoomFont('" + fontSize + "')";
            if (mWebView != null) {
                mWebView.loadUrl(js, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Skips blank entries by advancing and recursing; past the end, the bar hides, reading
         * stops, and a "nothing to play" toast shows.
         */
        public final void playNextTts() {
            if (ttsIndex <= ttsTexts.size() - 1) {
                currentTtsText = ttsTexts.get(ttsIndex);
                if (currentTtsText != null && StringUtils2.isEmpty(currentTtsText.trim())) {
                    ttsIndex++;
                    playNextTts();
                } else {
                    Logger2.info(TAG, TAG + "-TTS-Play-Text:" + currentTtsText);
                    speakText(currentTtsText);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        /**
         * Finds the segment that holds the current sentence, wraps it in a speaker element with
         * the id speakingSpan, then scrolls to it. Both searches move forward from the last match,
         * so a repeated sentence resolves to its later occurrence.
         */
        public final void highlightTtsText() {
            int start = 0;
            int end = 0;
            boolean isHighlight = false;
            // First search: the first content entry from ttsParagraphIndex on whose sentence
            // equals the current one gives the segment key.
            for (int i = ttsParagraphIndex; i < ttsTexts.size(); i++) {
                NameValuePair2 ttsContentBean = ttsContents.get(i);
                Logger2.info(TAG, TAG + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTtsText);
                Logger2.info(TAG, TAG + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + ttsContentBean.getKey() + ",content:" + ttsContentBean.getValue());
                String currentPStr = null;
                String indexPStr = null;
                if (currentTtsText != null && ttsContentBean != null) {
                    if (ttsContentBean.getValue().equals(currentTtsText.trim()))
                        indexPStr = ttsContentBean.getKey();
                    else {
                        indexPStr = "";
                    }
                }

                Logger2.info(TAG, TAG + ",changeWebViewFontColor-indexPStr:" + indexPStr);

                if (!StringUtils2.isEmpty(indexPStr) && paragraphs != null) {

                    // Second search: the first paragraph from htmlParagraphIndex on that contains
                    // the sentence confirms the match and advances both cursors; start and end are
                    // only logged.
                    for (int j = htmlParagraphIndex; j < paragraphs.size(); j++) {
                        if (paragraphs.get(j) != null)
                            currentPStr = paragraphs.get(j).trim();
                        if (!StringUtils2.isEmpty(currentPStr) && currentPStr.indexOf(currentTtsText) != -1 && !isHighlight) {
                            highlightIndex = Integer.valueOf(indexPStr);
                            Logger2.info(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-after:" + highlightIndex + ",currentIndexP:" + ttsIndex);
                            Logger2.info(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                            Logger2.info(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTtsText);
                            start = currentPStr.indexOf(currentTtsText);
                            if (currentTtsText != null) end = start + currentTtsText.length();
                            htmlParagraphIndex = j;
                            ttsParagraphIndex = i;
                            Logger2.info(TAG, TAG + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                            isHighlight = true;
                            break;
                        }
                    }
                }
                if (isHighlight) {
                    break;
                }

            }
            // With no match, highlightIndex keeps its earlier value.
            Logger2.info(TAG, TAG + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            // 段落文字写入JS字符串字面量前转义
            String s = ttsParagraphs[highlightIndex].replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // The script replaces the segment text only where it appears directly between '>' and
            // '<' in doc-content-div's innerHTML, so it takes effect only when the segment is a
            // whole text node in the page.
            String jsMyText = "function doChangeTTSText(){\n" +
                    "var element = document.getElementById('doc-content-div');\n" +
                    "var befText = '" + s + "';\n" +
                    "var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "element.innerHTML = element.innerHTML.replace('>'+ befText + '<', '>' + aftText + '<');}\n" +
                    "doChangeTTSText()";
            // evaluateJavascript exists from API 19; older versions run the same script through a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsMyText
                        , new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Logger2.info(TAG, TAG + ",changeWebViewFontColor:" + value);
                            }
                        });
            } else {
                mWebView.loadUrl("javascript:" + jsMyText, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
            scrollWebToSpeaking();
        }

        /**
         * Animates the page scroll over 1000 ms to 30 px above speakingSpan; the script uses $, so
         * the template must provide jQuery.
         */
        public final void scrollWebToSpeaking() {
            String jsMyTextScroll = "function webviewAutoScroll(){\n" +
                    "                    $('html, body').animate({\n" +
                    "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                    "                     },1000);\n" +
                    "                     }\n" +
                    "                     webviewAutoScroll()";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsMyTextScroll
                        , new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Logger2.info(TAG, TAG + ",webViewAutoScroll:" + value);
                            }
                        });
            } else {
                mWebView.loadUrl("javascript:" + jsMyTextScroll, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Removes every opening and closing speaker tag from doc-content-div's innerHTML, leaving
         * the plain text; it runs before each next sentence and on stop.
         */
        public final void clearTtsHighlight() {
            String jsClearTtsText = "function doClearTTSText(){\n" +
                    "var contentElement = document.getElementById('doc-content-div');\n" +
                    "var contentHTML = contentElement.innerHTML;\n" +
                    "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                    "doClearTTSText()";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsClearTtsText
                        , new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Logger2.info(TAG, TAG + ",changeWebViewFontColor:" + value);
                            }
                        });
            } else {
                mWebView.loadUrl("javascript:" + jsClearTtsText, UserAgentHelper.getRefererHeaders(mWebView.getUrl())
                );
            }
        }


        /**
         * Replaces every tag in doc-content-div's innerHTML with "&&" and passes the result to
         * tts_text.getTTSText; "<p>A.</p><p>B!</p>" becomes "&&A.&&&&B!&&".
         */
        public final void requestTtsText() {

            //页面加载完成后获取正文文字

            String jsGetTtsText = "function doGetTTSText(){\n" +
                    "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "var innerhtml = doc_content_div_element.innerHTML;\n" +
                    "var wer = innerhtml.replace(/<.*?>/g, '&&');\n"
                    + "tts_text.getTTSText(wer)}\n"
                    + "doGetTTSText();";


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsGetTtsText
                        , null);
            } else {
                mWebView.loadUrl("javascript:" + jsGetTtsText, UserAgentHelper.getRefererHeaders(mWebView.getUrl())
                );
            }
        }

        /**
         * The bridge reply arrives asynchronously, so ttsReady is true before the sentences are
         * filled in; a start before they arrive finds no sentences and shows the "nothing to play"
         * toast.
         */
        public final void loadTtsSentences() {
            ttsReady = false;
            // Text is requested only when the synthesizer exists and TTS is enabled; llDetailTTS
            // is hidden in both branches.
            if (ttsSynthesizer != null && showSpeechTts) {
                llDetailTTS.setVisibility(View.GONE);
                requestTtsText();
                if (articleResponse != null) {
                    if (articleResponse.content != null && !articleResponse.content.equalsIgnoreCase("null")) {
                        // paragraphs is replaced by the plain text of the server content, split
                        // through StringUtils2; the bridge later appends its segments to this new
                        // list.
                        paragraphs = StringUtils2.split(Html.fromHtml(articleResponse.content).toString(), null);
                    }


                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            ttsReady = true;
        }



        /**
         * 初始化Tts相关参数
         */
        public final void configureTts() {
            // Parameters are cleared first, then set for the cloud or local engine, followed by
            // the stream, audio focus and file output.
            if (ttsSynthesizer != null) {

                // 清空参数
                ttsSynthesizer.setParameter("params", null);
                // 根据合成引擎设置相应参数
                if (engineType.equals("cloud")) {
                    // Cloud mode reads voice, speed, pitch and volume from the preferences, with
                    // "50" as the default for the last three.
                    ttsSynthesizer.setParameter("engine_type", "cloud");
                    // 设置在线合成发音人
                    voiceName = ttsPrefs.getString("voice_name_preference", voiceName);

                    Logger2.info(TAG, TAG + "-voicer:" + voiceName);
                    ttsSynthesizer.setParameter("voice_name", voiceName);
                    //设置合成语速
                    ttsSynthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                    //设置合成音调
                    ttsSynthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                    //设置合成音量
                    ttsSynthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
                } else {
                    // Local mode sets an empty voice name and none of the cloud preferences.
                    ttsSynthesizer.setParameter("engine_type", "local");
                    ttsSynthesizer.setParameter("voice_name", "");
                }

                //设置播放器音频流类型
                ttsSynthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));
                // Requests audio focus while speaking.
                ttsSynthesizer.setParameter("request_audio_focus", "true");

                // 设置音频保存格式和路径
                ttsSynthesizer.setParameter("audio_format", "wav");
                // Synthesized audio is also written as WAV to msc/tts.wav on external storage.
                ttsSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }


        }

        /**
         * 语音合成
         */
        public final void speakText(String ttsText) {
            if (ttsSynthesizer != null) {
                // HTML in the sentence is turned into plain text first; the highlight is applied
                // only when startSpeaking returns 0.
                if (ttsSynthesizer.startSpeaking(Html.fromHtml(ttsText).toString(), synthesizerListener) == 0) {
                    highlightTtsText();
                }
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }
    }
}
