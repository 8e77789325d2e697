package homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeWebViewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppStart;

/** A link column as a Home tab: its page loads in the tab's web view, with the app's user agent. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @After
    public void serveTheStartTree() {
        HomeTabs.reset();
    }

    @Test
    public void theLinkTabLoadsItsPageWithTheAppsUserAgent() {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tab(home, 1);
        AppStart.goOn(home, a -> home.webViewFragments.get("92") != null
                && home.webViewFragments.get("92").webView != null
                && home.webViewFragments.get("92").webView.getUrl() != null, "活动's page");
        HomeWebViewFragment page = home.webViewFragments.get("92");
        assertEquals("https://h5.portal.example/activity/index", page.webView.getUrl());
        assertTrue(page.webView.getSettings().getUserAgentString().contains("xkyApp"));
    }
}
