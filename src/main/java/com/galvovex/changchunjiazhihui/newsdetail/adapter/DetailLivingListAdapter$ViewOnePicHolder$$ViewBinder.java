/*
 * Binds the nine view fields of the one-picture live row holder to views in its inflated layout,
 * and clears them on unbind. Besides the fields shared with the other row holders, it fills the
 * single picture view, the rounded marker image and the rfTopLiving frame. Every lookup is
 * required. The layout must therefore contain each id, with a view castable to the field type, or
 * binding fails with an error naming the field.
 */
package com.galvovex.changchunjiazhihui.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class DetailLivingListAdapter$ViewOnePicHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewOnePicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView both take the field description, so that a failure reports which
   * field could not be bound. The Finder decides how the source object is searched for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.living_list_item_head, "field 'livingListItemHead'");
    target.livingListItemHead = finder.castView(view, R.id.living_list_item_head, "field 'livingListItemHead'");
    view = finder.findRequiredView(source, R.id.living_list_item_name, "field 'livingListItemName'");
    target.livingListItemName = finder.castView(view, R.id.living_list_item_name, "field 'livingListItemName'");
    view = finder.findRequiredView(source, R.id.living_list_item_time, "field 'livingListItemTime'");
    target.livingListItemTime = finder.castView(view, R.id.living_list_item_time, "field 'livingListItemTime'");
    view = finder.findRequiredView(source, R.id.living_list_item_content, "field 'livingListItemContent'");
    target.livingListItemContent = finder.castView(view, R.id.living_list_item_content, "field 'livingListItemContent'");
    view = finder.findRequiredView(source, R.id.living_list_item_video, "field 'livingListItemVideo'");
    target.livingListItemVideo = finder.castView(view, R.id.living_list_item_video, "field 'livingListItemVideo'");
    view = finder.findRequiredView(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    target.flLivingListItemVideo = finder.castView(view, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    view = finder.findRequiredView(source, R.id.rf_top_living, "field 'rfTopLiving'");
    target.rfTopLiving = finder.castView(view, R.id.rf_top_living, "field 'rfTopLiving'");
    view = finder.findRequiredView(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
    target.livingListItemPic1 = finder.castView(view, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
    view = finder.findRequiredView(source, R.id.living_list_item_1pic_iv, "field 'onePicIv'");
    target.onePicIv = finder.castView(view, R.id.living_list_item_1pic_iv, "field 'onePicIv'");
  }

  /**
   * Sets all nine fields to null, matching the assignments in bind, so no view stays referenced
   * through the holder.
   */
  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.rfTopLiving = null;
    target.livingListItemPic1 = null;
    target.onePicIv = null;
  }
}
