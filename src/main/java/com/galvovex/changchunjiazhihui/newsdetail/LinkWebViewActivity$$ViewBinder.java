/*
 * Connects the views of LinkWebViewActivity's layout to its fields, and sends clicks on the back,
 * close, share and error views to its single onClick(View). bind looks up each view by id in
 * source and must run before the activity uses those fields. unbind clears the fields again.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class LinkWebViewActivity$$ViewBinder<T extends LinkWebViewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the inflated layout, so every id bound here
     * must exist in it. The description string names the field in that failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.flWebView = finder.castView(finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebView'"), R.id.fl_web_view, "field 'flWebView'");
        target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // target.onClick. All four listeners share that method, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.error_layout, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.error_layout, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = finder.castView(finder.findRequiredView(source, R.id.nomoney_iv, "field 'errorIv'"), R.id.nomoney_iv, "field 'errorIv'");
    }

    /**
     * Only the fields are cleared. The click listeners stay attached to the views and still reach
     * the same target.
     */
    @Override public void unbind(T target) {
        target.flWebView = null;
        target.contentInitProgressbar = null;
        target.imgBack = null;
        target.imgClose = null;
        target.imgShare = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
