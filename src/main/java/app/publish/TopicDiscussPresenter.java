/*
 * Backs the topic detail and discussion screens: it posts a new discussion with signed parameters,
 * loads one discussion's content, and loads a topic's main info followed by its discussion list.
 * Requests go through RequestManager, with URLs built from a fixed base and the post_sid resource.
 * loadTopicInfo chains into loadDiscussList only after a non-empty success, so the loading
 * indicator shown in onStart is hidden by the list's non-empty result or by either failure. Views
 * set by the constructors receive parsed beans or null, and cancelRequests detaches the list view
 * and cancels the stored calls.
 */
package app.publish;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDiscussContentResponse;

import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.topic.view.TopicDetailView;
import app.topic.view.TopicDiscussContentView;
import app.topic.view.TopicMarkerView;

import app.base.presenter.BasePresenter;
import lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class TopicDiscussPresenter implements BasePresenter {
    public TopicDetailView listView;
    public TopicDiscussContentView detailView;
    public Call contentCall;
    public Call topicInfoCall;
    public Call discussListCall;

    public TopicDiscussPresenter(TopicDetailView listView) {
        this.listView = listView;
    }

    /**
     * Accepts a TopicMarkerView but keeps nothing, so both views stay null and results of the
     * loads are dropped.
     */
    public TopicDiscussPresenter(TopicMarkerView listView) {
    }

    public TopicDiscussPresenter(TopicDiscussContentView detailView) {
        this.detailView = detailView;
    }

    /**
     * 发表话题评论
     */
    public void insertDiscuss(String content,String uid, String publishStatus, String topicID, ArrayList<String> imageUrlStrings, final ResultCallback<String> callback) {
        // The call is not stored, so cancelRequests cannot cancel it; results go straight to the
        // caller's callback, which is invoked without a null check.
        String url = getInsertDiscussUrl();

        HashMap<String, String> map = buildInsertDiscussParams(content, uid, publishStatus, topicID, imageUrlStrings);
        RequestManager.getInstance().postRequest(url, map, new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                callback.onSuccess(success);
            }

            @Override
            public void onFailure(String fail) {
                callback.onFailure(fail);
            }
        });
    }

    public final HashMap<String, String> buildInsertDiscussParams(String content, String uid, String publishStatus, String topicId, ArrayList<String> imageUrlStrings) {
        HashMap<String, String> map = new HashMap<>();
        try {
            // The signature covers post_sid, uid, topicId and content joined in that order;
            // publishStatus and the image list are sent but are not part of it.
            String sign = CryptoUtils.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicId + content);
            map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            map.put("topicID", topicId);
            map.put("uid", uid);
            map.put("publishStatus", publishStatus);
            map.put("content", content);
            map.put("sign", sign);

            // Images go as one JSON string under attUrls, for example
            // {"pics":[{"url":"a"},{"url":"b"}]}; with no images the key is left out.
            if (imageUrlStrings != null && imageUrlStrings.size() > 0){
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for(String url : imageUrlStrings){
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("url", url);
                    jsonArray.put(jsonItem);
                }
                jsonObject.put("pics", jsonArray);
                map.put("attUrls", jsonObject.toString());
            }
            Logger2.info("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + map.toString());
            return map;
        } catch (Exception e) {
            return map;
        }
    }

    public final String getInsertDiscussUrl() {
        return "https://h5.example/api/".replace("api/", "") + "topicApi/insertDiscuss";
    }

    //加载用户发表的评论
    public void loadDiscussContent(String discussID) {
        contentCall = RequestManager.getInstance().getRequest(getDiscussContentUrl(discussID), new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                if (!StringUtils2.isEmpty(success) && detailView != null) {
                    //设置数据
                    TopicDiscussContentResponse response = TopicDiscussContentResponse.objectFromData(success);
                    detailView.setTopicDiscussContent(response);
                }
            }

            @Override
            public void onFailure(String fail) {
                if (detailView != null) {
                    //无数据
                    detailView.setTopicDiscussContent(null);
                }
            }
        });
    }

    public final String getDiscussContentUrl(String discussID) {
        String url = "https://h5.example/api/".replace("api/", "") + "topicApi/getTopicDiscussContent?";
        // The sid is sent under the key sid, after an '&' that directly follows the '?'.
        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        // An empty discussID leaves the parameter out, so only sid is sent.
        if (!StringUtils2.isEmpty(discussID)) {
            url += !StringUtils2.isEmpty(discussID) ? "&discussID=" + discussID : "";
        }
        return url;
    }

    public void loadTopicInfo(String topicId,String uid,String status) {
        // status is not used for this request; it is passed on to loadDiscussList as the page
        // number.
        topicInfoCall = RequestManager.getInstance().getRequest(getTopicInfoUrl(topicId,uid), new ResultCallback<String>() {

            @Override
            public void onStart() {
                if (listView != null) {
                    listView.showLoading();
                }
            }

            @Override
            public void onSuccess(String success) {
                if (listView != null && !StringUtils2.isEmpty(success)) {
                    //设置数据
                    TopicDetailMainInfoResponse response = TopicDetailMainInfoResponse.objectFromData(success);
                    listView.setTopicDetailBaseInfo(response);
                    // The list is requested only after the info has been parsed and delivered, so
                    // the view gets its base info before the discussions.
                    loadDiscussList(topicId, uid, status);
                }
            }

            @Override
            public void onFailure(String fail) {
                if (listView != null) {
                    //无数据
                    listView.setTopicDetailBaseInfo(null);
                    listView.hideLoading();
                    listView.showError(fail);
                }
            }
        });
    }

    public void loadDiscussList(String topicId,String uid,String status) {
        discussListCall = RequestManager.getInstance().getRequest(getDiscussListUrl(topicId, status), new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                // An empty body neither delivers data nor hides the loading indicator.
                if (listView != null && !StringUtils2.isEmpty(success)) {
                    //设置数据
                    TopicDetailDiscussListResponse response = TopicDetailDiscussListResponse.objectFromData(success);
                    listView.setTopicDetailDiscussListData(response);
                    listView.hideLoading();
                }
            }

            @Override
            public void onFailure(String fail) {
                if (listView != null) {
                    listView.hideLoading();
                    listView.showError(fail);
                }
            }
        });
    }

    /**
     * An empty topicId or uid drops its parameter; with both empty, only sid is sent.
     */
    public final String getTopicInfoUrl(String topicId, String uid) {
        String url = "https://h5.example/api/".replace("api/", "") + "topicApi/getTopicInfo?";
        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        if (!StringUtils2.isEmpty(topicId)) {
            url += !StringUtils2.isEmpty(topicId) ? "&topicID=" + topicId : "";
        }
        if (!StringUtils2.isEmpty(uid)) {
            url += !StringUtils2.isEmpty(uid) ? "&uid=" + uid : "";
        }
        return url;
    }

    /**
     * pageNum carries the status that loadTopicInfo passes along; empty values are left out.
     */
    public final String getDiscussListUrl(String topicID, String pageNum) {
        String url = "https://h5.example/api/".replace("api/", "") + "topicApi/getDiscussList?";
        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        if (!StringUtils2.isEmpty(topicID)) {
            url += !StringUtils2.isEmpty(topicID) ? "&topicID=" + topicID : "";
        }
        if (!StringUtils2.isEmpty(pageNum)) {
            url += !StringUtils2.isEmpty(pageNum) ? "&pageNum=" + pageNum : "";
        }
        return url;
    }

    @Override
    public void start() {

    }

    /**
     * Only listView is cleared; detailView stays attached. The three calls are cancelled and set
     * to null, so a repeat call skips them.
     */
    public void cancelRequests() {
        if (listView != null) {
            listView = null;
        }
        if (topicInfoCall != null) {
            topicInfoCall.cancel();
            topicInfoCall = null;
        }
        if (discussListCall != null) {
            discussListCall.cancel();
            discussListCall = null;
        }
        if (contentCall != null) {
            contentCall.cancel();
            contentCall = null;
        }
    }
}
