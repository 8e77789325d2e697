/*
 * Binds the two views of a collected-item row into a CollectAdapter.ViewHolder, and later lets
 * them go. bind looks up each required view by its id in the source and casts it to the field's
 * type. The quoted field text is what the finder reports if a view is missing or of the wrong
 * type. unbind sets both fields to null so the holder no longer references the row's views.
 */
package com.galvovex.changchunjiazhihui.memberCenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.SelfadaptionImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    target.imgMycollentItemIcon = (SelfadaptionImageView) finder.castView(view, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    view = finder.findRequiredView(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
    target.tvMycollentItemTitle = (TypefaceTextView) finder.castView(view, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
  }

  @Override public void unbind(T target) {
    target.imgMycollentItemIcon = null;
    target.tvMycollentItemTitle = null;
  }
}
