package com.galvovex.changchunjiazhihui.home.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.changchunjiazhihui.widget.tabSlideLayout.TabSlideLayout;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.mall.MallUrlCallback;
import app.util.AppEvents;
import app.util.ColumnCache;
import lib.log.Logger2;
import org.greenrobot.eventbus.EventBus;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener,
        NavigationListener, DrawerListener {

    public NewColumn currentColumn;

    @Bind(R.id.layout_toolbar_container)
    public LinearLayout layout_toolbar_container;
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    public LinearLayout llHomeBottomNavigationBottom;
    public ImageView customColumnButton;//订阅按钮
    public int currentIndex = 0;
    public FrameLayout centerLogoLayout;
    public LinearLayout leftLogoLayout;
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;
    public RelativeLayout leftNavigationLayout;
    public ImageView leftMenuIcon;
    public ImageView headerIcon;
    public ImageView imgNewsSubcribe;
    public ImageView ivSearchIcon;
    @Bind(R.id.img_wx_home_msg)
    public ImageView imgWxHomeMsg;
    @Bind(R.id.rl_home_bottom_navigation_bottom)
    public RelativeLayout rl_home_bottom_navigation_bottom;
    public TextView titleTextView;
    public ImageView extraIcon;
    public ImageView ivRightIcon;
    public FrameLayout tabContainer;
    public HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();
    public HashMap<String, TabSlideLayout> slideTabLayouts = new HashMap<>();
    public HashMap<String, View> newsTabViews = new HashMap<>();
    public HashMap<String, View> slideTabViews = new HashMap<>();
    public String toolsBarHeaderFlag;
    public GradientDrawable backgroundDrawable = new GradientDrawable();
    public GradientDrawable borderDrawable = new GradientDrawable();
    public boolean transparentHeader = false;// 透明头部默认为不透明
    public int iconColor;//头部栏头部图标颜色
    @Bind(R.id.bottom_splite_line)
    public View bottom_splite_line;
    public View columnMaskView;
    public ImageView homeSearchIcon;
    public boolean isColumnsLoaded = false;
    public String currentColumnId = "0";
    public boolean isPopShown = false;
    public boolean hasWxMsg = false;

    /**
     * 是否显示自定义分栏按钮
     *
     * @param isShow
     */
    public void setCustomColumnLayoutHideShow(boolean isShow) {
        // Cancels any slide still running so a quick toggle does not leave two animations fighting
        // over the panel.
        popViewSubScribe.clearAnimation();
        // Slides the panel in from one full own height above its place to its resting place over
        // 300 ms; it is made VISIBLE only when the slide ends.
        TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation1.setDuration(300);
        animation1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility and the show event wait for the end of the slide, so listeners of
                // ColumnCustomShowEvent see the panel already in place.
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                // Stays -1 when no news pager fragment is current, so subscribers must accept -1
                // as "no slide position".
                int slidePosition = -1;
                if (getCurrentNewsViewPagerFragment() != null)
                    slidePosition = getCurrentNewsViewPagerFragment().getSlidePosition();
                EventBus.getDefault().post(new AppEvents.ColumnCustomShowEvent("广播电视",true, currentIndex,slidePosition));
                // For column id "1" with a pending login, the search icon is hidden while the
                // panel is open.
                if ("1".equals(getCurrentColumnId(HomeActivity.this)) && hasPendingLogin(HomeActivity.this)) {
                    if (homeSearchIcon!=null)
                    homeSearchIcon.setVisibility(View.GONE);
                }
            }
        });
        // Reverse slide: from the resting place up by one own height, after which the panel
        // becomes GONE.
        TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animation2.setDuration(300);
        animation2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();
                int slidePosition = -1;
                if (getCurrentNewsViewPagerFragment() != null)
                    slidePosition = getCurrentNewsViewPagerFragment().getSlidePosition();
                EventBus.getDefault().post(new AppEvents.ColumnCustomShowEvent("广播电视",false, currentIndex,slidePosition));
                if ("1".equals(getCurrentColumnId(HomeActivity.this)) && hasPendingLogin(HomeActivity.this)) {
                    if (homeSearchIcon!=null)
                    homeSearchIcon.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
                }

            }
        });

        if (isShow) {
            // setAnimation only schedules the slide for the next draw; the end listeners above are
            // what change visibility.
            popViewSubScribe.setAnimation(animation1);
            if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {
                leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : iconColor)));
            } else {
                leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
            }
            // The background is redrawn when the search flag is "1", or the header flag is "0", or
            // on any tab but the first with search flag "0" or "2" and header flag "1". For
            // example, tab 2 with search "2" and header "1" passes, and the inner branch then
            // picks backgroundDrawable.
            if (getResources().getString(R.string.isShowSearchIcon).equals("1") || (currentIndex != 0 && getResources().getString(R.string.isShowSearchIcon).equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) || (currentIndex != 0 && getResources().getString(R.string.isShowSearchIcon).equals("2") && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) || getResources().getString(R.string.isShowToolsBarHeader).equals("0")) {
                if ("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) || transparentHeader) {
                    if (currentIndex == 0) {
                        leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
                    } else {
                        leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable, borderDrawable, borderDrawable, borderDrawable));
                    }
                } else {
                    leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable, borderDrawable, borderDrawable, borderDrawable));
                }
            }
            leftNavigationLayout.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSearchIcon.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            // 添加打开自定义频道的统计
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click","主页自定义栏目按钮");
        } else {
            // Column id "1" hides the left navigation on close; every other id keeps it visible.
            if ("1".equals(currentColumnId)) {
                leftNavigationLayout.setVisibility(View.GONE);
            } else {
                leftNavigationLayout.setVisibility(View.VISIBLE);
            }

            popViewSubScribe.setAnimation(animation2);

            if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {
                leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(getResources().getInteger(
                        R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu),
                        ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : iconColor)));
            } else {
                leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(getResources().getInteger(
                        R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu),
                        ColorStateList.valueOf(iconColor)));
            }
            // The background is only rewritten when the toolbar colour resource equals the theme
            // colour.
            if (getResources().getString(R.string.isShowSearchIcon).equals("1") && getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                if ("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) && currentIndex == 0) {
                    leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
                } else {
                    leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable, borderDrawable, borderDrawable, borderDrawable));
                }
            }

            String isShowTools = getResources().getString(R.string.isShowToolsBarHeader);
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon)) && "1".equals(isShowTools)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            } else {
                imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
                ivSearchIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")? View.VISIBLE : View.GONE);
            }
        }

        // The top bar and the bottom navigation always take the opposite state of the custom
        // column panel.
        setTopToolBarHideShow(!isShow);
        // The bottom navigation is only toggled when more than one column is cached; with a null,
        // empty or single-column list it stays GONE.
        if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 1) {
            setBottomHideShow(!isShow);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // Must stay last: a transparent header overrides every leftMenuIcon background chosen
        // above.
        if (transparentHeader) {
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
        }
    }

    /**
     * 新闻 nice tab Layout visible
     */
    public void setIsShowNiceTab(boolean isNiceTabLayoutShow,boolean isTabSlideLayoutShow,String columnName) {
            // The title shows only when the nice tab is on without the slide tab. When both are
            // off, the title's visibility is left as it was.
            tabContainer.setVisibility(isTabSlideLayoutShow?View.VISIBLE:View.GONE);
            if (isTabSlideLayoutShow||isNiceTabLayoutShow) {
                if (columnMaskView!=null)
                    columnMaskView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(isTabSlideLayoutShow?View.GONE:View.VISIBLE);
            } else {
                if (columnMaskView!=null)
                    columnMaskView.setVisibility(View.GONE);
            }


        // The title text changes only while the title is visible and the name is non-empty, so an
        // empty name keeps the old text.
        if (titleTextView.getVisibility()==View.VISIBLE&&!StringUtils2.isEmpty(columnName)){
            titleTextView.setText(columnName);
        }
    }

    /**
     * 是否显示订阅功能
     *
     * @param isShow
     */
    public void setIsShowSubScribe(boolean isShow) {
        Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-setIsShowSubScribe-0-" + isShow);
        String isShowTools = getResources().getString(R.string.isShowToolsBarHeader);
        String typeIsShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String homeNormalToolbarSearch = getResources().getString(R.string.home_nomal_toolbar_search);

        // The first tab (index 0) uses the header/search flag combinations. If none of them match,
        // nothing here changes. Other tabs just follow isShow.
        if (this.currentIndex == 0) {
            if ("1".equalsIgnoreCase(typeIsShowSearchIcon)&& "1".equalsIgnoreCase(isShowTools)) {
                if (customColumnButton!=null)
                {
                    customColumnButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                }
                ivSearchIcon.setVisibility(View.VISIBLE);
            } else if ("1".equalsIgnoreCase(isShowTools) && homeNormalToolbarSearch.equals("1")) {
                ivSearchIcon.setVisibility(View.GONE);
                imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }else if ("1".equalsIgnoreCase(isShowTools) && homeNormalToolbarSearch.equals("2")) {
                centerLogoLayout.setVisibility(View.GONE);
                leftLogoLayout.setVisibility(View.VISIBLE);
                imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } else if ("2".equals(typeIsShowSearchIcon) && "0".equals(homeNormalToolbarSearch)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            }
        } else {
            imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (customColumnButton!=null)
                customColumnButton.setVisibility(View.GONE);
        }


        // Toolbar icons are refreshed only when showing; hiding leaves them as they are.
        if (isShow) {
            updateNewsToolbarIcons();
        }
    }

    /**
     * 是否显示新闻类栏目显示nice tab
     *
     * @param columnId /
     */
    public void setNewsNiceTabLayout(String columnId) {
        // Only columns with a registered nice tab layout change the container; for others it keeps
        // its current tab view.
        if (niceTabLayoutMap.get(columnId) != null) {
            tabContainer.removeAllViews();

            View findView = newsTabViews.get(columnId);
            if (findView != null) {
                // A View can have only one parent, so it is detached before being added to
                // tabContainer, or addView would throw. Its parent must be a FrameLayout for this
                // cast.
                FrameLayout layout = (FrameLayout) findView.getParent();
                if (layout != null) {
                    layout.removeView(findView);
                }
                tabContainer.addView(findView);
            }
        }
    }

    /**
     * 新闻类栏目 显示固定tab
     */
    public void setNewsTabSlideLayout(String columnId) {
        if (slideTabLayouts.get(columnId) != null) {
            // The container is emptied first so it holds at most one column's tab view. If no view
            // is stored under this id, it stays empty.
            tabContainer.removeAllViews();
            View findView = slideTabViews.get(columnId);
            if (findView != null) {
                FrameLayout layout = (FrameLayout) findView.getParent();
                if (layout != null) {
                    layout.removeView(findView);
                }
                tabContainer.addView(findView);
            }
        }
    }

    /**
     * tab view是否隐藏
     *
     * @param isShow
     */
    public void setTabViewVisible(boolean isShow) {
        rl_home_bottom_navigation_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        layout_toolbar_container.setVisibility(isShow ? View.VISIBLE : View.GONE);
        bottom_splite_line.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The message icon follows the bars only on the first tab and only when a message is
        // pending.
        if (currentIndex == 0 && hasWxMsg ){
            imgWxHomeMsg.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
        // 隐藏/显示顶部栏
        if (isShow) {
            // Showing the bars also leaves fullscreen; hiding them enters fullscreen, so the
            // status bar follows the tab views.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 头部右侧的是否显示订阅按钮
     *
     * @param newColumn
     */
    public void setToolBarShowContent(NewColumn newColumn) {
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        // Both news styles ("新闻" and "新闻icon") get the tab strip instead of the title.
        if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle)) {// 新闻类栏目
            imgNewsSubcribe.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                leftNavigationLayout.setVisibility("1".equals(currentColumnId) ? View.GONE : View.VISIBLE);
            }
            // This assignment sets the subscribe icon's final visibility here from
            // home_nomal_toolbar_search, whatever was set just above.
            imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
            ivSearchIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);
            tabContainer.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
            // Tab views are keyed by the column id as a string, so the numeric id is turned into
            // text here.
            setNewsTabSlideLayout(newColumn.columnID + "");
            if (getCurrentNewsViewPagerFragment() != null)
                getCurrentNewsViewPagerFragment().updateTabLayout();
        } else {
            if ("1".equals(currentColumnId) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                // Search flag "1" or "0", or flag "2" on column "1", gives GONE. The remaining
                // case, flag "2" on another column, gives INVISIBLE, which keeps the space so the
                // title stays centred.
                leftNavigationLayout.setVisibility(("1".equalsIgnoreCase(isShowSearchIcon) || "0".equalsIgnoreCase(isShowSearchIcon) || ("2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(currentColumnId))) ? View.GONE : View.INVISIBLE);
                if ("2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(currentColumnId) && "1".equals(toolsBarHeaderFlag)) {
                    leftNavigationLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
            }

            tabContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(this.currentColumn.columnName);

        }
        // 是否隐藏右上角icon入口
        if ("1".equals(currentColumnId)) {
            ivRightIcon.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.INVISIBLE);
        }

        extraIcon.setVisibility(View.GONE);

        //头部显示图标
        headerIcon.setVisibility(View.GONE);
        // Side effect: on column "1" past the first tab, currentColumn is replaced by the cached
        // column at currentIndex. The bound check skips indexes at or past the list size.
        if ("1".equals(currentColumnId) && currentIndex > 0) {
            List<NewColumn> columns = ColumnCache.getInstance().columns;
            if (currentIndex < columns.size()) {
                currentColumn = columns.get(currentIndex);
                if (currentColumn != null && !"新闻".equals(currentColumn.columnStyle)
                        && !"新闻icon".equals(currentColumn.columnStyle)) {
                    headerIcon.setVisibility("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) ? View.INVISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * 隐藏自定义按钮
     *
     * @param isShow true SHOW false hide
     */
    public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShow) {
        // Cancels any running slide before scheduling a new one, so the last call wins.
        columnMaskView.clearAnimation();
        // Slides the mask up from one own height below its place; it is made VISIBLE when the
        // slide ends. The paired animation slides it down and out, then makes it GONE.
        TranslateAnimation upInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        upInAnim.setDuration(300);

        TranslateAnimation downOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        downOutAnim.setDuration(300);

        upInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                columnMaskView.setVisibility(View.VISIBLE);
            }
        });

        downOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                columnMaskView.setVisibility(View.GONE);
            }
        });

        if (isShow) {
            columnMaskView.setAnimation(upInAnim);
        } else {
            columnMaskView.setAnimation(downOutAnim);
        }
    }

    /**
     * 隐藏/显示顶部的ViewPagerIndicator
     *
     * @param isShow
     */
    public void setTopToolBarHideShow(boolean isShow) {
        tabContainer.clearAnimation();
        titleTextView.clearAnimation();
        // 顶部弹出动画
        TranslateAnimation upInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        upInAnim.setDuration(300);

        TranslateAnimation downOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        downOutAnim.setDuration(300);

        TranslateAnimation upInAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        upInAnim1.setDuration(300);
        TranslateAnimation downOutAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        downOutAnim1.setDuration(300);
        // Showing runs no animation; it only asks the current news pager to rebuild its tab
        // layout.
        if (isShow) {
            if (getCurrentNewsViewPagerFragment() != null)
                getCurrentNewsViewPagerFragment().updateTabLayout();
        } else {
            // On hide, the title is reset to the app name and both views go GONE before their
            // slide animations start.
            titleTextView.setText(context.getResources().getString(R.string.app_name));
            tabContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            tabContainer.startAnimation(downOutAnim1);
            titleTextView.startAnimation(upInAnim);
        }
    }
}
