/*
 * Shows the signed-in user's interaction entries as a two-column grid with a dot on each entry
 * that has unread replies. loadInteractionItems builds the entries from paired name and icon array
 * resources and resolves a custom topic title. refreshBadges copies each entry's HasReply flag
 * into its PageInfo, and the adapter shows the dot from that. Reply counts arrive through
 * handleExtras and become flags in initViews. Tapping an entry clears its flag, asks the server to
 * clear the status through clearNewData, and opens the matching screen, or the login screen when
 * there is no account; onResume then re-runs refreshBadges so the dot disappears on return.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.MyQuaneRioPlusActivity;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;
import com.galvovex.changchunjiazhihui.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.pay.ui.MyPayCommentActivityK;
import com.galvovex.changchunjiazhihui.political.ui.MyPoliticalListActivity;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.changchunjiazhihui.topicPlus.ui.MyTopicPlusActivity;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;

import app.cache.AppConfigManager;
import app.usercenter.PageInfo;
import app.feedback.upload.CryptoUtils;
import app.share.AppConfig;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.util.AppEvents;
import app.util.ColumnCache;
import app.net.api.RequestManager;
import app.common.ColumnJsonUtil;
import app.common.StringUtils;
import core.news.reader.widget.DividerItemDecoration;
import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 我的互动
 */
