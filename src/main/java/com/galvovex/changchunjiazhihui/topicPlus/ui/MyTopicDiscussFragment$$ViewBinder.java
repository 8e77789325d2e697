/*
 * Copies the three views the discussion fragment needs from the inflated layout into its public
 * fields, and clears them again on unbind. Each lookup goes through findRequiredView, which
 * reports the quoted field name if the id is missing, and castView then narrows the view to the
 * field's type.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class MyTopicDiscussFragment$$ViewBinder<T extends MyTopicDiscussFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
    target.lvMyTopicDiscuss = finder.castView(view, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
    view = finder.findRequiredView(source, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
    // The empty-state container is a plain View field, so it is assigned without a cast.
    target.llMyTopicDiscussNoData = view;
    view = finder.findRequiredView(source, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyTopicDiscuss = null;
    target.llMyTopicDiscussNoData = null;
    target.errorIv = null;
  }
}
