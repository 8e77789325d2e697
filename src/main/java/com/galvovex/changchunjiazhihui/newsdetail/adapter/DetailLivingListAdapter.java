/*
 * Feeds a ListView of live-update entries, choosing one of four row layouts by how many pictures
 * an entry's attachments carry: none, one, two, or three and more shown in a nested grid. getView
 * asks getItemViewType for the type, reuses or inflates the matching holder kept in the row's tag,
 * then fills author label, time, linked text, avatar, pictures and an optional video cover.
 * themeColor and the placeholder fields are shared state rebuilt on each bind. Taps start web,
 * gallery or video activities through the stored context, long presses copy the text, and
 * updateEntities swaps the list and redraws.
 */
package com.galvovex.changchunjiazhihui.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.VideoAliPlayerViewActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeWebViewOutActivity;
import com.galvovex.changchunjiazhihui.newsdetail.ImageGalleryActivity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.LivingResponse;
import com.galvovex.changchunjiazhihui.widget.MyGridView;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.galvovex.changchunjiazhihui.widget.autoLinkTextView.AutoLinkMode;
import com.galvovex.changchunjiazhihui.widget.autoLinkTextView.AutoLinkTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import shared.reader.app.widget.autolink.OnAutoLinkClickListener;
import app.reader.main.ui.click.ClickUtils;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import app.common.ViewUtils;
import app.util.AppPaths;

import java.io.File;
import java.util.ArrayList;

public class DetailLivingListAdapter extends BaseAdapter {

    /**
     * Context used to inflate rows, read resources and colors, start Glide loads and launch
     * activities. Every click handler uses it, including the copy listener.
     */
    public Context context;
    /**
     * Theme settings read from the application object. placeholderImg switches on the on-disk
     * placeholders, themeGray picks grey or custom coloring, and themeColor holds the custom color
     * string. The cast runs when the adapter is created and throws if the application context is
     * not a ThemeData.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The activity argument is not kept. The list is stored as given, not copied, so the caller
     * and the adapter share it.
     */
    public DetailLivingListAdapter(Context context, Activity activity, ArrayList<LivingResponse.MainEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    /**
     * Rows in display order. getCount and getItem accept null, while getItemViewType, getView and
     * getAttachmentUrls index the list directly. A null list works only because getCount then
     * reports zero rows, so those methods are never reached.
     */
    public ArrayList<LivingResponse.MainEntity> entities;

    /**
     * Maps picture count to layout type. No attachments, no pics list or an empty one give 0; one
     * picture gives 1; two give 2; three or more give 3, so five pictures yield 3. The result is
     * also written to the itemViewType field, so calling this method changes adapter state. Values
     * must stay in 0..3 to match getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();
        if (attachments != null) {
            if (attachments.getPics() != null) {
                int picSize = attachments.getPics().size();
                if (picSize == 1) {
                    itemViewType = 1;
                } else if (picSize == 2) {
                    itemViewType = 2;
                } else if (picSize > 2) {
                    itemViewType = 3;
                } else {
                    itemViewType = 0;
                }
            } else {
                itemViewType = 0;
            }
        } else {
            itemViewType = 0;
        }

        return itemViewType;

    }

    /**
     * 获取item layout的总数量
     */
    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type and expects every value from getItemViewType to
        // be below this count. A fifth layout needs this raised to 5.
        return 4;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows and never calls getView.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself, or null only when no list is set.
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable when updateEntities replaces or
        // reorders the list.
        return position;
    }

    /**
     * 记录item 布局类型--包括四种布局
     */
    public int itemViewType;

    /**
     * Binds one row in three phases. It picks the type, gets a holder (reused from the recycled
     * view's tag, or created with a newly inflated layout), then fills that holder from the
     * entity. Both switches cover all four types, so the holder local for the current type is the
     * one set, and only that branch of the fill switch uses it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /**
         * 创建对应的ViewHolder
         */
        ViewNoPicHolder noPicViewHolder = null;
        ViewOnePicHolder onePicViewHolder = null;
        ViewTwoPicsHolder twoPicsViewHolder = null;
        ViewGridHolder gridViewHolder = null;
        View view = convertView;
        // The type must be known before the reuse check, because it decides which holder class the
        // recycled tag is cast to.
        itemViewType = getItemViewType(position);

