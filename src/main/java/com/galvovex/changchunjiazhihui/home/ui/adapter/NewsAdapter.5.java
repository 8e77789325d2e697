package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.util.RoundAngleFrameLayout;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.RippleView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.StatisticsManager;
import e.h.a.h.reminder.ReminderAlarms;
import e.h.a.h.reminder.ReminderDbHelper;
import app.common.DateUtils;
import app.common.ViewUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdapter extends BaseAdapter {
    public Column column;
    public String liveStartKey;
    public Activity activity;
    public String activeEndKey;
    public String activeStartKey;
    public String liveEndKey;
    public String voteStartKey;
    public String voteEndKey;
    public String askEndKey;
    public String askKey;
    public int currentPosition = 0;
    public String cacheKey;
    public AliyunVodPlayerView playerView;
    public ThemeData theme;
    public HeaderHolder headerHolder;
    public int videoPosition;
    public Drawable drawable;
    public ViewHolderBig videoHolder;

    public Context context;

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to an item when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every value returned from getItemViewType must lie in 0..26. Adding a layout kind means
        // raising this count.
        return 27;
    }

    public class ColumnClickListener implements View.OnClickListener {
        public HashMap<String, String> itemMap;
        public TextView tabTextView;
        public int position;
        public ColumnClickListener(TextView tabTextView,HashMap<String, String> itemMap,int position) {
            super();
            this.tabTextView = tabTextView;
            this.itemMap = itemMap;
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            onDataChanged(itemMap);
            onPositionChanged(position);
            NewsViewPagerFragment.isItemClicked=true;

            if (tabTextView!=null){
                tabTextView.setTextColor(NewsAdapter.getContext(NewsAdapter.this).getResources().getColor(R.color.dark_gray));
            }
            NewsAdapter.dispatchItemClick(NewsAdapter.this, tabTextView, itemMap);
        }
    }

    public class ReminderClickListener implements View.OnClickListener{
        public TextView tipView;
        public HashMap<String, String> itemMap;
        public Date alarmTime;
        public ReminderClickListener(TextView tipView,HashMap<String, String> item){
            this.tipView=tipView;
            this.itemMap=item;
            // The start time is parsed once, when the listener is built, so later edits to the
            // item do not move the alarm. An unparseable time leaves this null and makes onClick
            // throw.
            alarmTime = DateUtils.parse(item.get(NewsAdapter.getStartTimeKey(NewsAdapter.this)),"yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminder = new ReminderBean();
            // Integer.valueOf throws NumberFormatException when fileID or linkID is missing or not
            // numeric.
            reminder.setFileId(Integer.valueOf(itemMap.get("fileID")));
            reminder.setLinkID(Integer.valueOf(itemMap.get("linkID")));
            reminder.setTitle(itemMap.get("title"));
            // The bean keeps the real start time. Only the scheduled trigger below is 120000 ms
            // earlier, so a 20:00 start fires at 19:58.
            reminder.setAlarm(alarmTime.getTime());

            // Acts as a toggle keyed by fileID. The first click schedules and saves; the next one
            // deletes and cancels, and the label flips back.
            if(!ReminderAlarms.hasAlarm(NewsAdapter.getContext(NewsAdapter.this), Integer.valueOf(itemMap.get("fileID")))) {
                // remind two minutes before the start time
                ReminderAlarms.setAlarm(NewsAdapter.getContext(NewsAdapter.this), reminder, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderDbHelper.getInstance().save(reminder);
                tipView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getInstance().delete(reminder);
                ReminderAlarms.cancelAlarm(NewsAdapter.getContext(NewsAdapter.this), reminder);
                tipView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * Overridable hook; empty here. It is called with the tapped position before the click is
     * dispatched.
     */
    public void onPositionChanged(int position){
    }

    /**
     * Overridable hook; empty here. It receives the tapped item's map before the position hook
     * runs.
     */
    public void onDataChanged(HashMap map) {

    }

    public final void onItemClick(TextView tabTextView, HashMap<String, String> item) {
        if (tabTextView!=null){
            tabTextView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtils.getString(item,"articleType");

        String answerId = item.get(askKey);

        // A null articleType does nothing, not even the statistics record. An unrecognised type
        // skips navigation but is still logged and counted.
        if(articleType !=null) {
                String statisctisColumnName;
                if (!StringUtils2.isEmpty(cacheKey)) {
                    statisctisColumnName = cacheKey;
                } else if (!StringUtils2.isEmpty(column.getFullNodeName())) {
                    statisctisColumnName = column.getFullNodeName();
                } else {
                    statisctisColumnName = "";
                }
                // This writes into the caller's map before navigating, so every navigator call
                // below sees this column name. Falls back from cacheKey to the column's full node
                // name to "". column is only read when cacheKey is empty, and must be non-null
                // then.
                item.put("columnFullColumn", statisctisColumnName);
                // This must stay before the plain "4" branch. A type "4" item opens as an answer
                // only when the answer id is non-empty and not the literal text "null"; otherwise
                // it falls through to openByType below.
                if(articleType.equalsIgnoreCase("4")&&(answerId!=null&&!"null".equalsIgnoreCase(answerId))&&answerId.length()>0){
                    NewsNavigator.openAnswer(context, item);
                }else if (articleType.equalsIgnoreCase("0")) {
                    NewsNavigator.openNews(context,item, currentPosition);
                } else if (articleType.equalsIgnoreCase("2")) {
                        NewsNavigator.openTypeTwo(context,item);
                } else if (articleType.equalsIgnoreCase("1")) {
                    NewsNavigator.openTypeOne(context, item, currentPosition);

                } else if (articleType.equalsIgnoreCase("3")) {
                        NewsNavigator.openTypeThree(context, item);
                } else if (articleType.equalsIgnoreCase("4")) {
                    NewsNavigator.openByType(context, item, articleType);
                }else if (articleType.equalsIgnoreCase("6")) {
                        NewsNavigator.openTypeSix(context, item);
                } else if (articleType.equals("7")) {
                    NewsNavigator.openNews(context, item, currentPosition);
                }else if(articleType.equals("8")){
                    NewsNavigator.openByType(context,item,articleType);
                }

                // 增加打点
                Logger2.log("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + item);
                StatisticsManager.getInstance().recordArticleClick(statisctisColumnName, MapUtils.getString(item, "fileID"));
        }
    }

    /**
     * Every value is stored as its toString(), so nested objects become JSON text and JSON null
     * becomes the string "null". Malformed JSON is logged and gives an empty map rather than
     * throwing.
     */
    public final HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                map.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * livingStatus: "0" not started, "1" in progress, "2" finished
     */
    public final HashMap<String, String> getLivingStatus(HashMap<String, String> item, String type) {
        HashMap<String, String> statusMap = new HashMap<>();
        String startTimeStr;
        String endTimeStr;
        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = item.get(liveStartKey);
            endTimeStr = item.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = item.get(activeStartKey);
            endTimeStr = item.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(type)) {
            startTimeStr = item.get(voteStartKey);
            endTimeStr = item.get(voteEndKey);
        } else if ("ask".equals(type)) {
            startTimeStr = item.get(askKey);
            endTimeStr = item.get(askEndKey);
        } else {
            endTimeStr = "";
            startTimeStr = "";
        }
        if (!StringUtils2.isEmpty(startTimeStr) && !StringUtils2.isEmpty(endTimeStr)) {
            Logger2.log("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            Date now = DateUtils.parse(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parse(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parse(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startDate != null && endDate != null) {
                // When the end is not after the start, the item counts as finished ("2") whatever
                // the current time is.
                if (endDate.after(startDate)) {
                    // Both comparisons are strict and "now" is cut to whole minutes. If the
                    // current minute equals the start or end minute, no branch below matches and
                    // the status is "". For example, a start of 10:00 checked at 10:00 gives "".
                    if (now.before(startDate)) {
                        String showTime = DateUtils.getTimeSpan(null, now, startDate);
                        statusMap.put("livingStatus", "0");
                        statusMap.put("showTime", showTime);
                        Logger2.log("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + showTime);
                    } else if (now.after(startDate) && now.before(endDate)) {
                        String showTime = DateUtils.getTimeSpan(null, now, endDate);
                        statusMap.put("livingStatus", "1");
                        statusMap.put("showTime", showTime);
                    } else if (now.after(endDate)) {
                        DateUtils.getTimeSpan(null, now, endDate);
                        statusMap.put("livingStatus", "2");
                    } else {
                        statusMap.put("livingStatus", "");
                    }
                } else {
                    DateUtils.getTimeSpan(null, now, endDate);
                    statusMap.put("livingStatus", "2");
                }
            }
        }
        return statusMap;
    }

    public void updateHeaderPlayDelay() {
        HeaderHolder holder = headerHolder;
        if (holder != null) {
            NewHeaderView headerView = holder.headerView;
            if (headerView != null) {
                // The resource string must hold a plain integer, or parseInt throws
                // NumberFormatException.
                headerView.banner.setPlayDelay(Integer.parseInt(context.getResources()
                        .getString(R.string.headrViewIsAutoScrollTime)));
            }
        }
    }

    /**
     * 按主题色给标签设置描边和文字颜色
     */
    public final void applyThemeBorder(TextView view) {
        GradientDrawable borderDrawable = new GradientDrawable();
        int strokeWidth = ViewUtils.dp2px(context, 0.5F);
        ThemeData themeData = theme;
        borderDrawable.setStroke(strokeWidth,
                themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(themeData.themeColor));
        borderDrawable.setCornerRadius(ViewUtils.dp2px(context, 3.0F));
        view.setBackgroundDrawable(borderDrawable);
        ThemeData textTheme = theme;
        view.setTextColor(textTheme.themeGray == 1
                ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(textTheme.themeColor));
        // Makes the label visible, since it may have been hidden before the style was applied.
        view.setVisibility(View.VISIBLE);
    }


    public static class  HeaderHolder{

        public NewHeaderView headerView;

        public HeaderHolder() {}
    }

    public static class ViewHolderSpecial
    {
        public ViewHolderSpecial(View view)
        {
            // Each @Bind field is required, so binding fails if the inflated view lacks any of
            // these ids.
            ButterKnife.bind(this, view);
        }
        @Bind(R.id.news_special_item_title_tv)
        public TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_num_tv)
        public TextView tvSpecialNum;
        @Bind(R.id.news_special_item_more_tv)
        public TextView tvSpecialMore;
    }

    public static class ViewHolderRecSub{
        public ViewHolderRecSub(View view)
        {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;
    }

    /**
     * 单个专题
     */
    public static class ViewHolderSingleSpecial{
        public ViewHolderSingleSpecial(View view)
        {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;
    }

    /**
     * 多个专题
     */
    public static class ViewHolderMoreSpecial{
        public ViewHolderMoreSpecial(View view)
        {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;
    }

    /**
     * 单个订阅
     */
    public static class ViewHolderSingleSub {
        public ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
        @Bind(R.id.item_single_sub_title_civ)
        public ImageView itemSingleSubTitleCiv;//图片
        @Bind(R.id.item_single_sub_title_tv)
        public TypefaceTextView singleSubTv;//文字
        @Bind(R.id.rl_news_item_single_subscribe_more)
        public RelativeLayout singleSubMore;
    }


    public static class ViewHolderOneSubRec {
        @Bind(R.id.sub_col_item_dy_rv)
        public RippleView subColItemDyRv;//订阅按钮
        @Bind(R.id.sub_col_item_iv)
        public CircleImageView subColItemIv;//订阅栏目图片
        @Bind(R.id.sub_col_item_des_iv)
        public TypefaceTextView subColItemDesIv;//订阅栏目描述
        @Bind(R.id.sub_col_item_name_iv)
        public TypefaceTextView subColItemNameIv;//订阅栏目名称
        @Bind(R.id.sub_col_item_dy_iv)
        public TypefaceTextView subColItemDyIv;//订阅状态
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        public LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        public LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.sub_col_item_click)
        public LinearLayout subColItemClick;

        @Bind(R.id.include_news_list_item_include_big_image)
        public RatioFrameLayout includeNewsListItemIncludeBigImage;//大图
        @Bind(R.id.img_news_list_item_big_riv_image)
        public ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.tv_news_item_title)
        public TypefaceTextView tvNewsItemTitle;//大标题
        @Bind(R.id.include_news_list_item_include_nomal)
        public RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        public ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.tv_news_item_abstract_show)
        public TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        public TypefaceTextView tvNewsItemPublishTime;//时间
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public LinearLayout includeNewsListItemIncludeNomalThreeImages;//多图相关布局
        @Bind(R.id.sa_img_news_raf)
        public RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;




        /**
         * All of the ids below must exist in the item layout, or binding fails.
         */
        public ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public static class ViewHolderRecComments {
        @Bind(R.id.rec_comments_title)
        public TypefaceTextView rec_comments_title;
        @Bind(R.id.rec_comments_flipper_1)
        public ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.rec_comments_parent_layout)
        public LinearLayout rec_comments_parent_layout;

        @Bind(R.id.linearlayout_1)
        public LinearLayout linearlayout_1;
        @Bind(R.id.click_layout)
        public LinearLayout click_layout;
        /**
         * Binds the title, flipper and both click layouts from the item view. Each id must be
         * present, or binding fails.
         */
        public ViewHolderRecComments(View view) {

            ButterKnife.bind(this, view);
        }
    }


}
