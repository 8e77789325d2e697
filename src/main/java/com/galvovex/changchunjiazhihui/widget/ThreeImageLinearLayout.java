/*
 * Lays out three images of equal size in one horizontal row. Each image's width is computed once
 * from a cached screen width and a fixed margin, and its height from a ratio read from a string
 * resource. Only the two-argument constructor, which LayoutInflater uses for XML, builds the
 * children.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.view.SelfadaptionImageView;

import app.common.ViewUtils;
import lib.log.Logger2;

/**
 * 列表中横向排列的三张图片
 */
public class ThreeImageLinearLayout extends LinearLayout {

	/**
	 * 三个imageView对象，分别是三张图片的展示
	 * imageRatio 图片比例
	 */
	public SelfadaptionImageView firstImage, secondImage, thirdImage;
	public float imageRatio;

	//屏幕的宽
	public int displayWidth;
	public int itemWidth;
	public int itemHeight;

	/**
	 * 图边距
	 */
	public int imageMargin = 28;

	/**
	 * Builds no child views; the layout stays empty when this constructor is used.
	 */
	public ThreeImageLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ThreeImageLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public final void initView(Context context, AttributeSet attrs) {

		//设置横向排列
		setOrientation(HORIZONTAL);

		// Requires the cache to hold the screen width as a numeric string under
		// "phoneDisplayWith". Integer.valueOf throws NumberFormatException otherwise.
		displayWidth = Integer.valueOf(ReaderApplication.getInstace().mCache.getString("phoneDisplayWith"));

		//图片所占的比例
		imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

		//image的宽和高
		itemWidth = (displayWidth - ViewUtils.dp2px(context, imageMargin)) / 3;
		itemHeight = (int) (itemWidth / imageRatio);

		Logger2.verbose("ThreeImageLinearLayout", "ThreeImageLinearLayout-displayWith-" + itemWidth + "，listThreeImageHeightPx：" + itemHeight);
		Logger2.verbose("ThreeImageLinearLayout", "listThreeArticalImageShowNormalRatio-" + imageRatio);

		firstImage = new SelfadaptionImageView(context, attrs, imageRatio);
		secondImage = new SelfadaptionImageView(context, attrs, imageRatio);
		thirdImage = new SelfadaptionImageView(context, attrs, imageRatio);

		firstImage.setRatio(imageRatio);
		secondImage.setRatio(imageRatio);
		thirdImage.setRatio(imageRatio);

		//添加间距
		LayoutParams itemLayoutParams = new LayoutParams(itemWidth, itemHeight);
		// The first and second images share this params object, so both get the 6dp right gap. The
		// third uses a separate object with no margin, so the row ends flush.
		itemLayoutParams.rightMargin = ViewUtils.dp2px(context, 6);
		LayoutParams itemLayoutParamsLast = new LayoutParams(itemWidth, itemHeight);

		//添加图
		addView(firstImage, 0, itemLayoutParams);
		addView(secondImage, 1, itemLayoutParams);
		addView(thirdImage, 2, itemLayoutParamsLast);
	}

	public void setRatio(float ratio) {

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
