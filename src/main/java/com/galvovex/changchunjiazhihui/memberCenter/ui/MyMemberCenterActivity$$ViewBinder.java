/*
 * Binds the member-centre screen's toolbar and heading text view from the given source into the
 * activity's fields, and clears both references when unbound.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class MyMemberCenterActivity$$ViewBinder<T extends MyMemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the field in the error raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvHomeTitle, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tvHomeTitle, "field 'tvHomeTitle'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvHomeTitle = null;
  }
}
