/*
 * Binds the country code screen's toolbar, list, current-code label and letter side bar to the
 * activity's public fields by id, and clears them on unbind.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ZSideBar;

public class CountryCodeChoiceActivity$$ViewBinder<T extends com.galvovex.changchunjiazhihui.memberCenter.ui.CountryCodeChoiceActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		// Each lookup is required, so a layout lacking any of these ids fails at bind time;
		// castView converts the found view to the field's type.
		view = finder.findRequiredView(source, R.id.rv_country_code, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.rv_country_code, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
		target.tvCurrentCountryCode = finder.castView(view, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
		view = finder.findRequiredView(source, R.id.zsidebar_country_code, "field 'mZSideBar'");
		target.mZSideBar = finder.castView(view, R.id.zsidebar_country_code, "field 'mZSideBar'");
	}

	@Override public void unbind(T target) {
		// Nulling all four fields lets the destroyed views be released.
		target.toolbar = null;
		target.mRecyclerView = null;
		target.tvCurrentCountryCode = null;
		target.mZSideBar = null;
	}
}
