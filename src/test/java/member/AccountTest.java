/*
 * Runs the account flows from Home: registering after an identity check, refused inputs, login and
 * logout, resetting a forgotten password, and editing personal information, head picture included.
 * The static helpers at the bottom stand for a user's steps. tap waits a second of main-looper
 * time and climbs to a clickable parent, next waits until a screen of a class is reached, and
 * askCode reads the code that MemberApi put in its outbox. Results are checked in
 * MemberApi.ACCOUNTS, in the login record kept by CacheManager, and in the drawer header.
 */
package member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.find;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.CountryCodeChoiceActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.SettingActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.UserInfoVerifyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.CacheManager;
import app.net.api.RequestManager;
import stub.api.MemberApi;
import testsupport.AppStart;

/**
 * The account jobs, each from the app's start: Home, the side drawer's header, the login screen
 * and what it leads to, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** ButterKnife's guard against double taps lets the next tap through as at a fresh start. */
    @Before
    public void freshProcess() {
        // The flag is static, so without this reset its value would carry over between tests in
        // the same process.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void registerThroughTheIdentityCheckWithAnSmsCode() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // The name and identity code must match a person in the server's data, or the register
        // screen never opens.
        NewRegisterActivity2 register = openRegister(home, "李娜", "LN2024");

        tap(register, register.tvLoginCountryCode);
        CountryCodeChoiceActivity countries = (CountryCodeChoiceActivity) next(register, CountryCodeChoiceActivity.class);
        AppStart.goOn(countries, a -> countries.mRecyclerView.getAdapter() != null
                && countries.mRecyclerView.getAdapter().getItemCount() > 10, "the country codes show");
        // RecyclerView binds only rows near the visible ones, so find returns null for the wanted
        // code until the list is scrolled toward its end.
        countries.mRecyclerView.scrollToPosition(countries.mRecyclerView.getAdapter().getItemCount() - 1);
        AppStart.goOn(countries, a -> find(a.getWindow().getDecorView(), "中国香港") != null, "the list is scrolled down");
        tap(countries, find(countries.getWindow().getDecorView(), "中国香港"));
        AppStart.goOn(register, a -> register.tvLoginCountryCode.getText().toString().equals("中国香港"), "the country shows");

        // With 00852 chosen, the outbox key is the country code followed by the mobile: 00852 and
        // 61234567 give 0085261234567.
        String code = askCode(register, "61234567", "0085261234567");
        register.edtRegistPwdOne.setText("secret88");
        register.edtRegistCode.setText(code);
        tap(register, register.btnRegist);
        AppStart.goOn(register, a -> register.isFinishing(), "registered and logged in");

        // The account is stored under the same prefixed number, with the country code kept apart
        // and the otherID of the person who passed the check.
        Map<String, Object> account = MemberApi.ACCOUNTS.get("0085261234567");
        assertEquals("00852", account.get("countryCode"));
        assertEquals("P-0002", account.get("otherID"));
        assertEquals("登录成功", toast());
        openDrawer(home);
        // The expected default nickname, Reader234567, ends with the last six digits of 61234567.
        AppStart.goOn(home, a -> shown(home, R.id.title_nickname_left).equals("Reader234567"), "the drawer shows the new user");
    }

    @Test
    public void registerRefusesAnEmptyOrWrongCode() {
        NewRegisterActivity2 register = openRegister(AppStart.launch(HomeActivity.class), "王芳", "WF2024");
        // The code is asked for but never typed, so the first tap meets the empty-code check. That
        // check is shown in a dialog, not a toast.
        askCode(register, "13700000003", "13700000003");
        register.edtRegistPwdOne.setText("secret99");
        tap(register, register.btnRegist);
        assertEquals("请输入验证码", dialogText());

        // A wrong code is refused by toast, the screen stays open, and no account is made under
        // the number.
        register.edtRegistCode.setText("000000");
        tap(register, register.btnRegist);
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());
        assertFalse(MemberApi.ACCOUNTS.containsKey("13700000003"));
    }

    @Test
    public void identityCheckRefusesAnEmptyCodeAndAnUnknownPerson() {
        NewLoginActivity login = openLogin(AppStart.launch(HomeActivity.class));
        tap(login, login.imgCheckbox);
        tap(login, login.btnRegist);
        UserInfoVerifyActivity verify = (UserInfoVerifyActivity) next(login, UserInfoVerifyActivity.class);
        type(verify, R.id.edit_verify_name, "张伟");
        // Only the name is typed, so the first submit fails the empty-code check before any
        // request.
        tap(verify, verify.findViewById(R.id.btn_user_info_verify));
        assertEquals("身份验证码不能为空", toast());

        // LN2024 is the code used with another name in the register test, so this name and code
        // together match nobody.
        type(verify, R.id.edit_verify_pwd, "LN2024");
        tap(verify, verify.findViewById(R.id.btn_user_info_verify));
        AppStart.goOn(verify, a -> "姓名或身份验证码不正确".equals(toast()), "the server refuses the person");
        assertFalse(verify.isFinishing());
        // the code goes in the request's body, not in an address that the app keeps and logs
        assertFalse(RequestManager.getInstance().calls.keySet().toString().contains("LN2024"));
    }

    @Test
    public void loginKeepsTheAccountShowsItAndLogsOut() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        NewLoginActivity login = openLogin(home);
        tap(login, login.imgCheckbox);
        login.edtLoginPhone.setText("13900002002");
        login.edtLoginPassword.setText("wrong-one");
        tap(login, login.btnLogin);
        AppStart.goOn(login, a -> "密码错误".equals(toast()), "a wrong password is refused");
        // A refused login leaves no login record in the cache.
        assertNull(CacheManager.get(home).getAsString("login"));

        login.edtLoginPassword.setText("morning22");
        tap(login, login.btnLogin);
        AppStart.goOn(login, a -> login.isFinishing(), "logged in");
        // The cached login record is a string that includes the mobile.
        assertTrue(CacheManager.get(home).getAsString("login").contains("13900002002"));
        openDrawer(home);
        AppStart.goOn(home, a -> shown(home, R.id.title_nickname_left).equals("晨读者"), "the drawer shows the user");

        SettingActivity settings = (SettingActivity) drawerEntry(home, "设置", SettingActivity.class);
        tap(settings, settings.findViewById(R.id.setting_logout_tv));
        // The logout asks for confirmation, and the positive button both clears the login record
        // and closes the settings screen.
        positive(settings);
        assertTrue(settings.isFinishing());
        assertNull(CacheManager.get(home).getAsString("login"));
        // With no user, the drawer header falls back to the login label.
        AppStart.goOn(home, a -> shown(home, R.id.title_nickname_left).equals("登录"), "the drawer shows no user");
    }

    @Test
    public void loginRefusesAnEmptyPassword() {
        NewLoginActivity login = openLogin(AppStart.launch(HomeActivity.class));
        tap(login, login.imgCheckbox);
        login.edtLoginPhone.setText("13900002002");
        tap(login, login.btnLogin);
        // The empty password is caught on the screen, so the login stays open.
        assertEquals("请输入密码", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithACodeThenLogsIn() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        NewLoginActivity login = openLogin(home);
        tap(login, login.imgCheckbox);
        login.edtLoginPhone.setText("13900002003");
        tap(login, login.newLoginForgetPasswordTv);
        NewRegisterActivity2 reset = (NewRegisterActivity2) next(login, NewRegisterActivity2.class);
        // The reset opens the register screen with the mobile already filled in from the login
        // screen.
        assertEquals("13900002003", reset.editPhoneNum.getText().toString());

        // No country code was picked here, so the outbox key is the bare mobile.
        String code = askCode(reset, "13900002003", "13900002003");
        reset.edtRegistCode.setText(code);
        reset.edtRegistPwdOne.setText("newdawn77");
        tap(reset, reset.btnRegist);
        AppStart.goOn(reset, a -> reset.isFinishing(), "the password is reset");
        assertEquals("密码修改成功，请重新登录", toast());

        // The login screen is still open under the reset screen, so the new password is typed into
        // that same instance.
        login.edtLoginPassword.setText("newdawn77");
        tap(login, login.btnLogin);
        AppStart.goOn(login, a -> login.isFinishing(), "logged in with the new password");
        // The nickname in the cached record shows that this account is the one logged in.
        assertTrue(CacheManager.get(home).getAsString("login").contains("夜读者"));
    }

    @Test
    public void personalInformationChangesAreKeptAndShown() throws IOException {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        logIn(home, "13900002004", "oldhand44");
        openDrawer(home);
        tap(home, home.findViewById(R.id.title_nickname_left));
        PersonalInfoActivity info = (PersonalInfoActivity) next(home, PersonalInfoActivity.class);
        assertEquals("老读者", shown(info, R.id.personal_info_et_nickname));

        type(info, R.id.personal_info_et_nickname, "新读者");
        type(info, R.id.personal_info_et_adress, "长春市南关区人民大街1号");
        tap(info, info.findViewById(R.id.personal_info_confirm));
        AppStart.goOn(info, a -> info.isFinishing(), "the changes are saved");
        Map<String, Object> account = MemberApi.ACCOUNTS.get("13900002004");
        assertEquals("新读者", account.get("nickName"));
        assertEquals("长春市南关区人民大街1号", account.get("address"));
        assertTrue(CacheManager.get(home).getAsString("login").contains("人民大街1号"));
        AppStart.goOn(home, a -> shown(home, R.id.title_nickname_left).equals("新读者"), "the drawer shows the new name");

        tap(home, home.findViewById(R.id.title_nickname_left));
        PersonalInfoActivity again = (PersonalInfoActivity) next(home, PersonalInfoActivity.class);
        // External storage is reported as mounted before the head picture is picked.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        assertEquals("长春市南关区人民大街1号", shown(again, R.id.personal_info_et_adress));
        // A 600-pixel square picture, uploaded through the second info screen.
        pickHeadPicture(again, "face.png", 600);
        AppStart.goOn(again, a -> again.isFinishing(), "the head picture is uploaded and kept");
        String face = String.valueOf(MemberApi.ACCOUNTS.get("13900002004").get("faceUrl"));
        assertTrue(face, face.startsWith("https://"));
        assertTrue(CacheManager.get(home).getAsString("login").contains(face));
        // the new head picture leaves the address that the user saved as it was
        assertEquals("长春市南关区人民大街1号", MemberApi.ACCOUNTS.get("13900002004").get("address"));

        // a second head picture is stored beside the first, not over it
        tap(home, home.findViewById(R.id.title_nickname_left));
        PersonalInfoActivity third = (PersonalInfoActivity) next(home, PersonalInfoActivity.class);
        // A different name and a 300-pixel side give a different file from the first.
        pickHeadPicture(third, "face2.png", 300);
        AppStart.goOn(third, a -> third.isFinishing(), "the second head picture is uploaded and kept");
        String newFace = String.valueOf(MemberApi.ACCOUNTS.get("13900002004").get("faceUrl"));
        // The stored address must change, or the second picture would have replaced the first one.
        assertNotEquals(face, newFace);
        assertTrue(CacheManager.get(home).getAsString("login").contains(newFace));
    }

    @Test
    public void personalInformationRefusesAnEmptyNickname() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        logIn(home, "13900002005", "leaving55");
        openDrawer(home);
        tap(home, home.findViewById(R.id.title_nickname_left));
        PersonalInfoActivity info = (PersonalInfoActivity) next(home, PersonalInfoActivity.class);
        type(info, R.id.personal_info_et_nickname, "");
        tap(info, info.findViewById(R.id.personal_info_confirm));
        // The empty nickname is refused in a dialog, before any request.
        assertEquals("昵称不能为空", dialogText());
        assertFalse(info.isFinishing());
        // The server still holds the account's earlier nickname.
        assertEquals("过客", MemberApi.ACCOUNTS.get("13900002005").get("nickName"));
    }

    // ---- the ways a user goes ----

    /** Taps the head picture, picks from the album, and hands back a square picture of that side. */
    static void pickHeadPicture(PersonalInfoActivity screen, String name, int side) throws IOException {
        tap(screen, screen.findViewById(R.id.personal_info_change_head));
        // The head picture's dialog offers the album as its second layout. Tapping it starts a
        // picker for a result.
        tap(screen, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.view_personal_lay2));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The same start is also consumed from the started-activity list, so a later next() does
        // not find the picker there.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A PNG of side by side pixels at full quality is written to the cache directory.
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker answers RESULT_OK with the file's Uri as its data, as an album would.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    static NewLoginActivity openLogin(HomeActivity home) {
        openDrawer(home);
        tap(home, home.findViewById(R.id.title_nickname_left));
        // With no user logged in, the header's nickname view opens the login screen.
        return (NewLoginActivity) next(home, NewLoginActivity.class);
    }

    /** Opens the side drawer (closing it first if it shows), as a user does to look at it anew. */
    static void openDrawer(HomeActivity home) {
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false turns off the animation, so the drawer's state changes at once.
        drawer.closeDrawer(androidx.core.view.GravityCompat.START, false);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        AppStart.goOn(home, a -> home.mNavigationDrawerFragment.isDrawerOpen(), "the drawer is open");
    }

    /** Logs in from the drawer's header and comes back to Home. */
    static void logIn(HomeActivity home, String mobile, String password) {
        NewLoginActivity login = openLogin(home);
        // Each login in these tests taps the checkbox before the login button.
        tap(login, login.imgCheckbox);
        login.edtLoginPhone.setText(mobile);
        login.edtLoginPassword.setText(password);
        tap(login, login.btnLogin);
        AppStart.goOn(login, a -> login.isFinishing(), "logged in");
    }

    /** Login, register, the identity check with a person of the data, and the register screen it opens. */
    static NewRegisterActivity2 openRegister(HomeActivity home, String name, String code) {
        NewLoginActivity login = openLogin(home);
        tap(login, login.imgCheckbox);
        tap(login, login.btnRegist);
        UserInfoVerifyActivity verify = (UserInfoVerifyActivity) next(login, UserInfoVerifyActivity.class);
        type(verify, R.id.edit_verify_name, name);
        type(verify, R.id.edit_verify_pwd, code);
        tap(verify, verify.findViewById(R.id.btn_user_info_verify));
        // Passing the identity check opens the register screen, which the caller then fills in.
        return (NewRegisterActivity2) next(verify, NewRegisterActivity2.class);
    }

    /** Asks for a text-message code for the number and returns what the phone received. */
    static String askCode(NewRegisterActivity2 screen, String mobile, String phoneKey) {
        screen.editPhoneNum.setText(mobile);
        tap(screen, screen.layoutGetCode);
        // Asking for a code shows a dialog, and the code is sent only after its positive button.
        positive(screen);
        AppStart.goOn(screen, a -> MemberApi.OUTBOX.containsKey(phoneKey), "the code is sent");
        // the screen checks the code typed against the one that the answer brings
        AppStart.answered(screen);
        List<String> sent = MemberApi.OUTBOX.get(phoneKey);
        // The last entry is taken, since a key may have received several codes.
        return sent.get(sent.size() - 1);
    }

    /** Opens the side drawer's entry of that name and returns the screen it opens. */
    static Activity drawerEntry(HomeActivity home, String name, Class<? extends Activity> screen) {
        openDrawer(home);
        ListView list = home.findViewById(R.id.list_left_drawer);
        tapRow(home, list, name);
        return next(home, screen);
    }

    static Activity next(Activity from, Class<? extends Activity> screen) {
        // AppStart.goOn waits until the app reaches an activity of the class and returns that
        // activity, failing with the given message if it does not.
        return AppStart.goOn(from, screen::isInstance, "the app reached " + screen.getSimpleName());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the positive button of the dialog shown. */
    static void positive(Activity screen) {
        tap(screen, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Taps the row of a list (of a screen or of the dialog shown) that shows the text. */
    static void tapRow(Activity screen, AdapterView<?> list, String text) {
        // getView with a null convertView builds a fresh row for each position, so rows off screen
        // are searched too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                // Waits a second first, so ButterKnife's guard does not take the click for a
                // double tap.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppStart.goOn(screen, a -> true, "the tap is handled");
                return;
            }
        }
        // Reached only when no row in the adapter shows the text.
        throw new AssertionError("no row shows " + text);
    }

    /** A user's tap: a moment after the last one, so that it is not taken for a double tap. */
    static void tap(Activity screen, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Text found inside a row is often not clickable itself, so the tap goes to the nearest
        // clickable ancestor, or to the top view if none is.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick returns false when no click listener ran. A CompoundButton is let through
        // anyway, since it can toggle without one.
        assertTrue(view.performClick() || view instanceof android.widget.CompoundButton);
        AppStart.goOn(screen, a -> true, "the tap is handled");
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown. */
    static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails if the latest dialog was already dismissed.
        assertTrue(dialog.isShowing());
        // Buttons are left out by texts, so only the title and message remain, with surrounding
        // space trimmed.
        return texts(dialog.getWindow().getDecorView()).trim();
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Collects text depth-first: a TextView that is not a Button adds its own text, then each
        // child of a ViewGroup adds its own in order.
        if (view instanceof TextView && !(view instanceof android.widget.Button)) out.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
