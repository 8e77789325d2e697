/*
 * Binds the back-arrow ImageView of HomePoliticalActivity into its field and sends that view's
 * clicks to the activity's onClick; unbind clears the field again.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class HomePoliticalActivity$$ViewBinder<T extends HomePoliticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = (ImageView) finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so rapid taps trigger only one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener stays attached to the view.
    target.imgLeftNavagationBack = null;
  }
}
