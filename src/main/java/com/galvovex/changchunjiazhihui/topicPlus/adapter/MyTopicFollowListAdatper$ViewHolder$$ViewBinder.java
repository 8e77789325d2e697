/*
 * Binds the seven views of a followed-topic row into the holder's fields by resource id, and
 * unbind sets the same seven fields to null. findRequiredView fails for any id that the inflated
 * layout lacks, and castView converts each view to the declared type of its field.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.RippleView;

public class MyTopicFollowListAdatper$ViewHolder$$ViewBinder<T extends MyTopicFollowListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.topicGZtv = finder.castView((View) finder.findRequiredView(source, R.id.topic_item_tv_gz, "field 'topicGZtv'"), R.id.topic_item_tv_gz, "field 'topicGZtv'");
    target.topicCYtv = finder.castView((View) finder.findRequiredView(source, R.id.topic_item_tv_cy, "field 'topicCYtv'"), R.id.topic_item_tv_cy, "field 'topicCYtv'");
    target.topicGZbtn = finder.castView((View) finder.findRequiredView(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'"), R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    target.topicGZrv = finder.castView((View) finder.findRequiredView(source, R.id.topic_item_rv_gz, "field 'topicGZrv'"), R.id.topic_item_rv_gz, "field 'topicGZrv'");
    target.topictitle = finder.castView((View) finder.findRequiredView(source, R.id.topic_item_tv_title, "field 'topictitle'"), R.id.topic_item_tv_title, "field 'topictitle'");
    target.topicUrl = finder.castView((View) finder.findRequiredView(source, R.id.topic_item_iv, "field 'topicUrl'"), R.id.topic_item_iv, "field 'topicUrl'");
    // topicView is declared as a plain View, so it is assigned without castView.
    target.topicView = (View) finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the holder drop its references to the row's views.
    target.topicGZtv = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topicGZrv = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicView = null;
  }
}
