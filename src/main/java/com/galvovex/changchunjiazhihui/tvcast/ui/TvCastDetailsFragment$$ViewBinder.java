/*
 * Wires the views of the TvCastDetailsFragment layout into the fragment's fields and clears them
 * again. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it on the target. The error layout and the three date buttons also get a click
 * listener that forwards to onViewClicked. unbind nulls the same sixteen fields, so bind must run
 * before any fragment code reads them.
 */
package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Generic over the fragment type so subclasses of TvCastDetailsFragment can reuse the same
 * binding; it reaches the fields and onViewClicked directly, so they must stay non-private.
 */
public class TvCastDetailsFragment$$ViewBinder<T extends TvCastDetailsFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object the Finder searches, a view or an activity; each required lookup fails
   * with its description text when the id is absent, and each cast fails when the view has another
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and given a listener, so it is kept in the local
    // variable; the description names both uses for the failure message.
    view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // The debouncing listener filters rapid repeat clicks before calling doClick, and all four
    // listeners route to one onViewClicked that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are looked up and cast in a single expression.
    target.loading_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'"), R.id.loading_layout, "field 'loading_layout'");
    target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'"), R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.tvcast_parent_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'"), R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
    target.tv_top_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_bg, "field 'tv_top_bg'"), R.id.tv_top_bg, "field 'tv_top_bg'");
    view = (View) finder.findRequiredView(source, R.id.btn_yesterday2, "field 'btn_yesterday2' and method 'onViewClicked'");
    target.btn_yesterday2 = (RadioButton) finder.castView(view, R.id.btn_yesterday2, "field 'btn_yesterday2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_yesterday, "field 'btn_yesterday' and method 'onViewClicked'");
    target.btn_yesterday = (RadioButton) finder.castView(view, R.id.btn_yesterday, "field 'btn_yesterday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
    target.btn_today = (RadioButton) finder.castView(view, R.id.btn_today, "field 'btn_today'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_error_tv = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'"), R.id.view_error_tv, "field 'view_error_tv'");
    target.tv_top_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_layout, "field 'tv_top_layout'"), R.id.tv_top_layout, "field 'tv_top_layout'");
    target.date_check_group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.date_check_group, "field 'date_check_group'"), R.id.date_check_group, "field 'date_check_group'");
    target.ratio_framelayout = (RatioFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ratio_framelayout, "field 'ratio_framelayout'"), R.id.ratio_framelayout, "field 'ratio_framelayout'");
    target.date_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.date_layout, "field 'date_layout'"), R.id.date_layout, "field 'date_layout'");
    // Declared as plain View, so no cast step is needed.
    target.date_bottom_splite = (View) finder.findRequiredView(source, R.id.date_bottom_splite, "field 'date_bottom_splite'");
    target.viewpager = (ViewPagerSlide) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.player_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'"), R.id.player_layout, "field 'player_layout'");
  }

  /**
   * Clears exactly the sixteen fields set in bind so the fragment holds no views after teardown;
   * the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.btn_yesterday2 = null;
    target.btn_yesterday = null;
    target.btn_today = null;
    target.view_error_tv = null;
    target.tv_top_layout = null;
    target.date_check_group = null;
    target.ratio_framelayout = null;
    target.date_layout = null;
    target.date_bottom_splite = null;
    target.viewpager = null;
    target.player_layout = null;
  }
}
