/*
 * Presenter lifecycle: attach a view, start loading, then detach it.
 */
package app.epaper.presenter;

import app.epaper.view.EPaperView;

public interface Presenter<T> {


    void start();

    void attachView(EPaperView<T> mainView);

    void detach();
}
