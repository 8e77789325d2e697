/*
 * Connects a ViewHolderSingleSub to its layout by finding three required views in source and
 * casting each into its field. unbind sets all three fields back to null, so the holder no longer
 * keeps those views.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SubAdapter$ViewHolderSingleSub$$ViewBinder<T extends SubAdapter.ViewHolderSingleSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted field description if that id is not in source; the string
    // is only used for that message.
    view = finder.findRequiredView(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
    target.itemSingleSubTitleCiv = finder.castView(view, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
    view = finder.findRequiredView(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'");
    target.singleSubTv = finder.castView(view, R.id.item_single_sub_title_tv, "field 'singleSubTv'");
    view = finder.findRequiredView(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
    target.singleSubMore = finder.castView(view, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
  }

  @Override public void unbind(T target) {
    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
