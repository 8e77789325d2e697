/*
 * Connects LivingListItemDetailActivity's view fields to its layout and routes its clickable views
 * to one onClick method. bind looks up each id in the source with findRequiredView, which throws
 * with the given description when an id is missing. It then casts the view to the field's type.
 * For each id whose description says "and method", it attaches a shared debouncing listener.
 * unbind nulls the same fields, but the listeners stay on the views. The layout must carry every
 * id listed here, or binding stops at the first absent one.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

/**
 * Binds the views of LivingListItemDetailActivity's @Bind fields and its @OnClick ids, as ButterKnife's
 * other binders in this app do.
 */
public class LivingListItemDetailActivity$$ViewBinder<T extends LivingListItemDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * One DebouncingOnClickListener serves all clickable ids, so target.onClick receives the
     * clicked view and has to tell the controls apart by its id. The debouncing drops a tap that
     * follows the previous one before the main thread has run the re-enable it posted.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the view just found, so the listener is set on the same object the field receives;
        // castView returns that view, only typed.
        View view;
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // The description names both the field and the method, so a missing id also reports that
        // the click handler could not be attached.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
        target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
        // Clicks on this view reach target.onClick with the view itself as argument.
        view.setOnClickListener(click);
        // Views without "and method" in their description are bound as fields only and get no
        // listener.
        view = finder.findRequiredView(source, R.id.fl_viewpager_detail_fragment_content, "field 'flViewpagerDetailFragmentContent'");
        target.flViewpagerDetailFragmentContent = finder.castView(view, R.id.fl_viewpager_detail_fragment_content, "field 'flViewpagerDetailFragmentContent'");
        // The living and discussing buttons go to the same onClick as every other clickable id,
        // and they are told apart only by view id.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
        target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
        target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        target.viewpagerDetailFragmentContent = finder.castView(view, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
        target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
        target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        target.seeListItemDetailFragmentContent = finder.castView(view, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        // iv_back keeps its id as its field name, unlike the camel-case fields above. It is a
        // separate control from seeListItemDetailBack, and both are wired to onClick.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(click);
        // iv_full_screen gets no listener; the click is wired on fl_full_screen further down
        // instead.
        view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'");
        target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
        // Each id ending in 0 below is bound to its own field ending in 0, kept apart from the
        // unnumbered one.
        view = finder.findRequiredView(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
        target.rlLiveTopInfo = finder.castView(view, R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
        view = finder.findRequiredView(source, R.id.tv_live_order, "field 'tvLiveOrder'");
        target.tvLiveOrder = finder.castView(view, R.id.tv_live_order, "field 'tvLiveOrder'");
        view = finder.findRequiredView(source, R.id.img_refresh_bg, "field 'imgRefreshBg'");
        target.imgRefreshBg = finder.castView(view, R.id.img_refresh_bg, "field 'imgRefreshBg'");
        view = finder.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
        target.ivHeaderTop = finder.castView(view, R.id.iv_header_top, "field 'ivHeaderTop'");
        view = finder.findRequiredView(source, R.id.iv_header_top0, "field 'ivHeaderTop0'");
        target.ivHeaderTop0 = finder.castView(view, R.id.iv_header_top0, "field 'ivHeaderTop0'");
        // Field and id names differ from here. ivLiveHeader and ivLiveHeader0 come from the
        // header_bg ids, and tvLiveDescription from header_title, so search by id when tracing
        // these in the layout.
        view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
        target.ivLiveHeader = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
        target.ivLiveHeader0 = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
        target.tvLiveDescription = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
        // img_live_desc_show takes clicks too, unlike the header images bound just before it.
        view = finder.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
        target.img_live_desc_show = finder.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.rf_top_living, "field 'rf_top_living'");
        target.rf_top_living = finder.castView(view, R.id.rf_top_living, "field 'rf_top_living'");
        // castView casts to whatever type plVideoTextureView is declared as. If the layout's view
        // is of another class, binding throws here and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.plVideoTextureView, "field 'plVideoTextureView'");
        target.plVideoTextureView = finder.castView(view, R.id.plVideoTextureView, "field 'plVideoTextureView'");
        // fl_full_screen and fl_live_play carry the clicks, while iv_full_screen and iv_live_play,
        // bound near them, do not.
        view = finder.findRequiredView(source, R.id.fl_full_screen, "field 'fl_full_screen' and method 'onClick'");
        target.fl_full_screen = finder.castView(view, R.id.fl_full_screen, "field 'fl_full_screen'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.iv_live_play, "field 'iv_live_play'");
        target.iv_live_play = finder.castView(view, R.id.iv_live_play, "field 'iv_live_play'");
        // llLiveOrder is clickable, whereas tvLiveOrder, bound earlier, is a field only.
        view = finder.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
        target.llLiveOrder = finder.castView(view, R.id.ll_live_order, "field 'llLiveOrder'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.fl_live_play, "field 'fl_live_play' and method 'onClick'");
        target.fl_live_play = finder.castView(view, R.id.fl_live_play, "field 'fl_live_play'");
        view.setOnClickListener(click);
        // The time, title, count and container views from here to layout_live_video are all fields
        // only, with no listener.
        view = finder.findRequiredView(source, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
        target.tv_live_totalTime = finder.castView(view, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
        view = finder.findRequiredView(source, R.id.tv_live_startTime, "field 'tv_live_startTime'");
        target.tv_live_startTime = finder.castView(view, R.id.tv_live_startTime, "field 'tv_live_startTime'");
        view = finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
        target.mediacontroller_progress = finder.castView(view, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
        view = finder.findRequiredView(source, R.id.media_controller, "field 'media_controller'");
        target.media_controller = finder.castView(view, R.id.media_controller, "field 'media_controller'");
        view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'");
        target.tv_live_title = finder.castView(view, R.id.tv_live_title, "field 'tv_live_title'");
        view = finder.findRequiredView(source, R.id.layout_live_title, "field 'layout_live_title'");
        target.layout_live_title = finder.castView(view, R.id.layout_live_title, "field 'layout_live_title'");
        view = finder.findRequiredView(source, R.id.tv_join_count, "field 'tv_join_count'");
        target.tv_join_count = finder.castView(view, R.id.tv_join_count, "field 'tv_join_count'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        view = finder.findRequiredView(source, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
        target.tv_live_joinnum = finder.castView(view, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
        // layout_live_notstart and layout_live_video are separate required ids, so both must exist
        // in the layout at once.
        view = finder.findRequiredView(source, R.id.layout_live_notstart, "field 'layout_live_notstart'");
        target.layout_live_notstart = finder.castView(view, R.id.layout_live_notstart, "field 'layout_live_notstart'");
        view = finder.findRequiredView(source, R.id.layout_live_video, "field 'layout_live_video'");
        target.layout_live_video = finder.castView(view, R.id.layout_live_video, "field 'layout_live_video'");
        view = finder.findRequiredView(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
        target.ivLiveTopIcon = finder.castView(view, R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
        view = finder.findRequiredView(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
        target.tvLiveTopAppName = finder.castView(view, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
        // layoutLiveRefresh takes the click, while btnRefreshStart, btn_startAlert and
        // tvRefreshAlert, bound right after it, are fields only.
        view = finder.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
        target.layoutLiveRefresh = finder.castView(view, R.id.layout_live_refresh, "field 'layoutLiveRefresh'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart'");
        target.btnRefreshStart = finder.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'");
        view = finder.findRequiredView(source, R.id.btn_startAlert, "field 'btn_startAlert'");
        target.btn_startAlert = finder.castView(view, R.id.btn_startAlert, "field 'btn_startAlert'");
        view = finder.findRequiredView(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
        target.tvRefreshAlert = finder.castView(view, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
        view = finder.findRequiredView(source, R.id.layout_living_content, "field 'layoutLivingContent'");
        target.layoutLivingContent = finder.castView(view, R.id.layout_living_content, "field 'layoutLivingContent'");
        // errorIv comes from iv_error, another field whose name does not match its id.
        view = finder.findRequiredView(source, R.id.iv_error, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.iv_error, "field 'errorIv'");
        // layoutError is clickable, so taps anywhere on that view reach onClick.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
        target.vLivingContent = finder.castView(view, R.id.v_living_content, "field 'vLivingContent'");
        view = finder.findRequiredView(source, R.id.layout_live_time, "field 'layout_live_time'");
        target.layout_live_time = finder.castView(view, R.id.layout_live_time, "field 'layout_live_time'");
        view = finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'");
        target.layout_des = finder.castView(view, R.id.layout_des, "field 'layout_des'");
        // The pay text and the user layout are the last clickable ids; the user image view bound
        // after them is a field only.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
        target.seeListItemDetailTvPay = finder.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
        target.seeListItemDetailLayUser = finder.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
        target.seeListItemDetailIvUser = finder.castView(view, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
        // Header and footer are bound late in the list, so a layout lacking either fails only
        // after every earlier field is already set.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
        target.seeListItemDetailHeader = finder.castView(view, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail_footer, "field 'seeListItemDetailFooter'");
        target.seeListItemDetailFooter = finder.castView(view, R.id.see_list_item_detail_footer, "field 'seeListItemDetailFooter'");
        // Last binding. Fields set before a failure stay set, since nothing in bind rolls them
        // back.
        view = finder.findRequiredView(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
        target.tvLiveTopInfoStatus = finder.castView(view, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
    }

    /**
     * Clears each field that bind set, in the same order. The click listeners stay on the views
     * and still hold target.
     */
    @Override
    public void unbind(T target) {
        target.seeListItemDetailBack = null;
        target.flViewpagerDetailFragmentContent = null;
        target.seeListItemDetailBtnLiving = null;
        target.seeListItemDetailBtnDiscussing = null;
        target.viewpagerDetailFragmentContent = null;
        target.seeListItemDetailShare = null;
        target.seeListItemDetailComment = null;
        target.seeListItemDetailFragmentContent = null;
        target.iv_back = null;
        target.iv_full_screen = null;
        target.rlLiveTopInfo = null;
        target.tvLiveOrder = null;
        target.imgRefreshBg = null;
        target.ivHeaderTop = null;
        target.ivHeaderTop0 = null;
        target.ivLiveHeader = null;
        target.ivLiveHeader0 = null;
        target.tvLiveDescription = null;
        target.img_live_desc_show = null;
        target.rf_top_living = null;
        target.plVideoTextureView = null;
        target.fl_full_screen = null;
        target.iv_live_play = null;
        target.llLiveOrder = null;
        target.fl_live_play = null;
        target.tv_live_totalTime = null;
        target.tv_live_startTime = null;
        target.mediacontroller_progress = null;
        target.media_controller = null;
        target.tv_live_title = null;
        target.layout_live_title = null;
        target.tv_join_count = null;
        target.tv_start_time = null;
        target.tv_live_joinnum = null;
        target.layout_live_notstart = null;
        target.layout_live_video = null;
        target.ivLiveTopIcon = null;
        target.tvLiveTopAppName = null;
        target.layoutLiveRefresh = null;
        target.btnRefreshStart = null;
        target.btn_startAlert = null;
        target.tvRefreshAlert = null;
        target.layoutLivingContent = null;
        target.errorIv = null;
        target.layoutError = null;
        target.vLivingContent = null;
        target.layout_live_time = null;
        target.layout_des = null;
        target.seeListItemDetailTvPay = null;
        target.seeListItemDetailLayUser = null;
        target.seeListItemDetailIvUser = null;
        target.seeListItemDetailHeader = null;
        target.seeListItemDetailFooter = null;
        target.tvLiveTopInfoStatus = null;
    }
}
