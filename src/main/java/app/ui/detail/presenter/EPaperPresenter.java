/*
 * Contract for a presenter that loads one page of a paper into an attached list view and can later
 * be detached from it.
 */
package app.ui.detail.presenter;

import app.ui.loading.ListLoadView;

public interface EPaperPresenter<T> {

    void loadPaper(int pageNumber, String paperId);

    void attachView(ListLoadView<T> view);

    void detach();

}
