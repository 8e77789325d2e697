/*
 * Wires the fragment's views through ButterKnife. bind looks up each required view by resource id
 * in source, casts it into the matching target field, and puts a debounced click listener on the
 * error layout that forwards to target.onClick. unbind sets the same five fields back to null, so
 * the fragment keeps no view references after its views are gone.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class TopicPlusColumnListFragment$$ViewBinder<T extends com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.topicListFragment = finder.castView((View) finder.findRequiredView(source, R.id.topic_list_fragment, "field 'topicListFragment'"), R.id.topic_list_fragment, "field 'topicListFragment'");
    target.btnRefresh = finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
    // The lookup description names both the field and the onClick method because this one view
    // fills the field and also gets the click listener.
    view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // DebouncingOnClickListener ignores clicks that come too soon after the previous one, so
    // doClick is overridden here instead of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.errorIv = finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    target.proNewslist = finder.castView((View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
  }

  @Override
  public void unbind(T target) {
    target.topicListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
  }
}
