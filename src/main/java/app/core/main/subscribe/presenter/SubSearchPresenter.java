/*
 * Builds a GET for a name search among subscription columns and sends the answer to a
 * SubSearchView. Loading shows on start and hides on either outcome. detach clears the view, and
 * every callback checks for null, so an answer that arrives after detach is dropped.
 */
package app.core.main.subscribe.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import java.net.URLEncoder;

import app.base.presenter.BasePresenter;
import app.core.main.subscribe.view.SubSearchView;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;

/**
 * Searches the subscription columns under cid by name; the answer, or an empty one on failure, goes
 * to the view.
 */
public class SubSearchPresenter implements BasePresenter {

    public SubSearchView view;

    public SubSearchPresenter(SubSearchView view) {
        this.view = view;
    }

    public void search(String cid, String uid, String keyword) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        String url;
        try {
            url = "https://h5.portal.example/subscribe/searchSubCols?sid=" + sid + "&cid=" + cid + "&uid=" + uid
                    + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            // A null keyword throws inside encode and ends up here, so no request is made and the
            // view hears nothing, not even loading.
            return;
        }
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
                    view.hideLoading();
                    // A null body is passed on as an empty string, the same text that a failure
                    // gives, so the view cannot tell the two apart.
                    view.searchSubColumnsView(result == null ? "" : result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.searchSubColumnsView("");
                }
            }
        });
    }

    @Override
    public void detach() {
        view = null;
    }
}
