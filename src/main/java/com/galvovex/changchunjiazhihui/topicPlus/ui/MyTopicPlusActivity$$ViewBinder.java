/*
 * Attaches the activity's seven layout views to its public fields once the layout is inflated, and
 * clears them again on unbind. bind looks up each view by id through the Finder and casts it to
 * the field's type. For the two tab labels it also installs a click listener that forwards to the
 * activity's onClick. unbind only nulls the fields and leaves those listeners on the views.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class MyTopicPlusActivity$$ViewBinder<T extends MyTopicPlusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, plus the method for clickable views, and is passed to
   * the Finder for its error message when a required id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'");
    target.myTopicPlusRecommendList = finder.castView(view, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'");
    view = finder.findRequiredView(source, R.id.my_topic_data_list, "field 'myTopicDataList'");
    target.myTopicDataList = finder.castView(view, R.id.my_topic_data_list, "field 'myTopicDataList'");
    view = finder.findRequiredView(source, R.id.ll_my_topic_plus_loading, "field 'llMyTopicPlusLoading'");
    // llMyTopicPlusLoading is declared as a plain View, so it needs no cast.
    target.llMyTopicPlusLoading = view;
    view = finder.findRequiredView(source, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss' and method 'onClick'");
    target.tvMyTopicPlusDiscuss = finder.castView(view, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss'");
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so a fast double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow' and method 'onClick'");
    target.tvMyTopicPlusFollow = finder.castView(view, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'");
    target.myTopicPlusQuestionFollow = finder.castView(view, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'");
    view = finder.findRequiredView(source, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'");
    target.vpMyTopicPlus = finder.castView(view, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'");
  }

  /**
   * Nulling the fields lets the activity drop its view references; the click listeners are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.myTopicPlusRecommendList = null;
    target.myTopicDataList = null;
    target.llMyTopicPlusLoading = null;
    target.tvMyTopicPlusDiscuss = null;
    target.tvMyTopicPlusFollow = null;
    target.myTopicPlusQuestionFollow = null;
    target.vpMyTopicPlus = null;
  }
}
