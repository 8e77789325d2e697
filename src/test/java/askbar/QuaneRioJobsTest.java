/*
 * Robolectric tests drive the app's Q&A screens as a user would, from a launched HomeActivity
 * through taps, logins and scrolls, then check what the screens show and what the AskbarApi stub
 * recorded in its static FOLLOWS and QUESTIONS collections. The static helpers at the end are the
 * shared moves: launch resets butterknife's click debouncing and waits for home, columnToAsk and
 * scrollTo reach a column through the Q&A list, askDialog opens the question sheet, and
 * drawerEntry opens a side-drawer screen. Each test logs in with a phone from phone(), so its
 * records in the stub are kept apart from other tests' records, and questionsOf reads back what
 * the stub stored for that user.
 */
package askbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.uid;
import static testsupport.Steps.click;
import static testsupport.Steps.reach;
import static testsupport.Steps.shows;
import static testsupport.Steps.tap;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.MyQuaneRioPlusActivity;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListActivity;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusQuestionDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.api.AskbarApi;
import testsupport.AppStart;
import testsupport.Screen;
import testsupport.Steps;

/**
 * The Q&A jobs, each from the app's start against the server replacement: the 问答 tab under 首页
 * and the 互动 grid's 问答广场 list the Q&A columns; a column's page lists its questions, is followed and takes a question; a
 * question with its answer; the user's questions and follows under 我的互动.
 */
@RunWith(RobolectricTestRunner.class)
public class QuaneRioJobsTest {

    @Test
    public void columnsListAndAColumnShowsItsQuestionsAndIsFollowed() throws Exception {
        HomeActivity home = launch();
        tap(home, "互动");
        tap(shows(home, "问答广场"), "问答广场");
        QuaneRioPlusColumnListActivity list = reach(home, QuaneRioPlusColumnListActivity.class);
        // The column's row is expected to show the host's name and title on two lines, so one
        // contains check covers both.
        assertTrue(Screen.text(shows(list, "市交通局局长在线答疑")).contains("王立新\n市交通运输局局长"));
        // scrollTo moves down the list until the ended column's row shows; that row must carry
        // 已结束.
        assertTrue(Screen.text(scrollTo(list, "营商环境座谈")).contains("已结束"));
        // Scrolling down to 营商环境座谈 may have taken the first column's row off screen, so the list
        // is scrolled back before the tap.
        scrollTo(list, "市交通局局长在线答疑");
        tap(list, "市交通局局长在线答疑");
        QuaneRioPlusDetailActivity column = shows(reach(list, QuaneRioPlusDetailActivity.class), "问：12路公交什么时候恢复原线路？");
        assertTrue(Screen.text(column).contains("12路将于下月1日恢复原线路运行。"));
        assertTrue(Screen.text(column).contains("问：地铁末班车能否延长到晚上11点？"));

        // The first tap is made while logged out and leads to the login; only the second tap,
        // after Steps.login, does the follow.
        tap(column, "+ 关注");
        String phone = phone();
        Steps.login(column, phone);
        tap(column, "+ 关注");
        shows(column, "已关注");
        // 13人关注 is the count the page must show once this user's follow is added.
        shows(column, "13人关注");
        // The follow must reach the stub's FOLLOWS under the id derived from this phone, holding
        // the column's id 301.
        assertTrue(AskbarApi.FOLLOWS.get(uid(phone)).contains(301));
    }

    @Test
    public void aQuestionAskedIsStoredAndShowsInTheColumnAndAnAnswerIsRead() throws Exception {
        QuaneRioPlusDetailActivity column = columnToAsk("教育局谈义务教育招生");
        String phone = phone();
        // Logged out, the tap on 我要提问 leads to the login; askDialog taps it again once logged in,
        // which opens the sheet.
        tap(column, "我要提问");
        Steps.login(column, phone);
        Dialog ask = askDialog(column);
        ((EditText) ask.findViewById(R.id.edit_quanerio_question_content)).setText("  学区划分什么时候公布？ ");
        // The text is sent padded with spaces; both the question shown in the column and the
        // stored content must come back trimmed.
        click(ask.findViewById(R.id.comment_btn_right));
        shows(column, "问：学区划分什么时候公布？");
        assertEquals("问题提交成功", ShadowToast.getTextOfLatestToast());
        // The phone is new to this test, so the first question stored under its uid is the one
        // just asked.
        Map<String, Object> stored = questionsOf(uid(phone)).get(0);
        // The id is compared as the Long 302L: assertEquals on boxed values also compares their
        // types, so an Integer 302 would fail here.
        assertEquals(302L, stored.get("quanerioID"));
        assertEquals("学区划分什么时候公布？", stored.get("content"));

        // A tap on the asker's name in a question row opens that question's own page, which shows
        // the answer.
        tap(column, "家长陈女士");
        QuaneRioPlusQuestionDetailActivity question = shows(reach(column, QuaneRioPlusQuestionDetailActivity.class),
                "需提供居住证、户口簿和社保缴纳证明。");
        assertTrue(Screen.text(question).contains("随迁子女入学需要哪些材料？"));
    }

