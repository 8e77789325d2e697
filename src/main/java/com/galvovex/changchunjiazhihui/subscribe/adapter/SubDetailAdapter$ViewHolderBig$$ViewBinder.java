package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * T can be ViewHolderBig or any subclass; the binder has no fields, so one instance can bind many
 * holders in turn.
 */
public class SubDetailAdapter$ViewHolderBig$$ViewBinder<T extends SubDetailAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookups run in the order written and each is required: if, say, player_layout is missing
     * from source, bind throws there and the fields after it, from controller_stop_play2 onward,
     * stay unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Worked case: tvNewsItemTag is found under tv_news_item_tag and cast to its field type;
        // the description "field 'tvNewsItemTag'" only labels the error text and does not steer
        // the search.
        target.tvNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.imgNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'"), R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemBigImageRou = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'"), R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        target.rflNewsItemBigImage = finder.castView((View) finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'"), R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        // small_player_layout through right_bottom_time are seven views that are all required, so
        // any layout bound to this holder must include these ids for bind to succeed, even one
        // that never shows them.
        target.small_player_layout = finder.castView((View) finder.findRequiredView(source, R.id.small_player_layout, "field 'small_player_layout'"), R.id.small_player_layout, "field 'small_player_layout'");
        target.video_top_layout = finder.castView((View) finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'"), R.id.video_top_layout, "field 'video_top_layout'");
        target.videoplayer_title = finder.castView((View) finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'"), R.id.videoplayer_title, "field 'videoplayer_title'");
        target.player_layout = finder.castView((View) finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'"), R.id.player_layout, "field 'player_layout'");
        target.controller_stop_play2 = finder.castView((View) finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2'"), R.id.controller_stop_play2, "field 'controller_stop_play2'");
        target.bottom_progress_bar2 = finder.castView((View) finder.findRequiredView(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'"), R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
        target.right_bottom_time = finder.castView((View) finder.findRequiredView(source, R.id.right_bottom_time, "field 'right_bottom_time'"), R.id.right_bottom_time, "field 'right_bottom_time'");
        // hide_title_View is the one field in this binder filled without castView, so it receives
        // the view exactly as the lookup returns it.
        target.hide_title_View = finder.findRequiredView(source, R.id.hide_title_View, "field 'hide_title_View'");
        target.center_play_icon = finder.castView((View) finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'"), R.id.center_play_icon, "field 'center_play_icon'");
        // tv_news_item_title and several ids after it also appear in the other item binders; each
        // binder searches only the source it is given, so the same id in different item layouts
        // does not clash.
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemAbstract = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"), R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.imgReadCountIco = finder.castView((View) finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'"), R.id.img_read_count_ico, "field 'imgReadCountIco'");
        target.tvReadCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
        target.imgCommentCountIco = finder.castView((View) finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'"), R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvNewsItemType = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'"), R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.imgNewsItemTimeIcon = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'"), R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemCopyright = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        // item_sub_home_big_title_lay and item_sub_home_big_context_lay fill layNewsBigTitle and
        // layNewsItemBigLay; the field names differ from the id wording, so trace either one by
        // its id rather than its field name.
        target.layNewsBigTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'"), R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        target.layNewsItemBigLay = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'"), R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
        // old_style_images_layout and new_style_images_layout, with its three numbered views, are
        // all required together, so the layout must hold both sets whichever one the holder
        // displays.
        target.old_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.new_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_1 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_2 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_3 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'");
        // news_style_angle and the two living-time views below close the list; like the rest they
        // must exist in every layout bound to this holder.
        target.news_style_angle = finder.castView((View) finder.findRequiredView(source, R.id.news_style_angle, "field 'news_style_angle'"), R.id.news_style_angle, "field 'news_style_angle'");
        target.tvNewsLivingReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"), R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsItemLivingTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"), R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    }

    /**
     * Writes null to each of the thirty-three fields set in bind, releasing the holder's
     * references to the item views; a field added to bind needs a matching line here or it keeps
     * its view after unbind.
     */
    @Override
    public void unbind(T target) {
        // unbind only writes and never reads, so calling it on a holder that was never bound, or
        // calling it twice, just leaves the fields null.
        target.tvNewsItemTag = null;
        target.imgNewsItemTag = null;
        target.imgNewsItemBigImageRou = null;
        target.rflNewsItemBigImage = null;
        target.small_player_layout = null;
        target.video_top_layout = null;
        target.videoplayer_title = null;
        target.player_layout = null;
        target.controller_stop_play2 = null;
        target.bottom_progress_bar2 = null;
        target.right_bottom_time = null;
        target.hide_title_View = null;
        target.center_play_icon = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemAbstract = null;
        target.imgReadCountIco = null;
        target.tvReadCount = null;
        target.imgCommentCountIco = null;
        target.tvCommentCount = null;
        target.tvNewsItemType = null;
        target.imgNewsItemTimeIcon = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemCopyright = null;
        target.layNewsBigTitle = null;
        target.layNewsItemBigLay = null;
        target.old_style_images_layout = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.news_style_angle = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsItemLivingTime = null;
    }
}
