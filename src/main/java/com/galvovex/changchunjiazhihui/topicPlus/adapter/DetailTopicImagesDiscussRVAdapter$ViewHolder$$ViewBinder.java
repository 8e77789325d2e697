/*
 * Fills the view holder's single image field from the item view at bind time and sets it back to
 * null at unbind, so the holder stops referencing that view.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.SelfadaptionImageView;

public class DetailTopicImagesDiscussRVAdapter$ViewHolder$$ViewBinder<T extends DetailTopicImagesDiscussRVAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the inflated layout has no view with this id, and castView
    // converts the view to the field's SelfadaptionImageView type.
    target.imgTopicDiscussThree1Pic = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'"), R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
  }

  @Override
  public void unbind(T target) {
    target.imgTopicDiscussThree1Pic = null;
  }
}
