/*
 * Binds the five views of QuaneRioPlusColumnListFragment by id and wires the error layout's click
 * to the fragment's onClick. Each lookup uses findRequiredView, so binding fails on a layout that
 * lacks any of these ids. unbind nulls all five fields, so code that runs after unbind has to
 * null-check them.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class QuaneRioPlusColumnListFragment$$ViewBinder<T extends QuaneRioPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quanerio_list_fragment, "field 'quanerioListFragment'");
    target.quanerioListFragment = finder.castView(view, R.id.quanerio_list_fragment, "field 'quanerioListFragment'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass. The fragment's own ClickUtils.isFastClick check is added on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.errorIv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.errorIv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  @Override
  public void unbind(T target) {
    // Each field is cleared so the fragment does not keep views of a destroyed layout.
    target.quanerioListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
  }
}
