// Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves: one instance a platform.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    /**
     * A fixed list of eight platforms, whereas ShareSDK lists the platforms set up in its
     * configuration.
     */
    private static final Platform[] PLATFORMS = {new Wechat(), new WechatMoments(), new QQ(), new QZone(),
            new SinaWeibo(), new Facebook(), new Email(), new ShortMessage()};

    public static Platform[] getPlatformList() {
        return PLATFORMS.clone();
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : PLATFORMS) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
