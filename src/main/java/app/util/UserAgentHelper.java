/*
 * Builds identity pieces for HTTP requests and web views: a Referer header map, host and origin
 * comparisons between URLs, the installed version name, and a user agent string. The user agent
 * combines the web view's default agent with brand, version and sid markers.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.tencent.smtt.sdk.WebSettings;

import lib.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class UserAgentHelper {

    public static Map<String, String> getRefererHeaders(String referer){
        Map<String, String > headers = new HashMap<String, String>();
        headers.put("Referer",referer);
        return headers;
    }

    /** Whether both addresses name the same host; false when either is missing or has no host. */
    public static boolean isSameHost(String url, String otherUrl) {
        if (url == null || otherUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Hosts are compared ignoring case, and ports and paths are not compared.
        return host != null && host.equalsIgnoreCase(Uri.parse(otherUrl).getHost());
    }

    /** Whether both addresses name the same host with the same scheme; false when either is missing. */
    public static boolean isSameOrigin(String url, String otherUrl) {
        if (!isSameHost(url, otherUrl)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && scheme.equalsIgnoreCase(Uri.parse(otherUrl).getScheme());
    }

    public static String getAppVersionName() {
        Context context = ReaderApplication.getInstace().getApplicationContext();
        PackageManager manager = context.getPackageManager();
        // Returned only when the package lookup throws.
        String verName = "0.0.0";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }

    public static String getUserAgent()
    {
        String result = "";
        // getDefaultUserAgent needs API 17. Below that, or when the call throws, the JVM's
        // http.agent property is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            try
            {
                result = WebSettings.getDefaultUserAgent
                        (ReaderApplication.getInstace().getApplicationContext());
            } catch (Exception e)
            {
                result = System.getProperty("http.agent");
            }
        } else
        {
            result = System.getProperty("http.agent");
        }
        // OkHttp必须是ASCII格式到字符串，所以这里我们转换字符
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = result.length(); i < length; i++)
        {
            char c = result.charAt(i);
            if (c > 0x1f && c < 0x7f)
            {
                sb.append(c);
            } else
            {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }

        // Markers are appended after the escaped agent. The okhttp token is a fixed literal, and
        // the sid comes from the post_sid string resource.
        String ua = sb.toString() + " DeviceBrand/" + Build.BRAND + " VersionName/" + getAppVersionName() + " okhttp/3.8.1"
                + " sid/" + ReaderApplication.getInstace().getApplicationContext().getResources().getString(R.string.post_sid)
                + " xkyApp";
        Logger2.info("ua:", ua);
        return ua;

    }
}
