// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry serves. A share always
// completes: onComplete gets the parameters that were shared. Sign-in (showUser) is refused while the
// platform's own app is not installed; once it is, the user signed in there (an id kept on this
// device) is authorized. Results reach the listener on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The package of the platform's own app, or null where the system shares (mail, SMS). */
    protected abstract String clientPackage();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored in this stub. In ShareSDK, passing true turns off sign-in through the
     * platform's own app and uses a web login instead, so here sign-in never falls back to the
     * web.
     */
    public void SSOSetting(boolean disableSso) {
    }

    public boolean isClientValid() {
        if (clientPackage() == null) {
            return true;
        }
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * removeCookie is ignored in this stub, which only forgets the kept user. ShareSDK's
     * removeAccount(true) also clears the web login's cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
    }

    public void share(final ShareParams params) {
        deliver(new Runnable() {
            public void run() {
                listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(params.values));
            }
        });
    }

    public void showUser(String account) {
        deliver(new Runnable() {
            public void run() {
                if (!isClientValid()) {
                    listener.onError(Platform.this, ACTION_USER_INFOR,
                            new IllegalStateException(getName() + " client is not installed"));
                    return;
                }
                SharedPreferences prefs = MobSDK.getContext().getSharedPreferences("sharesdk_users", Context.MODE_PRIVATE);
                String id = prefs.getString(getName(), null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(getName(), id).apply();
                }
                db.userId = id;
                db.userName = getName() + "_" + id.substring(0, 6);
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("id", db.userId);
                res.put("nickname", db.userName);
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    private void deliver(Runnable result) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(result);
        }
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
