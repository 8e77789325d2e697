/*
 * Connects EpapaerNewsDetailActivity's layout to its fields in two phases. bind must run before
 * the activity touches any of these fields, and unbind comes after it is done with them. bind
 * looks up each view by id, casts it to the field's type and stores it. Eleven of those views,
 * plus two views kept in no field, are also wired to one shared click listener. That listener
 * sends every tap to target.onClick with the tapped view. unbind sets the same 24 fields back to
 * null.
 */
package com.galvovex.changchunjiazhihui.digital.epaper.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

/**
 * Binds the views of EpapaerNewsDetailActivity's @Bind fields and its @OnClick ids, as ButterKnife's
 * other binders in this app do.
 */
public class EpaperNewsDetailService$EpapaerNewsDetailActivity$$ViewBinder<T extends EpaperNewsDetailService.EpapaerNewsDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView fails, with its quoted description in the message, when the layout
     * lacks the id. castView fails the same way when the view is not of the field's type, so a
     * layout change shows up here rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One listener serves all thirteen clickable views, so target.onClick must tell them apart
        // by the view it receives. DebouncingOnClickListener drops a click that arrives before the
        // previous one's reset has run, so a fast double tap calls onClick once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // The WebView is bound as a field only; it gets no click listener.
        view = finder.findRequiredView(source, R.id.webview_detail, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview_detail, "field 'mWebView'");
        // Each view whose description names "method 'onClick'" gets the shared listener right
        // after its field is set.
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(click);
        // The error layout is clickable as a whole, so a tap anywhere on it reaches onClick.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(click);
        // From here to the progress bar, views are bound as fields only and take no taps through
        // this binder.
        view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
        view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        view = finder.findRequiredView(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
        target.firtshowTipsLayout = finder.castView(view, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
        view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.avloadingp, "field 'nfProgressBar'");
        target.nfProgressBar = finder.castView(view, R.id.avloadingp, "field 'nfProgressBar'");
        view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
        target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
        view = finder.findRequiredView(source, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
        target.vDigitalNewsDetailContent = finder.castView(view, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
        view = finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
        target.mLayoutNewDetal = finder.castView(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
        view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
        target.voiceArticleTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
        view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        // The voice icon and the TTS play/pause/resume text are the last views wired to both a
        // field and onClick.
        view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
        target.iconVoice = finder.castView(view, R.id.icon_iv_voice, "field 'iconVoice'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.ll_detail_tts, "field 'llDetailTTS'");
        target.llDetailTTS = finder.castView(view, R.id.ll_detail_tts, "field 'llDetailTTS'");
        view = finder.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
        target.tvDetailTTSPlayPauseResume = finder.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'");
        view.setOnClickListener(click);
        // These two views have no field, only the click listener, so unbind has nothing of theirs
        // to clear.
        view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        view.setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind stay on their views; only the activity's references are
        // dropped here.
        target.mWebView = null;
        target.backBtn = null;
        target.commontBtn = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.collectBtn = null;
        target.shareBtn = null;
        target.collectCancleBtn = null;
        target.imgBtnCommontViewer = null;
        target.layoutError = null;
        target.errorIv = null;
        target.commentNumTV = null;
        target.praiseNumTV = null;
        target.firtshowTipsLayout = null;
        target.layoutBottom = null;
        target.nfProgressBar = null;
        target.layoutVoice = null;
        target.vDigitalNewsDetailContent = null;
        target.mLayoutNewDetal = null;
        target.voiceArticleTitle = null;
        target.voiceBtnPlayPause = null;
        target.iconVoice = null;
        target.llDetailTTS = null;
        target.tvDetailTTSPlayPauseResume = null;
    }
}
