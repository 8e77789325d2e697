package member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.CountryCodeChoiceActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.memberCenter.ui.UserInfoVerifyActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.CacheManager;
import stub.api.MemberApi;
import testsupport.AppStart;
import testsupport.Screen;

/** The account jobs, each from the app's start: Home, the side drawer's header, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Each test is a fresh start of the app: the taps of an earlier test count for nothing. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field clicked = app.reader.main.ui.click.ClickUtils.class.getDeclaredField("clicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void registerThroughTheIdentityCheckWithAnSmsCode() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        NewLoginActivity login = openLogin(home);
        tap(login, login.imgCheckbox);
        tap(login, login.btnRegist);
        UserInfoVerifyActivity verify = (UserInfoVerifyActivity) next(login, UserInfoVerifyActivity.class);
        type(verify, R.id.edit_verify_name, "李娜");
        type(verify, R.id.edit_verify_pwd, "LN2024");
        tap(verify, verify.findViewById(R.id.btn_user_info_verify));
        NewRegisterActivity2 register = (NewRegisterActivity2) next(verify, NewRegisterActivity2.class);

        tap(register, register.tvLoginCountryCode);
        CountryCodeChoiceActivity countries = (CountryCodeChoiceActivity) next(register, CountryCodeChoiceActivity.class);
        AppStart.goOn(countries, a -> countries.mRecyclerView.getAdapter() != null
                && countries.mRecyclerView.getAdapter().getItemCount() > 5, "the country codes show");
        RecyclerView list = countries.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (textOf(row).contains("中国香港")) {
                tap(countries, row);
                break;
            }
        }
        AppStart.goOn(register, a -> register.tvLoginCountryCode.getText().toString().equals("中国香港"), "the country shows");

        register.editPhoneNum.setText("61234567");
        tap(register, register.layoutGetCode);
        positive(register);
        AppStart.goOn(register, a -> MemberApi.OUTBOX.containsKey("0085261234567"), "the code is sent");
        List<String> sent = MemberApi.OUTBOX.get("0085261234567");
        register.edtRegistPwdOne.setText("secret88");
        register.edtRegistCode.setText(sent.get(sent.size() - 1));
        tap(register, register.btnRegist);
        AppStart.goOn(register, a -> register.isFinishing(), "registered and logged in");
        assertTrue(MemberApi.ACCOUNTS.containsKey("0085261234567"));
        assertEquals("P-0002", MemberApi.ACCOUNTS.get("0085261234567").get("otherID"));
        assertEquals("登录成功", toast());
        AppStart.goOn(home, a -> shown(home, R.id.title_nickname_left).equals("Reader234567"), "the drawer shows the new user");
    }

    static NewLoginActivity openLogin(HomeActivity home) {
        home.mNavigationDrawerFragment.openDrawer();
        tap(home, home.findViewById(R.id.title_nickname_left));
        return (NewLoginActivity) next(home, NewLoginActivity.class);
    }

    static Activity next(Activity from, Class<? extends Activity> screen) {
        return AppStart.goOn(from, screen::isInstance, "the app reached " + screen.getSimpleName());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The positive button of the dialog shown. */
    static void positive(Activity screen) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(screen, dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** A user's tap: a moment after the last one, so that it is not taken for a double tap. */
    static void tap(Activity screen, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        AppStart.goOn(screen, a -> true, "the tap is handled");
    }

    /** The texts that a view and its children show. */
    static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(textOf(group.getChildAt(i)));
        }
        return out.toString();
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
