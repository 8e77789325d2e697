/*
 * Shows one topic's detail screen: a collapsing header with title, description, follower count and
 * closing time, above a paged, pull-to-refresh list of discussion posts. handleExtras reads the
 * topic id and header image URL, initViews themes and wires the list and app bar, and initData,
 * which needs newsId, creates the two presenters and requests page 0. The discussion presenter
 * answers through setTopicDetailBaseInfo and setTopicDetailDiscussListData, which share pageIndex,
 * isRefreshing and isLoadingMore with the list's loading listener; the follow presenter answers
 * through followResult. EventBus events posted elsewhere patch praise and comment counts in
 * discussList in place.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.DetailTopicRVListAdapter;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.DateUtils;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.publish.TopicDiscussPresenter;
import app.publish.TopicFollowPresenter;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.topic.view.TopicDetailView;
import app.topic.view.TopicFollowResultView;
import app.util.TopicDiscussCallback;
import app.util.OssUploader;
import app.util.AppEvents;
import app.news.reader.common.event.PraiseUpdateEvent;

import app.news.base.util.GrayUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter view callbacks, the app bar offset listener and the discussion dialog's
 * permission and list-update listeners. Each collaborator is handed this activity directly as its
 * callback target.
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailView, TopicFollowResultView, TopicDiscussCallback, AppBarLayout.OnOffsetChangedListener, ShowCommitDiscussDialogView.PermissionRequestListener, ShowCommitDiscussDialogView.TopicListUpdateListener {
    //    Toobar详情
    @Bind(R.id.img_topic_detail_toobar_top_img)
    public ImageView imgTopicDetailToobarTopImg;
    @Bind(R.id.tv_topic_toolbar_title)
    public TextView tvTopicToolbarTitle;
    @Bind(R.id.topic_toolbar)
    public Toolbar topicToolbar;

    @Bind(R.id.img_topic_detail_top_img)
    public ImageView imgTopicDetailTopImg;
    @Bind(R.id.ll_topic_discuss_top_info)
    public LinearLayout llTopicDiscussTopInfo;

    @Bind(R.id.tv_topic_detail_title)
    public TextView tvTopicDetailTitle;
    @Bind(R.id.tv_topic_detail_title_des)
    public TextView tvTopicDetailTitleDes;
    @Bind(R.id.tv_topic_is_follow)
    public TextView tvTopicIsFollow;
    @Bind(R.id.collapsing_topic)
    public CollapsingToolbarLayout collapsingTopic;
    @Bind(R.id.appbar_layout_topic)
    public AppBarLayout appbarLayoutTopic;
    @Bind(R.id.collapsing_topic_rly)
    public RelativeLayout rlyTopicBottom;
    @Bind(R.id.tv_topic_follow_count)
    public TypefaceTextViewInCircle tvTopicFollowCount;
    @Bind(R.id.tv_topic_start_end_time)
    public TypefaceTextViewInCircle tvTopicStartEndTime;
    @Bind(R.id.tv_topic_follow_count2)
    public TypefaceTextViewInCircle tvTopicFollowCount2;
    @Bind(R.id.tv_topic_start_end_time2)
    public TypefaceTextViewInCircle tvTopicStartEndTime2;
    @Bind(R.id.swipe_target)
    public XRecyclerView lvTopicDiscussList;
    @Bind(R.id.ll_topic_detail_back)
    public LinearLayout ll_topic_detail_back;
    @Bind(R.id.edt_topic_input_topic)
    public TypefaceTextViewInCircle edtTopicInputTopic;
    @Bind(R.id.edt_topic_discuss_input_comment)
    public TypefaceTextViewInCircle edtTopicDiscussInputComment;
    @Bind(R.id.img_btn_detail_share)
    public View imgBtnDetailShare;

    //    newsId
    public  String newsId;
    //    newstitle
    public  String newsTitle;
    //    顶部图片链接
    public   String imageTopPathUrl;
    //    專題名
    public   String columnFullName;
    //    用戶id
    public String accountUid;
    /**
     * Set while a page-0 reload is in flight. setTopicDetailDiscussListData then clears
     * discussList and ends the refresh animation, and resets this flag last.
     */
    public boolean isRefreshing = false;
    /**
     * Makes onLoadMore return early while set. It is also left true after an empty page arrives,
     * so further load-more requests are ignored until onRefresh clears it.
     */
    public boolean isLoadingMore = false;
    /**
     * The next page number to request. It starts at 0, is reset to 0 on refresh, and advances by
     * one only when a page arrives that contains items.
     */
    public int pageIndex = 0;
    public  TopicDetailMainInfoResponse topicInfo;
    /**
     * True once the current time is found to be before the topic end time. It decides whether the
     * topic input entry is shown.
     */
    public boolean isTopicActive = false;

    /**
     * The same list instance is handed to the adapter in initViews. It is therefore mutated in
     * place and followed by notifyDataSetChanged, never replaced.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    //    被反馈是否为从个推信息而创建
    public boolean isFromGeTui;

    public TopicDiscussPresenter topicPresenter;
    public TopicFollowPresenter followPresenter;
    /**
     * Null until the first tap on the topic input creates it. The permission callback and the
     * activity result both dereference it.
     */
    public ShowCommitDiscussDialogView.ShowCommitDiscussDialogController commitDiscussDialog;
    /**
     * Mirrors the server follow state and decides the action sent on the next tap: 0 to unfollow
     * when true, 1 to follow when false.
     */
    public boolean isFollowed = false;
    /**
     * Set while a follow request is in flight so repeated taps are dropped. followResult clears it
     * on every path.
     */
    public boolean isFollowing = false;

    /**
     * Resolved once in initViews. It is used as the list's loading-indicator color.
     */
    public int themeColorValue;

    /**
     * Starts null, so the first onOffsetChanged call always records a state.
     */
    public CollapsingToolbarLayoutState collapseState;

    public  DetailTopicRVListAdapter discussAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * The application context cast to ThemeData. themeGray 1 selects grey styling, 0 selects the
     * themeColor string, and any other value selects the theme_color resource.
     */
    public ThemeData theme  = (ThemeData) ReaderApplication.applicationContext;

    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Sticky subscriber: the last TopicFollowEvent posted is delivered when this activity
     * registers, as well as on later posts. A reload is triggered only when the event's success
     * flag is set.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(AppEvents.TopicFollowEvent event) {
        if (event != null) {
            Logger2.logDebug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "CCCCCCCCCc-2");
            updateMyFollow(event.success);
        }
    }

    /**
     * Restarts from page 0 with isRefreshing set, so the returned list replaces discussList
     * instead of being appended. An empty uid is sent when no account is signed in.
     */
    public void updateMyFollow(boolean isFollow) {
        if (isFollow) {
            isRefreshing = true;
            pageIndex = 0;
            topicPresenter.loadTopicInfo(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
        }
    }


    @Override
    public void checkPemission() {
        // Asks for write-storage and camera permission and passes the outcome to the dialog's
        // album opener as a flag. This relies on commitDiscussDialog having been created by an
        // earlier tap on the topic input.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                commitDiscussDialog.openAlbum(true);
            }

            @Override
            public void onDenied() {
                commitDiscussDialog.openAlbum(false);
            }
        }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    @Override
    public void isUpdateTopicList(boolean isUpdate) {
        // Starts the list's pull-to-refresh, which ends in onRefresh and a page-0 reload. The
        // isUpdate argument is not read.
        lvTopicDiscussList.refresh();
    }

    @Override
    public void followResult(String data, int isFollow) {
        // data is the raw JSON reply, and only its boolean "success" is read. A parse error falls
        // into the catch and shows the same failure toast as an unsuccessful reply.
        try {
            JSONObject object = new JSONObject(data);
            boolean isSuccess = object.getBoolean("success");
            if (isSuccess) {
//                成功
                tvTopicIsFollow.setText(isFollow == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                // Only the border of the follow button's background is restyled here. The
                // background must be a GradientDrawable, or the cast throws.
                if (theme.themeGray == 1) {
                    GradientDrawable linearDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    linearDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                } else {
                    GradientDrawable linearDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    linearDrawable.setStroke(1, Color.parseColor(theme.themeColor));
                }
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.topic_follow_success, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicInfo.getConfig().getAttention()));
                Logger2.logDebug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--AAAA--followResult-follows-0-" + topicInfo.getInterestCount());
                // Adjusts the cached count locally rather than reloading. With interestCount 10,
                // isFollow 1 gives 11 and isFollow 0 gives 9. The displayed text is the bare
                // number plus the attention label.
                int follows = isFollow == 1 ? topicInfo.getInterestCount() + 1 : topicInfo.getInterestCount() - 1;
                topicInfo.setInterestCount(follows);

                Logger2.logDebug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--AAAA--followResult-follows-1-" + topicInfo.getInterestCount());
                tvTopicFollowCount.setText(follows + topicInfo.getConfig().getAttention());  //关注数量
                tvTopicFollowCount2.setText(follows + topicInfo.getConfig().getAttention());

                // Records the new state so the next tap sends the opposite action.
                isFollowed = isFollow == 1 ? true : false;
                // Both the cache flag and the posted event let other screens learn about the
                // change. This activity is itself subscribed to TopicFollowEvent, so it receives
                // the post too.
                mCache.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().post(new AppEvents.TopicFollowEvent(true, newsId, isFollow));
            } else {
//                失败
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
            }
        } catch (Exception e) {
//            失败
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
        }
        // Runs after the success, failure and exception paths alike, so the follow button accepts
        // taps again.
        isFollowing = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 200 brings back the picked image paths under "dataList". The dialog is
            // shown again before the images are set on it. The result code is not checked, and a
            // null Intent is ignored.
            case 200: {
//          讨论
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        ArrayList<String> photos = (ArrayList<String>) bundle.getSerializable("dataList");
                        Logger2.logDebug(TAG, TAG + ",photos:" + photos.toString());
                        commitDiscussDialog.showDialog();
                        commitDiscussDialog.setDiscussImages(photos);
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void initUploadOss() {
        // Fetches upload parameters from OssUploader. Both outcomes are only logged, and nothing
        // in this activity waits on them.
        OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean t) {
                Logger2.logDebug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-UploadOSSService-initialized-onSuccess-" + t);
            }

            @Override
            public void onFailure(Boolean t) {
                Logger2.logDebug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-UploadOSSService-initialized-onFail-" + t);
            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    public void showException(String errorMsg) {

    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse baseInfo) {
        // A null baseInfo is ignored, and the previous topicInfo stays in place.
        if (baseInfo != null) {
            this.topicInfo = baseInfo;
            tvTopicDetailTitle.setText(topicInfo.getTitle());
            tvTopicToolbarTitle.setText(topicInfo.getTitle());
            tvTopicDetailTitleDes.setText(topicInfo.getDescription());

            // Shows the config's hasAttention text when isFollow is 1, otherwise its attention
            // text.
            tvTopicIsFollow.setText(baseInfo.getIsFollow() == 1 ? topicInfo.getConfig().getHasAttention() : topicInfo.getConfig().getAttention());

            // Grey mode paints both the border and the fill grey; otherwise both use the parsed
            // theme color. The same GradientDrawable cast precondition applies as in followResult.
            if (theme.themeGray == 1) {
                GradientDrawable linearDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                linearDrawable.setStroke(1, getResources().getColor(R.color.one_key_grey));
                linearDrawable.setColor(getResources().getColor(R.color.one_key_grey));
            } else {
                GradientDrawable linearDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                linearDrawable.setStroke(1, Color.parseColor(theme.themeColor));
                linearDrawable.setColor(Color.parseColor(theme.themeColor));
            }

            // Counts above 9999 are capped in the text: 12000 followers with label L shows
            // "9999+L", while 42 shows "42L". The label falls back to the topic_follow string when
            // config is null or its attention text is null or empty.
            if(topicInfo.getInterestCount() > 9999){
                tvTopicFollowCount.setText("9999+" + ((topicInfo.getConfig() == null || topicInfo.getConfig().getAttention() == null || topicInfo.getConfig().getAttention().equals("")) ? context.getResources().getString(R.string.topic_follow) : topicInfo.getConfig().getAttention()) + "");  //关注数量
                tvTopicFollowCount2.setText("9999+" + ((topicInfo.getConfig() == null || topicInfo.getConfig().getAttention() == null || topicInfo.getConfig().getAttention().equals("")) ? context.getResources().getString(R.string.topic_follow) : topicInfo.getConfig().getAttention()) +"");  //关注数量
            }else{
                tvTopicFollowCount.setText(topicInfo.getInterestCount() + ((topicInfo.getConfig() == null || topicInfo.getConfig().getAttention() == null || topicInfo.getConfig().getAttention().equals("")) ? context.getResources().getString(R.string.topic_follow) : topicInfo.getConfig().getAttention()) + "");  //关注数量
                tvTopicFollowCount2.setText(topicInfo.getInterestCount() + ((topicInfo.getConfig() == null || topicInfo.getConfig().getAttention() == null || topicInfo.getConfig().getAttention().equals("")) ? context.getResources().getString(R.string.topic_follow) : topicInfo.getConfig().getAttention()) +"");  //关注数量
            }

            edtTopicInputTopic.setText(topicInfo.getConfig().getTalkAbout());
//        计算专题结束时间
            Date currentDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date liveEndDate = DateUtils.parseDate(topicInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (liveEndDate != null) {
                if (currentDate.before(liveEndDate)) {
                    String timeInfo = DateUtils.formatTimeDiff(currentDate, liveEndDate);
                    if (!StringUtils2.isEmpty(timeInfo)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time,timeInfo));
                        tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_end_time,timeInfo));
                    }
                    isTopicActive = true;
                } else if (currentDate.after(liveEndDate)) {
                    DateUtils.getRemainingInterval(currentDate, liveEndDate);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_info_close));
                    isTopicActive = false;
                }
            }
            // The comment input is hidden on every call here. The topic input is visible only
            // while the topic is active.
            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(isTopicActive ? View.VISIBLE : View.GONE);

            isFollowed = baseInfo.getIsFollow() == 1 ? true : false;
        }

    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse discussListResponse) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> pageItems = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) discussListResponse.getList();
        // The list size before this page is added, used below to choose the scroll position after
        // an append.
        int topicLength = discussList.size();

        // The header image is reloaded on every page callback when a URL was passed in. In grey
        // mode a gray filter is applied after the load is started.
        if (!StringUtils2.isEmpty(imageTopPathUrl)) {
//        加载图片
            Glide.with(context)
                    .load(imageTopPathUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgTopicDetailTopImg);
            if (theme.themeGray == 1) {
                GrayUtils.applyGrayFilter(imgTopicDetailTopImg);
            }
//        设置图片裁剪模式
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }

        // Non-empty page: advance pageIndex, clear on refresh, then append. For example, page 0
        // with 10 items sets pageIndex to 1, so the next load-more requests "1".
        if (pageItems != null && pageItems.size() > 0) {

            pageIndex = pageIndex + 1;

            if (isRefreshing) {
                discussList.clear();
            }

            Logger2.logDebug(TAG, TAG + "-isLoadMore-0-" + isLoadingMore);
            if (isLoadingMore) {
                lvTopicDiscussList.loadMoreComplete();
            }
            Logger2.logDebug(TAG, TAG + "-getQuaneRioPlusQuestionListData-0-");

            discussList.addAll(pageItems);
            isLoadingMore = false;
        } else {
            // Empty page: pageIndex stays the same. If this was a load-more, the footer shows that
            // there is no more. Setting isLoadingMore here blocks onLoadMore until onRefresh
            // clears it.
            if (isRefreshing) {
                discussList.clear();
            }
            Logger2.logDebug(TAG, TAG + "-isLoadMore-1-" + isLoadingMore);
            if (isLoadingMore) {
                lvTopicDiscussList.setNoMore(true);
            }
            isLoadingMore = true;
        }
        if (isRefreshing) {
            lvTopicDiscussList.refreshComplete();
        }
        discussAdapter.notifyDataSetChanged();
        // After an append, keeps the view at the last item of the earlier content: with 20 items
        // before and 10 added, it scrolls to position 19. Skipped on refresh or when the list was
        // empty.
        if (topicLength > 0 && !isRefreshing) {
            lvTopicDiscussList.scrollToPosition(topicLength - 1);
        }
        // Reset last so every check above sees the value the request started with.
        isRefreshing = false;
    }


    @Override
    public void priaseResult(String data) {
        // Reads praiseCount and discussID from the JSON reply and updates the first entry with
        // that id. Malformed JSON is silently ignored, and an empty reply does nothing.
        if (!StringUtils2.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                int praiseCount = object.getInt("praiseCount");
                int discussID = object.getInt("discussID");
                Logger2.logDebug("prise-onSuccess", "prise-onSuccess:" + praiseCount);
//                更新数据
                for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                    if (entity.getDiscussID() == discussID) {
                        entity.setPraiseCount(praiseCount);
                        break;
                    }
                }

                discussAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }
    }

    @Override
    public void handleExtras(Bundle arguments) {
//        getArguments
        newsId = arguments.getInt("news_id", 0) + "";
        newsTitle = arguments.getString("news_title");
        columnFullName = arguments.getString("columnFullName");
        imageTopPathUrl = arguments.getString("imageTopPathUrl");
        isFromGeTui = arguments.getBoolean("isFromGeTui", false);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic_detail;
    }

    public boolean hasToolbar() {
        return true;
    }

    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Makes the status bar transparent before the layout is set, on API 21 and later.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置statusbar的颜色为透明色，
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResId);
    }

    @Override
    public void initViews() {
        // Registering delivers any pending sticky events at once, in addition to later posts.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        // themeGray 0 with no themeColor is changed to 2. The else branch then picks the
        // theme_color resource, and Color.parseColor never sees an empty value.
        if (theme.themeGray == 0 && StringUtils2.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
//        列表

        discussAdapter = new DetailTopicRVListAdapter(this, context, this,  discussList);
        lvTopicDiscussList.setAdapter(discussAdapter);
        lvTopicDiscussList.setRefreshProgressStyle(22);//设置下拉刷新样式
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);//设置加载更多Item的样式
        layoutManager = new LinearLayoutManager(this);
        lvTopicDiscussList.setLayoutManager(layoutManager);
        lvTopicDiscussList.setNestedScrollingEnabled(true);
        // Routes collapse and expand changes to onOffsetChanged.
        appbarLayoutTopic.addOnOffsetChangedListener(this);
        //设置刷新样式颜色
        lvTopicDiscussList.setLoadingColor(themeColorValue);


    }

    @Override
    public void initData() {
        initUploadOss();
//        初始化
        topicPresenter = new TopicDiscussPresenter(this);
        followPresenter = new TopicFollowPresenter(this);
        Logger2.logDebug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "CCCCCCCCCc-0");

