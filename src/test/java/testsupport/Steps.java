package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import app.common.PasswordEncryptor;
import app.feedback.upload.CryptoUtils;
import stub.api.MemberApi;

/** What a user does on a screen: wait for a text, tap, go back, pull a list, log in. */
public final class Steps {
    private Steps() {}

    /** Lets the app go on until the screen shows this text. */
    public static <T extends Activity> T shows(T screen, String text) {
        AppStart.goOn(screen, a -> find(screen.getWindow().getDecorView(), text) != null,
                screen.getClass().getSimpleName() + " shows \"" + text + "\"");
        return screen;
    }

    /** Lets the app go on until it shows a screen of this class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T reach(Activity from, Class<T> screen) {
        return (T) AppStart.goOn(from, screen::isInstance, "the app reached " + screen.getSimpleName());
    }

    /** Taps the shown view with this text (its clickable parent, or its row in a list). */
    public static void tap(Activity screen, String text) {
        shows(screen, text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View v = find(screen.getWindow().getDecorView(), text);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AbsListView && !v.isClickable()) {
            AbsListView list = (AbsListView) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view a second after the last tap (the app drops a second tap within 500 ms). */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list down from its top and lets go. */
    public static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1500; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, 1500, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves the screen with the back key, as the system ends it (its window removed). */
    public static void back(Activity screen) {
        screen.onBackPressed();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
        screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers the phone with the server replacement (with the code it sent, as the app's register
     * screen does), then logs in on the login screen that the app opened from this screen.
     */
    public static void login(Activity from, String phone) throws Exception {
        post("https://h5.portal.example/api/getSMSVerifyCode", "mobile=" + phone);
        List<String> sent = MemberApi.OUTBOX.get(phone);
        post("https://h5.portal.example/api/registerDy", "mobile=" + phone + "&nickName=u" + phone
                + "&password=" + PasswordEncryptor.encrypt("pw123456") + "&verifyCode=" + CryptoUtils.encrypt(MemberApi.CODE_KEY, sent.get(sent.size() - 1)));
        NewLoginActivity login = reach(from, NewLoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("pw123456");
        if (!login.privacyAgreed) {
            click(login.findViewById(R.id.img_checkbox));
        }
        click(login.findViewById(R.id.btn_login));
        AppStart.goOn(login, a -> login.isFinishing(), "the login went through");
        back(login);
    }

    /** Picks these pictures of stubs/data/topic in the system's picker that the screen opened. */
    public static void pickPictures(Activity screen, Intent picker, String... names) throws IOException {
        ClipData chosen = null;
        for (String name : names) {
            File file = new File(screen.getCacheDir(), name);
            Files.copy(new File("stubs/data/topic/" + name).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (chosen == null) chosen = new ClipData("pictures", new String[]{"image/png"}, item);
            else chosen.addItem(item);
        }
        Intent answer = new Intent();
        answer.setClipData(chosen);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, answer);
    }

    /** The user id that the server replacement gave the account of this phone. */
    public static String uid(String phone) {
        return String.valueOf(MemberApi.ACCOUNTS.get(phone).get("uid"));
    }

    /** Posts a form to the server replacement; its answer. */
    public static String post(String url, String form) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
