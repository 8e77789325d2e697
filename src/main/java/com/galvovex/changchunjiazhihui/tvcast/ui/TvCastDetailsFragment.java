/*
 * Shows one TV or video column: a player at the top, three date buttons, and a pager holding a
 * programme list for today, yesterday and the day before. initArguments reads the column and pager
 * position; initViews derives the theme color, builds the player through initPlayer and
 * startPlayback, then asks the presenter for programmes, which arrive through showColumns or
 * showError and become the three pages in setupDatePages. Playback is gated by where the fragment
 * sits: the player callbacks, adjustPlayer and onResume compare the stored tabIndex and
 * currentViewpagerIndex with the host's live positions and start, pause or destroy the player.
 * playerView is the shared state, null after destruction and rebuilt on the next resume or
 * adjustPlayer(false).
 */
package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

import app.reader.core.DeviceUtils;
import app.ui.base.BaseFragment;
import app.common.DateUtils;
import app.common.DrawableUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.media.VolumeController;
import app.tvcast.adapter.TvcastPagerAdapter;
import app.tvcast.adapter.TvcastSavListAdapter;
import app.tvcast.presenter.TvcastProgrammePresenter;
import app.tvcast.view.TvcastProgrammeView;
import app.core.GrayFilterUtils;
import lib.log.Logger2;
import base.util.StorageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements TvcastProgrammeView and passes itself to the presenter built in loadProgrammeList,
 * which reports loading, programme lists and errors back through the methods below.
 */
public class TvCastDetailsFragment extends BaseFragment implements TvcastProgrammeView {

