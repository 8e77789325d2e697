/*
 * Binds SubAdapter's big news holder through ButterKnife. bind finds 42 views by id in one row and
 * stores each in a holder field, casting all but the five plain View fields, and unbind nulls the
 * same 42 fields. findRequiredView throws on an absent id and castView throws on a wrong type. So
 * the row layout must carry every id here, the image, video and living views included, and each
 * view must match its field's type. Each line stands alone, so order has no effect, but a field
 * added here needs its matching line in unbind.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SubAdapter$ViewHolderBig$$ViewBinder<T extends SubAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The title strip reuses item_sub_title_riv and item_sub_title_tv, the same ids the ad
        // binder reads from its own row.
        target.layNewsBigTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'"), R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        target.ivTitleBig = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleBig'"), R.id.item_sub_title_riv, "field 'ivTitleBig'");
        target.tvTitleBig = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleBig'"), R.id.item_sub_title_tv, "field 'tvTitleBig'");
        // A plain View, looked up without castView, so the field takes the view as it is. The same
        // holds for new_style_bottom_margin, both top views and nor_top_shadow2 below.
        target.new_style_top_margin = finder.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
        // castView's error names the field text given here, so a wrong view type in the layout
        // points straight at imgNewsItemBigImageRou.
        target.imgNewsItemBigImageRou = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'"), R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        target.news_style_angle = finder.castView((View) finder.findRequiredView(source, R.id.news_style_angle, "field 'news_style_angle'"), R.id.news_style_angle, "field 'news_style_angle'");
        target.rflNewsItemBigImage = finder.castView((View) finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'"), R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        target.imgNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'"), R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        // The new-style layout with its three images and the old-style layout are all required, so
        // a row layout carrying only one of the two styles fails here.
        target.new_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_1 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_2 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_3 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'");
        target.old_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.tvNewsItemLivingTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"), R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tv_news_item_living_time_angle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'"), R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemCopyright = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tv_news_item_type_angle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'"), R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'");
        target.tvNewsItemType = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'"), R.id.tv_news_item_type, "field 'tvNewsItemType'");
        // The read and comment counters each take two lookups, one for the icon and one for the
        // text, and all four ids are required.
        target.imgReadCountIco = finder.castView((View) finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'"), R.id.img_read_count_ico, "field 'imgReadCountIco'");
        target.tvReadCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        target.imgCommentCountIco = finder.castView((View) finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'"), R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        // center_play_icon is bound alongside the player controls below, so both must be present
        // in the layout.
        target.center_play_icon = finder.castView((View) finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'"), R.id.center_play_icon, "field 'center_play_icon'");
        target.news_bottom_layout = finder.castView((View) finder.findRequiredView(source, R.id.news_bottom_layout, "field 'news_bottom_layout'"), R.id.news_bottom_layout, "field 'news_bottom_layout'");
        target.new_style_bottom_margin = finder.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
        // news_item_big_top_view2 and newsItemBigTopView are separate ids, and neither is
        // optional.
        target.news_item_big_top_view2 = finder.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
        target.newsItemBigTopView = finder.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        target.imgNewsItemTimeIcon = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'"), R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        target.nor_top_shadow2 = finder.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
        target.tvNewsItemAbstract = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"), R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        // The player views, from player_layout down to bottom_progress_bar2, are required like the
        // rest. A row layout without the embedded player therefore cannot be bound by this class.
        target.player_layout = finder.castView((View) finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'"), R.id.player_layout, "field 'player_layout'");
        target.small_player_layout = finder.castView((View) finder.findRequiredView(source, R.id.small_player_layout, "field 'small_player_layout'"), R.id.small_player_layout, "field 'small_player_layout'");
        target.video_top_layout = finder.castView((View) finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'"), R.id.video_top_layout, "field 'video_top_layout'");
        target.videoplayer_title = finder.castView((View) finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'"), R.id.videoplayer_title, "field 'videoplayer_title'");
        target.right_bottom_time = finder.castView((View) finder.findRequiredView(source, R.id.right_bottom_time, "field 'right_bottom_time'"), R.id.right_bottom_time, "field 'right_bottom_time'");
        target.bottom_shape = finder.castView((View) finder.findRequiredView(source, R.id.bottom_shape, "field 'bottom_shape'"), R.id.bottom_shape, "field 'bottom_shape'");
        target.controller_stop_play2 = finder.castView((View) finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2'"), R.id.controller_stop_play2, "field 'controller_stop_play2'");
        target.bottom_progress_bar2 = finder.castView((View) finder.findRequiredView(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'"), R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
        // tvNewsItemTitle is looked up late, after the player views; since lookups are
        // independent, its place in the list changes nothing.
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsLivingReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"), R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    }

    /**
     * Clears the 42 fields bind set, in the same order, plain View fields included.
     */
    @Override
    public void unbind(T target) {
        target.layNewsBigTitle = null;
        target.ivTitleBig = null;
        target.tvTitleBig = null;
        target.new_style_top_margin = null;
        target.imgNewsItemBigImageRou = null;
        target.news_style_angle = null;
        target.rflNewsItemBigImage = null;
        target.imgNewsItemTag = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.old_style_images_layout = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsItemTag = null;
        target.tv_news_item_living_time_angle = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemCopyright = null;
        target.tv_news_item_type_angle = null;
        target.tvNewsItemType = null;
        target.imgReadCountIco = null;
        target.tvReadCount = null;
        target.tvCommentCount = null;
        target.imgCommentCountIco = null;
        target.center_play_icon = null;
        target.news_bottom_layout = null;
        target.new_style_bottom_margin = null;
        target.news_item_big_top_view2 = null;
        target.newsItemBigTopView = null;
        target.imgNewsItemTimeIcon = null;
        target.nor_top_shadow2 = null;
        target.tvNewsItemAbstract = null;
        target.player_layout = null;
        target.small_player_layout = null;
        target.video_top_layout = null;
        target.videoplayer_title = null;
        target.right_bottom_time = null;
        target.bottom_shape = null;
        target.controller_stop_play2 = null;
        target.bottom_progress_bar2 = null;
        target.tvNewsItemTitle = null;
        target.tvNewsLivingReminder = null;
    }
}
