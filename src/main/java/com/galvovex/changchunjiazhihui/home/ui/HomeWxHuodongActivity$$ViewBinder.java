/*
 * Binds the activity's six views into its public fields from a finder and a source, and sends
 * clicks on the back and close buttons to the activity's onClick. Each lookup uses
 * findRequiredView, which raises an error carrying the quoted description when the id has no view.
 * unbind nulls the same six fields, so bind must run before any of them is read.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class HomeWxHuodongActivity$$ViewBinder<T extends HomeWxHuodongActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description names both the field and the click method, so a layout without this view
		// fails here at bind time rather than later with a null field.
		view = finder.findRequiredView(source, 2131296952, "field 'imgLeftNavagationBack' and method 'onClick'");
		target.imgLeftNavagationBack = finder.castView(view, 2131296952, "field 'imgLeftNavagationBack'");
		// The debouncing listener drops a second click that arrives before the first has been
		// handled, so a quick double tap runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, 2131296367, "field 'contentInitProgressbar'");
		target.contentInitProgressbar = finder.castView(view, 2131296367, "field 'contentInitProgressbar'");
		view = finder.findRequiredView(source, 2131297143, "field 'layoutError'");
		target.layoutError = finder.castView(view, 2131297143, "field 'layoutError'");
		view = finder.findRequiredView(source, 2131298524, "field 'errorIv'");
		target.errorIv = finder.castView(view, 2131298524, "field 'errorIv'");
		view = finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebView'");
		target.flWebView = finder.castView(view, R.id.fl_web_view, "field 'flWebView'");
		view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
		target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.imgLeftNavagationBack = null;
		target.contentInitProgressbar = null;
		target.layoutError = null;
		target.errorIv = null;
		target.flWebView = null;
		target.imgRightSubmit = null;
	}

}
