/*
 * Binds the registration activity's views to its public fields and routes six clickable views to
 * the activity's single onClick handler; unbind clears the same fields again. bind must run after
 * the activity's layout is set, because every lookup here is a required one and ButterKnife raises
 * an error when an id is missing from that layout.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

/**
 * Generic over the activity type, so it writes the public fields of NewRegisterActivity2 or a
 * subclass directly.
 */
public class NewRegisterActivity2$$ViewBinder<T extends com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that both fills a field and gets a click listener, so the listener is
    // attached to the very view just stored.
    View view;
    // castView casts the found view to the field's declared type. The quoted description only
    // appears in the error ButterKnife raises when the id is absent or the cast fails.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    // The debouncing listener ignores rapid repeat clicks. This is on top of the
    // ClickUtils.isFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target shares target.onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    target.layRegistPwdOne = finder.castView(finder.findRequiredView(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'"), R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
    target.layRegistPwdTwo = finder.castView(finder.findRequiredView(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'"), R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
    target.layRegistSharetoCode = finder.castView(finder.findRequiredView(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'"), R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
    target.edtRegistPwdOne = finder.castView(finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'"), R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    target.edtRegistPwdTwo = finder.castView(finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'"), R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    target.edtRegistShareTToCode = finder.castView(finder.findRequiredView(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'"), R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
    target.ivRegistShareToCode = finder.castView(finder.findRequiredView(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'"), R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'");
    // The register button: its click runs the code check in onClick and, when that passes,
    // submitRegister.
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole get-code layout receives the click. tvGetGode, bound below, is not clickable; it
    // is bound so its text can show the countdown.
    view = finder.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
    target.layoutGetCode = finder.castView(view, R.id.layout_get_code, "field 'layoutGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editPhoneNum = finder.castView(finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'"), R.id.edit_phone_num, "field 'editPhoneNum'");
    target.edtRegistCode = finder.castView(finder.findRequiredView(source, R.id.edt_regist_code, "field 'edtRegistCode'"), R.id.edt_regist_code, "field 'edtRegistCode'");
    target.tvGetGode = finder.castView(finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetGode'"), R.id.tv_get_code, "field 'tvGetGode'");
    // Clicking the country name opens CountryCodeChoiceActivity from onClick.
    view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from the id. The activity writes the voice countdown text into this
    // view.
    target.tvVercodeNull = finder.castView(finder.findRequiredView(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'"), R.id.tv_vercode_get_null, "field 'tvVercodeNull'");
    // The voice-code link. The activity hides it while a voice countdown runs.
    view = finder.findRequiredView(source, R.id.tv_voice_regist, "field 'tvVoiceCode' and method 'onClick'");
    target.tvVoiceCode = finder.castView(view, R.id.tv_voice_regist, "field 'tvVoiceCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The password visibility row. ivPwdShow, bound below, is the eye icon that the click swaps.
    view = finder.findRequiredView(source, R.id.lay_regist_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = finder.castView(view, R.id.lay_regist_pwd_show, "field 'layPwdShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPwdShow = finder.castView(finder.findRequiredView(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'"), R.id.iv_regist_pwd_show, "field 'ivPwdShow'");
    target.tvRole = finder.castView(finder.findRequiredView(source, R.id.tv_role_regist, "field 'tvRole'"), R.id.tv_role_regist, "field 'tvRole'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views. The click listeners set
   * in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.imgLeftNavagationBack = null;
    target.layRegistPwdOne = null;
    target.layRegistPwdTwo = null;
    target.layRegistSharetoCode = null;
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.edtRegistShareTToCode = null;
    target.ivRegistShareToCode = null;
    target.btnRegist = null;
    target.layoutGetCode = null;
    target.editPhoneNum = null;
    target.edtRegistCode = null;
    target.tvGetGode = null;
    target.tvLoginCountryCode = null;
    target.tvVercodeNull = null;
    target.tvVoiceCode = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.tvRole = null;
  }
}
