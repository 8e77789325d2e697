/*
 * Connects the invite-code web activity's fields to views in its layout and sends their taps to
 * its single onClick handler. bind looks up each required view by id in the source and casts it
 * into the matching public field of the target. For clickable views it also installs a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick, where the view id
 * selects the action. unbind clears the same fields afterwards, so the target no longer holds the
 * bound views.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The generic bound lets one binder serve the activity and any subclass. Every field it writes is
 * declared on HomeInviteCodeWebViewActivity, and every listener calls that class's onClick(View).
 */
public class HomeInviteCodeWebViewActivity$$ViewBinder<T extends HomeInviteCodeWebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The shared local view is reused for each lookup that also needs a listener, so each listener
   * is attached to the view found just before it. The quoted strings only name the field or method
   * in the failure message ButterKnife raises when an id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so the layout must contain every id below
    // or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // Debouncing drops a second tap that arrives while a click is still being delivered. onClick
    // adds its own fast-click checks on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and cast in one expression, with no listener.
    target.flHomeWebviewActivity = finder.castView(finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'"), R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
    target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.praiseNumTV = finder.castView(finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'"), R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The error layout itself is clickable, and onClick treats a tap on it as a retry of the page
    // load.
    view = finder.findRequiredView(source, R.id.ll_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.ll_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = finder.castView(finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    target.content_botom = finder.castView(finder.findRequiredView(source, R.id.content_botom, "field 'content_botom'"), R.id.content_botom, "field 'content_botom'");
    target.home_service_activity_toobar = finder.castView(finder.findRequiredView(source, R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'"), R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'");
    target.commentNumTV = finder.castView(finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'"), R.id.tv_detail_comment_num, "field 'commentNumTV'");
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two are cast straight to View rather than through castView, because the target
    // declares them only as View.
    target.llDetailBottom = (View) finder.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
    target.layoutAskPlusDetailBottom = (View) finder.findRequiredView(source, R.id.layout_ask_plus_detail_bottom, "field 'layoutAskPlusDetailBottom'");
    view = finder.findRequiredView(source, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack' and method 'onClick'");
    target.imgAskPlusDetailBack = finder.castView(view, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAskPlusDetailComment = finder.castView(finder.findRequiredView(source, R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'"), R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'");
    view = finder.findRequiredView(source, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare' and method 'onClick'");
    target.imgAskPlusDetailShare = finder.castView(view, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment' and method 'onClick'");
    target.imgAskPlusDetailCommitComment = finder.castView(view, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back row and the comment viewer button are clickable but have no field. Only a listener
    // is attached, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets all 21 bound fields back to null. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.layoutError = null;
    target.errorIv = null;
    target.content_botom = null;
    target.home_service_activity_toobar = null;
    target.commentNumTV = null;
    target.commontBtn = null;
    target.llDetailBottom = null;
    target.layoutAskPlusDetailBottom = null;
    target.imgAskPlusDetailBack = null;
    target.editAskPlusDetailComment = null;
    target.imgAskPlusDetailShare = null;
    target.imgAskPlusDetailCommitComment = null;
  }
}
