/*
 * Runs a login screen that signs in by phone and password or through a social platform via
 * ShareSDK (QZone, Wechat, SinaWeibo, Facebook), and links to registration, password reset, a
 * country-code picker and the protocol and privacy pages. initViews themes the views and restores
 * privacy consent from mCache, then initData loads message strings, prefills the saved phone and
 * creates the LoginPresenter. A password login runs doLogin, buildLoginParams and
 * loginPresenter.loginByPassword; a social login runs authorizePlatform, the ShareSDK callback
 * onComplete, loginThirdParty and loginWithThirdParty. Results come back through loginComplete,
 * whose isLoginOthers flag tells the two kinds apart; it caches the account, posts EventBus events
 * and picks the next screen from flags set in handleExtras. loggingIn, authorizing and the
 * per-platform flags block repeated requests and are cleared on the error paths.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.mob.MobSDK;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;
import app.util.ActionLogger;
import app.util.AppEvents;
import app.util.MapUtils;
import app.mall.MallUrlCallback;
import app.mall.MallUrlPresenter;
import app.member.account.LoginPresenter;
import app.membercenter.callback.LoginCompleteListener;
import app.news.api.NewsImageGroup;
import app.common.BitmapUtils;
import app.common.CityUtils;
import app.common.CursorTintUtils;
import app.common.PasswordEncryptor;
import app.common.StringUtils;
import app.common.StringUtils2;
import app.reader.main.ui.click.ClickUtils;
import app.data.json.JsonConverter;


import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The four interfaces are the callback ends of the flows: LoginCompleteListener for presenter
 * results, PlatformActionListener for ShareSDK authorization, OnEditorActionListener for the
 * keyboard submit on the password field, and MallUrlCallback for getHomeMallUrl.
 */
