/*
 * Holds app-wide state in static and instance fields (login flags, server addresses, cache,
 * typeface, location helper) and starts third-party SDKs when the process launches. onCreate calls
 * Umeng and, when enabled, iFlytek speech before super.onCreate(), then news analytics, the X5 web
 * core and MobSDK, then fills the font, cache, location and saved-city fields, registers a
 * foreground/background listener and finally calls initYouzanSdk. Other code reaches the instance
 * through the static applicationContext, which is null until onCreate assigns it. The listener and
 * the two static helpers share the isAppBackground flag.
 */
package com.galvovex.changchunjiazhihui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import androidx.multidex.MultiDex;

import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import app.AppStateMonitor;
import app.base.ActivityStack;
import app.common.CityUtils;
import app.task.ForegroundMonitor;
import app.util.ColumnCache;
import analytics.Analytics;
import analytics.AnalyticsConfig;
import app.location.bean.IplbsAddressBean;
import app.cache.CacheManager;
import lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderApplication extends Application {
    public static String logTag = ReaderApplication.class.getSimpleName();
    /**
     * Assigned in onCreate from getApplicationContext(), so getInstace() returns null for any
     * caller that runs earlier, such as attachBaseContext.
     */
    public static ReaderApplication applicationContext = null;

    public static String appID = "";
    public static boolean isLogin = false; // 是否已经登录
    public static boolean isForget = false; // 是否忘记密码
    public static int siteid = 1;
    public static int homeCurrentLocationId;//首页当前分站id
    public static ColumnClassifyResponse.ColumnBean homeLocationColumn;//首页当前分站栏目

    public static int currentColumnID; // 当前的组ID
    public static boolean isManualFlush = false; // 是不是手动刷新
    public static boolean isThirdParyLogin = false;
    public static long columnVersion;

    public static String CustomerId = "0";

    public String activityServer;
    public String registServer;
    public String memberCenterServer;
    public String mallUrl;
    public String shareJumpUrl;
    public String closeAppTitle; //关闭程序标题
    public String closeAppContent; //关闭程序内容
    public String privateTitle;//隐私政策更新标题
    public String privateUpdateVersion;//更新版本
    public String privateText;//更新内容
    /**
     * Stays null until onCreate puts an empty map here; each key maps to a list of
     * string-to-string maps.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> attColumnFilesCacheMap = null;

    public int thisColumnID = 0;
    public int currentCounter = 0;
    public CacheManager mCache;
    public String pubServer = null;
    public String columnServer = null;
    public String commentServer = null;
    public String disclosureServer = null;
    public String uploadServer = null;
    public String weatherForeast = "";
    public String contentTemplate = "";
    public Typeface typeface;
    public ArrayList<View> mListView = null;
    public String screenResolution = "";
    public int screenWidth = 0;
    public int screenHeight = 0;
    public CityUtils locationUtil;
    public boolean isLogins = false;
    public boolean isLoginOthers = false;
    public String packageName;
    public boolean isX5WebViewEnabled = false;//x5内核是否可用
    /**
     * Starts true so the first onForeground after launch skips the reset of ColumnCache.loaded.
     * onForeground then sets it false, and onBackground never sets it back, so every later
     * onForeground does the reset.
     */
    public boolean isAppBackground = true;
    public volatile boolean isExistsHome = false;// 首页是否已存在

    public String savedLocName;

    public String configUrl;//静态配置信息业务接口地址

    /**
     * onCreate overwrites this from the isAllTextBold string resource. The value "0" makes every
     * text path use Typeface.DEFAULT_BOLD.
     */
    public String allTextBoldFlag = "1";

    public final void initYouzanSdk() {
        YouzanSDK.init(this, getResources().getString(R.string.youzanClientId), new YouZanSDKX5Adapter());
    }


    //初始化new analytics sdk
    public final void initNewsAnalytics() {
        // When the use_news_analytics flag is false, nothing here runs and Analytics is never
        // initialised.
        if (getResources().getBoolean(R.bool.use_news_analytics)) {

            //新采集域名配置如下:
            AnalyticsConfig.AnalyticsConfigBuilder configBuilder = new AnalyticsConfig.AnalyticsConfigBuilder();
            configBuilder.setHost("dot.wts.xinwen.cn");
            Analytics.init(this, configBuilder.build());
        }
    }

    public final void initUmengAnalytics() {
        UMConfigure.init( this , UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    /**
     * Returns the static set in onCreate and creates nothing, so the result is null before that
     * point.
     */
    public static ReaderApplication getInstace() {
        return applicationContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context is already attached when the
        // MultiDex uses it.
        MultiDex.install(this);
    }

    public void exitApp() {
        // Finishes the activities tracked by ActivityStack. The process itself keeps running.
        ActivityStack.getInstance().finishAll();
    }

    public Account getAccountInfo() {
        // Needs onCreate to have run, because mCache is only assigned there. The account is stored
        // as a JSON string under the "login" key.
        String accountJson = mCache.getAsString("login");
        // A missing or whitespace-only entry means nobody is logged in, so the method returns null
        // instead of trying to parse it.
        if (accountJson == null || accountJson.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(accountJson);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * 判断程序是否在前台运行，依据 android.app.ActivityManager 的getRunningAppProcesses接口。
     */
    public boolean isAppOnForeground(Context context) {
        ActivityManager am =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // The app's own process is in front only while one of its screens shows; no process
        // list, or no entry for it, counts as background.
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        return processList != null && ForegroundMonitor.isOwnProcessInFront(getPackageName(), processList);
    }


    @Override
    public void onCreate() {
        //初始化Umeng measure
        initUmengAnalytics();

        //初始化讯飞配音sdk
        if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSpeechTSS))) {
            // Runs only when the isShowSpeechTSS resource equals "1", ignoring case. The app id is
            // passed in the "appid=<value>" form.
            SpeechUtility.createUtility(ReaderApplication.this, "appid=" + getString(R.string.app_id));
        }

        super.onCreate();

        initNewsAnalytics();

        //初始化X5内核
        initTbsSdk();
        MobSDK.init(this);

        // 获取包
        packageName = getPackageName();
        Logger2.info("packageName", packageName);
        // From this point getInstace() and the listeners below can use the shared instance.
        applicationContext = (ReaderApplication) getApplicationContext();
        allTextBoldFlag = ReaderApplication.this.getResources().getString(R.string.isAllTextBold);

        try {
            // Loads the font named by the font_name resource from the assets "fonts/" folder. If
            // the load throws, the fallback below picks the typeface.
            typeface = Typeface.createFromAsset(applicationContext.getAssets(),
                    "fonts/" + getResources().getString(R.string.font_name));
        } catch (Exception e) {
            // On a failed load, a flag of "0" gives DEFAULT_BOLD and any other value, null
            // included, gives DEFAULT.
            if (allTextBoldFlag != null && allTextBoldFlag.equals("0")){
                typeface = Typeface.DEFAULT_BOLD;
            }else {
                typeface = Typeface.DEFAULT;
            }
        }
        // Also applies after a successful load. With flag "0", a custom font just loaded from
        // assets is still replaced by DEFAULT_BOLD.
        if (allTextBoldFlag != null && allTextBoldFlag.equals("0")){
            typeface = Typeface.DEFAULT_BOLD;
        }

        // 相关初始化设置操作
        mCache = CacheManager.get(this);

        attColumnFilesCacheMap = new HashMap<String, ArrayList<HashMap<String, String>>>();

        mListView = new ArrayList<View>();

        locationUtil = new CityUtils(this);
        // Location tracking starts at launch, before any screen asks for it.
        locationUtil.startLocation();

        SharedPreferences sp = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        // Null when no city has been saved under "savedCity" in the private "readerMsg"
        // preferences.
        savedLocName = sp.getString("savedCity", null);

        // Only columnServer gets a value here. pubServer, commentServer and the other server
        // fields stay null.
        columnServer = "https://h5.columns.example/api/";

        Logger2.verbose(logTag, logTag + "-onCreate-");


        AppStateMonitor.get(this).register(new AppStateMonitor.Listener() {
            @Override
            public void onBackground() {
                Logger2.debug(applicationContext.getPackageName() , "切换到后台");
                //切换到后台
                ColumnCache.getInstance().loaded = true;
            }

            @Override
            public void onForeground() {
                // Example: at launch the flag is true, so the first call skips this block and only
                // clears the flag. A later call sees false and sets ColumnCache loaded to false.
                if (!ReaderApplication.isAppBackground(ReaderApplication.this)){
                    Logger2.debug(applicationContext.getPackageName() , "切换到前台");
                    ColumnCache.getInstance().loaded = false;
                }
                ReaderApplication.setAppBackground(ReaderApplication.this, false);
            }
        });
        initYouzanSdk();
    }

    @Override
    public void onLowMemory() {
        Logger2.verbose(logTag, logTag + "-onLowMemory-");
        // 低内存时结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onLowMemory();
    }

    public final void initTbsSdk() {
        /*****这里对X5内核进行配置****/
        HashMap<String, Object> map = new HashMap<String, Object>();
        // 开启 speedy classloader
        map.put("use_speedy_classloader", true);
        // These settings are applied before initX5Environment, so the speedy classloader option is
        // in place when the core starts loading.
        QbSdk.initTbsSettings(map);
        //x5内核初始化回调
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Logger2.info("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Every callback here only logs. Download and install progress changes no field.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Logger2.debug("app", "onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Logger2.debug("app", "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger2.debug("app", "onDownloadProgress:" + i);
            }
        });

        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public static boolean isAppBackground(ReaderApplication application){
        return application.isAppBackground;
    }

    /**
     * Returns the same value it stores, so callers can use the call inside a condition.
     */
    public static boolean setAppBackground(ReaderApplication application, boolean appBackground) {
        application.isAppBackground = appBackground;
        return appBackground;
    }

    /**
     * Shared across threads through volatile. Nothing in this class assigns it.
     */
    public static volatile IplbsAddressBean iplbsAddressBean;

}
