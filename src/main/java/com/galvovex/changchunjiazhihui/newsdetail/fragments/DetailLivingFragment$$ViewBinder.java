/*
 * Binds the fragment's seven view fields by finding each required view id in the source and
 * casting it to the field's type. It also sends clicks on the error layout to onViewClicked
 * through a debouncing listener. unbind nulls the same seven fields, so the fragment keeps no view
 * references after its views are torn down. bind must run before any of these fields is read.
 */
package com.galvovex.changchunjiazhihui.newsdetail.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class DetailLivingFragment$$ViewBinder<T extends DetailLivingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    target.seeDetailLivingList = finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'");
    target.view_error_tv = finder.castView(view, R.id.view_error_tv, "field 'view_error_tv'");
    // The description names both the field and the click method, so a missing error layout reports
    // both uses in the failure message.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a burst
    // of taps on the error layout leads to one retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_top, "field 'listview_top'");
    target.listview_top = finder.castView(view, R.id.listview_top, "field 'listview_top'");
    view = finder.findRequiredView(source, R.id.mdProLivingProgressbar, "field 'mdProLivingProgressbar'");
    target.mdProLivingProgressbar = finder.castView(view, R.id.mdProLivingProgressbar, "field 'mdProLivingProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_living_list, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_living_list, "field 'layoutContent'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the error layout view
   * itself.
   */
  @Override public void unbind(T target) {
    target.seeDetailLivingList = null;
    target.empty = null;
    target.view_error_tv = null;
    target.layout_error = null;
    target.listview_top = null;
    target.mdProLivingProgressbar = null;
    target.layoutContent = null;
  }
}
