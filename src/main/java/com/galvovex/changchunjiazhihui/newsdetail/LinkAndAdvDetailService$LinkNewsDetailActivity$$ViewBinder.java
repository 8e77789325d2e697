/*
 * Connects the views of LinkNewsDetailActivity to its public fields and routes the activity's
 * clicks to its onClick method. bind runs through a fixed list of resource ids: for each one it
 * looks the view up in source, casts it to the field's type and stores it on the target. Nine of
 * the views also get a debouncing click listener, and every listener forwards the clicked view to
 * target.onClick. unbind nulls the same seventeen fields, so the activity stops holding references
 * to the old view tree.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type parameter only needs to extend LinkNewsDetailActivity, so a subclass can reuse this
 * binder. It works only because every bound field is public and is assigned directly.
 */
public class LinkAndAdvDetailService$LinkNewsDetailActivity$$ViewBinder<T extends LinkAndAdvDetailService.LinkNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * bind must run after the layout holding these ids has been inflated. Otherwise
     * findRequiredView cannot find a view, and it fails with the quoted description string.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source. castView then converts the
        // View to the field's declared type, here FrameLayout; the third argument only labels the
        // error message.
        view = finder.findRequiredView(source, R.id.fl_web_view, "field 'mLayoutNewDetal'");
        target.mLayoutNewDetal = finder.castView(view, R.id.fl_web_view, "field 'mLayoutNewDetal'");
        view = finder.findRequiredView(source, R.id.nf_progressBar, "field 'nfProgressBar'");
        target.nfProgressBar = finder.castView(view, R.id.nf_progressBar, "field 'nfProgressBar'");
        // The description names both the field and the method because this view is stored and also
        // made clickable. The same pattern repeats for the other views that appear in the
        // activity's @OnClick id list.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has
        // been processed. Each anonymous listener captures the final target, so the click reaches
        // the instance that was bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
        view = finder.findRequiredView(source, R.id.layout_praise, "field 'layoutPraise'");
        target.layoutPraise = finder.castView(view, R.id.layout_praise, "field 'layoutPraise'");
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        view = finder.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
        // No castView step is needed here, because the field is declared as a plain View.
        target.vLinkAndAdvDetailContent = view;
    }

    /**
     * Every field set in bind is reset to null here. The click listeners stay attached to the
     * views, but the binder itself no longer holds the views through the target.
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
        target.vLinkAndAdvDetailContent = null;
    }
}
