// Stand-in for ShareSDK's e-mail platform (cn.sharesdk.system.email), which no registry serves.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    public String getName() {
        return NAME;
    }

    protected String clientPackage() {
        return null;
    }
}
