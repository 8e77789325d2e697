/*
 * Copies the four views the image viewer screen needs from its inflated layout into the activity's
 * fields, and clears them again on unbind. Each field is looked up by its view ID and cast to the
 * field's declared type, and a view that cannot be found makes the finder fail with the quoted
 * field name in its message.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;

import com.galvovex.changchunjiazhihui.R;

public class TopicDiscussImageShowActivity$$ViewBinder<T extends TopicDiscussImageShowActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");
    target.flTopicDiscussImageshowContainer = finder.castView(view, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");
    view = finder.findRequiredView(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");
    target.vpTopicDiscussImageshow = finder.castView(view, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");
    target.tvTopicDiscussImageShowCurrent = finder.castView(view, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the view tree once it is unbound.
    target.flTopicDiscussImageshowContainer = null;
    target.vpTopicDiscussImageshow = null;
    target.tvTopicDiscussImageShowCurrent = null;
    target.btn_back = null;
  }
}
