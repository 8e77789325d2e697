/*
 * Binds the fragment's view fields and click handlers to views found by resource id in a source
 * view, and clears them again. bind looks up each required view, casts it to its field type and
 * stores it on the target. The back button and the error layout also get click listeners that
 * forward to the fragment's onClick. unbind nulls the same six fields, so the fragment must not
 * use those views after it runs.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class HomeScoreMallFragment$$ViewBinder<T extends HomeScoreMallFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.swipeRefreshWebview = finder.castView(finder.findRequiredView(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'"), R.id.swiperefresh_webview, "field 'swipeRefreshWebview'");
        target.flHomeWebview = finder.castView(finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'"), R.id.fl_home_webview, "field 'flHomeWebview'");
        target.proNewslist = finder.castView(finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
        // A single local is reused so that each clickable view can be both stored in its field and
        // given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack = finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
        // DebouncingOnClickListener ignores a click that arrives too soon after another one, then
        // passes the clicked view to the target's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = finder.castView(finder.findRequiredView(source, R.id.errorIv, "field 'errorIv'"), R.id.errorIv, "field 'errorIv'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here, so the fragment no longer holds the bound
        // views.
        target.swipeRefreshWebview = null;
        target.flHomeWebview = null;
        target.proNewslist = null;
        target.imgbtnWebviewBack = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
