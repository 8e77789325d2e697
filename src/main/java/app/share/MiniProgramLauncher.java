/*
 * Holds a context for sharing, while the two static launchers take their own. A mini program is
 * opened through the WeChat SDK with the app's WeChat id, and another app through its launch
 * intent. A share maps the page's code to a ShareSDK platform and hands it to ShareHelper. When
 * WeChat or the target app is missing, the user gets a toast and nothing else happens.
 */
package app.share;

import android.content.Context;
import android.content.Intent;

import com.galvovex.changchunjiazhihui.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import lib.util.ToastUtils;

/**
 * Opens what a column or a page links to outside the app: a WeChat mini program, another
 * installed app, or a share straight to one platform (by the page's platform code: 1 WeChat,
 * 2 Moments, 3 QQ, 4 QZone, 5 Weibo, 6 SMS, 7 email).
 */
public class MiniProgramLauncher {

    public Context context;

    public MiniProgramLauncher(Context context) {
        this.context = context;
    }

    /**
     * Returns a new launcher on every call; nothing is cached.
     */
    public static MiniProgramLauncher getInstance(Context context) {
        return new MiniProgramLauncher(context);
    }

    public static void launchMiniProgram(Context context, String title, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wxAppID));
        // Checked first, so that a missing WeChat gives a toast rather than failing silently.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, context.getString(R.string.share_error_not_install_wechat));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always opens the released version of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static void launchApp(Context context, String packageName, String name) {
        // A null package name skips the lookup; either way, a null intent means the app cannot be
        // opened, and the toast names it.
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.show(context, context.getString(R.string.app_not_installed, name));
            return;
        }
        // Needed because the context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void share(String text, String title, String imgPath, String imgUrl, String url, int type, WebView webView) {
        String[] names = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME, ShortMessage.NAME, Email.NAME};
        // Codes outside 1 to 7 are ignored without any message.
        if (type < 1 || type > names.length) {
            return;
        }
        // Codes are one-based: code 3 picks names[2], which is QQ.
        Platform platform = ShareSDK.getPlatform(names[type - 1]);
        ShareHelper helper = ShareHelper.getInstance(context);
        // The helper is given this page's web view on each share, replacing any earlier one.
        helper.webView = webView;
        helper.setPlatformCodes(platform);
        helper.shareToPlatform(text, title, imgPath, imgUrl, url, platform);
    }
}
