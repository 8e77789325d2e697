/*
 * Connects the grid cell holder's two image fields to views found by id in the inflated cell, and
 * releases them again: bind fills both fields from the source view, and unbind sets them back to
 * null.
 */
package com.galvovex.changchunjiazhihui.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder$$ViewBinder<T extends DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
    target.rowGridviewImageview = finder.castView(view, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
    view = finder.findRequiredView(source, R.id.row_video, "field 'rowVideo'");
    target.rowVideo = finder.castView(view, R.id.row_video, "field 'rowVideo'");
  }

  /**
   * Drops both view references, so the holder no longer keeps the cell's views alive.
   */
  @Override public void unbind(T target) {
    target.rowGridviewImageview = null;
    target.rowVideo = null;
  }
}
