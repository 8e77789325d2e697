/*
 * Shows one political item as a WebView page built from its id, with a native bottom bar for
 * praise, collect, share and comments, and an audio mini-player. handleExtras reads the id and
 * counts from a bundle. initWebView builds articleUrl, hooks the WebView clients and tints the bar
 * with the theme color. initData restores local praise and collect state, then loadData asks
 * PoliticalPresenter for details and counts and loads the page. Taps inside the page reach
 * shouldOverrideUrlLoading, which matches keywords in the URL to open images, audio, video, login,
 * downloads, comments or other articles. Audio plays in a bound AudioService whose callbacks drive
 * the player bar, and onDestroy unbinds it, tears down the WebView and unregisters from EventBus.
 */
package com.galvovex.changchunjiazhihui.political.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.VideoAliPlayerViewActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsDetailResponse;
import com.galvovex.changchunjiazhihui.newsdetail.service.AudioService;
import com.galvovex.changchunjiazhihui.political.model.PoliticalCatalogResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalColumnsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalDetailsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;
import com.galvovex.changchunjiazhihui.political.model.PoliticalStatResponse;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.BitmapUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.net.api.RequestManager;
import app.news.api.AudioInfo;
import app.news.api.CollectDao;
import app.news.api.NewsImageGroup;
import app.news.api.PriseDao;
import app.core.main.news.view.ArticleCallback;
import app.political.presenter.PoliticalPresenter;
import app.political.view.PoliticalView;
import app.share.ShareHelper;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.util.ApiUrls;
import app.util.AppWebViewClient;
import app.util.ArticleReadHelper;
import app.util.FileChooserChromeClient;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.StatisticsManager;
import app.util.UserAgentHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PoliticalView so PoliticalPresenter can hand back details and counts, and
 * ArticleCallback for the player methods (showAudio, setPlayerPause, progress setters); the
 * activity registers itself with AudioService through addListener. Most interface methods stay
 * empty because this page only uses the detail and stat results.
 */
