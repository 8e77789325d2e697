package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;

import e.f.a.j.k.h_2;
import app.util.AppPaths;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import base.util.StorageUtils;
import app.common.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter for news items. It holds at most one inline video player, attached to the big-item
 * holder that was last passed to setupVideoPlayer.
 */
public class NewsAdapter extends BaseAdapter {
    public int playPosition;//当前播放视频的位置
    public AliyunVodPlayerView playerView;
    public ViewHolderBig bigViewHolder;
    public ArrayList<NewColumn> columns;
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();//列表内容
    public int itemIndex = 0;
    public int viewTypeCount;
    public String defaultText;
    public String liveStartKey;
    public String liveEndKey;
    public String activityStartKey;
    public String activityEndKey;
    public String voteStartKey;
    public String voteEndKey;
    public String askStartKey;
    public String askEndKey;
    public CacheManager appHelper;
    public boolean isFirstLoad;
    public boolean isFirstBind;
    public boolean isFirstShow;
    public String defaultImageFlag;//是否显示默认占位图
    public boolean hasHeaderItem;
    public boolean hideReadCount;
    public boolean imageOnLeft;
    public int marginDp;//三图列表左右间距，单位dp
    public int extraCount;
    public boolean loadImageEnabled;
    public ThemeData theme;
    public ViewHolderQuick quickViewHolder;
    public int lastPosition;
    public View headerView;
    public View footerView;
    public Activity activity;
    public Context context;
    public int columnType;
    public Column column;
    public int livingShowVideoFlag;//是否支持直播间显示预览视频
    public String imageSuffix;//图片后缀
    public String imageSuffixGif;//GIF图片后缀
    public int imageResId;//左图默认占位图资源
    public Drawable leftPlaceholder;//左图默认显示
    public Drawable placeholder169;//16:9默认显示
    public Drawable bigPlaceholder;
    public Drawable placeholder43;//4:3默认显示
    public Drawable voicePlayIcon;//语音文章播放图标
    public Drawable videoTagIcon;//新闻列表中的视频标签图标
    public int displayWidth;//显示宽度
    public float imageRatio;//三图显示比例 宽/高
    public String threeImageSuffix;//三图图片后缀
    public String threeImageSuffixGif;//三图GIF图片后缀
    public Drawable threeImagePlaceholder;//三图默认显示
    public int imageWidth;//三图图片宽度 单位px
    public int imageHeight;//三图图片高度 单位px
    public String cacheKey;

    /**
     * Captures the title view, article map and row position at bind time, so a click acts on the
     * row as it was bound.
     */
    public class ItemClickListener implements View.OnClickListener {
        public TextView titleView;
        public HashMap<String, String> articleMap;
        public int position;

        public ItemClickListener(TextView titleView, HashMap<String, String> articleMap, int position) {
            this.titleView = titleView;
            this.articleMap = articleMap;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The read state and read position are recorded and the title is grayed before the
            // article opens, so the list already shows the item as read on return.
            NewsAdapter.this.markArticleRead(articleMap);
            NewsAdapter.this.updateReadPosition(position);
            NewsViewPagerFragment.isArticleClicked = true;
            TextView textView = titleView;
            if (textView != null) {
                //已读标题置灰
                textView.setTextColor(NewsAdapter.contextOf(NewsAdapter.this).getResources()
                        .getColor(R.color.dark_gray));
            }
            NewsAdapter.openArticle(NewsAdapter.this, titleView, articleMap);
        }
    }

    /**
     * 是否有活动或投票的起止时间，或为有大图的类型6文章
     */
    public final boolean isActivityOrVoteItem(HashMap<String, String> map) {
        // An empty map returns false before any key lookups.
        if (map.size() <= 0) {
            return false;
        }
        // && binds tighter than ||, so there are three separate alternatives. Activity or vote
        // items need both their start and end values non-empty. Type 6 needs bigPic other than
        // "0".
        return map.containsKey(activityStartKey) && !StringUtils2.isEmpty(map.get(activityStartKey))
                && !StringUtils2.isEmpty(map.get(activityEndKey))
                || map.containsKey(voteStartKey) && !StringUtils2.isEmpty(map.get(voteStartKey))
                && !StringUtils2.isEmpty(map.get(voteEndKey))
                || map.containsKey("articleType") && map.get("articleType").equalsIgnoreCase("6")
                && !map.get("bigPic").equalsIgnoreCase("0");
    }

    /**
     * 设置视频播放器
     * @param holder
     * @param title
     */
    public final void setupVideoPlayer(final ViewHolderBig holder, String title) {
        // The holder is kept so setPlayerView can later re-attach a player to the same layout.
        bigViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        //初始化播放器
        playerView = new AliyunVodPlayerView(context, activity, playPosition, theme.themeGray == 1);
        // Old children are cleared so the layout only ever holds the newest player.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(playerView);if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null) {
            return;
        }

