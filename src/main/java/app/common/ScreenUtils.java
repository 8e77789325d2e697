package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Screen sizes and units, and the checks that the web pages and forms make on what they are given:
 * schemes of links, phone numbers, e-mail addresses, user names.
 */
public class ScreenUtils {

    /** Schemes that the app's web views open themselves; any other goes to the app that owns it. */
    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "javascript", "data", "xkyapp");
    private static final List<String> DOWNLOADS = Arrays.asList("apk", "zip", "rar", "7z", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "mp3", "mp4");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$|^\\d{3,4}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The scheme of a link in lower case ("" when it has none). */
    public static String getUrlScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url.trim()).getScheme();
        return scheme == null ? "" : scheme.toLowerCase(Locale.ROOT);
    }

    public static String extractScheme(String url) {
        return getUrlScheme(url);
    }

    public static String parseUrlType(String url) {
        return getUrlScheme(url);
    }

    /** A scheme of another app (weixin, alipays, tel ...), not one that a web view shows. */
    public static boolean isAppScheme(String scheme) {
        return scheme != null && scheme.length() > 0 && !WEB_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT));
    }

    public static boolean isExternalScheme(String scheme) {
        return isAppScheme(scheme);
    }

    public static boolean isExternalType(String scheme) {
        return isAppScheme(scheme);
    }

    /** The lower-case extension of the link's file ("" when it has none). */
    public static String getFileSuffix(String url) {
        String path = url == null ? null : Uri.parse(url.trim()).getPath();
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** A file that is downloaded rather than shown: packages, archives, documents, media. */
    public static boolean isDownloadable(String suffix) {
        return suffix != null && DOWNLOADS.contains(suffix.toLowerCase(Locale.ROOT));
    }

    /** The number of a "tel:" link without spaces ("" for any other link). */
    public static String extractNumber(String url) {
        if (url == null || !url.trim().toLowerCase(Locale.ROOT).startsWith("tel:")) {
            return "";
        }
        return url.trim().substring(4).replaceAll("[\\s]", "");
    }

    /** A mobile number (1 and ten digits) or a fixed line (area code, seven or eight digits). */
    public static boolean isPhoneNumber(String number) {
        return number != null && PHONE.matcher(number).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** A user name as others see it: a mobile number keeps its first three and last four digits. */
    public static String formatUserName(String name) {
        if (name == null) {
            return "";
        }
        if (name.matches("1\\d{10}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }

    public static String formatName(String name) {
        return formatUserName(name);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    public static boolean hasPermission(String permission) {
        return ReaderApplication.getInstace().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the help pages are still to be shown for this version of the app; markShown records
     * that they now are, so the next start goes straight on.
     */
    public static boolean isShowHelp(Context context, boolean markShown) {
        String key = "help_shown_" + versionCode(context);
        SharedPreferences sp = context.getSharedPreferences("help", Context.MODE_PRIVATE);
        boolean show = !sp.getBoolean(key, false);
        if (show && markShown) {
            sp.edit().putBoolean(key, true).apply();
        }
        return show;
    }

    private static long versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
