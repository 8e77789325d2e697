/*
 * Connects the verify activity's annotated view fields to views found by resource id in the given
 * source, and detaches those field references on unbind. bind fills nine fields through the
 * Finder, using one reused local to look up each required view and cast it to the field's type.
 * The change text and the single-picture image also get a click listener that forwards to the
 * activity's shared onClick, which tells them apart by view id. unbind must follow bind on the
 * same target.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class TopicDiscussDetailVerifyActivity$$ViewBinder<T extends com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussDetailVerifyActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so a lookup failure
    // reports everything this id is wired to.
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv' and method 'onClick'");
    target.detailChangeTv = finder.castView(view, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv'");
    // The listener is attached while the local still points at the change view; it must stay
    // before the next lookup reassigns the same variable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's debouncing listener drops a second click that arrives before the first has
      // been dispatched, so rapid taps do not open two screens.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");
    target.detailStateIv = finder.castView(view, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");
    target.detailStateTv = finder.castView(view, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");
    target.detailTitleTv = finder.castView(view, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");
    target.detailContentTv = finder.castView(view, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");
    // This image shares the same onClick as the change text; onClick branches on the id to choose
    // what to open.
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = finder.castView(view, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");
    target.detailUrlGv = finder.castView(view, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");
    target.detailTimeTv = finder.castView(view, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
    target.detailReasonTv = finder.castView(view, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
  }

  /**
   * Sets every field assigned in bind back to null so the target no longer holds those views; the
   * click listeners set on the views themselves are left in place.
   */
  @Override
  public void unbind(T target) {
    target.detailChangeTv = null;
    target.detailStateIv = null;
    target.detailStateTv = null;
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailUrlIv = null;
    target.detailUrlGv = null;
    target.detailTimeTv = null;
    target.detailReasonTv = null;
  }
}
