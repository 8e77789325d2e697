/*
 * Follows Home's WeChat activity from its icon to the subscription that is sent to the server.
 * openActivityPage opens the page and makes it ask for a subscription. weChatAnswers then builds
 * the intent that WeChat would send back and launches the app's entry activity with it. The tests
 * count HomepagesApi.SUBSCRIPTIONS before and after, and read the latest toast, to tell a sent
 * subscription from a refused one. The last test drives the page's WebViewClient callbacks by hand
 * to show the error view.
 */
package homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeWxHuodongActivity;
import com.galvovex.changchunjiazhihui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.api.HomepagesApi;
import testsupport.AppStart;

/**
 * The WeChat activity that Home offers: its page opens from Home's icon, asks WeChat for a
 * subscription, and the answer WeChat gives is sent to the server, which reports back.
 */
@RunWith(RobolectricTestRunner.class)
public class WxSubscriptionTest {

    @After
    public void serveTheStartTree() {
        HomeTabs.reset();
    }

    /**
     * Shared opening for every test. The icon appears only after Home has loaded, so the click
     * waits for it to be visible.
     */
    private static HomeWxHuodongActivity openActivityPage() {
        HomeActivity home = HomeTabs.launch();
        AppStart.goOn(home, a -> home.imgWxHomeMsg.getVisibility() == View.VISIBLE, "Home's WeChat activity icon");
        home.findViewById(R.id.img_wx_home_msg).performClick();
        HomeWxHuodongActivity page = HomeTabs.next(home, HomeWxHuodongActivity.class, a -> a.webView.getUrl() != null, "the activity page");
        // The page's address carries id=7, which later comes back to the server as wxMsgID, and
        // uid=0 for a guest.
        assertTrue(page.webView.getUrl().startsWith("https://h5.portal.example/wxhuodong/index?id=7&uid=0&deviceid="));
        // A fresh HomeWebViewClient of this page gets the app's own xkyapp: scheme, as if the page
        // had asked for a WeChat subscription.
        page.new HomeWebViewClient().shouldOverrideUrlLoading(page.webView, "xkyapp://sendWxSubMsg");
        return page;
    }

    /** WeChat opens the app's entry activity with its answer, checksummed as the SDK checks it. */
    private static void weChatAnswers(String openId) {
        SubscribeMessage.Resp resp = new SubscribeMessage.Resp();
        // These fields reach the server: openId as openid and scene 1001 as the string "1001".
        resp.openId = openId;
        resp.templateID = "wxtemplate000000";
        resp.scene = 1001;
        resp.action = "confirm";
        Bundle extras = new Bundle();
        // toBundle writes the response into the extras, so the entry activity can rebuild it from
        // the intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0000000000000000";
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 18);
        // setup runs create, start and resume, so the entry activity handles the intent as it does
        // when WeChat launches it.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void theSubscriptionWeChatConfirmsIsSentAndReported() {
        HomeWxHuodongActivity page = openActivityPage();
        // The size is taken first because the list may already hold entries. Growth past it shows
        // that this answer was sent.
        int before = HomepagesApi.SUBSCRIPTIONS.size();
        weChatAnswers("openid-reader-1");
        AppStart.goOn(page, a -> HomepagesApi.SUBSCRIPTIONS.size() > before && "发送成功".equals(ShadowToast.getTextOfLatestToast()),
                "the subscription is sent");
        // The newest entry is the one this answer produced.
        Map<String, String> sent = HomepagesApi.SUBSCRIPTIONS.get(HomepagesApi.SUBSCRIPTIONS.size() - 1);
        // The "7" comes from the id=7 in the activity page's address.
        assertEquals("7", sent.get("wxMsgID"));
        assertEquals("openid-reader-1", sent.get("openid"));
        assertEquals("1001", sent.get("scene"));
    }

    @Test
    public void anAnswerWithoutTheUsersIdIsRefusedAndTheRefusalShown() {
        HomeWxHuodongActivity page = openActivityPage();
        int before = HomepagesApi.SUBSCRIPTIONS.size();
        // An empty open id stands for an answer that lacks the user's id.
        weChatAnswers("");
        AppStart.goOn(page, a -> "微信授权未完成".equals(ShadowToast.getTextOfLatestToast()), "the refusal shows");
        // An unchanged count shows that nothing reached the server.
        assertEquals(before, HomepagesApi.SUBSCRIPTIONS.size());
    }

    @Test
    public void aLaterPageThatFailsToLoadShowsTheErrorView() {
        HomeWxHuodongActivity page = openActivityPage();
        WebViewClient client = page.webView.getWebViewClient();
        // The first page finishes with no error reported, so the error layout stays hidden.
        client.onPageFinished(page.webView, page.webView.getUrl());
        assertEquals(View.GONE, page.layoutError.getVisibility());
        // the next page's host can't be found
        String next = "https://h5.portal.example/wxhuodong/detail?id=8";
        // The error is reported for the next address before that same address finishes. The
        // visibility check therefore follows onPageFinished for it.
        client.onReceivedError(page.webView, -2, "net::ERR_NAME_NOT_RESOLVED", next);
        client.onPageFinished(page.webView, next);
        assertEquals(View.VISIBLE, page.layoutError.getVisibility());
    }
}
