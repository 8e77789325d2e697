/*
 * Runs the settings screen. initViews picks the theme colour, shows or hides rows by resource
 * flags and login state, and registers for EventBus. initData restores each option from
 * SharedPreferences or the app caches and then attaches switch listeners that save every change.
 * Row clicks go through onClick, which opens dialogs or other activities; the clear-cache dialog
 * posts an event that this class handles off the main thread. Update checks fetch a string from
 * RequestManager, sign the common request parameters with it, request the config, and retry once
 * when the server rejects the app token.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.home.ui.AccountCancelActivity;
import com.galvovex.changchunjiazhihui.home.ui.ScanActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.push.GeTuiPushService;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.core.reader.api.url.UrlBuilder;
import app.cache.CacheManager;
import app.core.reader.data.db.DatabaseHelper;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.net.api.RequestManager;
import app.core.reader.member.event.ClearCacheEvent;
import app.feedback.upload.CryptoUtils;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.util.ApiUrls;
import app.util.AppEvents;
import app.util.AppPaths;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.btn_setting_fontsize)
    public RelativeLayout btnSettingFontsize;
    @Bind(R.id.btn_setting_push)
    public RelativeLayout btnSettingPush;
    @Bind(R.id.btn_setting_protocol)
    public RelativeLayout btn_setting_protocol;
    @Bind(R.id.btn_setting_privacy)
    public RelativeLayout btn_setting_privacy;

    @Bind(R.id.rl_setting_speech)
    public RelativeLayout rl_setting_speech;
    @Bind(R.id.speech_language)
    public TypefaceTextView speech_language;

    @Bind(R.id.push_wiperswitch)
    public SwitchCompat pushWiperswitch;

    @Bind(R.id.quiet_push_wiperswitch)
    public SwitchCompat quiet_push_wiperswitch;

    @Bind(R.id.btn_setting_clean)
    public RelativeLayout btnSettingClean;
    @Bind(R.id.btn_setting_feedback)
    public RelativeLayout btnSettingFeedback;
    @Bind(R.id.btn_setting_mine)
    public RelativeLayout btnSettingMine;
    @Bind(R.id.btn_setting_update)
    public RelativeLayout btnSettingUpdate;


    @Bind(R.id.rl_setting_tts)
    public RelativeLayout rlSettingTTS;
    @Bind(R.id.btn_setting_scan)
    public RelativeLayout rlScan;

    @Bind(R.id.setting_logout_tv)
    public TextView tvLogout;

    @Bind(R.id.setting_logout_cancellation)
    public TypefaceTextViewInCircle setting_logout_cancellation;

    @Bind(R.id.setting_net_ray)
    public RelativeLayout rlSettingNet;
    @Bind(R.id.setting_net_sc)
    public SwitchCompat scSettingNet;

    @Bind(R.id.setting_isautoplay_sc)
    public SwitchCompat setting_isautoplay_sc;

    @Bind(R.id.fonstsize)
    public TypefaceTextView fonstsize;
    @Bind(R.id.img_leftNavagation_back)
    public ImageView imgLeftNavagationBack;
    @Bind(R.id.view_is_new_version)
    public View viewIsNewVersion;
    @Bind(R.id.mysetting_clear_tv)
    public TypefaceTextView mysettingClearTv;
    @Bind(R.id.setting_version)
    public TextView settingVersion;
    @Bind(R.id.setting_version_update)
    public TextView settingVersionUpdate;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Switch states as loaded in initData; each is read only when its switch is first set, and
     * later toggles do not update it.
     */
    public boolean pushEnabled;
    public boolean quietPushEnabled;
    public boolean wifiOnlyEnabled;
    public boolean autoPlayEnabled;
    /**
     * Labels that initData appends in index order 0 to 3 (小, 中, 大, 超大), matching fontSizeInt and
     * the dialog's row positions; each run of initData appends another four.
     */
    public ArrayList<String> fontSize = new ArrayList<>();

    public SharedPreferences readerPrefs, checkStatePrefs;
    public String versionName = "";
    /**
     * Holds different things over time: the contentViewFontSize preference after loadPreferences,
     * the cached size index during initData, and a zoom offset after applyFontSize.
     */
    public int fontSizes = 0;
    /**
     * Label of the chosen size; applyFontSize turns it into an offset and treats any unknown label
     * as 中.
     */
    public String SIZE_STATUE = "中";
    /**
     * Index 0 to 3 of the chosen size; it preselects the dialog row and is the value that
     * saveFontSizeIndex stores.
     */
    public int fontSizeInt = 0;

    /**
     * Starts as the application context cast to ThemeData; initViews reassigns it from
     * getApplication on Lollipop and later.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Assigned only in initViews on Lollipop and later; below that it stays 0, and the switches,
     * dialogs and logout button then use 0 as their colour.
     */
    public int themeColor;
    public String cacheSize;

	/**
	 * Filled by initUrls; until it runs, the protocol and privacy rows would open an empty url.
	 */
	public String protocolUrl = "";
	public String privacyUrl = "";

    /**
     * Returns false, yet the class registers itself in initViews and unregisters in onDestroy.
     */
    public boolean isBindEventBus() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public boolean isTransitionEnabled() {
        return true;
    }

    /**
     * Left swipes do nothing on this screen.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void handleExtras(Bundle readBundleData) {
    }

    /**
     * The prefs must be opened before loadPreferences. Every switch gets its checked state before
     * its listener, so restoring the saved state does not re-run the save or toggle logic.
     * setSwitchColor uses themeColor, which only initViews assigns; until that runs it is
     * 0.
     */
    @Override
    public void initData() {
    	readerPrefs = getSharedPreferences("readerMsg",MODE_PRIVATE);
    	checkStatePrefs = getSharedPreferences("checkStateMsg",MODE_PRIVATE);
        // 加载配置数据
        loadPreferences();
        // The size shown covers only Glide's photo cache directory, as formatted by AppPaths.
        loadCacheSize();
        initUrls();
        mysettingClearTv.setText(cacheSize);

        // The cached detailFontSize index replaces the value that loadPreferences put in
        // fontSizes. A missing, empty or "null" entry means 1 (中); any other text must be an
        // integer, or parseInt throws and initData stops here. For example, "2" shows 大 and sets
        // fontSizeInt to 2, while "7" matches no branch and leaves the label and fontSizeInt as
        // they were.
        String font = CacheManager.get(SettingActivity.this).getAsString(
                "detailFontSize");
        if (font == null || "".equalsIgnoreCase(font) || "null".equalsIgnoreCase(font)) {
            fontSizes = 1;
        } else {
            fontSizes = Integer.parseInt(font);
        }
        if (fontSizes == 1) {
            fonstsize.setText("中");
            fontSizeInt = 1;
        } else if (fontSizes == 0) {
            fonstsize.setText("小");
            fontSizeInt = 0;
        } else if (fontSizes == 2) {
            fonstsize.setText("大");
            fontSizeInt = 2;
        } else if (fontSizes==3){
            fonstsize.setText("超大");
            fontSizeInt = 3;
        }

        setSwitchColor(pushWiperswitch,themeColor);
        setSwitchColor(quiet_push_wiperswitch,themeColor);
        setSwitchColor(scSettingNet,themeColor);
        setSwitchColor(setting_isautoplay_sc,themeColor);

        pushWiperswitch.setChecked(pushEnabled);
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle applies and saves the change, then records a click under setting_use
                // with the switch's label.
                togglePush(isChecked);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.push_setting));
            }
        });

        // A missing or unrecognised quitepush_cache_ value means on, and "true" is written back so
        // the next read finds it.
        String cache = mCache.getAsString("quitepush_cache_");
        if ("true".equals(cache)) {
            quietPushEnabled = true;
        } else if ("false".equals(cache)) {
            quietPushEnabled = false;
        } else {
            quietPushEnabled = true;
            mCache.put("quitepush_cache_", "true");
        }
        quiet_push_wiperswitch.setChecked(quietPushEnabled);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveQuietPush(isChecked);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.setting_no_voice));
            }
        });

        // A missing net_cache_ value means off and also resets themeData.isWiFi. setWifiOnly
        // writes it.
        String netCache = mCache.getAsString("net_cache_");
        if ("true".equals(netCache)) {
            wifiOnlyEnabled = true;
        } else if ("false".equals(netCache)) {
            wifiOnlyEnabled = false;
        } else {
            wifiOnlyEnabled = false;
            themeData.isWiFi = false;
        }
        scSettingNet.setChecked(wifiOnlyEnabled);
        scSettingNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setWifiOnly(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_net));
            }
        });

        // Boolean.valueOf is true only for "true" in any letter case, so a missing (null) entry
        // leaves auto play off.
        autoPlayEnabled =
                Boolean.valueOf(SharedPreferencesUtils.getString(mContext, "isautoplay_cache_"));
        setting_isautoplay_sc.setChecked(autoPlayEnabled);
        setting_isautoplay_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAutoPlayEnabled(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_isautoplay));
            }
        });

    	// If the package lookup fails, versionName stays "" and the label below reads just "V".
    	try {
    		String pName = this.getPackageName();
     		versionName = this.getPackageManager().getPackageInfo(pName,
     			0).versionName;
    		} catch (Exception e) {
    	    	e.printStackTrace();
    		}
           
		fontSize.add("小");
		fontSize.add("中");
		fontSize.add("大");
		fontSize.add("超大");

        settingVersionUpdate.setText("V" + versionName);
        // A non-empty ignore_version entry shows the new-version marker; a later update check sets
        // the marker again from its own result.
        String ignoredVersion =  mCache.getAsString("ignore_version");
        if(StringUtils2.isEmpty(ignoredVersion)){
            viewIsNewVersion.setVisibility(View.GONE);
        }else {
            viewIsNewVersion.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Sticky, so registration in initViews delivers the last posted language at once. Only "en_us"
     * (in any case) shows the English label; "zh_cn", an empty value and anything else all show
     * Chinese.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void changeSpeechLanguage(AppEvents.SpeechLanguageEvent changeSpeechLanguage){
       if(!StringUtils2.isEmpty(changeSpeechLanguage.language)&&changeSpeechLanguage.language.equalsIgnoreCase("zh_cn")){
    	   speech_language.setText(getResources().getString(R.string.speech_setting_ch));
             }else if(!StringUtils2.isEmpty(changeSpeechLanguage.language)&&changeSpeechLanguage.language.equalsIgnoreCase("en_us")){
            	 speech_language.setText(getResources().getString(R.string.speech_setting_en));
             }else{
            	 speech_language.setText(getResources().getString(R.string.speech_setting_ch));
             }
    }

    /**
     * BACKGROUND mode runs this off the main thread when the event is posted from it, as
     * showClearCacheDialog does, so the database and cache clearing do not block the UI. Only type
     * 1 clears anything, but every type still shows the success toast and refreshes the size.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(ClearCacheEvent clearCacheEvent){
        if(clearCacheEvent.type == 1){
            DatabaseHelper.getInstance(getApplicationContext()).clear();
            // 清理缓存时保留登录信息
            String login = mCache.getAsString("login");
            mCache.clear();
            // The login entry is written back only while the app still counts the user as logged
            // in and the saved value is non-empty; otherwise it stays cleared.
            if(readApp.isLogins && !StringUtils2.isEmpty(login)){
                mCache.put("login", login);
            }
        }
        // The toast and the label update must run on the main thread; the null check covers the
        // case where unbind has already cleared the field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.setting_clear_cache_success));
                loadCacheSize();
                if(mysettingClearTv != null){
                    mysettingClearTv.setText(cacheSize);
                }
            }
        });
    }

    /**
     * Reads readApp.isLogins and ignores the event's content, so whoever posts LoginOutEvent must
     * set that flag first, as both logout paths in onClick do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void loginout(AppEvents.LoginOutEvent loginout){
        if(readApp.isLogins ){
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        }else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }
    }
    /**
     * 加载配置数据
     */
    public final void loadPreferences() {
        // With nothing saved, the font size defaults to 0 and push defaults to on; pushState is
        // the key that togglePush writes.
        fontSizes = readerPrefs.getInt("contentViewFontSize",0);
        pushEnabled = checkStatePrefs.getBoolean("pushState",true);
        pushEnabled = checkStatePrefs.getBoolean("pushState",true);
    }

    /**
     * 应用修改的字体尺寸
     */
    public final void applyFontSize() {
        TextView fonstsize = (TextView) findViewById(R.id.fonstsize);
        // Offsets are multiples of fontSizeZoomRange: 小 is -2×, 中 is 0, 大 is 2× and 超大 is 3×. With
        // a range of 2, 大 gives 4 and 超大 gives 6. Any other label falls back to 中 and 0.
        if ("小".equals(SIZE_STATUE)) {
            fontSizes = -NewsDetailService.NewsDetailActivity.fontSizeZoomRange*2;
            fonstsize.setText("小");
        } else if ("中".equals(SIZE_STATUE)){
            fontSizes = 0;
            fonstsize.setText("中");
        } else if ("大".equals(SIZE_STATUE)){
            fontSizes = NewsDetailService.NewsDetailActivity.fontSizeZoomRange*2;
            fonstsize.setText("大");
        }
        else if ("超大".equals(SIZE_STATUE)){
            fontSizes = NewsDetailService.NewsDetailActivity.fontSizeZoomRange*3;
            fonstsize.setText("超大");
        }else {
            fontSizes = 0;
            fonstsize.setText("中");
        }
        // Only the index is persisted, not the offset in fontSizes, because initData reads
        // detailFontSize back as an index from 0 to 3.
        saveFontSizeIndex(fontSizeInt);
    }


    /**** 控件的点击事件的处理 ****/
    @Override
    @OnClick({ R.id.btn_setting_fontsize, R.id.btn_setting_push,
            R.id.btn_setting_clean, R.id.btn_setting_feedback,R.id.btn_setting_mine,
                R.id.btn_setting_update,R.id.rl_setting_tts,R.id.btn_setting_scan,R.id.setting_logout_tv,
			R.id.rl_setting_speech,R.id.btn_setting_protocol,R.id.btn_setting_privacy,
            R.id.setting_logout_cancellation})
    public void onClick(View view) {
        // A second guard against rapid taps on top of the binder's debouncing; a rejected click is
        // dropped with no feedback.
        if(ClickUtils.isFastClick())return;
        switch (view.getId()) {
            case R.id.btn_setting_fontsize:
                showFontSizeDialog();
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.setting_font_size));
                break;
            // The push row has no action of its own; its switch saves and applies the change
            // through togglePush.
            case R.id.btn_setting_push:
                break;
            case R.id.btn_setting_clean:
                showClearCacheDialog();
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.setting_clear_cache1));
                break;
            case R.id.btn_setting_feedback:
                // The bundle is empty, so FeedBackActivity gets no extras from here.
                Intent intent=new Intent(SettingActivity.this,FeedBackActivity.class);
                Bundle bundle=new Bundle();
                intent.putExtras(bundle);
                SettingActivity.this.startActivity(intent);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.voice_replay));
                break;
            case R.id.rl_setting_speech:
                startActivity(new Intent(this, SpeechSettingsActivity.class));
                break;
            case R.id.rl_setting_tts:
                startActivity(new Intent(this, TtsSettingActivity.class));
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.tts_text_setting_title));
                break;
            case R.id.btn_setting_mine:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.member_about_us));

                break;
            case R.id.btn_setting_update:
                fetchUpdateInfo();
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.check_update));
                break;
                case R.id.btn_setting_scan:
                    // The scanner opens only after the camera permission is granted; on denial,
                    // onPermissionsGoSetting receives the same camera message.
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(SettingActivity.this, ScanActivity.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("left_function","home_left_select_click",getString(R.string.navigation_left_qrc_scan));
                        }

                        @Override
                        public void onDenied() {
                            onPermissionsGoSetting(getString(R.string.camera_can));
                        }
                    },getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                    break;
                case R.id.setting_logout_tv:
				MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
			    builder.content(getResources().getString(R.string.login_exit));
			    builder.positiveText(getString(R.string.base_sure));
			    builder.positiveColor(themeColor);
			    builder.negativeText(getString(R.string.base_cancle));
			    builder.negativeColor(themeColor);
				builder.onPositive(new MaterialDialog.ButtonCallback() {
			      @Override
			      public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
			    	  // The is_need_login_into_app resource picks the flow. "1" asks for
			    	  // confirmation a second time and then exits the whole app; any other value
			    	  // logs out at once and only closes this screen.
			    	  String tmpStr = mContext
								.getResources().getString(
										R.string.is_need_login_into_app);
			    	  boolean isNeedLogin=false;
			    	  if(!StringUtils2.isEmpty(tmpStr)&&tmpStr.equals("1")){
			    		  isNeedLogin=true;
			    	  }
			    	  if(!isNeedLogin){						
				          mCache.remove("login");
						  EventBus.getDefault().postSticky(new AppEvents.LoginFinishEvent(true));
						  // isLogins is cleared before LoginOutEvent is posted, because
						  // subscribers such as loginout read the flag rather than the event;
						  // LoginFinishEvent goes out before the flag changes.
						  readApp.isLogins= false;
						  EventBus.getDefault().postSticky(new AppEvents.LoginOutEvent("LoginOut"));
						  YouzanSDK.userLogout(mContext);
						  tvLogout.setVisibility(View.GONE);
						  finish();
					  }else{
				    MaterialDialog.Builder logoutBuilder = new MaterialDialog.Builder(mContext);
				        logoutBuilder.content(getResources().getString(R.string.logout_tips));
				        logoutBuilder.positiveText(getString(R.string.base_sure));
				        logoutBuilder.positiveColor(themeColor);
				        logoutBuilder.negativeText(getString(R.string.base_cancle));
				        logoutBuilder.negativeColor(themeColor);
				        logoutBuilder.onPositive(new MaterialDialog.ButtonCallback() {
				            @Override
				            public void onClick(MaterialDialog dialog, DialogAction which) {
				            	
				        		boolean isSuccessLogout=false;
				        		// remove reports whether the entry was deleted; the result is only
				        		// logged, and the logout goes ahead either way.
				        		isSuccessLogout = mCache.remove("login");
				        		Logger2.info(TAG, TAG + "-personal_info_confirm-is delete-"+isSuccessLogout);
								EventBus.getDefault().postSticky(new AppEvents.LoginFinishEvent(true));
								readApp.isLogins= false;
								EventBus.getDefault().postSticky(new AppEvents.LoginOutEvent("LoginOut"));
                                YouzanSDK.userLogout(mContext);
								tvLogout.setVisibility(View.GONE);
								getBaseApplication().exitApp();
				            }
				        });
				        // 正文字体
				        logoutBuilder.typeface(ReaderApplication.getInstace().getTypeface(),
				                ReaderApplication.getInstace().getTypeface());
				        logoutBuilder.show();
					  }
			      }
			    });

			    builder.typeface( ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
			    builder.show();
			    break;

                case R.id.setting_logout_cancellation:
                    Intent accountCancelIntent = new Intent(this, AccountCancelActivity.class);
                    Bundle accountCancelExtras=new Bundle();
                    // 取站点根地址
                    accountCancelExtras.putString("web_url", "https://h5.readers.example/api/".substring(0, 27));
                    accountCancelExtras.putString("web_title", "注销账号");
                    accountCancelExtras.putBoolean("isAccountCancel", true);
                    accountCancelIntent.putExtras(accountCancelExtras);
                    startActivity(accountCancelIntent);
                    break;
		case R.id.btn_setting_protocol:
			Intent protocolIntent = new Intent(this, LinkWebViewActivity.class);
			Bundle protocolbBundle = new Bundle();
			// Both web pages take their url from initUrls and open with sharing turned off.
			protocolbBundle.putString("url", protocolUrl);
			protocolbBundle.putString("title", getResources().getString(R.string.user_rule));
			protocolbBundle.putBoolean("isShowShare", false);
			protocolIntent.putExtras(protocolbBundle);
			startActivity(protocolIntent);
			break;
		case R.id.btn_setting_privacy:
			Intent privacyIntent = new Intent(this, LinkWebViewActivity.class);
			Bundle privacyBundle = new Bundle();
			privacyBundle.putString("url", privacyUrl);
			privacyBundle.putString("title", getResources().getString(R.string.privacy_title_nor));
			privacyBundle.putBoolean("isShowShare", false);
			privacyIntent.putExtras(privacyBundle);
			startActivity(privacyIntent);
			break;
        }


    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
        // Pairs with the unconditional register call in initViews.
        EventBus.getDefault().unregister(this);
	}

	/**
	 * Public entry point; it starts the update check with the single retry not yet used.
	 */
	public final void fetchUpdateInfo() {
        fetchUpdateInfo(false);
    }

	/**
	 * Works in two steps. RequestManager.getCalls returns a string that keys the signature and is
	 * also sent with the config request; the config reply then decides between caching it,
	 * retrying once or reporting failure. A failure of the first step shows nothing, because its
	 * onFailure is empty.
	 */
	private void fetchUpdateInfo(final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                HashMap params = ApiUrls.getCommonParams();
                // Text signed with the app token. It joins tenant, nonce, timeStamp, version,
                // deviceID and source, in that order. Java string concatenation turns a missing
                // entry into the text "null". For example, tenant "t", nonce "n", no timeStamp,
                // version "v", deviceID "d" and source "s" give "tnnullvds".
                String signText = (String) params.get("tenant")+ (String) params.get("nonce") + (String) params.get("timeStamp") + (String) params.get("version") + (String) params.get("deviceID") + (String) params.get("source");
                try {
                    // If signing throws a GeneralSecurityException, the request is not sent and
                    // the user sees nothing.
                    String sign = CryptoUtils.encrypt(response,signText);
                    ServiceFactory.create(ApiService.class).getConfig(
                        UrlBuilder.getInstance().buildConfigUrl((String) params.get("sid"), (String) params.get("uid"), (String) params.get("deviceID"),
                            (String) params.get("source"), sign),
                        (String) params.get("tenant"), response, (String) params.get("timeStamp"),
                        (String) params.get("nonce"), (String) params.get("version"), (String) params.get("UserAgent"))
                        .enqueue(new retrofit2.Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response != null && response.isSuccessful()) {

                                    String configStr = response.body().toString();
                                    if (!StringUtils2.isEmpty(configStr)) {

                                        try {

                                            JSONObject sObj = new JSONObject(configStr);
                                            // A reply that carries both success and msg is never
                                            // used as config: success false may trigger the token
                                            // retry, and anything else counts as a failure. Only a
                                            // reply lacking one of those keys is cached.
                                            if (sObj.has("success") && sObj.has("msg")) {
                                                if (!sObj.optBoolean("success")) {
                                                    // When msg mentions appToken, the cached token is
                                                    // dropped and the whole two-step request runs again,
                                                    // once; a second such reply counts as a failure.
                                                    if(sObj.optString("msg").contains("appToken") && !retried){
                                                        // appToken 失效时清除后重新获取
                                                        mCache.remove("app_token");
                                                        fetchUpdateInfo(true);
                                                    }else {
                                                        // onFailure here is the Retrofit callback's own
                                                        // method, so every such call shows the update error
                                                        // toast.
                                                        onFailure(null,null);
                                                    }
                                                }else {
                                                    onFailure(null,null);
                                                }
                                            }else{
                                                // The raw body is cached as cache_config before
                                                // checkUpdate(true) runs. A false result hides the
                                                // marker and says there is no new version, and any
                                                // exception from the check is swallowed.
                                                mCache.put("cache_config", response.body().toString());
                                                try {
                                                    if(!checkUpdate(true)){
                                                        viewIsNewVersion.setVisibility(View.GONE);
                                                        ToastUtils.showShort(ReaderApplication.getInstace()
                                                                .getApplicationContext(), "没有新版本");
                                                    }else {
                                                        viewIsNewVersion.setVisibility(View.VISIBLE);
                                                    }
                                                }catch (Exception e){}
                                                call.cancel();
                                            }
                                        }catch(Exception e) {
                                        	onFailure(null,null);
                                            e.printStackTrace();
                                        }


                                    }else {
                                        onFailure(null,null);
                                    }
                                }else {
                                    // A null reply or a status outside 200 to 299 shows the error
                                    // toast directly instead of going through onFailure.
                                    ToastUtils.showShort(ReaderApplication.getInstace()
                                            .getApplicationContext(), getResources().getString(R.string.setting_update_error));
                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                ToastUtils.showShort(ReaderApplication.getInstace()
                                        .getApplicationContext(),  getResources().getString(R.string.setting_update_error));
                            }
                        });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
	}

    /**
     * A swipe to the right closes the screen.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }


    /**
     * 显示清理缓存的提示
     */
    public final void showClearCacheDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
    
        builder.content(getResources().getString(R.string.setting_clear_cache));
        builder.negativeText(getResources().getString(R.string.cancel));
        builder.negativeColor(themeColor);
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor);

        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Posted non-sticky, so only subscribers registered at that moment receive it,
                // this activity's clearCacheEvent among them; type 1 is the value that makes the
                // handler clear data.
                EventBus.getDefault().post(new ClearCacheEvent(1, getResources().getString(R.string.setting_clear_cache1)));
            }
        });

        // 正文字体
        builder.typeface(ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface());
        builder.show();

    }
    
    public void setSwitchColor(SwitchCompat wiperSwitch, int color){

    	// The checked entry comes first because a ColorStateList returns the first matching entry
    	// and the empty state set matches every state; in the other order, the theme colour would
    	// never show. When unchecked, the thumb is an opaque light grey and the track a
    	// translucent dark grey.
    	DrawableCompat.setTintList(wiperSwitch.getThumbDrawable(), new ColorStateList(
               new int[][]{
                       new int[]{android.R.attr.state_checked},     //1
                       new int[]{}                                  //2
               },
               new int[]{
                       color,        //1
                       0xfff1f1f1                                   //2
               }));
    	DrawableCompat.setTintList(wiperSwitch.getTrackDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},     //1
                        new int[]{}                                  //2
                },
                new int[]{
                        color,        //1
                        0x4d2f2f2f                                   //2
                }));
    }
  
    /**
     * Recomputed on each call, but it only sets the field, so callers must copy cacheSize into the
     * label themselves.
     */
    public final void loadCacheSize(){
        cacheSize= AppPaths.formatSize(AppPaths.getCacheSize(Glide.getPhotoCacheDir(mContext)));
    }

	public final void initUrls() {
		// Plain concatenation: a null configUrl gives "null/protocol.html", and a configUrl that
		// ends in a slash gives a double slash.
		protocolUrl = readApp.configUrl + "/protocol.html";
		privacyUrl = readApp.configUrl + "/privacy.html";
	}

    /**
     * 选择内容字体大小
     */
    public final void showFontSizeDialog() {
        Logger2.debug("setFontSize : ",fontSize.toString()+":"+fontSizeInt+SIZE_STATUE);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        
        builder.title(getResources().getString(R.string.setting_font_size));
        // The rows come from R.array.preference_values, but the saved label is taken from fontSize
        // by the same index, so the array must list the four sizes in the same order.
        builder.items(R.array.preference_values);
        builder.widgetColor(themeColor);
        builder.itemsCallbackSingleChoice(fontSizeInt, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                // A pick updates the index and label, then applies and saves the size at once; the
                // positive button has no callback of its own.
                fontSizeInt=i;
                SIZE_STATUE = fontSize.get(i);
                Logger2.info(TAG, TAG+"-fontsize-"+SIZE_STATUE);
                applyFontSize();
                return true;
            }
        });
        builder.positiveText(getResources().getString(R.string.base_sure));
        builder.positiveColor(themeColor);

        // 正文字体
        builder.typeface(ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    public void setAutoPlayEnabled(boolean enabled){
        // Stores the flag as "true" or "false", which initData reads back with Boolean.valueOf. It
        // then posts a sticky AppEvents with code 630 and a text for the new state, so subscribers
        // that register later also see the latest choice.
        themeData.isAutoPlay = enabled;
        SharedPreferencesUtils.putString(mContext, "isautoplay_cache_", themeData.isAutoPlay+"");
        EventBus.getDefault().postSticky(new AppEvents(630, themeData.isAutoPlay?"开启自动播放":"关闭自动播放"));
    }
    
    public final void saveFontSizeIndex(int fontSize) {
        // Stored as text; initData parses it back with Integer.parseInt.
        CacheManager.get(this).put("detailFontSize", fontSize + "");
    }

    //保存免推送信息
    public void saveQuietPush(boolean isCheck){
        // initData compares against exactly these strings, "true" and "false".
        if(isCheck){
            mCache.put("quitepush_cache_","true");
        }else{
            mCache.put("quitepush_cache_","false");
        }
    }

    @Override
    public void initViews() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off; together with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, this lets the window paint its own status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            themeData = (ThemeData)getApplication();
            // themeGray 1 selects the grey colour, 0 parses themeData.themeColor (Color.parseColor
            // throws on text it cannot parse), and any other value uses theme_color.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }

        // Sticky SpeechLanguageEvent and LoginOutEvent are delivered during this call, before the
        // lines below run, so the cached language text set further down replaces whatever the
        // sticky event showed. EventBus refuses a second registration of the same object, so this
        // must run only once per instance.
        EventBus.getDefault().register(this);
        // Only the resource value "1" shows the TTS row.
        String isShowSpeech = mContext.getString(R.string.isShowSpeechTSS);
        if(!StringUtils2.isEmpty(isShowSpeech)&&isShowSpeech.equals("1")) {
            rlSettingTTS.setVisibility(View.VISIBLE);
        }else{
            rlSettingTTS.setVisibility(View.GONE);
        }
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // For the syrb site id, the scan row takes the place of the About row; every other id
        // shows About.
        if(sid.equals("syrb")) {
            btnSettingMine.setVisibility(View.GONE);
            rlScan.setVisibility(View.VISIBLE);
        }else{
            btnSettingMine.setVisibility(View.VISIBLE);
            rlScan.setVisibility(View.GONE);
        }
        if(readApp.isLogins){
         tvLogout.setVisibility(View.VISIBLE);
         setting_logout_cancellation.setVisibility(View.VISIBLE);
        }else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }

        // The logout button gets a rounded rectangle with a 15 px radius, filled and outlined with
        // themeColor.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(15);
        shape.setColor(themeColor);
        shape.setStroke(1, themeColor);
        tvLogout.setBackgroundDrawable(shape);
        
        if(getResources().getBoolean(R.bool.isOpenCommitDictation)){
        	rl_setting_speech.setVisibility(View.VISIBLE);
        	
        	// Uses the same mapping as changeSpeechLanguage: only en_us gives English, and
        	// everything else gives Chinese.
        	String cache = mCache.getAsString("cache_speech_lanauage");
            if(!StringUtils2.isEmpty(cache)&&cache.equalsIgnoreCase("zh_cn")){
         	   speech_language.setText(getResources().getString(R.string.speech_setting_ch));
               }else if(!StringUtils2.isEmpty(cache)&&cache.equalsIgnoreCase("en_us")){
              	 speech_language.setText(getResources().getString(R.string.speech_setting_en));
               }else{
              	 speech_language.setText(getResources().getString(R.string.speech_setting_ch));
               }    	
        }else{
        	rl_setting_speech.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.setting_title);
    }

    /**
     * Sets the in-memory flag and keeps the choice as net_cache_, which initData reads back.
     */
    public void setWifiOnly(boolean enabled){
        themeData.isWiFi = enabled;
        mCache.put("net_cache_", enabled + "");
    }

    public void togglePush(boolean enabled){
        // apply writes pushState asynchronously; loadPreferences reads it back with a default of
        // true.
        SharedPreferences.Editor editor = checkStatePrefs.edit();
        editor.putBoolean("pushState", enabled);
        editor.apply();
        // Turning push on initialises the push SDK with GeTuiPushService before calling
        // turnOnPush; turning it off stops push first and then the service.
        if(enabled){
            PushManager.getInstance().initialize(this.getApplicationContext(),
                    GeTuiPushService.class);
            PushManager.getInstance().turnOnPush(getApplicationContext());
        }else{
            PushManager.getInstance().turnOffPush(getApplicationContext());
            PushManager.getInstance().stopService(this.getApplicationContext());
        }
    }
}
