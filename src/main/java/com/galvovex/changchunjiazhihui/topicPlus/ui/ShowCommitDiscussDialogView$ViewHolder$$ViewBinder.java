/*
 * Binds the ViewHolder's fields to views found by id in the discussion sheet layout, and routes
 * clicks on the left button, title text, right button and add-image icon to the holder's single
 * onClick. findRequiredView takes the source view and a description used to report a missing view.
 * castView converts the found view to the field's type. unbind clears the same eight fields that
 * bind fills, so the holder stops referring to the layout.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

/**
 * T is bounded by ViewHolder, so bind can assign its public view fields directly and call its
 * onClick.
 */
public class ShowCommitDiscussDialogView$ViewHolder$$ViewBinder<T extends com.galvovex
        .changchunjiazhihui.topicPlus.ui.ShowCommitDiscussDialogView.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The sheet container is only stored; it gets no click listener.
        target.bottomSheetDialogLayouttopicDiscuss = (LinearLayout) finder.castView((View)
                finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'"), R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'");
        // One local is reused for every clickable view, so the same found instance receives both
        // the field assignment and the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.comment_btn_left, "field " +
                "'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = (TypefaceTextView) finder.castView(view, R.id
                .comment_btn_left, "field 'commentBtnLeft'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onClick, which tells the views apart by
                // v.getId().
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_title_text, "field " +
                "'commentTitleText' and method 'onClick'");
        target.commentTitleText = (TypefaceTextView) finder.castView(view,
                R.id.comment_title_text, "field 'commentTitleText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_btn_right, "field " +
                "'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = (TypefaceTextView) finder.castView(view, R.id
                .comment_btn_right, "field 'commentBtnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The text box gets no click binding; typing is handled by the TextWatcher that
        // showBottomSheet attaches.
        target.editTopicDicussContent = (TypefaceEditText) finder.castView((View)
                        finder.findRequiredView(source, R.id.edit_topic_discuss_content, "field " +
                                "'editTopicDicussContent'"),
                R.id.edit_topic_discuss_content, "field 'editTopicDicussContent'");

        view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_add_image,
                "field 'imgTopicDiscussAddImage' and method 'onClick'");
        target.imgTopicDiscussAddImage = (ImageView) finder.castView(view, R.id
                        .img_topic_discuss_add_image,
                "field 'imgTopicDiscussAddImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The divider line is kept as a plain View, so no castView step is needed.
        target.viewTopicDiscussAddPiscLines = (View) finder.findRequiredView(source, R.id
                .view_topic_discuss_add_pisc_lines, "field 'viewTopicDiscussAddPiscLines'");
        target.rvTopicDiscussImages = (RecyclerView) finder.castView((View) finder
                .findRequiredView(source, R.id.rv_topic_discuss_images, "field 'rvTopicDiscussImages'"), R.id
                .rv_topic_discuss_images, "field 'rvTopicDiscussImages'");
    }

    @Override
    public void unbind(T target) {

        // Only fields are cleared; the click listeners stay set on the views themselves.
        target.bottomSheetDialogLayouttopicDiscuss = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.editTopicDicussContent = null;
        target.imgTopicDiscussAddImage = null;
        target.viewTopicDiscussAddPiscLines = null;
        target.rvTopicDiscussImages = null;
    }
}
