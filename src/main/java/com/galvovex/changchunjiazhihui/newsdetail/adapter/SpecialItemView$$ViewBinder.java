/*
 * Fills the row container, column-name text and nested list of a SpecialItemView from its inflated
 * layout, and nulls them on unbind. It runs through ButterKnife.bind inside
 * SpecialItemView.initView, so the three fields are set before that method builds the list adapter
 * and before bindData changes their visibility.
 */
package com.galvovex.changchunjiazhihui.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SpecialItemView$$ViewBinder<T extends SpecialItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'");
    target.rlNewsSpecailItem = finder.castView(view, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'");
    view = finder.findRequiredView(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
    target.tvSpecialSubColumnName = finder.castView(view, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
    view = finder.findRequiredView(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
    target.mlvSubColumnList = finder.castView(view, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
  }

  @Override
  public void unbind(T target) {
    target.rlNewsSpecailItem = null;
    target.tvSpecialSubColumnName = null;
    target.mlvSubColumnList = null;
  }
}
