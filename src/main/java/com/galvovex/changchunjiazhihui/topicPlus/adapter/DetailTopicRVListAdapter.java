/*
 * Shows the discussion entries of a topic in a RecyclerView and handles praising them. The
 * constructor measures the usable screen width and picks four placeholder drawables, either cached
 * themed files or bundled images. onBindViewHolder fills each row with name, collapsible content,
 * avatar, date, a one-, two- or three-picture layout, and praise and comment counts. A praise tap
 * animates the row, increments the entry's count, records it in PraiseDb, posts it to the server
 * and hands a non-empty reply to the presenter. Picture taps go through openImageViewer to
 * TopicDiscussImageShowActivity, and row taps go to the optional OnItemClickListener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import uk.co.senab.photoview.PhotoView;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.MoreTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

import app.util.AppPaths;
import app.util.TopicDiscussCallback;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.core.main.db.PraiseDb;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.core.GrayFilterUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows are backed directly by discussList. Entries are mutated in place when praised, so the list
 * the caller passed in sees the new counts.
 */
public class DetailTopicRVListAdapter extends RecyclerView.Adapter<DetailTopicRVListAdapter.ViewHolder> {

    public Context context;
    public TopicDiscussCallback presenter;
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    public PraiseDb praiseHelper;
    /**
     * Recomputed at the start of every bind from the theme, then reused in the same bind for the
     * praise and comment tints.
     */
    public int textColor;
    /**
     * Holds the display width minus 42dp, not the raw screen width; the three-picture layout is
     * sized from it.
     */
    public int screenWidth;
    /**
     * Numbered by the aspect ratio of the image slots they fill: 21 for the single 480x240
     * picture, 11 for the square 480x480 pair, 54 for the first 400x320 picture of three, and 32
     * for the two 480x320 pictures beside it.
     */
    public Drawable placeholder54, placeholder21, placeholder11, placeholder32;
    /**
     * Shared by all rows and passed to MoreTextView.setText along with the row position; the
     * adapter itself never reads it.
     */
    private final SparseBooleanArray collapsedStates = new SparseBooleanArray();

