/*
 * Fills the twenty view fields of a CommentAdapter row holder from an inflated row and clears them
 * again. bind looks up each field's id under the source view through the ButterKnife Finder, and
 * casts the result to the field's declared type when that type is narrower than View. unbind sets
 * the same fields back to null. CommentAdapter.ViewHolder's constructor reaches this binder
 * through ButterKnife.bind. The adapter's praise callback relies on the nulled fields to tell an
 * unbound holder from a live one.
 */
package com.galvovex.changchunjiazhihui.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required: if the layout lacks one of these ids, findRequiredView throws, and
     * the quoted field name is what the error reports. Lookups run in field order, so the first
     * missing id stops binding and leaves the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.commentHeadLeftIcon = finder.castView((View) finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'"), R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        target.commentListHeader = finder.castView((View) finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'"), R.id.comment_list_header, "field 'commentListHeader'");
        // The two dividers and splite_line_big are declared as plain View, so they are assigned
        // without castView. For the other fields, castView checks the found view against the field
        // type before assignment.
        target.commentHeadDivider = (View) finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
        target.flCommentHead = finder.castView((View) finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'"), R.id.fl_comment_head, "field 'flCommentHead'");
        target.textNewcommentAuthor = finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'"), R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        target.textNewcommentContent = finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'"), R.id.text_newcomment_content, "field 'textNewcommentContent'");
        target.llParentComment = finder.castView((View) finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'"), R.id.ll_parent_comment, "field 'llParentComment'");
        target.textNewcommentParentUserName = finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'"), R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        target.textNewcommentParentContent = finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'"), R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        target.llCommentContent = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'"), R.id.ll_comment_content, "field 'llCommentContent'");
        target.textNewcommentTime = finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'"), R.id.text_newcomment_time, "field 'textNewcommentTime'");
        target.newcommentGreatImage = finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'"), R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        target.newcommentGreatCancleImage = finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'"), R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        // commentPriseFl is bound to the comment_prise_ll id, and the adapter attaches its praise
        // click handler to this view.
        target.commentPriseFl = finder.castView((View) finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseFl'"), R.id.comment_prise_ll, "field 'commentPriseFl'");
        target.newcommentGreatCount = finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'"), R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        target.dianzanTv = finder.castView((View) finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'"), R.id.dianzan_tv, "field 'dianzanTv'");
        target.commentBottomDivider = (View) finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
        target.item_height = finder.castView((View) finder.findRequiredView(source, R.id.item_height, "field 'item_height'"), R.id.item_height, "field 'item_height'");
        target.video_details_tv = finder.castView((View) finder.findRequiredView(source, R.id.video_details_tv, "field 'video_details_tv'"), R.id.video_details_tv, "field 'video_details_tv'");
        target.splite_line_big = (View) finder.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    }

    /**
     * Nulls the same twenty fields that bind sets, so the holder no longer references the views.
     * CommentAdapter's praise callback checks newcommentGreatCount for null before touching a
     * holder, and after this call that check skips the update.
     */
    @Override
    public void unbind(T target) {
        target.commentHeadLeftIcon = null;
        target.commentListHeader = null;
        target.commentHeadDivider = null;
        target.flCommentHead = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentContent = null;
        target.llParentComment = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llCommentContent = null;
        target.textNewcommentTime = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseFl = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.commentBottomDivider = null;
        target.item_height = null;
        target.video_details_tv = null;
        target.splite_line_big = null;
    }
}
