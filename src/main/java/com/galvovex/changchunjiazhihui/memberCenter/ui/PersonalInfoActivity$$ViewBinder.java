/*
 * Fills every view field of PersonalInfoActivity from an inflated layout by resource id, and sends
 * clicks on five of those views to the activity's single onClick method. bind looks each view up
 * with the finder, casts it to the field's type and stores it on the target. unbind clears the
 * same 23 fields. The ids looked up here must match the @Bind and @OnClick annotations in the
 * activity, because each lookup is a required one.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

/**
 * The type bound T extends PersonalInfoActivity, so the binder can write the activity's
 * package-private view fields directly from the same package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity>
		implements
			ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is only for the error ButterKnife raises when the id is missing
		// from the layout or the view has the wrong type. A layout without any one of these ids
		// stops bind at that point.
		view = (View) finder.findRequiredView(source, R.id.toolbar,
				"field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar,
				"field 'toolbar'");
		view = (View) finder.findRequiredView(source, R.id.img_right_submit,
				"field 'imgRightSubmit' and method 'onClick'");
		target.imgRightSubmit = (ImageView) finder.castView(view,
				R.id.img_right_submit, "field 'imgRightSubmit'");
		// The debouncing listener drops rapid repeat clicks before doClick runs. Every clickable
		// view in this method forwards to the same target.onClick, which tells them apart by view
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.personal_info_head,
				"field 'personalInfoHead'");
		target.personalInfoHead = (CircleImageView) finder.castView(view,
				R.id.personal_info_head, "field 'personalInfoHead'");
		view = (View) finder.findRequiredView(source,
				R.id.personal_info_change_head,
				"field 'personalInfoChangeHead' and method 'onClick'");
		target.personalInfoChangeHead = (RelativeLayout) finder.castView(view,
				R.id.personal_info_change_head, "field 'personalInfoChangeHead'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source,
				R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
		target.personalInfoEtNickname = (TypefaceEditText) finder.castView(view,
				R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
		view = (View) finder.findRequiredView(source,
				R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
		target.personalInfoEtEmail = (TypefaceEditText) finder.castView(view,
				R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
		view = (View) finder.findRequiredView(source,
				R.id.personal_info_et_adress, "field 'personalInfoEtAdress'");
		target.personalInfoEtAdress = (TypefaceEditText) finder.castView(view,
				R.id.personal_info_et_adress, "field 'personalInfoEtAdress'");
		view = (View) finder.findRequiredView(source,
				R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'");
		target.personalInfoOldpassword = (TypefaceEditText) finder.castView(view,
				R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'");
		view = (View) finder.findRequiredView(source,
				R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'");
		target.personalInfoEtNewpassword = (TypefaceEditText) finder.castView(view,
				R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'");
		view = (View) finder.findRequiredView(source,
				R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'");
		target.personalInfoEtRepeatPassword = (TypefaceEditText) finder.castView(view,
				R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'");
		view = (View) finder.findRequiredView(source, R.id.personal_info_confirm,
				"field 'personalInfoConfirm' and method 'onClick'");
		target.personalInfoConfirm = (TextView) finder.castView(view,
				R.id.personal_info_confirm, "field 'personalInfoConfirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.layout_password_old,
				"field 'layout_password_old'");
		target.layout_password_old = (LinearLayout) finder.castView(view,
				R.id.layout_password_old, "field 'layout_password_old'");
		view = (View) finder.findRequiredView(source, R.id.layout_password_new,
				"field 'layout_password_new'");
		target.layout_password_new = (LinearLayout) finder.castView(view,
				R.id.layout_password_new, "field 'layout_password_new'");
		view = (View) finder.findRequiredView(source,
				R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'");
		target.layout_password_new_repeat = (LinearLayout) finder.castView(view,
				R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'");
		view = (View) finder.findRequiredView(source, R.id.layout_phone,
				"field 'layout_phone'");
		target.layout_phone = (LinearLayout) finder.castView(view,
				R.id.layout_phone, "field 'layout_phone'");
		view = (View) finder.findRequiredView(source, R.id.tv_others_phone,
				"field 'tvOthersPhone'");
		target.tvOthersPhone = (TypefaceTextViewInCircle) finder.castView(view,
				R.id.tv_others_phone, "field 'tvOthersPhone'");
		view = (View) finder.findRequiredView(source, R.id.tv_bing_phone_btn,
				"field 'tvOthersPhoneBtn' and method 'onClick'");
		target.tvOthersPhoneBtn = (TypefaceTextViewInCircle) finder.castView(view,
				R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// The fields v1 to v4 are declared as plain View, so the found view is stored without a
		// castView step.
		view = (View) finder.findRequiredView(source, R.id.v1, "field 'v1'");
		target.v1 = (View) view;
		view = (View) finder.findRequiredView(source, R.id.v2, "field 'v2'");
		target.v2 = (View) view;
		view = (View) finder.findRequiredView(source, R.id.v3, "field 'v3'");
		target.v3 = (View) view;
		view = (View) finder.findRequiredView(source, R.id.v4, "field 'v4'");
		target.v4 = (View) view;
		view = (View) finder.findRequiredView(source, R.id.lay_person_pwd_show,
				"field 'layPwdShow' and method 'onClick'");
		target.layPwdShow = (LinearLayout) finder.castView(view,
				R.id.lay_person_pwd_show, "field 'layPwdShow'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_person_pwd_show,
				"field 'ivPwdShow'");
		target.ivPwdShow = (ImageView) finder.castView(view,
				R.id.iv_person_pwd_show, "field 'ivPwdShow'");
	
		
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.imgRightSubmit = null;
		target.personalInfoHead = null;
		target.personalInfoChangeHead = null;
		target.personalInfoEtNickname = null;
		target.personalInfoEtEmail = null;
		target.personalInfoEtAdress = null;
		target.personalInfoOldpassword = null;
		target.personalInfoEtNewpassword = null;
		target.personalInfoEtRepeatPassword = null;
		target.personalInfoConfirm = null;
		target.layout_password_old = null;
		target.layout_password_new = null;
		target.layout_password_new_repeat = null;
		target.layout_phone = null;
		target.tvOthersPhone = null;
		target.tvOthersPhoneBtn = null;
		target.v1 = null;
		target.v2 = null;
		target.v3 = null;
		target.v4 = null;
		target.layPwdShow = null;
		target.ivPwdShow = null;
	
	}

}
