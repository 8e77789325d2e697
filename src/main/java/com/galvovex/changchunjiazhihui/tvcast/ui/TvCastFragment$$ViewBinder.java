/*
 * Connects TvCastFragment's error layout, loading layout, loading indicator and list view to views
 * in its layout on bind, and nulls them on unbind; every lookup is required, so a layout lacking
 * any of these ids makes bind throw.
 */
package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastFragment$$ViewBinder<T extends TvCastFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layout_error = finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'"), R.id.layout_error, "field 'layout_error'");
        target.loading_layout = finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'"), R.id.loading_layout, "field 'loading_layout'");
        target.avloadingprogressbar = finder.castView((View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'"), R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    /**
     * After unbind the four fields are null, so fragment code that runs later must not use them.
     */
    @Override
    public void unbind(T target) {
        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.listView = null;
    }
}
