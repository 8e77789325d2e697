/*
 * Runs the member centre and settings screens end to end under Robolectric. Each test launches the
 * home screen, logs in through AccountTest's helpers where it needs to, and opens a screen by its
 * side-drawer entry text. It then acts with taps and uses AppStart.goOn to wait until a condition
 * on the screen holds before asserting. Screens share nothing except what the app keeps: the
 * collection on the server replacement, shared preferences and the cache. That is why a second
 * visit to a screen can assert what the first visit set. Feedback and account cancel are checked
 * against the records that MemberApi holds.
 */
package member;

import static member.AccountTest.drawerEntry;
import static testsupport.Steps.find;
import static member.AccountTest.logIn;
import static member.AccountTest.next;
import static member.AccountTest.openDrawer;
import static member.AccountTest.positive;
import static member.AccountTest.shown;
import static member.AccountTest.tap;
import static member.AccountTest.tapRow;
import static member.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.home.ui.AccountCancelActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.AboutActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.FeedBackActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.SettingActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.SpeechSettingsActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.TtsSettingActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.cache.CacheManager;
import stub.api.MemberApi;
import testsupport.AppStart;
import testsupport.Screen;

/**
 * The member centre (my collections, my comments) and the settings with the screens they open,
 * each from the app's start through the side drawer, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /**
     * ButterKnife's debouncing flag is static and is switched off after a click until a posted
     * runnable switches it back on. If a click in an earlier test never had that runnable run, its
     * first click here would be ignored, so the flag is reset before every test.
     */
    @Before
    public void freshProcess() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Collects one article from its detail screen, then checks that the collection lists it and
     * opens it again, and that the comments list shows the user's comment under its article.
     */
    @Test
    public void memberCentreListsWhatTheUserCollectedAndWrote() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        logIn(home, "13900000021", "reader21");
        // The title has to be in the list before it can be found and tapped, so this waits for the
        // list to load.
        AppStart.goOn(home, a -> find(a.getWindow().getDecorView(), "长春新区开通第二条地铁线") != null, "the list shows");
        tap(home, find(home.getWindow().getDecorView(), "长春新区开通第二条地铁线"));
        // next returns the activity started from home; the cast gives access to collectBtn.
        NewsDetailService.NewsDetailActivity detail = (NewsDetailService.NewsDetailActivity) next(home, NewsDetailService.NewsDetailActivity.class);
        // Tapping the collect button before it shows would not collect anything the test could
        // see, so this waits for the article to load first.
        AppStart.goOn(detail, a -> detail.collectBtn.getVisibility() == View.VISIBLE, "the article shows");
        tap(detail, detail.collectBtn);
        // Going back puts home on top again, so drawerEntry can open the drawer from it.
        detail.onBackPressed();

        Activity collections = drawerEntry(home, "我的收藏", MyMemberCenterActivity.class);
        AppStart.goOn(collections, a -> Screen.text(a).contains("长春新区开通第二条地铁线"), "the collection lists the article");
        assertTrue(Screen.text(collections).contains("我的收藏"));
        // tapRow picks the row of lv_my_collect by its title text, so the row's position does not
        // matter.
        tapRow(collections, collections.findViewById(R.id.lv_my_collect), "长春新区开通第二条地铁线");
        Activity again = next(collections, NewsDetailService.NewsDetailActivity.class);
        // Both screens are closed so that home, with its drawer, is the top screen for the next
        // drawerEntry.
        again.onBackPressed();
        collections.onBackPressed();

        // My comments opens the same activity class as my collections; the drawer entry decides
        // which list it shows.
        Activity comments = drawerEntry(home, "我的评论", MyMemberCenterActivity.class);
        AppStart.goOn(comments, a -> Screen.text(a).contains("期待早日通车"), "my comments list the comment");
        String text = Screen.text(comments);
        assertTrue(text, text.contains("长春新区开通第二条地铁线"));
        // Besides the article the comment was on, the list must not hold the other comment text,
        // so the screen shows only this user's comments.
        assertFalse(text, text.contains("出行方便多了"));
    }

    /**
     * Collects two articles, removes whichever one the collection lists first, and checks that the
     * remaining row still opens its own article.
     */
    @Test
    public void anArticleRemovedFromTheCollectionLeavesTheOtherOneToOpen() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        logIn(home, "13900000021", "reader21");
        AppStart.goOn(home, a -> find(a.getWindow().getDecorView(), "长春新区开通第二条地铁线") != null, "the list shows");
        View news = find(home.getWindow().getDecorView(), "长春新区开通第二条地铁线");
        // The title's text view sits inside its row, so this climbs parents to the enclosing
        // ListView, whose positions can be scrolled to.
        while (!(news instanceof ListView)) {
            news = (View) news.getParent();
        }
        for (String title : new String[]{"长春新区开通第二条地铁线", "冰雪节开幕 游客人数创新高"}) {
            // Scrolls one position at a time, idling so the list lays out, until the title's row
            // exists as a child or the positions run out. If the row is never reached, find
            // returns null and the tap below fails.
            for (int i = 0; find(news, title) == null && i < ((ListView) news).getCount(); i++) {
                ((ListView) news).setSelection(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            tap(home, find(news, title));
            NewsDetailService.NewsDetailActivity detail = (NewsDetailService.NewsDetailActivity) next(home, NewsDetailService.NewsDetailActivity.class);
            AppStart.goOn(detail, a -> detail.collectBtn.getVisibility() == View.VISIBLE, "the article shows");
            tap(detail, detail.collectBtn);
            detail.onBackPressed();
        }

        Activity collections = drawerEntry(home, "我的收藏", MyMemberCenterActivity.class);
        AppStart.goOn(collections, a -> Screen.text(a).contains("冰雪节开幕") && Screen.text(a).contains("长春新区开通"),
                "the collection lists both articles");
        ListView list = collections.findViewById(R.id.lv_my_collect);
        // Builds position 0's view from the adapter to read which title is first, because the test
        // does not fix the collection's order.
        View first = list.getAdapter().getView(0, null, list);
        // Example: if row 0 shows the snow festival title, that one is removed and the metro title
        // is kept; otherwise the reverse.
        String removed = find(first, "冰雪节开幕 游客人数创新高") != null ? "冰雪节开幕 游客人数创新高" : "长春新区开通第二条地铁线";
        String kept = removed.startsWith("冰雪节") ? "长春新区开通第二条地铁线" : "冰雪节开幕 游客人数创新高";
        // The long-click listener is called directly with position 0, the row just inspected.
        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        AppStart.goOn(collections, a -> ShadowAlertDialog.getLatestAlertDialog() != null
                && find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "取消收藏") != null, "the remove entry shows");
        // The dialog's entries are rows of a ListView, which is taken as the parent of the entry's
        // text view.
        tapRow(collections, (ListView) find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "取消收藏").getParent(), "取消收藏");
        AppStart.goOn(collections, a -> !Screen.text(a).contains(removed), "the removed article is gone");

        tapRow(collections, list, kept);
        Activity opened = next(collections, NewsDetailService.NewsDetailActivity.class);
        // After the removal the rows shift up, so the opened article's news_title extra must still
        // be the kept title and not the removed one.
        assertEquals(kept, opened.getIntent().getStringExtra("news_title"));
    }

    /**
     * With no login, the collection shows its empty text, and my comments sends the user to the
     * login screen with a toast.
     */
    @Test
    public void memberCentreWithNothingCollectedOrNobodyLoggedIn() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        Activity collections = drawerEntry(home, "我的收藏", MyMemberCenterActivity.class);
        AppStart.goOn(collections, a -> Screen.text(a).contains("还没有收藏"), "the empty collection says so");
        collections.onBackPressed();

        Activity login = drawerEntry(home, "我的评论", NewLoginActivity.class);
        assertEquals("请先登录", toast());
        assertTrue(login instanceof NewLoginActivity);
    }

    @Test
    public void settingsKeepFontSizeSwitchesAndClearTheCache() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        SettingActivity settings = (SettingActivity) drawerEntry(home, "设置", SettingActivity.class);
        tap(settings, settings.findViewById(R.id.btn_setting_clean));
        // Clearing asks for confirmation first; positive presses the dialog's confirm button, and
        // only then does the toast come.
        positive(settings);
        AppStart.goOn(settings, a -> "缓存已清除".equals(toast()), "the cache is cleared");
        tap(settings, settings.findViewById(R.id.btn_setting_fontsize));
        // The font size choices are rows of the dialog's list, found by their text.
        tapRow(settings, (ListView) find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "大").getParent(), "大");
        assertEquals("大", shown(settings, R.id.fonstsize));
        // One tap each flips the two switches; the second visit below checks the flipped states.
        tap(settings, settings.pushWiperswitch);
        tap(settings, settings.scSettingNet);

        tap(settings, settings.findViewById(R.id.btn_setting_mine));
        AboutActivity about = (AboutActivity) next(settings, AboutActivity.class);
        // The about screen's web view must have loaded the about page.
        assertTrue(about.webView.getUrl().endsWith("/aboutus.html"));
        about.finish();
        // Both screens are finished so that the next drawerEntry creates a new SettingActivity,
        // which can only show what was stored.
        settings.finish();

        SettingActivity again = (SettingActivity) drawerEntry(home, "设置", SettingActivity.class);
        assertEquals("大", shown(again, R.id.fonstsize));
        assertFalse(((CompoundButton) again.pushWiperswitch).isChecked());
        assertTrue(((CompoundButton) again.scSettingNet).isChecked());
        // The default passed here is true, so a missing pushState key would fail just as a stored
        // true would.
        assertFalse(home.getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE).getBoolean("pushState", true));
    }

    /**
     * Picks English speech and a reading voice, then checks that the settings screen, a reopened
     * voice screen and the preferences all show the choices.
     */
    @Test
    public void speechAndReadingAloudSettingsAreKept() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        SettingActivity settings = (SettingActivity) drawerEntry(home, "设置", SettingActivity.class);
        assertEquals("中文", shown(settings, R.id.speech_language));
        tap(settings, settings.findViewById(R.id.rl_setting_speech));
        SpeechSettingsActivity speech = (SpeechSettingsActivity) next(settings, SpeechSettingsActivity.class);
        // Tapping the English row moves the check mark to right_ok_img2.
        tap(speech, speech.en_layout);
        assertEquals(View.VISIBLE, speech.right_ok_img2.getVisibility());
        speech.onBackPressed();
        // The settings screen shows the new language only after it resumes, so this waits rather
        // than asserting at once.
        AppStart.goOn(settings, a -> shown(settings, R.id.speech_language).equals("英文"), "the settings show the language");

        tap(settings, settings.findViewById(R.id.rl_setting_tts));
        TtsSettingActivity tts = (TtsSettingActivity) next(settings, TtsSettingActivity.class);
        tap(tts, tts.findViewById(R.id.rl_tts_setting_voice_name));
        tapRow(tts, (ListView) find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "小峰").getParent(), "小峰");
        tts.finish();
        // The voice screen is opened again so it has to read the choice back from storage.
        tap(settings, settings.findViewById(R.id.rl_setting_tts));
        TtsSettingActivity ttsAgain = (TtsSettingActivity) next(settings, TtsSettingActivity.class);
        assertEquals("小峰", shown(ttsAgain, R.id.tv_setting_voice_name));
        // The stored value is the voice's key rather than its shown name; the empty default means
        // a missing key fails.
        assertEquals("xiaofeng", home.getSharedPreferences("tts_setting", Context.MODE_PRIVATE).getString("voice_name_preference", ""));
    }

    @Test
    public void feedbackReachesTheServer() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        SettingActivity settings = (SettingActivity) drawerEntry(home, "设置", SettingActivity.class);
        tap(settings, settings.findViewById(R.id.btn_setting_feedback));
        FeedBackActivity feedback = (FeedBackActivity) next(settings, FeedBackActivity.class);
        feedback.edtFeedbackContent.setText("夜间模式的字太小了");
        tap(feedback, feedback.findViewById(R.id.btn_feedback_commit));
        // The feedback screen finishes only once the send has gone through, so this waits for that
        // before reading the toast.
        AppStart.goOn(feedback, a -> feedback.isFinishing(), "the feedback is sent");
        assertEquals("提交成功，感谢您的反馈", toast());
        // MemberApi.FEEDBACK records what each request carried, so the typed text must reach the
        // server under the content key.
        assertTrue(MemberApi.FEEDBACK.stream().anyMatch(f -> "夜间模式的字太小了".equals(f.get("content"))));
    }

    @Test
    public void feedbackRefusesAnEmptyText() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        SettingActivity settings = (SettingActivity) drawerEntry(home, "设置", SettingActivity.class);
        tap(settings, settings.findViewById(R.id.btn_setting_feedback));
        FeedBackActivity feedback = (FeedBackActivity) next(settings, FeedBackActivity.class);
        // The count before the tap shows whether a request was sent at all.
        int sent = MemberApi.FEEDBACK.size();
        // Text of spaces only counts as empty: the screen refuses it with a toast, stays open, and
        // adds no record.
        feedback.edtFeedbackContent.setText("   ");
        tap(feedback, feedback.findViewById(R.id.btn_feedback_commit));
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());
        assertEquals(sent, MemberApi.FEEDBACK.size());
    }

    /**
     * Opens account cancel for a logged-in user, follows the web page's confirmation, then hands
     * the app's logout link to the page's WebViewClient and checks that the user is logged out.
     */
    @Test
    public void accountCancelOpensTheSignedPageAndLogsOutWhenItIsDone() throws java.io.IOException {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        logIn(home, "13900002006", "farewell66");
        SettingActivity settings = (SettingActivity) drawerEntry(home, "设置", SettingActivity.class);
        tap(settings, settings.findViewById(R.id.setting_logout_cancellation));
        AccountCancelActivity cancel = (AccountCancelActivity) next(settings, AccountCancelActivity.class);
        AppStart.goOn(cancel, a -> cancel.webView.getUrl() != null
                && cancel.webView.getUrl().contains("appAccountCancel"), "the cancel page opens");
        String page = cancel.webView.getUrl();
        // The page address carries the logged-in user's id, type and phone as query parameters.
        assertTrue(page, page.startsWith("https://h5.readers.example/appAccountCancel?sid=reader&uid=2006&utype=0&phone=13900002006"));

        // what the web view shows: the page, its confirmation, then the app's logout link that it hands on
        String shown = fetch(page);
        assertTrue(shown, shown.contains("确认注销"));
        // The greedy leading .* backtracks to the last href in the page, so confirm becomes that
        // link's value. If the page has no href, replaceAll leaves the page unchanged.
        String confirm = shown.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
        // The captured link is relative, so the page's host is put in front of it before it is
        // fetched.
        assertTrue(fetch("https://h5.readers.example/" + confirm).contains("xky://logoutAccount"));
        // Fetching the confirmation is what removes the account from MemberApi.ACCOUNTS.
        assertFalse(MemberApi.ACCOUNTS.containsKey("13900002006"));
        // This is the call the web view would make when the page follows the app's logout link; it
        // is made directly because the test loads the pages itself.
        cancel.new PageWebViewClient().shouldOverrideUrlLoading(cancel.webView, "xky://logoutAccount");
        AppStart.goOn(cancel, a -> cancel.isFinishing(), "the page closes");
        // The logout clears the cached login entry, and the drawer's name field falls back to the
        // login prompt.
        assertNull(CacheManager.get(home).getAsString("login"));
        openDrawer(home);
        assertEquals("登录", shown(home, R.id.title_nickname_left));
    }

    /** The page at the address, as the web view gets it. */
    static String fetch(String address) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
