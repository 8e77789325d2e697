/*
 * Connects the fragment's four view fields to views found by ID in the given source, and clears
 * them again on unbind. The error layout also gets a debounced click listener that forwards to the
 * fragment's onClick, which is how taps on the error area reach the retry path.
 */
package com.galvovex.changchunjiazhihui.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceFragment$$ViewBinder<T extends HomeServiceFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the ID is absent, so every ID
        // bound here must exist in the layout the source holds.
        view = (View) finder.findRequiredView(source, R.id.ww_home_service, "field 'wwHomeService'");
        target.wwHomeService = (RecyclerView) finder.castView(view, R.id.ww_home_service, "field 'wwHomeService'");
        view = (View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
        // The listener goes on the same view just stored in layoutError and captures the final
        // target, so the click reaches this fragment instance.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = (ImageView) finder.castView(view, R.id.error_iv, "field 'errorIv'");
    }

    @Override
    public void unbind(T t) {
        // Only the fields are reset; the click listener set in bind stays on the error view.
        t.wwHomeService = null;
        t.contentInitProgressbar = null;
        t.layoutError = null;
        t.errorIv = null;
    }
}
