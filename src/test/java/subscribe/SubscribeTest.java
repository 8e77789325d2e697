/*
 * Drives the subscription screens the way a user does, from a launched home screen through taps,
 * logins and back presses, and checks what each screen shows, the toasts, the stub server's record
 * of followed columns, the stored reminder, its alarm and the notification it posts. The helpers
 * at the end build on AppStart.goOn: each turns a wait into a predicate that goOn retries while
 * the app runs. waited lets virtual time pass inside those predicates, and scrolled moves a list
 * inside them while always returning false. Each test starts with launch, which moves the clock
 * forward before starting the app.
 */
package subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.*;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;


import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.subscribe.ui.MySubActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubListActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SearchSubActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubMoreActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.util.AppPaths;
import e.h.a.h.reminder.ReminderDbHelper;
import stub.api.SubscribeApi;
import subscribe.fragment.SubscribeFragment;
import testsupport.AppStart;
import testsupport.Steps;
import testsupport.Screen;

/**
 * The subscriptions part from the app's start: the subscriptions page under 首页 (recommended
 * columns to follow, the newest articles of the followed ones), more columns by category and by
 * search, the user's subscriptions, a column's own page, and the reminder of a live report.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @Test
    public void theSubscriptionsPageFollowsAColumnAndShowsItsArticles() throws Exception {
        HomeActivity home = launch();
        tap(home, "订阅");
        shows(home, "探索更多");
        // The recommended columns must appear in this order, each on its own line of the screen
        // text.
        assertTrue(Screen.text(home).contains("推荐订阅\n城建发布\n冰雪旅游\n体育天地\n文化之窗"));

        // logged out, a tap on a column asks for the login first
        tap(home, "城建发布");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login(home, "13900000001");

        tap(home, "城建发布");
        shows(home, "完成");
        tap(home, "完成");
        toast(home, "订阅成功");
        // The stub server keeps the followed column ids per user, so this proves the follow
        // reached the server and not only the screen.
        assertEquals("[601]", SubscribeApi.followed(uid("13900000001")).toString());

        View list = home.findViewById(R.id.sub_home_lv);
        // The article row may sit below the fold, so the list-aware shows scrolls until it
        // appears.
        pull(list);
        shows(home, list, "长春新区开通第二条地铁线");
        assertTrue(Screen.text(home).contains("城建发布\n长春新区开通第二条地铁线"));

        // unfollowed in the list of more columns, the column's articles leave the page
        tap(home, "我的订阅");
        MySubActivityK mine = reach(home, MySubActivityK.class);
        tap(mine, "更多订阅");
        SubMoreActivity more = reach(mine, SubMoreActivity.class);
        shows(more, "已订阅");
        tap(more, "已订阅");
        toast(more, "取消订阅成功");
        shows(more, "订阅");
        assertEquals("[]", SubscribeApi.followed(uid("13900000001")).toString());
        back(more);
        back(mine);
        // waited advances the looper before each look, so the refresh after returning to home gets
        // time to drop the unfollowed column's article.
        AppStart.goOn(home, a -> waited() && find(list, "长春新区开通第二条地铁线") == null, "the article left the page");
    }

    @Test
    public void moreColumnsAreFollowedFromTheRecommendedListAndBySearch() throws Exception {
        HomeActivity home = launch();
        tap(home, "服务");
        tap(home, "热门订阅号");
        SubHomeMoreActivityK recommended = reach(home, SubHomeMoreActivityK.class);
        shows(recommended, "文化之窗");
        assertTrue(Screen.text(recommended).contains("冰雪旅游\n冰雪节、雪场与景区消息\n订阅"));
        tapInRow(recommended, "冰雪旅游", "订阅");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login(recommended, "13900000002");
        tapInRow(recommended, "冰雪旅游", "订阅");
        toast(recommended, "订阅成功");
        shows(recommended, "已订阅");

        // by category, then by name
        tap(recommended, "更多订阅");
        SubMoreActivity more = reach(recommended, SubMoreActivity.class);
        shows(more, "已订阅");
        assertTrue(Screen.text(more).contains("冰雪旅游\n冰雪节、雪场与景区消息\n已订阅"));
        // The category label is matched with its line break, as it shows on two lines.
        tap(more, "文体\n生活");
        shows(more, "文化之窗");
        // The search box opens a separate search screen rather than filtering this list.
        click(more.findViewById(R.id.sub_more_search_lay));
        SearchSubActivityK search = reach(more, SearchSubActivityK.class);
        ((EditText) search.findViewById(R.id.sub_more_search_tv)).setText("体育");
        click(search.findViewById(R.id.sub_more_search_iv));
        shows(search, "本地赛事与场馆消息");
        assertFalse(Screen.text(search).contains("文化之窗"));
        tapInRow(search, "体育天地", "订阅");
        shows(search, "已订阅");
        // Both follows of this test, the one from the recommended list and the one from the
        // search, are on the server.
        assertEquals("[602, 603]", SubscribeApi.followed(uid("13900000002")).toString());
    }

    @Test
    public void mySubscriptionsListTheColumnsFollowed() throws Exception {
        HomeActivity home = launch();
        tap(home, "服务");
        tap(home, "订阅号");
        SubListActivityK page = reach(home, SubListActivityK.class);
        tap(page, "体育天地");
        login(page, "13900000003");
        tap(page, "体育天地");
        tap(page, "城建发布");
        tap(page, "文化之窗");
        tap(page, "完成");
        toast(page, "订阅成功");

        tap(page, "我的订阅");
        MySubActivityK mine = reach(page, MySubActivityK.class);
        shows(mine, "体育天地");
        String list = Screen.text(mine);
        // Each followed column appears with one article under its name.
        assertTrue(list, list.contains("城建发布\n长春新区开通第二条地铁线"));
        assertTrue(list, list.contains("体育天地\n新建体育馆开馆"));
        // a column's newest article, not its first in the data
        assertTrue(list, list.contains("文化之窗\n冰雪灯光秀直播"));
        // 冰雪旅游 was not picked, so it must not be listed.
        assertFalse(list, list.contains("冰雪旅游"));
    }

    @Test
    public void theSubscriptionsPageStaysOneListWhenTheScreenTurns() {
        HomeActivity home = launch();
        tap(home, "服务");
        tap(home, "订阅号");
        SubListActivityK first = reach(home, SubListActivityK.class);
        // A second controller is built from the same intent so the test can drive recreate; the
        // first instance is finished so only one copy stays open.
        ActivityController<SubListActivityK> screen = Robolectric.buildActivity(SubListActivityK.class, first.getIntent()).setup();
        first.finish();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SubListActivityK turned = shows(screen.get(), "体育天地");
        // After recreation the fragment manager must hold exactly one SubscribeFragment, not the
        // restored one plus a newly added one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SubscribeFragment).count());
    }

    @Test
    public void aColumnsPageListsItsArticlesWhichOpen() {
        HomeActivity home = launch();
        tap(home, "订阅");
        shows(home, "城建发布");
        View cell = find(home.getWindow().getDecorView(), "城建发布");
        // The cell's parent is searched so the click hits the link view of this column's cell, not
        // one in another cell.
        click(((View) cell.getParent()).findViewById(R.id.item_sub_rec_url));
        SubDetailActivityK column = reach(home, SubDetailActivityK.class);
        shows(column, "长春新区开通第二条地铁线");
        assertTrue(Screen.text(column).contains("城建发布\n城市建设与交通的权威发布"));
        tap(column, "长春新区开通第二条地铁线");
        NewsDetailService.NewsDetailActivity article = reach(column, NewsDetailService.NewsDetailActivity.class);
        AppStart.goOn(article, a -> article.mWebView.getUrl() != null && article.mWebView.getUrl().contains("news_detail.html"),
                "the article shows in its template");
        // The article screen writes the article's data into the local template's script file,
        // which the template page then loads.
        File text = new File(article.getFilesDir(), "FounderReader/localClientTemplate/article.js");
        assertTrue(AppPaths.readFile(text).contains("长春新区开通第二条地铁线"));
    }

    @Test
    public void aLiveReportOfAColumnIsRemindedBeforeItStarts() throws Exception {
        HomeActivity home = launch();
        tap(home, "服务");
        tap(home, "热门订阅号");
        SubHomeMoreActivityK recommended = reach(home, SubHomeMoreActivityK.class);
        tap(recommended, "文化之窗");
        SubDetailActivityK column = reach(recommended, SubDetailActivityK.class);
        tap(column, "冰雪灯光秀直播");
        LivingListItemDetailActivity live = reach(column, LivingListItemDetailActivity.class);
        AppStart.goOn(live, a -> Screen.text(live).contains("开播时间：") && live.btn_startAlert.isShown(), "the live report offers its reminder");
        assertEquals("开播提醒", live.btn_startAlert.getText().toString());

        click(live.btn_startAlert);
        assertEquals("已设开播提醒", ShadowToast.getTextOfLatestToast());
        List<ReminderBean> stored = ReminderDbHelper.getInstance().queryAllReminders();
        assertEquals(1, stored.size());
        // The reminder is stored under the live report's file id and title.
        assertEquals(3601, stored.get(0).getFileID());
        assertEquals("冰雪灯光秀直播", stored.get(0).getTitle());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) live.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm is set two minutes (120000 ms) before the stored start time.
        assertEquals(stored.get(0).getAlarm() - 120000, alarm.getTriggerAtMs());
        // Integer division truncates: if the start is 24 h away, the trigger is 86,280,000 ms
        // ahead, and 86,280,000 / 3,600,000 gives 23.
        long hoursAhead = (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 3600_000L;
        assertTrue("fires a day ahead, less two minutes: " + hoursAhead, hoursAhead == 23);

        // the alarm goes off: its notification is posted
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) live.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("冰雪灯光秀直播", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("直播即将开始", shadowOf(posted.get(0)).getContentText().toString());
    }

    @Test
    public void theSearchRefusesAnEmptyNameAndSaysWhenNoColumnMatches() throws Exception {
        HomeActivity home = launch();
        tap(home, "服务");
        tap(home, "热门订阅号");
        SubHomeMoreActivityK recommended = reach(home, SubHomeMoreActivityK.class);
        tap(recommended, "更多订阅");
        SubMoreActivity more = reach(recommended, SubMoreActivity.class);
        shows(more, "城建发布");
        click(more.findViewById(R.id.sub_more_search_lay));
        SearchSubActivityK search = reach(more, SearchSubActivityK.class);
        // The toast count is taken before the empty search so that any toast it shows would raise
        // it.
        int toasts = ShadowToast.shownToastCount();

        click(search.findViewById(R.id.sub_more_search_iv));
        // Ten rounds give the app one second of looper time and half a second of real time to
        // answer; no toast may come in that time.
        for (int i = 0; i < 10; i++) {
            waited();
            Thread.sleep(50);
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
        ListView results = search.findViewById(R.id.sub_more_lv);
        // A count equal to the header count means the list holds no data rows.
        assertEquals("no rows", results.getHeaderViewsCount(), results.getCount());

        ((EditText) search.findViewById(R.id.sub_more_search_tv)).setText("天气");
        click(search.findViewById(R.id.sub_more_search_iv));
        toast(search, "暂无相关订阅号信息!");
        assertTrue(Screen.text(search).contains("暂无相关订阅号信息"));
        // When no column matches, the result list is hidden and the message shows instead.
        assertEquals(View.GONE, search.findViewById(R.id.sub_more_lv).getVisibility());
    }

    // ---- the user's moves ----

    static HomeActivity launch() {
        // the app's fast-click checks keep their last tap's time in static fields
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // The clock jump keeps a tap early in this test from counting as a quick repeat of the
        // last one.
        HomeActivity home = AppStart.launch(HomeActivity.class);
        return shows(home, "要闻");
    }

    /** Scrolls the list down until it shows the text (a row below the fold). */
    static void shows(Activity screen, View part, String text) {
        // Parsed as (waited && found) || scrolled: waited always returns true, so each round idles
        // 100 ms and looks; on a miss, scrolled moves the list half its height and returns false,
        // so goOn tries again.
        AppStart.goOn(screen, a -> waited() && find(part, text) != null || scrolled((AbsListView) part), "the list shows \"" + text + "\"");
    }

    static boolean scrolled(AbsListView list) {
        // Half the visible height scrolls far enough to bring new rows in while keeping some of
        // the earlier ones on screen.
        list.scrollListBy(list.getHeight() / 2);
        // Always false, so a scroll never ends the wait by itself.
        return false;
    }

    /** A tenth of a second goes by (the list's refresh header folds away 800 ms after the answer). */
    static boolean waited() {
        // Ten calls cover the 800 ms refresh delay, since each advances virtual time by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Returning true lets a predicate use this as the first term of an && chain.
        return true;
    }

    static void toast(Activity screen, String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not end
        // the wait unless it is still the latest.
        AppStart.goOn(screen, a -> text.equals(ShadowToast.getTextOfLatestToast()), "the toast \"" + text + "\"");
    }

    static <T extends Activity> T shows(T screen, String text) {
        // Forwards to the shared step and keeps the caller's activity type, so calls read the same
        // as the list-aware overload.
        return Steps.shows(screen, text);
    }

    /** Taps the button with this text in the list row that shows the row text. */
    static void tapInRow(Activity screen, String rowText, String button) {
        // The row must be on screen before its views can be found.
        shows(screen, rowText);
        View row = find(screen.getWindow().getDecorView(), rowText);
        // Climbs from the text view to the list's direct child, which is the whole row.
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        // The button is looked up only inside that row, because every row carries a button with
        // the same label.
        click(find(row, button));
    }

}
