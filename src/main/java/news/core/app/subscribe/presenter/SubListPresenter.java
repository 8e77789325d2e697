/*
 * Fetches the two parts of a subscriptions page over HTTP and hands each raw answer string to its
 * own view. Both requests build their address with url. detachView drops the views, so an answer
 * that arrives after the screen is gone is ignored.
 */
package news.core.app.subscribe.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import news.core.app.subscribe.view.SubRecommendView;
import news.core.app.subscribe.view.SubscribeView;

/**
 * The subscriptions page of the column cid: the newest articles of the columns that the user
 * follows, and the columns recommended to follow. Each answer, or an empty one on failure, goes to
 * its view.
 */
public class SubListPresenter implements BasePresenter {

    public SubscribeView subscribeView;
    public SubRecommendView recommendView;

    public SubListPresenter(SubscribeView subscribeView, SubRecommendView recommendView) {
        this.subscribeView = subscribeView;
        this.recommendView = recommendView;
    }

    public void loadMySubscribe(String cid, String uid) {
        // A null answer becomes "", the same value a failure sends, so the view receives an empty
        // string in both cases.
        RequestManager.getInstance().getRequest(url("getSubArticles", cid, uid), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (subscribeView != null) {
                    subscribeView.getMySubscribe(result == null ? "" : result);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is dropped; only an empty string reaches the view.
                if (subscribeView != null) {
                    subscribeView.getMySubscribe("");
                }
            }
        });
    }

    public void loadRecSubColumns(String cid, String uid) {
        // Same pattern as loadMySubscribe, but the answer goes to the recommendation view.
        RequestManager.getInstance().getRequest(url("getRecSubCols", cid, uid), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (recommendView != null) {
                    recommendView.getRecSubColumns(result == null ? "" : result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (recommendView != null) {
                    recommendView.getRecSubColumns("");
                }
            }
        });
    }

    /**
     * Joins the fixed base path, the api name, the sid string resource, and cid and uid exactly as
     * passed; an empty uid leaves the uid parameter with no value.
     */
    public static String url(String api, String cid, String uid) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        return "https://h5.portal.example/subscribe/" + api + "?sid=" + sid + "&cid=" + cid + "&uid=" + uid;
    }

    /**
     * The callbacks check these fields for null, so after detaching, late answers are dropped;
     * requests already sent still run.
     */
    public void detachView() {
        subscribeView = null;
        recommendView = null;
    }
}