        // ListView only hands back a recycled row from the pool of the same view type, so the tag
        // is already a holder of the class for itemViewType and the cast matches. A recycled view
        // without a tag falls through to inflation.
        if (convertView != null && convertView.getTag() != null) {
            switch (itemViewType) {
                case 0:
                    /**复用viewholder*/
                    noPicViewHolder = (ViewNoPicHolder) convertView.getTag();
                    break;
                case 1:
                    onePicViewHolder = (ViewOnePicHolder) convertView.getTag();
                    break;
                case 2:
                    twoPicsViewHolder = (ViewTwoPicsHolder) convertView.getTag();
                    break;
                case 3:
                    gridViewHolder = (ViewGridHolder) convertView.getTag();
                    break;
            }
        } else {
            /**加载对应layout以及绑定对应ViewHolder*/
            switch (itemViewType) {
                case 0:
                    // Inflated with no parent, so the ListView supplies the row's layout params.
                    // The holder is stored as the tag, so later recycles skip the id lookups.
                    view = View.inflate(context, R.layout.living_list_item_no_pic, null);
                    noPicViewHolder = new ViewNoPicHolder(view);
                    view.setTag(noPicViewHolder);
                    break;
                case 1:
                    view = View.inflate(context, R.layout.living_list_item_1pic, null);
                    onePicViewHolder = new ViewOnePicHolder(view);
                    view.setTag(onePicViewHolder);
                    break;
                case 2:
                    view = View.inflate(context, R.layout.living_list_item_2pics, null);
                    twoPicsViewHolder = new ViewTwoPicsHolder(view);
                    view.setTag(twoPicsViewHolder);
                    break;
                case 3:
                    view = View.inflate(context, R.layout.living_list_item_grid, null);
                    gridViewHolder = new ViewGridHolder(view);
                    view.setTag(gridViewHolder);
                    break;
            }

        }

