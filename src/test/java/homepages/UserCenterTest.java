/*
 * Opens the user centre tab (index 4) as a guest and taps the my-interaction entry. One test
 * checks the login entry on Home and the count of entries on the opened screen. The other taps an
 * entry that needs an account and expects the login screen with a prompt toast.
 */
package homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The user centre tab: a guest sees the login entry above the centre's entries; my interaction
 * lists its entries, and one that needs an account sends a guest to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @After
    public void serveTheStartTree() {
        HomeTabs.reset();
    }

    @Test
    public void aGuestSeesTheLoginEntryAndMyInteractionListsItsEntries() {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tab(home, 4);
        HomeTabs.tap(home, "我的互动");
        // The login entry is still found on Home after the tap, because the guest's centre shows
        // it above its entries.
        assertTrue(HomeTabs.shows(home, "登录查看"));
        MyInteractionActivity interaction = HomeTabs.next(home, MyInteractionActivity.class, a -> HomeTabs.shows(a, "我的爆料"),
                "my interaction's entries");
        // A guest sees ten entries, and visibleItems holds exactly those that are shown.
        assertEquals(10, interaction.visibleItems.size());
        assertTrue(HomeTabs.shows(interaction, "我的活动"));
    }

    @Test
    public void anEntryThatNeedsAnAccountSendsAGuestToTheLogin() {
        HomeActivity home = HomeTabs.launch();
        HomeTabs.tab(home, 4);
        HomeTabs.tap(home, "我的互动");
        MyInteractionActivity interaction = HomeTabs.next(home, MyInteractionActivity.class, a -> HomeTabs.shows(a, "我的活动"),
                "my interaction's entries");
        HomeTabs.tap(interaction, "我的活动");
        // Any login screen is accepted here. The toast checked next shows that the guest was sent
        // there for lack of an account.
        HomeTabs.next(interaction, NewLoginActivity.class, a -> true, "the login");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
