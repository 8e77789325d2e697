/*
 * Shows one question: a header with asker, answerer, answer text and a praise button above a
 * comment list, and a blurred top image. handleExtras reads the title and qid, which initData then
 * uses to ask QuaneRioDetailPresenter for the detail and CommentPresenter for hot and normal
 * comments. The detail callback builds the list adapter, fills the header, gets the top image from
 * cache or network (blurring it through an EventBus round trip to FastBlur) and wires the praise
 * button. The two comment callbacks each raise a loaded flag, and the second to arrive merges both
 * lists into commentList. Pull-to-refresh restarts both requests, and reaching the bottom asks
 * only for more normal comments.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.adapter.DetailQuaneRioPlusQuestionCommentListAdapter;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioQuestionDetailBean;
import com.galvovex.changchunjiazhihui.base.QuaneRioBaseActivity;
import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.FooterView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

import app.quanerio.QuaneRioDetailPresenter;
import app.quanerio.view.QuaneRioDetailView;
import comment.presenter.CommentCommitPresenter;
import comment.presenter.CommentPresenter;
import comment.view.CommentView;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.db.CommentDao;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.util.FastBlurUtils;
import lib.reader.app.util.events.BlurredImage;
import lib.reader.app.util.events.ClearCommentEvent;
import lib.reader.app.util.events.PraiseEvent;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问问+ 问题详情页
 */
public class QuaneRioPlusQuestionDetailActivity extends QuaneRioBaseActivity implements DetailQuaneRioPlusQuestionCommentListAdapter.OnItemClickListener, CommentView, QuaneRioDetailView {

