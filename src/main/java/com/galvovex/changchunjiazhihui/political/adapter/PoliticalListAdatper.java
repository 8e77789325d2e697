/*
 * Binds one row per PoliticalListchildBean from a list it shares with the caller, and opens the
 * question's detail screen through NewsNavigator when a row is tapped. setData replaces the rows
 * and addData appends a further page; both redraw at once. allowDiscuss and listMode only shape
 * the arguments of that detail call, so set them before rows are tapped.
 */
package com.galvovex.changchunjiazhihui.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;

import app.util.NewsNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of political questions: title, where it went, state and date. A tap opens the question.
 */
public class PoliticalListAdatper extends BaseAdapter {
    public Activity activity;
    public Context context;
    public ArrayList<PoliticalListchildBean> data;
    public int columnId;
    /**
     * Stays 1 until setAllowDiscuss changes it. The tap handler passes the opposite flag: 0 when
     * this is 1, and 1 for any other value.
     */
    public int allowDiscuss = 1;
    /**
     * 1 marks the user's own questions, which open with the asker's id.
     */
    public int listMode;

    public PoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalListchildBean> data, int columnId) {
        this.activity = activity;
        this.context = context;
        // Kept as the caller's own list rather than a copy, so setData and addData change that
        // list too; it must not be null, since getCount and both setters read it directly.
        this.data = data;
        this.columnId = columnId;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public void setAllowDiscuss(int allowDiscuss) {
        this.allowDiscuss = allowDiscuss;
    }

    public List<PoliticalListchildBean> getData() {
        return data;
    }

    public void setData(ArrayList<PoliticalListchildBean> list) {
        // Clears before adding, so a refresh replaces the rows instead of stacking the new ones
        // under the old.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<PoliticalListchildBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.political_list_item, parent, false);
        }
        final PoliticalListchildBean item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_political_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_political_item_dep)).setText(item.getAcceptDepName());
        ((TextView) convertView.findViewById(R.id.tv_political_item_status)).setText(item.getCurrentStatus());
        ((TextView) convertView.findViewById(R.id.tv_political_item_time)).setText(item.getCreateTime());
        // A new listener is set on every bind because rows are reused; it captures the final item
        // of this position, so a recycled row never opens the question it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsNavigator.openPoliticalDetail(context, item.getFileID(), allowDiscuss == 1 ? 0 : 1, item.getTitle(),
                        item.getContent(), columnId, listMode == 1);
            }
        });
        return convertView;
    }
}
