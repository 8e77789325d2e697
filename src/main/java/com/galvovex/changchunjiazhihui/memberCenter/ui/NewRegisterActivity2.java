/*
 * Drives one screen for four phone-verification flows: new registration, password reset, binding a
 * phone to a third-party account and changing the bound phone, chosen by the extras read in
 * handleExtras. The user requests a code by SMS or by voice. An SMS code is issued by the server
 * and returned in the validate response, or goes through the SMS SDK. A voice code is four digits
 * generated here and sent with the request. The register button checks the typed code against
 * whichever mode the last confirmed dialog set, and a passing check calls submitRegister, which
 * hands the work to a presenter. Results return through the RegisterListener,
 * LoginCompleteListener and ModifyInfoListener callbacks, and a successful registration chains
 * into a password login. Both countdowns run as delayed messages on messageHandler, while SMS SDK
 * callbacks and app events arrive through EventBus subscribers on the main thread.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.beans.ValidateCodeResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.mob.MobSDK;
import com.youzan.androidsdk.YouzanSDK;

import app.util.ActionLogger;
import app.util.AppEvents;
import app.cache.CacheManager;
import app.feedback.upload.CryptoUtils;
import app.reader.main.ui.click.ClickUtils;
import app.member.account.LoginPresenter;
import app.member.account.ModifyInfoPresenter;
import app.member.account.RegisterPresenter;
import app.membercenter.callback.LoginCompleteListener;
import app.membercenter.callback.ModifyInfoListener;
import app.membercenter.callback.RegisterListener;
import app.common.BitmapUtils;
import app.common.CityUtils;
import app.common.CursorTintUtils;
import app.common.PasswordEncryptor;
import app.common.StringUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The register and validate-code callbacks below dismiss the loading dialog that was shown before
 * their request started.
 */
public class NewRegisterActivity2 extends BaseActivity implements RegisterListener, LoginCompleteListener, ModifyInfoListener {
    @Bind(R.id.tv_role_regist)
    public TextView tvRole;//注册角色

