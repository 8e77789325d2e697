/*
 * Runs the detail screen for one live broadcast: a video area on top played through a
 * PLVideoTextureView, and below it a ViewPager holding a live-content fragment and, unless
 * discussion is closed, a comment fragment. Screen content arrives as a sticky LivingEvent on
 * EventBus; setHeaderInfo reads the event's flag, type, start and end times and stream playStatus
 * to choose between an error panel, a cover image with description, a not-started panel with a
 * reminder button, or playing the live or playback URL. bindCommitBundle must fill liveInfo and
 * arguments before initData, because initData parses liveInfo.fileId and initFragments writes into
 * arguments. The touch listener, seek bar, lifecycle methods and two handlers share playStatus,
 * isSeeking, isControllerHidden and isPlaybackStarted. playerHandler polls playback progress every
 * 200 ms, while mainHandler reloads the stream 500 ms after reconnect asks for it.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.CommentBaseActivity;
import com.galvovex.changchunjiazhihui.comment.ui.CommentListFragment;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.newsdetail.bean.LivingResponse;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.changchunjiazhihui.pay.PayCommentBean;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import comment.presenter.CommentCommitPresenter;
import app.pay.userlist.PayUserListDialog;
import app.util.AppPaths;
import app.util.ArticleReadHelper;
import e.h.a.h.reminder.ReminderAlarms;
import e.h.a.h.reminder.ReminderDbHelper;
import app.news.api.LivingEvent;
import app.news.api.UserBehaviorReporter;
import app.pay.presenter.UserListPresenter;
import app.pay.view.PayUserListView;
import app.share.AppConfig;
import app.share.ShareHelper;
import e.reader.app.util.ActivityUtils;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.NetworkUtils;
import app.common.ScreenUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.reader.core.DeviceUtils;
import app.news.base.util.GrayUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The activity receives its own clicks (bound by ButterKnife), pay-user list results from
 * UserListPresenter through PayUserListView, and page changes from the ViewPager it registers
 * itself on.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, PayUserListView, ViewPager.OnPageChangeListener {

    /**
     * Static, so the value is shared by every instance and outlives a single screen. True means
     * the description panel was last left open. setHeaderInfo fades the description out on flag 1
     * only while this is true, and the img_live_desc_show click flips it.
     */
    public static boolean isClickShowLiveDes = true;
    @Bind(R.id.see_list_item_detail_back)
    public ImageView seeListItemDetailBack;
    /**
     * Set by the fl_full_screen click and cleared both by that click and by the back key in
     * onKeyDown.
     */
    public boolean isFullScreen = false;
    /**
     * Taken from the bundle's "seeLiving" entry, or a new empty SeeLiving. Its fileId and linkID
     * are parsed with Integer.valueOf in several places, so both must hold numeric text.
     */
    public SeeLiving liveInfo;
    public DetailLivingFragment livingFragment;
    public CommentListFragment commentFragment;
    public LivingPagerAdapter pagerAdapter;
    @Bind(R.id.fl_viewpager_detail_fragment_content)
    public FrameLayout flViewpagerDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_btn_living)
    public TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    public TextView seeListItemDetailBtnDiscussing;
    @Bind(R.id.viewpager_detail_fragment_content)
    public ViewPager viewpagerDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_share)
    public ImageView seeListItemDetailShare;
    @Bind(R.id.see_list_item_detail_comment)
    public ImageView seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_fragment_content)
    public FrameLayout seeListItemDetailFragmentContent;//直播内容
    /**
     * Registered as the player's buffering indicator in initViews, and also shown and hidden
     * directly by setHeaderInfo, errorListener, reconnect and the refresh click.
     */
    public View loadingView;
    @Bind(R.id.iv_back)
    public ImageView iv_back;

    @Bind(R.id.iv_full_screen)
    public ImageView iv_full_screen;//全屏按钮
    @Bind(R.id.rl_live_top_info)
    public RelativeLayout rlLiveTopInfo;

    @Bind(R.id.tv_live_order)
    public TextView tvLiveOrder;
    @Bind(R.id.img_refresh_bg)
    public ImageView imgRefreshBg;
    @Bind(R.id.iv_header_top)
    public ImageView ivHeaderTop;
    @Bind(R.id.iv_header_top0)
    public ImageView ivHeaderTop0;
    @Bind(R.id.see_list_item_detail__living_fragment__header_bg)
    public ImageView ivLiveHeader;
    @Bind(R.id.see_list_item_detail__living_fragment__header_bg0)
    public ImageView ivLiveHeader0;
    @Bind(R.id.see_list_item_detail__living_fragment__header_title)
    public TextView tvLiveDescription;
    @Bind(R.id.img_live_desc_show)
    public ImageView img_live_desc_show;

    @Bind(R.id.rf_top_living)
    public RatioFrameLayout rf_top_living;
    @Bind(R.id.plVideoTextureView)
    public PLVideoTextureView plVideoTextureView;

    @Bind(R.id.fl_full_screen)
    public FrameLayout fl_full_screen;
    @Bind(R.id.iv_live_play)
    public ImageView iv_live_play;
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    @Bind(R.id.ll_live_order)
    public LinearLayout llLiveOrder;
    @Bind(R.id.fl_live_play)
    public FrameLayout fl_live_play;//播放按钮
    @Bind(R.id.tv_live_totalTime)
    public TextView tv_live_totalTime;//视频总时长
    @Bind(R.id.tv_live_startTime)
    public TextView tv_live_startTime;
    @Bind(R.id.mediacontroller_progress)
    public SeekBar mediacontroller_progress;
    @Bind(R.id.media_controller)
    public RelativeLayout media_controller;
    @Bind(R.id.tv_live_title)
    public TextView tv_live_title;
    @Bind(R.id.layout_live_title)
    public RelativeLayout layout_live_title;
    @Bind(R.id.tv_join_count)
    public TextView tv_join_count;
    @Bind(R.id.tv_start_time)
    public TextView tv_start_time;//开播时间
    @Bind(R.id.tv_live_joinnum)
    public TextView tv_live_joinnum;
    @Bind(R.id.layout_live_notstart)
    public RelativeLayout layout_live_notstart; //直播未开始
    @Bind(R.id.layout_live_video)
    public FrameLayout layout_live_video;//视频区域
    @Bind(R.id.img_live_top_icon)
    public ImageView ivLiveTopIcon;
    @Bind(R.id.tv_live_top_app_name)
    public TextView tvLiveTopAppName;
    @Bind(R.id.layout_live_refresh)
    public RelativeLayout layoutLiveRefresh;//网络失败刷新控件
    @Bind(R.id.btn_refresh_start)
    public TextView btnRefreshStart; //点击刷新
    @Bind(R.id.btn_startAlert)
    public TextView btn_startAlert;
    @Bind(R.id.tv_refresh_alert)
    public TextView tvRefreshAlert;
    @Bind(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @Bind(R.id.iv_error)
    public ImageView errorIv;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;//直播间内容错误提示控件
    @Bind(R.id.v_living_content)
    public View vLivingContent;
    @Bind(R.id.layout_live_time)
    public LinearLayout layout_live_time;//进度控件
    @Bind(R.id.layout_des)
    public LinearLayout layout_des;
    @Bind(R.id.see_list_item_detail_tv_pay)
    public TextView seeListItemDetailTvPay;
    @Bind(R.id.see_list_item_detail_lay_user)
    public LinearLayout seeListItemDetailLayUser;
    @Bind(R.id.see_list_item_detail_iv_user)
    public ImageView seeListItemDetailIvUser;
    @Bind(R.id.see_list_item_detail_header)
    public RelativeLayout seeListItemDetailHeader;
    @Bind(R.id.see_list_item_detail_footer)
    public LinearLayout seeListItemDetailFooter;
    @Bind(R.id.tv_live_top_info_status)
    public TypefaceTextView tvLiveTopInfoStatus;
    /**
     * Becomes true once a stream URL has been handed to the player. While it is true,
     * setHeaderInfo skips all stream setup, so later events do not restart playback. The error and
     * refresh clicks clear it so the next event can start the stream again.
     */
    public boolean hasSentReloadEvent = false;

    /**
     * Backs LivingPagerAdapter. Index 0 is always the living fragment; index 1 exists only when
     * discussion is open. Those are the same indices onPageSelected and the tab clicks use.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Remembers which tab was tapped last, so that tapping the same tab a second time refreshes
     * its fragment instead of only switching.
     */
    public boolean isLivingTabSelected = true;
    /**
     * Set when the user taps the refresh layout. After that, setHeaderInfo no longer stops at the
     * non-Wi-Fi prompt and goes on to start the stream.
     */
    public boolean isRefreshRequested = false;
    public String payUserFaceUrl = "";
    public int textThemeColor;//当期界面主题色
    /**
     * Compiled again inside the input filter on every keystroke; it accepts any run of digits and
     * points, including the empty string.
     */
    public Pattern amountPattern;
    /**
     * Set by videoSizeListener when width divided by height is at most 0.6. Full-screen entry and
     * exit use it to choose the orientation and the aspect mode.
     */
    public boolean isPortrait = false;
    /**
     * Text form of the amount offered in the pay dialog. It starts at the default shown, is
     * replaced by praiseAmount from the LivingEvent, and is replaced again by the confirmed input.
     * showPayDialog parses it as a double, so it must be numeric.
     */
    public String payAmount = "0.66";

    /**
     * Returns the full display size in pixels. On notch screens it is display-metrics height plus
     * the navigation bar height; before KitKat getSize is used, which excludes system
     * decorations.
     */
    public Point getWindowRealPoint() {
        Point point = new Point();

        if (!DeviceUtils.isNotchScreen(this)) {
            Display d = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                d.getRealSize(point);
            } else {
                d.getSize(point);
            }
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            point.x = dm.widthPixels;
            point.y = dm.heightPixels + DeviceUtils.getNavigationBarHeight(mContext);
        }

        return point;
    }

    /**
     * Built in initPlayer. In each one a colored layer sits under a white layer that is inset 2 px
     * from the bottom, so a 2 px strip of the lower color shows as an underline: theme color when
     * selected, light gray when not. onPageSelected swaps them between the two tab buttons.
     */
    public LayerDrawable selectedBackground;
    public LayerDrawable unselectedBackground;

    /**
     * Serves the fragments list to the ViewPager. The list must be filled before setAdapter, which
     * is why initData calls initFragments first. FragmentStatePagerAdapter may drop and restore
     * the state of pages that are off screen.
     */
    public class LivingPagerAdapter extends FragmentStatePagerAdapter {

        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Chosen in initViews and used as the Glide placeholder for both cover header images.
     */
    public Drawable placeholderDrawable;
    /**
     * Cover URL from the event's headerImgUrl. A resize query is appended to it before loading it
     * as the dimmed background of the refresh layout.
     */
    public String liveCoverUrl;
    /**
     * Set when the event reports a disabled stream. A tap on the refresh layout then only reloads
     * the fragment data instead of reconnecting to the stream.
     */
    public boolean isStreamDisabled;
    public MaterialProgressBar progressBar;
    /**
     * Application-wide theme settings. themeGray 1 means grey mode, 0 means the custom themeColor
     * string, and any other value means the default theme color.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public LivingResponse.MainEntity.LiveStream liveStream;
    /**
     * Holds the event's liveTitle, which is shown in tvLiveDescription and restored by the
     * description toggle.
     */
    public String liveDescription;
    /**
     * The incoming bundle, kept by bindCommitBundle. initFragments adds keys to it and passes it
     * to CommentListFragment as that fragment's arguments.
     */
    public Bundle arguments;
    /**
     * The running controller auto-hide countdown. Each call to isAutoHidePushMenu cancels it
     * before starting a new one, so only one countdown runs at a time.
     */
    public Subscription autoHideSubscription;

    /**
     * The loading and error callbacks do nothing; this screen reports those states through its own
     * loading view, refresh layout and error layout.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }

    public void showException(String erroMsg) {
    }

    @Override
    public void showError(String erroMsg) {

    }

    /**
     * Picks textThemeColor: themeGray 1 gives the grey color, 0 parses themeData.themeColor
     * (Color.parseColor throws IllegalArgumentException on a malformed string), and any other
     * value gives the default theme color. initPlayer repeats the same choice.
     */
    @Override
    public void initViews() {
        if (themeData.themeGray == 1) {
            textThemeColor = getResources().getColor((R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            textThemeColor = Color.parseColor(themeData.themeColor);
        } else {
            textThemeColor = getResources().getColor((R.color.theme_color));
        }

        // Registering here means a LivingEvent already posted as sticky is delivered to
        // setHeaderInfo at once; onDestroy unregisters.
        EventBus.getDefault().register(this);
        commitCommentPresenterIml = new CommentCommitPresenter(this);
        loadingView = findViewById(R.id.LoadingView);
        progressBar = (MaterialProgressBar) findViewById(R.id.see_detail_living_header_pb);
        progressBar.setProgressTintList(ColorStateList.valueOf(textThemeColor));
        plVideoTextureView.setBufferingIndicator(loadingView);
        // The video frame and the header stay hidden until the first LivingEvent reaches
        // setHeaderInfo and makes them visible.
        rf_top_living.setVisibility(View.GONE);
        seeListItemDetailHeader.setVisibility(View.GONE);
        // Each touch on the video area toggles the playback controls. Returning false leaves the
        // touch unconsumed, so child views such as the play and full-screen buttons still receive
        // it.
        rf_top_living.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isControllerHidden) {
                    // Statuses 0 and 1 show the not-started panel in setHeaderInfo, so there are
                    // no controls to reveal. For any other status the controls appear and hide
                    // again after a 5-second countdown.
                    if (playStatus != 0 && playStatus != 1) {
                        media_controller.setVisibility(View.VISIBLE);
                        layout_live_title.setVisibility(View.VISIBLE);
                        isControllerHidden = false;
                        isAutoHidePushMenu(true, 5);
                    }
                } else {
                    media_controller.setVisibility(View.GONE);
                    layout_live_title.setVisibility(View.GONE);
                    // Cancels the pending countdown, so it cannot fire later and change
                    // isControllerHidden after the user has already hidden the controls.
                    isAutoHidePushMenu(false, 0);
                    isControllerHidden = true;
                }
                return false;
            }
        });
        mediacontroller_progress.setOnSeekBarChangeListener(seekBarListener);
        // Uses the cached placeholder image under AppPaths.ROOT_PATH only when the theme names one
        // and the file exists; otherwise it falls back to the bundled drawable.
        if (themeData != null
                && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.ROOT_PATH + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeScaledFile(AppPaths.ROOT_PATH + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        // A discussClosed of 1 hides the discussion tab. The comment icon is made INVISIBLE rather
        // than GONE, so it keeps its space in the footer layout.
        seeListItemDetailBtnDiscussing.setVisibility((discussClosed != 1) ? View.VISIBLE : View.GONE);
        seeListItemDetailComment.setVisibility((discussClosed != 1) ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * True while the user is dragging the seek bar. updateProgress returns early and the progress
     * loop stops re-posting until the drag ends.
     */
    public boolean isSeeking;
    public boolean isControllerHidden;
    /**
     * Copied from liveStream in setHeaderInfo. 2 plays rtmpUrl as a live stream, 3 plays
     * playbackUrl with a progress bar, and 0 or 1 show the not-started panel. The touch listener,
     * onPause and onResume treat 0 and 1 as having no player to control.
     */
    public int playStatus;//流状态
    /**
     * Pauses only when a stream was loaded (status other than 0 and 1). mIsActivityPaused then
     * stops mainHandler from reloading the stream while the screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playStatus != 0 && playStatus != 1) {
            plVideoTextureView.pause();
            mIsActivityPaused = true;
            Logger2.debug("mIsActivityPaused onPause", mIsActivityPaused + "");
        }
    }

    /**
     * Restarts playback for a loaded stream and sets the button to the pause icon, so it matches a
     * playing state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playStatus != 0 && playStatus != 1) {
            mIsActivityPaused = false;
            plVideoTextureView.start();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
        }
    }

    /**
     * Positions and durations share one format, so this simply delegates; 65000 ms gives "01:05".
     */
    public static String formatPosition(long position) {
        return formatDuration(position);
    }

    public long duration;
    /**
     * Starts as the bundle's "liveVidoUrl" value and is replaced by rtmpUrl or playbackUrl in
     * setHeaderInfo. mainHandler reopens whatever it holds when a reconnect fires.
     */
    public String videoUrl;
    /**
     * mainHandler uses this value as the reload message sent by reconnect; playerHandler receives
     * the same value and does nothing with it.
     */
    private static final int MSG_AUTO_HIDE_PUSH_MENU = 1;
    /**
     * Bound to the main looper and driven only by reconnect, which posts one message 500 ms ahead.
     * The message reopens videoUrl, and it is dropped if it arrives while the activity is paused
     * or the app is in the background.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logger2.debug("mIsActivityPaused", videoUrl + " : " + mIsActivityPaused + " : " + !ActivityUtils.isAppForeground()
                    + " : " + !ActivityUtils.isActivityAlive(LivingListItemDetailActivity.this));
            if (msg.what != MSG_AUTO_HIDE_PUSH_MENU) {
                return;
            }
            if (!mIsActivityPaused && ActivityUtils.isAppForeground()) {
                if (!ActivityUtils.isActivityAlive(LivingListItemDetailActivity.this)) {
                    reconnect();
                    return;
                }
                // Setting the path again before start makes the player reopen the stream from its
                // URL, rather than resume from its old connection.
                plVideoTextureView.setVideoPath(videoUrl);
                plVideoTextureView.start();
            }
        }
    };
    public boolean mIsActivityPaused = false;
    /**
     * Set when the player reports that rendering has started. Both entering full screen and the
     * back key's full-screen exit are ignored until then.
     */
    public boolean isVideoReady = false;
    /**
     * Read from the bundle. When set, back and right-swipe close through fromGetuiFinish instead
     * of finish.
     */
    public boolean isFromGeTui;
    public String columnFullName;
    /**
     * Read from the bundle with a default of 0. Only the value 1 closes discussion: the discussion
     * tab, the comment icon and the comment fragment then all depend on it.
     */
    public int discussClosed;

    //选择支付金额的布局
    public void showPayDialog() {
        // The dialog cannot be cancelled by touching outside it; it closes through the close icon,
        // the cancel text, or a confirmed amount greater than zero.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.customView(R.layout.home_pay_view2, false);
        builder.cancelable(false);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        final MaterialDialog dialog = builder.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View customView = dialog.getCustomView();
        if (customView != null) {
            ImageView imgHead = (ImageView) ButterKnife.findById(customView, R.id.pay_view_iv);
            EditText amountTv2 = (EditText) ButterKnife.findById(customView, R.id.pay_view_amount_tv2);
            final EditText amountTv = (EditText) ButterKnife.findById(customView, R.id.pay_view_amount_tv);

            // Throws NumberFormatException if payAmount is not numeric. The default "0.66" becomes
            // the binary double 0.66000000000000003…, which setScale(2, ROUND_HALF_UP) prints as
            // "0.66".
            Double payAmountDouble = Double.parseDouble(payAmount);
            BigDecimal amountDecimal = new BigDecimal(payAmountDouble.doubleValue());
            amountTv.setText("" + amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP));

            // Limits typing to digits and one point, at most two decimals, at most 10 characters
            // and at most 10000. Returning "" rejects the new text. Returning
            // dest.subSequence(dstart, dend) keeps the text being replaced, which for a plain
            // insertion is empty and so also rejects it.
            amountTv.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String amoutRecharge = source.toString();
                    String Input = dest.toString();
                    // Deletions arrive with an empty source; returning "" lets them go through
                    // unchanged.
                    if (TextUtils.isEmpty(amoutRecharge)) {
                        return "";
                    }
                    amountPattern = Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = amountPattern.matcher(source);
                    // Once the field holds a point, a second "." or any non-digit is refused.
                    if (Input.contains(".")) {
                        if (matcher.matches()) {
                            if (".".equals(source)) {
                                return "";
                            }
                        } else {
                            return "";
                        }
                        // This test appends the new text at the end whatever the cursor position.
                        // For example, "9999.9" plus "9" is 9999.99 and passes, while a value over
                        // 10000 keeps the field as it is.
                        if (Double.parseDouble(dest.toString() + amoutRecharge) > 10000) {
                            return dest.subSequence(dstart, dend);
                        }
                        // Distance from the point to the end of the replaced range. For "12.3"
                        // with the cursor at the end, dend 4 minus index 2 gives 2.
                        int aftetPointCount = dend - dest.toString().indexOf(".");
                        if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                            String aa[] = dest.toString().split("\\.");
                            // With the cursor after the point, a third decimal is refused. For
                            // "12.34", aa[1] is "34", whose length is 2, so typing "5" at the end
                            // returns "".
                            if (dstart > dest.toString().indexOf(".")) {
                                if (aa.length > 1) {
                                    if (aa[aa.length - 1].length() >= 2) {
                                        return "";
                                    }
                                }
                            } else {
                                // With the cursor before the point, the digit is spliced into the
                                // integer part at dend - 1, capped at its length, and that number is checked. For
                                // example, "999.5" with "9" typed at the front gives 9999 and
                                // passes, while "1000.5" with "9" typed gives 91000 and is
                                // refused.
                                if (dend > 0 && (Double.parseDouble(aa[0].substring(0, Math.min(dend - 1, aa[0].length())) + amoutRecharge + aa[0].substring(Math.min(dend - 1, aa[0].length()), aa[0].length())) > 10000)) {
                                    return "";
                                }
                            }
                        }
                        // More than 10 characters between the point and the cursor blocks further
                        // input.
                        if (aftetPointCount > 10) {
                            return dest.subSequence(dstart, dend);
                        }
                    } else {//不包含.
                        // A "." typed into an empty field is replaced by "0.", so the value never
                        // starts with a bare point.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // Once the current value is above 10000, nothing more can be added.
                        if (dest.toString() != null && dest.toString().length() > 0 && (Double.parseDouble(dest.toString()) > 10000)) {
                            return "";
                        }
                        String aa[] = dest.toString().split("\\.");
                        // Without a point, indexOf returns -1, so this test passes for any cursor
                        // position and aa has a single element. The deciding check is the next
                        // one: inserting "." with more than two characters to its right is
                        // refused. For example, "12345" with the cursor after "1" would leave four
                        // decimals.
                        if (dstart > dest.toString().indexOf(".")) {//光标在小数点之后
                            if (aa.length > 1) {
                                if (aa[aa.length - 1].length() >= 2) {
                                    return "";
                                }
                            }
                            if (source.equals(".") && dest.toString().length() - dstart > 2) {
                                return "";
                            }
                        } else {
                            if (dest.toString() != null && dest.toString().length() > 0 && (Double.parseDouble(dest.toString()) > 10000)) {
                                return dest.subSequence(dstart, dend);
                            }
                        }
                    }
                    // Final length cap: the current text plus the new text may not exceed 10
                    // characters.
                    if ((dest.toString() + amoutRecharge).length() > 10) {
                        return dest.subSequence(dstart, dend);
                    }
                    // Final ceiling, computed as if the new text were appended. "1000" plus "1"
                    // gives 10001 and is refused.
                    if (Double.parseDouble(dest.toString() + amoutRecharge) > 10000) {
                        return dest.subSequence(dstart, dend);
                    }
                    // Accepted input: for a plain insertion dstart equals dend, so this is just
                    // the typed text.
                    return dest.subSequence(dstart, dend) + amoutRecharge;
                }
            }});
            ImageView imgCancel = (ImageView) ButterKnife.findById(customView, R.id.pay_view_close_iv);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView tvSure = (TextView) ButterKnife.findById(customView, R.id.pay_view_sure_tv);


            //点击确定
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The confirmed text replaces payAmount even when it is rejected below, so the
                    // next dialog opens with it.
                    payAmount = amountTv.getText().toString().trim();

                    //若金额不为空，且大于0不超过9999.99
                    if (!StringUtils2.isEmpty(payAmount)) {

                        if (payAmount.contains(",")) {
                            String mArr[];
                            String payAmountCheckedLast = "";
                            payAmount.replaceAll("\\,", "");
                            // Splitting on commas and joining the pieces turns "1,000" into "1000"
                            // before parsing.
                            mArr = payAmount.split("\\,");
                            for (String str : mArr) {
                                payAmountCheckedLast = payAmountCheckedLast + str;
                            }
                            payAmount = payAmountCheckedLast;
                        }

                        // "0." parses to 0.0 and shows the no-amount tip. Amounts above 9999.99
                        // match neither branch, so the dialog stays open with no message.
                        double amount = Double.valueOf(payAmount);
                        if (amount <= 0) {
                            ToastUtils.show(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (amount > 0 && amount <= 9999.99) {
                            dialog.dismiss();//关闭弹窗

                            //没有账号信息的依然跳转登录页面
                            if (getAccountInfo() == null) {
                                // A missing account sends the user to login, with flags telling
                                // the login screen it was opened from a detail page.
                                Intent intent = new Intent(mContext, NewLoginActivity.class);
                                Bundle b = new Bundle();
                                b.putBoolean("isdetail", true);
                                b.putBoolean("isRedirectLogin", true);
                                intent.putExtras(b);
                                startActivity(intent);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                            }

                        }

                    } else {
                        ToastUtils.show(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                    }

                }
            });
            TextView tvCancel = (TextView) ButterKnife.findById(customView, R.id.pay_view_cancel_tv);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // A ColorMatrix with saturation 0 turns the header image grey; in grey mode the texts
            // also use the grey color instead of the theme color.
            if (themeData.themeGray == 1) {
                ColorMatrix ma = new ColorMatrix();
                ma.setSaturation(0);
                imgHead.setColorFilter(new ColorMatrixColorFilter(ma));
                amountTv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                amountTv2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                tvSure.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
            } else {
                tvCancel.setTextColor(textThemeColor);
                tvSure.setTextColor(textThemeColor);
            }
        }
        // Returning false leaves every key, including back, to the dialog's default handling.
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

    public void autoHideMediaController(int time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mainHandler.postDelayed(runnable, time);
    }

    public PLOnSeekCompleteListener seekCompleteListener = new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
        }
    };
    /**
     * Only logs the buffered percentage; updateProgress reads the buffer level itself from the
     * view.
     */
    public PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(int percent) {


            Logger2.info(TAG, TAG + ",Buffering-percent:" + percent);
        }
    };
    /**
     * Created in initData. setHeaderInfo calls it again when the live has ended, so that event
     * must not arrive before initData has run.
     */
    public UserListPresenter livingPresenter = null;
    /**
     * Stays 0 here and is sent as the page number text "0".
     */
    public int commentPage = 0;

    /**
     * Removes the pending progress message, so the 200 ms progress loop stops once playback ends.
     */
    public PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            if (playerHandler != null) {
                playerHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
        }
    };
    /**
     * Acts only when the device has no connection. It hides the loading view and shows the refresh
     * layout without its button, over a dimmed cover. Returning true reports the error as handled
     * to the player.
     */
    public PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Logger2.info(TAG, TAG + ",live_refresh:222222，errorCode:" + errorCode + "，mp,isPlaying：" + plVideoTextureView.isPlaying() + ",isLooping:" + plVideoTextureView.isLooping());
            if (!NetworkUtils.isConnected(mContext.getApplicationContext())) {
                loadingView.setVisibility(View.GONE);
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_reload));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                boolean isShowNoWIFIImage = false;
                // With themeData.isWiFi set and the device not on Wi-Fi, the bundled image
                // replaces the cover, so no image is downloaded.
                if (themeData != null && themeData.isWiFi) {
                    isShowNoWIFIImage = !NetworkUtils.isWifi(LivingListItemDetailActivity.this.mContext);
                }
                if (isShowNoWIFIImage) {// 非Wi-Fi时显示默认图片
                    Glide.with(getBaseApplication().getApplicationContext())
                            .load(R.drawable.new_list_nomal_item_image_big).centerCrop().into(imgRefreshBg);
                } else {
                    Glide.with(getBaseApplication().getApplicationContext()).load(liveCoverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                            .centerCrop().into(imgRefreshBg);
                    if (themeData.themeGray == 1) {
                        GrayUtils.applyGray(imgRefreshBg);
                    }
                }
                // Alpha 0.5 dims the background so the refresh text stays readable over it.
                imgRefreshBg.setAlpha(0.5f);
            }
            return true;
        }
    };
    /**
     * Chooses the display mode from the stream's width to height ratio. 720x1280 gives 0.5625,
     * which is at most 0.6, so it counts as portrait with aspect mode 1; 1280x720 gives about 1.78
     * and uses mode 3. Sizes that are zero or negative are ignored, so no ratio is computed from
     * them.
     */
    public PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (width <= 0 || height <= 0) {
                return;
            }
            float radio = (float) width / (float) height;
            Logger2.info(TAG, TAG + "-mOnVideoSizeChangedListener,width:" + width + ",height:" + height + ",radio:" + radio);
            if (radio <= 0.6) {
                plVideoTextureView.setDisplayAspectRatio(1);
                isPortrait = true;
            } else {
                plVideoTextureView.setDisplayAspectRatio(3);
                isPortrait = false;
            }
        }
    };
    public PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Logger2.info(TAG, TAG + "-mOnInfoListener,what:" + what + ",extra:" + extra);
            // 3: video rendering started
            if (what == 3) {
                // From this point the full-screen button and the back key's full-screen exit
                // respond.
                isVideoReady = true;//允许全屏
                Logger2.info(TAG, TAG + "MEDIA_INFO_VIDEO_RENDERING_START: " + extra);
            }
        }
    };

    private static final int MSG_UPDATE_PROGRESS = 2;
    /**
     * Set by playback and by togglePlay. While it is true, each progress message posts the next
     * one.
     */
    public boolean isPlaybackStarted = false;
    /**
     * Created without a looper, so it uses the looper of the thread that builds the activity. Each
     * MSG_UPDATE_PROGRESS updates the seek bar and, unless a drag is in progress, posts another
     * one 200 ms later. The loop stops when a drag starts, when playback completes or on destroy.
     */
    @SuppressLint("HandlerLeak")
    public Handler playerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_HIDE_PUSH_MENU:
                    break;
                case MSG_UPDATE_PROGRESS:
                    updateProgress();
                    if (!isSeeking && isPlaybackStarted) {
                        msg = obtainMessage(MSG_UPDATE_PROGRESS);
                        sendMessageDelayed(msg, 200);
                    }
                    break;
            }
        }
    };

    /**
     * Cancels any running countdown, then with isAutoHide set starts a new one. interval emits 0,
     * 1, 2…, which is mapped to time minus that count; take(time + 1) with time 5 emits 5, 4, 3,
     * 2, 1, 0 over about five seconds and then completes. On completion the controls are hidden
     * only if the video is still playing, but isControllerHidden is set either way. Called with
     * false, it only cancels.
     */
    public void isAutoHidePushMenu(boolean isAutoHide, int time) {
        if (autoHideSubscription != null) {
            autoHideSubscription.unsubscribe();
        }
        if (isAutoHide) {
            autoHideSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long integer) {
                            return time - integer.intValue();
                        }
                    }).take(time + 1).subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            if (plVideoTextureView.isPlaying()) {
                                media_controller.setVisibility(View.GONE);
                                layout_live_title.setVisibility(View.GONE);
                            }
                            isControllerHidden = true;
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(Integer integer) {

                        }
                    });

        }
    }

    public Runnable hideMediaRunnable;

    /**
     * Progress units are milliseconds, because updateProgress sets the maximum to the duration.
     * Changes made by code are ignored. Each change by the user cancels the pending seek and posts
     * a new one 200 ms later, so while dragging only the last position is sought.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser)
                return;
            final long position = (progress);
            String currentPosition = formatPosition(position);
            playerHandler.removeCallbacks(hideMediaRunnable);
            hideMediaRunnable = new Runnable() {
                @Override
                public void run() {
                    plVideoTextureView.seekTo(position);
                }
            };
            playerHandler.postDelayed(hideMediaRunnable, 200);//拖动200毫秒后执行
            TextView startTimeTextView = tv_live_startTime;
            if (startTimeTextView != null) {
                startTimeTextView.setText(currentPosition);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops progress polling so updateProgress does not move the thumb back under the
            // finger.
            isSeeking = true;
            playerHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            playerHandler.removeMessages(MSG_UPDATE_PROGRESS);
            isSeeking = false;
            // Polling resumes one second after release, giving the seek time to settle before the
            // bar is read again.
            playerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);//松手1秒后更新进度
        }
    };

    /**
     * Returns 0 without touching the views while the user is dragging. Otherwise it copies
     * position, duration and buffer level into the seek bar and the two time labels, and returns
     * the position in milliseconds.
     */
    public final long updateProgress() {
        if (null == plVideoTextureView || isSeeking) {
            return 0;
        }
        long mPosition = plVideoTextureView.getCurrentPosition();
        long duration = plVideoTextureView.getDuration();
        if (null != mediacontroller_progress) {
            // A stream reporting no positive duration, such as a live stream, leaves the bar's
            // maximum and progress unchanged.
            if (duration > 0) {
                Logger2.debug("setProgress", mPosition / duration + " : " + mPosition + " : " + duration);
                mediacontroller_progress.setMax((int) duration);
                mediacontroller_progress.setProgress((int) mPosition);
            }
            int percent = plVideoTextureView.getBufferPercentage();
            // The multiplication is done in long, because a maximum above 21,474,836 ms times 100
            // would overflow an int. For example, 3,600,000 ms with 40% buffered gives a secondary
            // progress of 1,440,000.
            mediacontroller_progress.setSecondaryProgress((int) ((long) mediacontroller_progress.getMax() * percent / 100));
        }
        this.duration = duration;
        if (null != tv_live_totalTime) {
            tv_live_totalTime.setText(formatDuration(this.duration));
        }
        if (null != tv_live_startTime) {
            tv_live_startTime.setText(formatDuration(mPosition));
        }
        Logger2.debug("test55", "setprogress :position: " + mPosition + "---starttime:" + formatDuration(mPosition));
        return mPosition;
    }

    /**
     * Configures the player once: a timeout option of 90 * 1000, and a hardware-decoding flag
     * taken from the "mediaCodec" extra or, by default, from getPhoneMediaDecode. It then attaches
     * every listener, keeps the screen on during playback and themes the tab buttons and the
     * reminder button.
     */
    public final void initPlayer() {
        AVOptions options = new AVOptions();
        try {
            int isLiveStreaming = getIntent().getIntExtra("liveStreaming", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }


        options.setInteger("timeout", 90 * 1000);
        try {
            options.setInteger("mediacodec", getIntent().getIntExtra("mediaCodec", getPhoneMediaDecode() ? 1 : 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        plVideoTextureView.setAVOptions(options);
        // Mode 3 is the same value videoSizeListener chooses for landscape video, so it serves
        // until the first size report arrives.
        plVideoTextureView.setDisplayAspectRatio(3);
        plVideoTextureView.setOnVideoSizeChangedListener(videoSizeListener);
        plVideoTextureView.setOnInfoListener(infoListener);
        plVideoTextureView.setOnCompletionListener(completionListener);
        plVideoTextureView.setOnErrorListener(errorListener);
        plVideoTextureView.setOnBufferingUpdateListener(bufferingListener);
        plVideoTextureView.setOnSeekCompleteListener(seekCompleteListener);
        plVideoTextureView.setScreenOnWhilePlaying(true);
        plVideoTextureView.setKeepScreenOn(true);
        // Repeats the theme color choice made in initViews; in grey mode it also loads the app
        // icon into the top bar and turns it grey.
        if (themeData.themeGray == 1) {
            textThemeColor = getResources().getColor((R.color.one_key_grey));
            Glide.with(mContext).load(R.drawable.icon).centerCrop().into(ivLiveTopIcon);
            GrayUtils.applyGray(ivLiveTopIcon);
        } else if (themeData.themeGray == 0) {
            textThemeColor = Color.parseColor(themeData.themeColor);
        } else {
            textThemeColor = getResources().getColor((R.color.theme_color));
        }
        tvLiveTopAppName.setTextColor(textThemeColor);
        seeListItemDetailBtnLiving.setTextColor(textThemeColor);
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(
                getResources().getColor(R.color.text_color_999), textThemeColor, textThemeColor, textThemeColor));
        // Three solid fills, theme, divider gray and white, are combined into the two layered tab
        // backgrounds below.
        ShapeDrawable themeLayer = new ShapeDrawable();
        themeLayer.getPaint().setStyle(Paint.Style.FILL);
        themeLayer.getPaint().setColor(textThemeColor);
        ShapeDrawable grayLayer = new ShapeDrawable();
        grayLayer.getPaint().setStyle(Paint.Style.FILL);
        grayLayer.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));//线条分割色
        ShapeDrawable whiteLayer = new ShapeDrawable();
        whiteLayer.getPaint().setStyle(Paint.Style.FILL);
        whiteLayer.getPaint().setColor(getResources().getColor(R.color.white));
        Drawable[] selectedLayers={themeLayer,whiteLayer};
        Drawable[] unselectedLayers={grayLayer,whiteLayer};
        selectedBackground = new LayerDrawable(selectedLayers);
        selectedBackground.setLayerInset(0, 0, 0, 0, 0);
        selectedBackground.setLayerInset(1, 0, 0, 0, 2);//向上 bottom 2 个 dx 距离

        unselectedBackground = new LayerDrawable(unselectedLayers);
        selectedBackground.setLayerInset(0, 0, 0, 0, 0);
        unselectedBackground.setLayerInset(1, 0, 0, 0, 2);//向上 bottom 2 个 dx 距离
        seeListItemDetailBtnLiving.setBackgroundDrawable(selectedBackground);
        seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);
        // A theme-colored shape with a 36 px corner radius is passed as the first drawable and the
        // grey shape as the other three to BitmapUtils.createStateListDrawable, giving the
        // reminder button its background.
        GradientDrawable shapeLiveAlertGray = new GradientDrawable();
        shapeLiveAlertGray.setColor(textThemeColor);
        shapeLiveAlertGray.setCornerRadius(36);
        btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, shapeLiveAlertGray,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));

    }


    /**
     * Reads the system codec list and returns true when any MediaCodec element's first attribute
     * starts with "OMX." but not with "OMX.google.". For example, "OMX.vendor.video.decoder.avc"
     * gives true and "OMX.google.h264.decoder" does not. An unreadable file gives false, and a
     * parse error keeps whatever was found before it.
     */
    public boolean getPhoneMediaDecode() {
        File file = new File("/system/etc/media_codecs.xml");
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (Exception e) {
        }
        if (inputStream == null) {
            return false;
        }
        boolean isExist = false;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // set the xml value into input stream
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            isExist = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                // a non-google OMX codec means hardware decoding is available
                if (eventType == XmlPullParser.START_TAG && "MediaCodec".equals(nodeName)) {
                    // The attribute is read by position, not by name, so this relies on name being
                    // the first attribute of each MediaCodec element.
                    String value = parser.getAttributeValue(0);
                    Logger2.info("xp", value);
                    if (value.startsWith("OMX.") && !value.startsWith("OMX.google.")) {
                        isExist = true;
                    }

                }
                eventType = parser.next();
            }
        } catch (Exception e) {
        } finally {
            // The finally block closes the stream whether parsing finished or failed.
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }

        return isExist;
    }

    /**
     * During a swipe the first argument is the leftmost visible page, so the order toggle stays
     * visible while page 0 is partly on screen and hides only once page 1 fills the view.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (i == 0) {
            llLiveOrder.setVisibility(View.VISIBLE);
        } else {
            llLiveOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the layered underline backgrounds and the text colors so that the selected tab is
     * drawn in the theme color.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
            seeListItemDetailBtnLiving.setBackgroundDrawable(selectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setTextColor(textThemeColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (i == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(selectedBackground);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(textThemeColor);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    /**
     * Fills liveInfo, the push flag, the column name, the initial video URL and the discussion
     * switch from the incoming bundle. A non-empty "magic_window_id" extra other than the text
     * "null" overrides both linkID and fileId with the same value.
     */
    @Override
    public void bindCommitBundle(Bundle b) {
        arguments = b;
        liveInfo = (SeeLiving) b.getSerializable("seeLiving");
        if (liveInfo == null) {
            liveInfo = new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            String liveId = intent.getStringExtra("magic_window_id");
            if (liveId != null && !liveId.equalsIgnoreCase("null") && liveId.length() > 0) {
                liveInfo.linkID = liveId;
                liveInfo.fileId = liveId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isMyComment = b.getBoolean("isMyComment");
        isFromGeTui = b.getBoolean("isFromGeTui");
        columnFullName = b.getString("columnFullName");
        videoUrl = b.getString("liveVidoUrl");
        discussClosed = b.getInt("discussClosed", 0);
    }

    /**
     * Truncates to whole seconds and adds an hour field only when there is a whole hour. 3,725,400
     * ms gives 3725 s, shown as "01:02:05"; 65,000 ms gives "01:05". Locale.US keeps the digits
     * ASCII.
     */
    public static String formatDuration(long duration) {
        int duraSeconds = (int) (duration / 1000);
        int seconds = duraSeconds % 60;
        int minutes = (duraSeconds / 60) % 60;
        int hours = duraSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * The calendar day of the date is compared with today's. Today gives 今天 plus H:mm, the next
     * day gives 明天 plus H:mm, and anything else gives M月D日. Hours are not padded,
     * so 09:05 on the same day shows "今天9:05". getMonth is zero-based, hence the + 1.
     */
    public static String compressDataTime(Date date) {
        String dateTime = "";
        // The current time is turned into text and parsed back, so the comparison is made at
        // minute precision.
        Date now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        int end = now.getDate(), start = date.getDate();
        // The Date constructor rolls an overflowing day into the next month, so the day after
        // January 31 comes out as February 1.
        Date tomorrow = new Date(now.getYear(), now.getMonth(), now.getDate() + 1);
        if (start == 0 && end == 0) {     //根据日期分开不同展示
            dateTime = "";
        } else if (start - end == 0 && date.getMonth() == now.getMonth() && date.getYear() == now.getYear()) {
            dateTime = date.getMinutes() < 10 ? "今天" + date.getHours() + ":" + "0" + date.getMinutes() : "今天" + date.getHours() + ":" + date.getMinutes();
        } else if (start == tomorrow.getDate() && date.getMonth() == tomorrow.getMonth() && date.getYear() == tomorrow.getYear()) {
            dateTime = date.getMinutes() < 10 ? "明天" + date.getHours() + ":" + "0" + date.getMinutes() : "明天" + date.getHours() + ":" + date.getMinutes();
        } else {
            dateTime = date.getMonth() + 1 + "月" + date.getDate() + "日";
        }
        return dateTime;
    }

    /**
     * Text of countClick from the event. The literal "null" is treated as missing before it is
     * shown.
     */
    public String joinCount;//参与人数
    /**
     * Both are expected in "yyyy-MM-dd HH:mm" form, which is the only pattern they are parsed
     * with.
     */
    public String startTime;
    public String endTime;
    /**
     * Built in initData from startTime, which is still null if no LivingEvent has arrived yet.
     * setHeaderInfo then fills in alarmTime from the event, but only while it is null.
     */
    public LiveAlertClickListener reminderListener;

    /**
     * Order matters here: fragments must exist before the adapter is set, and livingPresenter must
     * exist before setHeaderInfo may use it. Integer.valueOf(liveInfo.fileId) throws
     * NumberFormatException when fileId is not numeric, for example on the empty SeeLiving
     * fallback.
     */
    @Override
    public void initData() {
        //初始化
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        //动画结束监听
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The description is hidden only when the 500 ms fade-out ends, so it stays
                // visible while it fades.
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        initPlayer();


        seeListItemDetailBtnLiving.setSelected(true);
        initFragments();
        // A limit of 1 keeps both pages alive, since there are at most two.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);

        commitJifenUserBehavior(Integer.valueOf(liveInfo.fileId));
        initLiveReminder();

        UserBehaviorReporter.getInstance().reportBehavior("" + liveInfo.fileId, "0", "0", "0");

        commitDataShowAnalysis(columnFullName, liveInfo.fileId);

        reminderListener = new LiveAlertClickListener(btn_startAlert, startTime, liveInfo.fileId, liveInfo.linkID, liveInfo.title);
        btn_startAlert.setOnClickListener(reminderListener);

        // The button text follows whether an alarm for this fileId is already scheduled, so it
        // matches the state the click listener will toggle.
        boolean isAlertSet = ReminderAlarms.isAlarmSet(mContext, Integer.valueOf(liveInfo.fileId).intValue());
        if (!isAlertSet) {
            btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
        } else {
            btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
        }

        livingPresenter = new UserListPresenter(this);
        livingPresenter.loadPayUserList(liveInfo.fileId, "" + commentPage);

    }

    /**
     * Saves a read record for this item through ArticleReadHelper when read records are enabled;
     * no reminder is scheduled here.
     */
    public final void initLiveReminder() {

        boolean showListModal = ArticleReadHelper.isReadRecordEnabled(mContext);
        if (showListModal) {
            ArticleReadHelper.saveReadRecord(mContext, Integer.valueOf(liveInfo.fileId));
        }
    }

    /**
     * The living fragment gets a small bundle of its own, while the comment fragment takes the
     * activity's arguments bundle with comment settings added. linkID is parsed as an int for
     * "newsid", so it must be numeric. Adding the living fragment first fixes it at index 0.
     */
    public final void initFragments() {
        livingFragment = new DetailLivingFragment();
        Bundle livingArgs = new Bundle();

        livingArgs.putSerializable("seeLiving", liveInfo);
        livingArgs.putString("aid", liveInfo.fileId);
        arguments.putInt("newsid", Integer.valueOf(liveInfo.linkID));
        arguments.putInt("sourceType", 1);
        arguments.putInt("articleType", 6);
        arguments.putString("topic", liveInfo.title);

        livingFragment.setArguments(livingArgs);
        fragments.add(livingFragment);

        if (discussClosed != 1) {// 1 讨论关闭；0 开放讨论
            commentFragment = new CommentListFragment();
            arguments.putBoolean("showSubmitFrame", true);
            arguments.putBoolean("isLivingPage", true);
            arguments.putBoolean("canReply", false);
            arguments.putInt("newsid", Integer.valueOf(liveInfo.linkID));
            arguments.putString("livingaid", liveInfo.fileId);
            arguments.putInt("sourceType", 1);
            arguments.putInt("articleType", 6);
            arguments.putString("topic", liveInfo.title);
            arguments.putString("columnFullName", columnFullName);
            commentFragment.setArguments(arguments);
            fragments.add(commentFragment);
        }
    }

    /**
     * Shows the avatar of the first payer when the result succeeded and has entries; a null result
     * or an empty list hides the payer row.
     */
    @Override
    public void getArticalPayUserListView(PayCommentBean articalPayUserBean) {
        if (articalPayUserBean != null) {
            if (articalPayUserBean.getList() != null && articalPayUserBean.getList().size() > 0 && articalPayUserBean.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                payUserFaceUrl = articalPayUserBean.getList().get(0).getFaceUrl();
                Glide.with(mContext).load(payUserFaceUrl).centerCrop().placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                if (themeData.themeGray == 1) {
                    GrayUtils.applyGray(imgRefreshBg);
                }
            } else {
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
        } else {
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, and as a sticky event it also arrives at registration time.
     * Several branches return early and skip the removeStickyEvent call at the end, which leaves
     * the event sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(LivingEvent event) {
        rf_top_living.setVisibility(View.VISIBLE);
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        Logger2.debug("setHeaderInfo", isClickShowLiveDes + " : "+event.toString());
        // Flag -1 shows the error panel, which reloads data when tapped, and hides the live
        // content.
        if (event == null || event.flag == -1) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix ma = new ColorMatrix();
                ma.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(ma);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            layoutLivingContent.setVisibility(View.GONE);
            return;
        }
        layoutError.setVisibility(View.GONE);
        layoutLivingContent.setVisibility(View.VISIBLE);
        // Flag 1 only fades out a description the user had left open; nothing else on the screen
        // is updated.
        if (event.flag == 1) {
            if (isClickShowLiveDes) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isDestroyed exists from API 17 on, so older devices can check only that
                        // the animation exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isDestroyed()) {
                                return;
                            }
                            if (fadeOutAnimation == null) { return; }
                        } else if (fadeOutAnimation == null) { return;}

                        tvLiveDescription.clearAnimation();
                        tvLiveDescription.startAnimation(fadeOutAnimation);
                        img_live_desc_show.setSelected(false);
                    }
                });
            }
            return;
        }
        // Type 0 shows the not-submitted text over the cover and returns before the stream or the
        // article info is read.
        if (event.type == 0) {//未提交
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.VISIBLE);
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            return;
        }

        liveStream = event.liveStream;
        liveCoverUrl = event.headerImgUrl;// 封面图
        if (event.articleInfo != null) {
            // praiseStatus 1 shows the pay button and the payer row and makes praiseAmount the
            // amount offered by showPayDialog.
            if (event.articleInfo.praiseStatus == 1) {
                seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                payAmount = event.articleInfo.praiseAmount + "";
            } else {
                seeListItemDetailTvPay.setVisibility(View.GONE);
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }

            joinCount = event.articleInfo.countClick + "";
            startTime = event.articleInfo.直播开始时间;
            if (reminderListener != null && reminderListener.alarmTime == null) {//如果没有设置提醒时间，就根据开始时间设置
                reminderListener.setStartTime(startTime);
            }
            endTime = event.articleInfo.直播结束时间;
            if (tv_join_count != null && joinCount != null && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null")) {
                tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count), joinCount));
            }
            Date startTimeDate = null;
            String startTimeString=null;
            // The literal text "null" counts as a missing time, just like a null reference.
            if(startTime!=null&&!startTime.equalsIgnoreCase("null")){
                startTimeDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
                if (startTimeDate!=null){
                    startTimeString = compressDataTime(startTimeDate);
                }
            }
            Date now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date endTimeDate = null;
            String endTimeString=null;
            if(endTime!=null&&!endTime.equalsIgnoreCase("null")){
                endTimeDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");
                if (endTimeDate!=null){
                    endTimeString = compressDataTime(endTimeDate);
                }
            }
            rlLiveTopInfo.setVisibility(View.VISIBLE);
            seeListItemDetailHeader.setVisibility(View.VISIBLE);
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
            // A status is shown only when both times parse and the end is after the start. With
            // start 10:00, end 12:00 and now 10:00, now is neither before nor after the start, so
            // the last branch's text is used.
            if (startTimeDate != null && endTimeDate != null && endTimeDate.after(startTimeDate)){
                if (now.before(startTimeDate)){
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (now.after(startTimeDate)&&now.before(endTimeDate)) {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (now.after(endTimeDate)) {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                } else {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                }
                if (themeData.themeGray == 1) {
                    tvLiveTopInfoStatus.setTextColor(getResources().getColor((R.color.one_key_grey)));
                }
            }

            // An ended live reloads the payer list; this depends on livingPresenter from initData.
            if (event.hasLiveEnded) {
                livingPresenter.loadPayUserList(liveInfo.fileId, "" + commentPage);
            }
            // The start text fills the live_alert_time string, and a known end is appended after "
            // ~ ", giving for example the start text followed by " ~ 今天11:00".
            if (tv_start_time != null && startTimeString != null&&startTimeString.length()>0&&!startTimeString.equalsIgnoreCase("null")) {
                String dataShow = String.format(getResources().getString(R.string.live_alert_time),startTimeString);

                if (endTimeString != null&&!endTimeString.equalsIgnoreCase("null")){
                    dataShow=dataShow+" ~ "+endTimeString;
                }
                tv_start_time.setText(dataShow);
            }
            if (tv_live_title != null) {
                tv_live_title.setText(event.articleInfo.title);
                String liveTitleText = event.articleInfo.title;
            }
        }
        String liveTitle = event.liveTitle;
        // Without a stream the top area shows the cover image at ratio 3.0 instead of a player.
        if (liveStream == null) {
            if (rf_top_living != null) {
                rf_top_living.setRatioCusCode(3.0f);
            }
            // The text already shown is kept, so the same description is not faded in a second
            // time.
            String liveDesShow = "";
            if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                liveDesShow = tvLiveDescription.getText().toString();
            }
            if (event.headerImgUrl != null && !event.headerImgUrl.equalsIgnoreCase("null")) {
                if (mContext == null) {
                    mContext = this;
                }
                Logger2.info(TAG, TAG + "-headerImgUrl-" + event.headerImgUrl);
                // Both styles crop to 480x160, which matches the 3.0 ratio set above; only non-gif
                // covers are also converted to webp.
                String coverGifStyle = "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0";
                String coverStyle = "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp";
                if (themeData.themeGray == 1) {
                    //gif 封面保留原格式，其余转为 webp；灰度主题下再置灰
                    Glide.with(mContext).load(event.headerImgUrl+(((event.headerImgUrl!=null&&(event.headerImgUrl.endsWith(".gif")||event.headerImgUrl.endsWith(".GIF")))?coverGifStyle:coverStyle))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(ivLiveHeader);
                    GrayUtils.applyGray(ivLiveHeader);
                    Glide.with(mContext).load(event.headerImgUrl+(((event.headerImgUrl!=null&&(event.headerImgUrl.endsWith(".gif")||event.headerImgUrl.endsWith(".GIF")))?coverGifStyle:coverStyle))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(placeholderDrawable).into(ivLiveHeader0);
                } else {
                    Glide.with(mContext).load(event.headerImgUrl+(((event.headerImgUrl!=null&&(event.headerImgUrl.endsWith(".gif")||event.headerImgUrl.endsWith(".GIF")))?coverGifStyle:coverStyle))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(ivLiveHeader);
                    Glide.with(mContext).load(event.headerImgUrl+(((event.headerImgUrl!=null&&(event.headerImgUrl.endsWith(".gif")||event.headerImgUrl.endsWith(".GIF")))?coverGifStyle:coverStyle))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(placeholderDrawable).into(ivLiveHeader0);
                }
            }

            Date compareDataTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDateTime = null;
            if (startTime != null && startTime.length() > 0) {
                startDateTime = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            }
            // True only when a start time parses and lies in the future; a missing start time
            // counts as already started.
            boolean isNotStart = startDateTime != null && compareDataTime.before(startDateTime);

            if (!isNotStart) {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                plVideoTextureView.setVisibility(View.GONE);
                layout_live_notstart.setVisibility(View.GONE);
                liveDescription = liveTitle;
                if (startDateTime == null) {
                    // The description is opened only when the user has not collapsed it, which the
                    // description toggle records in DetailLivingFragment.hasSentReloadEvent, and
                    // when no text is shown yet.
                    if (!DetailLivingFragment.hasSentReloadEvent && (liveDesShow == null || liveDesShow.length() <= 0)) {
                        layout_live_video.setVisibility(View.GONE);
                        if (liveDescription != null && (!liveDescription.equalsIgnoreCase("null")) && this.tvLiveDescription != null && liveDescription.length() > 0) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(liveDescription);
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    plVideoTextureView.setVisibility(View.GONE);
                    layout_live_notstart.setVisibility(View.GONE);
                    int flag = event.flag;
                    if (flag != 0) {
                        if (flag == 1 && isClickShowLiveDes) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (isDestroyed()) { return; }
                                if (fadeOutAnimation == null) { return; }
                            } else if (fadeOutAnimation == null) { return;}
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                    } else {
                        layout_live_video.setVisibility(View.GONE);
                        if (liveDescription != null && (!liveDesShow.equals(liveDescription)) && (!liveDescription.equalsIgnoreCase("null"))) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(liveDescription);
                        }
                        if ((liveDescription == null || liveDescription.length() <= 0) && isClickShowLiveDes) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (isDestroyed()) { return; }
                                if (fadeOutAnimation == null) { return; }
                            } else if (fadeOutAnimation == null) { return;}
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                }
            } else {//直播未开始
                // Not started yet: the not-started panel and the reminder button are shown over
                // the cover, and the player stays hidden.
                layout_live_notstart.setVisibility(View.VISIBLE);
                btn_startAlert.setVisibility(View.VISIBLE);
                plVideoTextureView.setVisibility(View.GONE);
                liveDescription = liveTitle;
                if (liveDescription != null&&(!liveDescription.equalsIgnoreCase("null"))&& tvLiveDescription != null&&liveDescription.length() > 0) {
                    tvLiveDescription.startAnimation(fadeInAnimation);
                    tvLiveDescription.setVisibility(View.VISIBLE);
                    layout_des.setVisibility(View.VISIBLE);
                    img_live_desc_show.setSelected(true);
                    tvLiveDescription.setText(liveDescription);
                }
                layout_live_video.setVisibility(View.VISIBLE);
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.VISIBLE);
                ivHeaderTop0.setVisibility(View.GONE);
            }

        } else {
            if (plVideoTextureView != null) {
                plVideoTextureView.setVisibility(View.VISIBLE);
            }

            // 1.778 is close to 16/9 (1.7778), the frame used for a playing stream.
            rf_top_living.setRatioCusCode(1.778f);
            liveDescription = liveTitle;
            // The description fades in only when its text differs from what is already shown.
            if (liveDescription != null&&(!liveDescription.equalsIgnoreCase("null"))&& tvLiveDescription != null&&liveDescription.length() > 0&&tvLiveDescription.getText()!=null&&(!liveDescription.equalsIgnoreCase(tvLiveDescription.getText().toString()))) {
                tvLiveDescription.startAnimation(fadeInAnimation);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.VISIBLE);
                tvLiveDescription.setText(liveDescription);
            }
            if (!hasSentReloadEvent) {
                if (liveStream != null) {
                    // A disabled stream shows the paused message with a refresh button.
                    // isStreamDisabled makes that button reload data instead of reconnecting, and
                    // the method returns before the event is removed.
                    if (liveStream.disabled) {
                        loadingView.setVisibility(View.GONE);
                        btnRefreshStart.setVisibility(View.VISIBLE);
                        tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                        btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                        layoutLiveRefresh.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(liveCoverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop().into(imgRefreshBg);
                        if (themeData.themeGray == 1) {
                            GrayUtils.applyGray(imgRefreshBg);
                        }
                        imgRefreshBg.setAlpha(0.5f);
                        isStreamDisabled = true;
                        return;
                    }
                    // Off Wi-Fi, playback waits for the user to tap refresh, unless they already
                    // did.
                    if (!NetworkUtils.isWifi(this)&&!isRefreshRequested) {
                        loadingView.setVisibility(View.GONE);
                        btnRefreshStart.setVisibility(View.VISIBLE);
                        tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                        layoutLiveRefresh.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(liveCoverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop().into(imgRefreshBg);
                        if (themeData.themeGray == 1) {
                            GrayUtils.applyGray(imgRefreshBg);
                        }
                        imgRefreshBg.setAlpha(0.5f);
                        return;
                    }
                    layout_live_video.setVisibility(View.VISIBLE);

                    playStatus = liveStream.playStatus;
                    switch (playStatus) {
                        case 2://直播中
                            loadingView.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            // A live stream has no seekable position, so the progress bar is
                            // hidden and the seek bar disabled.
                            mediacontroller_progress.setVisibility(View.GONE);
                            videoUrl = liveStream.rtmpUrl;//加载直播流。
                            tv_live_joinnum.setVisibility(View.VISIBLE);
                            if (tv_live_joinnum != null && joinCount != null && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null")) {
                                tv_live_joinnum.setText(String.format(getResources().getString(R.string.live_join_count), joinCount));
                            }
                            layout_live_time.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.GONE);
                            media_controller.setVisibility(View.VISIBLE);
                            layout_live_title.setVisibility(View.VISIBLE);
                            if (videoUrl != null && videoUrl.length() > 0) {
                                iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);

                                //直播下不可拖动播放进度条
                                mediacontroller_progress.setEnabled(false);

                                plVideoTextureView.setVideoPath(videoUrl);
                                plVideoTextureView.start();
                                // Marks the stream as started, so repeated events do not call
                                // setVideoPath again.
                                hasSentReloadEvent = true;
                            }
                            isAutoHidePushMenu(true, 5);
                            break;
                        case 3://点播
                            loadingView.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            videoUrl = liveStream.playbackUrl;
                            layout_live_time.setVisibility(View.VISIBLE);//显示进度控件
                            layout_live_notstart.setVisibility(View.GONE);
                            media_controller.setVisibility(View.VISIBLE);
                            layout_live_title.setVisibility(View.VISIBLE);
                            if (videoUrl != null && videoUrl.length() > 0) {
                                iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
                                plVideoTextureView.setVideoPath(videoUrl);
                                plVideoTextureView.start();
                                hasSentReloadEvent = true;
                                isPlaybackStarted = true;
                                // Starts the 200 ms polling loop and fills the bar right away
                                // instead of waiting for the first message.
                                playerHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                                updateProgress();
                            }
                            isAutoHidePushMenu(true, 5);
                            break;
                        // Statuses 0 and 1 show only the not-started panel, with no controls and
                        // no loading view.
                        case 0:
                        case 1:
                            layout_live_time.setVisibility(View.GONE);
                            media_controller.setVisibility(View.GONE);
                            layout_live_title.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            break;
                    }
                    Logger2.debug("liveVideoUrl", videoUrl);
                }
            }
        }
        // Removes the event after a complete update, so it is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Hides the two spacer views and the status-bar spacer in full screen, and sets the header's
     * top margin to 0 or back to 4 dp.
     */
    public final void updateFullScreenLayout(boolean isFullScreen) {
        findViewById(R.id.view_1).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        findViewById(R.id.view_2).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        vLivingContent.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams slLayoutParams = (LinearLayout.LayoutParams) seeListItemDetailHeader.getLayoutParams();  //头部标题卡片的布局参数
        slLayoutParams.topMargin=isFullScreen?0 : ScreenUtils.dp2px(mContext, 4.0f);
        seeListItemDetailHeader.setLayoutParams(slLayoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Toggles a start reminder for one live item, keyed by fileId, and keeps the button text in
     * step. The alarm fires two minutes before the start: a start at 20:00 schedules 19:58. fileId
     * and linkId are parsed as ints when the button is tapped.
     */
    public class LiveAlertClickListener implements View.OnClickListener {

        public TextView alertTextView;
        public Date alarmTime;
        public String fileId;
        public String linkId;
        public String title;

        public LiveAlertClickListener(TextView tv, String startTime, String fileId, String linkId, String title) {
            alertTextView = tv;
            this.alarmTime = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title = title;
        }

        public void setStartTime(String startTime) {
            this.alarmTime = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
        }

        /**
         * Whether a reminder already exists is read from ReminderAlarms, not from the button text.
         * When alarmTime is null, a tap only shows a toast that no start time is known.
         */
        @Override
        public void onClick(View v) {
            ReminderBean reminder = new ReminderBean();
            reminder.setFileId(Integer.valueOf(fileId));
            reminder.setLinkID(Integer.valueOf(linkId));
            reminder.setTitle(title);
            if (alarmTime != null) {
                reminder.setAlarm(alarmTime.getTime());
                boolean isAlertSet = ReminderAlarms.isAlarmSet(mContext, Integer.valueOf(fileId).intValue());
                if (!isAlertSet) {
                    try {// 提前两分钟提醒
                        // A failure to schedule stops here, so nothing is stored and the text
                        // stays.
                        ReminderAlarms.scheduleAlarm(mContext, reminder, alarmTime.getTime() - 2 * 60 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    ReminderDbHelper.getInstance().insertReminder(reminder);
                    alertTextView.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_started_alert));
                } else {
                    // 取消提醒
                    ReminderDbHelper.getInstance().deleteReminder(reminder);
                    // The stored row is deleted before the alarm is cancelled, and both use the
                    // same ReminderBean built from fileId and linkId.
                    ReminderAlarms.cancelAlarm(mContext, reminder);
                    alertTextView.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_cancle_alert));
                }
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_alert_start_no));
            }
        }
    }

    /**
     * The current list order. updateLiveOrderInfo sets it, and the order toggle click passes it to
     * the living fragment.
     */
    public int isDesc = 0;

    /**
     * Dispatches on the view id of the ButterKnife-bound views; btn_startAlert has its own
     * listener, set in initData.
     */
    @Override
    @OnClick({2131297807, 2131297819, 2131297809, 2131297808, 2131297810, 2131296954, 2131296732, 2131296728,
            2131297085, 2131297150, 2131297143, 2131297820, 2131297817, 2131297255})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.see_list_item_detail_back:
                // A screen opened from a push closes through fromGetuiFinish; otherwise it simply
                // finishes.
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.see_list_item_detail_tv_pay:
                // For a logged-in user whose account must bind a phone, the binding screen is
                // started; showPayDialog runs whether or not that screen was opened.
                if (readApp.isLogins) {
                    // 判断当前是否绑定手机号
                    if (null != getAccountInfo() && getAccountInfo().getuType() > 0 &&
                            StringUtils2.isEmpty(getAccountInfo().getMobile()) && getResources().getString(
                            R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putBoolean("isBingPhone", true);
                        b.putBoolean("isChangePhone", false);
                        intent.putExtras(b);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                    showPayDialog();
                } else {
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isdetail", true);
                    b.putBoolean("isRedirectLogin", true);
                    intent.putExtras(b);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
                break;
            case R.id.see_list_item_detail_lay_user:
                showPayUserList();
                break;
            case R.id.see_list_item_detail_btn_living://直播
                // switchTab styles the buttons first. setCurrentItem then fires onPageSelected
                // only when the page actually changes, which restyles them with the layered
                // backgrounds.
                switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                // A second tap on the living tab scrolls its fragment to the top and refreshes it.
                if (isLivingTabSelected) {
                    livingFragment.scrollToTopAndRefresh();
                }
                isLivingTabSelected = true;
                break;
            case R.id.see_list_item_detail_btn_discussing://讨论
                switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                // Refreshes only on a repeated tap; the discussClosed check also protects against
                // a comment fragment that was never created.
                if (!isLivingTabSelected && discussClosed != 1) {
                    commentFragment.refreshFromTop();
                }
                isLivingTabSelected = false;
                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_detail_comment://评论
                Intent comment_intent = new Intent();
                if (readApp.isLogins) {
                    // 判断当前是否绑定手机号
                    if (null != getAccountInfo() && getAccountInfo().getuType() > 0 &&
                            StringUtils2.isEmpty(getAccountInfo().getMobile()) && getResources().getString(
                            R.string.isMustBingPhone).equals("1")) {
                        Bundle b = new Bundle();
                        b.putBoolean("isBingPhone", true);
                        b.putBoolean("isChangePhone", false);
                        comment_intent.putExtras(b);
                        comment_intent.setClass(this, NewRegisterActivity2.class);
                        startActivity(comment_intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // For a logged-in user who needs no phone binding, the comment input sheet
                        // opens.
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();
                    }
                } else {
                    comment_intent.setClass(this, NewLoginActivity.class);
                    startActivity(comment_intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
                break;
            case R.id.ll_live_order://切换正序/倒序
                livingFragment.toggleOrder(isDesc);
                break;
            // Clearing hasSentReloadEvent lets the LivingEvent produced by the refresh start the
            // stream again.
            case R.id.layout_error:// 加载数据错误时重新加载
                Logger2.info(TAG, TAG + ",live_refresh:000000");
                layoutError.setVisibility(View.GONE);
                if (livingFragment != null) {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    hasSentReloadEvent = false;
                    livingFragment.onRefresh();
                }
                break;
            case R.id.fl_full_screen://全屏！
                Logger2.debug("iv_full_screen","AAAAAAAAA: "+isFullScreen+"，isPortrait："+isPortrait);
                // Ignored until the first frame has rendered.
                if (isVideoReady) {
                    if (!isFullScreen) {
                        StatusBarUtils.hideSystemBar(this.getWindow().getDecorView());
                        rlLiveTopInfo.setVisibility(View.GONE);
                        seeListItemDetailHeader.setVisibility(View.GONE);
                        seeListItemDetailFooter.setVisibility(View.GONE);
                        flViewpagerDetailFragmentContent.setVisibility(View.GONE);
                        isFullScreen = true;
                        iv_full_screen.setBackgroundResource(R.drawable.icon_live_nofull_screen);
                        plVideoTextureView.setDisplayAspectRatio(1);

                        float starTarget;
                        int targets;
                        // The ratio is the screen's short side over its long side, oriented to the
                        // video. On a 1080x2340 screen, landscape video gives 2340 / 1080 ≈ 2.17
                        // and portrait video gives 1080 / 2340 ≈ 0.46.
                        Point point = getWindowRealPoint();
                        if(isPortrait) {
                            starTarget = point.x;
                            targets = point.y;
                        }else {
                            starTarget = point.y;
                            targets = point.x;
                        }
                        Logger2.debug("isFullScreen ", starTarget / targets + " "+point.y + " " + point.x);
                        rf_top_living.setRatioAndWidthSpec(starTarget / targets,ViewUtils.px2dp(this,point.y));
                        setRequestedOrientation(isPortrait
                                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        StatusBarUtils.showSystemBar(getWindow().getDecorView());
                        rlLiveTopInfo.setVisibility(View.VISIBLE);
                        seeListItemDetailHeader.setVisibility(View.VISIBLE);
                        seeListItemDetailFooter.setVisibility(View.VISIBLE);
                        flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
                        isFullScreen = false;
                        iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                        Point point = getWindowRealPoint();
                        Logger2.debug("isFullScreen ",1.778f + " "+point.y + " " + point.x);
                        rf_top_living.setRatioAndWidthSpec(1.778f,ViewUtils.px2dp(this,point.x));
                        if (isPortrait) {
                            plVideoTextureView.setDisplayOrientation(0);
                            plVideoTextureView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        StatusBarUtils.applyStatusBar(LivingListItemDetailActivity.this);
                    }
                    updateFullScreenLayout(isFullScreen);
                }
                break;
            case R.id.fl_live_play:
                togglePlay();
                break;
            case R.id.img_live_desc_show:
                // Open to closed: the fade-out listener hides the text when it ends. Setting
                // DetailLivingFragment.hasSentReloadEvent keeps setHeaderInfo from reopening the
                // description.
                if (tvLiveDescription.getVisibility() == View.VISIBLE){ //展开状态到隐藏状态

                    isClickShowLiveDes=false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isDestroyed()) {
                            return;
                        }
                        if (fadeOutAnimation == null) { return; }
                    } else  if (fadeOutAnimation == null) { return; }
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(fadeOutAnimation);
                    tvLiveDescription.setText(liveDescription);
                    img_live_desc_show.setSelected(false);
                    DetailLivingFragment.hasSentReloadEvent=true;
                } else if (tvLiveDescription.getVisibility() == View.GONE){//隐藏状态到展开状态
                    DetailLivingFragment.hasSentReloadEvent=false;
                    isClickShowLiveDes=true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLiveDescription.setText(liveDescription);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });
                    img_live_desc_show.setSelected(true);

                }
                break;
            case R.id.layout_live_refresh:
                Logger2.info(TAG, TAG + ",live_refresh:111111");
                // After this tap the non-Wi-Fi prompt no longer blocks the stream.
                isRefreshRequested = true;
                loadingView.setVisibility(View.VISIBLE);
                // A disabled stream is handled by reloading the data, which produces a fresh
                // event. Otherwise the data is reloaded and the stream is reconnected after 500
                // ms.
                if (isStreamDisabled) {
                    if (livingFragment != null) {
                        layoutLiveRefresh.setVisibility(View.GONE);
                        hasSentReloadEvent = false;
                        livingFragment.onRefresh();
                    }
                } else {
                    livingFragment.onRefresh();
                    layoutLiveRefresh.setVisibility(View.GONE);
                    reconnect();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题
     */
    @Override
    public String getTitleText() {
        return getResources().getString(R.string.special_living);
    }

    /**
     * Returns false; this screen registers with EventBus by hand in initViews and unregisters in
     * onDestroy.
     */
    public boolean bindsEventBus() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    /**
     * Makes the status bar translucent and sizes vLivingContent to the system status bar height,
     * so content starts below the bar. getIdentifier returns 0 when the dimension is missing, and
     * the height is then left as it is.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.applyStatusBar(this);
        int statusBarHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeight > 0) {
            ViewUtils.setHeight(vLivingContent,getResources().getDimensionPixelSize(statusBarHeight));
        }
    }

    /**
     * 右滑动关闭当前页面
     */
    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen the same way the back button does.
        if (isFromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    /**
     * 左滑动事件
     */
    @Override
    public void leftMoveEvent() {
    }

    /**
     * The shared link is the base URL plus "/live_detail?newsid=", the fileId, "_" and the
     * post_sid string. Empty content or picture URL from the living fragment is sent as "".
     */
    public void shareShow() {
        String liveUrl = AppConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + liveInfo.fileId + "_" + getResources().getString(R.string.post_sid);
        ShareHelper.getInstance(this).setShareInfo(columnFullName, liveInfo.fileId + "", "0",
                "3");
        ShareHelper.getInstance(LivingListItemDetailActivity.this).shareWebPage(
                StringUtils2.isEmpty(livingFragment.getContent()) ? "" : livingFragment.getContent(),
                liveInfo.title, "", StringUtils2.isEmpty(livingFragment.getFirstPicUrl()) ? "" : livingFragment
                        .getFirstPicUrl(), liveUrl, null);
    }

    /**
     * The payer list popup takes half the display height, for example 960 px on a 1920 px display.
     */
    public final void showPayUserList() {
        int displayHeight = getWindowManager().getDefaultDisplay().getHeight();
        PayUserListDialog.Popup popup = new PayUserListDialog.Popup(this, liveInfo.fileId, displayHeight / 2);
        popup.setCancelOnTouchOutside(true);
        popup.showDialog();
    }

    /**
     * 切换Tab
     */
    public final void switchTab(TextView btnLiving, TextView btnDiscussing, int index) {
        // Only indices 0 and 1 change anything. These bottom-shape drawables differ from the
        // layered ones onPageSelected uses.
        final int ZERO_TAB_INDEX = 0;
        final int ONE_TAB_INDEX = 1;
        switch (index) {
            case ZERO_TAB_INDEX:
                btnLiving.setSelected(true);
                btnDiscussing.setSelected(false);
                btnLiving.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                btnDiscussing.setBackgroundResource(R.drawable.md_transparent);
                btnLiving.setTextColor(textThemeColor);
                btnDiscussing.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
            case ONE_TAB_INDEX:
                btnLiving.setSelected(false);
                btnDiscussing.setSelected(true);
                btnDiscussing.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                btnLiving.setBackgroundResource(R.drawable.md_transparent);
                btnDiscussing.setTextColor(textThemeColor);
                btnLiving.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
        }
    }

    /**
     * The first back press (repeat count 0) in full screen leaves full screen and returns false.
     * From a push it closes through fromGetuiFinish; in all other cases the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isFullScreen&&isVideoReady) {
                StatusBarUtils.showSystemBar(this.getWindow().getDecorView());
                vLivingContent.setVisibility(View.VISIBLE);
                rlLiveTopInfo.setVisibility(View.VISIBLE);
                seeListItemDetailHeader.setVisibility(View.VISIBLE);
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
                flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
                findViewById(R.id.view_1).setVisibility(View.VISIBLE);
                findViewById(R.id.view_2).setVisibility(View.VISIBLE);

                isFullScreen = false;
                iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                Point point = getWindowRealPoint();
                Logger2.debug("isFullScreen ",1.778f+" "+point.y + " " + point.x);
                updateFullScreenLayout(isFullScreen);
                rf_top_living.setRatioAndWidthSpec(1.778f,ViewUtils.px2dp(this,point.x));
                if (isPortrait) {
                    plVideoTextureView.setDisplayOrientation(0);
                    plVideoTextureView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtils.applyStatusBar(LivingListItemDetailActivity.this);
                return false;
            } else if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the progress loop, drops any pending reload, unregisters from EventBus, reports the
     * exit and stops the player. isPortrait is reset because full-screen handling reads it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        playerHandler.removeMessages(MSG_UPDATE_PROGRESS);
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, "" + liveInfo.fileId);
        plVideoTextureView.stopPlayback();
        isPortrait = false;
    }

    /**
     * Pausing sends one progress message, and because isPlaybackStarted is true the loop keeps
     * re-posting every 200 ms while paused. Starting sends none and relies on a loop that is
     * already running, then restarts the 5-second auto-hide.
     */
    public final void togglePlay() {
        if (plVideoTextureView.isPlaying()) {
            plVideoTextureView.pause();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_play);
            isPlaybackStarted = true;
            updateProgress();
            playerHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        } else {
            isAutoHidePushMenu(true, 5);
            plVideoTextureView.start();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
            isPlaybackStarted = true;
        }
    }

    /**
     * 0 shows the label "倒序" and any other value shows "正序"; the value is kept for the next toggle
     * click.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText(isDesc == 0 ? "倒序" : "正序");
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(
                getResources().getColor(R.color.text_color_999), textThemeColor, textThemeColor, textThemeColor));
    }

    /**
     * Shows a reconnecting toast and the loading view, clears any pending message so only one
     * reload is queued, and has mainHandler reopen videoUrl 500 ms later.
     */
    public final void reconnect(){
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_repeat_connection));
        loadingView.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_AUTO_HIDE_PUSH_MENU), 500);
    }
}
