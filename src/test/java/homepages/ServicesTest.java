/*
 * Exercises the services tab's column grid. Each test taps a column by its shown title, waits for
 * the screen that the column's style opens, and checks what that screen shows. Presence is judged
 * by text through HomeTabs.shows, so a hidden column is one whose title never appears.
 * eachServiceStyleOpensItsScreen finishes each opened screen before it taps the next column on
 * Home.
 */
package homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceNewsListActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.ServiceComonActivityK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppStart;

/**
 * The services tab: its columns load from the server as a grid, and each opens by its style (a
 * news column its article list, a link its page, one with sub-columns a page per sub-column, a
 * services column the grid of its own sub-columns).
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @After
    public void serveTheStartTree() {
        HomeTabs.reset();
    }

    @Test
    public void theServicesGridOpensANewsColumnsArticles() {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tap(home, "办事");
        assertTrue(HomeTabs.shows(home, "政务大厅"));
        // The data holds a column that must not be shown, so asserting that its title is absent
        // checks the grid's filtering.
        assertFalse("hidden column", HomeTabs.shows(home, "停办业务"));
        HomeServiceNewsListActivity list = HomeTabs.next(home, HomeServiceNewsListActivity.class,
                a -> a.newsList.size() == 2, "办事's articles");
        assertTrue(HomeTabs.shows(list, "社保卡补办可在网上预约"));
        assertTrue(HomeTabs.shows(list, "公积金提取材料精简为两项"));
    }

    @Test
    public void leavingANewsColumnBeforeItsArticlesComeKeepsTheAppRunning() {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tap(home, "办事");
        // the user goes back at once, while the column is still asked for
        Robolectric.buildActivity(HomeServiceNewsListActivity.class, shadowOf(home).getNextStartedActivity())
                .create().start().resume().pause().stop().destroy();
        // Lets the pending request finish after the screen is gone. The test has no assertion and
        // fails only if this throws.
        AppStart.answered(home);
    }

    @Test
    public void eachServiceStyleOpensItsScreen() {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tap(home, "政务大厅");
        HomeServiceWebViewActivity page = HomeTabs.next(home, HomeServiceWebViewActivity.class,
                a -> a.webView.getUrl() != null, "政务大厅's page");
        assertEquals("https://h5.portal.example/service/hall", page.webView.getUrl());
        // A link column's page must carry the app's marker, xkyApp, in its user agent.
        assertTrue(page.webView.getSettings().getUserAgentString().contains("xkyApp"));
        page.finish();

        HomeTabs.tap(home, "便民");
        HomeServiceViewPagerNewsListActivity pager = HomeTabs.next(home, HomeServiceViewPagerNewsListActivity.class,
                a -> a.fragments.size() == 2, "便民's pages");
        // Two sub-columns give two pager fragments, and their titles are listed in this order.
        assertEquals("[便民资讯, 便民查询]", pager.titles.toString());
        pager.finish();

        HomeTabs.tap(home, "生活服务");
        ServiceComonActivityK services = HomeTabs.next(home, ServiceComonActivityK.class,
                a -> HomeTabs.shows(a, "水电缴费"), "生活服务's grid");
        // The sub-grid shows the column's own title and its sub-columns, while top-level columns
        // such as the one checked last stay out of it.
        assertTrue(HomeTabs.shows(services, "生活服务"));
        assertTrue(HomeTabs.shows(services, "家政服务"));
        assertFalse("a top column", HomeTabs.shows(services, "商城"));
    }
}
