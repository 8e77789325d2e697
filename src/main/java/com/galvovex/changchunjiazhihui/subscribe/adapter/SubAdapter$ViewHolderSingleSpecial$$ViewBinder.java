/*
 * Connects a ViewHolderSingleSpecial to its layout: bind stores the ll_gallery view in
 * layoutGallery, and unbind clears that field.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SubAdapter$ViewHolderSingleSpecial$$ViewBinder<T extends SubAdapter.ViewHolderSingleSpecial> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if ll_gallery is absent.
    view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override public void unbind(T target) {
    target.layoutGallery = null;
  }
}
