package com.galvovex.changchunjiazhihui.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.tabSlideLayout.TabSlideLayout;

import e.f.a.e_2;
import e.f.a.j.k.h_2;
import e.f.a.n.d_2;
import e.f.a.n.h.g_2;
import e.f.a.n.h.i_2;
import e.f.a.n.i.b;
import app.home.listener.NavigationListener;
import app.home.listener.DrawerListener;
import app.common.ViewUtils;
import app.common.StringUtils2;
import app.common.ScreenUtils;
import app.mall.MallUrlCallback;
import app.common.BitmapUtils;
import lib.log.Logger2;

/**
 * Home screen activity. It hosts the rebuildable toolbar and handles the drawer, navigation,
 * column grid and mall callbacks.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener,
        MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener,
        NavigationListener, DrawerListener {

    // 右侧栏目管理
    public FrameLayout rightColumnManagerLayout;
    // 三层
    public FrameLayout tabContainer;
    public LinearLayout toolbarLayout;
    public View toolbarInnerLine;
    public View statusBarView;
    // 标题
    public TextView titleTextView;
    public ImageView leftMenuIcon, ivRightIcon, backIcon, headerIcon, extraIcon, imgNotifyDot;
    public RelativeLayout leftNavigationLayout;
    public ImageView imgNewsSubcribe;

    public ImageView ivSearchIcon;

    // 首页搜索icon
    public ImageView homeSearchIcon;

    // 定制栏目icon
    public ImageView customColumnButton;

    public FrameLayout centerLogoLayout;
    public LinearLayout leftLogoLayout;
    public LinearLayout leftSearchLayout;

    public ImageView leftLogoIcon;
    public ImageView middleLogoIcon;
    public TypefaceTextView leftSearchText;
    public ImageView leftSearchIcon;

    public TabSlideLayout tabSlideLayout;

    public View columnMaskView;

    /**
     * Used as the height of the header spacer views; 0 gives them no height.
     */
    public int statusBarHeight = 0;
    public View headerView;
    /**
     * Holds a color int, not an index. Set in initHeaderUI.
     */
    public int bottomTabIndex;// 首页头部icon颜色
    public int iconColor;

    @Bind(R.id.layout_toolbar_container)
    public LinearLayout layout_toolbar_container;// toolbar的父容器

    @Bind(R.id.toolbar_top_v2)
    public View toolbar_top_v2;// 状态栏颜色

    public GradientDrawable backgroundDrawable = new GradientDrawable();
    public GradientDrawable borderDrawable = new GradientDrawable();

    public int themeColor5;// 即app的theme主色调
    /**
     * Initialized when the activity is constructed, so the application context must already be set
     * and must implement ThemeData. themeGray == 1 switches the whole header to gray mode.
     */
    public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
    public boolean transparentHeader = false;
    public boolean isColumnsLoaded = false;
    public Drawable toolbarBackground = null;


    @Bind(R.id.tv_column_complete)
    public TextView tvColumnComplete;

    @Bind(R.id.my_category_v)
    public View vCateGory;//我的栏目 栏目细线
    @Bind(R.id.more_category_v)
    public View vCateGoryMore;//更多栏目 栏目细线

    public int currentIndex = 0;
    /**
     * "1" hides the header spacer and the left navigation; "0" hides the spacer only when
     * isShowToolsBarHeader is "1".
     */
    public String currentColumnId = "0";
    /**
     * Stored as a string and parsed as a tab index when initHeaderUI runs.
     */
    public String secondTabType = "1";
    public boolean hasTipoffOrPoliticsReply = false;

    /**
     * Rebuilds the toolbar on every call: the container is emptied and a fresh layout is inflated.
     * columnStyleId "1" selects the header image layout and anything else the normal one. Every
     * view field is bound again to the new views, so references held from an earlier call point at
     * detached views.
     */
    public void initHeaderUI(String columnStyleId, int position) {
        // 三层
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {

            backgroundDrawable.setColor(themeColor5);
        } else {
            backgroundDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
            // Gray mode is checked after the resource color so that it overrides it.
            if (themeData8.themeGray == 1) {
                backgroundDrawable.setColor(themeColor5);
            }
        }


        borderDrawable.setColor(getResources().getColor(R.color.selector_press));


        // icon背景颜色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor5;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // In gray mode the icons are forced to white. This runs after the theme check so it always
        // wins.
        if (themeData8.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        // 首页头部icon颜色
        if (getResources().getColor(R.color.header_toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            bottomTabIndex = themeColor5;
        } else {
            bottomTabIndex = getResources().getColor(R.color.header_toolbar_icon_bg);
        }
        if (themeData8.themeGray == 1) {
            bottomTabIndex = getResources().getColor(R.color.white);
        }
        // 如果是首页新闻，icon的背景颜色一直不变
        if (currentIndex < 1) {
            iconColor = bottomTabIndex;
        }
        // The spacer stays hidden but still gets the status bar height, so it is already sized if
        // it is shown later.
        toolbar_top_v2.setVisibility(View.GONE);
        // 如果setVisibility显示，adjustResize下拉布局，沉浸式会有异常，用这个方法解决下
        ViewUtils.applyStatusBarHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor5);

        if ("1".equalsIgnoreCase(columnStyleId)) {
            //头部图片
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.GONE);
            toolbarLayout= (LinearLayout)mToolbar.findViewById(R.id.toolbar_lay);
            headerView= mToolbar.findViewById(R.id.toolbar_top_v);
            // The header spacer is hidden for column "1", or for column "0" when
            // isShowToolsBarHeader is "1". A null currentColumnId leaves it visible.
            headerView.setVisibility("1".equals(currentColumnId) || (currentColumnId != null && currentColumnId.equals("0") &&  getResources().getString(R.string.isShowToolsBarHeader).equals("1"))?View.GONE:View.VISIBLE);

            ViewUtils.applyStatusBarHeight(headerView, statusBarHeight);
            toolbarInnerLine=mToolbar.findViewById(R.id.view_toolbar_inner_line);
            statusBarView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            centerLogoLayout = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            centerLogoLayout.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            ivSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            ivSearchIcon.setOnClickListener(this);
            homeSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);
            customColumnButton = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            customColumnButton.setOnClickListener(this);
            columnMaskView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            leftLogoLayout = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            leftLogoLayout.setVisibility(View.GONE);
            middleLogoIcon = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            // news_head_icon_style 1 selects the new icon set; any other value selects the old
            // one.
            middleLogoIcon.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_header_middle : R.drawable.icon_header_middle_new));

            if (themeData8.themeGray == 1) {
                // Zero saturation renders the logo in grayscale for gray mode.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                middleLogoIcon.setColorFilter(colorMatrixFilter);
            }
            // When home_nomal_toolbar_search is "2", the left logo and search box replace the
            // center logo. The left search views are bound only here, so otherwise they keep
            // values from earlier calls or stay null.
            if ("2".equalsIgnoreCase(mContext.getResources().getString(R.string.home_nomal_toolbar_search))) {
                leftLogoLayout.setVisibility(View.VISIBLE);
                centerLogoLayout.setVisibility(View.GONE);
                leftSearchLayout = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                leftSearchLayout.setOnClickListener(this);
                leftSearchIcon = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                leftSearchIcon.setOnClickListener(this);
                leftSearchText = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);
                leftSearchText.setOnClickListener(this);
                leftLogoIcon = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                leftLogoIcon.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_header_middle : R.drawable.icon_header_middle_new));
                if (themeData8.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                    leftLogoIcon.setColorFilter(colorMatrixFilter);
                }
            }


            //标题栏底部栏的颜色
            if(getResources().getColor(R.color.toolbar_home_news_bottom_line_color)==getResources().getColor(R.color.theme_color)){
                toolbarInnerLine.setBackgroundColor(themeColor5);
                statusBarView.setBackgroundColor(themeColor5);
            }else{
                toolbarInnerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                statusBarView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }
            if(themeData8.themeGray==1){
                toolbarInnerLine.setBackgroundColor(themeColor5);
                statusBarView.setBackgroundColor(themeColor5);
            }
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            headerView.setBackgroundColor(getResources().getColor(R.color.transparent));
            leftLogoLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            
            // rl and the toolbar share the same backgroundDrawable instance, so a later setColor
            // on it recolors both.
            LinearLayout rl = (LinearLayout)mToolbar.findViewById(R.id.color_toolbar_bg); 
            
            rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            ivSearchIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
            ivSearchIcon.setOnClickListener(this);
            homeSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);

            headerView = mToolbar.findViewById(R.id.toolbar_top_v);
            headerView.setVisibility("1".equals(currentColumnId) || (currentColumnId != null && currentColumnId.equals("0") &&  getResources().getString(R.string.isShowToolsBarHeader).equals("1"))?View.GONE:View.VISIBLE);
            ViewUtils.applyStatusBarHeight(headerView, statusBarHeight);
            statusBarView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            mToolbar.setBackgroundDrawable(backgroundDrawable);
            rl.setBackgroundDrawable(backgroundDrawable);
            //顶部插入一个view
            if(getResources().getColor(R.color.toolbar_status_color)==getResources().getColor(R.color.theme_color)){
                headerView.setBackgroundColor(themeColor5);
            }else{
                headerView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }
            // secondTabType is parsed as a tab index only after the numeric check, so a
            // non-numeric value skips this branch instead of throwing. On that tab, API 21 and up
            // lays the content out behind the status bar and paints the bar with the theme color.
            if(StringUtils2.isNumeric(secondTabType) && currentIndex==Integer.parseInt(secondTabType)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();//获取window并添加属性
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(themeColor5);
                }
            }else{
                //根据条件，是否执行伪状态栏
                if ("1".equals(currentColumnId) || (currentColumnId != null
                        && currentColumnId.equals("0") &&  getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                    if (position == 0) {
                        //清除伪状态栏
                        if(!getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                            clearFakeStatusBar();
                        }else{
                            if(headerView.getVisibility()!=View.VISIBLE){
                                headerView.setVisibility(View.VISIBLE);
                            }
                            updateStatusBarColor2();
                        }
                    } else {
                        if(!getResources().getString(R.string.isShowToolsBarHeader).equals("1")){
                            if(position!=0){
                                headerView.setVisibility(View.VISIBLE);
                            }
                            clearFakeStatusBar();
                        }else{
                          //需要伪状态栏
                            updateStatusBarColor2();
                        }
                    }
                }else{
                    clearFakeStatusBar();
                }


            }
            //底部横线
            if(getResources().getColor(R.color.toolbar_bottom_line_color)==getResources().getColor(R.color.theme_color)){
                statusBarView.setBackgroundColor(themeColor5);
            }else{
                statusBarView.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }
            if(themeData8.themeGray==1){
                statusBarView.setBackgroundColor(themeColor5);
            }
            // Only when the first tab is also the current one. The top background height is the
            // status bar plus 46dp; at density 3 with a 72px status bar that is 72 + 138 = 210px.
            if(position==0&&position==currentIndex){
                // This view comes from the activity layout, not from mToolbar.
                final ImageView ivTopBg = (ImageView) findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams layoutParams = ivTopBg.getLayoutParams();
                layoutParams.height = statusBarHeight + ScreenUtils.dip2px(this, 46.0F);
                ivTopBg.setLayoutParams(layoutParams);
                if (!transparentHeader) {
                    // The top background image is requested only on the first pass.
                    // isColumnsLoaded is set right after, whether or not the load has finished or
                    // will succeed, so a failed first load is not retried by later calls.
                    if (!isColumnsLoaded) {
                        e_2 drawableGlideRequestBuilderNight = (e_2) ((e_2) Glide.a(this).a(themeData8.themTopBg).a(h_2.e)).a(Priority.HIGH);

                        drawableGlideRequestBuilderNight.b(new d_2<Drawable>(){
                            @Override
                            public boolean a(GlideException e, Object model, i_2<Drawable> target, boolean isFirstResource) {
                                Logger2.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                return false;
                            }

                            @Override
                            public boolean a(Drawable resource, Object model, i_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                        drawableGlideRequestBuilderNight.b(new g_2<Drawable>(){
                            @Override
                            public void a(Drawable resource, b<? super Drawable> drawableDrawablePlaceholder) {
                                // The loaded image is kept in toolbarBackground so the transparent
                                // header path below can reuse it without a second request. It
                                // stays null until a load succeeds.
                                toolbarBackground = resource;
                                applyTabIcon(true, ivTopBg, toolbarBackground, rl);

                            }

                            @Override
                            public void a(Drawable errorDrawable) {
                                super.a(errorDrawable);
                                applyTabIcon(false, ivTopBg, errorDrawable, rl);
                            }
                        });
                    } else {
                        applyTabIcon(false, ivTopBg, null,rl);

                    }
                    isColumnsLoaded = true;
                } else {
                    // With a transparent header the cached toolbarBackground is reused. It may
                    // still be null here if no load has completed.
                    applyTabIcon(true, ivTopBg, toolbarBackground, rl);

                }
            }
        }

        //根据条件，是否执行伪状态栏
        if ("1".equals(currentColumnId) || (currentColumnId != null
                && currentColumnId.equals("0") &&  getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
            updateStatusBarColor2();
        }else {
            clearFakeStatusBar();
        }

        // The title and tab container are looked up in whichever toolbar layout was just inflated,
        // so both layouts must contain these ids.
        tabContainer = (FrameLayout) mToolbar.findViewById(R.id.frameLayout_three_layer);
        titleTextView = (TextView) mToolbar.findViewById(R.id.tv_toolbar_main_title);
        if(getResources().getColor(R.color.toolbar_font_bg)==getResources().getColor(R.color.theme_color)){
            titleTextView.setTextColor(themeColor5);
        }else{
            titleTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }
        if (themeData8.themeGray == 1) {
            titleTextView.setTextColor(getResources().getColor(R.color.white));
        }
        leftMenuIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
        imgNotifyDot = (ImageView) mToolbar.findViewById(R.id.left_drawer_red_dot);


        leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new), ColorStateList.valueOf(iconColor)));

        backIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_youzan_back_menu);

        headerIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
        headerIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new), ColorStateList.valueOf(iconColor)));

        leftMenuIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(iconColor)));
        imgNewsSubcribe.setOnClickListener(this);

        leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new), ColorStateList.valueOf(iconColor)));

        backIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

        homeSearchIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.search_to_scan_state) == 0?R.drawable.ic_news_home_search: R.drawable.icon_left_qrc_scan), ColorStateList.valueOf(iconColor)));

        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconColor)));

        ivRightIcon = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
        ivRightIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(iconColor)));
        ivRightIcon.setOnClickListener(this);

        extraIcon = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        extraIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(iconColor)));
        extraIcon.setOnClickListener(this);

        // currentColumnId must be non-null here. The dot shows only for a logged-in user on column
        // "0" who has a pending reply.
        if (hasTipoffOrPoliticsReply && currentColumnId.equals("0") && readApp.isLogins) {
            imgNotifyDot.setVisibility(View.VISIBLE);

        } else {
            imgNotifyDot.setVisibility(View.GONE);
        }
        if(!"1".equalsIgnoreCase(columnStyleId)&&transparentHeader==false){
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createSelector(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, backgroundDrawable,borderDrawable, borderDrawable, borderDrawable));
            ivSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            headerIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            ivRightIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            extraIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
        }

        vCateGory.setBackgroundColor(themeColor5);
        vCateGoryMore.setBackgroundColor(themeColor5);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor5);
        // GradientDrawable takes the radius in pixels, so the rounding shrinks visually on denser
        // screens.
        gradientDrawable.setCornerRadius(16);
        tvColumnComplete.setBackgroundDrawable(gradientDrawable);


        // isShowSearchIcon "1" shows the search icon on the right and only on the first tab; "2"
        // keeps the left search; any other value hides both icons.
        String searchAlign = getResources().getString(R.string.isShowSearchIcon);
        if ("1".equalsIgnoreCase(searchAlign)) {
            //搜索icon居右显示
            if (homeSearchIcon != null)
                homeSearchIcon.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            imgNewsSubcribe.setVisibility(View.GONE);
            //居左显示
        }else if("2".equals(searchAlign)){
            imgNewsSubcribe.setVisibility(View.GONE);
        } else {
            //隐藏状态
            if (homeSearchIcon != null)
                homeSearchIcon.setVisibility(View.GONE);
            if (customColumnButton != null)
                customColumnButton.setVisibility(View.GONE);

        }

        leftNavigationLayout=(RelativeLayout) mToolbar.findViewById(R.id.rl_left_navagation_rly);

        // The left navigation area is transparent for the header image layout or a transparent
        // header; otherwise it shares the toolbar background drawable.
        if ("1".equals(columnStyleId)) {
            leftNavigationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            if (transparentHeader) {
                leftNavigationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                leftNavigationLayout.setBackgroundDrawable(backgroundDrawable);
            }
        }
        // Column "1" hides the left navigation area entirely.
        if ("1".equals(currentColumnId) ) {
            leftNavigationLayout.setVisibility(View.GONE);
        }else {
            leftNavigationLayout.setVisibility(View.VISIBLE);
        }
        // Swipe back is turned off on every header rebuild.
        setSwipeBackEnable(false);

        // These selectors replace those set above for every icon except imgNewsSubcribe, which
        // keeps its earlier background in the non-transparent case.
        if (transparentHeader) {
            //toolbar背景透明
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            leftNavigationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));


            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable,null));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable,null));
            ivSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable,null));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable,borderDrawable));
            headerIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,null));
            ivRightIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,null));
            extraIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,null));

        }else{
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            ivSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            headerIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
            ivRightIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
            extraIcon.setBackgroundDrawable(BitmapUtils.createSelector(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
        }

    }
}
