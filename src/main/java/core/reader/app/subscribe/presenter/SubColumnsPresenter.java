/*
 * Builds a GET request from the post_sid resource string, cid and uid, and routes the request's
 * start, success and failure to the attached view. Each callback checks view for null first, so
 * once detach has run, an answer that arrives later is dropped instead of reaching a screen that
 * has gone.
 */
package core.reader.app.subscribe.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import core.reader.app.subscribe.view.BaseMoreView;

/**
 * Loads every subscription column under cid, by category, with the user's subscribe state; a
 * failure shows the view's error.
 */
public class SubColumnsPresenter implements BasePresenter {

    public BaseMoreView view;

    public SubColumnsPresenter(BaseMoreView view) {
        this.view = view;
    }

    /**
     * The raw server text is handed to getSubColumnsView unparsed, and cid and uid go into the
     * query exactly as passed.
     */
    public void loadData(String cid, String uid) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        String url = "https://h5.portal.example/subscribe/getSubColumns?sid=" + sid + "&cid=" + cid + "&uid=" + uid;
        RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.getSubColumnsView(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }
        });
    }

    @Override
    public void detach() {
        // After this, the pending callbacks above do nothing.
        view = null;
    }
}
