/*
 * Binds three views of the single-sub item to a NewsAdapter.ViewHolderSingleSub and nulls them
 * again in unbind. They are the title view with id item_single_sub_title_civ, the title text and
 * the more layout.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * Specific 视图 ViewBinder
 */
public class NewsAdapter$ViewHolderSingleSub$$ViewBinder<T extends NewsAdapter.ViewHolderSingleSub> implements ButterKnife.ViewBinder<T> {
    /**
     * The field names differ from the ids. singleSubTv takes item_single_sub_title_tv, and
     * singleSubMore takes rl_news_item_single_subscribe_more. Each lookup throws if its id is
     * missing.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.itemSingleSubTitleCiv = finder.castView((View) finder.findRequiredView(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'"), R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
        target.singleSubTv = finder.castView((View) finder.findRequiredView(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'"), R.id.item_single_sub_title_tv, "field 'singleSubTv'");
        target.singleSubMore = finder.castView((View) finder.findRequiredView(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'"), R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
    }

    @Override
    public void unbind(T target) {
        target.itemSingleSubTitleCiv = null;
        target.singleSubTv = null;
        target.singleSubMore = null;
    }
}
