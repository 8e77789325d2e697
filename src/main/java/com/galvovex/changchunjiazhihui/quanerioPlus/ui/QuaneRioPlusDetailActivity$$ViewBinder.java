/*
 * Wires the detail activity's view fields to its layout and clears them again. bind looks up each
 * view by resource id through the Finder from the given source, casts it to the field's declared
 * type and stores it on the target. unbind nulls the same sixteen fields. Run bind before the
 * target touches any of these fields, and unbind only once it no longer needs them.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * T is bounded to the detail activity, so the binder can write that activity's package-visible
 * fields directly.
 */
public class QuaneRioPlusDetailActivity$$ViewBinder<T extends QuaneRioPlusDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup uses findRequiredView, which fails when the id is absent. The quoted field name
   * is passed along so the failure names the field. castView then turns the found view into the
   * field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The single view local is reused throughout; each pair of lines finds one view by id and then
    // casts and assigns it.
    view = finder.findRequiredView(source, R.id.quanerio_plus_toolbar, "field 'quanerioPlusToolbar'");
    target.quanerioPlusToolbar = finder.castView(view, R.id.quanerio_plus_toolbar, "field 'quanerioPlusToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout_quanerio_plus, "field 'appbarLayoutQuanerioPlus'");
    target.appbarLayoutQuanerioPlus = finder.castView(view, R.id.appbar_layout_quanerio_plus, "field 'appbarLayoutQuanerioPlus'");
    view = finder.findRequiredView(source, R.id.collapsing_quanerio_plus, "field 'collapsingQuanerioPlus'");
    target.collapsingQuanerioPlus = finder.castView(view, R.id.collapsing_quanerio_plus, "field 'collapsingQuanerioPlus'");
    view = finder.findRequiredView(source, R.id.rl_ask_bar_plus_top_info, "field 'rlQuaneRioPlusTopInfo'");
    target.rlQuaneRioPlusTopInfo = finder.castView(view, R.id.rl_ask_bar_plus_top_info, "field 'rlQuaneRioPlusTopInfo'");
    view = finder.findRequiredView(source, R.id.img_quanerio_plus_detail_top_img, "field 'imgQuanerioPlusDetailTopImg'");
    target.imgQuanerioPlusDetailTopImg = finder.castView(view, R.id.img_quanerio_plus_detail_top_img, "field 'imgQuanerioPlusDetailTopImg'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_plus_title, "field 'tvQuaneRioPlusTitle'");
    target.tvQuaneRioPlusTitle = finder.castView(view, R.id.tv_quanerio_plus_title, "field 'tvQuaneRioPlusTitle'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_plus_toolbar_title, "field 'tvQuanerioPlusToolbarTitle'");
    target.tvQuanerioPlusToolbarTitle = finder.castView(view, R.id.tv_quanerio_plus_toolbar_title, "field 'tvQuanerioPlusToolbarTitle'");
    view = finder.findRequiredView(source, R.id.roung_img_quanerio_plus_photo, "field 'roungImgQuanerioPlusPhoto'");
    target.roungImgQuanerioPlusPhoto = finder.castView(view, R.id.roung_img_quanerio_plus_photo, "field 'roungImgQuanerioPlusPhoto'");
    view = finder.findRequiredView(source, R.id.img_quanerio_plus_detail_toobar_top_img, "field 'imgQuanerioPlusDetailToobarTopImg'");
    target.imgQuanerioPlusDetailToobarTopImg = finder.castView(view, R.id.img_quanerio_plus_detail_toobar_top_img, "field 'imgQuanerioPlusDetailToobarTopImg'");
    view = finder.findRequiredView(source, R.id.lv_quanerio_plus_question_list, "field 'lvQuanerioPlus1uestionList'");
    target.lvQuanerioPlus1uestionList = finder.castView(view, R.id.lv_quanerio_plus_question_list, "field 'lvQuanerioPlus1uestionList'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_plus_follow_num, "field 'tvQuanerioPlusFollowNum'");
    target.tvQuanerioPlusFollowNum = finder.castView(view, R.id.tv_quanerio_plus_follow_num, "field 'tvQuanerioPlusFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_plus_is_follow, "field 'tvQuanerioPlusIsFollow'");
    target.tvQuanerioPlusIsFollow = finder.castView(view, R.id.tv_quanerio_plus_is_follow, "field 'tvQuanerioPlusIsFollow'");
    view = finder.findRequiredView(source, R.id.rv_quanerio_plus_is_follow, "field 'rvQuanerioPlusIsFollow'");
    target.rvQuanerioPlusIsFollow = finder.castView(view, R.id.rv_quanerio_plus_is_follow, "field 'rvQuanerioPlusIsFollow'");
    view = finder.findRequiredView(source, R.id.edt_quanerio_plus_input_ask, "field 'edtQuanerioPlusInputAsk'");
    target.edtQuanerioPlusInputAsk = finder.castView(view, R.id.edt_quanerio_plus_input_ask, "field 'edtQuanerioPlusInputAsk'");
    // The back and share targets are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
    target.llDetailBack = view;
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = view;
  }

  /**
   * Clears every field that bind set, in the same order; the target must not use them again until
   * bind runs once more.
   */
  @Override public void unbind(T target) {
    target.quanerioPlusToolbar = null;
    target.appbarLayoutQuanerioPlus = null;
    target.collapsingQuanerioPlus = null;
    target.rlQuaneRioPlusTopInfo = null;
    target.imgQuanerioPlusDetailTopImg = null;
    target.tvQuaneRioPlusTitle = null;
    target.tvQuanerioPlusToolbarTitle = null;
    target.roungImgQuanerioPlusPhoto = null;
    target.imgQuanerioPlusDetailToobarTopImg = null;
    target.lvQuanerioPlus1uestionList = null;
    target.tvQuanerioPlusFollowNum = null;
    target.tvQuanerioPlusIsFollow = null;
    target.rvQuanerioPlusIsFollow = null;
    target.edtQuanerioPlusInputAsk = null;
    target.llDetailBack = null;
    target.imgBtnDetailShare = null;
  }
}