        // Captured as finals because the click handlers below read them later. attachmentUrls is a
        // fresh list built from the pictures and is never null.
        final LivingResponse.MainEntity eachItem = entities.get(position);
        final ArrayList<String> attachmentUrls=getAttachmentUrls(position);
        final LivingResponse.MainEntity.AttachmentsEntity attach = eachItem.getAttachments();
        /**获取占位图*/
        if (theme!=null&&!StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.dir + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.dir + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        // The same rule applies to the small placeholder, read from bitmap_md43.png or the bundled
        // drawable. The two-picture row uses it for both thumbnails.
        if (theme!=null&&!StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.dir + "/bitmap_md43.png").exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.dir + "/bitmap_md43.png"));
        } else {
            smallPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }

        /**圆形背景*/
        GradientDrawable myGrad = new GradientDrawable();
        // themeGray 1 gives the grey resource color. 0 parses the theme's color string, and
        // Color.parseColor throws IllegalArgumentException on an unparseable one. Any other value
        // falls back to the default theme color resource. The result colors the author name and
        // the rounded marker.
        if (theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }


        /**loadData*/
        switch (itemViewType) {
            case 0:
                /**设置姓名*/
                noPicViewHolder.livingListItemName.setText(getUserTypeLabel(eachItem.getUserType()) + eachItem.getUserName());
                noPicViewHolder.livingListItemName.setTextColor(themeColor);

                /**设置圆形背景*/
                myGrad.setColor(themeColor);
                myGrad.setCornerRadius(12);
                noPicViewHolder.noPicIv.setImageDrawable(myGrad);
                noPicViewHolder.livingListItemTime.setText(DateUtils.formatDate(eachItem.getPublishTime()));
                noPicViewHolder.livingListItemContent.setText(eachItem.getContent());
                // Tapped links open HomeWebViewOutActivity with the link text as url and an empty
                // columnName. Taps that ClickUtils.isFastClick reports as too quick are dropped.
                noPicViewHolder.livingListItemContent.setAutoLinkOnClickListener(new OnAutoLinkClickListener() {
                    @Override
                    public void onAutoLinkClick(AutoLinkMode autoLinkMode, String s) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", s);
                            context.startActivity(intent);
                        }
                    }
                });

                // Long-pressing the text copies the entity's content, captured at this bind, to
                // the clipboard.
                noPicViewHolder.livingListItemContent.setOnLongClickListener(new CopyOnLongClickListener(eachItem.getContent()));

                // Glide loads faceUrl with the default head as placeholder and caches the decoded
                // resource on disk. With themeGray 1 the view is also turned grayscale. An empty
                // faceUrl shows the default head directly.
                if (!StringUtils2.isEmpty(eachItem.faceUrl)) {
                    Glide.with(context).load(eachItem.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(noPicViewHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ViewUtils.toGrayscale(noPicViewHolder.livingListItemHead);
                    }
                } else {
                    noPicViewHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // The video frame shows only when both videos and videoPics are non-empty;
                // otherwise it is set to GONE so it takes no space. The cover comes from the first
                // videoPics entry, with a resize query asking for a 480×270 filled crop in webp.
                if (attach != null && attach.getVideos() != null && attach.getVideos().size() > 0
                        && attach.getVideoPics() != null && attach.getVideoPics().size() > 0) {
                    noPicViewHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Logger2.logDebug("videopic","videopic:" + attach.getVideoPics());
                    if (!StringUtils2.isEmpty(attach.getVideoPics().get(0))) {
                        Glide.with(context).load(attach.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop()
                             .placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                             .into(noPicViewHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ViewUtils.toGrayscale(noPicViewHolder.livingListItemVideo);
                        }
                    } else {
                        // An empty cover URL falls back to bigPlaceholder without starting a Glide
                        // load.
                        noPicViewHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    noPicViewHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // The video URL is read from the entity when the cover is tapped, not at bind
                // time, and is the first entry of the videos list.
                noPicViewHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = eachItem.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });

                break;
            case 1:
                /**设置姓名*/
                onePicViewHolder.livingListItemName.setText(getUserTypeLabel(eachItem.getUserType()) + eachItem.getUserName());
                onePicViewHolder.livingListItemName.setTextColor(themeColor);

                /**设置圆形背景*/
                myGrad.setColor(themeColor);
                myGrad.setCornerRadius(12);
                onePicViewHolder.onePicIv.setImageDrawable(myGrad);
                onePicViewHolder.livingListItemTime.setText(DateUtils.formatDate(eachItem.getPublishTime()));
                onePicViewHolder.livingListItemContent.setText(eachItem.getContent());
                onePicViewHolder.livingListItemContent.setAutoLinkOnClickListener(new OnAutoLinkClickListener() {
                    @Override
                    public void onAutoLinkClick(AutoLinkMode autoLinkMode, String s) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", s);
                            context.startActivity(intent);
                        }
                    }
                });

                onePicViewHolder.livingListItemContent.setOnLongClickListener(new CopyOnLongClickListener(eachItem.getContent()));

                onePicViewHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils2.isEmpty(eachItem.faceUrl)) {
                    Glide.with(context).load(eachItem.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(onePicViewHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ViewUtils.toGrayscale(onePicViewHolder.livingListItemHead);
                    }
                } else {
                    /**显示默认图*/
                    onePicViewHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Type 1 means the pics list has exactly one entry, so index 0 exists.
                String oneImageUrl = eachItem.getAttachments().getPics().get(0);
                if (!StringUtils2.isEmpty(oneImageUrl)) {
                    if (onePicViewHolder != null && onePicViewHolder.livingListItemPic1 != null) {
                        // The picture view is sized in pixels from the attachment's pic1 width and
                        // height before the image loads into it; 480 and 360 give a 480×360 px
                        // view.
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(eachItem.getAttachments().getPic1width(), eachItem.getAttachments().getPic1height());
                        onePicViewHolder.livingListItemPic1.setLayoutParams(param);

                        String realUrl;
                        // URLs ending in .gif or .GIF skip the webp conversion, while other
                        // casings such as .Gif take the webp path. Both ask for a fit-within
                        // resize to 480 px wide.
                        if (oneImageUrl != null && (oneImageUrl.endsWith(".gif") || oneImageUrl.endsWith(".GIF"))) {
                            realUrl = oneImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";
                        } else {
                            realUrl = oneImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp";
                        }
                        Glide.with(context).load(realUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                             .into(onePicViewHolder.livingListItemPic1);
                        if (theme.themeGray == 1) {
                            ViewUtils.toGrayscale(onePicViewHolder.livingListItemPic1);
                        }
                    }
                } else {
                    // Clearing the Glide target first cancels any load still pending from the row
                    // this view was recycled from, so that load cannot replace the placeholder
                    // later.
                    Glide.with(context).clear(onePicViewHolder.livingListItemPic1);
                    onePicViewHolder.livingListItemPic1.setImageDrawable(bigPlaceholder);
                }

                /**为图片添加点击事件*/
                onePicViewHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (attachmentUrls != null && attachmentUrls.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", attachmentUrls);
                            Logger2.logInfo("log", "" + attachmentUrls.size());
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                    }
                });


                // Same video-cover rule as the no-picture row, applied to this holder's frame and
                // image.
                if (attach != null && attach.getVideos() != null && attach.getVideos().size() > 0
                        && attach.getVideoPics() != null && attach.getVideoPics().size() > 0) {
                    onePicViewHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);

                    if (!StringUtils2.isEmpty(attach.getVideoPics().get(0))) {
                        Glide.with(context).load(attach.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop()
                             .placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                             .into(onePicViewHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ViewUtils.toGrayscale(onePicViewHolder.livingListItemVideo);
                        }
                    } else {
                        onePicViewHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    onePicViewHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }


                onePicViewHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = eachItem.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });

                break;
            case 2:
                /**设置姓名*/
                twoPicsViewHolder.livingListItemName.setText(getUserTypeLabel(eachItem.getUserType()) + eachItem.getUserName());
                twoPicsViewHolder.livingListItemName.setTextColor(themeColor);

                /**设置圆形背景*/
                myGrad.setColor(themeColor);
                myGrad.setCornerRadius(12);
                twoPicsViewHolder.twoPicIv.setImageDrawable(myGrad);

                twoPicsViewHolder.livingListItemTime.setText(DateUtils.formatDate(eachItem.getPublishTime()));
                twoPicsViewHolder.livingListItemContent.setText(eachItem.getContent());
                twoPicsViewHolder.livingListItemContent.setAutoLinkOnClickListener(new OnAutoLinkClickListener() {
                    @Override
                    public void onAutoLinkClick(AutoLinkMode autoLinkMode, String s) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", s);
                            context.startActivity(intent);
                        }
                    }
                });

                twoPicsViewHolder.livingListItemContent.setOnLongClickListener(new CopyOnLongClickListener(eachItem.getContent()));

                twoPicsViewHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils2.isEmpty(eachItem.faceUrl)) {
                    Glide.with(context).load(eachItem.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(twoPicsViewHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ViewUtils.toGrayscale(twoPicsViewHolder.livingListItemHead);
                    }
                } else {
                    /**显示默认图*/
                    twoPicsViewHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Type 2 guarantees exactly two pictures, so get(0) and get(1) exist. Thumbnails
                // ask for a 240×180 filled crop, again keeping GIFs out of webp.
                String firstImageUrl = eachItem.getAttachments().getPics().get(0);
                if (!StringUtils2.isEmpty(firstImageUrl)) {
                    String realUrl;
                    if (firstImageUrl != null && (firstImageUrl.endsWith(".gif") || firstImageUrl.endsWith(".GIF"))) {
                        realUrl = firstImageUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
                    } else {
                        realUrl = firstImageUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
                    }
                    Glide.with(context).load(realUrl).centerCrop().placeholder(smallPlaceholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                         .into(twoPicsViewHolder.livingListItemPic1);
                    if (theme.themeGray == 1) {
                        ViewUtils.toGrayscale(twoPicsViewHolder.livingListItemPic1);
                    }

                } else {
                    twoPicsViewHolder.livingListItemPic1.setImageDrawable(smallPlaceholder);
                }
                String secondImageUrl = eachItem.getAttachments().getPics().get(1);
                if (!StringUtils2.isEmpty(secondImageUrl)) {
                    String realUrl;
                    if (secondImageUrl != null && (secondImageUrl.endsWith(".gif") || secondImageUrl.endsWith(".GIF"))) {
                        realUrl = secondImageUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
                    } else {
                        realUrl = secondImageUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
                    }
                    Glide.with(context).load(realUrl).centerCrop().placeholder(smallPlaceholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                         .into(twoPicsViewHolder.livingListItemPic2);
                    if (theme.themeGray == 1) {
                        ViewUtils.toGrayscale(twoPicsViewHolder.livingListItemPic2);
                    }
                } else {
                    /**显示默认图*/
                    twoPicsViewHolder.livingListItemPic2.setImageDrawable(smallPlaceholder);
                }

                /**为图片添加点击事件*/
                twoPicsViewHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (attachmentUrls != null && attachmentUrls.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", attachmentUrls);
                            Logger2.logInfo("log", "" + attachmentUrls.size());
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                    }
                });

                // The second thumbnail opens the gallery at index 1 of the same URL list.
                twoPicsViewHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (attachmentUrls != null && attachmentUrls.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", attachmentUrls);
                            Logger2.logInfo("log", "" + attachmentUrls.size());
                            intent.putExtra("position", 1);
                            context.startActivity(intent);
                        }
                    }
                });


                if (attach != null && attach.getVideos() != null && attach.getVideos().size() > 0
                        && attach.getVideoPics() != null && attach.getVideoPics().size() > 0) {
                    twoPicsViewHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);

                    if (!StringUtils2.isEmpty(attach.getVideoPics().get(0))) {
                        Glide.with(context).load(attach.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop()
                             .placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                             .into(twoPicsViewHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ViewUtils.toGrayscale(twoPicsViewHolder.livingListItemVideo);
                        }
                    } else {
                        twoPicsViewHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    twoPicsViewHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                twoPicsViewHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = eachItem.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });

                break;

            case 3:
                /**设置姓名*/
                gridViewHolder.livingListItemName.setText(getUserTypeLabel(eachItem.getUserType()) + eachItem.getUserName());
                gridViewHolder.livingListItemName.setTextColor(themeColor);
                /**设置圆形背景*/
                myGrad.setColor(themeColor);
                myGrad.setCornerRadius(12);
                gridViewHolder.gridIv.setImageDrawable(myGrad);


                gridViewHolder.livingListItemTime.setText(DateUtils.formatDate(eachItem.getPublishTime()));
                gridViewHolder.livingListItemContent.setText(eachItem.getContent());
                gridViewHolder.livingListItemContent.setAutoLinkOnClickListener(new OnAutoLinkClickListener() {
                    @Override
                    public void onAutoLinkClick(AutoLinkMode autoLinkMode, String s) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", s);
                            context.startActivity(intent);
                        }
                    }
                });

                gridViewHolder.livingListItemContent.setOnLongClickListener(new CopyOnLongClickListener(eachItem.getContent()));
                // The grid adapter gets its own URL list from a second getAttachmentUrls call. A
                // new adapter is set on every bind, so a recycled grid always shows this entry's
                // pictures.
                gridViewHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                gridViewHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getAttachmentUrls(position)));



                if (!StringUtils2.isEmpty(eachItem.faceUrl)) {
                    Glide.with(context).load(eachItem.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(gridViewHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ViewUtils.toGrayscale(gridViewHolder.livingListItemHead);
                    }
                } else {
                    /**显示默认图*/
                    gridViewHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }


                // The listener's position parameter shadows the row position and is the tapped
                // cell's index, so the third cell opens the gallery at 2.
                gridViewHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (attachmentUrls != null && attachmentUrls.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", attachmentUrls);
                            Logger2.logInfo("log", "" + attachmentUrls.size());
                            intent.putExtra("position", position);
                            context.startActivity(intent);

                        }
                    }
                });
                if (attach != null && attach.getVideos() != null && attach.getVideos().size() > 0
                        && attach.getVideoPics() != null && attach.getVideoPics().size() > 0) {
                    gridViewHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);

                    if (!StringUtils2.isEmpty(attach.getVideoPics().get(0))) {
                        Glide.with(context).load(attach.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop()
                             .placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                             .into(gridViewHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ViewUtils.toGrayscale(gridViewHolder.livingListItemVideo);
                        }
                    } else {
                        // In the grid row an empty cover URL clears the image drawable and sets
                        // the view's background resource.
                        Glide.with(context).clear(gridViewHolder.livingListItemVideo);
                        // A null image lets the background resource show through in place of a
                        // placeholder image.
                        gridViewHolder.livingListItemVideo.setImageDrawable(null);
                        gridViewHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {
                    gridViewHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                gridViewHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = eachItem.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });

                break;
        }

        // Returns the recycled view or the newly inflated one, with its holder in the tag.
        return view;
    }

    /**
     * Role label by userType: 2, 1 and 0 map to string resources, and any other value returns
     * an empty string.
     */
    public final String getUserTypeLabel(int userType) {
        // The strings come from the application instance's resources rather than the adapter's
        // context.
        switch (userType) {
            case 2:
                return ReaderApplication.getInstace().getResources().getString(R.string.detail_wang);
            case 1:
                return ReaderApplication.getInstace().getResources().getString(R.string.detail_zhuchiren);
            case 0:
                return ReaderApplication.getInstace().getResources().getString(R.string.detail_jiabing);
        }
        return "";
    }

    /**
     * Replaces the list reference, not its contents, and tells the ListView to query getCount and
     * getView again. Passing null empties the list.
     */
    public void updateEntities(ArrayList<LivingResponse.MainEntity> entities) {
        this.entities = entities;
        this.notifyDataSetChanged();
    }


    /**
     * 获取附件图片地址列表
     */
    public  ArrayList<String> getAttachmentUrls(int position) {
        // Copies the pictures of the entry at position into a new list in the same order. No
        // attachments or no pics list gives an empty list, never null. add(i, each) at index i is
        // an append because the list grows by one each step, so [a, b, c] becomes [a, b, c]. Null
        // or empty entries are copied as they are.
        ArrayList<String> urlList = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = entities.get(position).getAttachments();

        if (attachmentsEntity != null) {
            if (attachmentsEntity.getPics() != null) {
                for (int i = 0; i < attachmentsEntity.getPics().size(); i++) {
                    String each = attachmentsEntity.getPics().get(i);
                    Logger2.logDebug("getAttachmentsUrl","-getAttachmentsUrl-url-"+each );
                    urlList.add(i, each);
                }
            }
        }
        return urlList;
    }
    /**显示背景色*/
    public int themeColor;
    /**
     * Rebuilt in each getView call; the two-picture row reads it for both thumbnails.
     */
    public Drawable smallPlaceholder;
    /**
     * Rebuilt in each getView call; used for video covers and as the one-picture fallback.
     */
    public Drawable bigPlaceholder;
    /**宫格图片占位图*/
    public Drawable gridPlaceholder;




    /**
     * 无图时布局
     */
    public static class ViewNoPicHolder {
        /**
         * user head
         */
        @Bind(R.id.living_list_item_head)
        public CircleImageView livingListItemHead;

        /**
         * content
         */
        @Bind(R.id.living_list_item_content)
        public AutoLinkTextView livingListItemContent;

        /**
         * name
         */
        @Bind(R.id.living_list_item_name)
        public TypefaceTextViewInCircle livingListItemName;

        /**
         * time
         */
        @Bind(R.id.living_list_item_time)
        public TypefaceTextViewInCircle livingListItemTime;


        /**
         * 一张video
         */
        @Bind(R.id.living_list_item_video)
        public ImageView livingListItemVideo;

        /**
         * Frame around the video cover, which getView switches between VISIBLE and GONE.
         */
        @Bind(R.id.fl_living_list_item_video)
        public FrameLayout flLivingListItemVideo;

        /**
         * Receives the rounded, theme-colored drawable built in getView.
         */
        @Bind(R.id.living_list_item_no_pic_iv)
        public ImageView noPicIv;

        public ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 一张图布局
     */
    public static class ViewOnePicHolder {

        /**
         * user head
         */
        @Bind(R.id.living_list_item_head)
        public CircleImageView livingListItemHead;
        /**
         * content
         */
        @Bind(R.id.living_list_item_content)
        public AutoLinkTextView livingListItemContent;
        /**
         * name
         */
        @Bind(R.id.living_list_item_name)
        public TypefaceTextViewInCircle livingListItemName;

        /**
         * time
         */
        @Bind(R.id.living_list_item_time)
        public TypefaceTextViewInCircle livingListItemTime;

        /**
         * pic1
         */
        @Bind(R.id.living_list_item_pic1)
        public ImageView livingListItemPic1;


        /**
         * 一张video
         */
        @Bind(R.id.living_list_item_video)
        public ImageView livingListItemVideo;

        /**
         * Shown only when the entry has both a video and a cover picture.
         */
        @Bind(R.id.fl_living_list_item_video)
        public FrameLayout flLivingListItemVideo;

        @Bind(R.id.rf_top_living)
        public RatioFrameLayout rfTopLiving;

        /**
         * Gets the same rounded marker drawable as the other row types.
         */
        @Bind(R.id.living_list_item_1pic_iv)
        public ImageView onePicIv;

        /**
         * Binds the fields once at inflation; later binds reuse this holder from the row's tag.
         */
        public ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 两张图布局
     */
    public static class ViewTwoPicsHolder {

        /**
         * user head
         */
        @Bind(R.id.living_list_item_head)
        public CircleImageView livingListItemHead;
        /**
         * content
         */
        @Bind(R.id.living_list_item_content)
        public AutoLinkTextView livingListItemContent;
        /**
         * name
         */
        @Bind(R.id.living_list_item_name)
        public TypefaceTextViewInCircle livingListItemName;

        /**
         * time
         */
        @Bind(R.id.living_list_item_time)
        public TypefaceTextViewInCircle livingListItemTime;

        /**
         * pic1 图片是小图
         */
        @Bind(R.id.living_list_item_pic1)
        public ImageView livingListItemPic1;
        /**
         * pic2 图片是小图
         */
        @Bind(R.id.living_list_item_pic2)
        public ImageView livingListItemPic2;


        /**
         * 一张video
         */
        @Bind(R.id.living_list_item_video)
        public ImageView livingListItemVideo;

        /**
         * Shown only when the entry has both a video and a cover picture.
         */
        @Bind(R.id.fl_living_list_item_video)
        public FrameLayout flLivingListItemVideo;

        /**
         * Receives the rounded, theme-colored drawable built in getView.
         */
        @Bind(R.id.living_list_item_2pic_iv)
        public ImageView twoPicIv;


        /**
         * Binds the fields once at inflation; later binds reuse this holder from the row's tag.
         */
        public ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 宫格布局
     */
    public static class ViewGridHolder {

        /**
         * user head
         */
        @Bind(R.id.living_list_item_head)
        public CircleImageView livingListItemHead;
        /**
         * content
         */
        @Bind(R.id.living_list_item_content)
        public AutoLinkTextView livingListItemContent;
        /**
         * name
         */
        @Bind(R.id.living_list_item_name)
        public TypefaceTextViewInCircle livingListItemName;

        /**
         * time
         */
        @Bind(R.id.living_list_item_time)
        public TypefaceTextViewInCircle livingListItemTime;


        /**
         * 一张video
         */
        @Bind(R.id.living_list_item_video)
        public ImageView livingListItemVideo;

        /**
         * Shown only when the entry has both a video and a cover picture.
         */
        @Bind(R.id.fl_living_list_item_video)
        public FrameLayout flLivingListItemVideo;

        /**
         * Nested grid whose adapter is replaced on every bind with a LivingGridImageAdapter over
         * the entry's picture URLs.
         */
        @Bind(R.id.living_list_item_comment_gridview)
        public MyGridView livingListItemCommentGridview;

        /**
         * Receives the rounded, theme-colored drawable built in getView.
         */
        @Bind(R.id.living_list_item_grid_iv)
        public ImageView gridIv;


        /**
         * Binds the fields once at inflation; later binds reuse this holder from the row's tag.
         */
        public ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Adapter for the nested grid in the many-picture row, with one square cell per URL. As an
     * inner class it reads the outer theme and writes the outer gridPlaceholder field. urls must
     * not be null, because getCount calls size on it; getAttachmentUrls always supplies a list.
     */
    public class LivingGridImageAdapter extends BaseAdapter  {
        public Context context;
        public ArrayList<String> urls;

        public LivingGridImageAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Holder reuse: the cell is inflated with the grid as parent but not attached, so its
            // XML layout params are kept. Later calls take the holder from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent,
                        false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String imgUrl = urls.get(position);
            /**获取占位图*/
            if (theme!=null&&!StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.dir + "/bitmap_md11.png").exists()) {
                gridPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.dir + "/bitmap_md11.png"));
            } else {
                gridPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
            }

            if (!StringUtils2.isEmpty(imgUrl)) {

                String realUrl;
                // Cells ask for a 480×480 filled crop. URLs ending in .gif or .GIF omit the webp
                // conversion.
                if (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
                    realUrl = imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0";
                } else {
                    realUrl = imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp";
                }
                // No centerCrop here, unlike the row images, so the view's own scale type decides
                // placement.
                Glide.with(context).load(realUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(gridPlaceholder)
                     .into(holder.rowGridviewImageview);
                // With themeGray 1 the cell is also turned grayscale, as in the outer rows.
                if (theme.themeGray == 1) {
                    ViewUtils.toGrayscale(holder.rowGridviewImageview);
                }
            } else {
                // An empty URL shows the placeholder directly, without a Glide load.
                holder.rowGridviewImageview.setImageDrawable(gridPlaceholder);
            }

            return convertView;
        }

        public class ViewHolder {
            @Bind(R.id.row_gridview_imageview)
            public ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            public ImageView rowVideo;

            /**
             * Binds both image fields through ButterKnife when the cell is inflated.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Copies a fixed text to the clipboard on long press, using the outer adapter's context. The
     * text is captured when the row is bound, and each bind sets a new listener with that entry's
     * content.
     */
    public class CopyOnLongClickListener implements View.OnLongClickListener {

        public String text;

        public CopyOnLongClickListener(String text) {
            this.text = text;
        }

        @Override
        public boolean onLongClick(View v) {
            // Copies only while the view still reports the pressed state, passing the application
            // context to StringUtils2.copyToClipboard.
            if (v.isPressed()) {
                StringUtils2.copyToClipboard(context.getApplicationContext(), text);
            }
            // Returning false leaves the long click unconsumed, so the view's own long-press
            // handling can still run.
            return false;
        }
    }
}
