/*
 * Connects CommentActivity's view fields to the inflated layout and sends two button clicks to its
 * onClick. bind looks up the progress bar, back button, comment button and content view by id and
 * fails when any of them is missing. unbind clears the same four fields so the activity no longer
 * holds the views.
 */
package com.galvovex.changchunjiazhihui.comment.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity$$ViewBinder <T extends CommentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.contentInitProgressbar = finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        View view1 = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack=finder.castView(view1, R.id.img_back, "field 'imgBack'");
        // Both click listeners ignore rapid repeat taps and pass the clicked view on, so onClick
        // must tell the two buttons apart by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
        target.imgBtnComment=finder.castView(view2, R.id.img_btn_comment, "field 'imgBtnComment'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.vCommentContent = (View) finder.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind runs these fields are null, so later code must not touch them.
        target.contentInitProgressbar = null;
        target.imgBack = null;
        target.imgBtnComment = null;
        target.vCommentContent = null;
    }
}
