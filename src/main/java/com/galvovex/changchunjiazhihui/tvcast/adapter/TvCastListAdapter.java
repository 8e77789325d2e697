/*
 * List adapter that keeps its own list of columns. updateData appends the incoming columns and
 * clearData empties the list, and both then redraw. getView reuses or inflates a row and sets the
 * title in the theme colour. It loads the picture with Glide, or shows a default when there is no
 * address, and greys the picture when themeGray is 1. A tap opens the detail page through
 * NewsNavigator.
 */
package com.galvovex.changchunjiazhihui.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;

import app.common.StringUtils2;
import app.common.ViewUtils;
import app.util.NewsNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of a TV or radio column, each with its picture and name in the theme colour. A tap
 * opens the channel's detail page.
 */
public class TvCastListAdapter extends BaseAdapter {

    public Context context;
    /**
     * The adapter owns this list. Elements are copied in, so later changes to the caller's list do
     * not show until updateData is called.
     */
    public List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    public int themeColor;
    public int themeGray;

    public TvCastListAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> columns, int themeColor, int themeGray) {
        this.context = context;
        this.themeColor = themeColor;
        this.themeGray = themeGray;
        updateData(columns);
    }

    public void clearData() {
        columns.clear();
        notifyDataSetChanged();
    }

    public void updateData(List<ColumnClassifyResponse.ColumnsBean> columns) {
        // Appends rather than replaces, so passing the same columns twice lists each one twice;
        // call clearData first to load a fresh set. The identity check stops the list from being
        // added to itself. A null list adds nothing but still notifies.
        if (columns != null && columns != this.columns) {
            this.columns.addAll(columns);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tvcast_list_item, parent, false);
        }
        final ColumnClassifyResponse.ColumnsBean column = columns.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.tvcast_item_image);
        TextView titleView = (TextView) convertView.findViewById(R.id.tvcast_item_title);
        titleView.setText(column.getColumnName());
        titleView.setTextColor(themeColor);
        if (StringUtils2.isEmpty(column.getImgUrl())) {
            // Clearing Glide's request first stops an earlier load, started for this recycled row,
            // from landing after the default picture is set.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.new_list_nomal_item_image_big);
        } else {
            Glide.with(context).load(column.getImgUrl()).placeholder(R.drawable.new_list_nomal_item_image_big).into(imageView);
        }
        if (themeGray == 1) {
            ViewUtils.setGray(imageView);
        }
        // The listener is replaced on every bind and captures this row's column, so a recycled row
        // opens the column it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsNavigator.openTvCastDetail(context, column);
            }
        });
        return convertView;
    }
}
