/*
 * Runs the home screen's left navigation drawer. It builds the menu rows from two resource arrays,
 * shows the account's avatar, name and score, and opens an activity for each header button or row.
 * HomeActivity must call setUp first, because the header, adapter and click handlers read
 * homeActivity and appContext, which only setUp assigns. visibleItems is shared: the adapter draws
 * it, the row click handler reads it, and setInteraction and the sticky event handler flip each
 * row's isReady() flag, then refresh the adapter.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.ActionBarDrawerToggle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.BaoLiaoActivity;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpapaerActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;
import com.galvovex.changchunjiazhihui.memberCenter.ui.AboutActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.SettingActivity;
import com.galvovex.changchunjiazhihui.search.ui.SearchNewsActivity;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.igexin.sdk.PushManager;

import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.feedback.upload.CryptoUtils;
import app.share.AppConfig;
import app.usercenter.PageInfo;
import app.util.ActionLogger;
import app.util.AppEvents;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import e.h.a.h.reminder.NotificationHelper;
import app.reader.main.ui.click.ClickUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.ThreadMode;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Set to true the first time refreshAccountInfo fills the header from an account. No code here
     * resets it, so later calls with an account skip that branch.
     */
    boolean accountShown = false;
    /**
     * Holds the counters from the last setInteraction call. A row click passes it to
     * MyInteractionActivity only when it is non-null, and a reset event clears it.
     */
    private AccountBaseInfo.InteractionEntity interaction;

    public static class ViewHolder {
        @Bind(R.id.left_item)
        public TextView leftItem;
        @Bind(R.id.left_my_comment_icon)
        public ImageView leftMyCommentIcon;
        @Bind(R.id.left_show_data)
        public View leftShowData;
        @Bind(R.id.left_item_v)
        public View leftItemV;

        /**
         * ButterKnife.bind runs the generated ViewHolder binder, which needs all four ids in the
         * row layout.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * As an inner class it reads the fragment's visibleItems, homeActivity and themeData directly.
     * Count and items always follow visibleItems as it is at the moment of the call, so any change
     * to that list or its flags needs notifyDataSetChanged.
     */
    public class NavigationAdapter extends BaseAdapter {
        public NavigationAdapter() {
        }

        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its holder as a tag, so it skips both the inflate and
            // the bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(homeActivity).inflate(R.layout.drawer_left_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // themeGray selects the colour source: 1 uses the grey resource, 0 parses
            // themeData.themeColor with Color.parseColor (which throws on a malformed string), and
            // any other value falls back to theme_color. Each row repeats this choice, so a theme
            // change is picked up when rows are redrawn.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            // setBackgroundTintList exists only from API 21 on; on older devices leftItemV keeps
            // the background from its layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.leftItemV.setBackgroundTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
            }

            // getUrl() supplies the visible row text and getProgress() supplies the drawable id.
            // Icons always use leftUITextColor, not the theme colour.
            holder.leftItem.setText(visibleItems.get(position).getUrl());
            holder.leftMyCommentIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(visibleItems.get(position).getProgress()), ColorStateList.valueOf(getResources().getColor(R.color.leftUITextColor))));
            // INVISIBLE rather than GONE keeps the marker's space, so rows with and without the
            // marker stay aligned.
            holder.leftShowData.setVisibility(visibleItems.get(position).isReady() ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }
    }

    @Bind(R.id.login_head_left)
    CircleImageView loginHeadLeft;
    @Bind(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;
    @Bind(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    @Bind(R.id.tv_user_score)
    TextView tvUserScore;
    @Bind(R.id.list_left_drawer)
    ListView listLeftDrawer;
    @Bind(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;
    @Bind(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @Bind(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;

    /**
     * Called both through the generated ViewBinder listeners and directly. accountIntent is only
     * filled by the avatar, name and score cases; the share case builds its own intent.
     */
    @OnClick({R.id.login_head_left, R.id.title_nickname_left, R.id.tv_user_score, R.id.tv_shareto_friend})
    public void onClick(View view) {
        Intent accountIntent = new Intent();
        switch (view.getId()) {
            case R.id.login_head_left:
            case R.id.title_nickname_left:
                // Each case returns early when ClickUtils.isFastClick() is true, so nothing opens
                // and nothing is logged for that tap.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (homeActivity.readApp.isLogins) {
                    // Redirects to phone binding only when all four hold: an account exists,
                    // getuType() > 0, its mobile is empty, and the isMustBingPhone string resource
                    // is "1". Otherwise a signed-in user goes to PersonalInfoActivity.
                    if (homeActivity.getAccountInfo() != null && homeActivity.getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(homeActivity.getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        accountIntent.putExtras(bundle);
                        accountIntent.setClass(appContext,
                                NewRegisterActivity2.class);
                        // The toast shows alongside the registration screen; it does not replace
                        // it.
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        accountIntent.setClass(appContext,
                                PersonalInfoActivity.class);
                    }
                } else {
                    accountIntent.setClass(appContext,
                            NewLoginActivity.class);
                }
                homeActivity.startActivity(accountIntent);
                break;
            case R.id.tv_user_score:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The score page needs both the login flag and a loaded account; if either is
                // missing, the tap goes to login instead.
                if (homeActivity.readApp.isLogins && homeActivity.getAccountInfo() != null) {
                    Intent inviteCodeIntent = new Intent();
                    Bundle scoreBundle = new Bundle();
                    int userId = homeActivity.getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // For uid 42 the URL is the configured base plus "/myScore?uid=42&sid=" plus
                    // the post_sid resource.
                    String url = AppConfig.getInstance().getBaseUrl() + "/myScore?uid=" + userId + "&sid=" + sid;
                    scoreBundle.putString("url", url);
                    scoreBundle.putString("isInviteCode", "1");
                    scoreBundle.putBoolean("isMall", true);
                    // The page title is a fixed prefix followed by the scoreMallUnit string.
                    scoreBundle.putString("columnName", "我的" + homeActivity.getResources().getString(R.string.scoreMallUnit));
                    inviteCodeIntent.putExtras(scoreBundle);
                    inviteCodeIntent.setClass(appContext, HomeInviteCodeWebViewActivity.class);
                    startActivity(inviteCodeIntent);
                } else {
                    // The isdetail extra is true only on this path; the avatar path opens login
                    // without extras.
                    accountIntent.setClass(appContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    accountIntent.putExtras(bundle);
                    homeActivity.startActivity(accountIntent);
                }
                break;
            case R.id.tv_shareto_friend:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String inviteUrl = "";
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // With no loaded account the invite link still opens, with uid 0, an empty code
                // and inviteNum 0.
                int uid = homeActivity.getAccountInfo() != null ? homeActivity.getAccountInfo().getUid() : 0;
                String inviteCode = homeActivity.getAccountInfo() != null ? homeActivity.getAccountInfo().inviteCode : "";
                int inviteNum = homeActivity.getAccountInfo() != null ? homeActivity.getAccountInfo().getInviteNum() : 0;
                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                String url = "https://h5.newsportal.example/api/".replace("api/", "") + "invitecode?sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum;
                try {
                    String deviceIdStr = "";
                    // deviceIdStr stays empty when the push client id is null or empty, and the
                    // signature is then computed over that empty value.
                    if (!StringUtils2.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                        deviceIdStr = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                    }

                    String appKeyStr = "YOUR_SIGN_KEY";
                    String result = CryptoUtils.sign(appKeyStr, deviceIdStr);
                    Logger2.log("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + deviceIdStr);
                    // The device id and signature are appended only when neither parameter name is
                    // already in the URL, so they are never added twice.
                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {

                        inviteUrl = url + "&xky_deviceid=" + deviceIdStr + "&xky_sign=" + result;
                    } else {
                        inviteUrl = url;
                    }
                } catch (Exception e) {
                    inviteUrl = url;
                }

                bundle.putString("url", inviteUrl);
                bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
                intent.putExtras(bundle);
                intent.setClass(appContext, HomeInviteCodeWebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View drawerView;
    /**
     * Read from default SharedPreferences in onCreate, then set to true and stored the first time
     * the drawer opens.
     */
    private boolean drawerLearned;

    NavigationAdapter adapter;
    /**
     * Read back from the saved state in onCreate and written again in onSaveInstanceState.
     */
    int selectedPosition = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses homeActivity, so setUp must have run before the host activity finishes creating.
        // The text is a placeholder until refreshAccountInfo or showAccount replaces it.
        tvUserScore.setText(getResources().getString(R.string.login_make) + homeActivity.getResources().getString(R.string.scoreMallUnit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
        // A pending sticky ActivityRefreshEvent can be delivered during this register call, before
        // onCreateView has built the adapter; that is why the subscriber null-checks adapter.
        EventBus.getDefault().register(this);
        // The menu lists are filled here, before any view exists, so the adapter finds them ready
        // in onCreateView.
        loadMenuItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    /**
     * allItems keeps every parsed menu entry in sorted order; visibleItems is the subset the
     * adapter shows and the click handler indexes.
     */
    private ArrayList<PageInfo> allItems = new ArrayList<PageInfo>();
    private ArrayList<PageInfo> visibleItems = new ArrayList<PageInfo>();
    /**
     * Initialised at construction by casting the application context to ThemeData; all colour
     * choices read themeGray and themeColor from it.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    int themeColor = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.drawer_home, container, false);
        ButterKnife.bind(this, view);
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Both outlines use a 1px stroke in the theme colour; the score pill has corner radius 30
        // and the share button radius 10.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(30);
        gd.setStroke(1, themeColor);
        tvUserScore.setBackgroundDrawable(gd);
        tvUserScore.setTextColor(themeColor);
        GradientDrawable shareButtonBackground = new GradientDrawable();
        shareButtonBackground.setCornerRadius(10);
        shareButtonBackground.setStroke(1, themeColor);
        tv_shareto_friend.setBackgroundDrawable(shareButtonBackground);
        tvShareToFriend.setTextColor(themeColor);
        ivShareToFriend.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.icon_share_blue), ColorStateList.valueOf(themeColor)));
        // Under the grey theme, Glide reloads the untinted share icon over the tinted one set just
        // above, and both avatar views are greyed.
        if (themeData.themeGray ==1) {
            Glide.with(this).load(R.drawable.icon_share_blue).into(ivShareToFriend);
            ViewUtils.setGray(loginHeadLeft);
            ViewUtils.setGray(loginHeadLeftBg);
        }
        // The adapter exists only from here on; setInteraction calls it without a null check, so
        // it must not run before onCreateView.
        adapter = new NavigationAdapter();
        listLeftDrawer.setAdapter(adapter);
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is matched by comparing its text with each menu string resource,
                // so a row whose name matches none does nothing.
                PageInfo item = visibleItems.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String name = item.getUrl();
                if (name.equals(getString(R.string.navigation_left_jifen))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The points entry opens nothing itself; it leaves the work to
                    // HomeActivity.getMalllUrlInfo and then logs the click.
                    homeActivity.getMalllUrlInfo();
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_jifen));
                } else if (name.equals(getString(R.string.navigation_left_youzan))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(appContext, YouZanBasicActivity.class);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_youzan));
                } else if (name.equals(getString(R.string.navigation_left_active))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(appContext, MyInteractionActivity.class);
                    if (interaction != null) {
                        intent.putExtra("interaction", interaction);
                    }
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_active));
                } else if (name.equals(getString(R.string.navigation_left_comment))) {
                    // This entry has no fast-click check. Without a login flag and an account it
                    // shows a toast, opens login, and returns without logging the click.
                    if (homeActivity.readApp.isLogins && homeActivity.getAccountInfo() != null) {
                        intent.setClass(appContext,
                                MyMemberCenterActivity.class);
                        bundle.putInt("mctype", 1);
                        intent.putExtras(bundle);
                        homeActivity.startActivity(intent);
                        homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                                getString(R.string.navigation_left_comment));
                    } else {
                        ToastUtils.show(ReaderApplication
                                .getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(appContext,
                                NewLoginActivity.class);
                        homeActivity.startActivity(intent);
                        return;
                    }

                } else if (name.equals(getString(R.string.navigation_left_collect))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(appContext,
                            MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_collect));
                } else if (name.equals(getString(R.string.navigation_left_search))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // columnId "0" is passed as a string extra, alongside an empty bundle.
                    intent.putExtra("columnId", "0");
                    intent.setClass(appContext, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_search));
                } else if (name.equals(getString(R.string.navigation_left_pager))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(appContext, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "0");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_pager));
                } else if (name.equals(getString(R.string.navigation_left_baoliao))) {
                    // While the upload notification is showing, the tap only shows a wait toast;
                    // the fast-click check and launch happen only when it is not shown.
                    if (NotificationHelper.getInstance().isNotificationShown()) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    } else {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        intent.setClass(appContext,
                                BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtras(bundle);
                        homeActivity.startActivity(intent);
                        homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                                getString(R.string.navigation_left_baoliao));
                    }
                } else if (name.equals(getString(R.string.navigation_left_setting))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(appContext,
                            SettingActivity.class);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_setting));
                } else if (name.equals(getString(R.string.navigation_left_qrc_scan))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Runs later, after the grant, and fills the intent and bundle
                            // created for this click.
                            intent.setClass(appContext, ScanActivity.class);
                            // The three AR extras are added only when the use_ar boolean resource
                            // is true.
                            if (getResources().getBoolean(R.bool.use_ar)) {
                                bundle.putString("ar_key", "");
                                bundle.putInt("ar_type", 7);
                                bundle.putString("ar_path", "");
                            }
                            intent.putExtras(bundle);
                            homeActivity.startActivity(intent);
                            homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                                    getString(R.string.navigation_left_qrc_scan));
                        }

                        @Override
                        public void onDenied() {
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                        }
                    }, getString(R.string.camera_can), new String[]{"android.permission.CAMERA"});
                } else if (name.equals(getResources().getString(R.string.navigation_left_about))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // About is started with the fragment's startActivity and logged under the
                    // setting_use category, not left_function.
                    intent.setClass(appContext, AboutActivity.class);
                    startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("setting_use", "setting_use_click",
                            getString(R.string.member_about_us));
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails attachment early with a ClassCastException when the host does not implement the
        // empty marker interface.
        try {
            // only verifies that the host activity implements the callbacks
            NavigationDrawerCallbacks callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the header fields are null, so refreshAccountInfo, showAccount and
        // showLoggedOutState must not run until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
    }

    public boolean isDrawerOpen() {
        // Stays false until setUp has supplied drawerLayout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public void setUp(final HomeActivity activity, Toolbar mToolbar,
                      int fragmentId, DrawerLayout drawerLayout, String direction) {
        this.homeActivity = activity;
        this.appContext = getContext();
        // drawerView is the fragment's container in the activity; open, close and isDrawerOpen all
        // act on it.
        this.drawerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // Only the string "1" locks the drawer closed against swipes; null or any other value
        // leaves it unlocked.
        if (direction != null && direction.equals("1")) {
            this.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            this.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);


        drawerToggle = new ActionBarDrawerToggle(getActivity(),
                this.drawerLayout, mToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                // Returns before touching preferences or views when isAdded() is false.
                if (!NavigationDrawerFragment.this.isAdded()) { return;}
                // The preference is written only on the first open, so later opens do not touch
                // SharedPreferences.
                if (!drawerLearned) {
                    drawerLearned = true;
                    PreferenceManager.getDefaultSharedPreferences(NavigationDrawerFragment.this.getContext()).edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }
                activity.invalidateOptionsMenu();
                // The header is re-checked on every open, but the account branch fills it only
                // once because of accountShown.
                refreshAccountInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!NavigationDrawerFragment.this.isAdded()) { return; }
            }
        };

        // With the indicator off, the toolbar's navigation button no longer toggles the drawer;
        // the listener below only opens it.
        drawerToggle.setDrawerIndicatorEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(drawerView);
            }
        });
        // syncState is posted so it runs after the DrawerLayout has laid out and restored its open
        // state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
        // setDrawerListener replaces any listener set before, so the toggle's open and close
        // callbacks are the ones that run.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * When accountShown is still false and an account exists, it fills score, name, avatar and
     * logger user id. With no account and no login flag it shows the logged-out header; with no
     * account but the login flag set, nothing changes.
     */
    public void refreshAccountInfo() {
        Account userAccount;

        userAccount = homeActivity.getAccountInfo();
        if (userAccount != null && !accountShown) {
            accountShown = true;
            int jifen = userAccount.getScores();
            tvUserScore.setText(jifen + homeActivity.getResources().getString(R.string.scoreMallUnit));
            // Falls back to app_name plus the last six digits of the mobile. For "12345678901"
            // (length 11), substring(5, 11) gives "678901". A mobile shorter than six characters
            // shows the empty nickname instead.
            if (StringUtils2.isEmpty(userAccount.getNickName()) && userAccount.getMobile() != null && userAccount.getMobile().length() >= 6) {
                titleNicknameLeft.setText(getString(R.string.app_name) + userAccount.getMobile().substring(userAccount.getMobile().length() - 6, userAccount.getMobile().length()));
            } else {
                titleNicknameLeft.setText(userAccount.getNickName());
            }
            Glide.with(homeActivity).load(userAccount.getFaceUrl()).placeholder(R.drawable.me_icon_head).into(loginHeadLeft);
            if (themeData.themeGray == 1) {
                ViewUtils.setGray(loginHeadLeft);
                ViewUtils.setGray(loginHeadLeftBg);
            }
            // The uid is concatenated with "" to pass it as a string.
            ActionLogger.getInstance().setUserId(userAccount.getUid() + "");
        } else if (userAccount == null && !homeActivity.readApp.isLogins) {
            showLoggedOutState();
        }
    }

    /**
     * Unlike refreshAccountInfo, this always rewrites the header regardless of accountShown. The
     * avatar goes through a SimpleTarget at IMMEDIATE priority and is set by hand. A null account
     * resets name and avatar but leaves the score text as it was.
     */
    public void showAccount(Account userAccount) {
        if (userAccount != null) {
            if (StringUtils2.isEmpty(userAccount.getNickName()) && userAccount.getMobile() != null && userAccount.getMobile().length() >= 6) {
                titleNicknameLeft.setText(getString(R.string.app_name) + userAccount.getMobile().substring(userAccount.getMobile().length() - 6, userAccount.getMobile().length()));
            } else {
                titleNicknameLeft.setText(userAccount.getNickName());
            }
            tvUserScore.setText(userAccount.getScores() + getResources().getString(R.string.scoreMallUnit));
            Glide.with(homeActivity).load(userAccount.getFaceUrl()).placeholder(R.drawable.me_icon_head).priority(Priority.IMMEDIATE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    loginHeadLeft.setImageDrawable(resource);
                }
            });

            // Only the avatar is greyed here; loginHeadLeftBg is left unchanged.
            if (themeData.themeGray == 1) {
                ViewUtils.setGray(loginHeadLeft);
            }
        } else {
            titleNicknameLeft.setText(homeActivity.getResources().getString(R.string.login_left_login_name));
            loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }

    }

    public void showLoggedOutState() {
        titleNicknameLeft.setText(homeActivity.getResources().getString(R.string.login_left_login_name));
        loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        // The logged-out score text is login_left_info followed by scoreMallUnit.
        tvUserScore.setText(homeActivity.getResources().getString(R.string.login_left_info) + homeActivity.getResources().getString(R.string.scoreMallUnit));
    }

    public void closeDrawer() {
        // Both helpers check the current state first, so a repeated call does nothing, and before
        // setUp isDrawerOpen is false.
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    public void openDrawer() {
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(drawerView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is assigned only in setUp, so this relies on setUp having run.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Each name entry is paired with the first icon whose resource name contains the entry's
     * second field; an entry with no matching icon is dropped. The lists are not cleared first, so
     * each call appends to what is already there.
     */
    public final void loadMenuItems() {
        Comparator comp = new Comparator<PageInfo>() {
            @Override
            public int compare(PageInfo o1, PageInfo o2) {
                // Sorts ascending by getErrorCode(): for values 3 and 1 it returns 2, which puts
                // the second item first. Collections.sort is stable, so equal values keep the
                // resource-array order.
                if (o1.getErrorCode() != o2.getErrorCode()) {
                    return o1.getErrorCode() - o2.getErrorCode();
                } else
                    return 0;
            }
        };

        Resources resources = getResources();
        TypedArray navIcons = getResources().obtainTypedArray(
                R.array.home_left_icons);
        String[] navStrings = resources.getStringArray(R.array.home_left_name);
        // each entry is "name,iconName,visible,order"
        for (int i = 0; i < navStrings.length; i++) {
            for (int j = 0; j < navIcons.length(); j++) {
                // This is a substring test, so an icon named "icon_search_dark" listed before
                // "icon_search" would match the key "icon_search".
                if (navIcons.getResources().getResourceName(navIcons.getResourceId(j, 0)).contains(navStrings[i].split(",")[1])) {
                    // The third field becomes true only for exactly "1". The fourth goes through
                    // Integer.valueOf, so a non-numeric value throws NumberFormatException out of
                    // onCreate.
                    PageInfo pageInfo = new PageInfo(navStrings[i].split(",")[0], navIcons
                            .getResourceId(j, 0), navIcons
                            .getResources()
                            .getResourceName(navIcons.getResourceId(j, 0)), navStrings[i].split(",")[2].equals("1") ? true : false, Integer.valueOf(navStrings[i].split(",")[3]), false);
                    allItems.add(pageInfo);
                    break;
                }
                Logger2.log("NavigationDrawerFragment", "NavigationDrawerFragment123:" + navIcons
                        .getResources()
                        .getResourceName(navIcons.getResourceId(j, 0)));
            }

            Logger2.log("NavigationDrawerFragment", "NavigationDrawerFragment,name:" + i + "," + "");

        }
        Collections.sort(allItems, comp);
        // The TypedArray is recycled only after all reads, and it must not be used once recycled.
        navIcons.recycle();

        // Only entries whose isLoading() is true reach visibleItems, which is what the adapter and
        // click positions refer to.
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isLoading()) {
                visibleItems.add(allItems.get(i));
            }
        }

    }

    private Context appContext;
    private HomeActivity homeActivity;

    /**
     * Has no methods; onAttach uses it only to check the host's type.
     */
    public static interface NavigationDrawerCallbacks {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(AppEvents.ActivityRefreshEvent event) {
        // A reset clears every row marker and the stored interaction. Without a reset flag, the
        // event is only consumed.
        if (event.reset) {
            for (PageInfo pageInfo : visibleItems) {
                pageInfo.setReady(false);
            }
            interaction = null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Removing the sticky event stops it being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Nothing sets the active row's marker to false when counters are non-zero; other rows keep
     * their current flags.
     */
    public void setInteraction(AccountBaseInfo.InteractionEntity interaction) {
        this.interaction = interaction;
        if (interaction == null) {
            for (PageInfo pageInfo : visibleItems) {
                pageInfo.setReady(false);
            }
        } else {
            // All six reply counters at zero clear every row's marker.
            if (interaction.getCommentReply() == 0 && interaction.getCouponReply() == 0 && interaction.getActivityReply() == 0 && interaction.getTipoffReply() == 0 && interaction.getPoliticsReply() == 0 && interaction.getAskPlusReply() == 0) {
                for (PageInfo pageInfo : visibleItems) {
                    pageInfo.setReady(false);
                }
            } else {
                for (PageInfo pageInfo : visibleItems) {
                    // Non-zero counters mark only the row whose text equals
                    // navigation_left_active.
                    if (pageInfo.getUrl().equals(getString(R.string.navigation_left_active))) {
                        pageInfo.setReady(true);
                    }
                }
            }
        }
        // adapter is not null-checked here, so this must not run before onCreateView.
        adapter.notifyDataSetChanged();
    }
}
