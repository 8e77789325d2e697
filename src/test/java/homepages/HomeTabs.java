/*
 * Test helpers for the home screen built from the homepages column tree, and for moving through
 * screens by their text. launch points StartApi at that tree, clears the click guards and the
 * Youzan login, then starts home and waits for five bottom tabs. Because columnsFile is a static
 * field, reset must run after each test, or later tests keep this tree. logIn registers a phone by
 * posting to the API before filling in the login screen, and next waits for a given screen class
 * to be ready.
 */
package homepages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;


import app.common.PasswordEncryptor;
import app.feedback.upload.CryptoUtils;
import app.reader.main.ui.click.ClickUtils;
import butterknife.internal.DebouncingOnClickListener;
import com.youzan.androidsdk.YouzanSDK;

import org.robolectric.RuntimeEnvironment;

import stub.api.MemberApi;
import stub.api.StartApi;
import testsupport.Steps;
import testsupport.AppStart;

/**
 * The home screen over this part's column tree (服务, 活动, 有赞, 商城, 我的 as its bottom tabs),
 * and taps on what a screen shows by its text.
 */
final class HomeTabs {
    private HomeTabs() {}

    static HomeActivity launch() {
        // Static, so it stays set for every later launch until reset puts the start tree back.
        StartApi.columnsFile = "homepages/columns.json";
        freshClicks();
        // Logs the Youzan SDK out, so these tests begin without a shop login.
        YouzanSDK.userLogout(RuntimeEnvironment.getApplication());
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // Five children in the bottom bar means the column tree has been applied.
        AppStart.goOn(home, a -> home.llHomeBottomNavigationBottom.getChildCount() == 5, "the bottom tabs are up");
        return home;
    }

    /** A started app has not been clicked yet (the click guards keep their state in static fields). */
    static void freshClicks() {
        try {
            // These guards are static fields, so within one run their state carries from an
            // earlier test into the next launch; this sets clicked to false and enabled to true.
            Field clicked = ClickUtils.class.getDeclaredField("clicked");
            clicked.setAccessible(true);
            clicked.setBoolean(null, false);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If either field cannot be found or set, the test fails with that cause.
            throw new AssertionError(e);
        }
    }

    /** The server serves the start's tree again (a test's @After). */
    static void reset() {
        StartApi.columnsFile = "start/columns.json";
    }

    static void tab(HomeActivity home, int index) {
        // Lets a second pass first, so a tap soon after an earlier one is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click goes to the item's inner view with this id, not to the tab's outer view.
        home.llHomeBottomNavigationBottom.getChildAt(index).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
    }

    static void openDrawer(HomeActivity home) {
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animating it.
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        AppStart.goOn(home, a -> home.mNavigationDrawerFragment.isDrawerOpen(), "the drawer is open");
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE, together with all of its
     * children, and returns the first TextView, in child order, whose text equals the given text
     * exactly.
     */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // String.valueOf turns a null text into "null", so getText returning null causes no
        // exception here.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the screen shows the text, then, a second later, taps it (its row, in a list). */
    static void tap(Activity a, String text) {
        AppStart.goOn(a, s -> shows(s, text), a.getClass().getSimpleName() + " shows " + text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View v = withText(a.getWindow().getDecorView(), text);
        // Climbs to the nearest clickable ancestor, but stops at a child of a list, so that row is
        // clicked as a list item.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)
                && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        // An AbsListView row goes through performItemClick with its position and id, so the list's
        // item listener runs; any other view, a RecyclerView row included, gets performClick.
        if (v.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /**
     * Registers the phone with the server replacement (as the app's register page does), then
     * logs in on the login screen shown, and waits until the login went through.
     */
    static void logIn(NewLoginActivity login, String phone) throws Exception {
        // Asks for an SMS code; the code then shows up in MemberApi.OUTBOX under this phone.
        Steps.post("https://h5.portal.example/api/getSMSVerifyCode", "mobile=" + phone);
        List<String> sent = MemberApi.OUTBOX.get(phone);
        // Uses the latest code sent, encrypted with CODE_KEY, and the password encrypted as the
        // register page sends it.
        Steps.post("https://h5.portal.example/api/registerDy", "mobile=" + phone + "&nickName=u" + phone
                + "&password=" + PasswordEncryptor.encrypt("pw123456") + "&verifyCode=" + CryptoUtils.encrypt(MemberApi.CODE_KEY, sent.get(sent.size() - 1)));
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("pw123456");
        // Clicks the checkbox only when privacy is not agreed yet.
        if (!login.privacyAgreed) {
            login.findViewById(R.id.img_checkbox).performClick();
        }
        // A second passes before the login click, so the click guard does not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.btn_login).performClick();
        // Done once the app's readApp reports isLogins.
        AppStart.goOn(login, a -> login.readApp.isLogins, "the login went through");
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> screen, Predicate<T> ready, String what) {
        // Because of the &&, the predicate runs only on an activity of the requested class, so its
        // cast to T holds.
        return (T) AppStart.goOn(from, a -> screen.isInstance(a) && ready.test((T) a), what);
    }
}
