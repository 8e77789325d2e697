/*
 * Connects the video details layout to the fields of VideoDetailsActivity and routes its taps to
 * one handler. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on the target. Views that react to taps also get a debouncing
 * listener that forwards the tapped view to target.onViewClicked, where the id decides the action.
 * unbind only nulls the fields; the listeners stay on the views.
 */
package com.galvovex.changchunjiazhihui.videoPlayer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.NonScrollListView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Generic over T so the same binder serves VideoDetailsActivity and any subclass of it;
 * ButterKnife finds it by the activity's class name followed by $$ViewBinder.
 */
public class VideoDetailsActivity$$ViewBinder<T extends VideoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for the clickable ids, so the listener is attached to the same
    // instance that was stored on the target.
    View view;
    // The description string only feeds the error message when the id is absent; it names both the
    // field and onViewClicked because this view is used for both.
    view = finder.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments' and method 'onViewClicked'");
    // castView casts to the field's type; if the layout declares a different widget class under
    // this id, ButterKnife reports it as an exception naming the field instead of a bare
    // ClassCastException.
    target.btnShareWechatmoments = finder.castView(view, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments'");
    // ButterKnife's debouncing listener ignores taps that come too soon after an earlier one;
    // onViewClicked adds its own fast double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view itself, so onViewClicked tells the 16 wired views
        // apart by getId(). A new id here needs a matching case there, or the tap does nothing.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'onViewClicked'");
    target.btnShareWechat = finder.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_qq, "field 'btnShareQq' and method 'onViewClicked'");
    target.btnShareQq = finder.castView(view, R.id.btn_share_qq, "field 'btnShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_sina, "field 'btnShareSina' and method 'onViewClicked'");
    target.btnShareSina = finder.castView(view, R.id.btn_share_sina, "field 'btnShareSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment anchor; in the activity its tap scrolls toward the comment area.
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
    target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
    target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
    target.imgBtnDetailCollect = finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collect and cancel-collect buttons are both bound, and the activity shows only one of
    // them at a time through showCollectBtn.
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
    target.imgBtnDetailCollectCancle = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no tap handling are found and cast in one expression, and no listener is
    // attached.
    target.collectLayout = finder.castView(finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'"), R.id.collect_layout, "field 'collectLayout'");
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
    target.imgBtnCommentPublish = finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nfProgressBar = finder.castView(finder.findRequiredView(source, R.id.nf_pro, "field 'nfProgressBar'"), R.id.nf_pro, "field 'nfProgressBar'");
    target.bottom_layout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
    // layout_error is wired to onViewClicked, but the switch there has no case for its id, so a
    // tap ends after the double-click check.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorIv = finder.castView(finder.findRequiredView(source, R.id.errorIv, "field 'errorIv'"), R.id.errorIv, "field 'errorIv'");
    target.webviewFrameLayout = finder.castView(finder.findRequiredView(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'"), R.id.webviewFrameLayout, "field 'webviewFrameLayout'");
    target.video_item_flag = finder.castView(finder.findRequiredView(source, R.id.video_item_flag, "field 'video_item_flag'"), R.id.video_item_flag, "field 'video_item_flag'");
    target.videoplayer_title = finder.castView(finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'"), R.id.videoplayer_title, "field 'videoplayer_title'");
    target.see_count = finder.castView(finder.findRequiredView(source, R.id.see_count, "field 'see_count'"), R.id.see_count, "field 'see_count'");
    target.videoplayer_eye = finder.castView(finder.findRequiredView(source, R.id.videoplayer_eye, "field 'videoplayer_eye'"), R.id.videoplayer_eye, "field 'videoplayer_eye'");
    // Plain View fields such as the split lines skip castView because findRequiredView already
    // returns a View.
    target.splite_line = finder.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.video_create_time = finder.castView(finder.findRequiredView(source, R.id.video_create_time, "field 'video_create_time'"), R.id.video_create_time, "field 'video_create_time'");
    target.tv_detailed_comment_num = finder.castView(finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'"), R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'");
    target.listview_related = finder.castView(finder.findRequiredView(source, R.id.listview_related, "field 'listview_related'"), R.id.listview_related, "field 'listview_related'");
    target.splite_line_big2 = finder.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
    target.splite_line_big = finder.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.related_tv_nodata = finder.castView(finder.findRequiredView(source, R.id.related_tv_nodata, "field 'related_tv_nodata'"), R.id.related_tv_nodata, "field 'related_tv_nodata'");
    target.related_tv = finder.castView(finder.findRequiredView(source, R.id.related_tv, "field 'related_tv'"), R.id.related_tv, "field 'related_tv'");
    target.scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    // like_count is a counter text, yet it is still routed to onViewClicked; like layout_error, it
    // has no case in the switch there.
    view = finder.findRequiredView(source, R.id.like_count, "field 'like_count' and method 'onViewClicked'");
    target.like_count = finder.castView(view, R.id.like_count, "field 'like_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
    target.img_great_nor = finder.castView(view, R.id.img_great_nor, "field 'img_great_nor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
    target.img_cancel_great = finder.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_no_data = finder.castView(finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'"), R.id.iv_no_data, "field 'iv_no_data'");
    target.tv_no_data = finder.castView(finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
    target.comment_fragment_container = finder.castView(finder.findRequiredView(source, R.id.comment_fragment_container, "field 'comment_fragment_container'"), R.id.comment_fragment_container, "field 'comment_fragment_container'");
    // The activity's setContentView override reads this field right after calling super, so
    // binding must have happened by that point.
    target.vCommentContent = finder.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    target.tv_news_item_title = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'"), R.id.tv_news_item_title, "field 'tv_news_item_title'");
    target.img_news_item_image = finder.castView(finder.findRequiredView(source, R.id.img_news_item_image, "field 'img_news_item_image'"), R.id.img_news_item_image, "field 'img_news_item_image'");
    // The promotion block; its tap opens the promotion currently shown by the carousel.
    view = finder.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
    target.news_list_ad_par_lay = finder.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_progress_bar = finder.castView(finder.findRequiredView(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'"), R.id.bottom_progress_bar, "field 'bottom_progress_bar'");
    target.splite_line_big1 = finder.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
    target.nodata_layout = finder.castView(finder.findRequiredView(source, R.id.nodata_layout, "field 'nodata_layout'"), R.id.nodata_layout, "field 'nodata_layout'");
    target.view_error_tv = finder.castView(finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'"), R.id.view_error_tv, "field 'view_error_tv'");
    target.videoplayer_editor = finder.castView(finder.findRequiredView(source, R.id.videoplayer_editor, "field 'videoplayer_editor'"), R.id.videoplayer_editor, "field 'videoplayer_editor'");
    target.ratio_framelayout = finder.castView(finder.findRequiredView(source, R.id.ratio_framelayout, "field 'ratio_framelayout'"), R.id.ratio_framelayout, "field 'ratio_framelayout'");
    target.player_layout = finder.castView(finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'"), R.id.player_layout, "field 'player_layout'");
    target.video_top_layout = finder.castView(finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'"), R.id.video_top_layout, "field 'video_top_layout'");
    target.video_top_bg = finder.castView(finder.findRequiredView(source, R.id.video_top_bg, "field 'video_top_bg'"), R.id.video_top_bg, "field 'video_top_bg'");
    // The replay button that the activity shows when playback completes.
    view = finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
    target.controller_stop_play2 = finder.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area; the activity picks between fromGetuiFinish and a plain finish.
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetail_back' and method 'onViewClicked'");
    target.lldetail_back = finder.castView(view, R.id.lldetail_back, "field 'lldetail_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnShareWechatmoments = null;
    target.btnShareWechat = null;
    target.btnShareQq = null;
    target.btnShareSina = null;
    target.imgBtnCommontViewer = null;
    target.imgBtnDetailShare = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.collectLayout = null;
    target.imgBtnCommentPublish = null;
    target.nfProgressBar = null;
    target.bottom_layout = null;
    target.layoutError = null;
    target.errorIv = null;
    target.webviewFrameLayout = null;
    target.video_item_flag = null;
    target.videoplayer_title = null;
    target.see_count = null;
    target.videoplayer_eye = null;
    target.splite_line = null;
    target.video_create_time = null;
    target.tv_detailed_comment_num = null;
    target.listview_related = null;
    target.splite_line_big2 = null;
    target.splite_line_big = null;
    target.related_tv_nodata = null;
    target.related_tv = null;
    target.scrollview = null;
    target.like_count = null;
    target.img_great_nor = null;
    target.img_cancel_great = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.comment_fragment_container = null;
    target.vCommentContent = null;
    target.tv_news_item_title = null;
    target.img_news_item_image = null;
    target.news_list_ad_par_lay = null;
    target.bottom_progress_bar = null;
    target.splite_line_big1 = null;
    target.nodata_layout = null;
    target.view_error_tv = null;
    target.videoplayer_editor = null;
    target.ratio_framelayout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.video_top_bg = null;
    target.controller_stop_play2 = null;
    target.lldetail_back = null;
  }
}
