// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the user that a platform authorized.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
