/*
 * Backs a list of discussion posts under a topic: each row shows the poster's name, avatar, date
 * and collapsible text, a layout for one, two or three-plus pictures, and praise and comment
 * counts. The constructor measures the usable picture width and picks four placeholder drawables;
 * getView reuses them for every row. Tapping a picture calls showImages to open the image viewer.
 * Tapping the row opens the discussion detail screen. Tapping praise marks the post in PraiseDb,
 * raises its count in memory, and posts a signed request built by buildPraiseUrl and
 * buildPraiseParams; a non-empty reply goes to the TopicDiscussCallback.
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
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import uk.co.senab.photoview.PhotoView;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.MoreTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;
import app.epaper.data.ResultCallback;
import app.util.AppPaths;
import app.util.TopicDiscussCallback;
import app.feedback.upload.CryptoUtils;
import app.core.main.db.PraiseDb;
import app.cache.CacheManager;
import app.net.api.RequestManager;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.reader.main.util.DisplayUtils;
import app.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has one row per entry of discussList. topicInfo and columnFullName are read only when a row is
 * tapped, to fill the detail screen's extras.
 */
public class TopicColumnDetailAdapter extends BaseAdapter {
    /**
     * Must be an Activity, not just any Context. The constructor casts it to reach the window
     * manager, and startActivity is called on it from the click handlers.
     */
    public Context context;
    public TopicDetailMainInfoResponse topicInfo;
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    public TopicDiscussCallback presenter;
    /**
     * A local record of praised posts keyed by discussion ID. A queryPraise result above zero
     * draws the row as already praised.
     */
    public PraiseDb praiseRecord;
    /**
     * The screen width in pixels less 42 dp. It sizes the three-picture block in getView.
     */
    public int imageWidth;
    public String columnFullName;
    /**
     * Overwritten while binding each praised row, so it holds the colour of the praised row bound
     * most recently rather than a per-row value.
     */
    public int greatCountColor;

    public ThemeData theme;
    /**
     * The placeholder suffix matches the layout it is used for: 21 for a single picture, 11 for
     * each of two pictures, 54 for the large first of three, and 32 for the second and third of
     * three.
     */
    public Drawable placeholderDrawable54;
    public Drawable placeholderDrawable21;
    public Drawable placeholderDrawable11;
    public Drawable placeholderDrawable32;
    /**
     * One array shared by all rows and passed with the row position to MoreTextView.setText.
     */
    private final SparseBooleanArray collapsedStates = new SparseBooleanArray();

