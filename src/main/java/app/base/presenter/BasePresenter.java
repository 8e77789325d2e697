package app.base.presenter;

/**
 * A presenter of the app's MVP screens. Each presenter overrides the steps of its life that it
 * has work for (start, the first page, a refresh, detaching from or destroying its view); the
 * others do nothing.
 */
public interface BasePresenter {

    default void start() {
    }

    default void loadFirstPage() {
    }

    default void refresh() {
    }

    default void onRefresh() {
    }

    default void detach() {
    }

    default void onStop() {
    }

    default void onDetach() {
    }

    default void onDestroy() {
    }
}
