package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.RoundImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.StatisticsManager;
import e.h.a.h.reminder.ReminderAlarms;
import e.h.a.h.reminder.ReminderDbHelper;
import app.common.DateUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 新闻列表适配器
 *
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public Activity activity;

    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public ArrayList<HashMap<String, String>> cachedList = new ArrayList<>();
    /**
     * Passed to the detail and image pages for types "0", "7" and "1". It stays 0 unless set from
     * outside.
     */
    public int columnId2 = 0;

    public Drawable placeholderDrawable;
    public String columnId;
    public String endTimeKeyFirst = "直播结束时间";
    public String endTimeKeyTwo = "活动结束时间";


    /**
     * Receives the adapter position of a tapped item view. With no listener set, taps on those
     * views do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener itemClickListener = null;



    /**
     * 一级子栏目布局Viewholder
     */
    public static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 广告布局Viewholder
     */
    public static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.img_news_item_image)
        public ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        public ImageView imgNewsItemImageRou;
        @Bind(R.id.layoutAdRatio)
        public RatioFrameLayout layoutAdRatio;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.news_list_ad_item_v)
        public View vNewsItem;

        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 图集布局Viewholder
     */
    public class ViewHolderImageNomal extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.image_station)
        public LinearLayout imageStation;
        @Bind(R.id.imagelist_count)
        public TextView imagelistCount;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        @Bind(R.id.img_read_count)
        public ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.img_comment_count)
        public ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.img_time_ico)
        public ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        public LinearLayout layNewsNomalTitle;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        public LinearLayout layNewsNomalContext;
        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsImageRou3;

        /**
         * Non-static so onClick can read the adapter's itemClickListener. The whole item view is
         * the click target.
         */
        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.g());
            }
        }
    }

    /**
     * 普通（文章、视频、专题）布局Viewholder
     */
    public class ViewHolderNomal extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        @Bind(R.id.three_imgs_title)
        public TypefaceTextView three_imgs_title;

        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsImageRou3;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;

        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        public TextView tvNewsItemAbstract;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.tv_news_item_type)
        public TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        public LinearLayout layNewsNomalTitle;
        @Bind(R.id.news_list_nomal_par_lay)
        public LinearLayout layNewsNomalContext;
        @Bind(R.id.fl_news_list_nomal_left_image)
        public FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.sa_img_news_image_rou)
        public ImageView saImgNewsImageRou;
        @Bind(R.id.ll_videoplayer)
        public LinearLayout ll_videoplayer;

        @Bind(R.id.fl_news_list_nomal_right_image)
        public FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.sa_img_news_image_right_rou)
        public ImageView saImgNewsImageRightRou;
        @Bind(R.id.tv_news_item_publish_time_1)
        public TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_news_item_copyright_1)
        public TextView tvNewsItemCopyright1;
        @Bind(R.id.readCount_ico)
        public ImageView readCountIco;
        @Bind(R.id.tv_read_count_1)
        public TextView tvReadCount1;
        @Bind(R.id.img_comment_ico)
        public ImageView imgCommentIco;
        @Bind(R.id.tv_comment_count_1)
        public TextView tvCommentCount1;
        @Bind(R.id.newstyle_bottom_layout)
        public LinearLayout newstyle_bottom_layout;
        //针对有三个图片的布局
        @Bind(R.id.include_news_list_item_include_nomal)
        public View includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public View includeNewsListItemIncludeNomalThreeImages;
        //针对三个图片的布局
        @Bind(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @Bind(R.id.img_news_item_tag_1)
        public ImageView imgNewsItemTag1;
        @Bind(R.id.img_news_item_tag_11)
        public ImageView imgNewsItemTag11;
        @Bind(R.id.tv_news_item_publish_time_11)
        public TextView tvNewsItemPublishTime11;
        @Bind(R.id.tv_news_item_copyright_11)
        public TextView tvNewsItemCopyright11;
        @Bind(R.id.tv_news_item_title_1)
        public TextView tvNewsItemTitle1;
        @Bind(R.id.tv_comment_count_11)
        public TextView tvCommentCount11;
        @Bind(R.id.tv_read_count_11)
        public TextView tv_read_count_11;
        @Bind(R.id.tv_news_item_tag_11)
        public TextView tvNewsItemTag11;
        @Bind(R.id.tv_news_item_tag_1)
        public TextView tvNewsItemTag1;

        //直播中显示
        @Bind(R.id.sub_top_old_layout)
        public LinearLayout sub_top_old_layout;
        @Bind(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        public TextView tvNewsLivingReminderRight;


        /**
         * Non-static so onClick can read the adapter's itemClickListener. This holder binds fields
         * from both the normal and the three-image include, so one holder serves either layout.
         */
        public ViewHolderNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.g());
            }
        }
    }

    /**
     * 大图（文章、视频、专题）布局Viewholder
     */
    public class ViewHolderBig extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @Bind(R.id.img_news_item_big_riv_image)
        public ImageView imgNewsItemBigImageRou;
        @Bind(R.id.rfl_news_item_big_image)
        public RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.small_player_layout)
        public RelativeLayout small_player_layout;
        @Bind(R.id.video_top_layout)
        public RelativeLayout video_top_layout;
        @Bind(R.id.videoplayer_title)
        public TypefaceTextView videoplayer_title;
        @Bind(R.id.player_layout)
        public RelativeLayout player_layout;
        @Bind(R.id.controller_stop_play2)
        public ImageButton controller_stop_play2;
        @Bind(R.id.bottom_progress_bar2)
        public SeekBar bottom_progress_bar2;
        @Bind(R.id.right_bottom_time)
        public TypefaceTextView right_bottom_time;
        @Bind(R.id.hide_title_View)
        public View hide_title_View;
        @Bind(R.id.center_play_icon)
        public ImageView center_play_icon;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        public TextView tvNewsItemAbstract;
        @Bind(R.id.img_read_count_ico)
        public ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.img_comment_count_ico)
        public ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.tv_news_item_type)
        public TextView tvNewsItemType;
        @Bind(R.id.img_news_item_time_icon)
        public ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.item_sub_home_big_title_lay)
        public LinearLayout layNewsBigTitle;
        @Bind(R.id.item_sub_home_big_context_lay)
        public LinearLayout layNewsItemBigLay;
        @Bind(R.id.old_style_images_layout)
        public FrameLayout old_style_images_layout;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        @Bind(R.id.news_style_angle)
        public TypefaceTextView news_style_angle;
        @Bind(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;

        /**
         * Non-static for the same reason as the other clickable holders. The whole item view,
         * including the video area, forwards taps to itemClickListener.
         */
        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.g());
            }
        }
    }


    /**
     * Click handler for the live reminder button of one item. It holds the label it updates and
     * the item map it reads fileID, linkID and title from.
     */
    public class ReminderClickListener implements View.OnClickListener {

        public TextView statusText;
        public HashMap<String, String> itemData;
        public Date alarmDate;

        public ReminderClickListener(TextView statusText, HashMap<String, String> itemData) {
            this.statusText = statusText;
            this.itemData = itemData;
            String liveStartTime = itemData.get(getLiveStartLabel(SubDetailAdapter.this));
            // The start time is read and parsed once, when the listener is built, with minute
            // precision ("yyyy-MM-dd HH:mm"). A changed start time only takes effect when a new
            // listener is attached.
            alarmDate = DateUtils.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be numeric strings. Integer.valueOf throws
            // NumberFormatException for a missing, empty or non-numeric value, so the click ends
            // before any alarm or database change.
            reminderBean.setFileId(Integer.valueOf(itemData.get("fileID")));//String转int
            reminderBean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            reminderBean.setTitle(itemData.get("title"));
            reminderBean.setAlarm(alarmDate.getTime());
            // Tapping toggles the reminder. If no alarm exists for this fileID, one is scheduled
            // 1000 * 120 ms (2 minutes) before the live start, so a 20:00 start rings at 19:58.
            // Otherwise the existing reminder is removed.
            if (!ReminderAlarms.isAlarmSet(getContext(SubDetailAdapter.this), Integer.valueOf(itemData.get("fileID")))) {
                // 设置提醒时间
                ReminderAlarms.scheduleAlarm(getContext(SubDetailAdapter.this), reminderBean, alarmDate.getTime() - 1000 * 120);
                // The database row and the alarm are kept in step. Both are added here and both
                // are removed in the else branch, so the isAlarmSet check above matches what is
                // stored.
                ReminderDbHelper.getInstance().insertReminder(reminderBean);
                statusText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // 取消提醒
                ReminderDbHelper.getInstance().deleteReminder(reminderBean);
                ReminderAlarms.cancelAlarm(getContext(SubDetailAdapter.this), reminderBean);
                statusText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                // The label goes back to the add-reminder text, but the toast shows the cancel
                // message. The two strings differ on purpose in this branch.
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }


        }
    }

    /**
     * Click handler for one news item. The position is captured when the listener is built, not
     * read at click time, so it is only correct while the list has not shifted since binding.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        public TextView titleView;
        public HashMap<String, String> itemData;
        public int position;

        public NewsItemClickListener(TextView titleView, HashMap<String, String> itemData, int position) {
            this.titleView = titleView;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The clicked item and position are reported before navigation starts.
            onDataChanged(itemData);
            onPositionChanged(position);

            // Set on every click with no condition, including items whose type opens nothing.
            NewsViewPagerFragment.pendingRefresh = true;

            String articleType = MapUtils.getString(itemData, "articleType");
            //访问文章详情后，文字颜色变浅
            if (titleView != null) {
                // Marks the item as visited. It is skipped when the holder has no title view.
                titleView.setTextColor(getContext(SubDetailAdapter.this).getResources()
                        .getColor(R.color.dark_gray));
            }

            String tagUrl = itemData.get(getQuestionStartLabel(SubDetailAdapter.this));
            String fullNodeName = "";
            // A null articleType skips navigation and the click count. The title is still dimmed
            // and pendingRefresh is still set above.
            if (articleType != null) {

                //文章所在的栏目
                if (!StringUtils2.isEmpty(getColumnId(SubDetailAdapter.this))) {
                    fullNodeName = getColumnId(SubDetailAdapter.this);
                } else if (!StringUtils2.isEmpty(getColumn(SubDetailAdapter.this).getFullNodeName())) {
                    fullNodeName = getColumn(SubDetailAdapter.this).getFullNodeName();
                }
                // These keys are written into the shared item map before it is passed to the
                // navigator, so the opened page can read them. The entries stay in the list data
                // afterwards.
                itemData.put("columnFullColumn", fullNodeName);
                //该稿件所属网站的LOGO图片地址
                itemData.put("logourl", getLogoUrl(SubDetailAdapter.this));

                // This case must stay before the plain "4" branch. A type "4" item with a
                // non-empty tagUrl that is not the literal "null" opens the ask page. Every other
                // "4" item falls through to openLink below.
                if (articleType.equalsIgnoreCase("4")
                        && tagUrl != null
                        && !"null".equalsIgnoreCase(tagUrl)
                        && tagUrl.length() > 0) {
                    NewsNavigator.openAskPage(getContext(SubDetailAdapter.this), itemData);
                } else if (articleType.equalsIgnoreCase("0")) {//文章
                    NewsNavigator.openNewsDetail(getContext(SubDetailAdapter.this), itemData, columnId2);
                } else if (articleType.equalsIgnoreCase("2")) {//视频
                    NewsNavigator.openVideoOrNews(getContext(SubDetailAdapter.this), itemData);
                } else if (articleType.equalsIgnoreCase("1")) {//图片
                    NewsNavigator.openImageView(getContext(SubDetailAdapter.this), itemData, columnId2);
                } else if (articleType.equalsIgnoreCase("3")) {//专题
                    NewsNavigator.openSpecialDetail(getContext(SubDetailAdapter.this), itemData);
                } else if (articleType.equalsIgnoreCase("4")) {//链接
                    NewsNavigator.openLink(getContext(SubDetailAdapter.this), itemData, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {//直播
                    NewsNavigator.openLivingDetail(getContext(SubDetailAdapter.this), itemData);
                } else if (articleType.equals("7")) {
                    NewsNavigator.openNewsDetail(getContext(SubDetailAdapter.this), itemData, columnId2);
                } else if (articleType.equals("8")) {//H5
                    NewsNavigator.openLink(getContext(SubDetailAdapter.this), itemData, articleType);
                }

                // Reached for every non-null type, including codes that matched no branch above.
                // The click is then recorded without opening anything, and fullNodeName may be "".
                Logger2.debug("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + itemData);
                //记录栏目点击数
                StatisticsManager.getInstance().recordNewsClick(fullNodeName, MapUtils.getString(itemData, "fileID"));
            }
        }
    }
}
