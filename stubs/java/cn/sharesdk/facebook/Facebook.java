// Stand-in for ShareSDK's Facebook platform (cn.sharesdk.facebook), which no registry serves.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    public String getName() {
        return NAME;
    }

    protected String clientPackage() {
        return "com.facebook.katana";
    }
}
