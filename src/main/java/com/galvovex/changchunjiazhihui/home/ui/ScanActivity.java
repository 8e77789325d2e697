/*
 * Hosts a two-mode scanner in which a QR code fragment and an AR fragment share one screen, and
 * two bottom-bar buttons swap between them. initViews colors the status bar, toolbar and icons,
 * then always starts in QR mode by placing QrCodeFragment in the scan_qrcode container. onClick
 * keeps four things in step on each switch: scanMode, the visible container, the highlighted
 * bottom button, and the right-hand toolbar action (gallery in QR mode, help in AR mode). It
 * replaces the fragment as part of that switch. A picked gallery image returns through
 * onActivityResult and is posted as a sticky event, and onBackPressed lets the AR fragment consume
 * back presses when it asks to.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.ar.bean.DuMixARConfig;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.ar.ScanHelpActivity;
import com.galvovex.changchunjiazhihui.base.BaseActivity;

import app.common.BitmapUtils;
import app.common.ImagePicker;
import app.util.AppEvents;

import app.ar.ArFragment;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class ScanActivity extends BaseActivity{
	
	
	@Bind(R.id.view_toolbar_bottom_line)
	public View viewToolbarBottomLine;
	@Bind(R.id.img_left_back)
	public ImageView imgLeftNavagationBack;//退出

	@Bind(R.id.scan_qrcode)
	public FrameLayout scanQrCode;
	@Bind(R.id.scan_ar)
	public FrameLayout scanAr;

	@Bind(R.id.img_right_submit)
	public ImageView imgRightSubmit;
	@Bind(R.id.img_right_galley)
	public TextView imgRightGalley;//相册

	@Bind(R.id.ar_button)
	public RelativeLayout arButton;
	
	@Bind(R.id.qrcode_button)
	public RelativeLayout qrCodeButton;

	@Bind(R.id.ar_icon)
	public ImageView arIcon;
	@Bind(R.id.ar_txt)
	public TextView arTxt;

	@Bind(R.id.qrcode_icon)
	public ImageView qrCodeIcon;
	@Bind(R.id.qrcode_txt)
	public TextView qrCodeTxt;

	@Bind(R.id.scan_bottom)
	public LinearLayout scanBottom;//底部两个button

	public int themeColor;//主题色
	public int iconColor;
	/**
	 * The application context is cast to ThemeData, so the application object must implement
	 * ThemeData or this initializer throws ClassCastException when the activity is created.
	 */
	public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;//主题色

	/**
	 * 1 means QR code and 2 means AR. It starts at 1 because initViews always opens the QR
	 * fragment, and onClick and onBackPressed compare against these two values.
	 */
	public int scanMode = 1;
	public ImagePicker imagePicker;
	/**
	 * Ties the chooser started from the gallery button to its result in onActivityResult.
	 */
	public int pickImageRequestCode = 9973;

	//二维码和AR对应fragment
	public QrCodeFragment qrCodeFragment;
	/**
	 * Each fragment is newly created every time its mode is entered, and the other one is removed
	 * in the same transaction.
	 */
	public ArFragment  arFragment;

	
	@Override
	public int getLayoutResId() {
		return R.layout.activity_scan;
	}

	/**
	 * Returning false keeps swipe-back off for the scanner screen.
	 */
	public boolean enableSwipeBack() {
		return false;
	}

	@Override
	public boolean shouldShowBackButton() {
		return true;
	}

	@Override
	public String getTitleText() {
		return getResources().getString(R.string.arcode_title);
	}

	
	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// themeGray selects the color source: 1 uses a grey resource, 0 parses the theme's
			// color string (for example "#FF0000" gives opaque red), and any other value falls
			// back to the app theme color. Color.parseColor throws on a malformed string.
			if (themeData.themeGray==1){
				themeColor= getResources().getColor(R.color.one_key_grey);
			}else  if (themeData.themeGray==0){
				themeColor = Color.parseColor(themeData.themeColor);
			}else {
				themeColor = getResources().getColor(R.color.theme_color);
			}

		}
		updateStatusBarColor();//修改状态栏颜色


		// If the toolbar icon resource equals the app theme color, icons follow the runtime
		// themeColor; otherwise they keep the resource color. The grey theme then overrides both
		// cases with white.
		if (getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
			iconColor = themeColor;
		}else{
			iconColor = getResources().getColor(R.color.toolbar_icon_bg);
		}
		if (themeData.themeGray==1){
			iconColor = getResources().getColor(R.color.white);
		}
		// The toolbar, its bottom line and the three toolbar controls all get scan_color, so the
		// top bar matches the status bar color set in updateStatusBarColor.
		mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_color));
		viewToolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.scan_color));
		imgRightSubmit.setBackgroundColor(getResources().getColor(R.color.scan_color));
		imgRightGalley.setBackgroundColor(getResources().getColor(R.color.scan_color));
		imgLeftNavagationBack.setBackgroundColor(getResources().getColor(R.color.scan_color));


		scanQrCode.setVisibility(View.VISIBLE);
		scanAr.setVisibility(View.GONE);

		// The mode switch bar is shown only when the use_ar boolean resource is true. Otherwise
		// the user has no way to leave QR mode from this screen.
		if (getResources().getBoolean(R.bool.use_ar)) {
			scanBottom.setVisibility(View.VISIBLE);//初始是二维码
		} else {
			scanBottom.setVisibility(View.GONE);
		}

		imagePicker=new ImagePicker(this);

		//底部菜单按钮
		arIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
		// QR mode starts highlighted, with its icon and label in themeColor while the AR ones are
		// white; onClick swaps these colors on each mode change.
		qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));
		arTxt.setTextColor(getResources().getColor(R.color.white));
		qrCodeTxt.setTextColor(themeColor);

		// In QR mode the help icon stays INVISIBLE, which keeps its space in the toolbar, and the
		// gallery action is shown instead.
		imgRightSubmit.setVisibility(View.INVISIBLE);
		imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
		imgRightGalley.setVisibility(View.VISIBLE);
		imgRightGalley.setTextColor(iconColor);

		if (scanQrCode != null) {
			scanMode = 1;
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			qrCodeFragment = new QrCodeFragment();
			// Hands the launching intent's extras to the fragment; getExtras returns null when the
			// intent carried none.
			qrCodeFragment.setArguments(getIntent().getExtras());//将bundle传给fragment
			fragmentTransaction.replace(R.id.scan_qrcode, qrCodeFragment);
			fragmentTransaction.commit();
		}

	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {

	}

	@Override
	public void handleExtras(Bundle savedInstanceState) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Short-circuit evaluation means handleResult runs only when both the request code and
		// RESULT_OK match. Only the first picked file's path is posted.
		if (requestCode == pickImageRequestCode && resultCode == RESULT_OK
				&& imagePicker.handleResult(pickImageRequestCode,RESULT_OK,data)) {
			File[] files=imagePicker.getImageFiles();
			// postSticky keeps the event on the bus, so a subscriber that registers later still
			// receives the latest selection.
			EventBus.getDefault().postSticky(new AppEvents.ImageSelectedEvent(true,files[0].getAbsolutePath()));
		}
	}

	@Override
	public void onBackPressed() {
		// In AR mode the fragment may take the back press itself
		ArFragment fragment = arFragment;
		// Back handling depends on mode. In AR mode with a fragment present, handleBack takes the
		// press when interceptBack is set and the activity stays open; otherwise the normal back
		// closes the screen.
		if (fragment != null && scanMode == 2) {
			if (!fragment.interceptBack) {
				super.onBackPressed();
			} else {
				fragment.handleBack();
			}
		} else {
			super.onBackPressed();
		}
	}


	@OnClick({R.id.img_right_galley,R.id.img_right_submit,R.id.ar_button,R.id.qrcode_button})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ar_button:
				// Tapping the already active mode does nothing, so its fragment is not recreated.
				if (scanMode != 2) {
					scanMode = 2;
					// The AR SDK's app id and keys are read from string resources each time AR
					// mode is entered, before ArFragment is created below.
					DuMixARConfig.setAppId(getResources().getString(R.string.dumixar_app_id));
					DuMixARConfig.setAPIKey(getResources().getString(R.string.dumixar_api_key));
					DuMixARConfig.setSecretKey(getResources().getString(R.string.dumixar_secret_key));
					scanAr.setVisibility(View.VISIBLE);
					scanQrCode.setVisibility(View.GONE);
					arIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(themeColor)));
					qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
					arTxt.setTextColor(themeColor);
					qrCodeTxt.setTextColor(getResources().getColor(R.color.white));
					// AR mode reverses the toolbar actions: the help icon becomes visible and the
					// gallery action is removed from layout.
					imgRightSubmit.setVisibility(View.VISIBLE);
					imgRightGalley.setVisibility(View.GONE);

					if (scanAr != null) {
						FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
						// replace only affects fragments in scan_ar, so the QR fragment in
						// scan_qrcode has to be removed explicitly in the same transaction.
						fragmentTransaction.remove(qrCodeFragment);
						arFragment = new ArFragment();
						arFragment.setArguments(getIntent().getExtras());//将bundle传给fragment
						fragmentTransaction.replace(R.id.scan_ar, arFragment);
						fragmentTransaction.commit();
					}

				}
				break;
			case R.id.qrcode_button:
				if (scanMode != 1) {
					scanMode = 1;
					scanAr.setVisibility(View.GONE);
					scanQrCode.setVisibility(View.VISIBLE);
					arIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
					qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));
					arTxt.setTextColor(getResources().getColor(R.color.white));
					qrCodeTxt.setTextColor(themeColor);
					imgRightSubmit.setVisibility(View.INVISIBLE);
					imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
					imgRightGalley.setVisibility(View.VISIBLE);

					if (scanQrCode != null) {
						FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
						// This mirrors the AR branch. The AR fragment lives in scan_ar, which a
						// replace on scan_qrcode does not touch, so it is removed explicitly.
						fragmentTransaction.remove(arFragment);
						qrCodeFragment = new QrCodeFragment();
						qrCodeFragment.setArguments(getIntent().getExtras());//将bundle传给fragment
						fragmentTransaction.replace(R.id.scan_qrcode, qrCodeFragment);
						// Unlike the commit in the AR branch, this commit does not throw if the
						// activity's state has already been saved.
						fragmentTransaction.commitAllowingStateLoss();
					}
				}
				break;
			case R.id.img_right_submit://帮助信息
				Intent scanHelp = new Intent(ScanActivity.this,ScanHelpActivity.class);
				startActivity(scanHelp);
				break;
			case R.id.img_right_galley://选择图片
				// The chooser is built on ACTION_GET_CONTENT and adds the MediaStore pick intent
				// through EXTRA_INITIAL_INTENTS, so both file-style and gallery-style apps are
				// offered. The pick comes back to onActivityResult under pickImageRequestCode.
				Intent getImageByfile = new Intent(Intent.ACTION_GET_CONTENT);
				getImageByfile.setType("image/*");
				Intent getImage = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				getImage.setType("image/*");

				Intent chooser = Intent.createChooser(getImageByfile, "Select Image");
				Intent[] intentArray = new Intent[1];
				intentArray[0] = getImage;
				chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
				startActivityForResult(chooser,pickImageRequestCode);
				break;

		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void updateStatusBarColor() {
		// setSystemUiVisibility overwrites the whole flag set, so any other system UI flags on the
		// decor view are cleared, leaving only LAYOUT_STABLE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Uses scan_color rather than themeColor so the status bar blends with the toolbar
			// colored in initViews.
			getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));
		}
	}


	/**
	 * Pass true to hide the toolbar and bottom bar for full-screen AR. Pass false to show both
	 * again; the bottom bar becomes visible even if initViews hid it because use_ar is false.
	 */
	public void arFullScreen(boolean fullscreen) {
		if (fullscreen) {
            // GONE rather than INVISIBLE lets the AR view take the space the toolbar and bottom
            // bar occupied.
            mToolbar.setVisibility(View.GONE);
			scanBottom.setVisibility(View.GONE);
		} else {
			mToolbar.setVisibility(View.VISIBLE);
			scanBottom.setVisibility(View.VISIBLE);
		}

	}

}
