/*
 * Shows topic-discussion thumbnails in a RecyclerView, one square image for each URL in imageUrls.
 * The constructor measures the screen once, works out a square item size and picks a placeholder.
 * onCreateViewHolder then gives that size to each new holder, and onBindViewHolder loads the
 * item's URL into it with Glide. A click on an item goes through its holder to the optional
 * OnItemClickListener, which receives the adapter position. The list is held by reference, so a
 * caller that changes it must notify the adapter.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.view.SelfadaptionImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.news.base.util.GrayUtils;
import lib.log.Logger2;
import app.util.AppPaths;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;

import java.io.File;
import java.util.ArrayList;

public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder> {
	public Activity activity;
	public Context context;
	public ArrayList<String> imageUrls;
	public Drawable placeholderDrawable;
	public OnItemClickListener itemClickListener=null;
	public int screenWidth;
	public int itemWidth;
	public int itemHeight;
	public int gapDp = 76;
	public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
	public DetailTopicImagesDiscussRVAdapter(Context context, ArrayList<String> imageUrls) {
		// The context must be an Activity or this cast throws ClassCastException; that Activity's
		// window manager supplies the screen size.
		this.activity = (Activity) context;
		this.context = context;
		this.imageUrls = imageUrls;

		Display display = activity.getWindowManager().getDefaultDisplay();
		Point screenPoint = new Point();
		display.getSize(screenPoint);
		screenWidth = screenPoint.x;
		Logger2.log("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth );
		// Each item side is a third of the width left after subtracting gapDp: on a 1080 px screen
		// where 76 dp comes to 228 px, (1080 - 228) / 3 = 284 px, and integer division drops any
		// remainder.
		int displayWith = screenWidth - ViewUtils.dpToPx(context, gapDp);
		this.itemWidth = displayWith / 3;

		this.itemHeight = itemWidth;
		Logger2.log("NewsAdapter", "NewsAdapter-listThreeImageHeightPx-" + itemHeight );

		// A custom placeholder is used only when the theme names one and bitmap_md11.png exists on
		// disk; otherwise, including when theme is null, the bundled resource is used.
		if (theme!=null&&!StringUtils2.isEmpty(theme.placeholderImg)){
			if (new File(AppPaths.rootPath+"/bitmap_md11.png").exists())
				this.placeholderDrawable =new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath+"/bitmap_md11.png"));
			else
				this.placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
		}else {
			this.placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
		}

	}
	public static interface OnItemClickListener {
		void onItemClick(int itemIndex);
	}
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@Bind(R.id.img_topic_discuss_three_1_pic)
		public SelfadaptionImageView imgTopicDiscussThree1Pic;
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}
		@Override
	    public void onClick(View v) {
	        if (itemClickListener != null) {  
	        	// getAdapterPosition returns RecyclerView.NO_POSITION when the holder is no longer
	        	// tied to an item; with no listener set, clicks do nothing.
	        	itemClickListener.onItemClick(getAdapterPosition());
	        }
	    }
	}
	
	@Override
	public void onBindViewHolder(DetailTopicImagesDiscussRVAdapter.ViewHolder viewHolder, int position) {

		// The image-processing query asks for a 480 x 480 fill crop; URLs ending in .gif or .GIF
		// leave out the webp format step, and every other URL requests webp.
		Glide.with(context).load(imageUrls.get(position)+(imageUrls.get(position)!=null
				&&(imageUrls.get(position).endsWith(".gif")||imageUrls.get(position).endsWith(".GIF"))?
				"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0":
				"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(viewHolder.imgTopicDiscussThree1Pic);
		// Grayscale is applied to the image view after the load request, only when themeGray is 1.
		if(theme.themeGray==1){
			GrayUtils.applyGray(viewHolder.imgTopicDiscussThree1Pic);
		}
	}
	
	@Override
	public DetailTopicImagesDiscussRVAdapter.ViewHolder onCreateViewHolder(
			ViewGroup viewGroup, int position) {
		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.activity_topic_detail_images_discuss_item, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);

		//调整宽高
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParams);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return imageUrls.size();
	}
	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
