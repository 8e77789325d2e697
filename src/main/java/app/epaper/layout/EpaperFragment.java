/*
 * Hosts the e-paper screen: a title bar with two tabs (page layout and article list), a history
 * button and a drawer or back button, above either a two-page pager or a container that swaps
 * child fragments. refreshView picks the mode from epaperType and the isBottomEpaperVerticalLoad
 * string. It then asks the presenter to load the paper, and the presenter answers through
 * showItems, which styles the tabs and calls showFragment. currentEpaperDate is shared state: it
 * is handed to both child fragments and to the history screen, and it is replaced by the date
 * chosen there. EventBus registration in onCreateView is paired with unregistration in
 * onDestroyView, which also detaches the presenter.
 */
package app.epaper.layout;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;
import com.galvovex.changchunjiazhihui.widget.VerticalViewPager;
import com.umeng.analytics.MobclickAgent;

import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.ui.base.ContainerFragment;
import app.ui.detail.presenter.EPaperPresenter;
import app.ui.detail.presenter.EPaperPresenterImpl;
import app.ui.loading.ListLoadView;
import app.util.AppEvents;

import app.core.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 包含两个子tab 一个电子报的多版面 一个电子报的版面列表
 * 或者电子报 -- 文章列表（纵向切换）
 */

public class EpaperFragment extends ContainerFragment implements ListLoadView, View.OnClickListener, VerticalViewPager.VerticalPageScrollListener {
    /**
     * Request code for the history screen; onActivityResult compares the returned result code
     * against this same value.
     */
    private static final int REQUEST_HISTROY_EPAPER = 2001;
    /**
     * Theme state lives on the application object, so this cast needs the application context to
     * be a ThemeData; themeGray 1 means the gray theme, 0 a custom color from themeColor, anything
     * else the resource theme color.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * When true, the top-left button finishes the activity instead of toggling the drawer, shows a
     * back arrow, and is copied into layoutFragment.pendingReload.
     */
    public boolean isHomeLeft = false;
    public boolean isBackVisible = false;
    public MaterialProgressBar progressBar;
    public LinearLayout containerLayout;
    public EPaperLayoutFragment layoutFragment;
    public EpaperListFragment listFragment;
    public EPaperPresenter presenter;
    public int themeColor, statusBarColor, iconTint;
    public LinearLayout leftTab, rightTab;
    public ImageView historyButton, leftIndicator, rightIndicator, redDot;
    public RelativeLayout leftDrawerButton, titleLayout;
    public View toolbarTop, dividerLine;
    public TextView leftTabText, rightTabText;
    public GradientDrawable indicatorDrawable;
    public ImageView backButton;
    public boolean showDotStarted = false;
    /**
     * Read from the "leftOrTab" argument; "1" hides the status-bar spacer and the drawer button
     * (unless isBackVisible), "0" may hide the spacer depending on isShowToolsBarHeader.
     */
    public String leftOrTab = "0";
    public int staBarHeight = 0;//手机状态栏高度
    public int fromState = 0;
    /**
     * 1 forces child fragment transactions and hides the drawer button; 0 allows the vertical
     * pager mode.
     */
    public int epaperType = 0;
    /**
     * Date or layout key passed to both child fragments and to the history screen; null until a
     * date comes back from the history screen.
     */
    public String currentEpaperDate;

    //上下滑动
    public ArrayList<Fragment> fragments;
    /**
     * Only currentPage is written here, by PageChangeListener.onPageSelected.
     */
    public int initialPage, previousPage, currentPage;
    public ViewPager viewPager;

    /**
     * Right overscroll glow of the pager, taken by reflection in onCreateView; null when the
     * lookup fails, which turns off the overscroll-to-history behavior.
     */
    public EdgeEffect rightEdgeEffect;