//        获取列表数据
        topicPresenter.loadTopicInfo(newsId,
                getAccountInfo() != null ? getAccountInfo().getUid() + "" : "",
                pageIndex + "");
//分页
        lvTopicDiscussList.setLoadingListener
                (new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {

                        // Refresh clears isLoadingMore, which also re-enables load-more after an
                        // empty page, and restarts from page 0 through loadTopicInfo.
                        isRefreshing = true;
                        isLoadingMore = false;
                        pageIndex = 0;
                        topicPresenter.loadTopicInfo(newsId,
                                getAccountInfo() != null ? getAccountInfo().getUid() + "" : "",
                                pageIndex + "");

                    }

                    @Override
                    public void onLoadMore() {
                        // Load-more is dropped while a load is pending or after an empty page. It
                        // requests the current pageIndex through loadDiscussList, using accountUid
                        // as last set in onResume or by a tap.
                        if (isLoadingMore) {
                            return;
                        }

                        isRefreshing = false;
                        isLoadingMore = true;
                        topicPresenter.loadDiscussList(newsId,
                                accountUid,
                                pageIndex + "");

                    }
                });
        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored until topic info has arrived, when ClickUtils reports a fast
                // repeat, or while a follow request is pending.
                if (topicInfo == null) {
                    return;
                }

                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (isFollowing) {
                    return;
                }
                if (ReaderApplication.getInstace().isLogins) {
//                   判断是否绑定手机号
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent loginIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        loginIntent.putExtras(bundle);
                        loginIntent.setClass(context, NewRegisterActivity2.class);
                        startActivity(loginIntent);
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

                    } else {
//                        提交关注
                        accountUid = getAccountInfo().getUid() + "";
                        if (followPresenter != null) {
                            isFollowing = true;
                            // isFollowing is set before sending, and followResult clears it.
                            followPresenter.follow(accountUid, newsId + "", isFollowed ? 0 : 1);
                        }
                    }
                } else {
                    // Users who are not signed in are sent to the login screen with the
                    // isQuaneRioLogin extra, and no follow request is sent.
                    Intent loginIntent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isQuaneRioLogin", true);
                    loginIntent.putExtras(bundle);
                    startActivity(loginIntent);
                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });
        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen was opened with isFromGeTui set, leaving goes through
                // fromGetuiFinish instead of a plain finish.
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
        });

        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed toolbar scrolls the list to its top and re-expands the
                // header with animation.
                lvTopicDiscussList.scrollToPosition(0);
                appbarLayoutTopic.setExpanded(true, true);
            }
        });

        edtTopicInputTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Same sign-in and phone-binding gate as the follow button. A new dialog
                // controller is built on each tap, and only once topic info is available.
                if (readApp.isLogins) {
//                   判断是否绑定手机号
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(TopicDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

                    } else {
                        if (topicInfo != null) {
                            accountUid = getAccountInfo().getUid() + "";

                                commitDiscussDialog = new ShowCommitDiscussDialogView.ShowCommitDiscussDialogController(context, TopicDetailActivity.this, TopicDetailActivity.this);
                                commitDiscussDialog.showBottomSheet(newsTitle, newsId, topicInfo.getConfig().getTalkAbout());

                                commitDiscussDialog.showDialog();

                        }
                    }
                } else {
                    intent.setClass(TopicDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }

            }
        });

        // Tints a copy of the share icon grey or with the theme color. The untinted icon is passed
        // first, and the tinted copy fills the remaining three states of the state list.
        if (theme.themeGray == 1) {
            Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            bitmap = BitmapUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bd, bd, bd));

        } else {
            Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            bitmap = BitmapUtils.tintBitmap(bitmap, Color.parseColor(theme.themeColor));
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bd, bd, bd));
        }

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
        // The toolbar starts fully transparent; onOffsetChanged fades it in as the header
        // collapses.
        topicToolbar.setAlpha(0);

        discussAdapter.setOnItemClickListener(new DetailTopicRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger2.logDebug(TAG, TAG + "--position---" + position);

                // Positions are one-based with respect to discussList: position p opens
                // discussList[p - 1], so 3 opens index 2. Position 0 is treated as 1 and opens the
                // first entry.
                position = position - 1 < 0 ? 1 : position;

                TopicDetailDiscussListResponse.ListEntity entity = discussList.get(position - 1);
               Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicTitle", topicInfo.getTitle());
                bundle.putString("topicID", topicInfo.getTopicID() + "");
                bundle.putInt("discussID", entity.getDiscussID());
                bundle.putString("newsTitle", newsTitle);
                bundle.putString("columnFullName", columnFullName);
                bundle.putSerializable("topicEntity", entity);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

    }

    /**
     * 分享
     */
    public void shareShowTopicPlus() {
        // The share link is the configured base URL plus "/topicColumn/", the post_sid resource
        // and the topic id.
        String shareLinkUrl = AppConfig.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + newsId;
        String shareTitleLeft = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        // Sharing only happens when a topic title was passed in; otherwise the tap does nothing.
        if (!StringUtils2.isEmpty(newsTitle) && !StringUtils2.isEmpty(shareLinkUrl)) {
            ShareHelper.getInstance(context).setShareInfo(columnFullName, newsId + "", "0", "3");
            ShareHelper.getInstance(context).shareWebPage(shareTitleLeft, newsTitle, "", "", shareLinkUrl, null);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the uid that onLoadMore sends, for example after the user signs in on another
        // screen and returns.
        if (getAccountInfo() != null) {
            accountUid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the discussion bottom sheet when the screen leaves the foreground.
        if (commitDiscussDialog != null && commitDiscussDialog.isBottomSheetShowing()) {
            commitDiscussDialog.hideAll();
        }
        Logger2.logDebug(TAG, TAG + "--AAAA--onPause-");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.logDebug(TAG, TAG + "--AAAA--onStop-");
    }

    public static void startAlphaAnimation(View v, long duration, int visibility) {
        // Fades in when the target is VISIBLE and fades out for any other value. setFillAfter
        // keeps the final alpha after the animation ends.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // Worked example with a scroll range of 400: contentHeight is 200, and at offset 300 the
        // percentage is 0.5, so the header parts get alpha 0.5 and the toolbar 0.5. At offset 400
        // the header is hidden and the toolbar opaque. Below offset 200 this block changes
        // nothing.
        int toolbarHegiht = appBarLayout.getTotalScrollRange();
        int contentHeight = toolbarHegiht / 2;
        int offset = Math.abs(verticalOffset);  //向上滑的距离

        if (offset >= contentHeight) {
            float percentage = ((float) (offset - contentHeight)) / contentHeight; //滑动超过toolbar一半后向上滑的百分比
            llTopicDiscussTopInfo.setAlpha(1 - percentage);
            tvTopicIsFollow.setAlpha(1 - percentage);
            rlyTopicBottom.setAlpha(1 - percentage);
            topicToolbar.setAlpha(percentage);

            Logger2.logDebug(TAG, TAG + "-onOffsetChanged--percentage-1--" + "percentage," + (1 - percentage));
        }

        // State changes act only on a change of state. Offset 0 becomes EXPANDED and restores all
        // alphas. An offset of at least half the range minus 20dp becomes COLLAPSED. Anything else
        // becomes INTERNEDIATE, and coming back from COLLAPSED restores the info block and follow
        // button to full alpha.
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1.0f);
                tvTopicIsFollow.setAlpha(1.0f);
                rlyTopicBottom.setAlpha(1.0f);
                topicToolbar.setAlpha(0.0f);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - ViewUtils.dpToPx(context,20)) {
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1.0f);
                    tvTopicIsFollow.setAlpha(1.0f);
                }
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the fromGetuiFinish path when isFromGeTui is set; other keys and
        // cases go to the default handling.
        if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the follow presenter, cancels pending discussion requests and unregisters from
        // EventBus, so no callback reaches the destroyed views.
        followPresenter.detach();
        topicPresenter.cancelRequests();

        EventBus.getDefault().unregister(this);

        // Pauses Glide requests only when the activity is finishing. From API 17 it also checks
        // isDestroyed, which does not exist on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (this.isFinishing() && !this.isDestroyed()) {
                Glide.with(context).pauseRequests();
            }
        } else {
            if (this.isFinishing()) {
                Glide.with(context).pauseRequests();
            }
        }

    }

    /**
     * discussId arrives as a string and is compared with each entry's id as text. The sticky event
     * is removed after handling so a later registration does not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicPraise(PraiseUpdateEvent event) {

        if (event != null) {
//                更新数据
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (("" + entity.getDiscussID()).equals(event.discussId)) {
                    entity.setPraiseCount(event.praiseCount);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }

            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(AppEvents.TopicPraiseEvent event) {
        Logger2.logDebug(TAG, TAG + "-updateTopicData-1");
        //        更新数据
        if (event.discussId > 0) {
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == event.discussId) {
                    entity.setPraiseCount(event.praiseCount);
                    entity.setCommentCount(event.commentCount);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
}
