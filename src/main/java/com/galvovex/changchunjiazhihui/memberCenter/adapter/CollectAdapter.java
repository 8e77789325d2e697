/*
 * Shows a list of collected items as rows, each item a string map with a title and an optional
 * icon. getView reuses the ViewHolder stored in a row's tag when there is one; otherwise it
 * inflates the row layout and ButterKnife binds a new holder. It then fills in the title, sizes
 * the icon from the app's thumbnail aspect ratio and loads the icon URL with Glide. The list is
 * held by reference. setItems only swaps the list, so callers must notify the adapter themselves.
 */
package com.galvovex.changchunjiazhihui.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.SelfadaptionImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import app.util.MapUtils;
import app.common.ViewUtils;
import app.common.StringUtils2;
import lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectAdapter extends BaseAdapter {

    public Context appContext;
    public Activity activity;
    /**
     * The constructor and setItems replace this list as a whole. getCount and getView read
     * whatever list is current, so it must not be null.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    public String logTag = "CollectAdapterV1";

    public CollectAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
        this.items = items;

    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, not the row's map, so callers needing the data must read items
     * directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // A recycled row is reused only if it carries a tag; this method sets that tag to the
        // row's holder when it inflates the row.
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // and the ListView adds the row itself.
            view = LayoutInflater.from(activity).inflate(R.layout.mycollent_listview_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        HashMap<String, String> item = items.get(i);
        String theTitle = MapUtils.getString(item, "theTitle");
        // A missing title, a blank one, or the literal text "null" in any case (for example
        // "NULL") all show an empty title.
        if (theTitle == null || StringUtils2.isEmpty(theTitle.trim()) || ("").equals(theTitle) || "null".equalsIgnoreCase(theTitle)) {
            viewHolder.tvMycollentItemTitle.setText("");
        } else {
            viewHolder.tvMycollentItemTitle.setText(theTitle);
        }

        String item_icon = MapUtils.getString(item, "theIcon");

        ViewGroup.LayoutParams params = viewHolder.imgMycollentItemIcon.getLayoutParams();
        // Read from a string resource for every row; a value that is not a number throws
        // NumberFormatException. With "1.78" the icon gets a fixed 60 dp width and FIT_XY; with
        // "1.33" it takes the else branch.
        float accountlogoratio = Float.valueOf(appContext.getResources().getString(R.string.thumbnailAspectRatio));
        if (accountlogoratio > 1.5) {
            params.width = ViewUtils.dp2px(appContext, 60.0F);
            viewHolder.imgMycollentItemIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // 0 dp converts to a width of 0 px, paired with CENTER_CROP.
            params.width = ViewUtils.dp2px(appContext, 0.0F);
            viewHolder.imgMycollentItemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        viewHolder.imgMycollentItemIcon.setLayoutParams(params);

        if (!StringUtils2.isEmpty(item_icon)) {
            // a recycled row may have hidden the icon before
            viewHolder.imgMycollentItemIcon.setVisibility(View.VISIBLE);
            Glide.with(appContext).load(item_icon).into(viewHolder.imgMycollentItemIcon);
        } else {
            // Logs that the item has no image, then removes the icon from the layout.
            Logger2.info(logTag, "稿件中没有图片");
            viewHolder.imgMycollentItemIcon.setVisibility(View.GONE);
        }

        return view;
    }

    public class ViewHolder {
        @Bind(R.id.img_mycollent_item_icon)
        public SelfadaptionImageView imgMycollentItemIcon;
        @Bind(R.id.tv_mycollent_item_title)
        public TypefaceTextView tvMycollentItemTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
