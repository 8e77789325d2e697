// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), which no registry serves.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public String getName() {
        return NAME;
    }

    protected String clientPackage() {
        return "com.tencent.mobileqq";
    }
}
