package app.core.reader.api.url;

/**
 * Builds the URL of the app's configuration (the settings screen checks it for a new version).
 */
public class UrlBuilder {

    public static final UrlBuilder instance = new UrlBuilder();

    public static UrlBuilder getInstance() {
        return instance;
    }

    public String buildConfigUrl(String sid, String uid, String deviceID, String source, String sign) {
        return "https://h5.portal.example/api/getConfig?sid=" + sid + "&uid=" + uid + "&deviceID=" + deviceID
                + "&source=" + source + "&sign=" + sign;
    }
}
