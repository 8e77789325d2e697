/*
 * Binds HomeActivity's views from the source by id and wires three of them to its onClick. bind
 * assigns sixteen fields: most pass through castView to their declared type, while the category,
 * subscribe and line views are stored as plain View. layoutError, imgWxHomeMsg and the score-rank
 * image forward clicks to target.onClick, so that one method must tell them apart by the view it
 * receives. unbind nulls the same sixteen fields.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class HomeActivity$$ViewBinder<T extends com.galvovex.changchunjiazhihui.home.ui.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'");
    target.rl_home_bottom_navigation_bottom = finder.castView(view, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    target.llHomeBottomNavigationBottom = finder.castView(view, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    view = finder.findRequiredView(source, R.id.ll_layout_listerror, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.ll_layout_listerror, "field 'layoutError'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
    // rapid taps reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    target.layout_toolbar_container = finder.castView(view, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    view = finder.findRequiredView(source, R.id.container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.container, "field 'layoutContainer'");
    // These views skip castView because their fields take a plain View.
    view = finder.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    target.popViewSubScribe = view;
    view = finder.findRequiredView(source, R.id.my_category_v, "field 'vCateGory'");
    target.vCateGory = view;
    view = finder.findRequiredView(source, R.id.more_category_v, "field 'vCateGoryMore'");
    target.vCateGoryMore = view;
    view = finder.findRequiredView(source, R.id.tv_column_complete, "field 'tvColumnComplete'");
    target.tvColumnComplete = finder.castView(view, R.id.tv_column_complete, "field 'tvColumnComplete'");
    view = finder.findRequiredView(source, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    target.customGridviewAbove = finder.castView(view, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    view = finder.findRequiredView(source, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    target.customGridviewUnder = finder.castView(view, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    view = finder.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    target.imgWxHomeMsg = finder.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_top_tb, "field 'homeToolbar'");
    target.homeToolbar = finder.castView(view, R.id.home_top_tb, "field 'homeToolbar'");
    view = finder.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.bottom_splite_line = view;
    view = finder.findRequiredView(source, R.id.toolbar_top_v2, "field 'toolbar_top_v2'");
    target.toolbar_top_v2 = view;
    // The score-rank image only gets a click listener; no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.img_score_rank, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared; the listeners set in bind stay on their views and still
   * hold target.
   */
  @Override
  public void unbind(T target) {
    target.rl_home_bottom_navigation_bottom = null;
    target.contentInitProgressbar = null;
    target.llHomeBottomNavigationBottom = null;
    target.layoutError = null;
    target.layout_toolbar_container = null;
    target.layoutContainer = null;
    target.popViewSubScribe = null;
    target.vCateGory = null;
    target.vCateGoryMore = null;
    target.tvColumnComplete = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
    target.imgWxHomeMsg = null;
    target.homeToolbar = null;
    target.bottom_splite_line = null;
    target.toolbar_top_v2 = null;
  }
}
