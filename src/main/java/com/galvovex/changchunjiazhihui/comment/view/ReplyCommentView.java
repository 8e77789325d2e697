/*
 * A LinearLayout that holds a reply list widget, bound from the reply_comment_list id, together
 * with an adapter and the reply comments. setReplyData stores the given list and hands that same
 * list to the adapter.
 */
package com.galvovex.changchunjiazhihui.comment.view;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.comment.adapter.ReplyCommentAdapter;
import com.galvovex.changchunjiazhihui.comment.bean.Comment;
import com.galvovex.changchunjiazhihui.widget.MyListView;

import java.util.ArrayList;

/**
 * 回复评论的视图
 */
public class ReplyCommentView extends LinearLayout {


    /**
     * Filled in by the view binder, which sets it back to null on unbind.
     */
    @Bind(R.id.reply_comment_list)
    public MyListView replyCommentList;

    /**
     * Must be assigned before setReplyData is called, since that method uses it directly.
     */
    public ReplyCommentAdapter adapter;

    public ArrayList<Comment> replyData;

    public void setReplyData(ArrayList<Comment> replyData){
        this.replyData = replyData;

        // The adapter receives the same list object that is kept in replyData, not a copy.
        adapter.setComments(this.replyData);

        throw null;
    }

    protected ReplyCommentView() {
        super(null);
    }

}
