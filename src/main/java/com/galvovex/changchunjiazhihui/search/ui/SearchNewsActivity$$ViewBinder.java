/*
 * Connects SearchNewsActivity's fields to the views of its layout by id and sends taps on the
 * search and clear buttons to the activity's onClick. bind needs the layout already set, because
 * every lookup is required, and unbind clears all seven view fields afterwards.
 */
package com.galvovex.changchunjiazhihui.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchNewsActivity$$ViewBinder<T extends SearchNewsActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
    target.btSearchSearchbt = (ImageView) finder.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'");
    // DebouncingOnClickListener hands a tap to doClick and ignores further taps arriving in quick
    // succession, so a fast double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_search_keyword, "field 'etSearchKeyword'");
    target.etSearchKeyword = (TypefaceEditText) finder.castView(view, R.id.et_search_keyword, "field 'etSearchKeyword'");
    // The clear button shares the activity's onClick, which tells the two buttons apart by view
    // id.
    view = (View) finder.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = (ImageView) finder.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views (result list, empty-result text, loading mask and its progress bar) are
    // only looked up and cast, with no click handlers.
    view = (View) finder.findRequiredView(source, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'");
    target.lvSearchSearchresult = (ListViewOfNews) finder.castView(view, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'");
    target.llSearchLoadingMask = (LinearLayout) finder.castView(view, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'");
    view = (View) finder.findRequiredView(source, R.id.search_loading_mask_pb, "field 'searchLoadingPb'");
    target.searchLoadingPb = (MaterialProgressBar) finder.castView(view, R.id.search_loading_mask_pb, "field 'searchLoadingPb'");
  }

  /**
   * Clears every bound field so the activity stops referring to its views after teardown.
   */
  public void unbind(T target) {
    target.btSearchSearchbt = null;
    target.etSearchKeyword = null;
    target.btSearchClearbt = null;
    target.lvSearchSearchresult = null;
    target.tvNoData = null;
    target.llSearchLoadingMask = null;
    target.searchLoadingPb = null;
  }
}
