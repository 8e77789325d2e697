package com.galvovex.changchunjiazhihui.home.ui;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;

import c.k.a.e_2;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastParentFragment;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.galvovex.changchunjiazhihui.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.changchunjiazhihui.widget.tabSlideLayout.TabSlideLayout;
import com.tencent.smtt.sdk.WebView;
import app.mall.MallUrlCallback;
import app.util.AppPaths;
import app.util.ColumnCache;
import app.home.listener.NavigationListener;
import app.home.listener.DrawerListener;
import app.common.BitmapUtils;
import app.common.ColorUtils;
import app.common.ViewUtils;
import app.common.CityUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {

    public static boolean isMagicWindowCome = false;
    public String getuiData;
    public ConfigResponse.AdvEntity adArticalContent;
    public boolean isFromGeTui = false;
    public boolean hasAdArticleContent = false;
    public String currentColumnId = "0";
    public Bundle extras;
    public ConfigResponse config = new ConfigResponse();
    public boolean hasPendingLogin = false;
    public boolean hasWxMsg = false;
    public GradientDrawable borderDrawable = new GradientDrawable();
    public boolean isDayMode = false;
    /**
     * Cast at construction, so ReaderApplication.applicationContext must already be a ThemeData.
     */
    public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
    public boolean transparentHeader = false;
    public int themeColor5;
    public View headerView;
    public ImageView headerIcon;
    public ImageView homeSearchIcon;
    public ImageView imgNewsSubcribe;
    public ImageView ivSearchIcon;
    public TabSlideLayout tabSlideLayout;
    public HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();

    public ImageView leftMenuIcon;
    public ImageView ivRightIcon;
    public ImageView extraIcon;
    public RelativeLayout leftNavigationLayout;

    public View columnMaskView;

    public WebView webView;
    public View statusBarView;
    public ColumnClassifyResponse.ColumnsBean columnsBean;
    @Bind(R.id.img_wx_home_msg)
    public ImageView imgWxHomeMsg;
    public e_2 fragmentManager;
    // 用于定位栏目时的位置记录
    public int autoLocationColumnIndex = -1;
    public boolean needAutoCheckLocation = true;
    /**
     * Starts at -1 so the first selection never counts as reselecting the current tab.
     */
    public int lastCurrIndex = -1;

    @Override
    public void initBundleData(Bundle savedInstanceState) {
        // The bundle must be non-null, since flags are read from it without a check.
        extras = savedInstanceState;
        isFromGeTui = extras.getBoolean("isFromGeTui");
        if (isFromGeTui) {
            getuiData = extras.getString("getuiData");
        }
        hasAdArticleContent = extras.getBoolean("isHasAdArticalContent");
        if (hasAdArticleContent) {
            adArticalContent = (ConfigResponse.AdvEntity) extras.getSerializable("AdArticalContent");
        }
        String configStr = mCache.getAsString("cache_config");
        // A missing, empty or literal "null" cache entry falls back to the default theme color.
        if (configStr == null || "null".equalsIgnoreCase(configStr) || configStr.length() <= 0) {
            themeColor5 = getResources().getColor(R.color.theme_color);
            themeData8.themeColor = ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
        } else {
            // The config already held by the application is preferred over parsing the cached
            // string again.
            ConfigResponse configBean = themeData8.configResponse;
            if (configBean != null) {
                config = configBean;
            } else {
                config = ConfigResponse.objectFromData(configStr);
            }
            if (config == null || config.theme == null) {
                themeColor5 = getResources().getColor(R.color.theme_color);
                themeData8.themeColor = ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
            } else {
                // From here on, theme values are written to the object returned by
                // getApplication().
                themeData8 = (ThemeData) getApplication();
                if (!StringUtils2.isEmpty(config.theme.themeColor)) {
                    themeData8.themeColor = config.theme.themeColor;
                    themeColor5 = Color.parseColor(themeData8.themeColor);
                } else {
                    themeColor5 = getResources().getColor(R.color.theme_color);
                    themeData8.themeColor = ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
                }
                // Gray mode overrides whatever color was parsed above, so grey wins even when a
                // theme color is configured.
                if (config.theme.themeGray == 1) {
                    themeColor5 = getResources().getColor(R.color.one_key_grey);
                }
                themeData8.themeGray = config.theme.themeGray;
                // Value 2 marks "not gray and no configured color". The checks for 1 elsewhere
                // therefore do not treat it as gray.
                if (themeData8.themeGray == 0 && StringUtils2.isEmpty(config.theme.themeColor)) {
                    themeData8.themeGray = 2;
                }

                if (!StringUtils2.isEmpty(config.theme.themTopBg)) {
                    themeData8.themTopBg = config.theme.themTopBg;
                } else {
                    themeData8.themTopBg = config.theme.themTopBg;

                }
                themeData8.isHideAllReadCount = config.theme.isHideAllReadCount;
                themeData8.isHideAllPublishDate = config.theme.isHideAllPublishDate;
                themeData8.placeholderImg = config.theme.placeholderImg;
                themeData8.placeVoice = config.theme.placeVoice;
                themeData8.placeVideo = config.theme.placeVideo;
                if (!StringUtils2.isEmpty(themeData8.placeholderImg))
                    //开启图片缓存
                    cacheThemeImages(config.theme.placeholderImg);

                // The cache holds the last top-background URL. isDayMode becomes true only when
                // the new URL matches it, which means the saved toolbar_image.jpg still belongs to
                // this URL. On a change, the new URL is stored and isDayMode stays false, so tab 0
                // downloads a fresh image. When themTopBg is empty, the whole block is skipped and
                // isDayMode keeps its previous value.
                if (mCache != null && !StringUtils2.isEmpty(themeData8.themTopBg))
                    if (!StringUtils2.isEmpty(mCache.getAsString("theme_top_bg")) &&
                            mCache.getAsString("theme_top_bg").equals(themeData8.themTopBg)) {

                        isDayMode = true;
                    } else {

                        isDayMode = false;
                        mCache.put("theme_top_bg", themeData8.themTopBg);
                    }
                Logger2.d("========getThemTopBgState==", "" + isDayMode);
                Logger2.d("========getThemeColor==", "" + config.theme.themeColor);
                Logger2.d("========getThemeGray==", "" + config.theme.themeGray);
                Logger2.d("========getThemTopBg==", "" + config.theme.themTopBg);
                Logger2.d("========getPlaceVoice==", "" + config.theme.placeVoice);
                Logger2.d("========getPlaceholderImg==", "" + config.theme.placeholderImg);
                Logger2.d("========getisHideAllReadCount==", "" + config.theme.isHideAllReadCount);
                Logger2.d("========getisHideAllPublishDate==", "" + config.theme.isHideAllPublishDate);

            }
        }
        // Static, so the flag outlives this activity instance.
        isMagicWindowCome = savedInstanceState.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            String type = savedInstanceState.getString("magic_window_type");
            String id = savedInstanceState.getString("magic_window_id");
        }

    }

    // Downloads the placeholder image in every size used by the list styles
    public final void cacheThemeImages(String url) {

        Logger2.d("=====111====", url);
        Logger2.d("=====222====", themeData8.placeholderImg);


        // When called from initBundleData, the URL always equals the placeholder just stored. Each
        // size is then deleted before it is fetched again, so no file from an older placeholder
        // survives. The else path overwrites by name only and skips an empty URL. The url argument
        // must not be null.
        if (url.equals(themeData8.placeholderImg)) {

            if (new File(AppPaths.cacheDir + "/bitmap_md43.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md43.png").delete();
            }
            // The file name encodes the crop ratio, for example md43 is 480x360 (4:3), md169 is
            // 480x270 (16:9) and sm43 is the small 240x180. m_fill crops to the exact size and
            // limit_0 allows upscaling.
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");


            if (new File(AppPaths.cacheDir + "/bitmap_md31.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md31.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");


            if (new File(AppPaths.cacheDir + "/bitmap_md169.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md169.png").delete();
            }

            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");

            if (new File(AppPaths.cacheDir + "/bitmap_md11.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md11.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");


            if (new File(AppPaths.cacheDir + "/bitmap_sm43.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_sm43.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");


            if (new File(AppPaths.cacheDir + "/bitmap_md54.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md54.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");

            if (new File(AppPaths.cacheDir + "/bitmap_md21.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md21.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");

            if (new File(AppPaths.cacheDir + "/bitmap_md32.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md32.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");


            if (new File(AppPaths.cacheDir + "/bitmap_md34.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md34.png").delete();
            }
            // Unlike the others, this 150x200 (3:4) size uses auto-orient 1 and quality 100.
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
        } else {
            if (!StringUtils2.isEmpty(url)) {
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");

                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
            }
        }
    }

    /**
     * Switches the header between a full-bleed toolbar image and the normal header with its status
     * bar. A null drawable keeps the image already set.
     */
    public final void setToolbarTransparent(boolean transparent, ImageView toolbarImg, Drawable imageDrawable, LinearLayout extraContentContainer) {
        // isDestroyed exists only from API 17. On those versions, a destroyed activity returns
        // before any view is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        transparentHeader = transparent;
        if (transparentHeader) {
            if (imageDrawable != null) {
                toolbarImg.setImageDrawable(imageDrawable);
            }
            toolbarImg.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            extraContentContainer.setBackgroundColor(Color.TRANSPARENT);

            // Icon backgrounds are restyled only when all eight views exist. If any one is
            // missing, none of them change.
            if (leftNavigationLayout != null && imgNewsSubcribe != null && homeSearchIcon != null && ivSearchIcon != null
                    && leftMenuIcon != null && headerIcon != null && ivRightIcon != null && extraIcon != null) {
                leftNavigationLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                ivSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
                headerIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                ivRightIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                extraIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            }
            if (tabSlideLayout != null) {
                // transparentHeader is true inside this branch, so the tab strip always becomes
                // transparent here.
                tabSlideLayout.setBackgroundColor(transparentHeader == true ?
                        Color.TRANSPARENT : themeColor5);
            }
        } else {
            // This path only restores the header and status bar and hides the image. Toolbar,
            // container and icon backgrounds changed by the transparent path are left as they are.
            headerView.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
            toolbarImg.setVisibility(View.GONE);
        }

    }

    /**
     * Handles a tab change. Reselecting a TV or radio tab, or a news tab currently showing a TV
     * cast page, refreshes the toolbar content instead of showing the column again. After that it
     * updates the location check, the header icons and the toolbar background.
     */
    public final void onColumnSelected(NewColumn column, int currIndex) {
        // A column style that is empty or the text "null" only shows a loading-error toast. The
        // style itself must not be null.
        if (!"".equalsIgnoreCase(column.columnStyle) && !"null".equalsIgnoreCase(column.columnStyle)) {
            if (currIndex == lastCurrIndex && (column.columnStyle.equalsIgnoreCase("电视") || column.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(column);
            } else if (currIndex == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();
                if (newsViewPagerFragment != null) {
                    Fragment fragment = newsViewPagerFragment.getCurrentFragment();
                    if (fragment instanceof TvCastDetailsFragment || fragment instanceof TvCastParentFragment) {
                        setToolBarShowContent(column);
                    } else {
                        showColumn(column, currIndex, lastCurrIndex);
                    }
                } else {
                    showColumn(column, currIndex, lastCurrIndex);
                }
            } else {
                showColumn(column, currIndex, lastCurrIndex);
            }
            // This must run after the comparisons above. Updating it earlier would make every
            // selection look like a reselection of the same tab.
            lastCurrIndex = currIndex;
            // The automatic location check runs at most once per activity instance and only on the
            // column recorded in autoLocationColumnIndex. The flag is cleared before the
            // permission check.
            if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && currIndex == autoLocationColumnIndex && needAutoCheckLocation) {
                needAutoCheckLocation = false;
                // A permission prompt is shown only when neither fine nor coarse location is
                // granted. If either is already granted, nothing starts here.
                if (getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED
                        && getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            CityUtils cityUtils = new CityUtils( readApp);
                            // Starts the locator only if it is not already running, to avoid a
                            // second start.
                            if (!cityUtils.isStarted()) {
                                cityUtils.start();
                            }
                            cityUtils.setOnLocationListener(new CityUtils.OnLocationListener() {
                                @Override
                                public void onLocated() {
                                    refreshLocation(HomeActivity.this );

                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                        }
                    }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                }
            }
        } else {
            ToastUtils.show(mContext, mContext.getResources().getString(R.string.loading_error));
        }

        // Reads the first cached column, so ColumnCache must hold at least one column whenever tab
        // 0 is selected.
        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1") && currIndex == 0) {
            if ("新闻icon".equalsIgnoreCase(ColumnCache.getInstance().columns.get(currIndex).columnStyle)) {
                // For a first column of style "新闻icon", the mask is set to 46dp.
                ViewUtils.setHeight(columnMaskView, ViewUtils.dp2px(HomeActivity.this, 46.0F));
            }
        }

        final String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String is_show_home_search = getResources().getString(R.string.home_nomal_toolbar_search);

        // The search icon is toggled only for column id "1" with a pending login, visible on tab 0
        // only.
        if ("1".equals(currentColumnId) && hasPendingLogin && ivSearchIcon != null)
            ivSearchIcon.setVisibility(currIndex == 0 ? View.VISIBLE : View.GONE);

        imgWxHomeMsg.setVisibility(currIndex == 0 && hasWxMsg ? View.VISIBLE : View.GONE);

        //当滑动到头条的tab时，会自动判断是否有动态背景皮肤
        if (currIndex == 0) {
            // A dynamic top background applies only on tab 0, and only when a background URL
            // exists and both header resource flags are on.
            if (!StringUtils2.isEmpty(themeData8.themTopBg)
                    && "1".equalsIgnoreCase(isShowToolsBarHeader) && true == this.mContext.getResources().getBoolean(R.bool.isShowLogoThemeColor)) {

                // The cached toolbar image is reused only when the top-background URL is unchanged
                // and the file exists. Otherwise it is downloaded again under the same name.
                if (isDayMode && new File(AppPaths.cacheDir + "/toolbar_image.jpg").exists()) {
                    Bitmap bitmap = BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/toolbar_image.jpg");
                    // Gray mode tints the cached image as well, matching the gray theme color.
                    if (themeData8.themeGray == 1) {
                        bitmap = BitmapUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
                    }
                    setToolbarBackground(bitmap);
                } else {
                    downloadBitmap(themeData8.themTopBg, "toolbar_image.jpg");
                }

            } else {
                updateToolbarBackground();
            }
        } else {
            updateToolbarBackground();
        }

    }

    public static void showColumnList(HomeActivity homeActivity, ArrayList list, int typesCount) {
        homeActivity.initBottomNavigation(list, typesCount);
    }

    /**
     * Each static helper assigns the field and returns the stored value, so it can be used inside
     * an expression.
     */
    public static WebView setWebView(HomeActivity homeActivity, WebView webView) {
        homeActivity.webView = webView;
        return homeActivity.webView;
    }

    public static ColumnClassifyResponse.ColumnsBean setColumnsBean(HomeActivity homeActivity, ColumnClassifyResponse.ColumnsBean columnsBean) {
        homeActivity.columnsBean = columnsBean;
        return homeActivity.columnsBean;
    }

    public static void setToolbarBitmap(HomeActivity homeActivity, Bitmap bitmap) {
        homeActivity.setToolbarBackground(bitmap);
    }
}
