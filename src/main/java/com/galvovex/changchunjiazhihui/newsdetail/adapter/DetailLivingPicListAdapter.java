/*
 * Shows a list of live-feed entries, each row laid out for its picture count: text only, one
 * picture, two pictures, or a grid for three or more. getItemViewType picks the type from the
 * entry's attachments. getView then reuses the recycled row's tagged holder or inflates the
 * matching layout, and fills the role-prefixed name, time, text, avatar, pictures and an optional
 * video cover. Images load through Glide with resize parameters appended to their URLs; they are
 * swapped for placeholders when the Wi-Fi-only setting is on without Wi-Fi, and greyed in grey
 * theme mode. Taps open ImageGalleryActivity with the row's picture URLs and a start index, or
 * VideoAliPlayerViewActivity with the first video URL. Grid rows use the inner
 * LivingGridImageAdapter, which reads and writes this adapter's load flag and square placeholder.
 */
package com.galvovex.changchunjiazhihui.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.VideoAliPlayerViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.ImageGalleryActivity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.LivingResponse;
import com.galvovex.changchunjiazhihui.widget.MyGridView;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.galvovex.changchunjiazhihui.widget.autoLinkTextView.AutoLinkTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppPaths;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.NetworkUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import app.common.ViewUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Every getView call recomputes the placeholders and the load flag before filling its row, so the
 * theme files and network state are read again for each row shown rather than once.
 */
