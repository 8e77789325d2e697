/*
 * Fills a list with submitted tip-offs, one row per MySourceReplyListResponse, showing a pending
 * or replied state, the text, and either a video thumbnail or a grid of pictures. getView inflates
 * or reuses a row, reads its ViewHolder from the row tag and sets every part from the current
 * item. The picture grid gets its own ImageGridAdapter. Tapping the video opens a player, and
 * tapping a picture opens an image viewer, both through the adapter's context, with quick repeat
 * taps dropped. The shared themeData decides whether loaded images get a gray filter.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.VideoAliPlayerViewActivity;
import com.galvovex.changchunjiazhihui.home.model.MySourceReplyListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.changchunjiazhihui.view.NonScrollGridView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.cache.CacheManager;
import app.common.DateUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.reader.main.ui.click.ClickUtils;

import java.util.ArrayList;

public class MySourceReplyListAdatper extends BaseAdapter {

    /**
     * This is the backing list, held by reference and not copied. getCount, getItem and addReplies
     * call it directly, so it must not be null.
     */
    public ArrayList<MySourceReplyListResponse> replies;
    public Context context;
    public ThemeData themeData;

    public MySourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> replies) {
        CacheManager.init(ReaderApplication.applicationContext);
        // The application context is cast to ThemeData, so the application object must be a
        // ThemeData or this cast throws.
        themeData = ((ThemeData) ReaderApplication.applicationContext);
        this.context = context;
        this.replies = replies;

        // Resolves the theme colour; the result is not kept.
        if (themeData.themeGray == 1) {
            context.getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0 && !StringUtils2.isEmpty(themeData.themeColor)) {
                Color.parseColor(themeData.themeColor);
            } else {
                context.getResources().getColor(R.color.theme_color);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids do not stay with an item when setReplies replaces the
        // list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final MySourceReplyListResponse reply = replies.get(position);
        ViewHolder holder;
        // A recycled view that has no tag is treated like a missing one and inflated afresh.
        // Because of this, the else branch always finds a ViewHolder in the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_tipoffs_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //0:提交成功，待回复   1：已回复
        if (reply.getReplyStatus() == 0) {
            holder.my_tipoffs_plan_tv.setText("新发布");
            holder.my_tipoffs_time.setText("提交时间：" + DateUtils.formatDate(reply.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.my_tipoffs_official_content.setText("我们已收到您的报料，请耐心等待回复！");
            holder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#FF8700"));
            holder.my_tipoffs_official_content.setTextColor(Color.parseColor("#FF8700"));
        } else {
            holder.my_tipoffs_plan_tv.setText("已回复");
            holder.my_tipoffs_time.setText("回复时间：" + DateUtils.formatDate(reply.getReplyTime(), "yyyy-MM-dd HH:mm"));
            holder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#0098E8"));
            holder.my_tipoffs_official_content.setText("官方回复：" + reply.getReplyContent());
            holder.my_tipoffs_official_content.setTextColor(Color.parseColor("#0098E8"));
        }

        holder.my_tipoffs_content.setText(reply.getContent());

        // Every branch below sets the visibility of both video_layout and imgs_layout, because a
        // reused row may still show the last item's media. When an item has both videos and
        // pictures, the video wins.
        if (reply.getAttachments() != null) {
            holder.my_tipoffs_video_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (reply.getAttachments().getVideos() != null && reply.getAttachments().getVideos().size()>0) {
                holder.video_layout.setVisibility(View.VISIBLE);
                holder.imgs_layout.setVisibility(View.GONE);
                RequestBuilder<Drawable> mGlideRequest;
                // The first video picture is loaded when that list is non-empty, otherwise the
                // default drawable. getVideoPics must not be null here, since its size is read
                // without a check.
                mGlideRequest = Glide.with(context).load(reply.getAttachments().getVideoPics().size() > 0 ? reply.getAttachments().getVideoPics().get(0) : context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big));
                mGlideRequest.into(holder.my_tipoffs_video_img);
                // The gray filter is applied only when themeGray is exactly 1.
                if (themeData.themeGray == 1) {
                    ViewUtils.applyGrayFilter(holder.my_tipoffs_video_img);
                }

                holder.video_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        // The listener reads the item's attachments when tapped, not when bound,
                        // so the video list is checked again here. Only the first video URL is
                        // passed, under the extra "url".
                        if (reply.getAttachments().getVideos()!=null && reply.getAttachments().getVideos().size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(MySourceReplyListAdatper.this), VideoAliPlayerViewActivity.class);
                            intent.putExtra("url", reply.getAttachments().getVideos().get(0));
                            getContext(MySourceReplyListAdatper.this).startActivity(intent);
                        }
                    }
                });
            } else if (reply.getAttachments().getPics() != null && reply.getAttachments().getPics().size()>0) {
                // The grid gets a new adapter on every bind, so it always shows the current item's
                // picture URLs.
                bindPictureGrid(holder.my_tipoffs_imgs_gridview, reply.getAttachments().getPics());
                holder.video_layout.setVisibility(View.GONE);
                holder.imgs_layout.setVisibility(View.VISIBLE);
            } else {
                holder.video_layout.setVisibility(View.GONE);
                holder.imgs_layout.setVisibility(View.GONE);
            }
        } else {
            holder.video_layout.setVisibility(View.GONE);
            holder.imgs_layout.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, which replaces the one a recycled row carried.
        convertView.setOnClickListener(new ReplyClickListener(reply));

        return convertView;
    }

    public class ReplyClickListener implements View.OnClickListener {

        public ReplyClickListener(MySourceReplyListResponse response) {
        }

        @Override
        public void onClick(View v) {

        }
    }

    public void setReplies(ArrayList<MySourceReplyListResponse> newReplies) {
        // Only the reference is swapped, not copied, so later changes the caller makes to
        // newReplies show up at the next notifyDataSetChanged.
        replies = newReplies;
        notifyDataSetChanged();
    }

    public void addReplies(ArrayList<MySourceReplyListResponse> addReplies) {
        // Appends in place to the held list, which is the same object the caller handed to the
        // constructor or to setReplies.
        replies.addAll(addReplies);
        notifyDataSetChanged();
    }

    public ArrayList<MySourceReplyListResponse> getReplies() {
        return replies;
    }

    public final void bindPictureGrid(NonScrollGridView gridView, ArrayList<String> images) {
        gridView.setAdapter(new ImageGridAdapter(images));
    }

    public class ImageGridAdapter extends BaseAdapter {
        /**
         * These are picture URLs held by reference. Both the count and each cell's image come from
         * this list.
         */
        public ArrayList<String> imageUrls;

        public ImageGridAdapter(ArrayList<String> images) {
            this.imageUrls = images;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;
            View retView = convertView;

            // Reuse is decided only by convertView being non-null. A reused view is expected to
            // carry the ImageViewHolder tag that is set below.
            if (convertView == null) {
                holder = new ImageViewHolder();
                retView = LayoutInflater.from(getContext(MySourceReplyListAdatper.this)).inflate(R.layout.my_tipoffs_pic_item, parent, false);
                holder.imageView = (ImageView) retView.findViewById(R.id.my_tipoffs_pic);
                retView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }

            // Every cell reloads its image through Glide, with the default drawable shown until
            // the load completes, so a reused cell is given the URL at its new position.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestBuilder<Drawable> mGlideRequest;
            mGlideRequest = Glide.with(getContext(MySourceReplyListAdatper.this))
                    .load(imageUrls.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(getContext(MySourceReplyListAdatper.this).getResources().getDrawable(R.drawable.new_list_nomal_item_image_big));
            mGlideRequest.into(holder.imageView);
            if (themeData.themeGray == 1) {
                ViewUtils.applyGrayFilter(holder.imageView);
            }

            // The position is copied into a final local so the click listener can capture it.
            final int index = position;
            retView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    // Starts the image viewer with the whole URL list and the tapped index. For
                    // example, tapping the third of five pictures passes index 2 along with all
                    // five URLs.
                    Intent intent = new Intent(getContext(MySourceReplyListAdatper.this), TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("topic_discuss_images_list", imageUrls);
                    bundle.putInt("current_image_positon", index);
                    intent.putExtras(bundle);
                    getContext(MySourceReplyListAdatper.this).startActivity(intent);
                }
            });

            return retView;
        }

        public class ImageViewHolder {
            public ImageView imageView;
        }
    }

    public static class ViewHolder {
        @Bind(R.id.my_tipoffs_plan_tv)
        public TypefaceTextView my_tipoffs_plan_tv;
        @Bind(R.id.my_tipoffs_time)
        public TypefaceTextView my_tipoffs_time;
        @Bind(R.id.my_tipoffs_content)
        public TypefaceTextView my_tipoffs_content;
        @Bind(R.id.my_tipoffs_official_content)
        public TypefaceTextView my_tipoffs_official_content;
        @Bind(R.id.video_layout)
        public RelativeLayout video_layout;
        @Bind(R.id.my_tipoffs_video_img)
        public ImageView my_tipoffs_video_img;
        @Bind(R.id.imgs_layout)
        public RelativeLayout imgs_layout;
        @Bind(R.id.my_tipoffs_imgs_gridview)
        public NonScrollGridView my_tipoffs_imgs_gridview;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These static accessors let the inner adapter and its listeners reach the outer adapter's
     * context and theme.
     */
    public static Context getContext(MySourceReplyListAdatper adapter) {
        return adapter.context;
    }

    public static ThemeData getThemeData(MySourceReplyListAdatper adapter) {
        return adapter.themeData;
    }
}
