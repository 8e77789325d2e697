package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.ViewPagerGridView;

import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.DrawableUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.core.GrayFilterUtils;
import app.core.LogUtils;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.util.ActionLogger;
import app.util.ArticleReadHelper;
import app.util.RatioManager;
import app.util.MapUtils;
import e.h.a.h.reminder.ReminderAlarms;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for a subscription column's detail list. Each article row is one HashMap taken from
 * items, and the view type picks the layout. Type 16 is the columns grid and 8 is an ad. Type 7 is
 * an activity, vote or question in big-picture form, 9 to 15 are big pictures, and 2 shows three
 * pictures. Types 1 and 3 to 6 use the ordinary news layout.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String columnId;
    // 专栏的集合
    public ArrayList<NewColumn> columns;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public ArrayList<HashMap<String, String>> cachedList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();
    public int columnId2 = 0;
    // 大图模式
    public int bigPicMode = 0;
    // 栏目 每行数量
    public int gridColumnCount = 4;
    // 活动相关
    public String activeStartTimeKey = "活动开始时间";
    public String activeEndTimeKey = "活动结束时间";
    // 投票相关
    public String voteStartTimeKey = "投票开始时间";
    public String voteEndTimeKey = "投票结束时间";
    // 提问相关
    public String askStartTimeKey = "提问开始时间";
    public String askEndTimeKey = "提问结束时间";
    /**
     * showReadCount governs ordinary items; live items (type "6") use showLiveReadCount in most
     * layouts.
     */
    public boolean showReadCount = true;
    public boolean showLiveReadCount = true;
    public boolean showPublishTime = true;
    public String imageStyle = "1";
    public boolean hasColumnHeader = false; // 是否有顶部栏目
    /**
     * Picks the left or the right picture frame in the ordinary news layout.
     */
    public boolean leftImageLayout = true;
    /**
     * When false, the new three-picture layouts show placeholders instead of downloading.
     */
    public boolean isWifiConnected = true;
    /**
     * The application context must be a ThemeData, otherwise this cast fails when the adapter is
     * created.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public Activity activity;
    public Context context;
    /**
     * Added to the mapped position to find the row in items.
     */
    public int columnOffset;
    /**
     * Only 0 lets the ordinary layout show the reminder button for live items that have not
     * started.
     */
    public int livingShowVideo;
    public String imageSuffixWebp;
    public String gifImageSuffix;
    public int markResId;
    public Drawable leftImageDrawable;
    public Drawable bigImageDrawable;
    public Drawable adImageDrawable;
    public Drawable adBigImageDrawable;
    public Drawable leftBitmapDrawable;
    public Drawable rightBitmapDrawable;
    public String threeImageSuffixWebp;
    public String threeImageSuffix;
    public Drawable errorPlaceholder;
    /**
     * imageWidth and imageHeight size each of the three small pictures in the three-picture rows.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * Holder for the columns grid row; layoutGallery receives the grid view for view type 16.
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
     * Holder for ad rows, view type 8.
     */
    public static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.img_news_item_image)
        public ImageView imgNewsItemImage;// 显示的图像
        @Bind(R.id.img_news_item_round_image)
        public ImageView imgNewsItemImageRou;// 显示的图像
        @Bind(R.id.layoutAdRatio)
        public RatioFrameLayout layoutAdRatio;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.news_list_ad_item_v)
        public View vNewsItem;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds one row. First the adapter position is mapped onto items, then the shared fields are
     * read from the row's map, then the view type decides which holder views are filled. Most
     * branches set visibility both ways because holders are recycled between rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int positions = position;
        HashMap<String, String> map1 = null;
        TextView title = null;
        String titleText = null;
        String tagText = null;
        String pulishTimeText = null;
        String realTimeText = null;
        String copyright = null;
        String pic1Text = null;
        String pic2Text = null;
        String pic3Text = null;
        String typeFlag = null;
        String count = null;
        String imgUrl = null;

        final int viewType = getItemViewType(position);

        // One rounded outline, with 30 px corners and a 1 px stroke, is built per bind. The status
        // label uses it in grey mode (themeGray 1) and theme-colour mode (themeGray 0); other
        // themeGray values use drawable resources.
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        gd.setCornerRadius(30.0F);

        Bitmap bitmap1 = BitmapUtils.drawableToBitmapWithAlpha(leftBitmapDrawable);
        Bitmap bitmap2 = BitmapUtils.drawableToBitmapWithAlpha(rightBitmapDrawable);
        // themeGray 1 draws the outline in grey. Every other value parses themeColor, so
        // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB". This holds even
        // when a later branch then uses a resource background instead.
        if (themeData.themeGray == 1) {
            gd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            gd.setStroke(1, Color.parseColor(themeData.themeColor));
        }
        // leftTagDrawable marks items that carry an audio file, and rightTagDrawable marks the
        // rest.
        BitmapDrawable leftTagDrawable = new BitmapDrawable(bitmap1);
        BitmapDrawable rightTagDrawable = new BitmapDrawable(bitmap2);

        // Rows ahead of the article rows are not read from items. With a column header and a
        // positive columnOffset, positions 0 and 1 are left as they are and later positions are
        // moved back by two. For example, position 5 with columnOffset 3 gives positions 3 and
        // index 6.
        if (columnOffset > 0 && hasColumnHeader) {
            if (columns != null && columns.size() > 0 && position >= 2) {
                positions = position - 2;
            }
        }

        // With a column header and no offset, one row is taken off every position after the first.
        // Position 4 reads items index 3, and position 0 stays 0.
        if (columnOffset == 0 && hasColumnHeader) {
            if (columns != null && columns.size() > 0 && positions > 0) {
                positions = positions - 1;
            }
        }
        // With no columns at all, a positive columnOffset still takes one row off the position
        // before the offset is added back. Position 4 with columnOffset 2 gives index 5.
        if (columns == null || columns.size() <= 0) {
            if (columnOffset != 0 && columnOffset > 0) {
                positions = positions - 1;
            }
        }

        // index is the row in items that this holder shows. The same index goes to the click
        // listener and to the video player, so all three stay in step.
        final int index = positions + columnOffset;
        // map1 stays null when index is past the end of items. Only view types 8 and 16 do not
        // read map1 directly, so every other type must only be produced for rows that exist in
        // items.
        if (items.size() > index) {
            map1 = items.get(index);
        }

        if (map1 != null) {
            titleText = map1.get("title");
            tagText = map1.get("tag");// 标签
            // Tags are cut to their first 6 characters, so "ABCDEFGH" shows as "ABCDEF".
            if (tagText != null && tagText.length() > 6) {
                tagText = tagText.substring(0, 6);
            }

            pulishTimeText = map1.get("publishTime");// 发布时间
            // An empty publishTime becomes null, so the isEmpty checks further down treat it as
            // missing.
            if (pulishTimeText != null && !pulishTimeText.equals("")) {
                pulishTimeText = DateUtils.formatPublishTime(pulishTimeText);
            } else {
                pulishTimeText = null;
            }

            realTimeText = map1.get("realPublishTime");
            if (realTimeText != null && !realTimeText.equals("")) {
                realTimeText = DateUtils.formatPublishTime(realTimeText);
            } else {
                realTimeText = null;
            }

            if (map1.containsKey("isCopyright")) {
                copyright = map1.get("isCopyright");
            } else {
                copyright = null;
            }

            pic1Text = map1.get("pic1");// 文章图片
            pic2Text = map1.get("pic2");
            pic3Text = map1.get("pic3");

            imgUrl = map1.get("imgUrl");// 广告图片

            typeFlag = map1.get("articleType");

            // 阅读数
            if (!StringUtils2.isEmpty(map1.get("countClick"))) {
                int readCount = Integer.parseInt(map1.get("countClick").toString());
                if (readCount > 10000) {
                    if ("6".equals(typeFlag)) {
                        // Counts above 10000 are shown in units of 万 with one decimal, rounded
                        // half up. 25000 gives 2.5万 and 123456 gives 12.3万. Exactly 10000 is not
                        // above the limit and is shown as 10000. Article type "6" uses the join
                        // wording; every other type uses the read wording.
                        count = (new BigDecimal(readCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "" + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_join));
                    } else {
                        count = (new BigDecimal(readCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "" + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_read));
                    }
                } else {
                    if ("6".equals(typeFlag)) {
                        count = ((String) map1.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join));
                    } else {
                        count = ((String) map1.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read));
                    }
                }
            }
        }

        int colorId;

        switch (viewType) {
            // 大图模式
            case 7: {
                LogUtils.debug("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + titleText);
                LogUtils.debug("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + map1.toString());
                ViewHolderBig viewHolderBigActive = (ViewHolderBig) holder;
                viewHolderBigActive.layNewsBigTitle.setVisibility(View.GONE);

                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                title = viewHolderBigActive.tvNewsItemTitle;
                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(count);

                String activeEndTimeText = map1.get(activeEndTimeKey);
                String activeStartTimeText = map1.get(activeStartTimeKey);
                String voteStartTimeText = map1.get(voteStartTimeKey);
                String voteEndTimeText = map1.get(voteEndTimeKey);
                String askStartTimeText = map1.get(askStartTimeKey);
                String askEndTimeText = map1.get(askEndTimeKey);

                // isTripleGraph is true only for the value "1", in any letter case.
                boolean isTripleGraph = map1.containsKey("isTripleGraph") && map1.get("isTripleGraph").equalsIgnoreCase("1") ? true : false;
                // The new three-picture layout is only shown for article type "0". Any other type,
                // or no type, keeps the old layout even when isTripleGraph is set.
                if (isTripleGraph && typeFlag != null) {
                    if (typeFlag.equals("0")) {
                        viewHolderBigActive.old_style_images_layout.setVisibility(View.GONE);
                        viewHolderBigActive.new_style_images_layout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderBigActive.old_style_images_layout.setVisibility(View.VISIBLE);
                        viewHolderBigActive.new_style_images_layout.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderBigActive.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderBigActive.new_style_images_layout.setVisibility(View.GONE);
                }

                // In this layout the three pictures are loaded only when the new layout is
                // visible; otherwise those views are left as they were.
                if (isTripleGraph && typeFlag != null && typeFlag.equals("0")) {
                    // 大图模式  三图展示
                    viewHolderBigActive.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.new_style_images_1.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            // Off Wi-Fi the three pictures are not downloaded, and the error
                            // placeholder is shown instead.
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderBigActive.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_1);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            // A missing first picture shows errorPlaceholder. Missing second and
                            // third pictures show ic_topic_discuss_image21. An imageStyle other
                            // than "1" or "2" gives the same placeholders.
                            viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderBigActive.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_1);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else {
                        viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                    }

                    viewHolderBigActive.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderBigActive.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_2);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderBigActive.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_2);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBigActive.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolderBigActive.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderBigActive.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_3);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderBigActive.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_3);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBigActive.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }
                // 活动、投票、提问
                String activeTime = "";
                HashMap<String, String> livingStatusMap = null;
                String typeFlagText = "";
                // Activity, vote and ask are checked in that order, and only the first one with a
                // start time is used. The literal text "null", in any letter case, counts as no
                // start time. The chosen start time is replaced by the showTime from
                // buildLivingStatus.
                if (activeStartTimeText != null && !"null".equalsIgnoreCase(activeStartTimeText) && activeStartTimeText.length() > 0) {
                    typeFlagText = "active";
                    livingStatusMap = buildLivingStatus(map1, "active");
                    activeTime = livingStatusMap.get("showTime");
                    activeStartTimeText = activeTime;
                } else if (voteStartTimeText != null && !"null".equalsIgnoreCase(voteStartTimeText) && voteStartTimeText.length() > 0) {
                    typeFlagText = "vote";
                    livingStatusMap = buildLivingStatus(map1, "vote");
                    activeTime = livingStatusMap.get("showTime");
                    activeStartTimeText = activeTime;
                } else if (askStartTimeText != null && !"null".equalsIgnoreCase(askStartTimeText) && askStartTimeText.length() > 0) {
                    typeFlagText = "ask";
                    livingStatusMap = buildLivingStatus(map1, "ask");
                    activeTime = livingStatusMap.get("showTime");
                    activeStartTimeText = activeTime;
                } else {
                    activeTime = activeEndTimeText;
                }

                // 状态：
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                // livingStatus "0" is not started, "1" is running and "2" is over. Any other
                // non-empty value only sets the plain activity, vote or ask label.
                if (livingStatusMap != null && !StringUtils2.isEmpty(livingStatusMap.get("livingStatus"))) {
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));

                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils2.isEmpty(activeTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeStartTimeText + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }

                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));

                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils2.isEmpty(activeTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // For questions, the running label is replaced by the ask-specific text
                        // after the colours have been set.
                        if ("ask".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }

                    } else if (livingStatusMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils2.isEmpty(activeTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("ask".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }

                // 标签
                if (!StringUtils2.isEmpty(tagText)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tagText);
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                // 是否为原创：1：原创；0：非原创
                viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                    applyTagStyle(viewHolderBigActive.tvNewsItemCopyright);
                }
                if (!StringUtils2.isEmpty(pic1Text)) {
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // bigPic must be a number when present, and the parsed value is stored in the
                    // field bigPicMode.
                    if (!StringUtils2.isEmpty(MapUtils.getStringValue(map1, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getStringValue(map1, "bigPic"));
                    }
                    int sizeScale = 0;
                    // In this layout with a picture, bigPic 1 gives sizeScale 5 and every other
                    // value gives 3.
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    } else {
                        sizeScale = 3;
                    }

                    LogUtils.debug("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    String imageUrl;
                    // GIF images get the same resize but no format,webp step, so they keep their
                    // own format. All other images are requested as WebP.
                    if (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF"))) {
                        // sizeScale 3 asks for 720 x 240, a 3:1 strip. Any other value asks for
                        // 720 x 405, which is 16:9.
                        if (sizeScale == 3) {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                        } else {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                        }
                    } else {
                        if (sizeScale == 3) {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
                        } else {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
                        }
                    }
                    // The placeholder follows the frame: adImageDrawable for the 3:1 frame and
                    // bigImageDrawable for the 16:9 one.
                    Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.d).b(sizeScale == 3 ? adImageDrawable : bigImageDrawable).a(sizeScale == 3 ? adImageDrawable : bigImageDrawable).into(viewHolderBigActive.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderBigActive.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils2.isEmpty(MapUtils.getStringValue(map1, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getStringValue(map1, "bigPic"));
                    }
                    int sizeScale = 0;
                    // Without a picture, bigPic 2 or 0 gives the 3:1 placeholder and 1 gives the
                    // 16:9 one. Any other value leaves sizeScale at 0 and uses bigImageDrawable.
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));

                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                    viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // Article type "2" shows the tag icon. An audio path then decides which background
                // the icon gets and makes it visible even for other types.
                if (typeFlag != null && typeFlag.equals("2")) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }

                String audioPath = (String) map1.get("音频文件");
                if (audioPath != null && audioPath.length() > 0) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(leftTagDrawable);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(rightTagDrawable);
                }
                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                // Read articles get the dark grey title colour; unread ones get the normal colour.
                if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(map1, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                // The click listener receives the same items entry and index that this row shows.
                viewHolderBigActive.layNewsItemBigLay.setOnClickListener(new SubDetailAdapter.NewsItemClickListener(title, items.get(index), index));
                colorId = R.color.sub_item_tag;
                viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(colorId));
                break;
            }
            // 大图模式 1-7
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                // Types 9 to 15 expect bigPic to be a number, because Integer.valueOf is applied
                // to it. The small-window player is only considered for type 11 and only when the
                // isOpenSmallWindowsPlayer flag is set. bigPic 1 plays inline; any other value
                // shows the centre play icon.
                if (Integer.valueOf(MapUtils.getStringValue(map1, "bigPic")).intValue() != 1 && viewType == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    // In this branch the play icon and the image both forward taps to
                    // layNewsItemBigLay, so they act exactly like a tap on the row.
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getStringValue(map1, "bigPic")).intValue() == 1 && viewType == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // 列表内小窗播放
                    final ViewHolderBig videoHolder = (ViewHolderBig) holder;
                    videoHolder.center_play_icon.setVisibility(View.GONE);
                    videoHolder.small_player_layout.setVisibility(View.VISIBLE);
                    // The duration label appears only for a videoTime above zero. videoTime must
                    // be a whole number, since Long.valueOf is applied to it.
                    if (!StringUtils2.isEmpty(items.get(index).get("videoTime")) && Long.valueOf(items.get(index).get("videoTime")) > 0L) {
                        videoHolder.right_bottom_time.setVisibility(View.VISIBLE);
                        videoHolder.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(items.get(index).get("videoTime")).longValue()));
                    } else {
                        videoHolder.right_bottom_time.setVisibility(View.GONE);
                    }
                    final String videoUrl = items.get(index).get("videoUrl");
                    // fileID must be a decimal integer here, because it is turned into an int for
                    // the read check inside the click handler.
                    final int fileId = Integer.valueOf(items.get(index).get("fileID"));
                    final String contentUrl = items.get(index).get("contentUrl");
                    // This empty listener replaces the forwarding listener that a recycled holder
                    // may still carry from the other small-window branch. Taps on the image here
                    // therefore do nothing.
                    videoHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final String videoTitle = titleText;
                    videoHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order matters. First this row is recorded as the current play
                            // position, then whatever is playing is stopped, then the player is
                            // attached to this holder. Playback is asked for only after that,
                            // because playVideo is given the player view that attach has just
                            // placed.
                            SubDetailAdapter.setCurrentPlayPosition(SubDetailAdapter.this, index);
                            // A read action with code "5" is logged only for a logged-in user who
                            // has not read this article yet, and only when an account can be
                            // obtained.
                            if (ReaderApplication.getInstace().isLogins
                                    && !ArticleReadHelper.isArticleRead(SubDetailAdapter.getContext(SubDetailAdapter.this), fileId)) {
                                // 记录阅读数
                                Account account = SubDetailAdapter.this.getAccountInfo();
                                if (account != null) {
                                    ActionLogger.getInstance().log("5", "" + account.getUid());
                                }
                            }
                            SubDetailAdapter.this.stopCurrentVideo();
                            SubDetailAdapter.attachVideoPlayer(SubDetailAdapter.this, videoHolder, videoTitle);
                            // When the item has no videoUrl but has a contentUrl, the address is
                            // fetched from the article page instead. With neither, playVideo is
                            // called with the empty videoUrl.
                            if (StringUtils2.isEmpty(videoUrl) && !StringUtils2.isEmpty(contentUrl)) {
                                // 从文章页面中取出视频地址
                                RequestManager.getInstance().get(contentUrl, new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (!StringUtils2.isEmpty(result)) {
                                            // The marker "var gArticleJson = " is 19 characters
                                            // long. The substring therefore starts at the first
                                            // character of the JSON after it and runs to the end
                                            // of the page.
                                            String articleJson = result.substring(result.indexOf("var gArticleJson = ") + 19,
                                                    result.length());
                                            // Any parse problem, such as no videos key, an empty
                                            // array or no videoUrl, lands in the catch, and
                                            // nothing is played.
                                            try {
                                                String videos = new JSONObject(articleJson).getString("videos");
                                                JSONArray array = new JSONArray(videos);
                                                // Only the first entry of the article's videos array
                                                // is played.
                                                String url = new JSONObject(array.get(0).toString())
                                                        .getString("videoUrl");
                                                SubDetailAdapter.this.playVideo(SubDetailAdapter.getVideoPlayerView(SubDetailAdapter.this),
                                                        url, videoTitle);
                                            } catch (Exception e) {
                                                // 文章数据不完整时不播放
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onFail(String error) {
                                    }
                                });
                            } else {
                                SubDetailAdapter adapter = SubDetailAdapter.this;
                                adapter.playVideo(SubDetailAdapter.getVideoPlayerView(adapter), videoUrl, videoTitle);
                            }
                        }
                    });
                } else {
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                // isHidTitle "1" hides the title and shows hide_title_View. The tag then moves
                // onto the news_style_angle overlay instead of tvNewsItemTag.
                boolean isHideTitle = map1.containsKey("isHidTitle") && map1.get("isHidTitle").equalsIgnoreCase("1");
                boolean isOpenSmallWindowsPlayer = context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer);
                ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                viewHolderBig.tvNewsItemTitle.setVisibility(!isHideTitle ? View.VISIBLE : View.GONE);
                viewHolderBig.hide_title_View.setVisibility(isHideTitle ? View.VISIBLE : View.GONE);
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                title = viewHolderBig.tvNewsItemTitle;
                // Live items (type "6") follow showLiveReadCount; all other items follow
                // showReadCount.
                if (typeFlag != null && typeFlag.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(count);
                if ("3".equals(typeFlag) && !StringUtils2.isEmpty(realTimeText)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realTimeText);
                } else if (!StringUtils2.isEmpty(pulishTimeText)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(pulishTimeText);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils2.isEmpty(tagText)) {
                    if (isHideTitle) {
                        // -16777216 is 0xFF000000, opaque black, used for the overlay's rectangle.
                        viewHolderBig.news_style_angle.setBackgroundDrawable(DrawableUtils.createRectDrawable(0, -16777216, -16777216, 1));
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderBig.news_style_angle.setText(tagText);
                    } else {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                        viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemTag.setText(tagText);
                        viewHolderBig.news_style_angle.setText(tagText);
                    }
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                // Special topics (type "3") show the topic label, styled by themeGray in the same
                // three ways as the status labels.
                if (typeFlag != null && typeFlag.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                    } else if (themeData.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                            .getString(R.string.special_title));
                } else if (typeFlag != null && typeFlag.equals("6")) {
                    // Live items take their status and showTime from buildLivingStatus. An empty
                    // status shows the generic live label without a time line.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(map1, "living");
                    if (!StringUtils2.isEmpty(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            // 未开始，设置本地提醒
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            // fileID must be numeric for the alarm lookup. The text says whether a
                            // reminder has already been set for this item.
                            if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map1.get("fileID")).intValue())) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new SubDetailAdapter.ReminderClickListener(viewHolderBig.tvNewsLivingReminder, map1));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            // 进行中
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            // 已结束
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }
                if (!StringUtils2.isEmpty(pic1Text)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // Types 9 to 15 default to sizeScale 5, and only bigPic 2 switches to 3. This
                    // is the opposite default from type 7.
                    int sizeScale = 5;
                    if (!StringUtils2.isEmpty(MapUtils.getStringValue(map1, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getStringValue(map1, "bigPic"));
                    }
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    }
                    LogUtils.debug("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    String imageUrl;
                    if (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF"))) {
                        if (sizeScale == 3) {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                        } else {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                        }
                    } else {
                        if (sizeScale == 3) {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
                        } else {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
                        }
                    }
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.d).b(sizeScale == 3 ? adImageDrawable : bigImageDrawable).a(sizeScale == 3 ? adImageDrawable : bigImageDrawable).into(viewHolderBig.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderBig.imgNewsItemBigImageRou);
                        GrayFilterUtils.applyGrayFilter(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils2.isEmpty(MapUtils.getStringValue(map1, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getStringValue(map1, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // The video tag icon is hidden whenever the small-window player is enabled,
                // whatever the article type.
                if (typeFlag != null && typeFlag.equals("2") && !isOpenSmallWindowsPlayer) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                // Any non-empty audio path marks the item, with no check on the extension. Types 1
                // and 3 to 6 do check it.
                String audioPath = (String) map1.get("音频文件");
                if (audioPath != null && audioPath.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(leftTagDrawable);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(rightTagDrawable);
                }
                if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(map1, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils2.isEmpty(typeFlag) && typeFlag.equals("3")) {
                    if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(map1, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                viewHolderBig.layNewsItemBigLay.setOnClickListener(new SubDetailAdapter.NewsItemClickListener(title, items.get(index), index));
                colorId = R.color.sub_item_tag;
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(colorId));
                break;
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                ViewHolderNomal viewHolderNomal = (ViewHolderNomal) holder;
                viewHolderNomal.ll_videoplayer.setVisibility(View.GONE);
                viewHolderNomal.layNewsNomalTitle.setVisibility(View.GONE);

                viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                viewHolderNomal.tvNewsItemTitle1.setVisibility(View.VISIBLE);

                boolean isTripleGraph = map1.containsKey("isTripleGraph") && map1.get("isTripleGraph").equalsIgnoreCase("1") ? true : false;
                if (isTripleGraph && typeFlag != null) {
                    if (typeFlag.equals("0")) {
                        viewHolderNomal.old_style_images_layout.setVisibility(View.GONE);
                        viewHolderNomal.new_style_images_layout.setVisibility(View.VISIBLE);
                        viewHolderNomal.three_imgs_title.setVisibility(View.VISIBLE);
                        viewHolderNomal.newstyle_bottom_layout.setVisibility(View.VISIBLE);
                        viewHolderNomal.three_imgs_title.setText(StringUtils2.formatTitle(titleText));
                    } else {
                        viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                        viewHolderNomal.new_style_images_layout.setVisibility(View.GONE);
                        viewHolderNomal.newstyle_bottom_layout.setVisibility(View.GONE);
                        viewHolderNomal.three_imgs_title.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderNomal.new_style_images_layout.setVisibility(View.GONE);
                    viewHolderNomal.newstyle_bottom_layout.setVisibility(View.GONE);
                    viewHolderNomal.three_imgs_title.setVisibility(View.GONE);
                }

                // Unlike type 7, these three pictures are loaded whenever isTripleGraph is set,
                // whatever the article type.
                if (isTripleGraph) {
                    // 新闻列表 三图展示
                    viewHolderNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_1.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_1);
                                }
                            } else {
                                viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_1);
                                }
                            } else {
                                viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else {
                        viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                    }

                    viewHolderNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_2);
                                }
                            } else {
                                viewHolderNomal.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + (pic2Text != null && (pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_2);
                                }
                            } else {
                                viewHolderNomal.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolderNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_3);
                                }
                            } else {
                                viewHolderNomal.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + (pic3Text != null && (pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_3);
                                }
                            } else {
                                viewHolderNomal.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }

                // The classic three-picture row needs all of the following: article type "0",
                // isTripleGraph not set, and all three pictures present. Anything else goes to the
                // single-picture layout in the else branch.
                if (typeFlag != null && typeFlag.equals("0") && !isTripleGraph && (!StringUtils2.isEmpty(pic1Text)) && (!StringUtils2.isEmpty(pic2Text)) && (!StringUtils2.isEmpty(pic3Text))) {
                    // typeFlag文章item样式 0--3张图显示样式
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);

                    if ("1".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            // These pictures load whether or not Wi-Fi is connected, unlike the
                            // new-style ones above.
                            Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou1);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou1);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setImageDrawable(errorPlaceholder);
                            viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                    }
                    // Each picture is imageWidth by imageHeight. The first two carry a 6 dp right
                    // margin and the third none, so the row is 3 × imageWidth plus 12 dp wide.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    params1.rightMargin = ViewUtils.dipToPx(context, 6.0F);
                    viewHolderNomal.saImgNewsImageRou1.setLayoutParams(params1);

                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou2);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou2);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setImageDrawable(errorPlaceholder);
                            viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    params2.rightMargin = ViewUtils.dipToPx(context, 6.0F);
                    viewHolderNomal.saImgNewsImageRou2.setLayoutParams(params2);

                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou3);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic3Text + (pic3Text != null && (pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou3);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setImageDrawable(errorPlaceholder);
                            viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolderNomal.saImgNewsImageRou3.setLayoutParams(params3);

                    // 标题
                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils2.formatTitle(titleText));
                    title = viewHolderNomal.tvNewsItemTitle1;
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    // The labels ending in 1 belong to the classic layout. Those ending in 11
                    // belong to the three-picture bottom bar and are only shown when isTripleGraph
                    // is set.
                    viewHolderNomal.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright1);
                        if (isTripleGraph) {
                            applyTagStyle(viewHolderNomal.tvNewsItemCopyright11);
                        } else {
                            viewHolderNomal.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }
                    // Live items (type "6") use showLiveReadCount for both label sets; everything
                    // else uses showReadCount.
                    if (typeFlag != null && typeFlag.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                        if (isTripleGraph) {
                            viewHolderNomal.tv_read_count_11.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                        } else {
                            viewHolderNomal.tv_read_count_11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        if (isTripleGraph) {
                            viewHolderNomal.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        } else {
                            viewHolderNomal.tv_read_count_11.setVisibility(View.GONE);
                        }
                    }
                    viewHolderNomal.tvReadCount1.setText(count);
                    viewHolderNomal.tv_read_count_11.setText(count);

                    // Publish time text is only set when it exists and showPublishTime is on.
                    // Otherwise the labels keep their previous text, and visibility is handled
                    // further down.
                    if (!StringUtils2.isEmpty(pulishTimeText) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(pulishTimeText);
                        viewHolderNomal.tvNewsItemPublishTime11.setText(pulishTimeText);
                    }
                    if (!StringUtils2.isEmpty(tagText)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tagText);
                        if (isTripleGraph) {
                            viewHolderNomal.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemTag11.setText(tagText);
                        } else {
                            viewHolderNomal.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    if (typeFlag != null && typeFlag.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    }

                    String audioPath = (String) map1.get("音频文件");
                    // Only a path longer than 3 characters whose last three are "mp3", in any
                    // case, gets the audio tag. "track.MP3" matches; "mp3" alone and "track.wav"
                    // do not.
                    if (audioPath != null && audioPath.length() > 3) {
                        String rightPath = audioPath.substring(audioPath.length() - 3, audioPath.length());
                        LogUtils.info("subfix", rightPath);
                        if (rightPath != null && rightPath.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(leftTagDrawable);

                            if (isTripleGraph) {
                                viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                                viewHolderNomal.imgNewsItemTag11.setBackgroundDrawable(leftTagDrawable);
                            } else {
                                viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        // With no audio path longer than 3 characters, only the non-audio
                        // background is set. Visibility is left as the article-type check above
                        // decided it.
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(rightTagDrawable);

                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag11.setBackgroundDrawable(rightTagDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    }
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (isTripleGraph) {
                        viewHolderNomal.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }
                    if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(map1, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils2.isEmpty(typeFlag) && typeFlag.equals("3")) {
                        if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(map1, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                } else { // 系统自定义

                    if (typeFlag != null && typeFlag.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    }
                    String audioPath = (String) map1.get("音频文件");
                    if (audioPath != null && audioPath.length() > 3) {
                        String rightPath = audioPath.substring(audioPath.length() - 3, audioPath.length());
                        LogUtils.info("subfix", rightPath);
                        if (rightPath != null && rightPath.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(leftTagDrawable);
                            if (isTripleGraph) {
                                viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                                viewHolderNomal.imgNewsItemTag11.setBackgroundDrawable(leftTagDrawable);
                            } else {
                                viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(rightTagDrawable);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setBackgroundDrawable(rightTagDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    }

                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    viewHolderNomal.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright1);
                        if (isTripleGraph) {
                            applyTagStyle(viewHolderNomal.tvNewsItemCopyright11);
                        } else {
                            viewHolderNomal.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }
                    // In this branch read counts always follow showReadCount for the labels ending
                    // in 1 and 11. Only tvReadCount below switches to showLiveReadCount for live
                    // items.
                    viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    if (isTripleGraph) {
                        viewHolderNomal.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tv_read_count_11.setVisibility(View.GONE);
                    }

                    viewHolderNomal.tvReadCount1.setText(count);
                    viewHolderNomal.tv_read_count_11.setText(count);

                    if (!StringUtils2.isEmpty(pulishTimeText) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(pulishTimeText);
                        viewHolderNomal.tvNewsItemPublishTime11.setText(pulishTimeText);
                    }

                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (isTripleGraph) {
                        viewHolderNomal.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }

                    if (!StringUtils2.isEmpty(tagText)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tagText);
                        if (isTripleGraph) {
                            viewHolderNomal.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemTag11.setText(tagText);
                        } else {
                            viewHolderNomal.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    // isTripleGraph hides both single-picture frames. Otherwise leftImageLayout
                    // shows the left frame, and its opposite shows the right one.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(isTripleGraph ? View.GONE : View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(leftImageLayout && !isTripleGraph ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(leftImageLayout || isTripleGraph ? View.GONE : View.VISIBLE);
                    viewHolderNomal.saImgNewsImageRou.setVisibility(leftImageLayout && !isTripleGraph ? View.VISIBLE : View.GONE);
                    viewHolderNomal.saImgNewsImageRightRou.setVisibility(leftImageLayout || isTripleGraph ? View.GONE : View.VISIBLE);

                    // The picture goes into whichever frame leftImageLayout selects. GIFs get
                    // gifImageSuffix and everything else gets imageSuffixWebp.
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? gifImageSuffix : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(leftImageDrawable).into(leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (leftImageLayout ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        // With imageStyle "1" and no picture, the frame is hidden. With "2" the
                        // view stays visible and shows markResId.
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? gifImageSuffix : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(leftImageDrawable).into(leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setImageResource(markResId);
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }
                    // 标题
                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                    title = viewHolderNomal.tvNewsItemTitle;
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright);
                    }
                    if (typeFlag != null && typeFlag.equals("6")) {
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(count);

                    // Special topics (article type "3") show realPublishTime when it is set, and
                    // otherwise fall back to publishTime.
                    if ("3".equals(typeFlag) && !StringUtils2.isEmpty(realTimeText)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realTimeText);
                    } else if (!StringUtils2.isEmpty(pulishTimeText)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(pulishTimeText);
                    }
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils2.isEmpty(tagText)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(tagText);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    if (typeFlag != null && typeFlag.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    if (audioPath != null && audioPath.length() > 3) {
                        String rightPath = audioPath.substring(audioPath.length() - 3, audioPath.length());
                        LogUtils.info("subfix", rightPath);
                        if (rightPath != null && rightPath.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(leftTagDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(rightTagDrawable);
                    }

                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    if (typeFlag != null && typeFlag.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_title));
                    } else if (typeFlag != null && typeFlag.equals("6")) {
                        HashMap<String, String> livingStatusMap = buildLivingStatus(map1, "living");

                        LogUtils.info("livingStatusMap", livingStatusMap.get("showTime") + " : " + titleText + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils2.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }
                            // 状态：0未开始，1进行中，2已结束
                            int livingStatus = -1;
                            // livingStatus is parsed inside a try block. A value that is not a
                            // number becomes -1 and gets the generic live label.
                            try {
                                if (!StringUtils2.isEmpty(livingStatusMap.get("livingStatus"))) {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                }
                            } catch (Exception e) {
                                livingStatus = -1;
                            }

                            if (0 == livingStatus) {
                                // 未开始，设置本地提醒
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_prepare));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }

                                // The reminder button is only shown when livingShowVideo is 0. It
                                // goes in the left or right slot, following leftImageLayout.
                                if (livingShowVideo == 0) {
                                    (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }

                                // The reminder text depends on whether an alarm already exists for
                                // this fileID. fileID must be numeric here, because
                                // Integer.valueOf is applied to it.
                                if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map1.get("fileID")).intValue())) {
                                    (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new SubDetailAdapter.ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, map1));
                            } else if (1 == livingStatus) {
                                // 进行中，隐藏本地提醒按钮
                                (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                // 隐藏本地提醒按钮
                                (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_gone));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                // 隐藏本地提醒按钮
                                (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            // 隐藏本地提醒按钮
                            (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }

                        // Live items never show the tag or the publish time; the status label and
                        // the living time take their place.
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(map1, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils2.isEmpty(typeFlag) && typeFlag.equals("3")) {
                        if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(map1, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                }
                viewHolderNomal.layNewsNomalContext.setOnClickListener(new SubDetailAdapter.NewsItemClickListener(title, items.get(index), index));
                colorId = R.color.sub_item_tag;
                viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(colorId));
                viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(colorId));
                viewHolderNomal.tvNewsItemTag11.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                break;
            }
            case 8: {
                // 广告
                ViewHolderAd viewHolderNomalAd = (ViewHolderAd) holder;

                // 标题
                viewHolderNomalAd.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                viewHolderNomalAd.vNewsItem.setVisibility(View.VISIBLE);
                viewHolderNomalAd.imgNewsItemImage.setVisibility(View.GONE);
                viewHolderNomalAd.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                title = viewHolderNomalAd.tvNewsItemTitle;

                if (!StringUtils2.isEmpty(imgUrl)) {
                    // GIF ad URLs are loaded exactly as given, with no resize query and no change
                    // to the frame ratio.
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int sizeScale;
                        // The item's sizeScale sets the ad frame ratio, and 3 is used when it is
                        // missing or not a number. The image request itself is 720 x 240 whatever
                        // sizeScale is.
                        if (map1 != null && !StringUtils2.isEmpty(MapUtils.getStringValue(map1, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(map1.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderNomalAd.layoutAdRatio.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                        if (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
                            imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                        } else {
                            imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
                        }
                    }
                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.d).b(adImageDrawable).into(viewHolderNomalAd.imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderNomalAd.imgNewsItemImageRou);
                    }
                } else {
                    // Without an image URL the ad shows adImageDrawable, cropped to fill.
                    viewHolderNomalAd.imgNewsItemImageRou.setImageDrawable(adImageDrawable);
                    viewHolderNomalAd.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomalAd.imgNewsItemImageRou.setAdjustViewBounds(true);
                }
                break;
            }
            case 2: {
                ViewHolderImageNomal viewHolderNomal2 = (ViewHolderImageNomal) holder;
                viewHolderNomal2.layNewsNomalTitle.setVisibility(View.GONE);

                viewHolderNomal2.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                title = viewHolderNomal2.tvNewsItemTitle;
                // 阅读数
                viewHolderNomal2.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderNomal2.tvReadCount.setText(count);
                // Type 2 switches to the new three-picture layout on isTripleGraph alone, with no
                // article-type check.
                boolean isTripleGraph = map1.containsKey("isTripleGraph") && map1.get("isTripleGraph").equalsIgnoreCase("1") ? true : false;
                if (isTripleGraph) {
                    viewHolderNomal2.old_style_images_layout.setVisibility(View.GONE);
                    viewHolderNomal2.new_style_images_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolderNomal2.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderNomal2.new_style_images_layout.setVisibility(View.GONE);
                }

                if (isTripleGraph) {
                    // 列表 三图展示
                    viewHolderNomal2.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal2.new_style_images_1.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal2.new_style_images_1);
                                }
                            } else {
                                viewHolderNomal2.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal2.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal2.new_style_images_1);
                                }
                            } else {
                                viewHolderNomal2.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal2.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else {
                        viewHolderNomal2.new_style_images_1.setImageDrawable(errorPlaceholder);
                    }

                    viewHolderNomal2.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal2.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal2.new_style_images_2);
                                }
                            } else {
                                viewHolderNomal2.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal2.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal2.new_style_images_2);
                                }
                            } else {
                                viewHolderNomal2.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal2.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal2.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolderNomal2.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal2.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal2.new_style_images_3);
                                }
                            } else {
                                viewHolderNomal2.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal2.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + (pic3Text != null && (pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal2.new_style_images_3);
                                }
                            } else {
                                viewHolderNomal2.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal2.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal2.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }

                // 发布时间
                if (!StringUtils2.isEmpty(pulishTimeText) && showPublishTime) {
                    viewHolderNomal2.tvNewsItemPublishTime.setText(pulishTimeText);
                }

                if (!StringUtils2.isEmpty(tagText)) {
                    viewHolderNomal2.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderNomal2.tvNewsItemTag.setText(tagText);
                } else {
                    viewHolderNomal2.tvNewsItemTag.setVisibility(View.GONE);
                }

                // These three pictures are always visible, with errorPlaceholder for any that is
                // missing, and they load without a Wi-Fi check.
                viewHolderNomal2.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(pic1Text)) {
                    Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderNomal2.saImgNewsImageRou1);
                    }
                } else {
                    viewHolderNomal2.saImgNewsImageRou1.setImageDrawable(errorPlaceholder);
                    viewHolderNomal2.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal2.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                viewHolderNomal2.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(pic2Text)) {
                    Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderNomal2.saImgNewsImageRou2);
                    }
                } else {
                    viewHolderNomal2.saImgNewsImageRou2.setImageDrawable(errorPlaceholder);
                    viewHolderNomal2.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal2.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                viewHolderNomal2.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(pic3Text)) {
                    Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.d).b(errorPlaceholder).into(viewHolderNomal2.saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderNomal2.saImgNewsImageRou3);
                    }
                } else {
                    viewHolderNomal2.saImgNewsImageRou3.setImageDrawable(errorPlaceholder);
                    viewHolderNomal2.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal2.saImgNewsImageRou3.setAdjustViewBounds(true);
                }

                // As in the classic layout, each picture is imageWidth by imageHeight, and 6 dp
                // separate the first from the second and the second from the third.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                params1.rightMargin = ViewUtils.dipToPx(context, 6.0F);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                params2.rightMargin = ViewUtils.dipToPx(context, 6.0F);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);

                viewHolderNomal2.saImgNewsImageRou1.setLayoutParams(params1);
                viewHolderNomal2.saImgNewsImageRou2.setLayoutParams(params2);
                viewHolderNomal2.saImgNewsImageRou3.setLayoutParams(params3);

                if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(map1, "fileID"))) {
                    viewHolderNomal2.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderNomal2.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                viewHolderNomal2.layNewsNomalContext.setOnClickListener(new SubDetailAdapter.NewsItemClickListener(title, items.get(index), index));
                colorId = R.color.sub_item_tag;
                viewHolderNomal2.tvNewsItemTag.setTextColor(context.getResources().getColor(colorId));

                viewHolderNomal2.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                    applyTagStyle(viewHolderNomal2.tvNewsItemCopyright);
                }
                break;
            }
            case 16: {
                // The columns grid is added only while the gallery has no children, so binding the
                // same holder again does not stack a second grid.
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView viewPagerGrid = new ViewPagerGridView(context, columns, gridColumnCount, 2);
                    ViewHolderSubColumn viewHolderImageBig2 = (ViewHolderSubColumn) holder;
                    if (viewHolderImageBig2.layoutGallery.getChildCount() < 1) {
                        viewHolderImageBig2.layoutGallery.addView(viewPagerGrid);
                    }
                } else {
                    // With no columns the gallery row is hidden.
                    ViewHolderSubColumn viewHolderImageBig2 = (ViewHolderSubColumn) holder;
                    viewHolderImageBig2.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
}