public class LinkPoliticalDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalView,
        ArticleCallback {
    public final static String FoodArticleType = "65";
    public final static String ScoreArticleType = "70";
    public final static String ActivityArticleType = "64";
    public final static String VoteArticleType = "69";
    public final static String CommonArticleType = "63";
    public static int fontSizeZoomRange = 5;
    /**
     * Kept as a String and concatenated into URLs, DAO keys and analytics; it is parsed to int
     * only where an int is needed, with most of those parses guarded. handleExtras sets it to "-1"
     * when the bundle has no news_id.
     */
    public String newsId = "0";
    public String articleUrl;
    public String articleTitle;
    public String articleAbstract;
    public String articleImageUrl;
    /**
     * Start values come from the bundle and are later replaced by getPoliticalStat; praiseCount is
     * also bumped locally when a praise response carries no count.
     */
    public int praiseCount = 0;
    public int discussCount = 0;
    public String articleType;
    public String columnFullName;
    /**
     * Recreated on every loadData call, so a retry from the error view uses a fresh presenter.
     */
    public PoliticalPresenter presenter;

    @Bind(R.id.fl_web_view)
    public FrameLayout mLayoutNewDetal;
    @Bind(R.id.pb_news_detail)
    public AVLoadingIndicatorView nfProgressBar;//顶部加载进度指示器
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.iv_error)
    public ImageView errorIv;
    @Bind(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @Bind(R.id.lldetail_back)
    public LinearLayout backBtn;//返回按钮
    @Bind(R.id.img_btn_detail_share)
    public ImageButton shareBtn;//分享按钮
    @Bind(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;//收藏按钮
    @Bind(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;//取消收藏按钮
    @Bind(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;//评论 弹出键盘和发布
    @Bind(R.id.img_btn_commont_viewer)
    public ImageButton imgBtnCommontViewer;//查看评论按钮
    @Bind(R.id.img_detail_praise)
    public ImageButton praiseBtn;//点赞按钮
    @Bind(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;//取消点赞按钮
    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;// 点赞数量
    @Bind(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;//底部导航栏
    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;// 评论数量
    @Bind(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    @Bind(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;

    /*音频*/
    @Bind(R.id.layout_voice)
    public LinearLayout layoutVoice;
    @Bind(R.id.icon_iv_voice)
    public ImageView iconVoice;
    /**
     * Taken from iconVoice's current drawable each time setPlayerPause runs, not cached once.
     */
    public AnimationDrawable voiceAnimation;
    @Bind(R.id.voice_btn_play_pause)
    public ImageView voiceBtnPlayPause;
    @Bind(R.id.voice_tv_acticletitle)
    public TypefaceTextView voiceArticleTitle;//文章标题
    /**
     * Non-null from the first audio link until the video branch clears it. audioBinder stays null
     * between bindService and onServiceConnected, so audio links tapped in that gap are ignored.
     */
    public ServiceConnection audioConnection;
    public AudioService.LocalBinder audioBinder;
    @Bind(R.id.audioProgressBar)
    public ProgressBar audioProgressBar;//音频进度条
    /*音频*/

    public int columnID;
    public boolean isPraised = false;// 是否已经点赞
    /**
     * Id parsed from the last in-page article link. Because it is a field, a new link that carries
     * neither aid nor newsid reuses the previous link's value, which is 0 at first.
     */
    public int newsIdValue;
    /**
     * Theme color for the counts, the tinted icons and the loading indicator; initWebView sets it,
     * and it is 0 until then.
     */
    public int dialogColor;
    public int discussClosed = 0;//评论是否打开 ,1=不打开,0=打开
    /**
     * Set to true by each initWebView call and cleared by the first ACTION_DOWN in onTouch; this
     * class only writes and logs it.
     */
    public boolean isFirstLoadUrl = true;
    /**
     * isPageLoaded and isLoadError decide in onPageFinished whether content or the error view is
     * shown. Only the retry tap on layout_error resets both.
     */
    public boolean isPageLoaded = false;
    public boolean isLoadError = false;
    /**
     * Set when the page asks for login and the user is sent to NewLoginActivity, so onResume knows
     * to push the fresh account into the page.
     */
    public boolean isLoginReturn = false;
    public boolean isMyPolitical;//是否是我的问政列表
    /**
     * Casts the application context when the activity is constructed, so the Application class
     * must be a ThemeData or creating this activity throws ClassCastException.
     */
    public ThemeData themeConfig = (ThemeData) ReaderApplication.applicationContext;

    public LinkPoliticalDetailActivity() {
        new ArrayList<>();
    }

    @OnClick({R.id.layout_error, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle,
            R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.icon_iv_voice,
            R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause})
    public void onClick(View v) {
        // Every branch except the three audio ones first calls ClickUtils.isFastClick and returns
        // on a repeat tap. The audio controls only require a bound audioBinder.
        switch (v.getId()) {
            case R.id.img_detail_praise://点赞
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                // Praise is sent only when this device has not praised yet. The cancel button
                // calls priseOperator(false), which only shows a toast.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle://取消点赞
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                priseOperator(false);
                break;
            case R.id.img_btn_comment_publish://发表评论
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_commont_viewer://查看评论
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                gotoCommentActivity(false);
                break;
            case R.id.lldetail_back://返回
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                finish();
                break;
            case R.id.img_btn_detail_share://分享
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                shareShow();
                break;
            case R.id.img_btn_detail_collect://收藏
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle://取消收藏
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                collectOperator(false);
                break;
            case R.id.icon_iv_voice://音频
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            // Stops playback with killAudio; the binding and connection stay, so a later audio
            // link reuses audioBinder.
            case R.id.voice_layout_controller://销毁音频播放器
                if (audioBinder != null) {
                    audioBinder.getService().killAudio();
                }
                break;
            case R.id.voice_layout_controller_play_pause://音频暂停播放
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.layout_error://网络错误
                if (ClickUtils.isFastClick()) {// 防止快速点击
                    return;
                }
                // Retry clears both flags so the next onPageFinished can mark the page loaded
                // again. loadData then repeats the presenter requests and the page load.
                isPageLoaded = false;
                isLoadError = false;
                setLoading(true);
                layoutError.setVisibility(View.GONE);
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_political;
    }

    /**
     * Applies the theme before inflating, makes the status bar immersive, and sizes
     * vLinkAndAdvDetailContent to the status bar height so the content starts below it.
     */
    @Override
    public void setContentView(int layout) {
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layout);
        StatusBarUtils.initImmersive(this);
        StatusBarUtils.resetColor(this);
        // getIdentifier returns 0 when the platform has no such dimen; in that case the spacer
        // keeps its layout height.
        final int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            ViewUtils.setHeight(vLinkAndAdvDetailContent, getResources().getDimensionPixelSize(statusBarId));
        }
    }

    @Override
    public void handleExtras(Bundle savedInstanceState) {
        // Nothing is read from a null bundle, so newsId stays "0" and articleType stays null. With
        // a bundle, articleType is always set to "16" whatever the bundle holds.
        if (null != savedInstanceState) {
            columnID = savedInstanceState.getInt("column_id", -1);
            praiseCount = savedInstanceState.getInt("countPraise");
            discussCount = savedInstanceState.getInt("countComment");
            articleTitle = savedInstanceState.getString("news_title");
            articleAbstract = savedInstanceState.getString("news_abstract");
            // The id is read as an int and turned into text, so a missing key gives "-1", which
            // still passes the numeric parses elsewhere.
            newsId = "" + savedInstanceState.getInt("news_id", -1);
            articleImageUrl = savedInstanceState.getString("leftImageUrl");
            discussClosed = savedInstanceState.getInt("discussClosed");
            articleType = "16";
            columnFullName = savedInstanceState.getString("columnFullName");
            isMyPolitical = savedInstanceState.getBoolean("isMyPolitical", false);
        }

    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    public boolean isNetworkRequired() {
        return true;
    }

    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean isOpenCache() {
        return true;
    }

    /**
     * Builds articleUrl, configures the page's WebView and its clients, sets bottom-bar visibility
     * and tints, then adds the view to mLayoutNewDetal. loadData depends on the articleUrl and
     * webView prepared here.
     */
    @Override
    public void initWebView() {
        super.initWebView();
        setSwipeBackEnable(false);
        ApiUrls.getCommonParams();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat != null) {
            wechat.isClientValid();
        }

        // Drops the api/ segment from the API base and appends
        // politicsDetail/<newsId>_<post_sid>.html. For example, newsId "42" with post_sid "7"
        // gives a path ending politicsDetail/42_7.html.
        articleUrl = "https://h5.portal.example/api/".replace("api/", "") + "politicsDetail/" + newsId + "_" + getResources().getString(R.string.post_sid) + ".html";

        // For the viewer's own items the uid is appended as a query, e.g. ?uid=1001. This happens
        // only when the user is logged in and account info exists.
        if (isMyPolitical && readApp.isLogins && readApp.getAccountInfo() != null)
            articleUrl = articleUrl + "?uid=" + readApp.getAccountInfo().getUid();
        isFirstLoadUrl = true;
        Logger2.debug("newsUrl", articleUrl + "");
        mWebView = new WebView(this);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // discussClosed==1 时隐藏评论发布按钮
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            // With comments open, the count is shown only when the isShowDiscussCount resource is
            // "1". GONE there removes its space, unlike INVISIBLE.
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }

        // Runs after the discussClosed choice, so type "8" hides the comment controls even when
        // comments are open, and it also hides the praise row.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);

            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so this method must run only once per activity instance.
        EventBus.getDefault().register(this);

        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);// 设置默认字体
        // LOAD_NO_CACHE makes each load fetch from the network, so the retry path always
        // re-requests the page.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new FileChooserChromeClient(this) {
            // setLoading(int) turns the status bar white from 10%, but setLoading(boolean) runs
            // right after and resets it for every value below 100. At 50, for example, the bar
            // turns white, is then reset and the indicator is shown. Only at 100 does the bar stay
            // white with the indicator hidden.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LinkPoliticalDetailActivity.this.setLoading(newProgress);
                if (newProgress == 100) {
                    LinkPoliticalDetailActivity.this.setLoading(false);
                } else {
                    LinkPoliticalDetailActivity.this.setLoading(true);
                }
            }
        });
        webView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
            public Intent audioIntent;

            // The page counts as loaded on the first finish with no recorded network error. Once
            // isPageLoaded is true it stays true, so later finishes within the page keep showing
            // content.
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                // 没有加载错误时视为加载完成
                if (!isPageLoaded && !isLoadError) {
                    isPageLoaded = true;
                }
                // Exceptions from the view updates are swallowed so that the analytics call below
                // still runs on every finish.
                try {
                    if (isPageLoaded) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        LinkPoliticalDetailActivity.this.webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);
                    } else {
                        LinkPoliticalDetailActivity.this.showError();
                    }

                } catch (Exception e) {

                }
                // Reported on every finished load, including navigations loaded in place through
                // xky_newpage=0.
                commitDataShowAnalysis(columnFullName, "" + newsId);
            }

            // Always shows the error view, but only connect, timeout and host-lookup codes set
            // isLoadError. For other codes, the following onPageFinished marks the page loaded and
            // brings the content back.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LinkPoliticalDetailActivity.this.showError();
                if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) isLoadError = true;
                Logger2.debug("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            // Branches are tested in order and the first keyword match wins, so a URL holding both
            // image and index is never treated as video. Every path returns true, so the WebView
            // itself navigates only through explicit loadUrl calls.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                super.shouldOverrideUrlLoading(webView, url);

                Logger2.debug("shouldOverrideUrlLoading", "political : " + url);

                if (url.contains("image") && url.contains("index")) {//点击图片进图片点击list
                    if (ClickUtils.isFastClick()) {
                        return true;
                    }
                    // Splits on every '='. part[1] up to its first '&' is the image index, and
                    // part[2] is the attachment data. For example, image?index=2&list=ABC gives
                    // index "2" and data "ABC".
                    String[] part = url.split("=");
                    if (part == null || part.length < 2) {
                        return true;
                    }
                    String index = part[1];
                    String[] indexArray = part[1].split("&");
                    if (indexArray.length > 0) {
                        index = indexArray[0];
                    }
                    ArrayList<PoliticalDetailsResponse.AttachmentBean> attachmentBeanArrayList = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(part[2]);
                    ArrayList<String> images = new ArrayList<>();
                    // Each attachment becomes an ImagearrayBean numbered from 1 only so its
                    // imageUrl can be read back; the list keeps the attachment order.
                    for (int i = 0; i < attachmentBeanArrayList.size(); i++) {
                        PoliticalDetailsResponse.AttachmentBean attachmentBean = attachmentBeanArrayList.get(i);
                        NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", attachmentBean.getUrl(), i + 1);
                        images.add(imagearrayBean.imageUrl);
                    }

                    // 跳转到图片详情界面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(mContext, TopicDiscussImageShowActivity.class);
                    bundle.putStringArrayList("topic_discuss_images_list", images);
                    // Integer.valueOf throws NumberFormatException if the index text is not a
                    // number.
                    bundle.putInt("current_image_positon", Integer.valueOf(index));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (url.contains("clientplayaudio") && url.contains("url=")) {//音频播放
                    // The audio URL is the text between the first and second '='. For example,
                    // clientplayaudio?url=track.mp3 gives "track.mp3".
                    String[] part = url.split("=");
                    if (part == null || part.length < 2) {
                        return true;
                    }
                    final String audioUrl = part[1];
                    // First audio link: the service is started so it keeps running apart from the
                    // binding, then bound. Playback begins in onServiceConnected once the binder
                    // arrives.
                    if (audioConnection == null) {
                        audioIntent = new Intent(mContext, AudioService.class);
                        startService(audioIntent);
                        audioConnection = new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                                audioBinder = (AudioService.LocalBinder) iBinder;
                                // Registers the activity for player callbacks, then queues the
                                // track under newsId and plays it by that id.
                                audioBinder.getService().addListener(LinkPoliticalDetailActivity.this);
                                AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), articleTitle, audioUrl);
                                audioBinder.getService().addToPlaylist(audioInfo);
                                audioBinder.getService().playItem(String.valueOf(newsId));
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName componentName) {
                            }
                        };
                        bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
                    } else if (audioBinder != null) {
                        // The playlist is keyed by newsId. A second tap on this page's audio
                        // toggles the current track, while a different current item is replaced by
                        // this one.
                        if (audioBinder.getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsId))) {
                            /*播放正在播放的音频*/
                            audioBinder.getService().togglePlayPause();
                        } else {

                            AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), articleTitle, audioUrl);
                            audioBinder.getService().addToPlaylist(audioInfo);
                            audioBinder.getService().playItem(String.valueOf(newsId));
                        }
                    }
                } else if (url.contains("video") && url.contains("url=")) {//视频播放
                    if (ClickUtils.isFastClick()) {
                        return true;
                    }
                    // Before the video player opens, the audio is killed, the listener removed,
                    // the player reset, and the service stopped and unbound. audioConnection is
                    // cleared so the next audio link starts and binds again.
                    if (audioConnection != null && audioBinder != null && audioBinder.getService() != null) {//播放视频前销毁音频
                        audioBinder.getService().killAudio();
                        audioBinder.getService().removeListener(LinkPoliticalDetailActivity.this);
                        audioBinder.getService().resetPlayer();
                        audioBinder = null;
                        if (audioIntent != null) {
                            stopService(audioIntent);
                        }
                        unbindService(audioConnection);
                        audioConnection = null;
                    }
                    // Splits only at the first url=, so the video URL keeps any '=' in its own
                    // query.
                    String[] part = url.split("url=", 2);
                    if (part == null || part.length < 2) {
                        return true;
                    }
                    String videoUrl = part[1];
                    Logger2.debug("video", videoUrl + "");
                    Logger2.debug("video", videoUrl.substring(videoUrl.indexOf("http")) + "");
                    Intent intent = new Intent();
                    intent.setClass(mContext, VideoAliPlayerViewActivity.class);
                    intent.putExtra("url", videoUrl);
                    LinkPoliticalDetailActivity.this.startActivity(intent);
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {//跳转登录页面
                    // Not logged in: the user goes to login and onResume pushes the account on
                    // return. Logged in but without a required phone: the binding screen opens. In
                    // every case sendUserInfo then pushes whatever account is present.
                    if (!readApp.isLogins) {
                        isLoginReturn = true;
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                mContext.getResources().getString(R.string.please_login));
                    } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isBingPhone", true);
                        mBundle.putBoolean("isChangePhone", false);
                        intent.putExtras(mBundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                    }
                    sendUserInfo();
                } else if (url.contains("downfile")) {//下载文件连接
                    if (ClickUtils.isFastClick()) {
                        return true;
                    }
                    // part[1] is the text after the first http: up to any later one. URLs without
                    // http: fall through to the https: split. Launch failures, such as no app for
                    // ACTION_VIEW, are swallowed.
                    String[] part = url.split("http:");
                    if (part != null && part.length >= 2) {
                        Logger2.debug("downfile", "downfile：" + part[1]);
                        try {
                            Uri uri = Uri.parse("http:" + part[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }

                    } else {
                        String[] httpsParts = url.split("https:");
                        if (httpsParts != null && httpsParts.length >= 2) {
                            Logger2.debug("downfile", "downfile：" + httpsParts[1]);
                            try {
                                Uri uri = Uri.parse("https:" + httpsParts[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }

                    }
                    return true;
                } else if (url.contains("showCommentPage")) {//跳转到评论列表
                    gotoCommentActivity(false);
                } else if (ClickUtils.isFastClick()) {//  防止快速点击
                    return true;
                } else {
                    //解析出链接,跳转
                    HashMap<String, String> params = StringUtils2.parseUrlParams(url);
                    Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-0000000-");
                    if (url.contains("news_detail") ||
                            url.contains("special_detail") ||
                            url.contains("live_detail") ||
                            url.contains("link_detail")) {

                        // aid wins. Otherwise the text of newsid before the first '_' is used,
                        // e.g. newsid=123_4 gives 123. A parse failure gives 0, which stops the
                        // jump below.
                        if (!StringUtils2.isEmpty(params.get("aid"))) {//优先使用 aid 字段
                            newsIdValue = MapUtils.getInt(params, "aid");
                        } else if (!StringUtils2.isEmpty(params.get("newsid"))) {//老字段
                            try {
                                String[] newsIDs = MapUtils.getString(params, "newsid").split("_");
                                newsIdValue = Integer.valueOf(newsIDs[0]);
                            } catch (Exception e) {
                                newsIdValue = 0;//解析失败置 0
                            }

                        }
                        if (newsIdValue == 0) return true;
                        // Fetches the article JSON to learn its type before choosing a screen. The
                        // local articleType inside the callback hides the field of the same name.
                        RequestManager.getInstance().getRequest(NewsDetailService.buildArticleUrl(newsIdValue), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String responseString) {
                                Logger2.info("newsJump", "-newsID-" + newsId);
                                HashMap leftMoreResult = JSON.parseObject(responseString, HashMap.class);
                                //文章类型 articleType: 1：图集 2：视频
                                if (leftMoreResult != null && leftMoreResult.containsKey("articleType")) {
                                    //获取文章类型
                                    String articleType = MapUtils.getString(leftMoreResult, "articleType");
                                    //过滤条件
                                    if (url.contains("news_detail")) {

                                        //视频
                                        if (articleType.equalsIgnoreCase("2")) {
                                            NewsNavigator.openVideoOrNews(mContext, leftMoreResult);
                                            //图集
                                        } else if (articleType.equalsIgnoreCase("1")) {
                                            NewsNavigator.openImageView(mContext, leftMoreResult, 0);
                                        } else {
                                            // All other types open NewsDetailActivity with the
                                            // parsed id and this page's columnID.
                                            Intent intent = new Intent();
                                            Bundle mBundle = new Bundle();
                                            intent.setClass(LinkPoliticalDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                            mBundle.putInt("news_id", newsIdValue);
                                            mBundle.putInt("column_id", columnID);
                                            intent.putExtras(mBundle);
                                            startActivity(intent);
                                        }

                                    } else if (url.contains("special_detail")) {
                                        NewsNavigator.openSpecialDetail(mContext, leftMoreResult);
                                    } else if (url.contains("link_detail")) {
                                        NewsNavigator.openLink(mContext, leftMoreResult, articleType);
                                    } else if (url.contains("live_detail")) {
                                        NewsNavigator.openLivingDetail(mContext, leftMoreResult);
                                    }
                                }
                            }

                            @Override
                            public void onStart() {
                                Logger2.info("newsJump", "获取文章类型Start");
                            }

                            @Override
                            public void onFailure(String error) {
                                Logger2.info("newsJump", "获取文章类型onFail");
                            }
                        });

                    } else if (url.contains("adv_detail")) {//链接广告跳转

                        // aid, title and imgUrl come from the link's query and are forwarded to
                        // the link/ad detail screen.
                        openLinkNewsDetail(MapUtils.getInt(params, "aid"), MapUtils.getString(params, "title"), MapUtils.getString(params, "imgUrl"));
                    } else if (!url.contains("xkyapp://appShare?")) {//分享链接不处理
                        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-2222222-");
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            // xky_newpage=0 keeps navigation inside this WebView, with a Referer
                            // from the current page. Any other web link opens in
                            // LinkWebViewActivity carrying this article's share data.
                            if (url.contains("xky_newpage=0")) {
                                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                                return true;
                            } else {
                                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-3333333-");
                                Intent intent = new Intent(LinkPoliticalDetailActivity.this, LinkWebViewActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("url", url);
                                mBundle.putString("title", articleTitle);
                                // Integer.valueOf(newsId) throws NumberFormatException if newsId
                                // is not numeric text.
                                mBundle.putInt("fileId", Integer.valueOf(newsId));
                                mBundle.putBoolean("isShowShare", true);//显示分享
                                mBundle.putString("imageUrl", articleImageUrl);
                                mBundle.putString("newsAbstract", articleAbstract);
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
                return true;
            }

        });
        // After this, showContentLayout and showError toggle mLayoutNewDetal around the WebView.
        mLayoutNewDetal.addView(webView);

        // Picks the tint. themeGray 0 without a themeColor is first moved to 2 on the shared
        // ThemeData, so parseColor never sees an empty string. Then 1 uses one_key_grey, 0 parses
        // themeColor, and any other value uses theme_color. parseColor throws
        // IllegalArgumentException for text it cannot read.
        if (themeConfig.themeGray == 0 && StringUtils2.isEmpty(themeConfig.themeColor)) {
            themeConfig.themeGray = 2;
        }
        if (themeConfig.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeConfig.themeGray == 0) {
            dialogColor = Color.parseColor(themeConfig.themeColor);
        } else {
            dialogColor = getResources().getColor(R.color.theme_color);
        }
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        // Each bar icon gets a state list built from its plain drawable plus a copy tinted with
        // dialogColor. The same four steps repeat for the comment, praise, share and collect
        // icons.
        Drawable commentIcon = getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal);
        Bitmap commentBitmap = BitmapUtils.drawableToBitmap(commentIcon);
        Bitmap commentTintedBitmap = BitmapUtils.tintBitmap(commentBitmap, dialogColor);
        BitmapDrawable commentTintedDrawable = new BitmapDrawable(commentTintedBitmap);
        Drawable commentStateDrawable = BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), commentTintedDrawable, commentTintedDrawable, commentTintedDrawable);
        commontBtn.setBackgroundDrawable(commentStateDrawable);

        Drawable praiseIcon = getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal);
        Bitmap praiseBitmap = BitmapUtils.drawableToBitmap(praiseIcon);
        Bitmap praiseTintedBitmap = BitmapUtils.tintBitmap(praiseBitmap, dialogColor);
        BitmapDrawable praiseTintedDrawable = new BitmapDrawable(praiseTintedBitmap);
        Drawable praiseStateDrawable = BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), praiseTintedDrawable, praiseTintedDrawable, praiseTintedDrawable);
        praiseBtn.setBackgroundDrawable(praiseStateDrawable);

        Drawable shareIcon = getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);
        Bitmap shareBitmap = BitmapUtils.drawableToBitmap(shareIcon);
        Bitmap shareTintedBitmap = BitmapUtils.tintBitmap(shareBitmap, dialogColor);
        BitmapDrawable shareTintedDrawable = new BitmapDrawable(shareTintedBitmap);
        Drawable shareStateDrawable = BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareTintedDrawable, shareTintedDrawable, shareTintedDrawable);
        shareBtn.setBackgroundDrawable(shareStateDrawable);

        Drawable collectIcon = getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal);
        Bitmap collectBitmap = BitmapUtils.drawableToBitmap(collectIcon);
        Bitmap collectTintedBitmap = BitmapUtils.tintBitmap(collectBitmap, dialogColor);
        BitmapDrawable collectTintedDrawable = new BitmapDrawable(collectTintedBitmap);
        Drawable collectStateDrawable = BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), collectTintedDrawable, collectTintedDrawable, collectTintedDrawable);
        collectBtn.setBackgroundDrawable(collectStateDrawable);
    }

    @Override
    public void initData() {
        // 显示加载动画
        setLoading(true);
        CollectDao collectDao = CollectDao.getInstance();
        boolean isCollected = collectDao.isCollected("" + newsId);//true is collect,false is cancel collected
        showCollectBtn(isCollected);
        isPraised = PriseDao.getInstance().isPrised("" + newsId);// 是否已经点赞
        // 根据是否点赞显示UI
        showPriseBtn(isPraised);

        // When this device has praised, the count shows one more than the bundle value, e.g.
        // praiseCount 5 shows 6. getPoliticalStat later replaces it with the server count.
        praiseNumTV.setText(isPraised ? "" + (praiseCount + 1) : "" + praiseCount);
        // Points are recorded only when newsId is non-empty, not "null" and numeric; parse errors
        // are swallowed.
        if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
            try {
                commitJifenUserBehavior(Integer.parseInt(newsId));
            } catch (Exception e) {
            }
        }
        recordReadHistory();
        // loadData runs after the local state is shown, so the bar is filled before the network
        // answers.
        loadData();

        // 修改数字显示
        if (discussCount > 0) {
            commentNumTV.setText(discussCount + "");
        }

    }

    /**
     * 加载网页数据
     */
    public void loadData() {
        // Both presenter requests and the page load start together. Their results arrive
        // independently through getPoliticalDetailsData, getPoliticalStat and the WebView client.
        presenter = new PoliticalPresenter(mContext, this);
        presenter.fetchPoliticalDetails(newsId);
        presenter.fetchPoliticalStat(newsId);
        webView.loadUrl(articleUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initAudioList() {
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String message) {

    }

    public void showException(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalListchildBean> listchildBeans) {

    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalListchildBean> listchildBeans) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean response) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse response) {
        // The title is kept for sharing, the audio title and the comment screen; a null response
        // keeps the earlier title.
        if (response != null) {
            articleTitle = response.getTitle();
            response.getCurrentStatus();
        }
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse response) {
        // Server counts overwrite both fields and both labels, including the +1 view that initData
        // showed.
        if (response != null) {
            praiseCount = response.getCountPraise();
            discussCount = response.getCountDiscuss();
            commentNumTV.setText(response.getCountDiscuss() + "");
            praiseNumTV.setText(response.getCountPraise() + "");
        }
    }

    public void evaluatePolitical(boolean isSuccess) {

    }

    public void showCollectBtn(boolean isCollected) {
        // Exactly one of the two buttons is visible. The cancel button's pressed icon is re-tinted
        // with dialogColor on every call.
        collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        // 设置背景
        Drawable collectPressIcon = getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press);
        Bitmap collectPressBitmap = BitmapUtils.drawableToBitmap(collectPressIcon);
        Bitmap collectPressTintedBitmap = BitmapUtils.tintBitmap(collectPressBitmap, dialogColor);
        BitmapDrawable collectPressTintedDrawable = new BitmapDrawable(collectPressTintedBitmap);
        collectCancleBtn.setBackgroundDrawable(collectPressTintedDrawable);
    }

    /**
     * Shows the player bar with the track title; stopandKillAudio hides it again.
     */
    @Override
    public void showAudio(String title) {
        voiceArticleTitle.setText(title);
        layoutVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }

    @Override
    public void setPlayerPause(boolean isPauseAduio) {
        // iconVoice must hold an AnimationDrawable or the cast throws ClassCastException. true
        // starts the animation and shows the pause icon; false stops it and shows the play icon.
        if (isPauseAduio) {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }


    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    /**
     * 按网页加载进度设置状态栏
     */
    public void setLoading(int progress) {
        // 10 is the threshold: progress 9 resets the status bar color, and progress 10 turns it
        // white.
        if (progress >= 10) {
            StatusBarUtils.setColor(this, R.color.white);
        } else {
            StatusBarUtils.resetColor(this);
        }
    }

    /**
     * The status bar changes on the calling thread, while the indicator update is posted to the UI
     * thread and takes dialogColor each time.
     */
    public void setLoading(boolean visible) {
        if (visible) {
            StatusBarUtils.resetColor(this);
        } else {
            StatusBarUtils.setColor(this, R.color.white);
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * @param visible 是否可见
     */
    public void showContentLayout(final boolean visible) {
        // Posted with runOnUiThread, so callers on any thread may use it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 显示加载错误界面
     */
    public void showError() {
        // When themeGray is 1, the error image is fully desaturated. The WebView and its container
        // are hidden so that only the error view remains.
        layoutError.setVisibility(View.VISIBLE);
        if (themeConfig.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0F);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(filter);
        }
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    /**
     * 设置收藏或取消收藏操作 false是取消
     */
    public void collectOperator(boolean isCollected) {
        // addCollect's result decides the buttons and the toast. Success shows the cancel button
        // and collect_success; failure keeps the collect button and shows collect_cancle. The
        // collect statistic is sent either way.
        if (isCollected) {
            CollectDao collectDao = CollectDao.getInstance();
            boolean isSus = collectDao.addCollect(articleTitle, articleImageUrl, "" + newsId, articleType);
            showCollectBtn(isSus);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isSus ? getResources().getString(R.string.collect_success) :
                    getResources().getString(R.string.collect_cancle));

            StatisticsManager.getInstance().onCollect(columnFullName, "" + newsId);
        } else {
            // removeCollect reports whether it removed, so true shows the collect button again.
            // The cancel toast appears regardless.
            showCollectBtn(!CollectDao.getInstance().removeCollect("" + newsId));
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }

    public void showPriseBtn(boolean isPraised) {
        praiseBtn.setVisibility(isPraised ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPraised ? View.VISIBLE : View.GONE);
        // 设置背景
        Drawable praisePressIcon = getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press);
        Bitmap praisePressBitmap = BitmapUtils.drawableToBitmap(praisePressIcon);
        Bitmap praisePressTintedBitmap = BitmapUtils.tintBitmap(praisePressBitmap, dialogColor);
        BitmapDrawable praisePressTintedDrawable = new BitmapDrawable(praisePressTintedBitmap);
        praiseCancleBtn.setBackgroundDrawable(praisePressTintedDrawable);
    }

    /**
     * 设置点赞操作 false是取消
     */
    public void priseOperator(boolean isPraised) {
        // Posts a praise event. On success and on failure alike the praise is stored in PriseDao
        // and the buttons switch, so the device counts as having praised either way.
        if (isPraised) {
            RequestManager.getInstance().postRequestNoCheck(getEventUrl(), buildStatParams("" + newsId),
                    new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            Logger2.info("AAA", "prise-onSuccess:" + response);
                            LinkPoliticalDetailActivity.this.isPraised = PriseDao.getInstance().addPrise("" + newsId);
                            showPriseBtn(LinkPoliticalDetailActivity.this.isPraised);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            // The new count comes from the response's countPraise. An empty body,
                            // or JSON without that key, falls back to incrementing praiseCount,
                            // e.g. 5 becomes 6. onPraise statistics are sent only when countPraise
                            // was read.
                            if (response != null && !response.equals("")) {
                                try {
                                    JSONObject mJsonObject = new JSONObject(response);
                                    int countPraise = mJsonObject.getInt("countPraise");
                                    praiseNumTV.setText("" + countPraise);
                                    StatisticsManager.getInstance().onPraise(columnFullName, "" + newsId);
                                } catch (JSONException e) {
                                    praiseNumTV.setText("" + (++praiseCount));
                                }
                            } else {
                                praiseNumTV.setText("" + (++praiseCount));
                            }
                        }

                        @Override
                        public void onFailure(String code) {
                            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-dealPrise-onFail:" + code);
                            LinkPoliticalDetailActivity.this.isPraised = PriseDao.getInstance().addPrise("" + newsId);
                            showPriseBtn(LinkPoliticalDetailActivity.this.isPraised);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            praiseNumTV.setText("" + (++praiseCount));
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        } else {
            // This path only tells the user they already praised; nothing is sent or changed.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }

    public void gotoCommentActivity(boolean isInput) {
        Intent intent = new Intent();
        // Chooses one target. A logged-in account with uType above 0, no mobile and
        // isMustBingPhone "1" goes to phone binding; other logged-in users go to CommentActivity;
        // users not logged in go to login. The intent is started in every case.
        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isBingPhone", true);
                mBundle.putBoolean("isChangePhone", false);
                intent.putExtras(mBundle);
                intent.setClass(mContext, NewRegisterActivity2.class);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.please_bing_phone_msg));
            } else {
                intent.setClass(mContext, CommentActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isInput", isInput);
                Integer id = null;
                // newsid is put only when newsId parses, so non-numeric text reaches the comment
                // screen with no id.
                if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                    try {
                        id = Integer.parseInt(newsId);
                        mBundle.putInt("newsid", id);
                    } catch (Exception e) {
                    }
                }
                mBundle.putString("topic", articleTitle);
                mBundle.putInt("sourceType", 9);
                mBundle.putString("columnFullName", columnFullName);
                try {
                    // The discussion type is the fixed string 16 parsed to int, the same value
                    // handleExtras gives articleType.
                    Integer discussType = Integer.parseInt("16");
                    mBundle.putInt("articleType", discussType);
                } catch (Exception e) {
                }
                intent.putExtras(mBundle);
            }
        } else {
            intent.setClass(mContext, NewLoginActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isdetail", true);//是否原页面跳转
            mBundle.putBoolean("isRedirectLogin", true);//是否登录后还有Activity
            intent.putExtras(mBundle);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    mContext.getResources().getString(R.string.please_login));
        }
        LinkPoliticalDetailActivity.this.startActivity(intent);
    }

    /**
     * 分享
     */
    public void shareShow() {
        // Falls back to the page's own title when none came from the bundle or the details, and
        // gives up if the title or URL is still empty.
        if (articleTitle == null || "".equals(articleTitle) || articleTitle.equalsIgnoreCase("null")) {
            articleTitle = webView.getTitle();
        }
        //必要字段
        if (StringUtils2.isEmpty(articleTitle) || StringUtils2.isEmpty(articleUrl)) return;
        ShareHelper.getInstance(this).setShareInfo(columnFullName, "" + newsId, "9", "3");

        // The default abstract joins share_left_text, app_name and share_right_text.
        if (articleAbstract == null || articleAbstract.toString().equals("")) {
            articleAbstract = getResources().getString(R.string.share_left_text)
                    + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        }
        ShareHelper.getInstance(this).shareWebPage(articleAbstract, articleTitle, "", articleImageUrl, articleUrl, webView);
    }

    /**
     * Handles NewsImageGroup events on the main thread. The event's content is not read; only the
     * account's phone state is checked, and the binding screen opens under the same condition as
     * in gotoCommentActivity.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(NewsImageGroup newsTypeEven) {
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                && getResources().getString(R.string.isMustBingPhone).equals("1")) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isBingPhone", true);
            mBundle.putBoolean("isChangePhone", false);
            intent.putExtras(mBundle);
            intent.setClass(mContext, NewRegisterActivity2.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.please_bing_phone_msg));
        }
    }

    /**
     * 发送用户信息给H5
     */
    public final void sendUserInfo() {
        // Pushes the account into the page twice: through clientCallHtml with name, mobile and
        // uid, then through postUserInfo. Both calls are posted to the UI thread, and nothing
        // happens when there is no account.
        Account accountInfo = getAccountInfo();
        if (accountInfo != null) {
            String nickName = "";
            if (!StringUtils2.isEmpty(accountInfo.getFullName())) {
                nickName = accountInfo.getFullName();
            }
            String bindPhone = accountInfo.getMobile();


            // 转义反斜杠和单引号, 防止拼接到 JS 字符串里被截断或注入
            final String fullNameValue = nickName.replace("\\", "\\\\").replace("'", "\\'");
            // A null mobile stays null and is concatenated into the script as the text null.
            final String mobile = bindPhone == null ? null : bindPhone.replace("\\", "\\\\").replace("'", "\\'");
            final int currentUid = accountInfo.getUid();
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Scripts run only while the WebView still shows a page with the same origin
                    // as articleUrl, so pages from other sites loaded in place do not receive the
                    // user data.
                    if (!isArticlePage(webView.getUrl())) {
                        return;
                    }
                    Logger2.debug("newsdetail runOnUiThread:", fullNameValue + " : " + mobile + " : " + currentUid);
                    webView.loadUrl("javascript: clientCallHtml('" + fullNameValue + "','" + mobile + "','" + currentUid + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });


            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isArticlePage(webView.getUrl())) {
                        return;
                    }
                    // The stored password defaults to "0" when none is saved; getPostUserInfo
                    // builds the script argument from the account and this value.
                    SharedPreferences mShare = getSharedPreferences("user_info", MODE_PRIVATE);
                    String password = mShare.getString("password", "0");
                    webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(accountInfo, password) + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }

    }

    /**
     * 记录阅读历史
     */
    public final void recordReadHistory() {
        // Records a read only when reading history is enabled and newsId parses; parse errors are
        // swallowed.
        if (ArticleReadHelper.isRecordEnabled(mContext)) {
            Integer id = null;
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    id = Integer.parseInt(newsId);
                    ArticleReadHelper.recordRead(mContext, id);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Opens LinkNewsDetailActivity with the same bundle keys that this class's handleExtras reads,
     * plus article_type "8" and comments open.
     */
    public final void openLinkNewsDetail(int advId, String advTitle, String advImageUrl) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("news_title", advTitle);
        mBundle.putString("article_type", String.valueOf(8));
        mBundle.putInt("news_id", advId);
        mBundle.putString("leftImageUrl", advImageUrl);
        mBundle.putInt("discussClosed", 0);
        intent.putExtras(mBundle);
        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before it is destroyed, and then the field is
        // nulled.
        if (mLayoutNewDetal != null) {
            mLayoutNewDetal.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // Audio is released only if a binding completed; an activity destroyed while bindService
        // is still pending skips this block.
        if (audioConnection != null && audioBinder != null && audioBinder.getService() != null) {
            unbindService(audioConnection);
            audioBinder.getService().killAudio();
            audioBinder.getService().removeListener(this);
            audioBinder = null;
        }

        // The leave event reports the column and the id as text.
        this.commitDataBackAnalysis(columnFullName, "" + this.newsId);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the account once after returning from login. The flag is also cleared inside the
        // posted runnable.
        if (isLoginReturn) {
            postUserInfoOnLogin();
            isLoginReturn = false;
        }
        webView.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touch still reaches the view's own handling; only ACTION_DOWN
        // changes isFirstLoadUrl.
        if (webView != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isFirstLoadUrl = false;
                Logger2.debug("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
            }
        }
        return false;
    }

    /*
     * 登录返回后发送用户信息给h5
     */
    public final void postUserInfoOnLogin() {
        final Account account = getAccountInfo();
        if (account != null) {
            // userID is set to the uid as text on the returned account before it is posted to the
            // page.
            account.userID = account.getUid() + "";
        }
        if (account != null) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    // webView may already be null after onDestroy, so it is checked along with the
                    // origin.
                    if (webView == null || !isArticlePage(webView.getUrl())) {
                        return;
                    }
                    SharedPreferences mShare = getSharedPreferences("user_info", MODE_PRIVATE);
                    String password = mShare.getString("password", "0");

                    Logger2.info("newsdetail runOnUiThread:", "javascript: postUserInfo");
                    webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, password) + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    private boolean isArticlePage(String url) {
        // Same-origin test against articleUrl, decided by UserAgentHelper; it gates every script
        // pushed into the page.
        return UserAgentHelper.isSameOrigin(url, articleUrl);
    }

    /**
     * Body of the praise event: the site id from post_sid, the article id, type "9" and eventType
     * "2". It is static, so it needs no activity instance.
     */
    public static HashMap buildStatParams(String articleId) {
        HashMap params = new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));//站点ID
        params.put("id", articleId);//文章ID
        params.put("type", "9");
        params.put("eventType", "2");//2=点赞
        return params;
    }

    /**
     * Endpoint to which priseOperator posts the praise event.
     */
    public static String getEventUrl() {
        return "https://h5.portal.example/api/event";
    }
}
