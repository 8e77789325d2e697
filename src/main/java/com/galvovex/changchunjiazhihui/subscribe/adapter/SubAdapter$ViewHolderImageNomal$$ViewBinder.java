/*
 * Fills the fields of a SubAdapter.ViewHolderImageNomal with views found by resource id under a
 * source object, and clears the same fields again on request. ButterKnife calls bind with a Finder
 * that knows how to search the source. Each field gets its view through a required lookup, and
 * most fields then pass through a cast to the field's declared type. The order of use is bind
 * first, then the holder reads its fields, then unbind, after which every field set here is null
 * again. The binder keeps no state of its own, so all effects land on the target passed in.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * The bound T extends the holder, so a subclass of ViewHolderImageNomal can be passed as target
 * and still receives these fields; bind and unbind work only on that target argument.
 */
public class SubAdapter$ViewHolderImageNomal$$ViewBinder<T extends SubAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the twenty-six lookups uses findRequiredView, so if any one id is absent from source
     * the whole bind stops with an exception and the fields after it stay unset; every layout
     * given to this holder therefore needs all of these ids, including views the holder may never
     * touch.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The last argument, "field 'layNewsNomalTitle'", only names the field in the error text
        // when the view is missing or has an incompatible type; it does not change which view is
        // found, so renaming the field calls for updating this text to keep errors accurate.
        target.layNewsNomalTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'"), R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        target.ivTitleImageNomal = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleImageNomal'"), R.id.item_sub_title_riv, "field 'ivTitleImageNomal'");
        target.tvTitleImageNomal = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleImageNomal'"), R.id.item_sub_title_tv, "field 'tvTitleImageNomal'");
        // new_style_images_layout here and old_style_images_layout further down are both required,
        // so the item layout must contain both containers whichever of them the holder ends up
        // using.
        target.new_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'");
        // The three numbered slots come as pairs, a round image id and a raf id per slot (1, 2,
        // 3); each id is looked up on its own, so renumbering a slot in the layout needs the
        // matching change in both lines of the pair.
        target.saImgNewsImageRou1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'"), R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsRaf1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'"), R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        target.saImgNewsImageRou2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'"), R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsRaf2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'"), R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        target.saImgNewsImageRou3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'"), R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        target.saImgNewsRaf3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'"), R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        target.imagelistCount = finder.castView((View) finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'"), R.id.imagelist_count, "field 'imagelistCount'");
        target.imageStation = finder.castView((View) finder.findRequiredView(source, R.id.image_station, "field 'imageStation'"), R.id.image_station, "field 'imageStation'");
        target.imgCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'"), R.id.img_comment_count, "field 'imgCommentCount'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        target.imgReadCount = finder.castView((View) finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'"), R.id.img_read_count, "field 'imgReadCount'");
        target.tvReadCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
        target.tvNewsItemCopyright = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        // new_style_images_1 to _3 are looked up separately from the sa_img_news_round_image1 to 3
        // views above, so the layout holds two independent sets of three numbered views, each set
        // fully required.
        target.new_style_images_1 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_2 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_3 = finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'");
        target.old_style_images_layout = finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.imgTimeIco = finder.castView((View) finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'"), R.id.img_time_ico, "field 'imgTimeIco'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        // The only field in this binder assigned straight from findRequiredView with no castView
        // step; the value goes into the field exactly as the lookup returns it.
        target.newsListNomalImgView = finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    }

    /**
     * Sets to null every field that bind assigned, in the same order, so the holder stops
     * referencing the item's views; a field added to bind without a matching line here would keep
     * its view reachable after unbind.
     */
    @Override
    public void unbind(T target) {
        // unbind only writes null and never reads a field, so calling it before bind, or twice,
        // simply leaves the fields null.
        target.layNewsNomalTitle = null;
        target.ivTitleImageNomal = null;
        target.tvTitleImageNomal = null;
        target.new_style_images_layout = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsImageRou3 = null;
        target.saImgNewsRaf3 = null;
        target.imagelistCount = null;
        target.imageStation = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemTitle = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.old_style_images_layout = null;
        target.imgTimeIco = null;
        target.tvNewsItemPublishTime = null;
        target.newsListNomalImgView = null;
    }
}
