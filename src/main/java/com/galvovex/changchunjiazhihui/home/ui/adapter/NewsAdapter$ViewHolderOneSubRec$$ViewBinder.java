/*
 * Fills the view fields of a NewsAdapter.ViewHolderOneSubRec from a row's view tree, and clears
 * them again. ButterKnife calls bind with the row as source and the holder as target. Each field
 * is looked up with findRequiredView, which throws with the given description when the id is
 * absent. castView then converts the view to the field's declared type. unbind sets every field
 * that bind assigned back to null, so the holder keeps no views afterwards. The two methods must
 * stay in step: a field added to one belongs in the other.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * The type bound lets this same binder fill any subclass of the holder, since it only touches
 * fields declared on ViewHolderOneSubRec.
 */
public class NewsAdapter$ViewHolderOneSubRec$$ViewBinder<T extends NewsAdapter.ViewHolderOneSubRec> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so the row layout has to contain all of these ids at the same
     * time, including the views of each item style listed below. The first missing id throws, and
     * the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The third argument only goes into the exception text when the id is missing. castView
        // repeats the id and name so that a wrong view type is reported against the same field.
        target.subColItemDyRv = finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'"), R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
        target.subColItemIv = finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_iv, "field 'subColItemIv'"), R.id.sub_col_item_iv, "field 'subColItemIv'");
        target.subColItemDesIv = finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'"), R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
        target.subColItemNameIv = finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'"), R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
        target.subColItemDyIv = finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'"), R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
        // The subscribe-recommendation container views follow. Ids and field names map one to one,
        // so renaming a field means changing the id, the field and both description strings
        // together.
        target.newsListItemOneSubscribeRecommendLayout = finder.castView((View) finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'"), R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
        target.newsListItemOneSubscribeRecommendArticle = finder.castView((View) finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'"), R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
        target.subColItemClick = finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_click, "field 'subColItemClick'"), R.id.sub_col_item_click, "field 'subColItemClick'");
        // The big-image style: its include container, its image and the title text.
        target.includeNewsListItemIncludeBigImage = finder.castView((View) finder.findRequiredView(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'"), R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
        target.imgNewsListItemBigRivImage = finder.castView((View) finder.findRequiredView(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'"), R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        // The plain style: include container, left image frame, abstract text and publish time.
        target.includeNewsListItemIncludeNomal = finder.castView((View) finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'"), R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.flNewsListNomalLeftRoundImage = finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'"), R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
        target.tvNewsItemAbstractShow = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'"), R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
        target.tvNewsItemPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        // The three-image style. Each numbered round image is bound next to its numbered
        // saImgNewsRaf view, 1 to 3. The unnumbered saImgNewsRaf comes first and has no image of
        // its own beside it.
        target.includeNewsListItemIncludeNomalThreeImages = finder.castView((View) finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'"), R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.saImgNewsRaf = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'"), R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
        target.saImgNewsRoundImage1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'"), R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
        target.saImgNewsRaf1 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'"), R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        target.saImgNewsRoundImage2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'"), R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
        target.saImgNewsRaf2 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'"), R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        target.saImgNewsRoundImage3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'"), R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
        target.saImgNewsRaf3 = finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'"), R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
    }

    /**
     * Releases the holder's references in the same order that bind set them. It does not change
     * the views themselves, so they keep whatever state the adapter gave them.
     */
    @Override
    public void unbind(T target) {
        target.subColItemDyRv = null;
        target.subColItemIv = null;
        target.subColItemDesIv = null;
        target.subColItemNameIv = null;
        target.subColItemDyIv = null;
        target.newsListItemOneSubscribeRecommendLayout = null;
        target.newsListItemOneSubscribeRecommendArticle = null;
        target.subColItemClick = null;
        target.includeNewsListItemIncludeBigImage = null;
        target.imgNewsListItemBigRivImage = null;
        target.tvNewsItemTitle = null;
        target.includeNewsListItemIncludeNomal = null;
        target.flNewsListNomalLeftRoundImage = null;
        target.tvNewsItemAbstractShow = null;
        target.tvNewsItemPublishTime = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.saImgNewsRaf = null;
        target.saImgNewsRoundImage1 = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsRoundImage2 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsRoundImage3 = null;
        target.saImgNewsRaf3 = null;
    }
}
