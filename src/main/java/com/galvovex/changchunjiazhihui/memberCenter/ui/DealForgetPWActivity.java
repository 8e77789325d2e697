/*
 * Lets a user set a new password after the forgot-password step: the phone number arrives as a
 * Bundle extra, the two password fields are checked on submit, and a valid form is turned into a
 * signed parameter map and handed to ForgetPwdPresenter. The presenter reports back through the
 * loading callbacks and forgetComplete. Every user-facing message travels as an AppEvents code
 * over EventBus to receivedForgetPwdEvent, which shows the matching toast, so registration in
 * initViews and unregistration in onDestroy bracket the screen's life.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.widget.TypefaceButton;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.feedback.upload.CryptoUtils;
import app.util.AppEvents;
import app.member.account.ForgetPwdPresenter;
import app.membercenter.callback.ForgetCompleteListener;
import app.common.PasswordEncryptor;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * 描述：处理忘记密码activity
 *
 */
public class DealForgetPWActivity extends BaseActivity  implements ForgetCompleteListener {

	/**
	 * Null until initData runs; it is created there with this activity as its listener, and
	 * submitForm calls it once the form is valid.
	 */
	public ForgetPwdPresenter presenter;
	@Bind(R.id.toolbar)
	public Toolbar toolbar;
	@Bind(R.id.forgetpw_password)
	public TypefaceEditText forgetpwPassword;
	@Bind(R.id.forgetpw_two_password)
	public TypefaceEditText forgetpwTwoPassword;
	@Bind(R.id.forgetpwBtn)
	public TypefaceButton forgetpwBtn;

	public void showException(String msg) {
	}

