package app.share;

/**
 * Where the app's web pages live: the news, topic and share pages are built on this address.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private final String baseUrl = "https://h5.portal.example";

    public static AppConfig getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getServerUrl() {
        return baseUrl;
    }

    public String getShareBaseUrl() {
        return baseUrl;
    }
}
