/*
 * Lets a RecyclerView show the rows of a list-style adapter, TopicColumnDetailAdapter. Each holder
 * is an empty FrameLayout. Binding asks the wrapped adapter's getView for the row and passes the
 * frame's current child as the view to reuse. The item count and the topic come from the wrapped
 * adapter, which holds the discussion list. Any change to that list must be followed by a notify
 * call on this adapter, or the RecyclerView will not see it.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailMainInfoResponse;

import app.util.TopicDiscussCallback;

import java.util.ArrayList;

/**
 * The discussions of a topic column for a RecyclerView: each row is the one TopicColumnDetailAdapter
 * builds (and recycles) for that discussion, inside a holder of its own.
 */
public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {

    /**
     * All row data lives in this wrapped adapter, so code that changes its list must also notify
     * this adapter.
     */
    public TopicColumnDetailAdapter rows;

    public TopicColumnDetailRvAdapter(Activity activity, Context context, TopicDiscussCallback callback, TopicDetailMainInfoResponse topicInfo,
                                      ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnFullName) {
        rows = new TopicColumnDetailAdapter(activity, context, callback, topicInfo, discussList, columnFullName);
    }

    /**
     * The topic the rows belong to; a row opens its discussion under this topic's title and id.
     */
    public void setTopicMainInfo(TopicDetailMainInfoResponse topicInfo) {
        rows.topicInfo = topicInfo;
        // Rebinds every row, so rows already on screen are bound again with the new topic.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The frame is only a holder. The real row view goes inside it at bind time, because the
        // wrapped adapter creates its own views.
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(container);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FrameLayout container = (FrameLayout) holder.itemView;
        // The frame's existing child, if there is one, is offered to getView as convertView so the
        // wrapped adapter can reuse it. A new holder has no child and passes null.
        View row = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        View bound = rows.getView(position, row, container);
        // The child is swapped only when getView returns a different view. For example, on the
        // first bind row is null, so the new view is added. On a later bind getView returns that
        // same view, so nothing is detached or added.
        if (bound != row) {
            container.removeAllViews();
            container.addView(bound);
        }
    }

    @Override
    public int getItemCount() {
        return rows.getCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
