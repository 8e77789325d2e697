package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.welcome.ui.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.cache.CacheManager;
import testsupport.AppStart;
import testsupport.Screen;

/**
 * The start: from the launcher, the splash loads the app's configuration from the server
 * replacement and opens the home screen, which shows its bottom tabs named after the columns.
 * Offline, the splash falls back on the configuration cached by an earlier start, else shows its
 * error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private static HomeActivity homeWithTabs() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        AppStart.goOn(home, a -> home.llHomeBottomNavigationBottom.getChildCount() > 0
                && Screen.text(home).contains("要闻"), "the bottom tabs and the home page's columns are up");
        return home;
    }

    /** The start command of the README: prints what the home screen shows and saves its picture. */
    @Test
    public void startOpensHomeWithTheColumnsAsTabs() throws Exception {
        HomeActivity home = homeWithTabs();
        String text = Screen.text(home);
        System.out.println("=== the home screen shows ===\n" + text + "\n=== end ===");
        Screen.save(home, new File("target/screen.png"));

        assertEquals(5, home.llHomeBottomNavigationBottom.getChildCount());
        for (String tab : new String[]{"首页", "读报", "服务", "问政", "视频"}) {
            assertTrue(tab + " tab", text.contains(tab));
        }
        assertFalse("hidden column", text.contains("旧版"));
        assertTrue("config cached", CacheManager.get(home).getAsString("cache_config").contains("Reader"));
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineWithoutCachedConfigTheSplashShowsItsError() {
        goOffline();
        Activity splash = AppStart.goOn(AppStart.startFresh(),
                a -> ((SplashActivity) a).layoutError.getVisibility() == View.VISIBLE, "the splash shows its error");
        assertTrue(splash instanceof SplashActivity);
    }

    @Test
    public void offlineWithCachedConfigTheSplashGoesOnToHome() {
        homeWithTabs();
        goOffline();
        Activity home = AppStart.goOn(AppStart.startLauncher(), a -> a instanceof HomeActivity, "home is up again");
        assertTrue(home instanceof HomeActivity);
    }
}
