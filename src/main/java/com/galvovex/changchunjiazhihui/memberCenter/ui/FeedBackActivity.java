/*
 * Collects free-text feedback and posts it with the sid resource to a fixed endpoint through
 * RequestManager. A text watcher keeps a live character counter, validateInput accepts only
 * trimmed text of 1 to 1000 characters, and a JSON reply with success true shows a toast and
 * closes the screen. The isSubmitting flag, set before the post and cleared in every callback
 * path, blocks a second submit and keeps the back key, back image and home button from leaving
 * while the request runs; leaving with text still in the box goes through cancelAction instead of
 * finishing.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import lib.log.Logger2;
import base.util.StorageUtils;
import lib.util.ToastUtils;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.common.BitmapUtils;
import app.common.CursorTintUtils;
import app.util.DeviceInfo;
import app.common.StringUtils2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
	public Account account = null;
	public String feedbackContent;// 反馈内容
	@Bind(R.id.btn_feedback_commit)
	public Button btnFeedbackCommit;
	@Bind(R.id.edt_feedback_content) public TypefaceEditText edtFeedbackContent;
	@Bind(R.id.img_left_navagation_back)
	public ImageView imgLeftNavagationBack;
	@Bind(R.id.toolbar)
	public Toolbar mTitleTb;
	@Bind(R.id.tv_feedback_wordnum)
	public TypefaceTextView tvFeedbackWordnum;

	public boolean isSubmitting = false;
	/**
	 * Cast at construction from ReaderApplication.applicationContext, so that static must already
	 * hold a ThemeData instance when the activity is created, or the cast throws.
	 */
	public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	public int themeColor;

	@Override
	public void handleExtras(Bundle savedInstanceState) {

	}

	@Override
    public void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		setSwipeBackEnable(false);
		// A themeGray of 1 forces the grey color; any other value takes the theme color or its
		// default.
		themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
				: themeData.themeColorOrDefault();
		updateStatusBarColor();

		// The commit button background is a rounded shape filled and outlined in the theme color,
		// combined by BitmapUtils into a state list with the press drawable.
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(themeColor);
		shape.setCornerRadius(15);
		shape.setStroke(1, themeColor);
		btnFeedbackCommit.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(this,
				shape, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,
				R.drawable.first_quick_customize_ok_press));

		CursorTintUtils.tintCursor(edtFeedbackContent,themeColor);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.feedback_activity;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.voice_replay);
	}

	@Override
	public void initData() {

		// 内容输入框
		edtFeedbackContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {

				// The counter shows the raw length, whitespace included, and turns red above 1000;
				// validateInput measures trimmed text, so 1001 characters ending in a space show
				// red yet still pass.
				tvFeedbackWordnum.setText("" + editable.length());
				if (editable.length() > 1000) {
					tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
				} else {
					tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));
				}
			}
		});

	}

	@OnClick ({2131296952, 2131296502})
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_feedback_commit:
				submitFeedback();
				break;
			// The back image goes through onBackPressed, so it gets the same submit guard and
			// cancelAction path as the back key.
			case R.id.img_left_navagation_back:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// While a post is pending the user only gets a toast and stays on the screen.
		if (isSubmitting) {
			ToastUtils.showToast(ReaderApplication.getInstace()
							.getApplicationContext(),
					getString(R.string.baoliao_now_tijiao));
		} else {
			if (!edtFeedbackContent.getText().toString().equals("")) {
				cancelAction();
			} else
				finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back key event is handled here and consumed with true; repeated events of
		// a held key, and all other keys, go to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			if (isSubmitting) {
				ToastUtils.showToast(ReaderApplication.getInstace()
								.getApplicationContext(),
						getString(R.string.baoliao_now_tijiao));
			} else {
				if (!edtFeedbackContent.getText().toString().equals("")) {
					cancelAction();
				} else
					finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The result of super is ignored and true is returned for every item. Home skips super,
		// which would finish the screen before the submit guard and the cancel prompt.
		if (item.getItemId() == android.R.id.home) {
			if (isSubmitting) {
				ToastUtils.showToast(ReaderApplication.getInstace()
								.getApplicationContext(),
						getString(R.string.baoliao_now_tijiao));
			} else {
				if (!edtFeedbackContent.getText().toString().equals(""))
					cancelAction();
				else
					finish();
			}
		} else {
			super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void rightMoveEvent() {
		finish();
	}

	@Override
	public void leftMoveEvent() {
	}

	@Override
	public boolean canBackFinish() {
		return false;
	}

	public boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public boolean shouldShowBackButton() {
		return true;
	}

	// 获取设备IMEI，取不到时返回备用ID
	public static String getIMEI(Context app) {

		// When StorageUtils.isAvailable() is true the fallback id is returned without reading the
		// telephony service.
		boolean isStorageValidate = StorageUtils.isAvailable();
		if (isStorageValidate)
			return DeviceInfo.getFallbackId();

		TelephonyManager telephonyManager = (TelephonyManager) app
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Without READ_PHONE_STATE the id is the empty string, which the next check replaces with
		// the fallback id.
		String imei = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(app,
				Manifest.permission.READ_PHONE_STATE)) ? telephonyManager
				.getDeviceId() : "";
		if (StringUtils2.isEmpty(imei)) {
			imei = DeviceInfo.getFallbackId();
		}
		return imei;
	}

	/*
	 * 获取反馈内容地址
	 */
	public final String getFeedbackUrl() {

		return "https://feedback.example/api/feedBack?";
	}

	public final void submitFeedback() {

		// Content is trimmed before it is stored, so leading and trailing whitespace is never
		// sent.
		feedbackContent = edtFeedbackContent.getText().toString().trim();
		String username = "";
		String mobile = "";
		if (account != null) {
			username = account.getUid()+"";
			mobile = account.getNickName();

		} else {
			username = getString(R.string.base_mobile_user);
		}

		String deviceId = getIMEI(mContext);

		// validateInput reads feedbackContent, so it must be assigned above first. The flag is set
		// before posting and cleared only by the callbacks, so taps in between post nothing.
		if (!isSubmitting && validateInput()) {
			hideKeyboard(edtFeedbackContent);
			HashMap params = new HashMap();

			params.put("sid",
					getResources().getString(R.string.post_sid));
			params.put("content", feedbackContent);
			isSubmitting = true;
			postFeedback(getFeedbackUrl(), params);
		}
	}

	/**
	 * 数据校验
	 */
	public final boolean validateInput() {

		// The trimmed content is checked for emptiness first, then for length: 1000 characters
		// passes and 1001 shows the limit toast.
		if (StringUtils2.isEmpty(feedbackContent)) {
			ToastUtils.showToast(mContext,
					getString(R.string.input_replay_content));
			return false;
		}
		if (feedbackContent.length() > 1000) {
			ToastUtils.showToast(mContext,
					getString(R.string.input_replay_content_almit));
			return false;
		}
		return true;
	}

	/**
	 * 隐藏键盘
	 */
	public final void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/*
	 * 提交反馈内容
	 */
	public final void postFeedback(String url, HashMap map) {

		RequestManager.getInstance().postRequestNoCheck(url, map,
				new ResultCallback<String>() {
					@Override
					public void onSuccess(String response) {

						isSubmitting = false;
						Logger2.log(getLogTag(), getLogPrefix() + "-postSubmitFeedback-onSuccess-"
								+ response);
						// A null or empty response skips parsing and shows no toast; the flag is
						// still cleared below and the screen stays open.
						if (response != null && !response.equals(""))
							try {
								JSONObject jsonObj = new JSONObject(response);
								// getBoolean throws JSONException when success is missing or
								// cannot be read as a boolean, and that lands in the same failure
								// toast as a false value.
								boolean succeeded = jsonObj.getBoolean("success");

								if (succeeded) {
									ToastUtils.showToast(ReaderApplication.getInstace()
													.getApplicationContext(),
											getResources().getString(
													R.string.ask_feedback_submint_success));
									// Only this branch closes the screen; every failure leaves the
									// text in place for another try.
									finish();

								} else {
									ToastUtils.showToast(ReaderApplication.getInstace()
													.getApplicationContext(),
											getString(R.string.upload_fail_replay));
								}
							} catch (JSONException e) {
								ToastUtils.showToast(ReaderApplication.getInstace()
												.getApplicationContext(),
										getString(R.string.upload_fail_replay));
							}

						isSubmitting = false;
					}

					@Override
					public void onFailure(String errorMsg) {

						// A transport failure shows the same upload-failed toast, logs the
						// message, and frees the flag so the user can resend.
						ToastUtils.showToast(ReaderApplication.getInstace()
										.getApplicationContext(),
								getString(R.string.upload_fail_replay));
						Logger2.log(
								getErrorLogTag(),
								getErrorLogPrefix() + "-postSubmitFeedback-onFail-"
										+ errorMsg);
						isSubmitting = false;

					}

					@Override
					public void onStart() {
					}
				});
	}

	/**
	 * log tag
	 */
	public static String getLogTag(){

		// All four log helpers return the same BaseAppCompatActivity.TAG.
		return BaseAppCompatActivity.TAG;
	}
	/**
	 * log 前缀
	 */
	public static String getLogPrefix(){

		return BaseAppCompatActivity.TAG;
	}
	/**
	 * error log tag
	 */
	public static String getErrorLogTag(){

		return BaseAppCompatActivity.TAG;
	}
	/**
	 * error log 前缀
	 */
	public static String getErrorLogPrefix(){

		return BaseAppCompatActivity.TAG;
	}
}
