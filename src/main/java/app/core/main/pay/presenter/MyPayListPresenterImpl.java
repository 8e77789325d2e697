/*
 * Fetches one page of paid articles over GET and reports to a MyPayListView. onStart shows
 * loading; both outcomes hide it and deliver a page, which is null when the request fails or the
 * answer cannot be parsed.
 */
package app.core.main.pay.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.pay.PayCommentBean;

import app.core.main.pay.view.MyPayListView;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;

/**
 * Loads the pages of the articles that a user paid for.
 */
public class MyPayListPresenterImpl implements ResultCallback<String> {

    public MyPayListView view;

    public MyPayListPresenterImpl(MyPayListView view) {
        this.view = view;
    }

    public void loadMyPayList(String uid, String pageNum) {
        // The sid string resource goes straight after the question mark, ahead of the uid and
        // pageNum pairs, and none of the values is encoded.
        String url = "https://h5.portal.example/api/getMyPayList?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&uid=" + uid + "&pageNum=" + pageNum;
        RequestManager.getInstance().getRequest(url, this);
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        view.hideLoading();
        PayCommentBean bean = null;
        try {
            bean = PayCommentBean.objectFromData(result);
        } catch (Exception e) {
            // After a parse failure the error is shown, and then the page is still delivered, as
            // null.
            view.showError(e.getMessage());
        }
        view.getMyPayListView(bean);
    }

    @Override
    public void onFailure(String message) {
        view.hideLoading();
        view.getMyPayListView(null);
    }
}
