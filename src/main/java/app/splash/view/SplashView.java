package app.splash.view;

import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;

/**
 * The splash screen as its presenter drives it: loading, the config that arrived, and the ways a
 * start can fail (no network, a load error, the app closed by the server).
 */
public interface SplashView {

    void showLoading();

    void hideLoading();

    void loadSplashData(ConfigResponse config);

    void showNetError();

    void showError(String msg);

    void showCloseApp();
}
