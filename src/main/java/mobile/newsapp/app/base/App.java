package mobile.newsapp.app.base;

/**
 * The app's log tag.
 */
public class App {

    public static final String TAG = "NewsApp";
}
