/*
 * ButterKnife binder for the fragment's list view. bind looks up the required view in source,
 * casts it and stores it in myListView. unbind sets that field back to null so the fragment stops
 * referring to the view.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import butterknife.ButterKnife;

public class HomeUserCenterFragment$$ViewBinder<T extends com.galvovex.changchunjiazhihui.home.ui.HomeUserCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131298442, "field 'myListView'");
        target.myListView = finder.castView(view, 2131298442, "field 'myListView'");
    }

    @Override public void unbind(T target) {
        target.myListView = null;
    }
}
