/*
 * Binds the image-list holder's 20 view fields to views found by id in source, and clears the same
 * 20 in unbind. Every lookup is required, so the layout must hold every id. That includes both the
 * old-style trio sa_img_news_image1 to 3 and the new-style trio new_style_images_1 to 3. castView
 * converts each view to its field's type and fails with the quoted field name when the types do
 * not match.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * T is bounded by NewsAdapter.ViewHolderImageNomal, so a subclass of that holder can be bound too.
 */
public class NewsAdapter$ViewHolderImageNomal$$ViewBinder<T extends NewsAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemCopyright = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        // imagelist_count is looked up like any other id; nothing in this binder sets its content.
        target.imagelistCount = finder.castView((View) finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'"), R.id.imagelist_count, "field 'imagelistCount'");
        target.imgCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'"), R.id.img_comment_count, "field 'imgCommentCount'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        target.imgTimeIco = finder.castView((View) finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'"), R.id.img_time_ico, "field 'imgTimeIco'");
        target.imgReadCount = finder.castView((View) finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'"), R.id.img_read_count, "field 'imgReadCount'");
        target.tvReadCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
        // newsListNomalImgView is a plain View and is found without a cast.
        target.newsListNomalImgView = finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        target.old_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'");
        // The old-style images are bound one at a time. If sa_img_news_image2 is missing,
        // saImgNewsImage1 is already set when bind throws.
        target.saImgNewsImage1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'"), R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
        target.saImgNewsImage2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'"), R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
        target.saImgNewsImage3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'"), R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
        target.new_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_1 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_2 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_3 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'");
        // imageStation is the last lookup, so a failure anywhere above leaves this field as it
        // was.
        target.imageStation = finder.castView((View) finder.findRequiredView(source, R.id.image_station, "field 'imageStation'"), R.id.image_station, "field 'imageStation'");
    }

    @Override
    public void unbind(T target) {
        // unbind matches bind field for field; a field added above needs a null here as well.
        target.tvNewsItemTag = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemCopyright = null;
        target.imagelistCount = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.imgTimeIco = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.newsListNomalImgView = null;
        target.old_style_images_layout = null;
        target.saImgNewsImage1 = null;
        target.saImgNewsImage2 = null;
        target.saImgNewsImage3 = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.imageStation = null;
    }
}
