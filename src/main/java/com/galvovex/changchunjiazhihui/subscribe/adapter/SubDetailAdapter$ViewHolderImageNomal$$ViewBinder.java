/*
 * Wires the row views of a SubDetailAdapter ViewHolderImageNomal to its fields through
 * ButterKnife. bind looks up each layout id under source, casts the found view to the field's type
 * and stores it. unbind sets every one of those fields back to null. bind must run before the
 * holder touches any field, and nothing should read the fields after unbind. Both methods list the
 * same 21 fields in the same order, so a field added to one needs adding to the other.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SubDetailAdapter$ViewHolderImageNomal$$ViewBinder<T extends SubDetailAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If an id is absent from the layout under source, findRequiredView
     * fails with the field description, and castView fails the same way if the view is not the
     * field's type. Every id below must therefore exist in any layout this holder is built from,
     * even for views a row keeps hidden.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is passed twice so that both the missing-view error and the
        // wrong-type error name the field being bound.
        target.old_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.imageStation = finder.castView((View) finder.findRequiredView(source, R.id.image_station, "field 'imageStation'"), R.id.image_station, "field 'imageStation'");
        target.imagelistCount = finder.castView((View) finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'"), R.id.imagelist_count, "field 'imagelistCount'");
        // The old_style and new_style image groups are both bound on every row. The same ids and
        // field names recur in the ViewHolderNomal binder, so renaming one in the layout affects
        // both holders.
        target.new_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_1 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_2 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_3 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'");
        target.imgReadCount = finder.castView((View) finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'"), R.id.img_read_count, "field 'imgReadCount'");
        target.tvReadCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
        target.imgCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'"), R.id.img_comment_count, "field 'imgCommentCount'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        target.imgTimeIco = finder.castView((View) finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'"), R.id.img_time_ico, "field 'imgTimeIco'");
        target.tvNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemCopyright = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        // Both lay fields take item_sub_home_nomal ids here. ViewHolderNomal's field of the same
        // name, layNewsNomalContext, uses news_list_nomal_par_lay instead.
        target.layNewsNomalTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'"), R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        target.layNewsNomalContext = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'"), R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'");
        target.saImgNewsImageRou1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'"), R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsImageRou2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'"), R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsImageRou3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'"), R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
    }

    /**
     * Clearing the fields drops the holder's references to the row views, so a field read after
     * this is null.
     */
    @Override
    public void unbind(T target) {
        target.old_style_images_layout = null;
        target.imageStation = null;
        target.imagelistCount = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.imgTimeIco = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemCopyright = null;
        target.layNewsNomalTitle = null;
        target.layNewsNomalContext = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
    }
}
