package app.splash.presenter;

/**
 * The splash screen's presenter: start loads the app's config (pushState says whether push is set
 * up as well), stop ends it. The splash asks for the config through loadConfig.
 */
public interface SplashPresenter {

    void start(boolean pushState);

    void stop();

    default void loadConfig(boolean pushState) {
        start(pushState);
    }
}
