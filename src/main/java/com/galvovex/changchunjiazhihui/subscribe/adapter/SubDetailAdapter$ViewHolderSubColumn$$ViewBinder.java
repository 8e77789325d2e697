/*
 * Binds the one view a SubDetailAdapter ViewHolderSubColumn needs: bind looks up ll_gallery as
 * layoutGallery and fails if the row lacks it, and unbind sets the field back to null.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SubDetailAdapter$ViewHolderSubColumn$$ViewBinder<T extends SubDetailAdapter.ViewHolderSubColumn> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layoutGallery = finder.castView((View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
    }

    @Override
    public void unbind(T target) {
        target.layoutGallery = null;
    }
}
