/*
 * Fills the five fields of a SubDetailAdapter.ViewHolderAd with views found by resource id under
 * source, and nulls them on unbind; bind must run before the holder reads them.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SubDetailAdapter$ViewHolderAd$$ViewBinder<T extends SubDetailAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so each of the five ids must exist under source or bind throws
        // at the first missing one.
        target.imgNewsItemImage = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'"), R.id.img_news_item_image, "field 'imgNewsItemImage'");
        target.imgNewsItemImageRou = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'"), R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
        target.layoutAdRatio = finder.castView((View) finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'"), R.id.layoutAdRatio, "field 'layoutAdRatio'");
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        // vNewsItem takes the view exactly as the lookup returns it, without a castView step.
        target.vNewsItem = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    }

    /**
     * Clears all five fields so the holder stops referencing the item views.
     */
    @Override
    public void unbind(T target) {
        target.imgNewsItemImage = null;
        target.imgNewsItemImageRou = null;
        target.layoutAdRatio = null;
        target.tvNewsItemTitle = null;
        target.vNewsItem = null;
    }
}
