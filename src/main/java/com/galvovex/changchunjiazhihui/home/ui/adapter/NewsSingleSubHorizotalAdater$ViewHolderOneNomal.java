/*
 * Holds the eight views of a list item that shows one image, each marked with the layout id that
 * ButterKnife's binder looks up to fill it.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.RoundImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

public class NewsSingleSubHorizotalAdater$ViewHolderOneNomal {
    /**
     * Fields stay public and non-final because the binder in this package assigns them directly
     * and sets them back to null on unbind.
     */
    @Bind({R.id.tv_news_item_type})
    public TypefaceTextViewInCircle newsItemType;
    @Bind({R.id.tv_news_item_title})
    public TextView tvNewsItemTitle;
    @Bind({R.id.tv_news_item_tag})
    public TextView tvNewsItemtime;
    @Bind({R.id.sa_img_news_image_right_rou})
    public RoundImageView newsItemRightRou;
    @Bind({R.id.img_news_item_tag})
    public ImageView imgNewsItemTag;
    @Bind({R.id.tv_comment_count})
    public TextView tvCommenttag;
    @Bind({R.id.fl_news_list_nomal_left_image})
    public FrameLayout flNewsListNomalLeftImage;
    @Bind({R.id.fl_news_list_nomal_right_image})
    public FrameLayout flNewsListNomalRightImage;
}
