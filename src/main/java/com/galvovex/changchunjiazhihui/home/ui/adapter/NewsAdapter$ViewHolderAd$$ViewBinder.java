/*
 * Binds the ad row holder's fields to views found by id in source, and clears them again in
 * unbind. Every lookup is required, so a layout missing any of these ids makes bind throw, with
 * the quoted field name in the message.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class NewsAdapter$ViewHolderAd$$ViewBinder<T extends NewsAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layoutAdRatio = finder.castView((View) finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'"), R.id.layoutAdRatio, "field 'layoutAdRatio'");
        target.imgNewsItemImage = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'"), R.id.img_news_item_image, "field 'imgNewsItemImage'");
        target.tvNewsItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitleAd = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'"), R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'");
        // vSubHomeAd is a plain View, so it needs no castView step.
        target.vSubHomeAd = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the same five fields that bind set, so the holder no longer refers to the
        // row's views.
        target.layoutAdRatio = null;
        target.imgNewsItemImage = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemTitleAd = null;
        target.vSubHomeAd = null;
    }
}
