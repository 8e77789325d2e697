/*
 * Shows one video item: it plays the stream, shows details, related items, rotating promotions and
 * comments, and offers like, collect and share actions. bindCommitBundle takes the launch extras,
 * initViews picks the theme colour and builds the player, and initData restores local like and
 * collect state and starts VideoDetailPresenter and CommentPresenter. Their callbacks,
 * getVideoDetailsData and getNomalCommentsData, fill the screen and choose between the scroll view
 * and the comment fragment. The Aliyun player view follows onPause and onResume. EventBus links
 * this screen with the comment fragment in both directions, and onDestroy releases the player, the
 * timer, the handlers and the subscription.
 */
package com.galvovex.changchunjiazhihui.videoPlayer.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.CommentBaseActivity;
import com.galvovex.changchunjiazhihui.bean.AdvBean;
import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;
import com.galvovex.changchunjiazhihui.comment.ui.CommentListFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.changchunjiazhihui.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.changchunjiazhihui.view.NonScrollListView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.reader.common.util.ImageGrayUtils;
import media.reader.support.util.Logger;
import base.util.StorageUtils;
import lib.util.ToastUtils;
import app.reader.core.DeviceUtils;
import comment.presenter.CommentCommitPresenter;
import comment.presenter.CommentPresenter;
import comment.view.CommentView;
import app.util.AppEvents;
import app.util.StatisticsManager;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.net.api.RequestManager;
import app.news.api.CollectDao;
import app.news.api.PriseDao;
import app.share.ShareHelper;
import app.common.BitmapUtils;
import app.common.HtmlUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils;
import app.common.ViewUtils;
import app.reader.core.video.presenter.VideoDetailPresenter;
import app.reader.core.video.view.VideoDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both VideoDetailView and CommentView, so the presenters created in initData report back
 * through the interface methods here. Most fields are public and are written both by the generated
 * binder and by these methods.
 */
