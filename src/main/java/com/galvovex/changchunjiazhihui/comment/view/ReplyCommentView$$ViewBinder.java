/*
 * Binds and clears the one view field that ReplyCommentView needs. bind looks up the required list
 * view by id in the source and stores it on the target; unbind sets that field back to null.
 */
package com.galvovex.changchunjiazhihui.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.MyListView;

public class ReplyCommentView$$ViewBinder<T extends ReplyCommentView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description if the id is absent; castView
		// then casts the found view to MyListView.
		target.replyCommentList = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.reply_comment_list, "field 'replyCommentList'"), R.id.reply_comment_list, "field 'replyCommentList'");
	}

	@Override
	public void unbind(T target) {
		// Dropping the reference lets the list view be collected with its layout once the target
		// no longer needs it.
		target.replyCommentList = null;
	}
}