public class MyInteractionActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.rc_view_my_interaction)
    public RecyclerView rcViewMyInteraction;

    public MyRecylerViewAdapter adapter;
    /**
     * allItems holds every enabled entry from the resource arrays in sorted order. visibleItems is
     * the subset whose isLoading is true, and it is the only list the adapter, the click handler
     * and refreshBadges read, so click positions index into it.
     */
    public ArrayList<PageInfo> allItems = new ArrayList<PageInfo>();
    public ArrayList<PageInfo> visibleItems = new ArrayList<PageInfo>();

    /**
     * Reply counts handed in through handleExtras; when null, initViews forces every HasReply flag
     * to false.
     */
    public AccountBaseInfo.InteractionEntity interactionEntity;

    /**
     * Key passed to CryptoUtils.sign for every signed URL built here, both the page links and the
     * status-clearing request.
     */
    public String signKey = "YOUR_SIGN_KEY";

    /**
     * Most entries have an Opened flag, set once its screen has been launched, and a HasReply flag
     * that decides its dot; initViews sets HasReply from a positive reply count only while the
     * matching Opened flag is false.
     */
    public boolean askPlusOpened = false;

    public boolean activityOpened = false;

    public boolean commentOpened = false;

    public boolean exchangeOpened = false;

    public boolean quaneRioOpened = false;

    public boolean askHasReply = false;

    public boolean askPlusHasReply = false;

    public boolean activityHasReply = false;

    public boolean commentHasReply = false;

    public boolean collectOpened;

    public boolean collectHasReply = false;

    public boolean exchangeHasReply = false;

    public boolean topicPlusOpened;

    public boolean topicPlusHasReply;

    public boolean tipoffHasReply;

    public boolean tipoffOpened;

    public boolean politicsOpened;
    public boolean politicsHasReply;

    /**
     * Set by loadTopicDetailConfig when a visible topic-detail column exists; together with a
     * non-empty myTopicTitle it makes the topic-plus cell show myTopicTitle instead of its
     * resource name.
     */
    public boolean hasTopicDetail = false;
    /**
     * Default title, replaced by the cached config's getMyTopic value and passed to
     * MyTopicPlusActivity as the myTopicTitle extra.
     */
    public String myTopicTitle = "我的话题";

    /**
     * The cast runs when the activity is constructed, so the application object must implement
     * ThemeData; themeGray and themeColor drive the status bar colour and the grayscale icon
     * filter.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void initData() {
        // Entries must be loaded before the adapter is attached, because getItemCount reads
        // visibleItems directly.
        loadInteractionItems();

        adapter = new MyRecylerViewAdapter();
        rcViewMyInteraction.setLayoutManager(new GridLayoutManager(context, 2));
        rcViewMyInteraction.addItemDecoration(new DividerItemDecoration(context, getResources().getDrawable(
                R.drawable.border_my_interaction_item_bg_cornner)));
        rcViewMyInteraction.setAdapter(adapter);
        // Dispatch compares the entry's display name, read through getUrl, with string resources,
        // so each name in my_interaction_names must equal one of these strings exactly or tapping
        // it does nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PageInfo pageInfo = visibleItems.get(position);
                // When isFastClick reports a rapid repeat, the tap is dropped without launching
                // anything.
                if (!ClickUtils.isFastClick()) {
                    Intent mIntent = new Intent();
                    Bundle bundle = new Bundle();
                    if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_activity))) {
                        // 我的活动处理
                        if (!readApp.isLogins
                                || getAccountInfo() == null) {
                            // Without a login or an account, each protected branch shows a toast
                            // and opens NewLoginActivity; the login extras differ per branch
                            // (isdetail, isRedirectLogin or both).
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            mIntent.setClass(context, NewLoginActivity.class);
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isdetail", true);
                            mIntent.putExtras(loginBundle);
                            startActivity(mIntent);
                        } else {
                            // Marking the entry opened and clearing its flag before launch means
                            // onResume hides its dot when the user comes back.
                            activityOpened = true;
                            activityHasReply = false;
                            clearNewData("activityReply");
                            Intent intent = new Intent();
                            int uid = getAccountInfo().getUid();
                            String sc = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                            try {
                                String param = sc + uid;
                                // The signature covers sid followed by uid as one string; with sid
                                // "abc" and uid 42 the signed text is "abc42".
                                String sign = CryptoUtils.sign(signKey, param);
                                // The base string has its api/ segment removed, then the page path
                                // and the sid, uid and sign query values are appended.
                                String url = "https://h5.portal.example/api/".replace("api/", "") + "myactivity?sid=" + sc + "&uid=" + uid + "&sign=" + sign;
                                bundle.putString("url", url);
                            } catch (GeneralSecurityException e) {
                                // If signing throws, no url extra is added, but the web view is
                                // still started with only columnName.
                                e.printStackTrace();
                            }
                            bundle.putString("columnName", getString(R.string.my_activity));
                            intent.putExtras(bundle);
                            intent.setClass(context, HomeServiceWebViewActivity.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_activity));
                        }
                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_collect))) {
                        // 我的收藏处理
                        collectOpened = true;
                        // Collect has no login check and no server status call;
                        // MyMemberCenterActivity picks its tab from mctype, 4 here and 1 for
                        // comments.
                        collectHasReply = false;
                        mIntent.setClass(context, MyMemberCenterActivity.class);
                        bundle.putInt("mctype", 4);
                        mIntent.putExtras(bundle);
                        startActivity(mIntent);
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_collect));
                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interactionmy_my_comment))) {
                        // 我的评论处理
                        if (!readApp.isLogins
                                || getAccountInfo() == null) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isRedirectLogin", true);
                            mIntent.putExtras(loginBundle);
                            mIntent.setClass(context, NewLoginActivity.class);
                            startActivity(mIntent);
                        } else {
                            commentOpened = true;
                            commentHasReply = false;
                            clearNewData("commentReply");
                            mIntent.setClass(context, MyMemberCenterActivity.class);
                            bundle.putInt("mctype", 1);
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interactionmy_my_comment));
                        }
                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_ask))) {
                        // 我问处理
                        askPlusOpened = true;
                        // Ask shares the askPlusReply server key and both reply flags with
                        // ask-plus, so opening either clears both dots. This happens before the
                        // login check; without an account buildRemoveStatusUrl returns null
                        // instead of a URL.
                        askHasReply = false;
                        askPlusHasReply = false;
                        clearNewData("askPlusReply");
                        if (!readApp.isLogins
                                || getAccountInfo() == null) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            mIntent.setClass(context, NewLoginActivity.class);
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isdetail", true);
                            mIntent.putExtras(loginBundle);
                            startActivity(mIntent);
                        } else {
                            int uid = getAccountInfo().getUid();
                            String sc = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                            String sign = null;
                            try {
                                String param = sc + uid;
                                sign = CryptoUtils.sign(signKey, param);
                                // Same signature as the activity link, but this URL carries sid
                                // twice, as sid and as sc.
                                String url = "https://h5.portal.example/api/".replace("api/", "") + "my_ask?sid=" + sc + "&sc=" + sc + "&uid=" + uid + "&sign=" + sign;
                                bundle.putString("url", url);
                                // Logs an unsigned variant built on AppConfig's base URL; it is
                                // not the URL placed in the bundle.
                                Logger2.d("AAAAAAA:", AppConfig.getInstance().getBaseUrl() + "/my_ask?sid=" + sc + "&sc=" + sc + "&uid=" + uid);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }

                            bundle.putString("columnName", getString(R.string.my_ask));
                            mIntent.putExtras(bundle);
                            mIntent.setClass(context, HomeServiceWebViewActivity.class);
                            startActivity(mIntent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_ask));
                        }


                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_duihuanquan))) {
                        // 我的兑换券
                        exchangeOpened = true;
                        exchangeHasReply = false;
                        // Coupons clear their server status under couponReply before the login
                        // check, in the same way as ask.
                        clearNewData("couponReply");
                        if (!readApp.isLogins
                                || getAccountInfo() == null) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            mIntent.setClass(context, NewLoginActivity.class);
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isdetail", true);
                            mIntent.putExtras(loginBundle);
                            startActivity(mIntent);
                        } else {
                            Intent intent = new Intent();
                            int uid = getAccountInfo().getUid();
                            String sc = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                            try {
                                String param = sc + uid;
                                String sign = CryptoUtils.sign(signKey, param);
                                String url = "https://h5.portal.example/api/".replace("api/", "") + "wenjuan/myCoupon?sid=" + sc + "&uid=" + uid + "&sign=" + sign;
                                bundle.putString("url", url);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }
                            bundle.putString("columnName", getString(R.string.my_duanhuanquan));
                            intent.putExtras(bundle);
                            intent.setClass(context, HomeServiceWebViewActivity.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_duihuanquan));

                        }
                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_ask_plus))) {
                        // 我问加处理
                        askPlusOpened = true;
                        askHasReply = false;
                        askPlusHasReply = false;
                        clearNewData("askPlusReply");
                        if (!readApp.isLogins
                                || getAccountInfo() == null) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            mIntent.setClass(context, NewLoginActivity.class);
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isdetail", true);
                            loginBundle.putBoolean("isRedirectLogin", true);
                            mIntent.putExtras(loginBundle);
                            startActivity(mIntent);
                        } else {
                            Intent intent = new Intent();
                            int uid = getAccountInfo().getUid();
                            String sc = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                            try {
                                String param = sc + uid;
                                String sign = CryptoUtils.sign(signKey, param);
                                String url = "https://h5.portal.example/api/".replace("api/", "") + "myAskPlus?sid=" + sc + "&uid=" + uid + "&sign=" + sign;
                                bundle.putString("url", url);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }
                            bundle.putString("columnName", getString(R.string.my_ask_plus));
                            intent.putExtras(bundle);
                            // Unlike ask, ask-plus opens MyQuaneRioPlusActivity with the signed
                            // URL in its extras instead of the generic web view.
                            intent.setClass(context, MyQuaneRioPlusActivity.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_ask_plus));

                        }
                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_topic_plus))) {
                        // 我的话题加处理
                        if (!readApp.isLogins
                                || getAccountInfo() == null) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isRedirectLogin", true);
                            mIntent.putExtras(loginBundle);
                            mIntent.setClass(context, NewLoginActivity.class);
                            startActivity(mIntent);
                        } else {
                            // quaneRioOpened, not topicPlusOpened, is what suppresses the topic-plus
                            // badge in initViews. Setting topicPlusOpened here has no
                            // effect on the badge.
                            commentOpened = true;
                            quaneRioOpened = true;
                            commentHasReply = false;
                            topicPlusOpened = false;
                            topicPlusHasReply = false;
                            // Topic-plus sends no status-clearing request; it only forwards the
                            // column name and the resolved myTopicTitle.
                            Intent intent = new Intent();
                            bundle.putString("columnName", getString(R.string.interaction_my_topic_plus));
                            bundle.putString("myTopicTitle", myTopicTitle);
                            intent.putExtras(bundle);
                            intent.setClass(context, MyTopicPlusActivity.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_topic_plus));
                        }
                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_topic_plus_detail))) {
                        // 我的问政处理
                        if (!readApp.isLogins
                                || getAccountInfo() == null) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isRedirectLogin", true);
                            mIntent.putExtras(loginBundle);
                            mIntent.setClass(context, NewLoginActivity.class);
                            startActivity(mIntent);
                        } else {
                            // The politics and tip-off branches set commentOpened and
                            // quaneRioOpened back to false, reversing what the topic-plus branch
                            // sets.
                            politicsOpened = true;
                            commentOpened = false;
                            quaneRioOpened = false;
                            commentHasReply = false;
                            topicPlusOpened = false;
                            topicPlusHasReply = false;
                            clearNewData("politicsReply");
                            Intent intent = new Intent();
                            // A column built on the spot, with id -1 and the political title, is
                            // passed to the list screen alongside isMyPolitical.
                            NewColumn column = new NewColumn();
                            column.columnName = getString(R.string.my_political);
                            column.columnID = -1;
                            bundle.putString("columnName", getString(R.string.my_political));
                            bundle.putBoolean("isMyPolitical", true);
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            intent.setClass(context, MyPoliticalListActivity.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_political));
                        }
                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_pay))) {
                        // 我的付费处理
                        if (!readApp.isLogins
                                || getAccountInfo() == null) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isRedirectLogin", true);
                            mIntent.putExtras(loginBundle);
                            mIntent.setClass(context, NewLoginActivity.class);
                            startActivity(mIntent);
                        } else {
                            // Pay has no badge flag and no server call; after the login check it
                            // only launches MyPayCommentActivityK.
                            Intent intent = new Intent();
                            intent.setClass(context, MyPayCommentActivityK.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_pay));
                        }
                    } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_tipoffs_detail))) {
                        // 我的爆料详情处理
                        if (readApp.isLogins
                                && getAccountInfo() != null) {
                            // The login test is written the other way round here, but the outcome
                            // matches the other branches: with a login and an account the list
                            // opens, otherwise the login screen does.
                            tipoffOpened = true;
                            commentOpened = false;
                            quaneRioOpened = false;
                            commentHasReply = false;
                            topicPlusOpened = false;
                            topicPlusHasReply = false;
                            clearNewData("tipOffReply");
                            Intent intent = new Intent();
                            bundle.putString("columnName", getString(R.string.my_tipoffs));
                            intent.putExtras(bundle);
                            intent.setClass(context, MySourceReplyListActivity.class);
                            startActivity(intent);
                            if(pageInfo.getUrl().equals(getResources().getString(R.string.my_tipoffs))){
                                AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_tipoffs));
                            }
                        } else {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_login));
                            Bundle loginBundle = new Bundle();
                            loginBundle.putBoolean("isRedirectLogin", true);
                            mIntent.putExtras(loginBundle);
                            mIntent.setClass(context, NewLoginActivity.class);
                            startActivity(mIntent);
                        }

                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells subscribers whether ask or ask-plus was opened during this visit.
        EventBus.getDefault().post(new AppEvents.ActivityRefreshEvent(askPlusOpened));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taps may have cleared flags before the user left, so the flags are copied into each
        // PageInfo again and every cell is rebound.
        refreshBadges();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        // Status bar colouring needs API 21 or higher. themeGray 1 selects grey, 0 parses
        // themeColor (Color.parseColor throws on a malformed string), and any other value uses the
        // theme_color resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int statuscolor = 0;
            if (appTheme.themeGray == 1) {
                statuscolor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                statuscolor = Color.parseColor(appTheme.themeColor);
            } else {
                statuscolor = getResources().getColor(R.color.theme_color);
            }

            updateStatusBarColor();
        }
        // Swipe-back is switched off, matching isSwipeBackEnabled.
        setSwipeBackEnable(false);
        if (null != interactionEntity) {
            // Each flag is true only when the count is above zero and the entry has not been
            // opened. For example, getCommentReply() of 3 with commentOpened false gives true, and
            // a count of 0 gives false whatever the flag. Ask and ask-plus both read
            // getAskPlusReply.
            askHasReply = true && interactionEntity.getAskPlusReply() > 0 ? !askPlusOpened : false;
            askPlusHasReply = true && interactionEntity.getAskPlusReply() > 0 ? !askPlusOpened : false;
            activityHasReply = true && interactionEntity.getActivityReply() > 0 ? !activityOpened : false;
            exchangeHasReply = true && interactionEntity.getCouponReply() > 0 ? !exchangeOpened : false;
            commentHasReply = true && interactionEntity.getCommentReply() > 0 ? !commentOpened : false;
            // The topic-plus badge is keyed on quaneRioOpened.
            topicPlusHasReply = true && interactionEntity.getTopicPlusReply() > 0 ? !quaneRioOpened : false;
            tipoffHasReply = true && interactionEntity.getTipoffReply() > 0 ? !tipoffOpened : false;
            politicsHasReply = true && interactionEntity.getPoliticsReply() > 0 ? !politicsOpened : false;
        } else {
            // Without reply counts no dot is shown; collect has no count, so its flag is left
            // unchanged here.
            askHasReply = false;
            askPlusHasReply = false;
            activityHasReply = false;
            commentHasReply = false;
            exchangeHasReply = false;
            topicPlusHasReply = false;
            tipoffHasReply = false;
            politicsHasReply = false;
        }

    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_interaction);
    }

    /**
     * 根据资源中的名称和图标配置生成互动入口列表
     */
    public final void loadInteractionItems() {
        // Sorts entries ascending by getErrorCode, so codes 3, 1, 2 come out 1, 2, 3. Equal codes
        // keep their resource order because Collections.sort is stable.
        Comparator<PageInfo> imageSort = new Comparator<PageInfo>() {
            @Override
            public int compare(PageInfo o1, PageInfo o2) {
                if (o1.getErrorCode() != o2.getErrorCode()) {
                    return o1.getErrorCode() - o2.getErrorCode();
                }
                return 0;
            }
        };

        // Icons come from a typed array of drawable references. Names come from a string array
        // whose entries are comma-separated fields: display name, a fragment of the icon's
        // resource name, an enable flag and an integer.
        TypedArray array = getResources().obtainTypedArray(R.array.my_interaction_icons);
        String[] strings = getResources().getStringArray(R.array.my_interaction_names);

        // Each name is matched to the first icon whose full resource name contains the second
        // field; an entry such as "X,collect,1,2" takes the first icon with collect in its name.
        for (int i = 0; i < strings.length; i++) {

            for (int j = 0; j < array.length(); j++) {
                // Every entry needs at least four fields, or indexing parts throws; the split is
                // repeated for each icon tried.
                String[] parts = strings[i].split(",");
                if (array.getResources().getResourceName(array.getResourceId(j, 0)).contains(parts[1])) {
                    // Only entries whose third field is exactly "1" are added. A disabled entry
                    // keeps scanning but is never added, so it is dropped. The fourth field must
                    // parse as an integer or Integer.valueOf throws.
                    if (parts[2].equals("1")) {
                        // The adapter later reads the name back through getUrl and the icon id
                        // through getProgress.
                        PageInfo pageInfo = new PageInfo(parts[0], array.getResourceId(j, 0), array
                                .getResources().getResourceName(array.getResourceId(j, 0)), true, Integer.valueOf(parts[3]), false);
                        allItems.add(pageInfo);
                        break;
                    }

                }
            }
        }

        Collections.sort(allItems, imageSort);
        // Recycled only after every resource id has been read; the array must not be used after
        // this.
        array.recycle();
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isLoading()) {
                visibleItems.add(allItems.get(i));
            }
        }
        // Badges are set on the newly built list first, then the topic title is resolved for the
        // adapter.
        refreshBadges();
        loadTopicDetailConfig();
    }

    /**
     * 遍历栏目 如果有话题栏目，则读取缓存的话题config，获取我的话题标题
     */
    public final void loadTopicDetailConfig(){
        /**遍历栏目*/
        ArrayList<Integer> newsColumnIds = new ArrayList<>();
        for(int i = 0; i<ColumnCache.getInstance().columns.size();i++){
            NewColumn column = ColumnCache.getInstance().columns.get(i);
            /**如果是新闻或生活栏目，将子栏目id整理到一个集合中*/
            if((column.columnStyle.equals("新闻")||column.columnStyle.equals("新闻icon")||column.columnStyle.equals("生活"))&& column.hasSubColumn>0){
                newsColumnIds.add(column.columnID);
            }
            /**发现有一个话题栏目，就不遍历集合中的子栏目了，直接退出循环*/
            if(column.columnStyle.equals("话题详情")&& column.isHide==0){
                // The first visible topic-detail column at the top level settles the question and
                // ends the scan.
                hasTopicDetail = true;
                break;
            }
        }
        if(!hasTopicDetail){
            /**顶层没有话题详情栏目，判定在子栏目中是否有话题详情栏目*/
            for(Integer columnId: newsColumnIds){
                // Sub-column lists are read from the cache under cache_selected_columns_ plus the
                // parent id, and a missing entry is skipped. The inner break only leaves that one
                // list, so later ids are still read.
                ColumnsResponse columnsResponse = (ColumnsResponse) AppConfigManager.getInstance().cache.getAsObject("cache_selected_columns_" + columnId);
                if (columnsResponse != null) {
                    for (com.galvovex.changchunjiazhihui.bean.NewColumn newColumn : columnsResponse.columns) {
                        if (newColumn.columnStyle.equals("话题详情") && newColumn.isHide == 0) {
                            hasTopicDetail = true;
                            break;
                        }
                    }
                }

            }
        }
        // With a topic-detail column, the cached topicDetailConfig JSON supplies the title.
        // Without one, the cached config is deleted, so no earlier title is carried over.
        if(hasTopicDetail){
            String topicDetailConfigString = mCache.getAsString("topicDetailConfig");
            if (!StringUtils.isEmpty(topicDetailConfigString)) {
                TopicDiscussContentResponse.ConfigEntity topicDetailConfig = ColumnJsonUtil.fromJson(topicDetailConfigString, TopicDiscussContentResponse.ConfigEntity.class);
                if(topicDetailConfig!=null){
                    // If getMyTopic gives an empty value, the adapter falls back to showing the
                    // entry name.
                    myTopicTitle = topicDetailConfig.getMyTopic();
                }
            }
        }else{
            mCache.remove("topicDetailConfig");
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public class MyRecylerViewAdapter extends
            RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        /**
         * Set once from initData; while it is null, taps on cells are ignored.
         */
        public OnItemClickListener listener = null;

        public class MyViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {


            @Bind(R.id.img_my_interaction_icon)
            public ImageView imgMyInteractionIcon;

            @Bind(R.id.view_new_data)
            public View viewNewData;

            @Bind(R.id.tv_my_interaction_name)
            public TextView tvMyInteractionName;

            /**
             * ButterKnife.bind fills the three view fields, and the whole cell is the click
             * target.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is the index into visibleItems that onItemClick reads.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 while visibleItems is null.
            return visibleItems == null ? 0 : visibleItems.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            // Inflated with the parent but not attached, so the grid's layout params apply to the
            // cell.
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_my_interaction_item, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            PageInfo pageInfo = visibleItems.get(i);
            if (pageInfo != null) {
                // getProgress holds the icon resource id; a value of 0 or below leaves the view's
                // image as it was.
                int iconResId = pageInfo.getProgress();
                if (iconResId > 0) {
                    // Saturation 0 turns the icon grayscale whenever the app-wide gray theme is
                    // on.
                    if (appTheme.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(cm);
                        holder.imgMyInteractionIcon.setColorFilter(grayFilter);
                    }
                    holder.imgMyInteractionIcon.setImageResource(iconResId);
                }

                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onCreateViewHolder-is-show-new-data-" + pageInfo.getUrl() + "," + pageInfo.isReady());
                // INVISIBLE rather than GONE keeps the dot's space, so cell layout does not shift
                // when a dot clears.
                holder.viewNewData.setVisibility(pageInfo.isReady() ? View.VISIBLE : View.INVISIBLE);
                // The topic-plus cell shows the configured title only when a topic-detail column
                // exists and the title is non-empty; every other cell shows its resource name.
                if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_topic_plus))
                        && hasTopicDetail && !StringUtils.isEmpty(myTopicTitle)) {
                    holder.tvMyInteractionName.setText(myTopicTitle);
                }else{
                    holder.tvMyInteractionName.setText(pageInfo.getUrl());
                }
            }

        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

    }

    /**
     * 刷新气泡
     */
    public final void refreshBadges() {

        // Each visible entry gets its flag by name. An entry that no branch matches, such as pay,
        // keeps the ready state it already had.
        for (PageInfo pageInfo : visibleItems) {
            if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_activity))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-activity");
                pageInfo.setReady(activityHasReply);
            } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_collect))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-collect");
                pageInfo.setReady(collectHasReply);
            } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interactionmy_my_comment))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-comment");
                pageInfo.setReady(commentHasReply);
            } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_ask))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-ask");
                pageInfo.setReady(askHasReply);
            } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_duihuanquan))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-exchange");
                pageInfo.setReady(exchangeHasReply);
            } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_ask_plus))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-quanerio plus");
                pageInfo.setReady(askPlusHasReply);
            } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_topic_plus))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-topic plus");
                pageInfo.setReady(topicPlusHasReply);
            } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_tipoffs_detail))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-mytipoffs");
                // Tipoff and politics also check their opened flag here, not only in
                // initViews.
                pageInfo.setReady(tipoffHasReply && !tipoffOpened);
                // Tip-off and politics entries also post an AccountInfoEvent with the account's
                // scores, invite count, name, address, face URL and the reply counts, but only
                // when both an account and reply counts exist. A list holding both entries posts
                // the event twice.
                Account account = readApp.getAccountInfo();
                if(account!=null&&interactionEntity!=null){
                    EventBus.getDefault().post(
                            new AppEvents.AccountInfoEvent(account.getScores(),0,account.getInviteNum(),interactionEntity,account.getNickName(),account.getAddress(),account.getFaceUrl()));
                }
            } else if (pageInfo.getUrl().equals(getResources().getString(R.string.interaction_my_topic_plus_detail))) {
                Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-has-mytipoffs");
                pageInfo.setReady(politicsHasReply && !politicsOpened);
                Account account = readApp.getAccountInfo();
                if (account != null && interactionEntity != null) {
                    EventBus.getDefault().post(
                            new AppEvents.AccountInfoEvent(account.getScores(), 0, account.getInviteNum(), interactionEntity, account.getNickName(), account.getAddress(), account.getFaceUrl()));
                }
            }

        }
    }

    /**
     * Sends the status-clearing request only for a non-empty string that passes isUrl. The
     * response is only logged and failures are dropped, so a dot cleared locally can still come
     * back from the server's counts.
     */
    public final void clearNewData(String key) {
        String clearNewDataUrl = buildRemoveStatusUrl(key);
        if (!StringUtils.isEmpty(clearNewDataUrl) && StringUtils.isUrl(clearNewDataUrl)) {
            RequestManager.getInstance().getRequest(clearNewDataUrl, new ResultCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    Logger2.i(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-clearNewData-" + json);

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(String error) {

                }
            });
        }

    }

    public final String buildRemoveStatusUrl(String key) {
        String classUrl = null;
        try {
            // The signature covers uid followed by key; uid 42 and key "commentReply" sign
            // "42commentReply".
            String sign = CryptoUtils.sign(signKey, getAccountInfo().getUid() + key);
            classUrl = "https://h5.portal.example/api/removeInteractionStatus?&uid=" + getAccountInfo().getUid() + "&key=" + key + "&sign=" + sign;
        } catch (Exception e) {
            //ignored
        }

        // Returns null when signing or reading the account fails; a missing account makes
        // getAccountInfo().getUid() throw, which is caught above.
        return classUrl;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_interaction;
    }

    /**
     * Always false; initViews also turns swipe-back off directly.
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Reads the reply counts stored under "interaction"; if the key is absent the field stays
        // null and initViews shows no dots.
        interactionEntity = (AccountBaseInfo.InteractionEntity) bundle.getSerializable("interaction");
    }


    /**
     * position is the adapter position, which indexes visibleItems.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
