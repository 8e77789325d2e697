/*
 * Binds the four views of UserCenterAdapter.ViewHolder for ButterKnife. bind looks up each
 * required view by id in source, casts it and stores it in the matching holder field. unbind sets
 * those fields back to null.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class UserCenterAdapter$ViewHolder$$ViewBinder<T extends UserCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * For each field, the view is found first and then cast to the field's type. The quoted field
	 * name is the description ButterKnife uses when a required id is missing.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
		target.userCenterLeftIv = finder.castView(view, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
		view = finder.findRequiredView(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
		target.userCenterMiddleTv = finder.castView(view, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
		view = finder.findRequiredView(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
		target.userCenterRightIv = finder.castView(view, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
		view = finder.findRequiredView(source, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'");
		target.left_drawer_red_dot = finder.castView(view, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'");
	}

	/**
	 * Clearing the fields drops the holder's references to views that are no longer used.
	 */
	@Override public void unbind(T target) {
		target.userCenterLeftIv = null;
		target.userCenterMiddleTv = null;
		target.userCenterRightIv = null;
		target.left_drawer_red_dot = null;
	}
}
