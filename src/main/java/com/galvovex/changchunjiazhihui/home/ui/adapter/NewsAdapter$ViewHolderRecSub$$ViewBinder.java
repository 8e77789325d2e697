/*
 * Binds the view with id ll_gallery to the layoutGallery field of a NewsAdapter.ViewHolderRecSub,
 * and nulls that field in unbind. bind throws if the id is missing from the source.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * Specific 视图 ViewBinder
 */
public class NewsAdapter$ViewHolderRecSub$$ViewBinder<T extends NewsAdapter.ViewHolderRecSub> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layoutGallery = finder.castView((View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
    }

    @Override
    public void unbind(T target) {
        target.layoutGallery = null;
    }
}
