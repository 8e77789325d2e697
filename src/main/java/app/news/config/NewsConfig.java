package app.news.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The recommendation agent's settings (MANA_APPKEY, MANA_AppSecret, MANA_APPID), read from the
 * application's meta-data in the manifest. A missing setting reads as "".
 */
public class NewsConfig {

    public Bundle values = new Bundle();

    public static NewsConfig load(Context context) {
        NewsConfig config = new NewsConfig();
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    config.values = info.metaData;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return config;
    }

    public String get(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
