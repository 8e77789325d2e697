/*
 * Connects the paper-list load of EPaperRepository to an attached EPaperView. start triggers the
 * load, onStart turns loading on, and success or failure turns it off and shows the list or a
 * generic error. The view is held only between attachView and detach, and every callback checks it
 * for null, so results that arrive after detach are dropped.
 */
package app.epaper.presenter;

import com.galvovex.changchunjiazhihui.digital.epaperhistory.bean.EPaperResponse;

import app.epaper.data.EPaperRepository;
import app.epaper.data.ResultCallback;
import app.epaper.view.EPaperView;

public class EPaperPresenter implements Presenter<EPaperResponse> {


    private EPaperView<EPaperResponse> view;

    @Override
    public void start() {

        EPaperRepository.getInstance().fetchEpaperList(new ResultCallback<EPaperResponse>() {
            @Override
            public void onSuccess(EPaperResponse response) {

                if (view != null) {
                    view.setLoading(false);
                    view.setView(response);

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
                    view.showError(new Throwable());
                }
            }
        });


    }


    @Override
    public void attachView(EPaperView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
    }

}