    @Test
    public void aPraisedAnswerCountsOnce() throws Exception {
        QuaneRioPlusDetailActivity column = columnToAsk("医保新政问答");
        // find returns the innermost view holding the text; climbing parents until the next one is
        // the RecyclerView gives the whole item row, whose children hold the praise button and its
        // count.
        View row = Steps.find(shows(column, "问：异地就医备案在哪里办？").getWindow().getDecorView(), "问：异地就医备案在哪里办？");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        TextView count = row.findViewById(R.id.tv_quanerio_plus_answer_great_count);
        // The count is read before the tap; afterwards it must be exactly one more, e.g. 5 becomes
        // 6, so a praise counted twice fails.
        int before = Integer.parseInt(count.getText().toString());
        click(row.findViewById(R.id.ll_quanerio_plus_answer_great));
        AppStart.answered(column);
        // the praise animation has ended
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }

    @Test
    public void anEmptyQuestionIsRefused() throws Exception {
        QuaneRioPlusDetailActivity column = columnToAsk("医保新政问答");
        String phone = phone();
        tap(column, "我要提问");
        Steps.login(column, phone);
        Dialog ask = askDialog(column);
        ((EditText) ask.findViewById(R.id.edit_quanerio_question_content)).setText("   ");
        // Content of only spaces is refused: the toast names the empty content, the sheet stays
        // open and the stub stores nothing for this user.
        click(ask.findViewById(R.id.comment_btn_right));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        assertTrue(questionsOf(uid(phone)).isEmpty());
    }

    @Test
    public void myQaListsTheUsersQuestionsAndFollows() throws Exception {
        HomeActivity home = launch();
        MyInteractionActivity interaction = drawerEntry(home, "我的互动", MyInteractionActivity.class);
        // The first tap on 我的问答 leads to the login; the tap after the posts opens the list.
        tap(interaction, "我的问答");
        String phone = phone();
        Steps.login(interaction, phone);
        String uid = uid(phone);
        // The question and the follow are posted straight to the stub, not made through screens,
        // so this new user has one of each to list; in the follow posts type=1 follows and type=0
        // unfollows.
        Steps.post("https://api.example/api/addQuaneRioPlusQuestion", "aid=304&uid=" + uid + "&content=暖气不热找哪个部门？");
        Steps.post("https://api.example/api/submitQuaneRioPlusFollow", "aid=305&uid=" + uid + "&type=1");
        tap(interaction, "我的问答");
        MyQuaneRioPlusActivity mine = shows(reach(interaction, MyQuaneRioPlusActivity.class), "暖气不热找哪个部门？");
        // A question that has no answer yet shows as 待回复.
        assertTrue(Screen.text(mine).contains("待回复"));
        tap(mine, "我的关注");
        shows(mine, "老旧小区改造进展");
    }

