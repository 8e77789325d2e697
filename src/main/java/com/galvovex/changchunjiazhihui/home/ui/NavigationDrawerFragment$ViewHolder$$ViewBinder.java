/*
 * Fills the four public fields of the drawer row ViewHolder from one inflated row view and clears
 * them again on unbind. leftItem and leftMyCommentIcon are cast to their declared widget types;
 * leftShowData and leftItemV stay plain View references.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class NavigationDrawerFragment$ViewHolder$$ViewBinder<T extends com.galvovex.changchunjiazhihui.home.ui.NavigationDrawerFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.leftItem = finder.castView(finder.findRequiredView(source, R.id.left_item, "field 'leftItem'"), R.id.left_item, "field 'leftItem'");
    target.leftMyCommentIcon = finder.castView(finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'"), R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    // No cast is needed here because the fields are typed View; only visibility and background
    // tint are changed on them.
    target.leftShowData = finder.findRequiredView(source, R.id.left_show_data, "field 'leftShowData'");
    target.leftItemV = finder.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
  }

  @Override
  public void unbind(T target) {
    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.leftShowData = null;
    target.leftItemV = null;
  }
}
