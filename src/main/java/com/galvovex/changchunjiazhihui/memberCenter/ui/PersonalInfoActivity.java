/*
 * Lets the signed-in user edit their profile (nickname, address, password, avatar and bound phone)
 * and log out, keeping the cached account in step with the server. handleExtras sets loginType to
 * "1" for third-party accounts. initViews relies on that value to hide the password rows, and
 * initData fills the fields from getAccountInfo and creates the ModifyInfoPresenter. Saving runs
 * submitInfo, then validateInputs, then buildModifyInfoMap, then updatePresenter.submitInfo, and
 * the reply arrives at modifyInfo. For password accounts a successful save is followed by a fresh
 * password login, whose answer goes to loginComplete. A new avatar goes from the picker or camera
 * through onActivityResult and displayHeadImage, then to the OssUploader upload, and ends in the
 * same modify request with headUploading set.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.SelectPictureActivity;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youzan.androidsdk.YouzanSDK;

import lib.log.Logger2;
import base.util.StorageUtils;
import lib.util.ToastUtils;
import app.common.ViewUtils;
import app.util.AppEvents;
import app.util.AppPaths;
import app.util.OssUploader;
import android.app.ProgressDialog;
import app.member.account.LoginPresenter;
import app.member.account.ModifyInfoPresenter;
import app.membercenter.callback.LoginCompleteListener;
import app.membercenter.callback.ModifyInfoListener;
import app.news.core.widget.ImageLoaderFactory;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.common.BitmapUtils;
import app.common.CursorTintUtils;
import app.common.PasswordEncryptor;
import app.common.ScreenUtils;
import app.common.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改用户信息的Activity
 */
