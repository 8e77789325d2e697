package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.util.MapUtils;
import e.h.a.h.reminder.ReminderAlarms;
import e.h.a.h.reminder.ReminderDbHelper;
import subscribe.adapter.SubExpGridAdapter;
import app.reader.main.ui.click.ClickUtils;
import app.common.DateUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK;
import com.galvovex.changchunjiazhihui.util.RoundAngleFrameLayout;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.MarqueeView;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.RippleView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnItemClickListener {

    /**
     * Comma-separated ids of the checked recommend columns, with no leading comma. It is empty
     * when nothing is checked.
     */
    public String selectedColumnIds;
    public SubExpGridAdapter recommendAdapter;
    public ArrayList<HashMap<String, String>> recommendList;
    public ViewHolderRec recHolder;
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> extraDataList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> tempDataList = new ArrayList<>();
    public int currentIndex = 0;
    public String currentKey = null;
    /**
     * The application context must be a ThemeData and must be set before any adapter is created.
     * Otherwise this field initializer throws.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Mirrors whether selectedColumnIds is non-empty after the last recommend click.
     */
    public boolean hasSelected = false;
    public boolean needRefresh = false;
    public Activity activity;
    public Context context;
    public Column column;

    @Override
    public void onItemClick(int position) {
        if (theme.isLogins) {
            // Users with uType above 0 and no mobile number are sent to bind a phone instead of
            // toggling, but only when the isMustBingPhone string resource is "1".
            if (theme.getAccountInfo() != null && theme.getAccountInfo().getuType() > 0
                    && StringUtils2.isBlank(theme.getAccountInfo().getMobile())
                    && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),
                        context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // 切换选中状态
                if (recommendList.get(position).get("state").equals("true")) {
                    recommendList.get(position).put("state", "false");
                    selectedColumnIds = "";
                } else {
                    recommendList.get(position).put("state", "true");
                }
                // 拼接所有选中项的id
                selectedColumnIds = "";
                // Rebuilds the id list from scratch on every click so it always matches the
                // current "state" flags. Selection order is lost; ids follow list order.
                for (int i = 0; i < recommendList.size(); i++) {
                    if (recommendList.get(i).get("state").equals("true")) {
                        selectedColumnIds = selectedColumnIds + "," + recommendList.get(i).get("id");
                    }
                }
                if (selectedColumnIds != null && !selectedColumnIds.equals("")) {
                    // The loop prefixes every id with a comma, so the first character is always a
                    // comma when anything is selected; stripping it turns ",3,7" into "3,7".
                    if (selectedColumnIds.substring(0, 1).equals(",")) {
                        selectedColumnIds = selectedColumnIds.substring(1, selectedColumnIds.length());
                    }
                    // recHolder must already be bound before a logged-in click reaches this point.
                    // The button reads "finish" while any column is selected and "explore more"
                    // otherwise.
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_finish));
                    hasSelected = true;
                } else {
                    hasSelected = false;
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_more));
                }
                // Only the grid is refreshed here. The outer list keeps its rows.
                recommendAdapter.notifyDataSetChanged();
            }
        } else {
            // Logged-out users are sent to login and the selection stays unchanged.
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),
                    context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * This is an overridable hook; the base version does nothing. The click listeners call it
     * after onItemBound and before acting.
     */
    public void onPositionChanged(int position) {}

    /**
     * This is an overridable hook; the base version does nothing. The click listeners call it
     * first with the tapped item's map.
     */
    public void onItemBound(HashMap map) {}

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to lie in 0 to 26. A new row
        // type beyond that needs this count raised.
        return 27;
    }

    public final void styleButton(TextView btn) {
        // Without a context neither dimensions nor colours can be resolved, so the button is left
        // unstyled.
        if (context==null)
            return;
        GradientDrawable myGrad = new GradientDrawable();
        // A themeGray of 1 forces the grey resource colour. Otherwise themeColor must be a colour
        // string that Color.parseColor accepts, or it throws IllegalArgumentException.
        myGrad.setStroke(ViewUtils.dipToPx(context, 0.5f), theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        // The outline is 0.5 dp wide with 3 dp corners, converted to pixels for the current screen
        // density.
        myGrad.setCornerRadius(ViewUtils.dipToPx(context, 3));
        btn.setBackgroundDrawable(myGrad);
        btn.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        btn.setVisibility(View.VISIBLE);

    }
    public class ItemClickListener implements View.OnClickListener {

        public TextView titleTv;
        public HashMap<String, String> item;
        public int position;

        public ItemClickListener(TextView titleTv, HashMap<String, String> item, int position) {
            this.titleTv = titleTv;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The hooks run before the quick text is rebound, so an override sees the state before
            // the rebind.
            onItemBound(item);
            onPositionChanged(position);
            // Sets a static flag, so it applies to every NewsViewPagerFragment and stays set until
            // something clears it.
            NewsViewPagerFragment.pendingRefresh = true;

            SubAdapter.bindQuickText(SubAdapter.this,titleTv, item);
        }
    }

    public class DetailClickListener implements View.OnClickListener {

        public HashMap<String, String> item;
        public Bundle extras;
        public ImageView coverIv;
        public int position;

        public DetailClickListener(ImageView coverIv, HashMap<String, String> item, int position, Bundle extras) {
            this.item = item;
            this.extras = extras;
            this.coverIv = coverIv;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onItemBound(item);
            onPositionChanged(position);
            // 从item中找到对应值
            String columnID = MapUtils.getValue(item, "columnID");
            // 封面图共享元素转场动画
            ActivityOptionsCompat compat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(SubAdapter.getActivity(SubAdapter.this),
                            Pair.<View, String>create(coverIv, MapUtils.getValue(item, "columnID")));
            if (!ClickUtils.isFastClick()) {
                int style=SubAdapter.getContext(SubAdapter.this).getResources().getInteger(R.integer.Subscribe_style);
                Intent intent = new Intent();
                // The Subscribe_style integer picks the detail screen. 0 opens SubDetailActivityK,
                // and any other value opens NewSubDetailActivityK.
                if (style==0){
                    Logger2.log("zzz","SubDetailActivityK得到订阅的样式值："+style);
                    intent.setClass(SubAdapter.getContext(SubAdapter.this), SubDetailActivityK.class);
                }  else{
                    Logger2.log("zzz","NewSubDetailActivityK得到订阅的样式值："+style);
                    intent.setClass(SubAdapter.getContext(SubAdapter.this), NewSubDetailActivityK.class);
                }
                intent.putExtra("cid", columnID);
                // Extras are copied after "cid", so a "cid" key inside extras replaces the
                // columnID set above.
                intent.putExtras(extras);
                // startActivity with an options Bundle exists only from API 16, so older devices
                // start the activity without the transition.
                if (Build.VERSION.SDK_INT >= 16) {
                    SubAdapter.getContext(SubAdapter.this).startActivity(intent, compat.toBundle());
                } else {
                    SubAdapter.getContext(SubAdapter.this).startActivity(intent);
                }
            }
        }
    }

    public class ReminderClickListener implements View.OnClickListener {

        public HashMap<String, String> item;
        public Date alarmTime;
        public TextView alertTv;

        public ReminderClickListener(TextView specialAlertTv, HashMap<String, String> item) {
            this.alertTv = specialAlertTv;
            this.item = item;
            // The start time is parsed once, when the listener is built, with the pattern
            // "yyyy-MM-dd HH:mm". A later change to the item's start time is not seen by this
            // listener.
            alarmTime = DateUtils.parseDate(item.get(SubAdapter.getLiveStartLabel(SubAdapter.this)), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean alarm = new ReminderBean();
            // fileID and linkID must be decimal integer strings; Integer.valueOf throws
            // NumberFormatException on anything else, including null.
            alarm.setFileId(Integer.valueOf(item.get("fileID")));
            alarm.setLinkID(Integer.valueOf(item.get("linkID")));
            alarm.setTitle(item.get("title"));
            alarm.setAlarm(alarmTime.getTime());

            // The reminder toggles on fileID alone. If no alarm exists for this id, one is
            // scheduled and stored; otherwise the stored row is deleted and the alarm cancelled.
            if (!ReminderAlarms.isAlarmSet(SubAdapter.getContext(SubAdapter.this),Integer.valueOf(item.get("fileID")))) {
                // The alarm fires 120000 ms, two minutes, before the start time. A start of 20:00
                // schedules the alarm for 19:58.
                ReminderAlarms.scheduleAlarm(SubAdapter.getContext(SubAdapter.this),alarm, alarmTime.getTime() - 120000);
                ReminderDbHelper.getInstance().insertReminder(alarm);
                alertTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getInstance().deleteReminder(alarm);
                ReminderAlarms.cancelAlarm(SubAdapter.getContext(SubAdapter.this), alarm);
                alertTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }

        }
    }

    public static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderSubColumn(View v) {
            // Every @Bind field is required. ButterKnife fails the bind if the inflated layout
            // lacks one of these ids.
            butterknife.ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderQuick {
        @Bind(R.id.news_quick_top_v)
        public View vQuickTop;
        @Bind(R.id.news_quick_title_tv)
        public TextView tvQuickTitle;
        @Bind(R.id.news_list_quick_normal_item)
        public LinearLayout newsListQuickNormalItem;


        @Bind(R.id.quickMarqueeView)
        public MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        public ImageView imgQuickMarquee;

        @Bind(R.id.news_quick_title_v)
        public View vQuickTitle;
        @Bind(R.id.news_quick_item_lay1)
        public LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        public TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        public TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_lay2)
        public LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        public TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv2)
        public TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_lay3)
        public LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_more_lay)
        public LinearLayout layQuickMore;
        @Bind(R.id.news_quick_item_tag_tv3)
        public TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_context_tv3)
        public TextView tvQuickItem3;


        @Bind(R.id.news_list_quick_marquee_item)
        public RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.txt_more_quick)
        public RelativeLayout txtMoreQuick;

        public ViewHolderQuick(View v) {
            butterknife.ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_title_tv)
        public TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_more_tv)
        public TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        public TextView tvSpecialNum;

        public ViewHolderSpecial(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderRecSub(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ)
        public ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        public TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        public RelativeLayout singleSubMore;

        public ViewHolderSingleSub(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderSingleSpecial(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderMoreSpecial(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderRecComments {
        @Bind(R.id.rec_comments_title)
        public TypefaceTextView rec_comments_title;
        @Bind(R.id.rec_comments_flipper_1)
        public ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.click_layout)
        public LinearLayout click_layout;
        @Bind(R.id.linearlayout_1)
        public LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_parent_layout)
        public LinearLayout rec_comments_parent_layout;

        public ViewHolderRecComments(View v) {
            butterknife.ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderOneSubRec {
        @Bind(R.id.sub_col_item_click)
        public LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_iv)
        public CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        public TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        public TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_iv)
        public TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        public RippleView subColItemDyRv;

        @Bind(R.id.tv_news_item_title)
        public TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        public TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_abstract_show)
        public TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.fl_news_list_nomal_left_round_image)//一个图
        public ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.img_news_list_item_big_riv_image)//大图
        public ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsRoundImage3;
        @Bind(R.id.include_news_list_item_include_nomal)
        public RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_big_image)
        public RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        public LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        public LinearLayout newsListItemOneSubscribeRecommendLayout;//一个订阅号
        @Bind(R.id.sa_img_news_raf)
        public RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;

        public ViewHolderOneSubRec(View v) {
            butterknife.ButterKnife.bind(this, v);
        }

    }

    /**
     * 头部占位holder
     */
    public static class HeaderHolder {
        /**
         * Not inflated here; header stays null until it is assigned.
         */
        public NewHeaderView header;

        public HeaderHolder() {}
    }
}
