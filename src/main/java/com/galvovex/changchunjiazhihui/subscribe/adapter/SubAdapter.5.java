package com.galvovex.changchunjiazhihui.subscribe.adapter;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import subscribe.adapter.SubExpGridAdapter;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.util.RoundAngleFrameLayout;
import com.galvovex.changchunjiazhihui.util.RoundCornerImageView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.RoundImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

/**
 * List adapter for the subscribe home screen, with one holder type per row layout. It also
 * registers as the item click listener of SubExpGridAdapter.
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnItemClickListener{
    /**
     * Public and not assigned in this class; it stays null until set from outside.
     */
    public SubExpGridAdapter dataAdapter;

    // Holds the list header view
    public static class HeaderHolder{
        public NewHeaderView header;

        public HeaderHolder() {}
    }

    /**
     * Recommendation row holder: a title bar, four fixed slots each made of a layout, an image and
     * a text, separate logged-in and logged-out containers, and a grid.
     */
    public static class ViewHolderRec {
        @Bind({R.id.item_sub_home_rec_lay})
        public LinearLayout layRecTitle;
        @Bind({R.id.item_sub_home_rec_tv})
        public TextView tvRecTitle;

        @Bind({R.id.item_sub_home_rec_lay1})
        public LinearLayout layRecItem1;
        @Bind({R.id.item_sub_home_rec_iv1})
        public ImageView ivRecItem1;
        @Bind({R.id.item_sub_home_rec_tv1})
        public TextView tvRecItem1;

        @Bind({R.id.item_sub_home_rec_lay2})
        public LinearLayout layRecItem2;
        @Bind({R.id.item_sub_home_rec_iv2})
        public ImageView ivRecItem2;
        @Bind({R.id.item_sub_home_rec_tv2})
        public TextView tvRecItem2;

        @Bind({R.id.item_sub_home_rec_lay3})
        public LinearLayout layRecItem3;
        @Bind({R.id.item_sub_home_rec_iv3})
        public ImageView ivRecItem3;
        @Bind({R.id.item_sub_home_rec_tv3})
        public TextView tvRecItem3;

        /**
         * Slots are individual fields rather than a list, so the row has exactly four places.
         * Adding a fifth needs new ids in the layout and a new field group here.
         */
        @Bind({R.id.item_sub_home_rec_lay4})
        public LinearLayout layRecItem4;
        @Bind({R.id.item_sub_home_rec_iv4})
        public ImageView ivRecItem4;
        @Bind({R.id.item_sub_home_rec_tv4})
        public TextView tvRecItem4;
        @Bind({R.id.item_sub_home_rec_logins})
        public LinearLayout itemSubHomeRecLogins;
        @Bind({R.id.item_sub_home_rec_logouts})
        public LinearLayout itemSubHomeRecLogouts;

        @Bind(R.id.sub_recommend_gv)
        public GridView subRecommendGv;
        /**
         * Bound to the second divider id and typed as a TextView, so that element must be a
         * TextView in the layout.
         */
        @Bind(R.id.item_sub_home_rec_divider2)
        public TextView subRecommendTv;
        public ViewHolderRec(View view) {
            // ButterKnife.bind finds every @Bind id inside the given view and casts it to the
            // field's declared type. If a required id is missing from the inflated row, the bind
            // throws, so each row layout must contain every id its holder lists.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ad row holder: an optional title bar, a ratio-sized frame around the ad image, the ad title
     * and the ad marker views.
     */
    public static class ViewHolderAd {
        @Bind({R.id.item_sub_home_ad_title_lay})
        public LinearLayout layNewsItemTitle;
        @Bind({R.id.item_sub_title_riv})
        public ImageView ivAdTitle;
        @Bind({R.id.item_sub_title_tv})
        public TextView tvAdTitle;
        @Bind(R.id.layoutAdRatio)
        public RatioFrameLayout layoutAdRatio;
        @Bind(R.id.img_news_item_round_image)
        public ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_sub_home_ad)
        public TextView tvSubHomeAd;
        @Bind(R.id.news_list_ad_item_v)
        public View vSubHomeAd;

        public ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Image-list row holder. Both the new-style three-image layout and the old-style one are
     * bound, so one layout holds both arrangements.
     */
    public static class ViewHolderImageNomal {
        @Bind({R.id.item_sub_home_nomal_title_lay})
        public LinearLayout layNewsNomalTitle;
        /**
         * item_sub_title_riv and item_sub_title_tv are shared by several holders. Lookups are
         * scoped to the row view passed in, so the ids only have to be unique within one row
         * layout. If a row held two, only the first match would be bound.
         */
        @Bind({R.id.item_sub_title_riv})
        public ImageView ivTitleImageNomal;
        @Bind({R.id.item_sub_title_tv})
        public TextView tvTitleImageNomal;
        @Bind({R.id.new_style_images_layout})
        public LinearLayout new_style_images_layout;
        @Bind({R.id.sa_img_news_round_image1})
        public ImageView saImgNewsImageRou1;
        @Bind({R.id.sa_img_news_raf1})
        public RoundAngleFrameLayout saImgNewsRaf1;
        @Bind({R.id.sa_img_news_round_image2})
        public ImageView saImgNewsImageRou2;
        @Bind({R.id.sa_img_news_raf2})
        public RoundAngleFrameLayout saImgNewsRaf2;
        @Bind({R.id.sa_img_news_round_image3})
        public ImageView saImgNewsImageRou3;
        @Bind({R.id.sa_img_news_raf3})
        public RoundAngleFrameLayout saImgNewsRaf3;
        @Bind({R.id.imagelist_count})
        public TextView imagelistCount;
        @Bind({R.id.image_station})
        public LinearLayout imageStation;
        @Bind({R.id.img_comment_count})
        public ImageView imgCommentCount;
        @Bind({R.id.tv_comment_count})
        public TextView tvCommentCount;
        @Bind({R.id.img_read_count})
        public ImageView imgReadCount;
        @Bind({R.id.tv_read_count})
        public TextView tvReadCount;
        @Bind({R.id.tv_news_item_copyright})
        public TextView tvNewsItemCopyright;
        @Bind({R.id.tv_news_item_tag})
        public TextView tvNewsItemTag;
        @Bind({R.id.tv_news_item_title})
        public TextView tvNewsItemTitle;
        /**
         * The new-style image fields are RoundImageView, whereas the old-style ones are plain
         * ImageView inside RoundAngleFrameLayout. Each field type must match its layout element.
         */
        @Bind({R.id.new_style_images_1})
        public
        RoundImageView new_style_images_1;
        @Bind({R.id.new_style_images_2})
        public RoundImageView new_style_images_2;
        @Bind({R.id.new_style_images_3})
        public RoundImageView new_style_images_3;
        @Bind({R.id.old_style_images_layout})
        public LinearLayout old_style_images_layout;
        @Bind(R.id.img_time_ico)
        public ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.news_list_nomal_img_view)
        public View newsListNomalImgView;

        public ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Normal row holder covering text, living-time, video-icon, single-image and three-image
     * variants in one layout. Every id below must exist in it.
     */
    public static class ViewHolderNomal {
        @Bind({R.id.item_sub_home_nomal_title_lay})
        public LinearLayout layNewsNomalTitle;
        @Bind({R.id.item_sub_title_riv})
        public ImageView ivTitleNomal;
        @Bind({R.id.item_sub_title_tv})
        public TextView tvTitleNomal;

        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        public TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_type)
        public TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        public TextView tvNewsLivingReminderRight;
        @Bind(R.id.center_play_icon2)
        public ImageView center_play_icon2;
        @Bind(R.id.center_play_icon)
        public ImageView center_play_icon;
        @Bind(R.id.ll_videoplayer)
        public LinearLayout ll_videoplayer;
        @Bind(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;

        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;

        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;

        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsImageRou3;
        @Bind(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_image_rou)
        public ImageView saImgNewsImageRou;
        @Bind(R.id.sa_img_news_image_right_rou)
        public ImageView saImgNewsImageRightRou;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.readCount_ico)
        public ImageView readCountIco;
        @Bind(R.id.img_comment_ico)
        public ImageView imgCommentIco;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;

        /**
         * Both included layouts, the three-image one and the normal one, are bound together. A row
         * inflated without either include fails to bind.
         */
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public View includeNewsListItemIncludeNomalThreeImages;

        @Bind(R.id.include_news_list_item_include_nomal)
        public View includeNewsListItemIncludeNomal;
        @Bind(R.id.fl_news_list_nomal_left_image)
        public FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.view_nomal_line)
        public View viewNomalLine;

        /**
         * These _1 fields mirror the title, tag, counters and time of the left-image arrangement
         * for the right-image one. Both sets are bound for every row, so the layout must carry
         * both even when only one is shown.
         */
        @Bind(R.id.fl_news_list_nomal_right_image)
        public FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.tv_news_item_title_1)
        public TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_copyright_1)
        public TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_news_item_tag_1)
        public TextView tvNewsItemTag1;
        @Bind(R.id.img_news_item_tag_1)
        public ImageView imgNewsItemTag1;
        @Bind(R.id.tv_read_count_1)
        public TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        public TextView tvCommentCount1;
        @Bind(R.id.tv_news_item_publish_time_1)
        public TextView tvNewsItemPublishTime1;
        public ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Big-image row holder. Besides the image, tags and counters, it binds the inline video player
     * parts: player containers, title, time, stop button and a SeekBar for progress.
     */
    public static class ViewHolderBig {
        @Bind({R.id.item_sub_home_big_title_lay})
        public LinearLayout layNewsBigTitle;
        @Bind({R.id.item_sub_title_riv})
        public ImageView ivTitleBig;
        @Bind({R.id.item_sub_title_tv})
        public TextView tvTitleBig;
        @Bind(R.id.new_style_top_margin)
        public View new_style_top_margin;
        @Bind(R.id.img_news_item_big_riv_image)
        public RoundCornerImageView imgNewsItemBigImageRou;
        @Bind(R.id.news_style_angle)
        public TypefaceTextView news_style_angle;
        @Bind(R.id.rfl_news_item_big_image)
        public RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        /**
         * This id is bound as a FrameLayout here but as a LinearLayout in the other holders. The
         * big-row layout must declare it as a FrameLayout, or the cast at bind time fails.
         */
        @Bind(R.id.old_style_images_layout)
        public FrameLayout old_style_images_layout;
        @Bind(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        /**
         * The angle variants of the living-time and type labels are TypefaceTextViewInCircle,
         * while their plain counterparts are TextView. Both are bound, so both must be present.
         */
        @Bind(R.id.tv_news_item_living_time_angle)
        public TypefaceTextViewInCircle tv_news_item_living_time_angle;



        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_type_angle)
        public TypefaceTextViewInCircle tv_news_item_type_angle;
        @Bind(R.id.tv_news_item_type)
        public TextView tvNewsItemType;
        @Bind(R.id.img_read_count_ico)
        public ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.img_comment_count_ico)
        public ImageView imgCommentCountIco;


        @Bind(R.id.center_play_icon)
        public ImageView center_play_icon;
        @Bind(R.id.news_bottom_layout)
        public LinearLayout news_bottom_layout;
        @Bind(R.id.new_style_bottom_margin)
        public View new_style_bottom_margin;
        @Bind(R.id.news_item_big_top_view2)
        public View news_item_big_top_view2;
        @Bind(R.id.news_item_big_top_view)
        public View newsItemBigTopView;
        @Bind(R.id.img_news_item_time_icon)
        public ImageView imgNewsItemTimeIcon;
        @Bind(R.id.nor_top_shadow2)
        public View nor_top_shadow2;
        @Bind(R.id.tv_news_item_abstract)
        public TextView tvNewsItemAbstract;
        @Bind(R.id.player_layout)
        public RelativeLayout player_layout;
        @Bind(R.id.small_player_layout)
        public RelativeLayout small_player_layout;
        @Bind(R.id.video_top_layout)
        public RelativeLayout video_top_layout;
        @Bind(R.id.videoplayer_title)
        public TypefaceTextView videoplayer_title;
        @Bind(R.id.right_bottom_time)
        public TypefaceTextView right_bottom_time;
        @Bind(R.id.bottom_shape)
        public ImageView bottom_shape;
        @Bind(R.id.controller_stop_play2)
        public ImageButton controller_stop_play2;
        @Bind(R.id.bottom_progress_bar2)
        public SeekBar bottom_progress_bar2;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;



        public ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
