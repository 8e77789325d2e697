package com.galvovex.changchunjiazhihui.home.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.downTemplate.DownTemplateService;
import com.galvovex.changchunjiazhihui.home.model.HomeWxResponse;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;
import com.galvovex.changchunjiazhihui.political.ui.AskPoliticalFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastParentFragment;
import com.galvovex.changchunjiazhihui.view.DragGridView;

import lib.log.Logger2;
import app.util.ColumnCache;
import app.util.AccountInfoEvent;
import app.epaper.layout.EpaperFragment;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.usercenter.UserCenterFragment;
import app.usercenter.YouzanFragment;
import app.news.columnlist.NewsColumnListFragment;
import app.common.core.home.fragment.service.ServiceCategoryFragment;
import app.mall.MallUrlCallback;
import app.mall.MallUrlPresenter;
import subscribe.fragment.SubscribeFragment;
import app.common.StringUtils2;
import ad.sdk.agent.view.AdFragment;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener,NavigationListener,DrawerListener {

    @Bind(R.id.img_wx_home_msg)
    public ImageView imgWxHomeMsg;
    public MallUrlPresenter homePresenter;
    public ImageView leftMenuIcon;
    public ImageView imgNotifyDot;

    public int currentIndex = 0;
    public NavigationDrawerFragment mNavigationDrawerFragment;//抽屉

    public boolean isFromGeTui = false;//是否是从个推打开的
    public boolean hasAdArticleContent=false;//推送的的消息是否含有广告内容

    public String myColumnName = "我的";
    public boolean hasWxMsg = false;

    public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;


    public boolean isColumnsLoaded = false;

    /**
     * Fragment caches, one per column type, all keyed by columnID as a string, matching the key
     * that hideFragments builds.
     */
    public HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
    public HashMap<String, EpaperFragment> columnViewHolders = new HashMap<>();
    public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    public HashMap<String, ServiceCategoryFragment> linkFragments = new HashMap<>();
    public HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
    public HashMap<String, YouzanFragment> subFragments = new HashMap<>();
    public HashMap<String, HomeBaoliaoFragment> baoliaoFragments = new HashMap<>();
    public HashMap<String, NewsColumnListFragment> cardFragments = new HashMap<>();
    public HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();
    public HashMap<String, HomeScoreMallFragment> scoreMallFragments = new HashMap<>();
    public HashMap<String, QuaneRioPlusColumnListFragment> quaneRioPlusFragments = new HashMap<>();
    public HashMap<String, TopicPlusColumnListFragment> topicListFragments = new HashMap<>();
    public HashMap<String, UserCenterFragment> userCenterFragments = new HashMap<>();
    public HashMap<String, SubscribeFragment> subscribeFragments = new HashMap<>();
    public HashMap<String, NewsColumnListFragment> gridFragments = new HashMap<>();
    public HashMap<String, TopicPlusColumnDetailFragment> topicPlusDetailFragments = new HashMap<>();
    public HashMap<String, AdFragment> adFragments = new HashMap<>();
    public HashMap<String, NewsColumnRvListFragment> newsColumnRvFragments = new HashMap<>();
    public HashMap<String, TvCastParentFragment> tvCastFragments = new HashMap<>();
    public HashMap<String, AskPoliticalFragment> askPoliticalFragments= new HashMap<>();

    public boolean hasTipoffOrPoliticsReply = false;

    /**
     * Sticky so an event posted before this activity registers is still delivered; it is removed
     * at the end so it is not handled twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(AccountInfoEvent event) {
        Account accountInfo = getAccountInfo();
        // The delta is applied first, but any non-negative absolute score then overwrites it, so
        // when both are set the absolute value wins.
        if (event.scoreDelta > 0) {
            accountInfo.setScores(accountInfo.getScores() + event.scoreDelta);
        }
        if (event.scores >= 0) {
            accountInfo.setScores(event.scores);
        }
        if (event.inviteNum > 0) {
            accountInfo.setInviteNum(event.inviteNum);
        }
        if (event!= null) {
            accountInfo.setFaceUrl(event.faceUrl);
            accountInfo.setAddress(event.address);
            accountInfo.setFaceUrl(event.faceUrl);
        }
        updateAccountInfo(new Gson().toJson(accountInfo));
        mNavigationDrawerFragment.accountShown = false;
        int scores = accountInfo.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(scores + context.getResources().getString(R.string.scoreMallUnit));

        // With no nickname, the label is the app name plus the last six characters of the mobile
        // number, e.g. "13800001234" gives "001234". This expects a mobile number of at least six
        // characters.
        if (StringUtils2.isEmpty(accountInfo.getNickName())) {
            mNavigationDrawerFragment.titleNicknameLeft.setText(getString(R.string.app_name) + accountInfo.getMobile().substring(accountInfo.getMobile().length() - 6, accountInfo.getMobile().length()));
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(accountInfo.getNickName());
        }
        Glide.with(context)
                .load(accountInfo.getFaceUrl())
                .placeholder(R.drawable.me_icon_head)
                .into(mNavigationDrawerFragment.loginHeadLeft);
        if (event.interaction != null) {
            mNavigationDrawerFragment.setInteraction(event.interaction);
            // Either reply flag set to 1 turns on the red dots. The menu dot is shown only while
            // the left menu icon itself is visible.
            if(event.interaction.getTipoffReply()==1 || event.interaction.getPoliticsReply()==1){
                hasTipoffOrPoliticsReply = true;
                initBottomNavigationWithRedDot(ColumnCache.getInstance().columns, currentIndex, event.interaction);
                if (leftMenuIcon != null && leftMenuIcon.getVisibility() == View.VISIBLE) {
                    if (imgNotifyDot != null) {
                        imgNotifyDot.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                hasTipoffOrPoliticsReply = false;
                initBottomNavigationWithRedDot(ColumnCache.getInstance().columns, currentIndex, null);
                if(imgNotifyDot!=null){
                    imgNotifyDot.setVisibility(View.GONE);
                }
            }

        }else{
            mNavigationDrawerFragment.setInteraction((AccountBaseInfo.InteractionEntity)null);
        }
        // Dropping the sticky copy keeps a later registration from replaying stale account data.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void getWxActivityData(HomeWxResponse _response) {
        if (_response != null) {
            // isDestroyed() exists only from API 17, so older devices skip this guard.
            if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
                return;
            }
            if (_response.isSuccess()) {
                ArrayList<HomeWxResponse.WxListEntity> wxList = _response.getWxList();
                // An empty list returns without touching hasWxMsg or the icon, so whatever was
                // shown before stays.
                if (wxList.size() <= 0) {
                    return;
                }
                for (int i = 0; i < wxList.size(); i++) {
                    HomeWxResponse.WxListEntity wxBean = wxList.get(i);
                    // Only the first entry whose position is 0 is shown; the rest are ignored.
                    if (wxBean.getWxMsgPos() == 0) {
                        showWxMsg(wxBean);
                        return;
                    }
                }
            } else {
                hasWxMsg = false;
                imgWxHomeMsg.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Hides every cached fragment of every current column in one transaction, so the caller can
     * then show just the selected one. Columns with no fragment in a map are skipped.
     */
    public void hideFragments(FragmentTransaction ft) {


        for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
            String columnId = ColumnCache.getInstance().columns.get(i).columnID + "";

            if (newsPagerFragments.get(columnId) != null)
                ft.hide(newsPagerFragments.get(columnId));

            if (columnViewHolders.get(columnId) != null)
                ft.hide(columnViewHolders.get(columnId));

            if (serviceFragments.get(columnId) != null)
                ft.hide(serviceFragments.get(columnId));

            if (webViewFragments.get(columnId) != null)
                ft.hide(webViewFragments.get(columnId));

            if (subFragments.get(columnId) != null)
                ft.hide(subFragments.get(columnId));

            if (baoliaoFragments.get(columnId) != null)
                ft.hide(baoliaoFragments.get(columnId));

            if (cardFragments.get(columnId) != null)
                ft.hide(cardFragments.get(columnId));

            if (politicalFragments.get(columnId) != null)
                ft.hide(politicalFragments.get(columnId));

            if (scoreMallFragments.get(columnId) != null)
                ft.hide(scoreMallFragments.get(columnId));

            if (quaneRioPlusFragments.get(columnId) != null)
                ft.hide(quaneRioPlusFragments.get(columnId));

            if (topicListFragments.get(columnId) != null)
                ft.hide(topicListFragments.get(columnId));

            if (userCenterFragments.get(columnId) != null)
                ft.hide(userCenterFragments.get(columnId));

            if (linkFragments.get(columnId) != null)
                ft.hide(linkFragments.get(columnId));

            if (topicPlusDetailFragments.get(columnId) != null)
                ft.hide(topicPlusDetailFragments.get(columnId));

            if (subscribeFragments.get(columnId) != null)
                ft.hide(subscribeFragments.get(columnId));

            if (gridFragments.get(columnId) != null)
                ft.hide(gridFragments.get(columnId));

            if (adFragments.get(columnId) != null)
                ft.hide(adFragments.get(columnId));

            if (newsColumnRvFragments.get(columnId) != null)
                ft.hide(newsColumnRvFragments.get(columnId));

            if (tvCastFragments.get(columnId) != null)
                ft.hide(tvCastFragments.get(columnId));

            if(askPoliticalFragments.get(columnId)!=null)
                ft.hide(askPoliticalFragments.get(columnId));
        }
    }

    /**
     * When pIsShow is "1", inserts a synthetic "我的" user-center tab with columnID 10000 at
     * position fragmentIndex. The resulting list replaces the shared ColumnCache columns.
     */
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columns, String pIsShow, String fragmentIndex) {
        ArrayList<NewColumn> tabColumns = new ArrayList<>();
        if (pIsShow !=null && pIsShow.equals("1")) {
            //我的
            NewColumn column = new NewColumn();
            column.columnID = 10000;
            column.columnName = myColumnName;
            column.description = "";
            column.hasSubColumn = 0;
            column.linkUrl = "";
            column.columnStyle = "个人中心";
            column.channelType = "";
            column.topCount = 0;
            column.imgUrl = "";
            column.keyword = "";
            column.isHide = 0;
            column.fullColumn = myColumnName;

            // Throws NumberFormatException if fragmentIndex is not an integer.
            int mIndex = Integer.parseInt(fragmentIndex);
            // Insert case, building a new list: for columns A, B, C and index 1 the result is A,
            // 我的, B, C. Index equal to size puts the tab last.
            if (mIndex > 0 && mIndex <= columns.size()) {
                for (int i = 0; i < mIndex; i++) {
                    tabColumns.add(columns.get(i));
                }
                tabColumns.add(column);
                for (int i = mIndex; i < columns.size(); i++) {
                    tabColumns.add(columns.get(i));
                }
                columns = tabColumns;
            } else if (mIndex == -1 || mIndex > columns.size()) {
                columns.add(column);
            }
        }

        ColumnCache.getInstance().columns = columns;
        return ColumnCache.getInstance().columns;
    }

    @Override
    public void initData() {
        homePresenter = new MallUrlPresenter(this);
        homePresenter.onDetach();

        // Posted to the decor view so tab setup runs after initData returns and the window has
        // been laid out.
        getWindow().getDecorView().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                setupTabs(HomeActivity.this);
                                            }
                                        }
        );

        loadAllColumns();

        // The flag is cleared only once an intent is built, so the push target opens once. If no
        // intent can be built, the flag stays set.
        if (isFromGeTui) {
            Logger2.log(BaseAppCompatActivity.TAG, TAG + "-isFromGeTui-" + isFromGeTui);

            Intent mIntent = buildPushIntent();
            if (mIntent != null) {
                isFromGeTui = false;
                startActivity(mIntent);
            }
        }

        // Same one-shot rule as the push case, applied to ad article content.
        if (hasAdArticleContent) {
            Logger2.log(BaseAppCompatActivity.TAG, TAG + "-isHasAdArticalContent-" + hasAdArticleContent);

            Intent mIntent = buildAdIntent();
            if (mIntent != null) {
                hasAdArticleContent = false;
                startActivity(mIntent);
            }
        }

        //下载稿件模板
        startService(new Intent(this, DownTemplateService.class));


        // Update and privacy checks are isolated, so a failure is only logged and does not stop
        // the rest of initialisation.
        try {
            checkUpdate(false);
        } catch (Exception e) {
            Logger2.log(BaseAppCompatActivity.TAG, TAG + "-checkUpdate-" + e.getMessage());
        }


        try {
            checkPrivacy();
        } catch (Exception e) {
            Logger2.log(BaseAppCompatActivity.TAG, TAG + "-checkPrivacy-" + e.getMessage());
        }

        if (StringUtils2.isNotEmpty(SharedPreferencesUtils.getString(context,"isautoplay_cache_"))) {
            themeData8.isAutoPlay = getResources().getBoolean(R.bool.isOpenAutoPlay);
            SharedPreferencesUtils.putString(context,"isautoplay_cache_", getResources().getBoolean(R.bool.isOpenAutoPlay)+"");
        }

        // Posted after the tab runnable, so the toolbar is set up after the tabs. Runnables posted
        // to the same view run in posting order.
        getWindow().getDecorView().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                setupToolbar(HomeActivity.this);
                                            }
                                        }
        );

    }

}
