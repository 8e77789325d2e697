/*
 * Fills one grid cell holder's three fields from the item view that MyViewHolder's constructor
 * passes to ButterKnife.bind. Each id must exist or binding fails with the quoted field name, and
 * unbind clears all three references.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import com.galvovex.changchunjiazhihui.R;

public class MyInteractionActivity$MyRecylerViewAdapter$MyViewHolder$$ViewBinder<T extends com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity.MyRecylerViewAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_my_interaction_icon, "field 'imgMyInteractionIcon'");
    target.imgMyInteractionIcon = finder.castView(view, R.id.img_my_interaction_icon, "field 'imgMyInteractionIcon'");
    view = finder.findRequiredView(source, R.id.view_new_data, "field 'viewNewData'");
    // viewNewData is declared as a plain View, so it is assigned directly without a cast.
    target.viewNewData = view;
    view = finder.findRequiredView(source, R.id.tv_my_interaction_name, "field 'tvMyInteractionName'");
    target.tvMyInteractionName = finder.castView(view, R.id.tv_my_interaction_name, "field 'tvMyInteractionName'");
  }

  @Override
  public void unbind(T target) {
    target.imgMyInteractionIcon = null;
    target.viewNewData = null;
    target.tvMyInteractionName = null;
  }
}