public class NewLoginActivity extends BaseActivity implements LoginCompleteListener,
        PlatformActionListener, TextView.OnEditorActionListener, MallUrlCallback {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.edt_login_phone)
    public TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    public TypefaceEditText edtLoginPassword;
    @Bind(R.id.newlogin_forget_password)
    public ImageView newloginForgetPassword;
    @Bind(R.id.newlogin_forget_password_tv)
    public TextView newLoginForgetPasswordTv;
    @Bind(R.id.tv_thrid_login_top_msg)
    public TextView tvThridLoginTopMsg;
    @Bind(R.id.img_checkbox)
    public AppCompatCheckBox imgCheckbox;
    @Bind(R.id.tv_login_userprotocol_text)
    public TypefaceTextView tvLoginUserprotocolText;
    @Bind(R.id.btn_regist)
    public TextView btnRegist;
    @Bind(R.id.btn_login)
    public TextView btnLogin;
    @Bind(R.id.ll_newlogin_qq)
    public LinearLayout llNewloginQq;
    @Bind(R.id.ll_newlogin_wx)
    public LinearLayout llNewloginWx;
    @Bind(R.id.ll_newlogin_wb)
    public LinearLayout llNewloginWb;
    @Bind(R.id.ll_newlogin_facebook)
    public LinearLayout ll_newlogin_facebook;
    @Bind(R.id.iv_newlogin_qq)
    public ImageView ivNewLoginQq;
    @Bind(R.id.iv_newlogin_wx)
    public ImageView ivNewloginWx;
    @Bind(R.id.iv_newlogin_wb)
    public ImageView ivNewloginWb;
    @Bind(R.id.iv_newlogin_facebook)
    public ImageView ivNewloginFacebook;
    @Bind(R.id.tv_login_country_code)
    public TextView tvLoginCountryCode;
    @Bind(R.id.tv_protocol_html)
    public TypefaceTextView tvProtocolHtml;
    @Bind(R.id.tv_privcay_html)
    public TypefaceTextView tv_privcay_html;
    /**
     * Set from the selected_default_contry resource in initViews and replaced whenever a
     * CountryCodeEvent arrives; countryCode is sent with every password login and passed to the
     * picker as the current choice.
     */
    public String countryName;
    public String countryCode;
    /**
     * These message strings are read in initData and shown by registLoginToast for event types 6
     * to 11.
     */
    public String netErrorInfo;
    public String mobileInputHint;
    public String passwordInputHint;
    public String emailFormatError;
    public String agreeHint;
    public LoginPresenter loginPresenter;
    /**
     * Opened in initViews and read by initData, so initData relies on initViews having run first;
     * loginComplete writes the phone and encrypted password here after a successful password
     * login.
     */
    public SharedPreferences userPrefs = null;

    /**
     * Holds the latest dialog created by showMdDialog; each call replaces the reference.
     */
    public MaterialDialog loadingDialog;
    public MallUrlPresenter mallUrlPresenter;

    /**
     * Computed in initViews only inside the Lollipop check; on older versions it keeps its default
     * of 0 and every later use gets that value.
     */
    public int screenThemeColor;
    /**
     * Mirrors the consent checkbox and gates register, password login and every social login;
     * while false those actions open the privacy dialog instead.
     */
    public boolean privacyAgreed = false;

    /**
     * Filled in onComplete from the platform's toString and passed to loginThirdParty, whose
     * branches compare against the same four strings.
     */
    public String thirdPartyPlatform = "";
    private HashMap<String, Object> platformResMap = new HashMap<>();
    /**
     * Both are captured by buildLoginParams at request time and saved to userPrefs by
     * loginComplete only after the server reports success.
     */
    public String encryptedPassword = null;
    public String loginMobile;
    /**
     * True from doLogin's request until loginComplete or an error callback; while set, onKeyDown
     * swallows keys and dismissLoadingDialog leaves the dialog open.
     */
    public boolean loggingIn = false;

    public static String userName;
    public static String passWord;
    /**
     * Set by authorizePlatform for the chosen platform and cleared together on cancel, error or a
     * failed result; onClick checks the matching flag so a second tap does not start another
     * authorization.
     */
    public boolean qqAuthorizing = false;
    public boolean sinaAuthorizing = false;
    public boolean wechatAuthorizing = false;
    public boolean facebookAuthorizing = false;
    /**
     * onComplete ignores results unless this is true; onKeyDown and onDestroy clear it, so a late
     * callback after leaving is dropped.
     */
    public boolean authorizing = false;
    /**
     * Holds the latest non-null result from loginComplete; registLoginToast reads it for event
     * types 12 and 13.
     */
    public Account account = null;
    public String serverErrorInfo;
    public boolean isFromDetail;
    public String redirectUrl;
    public String protocolUrl = "";
    public String privacyUrl = "";
    /**
     * The application object cast to ThemeData; its themeGray and themeColor decide
     * screenThemeColor and whether the social icons are greyed.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;


    /**
     * These boxed flags default to false and are overwritten in handleExtras; loginComplete reads
     * them, through auto-unboxing, to pick where to go after success.
     */
    public Boolean isMallCredit = false;
    public Boolean isYouzanLogin = false;
    public Boolean isYouzanFrom = false;
    public Boolean isQuaneRioLogin = false;
    public Boolean isTopicLogin = false;
    public Boolean isRedirectLogin = false;
    public Boolean isNewLogin = false;
    /**
     * Also forwarded as the need_login_into_app extra by goToRegister.
     */
    public boolean needLoginIntoApp=false;//是否需要登陆后跳转到首页
    @Override
    public int getLayoutResId() {
        // Chooses the alternative layout only when post_sid is exactly "syrb" and isNewLogin is
        // false; isNewLogin comes from handleExtras, so that extra only counts if handleExtras
        // runs before the layout is requested.
        if (ReaderApplication.getInstace().getResources().getString(R.string.post_sid).equals("syrb") && !isNewLogin) {
            return R.layout.new_login_activity_sy;
        } else {
            return R.layout.new_login_activity;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initViews() {
        // Registering delivers any pending sticky CountryCodeEvent or LoginStateEvent straight
        // away; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Adding and then clearing the translucent flag leaves it off, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏可绘制（canvas）
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 selects the grey colour, 0 parses themeColor as a colour string
            // (Color.parseColor throws IllegalArgumentException on a malformed value), and any
            // other value uses the default theme colour.
            if (appTheme.themeGray == 1) {
                screenThemeColor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                screenThemeColor = Color.parseColor(appTheme.themeColor);
            } else {
                screenThemeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }

        // Consent is stored as text: blank or "false" in any case unticks the box, and "true" in
        // any case (e.g. "TRUE") ticks it. Any other value matches neither branch, so
        // privacyAgreed stays false and the checkbox keeps its layout state.
        String privacyAgree = mCache.getAsString("cache_private_where_or_not_approve");
        if (StringUtils2.isBlank(privacyAgree) || (!StringUtils2.isBlank(privacyAgree) && privacyAgree.equalsIgnoreCase("false"))) {
            Logger2.debug("privacy", "没有同意隐私条款，需要取消选择同意按钮");
            privacyAgreed = false;
            imgCheckbox.setChecked(false);
        } else if (!StringUtils2.isBlank(privacyAgree) && !StringUtils2.isBlank(privacyAgree) && privacyAgree.equalsIgnoreCase("true")) {
            Logger2.debug("privacy", "首页同意了隐私条款，需要选择同意按钮");
            privacyAgreed = true;
            imgCheckbox.setChecked(true);
        }

        initProtocolUrls();
        // A choice reported through the base class's privacy listener updates the flag and
        // checkbox together, but unlike a checkbox tap it is not written back to mCache here.
        setmOnPrivacyClickListener(new PrivacyChoiceListener() {
            @Override
            public void onPrivacyChoice(boolean isSure) {
                Logger2.debug("privacy", "listener :" + isSure);
                privacyAgreed = isSure;
                imgCheckbox.setChecked(isSure);
            }
        });

        userPrefs = this.getSharedPreferences("user_info", Activity.MODE_PRIVATE);

        // Routes the keyboard's Go or Enter on the password field to onEditorAction, which calls
        // doLogin.
        edtLoginPassword.setOnEditorActionListener(this);
        // Each social row is visible only when its config string is exactly "1"; any other value,
        // including blank, hides it.
        if ("1".equals(getResources().getString(R.string.isShowFacebook))) {
            ll_newlogin_facebook.setVisibility(View.VISIBLE);
        } else {
            ll_newlogin_facebook.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowQQLogin))) {
            llNewloginQq.setVisibility(View.VISIBLE);
        } else {
            llNewloginQq.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowWeiXinLogin))) {
            llNewloginWx.setVisibility(View.VISIBLE);
        } else {
            llNewloginWx.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            llNewloginWb.setVisibility(View.VISIBLE);
        } else {
            llNewloginWb.setVisibility(View.GONE);
        }
        // The header hides only when all three of the QQ, WeChat and Weibo strings are exactly
        // "0"; the Facebook flag is not consulted. For example "0", "0", "2" hides all three rows
        // but keeps the header visible.
        if ("0".equals(getResources().getString(R.string.isShowQQLogin)) && "0".equals(getResources().getString(R.string.isShowWeiXinLogin)) && "0".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        }
        // In grey mode each icon is reloaded through Glide and then given a grey filter by
        // ViewUtils.applyGray.
        if (appTheme.themeGray == 1) {
            Glide.with(this).load(R.drawable.icon_qq).into(ivNewLoginQq);
            Glide.with(this).load(R.drawable.icon_wechat).into(ivNewloginWx);
            Glide.with(this).load(R.drawable.icon_sina).into(ivNewloginWb);
            Glide.with(this).load(R.drawable.ssdk_oks_classic_facebook).into(ivNewloginFacebook);

            ViewUtils.applyGray(ivNewloginFacebook);
            ViewUtils.applyGray(ivNewloginWb);
            ViewUtils.applyGray(ivNewloginWx);
            ViewUtils.applyGray(ivNewLoginQq);
        }


        // Texts, buttons, cursors and the checkbox are all tinted with screenThemeColor, so they
        // share the status bar's colour.
        tvThridLoginTopMsg.setTextColor(screenThemeColor);
        tvProtocolHtml.setTextColor(screenThemeColor);
        tv_privcay_html.setTextColor(screenThemeColor);

        // Register button: white fill, 1px theme-coloured border and 15f corners, passed with
        // three copies of the pressed drawable to BitmapUtils.createStateListDrawableFromIds.
        GradientDrawable registerButtonShape = new GradientDrawable();
        registerButtonShape.setColor(getResources().getColor(R.color.white));  //填充颜色
        registerButtonShape.setCornerRadius(15f);
        registerButtonShape.setStroke(1, screenThemeColor);// 设置边框的颜色大小
        btnRegist.setTextColor(screenThemeColor);

        btnRegist.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(this, registerButtonShape, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        // Login button: the same shape filled with the theme colour instead of white.
        GradientDrawable loginButtonShape = new GradientDrawable();
        loginButtonShape.setColor(screenThemeColor);  //填充颜色
        loginButtonShape.setCornerRadius(15f);
        loginButtonShape.setStroke(1, screenThemeColor);// 设置边框的颜色大小

        btnLogin.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(this, loginButtonShape, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        // The rounded theme-filled shape is the second drawable given to createStateListDrawable;
        // the other three arguments are all forgetpwd_nomal.
        GradientDrawable forgetPasswordPressedShape = new GradientDrawable();
        forgetPasswordPressedShape.setColor(screenThemeColor);  //填充颜色
        forgetPasswordPressedShape.setCornerRadius(32f);
        forgetPasswordPressedShape.setStroke(1, screenThemeColor);// 设置边框的颜色大小
        //设置Normal状态
        Drawable forgetPasswordNormal = getResources().getDrawable(R.drawable.forgetpwd_nomal);
        Drawable forgetPasswordSelected = getResources().getDrawable(R.drawable.forgetpwd_nomal);

        newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, forgetPasswordNormal, forgetPasswordPressedShape,
                forgetPasswordSelected, getResources().getDrawable(R.drawable.forgetpwd_nomal)));

        // 设置光标颜色
        CursorTintUtils.tintCursor(edtLoginPassword, screenThemeColor);
        CursorTintUtils.tintCursor(edtLoginPhone, screenThemeColor);

        // After StringUtils.toHalfWidth the value must split on ',' into exactly two parts; e.g.
        // "Japan,0081" gives name Japan and code 0081, and any other part count falls back to 中国
        // and 0086. If the resource is blank, countryName and countryCode stay null until a
        // CountryCodeEvent arrives.
        String selectedDefaultContry = StringUtils.toHalfWidth(getResources().getString(R.string.selected_default_contry));
        if (!StringUtils2.isBlank(selectedDefaultContry)) {
            String country[] = selectedDefaultContry.split(",");
            if (country.length == 2) {
                countryName = country[0];
                countryCode = country[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }


        // Starts with the theme colour for all four states; the change listener below then swaps
        // the first colour for Color.GRAY while the box is unticked.
        imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(screenThemeColor, screenThemeColor, screenThemeColor, screenThemeColor));
        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                imgCheckbox.setSupportButtonTintList(
                        BitmapUtils.createColorStateList(isChecked ? screenThemeColor : Color.GRAY, screenThemeColor, screenThemeColor, screenThemeColor));

            }
        });
    }

    /**
     * Sticky, so a country chosen in CountryCodeChoiceActivity is delivered even if it was posted
     * before this activity registered. "中国大陆" is shown as "中国", and removing the sticky event
     * keeps it from being delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(AppEvents.CountryCodeEvent event) {
        countryName = event.countryName;
        countryCode = event.countryCode;
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(event);// 移除黏性事件
    }


    /**
     * A blank URL leaves the dialog and the screen open; otherwise HomeMallUrlEvent carries the
     * URL and the screen finishes, ending the isMallCredit path of loginComplete.
     */
    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils2.isBlank(url)) {
            //页面跳转刷新
            EventBus.getDefault().post(new AppEvents.HomeMallUrlEvent(url));
            dismissLoadingDialog();
            finish();
        }
    }

    /**
     * Sends the uid only when readApp.isLogins is true and getAccountInfo returns an account, and
     * an empty uid otherwise; redirectUrl comes from the redirect extra and may be null.
     */
    public void getMalllUrlInfo() {
        account = getAccountInfo();
        mallUrlPresenter = new MallUrlPresenter(this);
        mallUrlPresenter.onDetach();
        if (readApp.isLogins && account != null) {
            mallUrlPresenter.loadHomeMallUrl(account.getUid() + "", redirectUrl);
        } else {
            mallUrlPresenter.loadHomeMallUrl("", redirectUrl);
        }

    }

    /**
     * These fixed answers configure the base activity's title bar: the title is shown with a back
     * button and the login title string.
     */
    public boolean isTitleVisible() {
        return true;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    public boolean isRightButtonVisible() {
        return true;
    }

    public boolean isLeftButtonVisible() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.login_left_login_name);
    }

    /**
     * Loads the message strings used later by registLoginToast and prefills the phone field with
     * the mobile that loginComplete saved after the last successful password login.
     */
    @Override
    public void initData() {

        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);

        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        mobileInputHint = getResources().getString(R.string.login_input_mobile);
        passwordInputHint = getResources().getString(R.string.login_input_pwd);
        emailFormatError = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        agreeHint = getResources().getString(R.string.login_input_agree);
        String password_error_info = getResources().getString(R.string.login_input_pwd_not);

        String mobile = userPrefs.getString("mobile", "");
        if (!StringUtils2.isBlank(mobile)) {
            edtLoginPhone.setText(mobile);
        }
        // The presenter gets this activity both as its context and as the LoginCompleteListener
        // that loginComplete implements.
        loginPresenter = new LoginPresenter(NewLoginActivity.this, this);
        loginPresenter.onStop();

    }

    /**
     * A null account means the request failed outright: the per-platform flags are cleared, the
     * dialog is dismissed and a failure toast is shown. Otherwise isLoginOthers chooses between
     * the password branch and the third-party branch, and each handles account.isSuccess()
     * separately.
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {//isLoginOthers判断是否是三方登陆
        if (account != null) {
            this.account = account;
            readApp.isLoginOthers = isLoginOthers;
            if (!isLoginOthers) {
                // The account JSON replaces any earlier entry under "login" in mCache. The sticky
                // AppEvents type 12 is then handled by registLoginToast, which posts
                // LoginSuccessEvent, toasts, dismisses the dialog and finishes unless isMallCredit
                // is set.
                if (account.isSuccess()) {
                    mCache.remove("login");
                    mCache.put("login", new JsonConverter().toJson(account));
                    String login = mCache.getAsString("login");
                    Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-baseActivity-get-" + login);
                    readApp.isLogins = true;
                    EventBus.getDefault().postSticky(new AppEvents(12, account.getMsg()));
                    // A first registration logs event "1" and then "2"; a returning user logs only
                    // "2", both with the uid as text.
                    if (account.isFirstRegister()) {
                        ActionLogger.getInstance().logEvent("1", account.getUid() + "");
                        ActionLogger.getInstance().logEvent("2", account.getUid() + "");
                    } else {
                        ActionLogger.getInstance().logEvent("2", account.getUid() + "");
                    }

                    userPrefs.edit().putString("password", encryptedPassword).apply();// 已加密
                    userPrefs.edit().putString("mobile", loginMobile).apply();
                    // Only the first matching condition runs: needLoginIntoApp opens HomeActivity,
                    // then the Youzan flags set result code 17 with an empty intent, then the
                    // topic and redirect flags post LoginStateEvent2 and finish, then the mall and
                    // detail flags.
                    if(needLoginIntoApp){
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        showToast(getResources().getString(R.string.login_success));
                        finish();
                    } else if (isYouzanLogin || isYouzanFrom) {//有赞页面需要登陆，登陆返回
                        showToast(getResources().getString(R.string.login_success));
                        EventBus.getDefault().post(new AppEvents.LoginStateEvent2(true));
                        setResult(17, new Intent());
                    } else if (isQuaneRioLogin || isTopicLogin || isRedirectLogin) {
                        showToast(getResources().getString(R.string.login_success));
                        EventBus.getDefault().post(new AppEvents.LoginStateEvent2(true));
                        finish();
                    } else if (isMallCredit || isFromDetail) {

                        // Inside this branch isFromDetail wins over isMallCredit: it posts a
                        // NewsImageGroup event and finishes, while the mall case marks
                        // CreditActivity.IS_WAKEUP_LOGIN and waits for getHomeMallUrl before
                        // finishing.
                        if (isFromDetail) {
                            EventBus.getDefault().post(new NewsImageGroup(0, 0, "from_event", "", 0, null));
                            finish();
                        } else {
                            CreditActivity.IS_WAKEUP_LOGIN = true;//标记为被唤起登录页的
                            getMalllUrlInfo();
                        }

                    } else {
                        Logger2.debug("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isFromDetail);
                    }
                    // Runs after whichever navigation branch was taken, so the uid is logged on
                    // every successful password login for which getAccountInfo returns an account.
                    Account accountData = getAccountInfo();
                    if (accountData != null) {
                        ActionLogger.getInstance().logUser(accountData.getUid() + "");
                    }
                } else {
                    // A server-side rejection posts sticky type 13, which registLoginToast turns
                    // into a toast of account.getMsg() read from the account field set above.
                    loggingIn = false;
                    readApp.isLogins = false;
                    EventBus.getDefault().postSticky(new AppEvents(13, account.getMsg()));
                }
            } else {//第三方登陆回调
                // Third-party success posts LoginSuccessEvent directly instead of the type-12
                // event, and the branch always finishes the screen after picking a target.
                if (account.isSuccess()) {
                    mCache.remove("login");
                    mCache.put("login", new JsonConverter().toJson(account));
                    readApp.isLogins = true;
                    EventBus.getDefault().post(new AppEvents.LoginSuccessEvent(account));
                    showToast(getResources().getString(R.string.login_success));
                    if (account.isFirstRegister()) {
                        ActionLogger.getInstance().logEvent("1", account.getUid() + "");
                        ActionLogger.getInstance().logEvent("2", account.getUid() + "");
                    } else {
                        ActionLogger.getInstance().logEvent("2", account.getUid() + "");
                    }
                    if(needLoginIntoApp){
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        showToast(getResources().getString(R.string.login_success));
                    } else if (isYouzanLogin || isQuaneRioLogin || isTopicLogin || isRedirectLogin) {
                        showToast(getResources().getString(R.string.login_success));
                    } else if (isMallCredit) {
                        CreditActivity.IS_WAKEUP_LOGIN = true;//标记为被唤起登录页的
                        getMalllUrlInfo();
                    } else if (isFromDetail) {
                        EventBus.getDefault().post(new NewsImageGroup(0, 0, "from_event", "", 0, null));
                    } else {
                        Account accountData = getAccountInfo();
                        if (accountData != null) {
                            // 三方账号未绑定手机号时，按配置跳转到绑定手机号界面
                            if (accountData.getuType() > 0) {
                                new Intent();
                                if (getResources().getString(R.string.isMustBingPhone).equals("1")
                                        && StringUtils2.isBlank(accountData.getMobile())) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    intent.putExtras(bundle);
                                    intent.setClass(mContext, NewRegisterActivity2.class);
                                    startActivity(intent);
                                    showToast(getResources().getString(R.string.please_bing_phone_msg));
                                }
                            }
                            ActionLogger.getInstance().logUser(accountData.getUid() + "");
                        }
                    }
                    finish();
                } else {
                    // A rejected third-party login clears every authorization flag so the user can
                    // tap a platform again, and resets the application-wide login flags.
                    authorizing = false;
                    qqAuthorizing = false;
                    sinaAuthorizing = false;
                    wechatAuthorizing = false;
                    facebookAuthorizing = false;
                    readApp.isLogins = false;
                    ReaderApplication.isThirdParyLogin = false;
                    dismissLoadingDialog();
                    showToast(account.getMsg());
                }
            }
            // Posted for every non-null account, whether or not it succeeded.
            EventBus.getDefault().post(new AppEvents.LoginFinishEvent(true));
        } else {// 登录失败
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            readApp.isLogins = false;
            dismissLoadingDialog();
            showToast(getResources().getString(R.string.login_fail));
        }
        // Cleared on every path, which lets dismissLoadingDialog close the dialog again and lets
        // the back key work.
        loggingIn = false;
    }

    /**
     * Only ACTION_USER_INFOR, the action started by showUser in authorizePlatform, resets state;
     * the sticky type 3 makes registLoginToast toast and close the progress dialog.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            authorizing = false;
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            EventBus.getDefault().postSticky(new AppEvents(3, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * Receives the taps forwarded by the ViewBinder. Most cases drop rapid repeats through
     * ClickUtils.isFastClick; the checkbox case has no such check, and the two forgot-password
     * cases rely on the check inside openForgetPassword.
     */
    @OnClick({R.id.ll_newlogin_facebook, R.id.ll_newlogin_qq, R.id.btn_regist, R.id.ll_newlogin_wb,
            R.id.ll_newlogin_wx, R.id.img_checkbox, R.id.newlogin_forget_password, R.id.newlogin_forget_password_tv
            , R.id.btn_login, R.id.tv_login_country_code, R.id.tv_protocol_html, R.id.tv_privcay_html})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_regist:// 注册
                if (ClickUtils.isFastClick()) return;
                // Registration needs consent; without it only the privacy dialog appears.
                if (!privacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                goToRegister();
                break;
            case R.id.btn_login:// 登录
                if (ClickUtils.isFastClick()) return;
                // doLogin repeats the consent check and validates the input itself.
                doLogin();
                break;
            case R.id.newlogin_forget_password_tv:
                openForgetPassword();
                break;
            case R.id.newlogin_forget_password:
                openForgetPassword();
                break;
            case R.id.img_checkbox:
                // Toggles consent and writes "true" or "false" under the same key that initViews
                // reads, so the choice survives into the next visit.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    imgCheckbox.setChecked(false);
                    mCache.put("cache_private_where_or_not_approve", "false");
                } else {
                    privacyAgreed = true;
                    imgCheckbox.setChecked(true);
                    mCache.put("cache_private_where_or_not_approve", "true");
                }
                break;
            case R.id.ll_newlogin_qq://QQ
                if (ClickUtils.isFastClick()) return;
                if (!privacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                // The progress dialog opens before the in-progress check, so while qqAuthorizing
                // is set a repeat tap adds the waiting toast and starts no new authorization.
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (qqAuthorizing) {
                    ToastUtils.show(mContext, getResources().getString(R.string.login_waiting));
                    return;
                }
                // The second argument picks which per-platform flag authorizePlatform sets; the
                // other three platform cases below follow the same order of checks.
                authorizePlatform(new QZone(), "isAuthorizeQQ");
                break;
            case R.id.ll_newlogin_wx://微信
                if (ClickUtils.isFastClick()) return;
                if (!privacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (wechatAuthorizing) {
                    ToastUtils.show(mContext, getResources().getString(R.string.login_waiting));
                    return;
                }
                authorizePlatform(new Wechat(), "isAuthorizeWechat");
                break;
            case R.id.ll_newlogin_wb://sina
                if (ClickUtils.isFastClick()) return;
                if (!privacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (sinaAuthorizing) {
                    ToastUtils.show(mContext, getResources().getString(R.string.login_waiting));
                    return;
                }
                authorizePlatform(new SinaWeibo(), "isAuthorizeSina");
                break;
            case R.id.ll_newlogin_facebook://facebook
                if (ClickUtils.isFastClick()) return;
                if (!privacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (facebookAuthorizing) {
                    ToastUtils.show(mContext, getResources().getString(R.string.login_waiting));
                    return;
                }
                authorizePlatform(new Facebook(), "isAuthorizeFacebook");
                break;
            case R.id.tv_login_country_code:// 国家和地区代码
                if (ClickUtils.isFastClick()) return;
                // The current code is passed so the picker can mark it; the choice comes back as
                // the sticky CountryCodeEvent handled by getCountryCode.
                Intent countyCodeIntent = new Intent(mContext, CountryCodeChoiceActivity.class);
                Bundle args = new Bundle();
                args.putString("currentCode", countryCode);
                countyCodeIntent.putExtras(args);
                startActivity(countyCodeIntent);
                break;
            case R.id.tv_protocol_html:
                if (ClickUtils.isFastClick()) return;
                // Opens the protocol URL from initProtocolUrls in LinkWebViewActivity with sharing
                // turned off; the privacy case below does the same with privacyUrl.
                Intent intent_p = new Intent(NewLoginActivity.this, LinkWebViewActivity.class);
                Bundle bundle_p = new Bundle();
                bundle_p.putString("url", protocolUrl);
                bundle_p.putString("title", getResources().getString(R.string.user_rule));
                bundle_p.putBoolean("isShowShare", false);
                intent_p.putExtras(bundle_p);
                startActivity(intent_p);
                break;
            case R.id.tv_privcay_html:
                if (ClickUtils.isFastClick()) return;
                Intent intent_s = new Intent(NewLoginActivity.this, LinkWebViewActivity.class);
                Bundle bundle_s = new Bundle();
                bundle_s.putString("url", privacyUrl);
                bundle_s.putString("title", getResources().getString(R.string.privacy_title_nor));
                bundle_s.putBoolean("isShowShare", false);
                intent_s.putExtras(bundle_s);
                startActivity(intent_s);
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Results that arrive after authorizing was cleared, by the back key or onDestroy, are
        // ignored entirely.
        if (authorizing) {
            if (Platform.ACTION_USER_INFOR == action) {
                EventBus.getDefault().postSticky(new AppEvents(5, getResources().getString(R.string.auth_complete)));
                String loginInfo = "";
                // Builds the platform label for the "logging in" toast: literal "QQ", resource
                // strings for Weibo and WeChat, and the raw platform name otherwise.
                if (QZone.NAME.equals(platform.getName())) {
                    loginInfo = "QQ";
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    loginInfo = getResources().getString(R.string.ssdk_sinaweibo);
                } else if (Wechat.NAME.equals(platform.getName())) {
                    loginInfo = getResources().getString(R.string.weixin);
                } else {
                    loginInfo = platform.getName();
                }
                EventBus.getDefault().postSticky(new AppEvents(2, getResources().getString(R.string.logining, loginInfo)));
            }
            Logger2.info("NewLoginActivity", "res===" + res);
            Logger2.info("NewLoginActivity", "User Name===" + platform.getDb().getUserName());
            Logger2.info("NewLoginActivity", "User ID===" + platform.getDb().getUserId());
            // The substring must match the names loginThirdParty compares against, including
            // lowercase "facebook". If none matches, thirdPartyPlatform keeps its earlier value,
            // which starts as "".
            if (platform.toString().contains("SinaWeibo")) {
                thirdPartyPlatform = "SinaWeibo";
            } else if (platform.toString().contains("QZone")) {
                thirdPartyPlatform = "QZone";
            } else if (platform.toString().contains("Wechat")) {
                thirdPartyPlatform = "Wechat";
            } else if (platform.toString().contains("facebook")) {
                thirdPartyPlatform = "facebook";
            }
            loginThirdParty(thirdPartyPlatform, res, platform.getDb().getUserId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SMS SDK is set up on every creation, after the base class's onCreate.
        super.onCreate(savedInstanceState);
        initSmsSdk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        authorizing = false;
        // Unregistering and then nulling the handler keeps it from being unregistered twice.
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
            smsEventHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the IME Go action or an Enter key event from the password field starts a login;
        // returning true consumes the event.
        if ((actionId == EditorInfo.IME_ACTION_GO) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            doLogin();
            return true;
        }
        return false;
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Mirrors onCancel with sticky type 4; the stack trace is printed for every action, not
        // only the user-info one.
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false;
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            EventBus.getDefault().postSticky(new AppEvents(4, getResources().getString(R.string.auth_error)));
        }
        t.printStackTrace();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a password login is pending, every key, back included, returns false without
        // reaching the base class; e.g. pressing back mid-request does nothing.
        if (loggingIn) {
            // 如果不让返回就返回false
            return false;
        }
        // Clearing this before leaving makes onComplete ignore a result that arrives afterwards.
        if (authorizing) {
            authorizing = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Skips dismissal while loggingIn is true, so the dialog from doLogin stays up until
     * loginComplete or showError clears that flag.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !loggingIn) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 打开忘记密码界面
     */
    public final void openForgetPassword() {
        if (ClickUtils.isFastClick()) return;
        ReaderApplication.isForget = true;
        Intent intent = new Intent(mContext, NewRegisterActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isForgetOrRegist", 2);
        bundle.putString("forgetPhone", edtLoginPhone.getText().toString().trim());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showError(String errorMsg) {
        // Resets both the activity-level and application-level login flags before dismissing, so
        // the dismissal is not blocked by loggingIn; showException below does the same.
        readApp.isLogins = false;
        loggingIn = false;
        ReaderApplication.isThirdParyLogin = false;
        dismissLoadingDialog();
        showToast(errorMsg);
    }

    public void showException(String msgException) {
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        loggingIn = false;
        dismissLoadingDialog();
        showToast(msgException);
    }

    /**
     * Shows a non-cancelable indeterminate progress dialog in the theme colour. Each call builds a
     * new dialog and overwrites loadingDialog, so dismissLoadingDialog can reach only the latest
     * one.
     */
    public final void showMdDialog(String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(msg);
        builder.cancelable(false);
        builder.widgetColor(screenThemeColor);
        builder.progress(true, 0);
        builder.typeface(ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface());
        loadingDialog = builder.show();
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void showNetError() {
        // Clears the application flags and tries to dismiss; loggingIn is not touched here, so
        // during a password login the dismissal is skipped.
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.login_neterror));
    }

    public final void showToast(String info) {
        // Uses the application context, so the toast still shows after this activity has finished.
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), info);
    }

    /**
     * 构造登录参数
     *
     * @return 登录参数
     */
    public final HashMap<String, String> buildLoginParams() {
        // Besides building the map, this stores the encrypted password and the untrimmed phone in
        // fields that loginComplete persists on success. The password is encrypted exactly as
        // typed, without trimming.
        encryptedPassword = PasswordEncryptor.encrypt(edtLoginPassword.getText().toString());
        HashMap<String, String> params = new HashMap<>();
        String mobile = edtLoginPhone.getText().toString();
        loginMobile = mobile;
        params.put("countryCode", countryCode);
        params.put("mobile", mobile);
        params.put("password", encryptedPassword);
        params.put("sid", getResources().getString(R.string.post_sid));
        return params;
    }


    /**
     * 初始化用户协议和隐私政策URL
     */
    public final void initProtocolUrls() {
        // Both pages hang off readApp.configUrl; e.g. a configUrl of "base" gives
        // "base/protocol.html" and "base/privacy.html".
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    private EventHandler smsEventHandler;

    public final void initSmsSdk() {
        // MobSDK is initialised with the key and secret resources before the handler is
        // registered, so the handler attaches to an initialised SDK.
        MobSDK.init(mContext, getResources().getString(R.string.login_appkey), getResources().getString(R.string.login_appsecret));
        smsEventHandler = new SmsEventHandler();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    /**
     * 短信事件监听器
     */
    public static class SmsEventHandler extends EventHandler {

        public SmsEventHandler() {
        }

        @Override
        public void afterEvent(int event, int result, Object obj) {
            EventBus.getDefault().postSticky(new AppEvents.SmsCallbackEvent2(event, result, obj));
        }

    }

    /**
     * 登陆操作
     */
    public final void doLogin() {
        // Checks run in this order: consent, empty phone (dialog), phone over 11 characters after
        // trimming (toast), empty password (sticky type 10, which registLoginToast shows as
        // passwordInputHint). Only input that passes all four sets loggingIn and sends the
        // request; e.g. a 12-digit phone stops at the length toast.
        if (!privacyAgreed) {
            if (!privacyAgreed) {
                showPrivacyDialog();
                return;
            }
        } else if (edtLoginPhone.getText().toString().trim().equals("")) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.content(getResources().getString(R.string.login_input_mobile));
            builder.positiveText(getString(R.string.base_sure));
            builder.positiveColor(screenThemeColor);
            builder.onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                }
            });
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            builder.show();
        } else if (edtLoginPhone.getText().toString().trim().length() > 11) {
            showToast(getResources().getString(R.string.login_phone_error));
        } else if (edtLoginPassword.getText().toString().trim().equals("")) {
            EventBus.getDefault().postSticky(new AppEvents(10, ""));
        } else {
            // loggingIn is set before the dialog opens, so that dialog cannot be dismissed until a
            // result or error callback clears the flag.
            loggingIn = true;
            showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
            loginPresenter.loginByPassword(buildLoginParams());
        }
    }

    /**
     * 前往注册界面
     */
    public final void goToRegister() {
        ReaderApplication.isForget = false;
        // When post_sid equals verify_base_user_sid, registration starts at
        // UserInfoVerifyActivity; otherwise at NewRegisterActivity2 with an empty otherID. Both
        // get mode 0 and the need_login_into_app flag.
        if (getResources().getString(R.string.post_sid).equals(getResources().getString(R.string.verify_base_user_sid))) {
            Intent intent = new Intent(mContext, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app",needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            Intent intent = new Intent(mContext, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putString("otherID", "");
            bundle.putBoolean("need_login_into_app",needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Bundle.getBoolean returns false for missing keys, so absent flags become false;
        // isYouzanFrom and isNewLogin change only when their key is present, keeping their field
        // defaults otherwise.
        isMallCredit = bundle.getBoolean("isMallCredit");
        isYouzanLogin = bundle.getBoolean("isYouzanLogin");
        if(bundle.containsKey("isYouzanFrom")) {
            isYouzanFrom = bundle.getBoolean("isYouzanFrom");
        }
        isQuaneRioLogin = bundle.getBoolean("isQuaneRioLogin");
        isTopicLogin = bundle.getBoolean("isTopicLogin");
        isRedirectLogin = bundle.getBoolean("isRedirectLogin");
        redirectUrl = bundle.getString("redirect");
        isFromDetail = bundle.getBoolean("isdetail");
        needLoginIntoApp=bundle.getBoolean("need_login_into_app",false);
        if (bundle.containsKey("isNewLogin") ) {
            isNewLogin = bundle.getBoolean("isNewLogin");
        }
    }

    /**
     * 通过第三方登陆来授权
     */
    public final void authorizePlatform(Platform plat, String platform) {
        // authorizing is set before any callback can arrive, because onComplete ignores results
        // while it is false. The Facebook key is the only one compared without regard to case.
        authorizing = true;
        Logger2.info("NewLoginActivity", "authorize执行了");
        Logger2.info("NewLoginActivity", "plat==" + plat.toString() + "-authorize-" + platform);
        if (platform != null && platform.equals("isAuthorizeQQ")) {
            qqAuthorizing = true;
        } else if (platform != null && platform.equals("isAuthorizeSina")) {
            sinaAuthorizing = true;
        } else if (platform != null && platform.equals("isAuthorizeWechat")) {
            wechatAuthorizing = true;
        } else if (platform != null && platform.equalsIgnoreCase("isAuthorizeFacebook")) {
            facebookAuthorizing = true;
        }
        // Removing the stored account forces a fresh authorization. showUser then authorizes and
        // fetches the user's profile, and the result reaches onComplete, onError or onCancel with
        // ACTION_USER_INFOR.
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);// 授权并获取用户信息
    }

    /**
     * 第三方登陆处理
     */
    public final void loginThirdParty(String platform, HashMap<String, Object> res, String userId) {
        // Sets both login flags before the server call; showError, showException and showNetError
        // reset them if the call fails.
        readApp.isLogins = true;
        ReaderApplication.isThirdParyLogin = true;
        String nickName = "";
        String userPhoto = "";
        String uType = "";
        // A null or empty profile map stops here without calling the presenter. Each platform
        // reads its own profile keys and uType code: QZone 2, SinaWeibo 1, Wechat 3, facebook 4;
        // an unmatched name still sends empty values.
        if (res != null && res.size() > 0) {
            if (platform.equals("QZone")) {
                nickName = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "figureurl_qq_2");
                uType = "2";
            } else if (platform.equals("SinaWeibo")) {
                nickName = MapUtils.getString(res, "name");
                userPhoto = MapUtils.getString(res, "avatar_large");
                uType = "1";
            } else if (platform.equals("Wechat")) {
                nickName = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "headimgurl");
                uType = "3";
            } else if (platform.equals("facebook")) {
                nickName = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "headimgurl");
                uType = "4";
            }

            // Long nicknames keep their first 12 characters; e.g. a 15-character name loses its
            // last 3.
            if (nickName != null && nickName.length() > 12) {
                nickName = nickName.substring(0, 12);
            }
            Logger2.info("NewLoginActivity", "NICKNAME===" + nickName + ",userPhoto===" + userPhoto + ",userId===" + userId);
            // The platform user id is cached under thirdPartyUserId here and again as thirdCode by
            // buildThirdPartyParams.
            mCache.put("thirdPartyUserId", userId);

            loginPresenter.loginWithThirdParty(buildThirdPartyParams(uType, nickName, userId), userPhoto);
        }
    }

    /**
     * 构造第三方登录参数
     *
     * @return 第三方登录参数
     */
    public final HashMap buildThirdPartyParams(String uType, String nickName, String userId) {
        // The platform user id goes to the server as "code". The nickname is cut to 12 characters
        // here as well, so callers other than loginThirdParty also get at most 12; owncity comes
        // from CityUtils.getOwnCity().
        HashMap params = new HashMap();
        params.put("sid", getResources().getString(R.string.post_sid));
        params.put("code", userId);
        mCache.put("thirdCode", userId);
        params.put("uType", uType);
        if (nickName != null && nickName.length() > 12) {
            nickName = nickName.substring(0, 12);
        }
        params.put("nickName", nickName);
        params.put("owncity", CityUtils.getOwnCity());
        return params;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(AppEvents.LoginStateEvent loginStateEvent){
        // Removing the sticky event first keeps it from being delivered again on a later
        // registration; the screen finishes only when shouldFinish is true.
        EventBus.getDefault().removeStickyEvent(loginStateEvent);
        if (loginStateEvent.shouldFinish){
            finish();
        }
    }


    /**
     * A non-sticky subscription that still receives the events this class posts with postSticky
     * while it is registered. Types without a case, such as the 5 from onComplete, do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(AppEvents event) {
        switch (event.type) {
            case 2:
                showToast(event.message);
                break;
            case 3:
                showToast(getResources().getString(R.string.auth_cancel));
                dismissLoadingDialog();
                break;
            case 4:
                showToast(getResources().getString(R.string.auth_error));
                dismissLoadingDialog();
                break;
            case 6:
                showToast(serverErrorInfo);
                break;
            case 7:
                showToast(netErrorInfo);
                break;
            case 8:
                showToast(mobileInputHint);
                break;
            case 9:
                showToast(emailFormatError);
                break;
            case 10:
                showToast(passwordInputHint);
                break;
            case 11:
                showToast(agreeHint);
                break;
            case 12:
                // Finishes unless isMallCredit is set, in which case getHomeMallUrl finishes
                // later; the second check still finishes when isFromDetail is also true.
                EventBus.getDefault().post(new AppEvents.LoginSuccessEvent(account));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_success));
                dismissLoadingDialog();
                if(!isMallCredit) {
                    finish();
                }
                if (isFromDetail) {
                    finish();
                }
                break;
            case 13:
                // Reads the account field, which loginComplete assigns before posting type 13.
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        account.getMsg());
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

}