    @Test
    public void aPullEmptiesMyFollowsOnceNoneIsLeft() throws Exception {
        HomeActivity home = launch();
        MyInteractionActivity interaction = drawerEntry(home, "我的互动", MyInteractionActivity.class);
        tap(interaction, "我的问答");
        String phone = phone();
        Steps.login(interaction, phone);
        // This user follows column 305 through the stub, so 我的关注 has exactly one row to lose
        // later.
        Steps.post("https://api.example/api/submitQuaneRioPlusFollow", "aid=305&uid=" + uid(phone) + "&type=1");
        tap(interaction, "我的问答");
        MyQuaneRioPlusActivity mine = reach(interaction, MyQuaneRioPlusActivity.class);
        tap(mine, "我的关注");
        shows(mine, "老旧小区改造进展");
        // unfollowed elsewhere, the column leaves the list when it is pulled
        Steps.post("https://api.example/api/submitQuaneRioPlusFollow", "aid=305&uid=" + uid(phone) + "&type=0");
        // Steps.pull refreshes the follow list, which asks the stub again.
        Steps.pull(mine.findViewById(R.id.lv_my_quanerio_follows));
        // goOn keeps the app running until the row is gone, and fails with the message if it never
        // goes.
        AppStart.goOn(mine, a -> Steps.find(mine.getWindow().getDecorView(), "老旧小区改造进展") == null,
                "the unfollowed column leaves 我的关注");
    }

    // ---- the user's moves

    static HomeActivity launch() {
        // Butterknife's DebouncingOnClickListener keeps its enabled flag in a static field that a
        // click turns off until a posted task turns it on; a value left false by an earlier test
        // in the same JVM would drop this test's first tap.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Home is ready once its 问答 tab shows.
        return shows(AppStart.launch(HomeActivity.class), "问答");
    }

    /** 首页, the 问答 tab, a column's row: the column's page. */
    static QuaneRioPlusDetailActivity columnToAsk(String title) {
        HomeActivity home = launch();
        tap(home, "问答");
        tap(scrollTo(home, title), title);
        // The column's page is ready once its 我要提问 button shows.
        return shows(reach(home, QuaneRioPlusDetailActivity.class), "我要提问");
    }

    /** Scrolls the shown Q&A list row by row until a row shows the text. */
    static <T extends android.app.Activity> T scrollTo(T home, String text) {
        // The list is looked up by the same id in whichever screen is passed, home's 问答 tab or the
        // column list screen.
        ListView list = home.findViewById(R.id.quanerio_list_fragment);
        // Waiting for more than 6 rows means the list has loaded past its first screenful, so
        // there are rows to scroll to.
        AppStart.goOn(home, a -> list.getCount() > 6, "the Q&A list loads");
        // The loop stops as soon as the text is on screen or after the last row; setSelection
        // brings row i into view and idling the main looper lays it out before the next find; if
        // no row shows it, shows below fails.
        for (int i = 0; i < list.getCount() && Steps.find(home.getWindow().getDecorView(), text) == null; i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shows(home, text);
    }

    /** Taps 我要提问 as a logged-in user: the question sheet. */
    static Dialog askDialog(QuaneRioPlusDetailActivity column) {
        // Called only once logged in, so the tap opens the sheet itself, which is Robolectric's
        // latest recorded dialog.
        tap(column, "我要提问");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /** Opens the side drawer's entry of that name and returns the screen it opens. */
    static <T extends android.app.Activity> T drawerEntry(HomeActivity home, String name, Class<T> screen) {
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening without animation leaves nothing to wait for but the drawer fragment's own
        // state, polled on the next line.
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        AppStart.goOn(home, a -> home.mNavigationDrawerFragment.isDrawerOpen(), "the drawer is open");
        tap(home, name);
        return reach(home, screen);
    }

    static final AtomicInteger PHONES = new AtomicInteger();

    static String phone() {
        // Builds an 11-digit number from 1381 and seven digits: e.g. nanoTime/1000 of 123456789012
        // plus counter 1 gives 123456789013, modulo 10000000 gives 6789013, so 13816789013; %07d
        // pads a small rest such as 42 to 0000042, and the counter keeps two calls within the same
        // microsecond apart.
        return "1381" + String.format("%07d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 10000000);
    }

    static String get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    static List<Map<String, Object>> questionsOf(String uid) {
        List<Map<String, Object>> mine = new ArrayList<>();
        // The list's lock is held while iterating, so a question added by a request served on
        // another thread can't change the list mid-loop.
        synchronized (AskbarApi.QUESTIONS) {
            // String.valueOf lets a uid stored as a number or as a string match; a missing uid
            // becomes "null" and never matches a real id.
            for (Map<String, Object> q : AskbarApi.QUESTIONS) if (String.valueOf(q.get("uid")).equals(uid)) mine.add(q);
        }
        return mine;
    }
}
