/*
 * Lets the user pick the read-aloud language, Chinese or English. The choice is kept in the
 * inherited cache under one key. initViews reads it to show the check mark on the matching row.
 * onClick writes it, flips the marks and posts a sticky event with the new code. Both marks are
 * tinted with the theme colour.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.common.StringUtils;
import app.util.AppEvents.SpeechLanguageEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 朗读设置界面
 */
public class SpeechSettingsActivity extends BaseActivity {

	@Bind(R.id.toolbar)
	public Toolbar mTitleTb;
	@Bind(R.id.img_leftNavagationBack)
	public ImageView imgLeftNavagationBack;
	@Bind(R.id.ch_layout)
	public LinearLayout ch_layout; // 中文
	@Bind(R.id.en_layout)
	public LinearLayout en_layout; // 英文
	@Bind(R.id.right_ok_img1)
	public ImageView right_ok_img1; // 中文
	@Bind(R.id.right_ok_img2)
	public ImageView right_ok_img2; // 英文
	/**
	 * Theme colour chosen in initViews and used to tint both check-mark images.
	 */
	public int tintColor;

	// 用户信息
	public Account account = null;
	public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	@Override
	public void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		this.setSwipeBackEnable(false);
		int statusBarColor = 0;
		// A themeGray of 1 gives the grey colour, 0 parses themeColor as a colour string, and any
		// other value falls back to the theme_color resource.
		if (themeData.themeGray == 1) {
			statusBarColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			statusBarColor = Color.parseColor(themeData.themeColor);
		} else {
			statusBarColor = getResources().getColor(R.color.theme_color);
		}

		tintColor = statusBarColor;

		updateStatusBarColor();
		right_ok_img1.setColorFilter(tintColor);
		right_ok_img2.setColorFilter(tintColor);

		// This is the same key that onClick writes, holding "zh_cn" or "en_us".
		String speechLanguage = mCache.getAsString("cache_speech_lanauage");// 语言

		// The match ignores case, so "ZH_CN" counts as Chinese. A missing, empty or other value
		// also marks Chinese, so exactly one mark shows in every case.
		if (!StringUtils.isEmpty(speechLanguage) && speechLanguage.equalsIgnoreCase("zh_cn")) {
			right_ok_img1.setVisibility(View.VISIBLE);
			right_ok_img2.setVisibility(View.GONE);
		} else if (!StringUtils.isEmpty(speechLanguage) && speechLanguage.equalsIgnoreCase("en_us")) {
			right_ok_img1.setVisibility(View.GONE);
			right_ok_img2.setVisibility(View.VISIBLE);
		} else {
			right_ok_img1.setVisibility(View.VISIBLE);
			right_ok_img2.setVisibility(View.GONE);
		}
	}

	@Override
	public void handleExtras(Bundle extras) {
	}

	@Override
	public boolean canBackFinish() {
		return false;
	}

	@Override
	public String getTitleText() {
		return this.getString(R.string.speech_setting_title);
	}

	@Override
	public void initData() {
	}

	@Override
	public void leftMoveEvent() {
	}

	@Override
	public void rightMoveEvent() {
		finish();
	}

	@Override
	public boolean shouldShowBackButton() {
		return true;
	}

	public boolean canSwipeBack() {
		return false;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.speech_activity;
	}

	/**
	 * Closes the screen directly; a click on the back image also ends up here.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Each language row stores its code in the cache, shows only its own mark and posts a sticky
	 * SpeechLanguageEvent, so subscribers that register later still receive the latest choice.
	 * Tapping the row that is already chosen writes and posts the same value again.
	 */
	@OnClick({ R.id.img_leftNavagationBack, R.id.ch_layout, R.id.en_layout })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ch_layout: // 中文
			mCache.put("cache_speech_lanauage", "zh_cn");
			right_ok_img1.setVisibility(View.VISIBLE);
			right_ok_img2.setVisibility(View.GONE);
			EventBus.getDefault().postSticky(new SpeechLanguageEvent("zh_cn"));

			break;
		case R.id.en_layout: // 英文
			mCache.put("cache_speech_lanauage", "en_us");
			right_ok_img1.setVisibility(View.GONE);
			right_ok_img2.setVisibility(View.VISIBLE);
			EventBus.getDefault().postSticky(new SpeechLanguageEvent("en_us"));
			break;
		case R.id.img_leftNavagationBack:
			onBackPressed();
			break;
		}
	}

	/**
	 * Passes every key straight to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
