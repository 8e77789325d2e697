/*
 * Robolectric tests of an article's buttons, run end to end: each test opens an article through
 * DetailJobsTest.openArticle, clicks a view or feeds the page's web client a link, then lets the
 * main looper run until the expected toast, text, count or progress appears. The @Before borrows
 * DetailJobsTest's reset of the static click guards, so every test starts with taps accepted. The
 * helpers comments, scrollTo and send work on one comment screen: send fills the latest dialog, so
 * it must follow the click that opened a sheet. The reading-aloud and audio cases move time with
 * idle, so their progress checks rest on those seconds.
 */
package detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.pay.ui.MyPayCommentActivityK;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stub.api.DetailApi;
import testsupport.AppStart;
import testsupport.Screen;
import testsupport.Steps;

/**
 * The jobs behind an article's buttons, each from the app's start (the home page, a news row, the
 * article): its comments, sharing it, listening to it and the readers who paid for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleButtonsTest {

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        // A throwaway DetailJobsTest is made only to run its reset; JUnit runs the @Before methods
        // of this class alone.
        new DetailJobsTest().freshProcess();
    }

    @Test
    public void commentBarListsCommentsAndTakesACommentAndAReply() throws Exception {
        CommentActivity comments = comments("13912340071");
        String top = Screen.text(comments);
        // Both positions are taken from the screen's text as one string, so the hot-comment header
        // must come before this comment.
        assertTrue("the most praised comment heads the list as a hot one", top.indexOf("热门评论") < top.indexOf("期待早日通车"));
        // The list only lays out rows near its selection, so the row is looked for by scrolling,
        // not by reading the text once.
        assertTrue(scrollTo(comments, "出行方便多了"));

        // The comment button opens the sheet that send fills next.
        Steps.click(comments.imgBtnComment);
        send(comments, "希望再开一条线");
        // The toast is the sign that the server answered the comment.
        AppStart.goOn(comments, a -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), "the server takes the comment");
        assertTrue(scrollTo(comments, "出行方便多了"));
        // A tap on a comment row opens the sheet for a reply to that comment.
        Steps.tap(comments, "出行方便多了");
        send(comments, "我每天都坐");
        AppStart.goOn(comments, a -> scrollTo(comments, "我每天都坐"), "the reply shows");
        // The top-level comment sent first must also be in the list after the reply.
        assertTrue(scrollTo(comments, "希望再开一条线"));
    }

    @Test
    public void anEmptyOrTooLongCommentOrReplyIsRefused() throws Exception {
        CommentActivity comments = comments("13912340072");
        Steps.click(comments.imgBtnComment);
        // Blank text counts as empty: the toast refuses it and the sheet stays open for another
        // try.
        send(comments, "   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue("nothing is sent: the sheet stays for the text", ShadowDialog.getLatestDialog().isShowing());
        // new char[141] holds 141 NUL characters and replace turns each into the same letter, so
        // the text is 141 long, one past the 140 the toast names.
        send(comments, new String(new char[141]).replace('\0', '长'));
        assertEquals("评论内容不能超过140字", ShadowToast.getTextOfLatestToast());
        // The sheet's left button is clicked before a row is tapped, so that the sheet send finds
        // next is the reply's.
        Steps.click(ShadowDialog.getLatestDialog().findViewById(R.id.comment_btn_left));

        assertTrue(scrollTo(comments, "出行方便多了"));
        Steps.tap(comments, "出行方便多了");
        // An empty reply is refused with the same toast as an empty comment.
        send(comments, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareGoesOutThroughThePickedPlatformAndIsReportedToTheServer() {
        NewsDetailService.NewsDetailActivity detail = DetailJobsTest.openArticle("1002", "冰雪节开幕 游客人数创新高");
        Steps.click(detail.shareBtn);
        // Item 0 is the first platform in the share chooser's list, picked as a user would pick
        // it.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // getOrDefault with an empty map keeps the check from failing before the server has any
        // count for the article; the wait ends when countShare reaches 1.
        AppStart.goOn(detail, a -> Long.valueOf(1).equals(DetailApi.COUNTS.getOrDefault("0/1002", new HashMap<>()).get("countShare")),
                "the server counts the share");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listeningReadsTheArticleAloudPausesResumesAndGoesOn() {
        NewsDetailService.NewsDetailActivity detail = DetailJobsTest.openArticle("1001", "长春新区开通第二条地铁线");
        // Robolectric's browser runs no script: the page finishes, its script hands its text (the
        // content's tags turned into &&) to the bridge, and the user taps the page's 听新闻 link.
        WebView page = (WebView) detail.mWebView.getView();
        // The shadow web view never finishes a page by itself, so its client is told by hand, as a
        // real page load would tell it.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        ((NewsDetailService.NewsDetailActivity.TtsJsBridge) shadowOf(page).getJavascriptInterface("tts_text"))
                .getTTSText("&&新线路全长二十公里，设站十五座。&&&&首班车六点发出，末班车二十二点收车。&&");
        // The page's listen link uses the clientplayvoice scheme; it goes through the client's
        // override just as a tap in the page would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "clientplayvoice://1001");
        // Two seconds of main-looper time let the reading start and its progress move.
        idle(2);
        assertEquals("暂停", detail.tvDetailTTSPlayPauseResume.getText().toString());
        assertTrue(detail.speakProgress > 0);

        // One button both pauses and resumes; its label flips between the two texts checked here.
        Steps.click(detail.findViewById(R.id.voice_layout_controller_play_pause));
        assertEquals("继续", detail.tvDetailTTSPlayPauseResume.getText().toString());
        // Progress is noted at the pause and must not move during the two idle seconds.
        int spoken = detail.speakProgress;
        idle(2);
        assertEquals("nothing is read while paused", spoken, detail.speakProgress);

        Steps.click(detail.findViewById(R.id.voice_layout_controller_play_pause));
        assertEquals("暂停", detail.tvDetailTTSPlayPauseResume.getText().toString());
        idle(4);
        // The text is cut at the && marks into two sentences; four seconds after the resume,
        // currentTtsText holds the second.
        assertEquals("首班车六点发出，末班车二十二点收车。", detail.currentTtsText);
    }

    @Test
    public void tappingTheTitleOfTheArticleBeingReadAloudKeepsItOpen() {
        NewsDetailService.NewsDetailActivity detail = DetailJobsTest.openArticle("1001", "长春新区开通第二条地铁线");
        WebView page = (WebView) detail.mWebView.getView();
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        ((NewsDetailService.NewsDetailActivity.TtsJsBridge) shadowOf(page).getJavascriptInterface("tts_text"))
                .getTTSText("&&新线路全长二十公里，设站十五座。&&");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "clientplayvoice://1001");
        idle(2);
        // The title of the voice bar is clicked while reading; the bar must stay shown and the
        // reading must stay unpaused.
        Steps.click(detail.voiceArticleTitle);
        assertEquals(View.VISIBLE, detail.layoutVoice.getVisibility());
        assertEquals("暂停", detail.tvDetailTTSPlayPauseResume.getText().toString());
    }

    @Test
    public void theReadersWhoPaidForAnArticleListFromTheServer() {
        NewsDetailService.NewsDetailActivity detail = DetailJobsTest.openArticle("1001", "长春新区开通第二条地铁线");
        WebView page = (WebView) detail.mWebView.getView();
        // The apparticalpaylist link opens the payers in a popup window, found as the
        // application's latest popup.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "apparticalpaylist://1001");
        View payers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The list is filled by the server's answer, so it is awaited before any row is checked.
        AppStart.goOn(detail, a -> Steps.find(payers, "读者乙") != null, "the article's payers show");
        assertNotNull(Steps.find(payers, "读者甲"));
        assertNotNull(Steps.find(payers, "2026-12-01"));
    }

    @Test
    public void myPaymentsListFromTheServer() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        openDrawer(home);
        Steps.click(home.findViewById(R.id.title_nickname_left));
        NewLoginActivity login = Steps.reach(home, NewLoginActivity.class);
        login.edtLoginPhone.setText("13900000021");
        login.edtLoginPassword.setText("reader21");
        // The checkbox is clicked only while privacyAgreed is false, so the login always starts
        // with the agreement given.
        if (!login.privacyAgreed) Steps.click(login.imgCheckbox);
        Steps.click(login.btnLogin);
        // A successful login finishes its screen, which is the sign waited for.
        AppStart.goOn(login, a -> login.isFinishing(), "the login went through");
        // Back to the home page, now signed in, to open the drawer again.
        Steps.back(login);

        openDrawer(home);
        Steps.tap(home, "我的互动");
        Activity interaction = Steps.reach(home, MyInteractionActivity.class);
        Steps.tap(interaction, "我的付费");
        MyPayCommentActivityK payments = Steps.reach(interaction, MyPayCommentActivityK.class);
        // My payments list both a live and an article, with the amount shown in yuan.
        Steps.shows(payments, "新年音乐会直播");
        Steps.shows(payments, "￥2.00");
        Steps.shows(payments, "长春新区开通第二条地铁线");
    }

    /**
     * Opens the home drawer without animation, then waits until the navigation fragment reports it
     * open, since the click that follows needs the drawer's views.
     */
    static void openDrawer(HomeActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        AppStart.goOn(home, a -> home.mNavigationDrawerFragment.isDrawerOpen(), "the drawer is open");
    }

    @Test
    public void theArticlesAudioPlaysPausesAndResumesWithItsProgressShown() {
        // the phone's player knows the article's audio file: a minute long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://files.app.example/audio/1001.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewsDetailService.NewsDetailActivity detail = DetailJobsTest.openArticle("1001", "长春新区开通第二条地铁线");
        WebView page = (WebView) detail.mWebView.getView();
        // The clientplayaudio link starts the article's audio, as the page's audio button would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "clientplayaudio://1001");
        idle(3);
        assertEquals(60000, detail.audioProgressBar.getMax());
        // After three idle seconds at least 2000 ms must have played, which leaves slack for the
        // start.
        assertTrue(detail.audioProgressBar.getProgress() >= 2000);
        assertEquals("长春新区开通第二条地铁线", detail.voiceArticleTitle.getText().toString());

        Steps.click(detail.findViewById(R.id.voice_layout_controller_play_pause));
        // One idle second lets the pause take effect before progress is noted.
        idle(1);
        int at = detail.audioProgressBar.getProgress();
        idle(2);
        assertEquals("nothing plays while paused", at, detail.audioProgressBar.getProgress());

        Steps.click(detail.findViewById(R.id.voice_layout_controller_play_pause));
        idle(2);
        // Two seconds after the resume, at least 1500 ms more must have played.
        assertTrue(detail.audioProgressBar.getProgress() >= at + 1500);
    }

    /**
     * Moves the main looper's clock forward by whole seconds, running every task that falls due in
     * that time.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The article's comment bar: a guest is sent to the login first, then the comments open. */
    static CommentActivity comments(String phone) throws Exception {
        // The first click is made as a guest and leads to the login; after Steps.login with this
        // phone the same click opens the comments.
        NewsDetailService.NewsDetailActivity detail = DetailJobsTest.openArticle("1001", "长春新区开通第二条地铁线");
        Steps.click(detail.imgBtnCommontViewer);
        Steps.login(detail, phone);
        Steps.click(detail.imgBtnCommontViewer);
        return Steps.shows(Steps.reach(detail, CommentActivity.class), "期待早日通车");
    }

    /** Scrolls the comment list until a row shows the text; false when none does. */
    static boolean scrollTo(CommentActivity screen, String text) {
        // Selects positions from the top one by one until some row shows the text or every
        // position has been tried; each step idles 100 ms so the list lays out the rows near the
        // new selection.
        ListView list = screen.commentListFragment.lvCommentList;
        for (int i = 0; i < list.getCount() && Steps.find(list, text) == null; i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return Steps.find(list, text) != null;
    }

    /** Writes the text into the comment sheet shown and sends it. */
    static void send(CommentActivity screen, String text) {
        // The sheet must already be showing; send fills whichever sheet opened last.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(text);
        View send = sheet.findViewById(R.id.comment_btn_right);
        // The sheet shows one of two send buttons: the right-hand one when it is visible,
        // otherwise the bottom submit.
        Steps.click(send.getVisibility() == View.VISIBLE ? send : sheet.findViewById(R.id.right_bottom_submit));
    }
}
