/*
 * Lists topics in a ListView, each row showing a title, a cover image, follow and participation
 * counts and a follow button; tapping a row opens TopicDetailActivity with a shared-element
 * transition. The constructor takes the topic list and display config from the params map, and
 * getView reads the config from that map again on each call, so a changed "topicconfig" entry
 * shows on the next render. Rows use one of two layouts, chosen per topic by getItemViewType, and
 * each row view keeps its holder in its tag for reuse. A label falls back to a string resource
 * when the config or its text is null or empty.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDetailActivity;
import com.galvovex.changchunjiazhihui.widget.RippleView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.news.base.util.GrayUtils;
import app.util.AppPaths;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyTopicFollowListAdatper extends BaseAdapter {

    public Activity activity;
    /**
     * Stays empty when the map lacks either key, so getCount returns 0; otherwise the list from
     * the map is used as is, not copied.
     */
    public ArrayList<TopicListBean.ListBean> topics = new ArrayList<>();
    public HashMap<String, Object> params = new HashMap<>();
    public TopicListBean.ConfigBean config;
    public String columnName;
    public Drawable placeholderDrawable;

    public MyTopicFollowListAdatper(Activity activity, Context context, HashMap<String, Object> params, String columnName) {
        CacheManager.init(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = context;
        this.params = params;
        // Both keys must be present; with only one of them, neither the list nor the config is
        // taken.
        if (params != null && params.containsKey("topiclist") && params.containsKey("topicconfig")) {
            topics = (ArrayList<TopicListBean.ListBean>) params.get("topiclist");
            config = (TopicListBean.ConfigBean) params.get("topicconfig");
        }
        this.columnName = columnName;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With two view types, ListView hands small-picture rows only to small-picture positions and
     * big ones only to big ones, so a reused holder always matches its layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int result = 0;//0小图，1大图
        TopicListBean.ListBean topic = topics.get(position);
        if (topic == null) {
            return result;
        }
        // A nonzero isBigPic selects the big layout (1); zero or a null entry gives the small one
        // (0).
        return topic.getIsBigPic() != 0 ? 1 : 0;
    }
    /**
     * Set in the constructor from the application context; getView reads its placeholderImg and
     * themeGray.
     */
    public ThemeData theme;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        TopicListBean.ListBean topic = topics.get(position);
        // params can be null only when topics stayed empty, and then the list has no rows, so
        // getView is not reached.
        config = (TopicListBean.ConfigBean) params.get("topicconfig");
        int type = getItemViewType(position);
        // A recycled view already carries its holder; a new view inflates the layout for its type
        // and stores the holder, plus the type under WHAT_TYPE_TAG.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = null;
            inflater = LayoutInflater.from(context);
            switch (type) {
                case 0:
                        convertView = inflater.inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.topic_big_list_item, parent, false);
                    break;
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            convertView.setTag(R.id.WHAT_TYPE_TAG, Integer.valueOf(type));
        }

        // Only the last row shows topicView, and every other row hides it explicitly, because a
        // recycled view keeps whatever visibility it had at its earlier position.
        if (position == (topics.size() - 1)) {
            holder.topicView.setVisibility(View.VISIBLE);
        } else {
            holder.topicView.setVisibility(View.GONE);
        }

        // Counts above 9999 are capped: 12000 interests render as "9999+" plus the label, while 42
        // renders as "42" plus the label. The label is the config's attention text, or the
        // topic_follow string when the config or that text is null or empty.
        if (topic.getInterestCount() > 9999) {
            holder.topicGZtv.setText("9999+" + (config == null || config.getAttention() == null || config.getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : config.getAttention()) + "");
        } else {
            holder.topicGZtv.setText(topic.getInterestCount() + "" + (config == null || config.getAttention() == null || config.getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : config.getAttention()) + "");
        }

        // The participation count is capped the same way, labelled with the participate text or
        // the topic_join string.
        if (topic.getTopicCount() > 9999) {
            holder.topicCYtv.setText("9999+" + (config == null || config.getParticipate()== null || config.getParticipate().equals("")?context.getResources().getString(R.string.topic_join):config.getParticipate())+ "");
        } else {
            holder.topicCYtv.setText(topic.getTopicCount() + "" + (config == null || config.getParticipate()== null || config.getParticipate().equals("")?context.getResources().getString(R.string.topic_join):config.getParticipate())+ "");
        }

        // An unfollowed topic shows the plain attention label in white on the follow background. A
        // followed topic shows topic_followed, or 已 before the configured label, with the color
        // and background chosen by row type.
        if (topic.getIsFollow() == 0) {
            holder.topicGZbtn.setText((config == null || config.getAttention() == null || config.getAttention().equals("")?context.getResources().getString(R.string.topic_follow):config.getAttention())+ "");
            holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
        } else {
            holder.topicGZbtn.setText((config == null || config.getAttention() == null || config.getAttention().equals("")?context.getResources().getString(R.string.topic_followed):"已"+config.getAttention())+ "");
            switch (type) {
                case 0:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case 1:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
            }
        }

        holder.topictitle.setText(topic.getTitle());
        // The placeholder is rebuilt for each row: a decoded bitmap_md169.png when the theme names
        // a placeholder and that file exists, otherwise the list_image_default resource.
        if(theme!=null&&!StringUtils2.isEmpty(theme.placeholderImg)&&new File(AppPaths.rootPath+"/bitmap_md169.png").exists()){
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath+"/bitmap_md169.png"));
        }else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.list_image_default);
        }
        if (!StringUtils2.isEmpty(topic.getImgUrl())) {

            // The query asks for a 480 x 270 fill crop; GIF URLs leave out the webp format step,
            // and all other URLs request webp.
            Glide.with(context).load(topic.getImgUrl() + (topic.getImgUrl() != null
                    && (topic.getImgUrl().endsWith(".gif") || topic.getImgUrl().endsWith(".GIF")) ?
                    "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" :
                    "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(holder.topicUrl);
            if(theme.themeGray==1){
                GrayUtils.applyGray(holder.topicUrl);
            }
        } else {
            // With no image URL the placeholder is set directly, so no load starts and no
            // grayscale is applied.
            holder.topicUrl.setImageDrawable(placeholderDrawable);
        }

        // Every row ends with the follow button hidden, whatever text and style it was given
        // above.
        holder.topicGZbtn.setVisibility(View.GONE);

        // TopicDetailActivity receives these extras: the title, the topic id, the column name and
        // the cover URL; a new listener carrying them is attached on every bind.
        Bundle extras = new Bundle();
        extras.putString("news_title", topic.getTitle());
        extras.putInt("news_id", topic.getTopicID());
        extras.putString("columnFullName", columnName);
        extras.putString("imageTopPathUrl", topic.getImgUrl());

        // 跳转中点击事件监听
        convertView.setOnClickListener(new TopicClickListener(holder.topicUrl, extras));

        return convertView;
    }

    // 跳转中监听实现类
    public class TopicClickListener implements View.OnClickListener {
        /**
         * coverImage serves as the shared element for the transition, and extras are put into the
         * Intent on each click.
         */
        public ImageView coverImage;
        public Bundle extras;

        public TopicClickListener(ImageView coverImage, Bundle extras) {
            this.coverImage = coverImage;
            this.extras = extras;
        }

        @Override
        public void onClick(View view) {
            // The cover view is paired with the transitions_name1 string as its shared-element
            // name; activity must be the Activity that hosts the list.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) coverImage, context.getResources().getString(R.string.transitions_name1)));
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtras(extras);

            // startActivity with an options Bundle is available from API 16 (JELLY_BEAN); older
            // devices start the activity without the transition.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }
        }
    }


    public static class ViewHolder {
        @Bind(R.id.topic_item_tv_gz)
        public TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        public TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        public TextView topicGZbtn;
        @Bind(R.id.topic_item_rv_gz)
        public RippleView topicGZrv;
        @Bind(R.id.topic_item_tv_title)
        public TextView topictitle;
        @Bind(R.id.topic_item_iv)
        public ImageView topicUrl;
        @Bind(R.id.topic_item_view)
        public View topicView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Set in the constructor; used for inflation, for resources and for starting
     * TopicDetailActivity.
     */
    public Context context;

}
