/*
 * Connects a comment row's ViewHolder to its views through ButterKnife. bind looks up each id in
 * the row source, casts the view to the type of the matching holder field and stores it; unbind
 * sets the same 19 fields back to null. Each lookup stands alone, so their order has no effect. A
 * field added to one method has to be added to the other, or it stays set after unbind.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class DetailQuaneRioPlusQuestionCommentListAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.changchunjiazhihui.quanerioPlus.adapter.DetailQuaneRioPlusQuestionCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each view from findRequiredView to
    // castView.
    View view;
    // findRequiredView throws when the id is absent from the source, quoting the field text in its
    // message, so every id in this method has to exist in the row layout.
    view = finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    // castView throws, again naming the field, when the found view is not of the type the holder
    // field declares.
    target.commentHeadDivider = finder.castView(view, R.id.comment_head_divider, "field 'commentHeadDivider'");
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.commentBottomDivider = finder.castView(view, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
    target.flCommentHead = finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
    view = finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
    target.commentListHeader = finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
    view = finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    target.commentHeadLeftIcon = finder.castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    view = finder.findRequiredView(source, R.id.img_author_flag, "field 'imgAuthorFlag'");
    target.imgAuthorFlag = finder.castView(view, R.id.img_author_flag, "field 'imgAuthorFlag'");
    view = finder.findRequiredView(source, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'");
    target.imgAuthorParentFlag = finder.castView(view, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    // The praise views come from the same row as the rest and none is optional, so a layout
    // without any one of these five ids fails in bind.
    view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
    target.dianzanTv = finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
    view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    target.newcommentGreatImage = finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    target.newcommentGreatCount = finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    target.newcommentGreatCancleImage = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    view = finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'");
    target.commentPriseLl = finder.castView(view, R.id.comment_prise_ll, "field 'commentPriseLl'");
    // Lookup is unconditional: the layout must contain the parent name, parent content and parent
    // container ids for every row, whether or not that row has a parent comment to show.
    view = finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    target.textNewcommentParentUserName = finder.castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    target.textNewcommentParentContent = finder.castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    view = finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
    target.llParentComment = finder.castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
    view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
    target.llCommentContent = finder.castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
    view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the holder no longer refers to the
   * row's views.
   */
  @Override
  public void unbind(T target) {
    target.commentHeadDivider = null;
    target.commentBottomDivider = null;
    target.flCommentHead = null;
    target.commentListHeader = null;
    target.commentHeadLeftIcon = null;
    target.imgAuthorFlag = null;
    target.imgAuthorParentFlag = null;
    target.textNewcommentAuthor = null;
    target.textNewcommentTime = null;
    target.dianzanTv = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCount = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseLl = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llParentComment = null;
    target.llCommentContent = null;
    target.textNewcommentContent = null;
  }
}
