/*
 * Shows the comments of one news item, with hot comments first, pull-to-refresh and paging at the
 * bottom. For video details it also adds a header holding title, counts, abstract, related items,
 * rotating ads, share buttons and a like button. loadData requests hot and normal comments
 * separately, and each callback sets its own loaded flag. Only when both flags are set does
 * mergeComments join the two lists and showComments rebuild the adapter, so either response may
 * arrive first. Paging appends further normal comments directly to the shown list, while
 * reloadComments resets paging and repeats both requests. Video fields come from arguments,
 * setVideoDetails or an EventBus event, and must be set before the first non-empty result builds
 * the header.
 */
package com.galvovex.changchunjiazhihui.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.CommentBaseFragment;
import com.galvovex.changchunjiazhihui.bean.AdvBean;
import com.galvovex.changchunjiazhihui.comment.adapter.CommentAdapter;
import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;
import comment.presenter.CommentCommitPresenter;
import comment.presenter.CommentPresenter;
import comment.view.CommentView;
import app.common.HtmlUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import app.news.api.LivingEvent;
import app.news.api.PriseDao;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.fragments.DetailLivingFragment;
import app.share.ShareHelper;
import app.util.AppEvents;
import app.util.StatisticsManager;
import com.galvovex.changchunjiazhihui.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.changchunjiazhihui.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.changchunjiazhihui.view.NonScrollListView;
import com.galvovex.changchunjiazhihui.widget.FooterView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object acts as the list's refresh and bottom listener, the presenter's view, the adapter's
 * item-click listener and the click handler for the header's share and like buttons.
 */