    @Bind(R.id.btn_regist)
    public Button btnRegist;
    @Bind(R.id.edit_phone_num)
    public TypefaceEditText editPhoneNum;
    @Bind(R.id.edt_regist_code)
    public TypefaceEditText edtRegistCode;
    @Bind(R.id.edt_regist_pwd_one)
    public TypefaceEditText edtRegistPwdOne;
    @Bind(R.id.edt_regist_pwd_two)
    public TypefaceEditText edtRegistPwdTwo;
    @Bind(R.id.edt_regist_shareto_code)
    public TypefaceEditText edtRegistShareTToCode;
    /**
     * Shows only the country name; the code itself is held in countryCode.
     */
    @Bind(R.id.tv_login_country_code)
    public TextView tvLoginCountryCode;//国家名称
    @Bind(R.id.tv_get_code)
    public TypefaceTextViewInCircle tvGetGode;
    @Bind(R.id.tv_voice_regist)
    public TextView tvVoiceCode;//语音验证码
    @Bind(R.id.tv_vercode_get_null)
    public TextView tvVercodeNull;//收不到验证码的时候提示
    @Bind(R.id.layout_get_code)
    public LinearLayout layoutGetCode;//获取验证码的布局
    @Bind(R.id.iv_regist_shareto_code)
    public ImageView ivRegistShareToCode;
    @Bind(R.id.lay_regist_pwd_one)
    public LinearLayout layRegistPwdOne;
    @Bind(R.id.lay_regist_pwd_two)
    public LinearLayout layRegistPwdTwo;
    @Bind(R.id.lay_regist_shareto_code)
    public LinearLayout layRegistSharetoCode;
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.lay_regist_pwd_show)
    public LinearLayout layPwdShow;//密码是否可见
    @Bind(R.id.iv_regist_pwd_show)
    public ImageView ivPwdShow;
    @Bind(R.id.img_left_navagation_back)
    public ImageView imgLeftNavagationBack;

    public boolean isImmersiveMode() {
        return false;
    }

    public boolean isToolbarHidden() {
        return false;
    }
    @Override
    public boolean canBackFinish() {
        return false;
    }
    @Override
    public boolean shouldShowBackButton() {
        return true;
    }


    /**
     * The single click handler for the six ids listed here. The generated ViewBinder also routes
     * these same views to this method.
     */
    @OnClick({R.id.img_left_navagation_back,
            R.id.btn_regist,
            R.id.layout_get_code,
            R.id.tv_voice_regist,
            R.id.tv_login_country_code,
            R.id.lay_regist_pwd_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();//点击关闭按钮
                break;
            case R.id.lay_regist_pwd_show://点击密码明文暗文显示模式
                // Every branch except the back button first drops rapid repeat taps through
                // ClickUtils.isFastClick.
                if (ClickUtils.isFastClick()) return;
                // Only the first password field changes its transformation. The confirm field
                // keeps its own mode.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    // HideReturnsTransformationMethod shows the characters as typed and
                    // PasswordTransformationMethod masks them. The eye icon is loaded through
                    // Glide, with the closed eye as placeholder.
                    Glide.with(context).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    edtRegistPwdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置可见
                } else {
                    Glide.with(context).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    edtRegistPwdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置不可见
                }
                break;
            case R.id.btn_regist:

                if (ClickUtils.isFastClick()) return;
                // The phone is checked after trimming. An empty field shows a dialog and stops.
                // More than 11 characters shows a toast and stops, so '139 1234 5678' (13
                // characters, because the inner spaces still count) is rejected.
                if (StringUtils2.isEmpty(editPhoneNum.getText().toString().trim())) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                    builder.content(getResources().getString(R.string.login_input_mobile));
                    builder.positiveText(getString(R.string.base_sure));
                    builder.positiveColor(themeColor);
                    builder.onPositive(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    });
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    return;
                }

                if ((!StringUtils2.isEmpty(editPhoneNum.getText().toString().trim())) && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                    return;
                }

                // Only password-reset mode (registerType 2) checks the new password here, and
                // lengths 6 to 18 pass. 'abc12' (5 characters) and any 19-character entry are both
                // rejected. Other modes check the password later, in submitRegister.
                if (registerType == 2) {
                    if (StringUtils2.isEmpty(edtRegistPwdOne.getText().toString())) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.str_input_new_pwd));
                        return;
                    } else if ((!StringUtils2.isEmpty(edtRegistPwdOne.getText().toString())) && ((edtRegistPwdOne.getText().toString().length() < 6 || edtRegistPwdOne.getText().toString().length() > 18))) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_pwd_error));
                        return;
                    }
                }
                // verify mobile code

                if (!StringUtils2.isEmpty(edtRegistCode.getText().toString())) {
                    // Which check runs depends on the mode flags set by the last confirmed code
                    // dialog: localCodeMode after a voice request, serverCodeMode after an SMS
                    // request or from the sms_first_use resource at startup.
                    String verifyCodeStr = edtRegistCode.getText().toString();
                    if (verifyCodeStr.length() <= 0) {
                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
                        dialogBuilder.content(getResources().getString(R.string.please_input_mm_code));
                        dialogBuilder.positiveText(getString(R.string.base_sure));
                        dialogBuilder.positiveColor(themeColor);
                        dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                            }
                        });
                        dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                        dialogBuilder.show();
                        return;
                    }

                    // Voice mode compares the typed text exactly with the four digits generated in
                    // this activity, so '1234 ' with a trailing space fails.
                    if (localCodeMode) {
                        // 本地验证逻辑
                        if (!TextUtils.isEmpty(edtRegistCode.getText().toString()) && edtRegistCode.getText().toString().equals(verifyCode)) {
                            submitRegister();//确认注册
                        } else {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_error));
                        }
                    }

                    // Server mode encrypts both the stored server code and the typed code with
                    // cryptoKey, then compares the two results ignoring case. If no server code is
                    // stored yet, the typed code goes to the SMS SDK instead, and its result
                    // arrives in registSucessCallBack. The same SDK submission happens when
                    // neither mode flag is set.
                    if (serverCodeMode) {
                        // 服务器验证逻辑

                        String serverVerifyCodeMd5 = "";

                        if (serverVerifyCode != null && serverVerifyCode.length() > 0) {
                            try {
                                serverVerifyCodeMd5 = CryptoUtils.encrypt(cryptoKey, serverVerifyCode);
                                verifyCodeStr = CryptoUtils.encrypt(cryptoKey, verifyCodeStr);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }

                            if (serverVerifyCodeMd5.equalsIgnoreCase(verifyCodeStr.toLowerCase())) {
                                submitRegister();//确认注册
                            } else {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_error));
                            }
                        } else {
                            // 短信验证逻辑
                            SMSSDK.submitVerificationCode(countryCodeForSms, phoneNum, verifyCodeStr);
                        }
                    } else if (!localCodeMode) {
                        // 短信验证逻辑
                        SMSSDK.submitVerificationCode(countryCodeForSms, phoneNum, verifyCodeStr);
                    }
                } else {
                    // Reached when the code field is empty.
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
                    dialogBuilder.content(getResources().getString(R.string.please_input_mm_code));
                    dialogBuilder.positiveText(getString(R.string.base_sure));
                    dialogBuilder.positiveColor(themeColor);
                    dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    });
                    dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    dialogBuilder.show();
                    return;
                }

                break;
            case R.id.layout_get_code://点击获取短信验证码
                if (ClickUtils.isFastClick()) return;
                // checkPhoneNum validates the number and, unless a countdown is running, opens the
                // send dialog.
                checkPhoneNum();
                break;
            case R.id.tv_voice_regist:
                if (ClickUtils.isFastClick()) return;
                // Once a voice code has been sent, further voice requests are refused until the
                // countdown handler clears voiceCodeSent.
                if (voiceCodeSent) {
                    return;
                }

                if (StringUtils2.isEmpty(editPhoneNum.getText().toString().trim())) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                    builder.content(getResources().getString(R.string.login_input_mobile));
                    builder.positiveText(getString(R.string.base_sure));
                    builder.positiveColor(themeColor);
                    builder.onPositive(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    });
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    return;
                }

                if ((!StringUtils2.isEmpty(editPhoneNum.getText().toString().trim())) && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                    return;
                }

                if (editPhoneNum.getText() == null || editPhoneNum.getText().toString() == null
                        || editPhoneNum.getText().toString().length() > 11) {
                    break;
                }
                // Disabled so a second tap cannot queue another dialog. loadVoiceCode or the
                // dialog's cancel button re-enables it.
                tvVoiceCode.setClickable(false);


                // A new 4-digit code is drawn only when no code is pending, so a resend during a
                // live code reuses the same digits.
                if (!voiceCodeSent && !codeVerified) {
                    verifyCode = PasswordEncryptor.randomDigits(4);
                }
                sendPhoneVoiceCode();

                break;
            case R.id.tv_login_country_code:
                if (ClickUtils.isFastClick()) return;
                Intent intent = new Intent(context, CountryCodeChoiceActivity.class);// 跳转界面
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
    }

    /**
     * Handles the result of requestForgetPwd. Success shows the reset-success toast. A parsed but
     * failed response shows the server's msg, and a null msg appears as 'null' through the string
     * concatenation. Anything else shows the generic failure text. The screen finishes in every
     * case.
     */
    @Override
    public void forgetPwd(String jsonData) {
        dismissLoadingDialog();
        com.galvovex.changchunjiazhihui.memberCenter.beans.Account check = com.galvovex.changchunjiazhihui.memberCenter.beans.Account.objectFromData(jsonData);
        com.galvovex.changchunjiazhihui.memberCenter.beans.ValidateCodeResponse response = null;
        if (check != null && check.isSuccess()) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.FORGETPW_SUCCESS_INFO));//忘记密码
        } else if (check != null && !check.isSuccess() && jsonData != null && jsonData.length() > 0) {
            response = com.galvovex.changchunjiazhihui.memberCenter.beans.ValidateCodeResponse.objectFromData(jsonData);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), response.msg + "");
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.RORGETPW_FAIL_INFO));//忘记密码
        }
        finish();
    }


    /**
     * Sticky, so a country chosen before this screen subscribed is still delivered. Removing the
     * sticky event afterwards stops it from being replayed to the next subscriber. One specific
     * long-form name is shortened before display, while countryCode keeps whatever the event
     * carried.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCountryCode(AppEvents.CountryCodeEvent event) {
        countryName = event.countryName;
        countryCode = event.countryCode;
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Sets the default country from a 'name,code' resource string after passing it through
     * toHalfWidth. It also opens the user_info preferences and draws the first 4-digit voice code.
     * An empty resource leaves both countryName and countryCode null.
     */
    @Override
    public void initData() {
        // 默认国家信息
        String countryStr = StringUtils.toHalfWidth(getResources().getString(R.string.selected_default_contry));
        if (!StringUtils2.isEmpty(countryStr)) {
            String[] arrCountry = countryStr.split(",");
            // For 'Name,0086' this gives countryName 'Name' and countryCode '0086'. A string such
            // as 'A,B,C' splits into three parts and takes the built-in fallback.
            if (arrCountry.length == 2) {
                countryName = arrCountry[0];
                countryCode = arrCountry[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        // userInfoPrefs must be set before any login path writes the encrypted password into it.
        userInfoPrefs = getSharedPreferences(
                "user_info", Context.MODE_PRIVATE);

        verifyCode = PasswordEncryptor.randomDigits(4);

    }

    /**
     * Reads the launch mode. registerType comes from 'isForgetOrRegist' and is 0 when the key is
     * absent, since getInt defaults to 0. submitRegister treats 0 as registration and 2 as
     * password reset. The binding and changing flags take precedence over registerType in
     * initViews, getTitleText and submitRegister. A null bundle throws on the first line.
     */
    @Override
    public void handleExtras(Bundle extras) {
        intentBundle = extras;
        registerType = intentBundle.getInt("isForgetOrRegist");
        if (intentBundle.containsKey("forgetPhone")) {
            forgetPhone = intentBundle.getString("forgetPhone");
        }
        needLoginIntoApp = intentBundle.getBoolean("need_login_into_app", false);
        isBindingPhone = intentBundle.getBoolean("isBingPhone", false);
        isChangingPhone = intentBundle.getBoolean("isChangePhone", false);
        otherId = intentBundle.getString("otherID", "");
        isFromVerify = intentBundle.getBoolean("isFromVerify", false);
    }


    /**
     * Caches the error and status texts, picks themeColor, creates the presenters, shows or hides
     * input rows for the current mode, and tints buttons and cursors. It relies on handleExtras
     * having already run, because row visibility depends on the flags set there.
     */
    @Override
    public void initViews() {
        serverErrorText = getResources().getString(
                R.string.SERVER_ERROR_INFO);
        netErrorText = getResources().getString(
                R.string.NET_ERROR_INFO);
        nullCredentialsText = getResources().getString(
                R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        emailFormatErrorText = getResources().getString(
                R.string.EMAIL_FORMATE_ERROR_INFO);
        pwdErrorText = getResources().getString(R.string.login_pwd_error);
        pwdConfirmErrorText = getResources().getString(
                R.string.PASSWORD_CONFIRM_ERROR_INFO);
        registSuccessText = getResources().getString(R.string.login_register_success);
        registFailText = getResources().getString(R.string.login_register_fail);
        getResources().getString(R.string.login_success);
        getResources().getString(R.string.login_fail);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 picks the grey color, 0 parses themeData.themeColor (Color.parseColor
            // throws on a malformed string), and any other value picks the default theme color.
            // This block runs only on API 21 and above; below that, themeColor keeps its initial
            // 0.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }


            updateStatusBarColor();


        }
        // 注册事件监听
        EventBus.getDefault().register(this);

        // RegisterPresenter reports back through the RegisterListener methods, LoginPresenter
        // through loginComplete, and ModifyInfoPresenter through modifyInfo.
        loginPresenter = new LoginPresenter(this, this);
        loginPresenter.onStop();
        voiceCodePresenter = new RegisterPresenter(this);
        modifyInfoPresenter = new ModifyInfoPresenter(this);
        modifyInfoPresenter.onStop();

        // Registration keeps the first password row and the invite-code row. Password reset
        // pre-fills the phone passed in as forgetPhone and hides the invite-code row. Binding or
        // changing a phone hides all password and invite-code rows. The confirm-password row is
        // hidden in every mode.
        if (!isBindingPhone && !isChangingPhone) {// 不是绑定，也不是换绑
            if (registerType == 0) {
                btnRegist.setText(getResources().getString(R.string.str_register));//注册
                layRegistPwdTwo.setVisibility(View.GONE);
            } else {
                editPhoneNum.setText(forgetPhone);//默认把输入的手机号显示进去
                edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));//请输入新密码
                layRegistPwdTwo.setVisibility(View.GONE);
                layRegistSharetoCode.setVisibility(View.GONE);
                btnRegist.setText(getResources().getString(R.string.base_sure1));//确认
            }
        } else {
            if (isBindingPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            if (isChangingPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);//注册密码
            layRegistSharetoCode.setVisibility(View.GONE);
        }
        if (themeData.themeGray == 1) {
            Glide.with(this).load(R.drawable.ic_login_share_to_people).into(ivRegistShareToCode);
            ViewUtils.refresh(ivRegistShareToCode);
        }
        // Voice link, register button shape, get-code border and the five cursor tints all take
        // themeColor, so they follow whichever color the theme branch above chose.
        tvVoiceCode.setTextColor(themeColor);

        GradientDrawable registerButtonShape = new GradientDrawable();

        registerButtonShape.setColor(themeColor);
        registerButtonShape.setCornerRadius(15);
        registerButtonShape.setStroke(1, themeColor);
        // The rounded themeColor shape is combined with the pressed drawable through
        // createStateListDrawableFromIds.
        btnRegist.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(this,
                registerButtonShape, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        // The cast requires tv_get_code's background to be a GradientDrawable; any other
        // background type throws ClassCastException here.
        GradientDrawable getCodeBackground = (GradientDrawable) tvGetGode.getBackground();
        getCodeBackground.setStroke(1, themeColor);
        tvGetGode.setTextColor(themeColor);
        CursorTintUtils.tintCursor(edtRegistPwdOne, themeColor);
        CursorTintUtils.tintCursor(edtRegistPwdTwo, themeColor);
        CursorTintUtils.tintCursor(edtRegistShareTToCode, themeColor);
        CursorTintUtils.tintCursor(editPhoneNum, themeColor);
        CursorTintUtils.tintCursor(edtRegistCode, themeColor);

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.newregister2;
    }

    /**
     * Handles the result of requestValidateCode on the SMS path, re-enabling both buttons first.
     * On success the server's code is kept in the static serverVerifyCode, cached under the phone
     * number, and the 1-second countdown ticks begin. On failure the countdown is cleared and any
     * code cached earlier for this phone is restored. An empty body shows the network error.
     */
    @Override
    public void loadvalidateCode(String jsonData) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissLoadingDialog();
        ValidateCodeResponse response = null;
        if (!StringUtils2.isEmpty(jsonData)) {
            response = ValidateCodeResponse.objectFromData(jsonData);
            if (response != null) {
                if (response.success) {
                    codeVerified = true;
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_success));
                    serverVerifyCode = response.code;

                    if (mCache == null) {
                        mCache = CacheManager.getInstance(this);
                    }
                    // Keyed by phoneNum, which checkPhoneNum set from the field before the request
                    // was sent.
                    mCache.put(phoneNum, serverVerifyCode);

                    // The first tick fires after 1000 ms. countdown was set to codeInterval when
                    // the request went out, so the label runs from 59 down to 0.
                    Message msg = messageHandler.obtainMessage(1);
                    messageHandler.sendMessageDelayed(msg, 1000);
                } else {
                    codeVerified = false;
                    countdown = 0;

                    if (mCache == null) {
                        mCache = CacheManager.getInstance(this);
                    }
                    serverVerifyCode = mCache.get(phoneNum);

                    // response.msg may itself be a JSON object. Its inner msg field is shown when
                    // it parses; otherwise the raw text is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(response.msg);
                        String msg = jsonObject.optString("msg");

                        Logger2.info(TAG,TAG + ",response.msg,+" + response.msg);

                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);
                    } catch (Exception e) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), response.msg);
                    }
                }
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_error));
        }
    }

    /**
     * Handles the result of requestVoiceCode and re-enables the voice link in both outcomes.
     * Success marks the voice code as sent and starts the voice ticks from voiceCountdown, which
     * sendPhoneVoiceCode set to codeInterval. Failure clears the flag and counter and shows the
     * server message the same way loadvalidateCode does.
     */
    @Override
    public void loadVoiceCode(String jsonData) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissLoadingDialog();
        ValidateCodeResponse response = null;
        if (!StringUtils2.isEmpty(jsonData)) {
            response = ValidateCodeResponse.objectFromData(jsonData);
            if (response != null) {
                if (response.success) {
                    voiceCodeSent = true;
                    tvVoiceCode.setClickable(true);

                    Message msg = messageHandler.obtainMessage(2);
                    messageHandler.sendMessageDelayed(msg, 1000);
                } else {
                    voiceCodeSent = false;
                    tvVoiceCode.setClickable(true);

                    voiceCountdown = 0;

                    if (mCache == null) {
                        mCache = CacheManager.getInstance(this);
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(response.msg);
                        String msg = jsonObject.optString("msg");

                        Logger2.info(TAG,TAG + ",response.msg,+" + response.msg);

                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);
                    } catch (Exception e) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), response.msg);
                    }
                }
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_error));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    public void setLayoutErrorShow(boolean isShow) {


    }


    /**
     * Finishes the screen directly, without the logout and return-to-verify checks in
     * onBackPressed.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Handles the result of loginByPassword after registration. A null account shows the
     * registered-but-not-logged-in text and closes the screen. If isLoginOs is true, only the
     * account and flag are recorded. A successful normal login stores the encrypted password, logs
     * two actions for the uid, posts a sticky LoginStateEvent, opens HomeActivity first when
     * need_login_into_app was passed, and then finishes without a transition. A failed normal
     * login posts event type 13 with the server message.
     */
    @Override
    public void loginComplete(Account data, boolean isLoginOs) {
        if (data != null) {
            account = data;
            readApp.isLoginOthers = isLoginOs;
            if (!isLoginOs) {
                if (data.isSuccess()) {// 通知个人页面更新
                    EventBus.getDefault().post(new AppEvents(11,
                            getResources().getString(
                                    R.string.login_success)));
                    // 保存密码
                    userInfoPrefs.edit()
                            .putString("password",
                                    PasswordEncryptor.encrypt(PASSWORD)).apply();
                    // 上传一个action，此为使用登录成功接口
                    ActionLogger.getInstance().log("1", data.getUid()+"");

                    // 自动登录的一个自定义action,同上
                    ActionLogger.getInstance().log("2", data.getUid()+"");

                    EventBus.getDefault().postSticky(new AppEvents.LoginStateEvent(true));

                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication()
                                .getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources()
                                .getString(R.string.login_success));
                    }
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    EventBus.getDefault().post(new AppEvents(13, data.getMsg()));
                }
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }

    /**
     * Handles the result of submitInfo for binding or changing a phone. When the JSON has success
     * true, it shows the mode's tip and posts a sticky PhoneChangeEvent if buildModifyInfoParams
     * has set otherPhone. It then opens PersonalInfoActivity when the isMustBingPhone resource is
     * '1' and the mode is not changing, and finishes. A body that is not valid JSON shows the
     * mode's failure tip instead.
     */
    @Override
    public void modifyInfo(String data) {
        String tip = "";
        if (!StringUtils2.isEmpty(data)) {
            try {
                JSONObject result = new JSONObject(data);
                if (result.optBoolean("success")) {
                    if (isBindingPhone) {
                        tip = getResources().getString(
                                R.string.other_binging_phone_succes);
                    } else if (isChangingPhone) {
                        tip = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils2.isEmpty(tip)) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), tip);
                    }
                    dismissLoadingDialog();
                    if (!StringUtils2.isEmpty(otherPhone)) {
                        //绑定或者更改登录手机号时,发送事件修改成功
                        EventBus.getDefault().postSticky(new AppEvents.PhoneChangeEvent(countryCode, phoneNum));
                    }

                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && !isChangingPhone) {
                        Intent intent = new Intent();
                        intent.setClass(context, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            } catch (Exception e) {
                if (isBindingPhone) {
                    tip = getResources().getString(
                            R.string.other_binging_phone_fail);
                } else if (isChangingPhone) {
                    tip = getResources().getString(R.string.other_changing_phone_fail);
                }

                if (!StringUtils2.isEmpty(tip)) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), tip);
                }
            }


        }
        Logger2.info(TAG, TAG + ",modifyInfo:" + data);
    }

    /**
     * Handles the result of register. On success with no invite code, the password is saved and
     * login starts at once. With an invite code, requestInvitedCode runs first and
     * registInvitedCode performs the login. On failure the button is re-enabled and the toast
     * joins the failure text and server message, so msg 'X' gives '<fail text>,X'. With no account
     * but a response string, that string is shown as is.
     */
    @Override
    public void registComplete(Account data, String response) {

        dismissLoadingDialog();

        if (data != null) {
            if (data.isSuccess()) {

                // 是否使用邀请码接口
                if (StringUtils2.isEmpty(shareToCode.trim())) {
                    // 保存密码
                    userInfoPrefs.edit()
                            .putString("password",
                                    PasswordEncryptor.encrypt(PASSWORD)).apply();
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_register_success_andlogin));
                    // Passes the plain password typed at submit time; buildCredentialParams
                    // encrypts it.
                    loginPresenter.loginByPassword(buildCredentialParams(phoneNum, PASSWORD));
                } else {
                    voiceCodePresenter.requestInvitedCode(data.getUid() + "", shareToCode);

                }
            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);

                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), (getResources().getString(R.string.login_register_fail_simple)
                        + (!StringUtils2.isEmpty(data.getMsg()) ? ("," + data.getMsg()) : "")));
            }
        } else if (!StringUtils2.isEmpty(response)) {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), response);
        } else {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);

            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    StringUtils2.isEmpty(response) ? registFailText : response);
        }
    }

    /**
     * Handles the result of requestInvitedCode. A failed or unreadable answer only shows a
     * message; in every case the password is saved and login starts 2000 ms later.
     */
    @Override
    public void registInvitedCode(String jsonData) {//注册邀请码
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            boolean ok = jsonObject.optBoolean("success");
            if (!ok) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), jsonObject.optString("msg") + "");
            }

            Logger2.info(TAG, TAG + "-registInvitedCode-" + "0" + "-");
        } catch (Exception e) {
            Logger2.info(TAG, TAG + "-registInvitedCode-" + "1" + "-");
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.shareto_code_error));
        }

        // 延迟2秒后再登录
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, which must exist. runOnUiThread then
        // makes the preference write, toast, login and dialog dismissal run on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info(TAG, TAG + "-registInvitedCode-" + "2" + "-");
                        // 保存密码
                        userInfoPrefs.edit()
                                .putString("password",
                                        PasswordEncryptor.encrypt(PASSWORD)).apply();
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_register_success_andlogin));
                        loginPresenter.loginByPassword(buildCredentialParams(phoneNum, PASSWORD));
                        dismissLoadingDialog();
                    }
                });
            }
        }, 2000);
    }

    /**
     * Removing every queued message stops countdown ticks from touching views after destruction.
     * EventBus and the SMS SDK handler are unregistered to match the registrations in initViews
     * and initSmsSdk.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);

        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }


    /**
     * Only the first back-key event (repeat count 0) is handled and consumed, so holding the key
     * does not call onBackPressed repeatedly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After the normal back handling, a logout runs when the account has uType above 0 and no
     * mobile and the isMustBingPhone resource is '1'. The logout removes the cached login entry,
     * posts the finish and logout events, logs out of YouzanSDK and opens the login screen. A
     * screen opened with isFromVerify goes back to UserInfoVerifyActivity in registration mode.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
            boolean isDel = mCache.remove("login");
            Logger2.info(TAG, TAG + "-personal_info_confirm-" + "is delete-" + isDel );
            EventBus.getDefault().postSticky(new AppEvents.LoginFinishEvent(true));
            readApp.isLogins = false;
            EventBus.getDefault().postSticky(new AppEvents.LoginOutEvent("LoginOut"));
            YouzanSDK.userLogout(context);
            Intent intent = new Intent();
            intent.setClass(context,
                    NewLoginActivity.class);
            startActivity(intent);

            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.other_phone_sign_out_msg));
        }

        if (isFromVerify) {
            Intent intent = new Intent(context, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    public ConfigResponse configResponse = new ConfigResponse();
    /**
     * Validates the number and opens the SMS dialog. It returns at once while countdown is above
     * zero, so no new code can be requested during the wait. An empty field opens a prompt, and
     * more than 11 characters shows a toast and stops. phoneNum is set here and later keys the
     * cached server code.
     */
    public void checkPhoneNum() {

        if (countdown > 0) {// 如果在倒计时中，则返回
            return;
        }

        phoneNum = editPhoneNum.getText().toString();
        // 检查电话号码
        if (editPhoneNum.getText() == null || phoneNum == null
                || phoneNum.length() <= 0) {
            String displayMsg = phoneNum != null && phoneNum.length() > 0 ? (phoneNum + "\n") : getResources().getString(R.string.login_input_mobile);
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
            dialogBuilder.content(displayMsg);
            dialogBuilder.positiveText(getString(R.string.base_sure));
            dialogBuilder.positiveColor(themeColor);
            dialogBuilder.negativeText(getString(R.string.base_cancle));
            dialogBuilder.negativeColor(themeColor);
            dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                }
            });
            dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            dialogBuilder.show();
            return;
        }

        if (editPhoneNum.getText() == null || phoneNum == null
                || phoneNum.length() > 11) {
            if (phoneNum.length() > 0) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                return;
            }
        }

        if (editPhoneNum.getText() == null || phoneNum == null
                || phoneNum.length() > 11) {
            return;
        }
        // Fresh local digits are drawn only when no code is pending. verifyCode is compared only
        // in local mode and sent only in voice requests or local-mode registration.
        if (!codeVerified && !voiceCodeSent) {
            verifyCode = PasswordEncryptor.randomDigits(4);
        }
        sendPhoneCode();

    }

    /**
     * Asks the user to confirm the number before requesting an SMS code. Confirming switches to
     * server mode, shows the loading dialog, sets countdown to codeInterval and calls
     * requestValidateCode, whose answer comes back in loadvalidateCode. Setting countdown before
     * the reply also makes checkPhoneNum refuse a second send in the meantime. Cancelling does
     * nothing.
     */
    public void sendPhoneCode() {
        String displayMsg = String.format(ReaderApplication.getInstace().getResources()
                        .getString(R.string.redister_dialog_alert),
                editPhoneNum.getText().toString());
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.content(editPhoneNum.getText().toString().trim() + "\n" + getResources().getString(R.string.register_send_code));
        dialogBuilder.positiveText(getString(R.string.base_sure));
        dialogBuilder.positiveColor(themeColor);
        dialogBuilder.negativeText(getString(R.string.base_cancle));
        dialogBuilder.negativeColor(themeColor);
        dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

                // serverCodeMode and localCodeMode are set to opposite values, so the register
                // button applies only the check for the code type requested last.
                serverCodeMode = true;
                localCodeMode = false;

                showMdDialog("发送验证码中...");

                if (serverCodeMode) {
                    countdown = codeInterval;
                    Logger2.debug("======showTime======",""+serverCodeMode+countdown);

                    voiceCodePresenter.requestValidateCode(buildVerifyPhoneParams(countryCode, editPhoneNum.getText().toString()));
                }
                else {
                    countdown = codeInterval;

                    Logger2.debug("======showTime======",""+serverCodeMode+countdown);

                    serverCodeMode = true;
                    countryCodeForSms = countryCode.substring(2, countryCode.length());
                    Logger2.info(TAG,TAG + ",countryCodeForSMSSDK:" + countryCodeForSms);
                    // Send Mobile code
                    SMSSDK.getVerificationCode(countryCodeForSms, editPhoneNum.getText().toString().trim());
                }
            }
        });
        dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        dialogBuilder.show();
    }

    /**
     * The confirm dialog for a voice code. Confirming switches to local mode, sets voiceCountdown,
     * and sends the country code joined to the number, for example '0086' + '13912345678', with
     * the local digits and a sign. Cancelling re-enables the voice link that onClick disabled.
     */
    public void sendPhoneVoiceCode() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.content(editPhoneNum.getText().toString().trim() + "\n" + getResources().getString(R.string.register_send_code));
        dialogBuilder.positiveText(getString(R.string.base_sure));
        dialogBuilder.positiveColor(themeColor);
        dialogBuilder.negativeText(getString(R.string.base_cancle));
        dialogBuilder.negativeColor(themeColor);
        dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                localCodeMode = true;

                serverCodeMode = false;
                voiceCountdown = codeInterval;

                voiceCodePresenter.requestVoiceCode(buildVoiceCodeSignParams(countryCode + editPhoneNum.getText().toString()));
            }
        });
        dialogBuilder.onNegative(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                tvVoiceCode.setClickable(true);
            }
        });
        dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        dialogBuilder.show();
    }

    /**
     * Sends the current account's uid with the new phone; the reply comes back in modifyInfo.
     */
    public final void submitModifyInfo() {
        HashMap<String, String> map = buildModifyInfoParams(getAccountInfo());//绑定手机号时的信息类
        modifyInfoPresenter.submitInfo(map);
    }

    /**
     * Shows a non-cancelable indeterminate progress dialog and keeps it in loadingDialog so the
     * result callbacks can close it.
     */
    public final void showMdDialog(String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(msg);
        builder.cancelable(false);
        builder.widgetColor(themeColor);
        builder.progress(true, 0);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        loadingDialog = builder.show();
    }

    public MaterialDialog loadingDialog;

    /**
     * Does nothing when no dialog has been shown or the dialog is already closed.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The title depends on the mode, with binding and changing checked before registerType.
     * Binding also reveals the role text view.
     */
    @Override
    public String getTitleText() {
       if (isBindingPhone) {
            tvRole.setVisibility(View.VISIBLE);
            return getResources().getString(
                    R.string.other_bing_phone_title);
        } else if (isChangingPhone) {
            return getResources().getString(
                    R.string.other_bing_phone_again_text);
        } else if (registerType == 0) {
            return getResources().getString(R.string.login_create_user);//创建新用户
        } else {
            return getString(R.string.modify_password);//修改密码
        }
    }


    /**
     * Copies the password, confirmation and invite code into fields that the later callbacks read.
     * It disables the register button against repeat submits and sends the request for the current
     * mode. The button is re-enabled either by the validation branches here or by the result
     * callbacks. Binding and changing are tested before registerType, so those modes never reach
     * the register or password-reset branches.
     */
    public final void submitRegister() {
        // 区分三种情况
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();
        if (!isBindingPhone && !isChangingPhone && PASSWORD.equals("")) {

            EventBus.getDefault().post(new AppEvents(5, nullCredentialsText));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        }
        else if (!isBindingPhone && !isChangingPhone && PASSWORD.length() < 6 || PASSWORD.length() > 18) {

            EventBus.getDefault().post(new AppEvents(7, pwdErrorText));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        }
        // 绑定手机号
        else if (isBindingPhone) {
            showMdDialog(getResources().getString(R.string.other_binging_phone));

            submitModifyInfo();
        }
        // 换绑手机号
        else if (isChangingPhone) {
            showMdDialog(getResources().getString(R.string.other_changing_phone));

            submitModifyInfo();
        }
        // 注册用户
        else if (registerType == 0) {
            // The registration result returns to registComplete.
            showMdDialog(getResources().getString(R.string.login_registering));
            voiceCodePresenter.register(buildRegistParams());
        }
        // 找回密码
        else if (registerType == 2) {
            // The password-reset result returns to forgetPwd.
            showMdDialog(getResources().getString(R.string.login_pwd_modifying));
            voiceCodePresenter.requestForgetPwd(buildPwdChangeParams());
        }
    }

    // 注册事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(AppEvents event) {
        // Dispatches on AppEvents.eventType, a static value on AppEvents. Types 11 and 12 mark the
        // user as logged in, post a sticky LoginSuccessEvent with the account stored by
        // loginComplete, and close the screen.
        switch (AppEvents.eventType) {
            case 3:// 服务器错误
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), serverErrorText);
                break;
            case 4:// 网络错误
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), netErrorText);
                break;
            case 5:// 用户名或密码为空
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), nullCredentialsText);
                break;
            case 6:// 邮箱格式错误
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), emailFormatErrorText);
                break;
            case 7:// 密码格式错误
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), pwdErrorText);
                break;
            case 8:// 确认密码错误
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), pwdConfirmErrorText);
                break;
            case 9:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), registSuccessText);//注册成功
                break;

            case 11:// 登录成功
            case 12:
                readApp.isLogins = true;

                EventBus.getDefault().postSticky(new AppEvents.LoginSuccessEvent(account));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(
                        R.string.login_success));
                finish();

                break;
        }
    }

    /**
     * Initialises MobSDK with the app key and secret from resources and registers a handler that
     * forwards every SMS SDK callback as a SmsCallbackEvent. Forwarding lets registSucessCallBack
     * handle it on the main thread. The starting serverCodeMode comes from the sms_first_use
     * boolean resource, and onDestroy unregisters the handler.
     */
    public final void initSmsSdk(){

        MobSDK.init(context,getResources().getString(R.string.login_appkey), getResources().getString(R.string.login_appsecret));
        smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, final Object data) {
                EventBus.getDefault().post(new AppEvents.SmsCallbackEvent(event, result, data));
            }

        };
        SMSSDK.registerEventHandler(smsEventHandler);
        serverCodeMode = context.getResources().getBoolean(R.bool.sms_first_use);
    }

    /**
     * Message 'what' values for messageHandler: 1 drives the SMS countdown and 2 the voice
     * countdown.
     */
    private static final int MESSAGE_GETCODE = 1;
    private static final int MESSAGE_VOICEGETCODE = 2;

    // 注册事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(AppEvents.SmsCallbackEvent event){
        // Handles SMS SDK results. A completed code submission means the typed code passed, so
        // registration proceeds. Any other completed event, such as a code having been sent,
        // starts the SMS countdown ticks. An error carries a Throwable whose message is parsed as
        // JSON with status and detail fields.
        int ev = event.event;
        int result = event.result;
        Object data = event.data;
        Logger2.info("NewRegisterActivity2", "event===" + ev + ",result===" + result + ",data===" + data);
        boolean isSMSSubmitSucess = false;
        if (result == SMSSDK.RESULT_COMPLETE) {

            if (ev == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码
                isSMSSubmitSucess = true;
                // 验证完成，对于调用成功的，还需要注册用户
                submitRegister();
            } else if (ev == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// 获取验证码
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "验证码已发送");
            }
            if (!isSMSSubmitSucess) {
                Message msg = messageHandler.obtainMessage(MESSAGE_GETCODE);
                messageHandler.sendMessageDelayed(msg, 1000);
            }
            dismissLoadingDialog();

        } else if (result == SMSSDK.RESULT_ERROR) {
            // 处理错误
            if (data != null) {
                // A parse failure or non-Throwable data is ignored, leaving only the dialog
                // dismissal below.
                try {
                    Throwable throwable = (Throwable) data;
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");
                    int status = object.optInt("status");
                    // Status 468 switches to server mode and re-enables both buttons, showing the
                    // detail text when there is any.
                    if(status==468)
                    {
                        serverCodeMode = true;
                        layoutGetCode.setClickable(true);
                        layoutGetCode.setFocusable(true);
                        btnRegist.setClickable(true);
                        btnRegist.setFocusable(true);
                        if (!TextUtils.isEmpty(des)) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), des);
                            return;
                        }
                    }
                    else if(status==500||status==477||status==476||status==458||status==459
                            ||status==460||status==461||status==462||status==463||status==464
                            ||status==465||status==472||status==473||status==478||status==467){//调用阿里大于短信接口

                        // For the listed statuses, and when the error has no data, the code is
                        // requested from the server instead, with countdown set to
                        // voiceWaitSeconds (300).
                        Logger2.debug("====="+"status==="+status,"===调用阿里大于短信接口==");
                        countdown = voiceWaitSeconds;
                        voiceCodePresenter.requestValidateCode(buildVerifyPhoneParams(countryCode,editPhoneNum.getText().toString()));

                    }
                } catch (Exception e) {
                }
            }else {
                countdown = voiceWaitSeconds;
                voiceCodePresenter.requestValidateCode(buildVerifyPhoneParams(countryCode,editPhoneNum.getText().toString()));
            }
        }

        dismissLoadingDialog();
    }

    /**
     * Runs both countdowns at one message per second. Each tick re-posts itself until its counter
     * reaches zero, and onDestroy clears the queue.
     */
    public final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_GETCODE:
                    // Example: with countdown at 60, the first tick shows '59秒'. After 60 ticks
                    // the count reaches 0, both pending-code flags are cleared so a new code can
                    // be requested, and the resend text is shown.
                    countdown--;
                    tvGetGode.setText(countdown + "秒");
                    if (countdown > 0) {
                        Message nextMessage = messageHandler.obtainMessage(MESSAGE_GETCODE);
                        messageHandler.sendMessageDelayed(nextMessage, 1000);
                    } else {
                        codeVerified = false;
                        voiceCodeSent = false;

                        countdown = 0;

                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                    }
                    break;
                case MESSAGE_VOICEGETCODE:
                    voiceCountdown--;
                    // Each voice tick formats the remaining seconds into tvVercodeNull and keeps
                    // the voice link hidden. When the count ends, the prompt text and the link are
                    // both restored.
                    String countDownString=String.format(ReaderApplication.getInstace().getResources()
                            .getString(R.string.redister_voice_alert),voiceCountdown+"");
                    tvVercodeNull.setText(countDownString);
                    tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                    tvVoiceCode.setVisibility(View.GONE);
                    if (voiceCountdown > 0) {

                        Message nextMessage = messageHandler.obtainMessage(MESSAGE_VOICEGETCODE);
                        messageHandler.sendMessageDelayed(nextMessage, 1000);
                    } else {
                        codeVerified = false;
                        voiceCodeSent = false;

                        voiceCountdown = 0;
                        tvVercodeNull.setText(getResources().getString(R.string.register_vercode_get_null));
                        tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                        tvVoiceCode.setVisibility(View.VISIBLE);
                    }
                    break;

            }
            super.handleMessage(msg);
        }

    };

    /**
     * Static, so the server code outlives this activity and is shared by every instance.
     * loadvalidateCode sets or restores it, and the register check and buildRegistParams encrypt
     * it.
     */
    public static String serverVerifyCode = "";

    public String forgetPhone;// 忘记密码时的手机号码
    public SharedPreferences userInfoPrefs = null;

    public String countryCodeForSms;

    /**
     * Four random digits from PasswordEncryptor.randomDigits, sent in the voice request and
     * compared in local mode.
     */
    public String verifyCode = "";
    /**
     * True from a successful voice request until the voice countdown ends; new voice requests are
     * refused meanwhile.
     */
    public boolean voiceCodeSent = false;

    public String otherId = null; // 三方登录参数
    /**
     * Seconds for both the SMS and the voice countdowns.
     */
    public int codeInterval = 60;
    /**
     * Countdown length used when the SMS SDK reports an error and the server path is taken
     * instead.
     */
    public int voiceWaitSeconds = 300;
    /**
     * Above zero while an SMS countdown runs; checkPhoneNum refuses to send while it is.
     */
    public int countdown = 0;
    public int voiceCountdown = 0;

    /**
     * True from a successful loadvalidateCode until the SMS countdown ends. While this or
     * voiceCodeSent is set, no new local digits are drawn.
     */
    public boolean codeVerified = false;


    public boolean pwdVisible = false;//密码是否可见

    /**
     * Set by the SMS dialog, the sms_first_use resource or SMS error status 468; selects the
     * server-code check.
     */
    public boolean serverCodeMode = false;

    /**
     * Set by the voice dialog; selects the comparison with verifyCode.
     */
    public boolean localCodeMode = false;


    public String countryName;
    /**
     * Stays -1 until handleExtras reads the launch mode.
     */
    public int registerType = -1;
    /**
     * buildVoiceCodeSignParams strips exactly this string's length from the front of the joined
     * phone.
     */
    public String countryCode;
    public String phoneNum;
    /**
     * The plain password copied at submit time; it is encrypted only when stored in preferences or
     * sent.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    /**
     * A non-blank invite code routes registration success through requestInvitedCode.
     */
    public String shareToCode;
    /**
     * Set by loginComplete and posted in the LoginSuccessEvent.
     */
    public com.galvovex.changchunjiazhihui.memberCenter.beans.Account account = null;
    public String cryptoKey = "YOUR_CRYPTO_KEY";
    public EventHandler smsEventHandler;

    public boolean isBindingPhone = false;// 是否是绑定手机号
    public boolean isChangingPhone = false;// 是否是换绑手机号
    /**
     * Used for validate codes, voice codes, registration, invite codes and password reset.
     */
    public RegisterPresenter voiceCodePresenter;

    public LoginPresenter loginPresenter;
    public ModifyInfoPresenter modifyInfoPresenter = null;

    /**
     * The phone as sent by buildModifyInfoParams. It is non-empty only after that method has run,
     * which gates the PhoneChangeEvent in modifyInfo.
     */
    public String otherPhone;

    public boolean isFromVerify = false;

    public boolean needLoginIntoApp;
    public Bundle intentBundle;
    public int themeColor;
    /**
     * Requires the application context to be a ThemeData, or the cast throws when the activity is
     * created.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public String serverErrorText;
    public String netErrorText;
    public String nullCredentialsText;
    public String emailFormatErrorText;
    public String pwdErrorText;
    public String pwdConfirmErrorText;
    public String registSuccessText;
    public String registFailText;


    /**
     * Builds the password-reset request. The mobile is prefixed with countryCode unless that is
     * empty or '0086', so '0044' and '7700900' give '00447700900'. sign is CryptoUtils.sign with
     * cryptoKey over 'sid|phone|encryptedPassword'. Any exception returns null instead of a map.
     */
    public final HashMap<String, String> buildPwdChangeParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            String phone = "";
            if(!StringUtils2.isEmpty(countryCode)&&!countryCode.equals("0086")){
                phone = countryCode + phoneNum;
                map.put("mobile", phone);
            }
            else{
                phone = phoneNum;
                map.put("mobile", phone);
            }
            String newPassword = PasswordEncryptor.encrypt(edtRegistPwdOne.getText().toString());



            map.put("password", newPassword);
            map.put("sid", getResources().getString(R.string.post_sid));

            StringBuilder buff = new StringBuilder();
            buff.append(getResources().getString(R.string.post_sid) + "|");
            buff.append(phone + "|");
            buff.append(PasswordEncryptor.encrypt(edtRegistPwdOne.getText().toString()));

            String b_sign = buff.toString();

            String a_sign = CryptoUtils.sign(cryptoKey, b_sign);

            Logger2.info("NewRegisterActivity2",TAG + "a_sign:" + a_sign);

            map.put("sign", a_sign);

            return map;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds the registration request. The nickname joins up to six leading characters of the app
     * name with the last six characters of the phone, so app name 'ABCDEFGH' and phone
     * '13912345678' give 'ABCDEF345678'. When a cached config exists, the name comes from
     * themeData's config or from that cached JSON. Otherwise it falls back to the app_name
     * resource.
     */
    public final HashMap<String, String> buildRegistParams() {
        String passwd = PasswordEncryptor.encrypt(edtRegistPwdOne.getText().toString());
        HashMap<String, String> map = new HashMap<String, String>();
        String appName = mCache.get("cache_config");//首页数据中获取应用名称
        String newAppName = getString(R.string.app_name);
        String nickNameString;
        if (appName != null && !"null".equalsIgnoreCase(appName) && appName.length() > 0) {
            if(themeData.configResponse != null){
                configResponse = themeData.configResponse;
            }else {
                configResponse = ConfigResponse.objectFromData(appName);
                }
        }
        if(null != configResponse && !StringUtils2.isEmpty(configResponse.getAppName())){
            newAppName = configResponse.getAppName();
        }
        if(newAppName.length()>6){
            nickNameString = newAppName.substring(0, 6);
        }
        else{
            nickNameString = newAppName;
        }
        phoneNum = editPhoneNum.getText().toString();


        String nickNameTmp=nickNameString+(phoneNum.length() >= 6 ? phoneNum.substring(phoneNum.length()-6, phoneNum.length()) : phoneNum);

        map.put("nickName", nickNameTmp);
        map.put("countryCode", countryCode);
        if (phoneNum == null) {
            phoneNum = mCache.get("voicephone");
        }
        map.put("mobile", phoneNum);
        map.put("password", passwd);
        String serverVerifyCodeMd5 = "";
        try {
            serverVerifyCodeMd5 = CryptoUtils.encrypt(cryptoKey, serverVerifyCode);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            serverVerifyCodeMd5 = "0000";

        }

        // Local mode sends the plain four digits. Otherwise it sends the encrypted server code, or
        // '0000' when encryption failed.
        map.put("verifyCode", localCodeMode?verifyCode:serverVerifyCodeMd5);
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("owncity", CityUtils.getCurrentCity());

        if (!StringUtils2.isEmpty(otherId)) {
            map.put("otherID", otherId);
        }


        return map;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initSmsSdk();


    }

    /**
     * Builds the bind/change request from the given account's uid, the password cached under
     * 'thirdCode', and the new phone as otherPhone, using the same country prefix rule as
     * buildPwdChangeParams. It also refreshes phoneNum from the field. A null account throws.
     */
    public final HashMap buildModifyInfoParams(com.galvovex.changchunjiazhihui.memberCenter.beans.Account account) {

        String password=mCache.get("thirdCode");

        HashMap map = new HashMap();

        phoneNum = editPhoneNum.getText().toString();
        if((!StringUtils2.isEmpty(countryCode))&&(!countryCode.equals("0086")))
        {
            otherPhone=countryCode+phoneNum;
        }else{
            otherPhone=phoneNum;
        }

        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("uid", String.valueOf(account.getUid()));
        map.put("password", password);
        map.put("otherPhone", otherPhone);

        return map;
    }


    /**
     * The password is encrypted here, so callers pass plain text.
     */
    public final HashMap<String, String> buildCredentialParams(String phoneNum,
                                                          String password) {
        HashMap<String, String> map = new HashMap<String, String>();
        String encryptPassword = PasswordEncryptor.encrypt(password);

        map.put("countryCode", countryCode);
        map.put("mobile", phoneNum);
        map.put("password", encryptPassword);
        map.put("sid", getResources().getString(R.string.post_sid));

        return map;
    }

    /**
     * Parameters for requestValidateCode. The country code is sent as its own field, not prefixed
     * to the mobile.
     */
    public final HashMap<String, String> buildVerifyPhoneParams(String countryCode,String phoneNum) {
        HashMap<String, String> map = new HashMap<String, String>();


        String sid = getResources().getString(R.string.post_sid);
        String appName = getResources().getString(R.string.app_name);

        map.put("sid", sid);
        map.put("appName", appName);
        map.put("countryCode", countryCode);
        map.put("mobile", phoneNum);


        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");

        return map;
    }



    /**
     * Builds the voice request from phone, the country code joined to the number. voicePhone drops
     * countryCode's length from the front, so '008613912345678' loses four characters, and is
     * cached under 'voicephone' for buildRegistParams. sign is built from sid + phone + verifyCode
     * + today's date as yyyyMMdd: encoded, then encrypted twice. If any step throws, the map goes
     * out without a sign.
     */
    public final HashMap<String, String> buildVoiceCodeSignParams(String phone) {

        HashMap<String, String> map = new HashMap<String, String>();

        String sid = getResources().getString(R.string.post_sid);
        String appName = getResources().getString(R.string.app_name);

        map.put("sid", sid);
        map.put("phone", phone);
        map.put("code", verifyCode);

        // 去掉国家代码后的手机号
        String voicePhone;
        if(phone.length()>0&&countryCode!=null){
            voicePhone = phone.substring(countryCode.length(),phone.length());
         }
         else{
            voicePhone="";
         }

        mCache.put("voicephone", voicePhone);

        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");

        String des = sid + phone + verifyCode + fmt.format(new Date());

        try {
            String onceEncrypted = PasswordEncryptor.encrypt(PasswordEncryptor.encode(des));
            String encodedString = PasswordEncryptor.encrypt(onceEncrypted);
            Logger2.debug("=======VoiceCode=encodedString=",""+encodedString);
            map.put("sign", encodedString);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Receives non-sticky LoginStateEvent posts while registered and takes no action on them.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(AppEvents.LoginStateEvent event) {

    }
}
