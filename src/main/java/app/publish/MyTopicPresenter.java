/*
 * Fetches two per-user lists, the followed topics and the user's discussions, as strings through
 * RequestManager, parses them into beans and hands them to whichever view a constructor supplied.
 * Each load builds a URL from a fixed base, the sid string resource, the uid and a page number,
 * keeps the returned Call, and delivers null to the view on failure. cancelRequests drops both
 * views and cancels both calls, after which callbacks find no view and do nothing.
 */
package app.publish;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;

import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.topic.view.TopicDiscussListView;
import app.topic.view.TopicFollowView;

import app.base.presenter.BasePresenter;

import retrofit2.Call;

public class MyTopicPresenter implements BasePresenter {
    public TopicFollowView followView;
    public TopicDiscussListView discussView;
    public Call followCall;
    public Call discussCall;
    public Context context;

    /**
     * A view that is not passed stays null, so loads meant for it are still sent, but their
     * results are dropped.
     */
    public MyTopicPresenter(Context context, TopicFollowView view) {
        this.context = context;
        this.followView = view;
    }

    public MyTopicPresenter(Context context, TopicDiscussListView view) {
        this.context = context;
        this.discussView = view;
    }

    public MyTopicPresenter(Context context, TopicDiscussListView discussView, TopicFollowView followView) {
        this.context = context;
        this.followView = followView;
        this.discussView = discussView;
    }

    public void loadFollowList(String uid, String pageNum) {
        String url = buildFollowListUrl(uid, pageNum);

        followCall = RequestManager.getInstance().fetchString(url, new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                // An empty body is ignored and the view hears nothing, whereas a failure delivers
                // null.
                if (followView != null && !StringUtils2.isEmpty(success)) {
                    TopicListBean response = TopicListBean.objectFromData(success);
                    followView.getTopicFollow(response);
                }
            }

            @Override
            public void onFailure(String fail) {
                if (followView != null) {
                    followView.getTopicFollow(null);
                }
            }
        });
    }

    @Override
    public void start() {

    }

    public final String buildFollowListUrl(String uid, String lastId) {
        try {
            // Removing "api/" trims the base to its host root before the topicApi path is added.
            String url = "https://h5.example/api/".replace("api/", "") + "topicApi/getMyFollowList?";
            // The sid resource is appended as it stands, right after the '?', ahead of uid and
            // pageNum.
            url = url + context.getString(R.string.sid) + "&uid=" + uid + "&pageNum=" + lastId;
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    public void loadDiscussList(String uid, String lastId) {
        String url = buildDiscussListUrl(uid, lastId);

        discussCall = RequestManager.getInstance().fetchString(url, new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                if (discussView != null && !StringUtils2.isEmpty(success)) {
                    TopicDetailDiscussListResponse response = TopicDetailDiscussListResponse.objectFromData(success);
                    discussView.getTopicDiscussList(response);
                }
            }

            @Override
            public void onFailure(String fail) {
                if (discussView != null) {
                    discussView.getTopicDiscussList(null);
                }
            }
        });
    }

    /**
     * Built the same way as the follow list URL; lastId is sent as pageNum.
     */
    public final String buildDiscussListUrl(String uid, String lastId) {
        try {
            String url = "https://h5.example/api/".replace("api/", "") + "topicApi/getMyDiscussList?";
            url = url + context.getString(R.string.sid) + "&uid=" + uid + "&pageNum=" + lastId;
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The views are cleared before the calls are cancelled, so any callback that runs afterwards
     * finds no view; the Call fields keep their cancelled calls.
     */
    public void cancelRequests() {
        if (followView != null) {
            followView = null;
        }
        if (discussView != null) {
            discussView = null;
        }
        if (discussCall != null) {
            discussCall.cancel();
        }
        if (followCall != null) {
            followCall.cancel();
        }
    }
}
