/*
 * Binds the eight annotated views of HomeServiceViewPagerNewsListActivity from the inflated
 * source. Each view is fetched with findRequiredView by its id, then cast to the field's declared
 * type. unbind sets the same eight fields back to null, so both methods must list the same fields.
 */
package com.galvovex.changchunjiazhihui.home.ui.service;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class HomeServiceViewPagerNewsListActivity$$ViewBinder<T extends HomeServiceViewPagerNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    // The bottom line field is declared as a plain View, so the found view is assigned without a
    // cast.
    target.viewToolbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The field is the androidx Toolbar type, so the layout's toolbar view must be that class for
    // the cast to succeed.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_newsNiceTab_containor, "field 'flNewsNiceTabContaner'");
    target.flNewsNiceTabContaner = finder.castView(view, R.id.fl_newsNiceTab_containor, "field 'flNewsNiceTabContaner'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.vp_service_news, "field 'vpServiceNews'");
    // vpServiceNews and mainSlideLayout are bound here and paired later in the activity's
    // setupFragments, which hands the pager to the tab layout.
    target.vpServiceNews = finder.castView(view, R.id.vp_service_news, "field 'vpServiceNews'");
    view = finder.findRequiredView(source, R.id.main_slide_layout, "field 'mainSlideLayout'");
    target.mainSlideLayout = finder.castView(view, R.id.main_slide_layout, "field 'mainSlideLayout'");
  }

  @Override
  public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
  }
}
