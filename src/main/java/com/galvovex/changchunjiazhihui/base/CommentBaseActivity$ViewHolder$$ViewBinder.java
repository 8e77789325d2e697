/*
 * Connects each view of the comment bottom-sheet layout to the matching public field of a
 * CommentBaseActivity.ViewHolder, and sends taps on eight of those views to that holder's single
 * onClick method. bind must run before any holder field is read. It looks up thirteen ids under
 * the given source view, assigns each cast view to its field, and gives clickable ids a listener
 * that passes the tapped view on, so onClick can switch on its id. unbind undoes only the field
 * assignments. ButterKnife.bind in the holder's constructor finds this binder by its class name.
 */
package com.galvovex.changchunjiazhihui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class CommentBaseActivity$ViewHolder$$ViewBinder<T extends CommentBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves ids against source, which here is the inflated sheet layout handed to the
   * holder constructor. Every lookup is required, so an id missing from the layout, or a view of a
   * different type than the field, stops binding with an error that names the field from the
   * description text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    target.bottom_sheet_dialog_layout = finder.castView(view, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    // The description also names the method because this view gets a click listener just below;
    // the text is only used in the error message when the lookup fails.
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // The listener passes the view itself to onClick, which tells buttons apart by view.getId().
    // The debouncing base class drops a further click on any debounced view that arrives before
    // the main thread has run the re-enable step posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener, such as this container and the speech panel, are only shown, hidden
    // or retitled by the activity's code.
    view = finder.findRequiredView(source, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'");
    target.bottom_new_style_layout = finder.castView(view, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'");
    view = finder.findRequiredView(source, R.id.bottom_speech_layout, "field 'bottom_speech_layout'");
    target.bottom_speech_layout = finder.castView(view, R.id.bottom_speech_layout, "field 'bottom_speech_layout'");
    view = finder.findRequiredView(source, R.id.btn_speech, "field 'btn_speech' and method 'onClick'");
    target.btn_speech = finder.castView(view, R.id.btn_speech, "field 'btn_speech'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_key, "field 'btn_key' and method 'onClick'");
    target.btn_key = finder.castView(view, R.id.btn_key, "field 'btn_key'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_bottom_submit, "field 'right_bottom_submit' and method 'onClick'");
    target.right_bottom_submit = finder.castView(view, R.id.right_bottom_submit, "field 'right_bottom_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start_speech, "field 'btn_start_speech' and method 'onClick'");
    target.btn_start_speech = finder.castView(view, R.id.btn_start_speech, "field 'btn_start_speech'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_speech, "field 'tv_start_speech'");
    target.tv_start_speech = finder.castView(view, R.id.tv_start_speech, "field 'tv_start_speech'");
    view = finder.findRequiredView(source, R.id.speech_bo, "field 'speech_bo'");
    target.speech_bo = finder.castView(view, R.id.speech_bo, "field 'speech_bo'");
  }

  /**
   * Nulls all thirteen fields so the holder no longer holds the layout's views; the click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.bottom_new_style_layout = null;
    target.bottom_speech_layout = null;
    target.btn_speech = null;
    target.btn_key = null;
    target.right_bottom_submit = null;
    target.btn_start_speech = null;
    target.tv_start_speech = null;
    target.speech_bo = null;
  }
}
