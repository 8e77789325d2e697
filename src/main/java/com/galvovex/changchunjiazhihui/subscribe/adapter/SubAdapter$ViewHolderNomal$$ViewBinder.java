/*
 * Fills the fields of a SubAdapter.ViewHolderNomal with views found by resource id under a source
 * object, and sets them back to null on unbind. ButterKnife passes in a Finder, the holder and the
 * source; each field is filled by a required lookup, and all but three of them also pass through
 * castView to match the field's declared type. The fields cover several groups at once: a title
 * bar, text and count views, play icons, three numbered image pairs, left and right image frames,
 * two include views and a further set of views whose ids end in _1. Bind must run before the
 * holder reads any of these fields, and unbind leaves each of them null.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * T may be ViewHolderNomal or any subclass, which then receives the same fields; the binder holds
 * no state, so all effects land on the target argument.
 */
public class SubAdapter$ViewHolderNomal$$ViewBinder<T extends SubAdapter.ViewHolderNomal> implements ButterKnife.ViewBinder<T> {
    /**
     * The forty-five lookups run top to bottom and each is required, so one missing id throws and
     * leaves every later field unassigned; any layout used with this holder must therefore contain
     * all forty-five ids, including both include views and the _1 views.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Worked case: for layNewsNomalTitle, findRequiredView searches source for
        // item_sub_home_nomal_title_lay, then castView converts the found View to the field's
        // type; a view of an incompatible class at that id makes castView throw, and the message
        // names field 'layNewsNomalTitle'.
        target.layNewsNomalTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'"), R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        target.ivTitleNomal = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleNomal'"), R.id.item_sub_title_riv, "field 'ivTitleNomal'");
        target.tvTitleNomal = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleNomal'"), R.id.item_sub_title_tv, "field 'tvTitleNomal'");
        // tv_news_item_title and, further down, tv_news_item_title_1 are distinct ids that fill
        // distinct fields; if one id appeared twice under source, the search would return
        // whichever match it reaches first, so each id needs to be unique within this item for its
        // field to hold the intended view.
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemAbstract = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"), R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemType = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'"), R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemLivingTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"), R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsLivingReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"), R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminderRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'"), R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
        // center_play_icon2 and center_play_icon are two separate ids, each required, filling two
        // separate fields; removing either from the layout makes bind throw.
        target.center_play_icon2 = finder.castView((View) finder.findRequiredView(source, R.id.center_play_icon2, "field 'center_play_icon2'"), R.id.center_play_icon2, "field 'center_play_icon2'");
        target.center_play_icon = finder.castView((View) finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'"), R.id.center_play_icon, "field 'center_play_icon'");
        target.ll_videoplayer = finder.castView((View) finder.findRequiredView(source, R.id.ll_videoplayer, "field 'll_videoplayer'"), R.id.ll_videoplayer, "field 'll_videoplayer'");
        target.imgNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'"), R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.tvNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemCopyright = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        // The three numbered slots each bind a round image id and a raf id; saImgNewsImageRou and
        // saImgNewsImageRightRou below use their own ids and are not part of these slots.
        target.saImgNewsImageRou1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'"), R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsRaf1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'"), R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        target.saImgNewsImageRou2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'"), R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsRaf2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'"), R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        target.saImgNewsImageRou3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'"), R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        target.saImgNewsRaf3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'"), R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        target.saImgNewsImageRou = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'"), R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
        target.saImgNewsImageRightRou = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'"), R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
        target.tvReadCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        target.readCountIco = finder.castView((View) finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'"), R.id.readCount_ico, "field 'readCountIco'");
        target.imgCommentIco = finder.castView((View) finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'"), R.id.img_comment_ico, "field 'imgCommentIco'");
        // The new_style_images group (a layout plus three numbered views) and
        // old_style_images_layout further down are both required, so the item must carry both sets
        // whichever one the holder shows.
        target.new_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_1 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_2 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_3 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'");
        // These two include fields take the views exactly as the lookup returns them, with no
        // castView step; the other lookups search the whole of source and do not go through these
        // fields.
        target.includeNewsListItemIncludeNomalThreeImages = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.includeNewsListItemIncludeNomal = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.flNewsListNomalLeftImage = finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'"), R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        target.old_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'");
        // viewNomalLine is the third field filled without castView, again receiving the looked-up
        // view as is.
        target.viewNomalLine = finder.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
        target.flNewsListNomalRightImage = finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'"), R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        target.tvNewsItemTitle1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'"), R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        target.tvNewsItemCopyright1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'"), R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
        target.tvNewsItemTag1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'"), R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        target.imgNewsItemTag1 = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'"), R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        target.tvReadCount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'"), R.id.tv_read_count_1, "field 'tvReadCount1'");
        target.tvCommentCount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'"), R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        target.tvNewsItemPublishTime1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'"), R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
    }

    /**
     * Writes null to each of the forty-five fields bind filled, dropping the holder's references
     * to the item views; adding a field to bind without a matching null here leaves that view
     * referenced after unbind.
     */
    @Override
    public void unbind(T target) {
        target.layNewsNomalTitle = null;
        target.ivTitleNomal = null;
        target.tvTitleNomal = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemAbstract = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsLivingReminderRight = null;
        target.center_play_icon2 = null;
        target.center_play_icon = null;
        target.ll_videoplayer = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemCopyright = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsImageRou3 = null;
        target.saImgNewsRaf3 = null;
        target.saImgNewsImageRou = null;
        target.saImgNewsImageRightRou = null;
        target.tvReadCount = null;
        target.tvCommentCount = null;
        target.readCountIco = null;
        target.imgCommentIco = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        // The two include fields and viewNomalLine are cleared the same way as the cast fields,
        // since unbind does not depend on how a field was filled.
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.includeNewsListItemIncludeNomal = null;
        target.flNewsListNomalLeftImage = null;
        target.old_style_images_layout = null;
        target.viewNomalLine = null;
        target.flNewsListNomalRightImage = null;
        target.tvNewsItemTitle1 = null;
        target.tvNewsItemCopyright1 = null;
        target.tvNewsItemTag1 = null;
        target.imgNewsItemTag1 = null;
        target.tvReadCount1 = null;
        target.tvCommentCount1 = null;
        target.tvNewsItemPublishTime1 = null;
    }
}
