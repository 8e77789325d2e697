/*
 * Runs the home screen's news features under Robolectric with native graphics. Each test starts
 * with home(), which resets a static search-bar flag, launches HomeActivity and waits for the
 * first list. The static helpers below act as a user: tap climbs to a view or grid item that takes
 * the tap and then lets time pass, pull sends a finger drag, and rows and row scroll a ListView
 * one position at a time to read or find rows beyond the screen. Time moves only when the main
 * looper is idled, so every step that acts is followed by idling. StartApi.columnsFile is static,
 * so the test that changes it has it reset after each test.
 */
package newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.find;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.activity.BaoLiaoActivity;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpapaerActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity;
import com.galvovex.changchunjiazhihui.home.ui.ScanActivity;
import com.galvovex.changchunjiazhihui.home.ui.LocationActivityK;
import com.galvovex.changchunjiazhihui.home.ui.NewsListActivity;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.widget.MarqueeView;
import com.galvovex.changchunjiazhihui.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.SettingActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.search.ui.SearchNewsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.news.columnlist.NewsColumnListFragment;
import stub.api.StartApi;
import testsupport.AppStart;
import testsupport.Screen;
import testsupport.Steps;

/**
 * The jobs of the news lists, each from the app's start: the home page's news tab, its column tabs
 * and list rows, the column editor, the city choice, the search and the side drawer, against the
 * server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsListJobsTest {

    /**
     * Checks the order of the column tabs, one row of each kind, paging to a second page,
     * pull-to-refresh, and opening a row.
     */
    @Test
    public void newsTabShowsTheColumnsAndEachRowTypeAndPagesThroughAList() {
        HomeActivity home = home();
        String tabs = tabs(home);
        // Tabs come back as one space-separated string, so this checks that the first three lead
        // and that two later ones are next to each other.
        assertTrue(tabs, tabs.startsWith("要闻 本地 图片 ") && tabs.contains(" 生活 发布"));
        assertFalse("a column shown in the editor only", tabs.contains("健康"));
        // 本地 tapped right after 图片: 话题's page, which 图片 brought up, goes while its list loads
        clickable(find(home.getWindow().getDecorView(), "图片")).performClick();
        // The two clicks go through performClick with no idling in between, so 本地 is chosen before
        // 图片's page has settled.
        clickable(find(home.getWindow().getDecorView(), "本地")).performClick();
        openTab(home, "要闻", "净月潭雾凇美景吸引摄影爱好者");
        // a big picture row in the first column
        View big = row(page(home).newsListView, "净月潭雾凇美景吸引摄影爱好者");
        // A big picture row has an image wider than half the row.
        assertTrue("big picture", widestImage(big) > big.getWidth() / 2);

        NewsColumnListFragment life = openTab(home, "生活", "冰雪大世界开园迎客");
        ListView list = life.newsListView;
        // The count before scrolling, so the next page can be measured against it.
        int firstPage = life.newsAdapter.getCount();
        // scrolled through to the bottom, where the next page comes in
        String rows = rows(list);
        assertTrue("header carousel", rows.contains("冰雪大世界开园迎客") && rows.contains("查干湖冬捕头网出鱼"));
        assertTrue("sub-column strip", rows.contains("美食") && rows.contains("出行"));
        assertTrue("notices", rows.contains("快讯") && rows.contains("今晚有小到中雪") && rows.contains("烟花爆竹燃放规定发布"));
        assertEquals("three pictures", 3, images(row(list, "年货大集开市")));
        assertTrue("special", rows.contains("五座滑雪场开板") && rows.contains("冰灯游园会今晚亮灯"));
        assertTrue("recommended subscriptions", rows.contains("推荐订阅") && rows.contains("城建发布"));
        assertTrue("plain", rows.contains("图书馆延长夜间开放"));
        // rows has scrolled to the end, which brings in the next page; here that page adds exactly
        // two rows.
        AppStart.goOn(home, a -> life.newsAdapter.getCount() == firstPage + 2, "the second page is shown");
        assertTrue(rows(list).contains("冬季用电安全提示"));
        // pulled down at the top the list starts again from the first page
        list.setSelection(0);
        // The list is scrolled to the top and given time to settle before the pull, which starts a
        // refresh only from the top; the refresh brings the count back to the first page.
        idle(300);
        pull(list);
        AppStart.goOn(home, a -> life.newsAdapter.getCount() == firstPage, "the list is refreshed");

        tap(row(list, "供暖报修热线全天接听"));
        Activity detail = AppStart.goOn(home, a -> a instanceof NewsDetailService.NewsDetailActivity, "the article opens");
        // The article screen is told which article to open through the news_title extra.
        assertEquals("供暖报修热线全天接听", detail.getIntent().getExtras().getString("news_title"));
    }

    @Test
    public void theVideoTabListsItsVideosWhichOpen() {
        HomeActivity home = home();
        // The tab is found inside the bottom navigation bar, so a column tab or row with the same
        // text cannot match.
        tap(find(home.llHomeBottomNavigationBottom, "视频"));
        Steps.shows(home, "南湖公园冬泳队晨练");
        Steps.tap(home, "冰雕师傅的一天");
        Activity video = AppStart.goOn(home, a -> a instanceof VideoDetailsActivity, "the video opens");
        Steps.shows(video, "冰雕师傅的一天");
    }

    @Test
    public void aColumnsOwnPagesAndTheWebColumnOpenFromTheNewsTab() {
        HomeActivity home = home();
        NewsColumnListFragment life = openTab(home, "生活", "冰雪大世界开园迎客");
        // a sub-column of the strip opens its own list page
        tap(find(row(life.newsListView, "美食"), "美食"));
        NewsListActivity food = Steps.reach(home, NewsListActivity.class);
        Steps.shows(food, "冬日必吃的五道东北菜");
        // The sub-column's page lists only its own articles, not those of the column it came from.
        assertFalse(Screen.text(food).contains("冰雪大世界开园迎客"));
        Steps.back(food);
        // the notices' more opens the notice column's page, with the notices that the row leaves out
        tap(row(life.newsListView, "快讯").findViewById(R.id.news_quick_more_lay));
        NewsColumnListActivity notices = Steps.reach(home, NewsColumnListActivity.class);
        Steps.shows(notices, "元宵灯会开幕时间确定");
        Steps.back(notices);
        // the web column loads its address
        tap(find(home.getWindow().getDecorView(), "发布"));
        // The web column loads its address asynchronously, so this waits until the current
        // fragment is the web one and its URL is set.
        AppStart.goOn(home, a -> home.getCurrentNewsViewPagerFragment().getCurrentFragment() instanceof NewsWebViewFragment
                && ((NewsWebViewFragment) home.getCurrentNewsViewPagerFragment().getCurrentFragment()).webView.getUrl() != null, "发布's page");
        assertEquals("https://h5.portal.example/web/publish",
                ((NewsWebViewFragment) home.getCurrentNewsViewPagerFragment().getCurrentFragment()).webView.getUrl());
    }

    @Test
    public void aTapOnTheNoticeMarqueeAfterAShorterListNamesTheNoticeShown() {
        HomeActivity home = home();
        // as the notice row joins it: the marquee its own click listener, recycled for a shorter list
        MarqueeView marquee = new MarqueeView(home);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(marquee);
        List<Integer> taps = new ArrayList<>();
        // The marquee is its own click listener, and the item listener receives the index of the
        // notice shown when it is clicked.
        marquee.setOnClickListener(marquee);
        marquee.setOnItemClickListener(taps::add);
        marquee.showNotices(Arrays.asList("一", "二", "三"));
        // Five seconds lets the marquee move past its first notice in the three-item list.
        idle(5000);
        marquee.stopScroll();
        marquee.showNotices(Arrays.asList("四", "五"));
        idle(100);
        marquee.performClick();
        assertEquals("四", ((TextView) marquee.getCurrentView()).getText().toString());
        // After the shorter list replaces the old one, the click must report index 0 and show its
        // first notice, not the index reached in the old list.
        assertEquals(Arrays.asList(0), taps);
    }

    @Test
    public void columnsReorderedRemovedAndAddedInTheEditorAreKeptAndShownOnTheNewsTab() {
        HomeActivity home = home();
        View editor = home.findViewById(R.id.img_news_subcribe);
        tap(editor);
        DragGridView above = home.customGridviewAbove;
        assertEquals(View.VISIBLE, home.popViewSubScribe.getVisibility());
        // every chosen column shows
        View last = above.getChildAt(above.getAdapter().getCount() - 1);
        assertTrue(above.getChildCount() + " of " + above.getAdapter().getCount(), last != null && last.getBottom() <= above.getHeight());
        // 本地 held down and dragged onto 图片
        long t = SystemClock.uptimeMillis();
        View from = above.getChildAt(1), to = above.getChildAt(2);
        // Events hold the finger 20 px inside the first column's corner. Idling 1200 ms between
        // DOWN and the first MOVE lets a long press register, which starts the drag.
        above.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getLeft() + 20, from.getTop() + 20, 0));
        idle(1200);
        // Moves step 20 px at a time along the target's row, with event times that rise by the
        // position so each move comes later than the last.
        for (int x = from.getLeft() + 20; x <= to.getLeft() + 20; x += 20) {
            above.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300 + x, MotionEvent.ACTION_MOVE, x, to.getTop() + 20, 0));
        }
        above.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, to.getLeft() + 20, to.getTop() + 20, 0));
        // Lets the grid finish its rearrangement before the next tap.
        idle(600);
        // 电视 taken out with its delete mark, 健康 added from the columns below
        tap(((View) find(above, "电视").getParent()).findViewById(R.id.custom_item_image));
        tap(find(home.customGridviewUnder, "健康"));
        // Tapping the editor icon again closes it, and the tabs are then read from the news tab.
        tap(editor);
        String tabs = tabs(home);
        assertTrue(tabs, tabs.startsWith("要闻 图片 本地 话题 ") && tabs.endsWith(" 健康") && !tabs.contains("电视"));
        // a new start shows them so
        HomeActivity again = (HomeActivity) AppStart.goOn(AppStart.startLauncher(),
                a -> a instanceof HomeActivity && page((HomeActivity) a) != null, "the app started again");
        assertEquals(tabs, tabs(again));
    }

    @Test
    public void aTouchOnAColumnThatTheScreenTakesOverLeavesTheEditorOpen() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.img_news_subcribe));
        DragGridView above = home.customGridviewAbove;
        View column = above.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        above.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, column.getLeft() + 20, column.getTop() + 20, 0));
        // A CANCEL right after DOWN is what a view gets when a parent takes over the touch; the
        // editor must then still be open.
        above.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, column.getLeft() + 20, column.getTop() + 20, 0));
        idle(600);
        assertEquals(View.VISIBLE, home.popViewSubScribe.getVisibility());
    }

    @Test
    public void aCityChosenOnTheLocalColumnIsKeptAndItsNewsShown() {
        // a tree whose local column (cities in two groups) is a bottom tab
        StartApi.columnsFile = "newslist/columns.json";
        HomeActivity home = home();
        // the notices of the tree served
        assertTrue(rows(page(home).newsListView).contains("要闻快讯\n更多\n今晚有小到中雪"));
        tap(find(home.llHomeBottomNavigationBottom, "本地"));
        Steps.shows(home, "长春市区新增十座口袋公园");
        tap(home.findViewById(R.id.location_bar_lay));
        LocationActivityK cities = Steps.reach(home, LocationActivityK.class);
        // Before any choice, the title above the local list reads 长春.
        assertEquals("长春", home.titleTextView.getText().toString());
        Steps.tap(cities, "延边");
        Steps.shows(home, "延边冬季旅游线路发布");
        assertEquals("the city's name above its list", "延边", home.titleTextView.getText().toString());
        assertFalse(Screen.text(home).contains("长春市区新增十座口袋公园"));
        // a new start shows the city chosen
        HomeActivity again = Steps.reach(AppStart.startLauncher(), HomeActivity.class);
        AppStart.goOn(again, a -> page(again) != null, "the news tab is up");
        tap(find(again.llHomeBottomNavigationBottom, "本地"));
        Steps.shows(again, "延边冬季旅游线路发布");
    }

    @Test
    public void aSearchListsTheMatchingArticlesWhichOpen() {
        HomeActivity home = home();
        tap(searchBar(home));
        SearchNewsActivity search = Steps.reach(home, SearchNewsActivity.class);
        search.etSearchKeyword.setText("冰雪");
        Steps.click(search.findViewById(R.id.bt_search_searchbt));
        Steps.shows(search, "冰雪节开幕 游客人数创新高");
        String found = Screen.text(search);
        // Only articles matching the keyword are listed; the metro article has no 冰雪 and must be
        // absent.
        assertTrue(found, found.contains("冰雪大世界开园迎客") && !found.contains("长春新区开通第二条地铁线"));
        Steps.tap(search, "冰雪节开幕 游客人数创新高");
        Activity detail = AppStart.goOn(search, a -> a instanceof NewsDetailService.NewsDetailActivity, "the article opens");
        assertEquals("冰雪节开幕 游客人数创新高", detail.getIntent().getExtras().getString("news_title"));
    }

    @Test
    public void aSearchThatFindsNothingClearsTheEarlierResults() {
        HomeActivity home = home();
        tap(searchBar(home));
        SearchNewsActivity search = Steps.reach(home, SearchNewsActivity.class);
        search.etSearchKeyword.setText("冰雪");
        Steps.click(search.findViewById(R.id.bt_search_searchbt));
        Steps.shows(search, "冰雪节开幕 游客人数创新高");
        search.etSearchKeyword.setText("天气");
        Steps.click(search.findViewById(R.id.bt_search_searchbt));
        // Once the second search finds nothing, the no-data view shows and the earlier results are
        // gone.
        AppStart.goOn(search, a -> search.tvNoData.isShown(), "the search says it found nothing");
        assertFalse(Screen.text(search).contains("冰雪节开幕 游客人数创新高"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        HomeActivity home = home();
        tap(searchBar(home));
        SearchNewsActivity search = Steps.reach(home, SearchNewsActivity.class);
        // A keyword of spaces only is refused with a toast, and the result list stays empty.
        search.etSearchKeyword.setText("  ");
        Steps.click(search.findViewById(R.id.bt_search_searchbt));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, search.searchAdapter.getCount());
    }

    @Test
    public void theSideDrawerOpensFromHomeAndEachEntryOpensItsScreen() {
        HomeActivity home = home();
        // The permission is granted up front so the scan screen can open without a permission
        // prompt.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // A LinkedHashMap keeps the entries in insertion order, and that order drives the
        // scrolling below.
        Map<String, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put("我的互动", MyInteractionActivity.class);
        entries.put("我的评论", NewLoginActivity.class); // a guest is sent to the login
        entries.put("我的收藏", MyMemberCenterActivity.class);
        entries.put("搜索", SearchNewsActivity.class);
        entries.put("数字报", EpapaerActivity.class);
        entries.put("爆料", BaoLiaoActivity.class);
        entries.put("扫一扫", ScanActivity.class);
        entries.put("设置", SettingActivity.class);
        int position = 0;
        for (Map.Entry<String, Class<? extends Activity>> entry : entries.entrySet()) {
            Steps.click(home.leftMenuIcon);
            // Drawing frames lets the drawer's slide play out, so it is open before the check.
            frames(home, 1000);
            assertTrue(home.mNavigationDrawerFragment.isDrawerOpen());
            // the entries below the fold scrolled into view
            ((ListView) home.findViewById(R.id.list_left_drawer)).setSelection(position++);
            Steps.tap(home, entry.getKey());
            Activity screen = Steps.reach(home, entry.getValue());
            Steps.back(screen);
        }
    }

    @After
    public void serveTheStartTree() {
        StartApi.columnsFile = "start/columns.json";
    }

    // --- the way a user goes

    static HomeActivity home() {
        // a new process: no list has taken the pull-down search bar yet
        NewsViewPagerFragment.searchBarShown = false;
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // Waits both for the list page to exist and for a known title, so callers can use
        // page(home).newsListView at once.
        AppStart.goOn(home, a -> page(home) != null && page(home).newsListView != null
                && Screen.text(home).contains("长春新区开通第二条地铁线"), "the news tab's first list is shown");
        return home;
    }

    /** The search bar of the first list, shown again when the list is pulled down. */
    static View searchBar(HomeActivity home) {
        // Pulling the first list down brings its search bar back, and the search bar is then found
        // as the view showing 搜索 inside that list.
        pull(page(home).newsListView);
        AppStart.goOn(home, a -> find(page(home).newsListView, "搜索") != null, "the search bar is shown");
        return find(page(home).newsListView, "搜索");
    }

    /** The screen drawn frame by frame for this long, as the display does while a view slides. */
    static void frames(Activity screen, long ms) {
        // The decor view must already be laid out, since the bitmap takes its width and height.
        View root = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws once every 16 ms of looper time; for example, 1000 ms gives draws at 0, 16, … 992,
        // which is 63 frames.
        for (long t = 0; t < ms; t += 16) {
            root.draw(canvas);
            idle(16);
        }
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The column tabs of the news tab, in their order. */
    static String tabs(HomeActivity home) {
        // The texts of the tab strip end in newlines, so trimming and replacing each newline turns
        // something like 要闻, 本地 into "要闻 本地".
        return texts(home.getTabSlideLayout("1", 0).tabsContainer).trim().replace('\n', ' ');
    }

    /** The list page that the news tab shows. */
    static NewsColumnListFragment page(HomeActivity home) {
        // Returns null before the view pager fragment exists. While the current page is not a list
        // page, such as the web column, the cast throws.
        return home.getCurrentNewsViewPagerFragment() == null ? null
                : (NewsColumnListFragment) home.getCurrentNewsViewPagerFragment().getCurrentFragment();
    }

    /** Taps the column tab of the given name and waits until its list shows the given row. */
    static NewsColumnListFragment openTab(HomeActivity home, String tab, String row) {
        // The tap already idles 600 ms; the extra second lets the page switch, and page(home) is
        // read again on each poll of the wait.
        tap(find(home.getWindow().getDecorView(), tab));
        idle(1000);
        AppStart.goOn(home, a -> page(home).newsListView != null && texts(page(home).newsListView).contains(row), tab + " shows " + row);
        return page(home);
    }

    /** A tap on the view (or the nearest one that takes taps, or its item of a grid) and the time a finger takes. */
    static void tap(View view) {
        // After clickable has climbed, a view that still takes no taps is an item of a grid, so
        // the grid's item click is made with the view's position.
        view = clickable(view);
        if (view.isClickable()) {
            view.performClick();
        } else {
            AdapterView<?> grid = (AdapterView<?>) view.getParent();
            grid.performItemClick(view, grid.getPositionForView(view), 0);
        }
        // Six hundred ms covers the time a finger takes and lets the tap's posted work run.
        idle(600);
    }

    /** The view, or the nearest one around it that takes taps or is an item of a grid. */
    static View clickable(View view) {
        // Climbing stops at the first view that takes taps, or at a view whose parent is an
        // AdapterView, which makes it an item of a list or grid.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger pulling the list down from its top. */
    static void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 20 and moves to y 800 in 40 px steps, 19 moves in all. Each
        // event's time equals its y offset, so the drag takes 900 ms to the UP.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 800; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    /** The texts of all the rows of the list, scrolled through from the top. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // The position shown before the scan, restored at the end so callers find the list where
        // it was.
        int first = list.getFirstVisiblePosition();
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            // After setSelection the list may not put position i first, for example near its end,
            // so the child index is i minus the first visible position. Reaching the end this way
            // can also bring in the next page.
            out.append(texts(list.getChildAt(i - list.getFirstVisiblePosition())));
        }
        list.setSelection(first);
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString();
    }

    /** The row of the list that shows this title, scrolled into view. */
    static View row(ListView list, String title) {
        // Scrolls to each position in turn and checks every child laid out, returning the first
        // one whose subtree shows the title.
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (find(list.getChildAt(c), title) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        // The message lists the text of every row, to show what the list held.
        throw new AssertionError("no row " + title + " in " + rows(list));
    }

    static String texts(View view) {
        // Hidden or gone views and their subtrees add nothing, so only shown text is collected.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            // Each text view adds its text and a newline, in depth-first order; buttons are text
            // views too.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The shown pictures of a row. */
    static int images(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // Only image views of a visible subtree that have been laid out with a width count, so an
        // image with no width is not counted as a picture.
        int count = view instanceof ImageView && view.getWidth() > 0 ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += images(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    static int widestImage(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // The widest image in the visible subtree, or 0 if it has none.
        int widest = view instanceof ImageView ? view.getWidth() : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                widest = Math.max(widest, widestImage(((ViewGroup) view).getChildAt(i)));
            }
        }
        return widest;
    }
}
