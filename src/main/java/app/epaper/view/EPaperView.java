/*
 * Receives loaded data, the loading state and errors from a presenter.
 */
package app.epaper.view;

public interface EPaperView<T> {


    void setView(T response);

    void setLoading(boolean pullToRefresh);

    void showError(Throwable e);
}
