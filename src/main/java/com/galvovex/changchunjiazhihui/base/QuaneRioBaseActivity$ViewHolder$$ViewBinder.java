/*
 * Connects the question dialog's views to the fields of a QuaneRioBaseActivity.ViewHolder and
 * routes three of them to its onClick. ButterKnife.bind(holder, view) finds this class by the
 * holder's class name plus $$ViewBinder. Renaming the holder, its fields or the view ids therefore
 * needs matching changes here. bind must run before any field is read, and unbind clears the
 * fields afterwards.
 */
package com.galvovex.changchunjiazhihui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class QuaneRioBaseActivity$ViewHolder$$ViewBinder<T extends QuaneRioBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, which fails with the quoted description if the id is
    // absent from the inflated layout; castView then converts the view to the field's declared
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout_quanerio_question, "field 'bottomSheetDialogLayoutQuanerioQuestion'");
    target.bottomSheetDialogLayoutQuanerioQuestion = finder.castView(view, R.id.bottom_sheet_dialog_layout_quanerio_question, "field 'bottomSheetDialogLayoutQuanerioQuestion'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_title, "field 'tvQuanerioTitle'");
    target.tvQuanerioTitle = finder.castView(view, R.id.tv_quanerio_title, "field 'tvQuanerioTitle'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title text is wired to onClick too, although onClick takes no action for it.
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last six fields, like the first two, get view references only and no listeners.
    view = finder.findRequiredView(source, R.id.CommentHeader, "field 'CommentHeader'");
    target.CommentHeader = finder.castView(view, R.id.CommentHeader, "field 'CommentHeader'");
    view = finder.findRequiredView(source, R.id.set_comment_textview, "field 'setCommentTextview'");
    target.setCommentTextview = finder.castView(view, R.id.set_comment_textview, "field 'setCommentTextview'");
    view = finder.findRequiredView(source, R.id.set_comment_edittext, "field 'setCommentEdittext'");
    target.setCommentEdittext = finder.castView(view, R.id.set_comment_edittext, "field 'setCommentEdittext'");
    view = finder.findRequiredView(source, R.id.linear_comment_textview, "field 'linearCommentTextview'");
    target.linearCommentTextview = finder.castView(view, R.id.linear_comment_textview, "field 'linearCommentTextview'");
    view = finder.findRequiredView(source, R.id.comment_bottom, "field 'commentBottom'");
    target.commentBottom = finder.castView(view, R.id.comment_bottom, "field 'commentBottom'");
    view = finder.findRequiredView(source, R.id.edit_quanerio_question_content, "field 'editQuanerioQuestionContent'");
    target.editQuanerioQuestionContent = finder.castView(view, R.id.edit_quanerio_question_content, "field 'editQuanerioQuestionContent'");
  }

  @Override
  public void unbind(T target) {
    target.bottomSheetDialogLayoutQuanerioQuestion = null;
    target.tvQuanerioTitle = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.CommentHeader = null;
    target.setCommentTextview = null;
    target.setCommentEdittext = null;
    target.linearCommentTextview = null;
    target.commentBottom = null;
    target.editQuanerioQuestionContent = null;
  }
}