	@Override
	public void showNetError() {
	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void hideLoading() {
		forgetpwBtn.setEnabled(true);
		forgetpwBtn.setFocusable(true);
	}

	@Override
	public void showLoading() {
		// Disables the submit button while a request is in flight so further taps cannot start a
		// second reset; hideLoading undoes both settings.
		forgetpwBtn.setEnabled(false);
		forgetpwBtn.setFocusable(false);
	}

	public String phoneNumber;
	public String PASSWORD;
	public String PASSWORD_CONFIRM;
	/**
	 * Secret key passed to CryptoUtils.sign in buildParams to produce the sign parameter.
	 */
	public String signKey="YOUR_SIGN_KEY";//签名secret

	public String logTag = "DealForgetPWActivity";
	public ThemeData themeData = new ThemeData();
	@Override
	public int getLayoutResId() {
		return R.layout.forgetpdactivity;
	}

	@Override
    public void handleExtras(Bundle params) {
    	// Bundle.getString returns null when the phone extra is missing, and that null then goes
    	// into buildParams as the mobile value.
    	phoneNumber = params.getString("phone");
	}

	@Override
	public void initData() {

		presenter = new ForgetPwdPresenter(this);

	}

	@OnClick ({ R.id.forgetpwBtn})
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.forgetpwBtn:

			submitForm();
			break;
		}

	}

	@Override
	public void forgetComplete(Account account) {
		// A null account counts as failure; in both cases the screen finishes right after posting
		// the result code.
		if (account != null && account.isSuccess()) {
			EventBus.getDefault().post(new AppEvents(9, getString(R.string.FORGETPW_SUCCESS_INFO)));
		}else{
			EventBus.getDefault().post(new AppEvents(10, getString(R.string.RORGETPW_FAIL_INFO)));
		}
		finish();
	}
	@Override
    public void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			themeData = (ThemeData) getApplication();
			int themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey) : themeData.themeColorOrDefault();
			updateStatusBarColor();
		}
		// 注册EventBus，接收提示事件
		EventBus.getDefault().register(this);
	}
	/*
	 * 提交表单
	 */
	private void submitForm() {

			PASSWORD = forgetpwPassword.getText().toString();
			PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();

			// Checks run in order and stop at the first failure: empty gives code 5, a length
			// outside 6 to 15 inclusive gives 7, and a mismatched confirmation gives 8. For
			// example a 5-character password yields 7 even if both fields match, and so does a
			// 16-character one.
			if (PASSWORD.equals("")) {
				EventBus.getDefault().post(new AppEvents(5, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)));
				// 长度6-15
			} else if (PASSWORD.length() < 6 || PASSWORD.length() > 15) {
				EventBus.getDefault().post(new AppEvents(7, getString(R.string.PASSWORD_LENTH_ERROR_INFO)));
			} else if (!PASSWORD.equals(PASSWORD_CONFIRM)) {// 判断两次密码是否一致
				EventBus.getDefault().post(new AppEvents(8, getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)));
			} else {
				// buildParams returns null if building or signing throws, and that null is what
				// the presenter receives.
				presenter.requestReset(buildParams());

		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receivedForgetPwdEvent(AppEvents event) {
		// Each of the codes 3 to 10 maps to exactly one toast shown in the application context;
		// any other code is ignored.
		int eventCode = AppEvents.eventCode;

		switch (eventCode) {
		case 5:
			ToastUtils.showToast(ReaderApplication.getInstace()
							.getApplicationContext(),
					getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
			break;
		case 6:
			ToastUtils.showToast(
					ReaderApplication.getInstace().getApplicationContext(),
					getString(R.string.EMAIL_FORMATE_ERROR_INFO));
			break;

		case 7:
			ToastUtils.showToast(ReaderApplication.getInstace()
							.getApplicationContext(),
					getString(R.string.PASSWORD_LENTH_ERROR_INFO));
			break;

		case 8:
			ToastUtils.showToast(
					ReaderApplication.getInstace().getApplicationContext(),
					getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
			break;

		case 9:
			ToastUtils.showToast(
					ReaderApplication.getInstace().getApplicationContext(),
					getString(R.string.FORGETPW_SUCCESS_INFO));
			break;

		case 10:
			ToastUtils.showToast(
					ReaderApplication.getInstace().getApplicationContext(),
					getString(R.string.RORGETPW_FAIL_INFO));
			break;
		case 4:
			ToastUtils.showToast(ReaderApplication.getInstace()
							.getApplicationContext(),
					getString(R.string.NET_ERROR_INFO));
			break;
		case 3:
			ToastUtils.showToast(ReaderApplication.getInstace()
							.getApplicationContext(),
					getString(R.string.SERVER_ERROR_INFO));
			break;
		}

	}

	/**
	 * Pairs with the register call in initViews. EventBus refuses a second registration of the
	 * same subscriber, so both calls must stay one-to-one.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// 取消EventBus注册
		EventBus.getDefault().unregister(this);
	}

	public boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.modify_password);
	}

	@Override
	public boolean shouldShowBackButton() {
		return true;
	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {
		// Swiping right closes the screen, while a left swipe does nothing.
		finish();
	}
   /**
     * 构建请求参数
     */
    public final HashMap buildParams() {
        // Parameters are mobile, the encrypted password, sid and sign. The signed text joins sid,
        // phone number and encrypted password with a vertical bar, as in sid|phone|cipher, and is
        // then signed with signKey. The password is encrypted a second time for that text, so the
        // sign matches the map only when PasswordEncryptor gives the same output for the same
        // input.
        HashMap params = new HashMap<>();
        try {
        	params.put("mobile",phoneNumber);
        	params.put("password",PasswordEncryptor.encrypt(forgetpwPassword.getText().toString()));
			params.put("sid",getResources().getString(R.string.post_sid));
			String b_sign = getResources().getString(R.string.post_sid)+"|"+phoneNumber+"|"+PasswordEncryptor.encrypt(forgetpwPassword.getText().toString());

			Logger2.log(logTag,BaseAppCompatActivity.TAG+"b_sign built");

			String a_sign= CryptoUtils.sign(signKey,b_sign);
			Logger2.log(logTag,BaseAppCompatActivity.TAG+"a_sign:"+a_sign);

			params.put("sign",a_sign);
        } catch (Exception e) {
			// Any exception, from encryption, signing or resource lookup, discards the partial
			// map.
			return null;
        }

        return params;
    }
}
