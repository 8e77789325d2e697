/*
 * Drives Home's mall and shop tabs and the user centre's shop entry, and checks which address each
 * web view loads and who the shop's token belongs to after a login. Each test launches Home
 * through HomeTabs and switches tab by index. It then waits with AppStart.goOn until the fragment
 * that Home keeps in a map under a string key has a web view with an address. A login's result is
 * handed back by finishing the login screen and feeding its result code and intent to the
 * starter's shadow. HomeTabs.reset runs after every test.
 */
package homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeScoreMallFragment;
import com.galvovex.changchunjiazhihui.home.ui.YouZanBasicActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.usercenter.YouzanFragment;
import com.youzan.androidsdk.YouzanSDK;
import stub.api.HomepagesApi;
import testsupport.Steps;
import testsupport.AppStart;

import static org.robolectric.Shadows.shadowOf;

/**
 * The score mall tab loads the address the server sends encrypted, for a guest; the shop tab
 * loads the shop, and the shop's sign-in goes to the app's own login; so does the user centre's
 * shop entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MallAndStoreTest {

    @After
    public void serveTheStartTree() {
        HomeTabs.reset();
    }

    @Test
    public void theMallTabLoadsTheDecryptedMallAddress() {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tab(home, 3);
        // The fragment and its web view may not exist yet right after the tab switch, so each link
        // of the chain is null-checked. A null address means the page has not started loading.
        AppStart.goOn(home, a -> home.scoreMallFragments.get("91") != null && home.scoreMallFragments.get("91").webView != null
                && home.scoreMallFragments.get("91").webView.getUrl() != null, "the mall's page");
        HomeScoreMallFragment mall = home.scoreMallFragments.get("91");
        // For a guest, the decrypted mall address ends in uid=not_login rather than a member's id.
        assertEquals("https://h5.portal.example/mall/index?uid=not_login", mall.webView.getUrl());
    }

    @Test
    public void theShopSignsInTheMemberWhoLoggedInFromIt() throws Exception {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tab(home, 2);
        // For a guest, tab 2 leads straight to the app's login screen, so the predicate accepts
        // any instance of it.
        NewLoginActivity login = HomeTabs.next(home, NewLoginActivity.class, a -> true, "the app's login");
        HomeTabs.logIn(login, "13900001111");
        // finish() alone does not deliver the result. receiveResult passes the login's result code
        // and intent back to Home, and only after that is the shop token synced.
        login.finish();
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The uid is looked up for the same mobile only after the login, so it is the one assigned
        // to this member.
        String uid = Steps.uid("13900001111");
        AppStart.goOn(home, a -> YouzanSDK.getToken() != null, "the shop's token synced");
        // SHOP_TOKENS maps each access token issued for the shop to a uid. The token now held by
        // the SDK must map to the member who just logged in.
        assertEquals(uid, HomepagesApi.SHOP_TOKENS.get(YouzanSDK.getToken().getAccessToken()));
    }

    @Test
    public void theShopAsksAGuestToLogInThroughTheAppsLogin() {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tab(home, 2);
        AppStart.goOn(home, a -> home.youzanFragments.get("93") != null && home.youzanFragments.get("93").webBrowser != null
                && home.youzanFragments.get("93").webBrowser.getUrl() != null, "the shop's page");
        YouzanFragment shop = home.youzanFragments.get("93");
        // The guest's shop page is the shop's home address, and it then asks for a login.
        assertEquals("https://h5.youzan.example/shop/home", shop.webBrowser.getUrl());
        NewLoginActivity login = HomeTabs.next(home, NewLoginActivity.class, a -> true, "the app's login");
        // The isYouzanLogin extra marks the login as started from the shop. It defaults to false
        // when absent, so the assertion fails if the extra is missing.
        assertTrue(login.getIntent().getBooleanExtra("isYouzanLogin", false));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserCentresShopEntrySignsInTheMemberWhoLogsInFromTheShop() throws Exception {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tab(home, 4);
        HomeTabs.tap(home, "有赞商城");
        // Tab 4's entry opens the shop in its own activity rather than a tab fragment, so the
        // login result must later go back to that activity, not to Home.
        YouZanBasicActivity shop = HomeTabs.next(home, YouZanBasicActivity.class, a -> a.youzanBrowser.getUrl() != null, "the shop");
        assertEquals("https://h5.youzan.example/shop/home", shop.youzanBrowser.getUrl());
        // Filtering on the isYouzanLogin extra skips any login screen that was started for another
        // reason.
        NewLoginActivity login = HomeTabs.next(shop, NewLoginActivity.class, a -> a.getIntent().getBooleanExtra("isYouzanLogin", false),
                "the app's login");
        HomeTabs.logIn(login, "13900005555");
        login.finish();
        // The result goes to the shop activity that started the login. This is the path that the
        // token check below depends on.
        shadowOf(shop).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppStart.goOn(shop, a -> YouzanSDK.getToken() != null, "the shop's token synced");
        assertEquals(Steps.uid("13900005555"), HomepagesApi.SHOP_TOKENS.get(YouzanSDK.getToken().getAccessToken()));
    }
}
