// Stand-in for ShareSDK's SMS platform (cn.sharesdk.system.text), which no registry serves.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    public String getName() {
        return NAME;
    }

    protected String clientPackage() {
        return null;
    }
}
