package com.galvovex.changchunjiazhihui.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.news.NewsAgent;
import ad.sdk.agent.view.AdFragment;
import app.common.StringUtils2;
import app.epaper.layout.EpaperFragment;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.usercenter.UserCenterFragment;
import app.usercenter.YouzanFragment;
import app.news.columnlist.NewsColumnListFragment;
import app.common.core.home.fragment.service.ServiceCategoryFragment;
import app.mall.MallUrlCallback;
import app.util.ColumnChangeEvent;
import app.util.LoginFinishEvent;
import app.util.UserCenterEvent;
import subscribe.fragment.SubscribeFragment;
import c.k.a.e_2;
import c.k.a.j_2;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.newsdetail.NewsAgentDetailActivity;
import com.galvovex.changchunjiazhihui.political.ui.AskPoliticalFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastParentFragment;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.stonesun.android.MAgent;
import lib.log.Logger2;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {
    public e_2 fragmentManager;
    public NewColumn currentColumn;
    /**
     * Updated on every showColumn call. currentColumnId below is a separate string that this
     * method only reads.
     */
    public int currentColumnId2 = -1;//当前栏目ID
    public String currentColumnId = "0";
    public int statusBarHeight = 0;

    public ImageView extraIcon;
    /**
     * 缓存fragment
     */
    public HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();//新闻栏目缓存
    /**
     * Like newsPagerFragments, each cache below is keyed by the decimal column ID, which is also
     * the fragment tag. Among all these caches, showColumn only ever removes from
     * newsPagerFragments.
     */
    public HashMap<String, EpaperFragment> columnViewHolders = new HashMap<String, EpaperFragment>();//读报栏目缓存
    public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();//服务页缓存
    public HashMap<String, ServiceCategoryFragment> linkFragments = new HashMap<>();//服务分类缓存
    public HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();//外链栏目缓存
    public HashMap<String, YouzanFragment> subFragments = new HashMap<>();//有赞外链缓存
    public HashMap<String, HomeBaoliaoFragment> baoliaoFragments = new HashMap<>();//报料栏目缓存
    public HashMap<String, NewsColumnListFragment> cardFragments = new HashMap<>();//直播、推荐、生活栏目缓存
    public HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<String, HomePoliticalFragment>();//政情栏目缓存
    public HashMap<String, HomeScoreMallFragment> scoreMallFragments = new HashMap<String, HomeScoreMallFragment>();//积分商城栏目缓存
    public HashMap<String, QuaneRioPlusColumnListFragment> quaneRioPlusFragments = new HashMap<String, QuaneRioPlusColumnListFragment>();//问答+栏目缓存
    public HashMap<String, TopicPlusColumnListFragment> topicListFragments = new HashMap<String, TopicPlusColumnListFragment>();//话题+栏目缓存
    public HashMap<String, UserCenterFragment> userCenterFragments = new HashMap<String, UserCenterFragment>();//个人中心栏目缓存
    public HashMap<String, SubscribeFragment> specialFragments = new HashMap<String, SubscribeFragment>();//订阅栏目缓存
    public HashMap<String, NewsColumnListFragment> gridFragments = new HashMap<String, NewsColumnListFragment>();//本地栏目缓存
    public HashMap<String, TopicPlusColumnDetailFragment> topicPlusDetailFragments = new HashMap<String, TopicPlusColumnDetailFragment>();//话题plus详情
    public HashMap<String, AdFragment> adFragments = new HashMap<String, AdFragment>();//人民日报推荐栏目缓存
    public HashMap<String, NewsColumnRvListFragment> newsColumnRvFragments = new HashMap<String, NewsColumnRvListFragment>();//视频栏目recyclerview列表
    public HashMap<String, TvCastParentFragment> tvCastFragments = new HashMap<String, TvCastParentFragment>();//电视/广播栏目
    //问政栏目缓存
    public HashMap<String, AskPoliticalFragment> askPoliticalFragments = new HashMap<>();

    public UserCenterFragment userCenterFragmentK;

    /**
     * -1 means no home location column. showColumn's removal step only acts when this is 0.
     */
    public int autoLocationColumnIndex = -1;
    public boolean autoLocate = false;

    public boolean hasTipoffOrPoliticsReply = false;

    public String toolsBarHeaderFlag;

    public ImageView headerIcon;
    public ImageView leftMenuIcon;
    public ImageView backIcon;
    public ActionBar actionBar;

    public RelativeLayout leftNavigationLayout;
    public TextView titleTextView;
    public ImageView ivRightIcon;


    public int iconColor;

    public String currentColumnKey = "0";

    /**
     * Shows the column by its columnStyle. Each style has its own cache keyed by the column ID
     * string. A cached fragment is reused; otherwise a new one is added under the tag columnId and
     * cached. A style matching no branch adds nothing, but the transaction is still finished, and
     * the analytics and action bar code below still run.
     */
    public final void showColumn(NewColumn newColumn, int currentIndex, int lastIndex) {
        // Set first, because every bundle below that carries thisAttID reads this field, not
        // newColumn.
        currentColumnId2 = newColumn.columnID;

        String columnId = currentColumnId2 + "";
        String columnName = newColumn.columnName;
        String columnStyle = newColumn.columnStyle;
        // columnKey and columnId hold the same text, for example columnID 42 gives "42". columnKey
        // indexes the caches and columnId is the fragment tag, so one ID ties the two together.
        String columnKey = newColumn.columnID + "";

        setToolBarShowContent(newColumn);
        j_2 transaction = fragmentManager.a();
        // Called with the same transaction before any branch adds to it, so its changes are
        // finished together with this call's.
        hideFragments(transaction);

        i.b.a.c_2.d().b(new ColumnChangeEvent(lastIndex, currentIndex));

        String isShowIcon = "0";
        if ("新闻icon".equalsIgnoreCase(columnStyle)) {
            // toolsBarHeaderFlag must be non-null before any 新闻icon column is shown, since equals
            // is called on it. "2" only for the first column with flag "1", "1" for other 新闻icon
            // columns, "0" for all other styles. The same value also goes to the 问政 and 电视/广播
            // fragments.
            if (toolsBarHeaderFlag.equals("1") && currentIndex == 0) {
                isShowIcon = "2";
            } else {
                isShowIcon = "1";
            }
        }

        //离开首页定位栏目时，移除其已缓存的fragment
        if (currentIndex != 0 && autoLocationColumnIndex == 0 && !autoLocate) {
            List<Fragment> fragList = fragmentManager.c();
            for (int i = 0; i < fragList.size(); i++) {
                Fragment fragment = fragList.get(i);
                if (ReaderApplication.homeLocationColumn == null) {
                    continue;
                }
                if (fragment.D() != null && fragment.D().equalsIgnoreCase(ReaderApplication.homeLocationColumn.getColumnID() + "")) {
                    transaction.d(fragment);
                    break;
                }
            }
            newsPagerFragments.remove(ReaderApplication.homeLocationColumn.getColumnID() + "");
        }

        if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle)) {
            if (newsPagerFragments.get(columnKey) != null) {
                transaction.e(newsPagerFragments.get(columnKey));
            } else {
                NewsViewPagerFragment viewPagerFragment = new NewsViewPagerFragment();
                Bundle bundle = new Bundle();

                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", currentIndex);
                // While autoLocationColumnIndex keeps its initial -1, no non-negative currentIndex
                // matches, so this stays false.
                boolean isHomeLocation = currentIndex == autoLocationColumnIndex ? true : false;
                bundle.putBoolean("isHomeLocation", isHomeLocation);//是否首页定位后的栏目

                viewPagerFragment.m(bundle);
                transaction.a(R.id.container, viewPagerFragment, columnId);
                newsPagerFragments.put(columnKey, viewPagerFragment);
            }
            // The map is read again after the put, so it is non-null here in both branches. The
            // same holds for the other K() checks below.
            if (!newsPagerFragments.get(columnKey).K()) {
                Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-ListViewToTopMessageEvent-" + columnKey);
                postVisibleColumnEvent();
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            if (columnViewHolders.get(columnKey) != null) {
                transaction.e(columnViewHolders.get(columnKey));
            } else {
                EpaperFragment epaperFragment = new EpaperFragment();

                Bundle bundle = new Bundle();
                // Passes the currentColumnId field, default "0", not this column's ID.
                bundle.putString("leftOrTab", currentColumnId);
                bundle.putBoolean("showDotStarted", hasTipoffOrPoliticsReply);
                bundle.putInt("staBarHeight", statusBarHeight);

                epaperFragment.m(bundle);
                columnViewHolders.put(columnKey, epaperFragment);
                transaction.a(R.id.container, epaperFragment, columnId);
                // currentColumnKey changes only here, when a 读报 fragment is first built. A reused
                // 读报 fragment and every other style leave it as it was.
                currentColumnKey = columnId;
            }
        } else if ("服务".equalsIgnoreCase(columnStyle)) {
            if (serviceFragments.get(columnKey) != null) {
                transaction.e(serviceFragments.get(columnKey));
            } else {
                HomeServiceFragment serviceFragment = new HomeServiceFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);

                serviceFragment.m(bundle);
                transaction.a(R.id.container, serviceFragment, columnId);
                serviceFragments.put(columnKey, serviceFragment);
            }
        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
            if (linkFragments.get(columnKey) != null) {
                transaction.e(linkFragments.get(columnKey));
            } else {
                ServiceCategoryFragment linkFragment = new ServiceCategoryFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);

                linkFragment.m(bundle);
                transaction.a(R.id.container, linkFragment, columnId);
                linkFragments.put(columnKey, linkFragment);
            }
        } else if ("外链".equalsIgnoreCase(columnStyle)) {
            boolean isYouZan = false;
            try {
                // A null or non-JSON keyword, or a missing or non-numeric isYouZan, throws and is
                // caught, so the column falls back to HomeWebViewFragment. Only the value 1
                // selects YouzanFragment.
                JSONObject jsonObject = new JSONObject(newColumn.keyword);
                int isYouZanInt = jsonObject.getInt("isYouZan");
                isYouZan = isYouZanInt == 1 ? true : false;
            } catch (Exception E) {
                isYouZan = false;
            }
            if (isYouZan) {
                if (subFragments.get(columnKey) != null) {
                    transaction.e(subFragments.get(columnKey));
                } else {
                    YouzanFragment linkFragment = new YouzanFragment();

                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumnId2);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", newColumn.linkUrl);
                    bundle.putString("isYouZan", newColumn.keyword);

                    linkFragment.m(bundle);
                    transaction.a(R.id.container, linkFragment, columnId);
                    subFragments.put(columnKey, linkFragment);
                }
            } else {
                if (webViewFragments.get(columnKey) != null) {
                    transaction.e(webViewFragments.get(columnKey));
                } else {
                    HomeWebViewFragment linkFragment = new HomeWebViewFragment();

                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumnId2);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", newColumn.linkUrl);
                    bundle.putString("isYouZan", newColumn.keyword);

                    linkFragment.m(bundle);
                    transaction.a(R.id.container, linkFragment, columnId);
                    webViewFragments.put(columnKey, linkFragment);
                }
            }
            // Runs for both the Youzan and the plain web view path, whether the fragment was
            // cached or new.
            setYouZanWebViewBack(false);
        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            if (baoliaoFragments.get(columnKey) != null) {
                transaction.e(baoliaoFragments.get(columnKey));
            } else {
                HomeBaoliaoFragment baoliaoFragment = new HomeBaoliaoFragment();

                Bundle bundle = new Bundle();

                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);

                baoliaoFragment.m(bundle);
                transaction.a(R.id.container, baoliaoFragment, columnId);
                baoliaoFragments.put(columnKey, baoliaoFragment);
            }
        } else if ("直播".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle) || "生活".equalsIgnoreCase(columnStyle)) {
            if (cardFragments.get(columnKey) != null) {
                transaction.e(cardFragments.get(columnKey));
            } else {
                NewsColumnListFragment cardFragment = new NewsColumnListFragment();

                Bundle bundle = new Bundle();

                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                cardFragment.m(bundle);
                transaction.a(R.id.container, cardFragment, columnId);
                cardFragments.put(columnKey, cardFragment);
            }
            if (!cardFragments.get(columnKey).K()) {
                postVisibleColumnEvent();
            }
        } else if ("政情".equalsIgnoreCase(columnStyle)) {
            if (politicalFragments.get(columnKey) != null) {
                transaction.e(politicalFragments.get(columnKey));
            } else {
                HomePoliticalFragment politicalFragment = new HomePoliticalFragment();

                Bundle bundle = new Bundle();

                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                politicalFragment.m(bundle);
                transaction.a(R.id.container, politicalFragment, columnId);
                politicalFragments.put(columnKey, politicalFragment);
            }
        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {
            if (scoreMallFragments.get(columnKey) != null) {
                transaction.e(scoreMallFragments.get(columnKey));

                // Only a reused score mall fragment can post LoginFinishEvent. A newly built one
                // never triggers it.
                if (shouldRefreshWebView()) {
                    i.b.a.c_2.d().c(new LoginFinishEvent(true));
                }

            } else {
                HomeScoreMallFragment scoreMallFragment = new HomeScoreMallFragment();

                Bundle bundle = new Bundle();

                bundle.putInt("thisAttID", currentColumnId2);

                scoreMallFragment.m(bundle);
                transaction.a(R.id.container, scoreMallFragment, columnId);
                scoreMallFragments.put(columnKey, scoreMallFragment);
            }
            // This method makes these views visible only in this branch and hides none of them for
            // other styles.
            ivRightIcon.setVisibility(View.VISIBLE);
            extraIcon.setVisibility(View.VISIBLE);
            // With currentColumnId "1" the left menu icon and navigation layout are also made
            // invisible. Otherwise only the header icon is.
            if ("1".equals(currentColumnId)) {
                headerIcon.setVisibility(View.INVISIBLE);
                leftMenuIcon.setVisibility(View.INVISIBLE);
                leftNavigationLayout.setVisibility(View.INVISIBLE);
            } else {
                headerIcon.setVisibility(View.INVISIBLE);
            }
            Logger2.info("img_score_rank", "VISIBLE");
        } else if ("问答+".equalsIgnoreCase(columnStyle)) {
            if (quaneRioPlusFragments.get(columnKey) != null) {
                transaction.e(quaneRioPlusFragments.get(columnKey));
            } else {
                Fragment quaneRioPlusFragment = new QuaneRioPlusColumnListFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                quaneRioPlusFragment.m(bundle);
                transaction.a(R.id.container, quaneRioPlusFragment, columnId);
                quaneRioPlusFragments.put(columnKey, (QuaneRioPlusColumnListFragment) quaneRioPlusFragment);
            }
            if (!quaneRioPlusFragments.get(columnKey).K()) {
                postVisibleColumnEvent();
            }
        } else if ("话题+".equalsIgnoreCase(columnStyle)) {   //话题plus
            if (topicListFragments.get(columnKey) != null) {
                transaction.e(topicListFragments.get(columnKey));
            } else {
                Fragment topicPlusFragment = new TopicPlusColumnListFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                topicPlusFragment.m(bundle);
                transaction.a(R.id.container, topicPlusFragment, columnId);
                topicListFragments.put(columnKey, (TopicPlusColumnListFragment) topicPlusFragment);

            }
            if (!topicListFragments.get(columnKey).K()) {
                postVisibleColumnEvent();
            }

        } else if ("话题详情".equals(columnStyle)) {  //话题plus详情页
            if (topicPlusDetailFragments.get(columnKey) != null) {
                transaction.e(topicPlusDetailFragments.get(columnKey));
            } else {
                Fragment topicPlusDetailFragment = new TopicPlusColumnDetailFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                topicPlusDetailFragment.m(bundle);
                transaction.a(R.id.container, topicPlusDetailFragment, columnId);
                topicPlusDetailFragments.put(columnKey, (TopicPlusColumnDetailFragment) topicPlusDetailFragment);
            }
            if (!topicPlusDetailFragments.get(columnKey).K()) {
                postVisibleColumnEvent();
            }

        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (userCenterFragments.get(columnKey) != null) {
                // Posted only when an existing user center fragment is reused, and before the
                // transaction is finished.
                i.b.a.c_2.d().c(new UserCenterEvent(true));
                transaction.e(userCenterFragments.get(columnKey));
            } else {
                // Holds the most recently built user center fragment. Reusing a cached one leaves
                // it unchanged.
                userCenterFragmentK = new UserCenterFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                userCenterFragmentK.m(bundle);
                transaction.a(R.id.container, userCenterFragmentK, columnId);
                userCenterFragments.put(columnKey, userCenterFragmentK);
            }
        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            if (specialFragments.get(columnKey) != null) {
                transaction.e(specialFragments.get(columnKey));
            } else {
                Fragment fragment = new SubscribeFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));

                fragment.m(bundle);
                transaction.a(R.id.container, fragment, columnId);
                specialFragments.put(columnKey, (SubscribeFragment) fragment);
            }
            if (!specialFragments.get(columnKey).K()) {
                postVisibleColumnEvent();
            }
        } else if ("问政".equalsIgnoreCase(columnStyle)) {
            if (askPoliticalFragments.get(columnKey) != null) {
                transaction.e(askPoliticalFragments.get(columnKey));
            } else {
                AskPoliticalFragment askPoliticalFragment = new AskPoliticalFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("columnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", currentIndex);
                bundle.putBoolean("isMyPolitical", false);
                // 问政 and 电视/广播 put the raw NewColumn under "column". Other styles put the
                // ExchangeColumnBean.exchangeNewColumn result, so receivers differ in the type
                // they read.
                bundle.putSerializable("column", newColumn);
                askPoliticalFragment.m(bundle);
                transaction.a(R.id.container, askPoliticalFragment, columnId);
                askPoliticalFragments.put(columnKey, askPoliticalFragment);
            }
        } else if ("本地".equalsIgnoreCase(columnStyle)) {
            if (gridFragments.get(columnKey) != null) {
                transaction.e(gridFragments.get(columnKey));
            } else {

                // The title is cleared only when the 本地 fragment is first built, not on later
                // visits.
                titleTextView.setText("");

                Fragment gridFragment = new NewsColumnListFragment();

                Bundle bundle = new Bundle();
                bundle.putBoolean("searchbar", false); //不显示搜索条
                // Built from the currentColumn field rather than newColumn.
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                bundle.putString("clickFrom", "bottom_tab");

                gridFragment.m(bundle);
                transaction.a(R.id.container, gridFragment, columnId);
                gridFragments.put(columnKey, (NewsColumnListFragment) gridFragment);
            }
            if (!gridFragments.get(columnKey).K()) {
                postVisibleColumnEvent();
            }
        } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
            if (adFragments.get(columnKey) != null) {
                transaction.e(adFragments.get(columnKey));
            } else {
                // Setup runs only on the first visit to this column, because later visits reuse
                // the cached agent. configure and getAgent share the class name as key.
                // registerActivity and configure share the "_home_detail" name.
                NewsAgent.init(this);

                MAgent.setDebugMode(false);
                NewsAgent.setEnabled(false);

                NewsAgent.registerActivity(new NewsAgentDetailActivity(), HomeActivity.class.getName() + "_home_detail");

                NewsAgent.configure(HomeActivity.class.getName(), getResources().getString(R.string.mana_dspot_tag), HomeActivity.class.getName() + "_home_detail");

                AdFragment agent = NewsAgent.getAgent(HomeActivity.class.getName());
                transaction.a(R.id.container, agent, columnId);
                adFragments.put(columnKey, agent);
            }
        } else if ("视频".equalsIgnoreCase(columnStyle)) {
            if (newsColumnRvFragments.get(columnKey) != null) {
                transaction.e(newsColumnRvFragments.get(columnKey));
            } else {
                NewsColumnRvListFragment newsColumnRvListFragment = new NewsColumnRvListFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);

                newsColumnRvListFragment.m(bundle);
                transaction.a(R.id.container, newsColumnRvListFragment, columnId);
                newsColumnRvFragments.put(columnKey, (NewsColumnRvListFragment) newsColumnRvListFragment);
            }
        } else if ("电视".equalsIgnoreCase(columnStyle) || "广播".equalsIgnoreCase(columnStyle)) {
            if (tvCastFragments.get(columnKey) != null) {
                transaction.e(tvCastFragments.get(columnKey));
            } else {
                TvCastParentFragment tvCastParentFragment = new TvCastParentFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", currentIndex);
                bundle.putSerializable("column", newColumn);
                tvCastParentFragment.m(bundle);
                transaction.a(R.id.container, tvCastParentFragment, columnId);
                tvCastFragments.put(columnKey, tvCastParentFragment);
            }
        }

        // 提交一个事务
        transaction.b();
        boolean isCommit = fragmentManager.b();
        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-isCommit:" + isCommit);
        if (isCommit) {
            resumeVisibleFragments();
        }

        // Analytics reads the currentColumn field, not the newColumn argument, and this method
        // never assigns it. fullColumn is used when it is non-empty, otherwise columnName.
        if (!StringUtils2.isEmpty(currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.columnName);
        }

        // Read again on every call. 读报 and 个人中心 take i(); every other style, including unmatched
        // ones, takes m().
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            if ("读报".equalsIgnoreCase(columnStyle) || "个人中心".equalsIgnoreCase(columnStyle)) {
                actionBar.i();
            } else {
                actionBar.m();
            }
        }
    }
}
