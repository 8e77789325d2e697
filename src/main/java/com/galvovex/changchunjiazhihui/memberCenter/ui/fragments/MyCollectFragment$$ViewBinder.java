/*
 * Binds the fragment's three view fields to its layout. bind looks up each required view by id in
 * the source and casts it to the field's type. unbind nulls the same three fields so the fragment
 * no longer holds the views.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_my_collect, "field 'lvMyCollect'");
        target.lvMyCollect = finder.castView(view, R.id.lv_my_collect, "field 'lvMyCollect'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
        target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
    }

    /**
     * Clears exactly the fields that bind set, and in the same order.
     */
    @Override
    public void unbind(T target) {
        target.lvMyCollect = null;
        target.tvNoData = null;
        target.ivNoData = null;
    }
}
