/*
 * Binds the views of an AskPoliticalFragment layout to its public fields and later clears them:
 * bind looks each view up by resource id and casts it to the type of its field, and unbind sets
 * the same fields back to null.
 */
package com.galvovex.changchunjiazhihui.political.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class AskPoliticalFragment$$ViewBinder<T extends com.galvovex.changchunjiazhihui.political.ui.AskPoliticalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_political, "field 'lvPolitical'");
    target.lvPolitical = finder.castView(view, R.id.lv_political, "field 'lvPolitical'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    view = finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'");
    target.view_error_tv = finder.castView(view, R.id.view_error_tv, "field 'view_error_tv'");
    view = finder.findRequiredView(source, R.id.political_group_layout, "field 'political_group_layout'");
    target.political_group_layout = finder.castView(view, R.id.political_group_layout, "field 'political_group_layout'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'");
    target.tv_political_detail_i_take = finder.castView(view, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'");
    view = finder.findRequiredView(source, R.id.group_parent_layout, "field 'group_parent_layout'");
    target.group_parent_layout = finder.castView(view, R.id.group_parent_layout, "field 'group_parent_layout'");
  }

  @Override
  public void unbind(T target) {
    target.lvPolitical = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.political_group_layout = null;
    target.btn_search = null;
    target.tv_political_detail_i_take = null;
    target.group_parent_layout = null;
  }
}
