/*
 * Publishes a new discussion under a topic. publishDiscuss builds a signed form map and posts it,
 * and TopicPublishCallback logs and forwards the outcome. The signature covers sid, uid, topic id
 * and content, and images go in attUrls as a JSON string of url objects. A failure while building
 * the map is rethrown as the original exception, so it leaves publishDiscuss before any request is
 * sent.
 */
package app.publish;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.topic.view.TopicPublishView;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;

import app.base.presenter.BasePresenter;
import lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布话题讨论
 */
public final class TopicPublishPresenter implements BasePresenter {

    private TopicPublishView view;
    private final String signKey = "SIGN_KEY_PLACEHOLDER";

    public TopicPublishPresenter(TopicPublishView view) {
        this.view = view;
    }

    public final void publishDiscuss(@NotNull String topicID
            , @NotNull String uid, @NotNull String content
            , @NotNull String publishstatus
            , @NotNull ArrayList<String> discussImagesList
            , @NotNull ResultCallback<String> callBackListener) {
        // Parameters are built before postRequest is reached, so an exception from
        // buildPublishParams stops the post.
        RequestManager.getInstance().postRequest(getPublishUrl(),
                buildPublishParams(topicID, uid, content, publishstatus, discussImagesList),
                new TopicPublishCallback(callBackListener));
    }

    @NotNull
    private String getPublishUrl() {
        String serveraddress= "https://h5.portal.example/api/";
        String url = serveraddress + "topicApi/insertDiscuss";

        Logger2.debug("=====getTopicPublishUrl=====", url.replace("api/", ""));
        // Here the path is appended before "api/" is removed. Because replace is case sensitive,
        // "topicApi/" keeps its capital A and survives.
        return url.replace("api/", "");
    }

    private HashMap<String, String> buildPublishParams(@NotNull String topicid
            , @NotNull String uid
            , @NotNull String content
            , @NotNull String publishstatus
            , @NotNull ArrayList<String> discussImagesList) {
        HashMap<String,String> hashMap = new HashMap<>();
        try {
            // Sid S, uid 7, topic 3 and content hi sign the string "S73hi", so any change to the
            // content changes the signature.
            String sign_source = ReaderApplication.getInstace().getResources()
                    .getString(R.string.post_sid) + uid + topicid + content;
            String sigh = CryptoUtils.sign(signKey, sign_source);
            hashMap.put("sid",ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicid);
            hashMap.put("uid",uid);
            hashMap.put("content", content);
            hashMap.put("publishStatus", publishstatus);
            hashMap.put("sign",sigh);
            // The list is required non-null; an empty one sends attUrls as an empty string.
            if (discussImagesList.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (String url : discussImagesList) {
                    JSONObject imageObject = new JSONObject();
                    imageObject.put("url", url);
                    jsonArray.put(imageObject);
                }
                jsonObject.put("pics", jsonArray);
                hashMap.put("attUrls",jsonObject.toString());
            }else {
                hashMap.put("attUrls","");
            }
            Logger2.info("=====getTopicPublishMap=====", "getTopicPublishMap:" + hashMap.toString());
        } catch (Exception e) {
            // Writing throw here tells the compiler this path ends. sneakyThrow never returns
            // normally.
            throw sneakyThrow(e);
        }
        return hashMap;
    }

    public final void detach() {
        if (view!=null){
            view=null;
        }
    }

    @Override
    public void onDestroy() {

    }

    //按原异常抛出，不包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so a checked exception such as
        // JSONException passes out with no throws clause and no wrapper.
        throw (T) thrown;
    }

}
