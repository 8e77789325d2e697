/*
 * Looks up the three views of AccountCancelActivity by id in the given source and stores them in
 * its fields, then clears those same fields again on unbind.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class AccountCancelActivity$$ViewBinder<T extends com.galvovex.changchunjiazhihui.home.ui.AccountCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_account_cancel, "field 'flAccountCancel'");
    target.flAccountCancel = finder.castView(view, R.id.fl_account_cancel, "field 'flAccountCancel'");
    view = finder.findRequiredView(source, R.id.av_loading_indicator_view, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.av_loading_indicator_view, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
  }

  @Override
  public void unbind(T target) {
    target.flAccountCancel = null;
    target.avLoadingIndicatorView = null;
    target.imgLeftNavagationBack = null;
  }
}