public class CommentListFragment extends CommentBaseFragment implements ListViewOfNews.OnRefreshListener,ListViewOfNews.OnGetBottomListener,CommentView, CommentAdapter.OnItemClickListener, View.OnClickListener {
    public ImageView adImageView;
    public CommentAdapter commentAdapter;
    public Account loadedAccount;
    /**
     * lastFileId is the paging cursor sent with each normal-comment request. It starts at "0",
     * goes back to "0" in reloadComments, and is replaced by the value given to setHasMoretData.
     */
    public String newsTitle, editor, abstractText,lastFileId="0";
    public boolean isLivingPage;
    public int newsId, sourceType;
    public CommentPresenter listPresenter =null;
    public List<AdvBean> advList;
    public TypefaceTextViewInCircle adTitleView;
    public FooterView footerView=null;
    @Bind(R.id.comment_list)       public  ListViewOfNews lvCommentList;
    @Bind(R.id.content_init_progressbar)       public MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_no_data)       public TypefaceTextView tvNoData;
    @Bind(R.id.iv_no_data)       public ImageView ivNoData;
    @Bind(R.id.tv_no_data_living)       public TypefaceTextView tv_no_data_living;
    @Bind(R.id.iv_no_data_living)       public ImageView iv_no_data_living;
    @Bind(R.id.listview_top)
    public TextView listview_top;
    @Bind(R.id.living_no_data_layout)
    public LinearLayout living_no_data_layout;
    public int loadingColor;
    /**
     * The application object is read as ThemeData. themeGray 1 selects the gray color, 0 parses
     * themeColor, and any other value falls back to the theme_color resource.
     */
    public ThemeData appTheme=(ThemeData) ReaderApplication.applicationContext;
    public boolean isVideoDetails;
    public String shareUrl, flagText, viewCount, publishTime,praiseCount;
    public ImageView cancelLikeIcon, likeIcon;
    public TypefaceTextView likeCountView;
    public RelatedAdapter relatedAdapter;
    public List<VideoDetailResponse.RelatedEntity> relatedEntities;
    public String detailId;
    public ShareHelper shareHelper;
    public String description;
    /**
     * Set once the video header has been added, so later results do not add it a second time.
     */
    public boolean headerAdded=false;
    public boolean liked=false;
    /**
     * Cleared while the list scrolls and set again when it comes to rest. ScrollListToLineY jumps
     * past the headers only while it is true.
     */
    public boolean scrollToHeaderOnLoad=true;
    /**
     * messageWhat tags the ad timer's messages. advIndex is the ad now on screen, or -1 before
     * rotation has shown one.
     */
    public int messageWhat=1, advIndex=-1;
    /**
     * The timer runs on its own thread and only sends messages. handler receives them on the
     * thread it was created on, where the ad views are changed.
     */
    public Timer advTimer=null;
    public Handler handler=null;

    /**
     * Opens the link detail screen for this news item with the image of the ad now shown. advIndex
     * stays -1 with a single ad, because showAdvItem(0) does not change it, and in that case index
     * 0 is used. With three rotating ads, advIndex 2 passes the third ad's image.
     */
    public final void openLinkDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", newsId);
        int adIndex=0;
        if(advList.size()==0 || advIndex==-1){
            adIndex=0;
        } else adIndex=advIndex;
        bundle.putString("leftImageUrl", advList.get(adIndex).imgUrl);
        bundle.putInt("discussClosed", 0);
        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * Builds the video header from fields set earlier by readArguments and setVideoDetails or the
     * event. The like icons, like count and ad views are kept in fields so that later like and
     * ad-rotation updates can reach them. showComments adds the result at most once.
     */
    public final View createHeaderView(){
        View header = LayoutInflater.from(context).inflate(R.layout.video_top_layout,null);
        TextView title = (TypefaceTextView) header.findViewById(R.id.videoplayer_title);
        TextView editor = (TypefaceTextView) header.findViewById(R.id.videoplayer_editor);
        TextView flag = (TypefaceTextView) header.findViewById(R.id.video_item_flag);
        TextView tvViewCount = (TypefaceTextView) header.findViewById(R.id.see_count);
        ImageView videoplayerEye = (ImageView) header.findViewById(R.id.videoplayer_eye);
        TextView video_create_time = (TypefaceTextView) header.findViewById(R.id.video_create_time);
        cancelLikeIcon = (ImageView) header.findViewById(R.id.img_cancel_great);
        likeIcon = (ImageView) header.findViewById(R.id.img_great_nor);
        likeCountView = (TypefaceTextView) header.findViewById(R.id.like_count);
        header.findViewById(R.id.splite_line);
        View adDivider = header.findViewById(R.id.splite_line_big1);
        FrameLayout webviewFrameLayout = (FrameLayout) header.findViewById(R.id.webviewFrameLayout);
        Button btnShareWechatmoments = (Button) header.findViewById(R.id.btn_share_wechatmoments);
        Button btnShareWechat = (Button) header.findViewById(R.id.btn_share_wechat);
        Button btnShareQq = (Button) header.findViewById(R.id.btn_share_qq);
        Button btnShareSina = (Button) header.findViewById(R.id.btn_share_sina);
        adTitleView = (TypefaceTextViewInCircle) header.findViewById(R.id.tv_news_item_title);
        adImageView = (ImageView) header.findViewById(R.id.img_news_item_image);
        LinearLayout newsListAdParLay = (LinearLayout) header.findViewById(R.id.news_list_ad_par_lay);
        FrameLayout relatedFrameLayout = (FrameLayout) header.findViewById(R.id.related_framelayout);
        TextView related_tv = (TypefaceTextView) header.findViewById(R.id.related_tv);
        NonScrollListView relatedListView = (NonScrollListView) header.findViewById(R.id.listview_related);
        View relatedDivider = header.findViewById(R.id.splite_line_big);
        title.setText(newsTitle);
        if (!StringUtils2.isEmpty(this.editor)) {
            editor.setText(this.editor);
            editor.setVisibility(View.VISIBLE);
        } else {
            editor.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(this.flagText)) {
            flag.setText(this.flagText);
            flag.setVisibility(View.VISIBLE);
        } else {
            flag.setVisibility(View.GONE);
        }

        // viewCount is parsed as an int. Zero hides the count and the eye icon, and values above
        // 999 show "999+": for example "1500" shows "999+" while "42" shows "42".
        if(Integer.valueOf(viewCount)==0) {
            tvViewCount.setVisibility(View.GONE);
            videoplayerEye.setVisibility(View.GONE);
        }
        else{
            tvViewCount.setText(Integer.valueOf(viewCount) > 999 ? "999+" : viewCount);
            tvViewCount.setVisibility(View.VISIBLE);
            videoplayerEye.setVisibility(View.VISIBLE);
        }
        video_create_time.setText(this.publishTime);
        likeCountView.setText(this.praiseCount);
        // Needs likeIcon and cancelLikeIcon, which are assigned a few lines above.
        refreshLikeState();

        // The plain-text abstract becomes the share text in onClick, while the web view below
        // renders the HTML itself.
        description= HtmlUtils.getPlainText(abstractText);
        if(StringUtils2.isBlank(abstractText)) webviewFrameLayout.setVisibility(View.GONE);
        else{
            webviewFrameLayout.setVisibility(View.VISIBLE);
            // Clears the frame before adding, so it holds a single web view.
            webviewFrameLayout.removeAllViews();
            WebView webView = new WebView(context);
            LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(llparams);
            // Renders the abstract as UTF-8 HTML with an empty base URL.
            webView.loadDataWithBaseURL("",abstractText, "text/html", "utf-8",null);
            webviewFrameLayout.addView(webView);
        }

        // The related section and its divider appear only when there is at least one related
        // entity.
        if(this.relatedEntities!=null&&this.relatedEntities.size()>0) {
            relatedFrameLayout.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
            relatedDivider.setVisibility(View.VISIBLE);
            setupRelatedList(relatedListView);
        }
        else{
            relatedFrameLayout.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
            relatedDivider.setVisibility(View.GONE);
        }

        // A single ad is shown fixed at index 0. Two or more start a rotation whose first tick
        // shows index 0 at once. With no ads, the ad area and its divider are hidden.
        if (this.advList != null && this.advList.size() != 0) {
            if(this.advList.size()==1) {
                showAdvItem(0);
                newsListAdParLay.setVisibility(View.VISIBLE);
                adDivider.setVisibility(View.VISIBLE);
            }
            else{
                startAdvRotation();
                newsListAdParLay.setVisibility(View.VISIBLE);
                adDivider.setVisibility(View.VISIBLE);
            }
        } else {
            newsListAdParLay.setVisibility(View.GONE);
            adDivider.setVisibility(View.GONE);
        }

        newsListAdParLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the tap when ClickUtils.isFastClick returns true, so a quick double tap
                // does not open the detail screen twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openLinkDetail();
            }
        });

        // The four share buttons and both like icons all go to this fragment's onClick, which
        // dispatches by view id.
        btnShareWechatmoments.setOnClickListener(this);
        btnShareWechat.setOnClickListener(this);
        btnShareQq.setOnClickListener(this);
        btnShareSina.setOnClickListener(this);

        cancelLikeIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        return header;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (advTimer != null) {
            advTimer.cancel();
            advTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(AppEvents appEvents){
        if(appEvents==null) return;
        if(AppEvents.scrollType.equals("滑动")){
            // setOnScrollListener replaces the listener from initViews. This one therefore repeats
            // its deferred-refresh check, and also keeps scrollToHeaderOnLoad in step with whether
            // the list is moving.
            lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    if (i == SCROLL_STATE_IDLE) {
                        scrollToHeaderOnLoad = true;
                        if (lvCommentList.getFirstVisiblePosition() == 0 && refreshPending) {
                            lvCommentList.startRefresh();
                            onRefresh();
                            refreshPending = false;
                        }
                    } else {
                        scrollToHeaderOnLoad = false;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                }
            });

            if (scrollToHeaderOnLoad) {
                // Posting defers setSelection until after pending layout. The target index equals
                // the number of header views, so it lands on the first row after every header.
                lvCommentList.post(new Runnable() {
                    @Override
                    public void run() {
                        lvCommentList.setSelection(lvCommentList.getHeaderViewsCount());
                    }
                });
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels in-flight list requests so their callbacks do not reach views that are gone.
        // listPresenter is created in loadData, so this expects loadData to have run.
        listPresenter.cancelRequests();
        listPresenter = null;
    }
    @Override
    public int getLayoutId() {
        return R.layout.comment_list;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);

        shareHelper= ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setShareInfo(this.detailId, ""+ this.newsId,"0","3");

        loadedAccount=loadAccount();
        if(loadedAccount!=null) {
            String uid = ""+loadedAccount.getUid();
        }


        // The footer is created here, but updateFooter attaches it only once the server reports
        // more data.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        //加载的颜色跟着模式变化
        if(appTheme.themeGray==1) loadingColor=getResources().getColor(R.color.one_key_grey);
        else if(appTheme.themeGray==0) loadingColor=Color.parseColor(appTheme.themeColor);
        else loadingColor=getResources().getColor(R.color.theme_color);
        // The refresh indicator and the footer share the color chosen above. showLoading repeats
        // the same choice on each load.
        lvCommentList.setLoadingColor(loadingColor);
        footerView.setGrayColor(loadingColor);

        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);

       // presenter, from the base class, handles posting comments. listPresenter handles loading the
       // list.
       presenter= new CommentCommitPresenter(this);


        // Finishes a refresh deferred by refreshFromTop. When scrolling stops with the first row
        // visible and refreshPending set, it refreshes once and clears the flag.
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lvCommentList.getFirstVisiblePosition() == 0
                        && refreshPending) {
                    lvCommentList.startRefresh();
                    onRefresh();
                    refreshPending = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // 顶部提示条跟随拖动移动；向上拖动松手后通知直播页重新加载
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Works from the change in y since the previous event. listview_top's translation
                // is applied only between minus its height and 0: with height 60 and translation
                // -50, a drag of -20 gives -70, which is skipped, so the bar stays at -50.
                // Returning false leaves the touch to the list for scrolling.
                float moveY = e.getY();
                float translationY = listview_top.getTranslationY();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = moveY;
                        lastY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dragDelta = moveY - lastY;
                        translationY += dragDelta;
                        if(translationY<=0&&translationY>=-(listview_top.getHeight()))  listview_top.setTranslationY(translationY);
                        lastY = moveY;
                        mDragDelta = dragDelta;
                        break;
                    case MotionEvent.ACTION_UP:
                        // mDragDelta holds the last move's change, so a negative value means the
                        // last drag was upward. The static hasSentReloadEvent lets the sticky
                        // LivingEvent be posted once, until onRefresh clears the flag.
                        if (mDragDelta < 0) {
                            if(!DetailLivingFragment.hasSentReloadEvent) {
                                DetailLivingFragment.hasSentReloadEvent = true;
                                LivingEvent event = new LivingEvent();
                                event.flag = 1;
                                // A sticky post is kept by EventBus, so subscribers that register
                                // later still receive it.
                                EventBus.getDefault().postSticky(event);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotCommentData) {
        if((hotCommentData!=null)&&hotCommentData.size()>0) {
            if(isRefresh||isFirstLoad) {
                hotCommentsBuffer.clear();
                hotComments.clear();
            }
            hotCommentsBuffer.addAll(hotCommentData);
        }
        else if (isRefresh) {
            hotCommentsBuffer.clear();
            hotComments.clear();
        }
        hotLoaded=true;

        if(normalLoaded&&hotLoaded){
            Logger2.debug(TAG, TAG+"AAA-getHotCommentsData-0-"+hotComments.size());
            // The merged list replaces hotComments, which is the list handed to the adapter.
            hotComments =mergeComments(hotCommentsBuffer, normalComments);
            Logger2.debug(TAG, TAG+"AAA-getHotCommentsData-1-"+hotComments.size());
           showComments(hotComments);
        }

    }

    /**
     * Builds the shown list: up to hotCommentCount hot comments, marked hot in the buffer itself,
     * followed by every normal comment. It clears both loaded flags and ends the first-load state
     * and any running refresh.
     */
    public final ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotCommentDataBuffer, ArrayList<NewsComment.ListEntity> normalCommentData) {
        Logger2.debug(TAG, TAG+"AAA-getCommentData-0-"+hotComments.size());
        normalLoaded=false;hotLoaded=false;

        if (isFirstLoad) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isFirstLoad = false;
        }
        if(isRefresh) {
            lvCommentList.finishRefreshing();
        }
        ArrayList<NewsComment.ListEntity> commentBind=new ArrayList<>();
        int hotCount=0;
        if ((hotCommentDataBuffer != null) && hotCommentDataBuffer.size() > 0) {
            // hotCommentCount is lowered to the number actually used. The default 3 with two hot
            // comments becomes 2, and no hot comments gives 0. Later merges take the minimum
            // against this lower value, so it is never raised again.
            hotCount=hotCommentCount<=hotCommentDataBuffer.size()?hotCommentCount:hotCommentDataBuffer.size();
            hotCommentCount=hotCount;
            for(int i=0;i<hotCount;i++){
                hotCommentDataBuffer.get(i).setIsHotComment(true);
                commentBind.add(hotCommentDataBuffer.get(i));
            }
        }
        else {
            hotCommentCount=0;
        }
        if ((normalCommentData != null) && normalCommentData.size() > 0) {
            commentBind.addAll(normalCommentData);
        }
        return commentBind;
    }

    /**
     * hotComments is the list the adapter shows, hotCommentsBuffer holds the raw hot result, and
     * normalComments holds every normal comment loaded so far, across pages.
     */
    public ArrayList<NewsComment.ListEntity> hotComments=new ArrayList<>();
    public ArrayList<NewsComment.ListEntity> hotCommentsBuffer=new ArrayList<>();
    public ArrayList<NewsComment.ListEntity> normalComments=new ArrayList<>();
    /**
     * hotLoaded and normalLoaded pair the two responses of one load. isRefresh and isFirstLoad
     * decide whether incoming data replaces old data, and isLoadingMore marks a bottom-page
     * request.
     */
    public boolean hotLoaded=false, normalLoaded=false,hasMore=false,isRefresh=false, isLoadingMore=false ,isFirstLoad=false;
    /**
     * Cap on leading hot comments. It is passed to the adapter with the merged list.
     */
    public int hotCommentCount=3;
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> commentData) {
        if((commentData!=null)&&commentData.size()>0) {
            // hotComments is cleared as well, because the coming merge rebuilds it.
            if(isRefresh||isFirstLoad) {normalComments.clear();hotComments.clear();}
            normalComments.addAll(commentData);
            if (isLoadingMore) {
                Logger2.debug(TAG, TAG + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                hotComments.addAll(commentData);
                lvCommentList.finishRefreshing();
                if (commentAdapter != null) commentAdapter.notifyDataSetChanged();
                return;
            }
        }
        else{
            if(isRefresh) {
                normalComments.clear();
                hotComments.clear();
            }
            lvCommentList.finishRefreshing();
        }
        // Stays false when a page request returned nothing. isLoadingMore is then still set, so no
        // merge happens.
        normalLoaded=!isLoadingMore;
        if(normalLoaded&&hotLoaded){
            Logger2.debug(TAG, TAG+"AAA-getNomalCommentsData-0-"+hotComments.size());
            hotComments =mergeComments(hotCommentsBuffer, normalComments);
            Logger2.debug(TAG, TAG+"AAA-getNomalCommentsData-1-"+hotComments.size());
            showComments(hotComments);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(AppEvents.ShareDataEvent appEvents){
        if(appEvents==null) return;
        this.detailId = appEvents.detailId;
        this.flagText = appEvents.flagText;
        this.shareUrl = appEvents.shareUrl;
        this.relatedEntities = appEvents.relatedEntities;
        this.advList = appEvents.advList;
        this.viewCount = appEvents.viewCount;
        this.abstractText = appEvents.abstractText;
    }
    /**
     * Sets the same fields as the event handler, but without the null check, so appEvents must be
     * non-null.
     */
    public void setVideoDetails(AppEvents.ShareDataEvent appEvents){
        this.detailId = appEvents.detailId;
        this.flagText = appEvents.flagText;
        this.shareUrl = appEvents.shareUrl;
        this.relatedEntities = appEvents.relatedEntities;
        this.advList = appEvents.advList;
        this.viewCount = appEvents.viewCount;
        this.abstractText = appEvents.abstractText;
    }

    @Override
    public void readArguments(Bundle bundle) {

        newsId = bundle.getInt("newsid");
        newsTitle =  bundle.getString("topic");
        editor = bundle.getString("editor");
        abstractText = bundle.getString("abstractX");
        boolean canReply = bundle.getBoolean("canReply",true);
        sourceType = bundle.getInt("sourceType");
        Boolean isLive = bundle.getBoolean("isInput",false);
        String livingaid = "0";
        if (bundle.containsKey("livingaid")) {
            livingaid = bundle.getString("livingaid");
        }
        if (bundle.containsKey("isLivingPage")) {
            isLivingPage = bundle.getBoolean("isLivingPage");
        }
        isVideoDetails=bundle.getBoolean("isVideoDeatils");
        if(isVideoDetails){
            viewCount = bundle.getString("countClick");
            publishTime = bundle.getString("publishTime");
            praiseCount = bundle.getString("countPraise");
        }
    }

    /**
     * Checks the footer count, so repeated calls with more pages do not stack the footer. It is
     * removed once no pages remain.
     */
    public final void updateFooter(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    @Override
    public void loadData() {
        listPresenter=new CommentPresenter(this);
        listPresenter.detach();
        isFirstLoad=true;

        lvCommentList.setVisibility(View.GONE);
        requestHotComments();
        rowOffset=0;
        requestNormalComments();
    }
    public int rowOffset=0;

    public final void requestHotComments() {
        // The hot request depends only on newsId and sourceType; it has no paging.
        listPresenter.loadHotComments(buildHotCommentsUrl(newsId, sourceType));
    }
    public final void requestNormalComments() {
        // The normal request pages by the server cursor lastFileId and by rowOffset.
        listPresenter.loadNormalComments(buildCommentsUrl(newsId, sourceType, lastFileId,rowOffset));
    }
        @Override
    public void setHasMoretData(boolean hasMore,String lastFileId) {
        this.hasMore=hasMore;
        this.lastFileId=lastFileId;
        updateFooter(hasMore);
    }
    @Override
    public void onCommentFinished(boolean result) {
        reloadComments();
    }
    @Override
    public void onItemClicked(Object data) {
        Intent intent = new Intent();
        if (application.isLogins) {
            if(loadAccount()!=null &&loadAccount().getuType()>0&&StringUtils2.isEmpty(loadAccount().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
            }
            else {
                NewsComment.ListEntity comment= (NewsComment.ListEntity)data;
                // The reply label is the base_replay string followed by the author's formatted
                // name.
                String toUserName = getResources().getString(R.string.base_replay) + ScreenUtils.formatName(comment.getUserName());
                setCommentParams(comment.getCommentID(), newsId, newsTitle, toUserName);
                showCommentDialog(true);
                bottomSheetDialog.show();
            }
        } else {
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.please_login));
        }
    }
    /**
     * 显示评论列表
     */
    public final void showComments(ArrayList<NewsComment.ListEntity> commentList) {
        // Resets the load flags and builds a new adapter on every non-empty result. On video pages
        // the header is added first, only once. An empty result shows the living no-data layout on
        // living pages and the plain no-data views elsewhere.
        normalLoaded = false;
        hotLoaded = false;
        isRefresh = false;
        Logger2.debug(TAG, TAG+":mCommentData:"+commentList.size());
        if (commentList.size() > 0) {
            if(!headerAdded&&isVideoDetails) {
                lvCommentList.addHeaderView(createHeaderView());
                headerAdded = true;
                // hotCommentCount here is the value mergeComments just set, that is, the number of
                // leading hot rows in commentList.
                commentAdapter= new CommentAdapter(context, commentList,hotCommentCount,this,true);
            }
            else if(isVideoDetails){
                commentAdapter= new CommentAdapter(context, commentList,hotCommentCount,this,true);
            }
            else {
                commentAdapter= new CommentAdapter(context, commentList,hotCommentCount,this);
            }
            this.lvCommentList.setAdapter(commentAdapter);
            tvNoData.setVisibility(View.GONE);
            tv_no_data_living.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
        } else {
            if(isVideoDetails){
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            }
            else {
                tvNoData.setText(getResources().getString(R.string.no_comment_data));
                tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
            }
            if(isLivingPage) {
                tv_no_data_living.setVisibility(View.VISIBLE);
                iv_no_data_living.setVisibility(View.VISIBLE);
                living_no_data_layout.setVisibility(View.VISIBLE);
            }
            else {
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            living_no_data_layout.setVisibility(View.GONE);
            }
            if (appTheme.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 gives a grayscale filter, so the no-data image matches gray mode.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
                ivNoData.setColorFilter(grayColorFilter);
            }
        }
    }
    /**
     * 重新加载评论.
     */
    public void reloadComments() {
        // Marks a refresh and resets both paging values, so both responses replace the stored
        // comments. On video pages it also posts an AppEvents to other subscribers.
        isRefresh=true;
        isLoadingMore =false;
        lastFileId="0";
        rowOffset=0;
        requestHotComments();
        requestNormalComments();

        if(isVideoDetails) {
            EventBus.getDefault().post(new AppEvents(2001, "刷新"));
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
        //加载的颜色跟着模式变化
        if(appTheme.themeGray==1) loadingColor=getResources().getColor(R.color.one_key_grey);
        else if(appTheme.themeGray==0) loadingColor=Color.parseColor(appTheme.themeColor);
        else loadingColor=getResources().getColor(R.color.theme_color);
        //进度条也要改变颜色
        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(loadingColor));
        footerView.setGrayColor(loadingColor);

        if(isFirstLoad){
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errString) {

    }
    @Override
    public void onGetBottom() {
        isRefresh=false;
        isLoadingMore =true;
        if (hasMore) {
            rowOffset=normalComments.size();
            requestNormalComments();
        }
    }
    public float mDragDelta;
    @Override
    public void onRefresh() {
        // Clears the static flag, so the next upward drag can post the living reload event again.
        DetailLivingFragment.hasSentReloadEvent = false;
        reloadComments();
    }
    @Override
    public void onLazyPause() {

    }

    @Override
    public void onLazyResume() {

    }
    public boolean refreshPending=false;
    public float downY=0.0f;
    public float lastY=0.0f;

    /**
     * Scrolls to the top and refreshes at once if the first row is already visible. Otherwise
     * refreshPending stays set, and the scroll listener refreshes when scrolling stops at the top.
     */
    public void refreshFromTop() {

        lvCommentList.scrollToTop();
        refreshPending = true;
        if (lvCommentList.getFirstVisiblePosition() == 0) {
            lvCommentList.startRefresh();
            onRefresh();
            refreshPending = false;
        } else
            lvCommentList.scrollToTop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_share_wechatmoments:
                // All four share targets send the processed abstract as text, newsTitle as title, and
                // the news URL built from newsId.
                shareHelper.shareToPlatform(description, newsTitle,"",shareUrl,shareHelper.buildNewsUrl(newsId,context), ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            case R.id.btn_share_wechat:
                shareHelper.shareToPlatform(description, newsTitle,"",shareUrl,shareHelper.buildNewsUrl(newsId,context),ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_share_qq:
                shareHelper.shareToPlatform(description, newsTitle,"",shareUrl,shareHelper.buildNewsUrl(newsId,context),ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.btn_share_sina:
                shareHelper.shareToPlatform(description, newsTitle,"",shareUrl,shareHelper.buildNewsUrl(newsId,context),ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.img_cancel_great:
                // praise(false) only shows the already-praised toast, so a like is never undone
                // here.
                praise(false);
                break;
            case R.id.img_great_nor:
                // Skips the request when this item is already liked.
                if (!liked){
                    praise(true);
                }
                break;
            case R.id.like_count:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),"like_count");
                break;
        }
    }

    // 启动广告旋转
    public final void startAdvRotation() {
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                //更新UI
                if (message.what==messageWhat) {
                    advIndex = advIndex + 1;
                    if (advIndex > advList.size() - 1) advIndex = 0;
                    showAdvItem(advIndex);
                }
                return false;
            }
        });
        advTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Handler messages whose what differs from messageWhat are ignored by the callback
                // above.
                message.what = messageWhat;
                handler.sendMessage(message);
            }
        };
        advTimer.schedule(timerTask, 0, 3000);
    }

    public final void refreshLikeState(){
        // The stored praised state is keyed by newsId as a string.
        this.liked = PriseDao.getInstance().isPrised(""+newsId);
        updateLikeState(liked);
    }
    public void updateLikeState(boolean liked) {
        // Exactly one of the two like icons is visible at any time.
        likeIcon.setVisibility(liked ? View.GONE : View.VISIBLE);
        cancelLikeIcon.setVisibility(liked ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the title and loads the image of the ad at index. Both URL variants ask for a 720 by
     * 240 fill resize, and a webp conversion is added except for URLs ending in .gif or .GIF.
     * Without a context no image is loaded, but the gray filter is still applied in gray mode.
     */
    public final void showAdvItem(int index)   {
            AdvBean adv = advList.get(index);
            adTitleView.setText(adv.title);
            if (context != null) {
                // gif 不转换为 webp
                String imgUrl = adv.imgUrl;
                Glide.with(context)
                        .load(adv.imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || adv.imgUrl.endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_ad)
                        .into(adImageView);
            }
            if (appTheme.themeGray == 1) {
                ViewUtils.applyGrayFilter(adImageView);
            }
    }

    public String buildHotCommentsUrl(int rootId, int sourceType) {
        // The sid resource string is inserted directly after "?&" as its own query segment.
        return "https://h5.readerhost.example/api/getHotComments?&" + getResources().getString(R.string.sid) +"&rootID="+rootId+"&sourceType="+sourceType;
    }

    public String buildCommentsUrl(int rootId, int sourceType, String lastFileId, int rowNumber) {
        // rowNumber carries rowOffset, which is 0 on first load and refresh and the count of held
        // normal comments when paging.
        return "https://h5.readerhost.example/api/getComments?&" + getResources().getString(R.string.sid) + "&rootID=" + rootId
                + "&sourceType=" + sourceType + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber;
    }

    /**
     * Success and failure alike mark the item praised locally and show the success toast. On
     * success the count comes from countPraise in the response, and only then is the statistics
     * event sent. An empty or unparsable response, or a failure, shows praiseCount plus one: "12"
     * shows 13.
     */
    public void praise(boolean isPraise) {
        if (isPraise) {
            RequestManager.getInstance().postRequest(buildPraiseUrl(), buildPraiseParams("" + newsId), new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Logger2.debug("AAA", "prise-onSuccess:" + result);
                    liked = PriseDao.getInstance().addPrise("" + newsId);
                    updateLikeState(liked);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    if (result != null && !result.equals("")) {
                        try {
                            int countPraise = new JSONObject(result).getInt("countPraise");
                            likeCountView.setText("" + countPraise);
                            StatisticsManager.getInstance().submitPraiseEvent(detailId, "" + newsId);
                        } catch (JSONException e) {
                            likeCountView.setText("" + (Integer.parseInt(praiseCount) + 1));
                        }
                    } else {
                        likeCountView.setText("" + (Integer.parseInt(praiseCount) + 1));
                    }
                }

                @Override
                public void onFailure(String error) {
                    Logger2.debug(TAG, TAG + "-dealPrise-onFail:" + error);
                    liked = PriseDao.getInstance().addPrise("" + newsId);
                    updateLikeState(liked);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    likeCountView.setText("" + (Integer.parseInt(praiseCount) + 1));
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }

    /**
     * Builds the form fields of the like request from the post_sid resource and the item id, with
     * fixed type and eventType values.
     */
    public static HashMap buildPraiseParams(String id) {
        HashMap params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", id);
        params.put("type", "0");
        params.put("eventType", "2");
        return params;
    }

    public static String buildPraiseUrl() {
        return "https://h5.readerhost.example/api/event";
    }

    /**
     * A related item opens the video detail screen when its articleType is 2 and the
     * isUseNewOriginalVideDetails resource is true; any other item opens the news detail screen.
     * Every bundle carries the title, relation id and column id.
     */
    public final void setupRelatedList(NonScrollListView relatedListView) {
        relatedAdapter=new RelatedAdapter(context,relatedEntities);
        relatedListView.setAdapter(relatedAdapter);
        relatedAdapter.setListener(new RelatedAdapter.OnRelatedClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity entity) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putString("news_title",entity.getTitle());
                bundle.putInt("news_id",entity.getRelId());
                bundle.putInt("column_id", entity.getColumnID());
                if(entity.getArticleType()==2&&getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                }
                else{
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

}
