/*
 * Loads one page of the topic list and passes the parsed TopicListBean to a TopicListView,
 * together with paging state. loadTopicList builds the URL and keeps the Call for cancelRequests.
 * On success it reports whether more pages may follow and the last topic's ID, which becomes
 * lastID for the next page.
 */
package app.publish;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;

import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.topic.view.TopicListView;

import app.base.presenter.BasePresenter;
import lib.log.Logger2;

import retrofit2.Call;

public class TopicListPresenter implements BasePresenter {
    public TopicListView view;
    public Call topicListCall;

    public TopicListPresenter(TopicListView view) {
        this.view = view;
    }

    //uid,lastID:上次数据最后一条id catalogID：分类id
    public void loadTopicList(String uid, int rowNumber, int lastID, int catalogID) {
        String url = buildTopicListUrl(uid, rowNumber, lastID, catalogID);
        topicListCall = RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String success) {
                if (view == null) return;
                if (StringUtils2.isEmpty(success) == false) {
                    TopicListBean response = TopicListBean.objectFromData(success);
                    if (response != null && response.getList() != null && response.getList().size() > 0) {
                        // A page of 10 or more items means more may follow: 10 items give true,
                        // with the tenth item's topicID as the next lastID, while 7 items give
                        // false.
                        view.setTopicListPage(response.getList().size() >= 10 ? true : false, response.getList().get(response.getList().size() - 1).getTopicID(), response);
                        view.setTopicList(response);
                    } else {
                        //设置是否还有分页和分页的lastId
                        view.setTopicListPage(false, 0, response);
                        // An empty or unparsed page reports no further pages and lastID 0, and
                        // passes the response on, which may be null here.
                        view.setTopicList(null);
                    }
                } else {

                    view.setTopicList(null);
                }
                // Loading is hidden after any success, whether or not the body had data.
                view.hideLoading();
            }

            @Override
            public void onFailure(String fail) {
                if (view == null) return;
                view.setTopicList(null);
                view.hideLoading();
                view.showError(fail);
            }
        });
    }

    public final String buildTopicListUrl(String uid, int rowNumber, int lastID, int catalogID) {
        String url = "https://h5.example/api/".replace("api/", "") + "topicApi/getTopicList?";
        // uid must not be null because of trim(); a blank uid leaves out the uid parameter, while
        // rowNumber, lastID and catalogID are always sent.
        url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&rowNumber=" + rowNumber + "&lastID=" + lastID
                + (!StringUtils2.isEmpty(uid.trim()) ? "&uid=" + uid : "")
                + "&catalogID=" + catalogID;
        Logger2.debug("==url==", url);
        return url;
    }

    @Override
    public void start() {

    }

    /**
     * The view is cleared so later callbacks do not reach it (they return when it is null);
     * topicListCall is cancelled but kept.
     */
    public void cancelRequests() {
        if (view != null) {
            view = null;
        }
        if (topicListCall != null) {
            topicListCall.cancel();
        }
    }
}
