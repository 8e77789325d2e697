/*
 * Adapts a list of followed Q&A columns for a ListView. getCount treats a null list as empty.
 * getView reuses or inflates the row, then fills the picture, title and question count for the
 * entry at that position. It also sets a click listener that starts QuaneRioPlusDetailActivity
 * with the column's id, title and both picture URLs as extras.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioFollowsBean;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusDetailActivity;

import app.common.StringUtils2;

import java.util.List;

/**
 * The Q&A columns the user follows: picture, title and counts; a tap opens the column.
 */
public class MyQuaneRioFollowsListAdatper extends BaseAdapter {
    public Context context;
    /**
     * Kept by reference, so entries added to or removed from this list show after the adapter is
     * told its data changed.
     */
    public List<MyQuaneRioFollowsBean.ListEntity> follows;

    public MyQuaneRioFollowsListAdatper(Context context, List<MyQuaneRioFollowsBean.ListEntity> follows) {
        this.context = context;
        this.follows = follows;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is requested from getView.
        return follows == null ? 0 : follows.size();
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a reused row still holds the previous entry's content, which is
        // why every view below is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_quanerio_followslist_item, parent, false);
        }
        final MyQuaneRioFollowsBean.ListEntity item = follows.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.img_my_quanerio_follow);
        if (!StringUtils2.isEmpty(item.imgUrl)) {
            Glide.with(context).load(item.imgUrl).placeholder(R.drawable.new_list_nomal_item_image_big).centerCrop().into(image);
        } else {
            // Clearing cancels any load still pending for the recycled row's previous entry, which
            // could otherwise land after the default picture and replace it.
            Glide.with(context).clear(image);
            image.setImageResource(R.drawable.new_list_nomal_item_image_big);
        }
        ((TextView) convertView.findViewById(R.id.tv_my_quanerio_follow_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_my_quanerio_follow_count)).setText(
                context.getString(R.string.quanerio_questions_count, item.askCount));
        // A new listener is set on each bind and captures this position's entry, so a recycled row
        // never opens the column it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuaneRioPlusDetailActivity.class);
                Bundle bundle = new Bundle();
                // The column id goes in as an int under news_id, next to the title and both
                // picture URLs as strings.
                bundle.putInt("news_id", item.aid);
                bundle.putString("news_title", item.title);
                bundle.putString("imageTopPathUrl", item.imgUrl);
                bundle.putString("imageAuthorPathUrl", item.authorFace);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