    @Bind(R.id.layout_error) LinearLayout layout_error;
    @Bind(R.id.loading_layout) LinearLayout loading_layout;
    @Bind(R.id.avloadingprogressbar) AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.tvcast_parent_layout) LinearLayout tvcast_parent_layout;
    @Bind(R.id.tv_top_bg) ImageView tv_top_bg;
    @Bind(R.id.btn_yesterday2) RadioButton btn_yesterday2;
    @Bind(R.id.btn_yesterday) RadioButton btn_yesterday;
    @Bind(R.id.btn_today) RadioButton btn_today;
    @Bind(R.id.view_error_tv) TypefaceTextView view_error_tv;
    @Bind(R.id.tv_top_layout) RelativeLayout tv_top_layout;
    @Bind(R.id.date_check_group) RadioGroup date_check_group;
    @Bind(R.id.ratio_framelayout) RatioFrameLayout ratio_framelayout;
    @Bind(R.id.date_layout) LinearLayout date_layout;
    @Bind(R.id.date_bottom_splite) View  date_bottom_splite;
    @Bind(R.id.viewpager) ViewPagerSlide viewpager;
    @Bind(R.id.player_layout) RelativeLayout player_layout;

    /**
     * Created on the first load and reused by later refreshes; its pending calls are cancelled in
     * onDestroy.
     */
    private TvcastProgrammePresenter programmePresenter;
    /**
     * Last list passed to showColumns; every date page receives this whole list along with its own
     * index.
     */
    private ArrayList<TvcastProgrammeBean> programmes;
    /**
     * True when the column style differs from the TV style literal; it turns on circular play and
     * keeps onPrepared from revealing the video surface.
     */
    private boolean isNonTvColumn;
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    /**
     * The application context cast to ThemeData; themeGray and themeColor pick the accent color in
     * initViews and the gray filter in startPlayback.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Accent for the loading indicator, the selected date text and tabDrawable; set once in
     * initViews.
     */
    private int themeColor;
    private GradientDrawable tabDrawable; // 日期选中时的背景 drawable

    private int currentViewpagerIndex = -1;// 所在viewpager的索引位置，用来判断自己的显示和隐藏
    private int tabIndex = -1;// 所在首页tab的位置

    /**
     * Every callback below shares this reference and checks it for null, because destruction paths
     * set it to null.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Last flag passed to startPlayback; onError reads it to decide whether the cover layout stays
     * hidden.
     */
    private boolean isLandscape = true;
    /**
     * Starts as the column's live address in initViews and is replaced by each startPlayback call.
     */
    private String liveUrl = "";
    /**
     * Filled once by measureScreen; setFullScreen derives the player frame's ratio and width from
     * them.
     */
    private int screenWidth,screenHeight; //屏幕宽、高


    @Override
    public void initArguments(Bundle savedInstanceState) {
        // column must be present: checkColumnStyle, initPlayer, setupDatePages and
        // loadProgrammeList all dereference it without a null check.
        if (getArguments().containsKey("column")) {
            column = (ColumnClassifyResponse.ColumnBean) getArguments().getSerializable("column");
        }

        if (getArguments().containsKey("currentIndex")) {
            getArguments().getInt("currentIndex");
        }

        if (getArguments().containsKey("currentViewpagerIndex")) {
            // Compared with the news pager's getCurrentPosition() before any playback starts.
            currentViewpagerIndex = getArguments().getInt("currentViewpagerIndex");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.tv_cast_details_layout;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        // Order matters: measureScreen fills the sizes setFullScreen uses, checkColumnStyle sets
        // isNonTvColumn before initPlayer reads it, and liveUrl must be set before initPlayer
        // passes it to startPlayback.
        measureScreen();
        // themeGray 1 picks the grey resource, 0 parses themeData.themeColor as a color string,
        // and any other value falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = this.getResources().getColor(R.color.theme_color);
        }

        tabDrawable = DrawableUtils.createGradientDrawable(8, themeColor, false, 2);
        avloadingprogressbar.setIndicatorColor(themeColor);

        if (getActivity() instanceof HomeActivity) {
            // Records which home tab held this fragment at setup; later checks allow playback only
            // while currentIndex still equals it.
            tabIndex = ((HomeActivity)getActivity()).currentIndex;
        }

        //先判断 栏目 的样式类型
        checkColumnStyle();
        liveUrl = column.getLiveAddress();
        initPlayer();
        initVolumeControl();

        // Today is highlighted first, matching page 0 that setupDatePages selects.
        selectToday();
        loadProgrammeList();
    }

    /**
     * 初始化播放器
     */
    public void initPlayer(){
        // 创建播放器对象
        playerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1);

        // A new player view is created on every call, and old children of player_layout are
        // removed so only one player is attached.
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (playerView == null) return;
        // Only non-TV columns are set to circular play.
        playerView.setCirclePlay(isNonTvColumn);

        // 打开防止息屏
        playerView.setKeepScreenOn(true);

        //设置视频缓存文件的存储位置
        String cacheStoreDir = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // Caching is enabled into the video_save_cache directory built above under the app storage
        // path.
        playerView.setPlayingCache(true, cacheStoreDir, 3600, 300L);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        getParentFragment();
        // 设置自动播放
        playerView.setAutoPlay(true);

        /**
         * 设置播放资源准备完成监听器
         */
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {


            // Playback continues only if getUserVisibleHint() is true and every host-position check passes.
            // Otherwise the prepared player is destroyed, so an off-screen page never keeps
            // playing.
            @Override
            public void onPrepared() {
                Logger2.d("tvcast", "===onPrepared==");
                boolean isFragmentVisible = true;
                SurfaceView surfaceView = playerView.getPlayerView();
                // TV columns reveal the surface that startPlayback hid; non-TV columns leave it as
                // it is.
                if (surfaceView != null && playerView.getPlayerView().getVisibility() != View.VISIBLE && !isNonTvColumn) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }

                // 父fragment是新闻推荐列表的fragment时，判断其当前位置是否是这个电视栏目所在的位置
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    // Example: if the news pager shows position 2 and currentViewpagerIndex is 3,
                    // isFragmentVisible becomes false and the player is destroyed.
                    if ((((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() != currentViewpagerIndex)) {
                        isFragmentVisible = false;
                    }
                }

                // 父fragment是TvCastParentFragment时
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment ) {
                        // 判断所在根列表tab位置和所在viewpager位置是否与当前一致，不一致就停止
                        if (tabIndex != ((HomeActivity)getActivity()).currentIndex || ((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() != currentViewpagerIndex) {
                            isFragmentVisible = false;
                        }
                    } else if (getActivity() instanceof HomeActivity){
                        // 当前电视栏目列表所在的tab的位置
                        int hometabIndex = ((HomeActivity) getActivity()).currentIndex;
                        // A TvCastParentFragment not nested in a news pager only needs its home
                        // tab to match.
                        if (tabIndex != hometabIndex) {
                            isFragmentVisible = false;
                        }
                    }
                }

                // 当前fragment是否可见，不可见的时候就不能播放，否则可以播放
                if (getUserVisibleHint() && isFragmentVisible) {
                    Logger2.d("tvcast", "===onPrepared==开始播放，但是页面可见 当前电视在viewpagerfragment的index：" + currentViewpagerIndex + ";当前电视在根栏目的index:" + tabIndex);
                    // resumePlayer starts only when the player is not already playing, so this
                    // does not restart a stream autoplay began.
                    resumePlayer();
                } else {
                    // 页面不可见时销毁播放器
                    adjustPlayer(true);
                    Logger2.d("tvcast", "===onPrepared==开始播放，但是页面不可见 当前电视在viewpagerfragment的index：" + currentViewpagerIndex + ";当前电视在根栏目的index:" + tabIndex);
                }

            }
        });
        /**
         * 设置首帧显示监听器
         */
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first rendered frame replaces the cover, so the cover layout is hidden
                // whether or not the page is visible.
                if (tv_top_layout != null) tv_top_layout.setVisibility(View.GONE);

                // 父fragment是新闻推荐列表的fragment时，判断其当前位置是否是这个电视栏目所在的位置
                boolean isFragmentVisibleNews = true;
                // The same position checks as in onPrepared are repeated, so a page that moved off
                // screen between prepare and the first frame is still destroyed.
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    if ((((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() != currentViewpagerIndex)) {
                        isFragmentVisibleNews = false;
                    }
                }

                // 父fragment是TvCastParentFragment时
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment ) {
                        // 判断所在根列表tab位置和所在viewpager位置是否与当前一致，不一致就停止
                        if (tabIndex != ((HomeActivity)getActivity()).currentIndex || ((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() != currentViewpagerIndex) {
                            isFragmentVisibleNews = false;
                        }
                    } else if (getActivity() instanceof HomeActivity){
                        // 当前电视栏目列表所在的tab的位置
                        int hometabIndex = ((HomeActivity) getActivity()).currentIndex;
                        if (tabIndex != hometabIndex) {
                            isFragmentVisibleNews = false;
                        }
                    }
                }
                // 当前fragment是否可见，不可见的时候就不能播放，否则可以播放
                if (getUserVisibleHint() && isFragmentVisibleNews) {
                    // When visible nothing more is done; playback was already started in
                    // onPrepared.
                    Logger2.d("tvcast", "===onFirstFrameStart==开始播放，页面可见" + currentViewpagerIndex );
                } else {
                    adjustPlayer(true);
                    Logger2.d("tvcast", "===onFirstFrameStart==开始播放，但是页面不可见" + currentViewpagerIndex );
                }
            }
        });

        /**
         * 设置播放结束监听器
         */
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The stream is stopped when it completes; this callback does not restart it.
                playerView.stop();
            }
        });

        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

                // The cover is shown again on error unless the last startPlayback passed
                // isLandscape true, in which case it ends hidden; initPlayer always passes true,
                // so an error on the first stream leaves the cover hidden.
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    if (isLandscape) tv_top_layout.setVisibility(View.GONE);

                }

                Logger2.d("tvcast", tv_top_layout.getVisibility() + "===" + errorInfo.getMsg() + "----code:" + errorInfo.getCode());
            }
        });

        /**
         * 亮度调节监听
         */
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                //改变窗口的亮度，并非系统
                setScreenBrightness(brightness);
                // Window brightness is set first, then the same level is forwarded to the player
                // view when one exists.
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });

        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float percent) {
                // The percent is scaled to a fraction before it reaches the player: 50 becomes
                // 0.5.
                playerView.setCurrentVolume(percent / 100f);
            }
        });

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowNetAlertListener() {
            @Override
            public void onShowNetAlert() {
                // The network alert takes the cover's place, so the cover layout is hidden.
                if (tv_top_layout != null) tv_top_layout.setVisibility(View.GONE);
            }
        });

        // Passing true makes a TV column load the column's live background rather than its home
        // poster as the top image.
        startPlayback(liveUrl, column.getHomePoster(), column.getLiveBackground(), column.getColumnName(), true);
    }

    // set window screen brightness
    private void setScreenBrightness(int brightness) {
        // A level of zero is ignored and the window keeps its current brightness.
        if (brightness == 0) return;
        // Divides by 255 to get a window fraction: 128 gives about 0.502.
        float tmpLight = (float) brightness / 255;
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = tmpLight;
        window.setAttributes(layoutParams);
    }

    private void loadProgrammeList() {
        // The presenter is bound to the column id on first use; later calls only refresh it.
        if (programmePresenter == null) {
            programmePresenter = new TvcastProgrammePresenter(context, this, column.getColumnID(), application);
        }

        programmePresenter.refresh();
    }

    /**
     * Slot 0 is today, 1 yesterday, 2 the day before; -1 means no programme matched. It is not
     * reset between calls, so matches from an earlier list remain.
     */
    private int[] dayIndexes = new int[]{-1,-1,-1};
    @Override
    public void showColumns(ArrayList<TvcastProgrammeBean> programmes) {
        layout_error.setVisibility(View.GONE);
        this.programmes = programmes;
        setupDatePages(this.programmes);
    }

    private void setupDatePages(ArrayList<TvcastProgrammeBean> programmes ) {

        String today = DateUtils.getCurrentDate();

        // Yesterday and the day before come from stepping one Calendar back twice and formatting
        // as yyyy-MM-dd, the form compared with getSvaTime below.
        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DATE, -1);
        String yesterdayDate = DateUtils.formatDate(yesterdayCalendar.getTime(), "yyyy-MM-dd");

        yesterdayCalendar.add(Calendar.DATE, -1);
        String dayBeforeYesterdayDate = DateUtils.formatDate(yesterdayCalendar.getTime(), "yyyy-MM-dd");

        Logger2.d("tvcast", "当前时间：" + today + "-昨天：" + yesterdayDate + "-前天：" + dayBeforeYesterdayDate);

        // Entries with a blank svaTime are skipped, and when two entries share a date the later
        // index wins. Example: dates [today, yesterday, older] give dayIndexes {0, 1, -1}.
        if (programmes != null && programmes.size() > 0) {
            for (int i = 0; i < programmes.size(); i++) {
                if (StringUtils2.isBlank(programmes.get(i).getSvaTime())) continue;
                if (programmes.get(i).getSvaTime().equalsIgnoreCase(today)) {
                    dayIndexes[0] = i;
                }
                if (programmes.get(i).getSvaTime().equalsIgnoreCase(yesterdayDate)) {
                    dayIndexes[1] = i;
                }
                if (programmes.get(i).getSvaTime().equalsIgnoreCase(dayBeforeYesterdayDate)) {
                    dayIndexes[2] = i;
                }
            }
        }


        viewpager.setSlide(false);
        fragments = new ArrayList<Fragment>();
        fragmentManager = getChildFragmentManager();
        for (int i = 0; i < 3; i++) {
            Fragment oneFragment = new TvcastSavListFragment();
            Bundle bundle = new Bundle();
            // The guard always holds, since i stays below 3, the array's length.
            if (i<dayIndexes.length) bundle.putInt("index", dayIndexes[i]);
            // isToday is true only when today's programme is the first entry, at index 0.
            bundle.putBoolean("isToday", dayIndexes[0] == 0 ? true : false);
            bundle.putString("column_style", column.getColumnStyle());

            bundle.putString("parent_homeposter_bg", column.getHomePoster());
            bundle.putString("parent_homg_bg", column.getLiveBackground());
            bundle.putString("TodayParentLivingUrl", liveUrl);
            // Every page receives the full programme list and the parent's poster, background and
            // live url; only the index differs.
            bundle.putParcelableArrayList("column", programmes);
            oneFragment.setArguments(bundle);
            fragments.add(oneFragment);
        }

        TvcastPagerAdapter marketPagerAdapter = new TvcastPagerAdapter(fragmentManager, fragments);
        viewpager.setAdapter(marketPagerAdapter);
        // The limit equals the page count of three, so all date pages stay created while the user
        // switches dates.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Page 0 is today, matching selectToday and btn_today.
        viewpager.setCurrentItem(0);
    }

    @Override
    public void showProgrammes(List<TvcastProgrammeBean.SvaListBean> programmes) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        view_error_tv.setText(message);
        // Pages are still built, with a null list, so the date pager is not left empty; dayIndexes
        // keeps whatever it already held.
        setupDatePages(null);
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    /**
     * When called with hidden false, the player is destroyed, not resumed. onResume() or
     * adjustPlayer(false) rebuilds it later.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) adjustPlayer(true);
    }

    /**
     * @param isDestroy
     * 调整播放器状态
     */
    public void adjustPlayer(boolean isDestroy) {
        if (playerView != null) {
            // isDestroy true always tears down; false decides between start and pause from the
            // host's current position.
            if (isDestroy) {
                playerView.onDestroy();
                player_layout.removeAllViewsInLayout();
                // A null playerView is what makes adjustPlayer(false) and onResume() call initPlayer next
                // time.
                playerView = null;
            } else {
                // Inside HomeActivity, the page plays only if the active news pager shows
                // currentViewpagerIndex; without a news pager it plays when the home tab matches
                // tabIndex and otherwise does nothing.
                if (getActivity() instanceof HomeActivity) {
                    NewsViewPagerFragment newsPagerFragment = ((HomeActivity) getActivity()).getCurrentNewsViewPagerFragment();
                    if (newsPagerFragment != null && newsPagerFragment instanceof NewsViewPagerFragment) {
                        // 所在viewpager的当前位置是这个索引就播放，否则暂停
                        if (newsPagerFragment.getCurrentPosition() == currentViewpagerIndex) {
                            playerView.start();
                        } else {
                            playerView.pause();
                        }
                    } else {
                        // 当前电视栏目列表所在的tab的位置和当前tab一致就播放
                        int hometabIndex = ((HomeActivity) getActivity()).currentIndex;
                        if (tabIndex == hometabIndex) {
                            playerView.start();
                        }
                    }
                } else if (getActivity() instanceof TvCastDetailsActivity) {//如果是tvcastdeatilsfragment在一个activity中，就播放它
                    playerView.start();
                }
            }

            Logger2.d("tvcast", "状态：" + (playerView != null ? playerView.getPlayerState() : "已销毁"));
            // After any start or pause, a player reporting state -1 or 1 is destroyed rather than
            // kept, leaving playerView null.
            if (playerView != null && (playerView.getPlayerState() == -1 || playerView.getPlayerState() == 1)) {
                // 播放器还在初始化中，只能销毁
                Logger2.d("tvcast", "暂停的时候，正在初始化，只能销毁");
                playerView.onDestroy();
                player_layout.removeAllViewsInLayout();
                playerView = null;
            }
        } else {
            // With no player, a request to keep playing builds a fresh one, while a destroy
            // request has nothing to do.
            if (!isDestroy) {
                initPlayer();
            }
        }
    }



    private void setFullScreen(boolean isLandScape) {
        // Does nothing while no player exists, so layout changes wait until a player is built.
        if (playerView != null) {
            // 在HomeActivity中时，横屏需要隐藏底部的tabview
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).setTabViewVisible(!isLandScape);
            }

            // Landscape hides the date buttons, divider and pager so the player can fill the
            // screen.
            date_layout.setVisibility(isLandScape ? View.GONE : View.VISIBLE);
            date_bottom_splite.setVisibility(isLandScape ? View.GONE : View.VISIBLE);
            viewpager.setVisibility(isLandScape ?  View.GONE : View.VISIBLE);

            // 在全屏的时候为黑色底，否则为白色底
            tvcast_parent_layout.setBackgroundColor(isLandScape ?  Color.BLACK : Color.WHITE);
            if (isLandScape) {
                // 播放器视频的竖屏高与宽
                float videoHeightAndWith = (float) screenHeight / (float) screenWidth;
                ratio_framelayout.setRatioAndWidthSpec(videoHeightAndWith, ViewUtils.px2dp(getActivity(), screenHeight));

                // 隐藏状态栏
                StatusBarUtils.hideStatusBar(activity.getWindow().getDecorView());
                // Landscape sets the fullscreen flag and hides the status bar; the portrait branch
                // clears the flag and shows the bar.
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //禁止viewpager滑动
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null)
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
            } else {
                // 竖屏的时候，恢复16:9的比例
                ratio_framelayout.setRatioAndWidthSpec(1.778f, ViewUtils.px2dp(getActivity(), screenWidth));
                // 显示状态栏
                StatusBarUtils.showStatusBar(activity.getWindow().getDecorView());
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // Only the portrait branch tells the player to return to small screen mode.
                playerView.changeScreenMode(AliyunScreenMode.Small, false);
                //恢复viewpager的可滑动能力
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null)
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
            }
            // The player refreshes its display in both orientations after the layout has changed.
            playerView.updateScreenShow();
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation alone decides the mode, so any configuration change while in portrait
        // reapplies the portrait layout.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

  private VolumeController volumeController;
    /**
     * Hardware volume keys adjust STREAM_MUSIC while this activity is in front. The listener
     * registered here is released in onDestroy().
     */
    private void initVolumeControl() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        volumeController = new VolumeController(context);
        volumeController.register();
        volumeController.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int i) {
                Logger2.d("tvcast", "volume change : " + i);
                if (playerView != null && playerView.getmControlView() != null) {
                    // A volume of 0 mutes the control view and any other value unmutes it.
                    playerView.getmControlView().setMute(i==0?true:false);
                }
            }
        });
    }

    /**
     * 播放器未在播放时继续播放
     */
    public void resumePlayer() {
        // Checking isPlaying avoids calling start on a stream that is already running.
        if (playerView != null && playerView.isPlaying() == false) playerView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the volume listener registered in initVolumeControl and cancels the presenter's
        // pending requests.
        if (volumeController != null) volumeController.unregister();
        if (programmePresenter != null) programmePresenter.cancelCalls();
    }

    @Override
    public void onDestroyView() {
        // The player is released when the view goes away; because playerView becomes null,
        // onResume builds a new one.
        if (playerView != null){
            playerView.onDestroy();
            playerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies the same position rules as adjustPlayer(false), reading the pager position through
     * getParentFragment(). When no player exists, a new one is built.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断 防止空指针异常
        if (playerView != null) {

            if (getActivity() instanceof HomeActivity) {
                // Host layouts handled: under TvCastParentFragment, with or without a news pager
                // above it; directly in a news pager; or anything else on a home tab. In a
                // TvCastDetailsActivity it always plays.
                if (getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        // 所在tab是当前tab时，所在viewpager的当前位置是这个索引就播放，否则暂停
                        if (tabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            if (((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() == currentViewpagerIndex) {
                                playerView.start();
                            } else {
                                playerView.pause();
                            }
                        }
                    } else {
                        // 所在tab是当前tab且播放画面不可见时播放
                        if (tabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            if (playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                                    playerView.start();
                            }
                        }
                    }
                } else if (getParentFragment() instanceof NewsViewPagerFragment) {
                    // Directly in a news pager, the tab and the pager position must both match; a
                    // matching tab with another pager position pauses.
                    if (tabIndex == ((HomeActivity) getActivity()).currentIndex) {
                        if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() == currentViewpagerIndex) {
                            playerView.start();
                        } else {
                            playerView.pause();
                        }
                    }
                } else {
                    // 当前电视栏目列表所在的tab的位置和当前tab一致就播放
                    int hometabIndex = ((HomeActivity) getActivity()).currentIndex;
                    if (tabIndex == hometabIndex) {
                        playerView.start();
                    }
                }

            } else if (getActivity() instanceof TvCastDetailsActivity){//如果是tvcastdeatilsfragment在一个activity中，就播放它
                playerView.start();
            }
        } else {
            // 没有新建播放器，初始化
            initPlayer();
        }
    }

    public AliyunVodPlayerView getPlayer() {
        // Returns null whenever the player has been destroyed and not yet rebuilt.
        return playerView;
    }

    /**
     * 测量屏幕尺寸
     * */
    private void measureScreen() {
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        // The navigation bar height is added to the display height: a 1080 by 2160 display with a
        // 126 px bar gives 1080 by 2286.
        int navHeight = DeviceUtils.getNavigationBarHeight(context);
        screenWidth = displaySize.x;
        screenHeight = displaySize.y + navHeight;

    }

    @OnClick({R.id.layout_error, R.id.btn_today, R.id.btn_yesterday, R.id.btn_yesterday2})
    public void onViewClicked(View view) {
        // Each date button highlights itself and moves the pager to its slot, today 0, yesterday
        // 1, day before 2, the same order as dayIndexes.
        switch (view.getId()) {
            // Clicks on the error layout are accepted but do nothing.
            case R.id.layout_error:
                break;

            case R.id.btn_today:
                clearTabStyles();
                btn_today.setBackgroundDrawable(tabDrawable);
                btn_today.setTextColor(themeColor);
                viewpager.setCurrentItem(0);
                break;

            case R.id.btn_yesterday:
                clearTabStyles();
                btn_yesterday.setBackgroundDrawable(tabDrawable);
                btn_yesterday.setTextColor(themeColor);
                viewpager.setCurrentItem(1);
                break;

            case R.id.btn_yesterday2:
                clearTabStyles();
                btn_yesterday2.setBackgroundDrawable(tabDrawable);
                btn_yesterday2.setTextColor(themeColor);
                viewpager.setCurrentItem(2);
                break;

            default:
                break;
        }


    }


    private void selectToday() {
        clearTabStyles();
        // setChecked updates the RadioGroup, but the background and text color are applied by
        // hand, because clearTabStyles manages them separately from the checked state.
        btn_today.setChecked(true);
        btn_today.setBackgroundDrawable(tabDrawable);
        btn_today.setTextColor(themeColor);
    }

    private void clearTabStyles() {
        // Resets all three buttons to no background and the default text color before one of them
        // is highlighted.
        btn_yesterday2.setBackgroundDrawable(null);
        btn_yesterday.setBackgroundDrawable(null);
        btn_today.setBackgroundDrawable(null);

        btn_yesterday2.setTextColor(Color.parseColor("#333333"));
        btn_yesterday.setTextColor(Color.parseColor("#333333"));
        btn_today.setTextColor(Color.parseColor("#333333"));
    }

    private ColumnClassifyResponse.ColumnBean column;
    private void checkColumnStyle(){
        // Any style other than the TV literal marks the column non-TV; getColumnStyle must not
        // return null here.
        if (!column.getColumnStyle().equalsIgnoreCase("电视")) {
            isNonTvColumn = true;
        }

        // The cover layout is shown for both kinds of column; startPlayback hides it again for
        // non-TV columns.
        tv_top_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLazyResume() {
    }

    @Override
    public void onLazyPause() {
    }

    /**
     * Becoming visible destroys the player, as onHiddenChanged(false) does; it is rebuilt later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            adjustPlayer(true);
        }
    }

    public void setCurrentProgramme(int currentIndex) {
        // fragments must already exist from setupDatePages; each page's adapter gets the index,
        // but only the page now shown gets true, and pages without an adapter are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null && fragments.get(i) instanceof TvcastSavListFragment) {
                TvcastSavListAdapter adapter = ((TvcastSavListFragment) fragments.get(i)).getAdapter();
                if (adapter != null) {
                    adapter.updateSelection(currentIndex, i == viewpager.getCurrentItem()? true : false);
                }
            }
        }
    }

    /**
     * 开始播放
     * @param url 视频路径
     * @param tvTopbgUrl 背景图地址
     */
    public void startPlayback(String url, String coverUrl, String tvTopbgUrl, String title, boolean isLandscape){
        // Before the source changes, the old surface and controls are hidden so the new stream
        // starts behind the cover.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }

        liveUrl = url;
        // A placeholder is set first so the previous image does not stay while Glide loads the new
        // one.
        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.new_list_nomal_item_image_big));
        // TV columns show the cover layout with a Glide image: landscape loads tvTopbgUrl,
        // otherwise coverUrl.
        if (column.getColumnStyle().equalsIgnoreCase("电视")) {
            tv_top_layout.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(isLandscape ? tvTopbgUrl : coverUrl)
                    .priority(Priority.IMMEDIATE)
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            tv_top_bg.setImageDrawable(drawable);
                        }
                    });
            // 灰色主题下的过滤
            if (themeData.themeGray == 1) {
                // In the gray theme the cover image also gets a gray filter.
                GrayFilterUtils.setGray(tv_top_bg);
            }
        } else {
            tv_top_layout.setVisibility(View.GONE);
            // Non-TV columns hide the cover layout and give the player a cover instead, with a
            // blank url replaced by an empty string.
            if (playerView != null) playerView.setCoverUri(StringUtils2.isBlank(tvTopbgUrl) ? "" : tvTopbgUrl);
        }

        // The source is built even without a player but is applied only when playerView exists;
        // isLandscape is stored first so onError sees it.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(liveUrl);
        this.isLandscape = isLandscape;
        //设置视频源
        if (playerView != null) {

            PlayerConfig config = playerView.getPlayerConfig();
            // A network timeout of 5000 and one retry are written into the player's own config
            // before the source is set.
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(config);

            urlSource.setTitle(title);
            playerView.setSource(urlSource, isLandscape);
        }
    }
}
