/*
 * Builds the rows of a topic list from a list and a label config passed in through an extras map,
 * using a compact layout or a big-picture layout for each topic. getView reuses or inflates the
 * row, then fills in the follower and participant counts, the follow button, the title and the
 * cover image. Tapping the follow button checks login state and phone binding first. Only then
 * does it ask OnFollowListener for the opposite follow state; the adapter never changes the topic
 * itself. Tapping the row opens TopicDetailActivity with the cover image as a shared-element
 * transition.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDetailActivity;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppPaths;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import lib.util.ToastUtils;
import app.common.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicColumnListAdapter extends BaseAdapter {

    /**
     * Starts empty so that getCount returns 0 when the constructor finds no list in extras.
     */
    public ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    public HashMap<String,Object> extras = new HashMap<>();
    public TopicListBean.ConfigBean topicConfig;
    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData
     * or creating the adapter throws ClassCastException.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public Activity activity;
    public Drawable placeholderDrawable;
    public Context context;
    /**
     * Key for a second view tag that records which of the two layouts a row was inflated from,
     * alongside the holder stored in the plain tag.
     */
    private static final int WHAT_TYPE_TAG = R.id.WHAT_TYPE_TAG;
    public CacheManager cacheManager;
    public OnFollowListener listener;
    public String columnName;

    /**
     * The list and config are taken only when both "topiclist" and "topicconfig" are present. The
     * list is kept by reference and not copied, so the caller's later changes to it show up after
     * notifyDataSetChanged. With null extras the list stays empty, so getView, which reads extras,
     * is never reached.
     */
    public TopicColumnListAdapter(Activity activity,Context context, OnFollowListener listener, HashMap<String,Object> extras, String path, String columnName) {
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.extras = extras;
        if(extras!=null&& extras.containsKey("topiclist")&&extras.containsKey("topicconfig") ){
            topicList = (ArrayList<TopicListBean.ListBean>) extras.get("topiclist");
            topicConfig = (TopicListBean.ConfigBean) extras.get("topicconfig");
        }
        this.columnName = columnName;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        TopicListBean.ListBean topic = topicList.get(position);
        // Any nonzero isBigPic selects the big layout; for example, 2 gives type 1. A null entry
        // gives type 0.
        return (topic==null||topic.getIsBigPic() == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        //这里为两个，因为getItemViewType(int position)方法中放回的type值为0、1 ，如果有三个则这里返回3
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopicListBean.ListBean topic = topicList.get(position);
        // The config is re-read from the shared extras map on every bind, so a config put there
        // after construction is still used.
        topicConfig = (TopicListBean.ConfigBean) extras.get("topicconfig");
        int type = getItemViewType(position);
        ViewHolder viewHolder;

        //convertView为null的时候初始化convertView。
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    break;
                default:
                    break;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            convertView.setTag(WHAT_TYPE_TAG, type);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }


        //填充数据
        viewHolder.topicView.setVisibility(View.GONE);
        // Counts above 9999 are capped: 12000 shows "9999+" followed by the label, while 42 shows
        // "42" followed by the label. The label comes from the config text when that text is
        // non-empty, and from the string resource otherwise.
        if(topic.getInterestCount()>9999){
            viewHolder.topicGZtv.setText("9999+"+ (topicConfig!=null&&topicConfig.getAttention()!=null&&!topicConfig.getAttention().equals("") ? topicConfig.getAttention() : context.getResources().getString(R.string.topic_follow))+"");
        }else {
            viewHolder.topicGZtv.setText(topic.getInterestCount() + "" + (topicConfig!=null&&topicConfig.getAttention()!=null&&!topicConfig.getAttention().equals("") ? topicConfig.getAttention() : context.getResources().getString(R.string.topic_follow))+"");
        }
        if(topic.getTopicCount()>9999){
            viewHolder.topicCYtv.setText("9999+"+ (topicConfig!=null&&topicConfig.getParticipate()!=null&&!topicConfig.getParticipate().equals("") ? topicConfig.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        }else {
            viewHolder.topicCYtv.setText(topic.getTopicCount() + "" + (topicConfig!=null&&topicConfig.getParticipate()!=null&&!topicConfig.getParticipate().equals("") ? topicConfig.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        }
        // isFollow 0 means not yet followed. The button gets the follow label, white text and a
        // filled background tinted grey in gray mode or in the theme colour otherwise.
        if (topic.getIsFollow() == 0) {
            viewHolder.topicGZbtn.setText(""+ (topicConfig!=null&&topicConfig.getAttention()!=null&&!topicConfig.getAttention().equals("") ? topicConfig.getAttention() : context.getResources().getString(R.string.topic_follow))+"");
            viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
            if(themeData.themeGray == 1){
                // The cast requires topic_column_gz to be a shape drawable. Because the background
                // was just set from the resource, each row's tint is applied to its own drawable.
                GradientDrawable myGrad = (GradientDrawable)viewHolder.topicGZbtn.getBackground();
                myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
            }else {
                GradientDrawable myGrad = (GradientDrawable)viewHolder.topicGZbtn.getBackground();
                // Color.parseColor throws IllegalArgumentException if themeColor is not a valid
                // colour string.
                myGrad.setStroke(1, Color.parseColor(themeData.themeColor));
                myGrad.setColor(Color.parseColor(themeData.themeColor));
            }

        } else {
            viewHolder.topicGZbtn.setText(""+ (topicConfig!=null&&topicConfig.getHasAttention()!=null&&!topicConfig.getHasAttention().equals("") ? topicConfig.getHasAttention() : context.getResources().getString(R.string.topic_followed))+"");
            // The followed style depends on the layout: grey text on the compact row and white
            // text on the big-picture row.
            switch (type) {
                case 0:
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case 1:
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
                default:
                    break;
            }
        }
        viewHolder.topictitle.setText(topic.getTitle());
        // The placeholder is rebuilt on every bind. It is decoded from the cached bitmap_md169.png
        // when the theme names a placeholder image and that file exists, and falls back to the
        // bundled drawable otherwise.
        if (themeData != null
                && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.BASE_CACHE_DIR + "/bitmap_md169.png").exists()) {
            Bitmap loadBitmap = BitmapUtils.decodeRotatedFile(AppPaths.BASE_CACHE_DIR + "/bitmap_md169.png");
            placeholderDrawable = new BitmapDrawable(loadBitmap);
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if(!StringUtils2.isEmpty(topic.getImgUrl())){
            // The appended query asks the image server for a 480x270 fill crop. ".gif" and ".GIF"
            // URLs keep their format; any other URL, for example "a.jpg", also gets
            // "/format,webp".
            Glide.with(context)
                    .load(topic.getImgUrl() + (topic.getImgUrl() != null && (topic.getImgUrl().endsWith(".gif") || topic.getImgUrl().endsWith(".GIF")) ?
                                                                "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" :
                                                                "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp"
                    ))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(viewHolder.topicUrl);
            // The gray filter is applied to the ImageView right after the load is started, so in
            // gray mode the loaded picture is shown grey as well.
            if(themeData.themeGray==1){
                ViewUtils.applyGrayFilter(viewHolder.topicUrl);
            }
        }else{
            // With no image URL the placeholder is shown directly, which also replaces any image
            // left in a recycled row.
            viewHolder.topicUrl.setImageDrawable(placeholderDrawable);
        }
        // A new listener is set on every bind and captures this position's topic, so a recycled
        // button always acts on the topic currently shown.
        viewHolder.topicGZbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ReaderApplication.getInstace().isLogins){//已登录
                    // A logged-in user is sent to phone binding only when all of these hold: the
                    // account type is above 0, the mobile number is empty and the isMustBingPhone
                    // resource is "1". Each getLoginAccount call parses the cached account again.
                    if(getLoginAccount()!=null && getLoginAccount().getuType() > 0
                            && StringUtils2.isEmpty(getLoginAccount().getMobile()) && getContext(TopicColumnListAdapter.this).getResources().getString(R.string.isMustBingPhone).equals("1")){//已经登录但是没有绑定手机号并且开启了必须要绑定手机号
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);
                        intent.putExtras(bundle);
                        intent.setClass(getContext(TopicColumnListAdapter.this),  NewRegisterActivity2.class);
                        getContext(TopicColumnListAdapter.this).startActivity(intent);
                        ToastUtils.showMessage(ReaderApplication.getInstace().getApplicationContext(), getContext(TopicColumnListAdapter.this).getResources().getString(R.string.please_bing_phone_msg));
                    }else {
                        // The listener receives the requested new state, the opposite of the
                        // current isFollow. Updating the topic and refreshing the list is left to
                        // the listener.
                        if (topic.getIsFollow() == 0) {
                            getListener(TopicColumnListAdapter.this).onFollowChanged(topic.getTopicID(), 1);
                        } else {
                            getListener(TopicColumnListAdapter.this).onFollowChanged(topic.getTopicID(), 0);
                        }
                    }
                }else{//未登录，去登录页面登录
                    // The isTopicLogin flag tells the login page that the request came from a
                    // topic follow.
                    Intent intent = new Intent(getContext(TopicColumnListAdapter.this),NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTopicLogin", true);
                    intent.putExtras(bundle);
                    getContext(TopicColumnListAdapter.this).startActivity(intent);
                    ToastUtils.showMessage(ReaderApplication.getInstace().getApplicationContext(), getContext(TopicColumnListAdapter.this).getResources().getString(R.string.please_login));

                }
            }
        });
        // These extras go to TopicDetailActivity. The image URL is passed unmodified, without the
        // resize query used for the thumbnail.
        Bundle bundle = new Bundle();
        bundle.putString("news_title", topic.getTitle());
        bundle.putInt("news_id", topic.getTopicID());
        bundle.putString("columnFullName",columnName);
        bundle.putString("imageTopPathUrl",topic.getImgUrl());
        convertView.setOnClickListener(new TransitionClickListener(viewHolder.topicUrl, bundle));
        return convertView;
    }

    public static class ViewHolder {
        @Bind(R.id.topic_item_tv_gz)
        public TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        public TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        public TextView topicGZbtn;
        @Bind(R.id.topic_item_tv_title)
        public TextView topictitle;
        @Bind(R.id.topic_item_iv)
        public ImageView topicUrl;
        @Bind(R.id.topic_item_rfl)
        public RatioFrameLayout topicFramLayout;
        @Bind(R.id.topic_item_view)
        public View topicView;

        //初始化对应的View
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Static accessors that the anonymous click listener and the inner TransitionClickListener use
     * to reach the adapter's context, listener and activity.
     */
    public static Context getContext(TopicColumnListAdapter adapter) {
        return adapter.context;
    }
    public static OnFollowListener getListener(TopicColumnListAdapter adapter) {
        return adapter.listener;
    }
    public static Activity getActivity(TopicColumnListAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Opens the topic detail page from a row tap and animates the row's cover image into it as a
     * shared element.
     */
    public class TransitionClickListener implements View.OnClickListener {

        public ImageView imageView;
        public Bundle bundle;


        public TransitionClickListener(ImageView imageView, Bundle bundle) {
            this.imageView = imageView;
            this.bundle = bundle;
        }

        @Override
        public void onClick(View v) {

            // The shared element's transition name comes from the transitions_name1 string
            // resource, so the detail page must use the same name. The transition options are
            // passed only on Jelly Bean and later; older versions start the activity plainly.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(TopicColumnListAdapter.this),
                    Pair.create((View) imageView, getContext(TopicColumnListAdapter.this).getResources().getString(R.string.transitions_name1)));
            Intent intent = new Intent(getContext(TopicColumnListAdapter.this), TopicDetailActivity.class);
            intent.putExtras(bundle);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                getContext(TopicColumnListAdapter.this).startActivity(intent, options.toBundle());
            } else {
                getContext(TopicColumnListAdapter.this).startActivity(intent);
            }
        }

    }

    /**
     * id is the topic ID; isFollow is 1 to follow and 0 to unfollow.
     */
    public interface OnFollowListener {
        void onFollowChanged(int id, int isFollow);
    }

    /**
     * Returns null when the cached "login" string is missing or blank. Otherwise it parses that
     * string into an Account on every call, with no caching between calls.
     */
    public Account getLoginAccount() {
        Account account = null;
        String login = cacheManager.getString("login");
        if (login != null && !( login.trim().equals(""))) {
            account = Account.objectFromData(login);
        }
        return account;
    }
}
