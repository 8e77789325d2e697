/*
 * Sends an edit of an existing topic discussion. modifyDiscuss builds a signed form map, posts it
 * through RequestManager, then logs the result and forwards it to the caller's callback. The
 * signature covers the sid resource string, uid, topicID and discussID in that order, but not the
 * content. Images travel as one JSON string under attUrls.
 */
package app.publish;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.topic.view.TopicModifyView;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;

import app.base.presenter.BasePresenter;
import lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicDiscussModifyPresenter implements BasePresenter {

    /**
     * Key handed to CryptoUtils.sign for every request's signature.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";

    public TopicDiscussModifyPresenter(TopicModifyView modifyView) {
    }

    public void modifyDiscuss(String content, String uid, String discussID, String topicID, ArrayList<String> imagesList, final ResultCallback<String> callback) {
        // The map is built before the request is queued. If building threw, the request still goes
        // out with whatever fields had been put.
        RequestManager.getInstance().postRequest(getModifyUrl(),
                buildModifyParams(content,uid,discussID,topicID, imagesList), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger2.debug("==success.result==", result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String result) {
                        Logger2.debug("==fail.result==", result);
                        callback.onFailure(result);
                    }

                    // Start events are not passed on to the caller.
                    @Override
                    public void onStart() {

                    }
                });
    }

    private String getModifyUrl() {
        String serveraddress= "https://h5.portal.example/api/";
        Logger2.debug("=========",serveraddress.replace("api/", "") + "topicApi/modifyDiscuss");
        // Removing "api/" runs before the path is appended, so the result is the site root plus
        // topicApi/modifyDiscuss, and the "topicApi/" segment is never touched.
        return serveraddress.replace("api/", "") + "topicApi/modifyDiscuss";
    }

    private HashMap buildModifyParams(String content, String uid, String discussID, String topicID, ArrayList<String> imagesList) {
        HashMap<String,String> hashMap = new HashMap<>();
        try{
            // The fields are joined with no separators: sid S, uid 7, topic 3 and discuss 12 give
            // the string "S7312".
            String sign_source = ReaderApplication.getInstace().getResources()
                    .getString(R.string.post_sid) + uid + topicID + discussID;
            // Signing runs before any put, so a failure here leaves the returned map empty.
            String sigh = CryptoUtils.sign(signKey, sign_source);
            hashMap.put("sid",ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID",topicID);
            hashMap.put("uid",uid);
            hashMap.put("discussID",discussID);
            hashMap.put("content",content);
            hashMap.put("sign",sigh);
            // A null or empty list still sends attUrls, as an empty string. Two images a and b
            // give {"pics":[{"url":"a"},{"url":"b"}]}.
            if (imagesList!=null&&imagesList.size()>0){
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (String url : imagesList) {
                    JSONObject imageObject = new JSONObject();
                    imageObject.put("url", url);
                    jsonArray.put(imageObject);
                }
                jsonObject.put("pics", jsonArray);
                hashMap.put("attUrls",jsonObject.toString());
            }else {
                hashMap.put("attUrls","");
            }
            Logger2.info("getTopicModifyDiscussHashMap","getTopicModifyDiscussHashMap:" + hashMap.toString());
        }catch (Exception e){
            // The error is printed and swallowed, and the partly filled map is still returned and
            // posted.
            e.printStackTrace();
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {

    }

}
