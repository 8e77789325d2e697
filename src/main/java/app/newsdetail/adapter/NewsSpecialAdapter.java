/*
 * ListView adapter over a list of NewsSpecialDataResponse items. Each row is a SpecialItemView
 * created once per recycled row and rebound with the current item and the hideReadCount flag.
 */
package app.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvovex.changchunjiazhihui.newsdetail.adapter.SpecialItemView;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsSpecialDataResponse;

import lib.log.Logger2;

import java.util.ArrayList;

public class NewsSpecialAdapter extends BaseAdapter {
    public Activity activity;
    public Context context;
    /**
     * Held by reference, and getCount and getView read it live, so changes to the caller's list
     * show on the next layout pass.
     */
    public ArrayList<NewsSpecialDataResponse> data;

    public boolean hideReadCount = false;

    /**
     * Takes effect only as rows are next bound; nothing here redraws the existing rows.
     */
    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
    }

    public NewsSpecialAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> data) {
        this.activity= activity;
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialItemView itemView = null;
        ViewHolder holder;
        if (null == convertView) {
             holder = new ViewHolder();
            // The view is built with the position it was first created for, while bindData below
            // supplies the current item on every call, including reuse.
            itemView = new SpecialItemView(context, activity, data, position);
            holder.itemView = itemView;
            convertView = itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            itemView = holder.itemView;
        }
        Logger2.info("NewsSpecialAdapter2","NewsSpecialAdapter2-hideReadCountFromServer-1:"+hideReadCount);
        itemView.bindData(data.get(position),hideReadCount);
        return convertView;
    }

    public static class ViewHolder {
        public SpecialItemView itemView;

    }



}
