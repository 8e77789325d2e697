/*
 * Extends BaseView with four callbacks: a first list of MyComment.ListEntity, a further list
 * delivered later, a success flag when loading ends, and two booleans for loading and enabled
 * state.
 */
package app.membercenter.callback;

import com.galvovex.changchunjiazhihui.memberCenter.beans.MyComment;

import java.util.ArrayList;

import app.base.BaseView;

public interface MyCommentListener extends BaseView {
    void onCommentsLoaded(ArrayList<MyComment.ListEntity> newContentsList);
    void onLoadFinished(boolean success);
    void onCommentStateChanged(boolean bCommentLoading, boolean enable);
    void onMoreCommentsLoaded(ArrayList<MyComment.ListEntity> moreContentsList);
}
