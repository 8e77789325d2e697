package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

/**
 * Binds lvMyQuanerioFollows and fails if the id is missing. unbind nulls it, so later access needs a
 * null check.
 */
public class MyQuaneRioFollowsListFragment$$ViewBinder<T extends MyQuaneRioFollowsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_quanerio_follows, "field 'lvMyQuanerioFollows'");
    target.lvMyQuanerioFollows = finder.castView(view, R.id.lv_my_quanerio_follows, "field 'lvMyQuanerioFollows'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyQuanerioFollows = null;
  }
}
