/*
 * Binds the number, title and more text views of the special item to a
 * NewsAdapter.ViewHolderSpecial, and clears all three fields in unbind.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * Specific 视图 ViewBinder
 */
public class NewsAdapter$ViewHolderSpecial$$ViewBinder<T extends NewsAdapter.ViewHolderSpecial> implements ButterKnife.ViewBinder<T> {
    /**
     * All three ids are required in the source, and each view is cast to its field's type. A
     * missing id or a wrong view type makes the finder throw rather than leave a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvSpecialNum = finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'"), R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
        target.tvSpecialTitle = finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'"), R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
        target.tvSpecialMore = finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'"), R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
    }

    @Override
    public void unbind(T target) {
        target.tvSpecialNum = null;
        target.tvSpecialTitle = null;
        target.tvSpecialMore = null;
    }
}
