/*
 * Feeds the user's topic discussions into an AdapterView, one row per entry, and opens another
 * screen when a row or a picture is tapped. The constructor records the screen width and chooses
 * four placeholder drawables, taking each from a theme bitmap in the app directory or from the
 * bundled resources. getView reuses rows through a ViewHolder kept as the view tag. It fills in
 * the status, counts and text, then lays out zero to three pictures in sizes derived from the
 * stored width. setConfig replaces the config that the status-1 click handler reads at click time,
 * and every picture tap goes through showImages.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussImageShowActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppPaths;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.news.base.util.GrayUtils;
import lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;

public class MyTopicDiscussListAdatper extends BaseAdapter {
    private Context context;

    /**
     * Measured once in the constructor, so every picture size in getView comes from the width the
     * screen had when the adapter was created.
     */
    private int displayWidth;

    private Account account;

    /**
     * Starts as an empty ConfigBean so that the status-1 click handler can call its getters even
     * if setConfig is never called.
     */
    private TopicDetailDiscussListResponse.ConfigBean configBean = new TopicDetailDiscussListResponse.ConfigBean();

    /**
     * Use in getView: 54 is the large tile of the three-picture layout, 21 the single picture, 32
     * the two small tiles of three, and 11 both tiles of the two-picture layout.
     */
    private Drawable placeholder54,placeholder21,placeholder32,placeholder11;
    private ThemeData themeData;

    /**
     * When true, every row hides its title, and the value is forwarded to the detail screen under
     * isFromTopicDetail.
     */
    private boolean fromTopicDetail;

    /**
     * The constructor stores the caller's list itself rather than a copy. Changes the caller makes
     * later appear after notifyDataSetChanged, and getCount, getItem and getView all index into
     * this list.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<TopicDetailDiscussListResponse.ListEntity>();

    public MyTopicDiscussListAdatper(Context context, ArrayList<TopicDetailDiscussListResponse.ListEntity> list, Account account,boolean fromTopicDetail) {
        CacheManager.init(ReaderApplication.applicationContext);
        // The application context is cast to ThemeData here. Its placeholderImg decides which
        // placeholders are used, themeGray turns on gray images and gray reason text, and
        // themeColor colours the reason text otherwise.
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
        this.context = context;
        this.discussList = list;
        this.account = account;
        this.fromTopicDetail = fromTopicDetail;

        // The context must be an Activity, because the cast is needed to reach getWindowManager;
        // any other Context throws ClassCastException here.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        displayWidth = outSize.x - ViewUtils.dpToPx(context, 0.0f);
        Logger2.debug("displayWithPx", "displayWithPx:" + displayWidth);

        // Themed placeholder bitmaps from disk when available, otherwise the bundled drawables
        if (themeData!=null&&!StringUtils2.isBlank(themeData.placeholderImg)&&new File(AppPaths.appDir + "/bitmap_md54.png").exists()){
            File mdPlaceholderCircle = new File(AppPaths.appDir + "/bitmap_md54.png");
            Bitmap placeholderCircleBmp =BitmapUtils.decodeRotatedFile(mdPlaceholderCircle.getPath());
            placeholder54= new BitmapDrawable(placeholderCircleBmp);
        }else {
            placeholder54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        // Each of the four files is checked on its own, so when only some themed bitmaps exist on
        // disk, themed and bundled placeholders end up mixed.
        if (themeData!=null&&!StringUtils2.isBlank(themeData.placeholderImg)&&new File(AppPaths.appDir + "/bitmap_md21.png").exists()){
            File mdPlaceholderCircle = new File(AppPaths.appDir + "/bitmap_md21.png");
            Bitmap placeholderCircleBmp = BitmapUtils.decodeRotatedFile(mdPlaceholderCircle.getPath());
            placeholder21= new BitmapDrawable(placeholderCircleBmp);
        }else {
            placeholder21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (themeData!=null&&!StringUtils2.isBlank(themeData.placeholderImg)&&new File(AppPaths.appDir + "/bitmap_md32.png").exists()){
            File mdPlaceholderCircle = new File(AppPaths.appDir + "/bitmap_md32.png");
            Bitmap placeholderCircleBmp = BitmapUtils.decodeRotatedFile(mdPlaceholderCircle.getPath());
            placeholder32= new BitmapDrawable(placeholderCircleBmp);
        }else {
            placeholder32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
        if (themeData!=null&&!StringUtils2.isBlank(themeData.placeholderImg)&&new File(AppPaths.appDir + "/bitmap_md11.png").exists()){
            File mdPlaceholderCircle = new File(AppPaths.appDir + "/bitmap_md11.png");
            Bitmap placeholderCircleBmp = BitmapUtils.decodeRotatedFile(mdPlaceholderCircle.getPath());
            placeholder11= new BitmapDrawable(placeholderCircleBmp);
        }else {
            placeholder11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
    }

    /**
     * Swaps the reference only. Rows that are already built see the new config on their next
     * click, because the handler reads it through the adapter instance rather than a captured
     * copy.
     */
    public void setConfig(TopicDetailDiscussListResponse.ConfigBean configBean) {
        this.configBean = configBean;
    }

    @Override
    public int getCount() {
        return discussList.size();
    }

    @Override
    public Object getItem(int i) {
        return discussList.get(i);
    }

    /**
     * The id is simply the position, so ids do not stay stable when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled row still carries the previous entry's visibility, text and listeners, so each
     * branch below sets those again for the current entry instead of setting them only when the
     * row is inflated.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final TopicDetailDiscussListResponse.ListEntity entry = discussList.get(i);
        ViewHolder holder;
        // Rows made here carry a ViewHolder tag, so any convertView without a tag is inflated
        // again rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_topic_discuss_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only position 0 shows discussView. Hiding it everywhere else also resets a recycled row
        // that once sat at position 0.
        if (i == 0) {
            holder.discussView.setVisibility(View.VISIBLE);
        }else {
            holder.discussView.setVisibility(View.GONE);
        }
        int sizeImages = 0;
        // Missing attachments, a missing pic list and an empty list all count as zero pictures.
        // Any count above two selects the three-tile layout, which shows only the first three.
        if (entry.getAttUrls() == null || entry.getAttUrls().getPics() == null || entry.getAttUrls().getPics().size() == 0) {
            sizeImages = 0;
        } else {
            sizeImages = entry.getAttUrls().getPics().size();
        }

        holder.discussTimeTv.setText(entry.getCreateTime());
        // Status 0 hides the reason and both counters. Its click handler passes the whole entry,
        // serialized, to the verify screen.
        if (entry.getDiscussStatus() == 0) {
            Glide.with(context).load(R.drawable.icon_dsh).into(holder.discussStateIv);
            // When themeGray is 1, gray is applied to the ImageView right after its load begins.
            // The same test is repeated for every picture in the row.
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(holder.discussStateIv);
            }
            holder.discussStateTv.setText("待审查");
            holder.discussReasonTv.setVisibility(View.GONE);
            holder.discussGreatIv.setVisibility(View.GONE);
            holder.discussGreatTv.setVisibility(View.GONE);
            holder.discussCommentIv.setVisibility(View.GONE);
            holder.discussCommentTv.setVisibility(View.GONE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle","我的话题");
                    bundle.putSerializable("discussBean", entry);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (entry.getDiscussStatus() == 1) {
            // Status 1 is the only status that shows praise and comment counts. Its click handler
            // opens the detail screen by discussion ID instead of passing the entry.
            Glide.with(context).load(R.drawable.icon_ytg).into(holder.discussStateIv);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(holder.discussStateIv);
            }
            holder.discussStateTv.setText("已通过");
            holder.discussReasonTv.setVisibility(View.GONE);
            holder.discussGreatIv.setVisibility(View.VISIBLE);
            holder.discussGreatTv.setVisibility(View.VISIBLE);
            holder.discussCommentIv.setVisibility(View.VISIBLE);
            holder.discussCommentTv.setVisibility(View.VISIBLE);

            holder.discussGreatTv.setText(String.valueOf(entry.getPraiseCount()));
            holder.discussCommentTv.setText(String.valueOf(entry.getCommentCount()));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailMainInfoResponse.ConfigEntity configBean = new TopicDetailMainInfoResponse.ConfigEntity();
                    configBean.setTopic(MyTopicDiscussListAdatper.this.configBean.getTopic());
                    configBean.setAttention(MyTopicDiscussListAdatper.this.configBean.getAttention());
                    configBean.setHasAttention(MyTopicDiscussListAdatper.this.configBean.getHasAttention());
                    configBean.setParticipate(MyTopicDiscussListAdatper.this.configBean.getParticipate());
                    configBean.setTalkAbout(MyTopicDiscussListAdatper.this.configBean.getTalkAbout());
                    configBean.setMyTopic(MyTopicDiscussListAdatper.this.configBean.getMyTopic());
                    configBean.setMyAttention(MyTopicDiscussListAdatper.this.configBean.getMyAttention());
                    configBean.setMyParticipate(MyTopicDiscussListAdatper.this.configBean.getMyParticipate());
                    configBean.setGovImage(MyTopicDiscussListAdatper.this.configBean.getGovImage());
                    configBean.setGovName(MyTopicDiscussListAdatper.this.configBean.getGovName());
                    // Modifies the entry in place: the current account's uid, nickname and face
                    // URL overwrite the entry's own. The change stays in discussList, so later
                    // rows and clicks see it.
                    entry.setUid(account.getUid());
                    entry.setNickName(account.getNickName());
                    entry.setFaceUrl(account.getFaceUrl());
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", "我的话题");
                    bundle.putInt("discussID", entry.getDiscussID());
                    // topicID is sent as a String built by concatenation, while discussID is sent
                    // as an int, so the receiving screen must read each key with the matching
                    // type.
                    bundle.putString("topicID", entry.getTopicID() + "");
                    bundle.putBoolean("isFromTopicDetail",fromTopicDetail);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (entry.getDiscussStatus() == 2) {
            // Status 2 shows the reason only when it is not blank, and opens the same verify
            // screen as status 0.
            Glide.with(context).load(R.drawable.icon_wtg).into(holder.discussStateIv);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(holder.discussStateIv);
            }
            holder.discussStateTv.setText("未通过");
            holder.discussGreatIv.setVisibility(View.GONE);
            holder.discussGreatTv.setVisibility(View.GONE);
            holder.discussCommentIv.setVisibility(View.GONE);
            holder.discussCommentTv.setVisibility(View.GONE);
            if (!StringUtils2.isBlank(entry.getReason())) {
                holder.discussReasonTv.setVisibility(View.VISIBLE);
                holder.discussReasonTv.setText(entry.getReason());
            }else {
                holder.discussReasonTv.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle","我的话题");
                    bundle.putSerializable("discussBean", entry);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        // This runs for every status, so fromTopicDetail hides the title in all rows.
        holder.discussTitleTv.setVisibility(fromTopicDetail?View.GONE:View.VISIBLE);
        holder.discussTitleTv.setText(entry.getTitle());
        holder.discussContentTv.setText(entry.getContent());

        if (sizeImages == 0) {
            // With no pictures the content gets four lines instead of two, and discussOneLay, the
            // picture area, is hidden.
            holder.discussContentTv.setMaxLines(4);
            holder.discussOneLay.setVisibility(View.GONE);
        } else if (sizeImages == 1) {
            holder.discussContentTv.setMaxLines(2);
            holder.discussOneLay.setVisibility(View.VISIBLE);
            holder.discussOneUrlIv.setVisibility(View.VISIBLE);
            holder.discussTwoLay.setVisibility(View.GONE);
            holder.discussThreeLay.setVisibility(View.GONE);
            // Full width at 16:9 with integer division first. For displayWidth 1080: 1080 / 16 =
            // 67 and 67 * 9 = 603 pixels high, slightly less than the exact 607.5.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, displayWidth / 16 * 9);
            holder.discussOneLay.setLayoutParams(params);
            // This single-picture URL always gets the webp conversion suffix; the GIF test used in
            // the two- and three-picture cases is not applied here.
            Glide.with(context).load(entry.getAttUrls().getPics().get(0).getUrl() + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp").centerCrop().placeholder(placeholder21)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.discussOneUrlIv);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(holder.discussOneUrlIv);
            }
            holder.discussOneUrlIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImages(entry.getAttUrls(), 0);
                }
            });

        } else if (sizeImages == 2) {
            holder.discussContentTv.setMaxLines(2);
            holder.discussOneLay.setVisibility(View.VISIBLE);
            holder.discussOneUrlIv.setVisibility(View.GONE);
            holder.discussTwoLay.setVisibility(View.VISIBLE);
            holder.discussThreeLay.setVisibility(View.GONE);
            // Puts back the layout params captured when the holder was built, undoing the 16:9
            // params a recycled single-picture row may carry.
            holder.discussOneLay.setLayoutParams(holder.oneLayParams);
            // A URL ending in .gif or .GIF gets the resize suffix without webp conversion, and any
            // other URL gets it with conversion. The parentheses make only the suffix depend on
            // the test.
            Glide.with(context).load(entry.getAttUrls().getPics().get(0).getUrl() + (entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder11)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.discussTwoUrlIv1);
            Glide.with(context).load(entry.getAttUrls().getPics().get(1).getUrl() + (entry.getAttUrls().getPics().get(1).getUrl() != null && (entry.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder11)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.discussTwoUrlIv2);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(holder.discussTwoUrlIv1);
                GrayUtils.applyGray(holder.discussTwoUrlIv2);
            }

            holder.discussTwoUrlIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImages(entry.getAttUrls(), 0);
                }
            });
            holder.discussTwoUrlIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImages(entry.getAttUrls(), 1);
                }
            });
        } else if (sizeImages > 2) {
            holder.discussContentTv.setMaxLines(2);
            holder.discussOneLay.setVisibility(View.VISIBLE);
            holder.discussOneUrlIv.setVisibility(View.GONE);
            holder.discussTwoLay.setVisibility(View.GONE);
            holder.discussThreeLay.setVisibility(View.VISIBLE);
            holder.discussOneLay.setLayoutParams(holder.oneLayParams);
            // The area is full width and half as tall, so displayWidth 1080 gives 1080 x 540.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, displayWidth / 2);
            holder.discussThreeLay.setLayoutParams(params);
            // Tile sizes come from eighths of displayWidth minus 16. For 1080: (1080 - 16) / 8 =
            // 133, so the large tile is 665 x 548 (133 * 4 + 16) and each small tile 399 x 266.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((displayWidth - 16) / 8 * 5, (displayWidth - 16) / 8 * 4 + 16);
            holder.discussThreeUrlIv1.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((displayWidth - 16) / 8 * 3, (displayWidth - 16) / 8 * 2);
            holder.discussThreeUrlIv2.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((displayWidth - 16) / 8 * 3, (displayWidth - 16) / 8 * 2);
            holder.discussThreeUrlIv3.setLayoutParams(params3);
            // Only the first three pictures are loaded. The large tile requests a 400 x 320 resize
            // at quality 90, and the small tiles request 480 x 320.
            Glide.with(context).load(entry.getAttUrls().getPics().get(0).getUrl() + (entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp")).centerCrop().placeholder(placeholder54)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.discussThreeUrlIv1);
            Glide.with(context).load(entry.getAttUrls().getPics().get(1).getUrl() + (entry.getAttUrls().getPics().get(1).getUrl() != null && (entry.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder32)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.discussThreeUrlIv2);
            Glide.with(context).load(entry.getAttUrls().getPics().get(2).getUrl() + (entry.getAttUrls().getPics().get(2).getUrl() != null && (entry.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder32)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.discussThreeUrlIv3);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(holder.discussThreeUrlIv1);
                GrayUtils.applyGray(holder.discussThreeUrlIv2);
                GrayUtils.applyGray(holder.discussThreeUrlIv3);
            }

            // Each tile opens the gallery at its own index, while the gallery receives every
            // picture URL of the entry, including any beyond the third.
            holder.discussThreeUrlIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImages(entry.getAttUrls(), 0);
                }
            });
            holder.discussThreeUrlIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImages(entry.getAttUrls(), 1);
                }
            });
            holder.discussThreeUrlIv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImages(entry.getAttUrls(), 2);
                }
            });
        }

        // themeColor is read only when themeGray is not 1, and it must be a string
        // Color.parseColor accepts, or that call throws IllegalArgumentException.
        if (themeData.themeGray == 1) {
            holder.discussReasonTv.setTextColor(context.getResources().getColor(
                    R.color.one_key_grey));
        } else {
            holder.discussReasonTv.setTextColor(Color.parseColor(themeData.themeColor));
        }

        return convertView;
    }

    /**
     * Opens the gallery with every picture URL in order and uses position as the starting index.
     * relatedPics and its pic list must be non-null; the callers ensure this by calling only when
     * at least one picture exists.
     */
    private void showImages(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity relatedPics, int position, View... shareViews) {
        ArrayList<String>    picsList = new ArrayList<String>();
        // URLs are added in getPics order, so the position passed in lines up with the tile
        // indices 0 to 2 set in getView.
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : relatedPics.getPics()) {
            picsList.add(pic.getUrl());
        }
        Intent gallery = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle b = new Bundle();
        b.putStringArrayList("topic_discuss_images_list", picsList);
        b.putInt("current_image_positon", position);
        gallery.putExtras(b);
        context.startActivity(gallery);
    }

    /**
     * Holds one row's views, filled by the generated ViewBinder, together with discussOneLay's
     * original layout params, which getView restores when a row leaves the single-picture layout.
     */
    public static class ViewHolder {
        @Bind(R.id.topic_discuss_view)
        public View discussView;
        @Bind(R.id.topic_discuss_state_iv)
        public ImageView discussStateIv;
        @Bind(R.id.topic_discuss_state_tv)
        public TextView discussStateTv;
        @Bind(R.id.topic_discuss_title_tv)
        public TextView discussTitleTv;
        @Bind(R.id.topic_discuss_content_tv)
        public TextView discussContentTv;
        @Bind(R.id.topic_discuss_time_tv)
        public TextView discussTimeTv;
        @Bind(R.id.topic_discuss_one_lay)
        public LinearLayout discussOneLay;
        @Bind(R.id.topic_discuss_one_pic_iv)
        public ImageView discussOneUrlIv;
        @Bind(R.id.topic_discuss_two_lay)
        public LinearLayout discussTwoLay;
        @Bind(R.id.topic_discuss_tow_pic_iv1)
        public ImageView discussTwoUrlIv1;
        @Bind(R.id.topic_discuss_tow_pic_iv2)
        public ImageView discussTwoUrlIv2;
        @Bind(R.id.topic_discuss_three_lay)
        public LinearLayout discussThreeLay;
        @Bind(R.id.topic_discuss_three_pic_iv1)
        public ImageView discussThreeUrlIv1;
        @Bind(R.id.topic_discuss_three_pic_iv2)
        public ImageView discussThreeUrlIv2;
        @Bind(R.id.topic_discuss_three_pic_iv3)
        public ImageView discussThreeUrlIv3;
        @Bind(R.id.topic_discuss_great_iv)
        public ImageView discussGreatIv;
        @Bind(R.id.topic_discuss_great_tv)
        public TextView discussGreatTv;
        @Bind(R.id.topic_discuss_comment_iv)
        public ImageView discussCommentIv;
        @Bind(R.id.topic_discuss_comment_tv)
        public TextView discussCommentTv;
        @Bind(R.id.topic_discuss_reason_tv)
        public TextView discussReasonTv;
        @Bind(R.id.topic_discuss_more_tv)
        public TextView discussMoreTv;

        private final ViewGroup.LayoutParams oneLayParams;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // This must follow bind, because discussOneLay is null until then. The params are
            // captured once, before getView can replace them with 16:9 ones.
            oneLayParams = discussOneLay.getLayoutParams();
        }
    }
}
