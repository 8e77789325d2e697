/*
 * Shows a web page in a Tencent SDK WebView inside a themed activity and links that page to native
 * features: praise, collect, share, comments, login checks, the points mall and invite codes.
 * handleExtras reads the launch bundle and builds pageUrl. initViews styles the bars and buttons
 * by theme and mode, then attaches the WebView with a client that turns special URLs into native
 * actions. initData restores the praise state and loads the page. EventBus events and page
 * callbacks push user info back into the page through javascript: URLs, while comment and mall
 * results return through the CommitView and MallUrlCallback methods.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.WebViewBaseActivity;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import comment.presenter.CommentCommitPresenter;
import comment.view.CommitView;
import app.common.BitmapUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.mall.MallUrlCallback;
import app.mall.MallUrlPresenter;
import app.net.api.RequestManager;
import app.news.api.CollectDao;
import app.news.api.NewsImageGroup;
import app.news.api.PriseDao;
import app.share.AppConfig;
import app.share.MiniProgramLauncher;
import app.share.ShareHelper;
import app.util.ActionLogger;
import app.util.AppWebViewClient;
import app.util.FileChooserChromeClient;
import app.util.MapUtils;
import app.util.StatisticsManager;
import app.util.UserAgentHelper;
import lib.log.Logger2;
import lib.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeInviteCodeWebViewActivity extends WebViewBaseActivity implements MallUrlCallback, CommitView {
    /**
     * Mirrors the local praise record for newsId. initData reads it, and a praise request rewrites
     * it from PriseDao.addPrise.
     */
    public boolean isPraised = false;
    public int praiseCount = 0;//上个页面传来的点赞数
    /**
     * The application context is cast to ThemeData, so the app's Application class must implement
     * it. themeGray 1 selects the gray theme, 0 a single colour parsed from themeColor, and any
     * other value the default theme colour.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
    public int screenThemeColor;
    public int iconColor;// 标题栏图标颜色，灰色主题时为白色
    /**
     * Set to true in onPageFinished after the first load that finishes with no received error.
     * Once true, every later finished load hides the error layout.
     */
    public boolean hasLoadError = false;
    /**
     * Set by onReceivedError. A finished load with this flag set while hasLoadError is still false
     * keeps the error layout shown. Both flags are cleared when the user taps the error layout to
     * retry.
     */
    public boolean hasReceivedError = false;
    public MallUrlPresenter mallPresenter;
    public boolean isMall = false;
    /**
     * Holds "1" or "0" from the bundle, or null if the extra is missing; initViews treats null
     * like "0".
     */
    public String isInviteCode = "0";//是否为邀请码页面 1：是 0：否
    /**
     * Loaded by initData, and used by isOnPageHost as the host the WebView must still be on before
     * the account data is posted into the page.
     */
    public String pageUrl;
    public String columnName;//栏目名称
    public String newsTitle;
    public int newsId;
    public int discussClosed = 0;//是否关闭评论 1：是 0：否
    public String articleType;
    public String newsAbstract;
    public String leftImageUrl;
    public int commentCount = 0;//上个页面传来的评论数
    public String originalUrl;//原始Url，可能会被重新赋值
    public int isAsk = 0;//为1 说明是问政 默认为0
    public int isAskPlus = 0;//为1 说明是问政直播 默认为0,只有isAsk为0的情况下 才能知道是不是问政直播
    /**
     * Parsed from the last finished ask-plus page URL, and reset to 0 when that page has no usable
     * qid. submitComment refuses to post while it is 0 or less.
     */
    public int qid = 0;//如果是问政直播 这个会实时更新，每次webviewpage load完成 都需要重置为0
    /**
     * URL reloaded after a comment is posted. It starts as pageUrl and is replaced on each
     * finished page load in ask-plus mode.
     */
    public String reloadUrl = null;
    public CommentCommitPresenter commitCommentPresenterIml;
    public String columnFullName;
    public boolean isFromGeTui;
    public String inviteCode;

    @Bind(R.id.fl_home_webview_activity)
    public FrameLayout flHomeWebviewActivity;
    @Bind(R.id.content_init_progressbar)
    public MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @Bind(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @Bind(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @Bind(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @Bind(R.id.ll_error)
    public LinearLayout layoutError;
    @Bind(R.id.error_iv)
    public ImageView errorIv;

    @Bind(R.id.content_botom)
    public LinearLayout content_botom;
    @Bind(R.id.home_service_activity_toobar)
    public RelativeLayout home_service_activity_toobar;

    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @Bind(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @Bind(R.id.ll_detail_bottom)
    public View llDetailBottom;
    @Bind(R.id.layout_ask_plus_detail_bottom)
    public View layoutAskPlusDetailBottom;
    @Bind(R.id.img_askplus_detail_back)
    public ImageView imgAskPlusDetailBack;
    @Bind(R.id.edit_askplus_detail_comment)
    public EditText editAskPlusDetailComment;
    @Bind(R.id.img_askplus_detail_share)
    public ImageView imgAskPlusDetailShare;
    @Bind(R.id.img_askplus_detail_commit_comment)
    public ImageView imgAskPlusDetailCommitComment;
    @Bind(R.id.img_right_submit)
    public ImageView imgRightSubmit;
    /**
     * Created only in ask-plus mode in initViews. submitComment uses it to hide the keyboard, and
     * that method is reached only from the ask-plus bottom bar, which initViews shows only in that
     * mode.
     */
    public SoftInputManager commentEditHelper;

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A swipe to the right closes the page: through fromGetuiFinish when isFromGeTui is set, and
     * through finish otherwise.
     */
    @Override
    public void rightMoveEvent() {
        if (isFromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    /**
     * Back navigation is handled in onKeyDown and by the back buttons. Each of these steps back
     * through the WebView history before closing.
     */
    @Override
    public boolean canBackFinish() {
        return false;
    }

    /**
     * EventBus delivers NewsImageGroup posts here on the main thread between registration in
     * initViews and unregistration in onDestroy. A selected group pushes the user's info into the
     * page. Otherwise, a logged-in user with uType above 0 and no mobile number is sent to bind a
     * phone, but only when the isMustBingPhone resource is "1".
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(NewsImageGroup group) {
        if (group != null && group.selected) {
            loadUserInfo();
        } else {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                // 创建Bundle对象
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(mContext, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }
        }
    }

    /**
     * Does nothing when there is no account. Otherwise it fills userID from the uid and turns a
     * null or "null" invite code into "". It then queues two scripts on the UI thread: the first
     * passes uid and invite code to userCodeFromClient, and the second passes the account and the
     * stored password to postUserInfo.
     */
    public final void loadUserInfo() {
        final Account account = getAccountInfo();
        if (account != null) {
            account.userID = "" + account.getUid();
        }
        Logger2.i("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
        if (account != null) {
            Logger2.i("newsdetail loadHtmlActiveAlertDialog:", account.toString());
            final int uid = account.getUid();
            inviteCode = account.inviteCode;
            if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) {
                inviteCode = "";
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger2.i("newsdetail runOnUiThread:", inviteCode + " : " + uid);
                    // 邀请码写入 JS 字符串前转义引号和反斜杠
                    webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + inviteCode.replace("\\", "\\\\").replace("'", "\\'") + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger2.i("newsdetail runOnUiThread:", inviteCode + " : " + uid);
                    // The second script is skipped when the WebView is gone or has moved to a host
                    // other than pageUrl's. As a result, postUserInfo only runs while the page's
                    // own host is shown.
                    if (webView == null || !isOnPageHost(webView.getUrl())) {
                        return;
                    }
                    // Reads "password" from the private user_info preferences and falls back to
                    // "0" when none is stored.
                    SharedPreferences sf = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    final String password = sf.getString("password", "0");
                    webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, password) + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Compares only hosts, ignoring letter case, so any path on the same host passes. A null URL,
     * a null pageUrl, or a URL with no host gives false.
     */
    private boolean isOnPageHost(String url) {
        if (url == null || pageUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return host != null && pageHost != null && host.equalsIgnoreCase(pageHost);
    }

    @OnClick({R.id.img_btn_detail_share, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_right_submit, R.id.ll_error, R.id.img_btn_commont_viewer, R.id.lldetail_back, R.id.img_askplus_detail_back, R.id.img_askplus_detail_commit_comment, R.id.img_askplus_detail_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_submit:
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.lldetail_back:
                if (ClickUtils.isFastClick()) return;
                // Steps back through the page history first, and leaves the activity only when the
                // WebView has no earlier page.
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    if (!webView.canGoBack()) {
                        if (isFromGeTui) {
                            fromGetuiFinish();
                        } else {
                            finish();
                        }
                    }
                }
                break;
            case R.id.img_btn_commont_viewer:
                if (ClickUtils.isFastClick()) return;
                gotoCommentActivity(false);
                break;
            case R.id.img_btn_comment_publish:
                if (ClickUtils.isFastClick()) return;
                gotoCommentActivity(true);
                break;
            case R.id.img_detail_praise:
                if (ClickUtils.isFastClick()) return;
                // A tap is ignored when the article is already praised. The cancel button below
                // reaches only the message branch of priseOperator.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (ClickUtils.isFastClick()) return;
                // priseOperator(false) sends no request and only shows the already-praised
                // message, so a praise is never undone from here.
                priseOperator(false);
                break;
            case R.id.img_btn_detail_share:
                if (ClickUtils.isFastClick()) return;
                shareShow();
                break;
            case R.id.img_btn_detail_collect:
                if (ClickUtils.isFastClick()) return;
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ClickUtils.isFastClick()) return;
                collectOperator(false);
                break;
            case R.id.ll_error:
                if (ClickUtils.isFastClick()) return;
                // Both flags are cleared before the reload so that onPageFinished treats the next
                // load like a first load and can hide the error layout again.
                hasReceivedError = false;
                hasLoadError = false;
                initData();
                showError(false);
                break;

            case R.id.img_askplus_detail_back:
                if (ClickUtils.isFastClick()) return;
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_askplus_detail_commit_comment:
                submitComment();
                break;
            case R.id.img_askplus_detail_share:
                if (ClickUtils.isFastClick()) return;
                shareShowAskPlus();
                break;
        }
    }

    /**
     * Posts the text of the ask-plus comment box against the current qid. Empty trimmed text shows
     * no_comment, and a qid of 0 or less shows askplus_error. A logged-out user posts as userID
     * "-1" under the base_mobile_user name. sourceType is fixed at 4, articleType is parsed from
     * the bundle string, and the outcome arrives in isCommitCommentSucess.
     */
    public final void submitComment() {
        String contentStr = editAskPlusDetailComment.getText().toString().trim();
        if (!StringUtils2.isEmpty(contentStr)) {
            if (qid > 0) {
                String userID = "-1";
                String mobileNickName = getString(R.string.base_mobile_user);
                if (getAccountInfo() != null) {
                    userID = "" + getAccountInfo().getUid();
                    mobileNickName = getAccountInfo().getNickName();
                }
                // The keyboard is hidden before the request is made.
                commentEditHelper.hideSoftInput();
                HashMap<String, String> map = getCommintCommentMap(qid, newsTitle, contentStr, 4, Integer.valueOf(articleType), userID, mobileNickName);
                commitCommentPresenterIml.submitComment(map);
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.askplus_error));
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.no_comment));
        }
    }

    /**
     * Adds progress-bar and title handling for this activity's WebView on top of the file-chooser
     * client.
     */
    public class ProgressWebChromeClient extends FileChooserChromeClient {
        public ProgressWebChromeClient() {
            super(HomeInviteCodeWebViewActivity.this);
        }

        /**
         * Re-tints the progress bar for the current theme on every update, leaving the default
         * theme's tint unchanged. The bar is hidden once progress reaches 100 and shown for any
         * other value.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (appTheme.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (appTheme.themeGray == 0) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(appTheme.themeColor)));
            }
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The page title becomes the activity title only when no columnName was passed in, so a
         * passed column name always takes priority.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (StringUtils2.isEmpty(columnName))
                setTitle(title);
        }
    }

    /**
     * Switches between the error layout and the WebView container. In the gray theme the error
     * image also gets a zero-saturation filter, and hiding the error does not remove it.
     */
    public void showError(boolean isError) {
        if (isError) {
            layoutError.setVisibility(View.VISIBLE);
            if (appTheme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Reads fields that handleExtras fills (isInviteCode, discussClosed, isAsk, isAskPlus), so the
     * bundle must already be handled when this runs. It also registers with EventBus, which
     * onDestroy undoes.
     */
    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // An empty themeColor under themeGray 0 would leave nothing to parse. The theme is
            // therefore switched to 2, which falls through to the default colour here and wherever
            // else themeGray is checked. This write goes into the shared application theme object.
            if (appTheme.themeGray == 0 && StringUtils2.isEmpty(appTheme.themeColor)) {
                appTheme.themeGray = 2; // 如果主题色为空，就取无色调状态
            }
            if (appTheme.themeGray == 1) {
                // 灰色主题
                screenThemeColor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                // 单一色调
                screenThemeColor = Color.parseColor(appTheme.themeColor);
            } else {
                // 默认色调
                screenThemeColor = getResources().getColor(R.color.theme_color);
            }
            // When the toolbar_icon_bg resource equals theme_color, icons follow the screen theme
            // colour; otherwise they keep toolbar_icon_bg. The gray theme then overrides both.
            int iconColorFromColorXml = getResources().getColor(R.color.toolbar_icon_bg);
            int defThemeColor = getResources().getColor(R.color.theme_color);
            if (iconColorFromColorXml == defThemeColor) {
                iconColor = screenThemeColor;
            } else {
                iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            if (appTheme.themeGray == 1) {
                iconColor = getResources().getColor(R.color.white);
            }
            updateStatusBarColor();
        }

        // Invite-code pages hide the bottom bar and show the toolbar. Any other value, including
        // null, does the reverse.
        if ("1".equalsIgnoreCase(isInviteCode)) {
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        } else {
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        //判断是否关闭评论 1：是 0：否 discussClosed
        if (discussClosed == 1) {
            // INVISIBLE, unlike GONE, keeps the space of the comment button and count in the
            // bottom bar.
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            // The comment count is shown only when the isShowDiscussCount resource is "1".
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        imgRightSubmit.setVisibility(View.VISIBLE);//不论状态 右侧都显示
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        // isAsk is checked before isAskPlus. Ask pages and ordinary pages use the normal detail
        // bar. Ask-plus pages use their own bar, whose comment box and commit button stay hidden
        // until onPageFinished finds history in the WebView.
        if (isAsk == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        } else if (isAskPlus == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.GONE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }
            if (editAskPlusDetailComment != null) {
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }
            // The comment presenter and the keyboard helper exist only in ask-plus mode.
            commitCommentPresenterIml = new CommentCommitPresenter(this);
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);
            commentEditHelper = SoftInputManager.bind(editAskPlusDetailComment);
        } else {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }

        EventBus.getDefault().register(this);
        // The client checks special URL keywords in order, and the first contains-match wins. A
        // URL carrying several keywords is therefore handled by the earliest branch.
        webView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The super result is ignored. Every path below returns true, so this client
                // decides how each URL is handled.
                super.shouldOverrideUrlLoading(view, url);
                Logger2.i("shouldOverrideUrlLoading" + "11111111111", url);
                // Stores the code parameter as the account's invite code. It shares an invite link
                // through MiniProgramLauncher only when type is non-empty and not "null", parsing
                // type as the integer share target.
                if (url.contains("userShare")) {
                    HashMap<String, String> parMap = StringUtils2.getUrlParams(url);
                    String type = MapUtils.getValue(parMap, "type");
                    String code = MapUtils.getValue(parMap, "code");
                    String inviteImgUrl = MapUtils.getValue(parMap, "imgUrl");
                    Account account = getAccountInfo();
                    if (account != null) {
                        account.inviteCode = code;
                        updateAccountInfo(new Gson().toJson(account));
                    }
                    Logger2.i("contains" + "-inviteImgUrl", inviteImgUrl);
                    Logger2.i("contains", url + "" + type);
                    if (!(type == null || "".equals(type) || type.equalsIgnoreCase("null"))) {
                        String titleShare = String.format(ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc), getResources().getString(R.string.app_name), code);
                        String appSchmeSid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        // The shared link is invitecode_share on the configured base URL with
                        // code, the post_sid resource as both sid and sc, and app=1.
                        String appSchmeRUrl = AppConfig.getInstance().getBaseUrl() + "/invitecode_share?code=" + code + "&sid=" + appSchmeSid + "&sc=" + getResources().getString(R.string.post_sid) + "&app=1";
                        MiniProgramLauncher.getInstance(HomeInviteCodeWebViewActivity.this).share("", titleShare, "", inviteImgUrl, appSchmeRUrl, Integer.parseInt(type), webView);
                    }
                    return true;
                } else if (url.contains("checkuserlogin") || url.contains("checkuserlogin")) { // 用户是否登录
                    if (readApp.isLogins && getAccountInfo() != null) {
                        loadUserInfo();
                        return true;
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(HomeInviteCodeWebViewActivity.this, NewLoginActivity.class);
                        // 创建Bundle对象
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), HomeInviteCodeWebViewActivity.this.mContext.getResources().getString(R.string.please_login));
                        return true;
                    }
                }
                //积分商城
                else if (url.contains("webjifen")) {//积分商城
                    // Requests the mall URL; the result arrives later in getHomeMallUrl.
                    getMalllUrlInfo();
                    return true;
                }
                //积分规则
                else if (url.contains("jifenrule")) {
                    // Opens the points rules page in HomeServiceWebViewActivity under its own
                    // title.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", AppConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                    intent.putExtras(bundle);
                    intent.setClass(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("sendCode")) {
                    HashMap<String, String> parMap = StringUtils2.getUrlParams(url);
                    String code = MapUtils.getValue(parMap, "code");
                    if (code != null && code.length() > 0) {
                        Account account = getAccountInfo();
                        if (account != null) {
                            account.inviteCode = code;
                            updateAccountInfo(new Gson().toJson(account));
                        }
                    }
                    return true;
                } else if (url.contains("activateInvite")) {//激活邀请码
                    Account account = getAccountInfo();
                    if (account != null) {
                        ActionLogger.getInstance().report(account.getUid() + "");
                    }
                    return true;
                }
                // Any other URL is loaded in this same WebView with a Referer header built from
                // the current URL, so links stay inside the activity.
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                return true;
            }

            // Shows the progress bar at the start of each load, tinted the same way as in
            // onProgressChanged.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (appTheme.themeGray == 1) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else if (appTheme.themeGray == 0) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(appTheme.themeColor)));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            // In ask-plus mode the comment box appears only when the WebView can go back, which
            // means on pages after the first. qid is read only from an askPlusColumnInfo URL.
            // After that, the error flags decide whether the page or the error layout is shown.
            public void onPageFinished(WebView view, String url) {
                Logger2.i("onPageFinished" + "11111111111", url);
                if (isAskPlus == 1) {
                    if (webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);
                        if (!StringUtils2.isEmpty(url) && url.contains("askPlusColumnInfo?")) {
                            // Takes everything after "qid=" to the end of the URL; for example,
                            // ...askPlusColumnInfo?qid=42 gives 42. If another parameter follows,
                            // parsing throws and qid becomes 0. If "qid=" is absent, indexOf
                            // returns -1, so the substring starts at index 3; parsing then throws
                            // and qid also becomes 0.
                            String qidS = url.substring(url.indexOf("qid=") + 4, url.length());
                            if (!StringUtils2.isEmpty(qidS)) {
                                try {
                                    qid = Integer.valueOf(qidS);
                                } catch (Exception e) {
                                    qid = 0;
                                }
                            }
                        } else {
                            qid = 0;
                        }
                    } else {
                        qid = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    // Records the page just finished so that isCommitCommentSucess can reload it
                    // after a post.
                    reloadUrl = url;
                    Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-qid:" + qid);
                }
                if (!hasLoadError && !hasReceivedError) {//第一次网页加载成功时候
                    hasLoadError = true;
                }
                // Once hasLoadError is set, every later finished load hides the error layout, even
                // a load that received an error. Only before the first clean load does a received
                // error keep the error layout up.
                if (hasLoadError) {
                    showError(false);
                } else {
                    showError(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onReceivedError-");
                // Shows the error layout at once. The flag lets the next onPageFinished keep it
                // shown while no load has succeeded yet.
                showError(true);
                hasReceivedError = true;
            }
        });
        webView.setWebChromeClient(new ProgressWebChromeClient());
        // The WebView is added to the container here, and onDestroy removes it before destroying
        // it.
        flHomeWebviewActivity.addView(webView);


        // The toolbar back icon has no bound field, so it is looked up directly. It is tinted with
        // iconColor and steps back through the WebView history before closing.
        ImageView ivBack = ButterKnife.findById(this, R.id.iv_back);
        ivBack.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (isFromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // The counts, the bottom buttons and the pressed states in showCollectBtn and showPriseBtn
        // all use screenThemeColor. That value is set only on Lollipop and later; below that it
        // keeps its default of 0.
        commentNumTV.setTextColor(screenThemeColor);
        praiseNumTV.setTextColor(screenThemeColor);

        //底部文章详情按钮  填色
        Bitmap b_comment = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        // Each bottom button gets a state list. Its first slot holds the plain drawable, and its
        // other three slots share one tinted bitmap copy of it.
        b_comment = BitmapUtils.tintBitmap(b_comment, screenThemeColor);
        BitmapDrawable bd_comment = new BitmapDrawable(b_comment);
        Drawable d_comment = getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal);
        d_comment = BitmapUtils.createStateListDrawable(mContext, d_comment, bd_comment, bd_comment, bd_comment);
        commontBtn.setBackgroundDrawable(d_comment);

        Bitmap b_praise = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
        b_praise = BitmapUtils.tintBitmap(b_praise, screenThemeColor);
        BitmapDrawable bd_praise = new BitmapDrawable(b_praise);
        Drawable d_praise = getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal);
        d_praise = BitmapUtils.createStateListDrawable(mContext, d_praise, bd_praise, bd_praise, bd_praise);
        praiseBtn.setBackgroundDrawable(d_praise);

        Bitmap b_share = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        b_share = BitmapUtils.tintBitmap(b_share, screenThemeColor);
        BitmapDrawable bd_share = new BitmapDrawable(b_share);
        Drawable d_share = getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);
        d_share = BitmapUtils.createStateListDrawable(mContext, d_share, bd_share, bd_share, bd_share);
        shareBtn.setBackgroundDrawable(d_share);

        Bitmap b_collect = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
        b_collect = BitmapUtils.tintBitmap(b_collect, screenThemeColor);
        BitmapDrawable bd_collect = new BitmapDrawable(b_collect);
        Drawable d_collect = getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal);
        d_collect = BitmapUtils.createStateListDrawable(mContext, d_collect, bd_collect, bd_collect, bd_collect);
        collectBtn.setBackgroundDrawable(d_collect);
    }

    /**
     * Reads the launch bundle. Ask and ask-plus pages always build their own URL from newsId and
     * the post_sid resource, replacing any passed url; other pages do so only when no url was
     * passed. A non-empty magic_window_id other than "null" overrides news_id beforehand, so it is
     * the id that ends up in the built URL.
     */
    @Override
    public void handleExtras(Bundle args) {
        columnName = args.getString("columnName");
        originalUrl = pageUrl = args.getString("url");
        isMall = args.getBoolean("isMall");
        if (isMall) {
            mallPresenter = new MallUrlPresenter(this);
            mallPresenter.onDetach();
        }
        newsTitle = args.getString("news_title");
        newsId = args.getInt("news_id");
        articleType = args.getString("article_type");
        isAsk = args.getInt("isAsk");//问政
        isAskPlus = args.getInt("isAskPlus");//问政直播
        String magic_window_idStr = args.getString("magic_window_id");
        if (magic_window_idStr != null && !magic_window_idStr.equalsIgnoreCase("null") && magic_window_idStr.length() > 0) {
            newsId = Integer.parseInt(magic_window_idStr);
        }

        if (isAsk == 1) {
            // Removing "api/" from the base leaves its root. For newsId 123, the URL then ends in
            // link_detail?newsid=123_ followed by the post_sid resource.
            originalUrl = "https://web.portal.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            pageUrl = originalUrl;
        } else if (isAskPlus == 1) {
            // Ask-plus URLs also append &uid= with the user's id when an account is present.
            originalUrl = ("https://web.portal.example/api/".replace("api/", "")) + "askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid) + (getAccountInfo() != null ? "&uid=" + getAccountInfo().getUid() : "");
            pageUrl = originalUrl;
        } else {
            if (originalUrl == null || originalUrl.equals("")) {
                originalUrl = "https://web.portal.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                pageUrl = originalUrl;
            }
        }
        // reloadUrl starts at pageUrl, and onPageFinished replaces it later in ask-plus mode.
        reloadUrl = pageUrl;
        Logger2.i("HomeInviteCodeWebViewActivity ", "" + originalUrl);
        Logger2.i("HomeInviteCodeWebViewActivity ", "m_url:" + pageUrl);
        newsAbstract = args.getString("news_abstract");
        leftImageUrl = args.getString("leftImageUrl");
        isInviteCode = args.getString("isInviteCode");
        discussClosed = args.getInt("discussClosed");
        commentCount = args.getInt("countComment");
        praiseCount = args.getInt("countPraise");
        columnFullName = args.getString("columnFullName");
        // isFromGeTui defaults to false, so every close path uses finish unless the bundle sets
        // it.
        isFromGeTui = args.getBoolean("isFromGeTui", false);
    }

    /**
     * 收藏操作
     *
     * @param isAdd
     */
    public void collectOperator(boolean isAdd) {
        // Adds or removes the local collect record for newsId and switches the collect buttons to
        // match. A failed add shows collect_fail and the uncollected button, and the collect
        // statistic is still logged. A failed removal keeps the collected button but still shows
        // collect_cancle.
        if (isAdd) {
            boolean collectSucess = CollectDao.getInstance().addCollect(newsTitle, leftImageUrl, newsId + "", articleType);
            showCollectBtn(collectSucess);

            String top = getResources().getString(R.string.collect_success);
            if (!collectSucess) {
                top = getResources().getString(R.string.collect_fail);
            }
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), top);
            StatisticsManager.getInstance().logCollect(columnFullName, newsId + "");
        } else {
            boolean removeSucess = CollectDao.getInstance().removeCollect(newsId + "");
            showCollectBtn(!removeSucess);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }


    /**
     * 分享
     */
    public void shareShow() {

        // Shares a link_detail link for newsId with sc and app=1 appended. A null, empty or "null"
        // title falls back to the WebView's title, and a missing abstract falls back to
        // share_left_text + app_name + share_right_text. Both fallbacks are written back to the
        // fields. If the WebView has no title either, nothing is shared.
        Logger2.i("LinkAdnAdvShareShow", newsTitle + originalUrl);
        String linkUrl = AppConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        if (newsAbstract == null || newsAbstract.toString().equals("")) {
            newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        }

        if (newsTitle != null && !newsTitle.equals("") && !StringUtils2.isEmpty(linkUrl)) {
            ShareHelper.getInstance(this).setShareInfo(columnFullName, newsId + "", "0", "" + "3");
            String shareUrl = linkUrl + "&sc=" + getResources().getString(R.string.post_sid) + "&app=1";
            ShareHelper.getInstance(this).shareWebPage(newsAbstract, newsTitle, "", leftImageUrl, shareUrl, webView);
        }
    }

    /**
     * 问政直播分享
     */
    public void shareShowAskPlus() {

        // Unlike shareShow, this uses the askPlusColumn link with no sc or app suffix and has no
        // title or abstract fallback. Nothing is shared without a passed news_title.
        Logger2.i("LinkAdnAdvShareShow", newsTitle + originalUrl);

        String linkUrl = AppConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

        if (!StringUtils2.isEmpty(newsTitle) && !StringUtils2.isEmpty(linkUrl)) {
            ShareHelper.getInstance(this).setShareInfo(columnFullName, newsId + "", "0", "" + "3");
            ShareHelper.getInstance(this).shareWebPage(newsAbstract, newsTitle, "", leftImageUrl, linkUrl, webView);
        }
    }

    /**
     * 点赞操作
     *
     * @param add 点赞或取消
     */
    public void priseOperator(boolean add) {
        // Posts a praise event for newsId. On success it records the praise locally, shows the
        // praised button, and sets the count from the reply's countPraise; the statistic is logged
        // only when countPraise was read. When the reply is empty or lacks that key, it adds one
        // to praiseCount instead, so 5 becomes 6. The failure callback records and counts the
        // praise the same way, without a reply. Called with false, it only shows a message.
        if (add) {
            RequestManager.getInstance().postRequestNoCheck(getEventUrl(), buildPraiseParams(newsId + ""), new
                    ResultCallback<String>() {
                        @Override
                        public void onSuccess(String base) {
                            Logger2.d("AAA", "prise-onSuccess:" + base);
                            isPraised = PriseDao.getInstance().addPrise(newsId + "");
                            showPriseBtn(isPraised);
                            String top = getResources().getString(R.string.prise_sucess);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), top);
                            if (base != null && !base.equals("")) {
                                try {
                                    JSONObject object = new JSONObject(base);
                                    int countPraise = object.getInt("countPraise");
                                    praiseNumTV.setText(countPraise + "");
                                    StatisticsManager.getInstance().logPraise(columnFullName, newsId + "");
                                } catch (JSONException je) {
                                    praiseNumTV.setText((++praiseCount) + "");
                                }
                            } else {
                                praiseNumTV.setText((++praiseCount) + "");
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            Logger2.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-dealPrise-onFail:" + msg);
                            isPraised = PriseDao.getInstance().addPrise(newsId + "");
                            showPriseBtn(isPraised);
                            String top = getResources().getString(R.string.prise_sucess);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), top);
                            praiseNumTV.setText((++praiseCount) + "");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }


    /**
     * 跳转评论
     */
    public void gotoCommentActivity(boolean isInput) {
        // Builds one intent and starts it at the end. Logged-out users go to login. Logged-in
        // users with uType above 0 and no mobile go to phone binding when isMustBingPhone is "1",
        // and everyone else opens CommentActivity with isInput. An articleType that does not parse
        // is left out of the bundle.
        Intent intent = new Intent();
        if (readApp.isLogins) {
            //跳转评论界面
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                // 创建Bundle对象
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(mContext, NewRegisterActivity2.class);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                intent.setClass(mContext, CommentActivity.class);
                // 创建Bundle对象
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", isInput);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                try {
                    bundle.putInt("articleType", Integer.parseInt(articleType));
                } catch (Exception e) {
                }
                intent.putExtras(bundle);
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
            intent.setClass(mContext, NewLoginActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Praise state comes from the local record, and the shown count adds one when that record
        // exists; for example, praiseCount 5 with a stored praise shows 6. The comment count is
        // written only when it is above 0, and the page load comes last.
        isPraised = PriseDao.getInstance().isPrised(newsId + "");//该文章是否点过赞
        showPriseBtn(isPraised);
        praiseNumTV.setText(((isPraised ? praiseCount + 1 : praiseCount) + ""));
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }
        webView.loadUrl(pageUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    /**
     * 显示收藏btn
     *
     * @param isCollected
     */
    public void showCollectBtn(boolean isCollected) {
        // Exactly one of the two collect buttons is visible. The cancel button's background is
        // re-tinted from the pressed icon on every call.
        collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        //设置填色
        Bitmap b = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        b = BitmapUtils.tintBitmap(b, screenThemeColor);
        BitmapDrawable bd = new BitmapDrawable(b);
        collectCancleBtn.setBackgroundDrawable(bd);
    }

    /**
     * 显示点赞btn
     *
     * @param isPriseed
     */
    public void showPriseBtn(boolean isPriseed) {
        // Exactly one of the two praise buttons is visible. The cancel button's background is
        // rebuilt from the tinted pressed icon on every call.
        praiseBtn.setVisibility(isPriseed ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPriseed ? View.VISIBLE : View.GONE);
//设置填色
        Bitmap b = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        b = BitmapUtils.tintBitmap(b, screenThemeColor);
        BitmapDrawable bd = new BitmapDrawable(b);
        praiseCancleBtn.setBackgroundDrawable(bd);
    }


    /**
     * The layout must contain every id the binder requires.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_invite_code;
    }

    /**
     * Returns columnName, which may be null; in that case onReceivedTitle fills the title from the
     * page.
     */
    @Override
    public String getTitleText() {
        return columnName;
    }

    public void showException(String msg) {
    }

    /**
     * After the base teardown, it calls commitDataBackAnalysis with the column and article id. It
     * then unregisters from EventBus to match initViews, detaches the WebView from its container,
     * destroys it and sets the field to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        commitDataBackAnalysis(columnFullName, newsId + "");
        EventBus.getDefault().unregister(this);
        if (flHomeWebviewActivity != null) {
            flHomeWebviewActivity.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back with page history goes back one page and consumes the key. Without history, it
            // closes through fromGetuiFinish when isFromGeTui is set; otherwise it calls finish
            // and returns false. Other keys also return false.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                //返回上一个页面
                webView.goBack();
                return true;
            }
            if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
                finish();
                return false;
        }
        return false;
    }

    /**
     * 获取到积分商城的URL后打开积分商城
     */
    @Override
    public void getHomeMallUrl(String url) {
        // Receives the result of the mall URL request and ignores an empty URL. Otherwise it opens
        // CreditActivity and sets that activity's static listener, so the mall page reaches share,
        // copy, login and refresh actions through this activity.
        if (!StringUtils2.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            initCreditsListener();
        }
    }


    /**
     * 请求积分商城的URL
     */
    public void getMalllUrlInfo() {
        // Creates the presenter on first use if handleExtras did not. The uid is sent only when
        // the user is logged in with an account; otherwise both arguments are empty.
        if (mallPresenter == null) {
            mallPresenter = new MallUrlPresenter(this);
        }
        Account account = getAccountInfo();
        if (readApp.isLogins && account != null) {
            mallPresenter.loadHomeMallUrl("" + account.getUid(), "");
        } else {
            mallPresenter.loadHomeMallUrl("", "");
        }
    }

    /**
     * Stores the listener in a static field of CreditActivity, so it keeps a reference to this
     * activity until it is replaced. onShareClick shares the mall page with a title from
     * jfmall_share_desc. onCopyCode copies the data and confirms it in a dialog tinted with
     * screenThemeColor. onLoginClick sends logged-out users to login with the redirect URL, and
     * sends logged-in users without a phone to binding under the same checks as elsewhere.
     * onLocalRefresh shows the points total and reports the uid.
     */
    public final void initCreditsListener() {

        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {

            @Override
            public void onShareClick(WebView webView1, String url, String imgUrl, String title, String shareContent) {
                String formatTitle = String.format(ReaderApplication.getInstace().getResources()
                        .getString(R.string.jfmall_share_desc), ReaderApplication.getInstace()
                        .getResources().getString(R.string.app_name));
                ShareHelper.getInstance(mContext).shareWebPage(formatTitle, title, "", imgUrl, url, webView1);
            }

            @Override
            public void onCopyCode(WebView webView, String webData) {
                copy(webData, mContext);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + webData);
                builder.positiveText(getString(R.string.base_yes));
                builder.positiveColor(screenThemeColor);
                builder.negativeText(getString(R.string.base_no));
                builder.negativeColor(screenThemeColor);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
            }

            @Override
            public void onLoginClick(WebView webView, String url) {//跳转登录
                Logger2.d("initCreditsListener", "-initCreditsListener-" + url);
                if (!readApp.isLogins) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext
                            .getResources().getString(R.string.please_login));
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        // 创建Bundle对象
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                }
            }

            @Override
            public void onLocalRefresh(WebView webView, String webData) {
                String open = getString(R.string.home_jifen_total_title) + webData;
                ToastUtils.show(mContext, open);
                Account account = getAccountInfo();
                if (account != null) {
                    ActionLogger.getInstance().report(account.getUid() + "");
                }
            }
        };
    }

    /**
     * 复制操作
     *
     * @param webData
     * @param cxt
     */
    public void copy(String webData, Context cxt) {
        // The text is trimmed before it is placed on the clipboard.
        ClipboardManager clip = (ClipboardManager) cxt.getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器：
        clip.setText(webData.trim()); // 复制
    }

    /**
     * Static, so it is built without an instance. sid comes from the post_sid resource and id is
     * the article id; type "0" and eventType "2" are sent as fixed values.
     */
    public static HashMap buildPraiseParams(String newsID) {
        HashMap map = new HashMap();
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        map.put("id", newsID);
        map.put("type", "0");
        map.put("eventType", "2");
        return map;
    }

    /**
     * 提交评论参数
     *
     * @param rootID
     * @param topic
     * @param content
     * @param sourceType
     * @param articleType
     * @param userID
     * @param userName
     * @return
     */
    public HashMap getCommintCommentMap(int rootID, String topic, String content, int sourceType, int articleType, String userID, String userName) {
        // Every value is sent as a string. submitComment passes qid as rootID and 4 as sourceType.
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", rootID + "");
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + "");
        map.put("topic", topic);
        map.put("content", content);
        map.put("userID", userID);
        map.put("userName", userName);
        return map;
    }

    /**
     * Fixed endpoint for the praise POST made in priseOperator.
     */
    public static String getEventUrl() {
        return "https://web.portal.example/api/event";
    }

    /**
     * 提交评论成功
     *
     * @param flag false 提交失败，true 提交成功
     */
    @Override
    public void isCommitCommentSucess(boolean flag, int status) {
        // Does nothing on failure. On success, status 1 selects the commit_success_noAudit message
        // and any other status selects commit_success. The page in reloadUrl is then reloaded and
        // the comment box cleared.
        if (flag) {
            String tip = getResources().getString(R.string.commit_success);
            if (status == -1) {
                tip = getResources().getString(R.string.commit_success);
            } else if (status == 1) {
                tip = getResources().getString(R.string.commit_success_noAudit);
            } else {
                tip = getResources().getString(R.string.commit_success);
            }
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), tip);
            webView.loadUrl(reloadUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            editAskPlusDetailComment.setText("");
        }
    }

    /**
     * The CommitView loading and error callbacks are left empty; only isCommitCommentSucess
     * changes the screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public boolean isOpenCache() {
        return false;
    }
}