public class VideoDetailsActivity extends CommentBaseActivity
        implements VideoDetailView, CommentView {

    /**
     * Category code passed to CollectDao when the item is saved, so collected videos are stored
     * under this type.
     */
    public static final String CommonVideoType = "71";
    @Bind(R.id.lldetail_back)
    public LinearLayout lldetail_back;
    @Bind(R.id.nodata_layout)
    public RelativeLayout nodata_layout;//无更多数据视图
    /**
     * Screen coordinates (x, y) of the split line above the comment area. onWindowFocusChanged
     * fills it and scrollToCommentArea reads it, so scrolling must not be triggered before the
     * window has first gained focus.
     */
    public int[] splitLineLocation;
    public int discussClosed;//是否关闭评论
    public String picUrl;
    @Bind(R.id.related_tv_nodata)
    public TypefaceTextView related_tv_nodata;
    @Bind(R.id.webviewFrameLayout)
    public FrameLayout webviewFrameLayout;

    /**
     * Set by onResume and onPause and read only by refreshPlayback.
     */
    public boolean paused = false;//判断实在前台还是后台

    @Bind(R.id.related_tv)
    public TypefaceTextView related_tv;
    @Bind(R.id.news_list_ad_par_lay)
    public LinearLayout news_list_ad_par_lay;
    @Bind(R.id.splite_line_big1)
    public View splite_line_big1;

    @Bind(R.id.img_btn_commont_viewer)
    public FrameLayout imgBtnCommontViewer;//评论layout

    @Bind(R.id.comment_fragment_container)
    public FrameLayout comment_fragment_container;//评论列表容器
    public CommentListFragment commentListFragment;//评论列表

    /**
     * The application object cast to ThemeData. Its themeGray and themeColor decide themeColor in
     * initViews and whether images and the error icon are turned grey.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int themeColor;

    public String liveVideoUrl;

    /**
     * Sent both in the comment URL and to the comment fragment; nothing in this class changes it
     * from 0.
     */
    public int sourceType = 0;

    /**
     * Paging values put into the comment request built by loadCommentData.
     */
    public String lastFileId = "0";
    public String currentPos = "";
    public int rowNumber = 0;
    /**
     * Set in bindCommitBundle when a resume position was passed. onPrepared then seeks to
     * Integer.valueOf(currentPos), so currentPos must hold a whole number whenever this flag is
     * true.
     */
    public boolean hasCurrentPosFlag = false;

    public Account account = null;
    /**
     * Whether this user already liked the item. initData reads it from PriseDao and each like
     * request sets it again. onViewClicked skips the request while it is true.
     */
    public boolean praised = false;
    public boolean hasComments = false;

    public boolean fromGeTui;
    public boolean showReadCount;//视频详情页,为true时隐藏阅读数,默认显示。

    public String articleType;
    public int columnId;

    public VideoDetailPresenter videoDetailPresenter = null;
    public CommentPresenter commentDataPresenter = null;

    @Bind(R.id.btn_share_qq)
    public Button btnShareQq;
    @Bind(R.id.btn_share_sina)
    public Button btnShareSina;
    @Bind(R.id.btn_share_wechat)
    public Button btnShareWechat;
    @Bind(R.id.btn_share_wechatmoments)
    public Button btnShareWechatmoments;
    @Bind(R.id.collect_layout)
    public FrameLayout collectLayout;
    @Bind(R.id.img_btn_comment_publish)
    public RelativeLayout imgBtnCommentPublish;
    @Bind(R.id.img_btn_detail_collect)
    public ImageButton imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public ImageButton imgBtnDetailCollectCancle;
    @Bind(R.id.img_btn_detail_share)
    public LinearLayout imgBtnDetailShare;
    @Bind(R.id.view_error_tv)
    public TypefaceTextView view_error_tv;
    @Bind(R.id.videoplayer_editor)
    public TypefaceTextView videoplayer_editor;

    /**
     * Main-thread handler for delayed UI work. Message 3 is sent by showFragment one second after
     * a comment refresh, and it scrolls to the comments. onDestroy clears and nulls it.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3://延时移动到评论区域
                    scrollToCommentArea();
                    break;
            }
        }
    };
    /**
     * Checks before opening the comment box. Logged-out users go to the login screen. Logged-in
     * accounts with uType above 0, no mobile number and the isMustBingPhone resource set to "1" go
     * to phone binding. Everyone else gets showCommentComit(false) and the bottom sheet. Both
     * redirects also show a toast.
     */
    public final void openCommentPublish() {
        Intent intent = new Intent();
        if (readApp.isLogins) {
            if(getAccountInfo() != null && getAccountInfo().getuType() > 0){
                if(StringUtils.isEmpty(getAccountInfo().getMobile()) &&
                        getResources().getString(R.string.isMustBingPhone).equals("1")){//true是没有绑定手机号
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }else {
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();

                }
            }
            else {

                showCommentComit(false);
                mMyBottomSheetDialog.show();
            }
        }
        else{
            intent.setClass(mContext, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
        }
    }

    /**
     * collect true saves the item through CollectDao and reports the result; collect false removes
     * it. showCollectBtn(true) means saved, so a successful removal passes false and the collect
     * button returns, while a failed removal keeps the cancel button. Only the save path records a
     * statistic.
     */
    public void collectOperator(boolean collect) {
        boolean didCollect;
        if(collect){
            didCollect = CollectDao.getInstance().addCollect(titleName, picUrl, newsId+"", CommonVideoType);
            showCollectBtn(didCollect);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), (didCollect ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail)));
            StatisticsManager.getInstance().onCollect(columnFullName, newsId + "");
        }else{
            didCollect = CollectDao.getInstance().removeCollect(newsId+"");
            showCollectBtn(!didCollect);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }
    public int newsId;
    public ShareHelper shareHelper;

    /**
     * Liking is one-way: prise false only shows the already-liked toast. prise true posts the
     * event, and on success or failure alike it records the like locally, swaps the icons and
     * shows the success toast, so the local state does not depend on the server's answer.
     */
    public void priseOperator(boolean prise) {
        if (prise) {
            RequestManager.getInstance().postRequestNoCheck(getEventUrl(), buildEventParams(newsId + ""), new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    Logger.error("AAA", "prise-onSuccess:" + response);
                    praised = PriseDao.getInstance().addPrise(newsId + "");
                    showPriseBtn(praised);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    // The count comes from the response's countPraise when the JSON parses;
                    // otherwise it is the detail's count plus one, so a detail count of 7 shows 8.
                    // StatisticsManager.onPrise is recorded only on the parsed path. Both
                    // fallbacks read detailResponse, which getVideoDetailsData sets.
                    if (response != null && !response.equals("")) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int priseCount = object.getInt("countPraise");
                            like_count.setText(priseCount + "");
                            like_count.setVisibility(View.VISIBLE);
                            StatisticsManager.getInstance().onPrise(columnFullName, newsId + "");
                        } catch (JSONException e) {
                            like_count.setText((detailResponse.getCountPraise() + 1) + "");
                            like_count.setVisibility(View.VISIBLE);
                        }
                    } else {
                        like_count.setText((detailResponse.getCountPraise() + 1) + "");
                        like_count.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(String response) {
                    Logger.error(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-dealPrise-onFail:" + response);
                    praised = PriseDao.getInstance().addPrise(newsId + "");
                    showPriseBtn(praised);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    like_count.setText((detailResponse.getCountPraise() + 1) + "");
                    like_count.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    public static String getEventUrl() {
        return "https://h5.portal.example/api/event";
    }

    /**
     * Form fields for the like request: the post_sid resource, the item id and two fixed type
     * values.
     */
    public static HashMap<String, String> buildEventParams(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", id);
        params.put("type", "0");
        params.put("eventType", "2");
        return params;
    }


    /**
     * Appends the sid resource and the paging values to the comment endpoint. For rootId 42 with
     * the default fields, the tail reads &rootID=42&sourceType=0&lastFileID=0&rowNumber=0.
     */
    public String getGeneralCommentDataUrl(int rootId, int sourceType, String lastFileId, int rowNumber) {

        String requestUrl = "https://h5.portal.example/api/getComments?&";

        requestUrl += getResources().getString(R.string.sid);
        requestUrl += ("&rootID=" + rootId);
        requestUrl += ("&sourceType=" + sourceType);
        requestUrl += ("&lastFileID=" + lastFileId);
        requestUrl += ("&rowNumber=" + rowNumber);

        return requestUrl;
    }

    /**
     * State of the promotion carousel: startAdRotation creates adHandler and adTimer, adIndex is
     * the promotion on screen, and pollMessageWhat tags the timer's messages.
     */
    public Handler adHandler;
    public boolean pausedPlaceholderUnused;
    public int pollMessageWhat = 1;
    public int adIndex = 0;
    public Timer adTimer = null;//定时器

    /**
     * A non-empty page switches to the comment fragment; an empty or null page shows the
     * no-comment placeholder inside the scroll view.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> dataList) {
        if (dataList != null && dataList.size() > 0) {
            hasComments = true;
        } else {
            hasComments = false;
        }
        setCommentMode(hasComments);
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {

    }

    public void showException(String exception) {

    }

    /**
     * Only commits of type 1 make the fragment reload its list; other types leave it as it is.
     */
    @Override
    public void onCommitFinished(boolean success, int type) {

        if(type == 1){
            if(commentListFragment != null){
                commentListFragment.reloadComments();
            }
        }

    }

    // 头部
    @Bind(R.id.video_item_flag)
    public TypefaceTextView video_item_flag;
    @Bind(R.id.videoplayer_title)
    public TypefaceTextView videoplayer_title;
    @Bind(R.id.see_count)
    public TypefaceTextView see_count;

    @Bind(R.id.videoplayer_eye)
    public ImageView videoplayer_eye;

    @Bind(R.id.splite_line)
    public View splite_line;
    @Bind(R.id.video_create_time)
    public TypefaceTextView video_create_time;
    // 中部
    @Bind(R.id.tv_detailed_comment_num)
    public TypefaceTextView tv_detailed_comment_num;

    public RelatedAdapter relatedAdapter;
    @Bind(R.id.listview_related)
    public NonScrollListView listview_related;
    @Bind(R.id.splite_line_big2)
    public View splite_line_big2;
    @Bind(R.id.splite_line_big)
    public View splite_line_big;


    @Bind(R.id.scrollview)
    public ScrollView scrollview;
    // 底部
    @Bind(R.id.like_count)
    public TypefaceTextView like_count;
    @Bind(R.id.img_great_nor)
    public ImageView img_great_nor;
    @Bind(R.id.img_cancel_great)
    public ImageView img_cancel_great;


    /**
     * Used when there are two or more promotions. The Handler is created without a looper, so it
     * uses the calling thread's looper, and this must run on the main thread for showAdItem to
     * touch views. A Timer thread sends a message every 3 seconds, starting at once. Each message
     * advances adIndex and shows that item, so the first tick shows index 1, and with three items
     * the order is 1, 2, 0, 1.
     */
    public final void startAdRotation() {
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == pollMessageWhat) {
                    adIndex++;
                    // Wraps back to 0 after the last index.
                    if (adIndex > advList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdItem(adIndex);
                }
                return false;
            }
        });
        adTimer = new Timer();
        TimerTask adTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = pollMessageWhat;
                adHandler.sendMessage(msg);
            }
        };
        // 开始计时任务
        adTimer.schedule(adTimerTask, 0, 3 * 1000);
    }

    /**
     * Releases the player first. The timer is cancelled before its handler is cleared, so no new
     * ticks are scheduled for a nulled handler. Pending UI messages are dropped last, together
     * with the EventBus registration made in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onDestroy();
        }
        commentListFragment = null;
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Single tap dispatcher; the view id picks the action. Ids listed here without a case, such as
     * like_count and layout_error, do nothing.
     */
    @OnClick({R.id.lldetail_back, R.id.img_great_nor, R.id.img_btn_commont_viewer, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.like_count, R.id.img_btn_comment_publish, R.id.img_cancel_great,
            R.id.layout_error, R.id.news_list_ad_par_lay, R.id.controller_stop_play2,R.id.btn_share_wechatmoments,R.id.btn_share_wechat
            ,R.id.btn_share_qq,R.id.btn_share_sina})
    public void onViewClicked(View view) {
        // Drops a tap that follows the previous one too closely.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lldetail_back:
                // Launches marked fromGeTui leave through fromGetuiFinish instead of a plain
                // finish.
                if(fromGeTui){
                    fromGetuiFinish();
                }else{
                    this.finish();
                }
                break;
            case R.id.img_btn_commont_viewer://评论锚点，移动到评论
                scrollToCommentArea();
                break;
            case R.id.img_btn_detail_share://分享
                shareShow();
                break;
            case R.id.img_btn_detail_collect://收藏
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle://取消收藏
                collectOperator(false);
                break;
            case R.id.img_great_nor://点赞
                // Once praised is true, the like icon no longer sends requests; the cancel icon
                // only reports that the item is already liked.
                if (!praised)
                    priseOperator(true);
                break;
            case R.id.img_cancel_great://取消点赞
                priseOperator(false);
                break;
            // Scrolls toward the comments first, then opens the input, or the login or
            // phone-binding screen.
            case R.id.img_btn_comment_publish:
                scrollToCommentArea();
                openCommentPublish();
                break;
            // Replay after completion: restarts the player and hides the cover and the replay
            // button that onCompletion showed.
            case R.id.controller_stop_play2:
                if(aliyunVodPlayerView != null){
                    aliyunVodPlayerView.rePlay();

                    video_top_layout.setVisibility(View.GONE);
                    controller_stop_play2.setVisibility(View.GONE);
                }
                break;

            case R.id.news_list_ad_par_lay:
                openAdDetail();
                break;
            // The four share buttons differ only in the target platform. Each uses the detail's
            // abstract, or the plain text of its content when the abstract is empty, plus the
            // first picture and the item URL, so detailResponse must already be loaded.
            case R.id.btn_share_wechat :
                shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX())?abstractText:detailResponse.getAbstractX()
                        , titleName, "" , detailResponse.getPic1(), shareHelper.buildNewsUrl(newsId, mContext), ShareSDK.getPlatform(Wechat.NAME) );
                break;
            case R.id.btn_share_wechatmoments:
                shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX())?abstractText:detailResponse.getAbstractX()
                        , titleName, "" , detailResponse.getPic1(), shareHelper.buildNewsUrl(newsId, mContext), ShareSDK.getPlatform(WechatMoments.NAME) );
                break;
            case R.id.btn_share_qq:
                shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX())?abstractText:detailResponse.getAbstractX()
                        , titleName, "" , detailResponse.getPic1(), shareHelper.buildNewsUrl(newsId, mContext), ShareSDK.getPlatform(QQ.NAME) );
                break;
            case  R.id.btn_share_sina:
                shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX())?abstractText:detailResponse.getAbstractX()
                        , titleName, "" , detailResponse.getPic1(), shareHelper.buildNewsUrl(newsId, mContext), ShareSDK.getPlatform(SinaWeibo.NAME) );
                break;
        }
    }
    @Bind(R.id.nf_pro)
    public AVLoadingIndicatorView nfProgressBar;
    @Bind(R.id.bottom_layout)
    public LinearLayout bottom_layout;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.errorIv)
    public ImageView errorIv;


    /**
     * Opens the promotion now on screen in the link detail screen, passing this item's id and
     * title. The image is taken from advList at adIndex, so adIndex has to match the shown item.
     */
    public final void openAdDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", titleName);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", newsId);

        Logger.debug("视频详情","num==="+adIndex);
        String leftImageUrl = advList.get(advList.size() == 0 ? 0 : adIndex).imgUrl;
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putInt("discussClosed", 0);//推广的文章不允许评论
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 没有评论时滚动到评论区域的位置，有评论时通知评论列表滑动。
     */
    public final void scrollToCommentArea() {
        // When comments exist the list lives in the fragment, so an event of type 2003 asks it to
        // scroll. Otherwise the scroll view moves to the stored y of the split line, and the line
        // is measured again when the stored y is 0.
        if (hasComments) {//如果有评论，通知fragment新闻滑动到评论列表。
            EventBus.getDefault().post(new AppEvents(2003, "滑动"));
        } else {
            if(splitLineLocation[1] != 0){
                scrollview.smoothScrollTo(0, splitLineLocation[1]);
            }
            else{
                splite_line_big2.getLocationOnScreen(splitLineLocation);
                scrollview.smoothScrollTo(0, splitLineLocation[1]);
            }
        }
    }

    /**
     * 获得焦点时记录评论区分隔线在屏幕上的位置
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
          // Each time focus returns, the array is replaced and measured again, so later scrolls
          // use the latest layout position.
          super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            splitLineLocation = new int[2];
            splite_line_big2.getLocationOnScreen(splitLineLocation);
        }
    }

    /**
     * Fills the visible screen from a loaded detail. The first video entry becomes the play
     * source; with no entry a failure toast is shown and the rest still runs. It also stores the
     * count and time strings and the plain-text abstract used for sharing, and ends by hiding the
     * loading spinner.
     */
    public final void bindVideoDetail(VideoDetailResponse detail) {

        StringUtils.isEmpty(liveVideoUrl);
        if (detail != null && detail.getVideos() != null && detail.getVideos().size() != 0) {

                liveVideoUrl = detail.getVideos().get(0).getVideoUrl();
                setPlaySource(liveVideoUrl, detail.getTitle());
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "播放失败");
        }
        // Trims one trailing newline from the cover URL. This local picUrl shadows the field,
        // which still holds the launch extra that shareShow uses.
        String picUrl = detail.getPic1();
        if (picUrl.endsWith("\n")) {
            picUrl = picUrl.substring(0, picUrl.length() - 1);
        }

        if (mContext != null) {
            // The cover is loaded into a custom target that sets it on video_top_bg. In the grey
            // theme the view is made grey at once, whenever the image arrives.
            Glide.with(mContext).load(picUrl).priority(Priority.IMMEDIATE).placeholder(
                    R.drawable.new_list_nomal_item_image_big).dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    video_top_bg.setImageDrawable(drawable);
                }
            });
            if (themeData.themeGray == 1) {
                ImageGrayUtils.setGray(video_top_bg);
            }
        }

        // These strings replace the launch-extra values. initCommentFragment, which runs just
        // before this method, has already put the earlier values into the fragment's arguments.
        clickCount = detail.getCountClick() + "";
        publishTime = detail.getpublishtime();
        praiseCount = detail.getCountPraise() + "";
        abstractText = HtmlUtils.getPlainText(detail.getContent());

        // Passes keywords, related items, promotions and counts to the comment fragment directly,
        // and to any other subscribers through EventBus.
        publishDetailEvent(columnFullName, detail.getKeywords(), detail.getPic1(), detail.getRelated(), advList, detail.getCountClick()+"", abstractText);
        showPriseBtn(praised);
        like_count.setText(detail.getCountPraise() + "");
        // A count of 0 or less keeps the text's space in the layout but hides the text.
        if (detail.getCountPraise() <= 0) {
            like_count.setVisibility(View.INVISIBLE);
        } else {
            like_count.setVisibility(View.VISIBLE);
        }
        videoplayer_title.setText(detail.getTitle());
        if (StringUtils.isEmpty(detail.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(detail.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
        }

        // The read count is visible only when the isShowVideoReadCount resource is "1" and the
        // count is non-zero. This overrides the showReadCount choice that initData applied before
        // the detail arrived.
        if (getResources().getString(R.string.isShowVideoReadCount).equals("1")) {

            if (detail.getCountClick()==0){
                see_count.setVisibility(View.GONE);
                videoplayer_eye.setVisibility(View.GONE);
            }else {
                see_count.setText(detail.getCountClick()+"" + "");
                see_count.setVisibility(View.VISIBLE);
                videoplayer_eye.setVisibility(View.VISIBLE);
            }
        } else {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        }


        if(getResources().getString(R.string.isShowVideoPublishTime).equals("1")){
            video_create_time.setVisibility(View.VISIBLE);
            video_create_time.setText(detail.getpublishtime());
        }else {
            video_create_time.setVisibility(View.GONE);
        }

        // Blank content removes the text area. Otherwise a new WebView replaces any earlier one
        // and renders the HTML with an empty base URL.
        if (StringUtils.isBlank(detail.getContent()))
            webviewFrameLayout.setVisibility(View.GONE);
        else {
            webviewFrameLayout.setVisibility(View.VISIBLE);
            webviewFrameLayout.removeAllViews();
            WebView webview = new WebView(mContext);
            webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            webview.loadDataWithBaseURL("", detail.getContent(), "text/html", "utf-8", null);
            webviewFrameLayout.addView(webview);
        }
        // 编辑
        if(!StringUtils.isEmpty(editorInfo.toString())) {
            videoplayer_editor.setText(editorInfo.toString());
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }

        // Kept for showFragment, which uses it to decide whether to show a count after a new
        // comment.
        discussClosed = detail.getDiscussClosed();
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(themeColor);
        // The comment counter takes the theme colour and is hidden for a count of 0 or less.
        if (detail.getCountDiscuss() <= 0) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(detail.getCountDiscuss() + "");
        }
        // Related items get the list, the heading and the divider. With none, the heading, divider
        // and no-data text are all hidden.
        if (detail.getRelated().size() > 0) {
            setupRelatedList(detail.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
        }
        setLoading(false);

    }

    /**
     * Shows the promotion at index, which must be a valid position in advList.
     */
    public final void showAdItem(int index) {
        AdvBean adv = advList.get(index);
        tv_news_item_title.setText(adv.title);
        if (mContext != null) {
            // Requests a 720x240 fill-resized image from the image service. Non-GIF sources also
            // ask for webp, while GIFs keep their format. The decoded result is cached on disk.
            Glide.with(mContext).load(adv.imgUrl
                    + ((adv.imgUrl != null)
                    && (adv.imgUrl.endsWith(".gif") || adv.imgUrl.endsWith(".GIF"))
                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp")
            ).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_ad).into(img_news_item_image);

        }
        if (themeData.themeGray == 1) {
            ImageGrayUtils.setGray(img_news_item_image);
        }
    }

    @Bind(R.id.video_top_bg)
    public ImageView video_top_bg;


    public int screenWidth;
    public int screenHeight;

    /**
     * The height includes the navigation bar, so the landscape ratio in applyFullScreen covers the
     * whole display; for example, a usable size of 1080x2200 with a 140 px bar gives 1080x2340.
     */
    public final void initScreenSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        defaultDisplay.getSize(outPoint);
        screenWidth = outPoint.x;
        screenHeight = outPoint.y + DeviceUtils.getNavigationBarHeight(mContext);
    }


    @Bind(R.id.controller_stop_play2)
    public ImageButton controller_stop_play2;
    @Bind(R.id.v_comment_content)
    public View vCommentContent;
    @Bind(R.id.player_layout)
    public RelativeLayout player_layout;
    @Bind(R.id.ratio_framelayout)
    public RatioFrameLayout ratio_framelayout;


    public AliyunVodPlayerView aliyunVodPlayerView;
    @Bind(R.id.video_top_layout)
    public RelativeLayout video_top_layout;
    /**
     * Creates the player view inside player_layout and sets it up: no looping, screen kept on, a
     * play cache under the app's disk cache directory, aspect-fit scaling and auto-play once a
     * source is set. The listeners keep the cover, the replay button and the thin bottom progress
     * bar in step with playback.
     */
    public final void initPlayer() {

        aliyunVodPlayerView = new AliyunVodPlayerView(mContext, this, themeColor, themeData.themeGray == 1);
        player_layout.addView(aliyunVodPlayerView);

        if (aliyunVodPlayerView == null) {
            return;
        }
        aliyunVodPlayerView.setCirclePlay(false);
        aliyunVodPlayerView.setKeepScreenOn(true);

        String filePath = StorageUtils.getDiskCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";

        //根据参数构造缓存对象
        aliyunVodPlayerView.setPlayingCache(true, filePath, 3600, 300);
        aliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//默认为SCALE_ASPECT_FIT
        aliyunVodPlayerView.setAutoPlay(true);//设置自动播放
        if(aliyunVodPlayerView != null &&  aliyunVodPlayerView.getmControlView() != null){
            aliyunVodPlayerView.getmControlView().setTitleBarCanShow(true);
        }
        aliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.info("video", "===onPrepared==");
                if (aliyunVodPlayerView.getPlayerView() != null && aliyunVodPlayerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    aliyunVodPlayerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                // Seeks on every prepare, including after a replay, because hasCurrentPosFlag is
                // never cleared after bindCommitBundle.
                if (hasCurrentPosFlag) {
                    aliyunVodPlayerView.seekTo(Integer.valueOf(currentPos));
                }

            }
        });
        // On the first frame, hides the cover and sets the bottom bar's maximum to the media
        // duration, so onCurrentPosition works in the same units. The callback does nothing if the
        // activity is already destroyed on API 17 and later, where isDestroyed exists.
        aliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                /**
                 * 适配android 4.2 以上系统，对于activity的判断需要增加状态
                 */

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        return;
                    }
                }

                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
                int duration = aliyunVodPlayerView.getCurrentMediaInfo().getDuration();
                bottom_progress_bar.setMax(duration);

            }
        });

        // At the end of playback, stops the player and shows the cover with the replay button,
        // which onViewClicked handles.
        aliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                aliyunVodPlayerView.stop();

                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.VISIBLE);
                    controller_stop_play2.setVisibility(View.VISIBLE);
                }
            }
        });
        aliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.info("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });
        // Brightness gestures use the 0 to 255 scale; setWindowBrightness turns 128 into about
        // 0.50 for the window.
        aliyunVodPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                setWindowBrightness(brightness);
                if (aliyunVodPlayerView !=null)
                    aliyunVodPlayerView.setScreenBrightness(brightness);
            }
        });
        // Volume arrives as a percentage and is passed on as a fraction, so 50 becomes 0.5.
        aliyunVodPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float percentage) {
                aliyunVodPlayerView.setCurrentVolume(percentage / 100);
            }
        });
        aliyunVodPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowNetAlertListener() {
            @Override
            public void onShowNetAlert() {
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
            }
        });
        // Positions beyond the duration are ignored, so the bar does not go past the maximum set
        // at the first frame.
        aliyunVodPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onCurrentPosition(long currentTime) {
                int currentPos = (int) currentTime;
                int duration = aliyunVodPlayerView.getCurrentMediaInfo().getDuration();
                if (currentPos > duration) {
                    return;
                }
                bottom_progress_bar.setProgress(currentPos);
            }
        });
        if(aliyunVodPlayerView != null && aliyunVodPlayerView.getmControlView() != null) {
            // Mirrors the player controls on the thin bar: hidden controls hide it and shown
            // controls show it, unless the cover is visible.
            aliyunVodPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean isHide) {
                    // isHide==true进度条消失;
                    if (video_top_layout.getVisibility() == View.VISIBLE)
                        return;
                    if (isHide) {
                        bottom_progress_bar.setVisibility(View.GONE);
                    } else {
                        bottom_progress_bar.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
        // Back in the player's title bar drops from full screen to small. In small mode it posts
        // event 6190 with the bar progress as text and then leaves the same way as the back key.
        aliyunVodPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                if (aliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                    aliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (aliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                    EventBus.getDefault().post(new AppEvents(6190, "" + bottom_progress_bar.getProgress()));
                    if (fromGeTui){   //  从个推进入时通过 fromGetuiFinish 返回
                        fromGetuiFinish();
                    }
                    else {
                        finish();
                    }

                }

            }
        });


    }

    /**
     * Hides the player surface and controls until onPrepared shows them again, then points the
     * player at the URL with a 5000 ms network timeout and one retry. The source is set only when
     * the player returns a config; with no config, nothing is loaded.
     */
    public void setPlaySource(String liveVideoUrl,final String title) {

        if (aliyunVodPlayerView != null && aliyunVodPlayerView.getPlayerView()!=null&&aliyunVodPlayerView.getmControlView()!=null ){
         aliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
         aliyunVodPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
     }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(liveVideoUrl);
        if (aliyunVodPlayerView != null) {

            PlayerConfig playerConfig = aliyunVodPlayerView.getPlayerConfig();
            if(playerConfig!=null){
                playerConfig.mNetworkTimeout = 5000;
                playerConfig.mNetworkRetryCount = 1;
                aliyunVodPlayerView.setPlayerConfig(playerConfig);
                urlSource.setTitle(title);
                aliyunVodPlayerView.setSource(urlSource, false);
            }

        }
    }

    /**
     * Changes this window's brightness only; 255 maps to 1.0 and 0 maps to 0.0.
     */
    public final void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    @Bind(R.id.bottom_progress_bar)
    public SeekBar bottom_progress_bar;



    @Bind(R.id.img_news_item_image)
    public ImageView img_news_item_image;
    @Bind(R.id.tv_news_item_title)
    public TypefaceTextViewInCircle tv_news_item_title;

    @Bind(R.id.iv_no_data)
    public ImageView iv_no_data;
    @Bind(R.id.tv_no_data)
    public TypefaceTextView tv_no_data;
    /// 视频详情数据
    public String columnFullName;//视频详情 columnFullName 用于统计
    public List<AdvBean> advList;//所有推广数据
    public StringBuilder editorInfo;//编辑信息，记者，作者，编辑，责任编辑

    /**
     * commentListFragment may still be null here; the EventBus post reaches other subscribers
     * either way.
     */
    public final void publishDetailEvent(String columnFullName, String keywords, String intro, List<VideoDetailResponse.RelatedEntity> related, List<AdvBean> advList, String clickCount, String abstractText) {
        if(commentListFragment != null){
            commentListFragment.setVideoDetails(new AppEvents.ShareDataEvent(columnFullName, keywords, intro, related, advList, clickCount, abstractText));
        }
        EventBus.getDefault().post(new AppEvents.ShareDataEvent(columnFullName, keywords, intro, related, advList, clickCount, abstractText));
    }

    public VideoDetailResponse detailResponse;

    @Override
    public void getVideoDetailsData(VideoDetailResponse detail) {
        // A missing detail, or a fileID of 0, shows the error layout; only the fileID 0 case shows
        // the deleted-item text. The analysis call at the end runs for both outcomes, and on the
        // error path columnFullName has not been set.
        if(detail == null || detail.getFileID() == 0){
            if(detail != null && detail.getFileID() == 0){
                view_error_tv.setText("该稿件已被删除");
            }
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);

        }else{
            // Order matters: detailResponse, titleName and editorInfo must be set before
            // initCommentFragment, which puts them in the fragment's arguments, and advList must
            // be set before bindVideoDetail passes it on.
            detailResponse = detail;
            advList = detail.adv;
            columnFullName = detailResponse.getColumnName();//视频详情columnName 用于统计
            titleName = detailResponse.getTitle();
            String reporter = detailResponse.getReporter();
            String author = detailResponse.getAuthor();
            String editor = detailResponse.getEditor();
            String liability = detailResponse.getLiability();
            // Each non-empty name is added with a leading space and its bracketed label, in the
            // order reporter, author, editor, liability. With no names the builder stays empty and
            // the editor line is hidden.
            editorInfo = new StringBuilder("");
            if (!StringUtils.isEmpty(reporter)) {
                editorInfo.append(" 【记者】" + reporter);
            }

            if (!StringUtils.isEmpty(author)) {
                editorInfo.append(" 【作者】" + author);
            }

            if (!StringUtils.isEmpty(editor)) {
                editorInfo.append(" 【编辑】" + editor);
            }

            if (!StringUtils.isEmpty(liability)) {
                editorInfo.append(" 【责任编辑】" + liability);
            }

            initCommentFragment();

            layoutError.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);

            bindVideoDetail(detailResponse);

            // With no promotions the block is hidden. One promotion is shown without rotation, and
            // two or more start the rotating timer.
            if (advList == null || advList.size() == 0) {
                news_list_ad_par_lay.setVisibility(View.GONE);
                splite_line_big1.setVisibility(View.GONE);
            } else {
                if (advList.size() == 1) {
                    showAdItem(0);
                    news_list_ad_par_lay.setVisibility(View.VISIBLE);
                    splite_line_big1.setVisibility(View.VISIBLE);
                } else {
                    startAdRotation();
                    news_list_ad_par_lay.setVisibility(View.VISIBLE);
                    splite_line_big1.setVisibility(View.VISIBLE);
                }
            }
        }
        commitDataShowAnalysis(columnFullName, newsId+"");

    }

    /**
     * Reuses a fragment already attached to the container and builds a new one only when none is
     * found. commitAllowingStateLoss does not throw if the activity state is already saved, but
     * the addition can then be lost. The commit presenter is created only along with a new
     * fragment.
     */
    public final void initCommentFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        commentListFragment = (CommentListFragment) fragmentManager.findFragmentById(R.id.comment_fragment_container);

        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", titleName);
            bundle.putString("editor", StringUtils.isEmpty(editorInfo.toString()) ? "" : editorInfo.toString());
            bundle.putInt("sourceType", sourceType);
            bundle.putString("abstractX", detailResponse.getContent());
            bundle.putString("articleType", articleType);
            bundle.putBoolean("isVideoDeatils", true);
            bundle.putString("countClick", StringUtils.isBlank(clickCount)?"0":clickCount);
            bundle.putString("publishTime", StringUtils.isBlank(publishTime)?"0":publishTime);
            bundle.putString("countPraise", StringUtils.isBlank(praiseCount)?"0":praiseCount);
            commentListFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.comment_fragment_container, commentListFragment);
            fragmentTransaction.commitAllowingStateLoss();
            commitCommentPresenterIml = new CommentCommitPresenter(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        refreshPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;

        refreshPlayback();
    }

    /**
     * Passes the activity's pause state on to the player, so playback pauses with the activity and
     * resumes when it returns.
     */
    public final void refreshPlayback() {
        if (aliyunVodPlayerView != null) {
            if (paused) {
                aliyunVodPlayerView.onPause();
            } else {
                aliyunVodPlayerView.onResume();
            }
        }
    }

    /**
     * Runs the base inflation first so the bound views exist. It then sizes vCommentContent to the
     * system status bar height when that dimension is found, and paints it black.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtils.initStatusBar(this);
        // 按状态栏高度设置 vCommentContent
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            ViewUtils.setViewHeight(vCommentContent, getResources().getDimensionPixelSize(statusBarHeightId));
        }
        vCommentContent.setBackgroundColor(Color.parseColor("#000000"));
    }

    /**
     * 处理新闻内部逻辑
     */
    @Override
    public void initData() {

        // Needs newsId from bindCommitBundle. Restores like and collect state from the local
        // stores, submits the user behaviour for ids above 0 and ignores any exception from it,
        // and applies the showReadCount choice. It then starts both presenters: the detail request
        // and the first comment page.
        praised = PriseDao.getInstance().isPrised(newsId+"");//已点赞？
        showPriseBtn(praised);
        showCollectBtn(CollectDao.getInstance().isCollected(newsId+""));//显示、隐藏收藏按钮
        if(newsId > 0) {
            try{
                commitJifenUserBehavior(newsId);//提交用户行为
            }catch(Exception e){}

        }
        if (showReadCount) {
            videoplayer_eye.setVisibility(View.GONE);
            see_count.setVisibility(View.GONE);
        } else {
            videoplayer_eye.setVisibility(View.VISIBLE);
            see_count.setVisibility(View.VISIBLE);
        }

        videoDetailPresenter = new VideoDetailPresenter(this);
        //评论列表
        commentDataPresenter = new CommentPresenter(this);
        commentDataPresenter.start();
        String requestPath = videoDetailPresenter.getVideoDetailUrl(newsId, columnId);
        videoDetailPresenter.loadVideoDetail(requestPath);

        loadCommentData();

    }


    /**
     * 获取通过intent传递的参数
     *
     * @param commitBundle 参数bundle
     */
    @Override
    public void bindCommitBundle(Bundle commitBundle) {
        // Reads the launch extras. article_type must be a numeric string because it is parsed to
        // an int and written back into the bundle, along with other keys, before the bundle is
        // kept as commitBundle. isShowReadCount is compared with "true" ignoring case.
        articleType = commitBundle.getString("article_type");
        newsId = commitBundle.getInt("news_id");
        columnId = commitBundle.getInt("column_id");
        titleName = commitBundle.getString("news_title");
        liveVideoUrl = commitBundle.getString("liveVidoUrl");
        picUrl = commitBundle.getString("pic1");
        commitBundle.putBoolean("isVideoDeatils", true);
        commitBundle.putInt("articleType", Integer.parseInt(articleType));
        commitBundle.putString("topic", titleName);
        commitBundle.putInt("newsid", newsId);
        clickCount = commitBundle.getString("countClick");
        publishTime = commitBundle.getString("publishTime");
        praiseCount = commitBundle.getString("countPraise");

        currentPos = commitBundle.getString("currentPos");
        String isShowReadCountStr = commitBundle.getString("isShowReadCount","false");
        if (!StringUtils.isEmpty(currentPos)) {
            hasCurrentPosFlag = true;
        } else {
            hasCurrentPosFlag = false;
        }
        if(isShowReadCountStr.equalsIgnoreCase("true")){
            showReadCount = true;
        }else{
            showReadCount = false;
        }
        this.commitBundle = commitBundle;
        fromGeTui = commitBundle.getBoolean("isFromGeTui",false);
    }

    public void readSavedState(Bundle bundle) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_details;
    }

    public String clickCount,publishTime,praiseCount,titleName,abstractText;

    /**
     * Shares nothing while the title or the built URL is empty. It uses the picture from the
     * launch extras, not the trimmed cover URL from the detail.
     */
    public void shareShow() {
        String url = shareHelper.buildNewsUrl(newsId,mContext);
        Logger.info("NewsDetailShareShow", titleName + url);
        if (titleName == null || titleName.equals("") || url == null || url.equals("")) {
            return;
        } else {
            shareHelper.setShareInfo(columnFullName, newsId+"","0","3");
            shareHelper.shareWebPage(StringUtils.isEmpty(detailResponse.getAbstractX())?abstractText:detailResponse.getAbstractX(), titleName, "", picUrl, url, mWebView);
        }
    }

    /**
     * show true means the item is saved: the cancel button appears, and on each call it is
     * recoloured with themeColor from the collect icon.
     */
    public void showCollectBtn(boolean show) {
        imgBtnDetailCollect.setVisibility(show ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(show ? View.VISIBLE : View.GONE);
        Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.btn_collect_nor_new));
        Bitmap activeBitmap = BitmapUtils.tintBitmap(bitmap, themeColor);
        Drawable activeDrawable = new BitmapDrawable(activeBitmap);
        imgBtnDetailCollectCancle.setBackgroundDrawable(activeDrawable);
    }
    /**
     * show true means liked: the cancel icon appears tinted with themeColor. false only brings
     * back the plain icon.
     */
    public void showPriseBtn(boolean show) {
        img_great_nor.setVisibility(show ? View.GONE : View.VISIBLE);
        img_cancel_great.setVisibility(show ? View.VISIBLE : View.GONE);
        if(show) {
            Drawable cancelDrawable = BitmapUtils.tintDrawableWithColor(
                    mContext.getResources().getDrawable(R.drawable.great_cancel_button),
                    themeColor);
            img_cancel_great.setImageDrawable(cancelDrawable);
        }
    }
    /**
     * With comments, the fragment container replaces the scroll view and the promotion timer is
     * cancelled. Without comments, the scroll view returns with the no-comment image and text.
     * hasComments is kept in step either way.
     */
    public final void setCommentMode(boolean hasComment) {
        if (hasComment) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);

            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            hasComments = true;
            if(adTimer != null){
                adTimer.cancel();
                adTimer = null;
            }

        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));

            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            hasComments = false;

        }
    }
    /**
     * themeGray 1 uses the grey colour, and 0 with a themeColor string parses that string.
     * themeGray 0 without a colour is rewritten to 2 on the shared ThemeData, which selects the
     * default theme colour. The screen size is measured before the player is built, and the
     * EventBus registration here is undone in onDestroy.
     */
    @Override
    public void initViews() {
        if(themeData.themeGray == 0&&StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray=2;
        }
        if(themeData.themeGray == 1)
            themeColor = getResources().getColor(R.color.one_key_grey);
        else if(themeData.themeGray == 0)
            themeColor = Color.parseColor(themeData.themeColor);
        else
            themeColor = getResources().getColor(R.color.theme_color);

        //动态设置视频播放,如果有虚拟按键,修改屏幕高度。
         initScreenSize();
         initPlayer();

         EventBus.getDefault().register(this);
         shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
         // columnFullName is still null here if the detail has not loaded; shareShow sets the
         // share info again before sharing.
         shareHelper.setShareInfo(columnFullName, newsId+"", "0","3");

    }

    /**
     * Back in landscape rotates to portrait and consumes the key. In portrait it exits, posting
     * the bar progress first unless the screen was opened fromGeTui. Other keys go to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下返回键
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏时先切回竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }else{
                if(fromGeTui){
                    fromGetuiFinish();
                }else{
                    EventBus.getDefault().post(new AppEvents(6190, "" + bottom_progress_bar.getProgress()));
                    if (fromGeTui){
                        fromGetuiFinish();
                    }
                    else {
                        finish();
                    }

                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Hides the content and the bottom bar while loading; hideLoading brings them back.
     */
    @Override
    public void showLoading() {
        bottom_layout.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        setLoading(true);

    }

    /**
     * Shows the error layout and hides the content. In the grey theme the error image is
     * desaturated with a colour matrix whose saturation is 0.
     */
    @Override
    public void showError(String errorInfo) {

        layoutError.setVisibility(View.VISIBLE);

        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            errorIv.setColorFilter(grayFilter);
        }
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void hideLoading() {

        ratio_framelayout.setVisibility(View.VISIBLE);
        scrollview.setVisibility(View.VISIBLE);

        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);

    }

    /**
     * Posts to the UI thread so it can be called from any thread; the spinner takes the theme
     * colour on every call.
     */
    public void setLoading(final boolean flag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(themeColor);

                nfProgressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 加载评论数据
     */
    public final void loadCommentData() {
        // Requests the first comment page; the results come back through getNomalCommentsData.
        commentDataPresenter.loadNormalComments(getGeneralCommentDataUrl(newsId, sourceType, lastFileId, rowNumber));
    }


    /**
     * Tapping a related item reopens this activity for video items (articleType 2) when the
     * isUseNewOriginalVideDetails flag is on. Every other item opens the general news detail
     * screen.
     */
    public final void setupRelatedList(List<VideoDetailResponse.RelatedEntity> relatedList) {
        relatedAdapter = new RelatedAdapter(mContext, relatedList);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setListener(new RelatedAdapter.OnRelatedClickListener() {

            @Override
            public void onItemClick(int mposition, VideoDetailResponse.RelatedEntity related) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", related.getTitle());
                bundle.putInt("news_id", related.getRelId());
                bundle.putInt("column_id", related.getColumnID());

                if (related.getArticleType() == 2
                        && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {//跳转到新的原生视频详情页面
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(mContext, VideoDetailsActivity.class);
                }
                else
                    intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);


                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> dataList) {

    }




    /**
     * 监听屏幕方向变化改变播放器大小
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Maps a landscape orientation to full screen and anything else to the small player.
        super.onConfigurationChanged(newConfig);
        applyFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Landscape hides the bottom bar and the status spacer, sets the frame ratio to the screen's
     * height over width (for example 2340/1080 ≈ 2.17) and enters full screen. Portrait uses
     * 1.778, a 16:9 ratio, leaves full screen with a black status bar and puts the player back in
     * small mode. Nothing happens before the player exists.
     */
    public final void applyFullScreen(boolean isLandscape) {
        if (aliyunVodPlayerView != null) {
            bottom_layout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            if (isLandscape) {
                vCommentContent.setVisibility(View.GONE);

                float realScreenRatio = (float) screenHeight / (float) screenWidth;
                float realScreenHeight = ViewUtils.pxToDp(this, screenHeight);
                ratio_framelayout.setRatioCusCode(realScreenRatio);

                StatusBarUtils.enterFullScreen(getWindow().getDecorView());
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                float closeRatio = 1.778f;
                float closeHeight = ViewUtils.pxToDp(this, screenWidth);
                ratio_framelayout.setRatioCusCode(closeRatio);

                StatusBarUtils.exitFullScreen(getWindow().getDecorView());
                StatusBarUtils.setStatusBarColor(this, Color.BLACK);  //小屏时侯状态栏颜色还是黑色
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                aliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
            }
            aliyunVodPlayerView.updateScreenShow();
        }

    }


    /**
     * Reads the type and content from AppEvents' static fields, not from the posted event. For
     * type 2001 with the content compared here: if there are no comments yet, it switches to the
     * comment fragment and shows a count of 1 unless discussion is closed. If comments already
     * exist, it asks uiHandler to scroll to them one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(AppEvents event) {
        if (AppEvents.eventType == 2001 && AppEvents.eventContent.equals("刷新") && !hasComments) {
            setCommentMode(true);
            if (discussClosed != 1) {
                tv_detailed_comment_num.setText("1");
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            }
        } else if (AppEvents.eventType == 2001 && AppEvents.eventContent.equals("刷新")) {
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(3), 1000);
        }
    }
}