public class PersonalInfoActivity extends BaseActivity implements ModifyInfoListener, LoginCompleteListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;

            @Bind(R.id.personal_info_head)
    CircleImageView personalInfoHead;

    @Bind(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    
    @Bind(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    @Bind(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;
    @Bind(R.id.personal_info_et_adress)
    TypefaceEditText personalInfoEtAdress;

    @Bind(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;
    @Bind(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;
    @Bind(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;
    @Bind(R.id.personal_info_confirm)
    TextView personalInfoConfirm;
    @Bind(R.id.layout_password_old)
    LinearLayout layout_password_old;
    @Bind(R.id.layout_password_new)
    LinearLayout layout_password_new;
    @Bind(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;

    @Bind(R.id.layout_phone)
    LinearLayout layout_phone;
    @Bind(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;
    @Bind(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.v3)
    View v3;
    @Bind(R.id.v4)
    View v4;
    @Bind(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;
    @Bind(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;

    /**
     * Created in initData. Both submitInfo and the avatar upload callback send through it, so both
     * need initData to have run first.
     */
    private ModifyInfoPresenter updatePresenter = null;
    /**
     * Created anew in modifyInfo for each successful save by a non-third-party account. It reports
     * back through loginComplete.
     */
    private LoginPresenter loginPresenter = null;
    /**
     * The "user_info" preferences. Their "password" entry holds the encrypted password, which
     * validateInputs compares against, buildLoginParams and the modify requests send, and
     * modifyInfo overwrites after a password change.
     */
    private SharedPreferences userPrefs = null;

    /**
     * Rebuilt on every displayHeadImage call before decoding.
     */
    private BitmapFactory.Options bitmapOptions;

    /**
     * Used only by the fallback path without external storage, where the system camera writes
     * straight to imagePath. The album code is for the system picker, and the crop code is for
     * results from SelectPictureActivity that either fallback starts.
     */
    private int cameraRequestCode = 1000;
    private int albumRequestCode = 1001;// 请求相册的标记
    private int cropRequestCode = 1002;// 请求裁剪的标记

    /**
     * imagePath is shared. It is first the file the fallback camera writes into, and later the
     * cropped file that onActivityResult hands to displayHeadImage.
     */
    private String imagePath, fileName;
    private String savedPassword = null;
    private ProgressDialog progressDialog;
    private MaterialDialog loadingDialog;
    /**
     * The cached account. initData, updateOtherPhone and the third-party branch of modifyInfo
     * reload it, and buildLoginParams reads its country code and mobile.
     */
    private Account account = null;

    /**
     * Both lists are cleared before each add in onActivityResult, so after an album or camera
     * fallback result each holds one entry.
     */
    private ArrayList<String> selectedFileNames = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private MaterialDialog headDialog;

    /**
     * The last PictureSelector result. It is handed back through selectionMedia so that the
     * gallery picker opens with the previous pick selected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * loadAccountFields loads these from the account. submitInfo then overwrites nickName and
     * address with the trimmed field text, and a finished upload overwrites faceUrl. The
     * third-party branch of modifyInfo copies them back into the cached account.
     */
    private String nickName, email, address, faceUrl ,userId;
    private String newPassword;

    //记录是否是第三方登录
    private String loginType = "";

    /**
     * Read from the "isRegistLogin" extra. When it is true, initData shows a toast before loading
     * the account.
     */
    private boolean isRegistLogin = false;

    /**
     * showAccountInfo sets one of the two flags to true and the other to false, depending on
     * whether the account has a mobile. Both flags go to NewRegisterActivity2 as extras.
     */
    public boolean isBindPhone = false;
    public boolean isChangePhone = false;

    /**
     * Set in initViews from themeData.themeGray. A value of 1 gives the grey resource, 0 parses
     * themeData.themeColor, and anything else gives the theme_color resource. Dialogs, buttons and
     * the cursor tint all use it.
     */
    private int themeColor;
    private int toolbarIconColor;

    /**
     * The application context seen as ThemeData. A themeGray value of 1 switches icons and the
     * avatar to grey.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void handleExtras(Bundle bundle) {
        isRegistLogin = bundle.getBoolean("isRegistLogin", false);

        Account account = getAccountInfo();
        if (account != null && account.isIsThirdPartyLogin()) {
            loginType = "1";
        }
    }

    @Override
    public void initData() {
        if (isRegistLogin) {
            ToastUtils.showMessage(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_persion_username));
        }
        userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        account = getAccountInfo();
        // Fills userId, faceUrl, nickName and address from the account. With no account they stay
        // null.
        loadAccountFields(account);

        // With no avatar URL the default head drawable is set as the background, because Glide is
        // not called.
        if (faceUrl != null && !faceUrl.equals("")) {

            Glide.with(mContext).load(faceUrl).placeholder(R.drawable.me_icon_head).into(personalInfoHead);

            if (themeData.themeGray == 1) {
                ViewUtils.setGray(personalInfoHead);
            }
        } else {
            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
        }
        showAccountInfo();

        //初始化网络请求
        updatePresenter = new ModifyInfoPresenter(this);
        updatePresenter.onStop();
    }

    /**
     * Does nothing without an account. With an empty nickname, mobile 13812345678 shows the app
     * name followed by "345678"; a mobile shorter than six characters is used whole.
     */
    private void showAccountInfo() {
        if (account != null) {
            if (StringUtils2.isEmpty(account.getNickName())) {
                personalInfoEtNickname.setText(getResources().getString(R.string.app_name) +
                        account.getMobile().substring(Math.max(0, account.getMobile().length() - 6), account.getMobile().length()));
            } else {
                personalInfoEtNickname.setText(account.getNickName());
            }
            personalInfoEtAdress.setText(account.getAddress());

            tvOthersPhone.setText(account.getMobile());

            // An empty mobile puts the button into "bind phone" mode; otherwise it is in "change
            // phone" mode. onClick forwards the resulting flags to NewRegisterActivity2.
            if (StringUtils2.isEmpty(account.getMobile())) {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_text));
                isBindPhone = true;
                isChangePhone = false;
            } else {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_again_text));
                isBindPhone = false;
                isChangePhone = true;
            }
        }
    }

    /**
     * 修改手机号成功的回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(AppEvents.PhoneChangeEvent event) {

        account = getAccountInfo();
        account.setCountryCode(event.countryCode);
        account.setMobile(event.mobile);

        showAccountInfo();

        mCache.remove("login");
        mCache.put("login", new Gson().toJson(account));

        EventBus.getDefault().removeStickyEvent(event);

    }


    @Override
    public void loginComplete(Account account, boolean success) {

        if (account != null) {
            updateAccountInfo(new Gson().toJson(account));
            dismissLoadingDialog();

            readApp.isLogins = true;
            EventBus.getDefault().post(new AppEvents.LoginSuccessEvent(account));
            finish();

        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_fail));
            finish();
        }


    }

    /**
     * 修改信息成功
     */
    @Override
    public void modifyInfo(String rtnData) {

        // Third-party accounts skip the re-login. On a successful reply, the cached account is
        // patched with the submitted fields and saved directly.
        if ("1".equals(loginType)) {
            Account reply = Account.objectFromData(rtnData);
            if (reply == null || !reply.isSuccess()) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_update_fail));
                dismissLoadingDialog();
                headUploading = false;
                return;
            }
            // headUploading is set to true only in the upload success path, so this toast tells an
            // avatar change apart from a text edit.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),headUploading ? getResources().getString(R.string
                    .login_update_header_success) : getResources().getString(R.string.login_update_info_success));
            dismissLoadingDialog();
            account = getAccountInfo();
            account.setFaceUrl(faceUrl);
            account.setNickName(nickName);
            account.setAddress(address);
            account.userID = userId;
            updateAccountInfo(new Gson().toJson(account));

            readApp.isLogins = true;
            EventBus.getDefault().post(new AppEvents.LoginSuccessEvent(account));
            finish();
            return;
        }

        // Path for password accounts: the reply is parsed, and only a successful one starts the
        // cache refresh and re-login.
        Account account = Account.objectFromData(rtnData);

        if (account != null && account.isSuccess()) {

            if (passwordChanged) {
                // Runs before buildLoginParams reads "password" back, so the re-login uses the new
                // password. Without this order the login would send the old one.
                userPrefs.edit().putString("password", PasswordEncryptor.encrypt(newPassword)).apply();
                passwordChanged = false;
            }

            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),headUploading ? getResources().getString(R.string
                    .login_update_header_success) : getResources().getString(R.string.login_update_info_success));

            // Drops the cached login and clears isLogins before logging in again, so nothing
            // treats the stale account as current until loginComplete stores the fresh one.
            boolean isDelete = mCache.remove("login");
            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-modifyInfo-is delete-" + isDelete);

            readApp.isLogins = false;

            loginPresenter = new LoginPresenter(this, this);
            loginPresenter.onStop();

            HashMap<String, String> loginParams = buildLoginParams();
            loginPresenter.loginByPassword(loginParams);


        } else {

            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_update_fail));
            dismissLoadingDialog();
        }

        // Reset so that the next reply shows the info message unless another avatar upload sets
        // the flag again.
        headUploading = false;
    }

    /**
     * Does nothing when no loading dialog was shown or it is already closed, so it can be called
     * from every reply path.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @OnClick({R.id.img_right_submit, R.id.personal_info_change_head, R.id.personal_info_confirm, R.id.lay_person_pwd_show, R.id.tv_bing_phone_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_submit:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.content(getResources().getString(R.string.login_exit));
                builder.positiveText(getString(R.string.base_sure));
                builder.positiveColor(themeColor);
                builder.negativeText(getString(R.string.base_cancle));
                builder.negativeColor(themeColor);
                builder.onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        boolean isBundleId = false;
                        // The is_need_login_into_app resource decides how logout works. A value of
                        // "1" asks for a second confirmation and also calls exitApp. Any other
                        // value, or an empty one, logs out and just finishes.
                        String bundleId = mContext.getResources().getString(R.string.is_need_login_into_app);

                        if (!StringUtils2.isEmpty(bundleId)) {
                            if (bundleId.equals("1")) {
                                isBundleId = true;
                            } else {
                                isBundleId = false;
                            }
                        }

                        if (isBundleId) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                            builder.content(getResources().getString(R.string.logout_tips));
                            builder.positiveText(getString(R.string.base_sure));
                            builder.positiveColor(themeColor);
                            builder.negativeText(getString(R.string.base_cancle));
                            builder.negativeColor(themeColor);
                            builder.onPositive(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Logout order: remove the "login" cache, post
                                    // LoginFinishEvent(true), clear isLogins, post LoginOutEvent,
                                    // log the SDK user out, then finish. The non-"1" branch below
                                    // repeats this without exitApp.
                                    boolean isDelete = mCache.remove("login");

                                    Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-personal_info_confirm-is delete-" + isDelete);

                                    EventBus.getDefault().post(new AppEvents.LoginFinishEvent(true));
                                    readApp.isLogins = false;

                                    // 发送登出的通知
                                    EventBus.getDefault().post(new AppEvents.LoginOutEvent("LoginOut"));

                                    YouzanSDK.userLogout(mContext);

                                    finish();
                                    getBaseApplication().exitApp();

                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            builder.show();
                        } else {
                            boolean isDelete = mCache.remove("login");

                            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-personal_info_confirm-is delete-" + isDelete);

                            EventBus.getDefault().post(new AppEvents.LoginFinishEvent(true));
                            readApp.isLogins = false;

                            // 发送登出的通知
                            EventBus.getDefault().post(new AppEvents.LoginOutEvent("LoginOut"));

                            YouzanSDK.userLogout(mContext);

                            finish();
                        }
                    }
                });
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
                break;
            case R.id.personal_info_change_head:
                MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mContext);
                // Opens the two-row picker dialog. headClickListener handles both rows and closes
                // this dialog through headDialog.
                mBuilder.customView(R.layout.view_personal_header, true);
                mBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                headDialog = mBuilder.show();
                View view = headDialog.getCustomView();
                LinearLayout photoLayout = (LinearLayout) view.findViewById(R.id.view_personal_lay1);
                ImageView photoIcon= (ImageView) view.findViewById(R.id.view_personal_iv1);
                LinearLayout galleryLayout = (LinearLayout) view.findViewById(R.id.view_personal_lay2);
                ImageView galleryIcon= (ImageView) view.findViewById(R.id.view_personal_iv2);
                if (themeData.themeGray == 1) {
//                    视图加载图片设置成灰色
                    Glide.with(mContext).load(R.drawable.icon_person_photo).into(photoIcon);
                    Glide.with(mContext).load(R.drawable.icon_person_gallery).into(galleryIcon);

                    if (themeData.themeGray == 1) {
                        ViewUtils.setGray(galleryIcon);
                        ViewUtils.setGray(photoIcon);
                    }
                }
                photoLayout.setOnClickListener(headClickListener);
                galleryLayout.setOnClickListener(headClickListener);
                break;
            // Hides the keyboard before validation, so the dialogs and toasts that submitInfo may
            // show are not covered by it.
            case R.id.personal_info_confirm:
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                submitInfo();
                break;
            case R.id.lay_person_pwd_show:

                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Only the new-password field switches between shown and masked text. The old and
                // repeat fields keep their own input handling.
                pwdVisible = !pwdVisible;

                if (pwdVisible){
                    Glide.with(mContext).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    Glide.with(mContext).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_bing_phone_btn:

                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Opens the phone screen in bind or change mode. A change comes back here only
                // when a PhoneChangeEvent reaches updateOtherPhone.
                Intent intent = new Intent(mContext, NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", isBindPhone);
                bundle.putBoolean("isChangePhone", isChangePhone);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 校验用户输入
     */
    private boolean validateInputs() {
        //        获取旧密码
        String oldPassword = personalInfoOldpassword.getText().toString().trim();
        //        获取新密码
        String newPasswordForDialog = personalInfoEtNewpassword.getText().toString().trim();
        //        获取确定密码
        String repeatPassword = personalInfoEtRepeatPassword.getText().toString().trim();

        //        校验昵称
        if (StringUtils2.isEmpty(nickName)) {
            // An empty nickname gets a modal dialog, while the later failures only show a toast.
            // The fields are read from nickName and email, which submitInfo must have set first.
            MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mContext);
            mBuilder.content(getResources().getString(R.string.login_username_error));
            mBuilder.positiveText(getString(R.string.base_sure));
            mBuilder.positiveColor(themeColor);
            mBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                }
            });
            mBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            mBuilder.show();
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils2.isEmpty(nickName) && nickName.length() > 12) {
            // The length is checked after trimming. A 13-character nickname fails, and a
            // 12-character one passes.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }
        //        校验邮箱
        if (!StringUtils2.isEmpty(email) && !ScreenUtils.isEmail(email)) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_email_error));
            personalInfoEtEmail.requestFocus();
            personalInfoEtEmail.selectAll();
            return false;
        }


        //        密码校验
        if (!StringUtils2.isEmpty(newPasswordForDialog)) {
            // The password checks run only when a new password was typed; otherwise the old and
            // repeat fields are ignored and validation passes.
            if (StringUtils2.isEmpty(oldPassword)) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_notoldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            }
            //        密码校验
            savedPassword = userPrefs.getString("password", "");
            if (!StringUtils2.isEmpty(oldPassword) && !StringUtils2.isEmpty(oldPassword) && !StringUtils2.isEmpty(savedPassword)) {
                //                判断旧密码是否正确
                if (!savedPassword.equals(PasswordEncryptor.encrypt(oldPassword))) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_oldpwd_error));
                    personalInfoOldpassword.requestFocus();
                    personalInfoOldpassword.selectAll();
                    return false;
                }
            }

            // The allowed range is 6 to 18 characters after trimming. For example, "abc12" (5
            // characters) fails and "abc123" passes. Focus moves to the repeat field.
            if (newPasswordForDialog.length() < 6 || newPasswordForDialog.length() > 18) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_pwd_error));
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }
            if (!newPasswordForDialog.equals(repeatPassword)) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }

        }

        // Reached only when every check above has passed.
        return true;
    }

    /**
     * 提交信息
     */
    private void submitInfo() {


        //        获取昵称
        nickName = personalInfoEtNickname.getText().toString().trim();
        //        获取邮箱
        email = personalInfoEtEmail.getText().toString().trim();
        //        获取居住地址
        address = personalInfoEtAdress.getText().toString().trim();

        //        获取新密码
        newPassword = personalInfoEtNewpassword.getText().toString().trim();

        //        判断输入的是否符合规定
        if (!validateInputs()) {
            // A validation failure has already shown its message and focused the bad field, so
            // nothing is sent.
            return;
        }
        //        地址
        if (address != null && address.length() > 60) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_address_error));
            return;
        }

        HashMap<String, String> modifyInfoMap = null;

        if ("1".equals(loginType)) {

            // Third-party accounts put the cached "thirdCode" value in the password slot and send
            // no new password, since their password rows are hidden.
            String sign = mCache.getAsString("thirdCode");
            modifyInfoMap = buildModifyInfoMap(account, nickName, address, null, sign, "");

        } else {
            // Password accounts send the stored encrypted password with the raw new password text,
            // which buildModifyInfoMap encrypts.
            modifyInfoMap = buildModifyInfoMap(account, nickName, address, null, userPrefs.getString("password",""),
                    newPassword);

        }

        if (modifyInfoMap != null) {
            // headUploading is cleared so modifyInfo shows the info message. The non-cancelable
            // loading dialog stays open until modifyInfo dismisses it.
            headUploading = false;
            showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
            updatePresenter.submitInfo(modifyInfoMap);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_updateinfo_not));
        }
    }

    /**
     * Set by buildModifyInfoMap whenever a new password goes into a request. It stays set until a
     * successful reply in modifyInfo consumes it and stores the new password.
     */
    boolean passwordChanged = false;

    /**
     * 构建传递的参数
     */
    private HashMap<String, String> buildLoginParams() {
        HashMap<String, String> loginParams = null;
        // Reads the password again at call time, so it sees the value modifyInfo has just saved
        // after a password change.
        savedPassword = userPrefs.getString("password", "");
        loginParams = new HashMap<String, String>();
        loginParams.put("countryCode", account.getCountryCode());
        loginParams.put("mobile", account.getMobile());
        loginParams.put("password", savedPassword);
        loginParams.put("sid", getResources().getString(R.string.post_sid));
        return loginParams;
    }

    /**
     * 构建传递的参数
     */
    private HashMap buildModifyInfoMap(Account currentAccount, String nickName, String address, String faceUrl, String password,
                                       String newPassword) {
        HashMap modifyInfoMap = null;
        Logger2.debug("getModifyInfo ", currentAccount.toString());
        modifyInfoMap = new HashMap();

        // Every request carries sid, uid and the password slot. The other keys are added only when
        // they change something.
        modifyInfoMap.put("sid", getResources().getString(R.string.post_sid));
        modifyInfoMap.put("uid", userId);
        modifyInfoMap.put("password", password);

        boolean needModify = false;
        if (!StringUtils2.isEmpty(nickName)) {
            modifyInfoMap.put("nickName", nickName);
            needModify = true;
        }
        // The address must not be null: submitInfo passes trimmed text, and the upload path turns
        // a null address into "". If the account's address is "A" and "A" is passed, no address
        // key is added.
        if (!address.equals(currentAccount.getAddress())) {
            modifyInfoMap.put("address", address);
            needModify = true;
        }
        // The face URL is sent only when it is non-empty and differs from the account's. Text
        // edits pass null here, so they never touch the avatar.
        if (!StringUtils2.isEmpty(faceUrl)) {
            if (!faceUrl.equals(currentAccount.getFaceUrl())) {
                modifyInfoMap.put("faceUrl", faceUrl);
                needModify = true;
            }
        }

        // A non-empty new password is encrypted before it is put in the map, and passwordChanged
        // is set as a side effect of building the request.
        if (!StringUtils2.isEmpty(newPassword)) {
            passwordChanged = true;
            modifyInfoMap.put("newPassword", PasswordEncryptor.encrypt(newPassword));
            needModify = true;
        }

        // Returns null when nothing would change. The caller treats that as "no update".
        if (!needModify) {
            return null;
        }
        return modifyInfoMap;
    }

    private boolean pwdVisible = false;

    /**
     * Sets colours and visibility. It reads loginType and themeData, so handleExtras must already
     * have run. It also registers for EventBus, and onDestroy undoes that registration.
     */
    @Override
    public void initViews() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Picks themeColor only on Lollipop and newer, and only then colours the status bar.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            }
            else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            updateStatusBarColor();
        }
        // If the toolbar icon resource is the same colour as the theme resource, the icon follows
        // the runtime themeColor instead; grey mode then forces it to white.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeColor;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            toolbarIconColor=getResources().getColor(R.color.white);
        }

        // Registration is needed for the sticky PhoneChangeEvent to reach updateOtherPhone.
        EventBus.getDefault().register(this);

        imgRightSubmit.setVisibility(View.INVISIBLE);

        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.ok), ColorStateList.valueOf(toolbarIconColor)));

        // 第三方登录隐藏密码编辑项
        if ("1".equalsIgnoreCase(loginType)) {
            layout_password_old.setVisibility(View.GONE);
            layout_password_new.setVisibility(View.GONE);
            layout_password_new_repeat.setVisibility(View.GONE);
            layout_phone.setVisibility(View.VISIBLE);

            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.VISIBLE);
        } else {
            layout_phone.setVisibility(View.GONE);
        }

        // 修改底部按钮的颜色
        GradientDrawable confirmButtonShape = new GradientDrawable();
        confirmButtonShape.setColor(themeColor);
        confirmButtonShape.setCornerRadius(15);
        confirmButtonShape.setStroke(1, themeColor);

        personalInfoConfirm.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(this,
                confirmButtonShape, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        GradientDrawable phoneButtonShape = new GradientDrawable();
        phoneButtonShape.setColor(themeColor);
        phoneButtonShape.setCornerRadius(32);
        phoneButtonShape.setStroke(1, themeColor);

        // The phone button puts the theme-coloured phoneButtonShape in its second state slot.
        tvOthersPhoneBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this,
                getResources().getDrawable(R.drawable.forgetpwd_nomal), phoneButtonShape,
                getResources().getDrawable(R.drawable.forgetpwd_nomal), getResources().getDrawable(R.drawable.forgetpwd_nomal)));

        // Only the repeat-password field gets the themed cursor.
        CursorTintUtils.tintCursor(personalInfoEtRepeatPassword, themeColor);

    }

    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.login_persion_info);
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Shows a non-cancelable, indeterminate progress dialog in themeColor and keeps it in
     * loadingDialog. A second call replaces the reference, so callers dismiss the old dialog
     * first.
     */
    private void showMdDialog(String wait) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(wait);
        builder.cancelable(false);
        // 修改转圈的颜色
        builder.widgetColor(themeColor);
        builder.progress(true, 0);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        loadingDialog = builder.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setting_personal_info;
    }



    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    public void showException(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    public void setLayoutErrorShow(boolean isShow) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * Handles four request codes. 188 is the PictureSelector result for camera or gallery, read
     * whenever data is present. The album code leads to a crop, the camera code leads to a crop,
     * and the crop code brings the finished file. Every route except album and camera ends in
     * displayHeadImage under the "JPG" key.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 188 && data != null) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);

            for (LocalMedia media : selectedMedia) {
                Logger2.debug("onActivityResult", "压缩---->" + media.getCompressPath());
                Logger2.info("onActivityResult", "原图---->" + media.getPath());
                Logger2.info("onActivityResult", "裁剪---->" + media.getCutPath());
            }
            HashMap<String, Object> imageMap = new HashMap<>();
            // Uses the cropped path of the first item; the gallery is set to one selection.
            imagePath = selectedMedia.get(0).getCutPath();
            imageMap.put("JPG", imagePath);
            displayHeadImage(imageMap);
        } else if (requestCode == albumRequestCode && resultCode == RESULT_OK && null != data) {
            // 从相册中返回图片的路径
            Uri uri = data.getData();

            // Looks up the file path of the picked image and records it through AppPaths before
            // the second query below.
            String iconPath = getPathFromUri(uri);

            AppPaths.setPicturePath(iconPath);

            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            String picturePath = "";

            if (null != cursor) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(proj[0]);
                picturePath = cursor.getString(idx);
                cursor.close();
                Logger2.info("log", "从图库中的图片路径===" + picturePath);
                selectedPaths.clear();// 从相册中选择
                selectedFileNames.clear();

                // The file name is the text after the last "/". "/a/b/c.jpg" gives "c.jpg", and a
                // path with no "/" is used whole, because -1 + 1 is 0.
                String fileNameFromPath = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                selectedFileNames.add(fileNameFromPath);
                selectedPaths.add(picturePath);
            }

            // 跳向图片裁剪
            Intent intent = new Intent(PersonalInfoActivity.this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, cropRequestCode);
        } else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // Without mounted external storage the photo is not inserted into the gallery or
            // cropped.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_updateinfo_notsdcard));
                return;
            }
            try {
                //照片插入相册
                MediaStore.Images.Media.insertImage(getContentResolver(), imagePath, fileName, fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Logger2.info("log", "从照相机中图片的路径===" + imagePath);
            selectedPaths.clear();// 从相机拍摄
            selectedFileNames.clear();

            selectedFileNames.add(fileName);
            selectedPaths.add(imagePath);
            // 跳向图片裁剪
            Intent intent = new Intent(PersonalInfoActivity.this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", imagePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, cropRequestCode);

        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK && null != data) {
            // 加载裁剪后的图片
            HashMap<String, Object> imageMap = new HashMap<>();
            imagePath = data.getExtras().getString("clip_img");
            imageMap.put("JPG", imagePath);
            displayHeadImage(imageMap);
        }
    }

    /**
     * Returns "" when the resolver gives no cursor or the cursor has no rows.
     * getColumnIndexOrThrow throws if the DATA column is absent. The cursor is closed in both
     * cases.
     */
    public String getPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        String picturePath = "";

        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                picturePath = cursor.getString(column_index);
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return picturePath;
    }

    /**
     * True only between the upload success callback and the modify reply. modifyInfo reads it to
     * choose the toast text.
     */
    private boolean headUploading = false;

    /**
     * 显示图片到头像框
     */
    private void displayHeadImage(HashMap<String, Object> imageMap) {
        // A null or empty map does nothing.
        if (imageMap != null && imageMap.size() > 0) {
            // inSampleSize 4 decodes every side at a quarter, so a 4000×3000 photo becomes
            // 1000×750. ARGB_4444 uses 2 bytes per pixel.
            bitmapOptions = new BitmapFactory.Options();
            // 缩小图片
            bitmapOptions.inSampleSize = 4;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;

            Set<Map.Entry<String, Object>> entrySet = imageMap.entrySet();
            if (entrySet != null) {
                Bitmap modifyHeadImg = null;
                String picturePath = null;
                for (Map.Entry<String, Object> entry : entrySet) {
                    System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Only the "JPG" key is produced by the callers in this class. "Camera" and
                    // "Video" take a bitmap and a bundled drawable instead of a file.
                    if (key.equals("JPG")) {
                        picturePath = (String) value;
                        Logger2.info("log", "picturePath===" + picturePath);
                        modifyHeadImg = BitmapFactory.decodeFile(picturePath, bitmapOptions);
                    } else if (key.equals("Camera")) {
                        Bitmap photoImg = (Bitmap) value;
                        modifyHeadImg = photoImg;
                    } else if (key.equals("Video")) {
                        modifyHeadImg = BitmapFactory.decodeResource(getResources(), R.drawable.video_icon2);
                    }

                    // A file that cannot be decoded stops the flow with an error toast, and no
                    // upload happens.
                    if (modifyHeadImg == null) {
                        ToastUtils.show(this,getResources().getString(R.string.login_updateinfo_imgerror));
                        return;
                    }

                    // 处理旋转
                    int orientation = 0;
                    // Any failure to read EXIF data leaves exif null, so the image is used
                    // unrotated.
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(picturePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (exif != null) {
                        int attributeInt = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);
                       // Only the 90, 180 and 270 tags rotate the image. Mirrored or undefined
                       // orientations leave it at 0.
                       if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                            orientation = 90;
                       } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                            orientation = 180;
                       } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                            orientation = 270;
                       }

                    }

                    // For example, 90 degrees turns a 1000×750 bitmap into 750×1000 before it is
                    // shown.
                    if (orientation != 0) {
                        Matrix m = new Matrix();
                        m.postRotate((float) orientation);
                        modifyHeadImg = Bitmap.createBitmap(modifyHeadImg, 0, 0, modifyHeadImg.getWidth(), modifyHeadImg
                                .getHeight(), m, true);
                    }

                    if (personalInfoHead != null) {
                        // 给新头像设置新信息
                        personalInfoHead.setImageBitmap(modifyHeadImg);
                        personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        // The retry counter is reset here so that each new image gets a full set
                        // of attempts.
                        uploadRetryCount = 0;
                        // 开始上传头像
                        uploadHeadWithRetry(picturePath);
                    }
                }
            }
        }
    }

    private int uploadRetryCount = 0;

    /**
     * Allows up to three fetches of upload parameters. Each onFailure calls this method again, and
     * the call that finds the counter at 3 shows the failure. So the counts go 0→1, 1→2, 2→3, then
     * stop.
     */
    private void uploadHeadWithRetry(final String imagePath) {
        if (uploadRetryCount < 3) {
            uploadRetryCount++;
            // 更改头像之前, 先更新oss信息
            dismissLoadingDialog();
            showMdDialog(getResources().getString(R.string.login_update_header_wait));
            OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean bo) {
                    // Only true continues to the upload. false neither uploads nor retries: it
                    // closes the dialog and shows the failure.
                    if (bo) {
                        uploadHeadFile(imagePath);
                    } else {
                        dismissLoadingDialog();
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_update_header_fail));
                    }
                }

                @Override
                public void onFailure(Boolean bo) {
                    uploadHeadWithRetry(imagePath);
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            dismissLoadingDialog();
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.login_update_header_fail));
        }
    }

    /**
     * 上传头像文件
     */
    private void uploadHeadFile(final String imageFilePath) {
        // 上传头像到云
        OssUploader.getInstance().uploadImage(imageFilePath, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "upLoadUseHead:" + result);
                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-uploadImage-" + result);

                // faceUrl takes the result even when it is empty.
                faceUrl = result;

                // 上传成功之后，修改用户头像
                if (!StringUtils2.isEmpty(result)) {

                    // The modify request is built on the UI thread because it reads the nickname
                    // EditText.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HashMap modifyInfoMap = null;

                            Account currentAccount = getAccountInfo();
                            String nickNameValue = "";
                            // An empty nickname falls back to the app name plus the last six
                            // digits of the mobile, the same rule showAccountInfo uses.
                            if (StringUtils2.isEmpty(personalInfoEtNickname.getText().toString().trim())) {
                                nickNameValue = getResources().getString(R.string.app_name) +
                                        currentAccount.getMobile().substring(Math.max(0, currentAccount.getMobile().length() - 6), currentAccount
                                                .getMobile().length());
                            } else {
                                nickNameValue = personalInfoEtNickname.getText().toString().trim();
                            }
                            // A null address becomes "" so that the equals call in
                            // buildModifyInfoMap has a receiver.
                            String addressValue = currentAccount.getAddress() == null ? "" : currentAccount.getAddress();
                            if ("1".equals(loginType)) {
                                String sign = mCache.getAsString("thirdCode");
                                // newPassword is null on both branches, so an avatar change never
                                // changes the password.
                                modifyInfoMap = buildModifyInfoMap(currentAccount, nickNameValue, addressValue, result, sign + "", null);
                            } else {
                                modifyInfoMap = buildModifyInfoMap(currentAccount, nickNameValue, addressValue, result, userPrefs.getString("password", ""), null);
                            }

                            // Set just before sending, so that modifyInfo reports an avatar
                            // change.
                            headUploading = true;
                            // 调用修改信息接口, 更新头像
                            updatePresenter.submitInfo(modifyInfoMap);
                        }
                    });
                } else {
                    if (faceUrl != null && !faceUrl.equals("")) {
                        Glide.with(mContext).load(faceUrl).placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into
                                (personalInfoHead);

                    } else {
                        personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                    }
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string
                            .login_update_header_fail));
                    // After an empty result, the previous avatar is restored, the local image file
                    // is deleted and the dialog is closed. onFailure below does the same.
                    deleteImageFile(imagePath);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(String result) {
                if (faceUrl != null && !faceUrl.equals("")) {
                    Glide.with(mContext).load(faceUrl)
                            .placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into
                            (personalInfoHead);

                } else {
                    personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                }

                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string
                        .login_update_header_fail));
                deleteImageFile(imagePath);
                dismissLoadingDialog();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Does nothing for a null account. userId becomes the string form of the uid, and a missing
     * nickname gets the same app-name-plus-last-six-digits fallback.
     */
    private void loadAccountFields(Account account) {
        if (account != null) {
            userId = account.getUid() + "";
            faceUrl = account.getFaceUrl();

            //        设置昵称
            if (StringUtils2.isEmpty(account.getNickName())) {
                nickName = getResources().getString(R.string.app_name) +
                        account.getMobile()
                                .substring(Math.max(0, account.getMobile().length() - 6), account.getMobile().length());
            } else {
                nickName = account.getNickName();
            }
            account.getMobile();
            address = account.getAddress();
        }
    }

    /**
     * Deletes the file, then tries its parent folder. File.delete on a folder succeeds only when
     * it is empty, so a folder that still holds other files stays.
     */
    private void deleteImageFile(String iconPath) {
        File file = new File(iconPath);
        if (file.exists()) {
            file.delete();
            File parentFile = file.getParentFile();
            if (parentFile.exists()) {
                parentFile.delete();
            }
        }
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1, then returns every byte read.
     * The input stream itself is not closed here.
     */
    public byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];

        int line;
        while ((line = is.read(bytes)) != -1) {
            byteStream.write(bytes, 0, line);
        }

        //关流
        byteStream.close();
        return byteStream.toByteArray();
    }

    /**
     * Handles the rows of the avatar dialog. Each case accepts two ids, and it first closes the
     * progress and avatar dialogs that are open.
     */
    View.OnClickListener headClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (headDialog != null) {
                headDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo://拍照
                case R.id.view_personal_lay1://拍照
                    // Asks for camera and storage permissions. A denial leads to the settings
                    // prompt with the camera rationale.
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }

                        @Override
                        public void onGranted() {
                            // With external storage present, PictureSelector takes the photo and
                            // crops it to 400×400, returning under 188. Otherwise the system
                            // camera writes to a timestamped file under DCIM/Camera and returns
                            // under cameraRequestCode.
                            if (StorageUtils.hasExternalStorage()) {
                                // 使用图片选择库拍照并裁剪
                                PictureSelectionModel selectionBuilder = PictureSelector.create(PersonalInfoActivity.this)
                                        .openCamera(PictureMimeType.ofImage());
                                selectionBuilder.previewImage(true);
                                selectionBuilder.setOutputCameraPath(StorageUtils.getImageDir(mContext));
                                selectionBuilder.enableCrop(true);
                                selectionBuilder.sizeMultiplier(0.2f);
                                selectionBuilder.glideOverride(160, 160);
                                selectionBuilder.withAspectRatio(3, 2);
                                selectionBuilder.hideBottomControls(false);
                                selectionBuilder.freeStyleCropEnabled(true);
                                selectionBuilder.showCropFrame(true);
                                selectionBuilder.showCropGrid(true);
                                selectionBuilder.previewEggs(false);
                                selectionBuilder.minimumCompressSize(100);
                                selectionBuilder.cropWH(400, 400);
                                selectionBuilder.rotateEnabled(true);
                                selectionBuilder.scaleEnabled(true);
                                selectionBuilder.forResult(188);
                            } else {
                                //实例化SimpleDateFormat对象
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                //获得当前时间
                                Date date = new Date();
                                //将当前时间格式化为yyyyMMdd_HHmmss形式
                                String time = sdf.format(date);
                                //创建图片名
                                String fileNameFromTime = "IMG_" + time + ".jpg";

                                // The name is "IMG_" plus the current time in yyyyMMdd_HHmmss form
                                // plus ".jpg". This full path is stored in imagePath for the
                                // camera result.
                                imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + fileNameFromTime;

                                File file = new File(imagePath);
                                // A new path gets its parent folders created; an existing file at
                                // that path is deleted so the camera writes a fresh one.
                                if (!file.exists()) {
                                    file.getParentFile().mkdirs();
                                } else if (file.exists()) {
                                    file.delete();
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                // The MediaStore entry for that path supplies the content Uri that
                                // the camera writes into.
                                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                                startActivityForResult(intent, cameraRequestCode);
                            }
                        }
                    }, getString(R.string.permission_camera_rationale),
                            new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    break;
                case R.id.modify_userinfo_pick_photo://相册
                case R.id.view_personal_lay2://相册
                    // The gallery needs only the storage permission. A denial leads to the
                    // settings prompt with the picture rationale.
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }

                        @Override
                        public void onGranted() {
                            // 相册相关
                            if (StorageUtils.hasExternalStorage()) {
                                PictureSelectionModel selectionBuilder = PictureSelector.create(PersonalInfoActivity.this)
                                        .openGallery(PictureMimeType.ofImage());
                                selectionBuilder.theme(R.style.picture_default_style);
                                selectionBuilder.loadImageEngine(ImageLoaderFactory.createEngine());
                                // A single pick with crop enabled. The result comes back under 188
                                // with its cropped path, which onActivityResult uses.
                                selectionBuilder.maxSelectNum(1);
                                selectionBuilder.minSelectNum(1);
                                selectionBuilder.imageSpanCount(4);
                                selectionBuilder.selectionMode(1);
                                selectionBuilder.previewImage(true);
                                selectionBuilder.previewVideo(false);
                                selectionBuilder.enablePreviewAudio(false);
                                selectionBuilder.isCamera(true);
                                selectionBuilder.imageFormat(".jpeg");
                                selectionBuilder.setOutputCameraPath(StorageUtils.getImageDir(mContext));
                                selectionBuilder.enableCrop(true);
                                selectionBuilder.compress(false);
                                selectionBuilder.compressSavePath(StorageUtils.getImageDir(mContext));
                                selectionBuilder.sizeMultiplier(0.5f);
                                selectionBuilder.glideOverride(160, 160);
                                selectionBuilder.withAspectRatio(3, 2);
                                selectionBuilder.hideBottomControls(false);
                                selectionBuilder.isGif(false);
                                selectionBuilder.freeStyleCropEnabled(true);
                                selectionBuilder.circleDimmedLayer(false);
                                selectionBuilder.showCropFrame(true);
                                selectionBuilder.showCropGrid(true);
                                selectionBuilder.openClickSound(false);
                                selectionBuilder.selectionMedia(selectedMedia);
                                selectionBuilder.previewEggs(false);
                                selectionBuilder.minimumCompressSize(100);
                                selectionBuilder.cropWH(400, 400);
                                selectionBuilder.rotateEnabled(true);
                                selectionBuilder.scaleEnabled(true);
                                selectionBuilder.forResult(188);
                            } else {
                                // Without external storage, the system picker is used, and
                                // onActivityResult then sends its choice through
                                // SelectPictureActivity for cropping.
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, albumRequestCode);
                            }
                        }
                    }, getString(R.string.permission_picture_selected),
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    break;
                default:
                    break;
            }
        }
    };
}
