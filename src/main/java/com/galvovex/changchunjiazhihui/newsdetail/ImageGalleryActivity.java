/*
 * Full-screen image gallery. handleExtras reads a list of image URLs and a starting index from the
 * launch bundle. initData attaches a fragment-per-page adapter over that list, jumps to the
 * starting page and fills the page counter. onPageSelected keeps the counter and imageUrl in step
 * as the user swipes. The download button saves the image at imageUrl through RequestManager and
 * reports the outcome with toasts, while setButtonBarInvisible switches between the header and
 * back controls and the download bar with slide animations.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.newsdetail.fragments.ImageGalleryFragment;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import app.common.NetworkUtils;
import lib.util.ToastUtils;
import app.core.LogUtils;
import app.epaper.data.ResultCallback;
import app.common.FileUtil;
import app.net.api.RequestManager;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{

	@Bind(R.id.tv_page_header) public TextView tvPageHeader;
	@Bind(R.id.see_image_gallery_viewpager) public ViewPager viewPager;
	@Bind(R.id.see_image_gallery_back) public ImageView seeImageGalleryBack;
	@Bind(R.id.layout_detail_download_image) public RelativeLayout layoutDetailDownloadImage;
	@Bind(R.id.tv_page_header_single) public TypefaceTextView tvPageHeaderSingle;
	@Bind(R.id.tv_page_header_sum) public TypefaceTextView tvPageHeaderSum;
	@Bind(R.id.img_btn_detail_photo_download_news) public ImageButton imgBtnDetailPhotoDownloadNews;
	
	/**
	 * Set by handleExtras; its size drives the page count and the counter labels.
	 */
	public ArrayList<String> urls;
	/**
	 * URL of the page currently shown, refreshed on each page change and read by downloadImage.
	 */
	public String imageUrl;
	public int position;
	/**
	 * True while the header and back button are visible and the download bar is hidden, which is
	 * the state initData sets up.
	 */
	public boolean buttonBarShown = true;

	@Override
	public boolean shouldShowBackButton() { return false;}

	@Override
	public int getLayoutResId() {
		return R.layout.see_image_gallery;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
		// Needs urls and position already set by handleExtras; with 10 urls and position 2, the
		// header reads 3/10, the sum label /10 and the single label 3.
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(position);
		tvPageHeader.setText((position + 1) + "/" + urls.size());
		tvPageHeaderSum.setText("/" + urls.size());
		tvPageHeaderSingle.setText("" + (position + 1));
		layoutDetailDownloadImage.setVisibility(View.GONE);
	}

	@OnClick({R.id.see_image_gallery_back, R.id.img_btn_detail_photo_download_news})
	public void onClick(View view) {
		
		switch (view.getId()){
			case R.id.see_image_gallery_back:
				finish();
				break;
			case R.id.img_btn_detail_photo_download_news:
				downloadImage();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void handleExtras(Bundle bundle) {
		// position defaults to 0 when absent and must be a valid index into urls, otherwise get
		// throws.
		urls = bundle.getStringArrayList("urls");
		position = bundle.getInt("position", 0);
		imageUrl = urls.get(position);
	}
	
	public class ImagePagerAdapter extends FragmentStatePagerAdapter
	{

		public ImagePagerAdapter() { super(getSupportFragmentManager());}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			ImageGalleryFragment fragment = new ImageGalleryFragment();
			Bundle bundle = new Bundle();
			bundle.putString("imgGalleryUrl", urls.get(position));
			// Every page receives the activity's starting index, not the index passed to getItem.
			bundle.putInt("mImgGalleryPosition", ImageGalleryActivity.this.position);
			fragment.setArguments(bundle);
			return fragment;
		}
		@Override
		public int getItemPosition(Object object)
		{
			// Fragments not currently added fall back to the default result, which leaves their
			// page in place.
			Fragment f = (Fragment) object;
			// POSITION_NONE forces the page to be recreated
			if (f.isAdded()) return POSITION_NONE;
			return super.getItemPosition(object);
		}
	}

	public void onPageScrollStateChanged(int state)
	{

	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{

	}

	/**
	 * Treated as a close gesture: finish leaves the gallery.
	 */
	public void rightMoveEvent()
	{
		finish();
	}

	public void leftMoveEvent()
	{

	}

	/**
	 * Counts shown to the user are one-based, so selecting index 4 of 10 shows 5/10.
	 */
	public void onPageSelected(int position)
	{
		tvPageHeader.setText((position + 1) + "/" + urls.size());
		tvPageHeaderSingle.setText("" + (position + 1));
		imageUrl = urls.get(position);
	}
	
	private void downloadImage() {
		LogUtils.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-downloadImage-imageUrl:" + imageUrl);
		// With no URL, or an empty one, nothing happens and no toast is shown.
		if(imageUrl != null && !imageUrl.equals("")){
			ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));
			// The file name is the last path segment, so a/b/photo.jpg gives photo.jpg; because
			// split drops trailing empty strings, a URL ending in a slash yields the segment
			// before it.
			String[] splitUrl = imageUrl.split("/");
			String imageName = splitUrl[splitUrl.length - 1];
			final boolean isNetworkConnected = NetworkUtils.isNetworkAvailable();
			if (isNetworkConnected){
				// UI work in each callback branch is posted with runOnUiThread so toasts and the
				// media scan run on the main thread whichever thread invokes the callback.
				RequestManager.getInstance().downloadFileIfOnline(imageUrl, imageName, new ResultCallback<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(String result) {
						runOnUiThread(new Runnable() {
		                    @Override
		                    public void run() {
		                    	ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
		                    }
		                });

					}

					@Override
					public void onSuccess(final String result) {
						LogUtils.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-downloadImage-result:" + result);
						// A null or empty result shows no message at all.
						if(result != null && !result.equals("")){
							runOnUiThread(new Runnable() {
			                    @Override
			                    public void run() {
			                    	FileUtil.scanImageFile(context, result);
			                    	ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
			                    }
			                });
						}
					}

				});
			}else{
				ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail));
			}
		}
	}
	
	/**
	 * Each call toggles: it flips buttonBarShown and swaps which controls are visible, so two
	 * calls restore the starting layout.
	 */
	public void setButtonBarInvisible() {
		
		// Arguments are fromX, toX, fromY, toY as fractions of the view's own size; this one moves
		// Y from -1 to 0, sliding the header down from one height above into place over 300 ms.
		Animation topBarDownInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                -1, Animation.RELATIVE_TO_SELF,
                0);
        topBarDownInAnimation.setDuration(300);

        Animation topBarUpOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                -1);
        topBarUpOutAnimation.setDuration(300);

        // These mirror the top bar animations from below: in slides up from one height below, out
        // slides down by one height.
        Animation fabInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF,
                0);
        fabInAnimation.setDuration(300);

        Animation fabOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                1);
        fabOutAnimation.setDuration(300);
		
        // Hiding the header and back button: the header slides up out, the back button slides down
        // out, and the download bar slides in from below.
        if (buttonBarShown) {
			tvPageHeader.setVisibility(View.GONE);
			seeImageGalleryBack.setVisibility(View.GONE);
			layoutDetailDownloadImage.setVisibility(View.VISIBLE);
			buttonBarShown = false;

            seeImageGalleryBack.setAnimation(fabOutAnimation);
            layoutDetailDownloadImage.setAnimation(fabInAnimation);
            tvPageHeader.setAnimation(topBarUpOutAnimation);

		} else {
			// Showing them again reverses each slide and hides the download bar.
			tvPageHeader.setVisibility(View.VISIBLE);
			seeImageGalleryBack.setVisibility(View.VISIBLE);
			layoutDetailDownloadImage.setVisibility(View.GONE);
			buttonBarShown = true;

            seeImageGalleryBack.setAnimation(fabInAnimation);
            layoutDetailDownloadImage.setAnimation(fabOutAnimation);
            tvPageHeader.setAnimation(topBarDownInAnimation);
		}
	}

	public boolean isSwipeEnabled() {
		return false;
	}

	@Override
	public String getTitleText() {
		return "Image Gallery";
	}
}
