/*
 * Looks up the activity's back image and toolbar container in the inflated source and assigns them
 * to the activity's fields, and sends back-image clicks to the activity's onClick. unbind clears
 * both fields so the activity stops holding the views after teardown.
 */
package com.galvovex.changchunjiazhihui.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class NewsColumnListActivity$$ViewBinder<T extends NewsColumnListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so binding fails if the layout has no view with this id.
    view = finder.findRequiredView(source, 2131296952, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, 2131296952, "field 'imgLeftNavagationBack'");
    // The debouncing listener drops rapid repeat taps before it forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
    target.toorbar_back_lay = finder.castView(view, R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
  }

  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.toorbar_back_lay = null;
  }
}
