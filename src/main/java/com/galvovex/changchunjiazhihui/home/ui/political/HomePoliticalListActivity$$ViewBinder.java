/*
 * Fills the activity's five view fields from its inflated layout by resource id and clears them
 * again. ButterKnife calls bind with the activity as target, and unbind sets each field to null.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class HomePoliticalListActivity$$ViewBinder<T extends HomePoliticalListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // appears in that error. castView then casts the view to the field's declared type.
        target.lvHomePoliticalNewlist = finder.castView((View) finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'"), R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
        target.tvAreaPolitical = finder.castView((View) finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'"), R.id.tv_area_political, "field 'tvAreaPolitical'");
        target.btnRefresh = finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
        target.layoutError = finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'"), R.id.layout_error, "field 'layoutError'");
        target.contentInitProgressbar = finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the layout's views.
        target.lvHomePoliticalNewlist = null;
        target.tvAreaPolitical = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.contentInitProgressbar = null;
    }
}
