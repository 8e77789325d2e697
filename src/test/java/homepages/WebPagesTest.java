/*
 * Checks three ways of opening a web page from Home: a link column as tab 1, the drawer's invite
 * code entry after a login, and a link inside a live entry's text. Each waits until the web view
 * has an address, compares it with the expected one, and checks that the user agent carries
 * xkyApp. The invite test also drives the page's login check by calling the web view client
 * directly and reading back the javascript: URL that the app loads in answer.
 */
package homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeWebViewFragment;
import com.galvovex.changchunjiazhihui.home.ui.HomeWebViewOutActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppStart;
import testsupport.Steps;

/**
 * Home's web pages: a link column as a Home tab, the drawer's invite code page and a live entry's
 * link each load their page with the app's user agent.
 */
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
        // The fragment for key 92 and its web view may not exist yet after the tab switch, so each
        // step is null-checked before the address is read.
        AppStart.goOn(home, a -> home.webViewFragments.get("92") != null
                && home.webViewFragments.get("92").webView != null
                && home.webViewFragments.get("92").webView.getUrl() != null, "活动's page");
        HomeWebViewFragment page = home.webViewFragments.get("92");
        assertEquals("https://h5.portal.example/activity/index", page.webView.getUrl());
        assertTrue(page.webView.getSettings().getUserAgentString().contains("xkyApp"));
    }

    @Test
    public void theInviteCodePageLoadsWithTheAppsUserAgentAndAnswersTheLoginCheckWithTheUsersCode() throws Exception {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.openDrawer(home);
        Steps.click(home.findViewById(R.id.login_head_left));
        // The login starts from the drawer header's left view and comes back to Home.
        Steps.login(home, "13900004444");
        String uid = Steps.uid("13900004444");
        HomeTabs.openDrawer(home);
        Steps.tap(home, "邀请码");
        HomeInviteCodeWebViewActivity invite = HomeTabs.next(home, HomeInviteCodeWebViewActivity.class, a -> a.webView.getUrl() != null,
                "the invite page");
        String url = invite.webView.getUrl();
        // The address carries the uid and a code made of R followed by the uid: for uid 123 it
        // starts with uid=123&code=R123&inviteNum=0&xky_deviceid=. Only the prefix is compared,
        // since the test does not fix the device id after it.
        assertTrue(url, url.startsWith("https://h5.newsportal.example/invitecode?sid=reader&uid=" + uid + "&code=R" + uid
                + "&inviteNum=0&xky_deviceid="));
        assertTrue(invite.webView.getSettings().getUserAgentString().contains("xkyApp"));

        // the page asks whether the reader is logged in: the app hands it the user's id and code
        invite.webView.getWebViewClient().shouldOverrideUrlLoading(invite.webView, "https://h5.newsportal.example/checkuserlogin");
        assertEquals("javascript: userCodeFromClient('" + uid + "','R" + uid + "')",
                shadowOf((android.webkit.WebView) invite.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void aLinkInALiveEntryOpensInTheOutsidePageWithTheAppsUserAgent() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // Starts from the view that shows a known feed item and climbs its parents until it
        // reaches the ListView that holds the feed.
        View first = Steps.find(Steps.shows(home, "长春新区开通第二条地铁线").getWindow().getDecorView(), "长春新区开通第二条地铁线");
        while (!(first instanceof ListView)) {
            first = (View) first.getParent();
        }
        ListView list = (ListView) first;
        // A ListView only builds rows near the visible ones. Selecting each position in turn and
        // idling the main looper lays out more rows, until the live entry's title shows or the
        // list ends.
        for (int i = 0; i < list.getCount() && Steps.find(list, "新年音乐会直播") == null; i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Steps.tap(home, "新年音乐会直播");
        LivingListItemDetailActivity live = Steps.reach(home, LivingListItemDetailActivity.class);
        String link = "https://h5.portal.example/concert/replay";
        // The entry's text is the label, a space and the link, so it is found by that whole
        // string.
        TextView entry = (TextView) Steps.find(Steps.shows(live, "回放和购票 " + link).getWindow().getDecorView(), "回放和购票 " + link);
        // The link is clicked through its ClickableSpan, taken as the first span in the text,
        // rather than through a touch on the view.
        ClickableSpan[] links = ((Spanned) entry.getText()).getSpans(0, entry.length(), ClickableSpan.class);
        links[0].onClick(entry);
        HomeWebViewOutActivity page = HomeTabs.next(live, HomeWebViewOutActivity.class, a -> a.webView.getUrl() != null, "the linked page");
        assertEquals(link, page.webView.getUrl());
        assertTrue(page.webView.getSettings().getUserAgentString().contains("xkyApp"));
    }
}