    public TopicColumnDetailAdapter(Activity activity, Context context, TopicDiscussCallback presenter, TopicDetailMainInfoResponse topicInfo,
                          ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList,String columnFullName) {

        // The application context must implement ThemeData; otherwise this cast throws
        // ClassCastException and the adapter cannot be built.
        CacheManager.init(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;

        this.context = context;
        this.presenter=presenter;
        this.topicInfo = topicInfo;
        this.columnFullName = columnFullName;
        this.discussList = discussList;
        this.praiseRecord = new PraiseDb(context);

        // context must be an Activity, because this cast throws ClassCastException for any other
        // Context.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        imageWidth = point.x;//得到宽度
        // Worked example: a 1080-pixel-wide screen at density 3 gives 42 dp as 126 px, so
        // imageWidth becomes 954.
        imageWidth -= DisplayUtils.dpToPx(context, 42.0F);
        Logger2.log("displayWithPx", "displayWithPx:" + imageWidth);

        // A placeholder file under AppPaths.basePath is used only when a theme exists, its
        // placeholderImg is non-empty, and the file is on disk. In every other case the bundled
        // drawable of the same ratio is used. The same rule repeats below for the 21, 11 and 32
        // variants.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) &&(new File(AppPaths.basePath + "/" + "bitmap_md54" + ".png").exists())) {
            Bitmap errorBitmap = BitmapUtils.decodeRotatedFile((AppPaths.basePath + "/" + "bitmap_md54" + ".png"));
            placeholderDrawable54 =new BitmapDrawable(errorBitmap);
        }else{
            placeholderDrawable54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }

        if(theme != null && !StringUtils.isEmpty(theme.placeholderImg) && (new File(AppPaths.basePath + "/"+"bitmap_md21"+".png").exists())){
            Bitmap errorBitmap = BitmapUtils.decodeRotatedFile((AppPaths.basePath + "/" + "bitmap_md21" + ".png"));
            placeholderDrawable21 =new BitmapDrawable(errorBitmap);
        }else{
            placeholderDrawable21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }

        if(theme != null && !StringUtils.isEmpty(theme.placeholderImg) && (new File(AppPaths.basePath + "/"+"bitmap_md11"+".png").exists())){
            Bitmap errorBitmap = BitmapUtils.decodeRotatedFile((AppPaths.basePath + "/" + "bitmap_md11" + ".png"));
            placeholderDrawable11 =new BitmapDrawable(errorBitmap);
        }else{
            placeholderDrawable11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if(theme != null && !StringUtils.isEmpty(theme.placeholderImg) && (new File(AppPaths.basePath + "/"+"bitmap_md32"+".png").exists())){
            Bitmap errorBitmap = BitmapUtils.decodeRotatedFile((AppPaths.basePath + "/" + "bitmap_md32" + ".png"));
            placeholderDrawable32 =new BitmapDrawable(errorBitmap);
        }else{
            placeholderDrawable32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    @Override
    public int getCount() {
        // discussList is held by reference, so the caller's changes to it show in the row count
        // after notifyDataSetChanged.
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so IDs are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is inflated fresh. Otherwise its holder is reused,
        // and every field below must be reset because it may still show another row's data.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);
        // A null entry returns the view unchanged; none of its child views are reset.
        if (item == null) {
            return view;
        }

        holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);

        // The name colour is grey when themeGray is 1; otherwise themeColor is parsed, so
        // themeColor must be a colour string Color.parseColor accepts.
        holder.tvTopicDicussName.setText(item.getNickName());
        //用户名使用theme颜色
        if (theme.themeGray == 1) {
            holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            holder.tvTopicDicussName.setTextColor(Color.parseColor(theme.themeColor));
        }
        // Stays 0 when attUrls or its pics list is null or empty.
        int picCount=0;

        if(item.getAttUrls()!=null && item.getAttUrls().getPics()!=null && item.getAttUrls().getPics().size()>0) {
            picCount= item.getAttUrls().getPics().size();
        }

        // Rows with more than three pictures pass flag 1, collapse to 2 lines and show the "more"
        // label. Other rows pass 0, collapse to 4 lines and hide the label. For example, 4
        // pictures give flag 1 and 2 lines; 3 pictures give flag 0 and 4 lines.
        holder.tvTopicDiscussContent.setText(item.getContent(), collapsedStates, position, picCount>3?1:0);


        holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount>3?2:4);

        Logger2.log("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
        holder.tvTopicContentMore.setVisibility(picCount>3?View.VISIBLE:View.GONE);


        // A resize query for 160×160 is appended to the avatar URL. URLs ending in .gif or .GIF
        // omit the webp format step, so animated images keep their format.
        if (!StringUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(context)
                    .load(item.getFaceUrl()+(item.getFaceUrl() != null && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF")) ?
                    "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(holder.imgTopicDiscussFace);


            if (theme.themeGray == 1) {
                ViewUtils.applyGrayscale(holder.imgTopicDiscussFace);
            }

        }else{
            // An empty avatar URL resets the view to the default head, because a recycled row may
            // still show the previous avatar.
            holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
        }

        if(!StringUtils.isEmpty(item.getCreateTime())){
            holder.tvTopicDiscussDate.setText(DateUtils.formatTime(item.getCreateTime()));
        } else {
            // An empty create time clears the date, so a recycled row does not keep an old value.
            holder.tvTopicDiscussDate.setText("");
        }


        // Exactly one of the three picture containers is made visible by the count branches below;
        // the outer container is hidden when there are no pictures.
        if(item.getAttUrls()!=null && item.getAttUrls().getPics()!=null && item.getAttUrls().getPics().size()>0) {

            int count = item.getAttUrls().getPics().size();

            // A single picture is requested at 480×240 with the 2:1 placeholder. The custom target
            // sets the loaded drawable on the view itself.
            if (count == 1) {
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);

                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);

                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl()+(item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(placeholderDrawable21)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new DrawableImageViewTarget(holder.imgTopicDiscussOnePic) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                holder.imgTopicDiscussOnePic.setImageDrawable(resource);
                                Logger2.log("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:");
                            }
                        });

                // Grayscale is applied to the view right after the load is started, not when the
                // picture arrives.
                if (theme.themeGray == 1) {
                    ViewUtils.applyGrayscale(holder.imgTopicDiscussOnePic);
                }

                // Click listeners are set again on every bind, so a recycled view opens the
                // pictures of the row it now shows.
                holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImages(item.getAttUrls(), 0);

                    }
                });

            } else if (count == 2) {
                // Two pictures are each requested at 480×480 with the square placeholder.
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);

                holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);


                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl()+(item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(placeholderDrawable11)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussTow1Pic);

                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(1).getUrl()+(item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(placeholderDrawable11)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussTow2Pic);

                if (theme.themeGray == 1) {
                    ViewUtils.applyGrayscale(holder.imgTopicDiscussTow2Pic);
                    ViewUtils.applyGrayscale(holder.imgTopicDiscussTow1Pic);
                }

                holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showImages(item.getAttUrls(), 0);
                    }
                });

                holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImages(item.getAttUrls(), 1);
                    }
                });

            }
            else if (count >= 3) {
                // With three or more pictures, only the first three are drawn; the viewer opened
                // by showImages still receives every URL.
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);

                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                //设置container的大小
                LinearLayout.LayoutParams param= new LinearLayout.LayoutParams(this.imageWidth,this.imageWidth/2);
                // The block is imageWidth wide and half as tall; with imageWidth 954 that is
                // 954×477.
                holder.llTopicDiscussThree.setLayoutParams(param);

                // Worked example with imageWidth 954: (954−16)/8 is 117 in integer division. The
                // first picture is then 585 wide and 117×4+16 = 484 tall, and the second and third
                // are each 351×234.
                int marginTop=16;
                //第一个图
                LinearLayout.LayoutParams param1= new LinearLayout.LayoutParams(((this.imageWidth-marginTop)/8)*5,((this.imageWidth-marginTop)/8)*4+marginTop);
                holder.imgTopicDiscussThree1Pic.setLayoutParams(param1);

                //第二个图
                LinearLayout.LayoutParams param2= new LinearLayout.LayoutParams(((this.imageWidth-marginTop)/8)*3,((this.imageWidth-marginTop)/8)*2);
                holder.imgTopicDiscussThree2Pic.setLayoutParams(param2);

                //第三个图
                LinearLayout.LayoutParams param3= new LinearLayout.LayoutParams(((this.imageWidth-marginTop)/8)*3,((this.imageWidth-marginTop)/8)*2);
                holder.imgTopicDiscussThree3Pic.setLayoutParams(param3);

                // The large first picture uses a 400×320 request at quality 90. The other two use
                // 480×320.
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl()+(item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90": "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp"))
                        .centerCrop()
                        .placeholder(placeholderDrawable54)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree1Pic);

                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(1).getUrl()+(item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(placeholderDrawable32)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree2Pic);

                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(2).getUrl()+(item.getAttUrls().getPics().get(2).getUrl() != null && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(placeholderDrawable32)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree3Pic);


                if (theme.themeGray == 1) {
                    ViewUtils.applyGrayscale(holder.imgTopicDiscussThree2Pic);
                    ViewUtils.applyGrayscale(holder.imgTopicDiscussThree1Pic);
                    ViewUtils.applyGrayscale(holder.imgTopicDiscussThree3Pic);
                }

                holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImages(item.getAttUrls(), 0);
                    }
                });

                holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImages(item.getAttUrls(), 1);
                    }
                });

                holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImages(item.getAttUrls(), 2);
                    }
                });

            } else {
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);

                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }
        }else{
            // Rows without pictures hide every picture container so a recycled row shows none.
            holder.llTopicDiscussImages.setVisibility(View.GONE);
            holder.imgTopicDiscussOnePic.setVisibility(View.GONE);

            holder.llTopicDiscussTwo.setVisibility(View.GONE);
            holder.llTopicDiscussThree.setVisibility(View.GONE);
        }

        // In a praised row, the press icon is tinted to the count colour and shown in place of the
        // normal icon. Its visibility is what the praise click handler checks.
        if (praiseRecord.queryPraise(item.getDiscussID()) > 0) {
            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));

            if (theme.themeGray == 1) {
                // Count colour rule: grey when themeGray is 1, the parsed themeColor when it is 0,
                // and the theme_color resource for any other value.
                greatCountColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                greatCountColor = Color.parseColor(theme.themeColor);
            } else {
                greatCountColor = context.getResources().getColor(R.color.theme_color);
            }

            holder.tvTopicDiscussGreatCount.setTextColor(greatCountColor);

            // The press icon is drawn to a bitmap, tinted with greatCountColor, and wrapped in a
            // new drawable, so each bind allocates fresh bitmaps.
            Bitmap greatDrawableBitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));
            Bitmap tintedBitmap = BitmapUtils.tintBitmap(greatDrawableBitmap, greatCountColor);
            BitmapDrawable tintedDrawbale = new BitmapDrawable(tintedBitmap);
            holder.imgTopicDiscussCancelImage.setImageDrawable(tintedDrawbale);

            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
        } else {
            holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
            holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }

        // The count shown is the item's in-memory value, which includes any increment made by an
        // earlier tap.
        holder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));

        // A post with comments gets the press comment icon tinted grey or to themeColor. A post
        // without comments gets the normal icon and grey text.
        if (item.getCommentCount() > 0) {
            holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
            if (theme.themeGray == 1) {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                Bitmap commentDrawableBitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                Bitmap tintedBitmap = BitmapUtils.tintBitmap(commentDrawableBitmap, context.getResources().getColor(R.color.one_key_grey));
                BitmapDrawable tintedDrawbale = new BitmapDrawable(tintedBitmap);
                holder.imgTopicDiscussCommentImage.setImageDrawable(tintedDrawbale);

            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(theme.themeColor));

                Bitmap commentDrawableBitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                Bitmap tintedBitmap = BitmapUtils.tintBitmap(commentDrawableBitmap, Color.parseColor(theme.themeColor));
                BitmapDrawable tintedDrawbale = new BitmapDrawable(tintedBitmap);
                holder.imgTopicDiscussCommentImage.setImageDrawable(tintedDrawbale);

            }

        } else {
            holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
        }
        holder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));

        // The "+1" label is hidden on every bind, because a recycled row may have been shown
        // during a praise animation.
        holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

        // The handler captures this row's holder and item, so it acts on the entry bound here.
        holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clicks that arrive while the view is not in its pressed state do nothing.
                if (v.isPressed()) {

                    // A visible press icon, set from PraiseDb in getView or by an earlier tap,
                    // means the post is already praised; a toast is shown and nothing else
                    // changes.
                    if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {

                        ToastUtils.show(context,
                                context.getString(R.string.comment_dianzan_des));
                        return;
                    }

                    if (holder.tvTopicDiscussGreatCount != null) {

                        holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                        holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

                        // The animation runs on the "+1" label, which is shown when the animation
                        // starts and hidden and cleared when it ends.
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                holder.tvTopicDiscussGreatCount.setText("" + item.getPraiseCount());
                                holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                holder.tvTopicDiscussDianzan1.clearAnimation();
                            }
                        });
                        holder.tvTopicDiscussDianzan1.startAnimation(anim);
                    }
                    // The count text takes the grey or theme colour right away, matching how
                    // getView draws a praised row.
                    holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                    //文字还是只获取theme中的color
                    if (theme.themeGray == 1) {
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(theme.themeColor));
                    }

                    // The count is raised in memory and saved to praiseRecord before the request is
                    // sent. onFailure only shows a toast; the increment and the saved record stay.
                    item.setPraiseCount(item.getPraiseCount() + 1);

                    // The count saved is the raised value, so queryPraise returns above zero for
                    // this ID from now on.
                    praiseRecord.savePraise(item.getDiscussID(), item.getPraiseCount());

                    // The discussion ID is turned into a string for both the request parameters
                    // and the signature.
                    RequestManager.getInstance().postString(buildPraiseUrl(), buildPraiseParams(item.getDiscussID()+""),
                            new ResultCallback<String>() {

                                @Override
                                public void onSuccess(String response) {
                                    Logger2.log("AAA", "prise-onSuccess:" + response);
                                    // An empty reply is logged and dropped; only a non-empty reply
                                    // is passed to the presenter.
                                    if (!StringUtils.isEmpty(response)) {
                                        presenter.priaseResult(response);
                                    }
                                }

                                @Override
                                public void onFailure(String s) {
                                    Logger2.log("AAA", "prise-onFail-0:" + s);
                                    ToastUtils.show(context, context.getString(R.string.base_operator_fail));
                                }

                                @Override
                                public void onStart() {

                                }

                            });

                }
            }


        });

        // The whole row opens the discussion detail screen; taps on the picture and praise views
        // are handled by their own listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again at click time by position, so it is whatever the list
                // holds at that index when the row is tapped.
                TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);

                Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                Bundle bundle = new Bundle();
                // Both topicTitle and newsTitle carry the topic's title. topicID is sent as a
                // string and discussID as an int.
                bundle.putString("topicTitle", topicInfo.getTitle());
                bundle.putString("topicID", topicInfo.getTopicID() + "");
                bundle.putInt("discussID", item.getDiscussID());

                bundle.putString("newsTitle", topicInfo.getTitle());
                bundle.putString("columnFullName", columnFullName);

                bundle.putBoolean("isFromTopicDetail", true);

                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Collects every picture URL in list order, without the resize query used for thumbnails, and
     * opens the image viewer at currentPos. attUrlsEntity and its pics list must be non-null;
     * getView only calls this from branches where pics is non-empty.
     */
    public final void showImages(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentPos) {

        ArrayList<String> images = new ArrayList<>();

        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : attUrlsEntity.getPics()) {
            images.add(pic.getUrl());
        }

        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", images);
        bundle.putInt("current_image_positon", currentPos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Row clicks read topicInfo when tapped, so a new value takes effect for later taps without
     * rebinding the rows.
     */
    public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
        this.topicInfo = topicInfo;
    }

    /**
     * Holds the child views of one row. It is stored as the row view's tag so getView can reuse
     * it.
     */
    public class ViewHolder {

        @Bind(R.id.img_topic_discuss_face)
        public CircleImageView imgTopicDiscussFace;

        @Bind(R.id.tv_topic_discuss_name)
        public TextView tvTopicDicussName;

        @Bind(R.id.tv_topic_discuss_date)
        public TextView tvTopicDiscussDate;

        @Bind(R.id.tv_topic_discuss_content)
        public MoreTextView tvTopicDiscussContent;

        @Bind(R.id.view_topic_discuss_bottom_line)
        public View viewQuanerioPlusLine;

        @Bind(R.id.ll_topic_discuss_great)
        public LinearLayout llTopicDiscussGreat;

        @Bind(R.id.tv_topic_discuss_great_count)
        public TextView tvTopicDiscussGreatCount;

        @Bind(R.id.tv_topic_discuss_dianzan_1)
        public TextView tvTopicDiscussDianzan1;

        @Bind(R.id.img_topic_discuss_great_image)
        public ImageView imgTopicDiscussGreatImage;

        @Bind(R.id.img_topic_discuss_cancel_image)
        public ImageView imgTopicDiscussCancelImage;

        @Bind(R.id.tv_topic_discuss_comment_count)
        public TextView tvTopicDiscussCommentCount;

        @Bind(R.id.img_topic_discuss_comment_image)
        public ImageView imgTopicDiscussCommentImage;

        @Bind(R.id.ll_topic_discuss_images)
        public LinearLayout llTopicDiscussImages;

        @Bind(R.id.img_topic_discuss_one_pic)
        public ImageView imgTopicDiscussOnePic;

        @Bind(R.id.ll_topic_discuss_two)
        public LinearLayout llTopicDiscussTwo;

        @Bind(R.id.img_topic_discuss_tow_1_pic)
        public ImageView imgTopicDiscussTow1Pic;

        @Bind(R.id.img_topic_discuss_tow_2_pic)
        public ImageView imgTopicDiscussTow2Pic;


        @Bind(R.id.ll_topic_discuss_three)
        public LinearLayout llTopicDiscussThree;


        /**
         * The three-picture slots are PhotoView instances, unlike the ImageView slots used for one
         * and two pictures.
         */
        @Bind(R.id.img_topic_discuss_three_1_pic)
        public PhotoView imgTopicDiscussThree1Pic;

        @Bind(R.id.img_topic_discuss_three_2_pic)
        public PhotoView imgTopicDiscussThree2Pic;

        @Bind(R.id.img_topic_discuss_three_3_pic)
        public PhotoView imgTopicDiscussThree3Pic;

        @Bind(R.id.tv_topic_content_more)
        public TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Builds the praise request parameters: sid, discussID, and a sign computed by
     * CryptoUtils.sign from the key below over sid followed by the ID. Any exception makes it
     * return null, and the click handler passes the result straight to postString.
     */
    public final HashMap buildPraiseParams(String discussId) {

        try {
            HashMap params = new HashMap<>();

            String securityKey = "SIGN_KEY_PLACEHOLDER";
            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            // For example, a sid "s" and ID "42" are signed as the text "s42".
            String signedText = sid + discussId;
            String result = CryptoUtils.sign(securityKey, signedText);

            // The sid sent is read from the same string resource as the one signed, through the
            // adapter's context instead of the application instance.
            String sidStr = context.getResources().getString(R.string.post_sid);
            params.put("sid", sidStr);
            params.put("discussID", discussId);
            params.put("sign", result);

            return params;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds the praise endpoint from a base API URL.
     */
    public final String buildPraiseUrl() {

        String apiUrl = "https://h5.example/api/";

        // replace removes every "api/" in the base, so the praise path ends up directly under the
        // host root rather than under the api segment.
        String url = apiUrl.replace("api/", "");
        url += "topicApi/discussPraise";

        return url;
    }
}
