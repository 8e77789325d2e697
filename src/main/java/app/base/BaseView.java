package app.base;

/**
 * A view of the app's MVP screens: its presenter shows and hides the loading state and reports
 * errors through it. A view without a network-error screen leaves showNetError empty.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    default void showNetError() {
    }
}
