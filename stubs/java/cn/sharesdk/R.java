// Stand-in for ShareSDK's resource class (cn.sharesdk), which no registry serves: its strings are among
// the app's resources (values/outside-services.xml).
package cn.sharesdk;

public final class R {
    public static final class string {
        public static final int ssdk_qq = com.galvovex.changchunjiazhihui.R.string.ssdk_qq;
        public static final int ssdk_sinaweibo = com.galvovex.changchunjiazhihui.R.string.ssdk_sinaweibo;
    }
}
