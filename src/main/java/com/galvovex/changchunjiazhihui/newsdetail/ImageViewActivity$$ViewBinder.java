/*
 * Wires ImageViewActivity's view fields and click handling to a layout. bind looks up each
 * required view in source through the Finder, casts it to the field's declared type and stores it
 * on the target. It also attaches a debouncing click listener to ten of those views, and every one
 * of them forwards to the single target.onClick(View). unbind clears the same 25 fields
 * afterwards. bind needs the activity's layout to be in place first, because every lookup here is
 * required and fails when its view is missing.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * The bound T lets this binder serve ImageViewActivity or any subclass of it. Fields are written
 * directly on the target, so every field bound here must stay accessible from this package.
 */
public class ImageViewActivity$$ViewBinder<T extends com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for each lookup. The quoted description string only
        // appears in the error raised when a view is missing or has the wrong type.
        View view;
        // This view is looked up by a literal id instead of an R.id constant, so that id must
        // match the layout the activity inflates. It is stored with a plain View cast, so no
        // castView type check runs for this field.
        view = finder.findRequiredView(source, 2131297143, "field 'layoutError' and method 'onClick'");
        target.layoutError = (android.view.View) view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // target.onClick, which applies its own fast-double-click check on top.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        // All ten listeners call the same onClick. The activity tells the buttons
                        // apart by view id, so the ids bound here must match the cases in its
                        // switch.
                        target.onClick(v);
                    }
                });
        // errorIv is also found by a literal id, which is repeated in the castView call; castView
        // checks the found view against the field's type before the assignment.
        view = finder.findRequiredView(source, 2131298524, "field 'errorIv'");
        target.errorIv = finder.castView(view, 2131298524, "field 'errorIv'");
        // castView infers its result type from the field being assigned. If a field's declared
        // type changes in the activity, the view in the layout must change to match, or binding
        // fails at runtime.
        view = finder.findRequiredView(source, R.id.image_viewpager, "field 'imageViewpager'");
        target.imageViewpager = finder.castView(view, R.id.image_viewpager, "field 'imageViewpager'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        target.tvPageHeaderSingle = finder.castView(view, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        view = finder.findRequiredView(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        target.tvPageHeaderSum = finder.castView(view, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        // The description names both a field and a method because this view is stored on the
        // activity and also gets the click forwarding below.
        view = finder.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload' and method 'onClick'");
        target.imgBtnDetailPhotoDownload = finder.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeade'");
        target.tvPageHeade = finder.castView(view, R.id.tv_page_header, "field 'tvPageHeade'");
        view = finder.findRequiredView(source, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'");
        target.tvImgDetailTitleAd = finder.castView(view, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'");
        view = finder.findRequiredView(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
        target.tvImgDetailTitle = finder.castView(view, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
        view = finder.findRequiredView(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
        target.tvImgDetailContent = finder.castView(view, R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
        view = finder.findRequiredView(source, R.id.text_image_scrollview, "field 'textImageScrollview'");
        target.textImageScrollview = finder.castView(view, R.id.text_image_scrollview, "field 'textImageScrollview'");
        view = finder.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        target.llDetailBottom = finder.castView(view, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        view = finder.findRequiredView(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        target.layoutDetailDownloadImage = finder.castView(view, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        view = finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'");
        target.contentBotom = finder.castView(view, R.id.content_botom, "field 'contentBotom'");
        // The back row is a LinearLayout, not a button; it becomes clickable only because this
        // listener is set on it.
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack' and method 'onClick'");
        target.llDetailBack = finder.castView(view, R.id.lldetail_back, "field 'llDetailBack'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onClick'");
        target.imgBtnCommentPublish = finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        // Both praise views are bound to onClick, and the activity sends both of them to praise().
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'imgDetailPraise' and method 'onClick'");
        target.imgDetailPraise = finder.castView(view, R.id.img_detail_praise, "field 'imgDetailPraise'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle' and method 'onClick'");
        target.imgDetailPraiseCancle = finder.castView(view, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
        target.tvDetailPraiseNum = finder.castView(view, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onClick'");
        target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onClick'");
        target.imgBtnDetailCollect = finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onClick'");
        target.imgBtnDetailCollectCancle = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        // This is the last binding and has no listener. The field name differs from its id, so
        // field names are not derived from ids here.
        view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    }

    /**
     * unbind nulls every field that bind set, in the same order, so the activity stops holding the
     * views. The click listeners stay on the views themselves and are not removed here.
     */
    @Override public void unbind(T target) {
        target.layoutError = null;
        target.errorIv = null;
        target.imageViewpager = null;
        target.contentInitProgressbar = null;
        target.tvPageHeaderSingle = null;
        target.tvPageHeaderSum = null;
        target.imgBtnDetailPhotoDownload = null;
        target.tvPageHeade = null;
        target.tvImgDetailTitleAd = null;
        target.tvImgDetailTitle = null;
        target.tvImgDetailContent = null;
        target.textImageScrollview = null;
        target.llDetailBottom = null;
        target.layoutDetailDownloadImage = null;
        target.contentBotom = null;
        target.llDetailBack = null;
        target.imgBtnCommentPublish = null;
        target.imgBtnCommontViewer = null;
        target.imgDetailPraise = null;
        target.imgDetailPraiseCancle = null;
        target.tvDetailPraiseNum = null;
        target.imgBtnDetailShare = null;
        target.imgBtnDetailCollect = null;
        target.imgBtnDetailCollectCancle = null;
        target.commentNumTV = null;
    }
}
