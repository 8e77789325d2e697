package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;

import lib.log.Logger2;
import base.util.StorageUtils;
import app.cache.CacheManager;
import app.common.DateUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.util.MapUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public Activity activity;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public ArrayList<HashMap<String, String>> cachedList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> extraList = new ArrayList<>();
    public boolean hasColumnHeader = false;

    /**
     * The id is the position itself, so it follows the row's place in the list, not the item's
     * content.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public String columnId;

    @Override
    public int getItemViewType(int position) {


        if (position == 0) {
            if (columnOffset==0) {
                return resolveItemType(position, true);
            }
        } else {
            // With a nonzero columnOffset and a header, positions from 2 on are shifted by
            // columnOffset-2 before lookup. For example, with offset 3, position 4 reads item 5.
            if (columnOffset>0&&hasColumnHeader&&columns!=null&&columns.size()>0){
                // With offset 1, position 2 resolves index 1 with text=false, so it can never come
                // back as the header type 16.
                if (columnOffset==1&&position==2){
                    return resolveItemType(1, false);

                }else if (position>=2){
                    position=position+columnOffset-2;
                }}

            // With offset 0 and a header at position 0, position p reads item p-1. For example,
            // position 3 reads item 2. text=false keeps these rows from being turned into a
            // header.
            if (columnOffset==0&&hasColumnHeader&&columns!=null&&columns.size()>0){
                if (position > 0) {
                    return resolveItemType(position-1, false);
                }}
            // With no columns and a positive offset, positions shift by columnOffset-1. For
            // example, with offset 2, position 1 reads item 2.
            if ((columns==null||columns.size()<=0)&&columnOffset!=0&&columnOffset>0){
                position=position+columnOffset-1;
            }

            return resolveItemType(position, true);
        }


        // Reached only for position 0 when columnOffset is nonzero.
        return 0;
    }

    /**
     * 要过滤掉专栏模块
     *
     * @param position
     * @return
     */
    public final int resolveItemType(int position, boolean text) {
        HashMap<String, String> newsItem=null;
        int type = 99;
        if (position==0){
            newsItem=items.get(position);
            if (columns!=null&&columns.size()>0&&columnOffset==0&&text){//只有第0个位置要专栏模块
                //0的位置可替换
                hasColumnHeader=true;
                return 16;
            }}else if (columnOffset==0){
            newsItem=items.get(position);
            if (columns!=null&&columns.size()>0&&text){
                //0的位置可替换
                if (position==0){
                    hasColumnHeader=true;
                    return 16;
                }
            }}else if (items.size()<position){
            newsItem=null;
        }else if (items.size()==position){
            if (items.size()>=position-1){
                newsItem=items.get(position-1);
            }else {
                newsItem=items.get(position);
            }
        }else {
            newsItem=items.get(position);
            if (columns!=null&&columns.size()>0){
                if (position==1&&text){
                    hasColumnHeader=true;
                    return 16;
                }
            }
        }

        // type is still 99 here, because every 16 returned early.
        if (type!=16&&newsItem!=null) {
            String articleType = MapUtils.getString(newsItem, "articleType");
            if (!StringUtils2.isEmpty(MapUtils.getString(newsItem, "bigPic"))){
                // bigPicMode is a field, so an item without bigPic keeps the value left by the
                // previous item resolved. A non-numeric bigPic makes parseInt throw
                // NumberFormatException.
                bigPicMode = Integer.parseInt(MapUtils.getString(newsItem, "bigPic"));
            }
            // articleType must be non-null, since switching on a null String throws. Any value not
            // listed leaves type at 99.
            switch (articleType) {
                case "0":
                    // bigPic 1 or 2 selects the big layout types 9 to 15; otherwise the normal
                    // types 1 to 7 are used.
                    if (bigPicMode==1||bigPicMode==2){
                        type=9;
                    }else {
                        type=1;
                    }
                    break;
                case "1":
                    if (bigPicMode==1||bigPicMode==2){
                        type=10;
                    }else {
                        type=2;
                    }
                    break;
                case "2":
                    if (bigPicMode==1||bigPicMode==2){
                        type=11;
                    }else {
                        type=3;
                    }
                    break;
                case "3":
                    if (bigPicMode==1||bigPicMode==2){
                        type=12;
                    }else {
                        type=4;
                    }
                    break;
                case "4":
                    if (bigPicMode==1||bigPicMode==2){
                        type=13;
                    }else {
                        type=5;
                    }
                    String startTime=MapUtils.getString(newsItem,voteStartTimeKey);
                    String startTime1=MapUtils.getString(newsItem,askStartTimeKey);
                    // For type "4", a vote or ask start time that is present and not "null" turns
                    // the row into type 7.
                    if ((startTime == null || "null".equalsIgnoreCase(startTime) || startTime.length() <= 0)
                            && (startTime1 == null || "null".equalsIgnoreCase(startTime1) || startTime1.length() <= 0)) {

                    } else {
                        type=7;
                    }

                    break;
                // Type "5" uses the same layouts as type "0".
                case "5":
                    if (bigPicMode==1||bigPicMode==2){
                        type=9;
                    }else {
                        type=1;
                    }
                    break;
                case "6":
                    if (bigPicMode==1||bigPicMode==2){
                        type=14;
                    }else {
                        type=6;
                    }
                    break;
                case "7":
                    if (bigPicMode==1||bigPicMode==2){
                        type=15;
                    }else {
                        type=7;
                    }
                    break;
                case "8"://广告
                    type=8;
                    break;
            }

            // Any item with an activity start time becomes type 7, overriding the type chosen by
            // the switch, including the ad type 8.
            String livingStatus = MapUtils.getString(newsItem, activeStartTimeKey);
            if (livingStatus == null || "null".equalsIgnoreCase(livingStatus) || livingStatus.length() <= 0) {

            } else {
                type=7;
            }

        }
        return type;
    }


    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    public void playVideo(AliyunVodPlayerView playerView, String url, String title) {
        if (playerView == null) {
            return;
        }
        if(playerView != null && playerView.getPlayerView() != null
                && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().a(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        // The timeout and retry count are written back to the player before the source is passed
        // to it.
        PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
        if (mPlayerConfig != null) {
            mPlayerConfig.mNetworkTimeout = 5000;
            mPlayerConfig.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(mPlayerConfig);
        }
        urlSource.setTitle(title);
        playerView.a(urlSource,false);
    }

    public Account getAccount(){
        // Returns null when no "login" entry is cached or it is blank.
        String accountStr = cacheManager.getString("login");
        if (accountStr != null && !accountStr.trim().equals("")) {
            Account account = Account.objectFromData(accountStr);
            return account;
        }
        return null;
    }


    public AliyunVodPlayerView playerView;

    public final void setScreenBrightness4(int bri) {

        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Maps 0 to 255 onto the window's 0.0 to 1.0 brightness range. For example, 128 becomes
        // about 0.502. activity must be set.
        float f = bri / 255.0F;
        localLayoutParams.screenBrightness = f;
        localWindow.setAttributes(localLayoutParams);

    }

    public AliyunVodPlayerView getPlayerView3(){
        return playerView;
    }


    /**
     * Does nothing when no holder has been set up. Otherwise it restores the cover, releases the
     * player and clears both references.
     */
    public void restoreSmallPlayer() {
        if (bigViewHolder != null){
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);

            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);

            if (playerView != null) {
                playerView.u();
                playerView = null;
            }
            bigViewHolder = null;
        }
    }

    public static void setupPlayerStatic(SubDetailAdapter adapter, SubDetailAdapter.ViewHolderBig holder, String pic) {
        adapter.setupPlayer(holder, pic);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Types 7, 9 to 14 and 15 all use ViewHolderBig, each with a different layout. Only types
        // 1 to 16 get a holder.
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new ViewHolderNomal(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(view);
                break;
            case 15:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(view);
                break;
            case 16:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(view);
                break;

            default:
                break;
        }

        return holder;
    }

    public static AliyunVodPlayerView setPlayerView(SubDetailAdapter adapter, AliyunVodPlayerView playerView) {
        adapter.playerView = playerView;
        return adapter.playerView;
    }

    //前 columnOffset 条放入 cachedList，其余放入 extraList
    public final void splitItems(ArrayList<HashMap<String, String>> list) {
        if (columnOffset==0){
            extraList=list;
        }else {
            int min=Math.min(columnOffset, list.size());
            cachedList.clear();
            extraList.clear();
            for (int index=0;index<list.size();index++){
                HashMap<String, String> item=list.get(index);
                if (index<=min-1){
                    cachedList.add(item);
                }else {
                    extraList.add(item);
                }
            }
        }
    }

    /**
     * bigViewHolder must already be set by setupPlayer; a non-null view with no holder throws
     * NullPointerException.
     */
    public void attachPlayerView(AliyunVodPlayerView view) {
        if (view != null) {
            playerView = view;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(playerView);
        }
    }

    public static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.news_list_ad_item_v)
        public View vNewsItem;
        @Bind(R.id.img_news_item_image)
        public ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        public ImageView imgNewsItemImageRou;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.layoutAdRatio)
        public RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public int columnOffset;
    public ArrayList<NewColumn> columns;
    public String liveStartLabel = "直播开始时间";// 直播开始时间这个字段的唯一标识
    public String endTimeKeyFirst = "直播结束时间";//直播结束时间这个字段的唯一标识
    public String activeStartTimeKey = "活动开始时间",activeEndTimeKey = "活动结束时间";
    public String voteStartTimeKey = "投票开始时间",voteEndTimeKey = "投票结束时间";
    public String askStartTimeKey = "提问开始时间",askEndTimeKey = "提问结束时间";
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    public boolean showReadCount = true,showLiveReadCount = true;
    public int playerType;
    public ViewHolderBig bigViewHolder;
    /**
     * Stores the holder in bigViewHolder so restoreSmallPlayer can undo these visibility changes.
     * A new player view replaces any earlier one in player_layout.
     */
    public final void setupPlayer(ViewHolderBig holder, String pic) {
        bigViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        playerView = new AliyunVodPlayerView(context, activity, playerType,themeData.themeGray==1);

        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(playerView);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }

        holder.video_top_layout.setVisibility(View.GONE);
        if (!(holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null)) {
            return;
        }
        playerView.b(false);
        playerView.setKeepScreenOn(true);

        String orderDir = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        //设置是否开启缓存
        playerView.a(true, orderDir, 60 * 60 * 1, 300L);
        //设置缩放模式
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);

        if (playerView.getmControlView() != null) {
            playerView.getmControlView().a(false);
            playerView.getmControlView().b(true);

            playerView.getmControlView().setTitleTxt(pic);
        }
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener(){
            @Override
            public void onPrepared() {
                Logger2.error("小窗视频","===onPrepared==");

                // isDestroyed exists only from API 17. A prepare callback that arrives after the
                // activity is gone, or after the player was cleared, releases the player instead
                // of showing it.
                if ((Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1&&activity.isDestroyed())||playerView==null){
                    if (playerView != null) {
                        playerView.u();
                    }
                    SubDetailAdapter.setPlayerView(SubDetailAdapter.this, null);
                    return;
                }
                if(playerView.getPlayerView()!=null&&playerView.getVisibility()!=View.VISIBLE)
                    playerView.setVisibility(View.VISIBLE);
            }
        });
        //设置首帧（准备成功）之后的监听
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Sets the progress bar maximum to the media duration. The info listener below
                // feeds positions on the same scale.
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }

            }
        });
        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        //设置播放完成监听
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger2.debug("小窗视频","onCompletion=====播放结束");

                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);

                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        //设置错误监听
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.error("小窗视频","error:"+errorInfo.getCode() + "; msg :" + errorInfo.getMsg());

            }
        });

        playerView.setOnScreenBrightness(new AliyunVodPlayerView.u() {
            @Override
            public void a(int brightnessValue) {
                SubDetailAdapter.this.setScreenBrightness4(brightnessValue);
                if(playerView != null) {
                    playerView.setScreenBrightness(brightnessValue);

                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.v() {
                                           @Override
                                           public void a(float volumeValue) {
                                               float fVolume = 0.0f;
                                               // Converts the 0 to 100 scale to 0.0 to 1.0. For
                                               // example, 50 becomes 0.5.
                                               fVolume = volumeValue / 100;
                                               playerView.setCurrentVolume(fVolume);
                                           }
                                       }
        );

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.y() {
            @Override
            public void a() {
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.s() {
            @Override
            public void a(long percent) {
                int currentPosition = (int) percent;
                // Positions beyond the duration are ignored so the bar never exceeds its maximum.
                if (currentPosition > playerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(currentPosition);

            }
        });

        if (playerView!=null&&playerView.getmControlView()!=null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.k_2() {
                @Override
                public void a(boolean isShow) {
                    // The bottom bar is shown only while the controls are hidden and the top cover
                    // is gone.
                    if (holder.video_top_layout.getVisibility() != View.VISIBLE) {
                        holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }

                }
            });

            playerView.getmControlView().setOnBackClickListener(new ControlView.j_2() {
                @Override
                public void a() {
                    // Back in full screen returns the player to small mode. In small mode back
                    // does nothing.
                    if (playerView.getScreenMode() ==
                            AliyunScreenMode.Full) {
                        playerView.a(AliyunScreenMode.Small, false);

                    } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });
        }

    }


    /**
     * newsItem must be non-null. "ask" matches case-sensitively, unlike the other types. An
     * unknown type leaves both times empty, so the map comes back empty.
     */
    public final HashMap<String, String> buildLivingStatus(HashMap<String, String> newsItem,String livingType) {
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String startTimeStr = "", endTimeStr = "", livingStatus = "";
        if ("living".equalsIgnoreCase(livingType)) {//直播
            startTimeStr = newsItem.get(liveStartLabel);
            endTimeStr = newsItem.get(endTimeKeyFirst);
        } else if ("active".equalsIgnoreCase(livingType)) {//活动
            startTimeStr = newsItem.get(activeStartTimeKey);
            endTimeStr = newsItem.get(activeEndTimeKey);
        } else if ("vote".equalsIgnoreCase(livingType)) {//投票
            startTimeStr = newsItem.get(voteStartTimeKey);
            endTimeStr = newsItem.get(voteEndTimeKey);
        } else if ("ask".equals(livingType)) {//提问
            startTimeStr = newsItem.get(askStartTimeKey);
            endTimeStr = newsItem.get(askEndTimeKey);
        }

        if (StringUtils2.isEmpty(startTimeStr) || StringUtils2.isEmpty(endTimeStr)) {
            return livingStatusMap;
        }
        Logger2.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr
                + ",endTimeStr:" + endTimeStr);

        Date nowDate = DateUtils.parse(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parse(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parse(endTimeStr, "yyyy-MM-dd HH:mm");
        // Unparseable times, or an end that is not after the start, give an empty map.
        if (startDate == null || endDate == null || !endDate.after(startDate)) {
            return livingStatusMap;
        }

        // Times are compared at minute precision. With start 10:00, end 11:00 and now 10:00, now
        // is neither before nor after start, so the else branch stores an empty livingStatus.
        if (nowDate.before(startDate)) {//未开始
            String showTime = DateUtils.formatTimeSpan(null, nowDate, startDate);
            livingStatus = "0";//直播未开始
            livingStatusMap.put("livingStatus", livingStatus);
            livingStatusMap.put("showTime", showTime);
            Logger2.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
        } else if (nowDate.after(startDate) && nowDate.before(endDate)) {
            String showTime = DateUtils.formatTimeSpan(null, nowDate, endDate);
            livingStatus = "1";//直播中
            livingStatusMap.put("livingStatus", livingStatus);
            livingStatusMap.put("showTime", showTime);
        } else if (nowDate.after(endDate)) {
            String showTime = DateUtils.formatTimeSpan(null, nowDate, endDate);
            livingStatus = "2";//已结束
            livingStatusMap.put("livingStatus", livingStatus);
        } else {
            livingStatusMap.put("livingStatus", livingStatus);
        }
        return livingStatusMap;
    }

    /**
     * Uses a 0.5dp stroke and a 3dp radius, in grey when themeGray is 1 and in the theme colour
     * otherwise. An unparseable themeColor makes parseColor throw IllegalArgumentException.
     */
    public final void applyTagStyle(TextView tv) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(ViewUtils.dip2px(context,0.5f),
                themeData.themeGray==1?context.getResources().getColor(R.color.one_key_grey):Color.parseColor(themeData.themeColor));//描边
        drawable.setCornerRadius(ViewUtils.dip2px(context,3f));//圆角半径
        tv.setBackgroundDrawable(drawable);


        tv.setTextColor(themeData.themeGray==1?context.getResources().getColor(R.color.one_key_grey):Color.parseColor(themeData.themeColor));
        tv.setVisibility(View.VISIBLE);
    }

    public void onDataChanged(HashMap hashMap) {
    }
    public void onPositionChanged(int position){

    }

    /**
     * The application context must be a ThemeData instance, or constructing the adapter throws
     * ClassCastException.
     */
    public ThemeData themeData=(ThemeData) ReaderApplication.applicationContext;
    public int bigPicMode=0;

    public int selectedPosition=-1;

    public int getSelectedPosition(){
        return selectedPosition;
    }



}
