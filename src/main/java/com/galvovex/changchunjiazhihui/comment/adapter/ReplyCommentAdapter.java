package com.galvovex.changchunjiazhihui.comment.adapter;

import android.widget.BaseAdapter;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.comment.bean.Comment;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * Declares only a holder of three text views bound by id, and none of BaseAdapter's methods. setComments
 * never stores the list.
 */
public abstract class ReplyCommentAdapter extends BaseAdapter {
    public static class ViewHolder {
        @Bind(R.id.text_newcomment_author)
        public TypefaceTextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content)
        public TypefaceTextView textNewcommentContent;
        @Bind(R.id.text_newcomment_time)
        public TypefaceTextView textNewcommentTime;
    }

    public void setComments(ArrayList<Comment> comments) {
        throw new NullPointerException();
    }
}
