/*
 * Shows the user's own questions and followed items in two swipeable tabs, or a recommendation
 * list when both are empty. initData starts two presenter requests for page 0. Each result lands
 * in its own callback, which appends to the matching list and sets a loaded flag; only the second
 * callback to arrive calls refreshContentView. That method calls either showDataList, which builds
 * the two list fragments from the collected lists and gives them to the ViewPager, or
 * showRecommendList, which adds a column-list fragment to the recommend container. selectTab keeps
 * the tab highlight in step, and both page swipes and clicks on the two tab labels reach it.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioFollowsBean;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioQuestionBean;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;

import app.quanerio.MyQuaneRioPresenter;
import app.quanerio.view.MyQuaneRioFollowsView;
import app.quanerio.view.MyQuaneRioQuestionView;
import lib.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class MyQuaneRioPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyQuaneRioFollowsView, MyQuaneRioQuestionView {

    @Bind(R.id.my_quanerio_plus_recommend_list)
    public FrameLayout myQuanerioPlusRecommendList;//横滑列表父布局
    @Bind(R.id.my_quanerio_data_list)
    public LinearLayout myQuanerioDataList;
    @Bind(R.id.ll_my_quanerio_plus_loading)
    public View llMyQuanerioPlusLoading;

    @Bind(R.id.tv_my_quanerio_plus_question)
    public TextView tvMyQuanerioPlusQuestion;//发提问
    @Bind(R.id.tv_my_quanerio_plus_follow)
    public TextView tvMyQuanerioPlusFollow;//我关注
    @Bind(R.id.my_quanerio_plus_question_follow)
    public LinearLayout myQuanerioPlusQuestionFollow;
    @Bind(R.id.vp_my_quanerio_plus)
    public ViewPager vpMyQuanerioPlus;//我的提问 我的关注
    public String columnName;

    public MyQuaneRioPresenter presenter;
    /**
     * Page sent by initData; it stays 0 here, and the question fragment keeps its own page counter
     * after that.
     */
    public int pageNo = 0;
    /**
     * Sent as the user id when no account is found; initData and onResume replace it with the
     * account's uid.
     */
    public String uid = "-1";
    /**
     * These two flags let the two callbacks detect when both first-page results have arrived, in
     * whichever order they come.
     */
    public boolean questionsLoaded = false;
    public boolean followsLoaded = false;
    public MyQuaneRioQuestionListFragment questionFragment;
    public MyQuaneRioFollowsListFragment followsFragment;
    /**
     * Backing list for TabPagerAdapter. initFragments appends the question fragment and then the
     * follows fragment, so position 0 is questions and position 1 is follows.
     */
    public ArrayList<Fragment> fragments;
    public List<MyQuaneRioFollowsBean.ListEntity> followsList = new ArrayList<>();
    public List<MyQuaneRioQuestionBean.ListEntity> questionList = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;

    /**
     * The application context cast to ThemeData; its themeGray and themeColor decide the accent
     * colour in initViews.
     */
    public ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    public int screenThemeColor;
    public LayerDrawable selectedBackground;//选中按钮背景(我发起的)
    public LayerDrawable normalBackground;//未选中按钮背景 (我发起的)

    public MyQuaneRioPlusActivity(){
        fragments = new ArrayList<>();
    }

    @Override
    public String getTitleText() {
        return columnName;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // The title comes from the launch extras; with no "columnName" entry, getString returns
        // null and so does getTitleText.
        columnName = bundle.getString("columnName");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_quanerio_plus;
    }

    public boolean isTranslucent() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void initData() {
        // With no account, both requests go out with uid "-1".
        if(getAccountInfo()!=null){
            uid = getAccountInfo().getUid()+"";
        }
        // The presenter is given this activity for both view roles, so its replies come back
        // through getMyQuaneRioFollowsList and getMyQuaneRioQuestionList.
        presenter = new MyQuaneRioPresenter(this.context,this,this);
        // Both requests start together with page "0"; the screen stays in the loading state until
        // both callbacks have run.
        presenter.loadMyFollows(pageNo+"",uid);
        presenter.loadMyQuestions(pageNo+"",uid);
    }

    @Override
    public void initViews() {
        // Below API 21 screenThemeColor keeps its default 0, and that value is used for the selected
        // tab's background and text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //获取Theme 的值
            int themeGray = theme.themeGray;
            // themeGray 1 gives the grey colour, 0 parses the theme's own colour string, and any
            // other value falls back to the theme_color resource.
            if (themeGray == 1){
                screenThemeColor = getResources().getColor(R.color.one_key_grey);
            }else if (themeGray == 0){
                screenThemeColor = Color.parseColor(theme.themeColor);
            }else {
                screenThemeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }

        // Start in the loading state; refreshContentView later hides the spinner and shows one of
        // the two containers.
        myQuanerioDataList.setVisibility(View.GONE);
        myQuanerioPlusRecommendList.setVisibility(View.GONE);
        llMyQuanerioPlusLoading.setVisibility(View.VISIBLE);

        // 上方我的提问和我的关注选项卡背景。
        ShapeDrawable selectedRect = new ShapeDrawable();
        selectedRect.getPaint().setStyle(Paint.Style.FILL);
        selectedRect.getPaint().setColor(screenThemeColor);// screenThemeColor

        ShapeDrawable normalRect = new ShapeDrawable();
        normalRect.getPaint().setStyle(Paint.Style.FILL);
        normalRect.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable tab = new ShapeDrawable();
        tab.getPaint().setStyle(Paint.Style.FILL);
        tab.getPaint().setColor(getResources().getColor(R.color.white));

        // The white layer sits on top of the coloured one. With a bottom inset of 2 px it leaves a
        // 2 px strip of the colour as an underline: screenThemeColor when selected, the grey for the
        // other tab.
        Drawable[] selectedLayers = new Drawable[]{selectedRect, tab};
        Drawable[] normalLayers = new Drawable[]{normalRect, tab};

        selectedBackground = new LayerDrawable(selectedLayers);
        // setLayerInset takes index, left, top, right and bottom. Layer 1, the white one, stops 2
        // px above the bottom, so on a 40 px tall label the bottom two pixel rows (38 and 39) show
        // the colour of layer 0.
        selectedBackground.setLayerInset(0, 0, 0, 0, 0);
        selectedBackground.setLayerInset(1, 0, 0, 0, 2);

        normalBackground = new LayerDrawable(normalLayers);
        selectedBackground.setLayerInset(0, 0, 0, 0, 0);
        normalBackground.setLayerInset(1, 0, 0, 0, 2);

        // The questions tab starts highlighted, which matches page 0, the page showDataList
        // selects.
        tvMyQuanerioPlusQuestion.setBackgroundDrawable(selectedBackground);
        tvMyQuanerioPlusFollow.setBackgroundDrawable(normalBackground);

    }

    public final void initFragments() {
        questionFragment = new MyQuaneRioQuestionListFragment();
        Bundle bundle = new Bundle();
        // The lists are passed as Serializable. The casts hold because both fields are created as
        // ArrayList. Each fragment reads its list back under the same key.
        bundle.putSerializable("my_quanerio_question_list_data", (ArrayList) questionList);
        questionFragment.setArguments(bundle);
        followsFragment = new MyQuaneRioFollowsListFragment();
        Bundle followsBundle = new Bundle();
        followsBundle.putSerializable("my_quanerio_follows_list_data", (ArrayList) followsList);
        followsFragment.setArguments(followsBundle);
        // The order in which the fragments are added fixes the pager positions: questions at 0,
        // follows at 1.
        fragments.add(questionFragment);
        fragments.add(followsFragment);
    }
    @Override
    public void getMyQuaneRioFollowsList(List<MyQuaneRioFollowsBean.ListEntity> list) {
        // This half is marked loaded even when the result is null or empty, so an empty reply
        // still lets the screen leave the loading state.
        followsLoaded = true;
        if(list!=null&&list.size()>0){
            followsList.addAll(list);
        }
        // True only for whichever callback arrives second; the first one just stores its data.
        if (followsLoaded && questionsLoaded) {
            refreshContentView();
        }
    }

    @Override
    public void getMyQuaneRioQuestionList(List<MyQuaneRioQuestionBean.ListEntity> list) {
        questionsLoaded = true;
        if (list!= null && list.size()>0) {
            questionList.addAll(list);
        }
        if (questionsLoaded && followsLoaded) {
            refreshContentView();
        }
    }

    public final synchronized void refreshContentView() {
        // Resetting both flags means a later pair of callbacks would trigger another refresh.
        questionsLoaded = false;
        followsLoaded = false;
        // One non-empty list is enough for the tab view. For example, 0 questions and 3 follows
        // still calls showDataList, and both tabs are built.
        if ((questionList!= null && questionList.size()>0) || (followsList!=null&&followsList.size() >0)) {
            showDataList();
            Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-setMyQuanerioDataList-0");
        }else {
            showRecommendList();
            Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-setMyQuanerioDataList-1");
        }
    }
    public final void showRecommendList(){
        myQuanerioDataList.setVisibility(View.GONE);
        myQuanerioPlusRecommendList.setVisibility(View.VISIBLE);
        llMyQuanerioPlusLoading.setVisibility(View.GONE);
        FragmentManager fragmentManager=getSupportFragmentManager();//fragment的管理
        // A new fragment is created on every call and is added to the recommend container, not
        // swapped in for an existing one.
        QuaneRioPlusColumnListFragment hotRecommendFragment = new QuaneRioPlusColumnListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isAddTopImage", true);
        arguments.putBoolean("isFromMyQuanerio", true);
        hotRecommendFragment.setArguments(arguments);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // isDestroyed exists only from API 17, so the guard is applied only there; committing
            // on a destroyed activity's FragmentManager throws. commitAllowingStateLoss also
            // avoids the exception a plain commit throws after onSaveInstanceState.
            if (!isDestroyed()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(R.id.my_quanerio_plus_recommend_list, hotRecommendFragment);
                ft.commitAllowingStateLoss();
            }
        }else{
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.my_quanerio_plus_recommend_list, hotRecommendFragment);
            ft.commitAllowingStateLoss();
        }
    }
    public final void showDataList(){
        myQuanerioDataList.setVisibility(View.VISIBLE);
        myQuanerioPlusRecommendList.setVisibility(View.GONE);
        llMyQuanerioPlusLoading.setVisibility(View.GONE);
        // Registers this activity as the page listener, so swipes reach onPageSelected and keep
        // the tab highlight in step.
        vpMyQuanerioPlus.addOnPageChangeListener(this);
        initFragments();
        // Highlights the questions tab before the adapter is attached, since the pager opens on
        // page 0.
        selectTab(0);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        vpMyQuanerioPlus.setAdapter(pagerAdapter);
    }

    public final void selectTab(int index) {
        // Index 0 highlights questions and any other index highlights follows. Swapping the two
        // LayerDrawables moves the coloured underline, and setSelected updates each label's
        // selected state to match.
        tvMyQuanerioPlusQuestion.setBackgroundDrawable(index == 0 ? selectedBackground : normalBackground);
        tvMyQuanerioPlusFollow.setBackgroundDrawable(index == 0 ? normalBackground : selectedBackground);
        tvMyQuanerioPlusQuestion.setSelected(index == 0 ? true : false);
        tvMyQuanerioPlusFollow.setSelected(index == 0 ? false : true);

        // The selected label takes the accent colour, and the other one takes the colour read from
        // selector_ask_bar_follow_btn_textcolor.
        if(index==0){
            tvMyQuanerioPlusQuestion.setTextColor(screenThemeColor);
            tvMyQuanerioPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }else{
            tvMyQuanerioPlusFollow.setTextColor(screenThemeColor);
            tvMyQuanerioPlusQuestion.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }
    @Override
    public void leftMoveEvent() {

    }
    @Override
    public void rightMoveEvent() {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipe path: the pager reports the new page, and only the highlight needs updating.
     */
    @Override
    public void onPageSelected(int position) {
        // 选择选项卡
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Serves the activity's fragments list by position; getCount is 0 until initFragments has
     * filled that list. FragmentStatePagerAdapter may destroy off-screen fragments and keep only
     * their saved state.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Click path from the bound tab labels: highlight the tab first, then move the pager. When the
     * page actually changes, setCurrentItem also fires onPageSelected, which calls selectTab again
     * with the same index.
     */
    @OnClick({R.id.tv_my_quanerio_plus_question, R.id.tv_my_quanerio_plus_follow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_quanerio_plus_follow://我关注
                selectTab(1);
                vpMyQuanerioPlus.setCurrentItem(1);
                break;
            case R.id.tv_my_quanerio_plus_question://我的提问
                selectTab(0);
                vpMyQuanerioPlus.setCurrentItem(0);
                break;
        }
    }

    /**
     * Re-reads the account on every resume so a login made elsewhere updates uid; no request is
     * sent again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getAccountInfo()!=null){
            uid = getAccountInfo().getUid()+"";
        }
    }
}
