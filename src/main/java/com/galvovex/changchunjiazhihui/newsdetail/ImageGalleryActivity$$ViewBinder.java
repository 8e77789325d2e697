/*
 * Wires ImageGalleryActivity's views to its fields. bind finds each of seven required views by id
 * in source, casts it to the field's type and stores it on target. For the back image and the
 * download button, it also installs a debounced click listener that forwards the click to
 * target.onClick. unbind sets the same seven fields back to null, so it belongs after bind, and
 * the fields are not to be read afterwards.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class ImageGalleryActivity$$ViewBinder<T extends ImageGalleryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent from source, so every
   * id used here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeader'");
    target.tvPageHeader = finder.castView(view, R.id.tv_page_header, "field 'tvPageHeader'");
    view = finder.findRequiredView(source, R.id.see_image_gallery_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.see_image_gallery_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.see_image_gallery_back, "field 'seeImageGalleryBack' and method 'onClick'");
    target.seeImageGalleryBack = finder.castView(view, R.id.see_image_gallery_back, "field 'seeImageGalleryBack'");
    // The debouncing listener ignores a second click that arrives while an earlier one is still
    // being handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
    target.layoutDetailDownloadImage = finder.castView(view, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
    view = finder.findRequiredView(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
    target.tvPageHeaderSingle = finder.castView(view, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
    view = finder.findRequiredView(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
    target.tvPageHeaderSum = finder.castView(view, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
    target.imgBtnDetailPhotoDownloadNews = finder.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPageHeader = null;
    target.viewPager = null;
    target.seeImageGalleryBack = null;
    target.layoutDetailDownloadImage = null;
    target.tvPageHeaderSingle = null;
    target.tvPageHeaderSum = null;
    target.imgBtnDetailPhotoDownloadNews = null;
  }
}
