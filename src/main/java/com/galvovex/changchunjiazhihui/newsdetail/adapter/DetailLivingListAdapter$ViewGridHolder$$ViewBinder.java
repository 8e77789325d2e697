/*
 * Fills the eight view fields of the grid-style live row holder from a source view and clears them
 * again. ButterKnife calls bind with a Finder that looks each id up in the source. Every lookup is
 * required, so a layout lacking any of these ids fails during binding, and the error names the
 * field from the description string. The holder's constructor triggers bind, so the fields are set
 * before the adapter's getView reads them.
 */
package com.galvovex.changchunjiazhihui.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class DetailLivingListAdapter$ViewGridHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewGridHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id and then casts it to the declared field type. A view of
   * the wrong class fails at the cast with the same field description.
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
    view = finder.findRequiredView(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
    target.livingListItemCommentGridview = finder.castView(view, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
    view = finder.findRequiredView(source, R.id.living_list_item_grid_iv, "field 'gridIv'");
    target.gridIv = finder.castView(view, R.id.living_list_item_grid_iv, "field 'gridIv'");
  }

  /**
   * Nulls every field that bind assigned, so a holder kept after unbinding holds no views.
   */
  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemCommentGridview = null;
    target.gridIv = null;
  }
}
