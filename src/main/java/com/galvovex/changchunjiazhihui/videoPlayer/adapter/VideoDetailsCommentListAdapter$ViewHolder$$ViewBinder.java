/*
 * A ButterKnife binder for the comment-row holder VideoDetailsCommentListAdapter$ViewHolder. bind
 * finds fifteen views by id in the row view, casts each one to its field's type and stores it on
 * the target. unbind sets each of those fields back to null. Every lookup is required, so a layout
 * that lacks any of these ids, or has a view of another type under one, fails at bind time with
 * the field name in the error.
 */
package com.galvovex.changchunjiazhihui.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

/**
 * The class name is the holder's name plus $$ViewBinder, which is the pattern ButterKnife uses to
 * find a binder for the object it is asked to bind.
 */
public class VideoDetailsCommentListAdapter$ViewHolder$$ViewBinder<T extends VideoDetailsCommentListAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view the finder searches, and target is the holder whose public fields
     * get filled.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The "field '...'" strings only label the error raised for a missing or mistyped view.
        // They do not decide which field is assigned.
        target.comment_type_tv = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_type_tv, "field 'comment_type_tv'"), R.id.comment_type_tv, "field 'comment_type_tv'");
        // The avatar is cast to the app's CircleImageView, so the view under
        // comment_head_left_icon must be that class or a subclass.
        target.commentHeadLeftIcon = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'"), R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        target.textNewcommentAuthor = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'"), R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        target.textNewcommentTime = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'"), R.id.text_newcomment_time, "field 'textNewcommentTime'");
        target.newcommentGreatCount = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'"), R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        target.dianzanTv = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'"), R.id.dianzan_tv, "field 'dianzanTv'");
        target.newcommentGreatImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'"), R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        target.newcommentGreatCancleImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'"), R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        target.commentPriseLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'"), R.id.comment_prise_ll, "field 'commentPriseLl'");
        target.textNewcommentContent = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'"), R.id.text_newcomment_content, "field 'textNewcommentContent'");
        target.textNewcommentParentUserName = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'"), R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        target.textNewcommentParentContent = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'"), R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        target.llParentComment = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'"), R.id.ll_parent_comment, "field 'llParentComment'");
        target.llCommentContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'"), R.id.ll_comment_content, "field 'llCommentContent'");
        // Unlike the other fields this one is a plain View, so the found view is assigned without
        // castView.
        target.commentBottomDivider = (View) finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    }

    /**
     * The fields cleared here match the ones bind assigns, one for one, so the holder keeps no row
     * view after unbinding. Any field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.comment_type_tv = null;
        target.commentHeadLeftIcon = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentTime = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseLl = null;
        target.textNewcommentContent = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llParentComment = null;
        target.llCommentContent = null;
        target.commentBottomDivider = null;
    }
}
