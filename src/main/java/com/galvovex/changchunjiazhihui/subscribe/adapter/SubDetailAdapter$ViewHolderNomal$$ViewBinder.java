/*
 * Wires a SubDetailAdapter ViewHolderNomal to its row views through ButterKnife. bind finds each
 * id under source, checks it against the field's type with castView and stores it, except for the
 * two include fields. unbind nulls all 47 fields in the same order. The holder binds several
 * parallel sets of similar views together: unsuffixed, _1 and _11 ones, plus two included
 * sub-layouts, so one holder carries all of them at once. bind must come before any use of the
 * fields, and the two method bodies must stay in step when a field is added or removed.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SubDetailAdapter$ViewHolderNomal$$ViewBinder<T extends SubDetailAdapter.ViewHolderNomal> implements ButterKnife.ViewBinder<T> {
    /**
     * Nothing here is optional. The first id missing from the inflated layout stops bind with an
     * error that quotes the field description, and a view of the wrong class fails in castView
     * with the same text. Every one of these ids has to be present in every layout this holder is
     * created for.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.three_imgs_title = finder.castView((View) finder.findRequiredView(source, R.id.three_imgs_title, "field 'three_imgs_title'"), R.id.three_imgs_title, "field 'three_imgs_title'");
        // These eight fields are the old_style and new_style image groups and the three round
        // images. They use the same ids and names as the ViewHolderImageNomal binder, so a layout
        // change to any of them reaches both holders.
        target.old_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.saImgNewsImageRou1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'"), R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsImageRou2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'"), R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsImageRou3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'"), R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        target.new_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_1 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_2 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_3 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'");
        // The unsuffixed text views here share their ids with ImageNomal, except the abstract and
        // type views, which neither of the other two binders looks up.
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemAbstract = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"), R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvReadCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvNewsItemType = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'"), R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemCopyright = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.layNewsNomalTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'"), R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        // Unlike in ImageNomal, layNewsNomalContext is bound to news_list_nomal_par_lay rather
        // than item_sub_home_nomal_context_lay, so the same field name points at different ids in
        // the two holders.
        target.layNewsNomalContext = finder.castView((View) finder.findRequiredView(source, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'"), R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'");
        // The left and right image frames each come with their own round image view,
        // saImgNewsImageRou and saImgNewsImageRightRou, with ll_videoplayer bound between them.
        // All of these must exist in the layout even if a row shows only some of them.
        target.flNewsListNomalLeftImage = finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'"), R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        target.saImgNewsImageRou = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'"), R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
        target.ll_videoplayer = finder.castView((View) finder.findRequiredView(source, R.id.ll_videoplayer, "field 'll_videoplayer'"), R.id.ll_videoplayer, "field 'll_videoplayer'");
        target.flNewsListNomalRightImage = finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'"), R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        target.saImgNewsImageRightRou = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'"), R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
        // The _1 ids are separate views from their unsuffixed counterparts. For example,
        // tv_read_count and tv_read_count_1 are two lookups, and text written into one leaves the
        // other unchanged.
        target.tvNewsItemPublishTime1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'"), R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
        target.tvNewsItemCopyright1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'"), R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
        target.readCountIco = finder.castView((View) finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'"), R.id.readCount_ico, "field 'readCountIco'");
        target.tvReadCount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'"), R.id.tv_read_count_1, "field 'tvReadCount1'");
        target.imgCommentIco = finder.castView((View) finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'"), R.id.img_comment_ico, "field 'imgCommentIco'");
        target.tvCommentCount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'"), R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        target.newstyle_bottom_layout = finder.castView((View) finder.findRequiredView(source, R.id.newstyle_bottom_layout, "field 'newstyle_bottom_layout'"), R.id.newstyle_bottom_layout, "field 'newstyle_bottom_layout'");
        // The two include fields are assigned straight from findRequiredView with no castView.
        // Only a missing id raises the described error for them, and the field's declared type
        // decides how the result is used.
        target.includeNewsListItemIncludeNomal = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomalThreeImages = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        // The img_news_item_tag id comes in three copies, plain, _1 and _11, and each is a
        // distinct required view.
        target.imgNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'"), R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemTag1 = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'"), R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        target.imgNewsItemTag11 = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag_11, "field 'imgNewsItemTag11'"), R.id.img_news_item_tag_11, "field 'imgNewsItemTag11'");
        target.tvNewsItemPublishTime11 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time_11, "field 'tvNewsItemPublishTime11'"), R.id.tv_news_item_publish_time_11, "field 'tvNewsItemPublishTime11'");
        target.tvNewsItemCopyright11 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright_11, "field 'tvNewsItemCopyright11'"), R.id.tv_news_item_copyright_11, "field 'tvNewsItemCopyright11'");
        target.tvNewsItemTitle1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'"), R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        target.tvCommentCount11 = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count_11, "field 'tvCommentCount11'"), R.id.tv_comment_count_11, "field 'tvCommentCount11'");
        target.tv_read_count_11 = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count_11, "field 'tv_read_count_11'"), R.id.tv_read_count_11, "field 'tv_read_count_11'");
        target.tvNewsItemTag11 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag_11, "field 'tvNewsItemTag11'"), R.id.tv_news_item_tag_11, "field 'tvNewsItemTag11'");
        target.tvNewsItemTag1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'"), R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        // sub_top_old_layout and the three living views after it are bound only by this holder,
        // not by the ImageNomal or SubColumn binders. Like the rest, they are required.
        target.sub_top_old_layout = finder.castView((View) finder.findRequiredView(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'"), R.id.sub_top_old_layout, "field 'sub_top_old_layout'");
        target.tvNewsItemLivingTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"), R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsLivingReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"), R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminderRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'"), R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    }

    /**
     * Unbinding nulls every field that bind assigned, in the same order, which releases the
     * holder's references to the row's views. Reading any field after this gives null. A field
     * added to bind but not here keeps its view referenced after unbind.
     */
    @Override
    public void unbind(T target) {
        target.three_imgs_title = null;
        target.old_style_images_layout = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemAbstract = null;
        target.tvReadCount = null;
        target.tvCommentCount = null;
        target.tvNewsItemType = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemTag = null;
        target.layNewsNomalTitle = null;
        target.layNewsNomalContext = null;
        target.flNewsListNomalLeftImage = null;
        target.saImgNewsImageRou = null;
        target.ll_videoplayer = null;
        target.flNewsListNomalRightImage = null;
        target.saImgNewsImageRightRou = null;
        target.tvNewsItemPublishTime1 = null;
        target.tvNewsItemCopyright1 = null;
        target.readCountIco = null;
        target.tvReadCount1 = null;
        target.imgCommentIco = null;
        target.tvCommentCount1 = null;
        target.newstyle_bottom_layout = null;
        // The include fields are cleared like the cast ones; the missing castView step makes no
        // difference when unbinding.
        target.includeNewsListItemIncludeNomal = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.imgNewsItemTag = null;
        target.imgNewsItemTag1 = null;
        target.imgNewsItemTag11 = null;
        target.tvNewsItemPublishTime11 = null;
        target.tvNewsItemCopyright11 = null;
        target.tvNewsItemTitle1 = null;
        target.tvCommentCount11 = null;
        target.tv_read_count_11 = null;
        target.tvNewsItemTag11 = null;
        target.tvNewsItemTag1 = null;
        target.sub_top_old_layout = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsLivingReminderRight = null;
    }
}
