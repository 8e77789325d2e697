/*
 * Binds the question-detail screen's twelve view fields to views found in a source by resource id,
 * and clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description when the id is absent, then casts the view to the field's declared type
 * through castView. unbind sets the same twelve fields back to null, so the fields are usable only
 * between a bind and the following unbind.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class QuaneRioPlusQuestionDetailActivity$$ViewBinder<T extends QuaneRioPlusQuestionDetailActivity>
                                       implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id and the field description appear twice because findRequiredView and castView each
        // report them if the lookup or the cast fails.
        target.imgQuanerioPlusDetailTopImg = finder.castView((View) finder.findRequiredView(source, R.id.img_quanerio_plus_detail_top_img, "field 'imgQuanerioPlusDetailTopImg'"), R.id.img_quanerio_plus_detail_top_img, "field 'imgQuanerioPlusDetailTopImg'");
        target.tvQuanerioPlusTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_quanerio_plus_title, "field 'tvQuanerioPlusTitle'"), R.id.tv_quanerio_plus_title, "field 'tvQuanerioPlusTitle'");
        target.imgBack = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
        target.lldetailBack = finder.castView((View) finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetailBack'"), R.id.lldetail_back, "field 'lldetailBack'");
        target.edtQuanerioPlusInputComment = finder.castView((View) finder.findRequiredView(source, R.id.edt_quanerio_plus_input_comment, "field 'edtQuanerioPlusInputComment'"), R.id.edt_quanerio_plus_input_comment, "field 'edtQuanerioPlusInputComment'");
        target.imgBtnDetailShare = finder.castView((View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'"), R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        target.llBtnDetailShare = finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'"), R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
        target.avLoadingIndicatorView = finder.castView((View) finder.findRequiredView(source, R.id.av_loading_indicator_view, "field 'avLoadingIndicatorView'"), R.id.av_loading_indicator_view, "field 'avLoadingIndicatorView'");
        target.lvQuanerioQuestionComment = finder.castView((View) finder.findRequiredView(source, R.id.lv_quanerio_question_comment, "field 'lvQuanerioQuestionComment'"), R.id.lv_quanerio_question_comment, "field 'lvQuanerioQuestionComment'");
        target.edtQuanerioPlusInputAsk = finder.castView((View) finder.findRequiredView(source, R.id.edt_quanerio_plus_input_ask, "field 'edtQuanerioPlusInputAsk'"), R.id.edt_quanerio_plus_input_ask, "field 'edtQuanerioPlusInputAsk'");
        target.llQuanerioPlusDetailBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_quanerio_plus_detail_bottom, "field 'llQuanerioPlusDetailBottom'"), R.id.ll_quanerio_plus_detail_bottom, "field 'llQuanerioPlusDetailBottom'");
        target.contentBotom = finder.castView((View) finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'"), R.id.content_botom, "field 'contentBotom'");
    }

    @Override
    public void unbind(T target) {
        target.imgQuanerioPlusDetailTopImg = null;
        target.tvQuanerioPlusTitle = null;
        target.imgBack = null;
        target.lldetailBack = null;
        target.edtQuanerioPlusInputComment = null;
        target.imgBtnDetailShare = null;
        target.llBtnDetailShare = null;
        target.avLoadingIndicatorView = null;
        target.lvQuanerioQuestionComment = null;
        target.edtQuanerioPlusInputAsk = null;
        target.llQuanerioPlusDetailBottom = null;
        target.contentBotom = null;
    }
}