    /**
     * The context is cast to Activity to reach the window manager, so it must be an Activity
     * instance or construction fails with ClassCastException.
     */
    public DetailTopicRVListAdapter(Activity activity, Context context, TopicDiscussCallback presenter, ArrayList<TopicDetailDiscussListResponse.ListEntity> list) {
        this.context = context;
        this.presenter = presenter;
        this.discussList = list;
        praiseHelper = new PraiseDb(context);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        screenWidth = screenSize.x;
        // For example, if 42dp converts to 126px on a 1080px-wide display, screenWidth becomes
        // 954.
        screenWidth = screenWidth - ViewUtils.dpToPx(context, 42);
        Logger2.log("displayWithPx", "displayWithPx:" + screenWidth);

        // theme is already set here even though it is declared at the end of the class, because
        // field initialisers run before the constructor body. A cached file is used only when the
        // theme names a placeholder image and the file exists on disk; otherwise the bundled
        // drawable is used.
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md11.png").exists()) {
            placeholder11 = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/bitmap_md11.png"));
        } else {
            placeholder11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    // 创建新view
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // attachToRoot is false because RecyclerView attaches the item view itself; attaching here
        // would add it to the parent twice.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
        return new ViewHolder(view);
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry leaves the holder unchanged, so it keeps whatever a previous position bound
        // into it.
        final TopicDetailDiscussListResponse.ListEntity listEntity = discussList.get(position);
        if (listEntity != null) {

            int picCount = 0;

            // Reset on every bind because recycled holders may come from any earlier row.
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(listEntity.getNickName());

            // themeGray 1 selects grey, 0 selects the parsed theme.themeColor string, and any
            // other value selects the theme_color resource.
            if (theme.themeGray == 1) {
                textColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                textColor = Color.parseColor(theme.themeColor);
            } else {
                textColor = context.getResources().getColor(R.color.theme_color);
            }
            holder.tvTopicDicussName.setTextColor(textColor);
            holder.tvTopicContentMore.setTextColor(textColor);

            // picCount stays 0 when there are no attachments or an empty picture list, which
            // selects four collapsed lines and hides the more label.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                picCount = listEntity.getAttUrls().getPics().size();
            }
            // The last argument is 1 only above three pictures. For example, five pictures give 1,
            // two collapsed lines and a visible more label; three pictures give 0, four lines and
            // no label.
            holder.tvTopicDiscussContent.setText(listEntity.getContent(),collapsedStates,position,(picCount > 3) ? 1 : 0);
            int maxCollapseLines = (picCount > 3) ? 2 : 4;
            holder.tvTopicDiscussContent.setMaxCollapsedLines(maxCollapseLines);//折叠到多少行
            Logger2.log("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            if (picCount > 3) {// 超过3张图片时-显示更多按钮
                holder.tvTopicContentMore.setVisibility(View.VISIBLE);
            } else {
                holder.tvTopicContentMore.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(listEntity.getFaceUrl())) {
                // The resize query asks for a 160x160 fill crop. The format,webp step is appended
                // only when the URL does not end in .gif or .GIF, so GIF avatars keep their
                // format.
                Glide
                        .with(context)
                        .load(listEntity.getFaceUrl() + ((listEntity.getFaceUrl() != null && (listEntity.getFaceUrl().endsWith(".gif") || listEntity.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.me_icon_head)
                        .into(holder.imgTopicDiscussFace);
                // The grey filter is applied to the view right after the load is started, in gray
                // theme mode only.
                if (theme.themeGray == 1) {//置灰模式滤镜处理
                    GrayFilterUtils.applyGrayFilter(holder.imgTopicDiscussFace);
                }
            } else {
                // Without an avatar URL the default head image is set directly, which also
                // replaces any avatar left over from a recycled row.
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }


            // An empty create time clears the date text.
            if (!StringUtils2.isEmpty(listEntity.getCreateTime())) {
                // DateUtils.format turns the raw create time into the displayed text.
                holder.tvTopicDiscussDate.setText(DateUtils.format(listEntity.getCreateTime()));
            } else {
                holder.tvTopicDiscussDate.setText("");
            }

            // Exactly one image layout is made visible per row. One picture uses the wide single
            // view, two use the square pair, and three or more use the three-slot block, where
            // only the first three pictures are shown.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                int count = listEntity.getAttUrls().getPics().size();
                if (count == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    // The single picture is requested as a 480x240 crop. Its custom target sets
                    // the drawable on the view itself when the resource is ready.
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + ((listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder21)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new DrawableImageViewTarget(holder.imgTopicDiscussOnePic) {
                                   @Override
                                   public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                       holder.imgTopicDiscussOnePic.setImageDrawable(drawable);
                                       Logger2.log("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:");
                                   }
                               }
                            );
                    if (theme.themeGray == 1) {//置灰模式滤镜处理
                        GrayFilterUtils.applyGrayFilter(holder.imgTopicDiscussOnePic);
                    }
                    // Every picture listener passes the whole attachment list and its own index,
                    // so the viewer can page through all pictures starting at the one tapped.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(listEntity.getAttUrls(), 0, holder.imgTopicDiscussOnePic);
                        }
                    });
                } else if (count == 2) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    // Both pictures of a pair are requested as 480x480 squares with the square
                    // placeholder.
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + ((listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussTow1Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(1).getUrl() + ((listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussTow2Pic);
                    if (theme.themeGray == 1) {//置灰模式滤镜处理
                        GrayFilterUtils.applyGrayFilter(holder.imgTopicDiscussTow1Pic);
                        GrayFilterUtils.applyGrayFilter(holder.imgTopicDiscussTow2Pic);
                    }
                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(listEntity.getAttUrls(), 0, holder.imgTopicDiscussTow1Pic);
                        }
                    });
                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(listEntity.getAttUrls(), 1, holder.imgTopicDiscussTow2Pic);
                        }
                    });

                } else if (count >= 3) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    // All sizes use integer division. For example, screenWidth 954 gives
                    // (954-16)/8 = 117. The block is then 954x477, the large picture 585x484, and
                    // each small picture 351x234. The two small ones stacked (234+234) plus 16
                    // match the large one's height of 468+16.
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, screenWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(linearParams);

                    LinearLayout.LayoutParams pic1Params = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 5, (screenWidth - 16) / 8 * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(pic1Params);

                    LinearLayout.LayoutParams pic2Params = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 3, (screenWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(pic2Params);
                    LinearLayout.LayoutParams pic3Params = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 3, (screenWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(pic3Params);
                    // The first of three is requested at 400x320 with quality 90; the two smaller
                    // slots use 480x320 without a quality setting.
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + ((listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder54)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree1Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(1).getUrl() + ((listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree2Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(2).getUrl() + ((listEntity.getAttUrls().getPics().get(2).getUrl() != null && (listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree3Pic);

                    if (theme.themeGray == 1) {//置灰模式滤镜处理
                        GrayFilterUtils.applyGrayFilter(holder.imgTopicDiscussThree3Pic);
                        GrayFilterUtils.applyGrayFilter(holder.imgTopicDiscussThree2Pic);
                        GrayFilterUtils.applyGrayFilter(holder.imgTopicDiscussThree1Pic);
                    }

                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(listEntity.getAttUrls(), 0, holder.imgTopicDiscussThree1Pic);
                        }
                    });
                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(listEntity.getAttUrls(), 1, holder.imgTopicDiscussThree2Pic);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(listEntity.getAttUrls(), 2, holder.imgTopicDiscussThree3Pic);
                        }
                    });

                } else {
                    // This branch is entered only when count is positive but matches none of the
                    // branches above.
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                // Rows with no pictures hide every image layout, so a recycled holder cannot show
                // pictures from another entry.
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            //点赞状态及点赞数
            if (praiseHelper.queryPraise(listEntity.getDiscussID()) > 0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(textColor);
                // The pressed icon is converted to a bitmap and tinted with this bind's textColor
                // on every bind, so it follows the current theme.
                Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));
                bitmap = BitmapUtils.tintBitmap(bitmap, textColor);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                holder.imgTopicDiscussCancelImage.setImageDrawable(bitmapDrawable);

                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The number shown always comes from the entry, including increments made in place by
            // earlier praise taps.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

            //评论数
            if (listEntity.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(textColor);
                Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                bitmap = BitmapUtils.tintBitmap(bitmap, textColor);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                holder.imgTopicDiscussCommentImage.setImageDrawable(bitmapDrawable);

            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));

            // tvTopicDiscussDianzan1 is hidden at bind time and shown only while the praise
            // animation runs. Like the name colour, it is grey for themeGray 1, the parsed
            // theme.themeColor for 0, and the theme_color resource otherwise.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            if (theme.themeGray == 1) {
                holder.tvTopicDiscussDianzan1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                holder.tvTopicDiscussDianzan1.setTextColor(theme.themeColorOrDefault());
            }
            // The listener captures this bind's holder and entry. Because rebinding replaces it, a
            // recycled holder always acts on its current entry.
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only clicks delivered while the view is in the pressed state continue; a
                    // click fired from code without a touch does nothing.
                    if (!v.isPressed()) {
                        return;
                    }
                    // The visibility of the cancel image is the praised flag. Both bind, from
                    // PraiseDb, and this handler set it, so a second tap only shows the
                    // already-praised toast.
                    if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {// 判断是否已经点赞过，如果点过则操作失效
                        ToastUtils.show(context, context.getString(R.string.comment_dianzan_des));
                        return;
                    } else {//未点过赞，执行点赞动作
                        if (holder.tvTopicDiscussGreatCount != null) {
                            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // This runs when the animation first draws, which is after the
                                    // click handler has incremented the count, so a count of 7 is
                                    // shown as 8.
                                    holder.tvTopicDiscussGreatCount.setText("" + listEntity.getPraiseCount());
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The floating label is hidden again and its animation
                                    // cleared, so the next bind starts from the hidden state.
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    holder.tvTopicDiscussDianzan1.clearAnimation();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            holder.tvTopicDiscussDianzan1.startAnimation(animation);
                        }
                        // Unlike bind, the fallback colour here for themeGray values other than 0
                        // and 1 is jhd_theme_blue.
                        if (theme.themeGray == 1) {
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else if (theme.themeGray == 0) {
                            holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(theme.themeColor));
                        } else {
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        }
                        // The count is increased in the shared list entry, so later rebinds of
                        // this position show the new value.
                        listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);

                        //将点赞结果添加到本地数据库,并同步到服务器
                        praiseHelper.savePraise(listEntity.getDiscussID(), listEntity.getPraiseCount());

                        // The discussion id is sent as a string. Only a non-empty success response
                        // is passed on to presenter.priaseResult.
                        RequestManager.getInstance().postString(buildPraiseUrl(), buildPraiseParams(listEntity.getDiscussID() + ""), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                Logger2.log("AAA", "prise-onSuccess:" + response);
                                if (!StringUtils2.isEmpty(response)) {
                                    presenter.priaseResult(response);
                                }
                            }

                            @Override
                            public void onFailure(String response) {
                                Logger2.log("AAA", "prise-onFail-0:" + response);
                                ToastUtils.show(context, context.getString(R.string.base_operator_fail));
                            }

                            @Override
                            public void onStart() {
                            }

                        });
                    }
                }
            });
        }
    }

    //打开图片查看器
    public final void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int position, View... view) {
        ArrayList<String> arrayList = new ArrayList<String>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            arrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", arrayList);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, in which case row taps do nothing.
     */
    public OnItemClickListener itemClickListener = null;

    // 定义设置监听的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    // 返回条目数
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        if (discussList != null) {
            return discussList.size();
        } else {
            return 0;
        }
    }

    /**
     * An inner class, so its click handler can read the adapter's itemClickListener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
        @Bind(R.id.img_topic_discuss_three_1_pic)
        public PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        public PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        public PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        public TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            //将创建的View注册点击事件
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                // detached or its data is changing, and the listener receives that value
                // unchanged.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    //构建点赞请求参数
    public final HashMap buildPraiseParams(String disscussID) {
        try {
            HashMap params = new HashMap();
            String sign = CryptoUtils.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + disscussID);
            params.put("sid", context.getResources().getString(R.string.post_sid));
            params.put("discussID", disscussID);
            params.put("sign", sign);
            return params;
        } catch (Exception e) {
        }
        return null;
    }

    //构建点赞URL
    public final String buildPraiseUrl() {
        // Removes the api/ segment from the base address and appends topicApi/discussPraise, so
        // the praise endpoint sits at the host root rather than under api/.
        return "https://h5.topics.example/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    /**
     * Set when the adapter instance is created by casting the application context, which must
     * therefore be a ThemeData. The constructor and every bind read colours and gray mode from it.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

}
