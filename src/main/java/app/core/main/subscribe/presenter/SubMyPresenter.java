package app.core.main.subscribe.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.base.presenter.BasePresenter;
import app.core.main.subscribe.view.SubMyView;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;

/**
 * Loads a page of the columns that a user subscribed (under the column cid of the subscriptions
 * page); the answer, or an empty one on failure, goes to the view.
 */
public class SubMyPresenter implements BasePresenter {

    public SubMyView view;

    public SubMyPresenter(SubMyView view) {
        this.view = view;
    }

    public void loadMySubscribe(String uid, String page, String cid, String type) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        String url = "https://h5.portal.example/subscribe/getMySubCols?sid=" + sid + "&uid=" + uid
                + "&cid=" + cid + "&page=" + page + "&type=" + type;
        RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.getMySubscribe(result == null ? "" : result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.getMySubscribe("");
                }
            }
        });
    }

    @Override
    public void detach() {
        view = null;
    }
}
