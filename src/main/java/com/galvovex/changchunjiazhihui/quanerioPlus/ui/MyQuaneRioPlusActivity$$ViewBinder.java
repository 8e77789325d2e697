/*
 * Binds the activity's views after its layout is inflated. bind looks up each id in source through
 * the finder, casts the view to the field's type and stores it on the target. unbind clears the
 * same seven fields. The two tab labels also get a click listener that forwards to the target's
 * onClick, which does the tab switch. The quoted descriptions only name the field or method in the
 * finder's error message when a required view is missing.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class MyQuaneRioPlusActivity$$ViewBinder<T extends MyQuaneRioPlusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_quanerio_plus_recommend_list, "field 'myQuanerioPlusRecommendList'");
    target.myQuanerioPlusRecommendList = finder.castView(view, R.id.my_quanerio_plus_recommend_list, "field 'myQuanerioPlusRecommendList'");
    view = finder.findRequiredView(source, R.id.my_quanerio_data_list, "field 'myQuanerioDataList'");
    target.myQuanerioDataList = finder.castView(view, R.id.my_quanerio_data_list, "field 'myQuanerioDataList'");
    view = finder.findRequiredView(source, R.id.ll_my_quanerio_plus_loading, "field 'llMyQuanerioPlusLoading'");
    // The loading field is declared as a plain View, so it is stored without a cast.
    target.llMyQuanerioPlusLoading = view;
    view = finder.findRequiredView(source, R.id.tv_my_quanerio_plus_question, "field 'tvMyQuanerioPlusQuestion' and method 'onClick'");
    target.tvMyQuanerioPlusQuestion = finder.castView(view, R.id.tv_my_quanerio_plus_question, "field 'tvMyQuanerioPlusQuestion'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_quanerio_plus_follow, "field 'tvMyQuanerioPlusFollow' and method 'onClick'");
    target.tvMyQuanerioPlusFollow = finder.castView(view, R.id.tv_my_quanerio_plus_follow, "field 'tvMyQuanerioPlusFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.my_quanerio_plus_question_follow, "field 'myQuanerioPlusQuestionFollow'");
    target.myQuanerioPlusQuestionFollow = finder.castView(view, R.id.my_quanerio_plus_question_follow, "field 'myQuanerioPlusQuestionFollow'");
    view = finder.findRequiredView(source, R.id.vp_my_quanerio_plus, "field 'vpMyQuanerioPlus'");
    target.vpMyQuanerioPlus = finder.castView(view, R.id.vp_my_quanerio_plus, "field 'vpMyQuanerioPlus'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity stops holding these views; the click
    // listeners stay attached to the views themselves.
    target.myQuanerioPlusRecommendList = null;
    target.myQuanerioDataList = null;
    target.llMyQuanerioPlusLoading = null;
    target.tvMyQuanerioPlusQuestion = null;
    target.tvMyQuanerioPlusFollow = null;
    target.myQuanerioPlusQuestionFollow = null;
    target.vpMyQuanerioPlus = null;
  }
}
