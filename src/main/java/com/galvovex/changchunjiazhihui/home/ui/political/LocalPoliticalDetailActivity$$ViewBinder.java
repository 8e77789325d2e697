/*
 * Binds LocalPoliticalDetailActivity's fragment container field to its FrameLayout through
 * ButterKnife. bind fails if the required id is missing from source, and unbind nulls the field.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class LocalPoliticalDetailActivity$$ViewBinder<T extends LocalPoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
    target.flLocalPoliticalDetailContaner = finder.castView(view, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
  }

  @Override
  public void unbind(T target) {
    target.flLocalPoliticalDetailContaner = null;
  }
}
