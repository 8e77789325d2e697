/*
 * Looks up the three TextViews of one search result row by id and stores them in a
 * SearchNewsAdapter.ViewHolder, and unbind clears those references again.
 */
package com.galvovex.changchunjiazhihui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SearchNewsAdapter$ViewHolder$$ViewBinder<T extends SearchNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: the description names the target field for the error raised when the
   * id is missing, and castView then casts the found view to TextView.
   */
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.news_item_title, "field 'newsItemTitle'");
    target.newsItemTitle = (TextView) finder.castView(view, R.id.news_item_title, "field 'newsItemTitle'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.tv_article_type, "field 'tvArticleType'");
    target.tvArticleType = (TextView) finder.castView(view, R.id.tv_article_type, "field 'tvArticleType'");
  }

  /**
   * Drops the row's view references so the holder no longer keeps those views reachable.
   */
  public void unbind(T target) {
    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
