/*
 * Connects a news detail activity's layout to its fields and handlers. bind looks up each view by
 * resource ID in source and casts it into the matching field of target. For clickable views it
 * installs a listener that forwards to the target's single onClick(View), and one view forwards
 * touches to onTouchEvent instead. unbind reverses only the field assignments; the listeners
 * installed by bind remain on their views.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

/**
 * Typed on the activity so the binder can write its fields and call onClick and onTouchEvent
 * directly; those members must be reachable from this package.
 */
public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends NewsDetailService.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws an exception naming the quoted field when the ID is absent from
		// source, so every ID bound here must exist in the layout in use.
		view = finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
		// castView converts the found View to the field's declared type and fails with the same
		// description if the layout holds a different widget type.
		target.mLayoutNewDetal = finder.castView(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
		view = finder.findRequiredView(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
		target.flNewsDetailWebViewContaner = finder.castView(view, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
		view = finder.findRequiredView(source, R.id.news_progressbar, "field 'nfProgressBar'");
		target.nfProgressBar = finder.castView(view, R.id.news_progressbar, "field 'nfProgressBar'");
		view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
		target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
		// DebouncingOnClickListener keeps one flag shared by all its instances. The first click
		// clears it, posts a task to set it again, and then calls doClick, so a second tap on any
		// bound view before that task runs is dropped.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					// Every clickable view forwards to the same onClick, so the target can tell
					// them apart only through v, for example its getId().
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
		target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
		view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
		target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
		target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		// Collect and cancel-collect are bound as two separate views, each forwarding its own
		// clicks; praise and cancel-praise below follow the same pattern.
		view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
		target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
		target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
		target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
		target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
		target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
		target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
		target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
		view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
		target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
		view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
		target.voiceArticleTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		// The bottom bar, tips layout and voice containers are bound only for field access; none
		// of them forwards clicks.
		view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
		target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
		view = finder.findRequiredView(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
		target.firtshowTipsLayout = finder.castView(view, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
		view = finder.findRequiredView(source, R.id.ll_detail_tts, "field 'llDetailTTS'");
		target.llDetailTTS = finder.castView(view, R.id.ll_detail_tts, "field 'llDetailTTS'");
		view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
		target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
		view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
		target.iconVoice = finder.castView(view, R.id.icon_iv_voice, "field 'iconVoice'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
		target.tvDetailTTSPlayPauseResume = finder.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
		target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
		view = finder.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
		// Assigned without castView because the field takes a plain View, so no type conversion is
		// needed.
		target.vNewsDetailContent = view;
		view = finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
		target.audioProgressBar = finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
		// These two controllers have no field, only a listener, so unbind has nothing of theirs to
		// clear.
		view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		// A touch listener rather than a click listener, so it is not debounced and receives every
		// MotionEvent (down, move, up) for this view.
		view = finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
		view.setOnTouchListener(
			new View.OnTouchListener() {
				@Override public boolean onTouch(View v, MotionEvent event) {
					// Only the view is passed on, not the event. The returned boolean tells
					// Android whether the touch was consumed, and returning true skips the view's
					// own touch handling, such as its click.
					return target.onTouchEvent(v);
				}
			});
	}

	/**
	 * Sets every field that bind assigned back to null, so the target stops holding the views.
	 * Listeners are not removed and still reference target until the views themselves are
	 * discarded.
	 */
	@Override public void unbind(T target) {
		target.mLayoutNewDetal = null;
		target.flNewsDetailWebViewContaner = null;
		target.nfProgressBar = null;
		target.layoutError = null;
		target.errorIv = null;
		target.backBtn = null;
		target.shareBtn = null;
		target.collectBtn = null;
		target.collectCancleBtn = null;
		target.commontBtn = null;
		target.imgBtnCommontViewer = null;
		target.praiseBtn = null;
		target.praiseCancleBtn = null;
		target.praiseNumTV = null;
		target.commentNumTV = null;
		target.voiceArticleTitle = null;
		target.layoutBottom = null;
		target.firtshowTipsLayout = null;
		target.llDetailTTS = null;
		target.layoutVoice = null;
		target.iconVoice = null;
		target.tvDetailTTSPlayPauseResume = null;
		target.voiceBtnPlayPause = null;
		target.vNewsDetailContent = null;
		target.audioProgressBar = null;
	}
}
