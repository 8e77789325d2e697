package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.content.Context;

import com.galvovex.changchunjiazhihui.comment.adapter.CommentAdapter;
import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDiscussContentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments under a topic discussion, shown as CommentAdapter shows an article's: the first
 * hotCount rows are the hot comments. setData keeps its own copy of the list it is given.
 */
public class DetailTopicDiscussCommentListAdapter extends CommentAdapter {

    public TopicDiscussContentResponse.ConfigEntity config;

    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCount, OnItemClickListener itemClickListener) {
        super(context, comments, hotCount, itemClickListener);
    }

    public void setConfig(TopicDiscussContentResponse.ConfigEntity config) {
        this.config = config;
    }

    public void setData(List<NewsComment.ListEntity> data, int hotCount) {
        comments = new ArrayList<>(data);
        newCommentPosition = hotCount;
        notifyDataSetChanged();
    }

    public void addData(List<NewsComment.ListEntity> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        comments = new ArrayList<>();
        notifyDataSetChanged();
    }
}