public class DetailLivingPicListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, load images through Glide, read resources and start the gallery and
     * player screens.
     */
    public Context context;
    /**
     * Held by reference, not copied. setEntities swaps it, and a null list makes getCount return 0
     * and getItem return null.
     */
    public ArrayList<LivingResponse.MainEntity> entities;
    /**
     * The application object cast to ThemeData. It supplies grey mode, the theme colour, the
     * Wi-Fi-only flag and the placeholder image setting.
     */
    public ThemeData themeData;

    /**
     * Scratch field that every getItemViewType call overwrites. getView works from the returned
     * value, so this only holds the type of the last position asked for.
     */
    public int viewType ;//信息类型，用来定义布局  0：文字 1：一张图片 2：两张图片 3：图片集
    /**
     * Rebuilt on each getView call from theme files or bundled drawables. squarePlaceholder is set
     * only by the grid adapter, once per cell.
     */
    public Drawable bigPlaceholder,smallPlaceholder,squarePlaceholder;//占位图

    /**
     * Whether remote images should be fetched right now. It starts true, is recomputed per row in
     * getView and per cell in the grid adapter, and both write this same field.
     */
    public boolean loadPicture = true;
    /**
     * The cast below requires the application object to be a ThemeData, otherwise it throws
     * ClassCastException. The entity list is kept as given, so later changes to it show after
     * notifyDataSetChanged.
     */
    public DetailLivingPicListAdapter(Context context, ArrayList<LivingResponse.MainEntity> entities) {
        CacheManager.getInstance(ReaderApplication.applicationContext);
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getViewTypeCount() {
        return 4;//有4种布局可供布局加载
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();
        if(attachments == null || attachments.getPics()==null){
            viewType =0;
        }else {
            int size = attachments.getPics().size();
            // An empty pics list has size 0, matches no branch here and falls through to the final
            // else, giving 0. Example: five pictures gives size 5 > 2, so type 3, the grid layout.
            if (size==1){
               viewType = 1;
            }else if (size==2){
                viewType = 2;
            }else if (size>2){
                viewType = 3;
            }else {
                //如果判断不了就认为是无图模式
                viewType =0;
            }
        }
        return viewType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type decides both which holder is taken from a recycled view and which case fills
        // the row below. The other three holders stay null.
        int type = getItemViewType(position);//获取item布局的类型；
        View view = convertView;
        ViewNoPicHolder viewNoPicHolder = null;
        ViewOnePicHolder viewOnePicHolder = null;
        ViewTwoPicsHolder viewTwoPicsHolder = null;
        ViewGridHolder viewGridHolder = null;
        // A convertView only arrives from the same type's recycle pool, so casting its tag to that
        // type's holder matches the layout it was inflated with.
        if (view!=null && view.getTag()!=null){
            //判断getViewType的类型，然后分别给ViewHoder赋值
            switch (type){
                case 0:
                    viewNoPicHolder  = (ViewNoPicHolder) view.getTag();
                    break;
                case 1:
                    viewOnePicHolder = (ViewOnePicHolder) view.getTag();
                    break;
                case 2:
                    viewTwoPicsHolder = (ViewTwoPicsHolder) view.getTag();
                    break;
                case 3:
                    viewGridHolder = (ViewGridHolder) view.getTag();
                    break;
            }
        }else {
            // Fresh row: inflate the type's layout with no parent, build the holder (its
            // constructor fills the fields through ButterKnife), and store it as the tag so reuse
            // can skip the lookups.
            switch (type){
                case 0:
                    //无图模式view+holder+tag
                    view = View.inflate(context, R.layout.living_list_item_no_picpic,null);
                    viewNoPicHolder =new ViewNoPicHolder(view);
                    view.setTag(viewNoPicHolder);
                    break;
                case 1:
                    //单图模式view+holder+tag
                    view = View.inflate(context, R.layout.living_list_item_pic1pic,null);
                    viewOnePicHolder = new ViewOnePicHolder(view);
                    view.setTag(viewOnePicHolder);
                    break;
                case 2:
                    //双图模式view+holder+tag
                    view = View.inflate(context, R.layout.living_list_item_pic2pics,null);
                    viewTwoPicsHolder = new ViewTwoPicsHolder(view);
                    view.setTag(viewTwoPicsHolder);
                    break;
                case 3:
                    //图片模式view+holder+tag
                    view = View.inflate(context, R.layout.living_list_item_picgrid,null);
                    viewGridHolder = new ViewGridHolder(view);
                    view.setTag(viewGridHolder);
                    break;
            }
        }
        //处理每一项数据
        final LivingResponse.MainEntity entity=entities.get(position);
        // A new list on every call. The click listeners below capture it, so each row opens the
        // gallery with its own URLs even after the view is recycled for another row.
        final ArrayList<String> picUrls = getPicUrls(position);
        final LivingResponse.MainEntity.AttachmentsEntity attachments = entity.getAttachments();

        // The theme's decoded bitmap is used only when a placeholder image is configured and the
        // file exists under the app root directory; otherwise the bundled large drawable is used.
        // The file is decoded again for each row.
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()){
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootDir + "/bitmap_md169.png"));
        }else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        // Same rule for the small placeholder, which uses its own file and its own bundled
        // fallback.
        if (themeData != null&& !StringUtils2.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()){
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootDir + "/bitmap_md43.png"));
        }else {
            smallPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }

        // With the Wi-Fi-only setting on, images load only while Wi-Fi is connected; without it
        // they always load. Example: isWiFi true on mobile data makes loadPicture false, and every
        // image slot in this row shows a placeholder instead of fetching.
        if (themeData != null&& themeData.isWiFi){
            loadPicture = NetworkUtils.isWifiConnected(context);
        }else {
            loadPicture = true;
        }

        switch (type){
            // Text-only row: no picture slots, but it still gets the header fields and an optional
            // video cover.
            case 0:
                //无图模式
                if (themeData.themeGray == 1) {
                    // In grey mode the name is drawn in a fixed grey; otherwise it uses the theme
                    // colour, or its default.
                    viewNoPicHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }else{
                    viewNoPicHolder.livingListItemName.setTextColor(themeData.themeColorOrDefault());
                }
                // The name line is the role prefix followed by the user name. Example: userType 1
                // gives the second prefix, then the name; an unknown type adds nothing.
                viewNoPicHolder.livingListItemName.setText(getUserTypePrefix(entity.getUserType()) + entity.getUserName());
                viewNoPicHolder.livingListItemTime.setText(DateUtils.formatTime(entity.getPublishTime()));
                viewNoPicHolder.livingListItemContent.setText((entity.getContent()));
                // The avatar loads from faceUrl, center-cropped with the default head as
                // placeholder, and Glide keeps only the transformed result on disk. With no URL
                // the default head is set directly, which also replaces any avatar left from a
                // recycled row.
                if (!StringUtils2.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewNoPicHolder.livingListItemHead);
                    // Grey mode greys the avatar view as well.
                    if (themeData.themeGray == 1){
                        ViewUtils.setGray(viewNoPicHolder.livingListItemHead);
                    }
                }else {
                    viewNoPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //设置视频布局
                if (attachments!=null && attachments.getVideos()!=null && attachments.getVideos().size()>0 && attachments.getVideoPics()!=null && attachments.getVideoPics().size()>0){
                    //有视频
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Logger2.info("videopic","videopic:"+attachments.getVideoPics());
                    // The cover is shown only when the entry has at least one video and at least
                    // one cover URL. An empty first cover URL falls back to the large placeholder.
                    if (!StringUtils2.isEmpty(attachments.getVideoPics().get(0))) {
                        if (!loadPicture) {
                            viewNoPicHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                        } else {
                            // The cover is requested at 480×270 through the appended processing
                            // query and converted to webp. It is center-cropped, with the large
                            // placeholder shown while it loads.
                            Glide.with(context)
                                    .load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                    .centerCrop()
                                    .placeholder(bigPlaceholder)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewNoPicHolder.livingListItemVideo);
                            if (themeData.themeGray == 1){
                                ViewUtils.setGray(viewNoPicHolder.livingListItemVideo);
                            }
                        }
                    }else {
                        viewNoPicHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                }else {
                    //没有视频
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // Tapping the cover plays the entry's first video. The URL is read from the entity
                // when the tap happens and passed to the player as the "url" extra.
                viewNoPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            // One-picture row: chosen only when pics holds exactly one element.
            case 1:
                //单图模式
                if (themeData.themeGray == 1) {
                    viewOnePicHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }else{
                    viewOnePicHolder.livingListItemName.setTextColor(themeData.themeColorOrDefault());
                }
                viewOnePicHolder.livingListItemName.setText(getUserTypePrefix(entity.getUserType()) + entity.getUserName());
                viewOnePicHolder.livingListItemTime.setText(DateUtils.formatTime(entity.getPublishTime()));
                viewOnePicHolder.livingListItemContent.setText((entity.getContent()));
                if (!StringUtils2.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewOnePicHolder.livingListItemHead);
                    if (themeData.themeGray == 1){
                        ViewUtils.setGray(viewOnePicHolder.livingListItemHead);
                    }
                }else {
                    viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Type 1 guarantees non-null attachments and exactly one picture, so get(0) stays
                // in range.
                String picUrl = entity.getAttachments().getPics().get(0);
                if (!StringUtils2.isEmpty(picUrl)) {
                    if (!loadPicture){
                        viewOnePicHolder.livingListItemPic1.setImageDrawable(bigPlaceholder);
                    }else {
                        // Same 480×270 webp request as the video cover, with the large placeholder
                        // while loading.
                        Glide.with(context)
                                .load(picUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(bigPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewOnePicHolder.livingListItemPic1);
                        if (themeData.themeGray == 1){
                            ViewUtils.setGray(viewOnePicHolder.livingListItemPic1);
                        }
                    }
                }else {
                    // Cancels any pending Glide request on this recycled view, so an earlier row's
                    // image cannot later replace the small placeholder set next.
                    Glide.with(context).clear(viewOnePicHolder.livingListItemPic1);
                    viewOnePicHolder.livingListItemPic1.setImageDrawable(smallPlaceholder);
                }
                // The gallery gets every picture URL of the row and starts at index 0. If the list
                // is empty, nothing opens.
                viewOnePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(picUrls!=null&&picUrls.size()>0){
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", picUrls);
                            Logger2.debug("log",""+picUrls.size());
                            intent.putExtra("position",0);
                            context.startActivity(intent);
                        }

                    }
                });
                //设置视频布局
                if (attachments!=null && attachments.getVideos()!=null && attachments.getVideos().size()>0 && attachments.getVideoPics()!=null && attachments.getVideoPics().size()>0){
                    //有视频
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    // Video cover handling matches the text-only row: a non-empty first cover URL
                    // loads at 480×270, otherwise the large placeholder shows.
                    if (!StringUtils2.isEmpty(attachments.getVideoPics().get(0))) {
                        if (!loadPicture) {
                            viewOnePicHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                        } else {
                            Glide.with(context)
                                    .load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                    .centerCrop()
                                    .placeholder(bigPlaceholder)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewOnePicHolder.livingListItemVideo);
                            if (themeData.themeGray == 1){
                                ViewUtils.setGray(viewOnePicHolder.livingListItemVideo);
                            }
                        }
                    }else {
                        viewOnePicHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                }else {
                    //没有视频
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // Plays the first video, with the URL read at tap time from the entity this row
                // was bound to.
                viewOnePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            // Two-picture row: chosen only when pics holds exactly two elements.
            case 2:
                //双图模式
                if (themeData.themeGray == 1) {
                    viewTwoPicsHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }else{
                    viewTwoPicsHolder.livingListItemName.setTextColor(themeData.themeColorOrDefault());
                }
                viewTwoPicsHolder.livingListItemName.setText(getUserTypePrefix(entity.getUserType()) + entity.getUserName());
                viewTwoPicsHolder.livingListItemTime.setText(DateUtils.formatTime(entity.getPublishTime()));
                viewTwoPicsHolder.livingListItemContent.setText((entity.getContent()));
                if (!StringUtils2.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemHead);
                    if (themeData.themeGray == 1){
                        ViewUtils.setGray(viewTwoPicsHolder.livingListItemHead);
                    }
                }else {
                    viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Type 2 guarantees exactly two pictures, so indexes 0 and 1 both exist.
                String picUrl_1 = entity.getAttachments().getPics().get(0);
                if (!StringUtils2.isEmpty(picUrl_1)) {
                    if (!loadPicture){
                        viewTwoPicsHolder.livingListItemPic1.setImageDrawable(bigPlaceholder);
                    }else {
                        // URLs ending in .gif or .GIF get only the 240×180 resize, with no webp
                        // conversion; all others are converted to webp as well. Example: a.gif
                        // gets the resize only, while a.jpg gets the resize plus webp. The small
                        // placeholder shows while loading.
                        Glide.with(context)
                                .load(picUrl_1 + (picUrl_1!=null && (picUrl_1.endsWith(".gif") || picUrl_1.endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"))
                                .centerCrop()
                                .placeholder(smallPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemPic1);
                        if (themeData.themeGray == 1){
                            ViewUtils.setGray(viewTwoPicsHolder.livingListItemPic1);
                        }
                    }
                }else {
                    // An empty URL shows a fixed background drawable rather than one of the
                    // placeholders.
                    viewTwoPicsHolder.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }
                // The second picture follows the same rules: GIF check, 240×180 request and the
                // background drawable for an empty URL.
                String picUrl_2 = entity.getAttachments().getPics().get(1);
                if (!StringUtils2.isEmpty(picUrl_2)) {
                    if (!loadPicture) {
                        viewTwoPicsHolder.livingListItemPic2.setImageDrawable(smallPlaceholder);
                    } else {
                        Glide.with(context)
                                .load(picUrl_2 + (picUrl_2!=null && (picUrl_2.endsWith(".gif") || picUrl_2.endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"))
                                .centerCrop()
                                .placeholder(smallPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemPic2);
                        if (themeData.themeGray == 1){
                            ViewUtils.setGray(viewTwoPicsHolder.livingListItemPic2);
                        }
                    }
                }else {
                    viewTwoPicsHolder.livingListItemPic2.setImageResource(R.drawable.content_view_bg_h);
                }
                // Each picture opens the gallery at its own index within the full URL list.
                viewTwoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(picUrls!=null&&picUrls.size()>0){
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", picUrls);
                            Logger2.debug("log",""+picUrls.size());
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                    }
                });
                // The second picture starts the gallery at index 1.
                viewTwoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(picUrls!=null&&picUrls.size()>0){
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", picUrls);
                            Logger2.debug("log",""+picUrls.size());
                            intent.putExtra("position", 1);
                            context.startActivity(intent);}

                    }
                });
                // The video cover appears only with at least one video and one cover URL;
                // otherwise the frame is hidden.
                if (attachments!=null && attachments.getVideos()!=null && attachments.getVideos().size()>0 && attachments.getVideoPics()!=null && attachments.getVideoPics().size()>0){
                    //有视频
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils2.isEmpty(attachments.getVideoPics().get(0))) {
                        if (!loadPicture) {
                            viewTwoPicsHolder.livingListItemVideo.setImageDrawable(smallPlaceholder);
                        } else {
                            Glide.with(context)
                                    .load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                    .centerCrop()
                                    .placeholder(bigPlaceholder)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewTwoPicsHolder.livingListItemVideo);
                            if (themeData.themeGray == 1){
                                ViewUtils.setGray(viewTwoPicsHolder.livingListItemVideo);
                            }
                        }
                    }else {
                        viewTwoPicsHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                }else {
                    //没有视频
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // Plays the first video, with the URL read at tap time.
                viewTwoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            // Grid row: chosen when pics holds three or more elements.
            case 3:
                //图集模式
                if (themeData.themeGray == 1) {
                    viewGridHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }else{
                    viewGridHolder.livingListItemName.setTextColor(themeData.themeColorOrDefault());
                }
                viewGridHolder.livingListItemName.setText(getUserTypePrefix(entity.getUserType()) + entity.getUserName());
                viewGridHolder.livingListItemTime.setText(DateUtils.formatTime(entity.getPublishTime()));
                viewGridHolder.livingListItemContent.setText((entity.getContent()));
                if (!StringUtils2.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewGridHolder.livingListItemHead);
                    if (themeData.themeGray == 1){
                        ViewUtils.setGray(viewGridHolder.livingListItemHead);
                    }
                }else {
                    viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Each bind sets a new grid adapter built from a second, separate URL list. Its
                // cells therefore always show this row's pictures, even in a recycled row.
                viewGridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context,getPicUrls(position)));
                // The listener's position parameter shadows the row position and is the tapped
                // cell's index, which becomes the gallery's start index. Example: tapping the
                // third cell opens the gallery at index 2.
                viewGridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(picUrls!=null&&picUrls.size()>0){
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", picUrls);
                            Logger2.debug("log",""+picUrls.size());
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    }
                });
                // The video cover appears only with at least one video and one cover URL. A
                // non-empty first cover URL loads at 480×270, and an empty one shows the large
                // placeholder.
                if (attachments!=null && attachments.getVideos()!=null && attachments.getVideos().size()>0 && attachments.getVideoPics()!=null && attachments.getVideoPics().size()>0){
                    //有视频
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils2.isEmpty(attachments.getVideoPics().get(0))) {
                        if (!loadPicture) {
                            viewGridHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                        } else {
                            Glide.with(context)
                                    .load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                    .centerCrop()
                                    .placeholder(bigPlaceholder)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewGridHolder.livingListItemVideo);
                            if (themeData.themeGray == 1){
                                ViewUtils.setGray(viewGridHolder.livingListItemVideo);
                            }
                        }
                    }else {
                        viewGridHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                }else {
                    //没有视频
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // Plays the first video, with the URL read at tap time.
                viewGridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
        }

        // The view is returned with its tag still holding the holder, so the next reuse for this
        // type finds it.
        return view;
    }
    /**
     * viewholder类，ButtenKnife注入
     * 无图模式
     * */
    public static class ViewNoPicHolder{
        @Bind(R.id.living_list_item_head)
        public CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        public TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        public TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        public AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        public ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        public FrameLayout flLivingListItemVideo;
        /**
         * ButterKnife.bind fills the annotated fields through the matching $$ViewBinder. An id
         * missing from the inflated layout fails here, when the row is first created.
         */
        public ViewNoPicHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /**
     * viewholder类，ButtenKnife注入
     * 单图模式
     * */
    public static class ViewOnePicHolder{
        @Bind(R.id.living_list_item_head)
        public CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        public TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        public TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        public AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_pic1)
        public ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_video)
        public ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        public FrameLayout flLivingListItemVideo;
        /**
         * Binds the seven fields of the one-picture row, which include the single picture slot.
         */
        public ViewOnePicHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /**
     * viewholder类，ButtenKnife注入
     * 双图模式
     * */
    public static class ViewTwoPicsHolder{
        @Bind(R.id.living_list_item_head)
        public CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        public TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        public TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        public AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_pic1)
        public ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_pic2)
        public ImageView livingListItemPic2;
        @Bind(R.id.living_list_item_video)
        public ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        public FrameLayout flLivingListItemVideo;
        /**
         * Binds eight fields; both picture ids must be present in the two-picture layout.
         */
        public ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /**
     * viewholder类，ButtenKnife注入
     * 图集模式
     * */
    public static class ViewGridHolder{
        @Bind(R.id.living_list_item_head)
        public CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        public TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        public TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        public AutoLinkTextView livingListItemContent;
        /**
         * The grid receives a LivingGridImageAdapter of the row's URLs and opens the gallery at
         * the tapped cell.
         */
        @Bind(R.id.living_list_item_comment_gridview)
        public MyGridView livingListItemCommentGridview;
        @Bind(R.id.living_list_item_video)
        public ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        public FrameLayout flLivingListItemVideo;
        /**
         * Binds the grid row's seven fields, the grid view among them.
         */
        public ViewGridHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    //设置新的数据集合
    public void setEntities(ArrayList<LivingResponse.MainEntity> list){
        // Stores the given list itself. A null list makes the count 0. notifyDataSetChanged makes
        // the ListView ask for counts, types and views again.
        entities = list;
        notifyDataSetChanged();
    }
    /**
     * 转换当前item的图片url的集合方法
     * */
    public ArrayList<String> getPicUrls(int position){
        // Never returns null: the list is empty when attachments or pics are null, and otherwise
        // holds the pics in order. Each URL is logged.
        ArrayList<String> list = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();
        if (attachments!=null && attachments.getPics()!=null){
            for (int i=0;i<attachments.getPics().size();i++){
                String url = attachments.getPics().get(i);
                Logger2.info("getAttachmentsUrl", "-getAttachmentsUrl-url-" + url);
                // add(i, url) appends, because i always equals the list's current size at this
                // point.
                list.add(i,url);
            }
        }
        return list;
    }
    //判断用户类型 0:嘉宾 1：主持人 2：网友
    public final String getUserTypePrefix(int userType) {
        // Example: 0, 1 and 2 each give their own role prefix, while any other value, such as -1
        // or 3, gives an empty string so the name stands alone.
        switch (userType) {
            case 0:
                return "嘉宾:";
            case 1:
                return "主持人:";
            case 2:
                return "网友:";
            default:
                return "";
        }
    }
    /**
     * 内嵌gridview适配器
     * */
    public class LivingGridImageAdapter extends BaseAdapter{
        /**
         * An inner, non-static class. It reads themeData and writes the outer loadPicture and
         * squarePlaceholder, so each cell's decision also overwrites the outer fields.
         */
        public Context context;
        public ArrayList<String> picUrls;

        public LivingGridImageAdapter(Context context, ArrayList<String> picUrls) {
            this.context = context;
            this.picUrls = picUrls;
        }

        @Override
        public int getCount() {
            // getView passes getPicUrls output, which is never null, so the count is 0 for an
            // empty list.
            return picUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return picUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell inflates with its parent and false, so the grid's layout params apply
            // without the cell being attached twice. A reused cell takes its holder from the tag.
            if (convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img,parent,false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The load flag is recomputed for each cell with the same Wi-Fi rule as the rows.
            if (themeData != null && themeData.isWiFi){
                loadPicture = NetworkUtils.isWifiConnected(context);
            }else {
                loadPicture = true;
            }

            String picUrl = picUrls.get(position);
            // The square placeholder is rebuilt for each cell, decoded from the theme file when
            // one is configured and present, else taken from the bundled drawable.
            if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md11.png").exists()){
                squarePlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootDir + "/bitmap_md11.png"));
            }else {
                squarePlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
            }
            if (!StringUtils2.isEmpty(picUrl)) {
                if (!loadPicture){
                    viewHolder.rowGridviewImageview.setImageDrawable(squarePlaceholder);
                }else {
                    // Requests 480×480, with GIF URLs left unconverted and others converted to
                    // webp. Unlike the row images, no centerCrop is requested here.
                    Glide.with(context)
                            .load(picUrl +
                                    (picUrl!=null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(squarePlaceholder)
                            .into(viewHolder.rowGridviewImageview);
                    if (themeData.themeGray == 1){
                        ViewUtils.setGray(viewHolder.rowGridviewImageview);
                    }
                }
            }else {
                // An empty URL shows the square placeholder.
                viewHolder.rowGridviewImageview.setImageDrawable(squarePlaceholder);
            }
            return convertView;
        }

        /**
         * Holds the cell's image view and the row_video view. ButterKnife fills both through this
         * holder's $$ViewBinder when a cell is first inflated.
         */
        public class ViewHolder {
            @Bind(R.id.row_gridview_imageview)
            public ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            public ImageView rowVideo;
            public ViewHolder(View view) {
                ButterKnife.bind(this,view);
            }
        }
    }
}
