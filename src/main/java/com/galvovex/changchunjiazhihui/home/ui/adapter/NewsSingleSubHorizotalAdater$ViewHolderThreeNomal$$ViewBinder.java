/*
 * Binds the seven views of a list item with three images to a
 * NewsSingleSubHorizotalAdater$ViewHolderThreeNomal, using ButterKnife the same way as the
 * one-image binder. bind resolves each id against source and assigns the typed view. unbind sets
 * all seven fields back to null.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal$$ViewBinder<T extends NewsSingleSubHorizotalAdater$ViewHolderThreeNomal>
        implements ButterKnife.ViewBinder<T> {
    public NewsSingleSubHorizotalAdater$ViewHolderThreeNomal$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        holder.newsItemTitle1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_news_item_title_1, "field \'newsItemTitle1\'"), R.id.tv_news_item_title_1, "field \'newsItemTitle1\'");
        holder.saImgNewsRoundImage1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field \'saImgNewsRoundImage1\'"), R.id.sa_img_news_round_image1, "field \'saImgNewsRoundImage1\'");
        holder.saImgNewsRoundImage2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field \'saImgNewsRoundImage2\'"), R.id.sa_img_news_round_image2, "field \'saImgNewsRoundImage2\'");
        holder.saImgNewsRoundImage3 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field \'saImgNewsRoundImage3\'"), R.id.sa_img_news_round_image3, "field \'saImgNewsRoundImage3\'");
        // The tag, time and comment fields use ids ending in _1. These differ from the ids the
        // one-image binder looks up for its fields of the same kind.
        holder.imgNewsItemTag = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_news_item_tag_1, "field \'imgNewsItemTag\'"), R.id.img_news_item_tag_1, "field \'imgNewsItemTag\'");
        holder.tvNewsItemTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field \'tvNewsItemTime\'"), R.id.tv_news_item_tag_1, "field \'tvNewsItemTime\'");
        holder.tvCommentTag = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_comment_count_1, "field \'tvCommentTag\'"), R.id.tv_comment_count_1, "field \'tvCommentTag\'");
    }

    @Override
    public void unbind(T holder) {
        holder.newsItemTitle1 = null;
        holder.saImgNewsRoundImage1 = null;
        holder.saImgNewsRoundImage2 = null;
        holder.saImgNewsRoundImage3 = null;
        holder.imgNewsItemTag = null;
        holder.tvNewsItemTime = null;
        holder.tvCommentTag = null;
    }
}
