/*
 * Turns a list of entries into list rows and handles taps on them. getView inflates a row or
 * reuses one, then fills in text, two remote images and a status badge. The badge comes from the
 * publish status or from the begin and end times. It also styles the follow button with a color
 * picked from the app's theme data. The follow button checks the login state and the cached
 * account, then calls the supplied OnFollowClickListener with 1 to follow or 0 to unfollow. A row
 * tap opens a detail screen with a shared-element transition for type 0 entries, or an ask page
 * for any other type. The adapter keeps the caller's list itself, so changes the caller makes to
 * it show up after the adapter is notified.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.changchunjiazhihui.home.model.QuaneRioListResponse;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.RippleView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppPaths;
import app.util.NewsNavigator;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Row views are bound to the entry at the same index in items, and getView re-derives every
 * visible property on each call.
 */
public class QuaneRioPlusAdapter extends BaseAdapter {
    public Activity activity;
    public Context context;
    public OnFollowClickListener listener;
    /**
     * The constructor replaces this empty list with the caller's list without copying it.
     */
    public ArrayList<QuaneRioListResponse.ListEntity> items = new ArrayList();

    public String columnName;

    /**
     * getLoginAccount reads the cached "login" entry from here on every call.
     */
    public CacheManager cache;// 本地缓存

    /**
     * Shared by all rows and reassigned on every getView call before it serves as the main image's
     * placeholder.
     */
    public Drawable placeholderDrawable;
    /**
     * Recomputed per row from themeData.themeGray before the follow button and tag are colored.
     */
    public int themeColor;
    /**
     * The cast requires the application object to implement ThemeData. themeGray 1 selects gray
     * styling, 0 uses the themeColor string, and any other value uses the default theme color
     * resource.
     */
    public ThemeData themeData= (ThemeData) ReaderApplication.applicationContext;

    /**
     * Implemented by the caller. The follow button hands it the entry's aid and author id together
     * with the requested state.
     */
    public interface OnFollowClickListener {
        void onFollow(int aid, int authorId, int isFollow); // 1表示关注，0表示取消关注

    }

    /**
     * activity is needed only as the source of the shared-element transition. context inflates
     * rows, resolves resources and starts screens. The cache is always taken from the application
     * context.
     */
    public QuaneRioPlusAdapter(Activity activity, Context context, OnFollowClickListener listener, ArrayList<QuaneRioListResponse.ListEntity> items, String columnName) {
        this.activity = activity;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.columnName = columnName;

    }

    @Override
    public int getCount() {
        // The count follows the caller's list size directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular entry
        // once the list changes.
        return position;
    }

    /**
     * Stored as the row view's tag, so a recycled row gives its holder back without another view
     * lookup.
     */
    public static class ViewHolder {
        @Bind(R.id.tv_quanerio_author_name)
        public TextView tvQuanerioAuthorName;
        @Bind(R.id.tv_quanerio_job)
        public TextView tvQuanerioJob;
        @Bind(R.id.tv_quanerio_time)
        public TextView tvQuanerioTime;
        @Bind(R.id.img_quanerio_image)
        public ImageView imgQuanerioImage;
        @Bind(R.id.tv_quanerio_status)
        public TextView tvQuanerioStatus;
        @Bind(R.id.login_head_left)
        public CircleImageView loginHeadLeft;
        @Bind(R.id.tv_quanerio_title)
        public TextView tvQuanerioTitle;
        @Bind(R.id.tv_quanerio_tag)
        public TextView tvQuanerioTag;
        @Bind(R.id.tv_quanerio_follow_count)
        public TextView tvQuanerioFollowCount;
        @Bind(R.id.tv_quanerio_ask_count)
        public TextView tvQuanerioAskCount;
        @Bind(R.id.tv_quanerio_ask_follow)
        public TextView tvQuanerioAskFollow;
        @Bind(R.id.rv_quanerio_ask_follow)
        public RippleView rvQuanerioAskFollow;

