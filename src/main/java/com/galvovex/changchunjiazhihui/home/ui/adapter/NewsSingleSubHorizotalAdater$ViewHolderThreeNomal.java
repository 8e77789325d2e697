/*
 * Declares the seven views of a three-image list item, each tagged with the layout id its
 * ButterKnife binder resolves. The annotations and the binder's ids must be kept in step.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;

public class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal {
    /**
     * Fields must not be private or final, because the binder writes them directly during bind and
     * unbind.
     */
    @Bind({R.id.tv_news_item_title_1})
    public TextView newsItemTitle1;
    @Bind({R.id.sa_img_news_round_image1})
    public ImageView saImgNewsRoundImage1;
    @Bind({R.id.sa_img_news_round_image2})
    public ImageView saImgNewsRoundImage2;
    @Bind({R.id.sa_img_news_round_image3})
    public ImageView saImgNewsRoundImage3;
    @Bind({R.id.img_news_item_tag_1})
    public ImageView imgNewsItemTag;
    @Bind({R.id.tv_news_item_tag_1})
    public TextView tvNewsItemTime;
    @Bind({R.id.tv_comment_count_1})
    public TextView tvCommentTag;
}
