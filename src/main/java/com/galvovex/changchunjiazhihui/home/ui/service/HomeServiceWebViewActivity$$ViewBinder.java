/*
 * Binds the activity's six view fields from its layout and sends clicks on three of them to the
 * activity's onClick; unbind clears the same six fields. Each lookup is a required one, so a
 * layout missing any of these ids fails when bind runs, not later when the field is used.
 */
package com.galvovex.changchunjiazhihui.home.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class HomeServiceWebViewActivity$$ViewBinder<T extends HomeServiceWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one View found here is both cast into the field and given the listener, so each
        // clickable id is looked up once.
        view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
        // ButterKnife's debouncing listener drops a tap that arrives while an earlier click is
        // still being handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are looked up and cast in a single expression.
        target.flHomeWebviewActivity = finder.castView(finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'"), R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
        target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.webview_content_init_progressbar, "field 'contentInitProgressbar'"), R.id.webview_content_init_progressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
        target.img_left_navagation_back = finder.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = finder.castView(finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references after teardown;
     * the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imgRightSubmit = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.img_left_navagation_back = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
