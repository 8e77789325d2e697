package app.util;

import android.content.Context;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.cache.CacheManager;
import app.common.StringUtils2;

/**
 * Whether a user is logged in, as the app keeps it: the account cached under "login", and the
 * login flags of the application.
 */
public final class LoginStateChecker {

    private LoginStateChecker() {
    }

    public static boolean hasLoginAccount() {
        return ReaderApplication.getInstace().getAccountInfo() != null;
    }

    public static boolean isLoginValid() {
        return ReaderApplication.getInstace().isLogins;
    }

    public static Boolean isLoginCached(Context context) {
        return !StringUtils2.isEmpty(CacheManager.get(context).getAsString("login"));
    }

    public static Boolean isSessionActive() {
        return ReaderApplication.isLogin || ReaderApplication.getInstace().isLogins;
    }
}
