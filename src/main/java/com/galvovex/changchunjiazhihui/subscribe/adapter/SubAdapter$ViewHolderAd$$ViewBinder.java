/*
 * Binds SubAdapter's ad row holder through ButterKnife. bind finds eight views by id in the row
 * and stores them, casting seven to their field types, and unbind clears the same eight fields.
 * Every id listed must be in the row layout, since findRequiredView throws otherwise.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class SubAdapter$ViewHolderAd$$ViewBinder<T extends SubAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'"), R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'");
        // The big-item binder looks up these two ids as well; each binder searches only its own
        // row, so the same id in two layouts does not clash.
        target.ivAdTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivAdTitle'"), R.id.item_sub_title_riv, "field 'ivAdTitle'");
        target.tvAdTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvAdTitle'"), R.id.item_sub_title_tv, "field 'tvAdTitle'");
        target.layoutAdRatio = finder.castView((View) finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'"), R.id.layoutAdRatio, "field 'layoutAdRatio'");
        target.imgNewsItemImage = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImage'"), R.id.img_news_item_round_image, "field 'imgNewsItemImage'");
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvSubHomeAd = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_home_ad, "field 'tvSubHomeAd'"), R.id.tv_sub_home_ad, "field 'tvSubHomeAd'");
        // No castView here: the field is a plain View, so any view type carrying this id is
        // accepted.
        target.vSubHomeAd = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    }

    /**
     * Mirrors bind field by field; a field bound above but left out here would keep its view after
     * unbind.
     */
    @Override
    public void unbind(T target) {
        target.layNewsItemTitle = null;
        target.ivAdTitle = null;
        target.tvAdTitle = null;
        target.layoutAdRatio = null;
        target.imgNewsItemImage = null;
        target.tvNewsItemTitle = null;
        target.tvSubHomeAd = null;
        target.vSubHomeAd = null;
    }
}
