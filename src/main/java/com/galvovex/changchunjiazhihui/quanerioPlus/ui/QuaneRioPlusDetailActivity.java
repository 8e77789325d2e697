/*
 * Shows one question column's detail screen: a collapsing header with cover, title and author, a
 * follow button, a paged list of questions and an entry for asking a new one. handleExtras reads
 * the launch bundle, and initViews builds the list with an author header and needs newsIdText from
 * it. initData loads the images and asks the presenter for the detail, which answers through
 * getQuaneRioPlusBaseInfo and getQuaneRioPlusQuestionListData. Those callbacks share pageIndex,
 * refreshing and hasMore to decide whether rows are replaced or appended. Follow, praise and
 * new-question results arrive through followResult, priaseResult, commitAnswerSucess and EventBus
 * subscribers, which patch the rows or reload from page 0. onOffsetChanged cross-fades the toolbar
 * and header as the app bar collapses.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.adapter.DetailQuaneRioPlusQuestionRVListAdapter;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusMainInfoResponse;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.changchunjiazhihui.base.QuaneRioBaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.view.SelfadaptionImageView;
import com.galvovex.changchunjiazhihui.widget.ExpandableTextView;
import com.galvovex.changchunjiazhihui.widget.RippleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.quanerio.QuaneRioPlusDetailPresenter;
import app.view.askbar.AskBarPlusDetailView;
import app.reader.main.ui.click.ClickUtils;
import app.util.QuaneRioCommitListener;
import app.util.FastBlurUtils;
import app.util.event.FollowAskBarEvent;
import app.util.event.ImageViewFastBlurBg;
import app.util.event.UpdateAskBarPraise;
import app.util.event.UpdateAskBarQuestionSuccess;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.reader.common.util.ImageGrayUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own app-bar offset listener, presenter view and question-commit listener, so
 * presenter results and submit success land directly on the methods below.
 */
public class QuaneRioPlusDetailActivity extends QuaneRioBaseActivity implements AppBarLayout.OnOffsetChangedListener, AskBarPlusDetailView, QuaneRioCommitListener {
    /**
     * Accent color picked in getQuaneRioPlusBaseInfo from the theme, then applied there to the
     * follow count, list loading color, ripple, follow button, scrims and share icon.
     */
    private int screenThemeColor;

    //region 启动主类Activity传递参数
    private boolean isFromGetui;

    /**
     * Column id as text, sent with every detail, list and follow request and used in the share
     * link and the cached blur key.
     */
    private String newsIdText;
    private String newsTitle;
    private String columnName;
    private String quaneRioTime;
    private String accountUid;
    private String topImageUrl;
    private String authorImageUrl;

    /**
     * True while a page-0 reload is in flight; the list callback then clears old rows and ends the
     * pull-refresh, and always sets it back to false.
     */
    private boolean refreshing = false;
    /**
     * Becomes true once a page returns rows. onLoadMore requests the next page only while it
     * holds; an empty page sets it false.
     */
    private boolean hasMore = false;
    /**
     * Header fading in onOffsetChanged runs only while this is false. It starts true and is
     * flipped on the second offset callback, so the first two callbacks leave all alphas
     * untouched.
     */
    private boolean titleFadeEnabled = true;
    /**
     * Counts offset callbacks but stops at 3, so the value 2 that flips titleFadeEnabled is seen
     * exactly once.
     */
    private int offsetChangeCount = 0;
    /**
     * Follow state from the detail response, changed on each successful follow call; the button
     * always requests its opposite.
     */
    private boolean isFollowed = false;
    /**
     * Next page to request: reset to 0 for reloads and raised by one only when a page comes back
     * with rows.
     */
    private int pageIndex = 0;
    /**
     * Set by commitAnswerSucess for the automatic follow; followResult clears it after every
     * outcome.
     */
    private boolean followPending = false; // 为true时关注结果不弹出Toast提示
    private String authorId;
    /**
     * Derived from publish status and the begin and end times; the ask entry is visible only while
     * it is true.
     */
    private boolean canAnswer = false;
    /**
     * Follow taps are ignored while this is true; followResult resets it to false.
     */
    private boolean loadingMore = false;

    /**
     * Where the app bar sits: fully open, past the collapse threshold, or in between.
     * onOffsetChanged compares against it so alpha resets happen only on a change of state.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    /**
     * Null until the first offset callback that runs with fading enabled.
     */
    private CollapsingToolbarLayoutState collapseState;
    /**
     * Latest detail response that had a model. The ask entry opens the dialog only once it is set,
     * and question taps read the author id, image and title from it.
     */
    private QuaneRioPlusMainInfoResponse mainInfo;


