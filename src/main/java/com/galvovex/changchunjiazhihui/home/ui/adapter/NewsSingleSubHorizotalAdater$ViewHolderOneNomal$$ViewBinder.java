/*
 * Connects the views of one inflated list item to the fields of a
 * NewsSingleSubHorizotalAdater$ViewHolderOneNomal through ButterKnife. bind looks up each of eight
 * resource ids inside source, checks the view's type and stores it in the matching holder field.
 * unbind clears the same eight fields. The ids here must match the holder's @Bind annotations.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.RoundImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

/**
 * The bound T lets this binder serve the holder class and any subclass, since it only touches
 * fields declared on the holder.
 */
public class NewsSingleSubHorizotalAdater$ViewHolderOneNomal$$ViewBinder<T extends NewsSingleSubHorizotalAdater$ViewHolderOneNomal>
        implements ButterKnife.ViewBinder<T> {
    public NewsSingleSubHorizotalAdater$ViewHolderOneNomal$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        holder.flNewsListNomalLeftImage = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field \'flNewsListNomalLeftImage\'"), R.id.fl_news_list_nomal_left_image, "field \'flNewsListNomalLeftImage\'");
        holder.flNewsListNomalRightImage = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field \'flNewsListNomalRightImage\'"), R.id.fl_news_list_nomal_right_image, "field \'flNewsListNomalRightImage\'");
        holder.tvNewsItemTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_news_item_title, "field \'tvNewsItemTitle\'"), R.id.tv_news_item_title, "field \'tvNewsItemTitle\'");
        holder.imgNewsItemTag = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_news_item_tag, "field \'imgNewsItemTag\'"), R.id.img_news_item_tag, "field \'imgNewsItemTag\'");
        // The time field is bound to tv_news_item_tag, and the comment field below it to
        // tv_comment_count, so renaming those layout ids means changing both this binder and the
        // holder's annotations.
        holder.tvNewsItemtime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_news_item_tag, "field \'tvNewsItemtime\'"), R.id.tv_news_item_tag, "field \'tvNewsItemtime\'");
        holder.tvCommenttag = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_comment_count, "field \'tvCommenttag\'"), R.id.tv_comment_count, "field \'tvCommenttag\'");
        holder.newsItemType = (TypefaceTextViewInCircle)finder.castView((View)finder.findRequiredView(source, R.id.tv_news_item_type, "field \'newsItemType\'"), R.id.tv_news_item_type, "field \'newsItemType\'");
        holder.newsItemRightRou = (RoundImageView)finder.castView((View)finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field \'newsItemRightRou\'"), R.id.sa_img_news_image_right_rou, "field \'newsItemRightRou\'");
    }

    @Override
    public void unbind(T holder) {
        holder.flNewsListNomalLeftImage = null;
        holder.flNewsListNomalRightImage = null;
        holder.tvNewsItemTitle = null;
        holder.imgNewsItemTag = null;
        holder.tvNewsItemtime = null;
        holder.tvCommenttag = null;
        holder.newsItemType = null;
        holder.newsItemRightRou = null;
    }
}
