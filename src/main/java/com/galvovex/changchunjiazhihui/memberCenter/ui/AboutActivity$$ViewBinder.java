/*
 * Connects the about screen's toolbar, web container and loading indicator to the activity's
 * public fields by view id, and clears them again on unbind.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AboutActivity$$ViewBinder<T extends com.galvovex.changchunjiazhihui.memberCenter.ui.AboutActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is missing from the layout, so the about layout must
		// contain all three views.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'");
		target.flAboutUs = finder.castView(view, R.id.fl_about_us, "field 'flAboutUs'");
		view = finder.findRequiredView(source, R.id.loading_indicator_view, "field 'avLoadingIndicatorView'");
		target.avLoadingIndicatorView = finder.castView(view, R.id.loading_indicator_view, "field 'avLoadingIndicatorView'");
	}

	@Override public void unbind(T target) {
		// Nulling the fields lets the views be released along with the layout.
		target.toolbar = null;
		target.flAboutUs = null;
		target.avLoadingIndicatorView = null;
	}
}
