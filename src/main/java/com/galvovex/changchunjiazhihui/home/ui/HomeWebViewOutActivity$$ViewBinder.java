/*
 * Connects the activity's views to its fields and its click handling. bind looks up each view by
 * resource id in the source and casts it into the matching field on the target. Clicks on the
 * close icon and on the error panel go to target.onClick through debouncing listeners. unbind
 * clears the same five fields so the activity stops holding those views.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewOutActivity$$ViewBinder<T extends HomeWebViewOutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, so the layout must contain all five ids;
        // the description string names the field and method for that failure message.
        view = (View) finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = (ImageView) finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
        // The debouncing listener ignores a click that arrives right after another, before it
        // reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
        target.flHomeWebviewActivity = (FrameLayout) finder.castView(view, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");

        view = (View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");

        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = (ImageView) finder.castView(view, R.id.error_iv, "field 'errorIv'");

    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to the
        // views.
        target.imgRightSubmit = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
