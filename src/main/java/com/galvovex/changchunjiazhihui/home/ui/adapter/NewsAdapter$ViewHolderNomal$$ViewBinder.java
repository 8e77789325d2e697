/*
 * Binds the normal news holder's 38 view fields by id from source, and nulls the same 38 in unbind
 * in the same order. The holder carries paired sets: tvNewsItemTitle and tvNewsItemTitle1,
 * saImgNewsImage and saImgNewsImageRight, and center_play_icon and center_play_icon2. Every one of
 * them is required, so the item layout must contain all of them whichever one a row shows. Fields
 * of type View are found without castView; the rest are cast to their declared type, and a missing
 * id or a wrong type throws with the quoted field name.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * T is bounded by NewsAdapter.ViewHolderNomal, so a subclass of that holder can be bound too.
 */
public class NewsAdapter$ViewHolderNomal$$ViewBinder<T extends NewsAdapter.ViewHolderNomal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'"), R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        // img_news_item_tag and img_news_item_tag_1 are two distinct ids, so the layout needs a
        // separate view for each.
        target.imgNewsItemTag1 = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'"), R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        target.tvNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'"), R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        target.tvNewsLivingReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"), R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        // tvNewsLivingReminderRight pairs with tvNewsLivingReminder above, and both must exist in
        // the layout.
        target.tvNewsLivingReminderRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'"), R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'"), R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        target.tvNewsItemAbstract = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"), R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'"), R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
        target.tvNewsItemCopyright = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'"), R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
        target.tvNewsItemType = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'"), R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemLivingTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"), R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.saImgNewsImage = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image, "field 'saImgNewsImage'"), R.id.sa_img_news_image, "field 'saImgNewsImage'");
        target.saImgNewsImageRight = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'"), R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'");
        // Here the field name differs from its id: viewNomalLine comes from
        // R.id.news_list_nomal_item_view. Renaming that id in the layout means changing this
        // lookup, not the field.
        target.viewNomalLine = finder.findRequiredView(source, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
        // The id readCount_ico uses mixed case, and the lookup must match it exactly.
        target.readCountIco = finder.castView((View) finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'"), R.id.readCount_ico, "field 'readCountIco'");
        target.tvReadCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'"), R.id.tv_read_count_1, "field 'tvReadCount1'");
        target.imgCommentIco = finder.castView((View) finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'"), R.id.img_comment_ico, "field 'imgCommentIco'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'"), R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        // Both the old-style and the new-style three-image groups are bound, as in the image-list
        // holder.
        target.old_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.saImgNewsImage1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'"), R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
        target.saImgNewsImage2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'"), R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
        target.saImgNewsImage3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'"), R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
        target.new_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_1 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_2 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_3 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'");
        // The left and right image frames each get their own play icon: center_play_icon goes with
        // the left one and center_play_icon2 with the right.
        target.flNewsListNomalLeftImage = finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'"), R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        target.center_play_icon = finder.castView((View) finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'"), R.id.center_play_icon, "field 'center_play_icon'");
        target.flNewsListNomalRightImage = finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'"), R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        target.center_play_icon2 = finder.castView((View) finder.findRequiredView(source, R.id.center_play_icon2, "field 'center_play_icon2'"), R.id.center_play_icon2, "field 'center_play_icon2'");
        // The two include containers are kept as plain Views, with no cast.
        target.includeNewsListItemIncludeNomal = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomalThreeImages = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here; a new binding above needs a matching line.
        target.imgNewsItemTag = null;
        target.imgNewsItemTag1 = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemTag1 = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsLivingReminderRight = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemTitle1 = null;
        target.tvNewsItemAbstract = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemPublishTime1 = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemCopyright1 = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.saImgNewsImage = null;
        target.saImgNewsImageRight = null;
        target.viewNomalLine = null;
        target.readCountIco = null;
        target.tvReadCount = null;
        target.tvReadCount1 = null;
        target.imgCommentIco = null;
        target.tvCommentCount = null;
        target.tvCommentCount1 = null;
        target.old_style_images_layout = null;
        target.saImgNewsImage1 = null;
        target.saImgNewsImage2 = null;
        target.saImgNewsImage3 = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.flNewsListNomalLeftImage = null;
        target.center_play_icon = null;
        target.flNewsListNomalRightImage = null;
        target.center_play_icon2 = null;
        target.includeNewsListItemIncludeNomal = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
    }
}
