/*
 * Follows a topic for a user. follow posts a signed map holding the user, the topic id and an int
 * type, then reports the outcome to TopicFollowResultView together with that same type. The
 * pending Call is kept so detach can cancel it and drop the view. After that, late callbacks find
 * no view to report to.
 */
package app.publish;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.topic.view.TopicFollowResultView;
import app.common.StringUtils2;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;

import app.base.presenter.BasePresenter;
import lib.log.Logger2;

import java.util.HashMap;

import retrofit2.Call;

public class TopicFollowPresenter implements BasePresenter {

    private TopicFollowResultView view;
    /**
     * Key handed to CryptoUtils.sign for the follow signature.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";
    /**
     * Holds only the latest request; a second follow replaces it, so detach cancels that one
     * alone.
     */
    private Call followCall;

    public TopicFollowPresenter(TopicFollowResultView view) {
        this.view = view;
    }

    public void follow(String uid, String ID, int type) {
        followCall = RequestManager.getInstance().postRequest(getFollowUrl(),buildFollowParams(uid,ID,type), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty success body is dropped, so the view hears nothing for it.
                if (view != null && !StringUtils2.isEmpty(result)) {
                    view.followResult(result,type);
                }
            }

            @Override
            public void onFailure(String result) {
                // A failure reaches an attached view as an empty result string.
                if (view != null) {
                    view.followResult("",type);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    private String getFollowUrl() {
        String serveraddress= "https://h5.portal.example/api/";
        return serveraddress.replace("api/", "") + "topicApi/topicFollow?";
    }

    private HashMap buildFollowParams(String uid, String ID, int type) {
        try {
            // The signed string is sid + uid + topic id. The type is sent but not signed.
            String sign_source = ReaderApplication.getInstace().getResources()
                    .getString(R.string.post_sid) + uid + ID;
            String sigh = CryptoUtils.sign(signKey, sign_source);
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("sid",ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID",ID);
            hashMap.put("uid",uid);
            hashMap.put("sign",sigh);
            // The type is sent as its decimal text, so 1 becomes "1".
            hashMap.put("type",type+"");
            Logger2.info("getTopicFollowHashMap","getTopicFollowHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception e) {
        }
        // Any exception while reading the resource or signing yields null in place of a map.
        return null;
    }

    public void detach() {
        if (view!=null){
            // With view cleared, both callbacks skip the view if a response still arrives.
            view=null;
        }
        if (followCall != null){
            followCall.cancel();
        }
    }

    @Override
    public void onDestroy() {

    }
}