    /**
     * Releases what onCreateView and showFragment set up; the EventBus unregistration matches the
     * register call in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscriber, so the last posted AccountInfoEvent is delivered as soon as register
     * runs; redDot must already be found by then, which is why onCreateView looks it up before
     * registering.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(AppEvents.AccountInfoEvent accountInfoEvent) {
        AccountBaseInfo.InteractionEntity interaction = accountInfoEvent.interaction;
        // A null interaction leaves the dot as it is; otherwise it shows when either reply flag
        // equals 1 and hides when both are anything else.
        if (interaction != null) {
            if (accountInfoEvent.interaction.getTipoffReply() == 1
                    || accountInfoEvent.interaction.getPoliticsReply() == 1) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 左上角红点显示隐藏控制
     */
    public void setRedDotVisible(boolean read){
        redDot.setVisibility(read ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks one tab as selected. With epaper_news_indicator_style 0 the selected tab shows its
     * indicator image; with 1 it gets indicatorDrawable as its background. A color resource equal
     * to theme_color acts as a marker meaning "use the runtime themeColor". The gray theme
     * overrides both texts to white.
     */
    public final void applyTabStyle(boolean isListTab) {
        if (isListTab) {
            leftIndicator.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) == 0 ? View.VISIBLE : View.INVISIBLE);
            rightIndicator.setVisibility(View.INVISIBLE);
            // indicatorDrawable is only created when the style is 1, so in style 0 this passes
            // null either way.
            leftTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
            rightTab.setBackgroundDrawable(null);
            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) ==
                    getResources().getColor(R.color.theme_color)) {
                leftTabText.setTextColor(themeColor);
            } else {
                leftTabText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }
            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) ==
                    getResources().getColor(R.color.theme_color)) {
                rightTabText.setTextColor(themeColor);
            } else {
                rightTabText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }
            // Runs after the color choice above so it wins, e.g. in the gray theme both tabs end
            // up white whichever is selected.
            if (themeData.themeGray == 1) {//灰色主题
                leftTabText.setTextColor(getResources().getColor(R.color.white));
                rightTabText.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            leftIndicator.setVisibility(View.INVISIBLE);
            rightIndicator.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) == 0 ? View.VISIBLE : View.INVISIBLE);
            leftTab.setBackgroundDrawable(null);
            rightTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) ==
                    getResources().getColor(R.color.theme_color)) {
                rightTabText.setTextColor(themeColor);
            } else {
                rightTabText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }
            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) ==
                    getResources().getColor(R.color.theme_color)) {
                leftTabText.setTextColor(themeColor);
            } else {
                leftTabText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {//灰色主题
                leftTabText.setTextColor(getResources().getColor(R.color.white));
                rightTabText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 切换显示版面fragment或列表fragment
     */
    public void showFragment(boolean isLayoutTab) {

        // Created lazily because showItems can reach this method before refreshView has made a
        // presenter in some flows.
        if (presenter == null) {
            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
        }

        if (isLayoutTab) {
            if (layoutFragment == null) {
                layoutFragment = new EPaperLayoutFragment();
            }
            // Both children get the same date so switching tabs shows the same issue.
            layoutFragment.curLayoutIdAndDate = currentEpaperDate;
            if (listFragment != null) {
                listFragment.epaperDate = currentEpaperDate;
            }
            // Inside a fragment the child FragmentManager is used, so the swapped fragments live
            // in ll_container and are removed with this fragment.
            if (1 == epaperType) {
                //Activity留利用Activity的FragmentManager，Fragment中利用Fragment的FragmentManager
                LogUtils.e("EpaperFragment", "-EpaperFragment-child");
                layoutFragment.pendingReload = isHomeLeft;
                layoutFragment.pagerMode = 1;
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Each swap goes on the back stack, so the back key steps through earlier tab
                // selections before leaving.
                transaction.addToBackStack(null);
                transaction.replace(R.id.ll_container, layoutFragment);
                transaction.commit();
            } else {
                LogUtils.e("EpaperFragment", "-EpaperFragment-activity");
                layoutFragment.pendingReload = isHomeLeft;
                layoutFragment.pagerMode = 0;
                // Only swaps when vertical loading is "0"; in vertical mode the pager built by
                // refreshView already holds both fragments, so no transaction is made.
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.ll_container, layoutFragment);
                    transaction.commit();
                }
            }
            // Returns early so the list-fragment code below runs only for the list tab.
            return;
        } else {
            if (listFragment == null) {
                listFragment = new EpaperListFragment();
            }
        }
        listFragment.epaperDate = currentEpaperDate;

        if (1 == epaperType) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.ll_container, listFragment);
            transaction.commit();
        } else {
            if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.ll_container, listFragment);
                transaction.commit();
            }
        }
    }

    public void refreshLayoutFragment(boolean isPdf) {
        // Refreshes only when the content is a PDF and the layout fragment is attached and on
        // screen; otherwise the call does nothing.
        if (isPdf && layoutFragment != null && layoutFragment.isAdded() && layoutFragment.isVisible()) {
            layoutFragment.refreshLayout();
        }
    }

    @Override
    public void onClick(View v) {

        // l2 is the layout tab, l3 the list tab; each tab click also sends an analytics event
        // whose value is the tab's label string.
        switch (v.getId()) {
            case R.id.l2:
                onLayoutTabClick(v);
                trackEvent("epaper_use","epaper_use_click",getString(R.string.epaper_layout));
                break;
            case R.id.l3:
                onListTabClick(v);
                trackEvent("epaper_use","epaper_use_click",getString(R.string.epaper_list));
                break;
            case R.id.home_slideleft:
                if (isHomeLeft){
                    getActivity().finish();
                }else {
                    toggleNavigationDrawer(v);
                }
                break;
            case R.id.btn_refresh:
                // An empty key rebuilds the view and reloads with no specific date.
                refreshView("");
                break;
            case R.id.main_history_btn:
                openHistory(v);
                trackEvent("epaper_use","epaper_use_click",getString(R.string.forward_epaper));
                break;
        }
    }

    @Override
    public void setLoading(boolean isLoad) {
        // Falls back to finding the bar in the inflated container when the field is still null,
        // and does nothing if neither exists yet.
        if (progressBar == null && container != null) {
            progressBar = (MaterialProgressBar) container.findViewById(R.id.progress);
        }
        if (progressBar != null) {
            progressBar.setVisibility(isLoad ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 打开历史电子报
     */
    public void openHistory(View v) {
        Intent intent = new Intent(getActivity(), HistoryEpaperActivity.class);
        intent.putExtra("currentEpaper", currentEpaperDate);
        // The result arrives in onActivityResult, which reloads with the date the user picked.
        startActivityForResult(intent, REQUEST_HISTROY_EPAPER);
    }

    /**
     * In vertical mode the tab moves the pager to page 0; the catch covers a pager that is missing
     * or has no adapter. Otherwise it swaps in the layout fragment. Either way the tab style is
     * updated afterwards.
     */
    public void onLayoutTabClick(View v) {
        //上下滑动
        if("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))){
            try {
                viewPager.setCurrentItem(0);
            }catch (Exception e){

            }
        }else {
            showFragment(true);
        }
        applyTabStyle(true);
    }

    /**
     * Mirror of onLayoutTabClick for the list: pager page 1 in vertical mode, otherwise a swap to
     * the list fragment.
     */
    public void onListTabClick(View v) {
        //上下滑动
        if("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))){
            try {
                viewPager.setCurrentItem(1);
            }catch (Exception e){

            }
        }else {
            showFragment(false);
        }
        applyTabStyle(false);
    }

    /**
     * Hides the soft keyboard first when a view is given, then flips the drawer; this works only
     * when the host activity is a HomeActivity, since the drawer is read from it.
     */
    public void toggleNavigationDrawer(View v) {
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (((HomeActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.closeDrawer();
        } else {
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
        }
    }

    /**
     * Sets up the display mode and then starts loading; the presenter's answer arrives in
     * showItems. Vertical mode needs epaperType 0 and the flag "1": the pager is shown, the
     * container hidden, and a fresh two-item list (layout at 0, list at 1) gets a new adapter on
     * every call. In any other case the pager is hidden and showFragment fills the container.
     */
    public void refreshView(String layoutIdAndDate) {
        LogUtils.e("EpaperFragment", "EpaperFragment-refreshView:" + layoutIdAndDate);

        if (epaperType == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            //上下滑动
            viewPager.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);

            fragments = new ArrayList<Fragment>();
            if (layoutFragment == null) {
                layoutFragment = new EPaperLayoutFragment();
            }
            // The same settings showFragment applies in activity mode, so the layout fragment
            // behaves the same in both modes.
            layoutFragment.pendingReload = isHomeLeft;
            layoutFragment.pagerMode = 0;
            layoutFragment.curLayoutIdAndDate = currentEpaperDate;

            if (listFragment == null) {
                listFragment = new EpaperListFragment();
            }

            fragments.add(layoutFragment);
            fragments.add(listFragment);

            viewPager
                    .setAdapter(new EpaperPagerAdapter(getChildFragmentManager(), fragments));
            // Always starts on the layout page, matching applyTabStyle(true) below.
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new PageChangeListener());

        } else {
            viewPager.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }

        getPlaceholderDrawable();
        if (presenter == null) {
            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
        }

        // The layout tab is styled as selected before loading; showItems may then switch it to the
        // list tab.
        applyTabStyle(true);
        presenter.loadPaper(1, layoutIdAndDate);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in the base class's container field so that setLoading and other methods can find
        // views later.
        this.container = (LinearLayout) inflater.inflate(R.layout.fragment_epaper, container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys give the Bundle defaults (0, false, null); staBarHeight and fromState
            // keep their field defaults when absent.
            epaperType = arguments.getInt("epaper");
            isHomeLeft = arguments.getBoolean("isHomeLeft");
            isBackVisible = arguments.getBoolean("isBackVisible");
            showDotStarted = arguments.getBoolean("showDotStarted");
            leftOrTab = arguments.getString("leftOrTab");
            if(arguments.containsKey("staBarHeight")){
                staBarHeight = arguments.getInt("staBarHeight");
            }
            if(arguments.containsKey("from_state")){
                fromState = arguments.getInt("from_state");
            }
        }

        progressBar = (MaterialProgressBar) this.container.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);

        dividerLine = this.container.findViewById(R.id.divide_line);

        // A custom theme with an invalid color string is downgraded to mode 2, so Color.parseColor
        // below never sees a bad value and the resource theme color is used instead.
        if (themeData.themeGray == 0 && !StringUtils2.isValidColor(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        if (themeData.themeGray == 1) {
            themeColor = application.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Icon tint follows the same marker rule as the tab texts: toolbar_icon_bg equal to
        // theme_color means use themeColor. The gray theme then forces white.
        if (getResources().getColor(R.color.toolbar_icon_bg) ==
                getResources().getColor(R.color.theme_color)) {
            iconTint = themeColor;
        } else {
            iconTint = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {//灰色主题
            iconTint = getResources().getColor(R.color.white);
        }
        // Rounded background used as the selected-tab marker in indicator style 1; both fill and
        // 1px stroke use epaper_news_indicator_bg.
        if (getResources().getInteger(R.integer.epaper_news_indicator_style) == 1) {
            indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setColor(getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setStroke(1, getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setCornerRadius(8);
        }
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));

        //电子报纵向滑动事件监听
        viewPager = (ViewPager) this.container.findViewById(R.id.viewpager_epaper_content);
        // Reads the pager's right-edge glow effect by reflection so that PageChangeListener can
        // detect an overscroll past the last page; any failure is printed and leaves
        // rightEdgeEffect null.
        try {
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                rightEdgeEffect = (EdgeEffect) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        containerLayout = (LinearLayout) this.container.findViewById(R.id.ll_container);
        leftTab = (LinearLayout) this.container.findViewById(R.id.l2);
        leftTab.setOnClickListener(this);
        rightTab = (LinearLayout) this.container.findViewById(R.id.l3);
        rightTab.setOnClickListener(this);

        leftDrawerButton = (RelativeLayout) this.container.findViewById(R.id.home_slideleft);
        toolbarTop = this.container.findViewById(R.id.epaper_toolbar_top_v);
        titleLayout = (RelativeLayout) this.container.findViewById(R.id.epaper_title_lay);
        backButton = (ImageView) this.container.findViewById(R.id.img_epaper_back);
        redDot = (ImageView) this.container.findViewById(R.id.left_drawer_red_dot);
        // Registered after redDot is found because a sticky event is delivered during this call
        // and touches redDot.
        EventBus.getDefault().register(this);
        leftDrawerButton.setOnClickListener(this);

        // Spacer is GONE when leftOrTab is "1", or when it is "0" and isShowToolsBarHeader is "1";
        // otherwise VISIBLE. Example: leftOrTab null gives VISIBLE; leftOrTab "0" with the header
        // flag "0" gives VISIBLE.
        toolbarTop.setVisibility((TextUtils.isEmpty(leftOrTab) || !leftOrTab.equals("1")) ?
                (TextUtils.isEmpty(leftOrTab) || !leftOrTab.equals("0") || !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) ? View.VISIBLE
                        : View.GONE :View.GONE );

        if(!TextUtils.isEmpty(leftOrTab) && leftOrTab.equals("1")){
            leftDrawerButton.setVisibility(View.GONE);
            if(isBackVisible){
                leftDrawerButton.setVisibility(View.VISIBLE);
            }
        }else {
            // Status-bar padding is only applied when the spacer can be visible, using the height
            // passed in the arguments.
            ViewUtils.setStatusBarPadding(toolbarTop, staBarHeight);
            if (1 == epaperType){
                leftDrawerButton.setVisibility(View.GONE);
            } else {
                leftDrawerButton.setVisibility(View.VISIBLE);
            }
            // The dot starts visible only when the caller asked for it and the user is logged in;
            // later sticky events can change it.
            if(showDotStarted && application.isLogins){
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }

        // isHomeLeft shows a back arrow; otherwise a menu icon is used, with news_head_icon_style
        // 1 choosing the alternate variant.
        backButton.setImageDrawable(BitmapUtils.tintDrawableWithStateList(
                getResources().getDrawable(isHomeLeft ? R.drawable.new_title_imagebtn_back :
                        getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
                                R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu),
                ColorStateList.valueOf(iconTint)));

        historyButton = (ImageView) this.container.findViewById(R.id.main_history_btn);
        historyButton.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(iconTint)));
        historyButton.setOnClickListener(this);

        leftIndicator = (ImageView) this.container.findViewById(R.id.v2);
        // Tinted with the indicator color first; it may be re-tinted below once the toolbar
        // background is known.
        Drawable tab_indicator = getResources().getDrawable(R.drawable.news_tab_indicator);
        tab_indicator = BitmapUtils.tintDrawableWithStateList(tab_indicator, ColorStateList.valueOf
                (getResources().getColor(R.color.epaper_news_indicator_bg)));
        rightIndicator = (ImageView) this.container.findViewById(R.id.v3);
        TextView date = (TextView) this.container.findViewById(R.id.main_date);
        leftTabText = (TextView) this.container.findViewById(R.id.tv2);
        rightTabText = (TextView) this.container.findViewById(R.id.tv3);

        // Same selected/unselected coloring as applyTabStyle(true), with the layout tab selected
        // at start.
        if (getResources().getColor(R.color.digitalNaviSelectedFontColor) ==
                getResources().getColor(R.color.theme_color)) {
            leftTabText.setTextColor(themeColor);
        } else {
            leftTabText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
        }
        if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) ==
                getResources().getColor(R.color.theme_color)) {
            rightTabText.setTextColor(themeColor);
        } else {
            rightTabText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
        }
        if (themeData.themeGray == 1) {//灰色主题
            leftTabText.setTextColor(getResources().getColor(R.color.white));
            rightTabText.setTextColor(getResources().getColor(R.color.white));
        }

        leftTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
        rightTab.setBackgroundDrawable(null);

        // Runs before the toolbar colors below are applied, so loading starts while the title bar
        // is still being styled.
        refreshView("");

        GradientDrawable normalDrawable = new GradientDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        // colorBg holds the toolbar background actually used, so it can be compared with the
        // indicator color below.
        int colorBg = getResources().getColor(R.color.toolbar_bg);
        //标题颜色以及指示条颜色
        if (getResources().getColor(R.color.toolbar_bg) ==
                getResources().getColor(R.color.theme_color)) {
            colorBg = themeColor;
            titleLayout.setBackgroundColor(colorBg);
            normalDrawable.setColor(colorBg);
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            normalDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
            if (themeData.themeGray == 1) {//灰色主题
                colorBg = themeColor;
                titleLayout.setBackgroundColor(colorBg);
                normalDrawable.setColor(colorBg);
            }
        }
        // If the indicator would match the toolbar background it would be invisible, so it is
        // re-tinted: a fixed gray on a white bar, white on any other color.
        if (colorBg == getResources().getColor(R.color.epaper_news_indicator_bg)) {
            //如果topBar背景颜色与指示条颜色一样，则重新着色指示条
            if (colorBg == getResources().getColor(R.color.white)) {
                tab_indicator = BitmapUtils.tintDrawableWithStateList(tab_indicator, ColorStateList.valueOf
                        (Color.parseColor("#CFCFCF")));
            } else {
                tab_indicator = BitmapUtils.tintDrawableWithStateList(tab_indicator, ColorStateList.valueOf
                        (getResources().getColor(R.color.white)));
            }
        }
        leftIndicator.setImageDrawable(tab_indicator);
        rightIndicator.setImageDrawable(tab_indicator);

        //状态栏颜色
        if (getResources().getColor(R.color.toolbar_status_color) ==
                getResources().getColor(R.color.theme_color)) {
            statusBarColor = themeColor;
        } else {
            statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        }
        toolbarTop.setBackgroundColor(statusBarColor);
        // On API 23 and above a white status bar gets dark icons; setSystemUiVisibility replaces
        // any other system UI flags on the decor view.
        if (statusBarColor == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        //底部分割线
        if (getResources().getColor(R.color.toolbar_bottom_line_color) ==
                getResources().getColor(R.color.theme_color)) {
            dividerLine.setBackgroundColor(themeColor);
        } else {
            dividerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {//灰色主题
                dividerLine.setBackgroundColor(themeColor);
            }
        }

        // normalDrawable has the title background color and pressedDrawable the selector_press
        // color; both are handed to BitmapUtils.createStateListDrawable for the drawer button
        // background.
        pressedDrawable.setColor(getResources().getColor(R.color.selector_press));

        leftDrawerButton.setBackgroundDrawable(BitmapUtils.createStateListDrawable(getContext(), normalDrawable, pressedDrawable, pressedDrawable

                , pressedDrawable));

        // Applied last so it overrides the title color set above, but only when the style resource
        // is 1 and the caller passed from_state 1; the gray theme still takes precedence.
        if(getResources().getInteger(R.integer.epaper_title_bg_style) == 1 && fromState == 1){
            titleLayout.setBackgroundColor(getResources().getColor(R.color.epaper_title_bg_color));
            if (themeData.themeGray == 1) {
                titleLayout.setBackgroundColor(themeColor);
            }
        }
        return this.container;
    }

    @Override
    public void showItems(Object item, int flg) {
        LogUtils.e("EpaperFragment", "EpaperFragment-flg:" + flg);
        if (flg == 1) {
            applyTabStyle(true);
            showFragment(true);
        } else {
            applyTabStyle(false);
            showFragment(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the result code equals REQUEST_HISTROY_EPAPER and an intent came back. It
        // broadcasts a RefreshEvent, stores the chosen date and rebuilds the view with it.
        if (resultCode == REQUEST_HISTROY_EPAPER && data != null) {
            try {
                EventBus.getDefault().post(new AppEvents.RefreshEvent(true));
                currentEpaperDate =  data.getStringExtra("selectData");
                LogUtils.e("onActivityResult", "onActivityResult-curLayoutIdAndDate:"+currentEpaperDate);

                refreshView(currentEpaperDate);

                applyTabStyle(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the tab styling in step with swipes in vertical mode.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int index) {
            // The right edge glow is still active only after the user drags past the last page
            // (the list), which opens the history screen; this applies only in vertical mode with
            // epaperType 0.
            if (rightEdgeEffect != null && !rightEdgeEffect.isFinished() && epaperType == 0
                    && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                openHistory(null);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            if (0 == position) {
                applyTabStyle(true);
            } else {
                applyTabStyle(false);
                // Passes the current date again when the list page is selected, since it may have
                // changed since the pager was built.
                if (listFragment != null) {
                    listFragment.epaperDate = currentEpaperDate;
                }
            }
        }
    }

    /**
     * Serves the fixed list built in refreshView; position 0 is the layout fragment, 1 the list
     * fragment.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 纵向滑动距离超过200时切换到列表页
     */
    @Override
    public int onSwipeDistance(float swipeDistance) {
        // Strictly more than 200 switches to the list page, e.g. 250 switches and 200 does not;
        // the return value is always 0.
        if (swipeDistance > 200) {
            try {
                viewPager.setCurrentItem(1);
            } catch (Exception e) {

            }
        }
        return 0;
    }


    /**
     * Sends a single key/value pair under eventID to the analytics library and logs the map first.
     */
    public void trackEvent(String eventID, String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        LogUtils.e("eventID", "eventID="+eventID+",hashMap="+hashMap.toString());
        MobclickAgent.onEvent(getContext(), eventID, hashMap);  // 友盟统计
    }

}
