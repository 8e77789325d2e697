/*
 * Binds BaoLiaoActivity's toolbar and back image to its public fields, and sends clicks on the
 * back image to target.onClick through a debouncing listener. unbind nulls both fields so the
 * activity stops holding the views.
 */
package com.galvovex.changchunjiazhihui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class BaoLiaoActivity$$ViewBinder<T extends BaoLiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, using the quoted text to
    // name the field and method in the message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imgbtn_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.imgbtn_left_navagation_back, "field 'imgLeftNavagationBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgLeftNavagationBack = null;
  }
}