        playerView.b(false);
        playerView.setKeepScreenOn(true);
        String savePath = StorageUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        playerView.a(true, savePath, 3600, 300);

        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Auto play is off; preparing the player does not start playback here.
        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().a(false);
            playerView.getmControlView().b(true);
            playerView.getmControlView().setTitleTxt(title);
        }
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger2.error("小窗视频", "===onPrepared==");

                //播放界面可能已经退出
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && NewsAdapter.activityOf(NewsAdapter.this).isDestroyed() || NewsAdapter.playerViewOf(NewsAdapter.this) == null) {
                    if (NewsAdapter.playerViewOf(NewsAdapter.this) != null) {
                        NewsAdapter.playerViewOf(NewsAdapter.this).u();
                    }
                    NewsAdapter.updatePlayerView(NewsAdapter.this, null);

                    return;
                }
                if (NewsAdapter.playerViewOf(NewsAdapter.this).getPlayerView() != null) {
                    if (NewsAdapter.playerViewOf(NewsAdapter.this).getVisibility() != View.VISIBLE) {
                        NewsAdapter.playerViewOf(NewsAdapter.this).setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        //设置首帧加载成功事件
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (NewsAdapter.playerViewOf(NewsAdapter.this).getCurrentMediaInfo() != null) {
                    int duration = NewsAdapter.playerViewOf(NewsAdapter.this).getCurrentMediaInfo().getDuration();
                    // The bar's maximum is set to the media duration, so the positions passed to
                    // setProgress below use the same units.
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });

        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        //监听播放完成
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger2.debug("小窗视频", "onCompletion=====播放结束");
                // On completion the cover layout returns, and the inline player and its progress
                // bar are hidden.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        //视频异常处理
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.error("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

//		播放控件状态监听，屏幕亮度调整监听
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.u() {
            @Override
            public void a(int brightness) {
                NewsAdapter.setSelectedPosition(NewsAdapter.this, brightness);
                if (NewsAdapter.playerViewOf(NewsAdapter.this) != null) {
                    NewsAdapter.playerViewOf(NewsAdapter.this).setScreenBrightness(brightness);
                }
            }
        });
        //音量大小监听
        playerView.setOnVolumeListener(new AliyunVodPlayerView.v() {
            @Override
            public void a(float volume) {
                // The volume is scaled from 0–100 down to 0–1 by float division, e.g. 50 becomes
                // 0.5.
                NewsAdapter.playerViewOf(NewsAdapter.this).setCurrentVolume((float) (volume / 100));
            }
        });


        //        显示网络提示界面
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.y() {
            @Override
            public void a() {
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        //        显示播放进度
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.s() {
            @Override
            public void a(long currentPosition) {
                // The long position is narrowed to int. Positions past the media duration are
                // dropped so the bar never overfills.
                int progress = (int) currentPosition;
                if (progress > NewsAdapter.playerViewOf(NewsAdapter.this).getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(progress);
            }
        });
//        控制栏显示隐藏监听
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.k_2() {
                @Override
                public void a(boolean controlShow) {
                    // While the cover layout is visible the bar is left alone. Otherwise the bar
                    // shows when the controls hide, and hides when they show.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(controlShow ? View.GONE : View.VISIBLE);
                }
            });

            playerView.getmControlView().setOnBackClickListener(new ControlView.j_2() {
                @Override
                public void a() {
                    // Back in full screen drops to small mode; back in small mode does nothing.
                    if (NewsAdapter.playerViewOf(NewsAdapter.this).getScreenMode() == AliyunScreenMode.Full) {

                        NewsAdapter.playerViewOf(NewsAdapter.this).a(AliyunScreenMode.Small, false);
                    } else {
                        if (NewsAdapter.playerViewOf(NewsAdapter.this).getScreenMode() == AliyunScreenMode.Small) {

                        }
                    }
                }
            });


        }

    }

    /**
     * The context must be an Activity and the application context must be a ThemeData, since both
     * are cast directly. initDataList and initConfig run before the ratio-based image setup.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnType, String cacheKey, Column column) {
        viewTypeCount = 4;
        defaultText = "";
        liveStartKey = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
        liveEndKey = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
        activityStartKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
        activityEndKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
        voteStartKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
        voteEndKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
        askStartKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
        askEndKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
        appHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
        isFirstLoad = true;
        isFirstBind = true;
        isFirstShow = true;
        defaultImageFlag = "1";
        hasHeaderItem = false;
        hideReadCount = false;
        imageOnLeft = true;
        marginDp = 28;
        extraCount = 0;
        loadImageEnabled = true;
        theme = (ThemeData) ReaderApplication.applicationContext;
        quickViewHolder = null;
        lastPosition = -1;
        headerView = null;
        footerView = null;
        activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.cacheKey = cacheKey;
        this.columnType = columnType;
        this.column = column;
        try {
            // If the string does not parse, livingShowVideoFlag keeps its default of 0.
            livingShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources()
                    .getString(R.string.isLivingShowVideo));
        } catch (Exception ignored) {}
        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        initDataList(dataList);
        initConfig();
        String leftRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio string is compared exactly. "1.3334" gives a 4:3 crop of 240x180 and "1.7778"
        // gives 16:9 at 240x135. Any other value falls back to the 4:3 settings.
        if (leftRatio.equals("1.3334")) {
            // These suffixes are OSS image-processing parameters appended to the image URL. The
            // GIF variant leaves out the webp conversion.
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            imageResId = R.drawable.new_list_nomal_item_image_left;
            ThemeData data = theme;
            // The cached placeholder bitmap is used only when the theme names a placeholder image
            // and the file exists. Otherwise the bundled drawable is used.
            if (data != null && !StringUtils2.isEmpty(data.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageCacheDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftRatio.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            imageResId = R.drawable.new_list_nomal_item_image_big;
            ThemeData data = theme;
            if (data != null && !StringUtils2.isEmpty(data.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageCacheDir + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            imageResId = R.drawable.new_list_nomal_item_image_left;
            ThemeData data = theme;
            if (data != null && !StringUtils2.isEmpty(data.placeholderImg) && new File(AppPaths.imageCacheDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageCacheDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);
        Logger2.info("NewsAdapter", "NewsAdapter-1-00000-");
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        displayWidth = point.x;
        Logger2.info("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);
        // Float.valueOf is not guarded here, so a non-numeric ratio string makes the constructor
        // throw NumberFormatException.
        imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String threeRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (threeRatio.equals("1.3334")) {
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            threeImagePlaceholder = placeholder43;
        } else if (threeRatio.equals("1.7778")) {
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            threeImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            threeImagePlaceholder = placeholder169;
        } else {
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            threeImagePlaceholder = placeholder43;
        }
        // Three images share the width left after the side margin. For example, a 1080 px display
        // at density 3 loses 84 px to 28 dp, giving (1080 - 84) / 3 = 332 px wide. With ratio
        // 1.3334 the height is 332 / 1.3334 = 248.99, truncated to 248.
        imageWidth = (displayWidth - ScreenUtils.dp2px(context, marginDp)) / 3;
        imageHeight = (int) (imageWidth / imageRatio);
        Logger2.info("NewsAdapter", "NewsAdapter-1-displayWith-" + imageWidth + "\uff0clistThreeImageHeightPx\uff1a" + imageHeight);
    }

    /**
     * A null player is ignored. Otherwise setupVideoPlayer must already have run, because
     * bigViewHolder is dereferenced here.
     */
    public void setPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        if (aliyunVodPlayerView != null) {
            this.playerView = aliyunVodPlayerView;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(playerView);
        }
    }

    /**
     * 播放视频
     *
     * @param aliyunVodPlayerView
     * @param videoUrl
     * @param title
     */
    public void playVideo(final AliyunVodPlayerView aliyunVodPlayerView, String videoUrl, String title) {
        if (aliyunVodPlayerView == null) {
            return;
        }
        if (aliyunVodPlayerView != null && aliyunVodPlayerView.getPlayerView() != null
                && aliyunVodPlayerView.getmControlView() != null) {
            // The render view and normal controls are hidden before a new source is set.
            aliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
            aliyunVodPlayerView.getmControlView().a(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();//播放准备
        urlSource.setUri(videoUrl);
        PlayerConfig playerConfig = aliyunVodPlayerView.getPlayerConfig();
        if (playerConfig != null) {
            // Network timeout is 5000 ms with one retry. These are applied only when the player
            // returns a config.
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            aliyunVodPlayerView.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        // The source is handed over with false as the second argument; playback start is left to
        // the player.
        aliyunVodPlayerView.a(urlSource, false);
    }


    /**
     * Crops to fill the view. When loading is disabled, only the placeholder is shown and no
     * request is made.
     */
    public final void loadImage(String imageUrl, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        if (!loadImageEnabled) {
            imageView.setImageDrawable(threeImagePlaceholder);
            return;
        }
        // Only the exact endings ".gif" and ".GIF" take the GIF suffix; any other ending gets the
        // webp suffix.
        if (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            Glide.e(context)
                    .a(imageUrl + threeImageSuffixGif)
                    .a(h_2.d)
                    .b(threeImagePlaceholder)
                    .a(imageView);
        } else {
            Glide.e(context)
                    .a(imageUrl + threeImageSuffix)
                    .a(h_2.d)
                    .b(threeImagePlaceholder)
                    .a(imageView);

        }

        // Gray is applied after the request is issued, on every call while the gray theme is on.
        if (theme.themeGray == 1) {
            ViewUtils.setGray(imageView);
        }
    }

}
