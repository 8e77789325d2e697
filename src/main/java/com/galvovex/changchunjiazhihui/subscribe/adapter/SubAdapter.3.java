package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;

import subscribe.adapter.SubExpGridAdapter;
import app.util.AppPaths;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.StatisticsManager;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.ViewUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import base.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over rows held as string maps. All placeholder drawables, image URL suffixes and
 * three-image cell sizes are worked out once in the constructor, so changing the ratio resources
 * only takes effect for newly built adapters.
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnItemClickListener{
    public ArrayList<HashMap<String, String>> items = new ArrayList();
    public ArrayList<HashMap<String, String>> cachedItems = new ArrayList();
    public ArrayList<HashMap<String, String>> activeList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> extraList=new ArrayList<HashMap<String, String>>();

    public Column column;
    public Activity activity;
    public Context context;
    public int columnIndex=0;
    public int itemLayout;
    public int columnLimit;
    public String columnLifeBg = "";
    public int livingShowVideoFlag=0;
    public ViewHolderBig bigHolder;
    public AliyunVodPlayerView videoPlayer;
    public int selectedPosition=-1;
    public String liveStartLabel = "直播开始时间";
    public String liveEndLabel = "直播结束时间";
    public String activeStartTimeKey = "活动开始时间";
    public String activeEndTimeKey = "活动结束时间";
    public String voteStartLabel = "投票开始时间";
    public String voteEndLabel = "投票结束时间";
    public String askStartTimeKey = "提问开始时间";
    public String askEndTimeKey = "提问结束时间";
    public String isShowArticleDefaultImage = "1";
    public boolean imageOnLeft = true;

    public String extraText;
    public int horizontalPaddingDp = 28;
    //图片url后缀
    public String bigImageSuffix;
    public String smallImageSuffix;

    //默认图片
    public Drawable leftImageDrawable;
    public Drawable bigImageDrawable;
    public Drawable adImageDrawable;
    public Drawable discussImageDrawable;
    public Drawable defaultLeftDrawable;
    public Drawable voiceIcon;
    public Drawable videoIcon;

    //屏幕参数
    public int displayWidth;
    //三图尺寸
    public String gifImageSuffix;
    public String defaultImageSuffix;
    public Drawable placeholderDrawable;
    public String searchText = null;
    public float threeImageRatio;
    public int itemWidth;
    public int itemHeight;
    public boolean showCover = true;
    public int lastIndex = 1;
    public boolean showDivider=true;
    /**
     * Field initializers run before the constructor body, so themeData is already set when the
     * placeholder checks below read it.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnLimit,  String extraText, ArrayList<HashMap<String, String>> extraList, int lastIndex, boolean showDivider, Column column) {
        // The context must be an Activity, or this cast throws ClassCastException. The Activity is
        // used later for the window display size.
        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.extraText =  extraText;
        this.columnLimit = columnLimit;
        this.extraList=extraList;
        this.lastIndex=lastIndex;
        this.showDivider = showDivider;
        this.column = column;
        try {
            // If the resource is not an integer, the exception is swallowed and
            // livingShowVideoFlag stays 0.
            livingShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        }catch (Exception e){

        }
        isShowArticleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        splitItems(items);
        initReadCountVisibility();

        String leftImageShowNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio is compared as an exact string. Any value other than "1.3334" or "1.7778"
        // falls through to the 4:3 branch. The resize sizes match the ratio: 240/180 = 1.333 and
        // 240/135 = 1.778. The two suffixes differ only in the trailing webp conversion.
        if(leftImageShowNormalRatio.equals("1.3334")) {
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            // A themed placeholder file is used only when the theme names one and the file exists
            // on disk. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.imageDir + "/" +"bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }else if(leftImageShowNormalRatio.equals("1.7778")){
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.imageDir + "/" +"bitmap_md169.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md169.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        }else{
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.imageDir + "/" +"bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        // The big placeholder is always the 16:9 file, whatever the list ratio is.
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/" +"bitmap_md169.png").exists()) {
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md169.png"));
        } else {
            bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/" +"bitmap_md31.png").exists()) {
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md31.png"));
        } else {
            adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/" +"bitmap_md11.png").exists()) {
            discussImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md11.png"));
        } else {
            discussImageDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/" +"bitmap_md43.png" ).exists()) {
            defaultLeftDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md43.png"));
        } else {
            defaultLeftDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);
        // imageOnLeft is true only when newListImageIsLeft is exactly "0".
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        if(column!=null&&column.colLifeBg!=null){
            this.columnLifeBg =column.colLifeBg;
        }

        //获得屏幕实际分辨率信息
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWidth = point.x;
        // This ratio is not guarded like the flag above. A non-numeric resource throws
        // NumberFormatException out of the constructor.
        threeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String leftImageShowNormalRatio2 = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if(leftImageShowNormalRatio2.equals("1.3334")) {
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            // The three-image placeholder follows the same ratio: the 4:3 drawable, or the 16:9
            // one for "1.7778".
            placeholderDrawable = defaultLeftDrawable;
        }else if(leftImageShowNormalRatio2.equals("1.7778")){
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderDrawable =bigImageDrawable;
        }else{
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderDrawable = defaultLeftDrawable;
        }
        // Three cells share the screen width minus the padding. Example: at 1080 px and density 3,
        // 28 dp = 84 px, so (1080 - 84) / 3 = 332 px wide and 332 / 1.3334 = 248 px high,
        // truncated.
        itemWidth = (displayWidth - ViewUtils.dp2px(context,horizontalPaddingDp)) / 3;
        itemHeight = (int) (itemWidth / threeImageRatio);


    }
    /**
     * bigHolder is set only by initVideoPlayer, so that must run first or this throws
     * NullPointerException. A null player is ignored.
     */
    public void attachPlayer(AliyunVodPlayerView videoPlayer){
        if(videoPlayer != null){
            this.videoPlayer = videoPlayer;
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(this.videoPlayer);
        }
    }

    /**
     * Builds a new player view and puts it into the holder's player layout in place of any
     * existing child. It also remembers the holder for attachPlayer.
     */
    public final void initVideoPlayer(final ViewHolderBig holder, final String titleText){

        bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);

        // themeData is dereferenced here without the null check the constructor uses.
        videoPlayer = new AliyunVodPlayerView(context, activity,itemLayout,themeData.themeGray == 1);

        if(holder.player_layout.getChildCount()>0){
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(videoPlayer);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if(holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null){
            return;
        }

        videoPlayer.b(false);

        videoPlayer.setKeepScreenOn(true);

        //设置缓存目录
        String savePath = StorageUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext())+"/video_save_cache";
        videoPlayer.a(true, savePath, 60 * 60, 300);

        videoPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        //视频准备完成后不自动播放
        videoPlayer.setAutoPlay(false);
        videoPlayer.setOpenGesture(false);
        if(videoPlayer.getmControlView() != null){
            videoPlayer.getmControlView().a(false);

            videoPlayer.getmControlView().b(true);
            videoPlayer.getmControlView().setTitleTxt(titleText);
        }

        videoPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger2.debug("小窗视频", "===onPrepared==");
                //页面已销毁或播放器已释放时不再继续
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&getActivity(SubAdapter.this).isDestroyed()
                        || getVideoPlayer(SubAdapter.this) == null){
                    if(getVideoPlayer(SubAdapter.this) != null){
                        getVideoPlayer(SubAdapter.this).u();
                    }
                    setBigPlayer(SubAdapter.this, null);
                    return;
                }
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.video_top_layout.setVisibility(View.GONE);
                if(getVideoPlayer(SubAdapter.this).getPlayerView() != null){
                    if(getVideoPlayer(SubAdapter.this).getVisibility() != View.VISIBLE) {
                        getVideoPlayer(SubAdapter.this).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        videoPlayer.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //获取当前播放器播放的视频状态
                if(getVideoPlayer(SubAdapter.this).getCurrentMediaInfo() != null){
                    // The bar's max is the media duration. Progress updates below are compared
                    // with this same duration.
                    int duration = getVideoPlayer(SubAdapter.this).getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });

        videoPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        videoPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger2.info("小窗视频", "onCompletion=====播放结束");
                // When playback ends, the cover layer comes back and the player and progress bar
                // are hidden, so the item looks as it did before playing.
                holder.small_player_layout.setVisibility(View.VISIBLE);

                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);

            }
        });
        videoPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.debug("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

        videoPlayer.setOnScreenBrightness(new AliyunVodPlayerView.u() {
            @Override
            public void a(int brightness) {
                applyBrightness(SubAdapter.this, brightness);
                if(getVideoPlayer(SubAdapter.this) != null){
                    getVideoPlayer(SubAdapter.this).setScreenBrightness(brightness);
                }
            }
        });

        videoPlayer.setOnVolumeListener(new AliyunVodPlayerView.v() {
            @Override
            public void a(float currentVolume) {
                // The volume is scaled down by 100, e.g. 50 becomes 0.5f.
                getVideoPlayer(SubAdapter.this).setCurrentVolume(currentVolume / 100);
            }
        });

        videoPlayer.setShowOrHideNetAlertListener(new AliyunVodPlayerView.y() {
            @Override
            public void a() {
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });
        videoPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.s() {
            @Override
            public void a(long progress) {
                // Progress is truncated to int. Values past the media duration are dropped so the
                // bar never goes beyond its max.
                int duration =(int) progress;
                //进度超出视频时长时不更新进度条
                if(duration > getVideoPlayer(SubAdapter.this).getMediaInfo().getDuration()){
                    return;
                }
                holder.bottom_progress_bar2.setProgress(duration);
            }

        });
        if(videoPlayer != null && videoPlayer.getmControlView() != null){
            videoPlayer.getmControlView().setOnControlHideShowListener(new ControlView.k_2() {
                @Override
                public void a(final boolean isHide) {

                    // While the cover layer is showing, control show/hide events leave the bar
                    // alone. Otherwise the bar is visible exactly while the controls are shown.
                    if(holder.video_top_layout.getVisibility() == View.VISIBLE){
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(isHide == false ? View.VISIBLE : View.GONE);
                }
            });

            videoPlayer.getmControlView().setOnBackClickListener(new ControlView.j_2() {
                @Override
                public void a() {

                    // Back from full screen returns to the small mode. Back in small mode does
                    // nothing here.
                    if(getVideoPlayer(SubAdapter.this).getScreenMode() == AliyunScreenMode.Full){
                        getVideoPlayer(SubAdapter.this).a( AliyunScreenMode.Small, false);
                    }else if(getVideoPlayer(SubAdapter.this).getScreenMode() == AliyunScreenMode.Small){

                    }
                }
            });
        }

    }

    //活动是否显示
    public final boolean hasTimeRange(HashMap<String, String> data) {
        // An empty map is never shown as timed. Otherwise it is true when both activity times are
        // non-empty, or both vote times, or when articleType is "6" and bigPic is not "0". For
        // type "6", bigPic must be present or equalsIgnoreCase throws.
        if (data.size() <= 0) {
            return false;
        }
        if ((data.containsKey(activeStartTimeKey) && StringUtils2.isEmpty(data.get(activeStartTimeKey)) == false
            && (StringUtils2.isEmpty(data.get(activeEndTimeKey)) == false))
                ||(data.containsKey(voteStartLabel)&& StringUtils2.isEmpty(data.get(voteStartLabel)) == false
                &&(StringUtils2.isEmpty(data.get(voteEndLabel))==false))
                || (data.containsKey("articleType") && data.get("articleType").equalsIgnoreCase("6")
                    && data.get("bigPic").equalsIgnoreCase("0") == false)) {

            return true;
        }
        return false;
    }

    public final void onItemClick(TextView titleView, HashMap<String, String> dataMap) {
        Logger2.debug("log", "itemClick");
        if (titleView != null) {
            // The clicked title is greyed as read before navigation.
            titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));

        }
        String articleType = MapUtils.getString(dataMap, "articleType");
        String askAliveType = dataMap.get(this.askStartTimeKey);
        // With no articleType, nothing opens and no click is recorded.
        if (articleType != null) {

            String columnName = "";
            // extraText wins over the column name. When extraText is empty, column must be
            // non-null.
            if(!StringUtils2.isEmpty(extraText)){
                columnName = extraText;
            }else if (!StringUtils2.isEmpty(column.getFullNodeName())) {
                columnName =  column.getFullNodeName();
            }

            String subUrl = dataMap.get("suburl");
            // This writes into the caller's map, so the row keeps columnFullColumn and logourl
            // after the click.
            dataMap.put("columnFullColumn", columnName);
            // GIF logos get the 480x480 resize without webp conversion, and all other logos are
            // converted to webp.
            dataMap.put("logourl", subUrl + ((subUrl != null && (subUrl.endsWith(".gif") || subUrl.endsWith(".GIF")))
                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
            // This test must stay ahead of the plain "4" branch. Type "4" rows with an ask start
            // time that is not empty and not the text "null" open the ask page; the rest open as
            // links.
            if (articleType.equalsIgnoreCase("4") && askAliveType != null && !"null".equalsIgnoreCase(askAliveType) && askAliveType.length() > 0) {
                NewsNavigator.openAskPage(context, dataMap);
            } else if (articleType.equalsIgnoreCase("0")) {
                //直播文章详情
                NewsNavigator.openNewsDetail(context, dataMap, columnIndex);

            } else if (articleType.equalsIgnoreCase("2")) {
                //视频
                NewsNavigator.openVideoOrNews(context, dataMap);
            } else if (articleType.equalsIgnoreCase("1")) {
                //图集
                NewsNavigator.openImageView(context, dataMap, columnIndex);
            } else if (articleType.equalsIgnoreCase("3")) {
                //专题
                NewsNavigator.openSpecialDetail(context, dataMap);
            } else if (articleType.equalsIgnoreCase("4")) {
                //文章外部链接
                NewsNavigator.openLink(context, dataMap, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                //直播
                NewsNavigator.openLivingDetail(context, dataMap);
            } else if (articleType.equals("7")) {
                //文章
                NewsNavigator.openNewsDetail(context, dataMap, columnIndex);
            } else if (articleType.equals("8")){
                //音频文章外部连接
                NewsNavigator.openLink(context, dataMap, articleType);
            }
            Logger2.verbose("SubAdapter", "SubAdapter-news-list-item-onClick-data-"+dataMap);
            // The click is recorded for every non-null type, including types that matched no
            // branch.
            StatisticsManager.getInstance().recordArticleClick(columnName,  MapUtils.getString(dataMap,"fileID"));
        }
    }

    /**
     * Every value is stored as its toString text, so nested objects become JSON text and JSON null
     * becomes "null". Malformed JSON gives an empty map.
     */
    public final HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> data = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                //获取key对应的值
                String value = jsonObject.get(key).toString();
                data.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The type picks the start and end keys. An unknown type leaves both empty and returns an
     * empty map. "ask" is matched case-sensitively, unlike the others.
     */
    public final HashMap<String, String> buildTimeStatus(HashMap<String, String> itemData, String type) {

        HashMap<String, String> timeStatusMap = new HashMap<>();

        String startTimeStr="";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = itemData.get(liveStartLabel);
            endTimeStr = itemData.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = itemData.get(activeStartTimeKey);
            endTimeStr = itemData.get(activeEndTimeKey);
        }else if("vote".equalsIgnoreCase(type)){
            startTimeStr = itemData.get(voteStartLabel);
            endTimeStr = itemData.get(voteEndLabel);
        } else if ("ask".equals(type)) {
            startTimeStr = itemData.get(askStartTimeKey);
            endTimeStr = itemData.get(askEndTimeKey);
        }

        if (StringUtils2.isEmpty(startTimeStr) || StringUtils2.isEmpty(endTimeStr)) {
            return timeStatusMap;
        }
        Logger2.verbose("SubAdapter", "SubAdapter-startTimeStr:"+startTimeStr+",endTimeStr:"+endTimeStr);
        // All three times are parsed to minute precision. An unparseable time, or an end not after
        // the start, gives an empty map.
        Date nowTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime==null||!endTime.after(startTime)) {
            return timeStatusMap;
        }

        //0:未开始 1:进行中 2:已结束
        if(nowTime.before(startTime)){
            String showTime = DateUtils.formatTimeDiff(null, nowTime, startTime);
            timeStatusMap.put("livingStatus", "0");
            timeStatusMap.put("showTime", showTime);
                    Logger2.verbose("SubAdapter", "SubAdapter-sortLivingListData-1-" + showTime);
        }else if(nowTime.after(startTime) && nowTime.before(endTime)){
            String showTime = DateUtils.formatTimeDiff(null, nowTime, endTime);
            timeStatusMap.put("livingStatus", "1");
            timeStatusMap.put("showTime", showTime);

        }else if(nowTime.after(endTime)){
            // The ended state gets only livingStatus "2" and no showTime.
            DateUtils.formatTimeDiff(null, nowTime, endTime);
            timeStatusMap.put("livingStatus", "2");
        }else{
            timeStatusMap.put("livingStatus", "");
        }

        return timeStatusMap;
    }
}
