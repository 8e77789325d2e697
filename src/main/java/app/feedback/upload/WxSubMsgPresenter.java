/*
 * Loads a subscription message list and sends a subscription request through RequestManager,
 * reporting each to a different view. Each constructor stores only one of the two views and leaves
 * the other null. The list load therefore needs the NavigationListener constructor, and the send
 * needs the WxSubMsgView one. Both calls are kept so that cancel can abort them.
 */
package app.feedback.upload;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.home.model.HomeWxResponse;

import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.home.listener.NavigationListener;
import app.feedback.view.WxSubMsgView;
import app.base.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class WxSubMsgPresenter implements BasePresenter {
   public WxSubMsgView wxSubMsgView;
   public NavigationListener wxActivityView;
   public Call getListCall,sendCall;

    public WxSubMsgPresenter(Context context, WxSubMsgView wxSubMsgView) {
        this.wxSubMsgView = wxSubMsgView;
    }

    public WxSubMsgPresenter(Context context, NavigationListener wxActivityView) {
       this.wxActivityView = wxActivityView;
    }

    @Override
    public void start() {

    }

    /**
     * 获取微信订阅消息列表
     */
    public void loadWxActivityData(){
        getListCall = RequestManager.getInstance().getRequest(getWxMsgListUrl(),new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The body is parsed without any check of its content before it is handed to the
                // view.
                HomeWxResponse response = HomeWxResponse.objectFromData(result);
                wxActivityView.getWxActivityData(response);
            }

            @Override
            public void onFailure(String result) {
                // A failed request is passed on as null, so getWxActivityData must handle a null
                // response.
                wxActivityView.getWxActivityData(null);
            }
        });
    }
    public final String getWxMsgListUrl() {
        // Dropping "api/" from the base and then appending the wxSubMsg path gives base +
        // "wxSubMsg/getWXMsgList?sid=" followed by the post_sid string resource.
        String normalUrl = "https://h5.news-service.example/api/".replace("api/","");
        String urlStr = normalUrl+"wxSubMsg/getWXMsgList?";
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(urlStr)
                .append("sid=")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.post_sid))
        ;
        return urlBuffer.toString();
    }
    /**
     * 提交微信订阅消息
     */
    public void sendWxSubMsg(HashMap<String,String> params){
        // The params map is posted as given, through postRequestNoCheck.
        sendCall = RequestManager.getInstance().postRequestNoCheck(getSendWxSubMsgUrl(), params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success and failure both hand the raw text to sendWxSubMsgResult, so the view
                // has to read the outcome from that text.
                wxSubMsgView.sendWxSubMsgResult(result);
            }

            @Override
            public void onFailure(String result) {
                wxSubMsgView.sendWxSubMsgResult(result);
            }

            @Override
            public void onStart() {

            }
        });
    }
    public final String getSendWxSubMsgUrl() {
        String normalUrl = "https://h5.news-service.example/api/".replace("api/","");
        return normalUrl+"wxSubMsg/sendWxSubMsg?";
    }
    /**
     * References are cleared after cancelling, so a second cancel does nothing until a new request
     * stores a fresh call.
     */
    public void cancel() {
        if (getListCall != null ) {
            getListCall.cancel();
            getListCall = null;
        }
        if (sendCall != null ) {
            sendCall.cancel();
            sendCall = null;
        }
    }
}
