/*
 * Runs the user-center tab: a list whose header shows either a login prompt or the signed-in
 * user's nickname, avatar and score, and whose rows are menu entries built from resource arrays.
 * initViews registers with EventBus, inflates and wires the header, builds the menu with
 * loadMenuItems and attaches the adapter; onDestroy unregisters. Sticky login, logout and
 * account-info events re-bind the header through bindAccount. Score changes are saved with
 * saveLogin before refreshScores rewrites the score text. Row clicks are matched by name against
 * string resources and mostly start another activity, logging the click through the hosting
 * HomeActivity.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.activity.BaoLiaoActivity;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpapaerActivity;
import com.galvovex.changchunjiazhihui.home.ui.adapter.UserCenterAdapter;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;
import com.galvovex.changchunjiazhihui.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.SettingActivity;
import com.galvovex.changchunjiazhihui.search.ui.SearchNewsActivity;
import com.galvovex.changchunjiazhihui.widget.WaveView;

import lib.util.ToastUtils;
import app.ui.base.BaseFragment;
import app.share.AppConfig;
import app.reader.main.ui.click.ClickUtils;
import app.usercenter.PageInfo;
import app.util.ActionLogger;
import app.util.AppEvents;
import e.h.a.h.reminder.NotificationHelper;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.ThreadMode;

public class HomeUserCenterFragment extends BaseFragment {
    public WaveView waveView;

    public LinearLayout loginLayout;
    public LinearLayout userInfoLayout;

    public TextView profileLinkOne;
    public TextView profileLinkTwo;

    public TextView nicknameView;
    public ImageView avatarView;

    public ImageView scoreIconView;
    public TextView scoreView;

    /**
     * Set from the last account-info event that carried interaction data; the interaction row
     * passes it as an extra only when it is non-null.
     */
    public AccountBaseInfo.InteractionEntity interactionEntity;

    /**
     * Filled in by HomeUserCenterFragment$$ViewBinder.bind and set to null by its unbind;
     * initViews attaches both the header and the adapter to this list.
     */
    @Bind(R.id.my_list_view) public ListView myListView;

    public UserCenterAdapter userCenterAdapter = null;
    /**
     * Every parsed menu entry, sorted by order. visibleMenuItems holds only the entries flagged as
     * shown, in the same order. The adapter displays visibleMenuItems, and row clicks index into
     * it.
     */
    public ArrayList<PageInfo> allMenuItems = new ArrayList<>();
    public ArrayList<PageInfo> visibleMenuItems = new ArrayList<>();

    /**
     * Makes refreshScores write the score text only once; getUserJiFenScore clears it so the next
     * call rewrites the text.
     */
    public boolean scoreLoaded = false;

    @Override public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted before registration is still delivered when initViews registers.
     * It runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(AppEvents.AccountInfoEvent accountInfoEvent) {
        Account accounts = loadAccount();
        // A positive addScore is added to the stored score, then a non-negative score replaces it,
        // so score wins when both are set. Example: stored 100 with addScore 20 and score -1 gives
        // 120; with score 50 instead, the result is 50.
        if (accountInfoEvent.addScore > 0) {
            accounts.setScores(accounts.getScores() + accountInfoEvent.addScore);
        }
        if (accountInfoEvent.score >= 0) {
            accounts.setScores(accountInfoEvent.score);
        }
        if (accountInfoEvent.interaction != null) {
            interactionEntity = accountInfoEvent.interaction;
        }
        // Saves the updated account as JSON so that the loadAccount call inside refreshScores, and
        // any later call, sees the new score.
        saveLogin(new Gson().toJson(accounts));
        // scoreLoaded is cleared so that the header re-binds and the score text is rewritten.
        scoreLoaded = false;
        refreshScores();
        // Removing the sticky event stops a later registration from applying it again, which would
        // add addScore a second time.
        EventBus.getDefault().removeStickyEvent(accountInfoEvent);
    }

    /**
     * Re-binds the header with account. bindAccount also checks application.isLogins, so the login
     * prompt appears once that flag is false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(AppEvents.LoginOutEvent event) {
        bindAccount(account);
    }

    @Override public void initViews() {
        // Registered here and unregistered in onDestroy. Sticky events already posted are
        // delivered as part of this registration.
        EventBus.getDefault().register(this);

        View header = LayoutInflater.from(context).inflate(R.layout.view_user_header, null);

        // The header is added as not selectable, so it produces no item clicks and shifts every
        // menu row's position up by one.
        myListView.addHeaderView(header, null, false);

        waveView = header.findViewById(R.id.user_header_wv);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Keeps the bottom margin 12 pixels above the wave height. For y = 30.7 the int cast
        // truncates to 30, giving a margin of 42.
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void onWaveAnimation(float y) {
                layoutParams.setMargins(0, 0, 0, (int) y + 12);
            }
        });

        loginLayout = (LinearLayout) header.findViewById(R.id.login_layout);
        userInfoLayout = (LinearLayout) header.findViewById(R.id.user_layout);

        profileLinkOne = (TextView) header.findViewById(R.id.go_user_profile_one);
        // Each header view gets its own UserCenterClickHandler, which picks its action from the
        // clicked view's id.
        profileLinkOne.setOnClickListener(new UserCenterClickHandler());

        profileLinkTwo = (TextView) header.findViewById(R.id.go_user_profile_two);
        profileLinkTwo.setOnClickListener(new UserCenterClickHandler());

        nicknameView = (TextView) header.findViewById(R.id.user_nickname);
        nicknameView.setOnClickListener(new UserCenterClickHandler());

        avatarView = (ImageView) header.findViewById(R.id.user_avartar);
        avatarView.setOnClickListener(new UserCenterClickHandler());

        scoreIconView = (ImageView) header.findViewById(R.id.user_score_icon);
        scoreIconView.setOnClickListener(new UserCenterClickHandler());

        scoreView = (TextView) header.findViewById(R.id.user_scores);
        scoreView.setOnClickListener(new UserCenterClickHandler());

        // Must run before the adapter is created, because the adapter is handed visibleMenuItems.
        // refreshScores then fills the header from the stored account.
        loadMenuItems();
        refreshScores();

        // The adapter shares the visibleMenuItems list, so position minus one in the click
        // listener is the index of the clicked entry.
        userCenterAdapter = new UserCenterAdapter(getActivity(), context, visibleMenuItems);
        myListView.setAdapter(userCenterAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header view, so item positions start at 1
                PageInfo pageInfo = visibleMenuItems.get(position - 1);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // Rows are identified by their displayed name compared with string resources. A
                // name that matches none of these strings makes the click do nothing.
                String itemName = pageInfo.getName();
                if (itemName.equals(getString(R.string.navigation_left_jifen))) {
                    // Most branches drop a click that ClickUtils.isFastClick reports as too soon
                    // after the previous one, which prevents a double launch.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    ((HomeActivity) getActivity()).getMalllUrlInfo();
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_jifen));
                }
                else if (itemName.equals(getString(R.string.navigation_left_youzan))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, YouZanBasicActivity.class);
                    startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_youzan));
                }
                else if (itemName.equals(getString(R.string.navigation_left_active))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, MyInteractionActivity.class);
                    // The extra is left out until an account-info event has supplied interaction
                    // data.
                    if (interactionEntity != null) intent.putExtra("interaction", interactionEntity);
                    startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_active));
                }
                else if (itemName.equals(getString(R.string.navigation_left_comment))) {
                    // This branch checks login instead of fast clicks. Without isLogins or a
                    // stored account it opens login, shows a toast and stops before the member
                    // center.
                    if (!application.isLogins || loadAccount() == null) {
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    // The only difference between this launch of MyMemberCenterActivity and the
                    // collect row's launch is mctype: 1 here, 4 there.
                    bundle.putInt("mctype", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_comment));
                }
                else if (itemName.equals(getString(R.string.navigation_left_collect))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_collect));
                }
                else if (itemName.equals(getString(R.string.navigation_left_search))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Search opens with columnId "0"; the bundle is empty, so putExtras adds
                    // nothing.
                    intent.putExtra("columnId", "0");
                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_search));
                }
                else if (itemName.equals(getString(R.string.navigation_left_pager))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    //打开EpapaerActivity
                    intent.setClass(context, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "1");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_pager));
                }
                else if (itemName.equals(getString(R.string.navigation_left_baoliao))) {
                    // While NotificationHelper reports a notification as shown, BaoLiaoActivity is
                    // not opened and a waiting toast appears instead. The fast-click check applies
                    // only when the activity can open.
                    if (!NotificationHelper.getInstance().isNotificationShown()) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_baoliao));
                    } else {
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    }
                }
                else if (itemName.equals(getString(R.string.navigation_left_setting))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_setting));
                }
                else if (itemName.equals(getString(R.string.navigation_left_qrc_scan))) {//二维码识别
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // intent and bundle are captured from the enclosing click, so the
                            // callback fills and starts those same objects once permission is
                            // granted.
                            intent.setClass(context, ScanActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_qrc_scan));
                        }

                        @Override
                        public void onDenied() {
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                        }
                    }, getString(R.string.camera_can), new String[]{"android.permission.CAMERA"});
                }
                else if (itemName.equals(getString(R.string.navigation_left_yaoqing))) {//邀请码
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    Bundle inviteBundle = new Bundle();
                    // Without a stored account, the URL carries uid 0 and an empty code. Example:
                    // uid 42 and code AB12 give the base URL + "/invitecode?sid=" + sid +
                    // "&uid=42&code=AB12".
                    int uid = 0;
                    String inviteCode = "";
                    if (loadAccount() != null) {
                        uid = loadAccount().getUid();
                        inviteCode = loadAccount().inviteCode;
                    }

                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    inviteBundle.putString("url", AppConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + inviteCode);
                    inviteBundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                    inviteBundle.putString("isInviteCode", "1");
                    intent.putExtras(inviteBundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Empty: the header takes its data from loadAccount and EventBus events, and initViews builds
     * the menu from resources.
     */
    @Override public void loadData() {

    }

    /**
     * Sticky and never removed here, so the last login event is applied again on each
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(AppEvents.LoginSuccessEvent loginEvent) {
        Account account = loginEvent.account;
        bindAccount(account);
    }

    /**
     * The score text and the logger user id are set only while scoreLoaded is false; a score
     * update event clears it. Scores of 10000 or more are shown in units of 10000 with integer division. For
     * example, 25000 shows "2" and 19999 shows "1", each followed by the two unit strings.
     */
    public void refreshScores() {
        // The header is re-bound on every call, even when scoreLoaded causes the score text to be
        // skipped.
        Account account = loadAccount();
        bindAccount(account);
        if (account != null && !scoreLoaded) {
            scoreLoaded = true;
            int score = account.getScores();
            if (score >= 10000) {
                int tenThousands = score / 10000;
                scoreView.setText(tenThousands + activity.getResources().getString(R.string.login_left_login_score_value)
                        + activity.getResources().getString(R.string.scoreMallUnit));
            } else {
                scoreView.setText(score + activity.getResources().getString(R.string.scoreMallUnit));
            }
            // The logger's user id is set together with the score, so it also changes only while
            // scoreLoaded was false.
            ActionLogger.getInstance().setUserId(account.getUid() + "");
        }
    }

    public void loadMenuItems() {
        // Sorts ascending by order. Equal orders return 0, and Collections.sort is stable, so
        // those entries keep their array order.
        Comparator<PageInfo> comparator = new Comparator<PageInfo>() {
            @Override
            public int compare(PageInfo lhs, PageInfo rhs) {
                if (lhs.getOrder() != rhs.getOrder())
                    return lhs.getOrder() - rhs.getOrder();
                else
                    return 0;
            }
        };
        Resources resources = getResources();
        TypedArray tabIcons = getResources().obtainTypedArray(R.array.home_tab_icons);
        // Each entry is split on commas: index 0 is the name, 1 a fragment of an icon's resource
        // name, 2 the show flag and 3 the order. Missing fields throw
        // ArrayIndexOutOfBoundsException, and a non-numeric order throws NumberFormatException.
        String[] left_names = resources.getStringArray(R.array.home_left_name);  // 新的“名称,图标名,是否显示,顺序”
        String[] names;
        boolean isDefaultShow;
        for (int i = 0; i < left_names.length; i++) {
            for (int j = 0; j < tabIcons.length(); j++) {
                names = left_names[i].split(",");
                // Icons are matched by substring of the full resource name, so the first icon in
                // home_tab_icons that contains the fragment wins. Entries that match no icon are
                // dropped. Example: "Settings,setting,1,9" takes the first icon whose name
                // contains "setting", is shown, and has order 9.
                if (tabIcons.getResources().getResourceName(tabIcons.getResourceId(j, 0)).contains(names[1])) {
                    // A show flag of "1" or "2" makes the entry visible; any other value keeps it
                    // only in allMenuItems.
                    isDefaultShow = names[2].equals("1") || names[2].equals("2");
                    PageInfo pageInfo = new PageInfo(names[0], tabIcons.getResourceId(j, 0), tabIcons.getResources().getResourceName(tabIcons.getResourceId(j, 0)),
                            isDefaultShow, Integer.valueOf(names[3]), false);
                    allMenuItems.add(pageInfo);
                    break;
                }
            }
        }

        // Neither list is cleared first, so a second call would append a further copy of every
        // entry.
        Collections.sort(allMenuItems, comparator);
        // Recycled only after every resource id has been read, because a recycled TypedArray must
        // not be used again.
        tabIcons.recycle();
        // Filtering after the sort keeps the visible rows in order.
        for (int i = 0; i < allMenuItems.size(); i++) {
            if (allMenuItems.get(i).isShow()) {
                visibleMenuItems.add(allMenuItems.get(i));
            }
        }
    }

    public void bindAccount(Account account) {
        // The user layout needs both a stored account and application.isLogins. Otherwise the
        // login prompt shows, and the hidden user layout keeps its last nickname and avatar.
        if (account != null && application.isLogins) {
            loginLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            nicknameView.setText(account.getNickName());
            // Glide shows the default head drawable until the face URL has loaded.
            Glide.with(context).load(account.getFaceUrl()).placeholder(R.drawable.me_icon_head).into(avatarView);
        }
        else {
            loginLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads no arguments; the lazy pause and resume hooks below also do nothing.
     */
    @Override
    public void initArguments(Bundle arguments) {
    }

    @Override
    public void onLazyPause() {
    }

    @Override
    public void onLazyResume() {
    }

    /**
     * Handles clicks for all header views. Profile-type views check only isLogins, while score
     * views also need a stored account and pass a fast-click check.
     */
    public class UserCenterClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.go_user_profile_one:
                case R.id.go_user_profile_two:
                case R.id.user_nickname:
                case R.id.user_avartar:
                    if (application.isLogins) {
                        intent.setClass(context, PersonalInfoActivity.class);
                    } else {
                        intent.setClass(context, NewLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case R.id.user_scores:
                case R.id.user_score_icon: {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Not logged in: opens login with isdetail true, shows a toast and returns
                    // before the score page URL is built.
                    if (!application.isLogins || loadAccount() == null) {
                        intent.setClass(context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        return;
                    }
                    intent = new Intent();
                    Bundle scoreBundle = new Bundle();
                    int uid = loadAccount().getUid();

                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // Example: uid 42 gives the base URL + "/myScore?uid=42&sid=" + sid. The page
                    // also gets isMall true and the title "我的" followed by the score unit string.
                    scoreBundle.putString("url", AppConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);
                    scoreBundle.putString("isInviteCode", "1");
                    scoreBundle.putBoolean("isMall",true);
                    scoreBundle.putString("columnName", "我的" + getActivity().getResources().getString(R.string.scoreMallUnit));
                    intent.putExtras(scoreBundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
                break;
                // Clicks on any other view id do nothing.
                default:
                    break;
            }
        }
    }

}
