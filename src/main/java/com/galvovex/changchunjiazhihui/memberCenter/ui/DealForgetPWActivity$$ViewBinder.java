/*
 * Wires the forgot-password screen's views for ButterKnife: bind finds each required view by id in
 * the source, casts it into the matching public field of the activity, and gives the submit button
 * a debounced listener that forwards to onClick; unbind sets the same four fields back to null.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceButton;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;

public class DealForgetPWActivity$$ViewBinder<T extends DealForgetPWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every one of these ids must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.forgetpw_password, "field 'forgetpwPassword'");
    target.forgetpwPassword = finder.castView(view, R.id.forgetpw_password, "field 'forgetpwPassword'");
    view = finder.findRequiredView(source, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'");
    target.forgetpwTwoPassword = finder.castView(view, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'");
    view = finder.findRequiredView(source, R.id.forgetpwBtn, "field 'forgetpwBtn' and method 'onClick'");
    target.forgetpwBtn = finder.castView(view, R.id.forgetpwBtn, "field 'forgetpwBtn'");
    // Only the submit button gets a listener, attached to the view found just above, so the
    // debounce applies to form submission alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.forgetpwPassword = null;
    target.forgetpwTwoPassword = null;
    target.forgetpwBtn = null;
  }
}
