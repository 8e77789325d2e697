/*
 * Shows the subscribable columns for one parent column id in one of two layouts. When the server
 * returns sort categories, it shows a left-hand list of category tabs paired with a ViewPager of
 * per-category fragments; otherwise it shows a flat list. initData asks SubColumnsPresenter to
 * load the data, and getSubColumnsView parses the result and either builds the category tabs and
 * pages or fills subColsData for the list adapter. The left tabs and the pager stay in step
 * through pageChangeListener and currentSortPos. Follow and unfollow requests arrive as sticky
 * EventBus events and go through login and phone checks, then through SubFollowPresenter; their
 * outcome flips the subscribed flag held in moreBean and refreshes the views.
 */
package com.galvovex.changchunjiazhihui.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;


import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.subscribe.bean.FolSubscribeBean;
import com.galvovex.changchunjiazhihui.subscribe.bean.MoreSubscribeBean;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.H5RefreshEvent;
import app.util.AppEvents.SubAddEvent;
import app.util.SubStateEvent;
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubExpListAdapterK;
import subscribe.fragment.SubMoreFragment;
import core.reader.app.subscribe.presenter.SubColumnsPresenter;
import app.core.main.subscribe.presenter.SubFollowPresenter;
import core.reader.app.subscribe.view.BaseMoreView;
import app.core.main.subscribe.view.SubMoreView;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubMoreActivity extends BaseActivity implements BaseMoreView, SubMoreView {
    @Bind(R.id.sub_more_search_lay)//搜索
    public LinearLayout subMoreSearchLay;
    @Bind(R.id.sub_more_search_et)//搜索框输入EditText
    public EditText subMoreSearchEt;
    @Bind(R.id.sub_more_search_iv)//搜索图标ImageView
    public ImageView subMoreSearchIv;
    @Bind(R.id.sub_more_lv)
    public ListViewOfNews subMoreLv;
    @Bind(R.id.sub_more_sort_lay)
    public LinearLayout subMoreSortLay;
    @Bind(R.id.sub_more_sort_left_lay)
    public LinearLayout subSortLeftLay;
    @Bind(R.id.sub_more_sort_sv)
    public ScrollView subSortLeftSv;
    @Bind(R.id.sub_more_sort_vp)
    public ViewPager subSortRightVp;
    @Bind(R.id.sub_error_lay)
    public LinearLayout subErrorLay;
    @Bind(R.id.load_iv_error)
    public ImageView errorIv;
    @Bind(R.id.sub_error_tv)
    public TextView subErrorTv;

    @Bind(R.id.av_loading)
    public AVLoadingIndicatorView loadingBar;
    //参数
    public String columnId, accountId, followFlag, followColumnId;
    /**
     * subMsg holds the message from the last successful follow reply, shown once as a toast.
     */
    public String subMsg;
    /**
     * needRefresh is set after any successful follow or unfollow and makes onDestroy broadcast a
     * refresh; showSubMsg guards a single toast of subMsg.
     */
    public boolean isFollowing = false, showSubMsg = false, needRefresh = false;
    /**
     * Rows for the flat list, one map per sub column. The adapter holds this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    public ArrayList<HashMap<String, String>> subColsData = new ArrayList<HashMap<String, String>>();
    public SubExpListAdapterK subMoreAdapter = null;
    public SortPagerAdapter sortPagerAdapter = null;
    public MoreSubscribeBean moreBean = new MoreSubscribeBean();
    public FolSubscribeBean folBean = new FolSubscribeBean();
    public SubColumnsPresenter columnsPresenter = null;
    public SubFollowPresenter followPresenter = null;
    /**
     * These are parallel arrays indexed by category position, rebuilt on each load: the title
     * text, the whole tab view and its indicator strip.
     */
    public TextView[] sortTitleViews;
    public View[] sortItemViews;
    public View[] sortIndicatorViews;
    /**
     * currentSortPos is the category last synced between tabs and pager. The two heights cache the
     * left ScrollView's size, with 0 meaning not measured yet.
     */
    public int currentSortPos = 0, sortLeftHeight = 0, sortLeftHalfHeight = 0;
    /**
     * Theme settings are read from the application object: themeGray 1 means grey mode, 0 means
     * use themeColor, and any other value uses the default primary color.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.subscribe_search);
    }

    @Override
    public void initData() {
        // An empty account id is sent when nobody is signed in.
        accountId = (getAccountInfo() != null ? getAccountInfo().getUid() + "" : "");
        //适配器设置
        subMoreAdapter = new SubExpListAdapterK(subColsData, this, this);
        subMoreLv.setAdapter(subMoreAdapter);
        // Grey mode wins; a custom theme color is used only when it is not empty, and otherwise
        // the primary color is used.
        if (appTheme.themeGray == 1) {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (appTheme.themeGray == 0 && !StringUtils2.isEmpty(appTheme.themeColor)) {
            subMoreLv.setLoadingColor(Color.parseColor(appTheme.themeColor));
        } else {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.colorPrimary));
        }

        //获取订阅分类列表及子栏目
        columnsPresenter = new SubColumnsPresenter(this);
        // Loads with the columnId taken from the extras in handleExtras and the account id found
        // above.
        columnsPresenter.loadData(columnId, accountId);
    }

    @Override
    public void initViews() {
        // Registering delivers any sticky event already posted, so the subscriber methods below
        // may run right away.
        EventBus.getDefault().register(this);//注册监听，使用黏性事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Moving an empty custom color out of mode 0 into mode 2 lets highlightSortTab, which
            // parses themeColor whenever themeGray is 0, fall back to the primary color instead.
            if (appTheme.themeGray == 0 && StringUtils2.isEmpty(appTheme.themeColor)) {
                appTheme.themeGray = 2;
            }
            if (appTheme.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                Color.parseColor(appTheme.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
        }
        updateStatusBarColor();
        if (appTheme.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (appTheme.themeGray == 0 && !StringUtils2.isEmpty(appTheme.themeColor)) {
            loadingBar.setIndicatorColor(Color.parseColor(appTheme.themeColor));
        } else {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        }
        loadingBar.setVisibility(View.VISIBLE);

        subMoreSearchEt.setInputType(InputType.TYPE_NULL);//点击不弹出键盘,不可输入
    }

    @Override
    public void handleExtras(Bundle args) {
        // String concatenation turns a missing "cid" into the text "null", so columnId is never
        // null after this.
        columnId = "" + args.getString("cid");
    }

    /**
     * Rebuilds subColsData from moreBean's flat sub column list. Every value is turned into a
     * string by concatenation, so the state key holds "true" or "false" and a null field becomes
     * "null".
     */
    public void initSubCols(MoreSubscribeBean moreBean) {
        if (subColsData != null) {
            subColsData.clear();
        }
        for (int i = 0; i < moreBean.getSubCols().size(); i++) {
            HashMap<String, String> subCol = new HashMap<String, String>();
            subCol.put("id", moreBean.getSubCols().get(i).getColumnID() + "");//唯一标识,就是columnID
            subCol.put("url", moreBean.getSubCols().get(i).getImgUrl() + "");//图片URL
            subCol.put("name", moreBean.getSubCols().get(i).getColumnName() + "");//栏目名称
            subCol.put("context", moreBean.getSubCols().get(i).getDescription() + "");//栏目描述
            subCol.put("state", moreBean.getSubCols().get(i).isIsSubscribed() + "");//是否已订阅
            subColsData.add(subCol);
        }
    }

    @Override
    public void showError(String msg) {
        // The msg argument is not shown; the user always gets the error layout and the generic
        // network error toast.
        showError(true);
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading() {
        // Uses the same color rule as initViews: grey, then a non-empty theme color, then the
        // primary color.
        if (appTheme.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (appTheme.themeGray == 0 && !StringUtils2.isEmpty(appTheme.themeColor)) {
            loadingBar.setIndicatorColor(Color.parseColor(appTheme.themeColor));
        } else {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        }
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void getSubColumnsView(String result) {
        // A null or empty result skips all parsing and only hides the loading bar at the end.
        if (result != null && !result.equals("")) {
            moreBean = MoreSubscribeBean.objectFromData(result);
            if (moreBean != null) {
                // With categories present, the tab-and-pager layout is shown; without them, the
                // flat list is used. A failed response, or one that cannot be parsed, shows the
                // error layout.
                if (moreBean.isSuccess()) {
                    //加载排序列表
                    if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        //设置错误文案显示的内容
                        subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                        if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                            sortTitleViews = new TextView[moreBean.getSortSubCols().size()];
                            sortItemViews = new View[moreBean.getSortSubCols().size()];
                            sortIndicatorViews = new View[moreBean.getSortSubCols().size()];
                            if (subSortLeftLay != null) {
                                // Old tabs are removed so a reload does not append a second set.
                                subSortLeftLay.removeAllViews();
                            }
                            int currentSelectPos = 0;
                            for (int i = 0; i < moreBean.getSortSubCols().size(); i++) {
                                View sortItemView = LayoutInflater.from(this).inflate(R.layout.item_sub_sort, null);
                                // The tab's view id is its index, which onItemClick uses as the
                                // pager page.
                                sortItemView.setId(i);
                                TextView sortItemTv = (TextView) sortItemView.findViewById(R.id.item_sub_sort_tv);
                                View sortItemV = sortItemView.findViewById(R.id.item_sub_sort_v);
                                String columnName = moreBean.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Names longer than three characters wrap after the second
                                // character. For example, a four-character name ABCD becomes AB,
                                // newline, CD, while a three-character name stays on one line.
                                if (columnName.length() > 3) {
                                    columnName = columnName.substring(0, 2) + "\n" + columnName.substring(2, columnName.length());
                                }
                                sortItemTv.setText(columnName);
                                sortTitleViews[i] = sortItemTv;
                                sortItemViews[i] = sortItemView;
                                sortIndicatorViews[i] = sortItemV;
                                subSortLeftLay.addView(sortItemView);
                                final int index = i;
                                sortItemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onItemClick(v, index);
                                    }
                                });
                                // The tab whose column id matches the launching columnId is
                                // selected first; with no match, the first tab at index 0 is used.
                                if (columnId != null && StringUtils2.toInt(columnId) == moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()) {
                                    currentSelectPos = i;
                                }
                            }
                            // Highlight and scroll are applied directly here because
                            // onPageSelected skips them when the position equals currentSortPos,
                            // as it does for index 0 on the first load.
                            highlightSortTab(currentSelectPos);
                            scrollLeftToTab(currentSelectPos);
                            //先手动执行一次页面更新
                            pageChangeListener.onPageSelected(currentSelectPos);
                            //监听页面切换
                            subSortRightVp.addOnPageChangeListener(pageChangeListener);
                            // The adapter is built after moreBean is stored, because its
                            // constructor creates one fragment per category from that field.
                            sortPagerAdapter = new SortPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(sortPagerAdapter);
                            // Moving to the chosen page after the adapter is attached makes the
                            // pager open on the preselected category.
                            subSortRightVp.setCurrentItem(currentSelectPos);
                        }
                    } else {
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);
                        initSubCols(moreBean);
                        subMoreAdapter.notifyDataSetChanged();
                    }
                } else {
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    // In grey mode the error image is desaturated to match.
                    if (appTheme.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(colorFilter);
                    }
                    //设置错误文案显示的内容
                    subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                }

            } else {
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (appTheme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(colorFilter);
                }
                //设置错误文案显示的内容
                subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
            }
        }
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means the refresh event posted next is not delivered back to this
        // activity.
        EventBus.getDefault().unregister(this);//解除注册
        if (needRefresh) {
            EventBus.getDefault().post(new H5RefreshEvent(true));//订阅栏目刷新
        }
    }

    @OnClick({R.id.sub_more_search_lay, R.id.sub_more_search_et, R.id.sub_more_search_iv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.sub_more_search_lay:
            case R.id.sub_more_search_et:
            case R.id.sub_more_search_iv:
                // Repeated fast taps are ignored, so only one search screen opens.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                intent.setClass(this, SearchSubActivityK.class);
                // The search screen receives the same parent column id.
                intent.putExtra("cid", columnId);
                startActivity(intent);
                break;
        }
    }

    public void onItemClick(View view, int index) {
        // view.getId() equals the tab index set when the tab was built, so this selects the tapped
        // category; the page change then calls onPageSelected to restyle the tabs.
        subSortRightVp.setCurrentItem(view.getId());
    }

    /**
     * It is kept as a field so getSubColumnsView can call onPageSelected directly before attaching
     * the listener to the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offsetPercent, int offsetPixels) {
        }

        @Override
        public void onPageSelected(int currentPosition) {
            //同步右侧页面，并高亮、滚动左侧分类
            if (subSortRightVp.getCurrentItem() != currentPosition) {
                subSortRightVp.setCurrentItem(currentPosition);
            }
            // The tab is restyled and scrolled only when the position actually changes, while
            // currentSortPos is updated either way.
            if (currentSortPos != currentPosition) {
                highlightSortTab(currentPosition);
                scrollLeftToTab(currentPosition);
            }
            currentSortPos = currentPosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Supplies one SubMoreFragment per category; the fragments are held in a list and handed out
     * by position.
     */
    public class SortPagerAdapter extends FragmentStatePagerAdapter {

        public SortPagerAdapter(FragmentManager fm) {
            super(fm);
            loadFragments(moreBean);
        }

        /**
         * Builds the pages from the activity's moreBean field. Each fragment gets the whole bean,
         * its category's column id as col_id, and the parent cid.
         */
        public void loadFragments(MoreSubscribeBean bean) {
            ArrayList<Fragment> items = new ArrayList<Fragment>();
            int sortCount = moreBean.getSortSubCols().size();
            for (int i = 0; i < sortCount; i++) {
                Fragment fragment = new SubMoreFragment();
                Bundle args = new Bundle();
                args.putSerializable("submorebean", moreBean);
                args.putInt("col_id", moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID());
                args.putString("cid", columnId);
                //传入参数
                fragment.setArguments(args);
                items.add(fragment);
            }
            setFragments(items);
        }

        public final void setFragments(ArrayList<Fragment> items) {
            // The old list is cleared before being replaced, and the adapter then reports the new
            // count to the pager.
            if (fragments != null) {
                fragments.clear();
            }
            this.fragments = items;
            notifyDataSetChanged();
        }

        public ArrayList<Fragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {//获取item数目
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;//解决notify不刷新问题
        }
    }

    /**
     * Resets every tab to the unselected look, then styles the chosen one. position must be within
     * sortTitleViews, which has one entry per category.
     */
    public final void highlightSortTab(int position) {
        for (int i = 0; i < sortTitleViews.length; i++) {
            if (i != position) {
                sortIndicatorViews[i].setBackgroundResource(R.color.text_color_ddd);
                sortTitleViews[i].setBackgroundResource(R.color.bg_live_item);
                sortTitleViews[i].setTextColor(getResources().getColor(R.color.text_color_333));
            }
        }
        sortIndicatorViews[position].setBackgroundResource(R.color.bg_live_item);
        sortTitleViews[position].setBackgroundResource(R.color.white);

        // Mode 0 parses themeColor directly, relying on initViews to have moved an empty color out
        // of mode 0.
        if (appTheme.themeGray == 1) {
            sortTitleViews[position].setTextColor(getResources().getColor(R.color.one_key_grey));
        } else if (appTheme.themeGray == 0) {
            sortTitleViews[position].setTextColor(Color.parseColor(appTheme.themeColor));
        } else {
            sortTitleViews[position].setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * The height is measured once from the ScrollView's bounds. A result of 0, as happens before
     * layout, is not kept and is measured again on the next call.
     */
    public final int getSortLeftHeight() {
        if (sortLeftHeight == 0) {
            sortLeftHeight = subSortLeftSv.getBottom() - subSortLeftSv.getTop();
        }
        return sortLeftHeight;
    }

    public final int getHalfSortLeftHeight() {
        if (sortLeftHalfHeight == 0) {
            sortLeftHalfHeight = getSortLeftHeight() / 2;
        }
        return sortLeftHalfHeight;
    }

    public final int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    public final void scrollLeftToTab(int position) {
        int tabHeight = getViewHeight(sortItemViews[position]);
        int visibleHalfHeight = getHalfSortLeftHeight();
        int currentY = sortItemViews[position].getTop();
        // This lines up the tab's center with the middle of the visible area. For a 600 pixel
        // ScrollView (half 300) and a tab at top 900 with height 100, the target is 900 - 300 + 50
        // = 650.
        currentY = currentY - visibleHalfHeight + tabHeight / 2;
        subSortLeftSv.smoothScrollTo(0, currentY);
    }

    /**
     * true hides the loading bar and shows the error layout, while false shows loading and hides
     * the error layout.
     */
    public void showError(boolean isShow) {
        if (isShow) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }

    public void subColFollow() {
        // The account is read again because the user may have signed in since the screen opened.
        // followPresenter must already be set, as subMoreAddEV does just before calling.
        accountId = (getAccountInfo() != null ? getAccountInfo().getUid() + "" : "");
        followPresenter.follow(accountId, followColumnId, followFlag, PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null && !result.equals("")) {
                    folBean = FolSubscribeBean.objectFromData(result);
                    if (folBean != null && folBean.getCids() != null) {
                        // Only the first returned entry is checked. On success the refresh flag is
                        // set and a SubStateEvent with its cid is posted, which subFreshRecState
                        // uses to flip the stored state.
                        if (folBean.getCids().size() > 0 && folBean.getCids().get(0).isSuccess()) {
                            //订阅成功
                            //订阅，取消订阅都刷新订阅界面
                            needRefresh = true;
                            EventBus.getDefault().post(new SubStateEvent(true, folBean.getCids().get(0).getCid() + ""));
                            subMsg = folBean.getCids().get(0).getMsg().toString();
                            showSubMsg = true;
                        }
                        // The toast appears only after a success, and the flag is reset so it
                        // shows once.
                        if (showSubMsg) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), subMsg);
                            showSubMsg = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    /**
     * 订阅刷新，收到事件后重新加载订阅栏目
     * 黏性事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subFreshRecBackState(H5RefreshEvent event) {
        Logger2.debug("====subFreshRecBackState====", "====SubMoreActivity====" + event.refresh);
        // Reloads the columns with the current account; the presenter is created here if the event
        // arrives before initData has made one.
        accountId = (getAccountInfo() != null ? getAccountInfo().getUid() + "" : "");
        if (columnsPresenter == null) {
            columnsPresenter = new SubColumnsPresenter(this);
        }
        columnsPresenter.loadData(columnId, accountId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subFreshRecState(SubStateEvent event) {
        Logger2.debug("====subFreshRecState====", "====SubMoreActivity====" + event.subscribed);
        // Flips the subscribed flag of every sub column whose id matches the event's column id, in
        // every category, then re-syncs the tabs and rebuilds the pages. Without categories, it
        // flips the flag in the flat list and refills subColsData.
        if (event.subscribed) {
            if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                for (int i = 0; i < moreBean.getSortSubCols().size(); i++) {
                    for (int j = 0; j < moreBean.getSortSubCols().get(i).getSubCols().size(); j++) {
                        if ( ("" + moreBean.getSortSubCols().get(i).getSubCols().get(j).getColumnID()).equals(event.columnId) ) {
                            boolean subState = moreBean.getSortSubCols().get(i).getSubCols().get(j).isIsSubscribed();
                            moreBean.getSortSubCols().get(i).getSubCols().get(j).setIsSubscribed(!subState);
                        }
                    }
                }
                // The pages show the new state because getItemPosition returns POSITION_NONE, so
                // notifyDataSetChanged recreates them from moreBean.
                pageChangeListener.onPageSelected(currentSortPos);
                sortPagerAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < moreBean.getSubCols().size(); i++) {
                    if ( ("" + moreBean.getSubCols().get(i).getColumnID()).equals(event.columnId) ) {
                        boolean subState = moreBean.getSubCols().get(i).isIsSubscribed();
                        moreBean.getSubCols().get(i).setIsSubscribed(!subState);
                    }
                }
                initSubCols(moreBean);
                subMoreAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//订阅栏目添加删除
    public void subMoreAddEV(SubAddEvent event) {
        // event.subscribed chooses follow (flag "1") or unfollow (flag "0").
        isFollowing = event.subscribed;
        // followColumnId and followFlag are kept in fields because subColFollow reads them when it
        // sends the request.
        followColumnId = event.columnId;
        if (isFollowing) {
            followFlag = "1";
        } else {
            followFlag = "0";
        }
        if (readApp.isLogins) {//如果已经登录
            // A signed-in account with a positive type and no mobile number is sent to phone
            // binding when the isMustBingPhone resource is "1", and no follow request is sent in
            // that case.
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // A new presenter is made for each request before subColFollow uses it.
                followPresenter = new SubFollowPresenter(this);
                subColFollow();
            }
        } else {
            // Without login, the user is sent to the login screen and nothing is followed.
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }
}
