/*
 * Connects MyInteractionActivity's toolbar and grid fields to their layout views. bind looks up
 * each id and casts the view to the field's type, failing with the quoted field name if the view
 * is missing. unbind nulls both fields so the activity stops holding the views.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import com.galvovex.changchunjiazhihui.R;

public class MyInteractionActivity$$ViewBinder<T extends com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'");
    target.rcViewMyInteraction = finder.castView(view, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rcViewMyInteraction = null;
  }
}
