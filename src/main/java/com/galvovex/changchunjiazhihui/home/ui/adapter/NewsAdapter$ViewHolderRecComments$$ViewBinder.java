/*
 * Binds five views of the rec-comments item to a NewsAdapter.ViewHolderRecComments: the title,
 * linearlayout_1, the flipper, the parent layout and the click layout. unbind nulls the same five
 * fields.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * Specific 视图 ViewBinder
 */
public class NewsAdapter$ViewHolderRecComments$$ViewBinder<T extends NewsAdapter.ViewHolderRecComments> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must be present in the source, and each view must match its field's type, or the
     * finder throws. The text passed in only names the field in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rec_comments_title = finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_title, "field 'rec_comments_title'"), R.id.rec_comments_title, "field 'rec_comments_title'");
        target.linearlayout_1 = finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_1, "field 'linearlayout_1'"), R.id.linearlayout_1, "field 'linearlayout_1'");
        target.rec_comments_flipper_1 = finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'"), R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
        target.rec_comments_parent_layout = finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'"), R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
        target.click_layout = finder.castView((View) finder.findRequiredView(source, R.id.click_layout, "field 'click_layout'"), R.id.click_layout, "field 'click_layout'");
    }

    /**
     * Sets every field bound above back to null, so the holder no longer keeps the item's views.
     */
    @Override
    public void unbind(T target) {
        target.rec_comments_title = null;
        target.linearlayout_1 = null;
        target.rec_comments_flipper_1 = null;
        target.rec_comments_parent_layout = null;
        target.click_layout = null;
    }
}
