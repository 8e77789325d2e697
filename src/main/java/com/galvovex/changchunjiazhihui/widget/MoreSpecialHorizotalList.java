/*
 * Builds a titled row of special-topic cards from a list of RecSubsBean items. Each card shows a
 * resized cover image and a column name, and opens NewsSpecialActivity when tapped. The data
 * constructor stores its arguments, then initView inflates the header and one card per item, and
 * only then does setTitle fill the title. That order matters because setTitle writes into
 * titleView, which initView creates. The accent color for the label or side bar comes from the
 * global ThemeData; the XML constructors build no content.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.RecSubColumn;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.newsdetail.NewsSpecialActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.reader.main.ui.click.ClickUtils;
import app.cache.CacheManager;
import app.core.main.subscribe.view.SubMoreView;
import app.common.DensityUtils;
import app.common.StringUtils2;

import java.util.List;

public class MoreSpecialHorizotalList extends LinearLayout implements SubMoreView {

    public String title;
    public TextView titleView;

    public TextView moreView;
    public List<RecSubColumn.RecSubsBean> subs;
    public String typeName;
    public LinearLayout columnLayout;
    public LinearLayout rootLayout;
    public Context context;
    public boolean flag;
    /**
     * Shared cache that getAccountInfo reads for the saved login record.
     */
    public CacheManager dataStore = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * Any value other than 1 gives the root 4 dp of bottom padding in initView.
     */
    public int style=1;
    /**
     * The application object is cast to ThemeData to read the global theme settings.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int themeColor;

    public MoreSpecialHorizotalList(Context context,String columnName, String columnID, List<RecSubColumn.RecSubsBean> subs, int style, String typeName, int position) {
        super(context);
        this.context = context;
        this.title = columnName;
        this.style = style;
        this.subs = subs;
        this.typeName = typeName;
        this.flag = flag;
        initView();
        setTitle();
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Account getAccountInfo(){
        // Returns null when no login string is stored or it is blank; otherwise the stored text is
        // parsed into an Account.
        String loginStr = dataStore.getString("login");
        Account account = null;
        if (loginStr != null && !loginStr.trim().equals("")) {
            account = Account.objectFromData(loginStr);
        }
        return account;
    }

    public final void setTitle() {
        // A null or empty title sets empty text on the title view.
        String text = "";
        if (!StringUtils2.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(text);
        }
    }

    public final void initView() {
        // Inflated without a parent and then added with addView below, so the root takes this
        // LinearLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        rootLayout = (LinearLayout) view.findViewById(R.id.item_special_home_zong);
        titleView = (TextView) view.findViewById(R.id.item_special_title_tv);
        columnLayout=(LinearLayout)view.findViewById(R.id.news_special_context_lay);
        moreView = (TextView) view.findViewById(R.id.news_sub_item_more_tv);
        moreView.setVisibility(View.GONE);
        final TextView textView = (TextView) view.findViewById(R.id.news_list_item_single_sub_type);
        View special_view = view.findViewById(R.id.news_list_item_single_sub_view);

        // Style 1 keeps the layout's own padding. Any other style replaces all padding with 4 dp
        // at the bottom only.
        if(style != 1) {
            rootLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(context, 4));
        }
        // themeGray 1 selects grey, 0 parses the themeColor string, and any other value falls back
        // to the app's theme_color resource.
        if(themeData.themeGray==1){
            themeColor=getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0){
            themeColor= Color.parseColor(themeData.themeColor);
        }else {
            themeColor=getResources().getColor(R.color.theme_color);
        }
        // A non-empty type name shows a white label on a rounded, theme-colored background.
        // Otherwise a plain theme-colored bar marks the header.
        if(typeName != null && !typeName.equals("")) {
            textView.setVisibility(View.VISIBLE);
            special_view.setVisibility(View.GONE);
            textView.setText(typeName);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(5);
            myGrad.setColor(themeColor);
            textView.setBackgroundDrawable(myGrad);
        }else {
            special_view.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            special_view.setBackgroundColor(themeColor);
        }
        addView(view);

        columnLayout.setOrientation(HORIZONTAL);
        // A null or empty list leaves the header with no cards.
        if (subs!=null && subs.size()>0){
            for (int i=0;i<subs.size();i++){
                View itemView = View.inflate(context, R.layout.news_list_more_special_col_item, null);
                columnLayout.addView(itemView);
                final ImageView imageView = (ImageView) itemView.findViewById(R.id.more_special_col_item_iv);
                TextView nameView = (TextView) itemView.findViewById(R.id.more_special_col_item_name_title);
                RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.more_special_col_item_lay);
                // With exactly two items, each card takes half the screen width minus 31 dp of
                // margins. For example, 1080 px at density 3 gives (1080 − 93) / 2 = 493 px. Other
                // counts keep the width from the item layout.
                if(subs.size()==2) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int padding= DensityUtils.dpToPx(context,31);//左右边距
                    int crownWidth = (screenWidth-padding)/2;//每项宽度
                    ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
                    lp.width = crownWidth * 1;//设置父view的宽度
                    relativeLayout.setLayoutParams(lp);
                }
                LinearLayout sub_home = (LinearLayout) itemView.findViewById(R.id.more_special_col_item_home_lay);

                String columnName = StringUtils2.clean(subs.get(i).getColumnName());
                nameView.setText(columnName);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Target pixel size passed to the resize query below.
                int width = 160;
                int height = 160;

                //图片缩放参数，gif不转换为webp
                String imgUrl = subs.get(i).getImgUrl();
                // Both branches request a 160 by 160 fill crop; only the non-GIF branch adds
                // format,webp. Only ".gif" and ".GIF" are matched, so any other casing takes the
                // WebP branch.
                if (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
                    imgUrl += "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height + ",limit_0/auto-orient,0";
                } else {
                    imgUrl += "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height + ",limit_0/auto-orient,0/format,webp";
                }

                // A per-iteration copy of i that the click listener can capture.
                int subIndex = i;
                // RESOURCE caches the transformed result on disk, and the placeholder stays until
                // the load finishes.
                RequestBuilder<Drawable> request = Glide.with(context)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image));
                // With a SimpleTarget, the drawable is set by hand in onResourceReady instead of
                // Glide binding to the ImageView directly.
                request.into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });

                relativeLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickUtils reports as too quick are dropped, so a double tap
                        // does not open the page twice.
                        if (ClickUtils.isFastClick()) return;
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                       // fileID and columnID become strings by concatenation before going into the
                       // bundle; the column ID travels under the key linkID.
                       bundle.putString("fileID",subs.get(subIndex).getFileID()+"");
                        bundle.putString("specialTitle",subs.get(subIndex).getColumnName());
                        bundle.putString("linkID",subs.get(subIndex).getColumnID()+"");
                        bundle.putString("titleImageUrl",subs.get(subIndex).getImgUrl());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                // Only the last card gets 30 px of right padding, leaving space after the final
                // item; every other card gets none.
                if (subs.size()==i+1){
                    sub_home.setPadding(0,0,30,0);
                }else {
                    sub_home.setPadding(0,0,0,0);
                }

            }
        }

    }
}
