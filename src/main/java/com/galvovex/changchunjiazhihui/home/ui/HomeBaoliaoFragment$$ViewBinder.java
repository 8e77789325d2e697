/*
 * Connects HomeBaoliaoFragment's layout to its fields in two phases. bind looks up 22 views by id,
 * casts each to its field's type and stores it. unbind sets the same 22 fields back to null.
 * Unlike the detail page's binder, this one sets no click listeners, so every tap on these views
 * needs its handler set by the fragment itself. bind must run before the fragment reads any of
 * these fields, and unbind only after it stops using them.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * T is HomeBaoliaoFragment or a subclass, so each field named below must stay reachable here and
 * keep a type its view can be cast to.
 */
public class HomeBaoliaoFragment$$ViewBinder<T extends HomeBaoliaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Text, icon and container of the marquee strip, bound one after another.
    view = finder.findRequiredView(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");
    target.tvBaoLiaoMarquee = finder.castView(view, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");
    view = finder.findRequiredView(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'");
    target.ivBaoLiaoMarquee = finder.castView(view, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'");
    view = finder.findRequiredView(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");
    target.llBaoLiaoMarquee = finder.castView(view, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");
    // The radio group and its three buttons are bound separately, so the fragment can read the
    // group or a single button.
    view = finder.findRequiredView(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    target.rgTopTypeBl = finder.castView(view, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    view = finder.findRequiredView(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    target.radioBtn01Bl = finder.castView(view, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    view = finder.findRequiredView(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    target.radioBtn02Bl = finder.castView(view, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    view = finder.findRequiredView(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    target.radioBtn03Bl = finder.castView(view, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    // The agreement checkbox and its text.
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    // The three input boxes: content, name and phone.
    view = finder.findRequiredView(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    target.etBaoliaoContent = finder.castView(view, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    view = finder.findRequiredView(source, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    target.etBaoliaoName = finder.castView(view, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    view = finder.findRequiredView(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    target.etBaoliaoPhone = finder.castView(view, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    // Five text views numbered 1 to 5, bound in order.
    view = finder.findRequiredView(source, R.id.tv_baoliao1, "field 'tvBaoliao1'");
    target.tvBaoliao1 = finder.castView(view, R.id.tv_baoliao1, "field 'tvBaoliao1'");
    view = finder.findRequiredView(source, R.id.tv_baoliao2, "field 'tvBaoliao2'");
    target.tvBaoliao2 = finder.castView(view, R.id.tv_baoliao2, "field 'tvBaoliao2'");
    view = finder.findRequiredView(source, R.id.tv_baoliao3, "field 'tvBaoliao3'");
    target.tvBaoliao3 = finder.castView(view, R.id.tv_baoliao3, "field 'tvBaoliao3'");
    view = finder.findRequiredView(source, R.id.tv_baoliao4, "field 'tvBaoliao4'");
    target.tvBaoliao4 = finder.castView(view, R.id.tv_baoliao4, "field 'tvBaoliao4'");
    view = finder.findRequiredView(source, R.id.tv_baoliao5, "field 'tvBaoliao5'");
    target.tvBaoliao5 = finder.castView(view, R.id.tv_baoliao5, "field 'tvBaoliao5'");
    // The image grid is only bound here; its adapter is not set by this binder.
    view = finder.findRequiredView(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    target.grideviewImagesBl = finder.castView(view, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    // The commit button gets no listener from this binder, so its tap handling lies with the
    // fragment.
    view = finder.findRequiredView(source, R.id.btn_commit_bl, "field 'btnCommitBl'");
    target.btnCommitBl = finder.castView(view, R.id.btn_commit_bl, "field 'btnCommitBl'");
    // error_iv and layout_error are ids also used in the detail page's layout. Here layoutError is
    // a plain field, with no click.
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // The last view bound is the progress bar.
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.tvBaoLiaoMarquee = null;
    target.ivBaoLiaoMarquee = null;
    target.llBaoLiaoMarquee = null;
    target.rgTopTypeBl = null;
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.etBaoliaoContent = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
    target.grideviewImagesBl = null;
    target.btnCommitBl = null;
    target.errorIv = null;
    target.layoutError = null;
    target.progressBar = null;
  }
}
