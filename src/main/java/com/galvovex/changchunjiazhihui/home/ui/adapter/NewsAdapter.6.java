package com.galvovex.changchunjiazhihui.home.ui.adapter;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.util.RoundCornerImageView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.view.SelfadaptionImageView;
import com.galvovex.changchunjiazhihui.widget.MarqueeView;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.RoundImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

public class NewsAdapter extends BaseAdapter {

	/**
	 * 推荐Holder
	 */
	public static class ViewHolderNomal {

		@Bind(R.id.img_news_item_tag)
		public ImageView	imgNewsItemTag;
        @Bind(R.id.img_news_item_tag_1)
        public ImageView	imgNewsItemTag1;
		@Bind(R.id.tv_news_item_tag)
		public TextView	tvNewsItemTag;
        @Bind(R.id.tv_news_item_tag_1)
        public TextView	tvNewsItemTag1;
		@Bind(R.id.tv_news_living_reminder)
		public TextView	tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        public TextView	tvNewsLivingReminderRight;
		@Bind(R.id.tv_news_item_title)
		public TextView	tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_1)
        public TextView	tvNewsItemTitle1;
		@Bind(R.id.tv_news_item_abstract)
		public TextView	tvNewsItemAbstract;
		@Bind(R.id.tv_news_item_publish_time)
		public TextView	tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_publish_time_1)
        public TextView	tvNewsItemPublishTime1;
		@Bind(R.id.tv_news_item_copyright)
		public TextView	tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_copyright_1)
        public TextView	tvNewsItemCopyright1;
		@Bind(R.id.tv_news_item_type)
		public TextView	tvNewsItemType;
		@Bind(R.id.tv_news_item_living_time)
		public TextView	tvNewsItemLivingTime;
		@Bind(R.id.sa_img_news_image)
		public SelfadaptionImageView saImgNewsImage;
		@Bind(R.id.sa_img_news_image_right)
		public SelfadaptionImageView saImgNewsImageRight;
		@Bind(R.id.news_list_nomal_item_view)
		public View	viewNomalLine;
        @Bind(R.id.readCount_ico)
        public ImageView readCountIco;
		@Bind(R.id.tv_read_count)
		public TextView	tvReadCount;

        @Bind(R.id.tv_read_count_1)
        public TextView	tvReadCount1;
		@Bind(R.id.img_comment_ico)
		public ImageView	imgCommentIco;
		@Bind(R.id.tv_comment_count)
		public TextView	tvCommentCount;
        @Bind(R.id.tv_comment_count_1)
        public TextView	tvCommentCount1;
        //三幅图相关内容
        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image1)
        public ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        public ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        public ImageView saImgNewsImage3;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        //视频
        @Bind(R.id.fl_news_list_nomal_left_image)
        public FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.center_play_icon)
        public ImageView center_play_icon;    //视频左
        @Bind(R.id.fl_news_list_nomal_right_image)
        public FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.center_play_icon2)
        public ImageView center_play_icon2;    //视频右

        /**
         * Both include roots are bound, so the row layout must contain both includes.
         */
        @Bind(R.id.include_news_list_item_include_nomal)
        public View includeNewsListItemIncludeNomal;

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public View includeNewsListItemIncludeNomalThreeImages;

        public ViewHolderNomal(View view) {
			// ButterKnife.bind resolves every @Bind id under the given view. These bindings are
			// required, so a layout that lacks any one of the ids makes bind throw rather than
			// leave the field null. The view passed in must come from a layout holding all ids
			// above.
			ButterKnife.bind(this, view);
		}
	}

    public static class ViewHolderImageNomal {

        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.imagelist_count)
        public TextView imagelistCount;
        @Bind(R.id.img_comment_count)
        public ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.img_time_ico)
        public ImageView imgTimeIco;
        @Bind(R.id.img_read_count)
        public ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.news_list_nomal_img_view)
        public View newsListNomalImgView;
        //三幅图相关内容
        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image1)
        public ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        public ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        public ImageView saImgNewsImage3;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        //图集
        @Bind(R.id.image_station)
        public LinearLayout imageStation;

        /**
         * The same rule applies here: every id above must be present in the image-row layout. This
         * holder binds only the unsuffixed count views, so its layout needs none of the _1 ids.
         */
        public ViewHolderImageNomal(View view) {

            ButterKnife.bind(this, view);
        }
    }

	public static class ViewHolderQuick {
		@Bind(R.id.imgQuick)
		public ImageView		imgQuickMarquee;
		// 跑马灯
		@Bind(R.id.quickMarqueeView)
		public MarqueeView		quickMarquee;
		@Bind(R.id.txt_more_quick)
		public RelativeLayout	txtMoreQuick;
		@Bind(R.id.news_quick_top_v)
		public View			vQuickTop;
		@Bind(R.id.news_quick_title_v)
		public View			vQuickTitle;
		@Bind(R.id.news_quick_title_tv)
		public TextView		tvQuickTitle;
		@Bind(R.id.news_quick_more_lay)
		public LinearLayout	layQuickMore;
		@Bind(R.id.news_quick_item_lay1)
		public LinearLayout	layQuickItem1;
		@Bind(R.id.news_quick_item_tag_tv1)
		public TextView		tvQuickTag1;
		@Bind(R.id.news_quick_item_context_tv1)
		public TextView		tvQuickItem1;
		@Bind(R.id.news_quick_item_lay2)
		public LinearLayout	layQuickItem2;
		@Bind(R.id.news_quick_item_tag_tv2)
		public TextView		tvQuickTag2;
		@Bind(R.id.news_quick_item_context_tv2)
		public TextView		tvQuickItem2;
		@Bind(R.id.news_quick_item_lay3)
		public LinearLayout	layQuickItem3;
		@Bind(R.id.news_quick_item_tag_tv3)
		public TextView		tvQuickTag3;
		@Bind(R.id.news_quick_item_context_tv3)
		public TextView		tvQuickItem3;

		/**
		 * Both the marquee container and the normal container are required bindings. The quick row
		 * layout must therefore contain both.
		 */
		@Bind(R.id.news_list_quick_marquee_item)
		public RelativeLayout	newsListQuickMarqueeItem;
		@Bind(R.id.news_list_quick_normal_item)
		public LinearLayout	newsListQuickNormalItem;

		public ViewHolderQuick(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public static class ViewHolderAd {
		@Bind(R.id.layoutAdRatio)
		public RatioFrameLayout	layoutAdRatio;

		@Bind(R.id.img_news_item_image)
		public ImageView			imgNewsItemImage;
		@Bind(R.id.tv_news_item_title)
		public TextView			tvNewsItemTitle;
		@Bind(R.id.tv_news_item_title_ad)
		public TextView			tvNewsItemTitleAd;
		@Bind(R.id.news_list_ad_item_v)
		public View				vSubHomeAd;

		/**
		 * The title, ad title, image and ratio layout are all required. An ad row layout without
		 * tv_news_item_title_ad makes this constructor throw.
		 */
		public ViewHolderAd(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public static class ViewHolderBig {
		@Bind(R.id.img_comment_count_ico)
		public ImageView			imgCommentCountIco;
		@Bind(R.id.nor_top_shadow2)
		public View				nor_top_shadow2;
		// 标题
		@Bind(R.id.videoplayer_title)
		public TypefaceTextView	videoplayer_title;
		@Bind(R.id.img_news_item_tag)
		public ImageView			imgNewsItemTag;

		// 评论数量
		@Bind(R.id.tv_comment_count)
		public TextView			tvCommentCount;
		// 阅读数量
		@Bind(R.id.tv_read_count)
		public TextView			tvReadCount;

		@Bind(R.id.controller_stop_play2)
		public ImageButton			controller_stop_play2;
		// 下方的进度条
		@Bind(R.id.bottom_progress_bar2)
		public SeekBar				bottom_progress_bar2;

		@Bind(R.id.tv_news_item_title)
		public TextView			tvNewsItemTitle;
		@Bind(R.id.tv_news_item_tag)
		public TextView			tvNewsItemTag;
		@Bind(R.id.tv_news_living_reminder)
		public TextView			tvNewsLivingReminder;

		@Bind(R.id.tv_news_item_abstract)
		public TextView			tvNewsItemAbstract;
		@Bind(R.id.tv_news_item_publish_time)
		public TextView			tvNewsItemPublishTime;
		@Bind(R.id.tv_news_item_copyright)
		public TextView			tvNewsItemCopyright;
		@Bind(R.id.tv_news_item_type)
		public TextView			tvNewsItemType;
		@Bind(R.id.tv_news_item_type_angle)
		public TypefaceTextViewInCircle	tv_news_item_type_angle;

		@Bind(R.id.tv_news_item_living_time)
		public TextView			tvNewsItemLivingTime;
		@Bind(R.id.img_news_item_time_icon)
		public ImageView			imgNewsItemTimeIcon;

		@Bind(R.id.player_layout)
		public RelativeLayout		player_layout;
		@Bind(R.id.video_top_layout)
		public RelativeLayout		video_top_layout;
		@Bind(R.id.small_player_layout)
		public RelativeLayout		small_player_layout;
		@Bind(R.id.tv_news_item_living_time_angle)
		public TypefaceTextViewInCircle		tv_news_item_living_time_angle;
		@Bind(R.id.img_read_count_ico)
		public ImageView			imgReadCountIco;

		@Bind(R.id.rfl_news_item_big_image)
		public RatioFrameLayout	rflNewsItemBigImage;

		@Bind(R.id.img_news_item_big_image)
		public RoundCornerImageView	imgNewsItemBigImage;
		@Bind(R.id.news_item_big_top_view)
		public View				newsItemBigTopView;

		@Bind(R.id.news_item_big_top_view2)
		public View				news_item_big_top_view2;

		@Bind(R.id.news_bottom_layout)
		public LinearLayout		news_bottom_layout;

		@Bind(R.id.news_style_angle)
		public TypefaceTextView			news_style_angle;

		@Bind(R.id.right_bottom_time)
		public TypefaceTextView	right_bottom_time;

		/**
		 * This id is bound as a FrameLayout here but as a LinearLayout in ViewHolderNomal and
		 * ViewHolderImageNomal. Each holder therefore needs its own layout, with a view of the
		 * matching class under old_style_images_layout. Otherwise the cast inside ButterKnife.bind
		 * fails.
		 */
		@Bind(R.id.old_style_images_layout)
		public FrameLayout			old_style_images_layout;

		@Bind(R.id.new_style_images_layout)
		public LinearLayout		new_style_images_layout;
		// 图片
		@Bind(R.id.new_style_images_1)
		public RoundImageView		new_style_images_1;
		@Bind(R.id.new_style_images_2)
		public RoundImageView		new_style_images_2;
		@Bind(R.id.new_style_images_3)
		public RoundImageView		new_style_images_3;

		@Bind(R.id.new_style_bottom_margin)
		public View new_style_bottom_margin;

		@Bind(R.id.new_style_top_margin)
		public View new_style_top_margin;

		@Bind(R.id.center_play_icon)
		public ImageView center_play_icon;

		@Bind(R.id.bottom_shape)
		public ImageView bottom_shape;

		@Bind(R.id.new_style_item_title)
		public TypefaceTextViewInCircle new_style_item_title;
		/**
		 * Field types must match the inflated classes or be supertypes of them. For example,
		 * img_news_item_big_image must be a RoundCornerImageView and new_style_images_1..3 must be
		 * RoundImageView, or binding fails.
		 */
		public ViewHolderBig(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public static class ViewHolderSubColumn {
		@Bind(R.id.ll_gallery)
		public LinearLayout	layoutGallery;

		/**
		 * Only ll_gallery is bound, so any layout containing that id as a LinearLayout satisfies
		 * this holder.
		 */
		public ViewHolderSubColumn(View view) {
			ButterKnife.bind(this, view);
		}
	}

	// 头部视图的Holder
	public static class HeaderViewHolder {
		public NewHeaderView headerView;

		public HeaderViewHolder() {}
	}



	/**
	 * A plain public field with no bounds enforced here. It reads 0 until assigned.
	 */
	public int				currentPosition;




}
