/*
 * Drives the political features end to end under Robolectric. Each test starts the app with
 * QuaneRioJobsTest.launch, moves between screens by visible text with the Steps helpers tap, shows
 * and reach, and checks what the screens display or what the stub server stored. Web pages are
 * exercised by calling the WebView client's shouldOverrideUrlLoading directly and then reading the
 * URL the view loads. askScreen, choose, type, choosePicture and chooseVideo fill in the question
 * form, and asked looks the sent question up in AskbarApi.POLITICS.
 */
package askbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.click;
import static testsupport.Steps.reach;
import static testsupport.Steps.shows;
import static testsupport.Steps.tap;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalActivity;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalListActivity;
import com.galvovex.changchunjiazhihui.home.ui.political.LocalPoliticalActivity;
import com.galvovex.changchunjiazhihui.home.ui.political.LocalPoliticalDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.political.ui.LinkPoliticalDetailActivity;
import com.galvovex.changchunjiazhihui.political.ui.MyPoliticalListActivity;
import com.galvovex.changchunjiazhihui.political.ui.SearchPoliticalActivity;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.api.AskbarApi;
import testsupport.AppStart;
import testsupport.Screen;
import testsupport.Steps;

/**
 * The political jobs, each from the app's start against the server replacement: the 问政 tab lists
 * the questions and opens one with its answer; the 政情 tab (and a 政情 column of the 服务 page)
 * lists its leaders, departments and local columns; a question asked on 问政 with a picture and a
 * video shows in 我的问政, one without its type is refused; the search finds questions by a word.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliticalJobsTest {

    @Test
    public void politicalTabListsTheQuestionsAndOneOpensWithItsAnswer() throws Exception {
        HomeActivity home = QuaneRioJobsTest.launch();
        tap(home, "问政");
        // A row's text lines are title, department and reply state joined by newlines, so these
        // checks tie each state to its own question.
        shows(home, "建议增设公交站");
        assertTrue(Screen.text(home).contains("公积金提取咨询\n市政府办公厅\n待回复"));
        assertTrue(Screen.text(home).contains("小区门口路灯不亮\n市政府办公厅\n已回复"));
        tap(home, "小区门口路灯不亮");
        LinkPoliticalDetailActivity detail = reach(home, LinkPoliticalDetailActivity.class);
        // The praise count arrives after the screen opens, so the test waits until the shown count
        // reads 4.
        AppStart.goOn(detail, a -> "4".contentEquals(detail.praiseNumTV.getText()), "the question's praise count");
        assertEquals("小区门口路灯不亮", detail.articleTitle);
        // The page text is fetched separately from the detail address, because the WebView's
        // rendered content is not read here.
        String page = QuaneRioJobsTest.get(detail.webView.getUrl());
        assertTrue(page.contains("幸福路12号小区门口的路灯坏了一个月了。") && page.contains("已安排维修，三日内修复。"));

        // an advert linked in the page opens in the advert screen; this screen stays the question's
        String question = detail.newsId;
        android.webkit.WebView shown = (android.webkit.WebView) detail.webView.getView();
        // Advances the main looper by one second of simulated time, so posted work has run before
        // the link is handed to the client.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Hands the client an advert link as if the page had navigated to it; the aid in the link,
        // 3007, must become the advert screen's news_id extra.
        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, "https://h5.portal.example/adv_detail?aid=3007&title=冰雪大世界门票八折&imgUrl=");
        LinkAndAdvDetailService.LinkNewsDetailActivity advert = reach(detail, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        assertEquals(3007, advert.getIntent().getIntExtra("news_id", -1));
        // The question screen keeps its own id and title after the advert opens.
        assertEquals(question, detail.newsId);
        assertEquals("小区门口路灯不亮", detail.articleTitle);

        // a link that the page opens in itself (xky_newpage=0) shows there
        String notice = "https://h5.portal.example/politics/notice?xky_newpage=0";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, notice);
        // With xky_newpage=0 the link loads in the same WebView, which now reports it as its URL.
        assertEquals(notice, shown.getUrl());
    }

    @Test
    public void theQuestionPageIsToldTheUserOnItsLoginCheckAlsoOnceTheLoginItAskedForIsDone() throws Exception {
        // The login-check address carries the question page's address, encoded, as its url
        // parameter.
        String login = "https://h5.portal.example/checkUserLogin?url=" + Uri.encode("https://h5.portal.example/politicsDetail");
        String phone = QuaneRioJobsTest.phone();
        HomeActivity home = QuaneRioJobsTest.launch();
        tap(home, "问政");
        tap(home, "小区门口路灯不亮");
        LinkPoliticalDetailActivity detail = reach(home, LinkPoliticalDetailActivity.class);
        android.webkit.WebView shown = (android.webkit.WebView) detail.webView.getView();
        // logged out: the check opens the login screen, and back from it the page gets the user
        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, login);
        // Pause and resume are called by hand around the login, so the detail screen goes through
        // a real resume when the login is done.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(detail);
        Steps.login(detail, phone);
        system.callActivityOnResume(detail);
        // After the resume, the page is told the user through a postUserInfo JavaScript call; the
        // last loaded URL is printed as the message when the check fails.
        assertTrue(shadowOf(shown).getLastLoadedUrl(), shadowOf(shown).getLastLoadedUrl().startsWith("javascript: postUserInfo('"));
        Steps.back(detail);

        // logged in: the check is answered with the user at once
        tap(home, "小区门口路灯不亮");
        LinkPoliticalDetailActivity again = reach(home, LinkPoliticalDetailActivity.class);
        android.webkit.WebView page = (android.webkit.WebView) again.webView.getView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, login);
        String told = shadowOf(page).getLastLoadedUrl();
        // When the user is already logged in, the check is answered at once with a clientCallHtml
        // call whose last two arguments are the phone and that phone's uid.
        assertTrue(told, told.startsWith("javascript: clientCallHtml('") && told.endsWith("','" + phone + "','" + Steps.uid(phone) + "')"));
    }

    @Test
    public void politicalInfoTabListsItsLeadersDepartmentsAndLocalColumns() throws Exception {
        HomeActivity home = QuaneRioJobsTest.launch();
        tap(home, "政情");
        shows(home, "张明主持召开市政府常务会议");
        tap(home, "张明");
        // A leader opens in the detail screen with their news, and the title text appears on the
        // same screen.
        Activity leader = shows(reach(home, HomePoliticalDetailActivity.class), "张明调研老旧小区改造");
        assertTrue(Screen.text(leader).contains("市长"));
        Steps.back(leader);
        tap(home, "政府部门");
        Activity departments = shows(reach(home, HomePoliticalListActivity.class), "市交通运输局");
        // Each department row shows its name, then its head's title and name on the next line.
        assertTrue(Screen.text(departments).contains("市教育局\n局长 刘红"));
        tap(departments, "市交通运输局");
        // Opening a department lists its news; back returns to the department list, and a second
        // back returns home.
        Steps.back(shows(reach(departments, HomePoliticalDetailActivity.class), "市交通运输局部署春运道路保障"));
        Steps.back(departments);
        tap(home, "本地政务");
        Activity local = shows(reach(home, LocalPoliticalActivity.class), "朝阳区");
        // A local column opens the local detail screen with its news; back returns to the local
        // list so the next column can be tapped.
        tap(local, "南关区");
        Steps.back(shows(reach(local, LocalPoliticalDetailActivity.class), "南关区开展冬季消防安全检查"));
        tap(local, "朝阳区");
        assertTrue(Screen.text(shows(reach(local, LocalPoliticalDetailActivity.class), "朝阳区政府")).contains("区长 赵东"));
    }

    @Test
    public void aPoliticalColumnOfTheServicePageListsItsLeaders() throws Exception {
        HomeActivity home = QuaneRioJobsTest.launch();
        tap(home, "服务");
        tap(home, "政务公开");
        // The service page's column opens the same political screen type as the tab, listing a
        // leader with their title.
        Activity page = shows(reach(home, HomePoliticalActivity.class), "李强检查春运保障工作");
        assertTrue(Screen.text(page).contains("李强\n副市长"));
    }

    @Test
    public void aQuestionWithAPictureAndAVideoIsAskedAndShowsInMyPoliticalQuestions() throws Exception {
        String phone = QuaneRioJobsTest.phone();
        HomeActivity home = QuaneRioJobsTest.launch();
        // askScreen logs in with a fresh phone, so the question belongs to a new user whose list
        // holds nothing else.
        MyPoliticalListActivity ask = askScreen(home, phone);
        choose(ask, R.id.political_class_dialog, "投诉");
        type(ask, R.id.political_title_edit, "人民大街井盖缺失");
        type(ask, R.id.political_content_edit, "人民大街与解放路交口的井盖丢了，夜里很危险。");
        choosePicture(ask);
        chooseVideo(ask);
        click(ask.findViewById(R.id.political_privacy_check));
        tap(ask, "提交");
        // Sending is complete once the ask screen finishes.
        AppStart.goOn(ask, a -> ask.isFinishing(), "the question is sent");
        // The stored question is read back from the stub server, not from the screen.
        Map<String, Object> stored = asked("人民大街井盖缺失");
        assertEquals(Steps.uid(phone), String.valueOf(stored.get("uid")));
        assertEquals(2, stored.get("groupID"));
        assertEquals(phone, stored.get("phone"));
        // Slashes come back escaped in the stored text, so they are unescaped before matching; the
        // pattern requires an uploaded png before an uploaded mp4.
        String attachments = String.valueOf(stored.get("attachment")).replace("\\/", "/");
        assertTrue(attachments, attachments.matches(".*https://oss.cloud.example/upload/[^\"]*\\.png.*https://oss.cloud.example/upload/[^\"]*\\.mp4.*"));
        Steps.back(ask);
        MyInteractionActivity interaction = QuaneRioJobsTest.drawerEntry(home, "我的互动", MyInteractionActivity.class);
        tap(interaction, "我的问政");
        MyPoliticalListActivity mine = shows(reach(interaction, MyPoliticalListActivity.class), "人民大街井盖缺失");
        assertTrue(Screen.text(mine).contains("人民大街井盖缺失\n市政府办公厅\n待回复"));
        // The list holds only this user's questions, so the seeded question from the tab is
        // absent.
        assertFalse(Screen.text(mine).contains("小区门口路灯不亮"));
        // the asker's own question opens with the uid as the address's query parameter
        tap(mine, "人民大街井盖缺失");
        LinkPoliticalDetailActivity own = reach(mine, LinkPoliticalDetailActivity.class);
        // The user's own question opens with their uid as the address's query parameter, and the
        // fetched page shows the text they typed.
        assertEquals(Steps.uid(phone), Uri.parse(own.webView.getUrl()).getQueryParameter("uid"));
        assertTrue(QuaneRioJobsTest.get(own.webView.getUrl()).contains("人民大街与解放路交口的井盖丢了"));
    }

    @Test
    public void aQuestionWithoutItsTypeIsRefused() throws Exception {
        // Every field except the type is filled in, and the privacy box is checked.
        MyPoliticalListActivity ask = askScreen(QuaneRioJobsTest.launch(), QuaneRioJobsTest.phone());
        type(ask, R.id.political_title_edit, "夜市噪音扰民");
        type(ask, R.id.political_content_edit, "每晚十二点后仍很吵。");
        click(ask.findViewById(R.id.political_privacy_check));
        tap(ask, "提交");
        // The refusal comes as a toast; the screen stays open and nothing is stored.
        assertEquals("问题类型不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        assertNull(asked("夜市噪音扰民"));
    }

    @Test
    public void politicalQuestionsAreSearchedAndAnEmptySearchIsRefused() throws Exception {
        HomeActivity home = QuaneRioJobsTest.launch();
        tap(home, "问政");
        click(shows(home, "建议增设公交站").findViewById(R.id.btn_search));
        SearchPoliticalActivity search = reach(home, SearchPoliticalActivity.class);
        // A keyword of spaces only is refused as empty.
        search.etSearchKeyword.setText("  ");
        click(search.btSearchSearchbt);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        search.etSearchKeyword.setText("公积金");
        click(search.btSearchSearchbt);
        shows(search, "公积金提取咨询");
        assertFalse(Screen.text(search).contains("建议增设公交站"));
        tap(search, "公积金提取咨询");
        LinkPoliticalDetailActivity detail = reach(search, LinkPoliticalDetailActivity.class);
        // The detail address contains the found question's id segment.
        assertTrue(detail.webView.getUrl().contains("/politicsDetail/502_"));
    }

    @Test
    public void aKeywordShortenedByOneLetterIsSearchedByTheRightButton() throws Exception {
        HomeActivity home = QuaneRioJobsTest.launch();
        tap(home, "问政");
        click(shows(home, "建议增设公交站").findViewById(R.id.btn_search));
        SearchPoliticalActivity search = reach(home, SearchPoliticalActivity.class);
        search.etSearchKeyword.setText("公积金提");
        // Deletes the fourth character, leaving 公积金; the right button must then read 搜索 and run
        // the search instead of closing the screen.
        search.etSearchKeyword.getText().delete(3, 4);
        assertEquals("搜索", search.bt_search_right_btn.getText().toString());
        click(search.bt_search_right_btn);
        assertFalse(search.isFinishing());
        shows(search, "公积金提取咨询");
    }

    /** 问政, 我要提问, the login it asks for: the ask screen with the catalog's single choices filled in. */
    static MyPoliticalListActivity askScreen(HomeActivity home, String phone) throws Exception {
        tap(home, "问政");
        tap(home, "我要提问");
        Steps.login(home, phone);
        // The two shows are chained, so the screen is returned only after both values have
        // appeared.
        return shows(shows(reach(home, MyPoliticalListActivity.class), "南关区"), "市政府办公厅");
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the field, then the wheel's row, and closes the wheel with a tap beside it. */
    static void choose(Activity screen, int field, String row) {
        click(screen.findViewById(field));
        // The wheel is the latest dialog shown, and its row is found by text in its decor view.
        Dialog wheel = ShadowDialog.getLatestDialog();
        click(Steps.find(wheel.getWindow().getDecorView(), row));
        wheel.dismiss();
        // The chosen row's text must then show on the form.
        shows(screen, row);
    }

    /** The add tile, 从相册选择图片, and a picture picked in the system's picker. */
    static void choosePicture(Activity screen) throws Exception {
        // Storage is reported mounted and the camera permission is granted before the tile is
        // tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AbsListView tiles = screen.findViewById(R.id.grideview_images_bl);
        // Position 0 is the add tile while the grid is still empty; idling lets the popup it opens
        // appear.
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.see_select_images_popupwindow_btn_1));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Also takes the same start off the plain started-activity queue, so a later reach does
        // not pick up the picker.
        shadowOf(screen).getNextStartedActivity();
        Steps.pickPictures(screen, picker, "pic1.png");
        // The picture counter must read 1/9 once the picked file is taken in.
        shows(screen, "1/9");
    }

    /** The video tile, 从相册选择视频, and a video picked in the system's picker. */
    static void chooseVideo(Activity screen) throws Exception {
        AbsListView tiles = screen.findViewById(R.id.grideview_video_bl);
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.see_select_images_popupwindow_btn_2));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        // Writes a small file into the cache and hands its file URI back as the picker's result.
        File file = new File(screen.getCacheDir(), "manhole.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Intent answer = new Intent();
        answer.setData(Uri.fromFile(file));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, answer);
        // The video counter must read 1/1 once the result is taken in.
        shows(screen, "1/1");
    }

    static Map<String, Object> asked(String title) {
        // Scans the stub server's list under its lock and returns the first question with a
        // matching title, or null.
        synchronized (AskbarApi.POLITICS) {
            for (Map<String, Object> p : AskbarApi.POLITICS) if (title.equals(p.get("title"))) return p;
        }
        return null;
    }
}
