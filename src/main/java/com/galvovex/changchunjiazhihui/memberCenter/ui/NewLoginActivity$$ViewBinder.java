/*
 * Connects the login screen's views to NewLoginActivity's fields and sends their clicks to its
 * onClick. bind looks up each view by resource id, casts it to the field's type and assigns it on
 * the target. For the twelve clickable views it also attaches a DebouncingOnClickListener whose
 * doClick forwards to target.onClick, so one switch in the activity handles every tap. unbind
 * later sets the same 21 fields back to null, so the two methods must list exactly the same
 * fields.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

/**
 * T is any NewLoginActivity subtype. The target's fields are assigned directly, so they must stay
 * non-private for this class to compile.
 */
public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture only the final target, not this
    // variable, so reassigning it after a listener is set has no effect on that listener.
    View view;
    // findRequiredView does not return null for a missing id; it throws. The quoted description
    // names the field (and method, where a listener is set) in that error, so it should be kept in
    // step with any rename.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field type and reports the same description if
    // the layout declares a different widget class.
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
    target.edtLoginPhone = (TypefaceEditText) finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
    target.edtLoginPassword = (TypefaceEditText) finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
    view = finder.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
    target.newloginForgetPassword = (ImageView) finder.castView(view, R.id.newlogin_forget_password, "field 'newloginForgetPassword'");
    // The debouncing listener drops repeat taps that arrive while an earlier one is still being
    // processed, before onClick's own ClickUtils.isFastClick checks run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv' and method 'onClick'");
    target.newLoginForgetPasswordTv = (TextView) finder.castView(view, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No listener here: this header text and the protocol label below are only displayed and
    // styled.
    view = finder.findRequiredView(source, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'");
    target.tvThridLoginTopMsg = (TextView) finder.castView(view, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'");
    // The checkbox is bound both as a field and as a click source, so its tap reaches onClick's
    // img_checkbox case, which toggles consent.
    view = finder.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
    target.imgCheckbox = (AppCompatCheckBox) finder.castView(view, R.id.img_checkbox, "field 'imgCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
    target.tvLoginUserprotocolText = (TypefaceTextView) finder.castView(view, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = (TextView) finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (TextView) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The social-login rows, not the icons inside them, receive taps; the icons are bound further
    // down only so initViews can reload and grey them.
    view = finder.findRequiredView(source, R.id.ll_newlogin_qq, "field 'llNewloginQq' and method 'onClick'");
    target.llNewloginQq = (LinearLayout) finder.castView(view, R.id.ll_newlogin_qq, "field 'llNewloginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_wx, "field 'llNewloginWx' and method 'onClick'");
    target.llNewloginWx = (LinearLayout) finder.castView(view, R.id.ll_newlogin_wx, "field 'llNewloginWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_wb, "field 'llNewloginWb' and method 'onClick'");
    target.llNewloginWb = (LinearLayout) finder.castView(view, R.id.ll_newlogin_wb, "field 'llNewloginWb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_facebook, "field 'll_newlogin_facebook' and method 'onClick'");
    target.ll_newlogin_facebook = (LinearLayout) finder.castView(view, R.id.ll_newlogin_facebook, "field 'll_newlogin_facebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'");
    target.ivNewLoginQq = (ImageView) finder.castView(view, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'");
    view = finder.findRequiredView(source, R.id.iv_newlogin_wx, "field 'ivNewloginWx'");
    target.ivNewloginWx = (ImageView) finder.castView(view, R.id.iv_newlogin_wx, "field 'ivNewloginWx'");
    view = finder.findRequiredView(source, R.id.iv_newlogin_wb, "field 'ivNewloginWb'");
    target.ivNewloginWb = (ImageView) finder.castView(view, R.id.iv_newlogin_wb, "field 'ivNewloginWb'");
    view = finder.findRequiredView(source, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'");
    target.ivNewloginFacebook = (ImageView) finder.castView(view, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'");
    view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = (TextView) finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
    target.tvProtocolHtml = (TypefaceTextView) finder.castView(view, R.id.tv_protocol_html, "field 'tvProtocolHtml'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The description strings use the field names exactly as declared on the activity, including
    // tv_privcay_html and ll_newlogin_facebook.
    view = finder.findRequiredView(source, R.id.tv_privcay_html, "field 'tv_privcay_html' and method 'onClick'");
    target.tv_privcay_html = (TypefaceTextView) finder.castView(view, R.id.tv_privcay_html, "field 'tv_privcay_html'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Releases the view references after the screen is torn down. Any field added to bind needs a
   * matching null here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.newloginForgetPassword = null;
    target.newLoginForgetPasswordTv = null;
    target.tvThridLoginTopMsg = null;
    target.imgCheckbox = null;
    target.tvLoginUserprotocolText = null;
    target.btnRegist = null;
    target.btnLogin = null;
    target.llNewloginQq = null;
    target.llNewloginWx = null;
    target.llNewloginWb = null;
    target.ll_newlogin_facebook = null;
    target.ivNewLoginQq = null;
    target.ivNewloginWx = null;
    target.ivNewloginWb = null;
    target.ivNewloginFacebook = null;
    target.tvLoginCountryCode = null;
    target.tvProtocolHtml = null;
    target.tv_privcay_html = null;
  }
}
