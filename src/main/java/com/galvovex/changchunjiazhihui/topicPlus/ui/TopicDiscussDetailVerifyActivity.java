/*
 * Shows one submitted discussion with its review state, and lets a rejected one be resubmitted.
 * handleExtras takes the screen title and the discussion bean from the launch bundle. initViews
 * picks themeColor from the theme mode on API 21 and up, and initData then fills the texts, status
 * icon, reason and pictures from the bean, using that color for the change button. Pictures show
 * as one large image or, when there are several, in a grid backed by the inner adapter, which
 * reads the same bean. Taps open either the change screen or the image viewer through
 * openImageList.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.widget.MyGridView;

import app.util.AppPaths;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 待核查  没有点赞和评论
 */
public class TopicDiscussDetailVerifyActivity extends BaseActivity {


    /**
     * Read from the "discussTitle" extra and returned by getTitleText.
     */
    public String title;
    /**
     * Read from the "discussBean" extra; every view in initData is filled from it, and a null bean
     * leaves the layout exactly as inflated.
     */
    public TopicDetailDiscussListResponse.ListEntity discussBean;
    @Bind(R.id.topic_discuss_detail_change_tv)
    public TextView detailChangeTv;
    @Bind(R.id.topic_discuss_detail_state_iv)
    public ImageView detailStateIv;
    @Bind(R.id.topic_discuss_detail_state_tv)
    public TextView detailStateTv;
    @Bind(R.id.topic_discuss_detail_title_tv)
    public TextView detailTitleTv;
    @Bind(R.id.topic_discuss_detail_content_tv)
    public TextView detailContentTv;
    @Bind(R.id.topic_discuss_detail_url_iv)
    public ImageView detailUrlIv;
    @Bind(R.id.topic_discuss_detail_url_gv)
    public MyGridView detailUrlGv;
    @Bind(R.id.topic_discuss_detail_time_tv)
    public TextView detailTimeTv;
    @Bind(R.id.topic_discuss_detail_reason_tv)
    public TextView detailReasonTv;
    /**
     * Created only when the bean has more than one picture.
     */
    public TopicDiscussDetailVerifyActivity.ImageAdapter imageAdapter;
    /**
     * Rebuilt in initData and again in each grid getView call, so the last computed value wins.
     */
    public Drawable placeholderDrawable;
    /**
     * Set only in initViews on API 21 and up. Otherwise it stays 0, which is a fully transparent
     * color.
     */
    public int themeColor;
    /**
     * The application context is cast to ThemeData; its themeGray decides grey mode (1), a custom
     * color string (0) or the default theme color (anything else).
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @OnClick({R.id.topic_discuss_detail_change_tv, R.id.topic_discuss_detail_url_iv})
    public void onClick(View view) {
        // Any id other than the two bound ones falls through and does nothing.
        int id = view.getId();
        if (id != R.id.topic_discuss_detail_change_tv) {
            if (id == R.id.topic_discuss_detail_url_iv) {
                // The single large image always opens the viewer at the first picture.
                openImageList(discussBean.getAttUrls(), 0);
            }
        } else {
            // Passes the same bean, under the key this screen itself reads in handleExtras.
            Intent intent = new Intent(context, TopicDiscussDetailChangeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("discussBean", discussBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic_my_discuss_detail;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void initData() {
        if (discussBean != null) {
            detailTitleTv.setText(discussBean.getTitle());
            detailContentTv.setText(discussBean.getContent());
            // The status text is always hidden here, so the review state is shown only by the
            // icon.
            detailStateTv.setVisibility(View.GONE);
            detailTimeTv.setText("提交时间：" + discussBean.getCreateTime());
            // Status 2 shows the change button, the reason text and one icon; status 1 or 0 hides
            // both and picks its own icon, and any other status hides both and leaves the icon
            // unchanged.
            if (discussBean.getDiscussStatus() == 2) {
                // Builds a pill-shaped background in the theme color with a 50 px corner radius;
                // the pressed-background drawable is passed three times for the other states.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(themeColor);
                drawable.setCornerRadius(50);
                if (detailChangeTv != null) {
                    detailChangeTv.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, drawable, getResources().getDrawable(R.drawable.solid_change_btn_bg_press), getResources().getDrawable(R.drawable.solid_change_btn_bg_press), getResources().getDrawable(R.drawable.solid_change_btn_bg_press)));
                }
                detailChangeTv.setVisibility(View.VISIBLE);
                detailReasonTv.setVisibility(View.VISIBLE);
                detailReasonTv.setText("未通过原因：" + discussBean.getReason());
                detailStateIv.setImageResource(R.drawable.icon_wtg);
            } else {
                detailChangeTv.setVisibility(View.GONE);
                detailReasonTv.setVisibility(View.GONE);
                if (discussBean.getDiscussStatus() == 1) {
                    detailStateIv.setImageResource(R.drawable.icon_ytg);
                } else if (discussBean.getDiscussStatus() == 0) {
                    detailStateIv.setImageResource(R.drawable.icon_dsh);
                }
            }

            // 灰色模式下状态图标去色
            if (themeData.themeGray == 1) {
                // A saturation of 0 turns the status icon fully grey without changing its shape.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                detailStateIv.setColorFilter(new ColorMatrixColorFilter(cm));
            }

            // Uses the default placeholder unless a theme placeholder is set and the cached
            // bitmap_md32.png exists, in which case that file is decoded instead.
            if (themeData == null || StringUtils2.isBlank(themeData.placeholderImg) || !new File(AppPaths.ORIGINAL_CACHE + "/bitmap_md32.png").exists()) {
                placeholderDrawable = context
                        .getResources()
                        .getDrawable(
                                R.drawable.ic_topic_discuss_image32);
            } else {
                placeholderDrawable = new BitmapDrawable(
                        BitmapUtils.decodeRotatedFile(AppPaths.ORIGINAL_CACHE + "/bitmap_md32.png"));
            }
            // With exactly one picture only the large image shows, and with more than one only the
            // grid shows. An empty pics list matches neither branch and keeps the layout's default
            // visibility, while null attUrls or pics hides both.
            if (discussBean.getAttUrls()!=null&&discussBean.getAttUrls().getPics() != null) {
                if (discussBean.getAttUrls().getPics().size() > 0 && discussBean.getAttUrls().getPics().size() == 1) {
                    detailUrlGv.setVisibility(View.GONE);
                    detailUrlIv.setVisibility(View.VISIBLE);
                    // GIF 图片不转换为 webp 格式
                    Glide.with(context)
                            .load(discussBean.getAttUrls().getPics().get(0).getUrl() + ((discussBean.getAttUrls().getPics().get(0).getUrl() != null && (discussBean.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discussBean.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(detailUrlIv);
                    // 灰色模式下进行处理
                    if (themeData.themeGray == 1) {
                        ViewUtils.applyGrayFilter(detailUrlIv);
                    }
                } else if (discussBean.getAttUrls().getPics().size() > 1) {
                    detailUrlGv.setVisibility(View.VISIBLE);
                    detailUrlIv.setVisibility(View.GONE);
                    // The adapter reads discussBean directly, so no list is handed to it.
                    imageAdapter = new TopicDiscussDetailVerifyActivity.ImageAdapter();
                    detailUrlGv.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();
                }
            } else {
                detailUrlGv.setVisibility(View.GONE);
                detailUrlIv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void handleExtras(Bundle arguments) {
        // Both keys must match the ones the caller puts in the bundle; onClick reuses
        // "discussBean" when launching the change screen.
        title = arguments.getString("discussTitle");
        discussBean = (TopicDetailDiscussListResponse.ListEntity) arguments.getSerializable("discussBean");
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Color.parseColor throws IllegalArgumentException if themeData.themeColor is not a
            // color string it can parse.
            if (themeData.themeGray == 1) {
                themeColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
    }

    /**
     * Feeds the grid one cell per picture of discussBean, using the picture URL as the item and
     * the position as the id.
     */
    public class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (discussBean != null && discussBean.getAttUrls()!= null) {
                return discussBean.getAttUrls().getPics().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return discussBean.getAttUrls().getPics().get(position).getUrl();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates a cell only when none is recycled and caches its two image views in the
            // tag, so later calls skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.baoliao_item_grid_img,
                        null);
                viewHolder.thumbnail = (ImageView) convertView
                        .findViewById(R.id.row_gridview_imageview);
                viewHolder.videoIcon = (ImageView) convertView
                        .findViewById(R.id.row_video);
                // The video badge is hidden because every cell here is a picture.
                viewHolder.videoIcon.setVisibility(View.GONE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Same placeholder rule as in initData, evaluated again for each cell and stored in
            // the activity field.
            if (themeData == null || StringUtils2.isBlank(themeData.placeholderImg) || !new File(AppPaths.ORIGINAL_CACHE + "/bitmap_md32.png").exists()) {
                placeholderDrawable = context
                        .getResources()
                        .getDrawable(
                                R.drawable.ic_topic_discuss_image32);
            } else {
                placeholderDrawable = new BitmapDrawable(
                        BitmapUtils.decodeRotatedFile(AppPaths.ORIGINAL_CACHE + "/bitmap_md32.png"));
            }
            // Uses the same GIF/webp URL rule as the single image, so grid and large image load
            // identical variants.
            Glide.with(context)
                    .load(discussBean.getAttUrls().getPics().get(position).getUrl() + ((discussBean.getAttUrls().getPics().get(position).getUrl() != null && (discussBean.getAttUrls().getPics().get(position).getUrl().endsWith(".gif") || discussBean.getAttUrls().getPics().get(position).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                    .centerCrop()
                    .placeholder(placeholderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.thumbnail);
            // 灰色模式下图片处理
            if (themeData.themeGray == 1) {
                ViewUtils.applyGrayFilter(viewHolder.thumbnail);
            }

            // position is final, so each listener opens the viewer at the cell it was bound for,
            // even after the view is recycled.
            viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageList(discussBean.getAttUrls(), position);
                }
            });
            return convertView;
        }
    }

    /**
     * Opens the viewer over every picture URL in order, starting at position. attUrls and its
     * pics list must be non-null. Null URLs are passed through, and position is not checked
     * against the list size.
     */
    public final void openImageList(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int position,
                               View... sharedViews) {
        // 获取讨论中所有图片
        ArrayList<String> imagesList = new ArrayList<>();
        // Copies the URLs in list order, so position points at the same picture in the viewer's
        // list.
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : attUrls.getPics()) {
            imagesList.add(pic.getUrl());
        }

        Intent showImageIntent = new Intent(context, TopicDiscussImageShowActivity.class);

        Bundle bundle = new Bundle();
        // The viewer receives the URL list and the starting index under these exact keys.
        bundle.putStringArrayList("topic_discuss_images_list", imagesList);
        bundle.putInt("current_image_positon", position);
        showImageIntent.putExtras(bundle);
        startActivity(showImageIntent);
    }

    /**
     * Holds one grid cell's views and is stored as that cell's tag for reuse.
     */
    public static class ViewHolder {
        public ImageView thumbnail;
        public ImageView videoIcon;
    }
}