        public ViewHolder(View view) {
            // Runs the generated binder, which fills every field or fails if the row layout lacks
            // one of the ids.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled convertView still shows its previous entry. That is why each branch below
        // sets visibility, text and images both ways instead of only on the non-default path.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.quanerio_column_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QuaneRioListResponse.ListEntity item = items.get(position);

        holder.tvQuanerioAuthorName.setText(item.getAuthorName());
        holder.tvQuanerioJob.setText(item.getAuthorTitle());
        holder.tvQuanerioTitle.setText(item.getTitle());
        // An empty tag hides the tag view so no blank badge is shown.
        if (!StringUtils2.isEmpty(item.getTag())) {
            holder.tvQuanerioTag.setVisibility(View.VISIBLE);
            holder.tvQuanerioTag.setText(item.getTag());
        } else holder.tvQuanerioTag.setVisibility(View.GONE);
        //0是活动 1是入住
        if (item.getQuanerioType() == 0) {
            // The follow and ask counts appear only for type 0 entries. Each count is turned into
            // a string before it is put into its format resource.
            holder.tvQuanerioFollowCount.setVisibility(View.VISIBLE);
            holder.tvQuanerioAskCount.setVisibility(View.VISIBLE);
            holder.tvQuanerioFollowCount.setText(String.format(context.getResources().getString(R.string.quanerio_follow_count), "" + item.getInterestCount()));
            holder.tvQuanerioAskCount.setText(String.format(context.getResources().getString(R.string.quanerio_ask_count), "" + item.getAskCount()));
        } else {
            holder.tvQuanerioFollowCount.setVisibility(View.GONE);
            holder.tvQuanerioAskCount.setVisibility(View.GONE);
        }


        // The avatar URL gets a 480x480 resize suffix. Only names ending exactly in ".gif" or
        // ".GIF" get the suffix without the webp format part. For example, "a.gif" keeps its
        // format while "a.jpg" or "a.Gif" gets "/format,webp" appended.
        if (!StringUtils2.isEmpty(item.getAuthorFace())) {
            // gif图片不转换为webp格式
            Glide.with(context).load(item.getAuthorFace() + (item != null && !StringUtils2.isEmpty(item.getAuthorFace())
                    && (item.getAuthorFace().endsWith(".gif") || item.getAuthorFace().endsWith(".GIF"))
                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.me_icon_head)// 设置加载失败时的图标
                    .into(holder.loginHeadLeft);
            // Graying is applied to the view right after the load request, so it covers whatever
            // image ends up in it.
            if (themeData.themeGray == 1) {// 列表置灰显示
                ViewUtils.applyGray(holder.loginHeadLeft);
            }
        } else {
            // Clearing cancels any Glide request still bound to this recycled view, so an older
            // entry's avatar cannot land on top of the default icon.
            Glide.with(context).clear(holder.loginHeadLeft);
            holder.loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }


        // A custom placeholder is used only when the theme names one and the file exists under the
        // photo path. Otherwise the built-in list item image is used.
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg) && (new File(AppPaths.FILESAVE_PHOTO_PATH + "/bitmap_md31.png").exists()))
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.FILESAVE_PHOTO_PATH + "/bitmap_md31.png"));
        else
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);

        // The main image uses a 480x160 resize suffix with the same GIF rule as the avatar, and is
        // center-cropped into the view.
        if (!StringUtils2.isEmpty(item.getImgUrl())) {
            Glide.with(context).load(item.getImgUrl() + (item != null && !StringUtils2.isEmpty(item.getImgUrl())
                    && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF"))
                    ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"
                    : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)// 设置加载时显示的图片
                    .into(holder.imgQuanerioImage);
            if (themeData.themeGray == 1) {// 列表置灰显示
                ViewUtils.applyGray(holder.imgQuanerioImage);
            }
        } else {
            // With no image URL, pending loads are cancelled and the placeholder is shown
            // directly.
            Glide.with(context).clear(holder.imgQuanerioImage);
            holder.imgQuanerioImage.setImageDrawable(placeholderDrawable);
        }

        // Publish status 3 marks the entry as ended no matter what its begin and end times are.
        if (item.getPublishStatus() == 3) {//已结束
            holder.tvQuanerioTime.setText("");
            holder.tvQuanerioTime.setVisibility(View.GONE);
            holder.tvQuanerioStatus.setVisibility(View.VISIBLE);
            holder.tvQuanerioStatus.setBackgroundResource(R.drawable.news_item_type_ending);
            holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_end));
            // Gray mode recolors the badge background in place, which requires the badge drawable
            // to be a GradientDrawable.
            if (themeData.themeGray == 1) {// 列表置灰显示
                ((GradientDrawable) (holder.tvQuanerioStatus.getBackground())).setColor(context.getResources().getColor(R.color.one_key_grey));
            }
        } else {//根据时间状态
            // The current time is formatted and parsed with the same pattern as the entry times,
            // so all three dates compare at second precision.
            Date now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date startDate = DateUtils.parseDate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtils.parseDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // If either entry time fails to parse, the status badge is hidden.
            if(startDate!=null&&endDate!=null) {
                holder.tvQuanerioStatus.setVisibility(View.VISIBLE);
                // The three-way classification runs only when the end comes after the start.
                if (endDate.after(startDate)) {
                    // Example: with now at 10:00 and a start at 12:00, the entry counts as not
                    // started and the time text is built from the span between now and 12:00.
                    if (now.before(startDate)) {//未开始,即距离开始xx
                        String time = DateUtils.getTimeSpan(now, startDate);
                        holder.tvQuanerioTime.setText(String.format(context.getResources().getString(R.string.quanerio_start_time), time));
                        // The countdown text is set even though the view stays hidden, because the
                        // row click passes this text to the detail screen as "quanerio_time".
                        holder.tvQuanerioTime.setVisibility(View.GONE);
                        holder.tvQuanerioStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_pre_start));

                    } else if (now.after(startDate) && now.before(endDate)) {//正在进行，即距离结束xx
                        // Comparisons are strict, so a now equal to the start or end second
                        // matches none of the three branches.
                        String time = DateUtils.getTimeSpan(now, endDate);
                        holder.tvQuanerioTime.setText(String.format(context.getResources().getString(R.string.quanerio_end_time), time));
                        holder.tvQuanerioTime.setVisibility(View.GONE);
                        holder.tvQuanerioStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_starting));


                    } else if (now.after(endDate)) {//已经结束
                        DateUtils.getTimeSpan(now, endDate);
                        holder.tvQuanerioTime.setText("");
                        holder.tvQuanerioTime.setVisibility(View.GONE);
                        holder.tvQuanerioStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_end));
                    }
                    // Gray mode recolors the badge after whichever branch set its background.
                    if (themeData.themeGray == 1) {// 列表置灰显示
                        ((GradientDrawable) (holder.tvQuanerioStatus.getBackground())).setColor(context.getResources().getColor(R.color.one_key_grey));
                    }
                }
            }else{
                holder.tvQuanerioStatus.setVisibility(View.GONE);
            }
        }

        // Logs the follow flag for each bound row.
        Logger2.info("QuaneRioPlusAdapter", "QuaneRioPlusAdapter" + "-getIsFollow-" + item.getIsFollow());
        //是否显示点击按钮
        if (item.getQuanerioType() == 0) {//活动
            // The follow button appears only for type 0 entries, and its label reflects whether
            // isFollow is 1.
            holder.tvQuanerioAskFollow.setVisibility(View.VISIBLE);
            if (item.getIsFollow() == 1) {//已关注
                holder.tvQuanerioAskFollow.setText(context.getResources().getString(R.string.quanerio_followed));
            } else {//未关注
                holder.tvQuanerioAskFollow.setText(context.getResources().getString(R.string.quanerio_follow));
            }
        } else {//入住
            holder.tvQuanerioAskFollow.setVisibility(View.GONE);
        }


        //大皮肤颜色
        if (themeData.themeGray == 1) {
            // Gray mode wins over any theme color. For themeGray 0, Color.parseColor must receive
            // a string such as "#RRGGBB", or it throws IllegalArgumentException.
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);


        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

        holder.tvQuanerioTag.setTextColor(themeColor);
        holder.tvQuanerioAskFollow.setTextColor(themeColor);

        //字体按钮
        GradientDrawable gdNormal = new GradientDrawable();
        // The normal state has a white fill and a 1px theme-colored stroke with 4px corners. The
        // pressed drawable below is filled with the theme color.
        gdNormal.setColor(context.getResources().getColor(R.color.white));
        gdNormal.setCornerRadius(4);
        gdNormal.setStroke(1, themeColor);

        GradientDrawable gdPressed = new GradientDrawable();
        gdPressed.setColor(themeColor);
        gdPressed.setCornerRadius(4);
        gdPressed.setStroke(1, themeColor);
        // gdPressed is passed for all three non-normal state slots.
        holder.tvQuanerioAskFollow.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, gdNormal, gdPressed, gdPressed, gdPressed));

        // Text is theme-colored in the normal state and white in the other states, so it stays
        // readable on the filled background.
        ColorStateList csl = BitmapUtils.createColorStateList(themeColor, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white));
        holder.tvQuanerioAskFollow.setTextColor(csl);


        // The ripple uses the same theme color as the button.
        holder.rvQuanerioAskFollow.setRippleColor(themeColor, 0);


        holder.tvQuanerioAskFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login screen instead of following.
                if (ReaderApplication.getInstace().isLogins) {
                    // A logged-in account with uType above 0, no mobile number and the
                    // isMustBingPhone resource set to "1" is sent to the phone binding screen
                    // instead. getLoginAccount re-reads and parses the cache on each call here.
                    if (getLoginAccount() != null && getLoginAccount().getuType() > 0 && StringUtils2.isEmpty(getLoginAccount().getMobile()) && getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent register = new Intent();
                        Bundle resBundle = new Bundle();
                        resBundle.putBoolean("isBingPhone", true);
                        resBundle.putBoolean("isChangePhone", false);
                        register.putExtras(resBundle);
                        register.setClass(getContext(QuaneRioPlusAdapter.this), NewRegisterActivity2.class);
                        getContext(QuaneRioPlusAdapter.this).startActivity(register);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // isFollow 0 requests a follow with 1, and any other value requests an
                        // unfollow with 0. The item itself is not changed here, so the label
                        // changes only once the caller updates the entry and the row is bound
                        // again.
                        if (item.getIsFollow() == 0) {//如果未关注
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.quanerio_follow));
                            getListener(QuaneRioPlusAdapter.this).onFollow(item.getAid(), item.getAuthorID(), 1);
                        } else {
                            getListener(QuaneRioPlusAdapter.this).onFollow(item.getAid(), item.getAuthorID(), 0);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.quanerio_un_follow));
                        }
                    }
                } else {
                    //跳转到登录页
                    Intent intent = new Intent(getContext(QuaneRioPlusAdapter.this), NewLoginActivity.class);
                    // The isQuaneRioLogin flag tells the login screen where the request came from.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isQuaneRioLogin", true);//Askbar登录标识
                    intent.putExtras(bundle);
                    getContext(QuaneRioPlusAdapter.this).startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.please_login));
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 entries open the detail screen. All other types open the ask page.
                if (item.getQuanerioType() == 0) {


                    // Four row views are paired with transition names taken from string resources
                    // to form the shared-element animation.
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(QuaneRioPlusAdapter.this),
                                    Pair.create((View) holder.imgQuanerioImage, getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.transitions_name1)),
                                    Pair.create((View) holder.loginHeadLeft, getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.transitions_name2)),
                                    Pair.create((View) holder.tvQuanerioAskFollow, getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.transitions_name3)),
                                    Pair.create((View) holder.tvQuanerioTitle, getContext(QuaneRioPlusAdapter.this).getResources().getString(R.string.transitions_name4)));


                    // The detail screen receives the entry id, title and column name, the fixed
                    // article type "101", and the countdown text from the hidden time view. It
                    // also gets both image URLs with the same suffixes the list used.
                    Intent intent = new Intent(getContext(QuaneRioPlusAdapter.this), QuaneRioPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", item.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", item.getAid());
                    bundle.putString("article_type", String.valueOf(101));
                    bundle.putString("columnFullName", getColumnName(QuaneRioPlusAdapter.this));
                    bundle.putString("quanerio_time", holder.tvQuanerioTime.getText().toString());
                    bundle.putString("imageTopPathUrl", item.getImgUrl() + (item != null && !StringUtils2.isEmpty(item.getImgUrl())
                            && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF"))
                            ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"));
                    bundle.putString("imageAuthorPathUrl", item.getAuthorFace() + (item != null && !StringUtils2.isEmpty(item.getAuthorFace())
                            && (item.getAuthorFace().endsWith(".gif") || item.getAuthorFace().endsWith(".GIF"))
                            ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                    intent.putExtras(bundle);
                    // The transition options bundle is passed only on API 16 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getContext(QuaneRioPlusAdapter.this).startActivity(intent, options.toBundle());
                    } else {
                        getContext(QuaneRioPlusAdapter.this).startActivity(intent);
                    }


                } else {
                    // Non-activity entries are passed to the ask page as a map of string values
                    // built from the entry's fields.
                    HashMap response = new HashMap<String, String>();
                    response.put("fileID", String.valueOf(item.getAid()));
                    response.put("title", String.valueOf(item.getTitle()));
                    response.put("abstract", String.valueOf(item.getAbstractStr()));
                    response.put("countDiscuss", String.valueOf(item.getCountDiscuss()));
                    response.put("discussClosed", String.valueOf(item.getDiscussClosed()));
                    response.put("countPraise", String.valueOf(item.getCountPraise()));
                    Logger2.info("getQuaneRioColumnListDataBefore", "-getQuaneRioColumnListDataBefore-" + response);
                    NewsNavigator.openAskPage(getContext(QuaneRioPlusAdapter.this), response);
                }
            }
        });
        return convertView;
    }


    /**
     * Static accessors that let the anonymous click listeners read the adapter's fields through
     * QuaneRioPlusAdapter.this.
     */
    public static Context getContext(QuaneRioPlusAdapter quaneRioPlusAdapter){
        return quaneRioPlusAdapter.context;
    }


    public static OnFollowClickListener getListener(QuaneRioPlusAdapter quaneRioPlusAdapter){
        return quaneRioPlusAdapter.listener;
    }

    public static Activity getActivity(QuaneRioPlusAdapter quaneRioPlusAdapter){
        return quaneRioPlusAdapter.activity;
    }

    public static String getColumnName(QuaneRioPlusAdapter quaneRioPlusAdapter){
        return quaneRioPlusAdapter.columnName;
    }

    /**
     * Returns null when no "login" entry is cached or it is blank after trimming. Otherwise it
     * parses the cached JSON into an Account.
     */
    public Account getLoginAccount() {
        String loginJson = cache.getAsString("login");
        if ((loginJson != null) && (!loginJson.trim().equals(""))) {
            return Account.objectFromData(loginJson);
        }
        return null;
    }
}
