/*
 * Attaches one grid cell's image and title views to a MyViewHolder through ButterKnife, and runs
 * from the holder's constructor for each newly inflated item layout. bind finds each required id
 * in source, casts it to the field's type and fails when the id is missing. unbind sets both
 * fields back to null.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder$$ViewBinder<T extends LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'");
    target.homePoliticalGriditemImage = finder.castView(view, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'");
    view = finder.findRequiredView(source, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'");
    target.homePoliticalGriditemTitle = finder.castView(view, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'");
  }

  @Override
  public void unbind(T target) {
    target.homePoliticalGriditemImage = null;
    target.homePoliticalGriditemTitle = null;
  }
}
