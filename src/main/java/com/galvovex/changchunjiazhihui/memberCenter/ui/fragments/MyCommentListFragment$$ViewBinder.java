/*
 * ButterKnife binder for the comment-list fragment: bind looks up four views in the inflated
 * layout, checks that each exists and casts it to the type of its field, while unbind sets all
 * four fields back to null. bind must run before the fragment touches those fields, and after
 * unbind they are null again.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class MyCommentListFragment$$ViewBinder<T extends MyCommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    target.lvMemberCenterMycomment = finder.castView(view, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    // Looked up by a literal id, not an R constant; it must stay equal to the id in the fragment's
    // @Bind on contentInitProgressbar.
    view = finder.findRequiredView(source, 2131296367, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, 2131296367, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
  }

  @Override
  public void unbind(T target) {
    target.lvMemberCenterMycomment = null;
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
