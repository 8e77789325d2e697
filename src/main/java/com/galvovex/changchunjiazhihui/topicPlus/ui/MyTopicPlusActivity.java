/*
 * Shows the signed-in user's topic lists in one of three layouts, chosen once both the discussion
 * list and the followed-topic list have come back from the presenter. initData starts both
 * requests. Each callback appends its items to a shared list and sets its loaded flag, and
 * whichever callback arrives second calls refreshContent. That method shows a lone discussion
 * fragment when the screen was opened for a topic detail, a two-page ViewPager when either list
 * has items, or a column list when both lists are empty. The tab labels and the pager are kept in
 * step through selectTab, which swaps two layered backgrounds built in initViews.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;

import app.publish.MyTopicPresenter;
import app.topic.view.TopicDiscussListView;
import app.topic.view.TopicFollowView;
import app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTopicPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TopicDiscussListView, TopicFollowView {

    @Bind(R.id.my_topic_plus_recommend_list)
    public FrameLayout myTopicPlusRecommendList;
    @Bind(R.id.my_topic_data_list)
    public LinearLayout myTopicDataList;
    @Bind(R.id.ll_my_topic_plus_loading)
    public View llMyTopicPlusLoading;
    @Bind(R.id.tv_my_topic_plus_discuss)
    public TextView tvMyTopicPlusDiscuss;
    @Bind(R.id.tv_my_topic_plus_follow)
    public TextView tvMyTopicPlusFollow;
    @Bind(R.id.my_topic_plus_question_follow)
    public LinearLayout myTopicPlusQuestionFollow;
    @Bind(R.id.vp_my_topic_plus)
    public ViewPager vpMyTopicPlus;
    /**
     * Read from the extras; it is the title fallback and is handed to the follow page.
     */
    public String columnName;
    /**
     * Never changed here, so both requests always ask for page "0".
     */
    public int pageIndex = 0;
    /**
     * Sent as "-1" when no account info is available.
     */
    public String userId = "-1";
    /**
     * Each loaded flag is set by its own callback; refreshContent runs when both are true and
     * resets both to false.
     */
    public boolean discussLoaded = false;
    public boolean followLoaded = false;
    /**
     * Filled with addAll, and the list objects themselves are put into the fragment bundles after
     * a cast to ArrayList.
     */
    public List<TopicListBean.ListBean> followList = new ArrayList<>();
    public List<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    public MyTopicFollowFragment followFragment;
    public MyTopicDiscussFragment discussFragment;
    /**
     * Pager pages in tab order: index 0 is discussion and index 1 is follow. The adapter reads the
     * count and the items from this list.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public MyTopicPresenter presenter;
    public TopicFragmentAdapter adapter;
    /**
     * From the "isHasTopicDetail" extra; it picks the title and bypasses the pager layout.
     */
    public boolean hasTopicDetail = false;
    /**
     * Each background is a full fill with a white layer over it, leaving a 2-pixel underline in
     * the fill colour. The discuss one is accent-coloured and the follow one is grey.
     */
    public LayerDrawable followBackground;
    public LayerDrawable discussBackground;
    /**
     * Only assigned inside the version check in initViews, so below Lollipop it stays 0.
     */
    public int accentColor;
    public String myTopicTitle;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void initViews() {
        // The accent colour depends on themeGray. A value of 1 uses the grey resource, 0 parses
        // themeColor (Color.parseColor throws on a malformed string), and any other value uses
        // theme_color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (themeData.themeGray == 1) {
                accentColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (themeData.themeGray == 0) {
                    // 使用彩色主题
                    accentColor = (Color.parseColor(themeData.themeColor));
                } else {
                    accentColor = getResources().getColor(R.color.theme_color);
                }
            }
            updateStatusBarColor();
        }
        // Both content areas stay hidden behind the loading view until refreshContent chooses one.
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.VISIBLE);

        ShapeDrawable colorShape = new ShapeDrawable();
        colorShape.getPaint().setStyle(Paint.Style.FILL);
        colorShape.getPaint().setColor(accentColor);

        ShapeDrawable greyShape = new ShapeDrawable();
        greyShape.getPaint().setStyle(Paint.Style.FILL);
        greyShape.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable whiteShape = new ShapeDrawable();
        whiteShape.getPaint().setStyle(Paint.Style.FILL);
        whiteShape.getPaint().setColor(getResources().getColor(R.color.white));

        // The first layer of each array is the underline colour; the white layer is drawn over it.
        Drawable[] leftFill = {colorShape, whiteShape};
        Drawable[] rightFill = {greyShape, whiteShape};

        discussBackground = new LayerDrawable(leftFill);
        discussBackground.setLayerInset(0, 0, 0, 0, 0);
        // Insetting the white layer 2 pixels from the bottom leaves that strip of the lower layer
        // showing. For example, a 48-pixel-tall tab shows 46 pixels of white over a 2-pixel accent
        // line.
        discussBackground.setLayerInset(1, 0, 0, 0, 2);

        followBackground = new LayerDrawable(rightFill);
        discussBackground.setLayerInset(0, 0, 0, 0, 0);
        followBackground.setLayerInset(1, 0, 0, 0, 2);

        // The discuss tab starts with the accent underline. selectTab later hands these same two
        // drawable objects to whichever tab is selected.
        tvMyTopicPlusDiscuss.setBackgroundDrawable(discussBackground);
        tvMyTopicPlusFollow.setBackgroundDrawable(followBackground);
    }

    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        // The topic title is used only in topic-detail mode and only when it is non-empty.
        // Otherwise the column name is shown, which is null if that extra was absent.
        return (hasTopicDetail && !StringUtils.isEmpty(myTopicTitle)) ? myTopicTitle : columnName;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void handleExtras(Bundle extras) {
        columnName = extras.getString("columnName");
        // getBoolean yields false when the key is missing, which selects the normal list layout.
        hasTopicDetail = extras.getBoolean("isHasTopicDetail");
        myTopicTitle = extras.getString("myTopicTitle");
    }

    @Override
    public void initData() {
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }
        // The activity serves as both view interfaces, so the presenter replies through
        // getTopicDiscussList and getTopicFollow. The two requests run together and may answer in
        // either order, which is why the loaded flags exist.
        presenter = new MyTopicPresenter(context, this, this);
        presenter.loadDiscussList(userId + "", pageIndex + "");
        presenter.loadFollowList(userId + "", pageIndex + "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_topic_plus;
    }

    /**
     * The tab look is updated first, then the pager is moved. If the page actually changes,
     * onPageSelected repeats selectTab with the same index.
     */
    @OnClick({R.id.tv_my_topic_plus_discuss, R.id.tv_my_topic_plus_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_topic_plus_discuss:
                selectTab(0);
                vpMyTopicPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_topic_plus_follow:
                selectTab(1);
                vpMyTopicPlus.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step with swipes. This listener is only registered in setupViewPager.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the id is refreshed here; neither list is requested again.
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initData, so this relies on initData having run.
        presenter.cancelRequests();
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDiscuss) {
        // The flag is set before the null check, so an empty or null response still lets the
        // screen leave the loading state once the follow list is back.
        discussLoaded = true;
        if (topicDiscuss != null) {
            if (topicDiscuss.getList() != null && topicDiscuss.getList().size() > 0) {
                // Items are appended, so a later response adds to what is already held.
                discussList.addAll(topicDiscuss.getList());
            }
            // Each tab label falls back to its built-in text when the config is absent or the
            // matching text is null or empty.
            if (topicDiscuss.getConfig() != null) {
                String discussTitle;
                String followTitle;
                if (topicDiscuss.getConfig().getMyParticipate() != null && !StringUtils.isEmpty(topicDiscuss.getConfig().getMyParticipate()))
                    discussTitle = topicDiscuss.getConfig().getMyParticipate();
                else discussTitle = "参与的话题";
                if (topicDiscuss.getConfig().getMyAttention() != null && !StringUtils.isEmpty(topicDiscuss.getConfig().getMyAttention()))
                    followTitle = topicDiscuss.getConfig().getMyAttention();
                else followTitle = "关注的话题";
                tvMyTopicPlusDiscuss.setText(discussTitle);
                tvMyTopicPlusFollow.setText(followTitle);
            } else {
                tvMyTopicPlusDiscuss.setText("参与的话题");
                tvMyTopicPlusFollow.setText("关注的话题");
            }

        }
        // True only if the follow callback has already run; otherwise that callback triggers the
        // refresh.
        if (discussLoaded && followLoaded) {
            refreshContent();
        }
    }

    @Override
    public void getTopicFollow(TopicListBean topicList) {
        // Set even for a null response, for the same reason as in the discussion callback.
        followLoaded = true;
        if (topicList != null) {
            if (topicList.getList() != null && topicList.getList().size() > 0) {
                followList.addAll(topicList.getList());
            }
        }
        if (followLoaded && discussLoaded) {
            refreshContent();
        }
    }


    /**
     * Used in topic-detail mode. It puts the discussion list, even an empty one, straight into the
     * recommend container with no tabs or pager.
     */
    public final void showDiscussFragment() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each call adds another fragment; the container is not cleared first.
        discussFragment = new MyTopicDiscussFragment();
        Bundle discussBundle = new Bundle();
        // discussList holds an ArrayList, so this cast holds.
        discussBundle.putSerializable("my_topic_discuss_list_data", (ArrayList) discussList);
        discussBundle.putBoolean("isHasTopicDetail", hasTopicDetail);
        discussFragment.setArguments(discussBundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.my_topic_plus_recommend_list, discussFragment);
        // The callbacks can arrive after the activity state has been saved, and
        // commitAllowingStateLoss lets the transaction go through then instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The order of adds fixes the page indexes that onClick and selectTab rely on: 0 is discussion
     * and 1 is follow.
     */
    public final void createFragments() {
        discussFragment = new MyTopicDiscussFragment();
        Bundle discussBundle = new Bundle();
        discussBundle.putSerializable("my_topic_discuss_list_data", (ArrayList) discussList);
        discussFragment.setArguments(discussBundle);

        followFragment = new MyTopicFollowFragment();
        Bundle followBundle = new Bundle();
        followBundle.putSerializable("my_topic_follow_list_data", (ArrayList) followList);
        // A String is Serializable, so the column name can travel through putSerializable.
        followBundle.putSerializable("column_name", columnName);
        followFragment.setArguments(followBundle);

        fragments.add(discussFragment);
        fragments.add(followFragment);
    }

    /**
     * Shown when both lists are empty, and it asks the column list to add its top image.
     */
    public final void showColumnList() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment recommendFragment = new TopicPlusColumnListFragment();
        Bundle recommendBundle = new Bundle();
        recommendBundle.putBoolean("isAddTopImage", true);
        recommendFragment.setArguments(recommendBundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.my_topic_plus_recommend_list, recommendFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fragments must exist before the adapter is set, because the adapter reads them at once.
     * selectTab(0) matches the pager's starting page.
     */
    public final void setupViewPager() {
        myTopicDataList.setVisibility(View.VISIBLE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        vpMyTopicPlus.addOnPageChangeListener(this);
        createFragments();
        selectTab(0);
        adapter = new TopicFragmentAdapter(this.getSupportFragmentManager());
        vpMyTopicPlus.setAdapter(adapter);
    }

    public final void selectTab(int index) {
        // The selected tab always gets the accent drawable and the other gets the grey one. For
        // example, index 1 moves the accent underline to the follow tab.
        tvMyTopicPlusDiscuss.setBackgroundDrawable(index == 0 ? discussBackground : followBackground);
        tvMyTopicPlusFollow.setBackgroundDrawable(index == 0 ? followBackground : discussBackground);

        tvMyTopicPlusDiscuss.setSelected(index == 0);
        tvMyTopicPlusFollow.setSelected(index != 0);

        if (index == 0) {
            tvMyTopicPlusDiscuss.setTextColor(accentColor);
            // The unselected label takes its colour from the follow-button text colour resource.
            tvMyTopicPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyTopicPlusFollow.setTextColor(accentColor);
            tvMyTopicPlusDiscuss.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    /**
     * Resetting the flags first means another pair of responses would trigger a new refresh. For
     * example, with no topic detail, 0 discussion items and 3 followed topics, the pager is shown.
     */
    public final synchronized void refreshContent() {
        discussLoaded = false;
        followLoaded = false;
        if (hasTopicDetail) {
            showDiscussFragment();
        } else {
            if ((discussList != null && discussList.size() > 0) || (followList != null && followList.size() > 0)) {
                setupViewPager();
            } else {
                showColumnList();
            }
        }
    }


    /**
     * Serves the pages straight from the activity's fragments list. FragmentPagerAdapter calls
     * getItem only for a page whose fragment is not already attached.
     */
    public class TopicFragmentAdapter extends FragmentPagerAdapter {

        public TopicFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // This is 2 once createFragments has run.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
