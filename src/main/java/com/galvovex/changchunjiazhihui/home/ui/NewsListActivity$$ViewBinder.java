/*
 * Copies the required view with id layout_newslist_content from the source into the activity's
 * field on bind, and clears that field on unbind.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.layout_newslist_content = finder.castView(finder.findRequiredView(source,
        R.id.layout_newslist_content, "field 'layout_newslist_content'"), R.id.layout_newslist_content,
        "field 'layout_newslist_content'");
  }

  @Override
  public void unbind(T target) {
    target.layout_newslist_content = null;
  }
}
