/*
 * Copies the follow list view from the inflated layout into the fragment's field, reporting the
 * quoted field name if the id is missing, and sets it back to null on unbind so the fragment stops
 * holding the view.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class MyTopicFollowFragment$$ViewBinder<T extends MyTopicFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
    target.lvMyTopicFollow = finder.castView(view, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyTopicFollow = null;
  }
}
