/*
 * Binds the three text fields of a ReplyCommentAdapter row holder by id, and clears them again on
 * unbind.
 */
package com.galvovex.changchunjiazhihui.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class ReplyCommentAdapter$ViewHolder$$ViewBinder<T extends ReplyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required: a missing id makes findRequiredView throw with the quoted field name.
   * castView checks each view against the field's text view type before assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.textNewcommentAuthor = finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'"), R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentContent = finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'"), R.id.text_newcomment_content, "field 'textNewcommentContent'");
    target.textNewcommentTime = finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'"), R.id.text_newcomment_time, "field 'textNewcommentTime'");
  }

  @Override public void unbind(T target) {
    target.textNewcommentAuthor = null;
    target.textNewcommentContent = null;
    target.textNewcommentTime = null;
  }
}