    @Bind(R.id.edt_quanerio_plus_input_ask)
    TypefaceTextViewInCircle edtQuanerioPlusInputAsk;
    @Bind(R.id.img_quanerio_plus_detail_top_img)
    ImageView imgQuanerioPlusDetailTopImg;
    @Bind(R.id.tv_quanerio_plus_title)
    TextView tvQuanerioPlusTitle;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.lldetail_back)
    LinearLayout lldetailBack;
    @Bind(R.id.edt_quanerio_plus_input_comment)
    TextView edtQuanerioPlusInputComment;
    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.av_loading_indicator_view)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.lv_quanerio_question_comment)
    ListViewOfNews lvQuanerioQuestionComment;
    /**
     * Inflated without a parent in initViews and added to the comment list as its header, so it
     * scrolls with the comments.
     */
    private View headerView;
    private CircleImageView askFaceImage;
    private TextView askNameText;
    private TextView askDateText;
    private TypefaceTextViewInCircle askContentText;
    private CircleImageView answerFaceImage;
    private TextView answerNameText;
    private TextView answerDateText;
    private LinearLayout praiseLayout;
    private TypefaceTextViewInCircle praiseCountText;
    private TypefaceTextViewInCircle praiseAnimText;
    private ImageView praiseIcon;
    private ImageView praisedIcon;
    private TypefaceTextViewInCircle answerContentText;
    private LinearLayout answerLayout;
    private TextView noDataText;
    /***
     * 列表底部footview
     */
    private FooterView footerView;
    /**
     * Stays null until getQuaneRioPlusQuestionDetail runs, which is why refreshCommentList checks
     * it before use.
     */
    private DetailQuaneRioPlusQuestionCommentListAdapter commentAdapter;
    /**
     * Created in setupPraiseButton; a question stored in it marks that question as already praised
     * on later visits.
     */
    private CommentDao questionCache;
    @Bind(R.id.ll_quanerio_plus_detail_bottom)
    LinearLayout llQuanerioPlusDetailBottom;
    @Bind(R.id.content_botom)
    LinearLayout contentBotom;
    private String questionTitle;
    /**
     * 问题id
     */
    private String questionId;
    /**
     * Set from the detail callback; the praise flow raises and lowers its count and saves it to
     * questionCache.
     */
    private QuaneRioPlusQuestListResponse.ListEntity questionEntity;
    /**
     * This starts null, so the count comes from the bundle entity only when extras hold
     * "quanerio_question".
     */
    private QuaneRioPlusQuestListResponse.ListEntity questionFromBundle = null;
    private int answerId;
    private String topImageUrl;
    private QuaneRioDetailPresenter presenter;
    private CommentPresenter commentPresenter = null;
    /**
     * The list shown by the adapter. mergeComments returns a new list, so this reference is
     * replaced on each merge rather than emptied in place.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<>();//comment
    private ArrayList<NewsComment.ListEntity> hotCommentList = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalCommentList = new ArrayList<>();
    /**
     * hotLoaded and normalLoaded record which of the two comment requests has answered. The
     * callback that finds the other flag already set performs the merge, and mergeComments and
     * refreshCommentList reset both flags.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * hasMore and lastFileId come from setHasMoretData; loadData and onDestroy reset lastFileId to
     * "0" for a first page.
     */
    private boolean hasMore = false;
    private String lastFileId = "0";
    /**
     * True while a full reload runs: the callbacks then clear old data before adding, and
     * showLoading skips its indicator.
     */
    private boolean isRefreshing = false;
    /**
     * Set only by the bottom listener, so the next normal-comment response is appended to the
     * adapter instead of replacing the list.
     */
    private boolean isLoadingBottom = false;
    /**
     * True until the first merge, which makes the list visible. Until then, non-empty responses
     * also clear the old lists.
     */
    private boolean isFirstLoad = true;
    /**
     * Number of hot comments at the head of the merged list, handed to the adapter so it can tell
     * the two groups apart.
     */
    private int hotCommentCount = 3;
    /**
     * Sent as rowNumber. loadData resets it to 0, and a bottom load sets it to the current
     * normal-comment count, for example 10 after one page of 10.
     */
    private int commentOffset = 0;
    /**
     * This matches the sourceType 4 put into commitBundle in handleExtras.
     */
    private int sourceType = 4;
    private int topImageHeight = 0;//topImage的height
    private int topImageHeightPx = 0;
    /**
     * Chosen once in initViews from theme.themeGray and reused for names, the praise text, the
     * tinted praise icon and the list loading color.
     */
    private int themeTextColor;
    /**
     * The application object doubles as the theme holder; themeGray and themeColor are read from
     * it whenever a color or gray filter is applied.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private static final String TAG_LOG = "QuaneRioPlusQuestionDetailActivity";


    @Override
    public void initViews() {
        // Registered before the first image load so the BlurredImage posted from the detail
        // callback reaches FastBlur.
        EventBus.getDefault().register(this);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_quanerio_plus_detail_question_top, null);
        initFooterView();
        askFaceImage = (CircleImageView) ButterKnife.findById(headerView, R.id.img_quanerio_plus_ask_face);
        askNameText = (TextView) ButterKnife.findById(headerView, R.id.tv_quanerio_plus_ask_name);
        askDateText = (TextView) ButterKnife.findById(headerView, R.id.tv_quanerio_plus_ask_date);
        askContentText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_quanerio_plus_ask_content);
        answerFaceImage = (CircleImageView) ButterKnife.findById(headerView, R.id.img_quanerio_plus_answer_face);
        answerNameText = (TextView) ButterKnife.findById(headerView, R.id.tv_quanerio_plus_answer_name);
        answerDateText = (TextView) ButterKnife.findById(headerView, R.id.tv_quanerio_plus_answer_date);
        praiseLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_quanerio_plus_answer_great);
        praiseCountText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_quanerio_plus_answer_great_count);
        praiseAnimText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_quanerio_anwser_dianzan_1);
        praiseIcon = (ImageView) ButterKnife.findById(headerView, R.id.img_quanerio_anwser_great_image);
        praisedIcon = (ImageView) ButterKnife.findById(headerView, R.id.img_quanerio_anwser_cancel_image);
        answerContentText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_quanerio_plus_answer_content);
        ButterKnife.findById(headerView, R.id.view_quanerio_plus_line);
        answerLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_quanerio_plus_answer);
        noDataText = (TextView) ButterKnife.findById(headerView, R.id.tv_no_data);


        // themeGray 1 uses the gray color resource, 0 parses the theme.themeColor string (for
        // example "#D32F2F") with Color.parseColor, and any other value falls back to the
        // theme_color resource.
        if (theme.themeGray == 1) {
            themeTextColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeTextColor = Color.parseColor(theme.themeColor);
        } else {
            themeTextColor = getResources().getColor(R.color.theme_color);
        }
        lvQuanerioQuestionComment.setLoadingColor(themeTextColor);
        // Added here, before the adapter is set in getQuaneRioPlusQuestionDetail, so the header
        // sits above every comment row.
        lvQuanerioQuestionComment.addHeaderView(headerView);
        // This screen offers only the comment input, so the ask input and both share controls are
        // hidden.
        edtQuanerioPlusInputAsk.setVisibility(View.GONE);
        edtQuanerioPlusInputComment.setVisibility(View.VISIBLE);
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);
        askNameText.setTextColor(themeTextColor);
        answerNameText.setTextColor(themeTextColor);
        praiseAnimText.setTextColor(themeTextColor);
        // The praised-state icon is rebuilt from its drawable, keeping alpha, and tinted with the
        // theme color; the unpraised icon keeps its resource image.
        Bitmap praisedBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmapWithAlpha(mContext.getResources().getDrawable(R.drawable.great_cancel_button)), themeTextColor);
        BitmapDrawable praisedDrawable = new BitmapDrawable(praisedBitmap);
        praisedIcon.setImageDrawable(praisedDrawable);
        lvQuanerioQuestionComment.setLoadingColor(themeTextColor);
    }


    /***
     * Receive创建新的线程后台运行
     */

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final BlurredImage bitmapBlurredImage) {
        // ASYNC subscribers run on a background thread, so view changes are posted to the UI
        // thread. This first post shows the sharp bitmap while the blur is computed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A ColorMatrix with saturation 0 turns the image grayscale; it is applied
                // whenever the gray theme is on.
                if (theme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0f);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgQuanerioPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                imgQuanerioPlusDetailTopImg.setImageBitmap(bitmapBlurredImage.bitmap);
            }
        });
        // The blur runs on the EventBus background thread, between the two UI posts, so the main
        // thread is not blocked.
        final Bitmap bitmap = FastBlurUtils.doBlur(bitmapBlurredImage.bitmap, 10, true);
        // The cache key matches the lookup in getQuaneRioPlusQuestionDetail, so the next visit to
        // the same aid skips blurring.
        mCache.put("quanerio_top_img_bitmap_" + aid, bitmap);
        // Replaces the sharp preview with the blurred bitmap, applying the gray filter again under
        // the gray theme.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (theme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0f);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgQuanerioPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                imgQuanerioPlusDetailTopImg.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 为列表添加底部加载更多，或移除
     */
    public void addFootViewForListView(boolean show) {
        // Called with hasMore from setHasMoretData, with true from refreshCommentList once 10 or
        // more comments show, and with false when the list is empty. A true call also resets the
        // footer text.
        if (show) {//添加
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (lvQuanerioQuestionComment.getFooterViewsCount() != 1) {//等于1代表有footerview
                lvQuanerioQuestionComment.addFooterView(footerView);
            }
        } else {//移除
            lvQuanerioQuestionComment.removeFooterView(footerView);
        }
    }

    @Override
    public void getQuaneRioPlusQuestionDetail(QuaneRioPlusQuestListResponse.ListEntity listEntity, QuaneRioQuestionDetailBean quaneRioQuestionDetailBean) {
        // If either object is null the header stays empty and commentAdapter stays null, so later
        // comment updates are not shown.
        if (quaneRioQuestionDetailBean == null || listEntity == null) {
            return;
        }
        questionEntity = listEntity;
        topImageUrl = quaneRioQuestionDetailBean.getImgUrl();
        // aid forms the cache key for the blurred top image, used both below and in FastBlur.
        aid = quaneRioQuestionDetailBean.getQuanerioID() + "";
        answerId = quaneRioQuestionDetailBean.getAnswerID();
        // commentList is read when the adapter is built, so comments merged before the detail
        // arrived still appear.
        commentAdapter = new DetailQuaneRioPlusQuestionCommentListAdapter(mContext, commentList, hotCommentCount, listEntity.getQid(), answerId,
                this);
        lvQuanerioQuestionComment.setAdapter(commentAdapter);
        if (!StringUtils2.isEmpty(questionTitle)) {
            tvQuanerioPlusTitle.setText(questionTitle);
        }
        askNameText.setText(listEntity.getAskUserName());
        String askDate = listEntity.getCreateTime();
        String answerDate = listEntity.getAnswerTime();
        if (!StringUtils2.isEmpty(askDate)) {
            askDateText.setText(DateUtils.formatDate(askDate));
        }
        if (!StringUtils2.isEmpty(answerDate)) {
            answerDateText.setText(DateUtils.formatDate(answerDate));
        }
        if (!StringUtils2.isEmpty(listEntity.getContent())) {
            askContentText.setText(listEntity.getContent());
        }
        if (!StringUtils2.isEmpty(listEntity.getAnswerName())) {
            answerNameText.setText(listEntity.getAnswerName());
        }
        // The answer block is shown only when answer text exists. An unanswered question hides
        // both the layout and its text view.
        if (!StringUtils2.isEmpty(listEntity.getAnswerContent())) {

            answerLayout.setVisibility(View.VISIBLE);
            answerContentText.setVisibility(View.VISIBLE);
            answerContentText.setText(listEntity.getAnswerContent());
        } else {
            answerLayout.setVisibility(View.GONE);
            answerContentText.setVisibility(View.GONE);
        }
        // Avatars load only when the URL is non-empty and passes isValidUrl; otherwise the image
        // view keeps its layout default.
        if (!StringUtils2.isEmpty(listEntity.getAskFaceUrl()) && StringUtils2.isValidUrl(listEntity.getAskFaceUrl())) {
            Glide.with(mContext).load(listEntity.getAskFaceUrl()).into(askFaceImage);
            if (theme.themeGray == 1) {
                ViewUtils.setGrayFilter(askFaceImage);
            }
        }
        if (!StringUtils2.isEmpty(listEntity.getAnswerFaceUrl()) && StringUtils2.isValidUrl(listEntity.getAnswerFaceUrl())) {
            Glide.with(mContext).load(listEntity.getAnswerFaceUrl()).into(answerFaceImage);
            if (theme.themeGray == 1) {
                ViewUtils.setGrayFilter(answerFaceImage);
            }
        }
        // Provisional value; setupPraiseButton at the end of this method sets the count again from
        // the bundle, cache or entity.
        praiseCountText.setText(String.valueOf(listEntity.getPraiseCount()));
        // A cached blurred bitmap for this aid skips both the download and the blur.
        Bitmap topImageBitmap = mCache.getAsBitmap("quanerio_top_img_bitmap_" + aid);
        if (topImageBitmap != null) {
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0f);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                imgQuanerioPlusDetailTopImg.setColorFilter(grayColorFilter);
            }
            imgQuanerioPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), topImageBitmap));
        } else {
            if (!StringUtils2.isEmpty(topImageUrl) && StringUtils2.isValidUrl(topImageUrl)) {
                // Resize parameters are appended to the URL, so the server returns a smaller image
                // to blur.
                String newsItemImage = topImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";
                Logger2.info(TAG_LOG, TAG_LOG + ",topImageHeight:" + topImageHeight);
                Logger2.info(TAG_LOG, TAG_LOG + ",topImageHeightPx:" + topImageHeightPx);
                Logger2.info(TAG_LOG, TAG_LOG + ",TAG_LOG:" + newsItemImage);

                if (theme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0f);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgQuanerioPlusDetailTopImg.setColorFilter(grayColorFilter);
                }

                // The URL is split on dots and its last segment is compared case-insensitively.
                // For example "pic.GIF" yields "gif" and loads straight into the view unblurred;
                // any other extension goes through the blur path.
                String[] urlParts = topImageUrl.split("\\.");
                if (urlParts[urlParts.length - 1].toLowerCase().equals("gif")) {
                    Glide.with(mContext).load(newsItemImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgQuanerioPlusDetailTopImg);
                } else {
                    // Non-GIF results arrive as a Drawable, are turned into a Bitmap and posted as
                    // a BlurredImage, so FastBlur does the blurring and caching off the UI thread.
                    Glide.with(mContext).load(newsItemImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                            Bitmap loadedBitmap = BitmapUtils.drawableToBitmapOrNull(resource);
                            EventBus.getDefault().post(new BlurredImage(null, true, loadedBitmap));
                        }
                    });
                }
            }
        }
        // Runs last because it needs the questionEntity set at the top of this method.
        setupPraiseButton();

    }


    /***
     * 通用评论列表的URL
     */
    public String getGeneralCommentDataUrl(String newsid, int source, String fileId,
                                           int rows) {
        // rootID is the question id and sourceType is 4. fileId and rows come from lastFileId and
        // commentOffset, so the first page is requested with "0" and 0.
        return "https://h5.newsapp.example/api/getComments?&" + getResources().getString(R.string.sid) + "&rootID=" + newsid + "&sourceType=" + source + "&lastFileID=" + fileId + "&rowNumber=" + rows;
    }

    /**
     * 热门评论列表的URL
     */
    public String getHotCommentDataUrl(String newsid, int source) {
        // Takes no paging parameters, so each call asks for the whole hot set again.
        return "https://h5.newsapp.example/api/getHotComments?&" + getResources().getString(R.string.sid) + "&rootID=" + newsid + "&sourceType=" + source;
    }

    /**
     * 获取热门评论
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotCommentList) {
        // On refresh or first load, a non-empty response clears the old hot list and the merged
        // list before adding. An empty response clears them only during refresh, so an empty first
        // response leaves them as they are.
        this.hotLoaded = true;
        if (hotCommentList != null && hotCommentList.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                this.hotCommentList.clear();
                commentList.clear();
            }

            this.hotCommentList.addAll(hotCommentList);
        } else {
            if (isRefreshing) {
                this.hotCommentList.clear();
                commentList.clear();
            }
        }

        // If normal comments answered first, merge now; otherwise wait for getNomalCommentsData to
        // merge. Example: hot arrives first (hotLoaded true, normalLoaded false), nothing is
        // merged; the normal reply then finds both flags true and merges.
        if (normalLoaded == true) {
            Logger2.info(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + commentList.size());
            commentList = mergeComments(this.hotCommentList, normalCommentList);
            Logger2.info(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + commentList.size());
            refreshCommentList();
        }
    }

    /**
     * 获取普通评论数据
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> nomalCommentList) {
        // Mirrors getHotCommentsData for normal comments and also handles paging. A bottom load
        // clears hotLoaded before requesting only normal comments, so the merge below is skipped
        // and the new page is appended to commentList and the adapter directly.
        this.normalLoaded = true;
        if (nomalCommentList != null && nomalCommentList.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                this.normalCommentList.clear();
                commentList.clear();
            }

            this.normalCommentList.addAll(nomalCommentList);
            if (isLoadingBottom) {
                Logger2.info(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingBottom);
                isLoadingBottom = false;
                commentList.addAll(nomalCommentList);
                commentAdapter.addItems(nomalCommentList);
            }
        } else {
            if (isRefreshing) {
                this.normalCommentList.clear();
                commentList.clear();
            }
        }
        // The pull-to-refresh indicator is closed as soon as normal comments answer, even if hot
        // comments are still pending.
        if (isRefreshing) {
            lvQuanerioQuestionComment.finishRefreshing();
        }
        if (hotLoaded == true) {
            Logger2.info(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + commentList.size());
            commentList = mergeComments(hotCommentList, normalCommentList);
            Logger2.info(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + commentList.size());
            refreshCommentList();
        }

    }


    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        // Stores paging state from the presenter; the footer is shown when more comments exist and
        // removed otherwise.
        Logger2.info(TAG_LOG, TAG_LOG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + this.lastFileId);
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    @Override
    public void showLoading() {
        // During pull-to-refresh the list shows its own indicator, so this one is shown only for
        // other loads. It is hidden again in mergeComments.
        if (!isRefreshing) {
            if (theme.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarts from the first page and fires both requests. The list is redrawn only after both
     * have answered.
     */
    public void loadData() {
        isRefreshing = true;
        isLoadingBottom = false;
        lastFileId = "0";
        commentOffset = 0;
        requestHotComments();
        requestNormalComments();

    }

    private void requestHotComments() {
        // Needs commentPresenter, which initData creates before its own loadData call.
        commentPresenter.loadHotComments(getHotCommentDataUrl(questionId, sourceType));
        // 获取平台的热门评论


    }


    private void requestNormalComments() {
        commentPresenter.loadNormalComments(getGeneralCommentDataUrl(questionId, sourceType, lastFileId, commentOffset));

        // 获取平台的评论
    }

    @Override
    public void bindCommitBundle(Bundle commitBundle) {

    }

    @Override
    public void handleExtras(Bundle extras) {
        bindCommitBundle(extras);
        // commitBundle refers to the same Bundle as extras, so the puts below also change the
        // incoming extras.
        commitBundle = extras;
        questionTitle = extras.getString("quanerio_title");
        questionId = extras.getString("quanerio_question_qid");
        commitBundle.putInt("sourceType", 4);
        commitBundle.putInt("articleType", 101);
        // questionId must be a numeric string; Integer.valueOf throws NumberFormatException for
        // null or any other text.
        commitBundle.putInt("newsid", Integer.valueOf(questionId));
        commitBundle.putString("topic", questionTitle);
        if (extras.containsKey("quanerio_question")) {
            // When present, this entity's praise count takes priority over the cached and server
            // values in setupPraiseButton.
            questionFromBundle = (QuaneRioPlusQuestListResponse.ListEntity) extras.getSerializable("quanerio_question");
        }
    }

    private void refreshCommentList() {
        // Ends the load cycle: both flags and refresh mode are cleared, so the next response
        // starts a fresh merge.
        hotLoaded = false;
        normalLoaded = false;
        isRefreshing = false;
        if (commentList.size() > 0) {
            Logger2.info(TAG_LOG, TAG_LOG + ":mCommentData:" + commentList.size());

            noDataText.setVisibility(View.GONE);
            // With 10 or more items, for example 3 hot plus 7 normal, the load-more footer is
            // added; smaller lists leave the footer as setHasMoretData set it.
            if (commentList.size() >= 10) {
                addFootViewForListView(true);
            }

            if (commentAdapter != null) {
                commentAdapter.setItems(commentList, hotCommentCount);
            }
        } else {

            // An empty result clears the adapter, removes the footer and shows the no-data text
            // inside the header.
            if (commentAdapter != null) {
                commentAdapter.clearItems();
            }
            addFootViewForListView(false);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * 合并热门评论（取前hotCommentCount条）与普通评论
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> commentHotData, ArrayList<NewsComment.ListEntity> commentData) {

        // Besides merging, this method closes the loading state: it resets both flags, hides the
        // indicator, shows the list on first load and ends any refresh.
        Logger2.info(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + commentList.size());

        normalLoaded = false;
        hotLoaded = false;

        avLoadingIndicatorView.setVisibility(View.GONE);
        if (isFirstLoad) {
            lvQuanerioQuestionComment.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        }
        if (isRefreshing) {
            lvQuanerioQuestionComment.finishRefreshing();
        }

        // Example: 5 hot and 8 normal comments give hotCommentCount 3 and a new 11-item list whose
        // first 3 items are marked hot; the remaining hot comments are left out.
        ArrayList<NewsComment.ListEntity> mergedCommentData = new ArrayList<>();
        if (commentHotData != null && commentHotData.size() > 0) {
            // The cap is recomputed on each merge: at most 3, or fewer when fewer hot comments
            // arrive. An empty hot list sets it to 0.
            hotCommentCount = 3 <= commentHotData.size() ? 3 : commentHotData.size();
            for (int i = 0; i < hotCommentCount; i++) {//利用isHotComment将评论数据分开
                commentHotData.get(i).setIsHotComment(true);
                mergedCommentData.add(commentHotData.get(i));
            }
        } else {
            hotCommentCount = 0;
        }
        if (commentData != null && commentData.size() > 0) {
            mergedCommentData.addAll(commentData);
        }

        return mergedCommentData;
    }


    @Override
    public String getTitleText() {
        return null;
    }

    public boolean isLeftButtonVisible() {
        return false;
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

    @Override
    public int getLayoutResId() {
        return R.layout.activity_quanerio_plus_question_detail;
    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemClick(Object data) {
        //用来标识这是回复某人的哪儿条评论
        NewsComment.ListEntity listEntity = (NewsComment.ListEntity) data;
        String title = getResources().getString(R.string.base_replay) + ScreenUtils.formatUserName(listEntity.getUserName()) + "";

        setCommitData(listEntity.getCommentID(), Integer.valueOf(questionId),
                quanerioTitle,
                title);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    @Override
    public void initData() {
        // 获取话题信息
        presenter = new QuaneRioDetailPresenter(this);
        // Uses questionId set by handleExtras; the answer comes back through
        // getQuaneRioPlusQuestionDetail.
        presenter.loadQuestionDetail(questionId);
        // 初始化评论presenter
        commitCommentPresenterIml = new CommentCommitPresenter(this);
        // 评论显示presenter
        commentPresenter = new CommentPresenter(this);

        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        edtQuanerioPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // A logged-in user gets the comment sheet if there is no account info, uType
                    // is 0 or less, a mobile is stored, or the isMustBingPhone resource is not
                    // "1". Example: uType 1, no mobile, isMustBingPhone "1" goes to phone binding
                    // instead.
                    if (getAccountInfo() == null || (getAccountInfo() != null && getAccountInfo().getuType() <= 0) || (!StringUtils2.isEmpty(getAccountInfo().getMobile()) || !getResources().getString(R.string.isMustBingPhone).equals("1"))) {
                        setCommitData(0, 0, "", mContext.getResources().getString(R.string.speak_more));
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    } else {
                        // 需要先绑定手机号
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(QuaneRioPlusQuestionDetailActivity.this, NewRegisterActivity2.class);
                        QuaneRioPlusQuestionDetailActivity.this.startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                } else {
                    // Logged-out users are sent to the login screen with a toast, and no comment
                    // sheet opens.
                    intent.setClass(QuaneRioPlusQuestionDetailActivity.this, NewLoginActivity.class);
                    QuaneRioPlusQuestionDetailActivity.this.startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
            }
        });
        imgQuanerioPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvQuanerioQuestionComment != null) {
                    lvQuanerioQuestionComment.scrollToTop();
                }
            }
        });
        // Resets the mode flags before loadData so stale loaded flags cannot trigger an early
        // merge.
        lvQuanerioQuestionComment.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                isLoadingBottom = false;
                normalLoaded = false;
                hotLoaded = false;
                loadData();
            }
        });
        // A bottom event requests only normal comments, and only while hasMore is true. The offset
        // is the number of normal comments already held.
        lvQuanerioQuestionComment.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefreshing = false;
                isLoadingBottom = true;
                normalLoaded = false;
                hotLoaded = false;
                if (QuaneRioPlusQuestionDetailActivity.this.hasMore) {
                    commentOffset = normalCommentList.size();
                    QuaneRioPlusQuestionDetailActivity.this.requestNormalComments();
                }
            }
        });
        loadData();
    }

    @Override
    public void setContentView(int resId) {
        // On Lollipop and later the status bar is made transparent and the layout is drawn beneath
        // it, before the base class inflates the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏背景为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //为了布局从状态栏下边开始
        }
        super.setContentView(resId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume registers again if the subscriber is not registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews already registered before the first resume; EventBus rejects a second
        // registration, so only a subscriber removed in onPause is added again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets paging and mode flags and detaches the detail presenter. The sticky
        // ClearCommentEvent stays available to subscribers that register later.
        hotLoaded = false;
        normalLoaded = false;
        hasMore = false;
        lastFileId = "0";
        isRefreshing = false;
        isLoadingBottom = false;
        isFirstLoad = true;
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        EventBus.getDefault().postSticky(new ClearCommentEvent(true, false, 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the base back handling has run, so it does not linger over
        // the previous screen.
        if (softInputManagerQuaneRio != null) {
            softInputManagerQuaneRio.hideSoftInput();//返回时关闭软键盘
        }
    }

    private String getPraiseUrl() {
        Logger2.debug("========getPriseUrl==", "https://h5.newsapp.example/api/submitAskPlusQuestionEvent");
        return "https://h5.newsapp.example/api/submitAskPlusQuestionEvent";
    }

    /**
     * A question found in the local cache counts as already praised, so the praised icon is shown
     * at once. The count shown comes from the bundle entity if present, else from the cached
     * entity (if praised) or from the detail entity.
     */
    private void setupPraiseButton() {
        questionCache = new CommentDao(mContext);
        QuaneRioPlusQuestListResponse.ListEntity entity = questionCache.getQuestion(questionEntity.getQid());
        if (entity != null) {
            praiseIcon.setVisibility(View.GONE);
            praisedIcon.setVisibility(View.VISIBLE);
            if (questionFromBundle != null) {
                praiseCountText.setText(String.valueOf(questionFromBundle.getPraiseCount()));
            } else {
                praiseCountText.setText(String.valueOf(entity.getPraiseCount()));
            }
        } else {
            praiseIcon.setVisibility(View.VISIBLE);
            praisedIcon.setVisibility(View.GONE);

            if (questionFromBundle != null) {
                praiseCountText.setText(String.valueOf(questionFromBundle.getPraiseCount()));
            } else {
                praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
            }
        }
        praiseAnimText.setVisibility(View.GONE);
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible praised icon means a praise was already sent, so a tap only shows a
                // notice.
                if (praisedIcon.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext, mContext.getString(R.string.comment_dianzan_des));
                    //点赞过了
                } else {
                    if (praiseCountText != null) {
                        praiseIcon.setVisibility(View.GONE);
                        praisedIcon.setVisibility(View.VISIBLE);
                        Animation dianzanAnimation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                        dianzanAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The animation starts on a later frame, after the increment
                                // below, so the raised count is shown; for example 5 becomes 6.
                                praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
                                praiseAnimText.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                praiseAnimText.setVisibility(View.GONE);
                                praiseAnimText.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        praiseAnimText.startAnimation(dianzanAnimation);
                    }
                    // The count is raised locally before the request is sent and cached once it
                    // succeeds. On failure the count and icons are restored.
                    questionEntity.setPraiseCount(questionEntity.getPraiseCount() + 1);
                    RequestManager.getInstance().postRequest(getPraiseUrl(), getPriseMap(questionId + ""), new ResultCallback<String>() {

                        @Override
                        public void onSuccess(String response) {
                            Logger2.info("AAA", "prise-onSuccess:" + response);
                            // Saving the entity on success is what makes setupPraiseButton show
                            // the praised state on later visits.
                            questionCache.saveQuestion(questionEntity);
                            if (!StringUtils2.isEmpty(response)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int count = jsonObject.getInt("praiseCount");
                                    String qid = jsonObject.getString("qid");
                                    // The server count replaces the local one only when it is
                                    // positive. It is also written to the cache and posted as a
                                    // sticky PraiseEvent for other screens. A JSON parse failure
                                    // keeps the local count.
                                    if (count > 0) {
                                        praiseCountText.setText(String.valueOf(count));
                                        questionCache.updatePraiseCount(Integer.parseInt(qid), count);
                                        EventBus.getDefault().postSticky(new PraiseEvent(count, qid));
                                        Logger2.info("prise-onSuccess", "prise-onSuccess:" + count);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            Logger2.info("AAA", "prise-onFail-0:" + response);
                            questionEntity.setPraiseCount(questionEntity.getPraiseCount() - 1);
                            praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
                            praiseIcon.setVisibility(View.VISIBLE);
                            praisedIcon.setVisibility(View.GONE);
                            ToastUtils.show(mContext, mContext.getString(R.string.base_operator_fail));
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }
            }
        });
    }

    private HashMap getPriseMap(String id) {
        // The map holds sid, qid and a sign made by CryptoUtils.encrypt over post_sid followed by
        // the id. Encryption runs before any put, so if it throws, an empty map is sent.
        HashMap map = new HashMap();
        try {
            String sign = CryptoUtils.encrypt("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + id + "");
            String sid = mContext.getResources().getString(R.string.post_sid);
            map.put("sid", sid);
            map.put("qid", id + "");
            map.put("sign", sign);
        } catch (Exception e) {

        }
        Logger2.debug("========getPriseMap===" + id, map.toString());
        return map;
    }

}
