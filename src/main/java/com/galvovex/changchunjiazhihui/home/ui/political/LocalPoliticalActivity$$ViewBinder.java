/*
 * Wires LocalPoliticalActivity's grid and loading-indicator fields to their views through
 * ButterKnife. bind looks up each required id in source, casts the view to the field's type and
 * assigns it, and fails if an id is missing. unbind sets both fields back to null.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class LocalPoliticalActivity$$ViewBinder<T extends LocalPoliticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'");
    target.gvHomeLocalPolitical = finder.castView(view, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
  }

  @Override
  public void unbind(T target) {
    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
