/*
 * Fetches the e-paper list through EPaperRepository and passes the result to the attached
 * ListLoadView, switching its loading state on at start and off at the end. Every callback checks
 * the view first, so results that arrive after detach are dropped. A success and a failure both
 * call showItems; a failure passes null items.
 */
package app.ui.detail.presenter;

import com.galvovex.changchunjiazhihui.digital.epaperhistory.bean.EPaperResponse;

import app.epaper.data.EPaperRepository;
import app.epaper.data.ResultCallback;
import app.ui.loading.ListLoadView;

public class EPaperPresenterImpl implements EPaperPresenter {

    public ListLoadView view;
    public int pageNumber;

    public EPaperResponse ePaperResponse;

    @Override
    public void loadPaper(final int pageNumber, String paperId) {

        // Kept in a field because the callbacks read this.pageNumber. If loadPaper is called again
        // before a response arrives, the earlier response is shown with the newer page number.
        this.pageNumber = pageNumber;
        EPaperRepository.getInstance().fetchEpaperList(new ResultCallback<EPaperResponse>() {
            @Override
            public void onSuccess(EPaperResponse response) {
                // Stored even when no view is attached.
                ePaperResponse = response;
                if (view != null) {
                    view.setLoading(false);
                    view.showItems(response, EPaperPresenterImpl.this.pageNumber);
                }
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onFailure(EPaperResponse response) {
                if (view != null) {
                    view.setLoading(false);
                    // The view must accept null items; it receives them with the current page
                    // number.
                    view.showItems(null, EPaperPresenterImpl.this.pageNumber);
                }
            }
        });
    }

    @Override
    public void attachView(ListLoadView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        // Only the view reference is dropped; the repository request keeps running and its result
        // is ignored.
        if (view != null)
            view = null;
    }

}
