/*
 * Connects LinkPoliticalDetailActivity's layout to its fields. bind looks up each view id in
 * source, casts it to the field's type and stores it on target. For ids the activity lists in
 * @OnClick, it also installs a debounced listener that forwards to target.onClick. unbind later
 * nulls every field that bind set, so the two are called in pairs around the activity's view
 * lifetime. bind must run after a layout holding all these ids is inflated, because every lookup
 * is required.
 */
package com.galvovex.changchunjiazhihui.political.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

/**
 * Generic over T so the same binder serves LinkPoliticalDetailActivity and any subclass. It writes
 * the fields and calls onClick directly, which requires those members to be non-private in the
 * activity.
 */
public class LinkPoliticalDetailActivity$$ViewBinder<T extends LinkPoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup; each group of lines finishes with it before
        // the next findRequiredView overwrites it.
        View view;
        // findRequiredView throws when the id is absent from source, so a layout missing any one
        // of these ids fails binding at once rather than leaving a null field. The quoted text
        // only names the member in that error message.
        view = finder.findRequiredView(source, R.id.fl_web_view, "field 'mLayoutNewDetal'");
        // castView casts to the field's declared type inferred from the assignment, so a layout
        // that puts a different widget class under this id fails here instead of at first use.
        target.mLayoutNewDetal = finder.castView(view, R.id.fl_web_view, "field 'mLayoutNewDetal'");
        view = finder.findRequiredView(source, R.id.pb_news_detail, "field 'nfProgressBar'");
        target.nfProgressBar = finder.castView(view, R.id.pb_news_detail, "field 'nfProgressBar'");
        // The description names both the field and the method because this id appears in @Bind and
        // in @OnClick; one lookup serves both the field and the listener.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread post, so two taps on any debounced views of this
        // screen within one frame deliver only the first. The activity's ClickUtils.isFastClick
        // check adds a longer window on top for most ids.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Every listener calls the same target.onClick, which tells the sources
                        // apart by v.getId(); the view passed in is the one that was clicked.
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.iv_error, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.iv_error, "field 'errorIv'");
        view = finder.findRequiredView(source, R.id.layout_praise, "field 'layoutPraise'");
        target.layoutPraise = finder.castView(view, R.id.layout_praise, "field 'layoutPraise'");
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        view = finder.findRequiredView(source, R.id.share_parent_layout, "field 'share_parent_layout'");
        target.share_parent_layout = finder.castView(view, R.id.share_parent_layout, "field 'share_parent_layout'");
        view = finder.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
        // vLinkAndAdvDetailContent is declared as plain View, so the lookup result is stored
        // without castView.
        target.vLinkAndAdvDetailContent = view;
        view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
        target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
        view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
        target.iconVoice = finder.castView(view, R.id.icon_iv_voice, "field 'iconVoice'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
        target.voiceArticleTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
        view = finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
        target.audioProgressBar = finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
        // voice_layout_controller and voice_layout_controller_play_pause have @OnClick but no
        // field, so only a listener is installed and nothing is stored here or nulled in unbind.
        view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Releases the activity's references to its views by nulling each field that bind assigned.
     * The click listeners stay on the views themselves and still point at target.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutNewDetal = null;
        target.nfProgressBar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layoutPraise = null;
        target.backBtn = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.commontBtn = null;
        target.imgBtnCommontViewer = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.layoutBottom = null;
        target.commentNumTV = null;
        target.share_parent_layout = null;
        target.vLinkAndAdvDetailContent = null;
        target.layoutVoice = null;
        target.iconVoice = null;
        target.voiceBtnPlayPause = null;
        target.voiceArticleTitle = null;
        target.audioProgressBar = null;
    }
}