    @Bind(R.id.quanerio_plus_toolbar)
    Toolbar quanerioPlusToolbar;
    @Bind(R.id.appbar_layout_quanerio_plus)
    AppBarLayout appbarLayoutQuanerioPlus;
    @Bind(R.id.collapsing_quanerio_plus)
    CollapsingToolbarLayout collapsingQuanerioPlus;
    @Bind(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlQuaneRioPlusTopInfo;
    @Bind(R.id.img_quanerio_plus_detail_top_img)
    SelfadaptionImageView imgQuanerioPlusDetailTopImg;
    @Bind(R.id.tv_quanerio_plus_title)
    TextView tvQuaneRioPlusTitle;
    @Bind(R.id.tv_quanerio_plus_toolbar_title)
    TextView tvQuanerioPlusToolbarTitle;
    @Bind(R.id.roung_img_quanerio_plus_photo)
    CircleImageView roungImgQuanerioPlusPhoto;
    @Bind(R.id.img_quanerio_plus_detail_toobar_top_img)
    ImageView imgQuanerioPlusDetailToobarTopImg;
    @Bind(R.id.lv_quanerio_plus_question_list)
    XRecyclerView lvQuanerioPlus1uestionList;//话题栏提问列表
    @Bind(R.id.tv_quanerio_plus_follow_num)
    TextView tvQuanerioPlusFollowNum;
    @Bind(R.id.tv_quanerio_plus_is_follow)
    TextView tvQuanerioPlusIsFollow;
    @Bind(R.id.rv_quanerio_plus_is_follow)
    RippleView rvQuanerioPlusIsFollow;
    @Bind(R.id.edt_quanerio_plus_input_ask)
    TextView edtQuanerioPlusInputAsk;
    @Bind(R.id.lldetail_back)
    View llDetailBack;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * The author views below live inside authorInfoHeader, not the activity layout, so they are
     * looked up in initViews rather than bound.
     */
    private TextView authorNameView;
    private TextView authorJobView;
    private ExpandableTextView authorDescView;
    private TextView questionCountView;
    private TextView questionStatusView;

    /**
     * Header row shown above the questions in the list, holding author name, job, description,
     * question count and status.
     */
    private View authorInfoHeader;


    /**
     * Created in initViews over questionList and given this activity as a second argument.
     */
    private DetailQuaneRioPlusQuestionRVListAdapter questionAdapter;

    /**
     * Shared with the adapter and mutated in place, followed by a notify. Replacing the list
     * object would leave the adapter showing the old one.
     */
    private ArrayList<QuaneRioPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();

    /**
     * Theme holder cast from the application context. themeGray 1 grays the images and selects the
     * grey accent, 0 parses themeColor, and any other value uses the default theme color.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    //region oncreate
    @Override
    public int getLayoutResId() {
        return R.layout.activity_quanerio_plus_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy. The sticky subscribers below receive any
        // already-posted sticky event as soon as this registers.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);

        // Inflated with no parent because the list, not a layout, owns it once it is added as a
        // header view.
        authorInfoHeader = LayoutInflater.from(context).inflate(R.layout.activity_quanerio_plus_detail_author_info, null);
        authorNameView = ButterKnife.findById(authorInfoHeader, R.id.tv_quanerio_plus_author_name);
        authorJobView = ButterKnife.findById(authorInfoHeader, R.id.tv_quanerio_plus_author_job);
        authorDescView = ButterKnife.findById(authorInfoHeader, R.id.tv_quanerio_plus_author_des);

        questionCountView = ButterKnife.findById(authorInfoHeader, R.id.tv_quanerio_plus_question_num);
        questionStatusView = ButterKnife.findById(authorInfoHeader, R.id.tv_quanerio_plus_question_status);

        // Adding this header is why question taps must translate adapter positions back to
        // questionList indices.
        lvQuanerioPlus1uestionList.addHeaderView(authorInfoHeader);
        lvQuanerioPlus1uestionList.setRefreshProgressStyle(22);
        lvQuanerioPlus1uestionList.setLoadingMoreProgressStyle(22);
        questionAdapter = new DetailQuaneRioPlusQuestionRVListAdapter(context, this, questionList);
        lvQuanerioPlus1uestionList.setCurrentColumnID(newsIdText);
        lvQuanerioPlus1uestionList.setAdapter(questionAdapter);
        lvQuanerioPlus1uestionList.setLayoutManager(new LinearLayoutManager(this));
        lvQuanerioPlus1uestionList.setNestedScrollingEnabled(true);
        //appBar的监听

        appbarLayoutQuanerioPlus.addOnOffsetChangedListener(this);
        // The collapsed toolbar starts invisible; onOffsetChanged fades it in as the header
        // scrolls away.
        quanerioPlusToolbar.setAlpha(0);

        lvQuanerioPlus1uestionList.setLoadingColor(screenThemeColor);

    }

    //endregion

    //region initdata
    @Override
    public void handleExtras(Bundle bundle) {
        // The int extra is joined with an empty string, so a missing news_id becomes "0".
        newsIdText = bundle.getInt("news_id", 0) + "";
        newsTitle = bundle.getString("news_title");
        columnName = bundle.getString("columnFullName");
        quaneRioTime = bundle.getString("quanerio_time");
        topImageUrl = bundle.getString("imageTopPathUrl");
        authorImageUrl = bundle.getString("imageAuthorPathUrl");

        // isFromGetui routes both the back view and the back key through fromGetuiFinish instead
        // of a plain finish.
        isFromGetui = bundle.getBoolean("isFromGeTui", false);
    }

    @Override
    public void initData() {
        Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",imageTopPath:" + topImageUrl);
        // Images load only when a URL is present. With themeGray 1, the gray treatment is applied
        // to the view right after the load is queued.
        if (!StringUtils2.isEmpty(topImageUrl)) {
            Glide.with(context).load(topImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgQuanerioPlusDetailTopImg);

            if (theme.themeGray == 1) ImageGrayUtils.setGray(imgQuanerioPlusDetailTopImg);
        }

        if (!StringUtils2.isEmpty(authorImageUrl)) {
            Glide.with(context).load(authorImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgQuanerioPlusPhoto);
            if (theme.themeGray == 1) ImageGrayUtils.setGray(roungImgQuanerioPlusPhoto);

        }

        // The first loadDetail sends page "0" and the account uid, or an empty string when there
        // is no account.
        detailQuaneRioPlusPresenterIml = new QuaneRioPlusDetailPresenter(this);
        detailQuaneRioPlusPresenterIml.loadDetail(newsIdText, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");

        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same choice as onKeyDown makes for the back key.
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    onBackPressed();
                }
            }
        });

        rvQuanerioPlusIsFollow.setRippleColor(screenThemeColor, 0);

        /* 关注/取消关注 */
        tvQuanerioPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps return before any request is made.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                if (!loadingMore) {
                    // Logged in: refresh accountUid and ask for the opposite of isFollowed, 1 to
                    // follow and 0 to unfollow. Logged out: open login with isQuaneRioLogin set
                    // and show a please-login toast.
                    if (ReaderApplication.getInstace().isLogins) {
                        accountUid = getAccountInfo().getUid() + "";
                        followPending = false;    // 点击关注/取消关注后，相应网络请求返回后，应该弹出Toast提示
                        if (detailQuaneRioPlusPresenterIml != null) {
                            detailQuaneRioPlusPresenterIml.follow(accountUid, newsIdText, authorId + "", !isFollowed ? 1 : 0);
                        }
                    } else {
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isQuaneRioLogin", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    }

                }
            }
        });

        edtQuanerioPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // 提问前先判断用户是否绑定手机号
                    if (
                            getAccountInfo() != null
                                    && getAccountInfo().getuType() > 0
                                    && StringUtils2.isEmpty(getAccountInfo().getMobile())
                                    && getResources().getString(R.string.isMustBingPhone).equals("1")
                            ) {
                        // Reached only when an account exists, its uType is above 0, it has no
                        // mobile number, and the isMustBingPhone resource equals "1". The register
                        // screen then opens in bind mode rather than change mode.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(QuaneRioPlusDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {


                        // Without a loaded mainInfo the tap does nothing, since the dialog needs
                        // its title, publish status and aid.
                        if (mainInfo != null) {
                            accountUid = getAccountInfo().getUid() + "";

                            // This activity is passed as the commit listener, so a successful
                            // submit returns through commitAnswerSucess.
                            showQuaneRioQuestionCommit(
                                    mainInfo.getModel().getTitle(),
                                    mainInfo.getModel().getPublishStatus() + "",
                                    mainInfo.getModel().getAid() + "",
                                    accountUid, QuaneRioPlusDetailActivity.this
                            );
                            // The bottom-sheet dialog is shown only after
                            // showQuaneRioQuestionCommit has been given the column data.
                            mQuaneRioMyBottomSheetDialog.show();
                        }
                    }
                } else {
                    intent.setClass(QuaneRioPlusDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);

                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }

            }
        });

        lvQuanerioPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole detail from page 0. refreshing makes the list
                // callback clear old rows, and clearing hasMore keeps that callback from touching
                // the load-more footer.
                QuaneRioPlusDetailActivity.this.refreshing = true;
                QuaneRioPlusDetailActivity.this.hasMore = false;
                pageIndex = 0;
                detailQuaneRioPlusPresenterIml.loadDetail(newsIdText, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored until some page has returned rows. It fetches only the
                // question list at the current pageIndex for accountUid.
                if (hasMore) {
                    QuaneRioPlusDetailActivity.this.refreshing = false;
                    QuaneRioPlusDetailActivity.this.hasMore = true;
                    detailQuaneRioPlusPresenterIml.loadQuestionList(newsIdText, accountUid, pageIndex + "");
                }
            }
        });

        //问吧详情里面问题点击
        questionAdapter.setItemClickListener(new DetailQuaneRioPlusQuestionRVListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-listEntity-0-position:" + position);
                // The adapter's position runs two ahead of questionList, so position 2 reads index
                // 0. mainInfo, read below, is set once the detail has loaded.
                QuaneRioPlusQuestListResponse.ListEntity listEntity = questionList.get(position - 2);
                Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-listEntity-1-position:" + listEntity.getContent());
                // Questions without answer content do not open a detail screen.
                if (!StringUtils2.isEmpty(listEntity.getAnswerContent())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();


                    bundle.putString("quanerio_aid", newsIdText);

                    bundle.putSerializable("quanerio_question", listEntity);
                    bundle.putInt("quanerio_author_id", mainInfo.getModel().getAuthorID());
                    bundle.putString("quanerio_top_img", mainInfo.getModel().getImgUrl());
                    bundle.putString("quanerio_title", mainInfo.getModel().getTitle());
                    bundle.putString("quanerio_question_qid", listEntity.getQid() + "");

                    intent.putExtras(bundle);
                    intent.setClass(context, QuaneRioPlusQuestionDetailActivity.class);
                    startActivity(intent);


                }
            }
        });

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowAskPlus();
            }
        });

        // Tapping the collapsed toolbar scrolls the list to its first row and expands the app bar
        // with animation.
        quanerioPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvQuanerioPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutQuanerioPlus.setExpanded(true, true);
            }
        });
    }

    //endregion

    //region ondestory
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and drops the presenter. Callbacks that null-check it then skip
        // their requests.
        if (detailQuaneRioPlusPresenterIml != null) {
            detailQuaneRioPlusPresenterIml.cancelRequests();
            detailQuaneRioPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }

    //endregion

    public boolean isImmersive() {
        return true;
    }

    public boolean isNightModeEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity directly.
        finish();
    }

    @Override
    public void bindCommitBundle(Bundle bundle) {
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only with isFromGetui set is the back key consumed here; all other keys and cases go to
        // the superclass.
        if (isFromGetui) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isStatusBarTranslucent() {
        return true;
    }

    public boolean hasTitleBar() {
        return false;
    }


    //region 重绘形态栏
    @Override
    public void setContentView(int layoutResId) {
        // On Lollipop and later the window draws system bar backgrounds with a transparent status
        // bar, set before the layout is inflated, so the header can sit under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResId);
    }
//endregion

    @Override
    public void showLoading() {

    }

    /**
     * The loading and error callbacks from the presenter have empty bodies, so nothing on screen
     * changes for them.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    //region 获取服务端的接口数据
    @Override
    public void getQuaneRioPlusBaseInfo(QuaneRioPlusMainInfoResponse mainInfoResponse) {
        // A response without a model is ignored, leaving mainInfo, follow state and every header
        // view as they were.
        if (mainInfoResponse != null && mainInfoResponse.getModel() != null) {
            mainInfo = mainInfoResponse;
            tvQuaneRioPlusTitle.setText(mainInfoResponse.getModel().getTitle());
            tvQuanerioPlusToolbarTitle.setText(mainInfoResponse.getModel().getTitle());
            // The follow count is formatted into the quanerio_follow_flag string as text.
            tvQuanerioPlusFollowNum.setText(getResources().getString(R.string.quanerio_follow_flag, mainInfoResponse.getModel().getInterestCount() + ""));

            // 关注字设置主条颜色；关注按钮背景色设置主题色，关注之后按钮被选中也是主题色，文字被选中是白色
            if (theme.themeGray == 1) {
                screenThemeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                screenThemeColor = Color.parseColor(theme.themeColor);
            } else {
                screenThemeColor = getResources().getColor(R.color.theme_color);
            }
            // From here the chosen accent is reapplied to every themed view, replacing whatever
            // color was set before this response arrived.
            tvQuanerioPlusFollowNum.setTextColor(screenThemeColor);
            lvQuanerioPlus1uestionList.setLoadingColor(screenThemeColor);
            rvQuanerioPlusIsFollow.setRippleColor(screenThemeColor, 0);

            // bg1 is a rounded outline in the accent color and bg2 the same shape filled. The
            // state list takes bg1 in its first slot and bg2 in the other three, and the text
            // colors split the same way with white on the filled states.
            GradientDrawable bg1 = new GradientDrawable();
            bg1.setCornerRadius(4f);
            bg1.setStroke(1, screenThemeColor);

            GradientDrawable bg2 = new GradientDrawable();
            bg2.setColor(screenThemeColor);
            bg2.setCornerRadius(4f);
            bg2.setStroke(1, screenThemeColor);
            tvQuanerioPlusIsFollow.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, bg1, bg2, bg2, bg2));
            tvQuanerioPlusIsFollow.setTextColor(BitmapUtils.createColorStateList(screenThemeColor, getResources()
                    .getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));

            // Both scrims use the accent, so the collapsed bar and the status bar area take that
            // color.
            collapsingQuanerioPlus.setContentScrimColor(screenThemeColor);
            collapsingQuanerioPlus.setStatusBarScrimColor(screenThemeColor);

            // 设置底部分享图标的点击和非点击状态的图标颜色
            Drawable shareIcon = getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);
            // The share icon is turned into a bitmap with alpha and tinted with the accent. The
            // tinted copy fills every state slot but the first, which keeps the untinted icon.
            Bitmap shareTintedBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmapWithAlpha(shareIcon), screenThemeColor);
            BitmapDrawable shareTintedDrawable = new BitmapDrawable(shareTintedBitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    shareTintedDrawable,
                    shareTintedDrawable,
                    shareTintedDrawable));


            // Each author field is hidden, not left blank, when the model has no value for it.
            if (!StringUtils2.isEmpty(mainInfoResponse.getModel().getAuthorName())) {
                authorNameView.setText(mainInfoResponse.getModel().getAuthorName());
            } else {
                authorNameView.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty(mainInfoResponse.getModel().getAuthorTitle())) {
                authorJobView.setText(mainInfoResponse.getModel().getAuthorTitle());
            } else {
                authorJobView.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty(mainInfoResponse.getModel().getAuthorDesc())) {
                authorDescView.setText(mainInfoResponse.getModel().getAuthorDesc());
            } else {
                authorDescView.setVisibility(View.GONE);
            }

            Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-getAskCount:" + mainInfoResponse.getModel().getAskCount() + "个提问");
            questionCountView.setText(getResources().getString(R.string.quanerio_questions_count, mainInfoResponse.getModel().getAskCount()));
            // An isFollow of 1 shows the followed label; isFollowed is set from the same value at
            // the end of this method.
            tvQuanerioPlusIsFollow.setText(mainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.quanerio_followed) : getResources().getString(R.string.quanerio_follow));

            // Publish status 3 means ended whatever the times say, and the ask entry is hidden.
            if (mainInfoResponse.getModel().getPublishStatus() == 3) {
                //问吧已结束
                getResources().getString(R.string.quanerio_question_end);
                questionStatusView.setText(getResources().getString(R.string.quanerio_question_end));
                canAnswer = false;
                edtQuanerioPlusInputAsk.setVisibility(canAnswer ? View.VISIBLE : View.GONE);

            } else {
                // Otherwise the times decide. With begin 10:00 and end 12:00, a current time of
                // 09:00 shows not started, 11:00 shows in progress and enables asking, and 13:00
                // shows ended. A current time exactly equal to begin or end matches no branch and
                // keeps canAnswer as it was.
                Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
                Date startDate = DateUtils.parseDate(mainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                Date endDate = DateUtils.parseDate(mainInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");

                // If either time fails to parse, the status text and the ask entry are left as
                // they were. If end is not after begin, only the visibility is reapplied from the
                // current canAnswer.
                if (startDate != null && endDate != null) {
                    if (endDate.after(startDate)) {
                        if (nowDate.before(startDate)) {
                            //问吧尚未开始
                            DateUtils.getTimeDifference(nowDate, startDate);
                            // The status line appends quaneRioTime from the launch extras after
                            // the status label.
                            String statusTime = getResources().getString(R.string.quanerio_question_no_start) + " , " + quaneRioTime;
                            questionStatusView.setText(statusTime);
                            canAnswer = false;
                        } else if (nowDate.after(startDate) && nowDate.before(endDate)) {
                            //问吧正在进行
                            DateUtils.getTimeDifference(nowDate, endDate);
                            String statusTime = getResources().getString(R.string.quanerio_question_staring) + " , " + quaneRioTime;
                            questionStatusView.setText(statusTime);
                            canAnswer = true;
                        } else if (nowDate.after(endDate)) {
                            //问吧已结束
                            DateUtils.getTimeDifference(nowDate, endDate);
                            getResources().getString(R.string.quanerio_question_end);
                            questionStatusView.setText(getResources().getString(R.string.quanerio_question_end));
                            canAnswer = false;
                        }
                    }

                    edtQuanerioPlusInputAsk.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
                }
            }
            isFollowed = mainInfoResponse.getModel().getIsFollow() == 1;

            // Kept as text because the follow request takes the author id as a string.
            authorId = mainInfoResponse.getModel().getAuthorID() + "";
        }
    }

    @Override
    public void getQuaneRioPlusQuestionListData(QuaneRioPlusQuestListResponse questionListResponse) {
        // A page with rows advances pageIndex and is appended, after clearing old rows when
        // refreshing. An empty or null list leaves pageIndex alone and still clears on refresh.
        // Example: a refresh returning 10 rows gives pageIndex 1, 10 rows and hasMore true. A
        // following empty load-more sets no-more and hasMore false.
        ArrayList<QuaneRioPlusQuestListResponse.ListEntity> listEntityArrayList = questionListResponse.getList();
        if (listEntityArrayList != null && listEntityArrayList.size() > 0) {
            pageIndex = pageIndex + 1;
            if (this.refreshing) {
                questionList.clear();
            }
            // The hasMore value left by the previous page decides whether the load-more footer is
            // closed.
            if (this.hasMore) {
                lvQuanerioPlus1uestionList.loadMoreComplete();
            }
            Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-getQuaneRioPlusQuestionListData-0-");
            questionList.addAll(listEntityArrayList);
            this.hasMore = true;
        } else {
            if (this.refreshing) {
                questionList.clear();
            }
            if (this.hasMore) {
                lvQuanerioPlus1uestionList.setNoMore(true);
            }
            this.hasMore = false;
            Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-getQuaneRioPlusQuestionListData-1-");


        }
        // Only page-0 reloads end the pull-refresh indicator; the flag is then cleared before the
        // next request.
        if (this.refreshing) {
            lvQuanerioPlus1uestionList.refreshComplete();
        }
        questionAdapter.notifyDataSetChanged();
        this.refreshing = false;
    }

    @Override
    public void priaseResult(String result) { // 点赞
        // Expects JSON such as {"qid":5,"praiseCount":12}; the first question with qid 5 gets
        // count 12. Malformed JSON is caught and changes nothing.
        if (!StringUtils2.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int praiseResult = jsonObject.getInt("praiseCount");
                int praiseQid = jsonObject.getInt("qid");
                Logger2.d("prise-onSuccess", "prise-onSuccess:" + praiseResult);
                for (QuaneRioPlusQuestListResponse.ListEntity entity : questionList) {
                    if (entity.getQid() == praiseQid) {
                        entity.setPraiseCount(praiseResult);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }

        }
    }

    @Override
    public void followResult(String result, int isFollow) { // isFollow为1表示关注，0表示取消关注
        // On success true, this updates the button label, the follow count (only once mainInfo
        // exists) and isFollowed, sets a cache flag and posts FollowAskBarEvent. On false, the
        // server's msg is appended to a failure toast. Any parse error, including a missing key,
        // shows the exception message instead. All toasts are skipped while followPending is set.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                tvQuanerioPlusIsFollow.setText(isFollow == 1 ? getResources().getString(R.string.quanerio_followed) : getResources().getString(R.string.quanerio_follow));
                if (!followPending) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.quanerio_follow_success) : getResources().getString(R.string.quanerio_un_follow_success));
                }

                if (mainInfo != null) {
                    tvQuanerioPlusFollowNum.setText(getResources().getString(R.string.quanerio_follow_flag, jsonObject.optInt("interestCount") + ""));
                }
                isFollowed = isFollow == 1;
                // Each successful change stores "1" under the is_update_my_quanerio_follows_list
                // cache key.
                mCache.put("is_update_my_quanerio_follows_list", "1");
                EventBus.getDefault().post(new FollowAskBarEvent(true, newsIdText, isFollow));
            } else {
                if (!followPending) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), (isFollow == 1 ? getResources().getString(R.string.quanerio_follow_fail) : getResources().getString(R.string.quanerio_un_follow_fail)) + jsonObject.getString("msg"));

                }
            }
        } catch (Exception e) {
            if (!followPending) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), (isFollow == 1 ? getResources().getString(R.string.quanerio_follow_fail) : getResources().getString(R.string.quanerio_un_follow_fail)) + e.getMessage());
            }
        }
        // Both flags reset after every outcome, so the next manual tap shows its toast again.
        followPending = false;
        loadingMore = false;
    }

    @Override
    public void commitAnswerSucess() {
        // After a question is submitted, the list reloads from page 0 with refreshing set so it is
        // replaced. followPending keeps the automatic follow from showing a toast.
        this.refreshing = true;
        pageIndex = 0;
        followPending = true; // 自动关注时不弹出Toast提示

        if (!isFollowed) { // 提问前若未关注，则提交提问后，需要先自动关注，然后默认刷新新建的提问即可
            accountUid = getAccountInfo().getUid() + "";
            if (detailQuaneRioPlusPresenterIml != null) {
                // Inside this branch isFollowed is false, so the request always asks to follow
                // with 1.
                detailQuaneRioPlusPresenterIml.follow(accountUid, newsIdText, authorId + "", !isFollowed ? 1 : 0);
            }
        }

        // 刷新新建的提问
        if (detailQuaneRioPlusPresenterIml != null) {
            detailQuaneRioPlusPresenterIml.loadDetail(newsIdText, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
        }
    }
    //endregion

    //region 滑动TOP随着滑动过程
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The count stops at 3, so the flip below happens only on the second callback.
        if (offsetChangeCount < 3) {
            offsetChangeCount++;
        }
        if (!titleFadeEnabled) {
            //一半自适应图片偏移量
            int halfScrollRange = appBarLayout.getTotalScrollRange() / 2;
            int absDy = Math.abs(i);
            // Example: a total scroll range of 600 gives a half of 300. At offset -450 the
            // percentage is (450-300)/300 = 0.5, giving toolbar alpha 0.5 and top info alpha 0.5.
            // At offset -150 the title alpha is (300-150)/300 = 0.5.
            if (absDy >= halfScrollRange) {
                //变化率0-1
                float percentage = (float) (absDy - halfScrollRange) / halfScrollRange;
                quanerioPlusToolbar.setAlpha(percentage);
                rlQuaneRioPlusTopInfo.setAlpha(1 - percentage);
                Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onOffsetChanged--percentage-1--percentage," + (1 - percentage));
            } else {
                float percentage = (float) (halfScrollRange - absDy) / halfScrollRange;
                tvQuaneRioPlusTitle.setAlpha(percentage);
            }

            //滚动到顶部0
            if (i == 0) {
                // Alpha resets run only on entering a state; repeated callbacks in the same state
                // skip them.
                if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    rlQuaneRioPlusTopInfo.setAlpha(1);
                    tvQuaneRioPlusTitle.setAlpha(1);
                    quanerioPlusToolbar.setAlpha(0);
                }
            } else {
                // COLLAPSED begins 20dp before the halfway point. With a range of 600 and 20dp
                // converting to 60px, offsets of 240 or more count.
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2 - ViewUtils.dp2px(context, 20)) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // Moving from COLLAPSED into the middle band restores the top info and
                        // hides the title; coming from EXPANDED changes no alpha.
                        if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                            rlQuaneRioPlusTopInfo.setAlpha(1);
                            tvQuaneRioPlusTitle.setAlpha(0);
                        }
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
            // App bar offsets are zero or negative, so pull-to-refresh is allowed only while the
            // bar is fully expanded.
            if (i >= 0) {
                lvQuanerioPlus1uestionList.setPullRefreshEnabled(true);
            } else {
                lvQuanerioPlus1uestionList.setPullRefreshEnabled(false);

            }
        } else {
            // While fading is disabled, the only work is flipping it on at the second callback.
            if (offsetChangeCount == 2) {
                titleFadeEnabled = !titleFadeEnabled;
            }
        }
    }

    /**
     * Runs on an EventBus background thread, so every view update is posted to the UI thread. The
     * unblurred bitmap shows first, then the blurred result replaces it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(ImageViewFastBlurBg imageViewFastBlurBg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgQuanerioPlusDetailTopImg.setImageBitmap(imageViewFastBlurBg.bitmap);
                imgQuanerioPlusDetailToobarTopImg.setImageBitmap(imageViewFastBlurBg.bitmap);
            }
        });
        // The blur runs off the UI thread, with 3 and true passed to doBlur.
        Bitmap topInfoImg = FastBlurUtils.doBlur(imageViewFastBlurBg.bitmap, 3, true);
        // The blurred bitmap is cached under a key that holds the news id, for example
        // "quanerio_top_img_bitmap123".
        mCache.put("quanerio_top_img_bitmap" + newsIdText, topInfoImg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgQuanerioPlusDetailTopImg.setImageBitmap(topInfoImg);
                imgQuanerioPlusDetailToobarTopImg.setImageBitmap(topInfoImg);
            }
        });


    }
    //endregion

    //region  onpause onresume
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // accountUid is refreshed on each return to the screen, for example after logging in from
        // here, so load-more and follow use the current account.
        if (getAccountInfo() != null) {
            accountUid = getAccountInfo().getUid() + "";
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateQuaneRioData(UpdateAskBarQuestionSuccess updateQuaneRioQuestionSuccess) {
        // Sticky, so an event already posted is delivered when initViews registers. notifyAdapter
        // only redraws, while reloadData restarts from page 0 with refreshing set so the rows are
        // replaced.
        if (updateQuaneRioQuestionSuccess.notifyAdapter && this.questionAdapter != null) {
            this.questionAdapter.notifyDataSetChanged();
        }
        //是否需要重新加载列表
        if (updateQuaneRioQuestionSuccess.reloadData) {
            this.refreshing = true;
            pageIndex = 0;
            if (detailQuaneRioPlusPresenterIml != null) {
                detailQuaneRioPlusPresenterIml.loadDetail(newsIdText, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            }
        }

    }

    /*
    * 问吧问题列表点赞
    * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateQuaneRioPraise(UpdateAskBarPraise praiseEvent) {
        // Compares qid as text with the event's qid and updates only the first match. It then
        // removes the sticky event so a later registration does not receive it again.
        if (praiseEvent != null) {
            for (QuaneRioPlusQuestListResponse.ListEntity entity : questionList) {
                if (("" + entity.getQid()).equals(praiseEvent.qid)) {
                    entity.setPraiseCount(praiseEvent.praiseCount);
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }

            EventBus.getDefault().removeStickyEvent(praiseEvent);
        }
    }
    //endregion

    public void shareShowAskPlus() {
        //分享操作
        String shareImgUrl;
        // The share image falls back to an empty string when topImageUrl is empty.
        if (StringUtils2.isEmpty(topImageUrl) && StringUtils2.isEmpty(topImageUrl)) {
            shareImgUrl = "";
        } else {
            shareImgUrl = topImageUrl;
        }


        String shareContent = newsTitle;
        // The link is the server URL, then /askPlusColumn?newsid=, the column id, an underscore
        // and the post_sid resource. For id 123 the query reads newsid=123_ followed by that
        // resource.
        String shareUrl = AppConfig.getInstance().getServerUrl() + "/askPlusColumn?newsid=" + newsIdText + "_" + getResources().getString(R.string.post_sid);
        String shareRight = getResources().getString(R.string.app_name);
        String shareTitle = getResources().getString(R.string.share_left_text)
                + shareRight
                + getResources().getString(R.string.share_right_text);

        // Nothing is shared without a news title from the launch extras.
        if (StringUtils2.isEmpty(shareContent) || StringUtils2.isEmpty(shareUrl)) {
            return;
        }

        // setShareInfo records the column name and id, "0" and "3" before shareWebPage opens the
        // share with title, content, image and link.
        ShareHelper.getInstance(context).setShareInfo(columnName,
                newsIdText, "" + 0, "3");
        ShareHelper.getInstance(context).shareWebPage(shareTitle, shareContent, "", shareImgUrl, shareUrl, null);

    }


}
