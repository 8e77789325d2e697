/*
 * Loads a detail record and then its question list, and submits questions and follows, all
 * reporting to one detail view. loadDetail's success passes the parsed response to the view and
 * only then starts loadQuestionList with the same aid, uid and page, so questions are always
 * fetched after the detail. Both load Calls are kept so that cancelRequests can cancel them after
 * clearing the view. Every callback that touches the view first returns when the view is null. The
 * POST helpers sign post_sid plus their ids with signKey.
 */
package app.quanerio;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusMainInfoResponse;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;

import app.quanerio.plus.view.QuaneRioPlusDetailView;
import lib.log.Logger2;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.base.presenter.BasePresenter;
import app.net.api.RequestManager;

import java.util.HashMap;

import retrofit2.Call;

public class QuaneRioPlusDetailPresenter implements BasePresenter {
    public QuaneRioPlusDetailView view;
    public Call detailCall;
    public Call questionCall;
    public String signKey = "YOUR_SIGN_KEY";
    public QuaneRioPlusDetailPresenter(QuaneRioPlusDetailView view) {
        this.view = view;
    }
    /**
     * Can be called on its own, and loadDetail also calls it after a successful detail load. An
     * empty success body makes no view call.
     */
    public void loadQuestionList(String askId,String uid,String pageNum) {
        String url = buildQuestionListUrl(askId,uid,pageNum);
        questionCall = RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The view may have been cleared by cancelRequests while the request ran.
                if(view==null){
                    return;
                }
                if (!StringUtils2.isEmpty(result)) {
                    QuaneRioPlusQuestListResponse response = QuaneRioPlusQuestListResponse.objectFromData(result);
                    view.getQuaneRioPlusQuestionListData(response);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if(view==null){
                    return;
                }
                view.hideLoading();
                view.showError(errorMsg);
            }
        });
    }

    /**
     * Parameters are appended in the order askID, pageNum, uid, and empty ones are skipped. For
     * example, ("7", "", "1") gives the endpoint + sid + "&askID=7&pageNum=1".
     */
    public final String buildQuestionListUrl(String askId, String uid, String pageNum) {
        String url= "https://api.example/api/getAskPlusQuestionList?";
            url+=ReaderApplication.getInstace().getResources().getString(R.string.sid);
      if(!StringUtils2.isEmpty(askId)){
          url+=!StringUtils2.isEmpty(askId)?"&askID="+askId:"";
      }
      if(!StringUtils2.isEmpty(pageNum)){
          url+=!StringUtils2.isEmpty(pageNum)?"&pageNum="+pageNum:"";
      }
      if(!StringUtils2.isEmpty(uid)){
          url+=!StringUtils2.isEmpty(uid)?"&uid="+uid:"";
      }
        return url;
    }

    /**
     * Shows loading at start. On success it chains the question list; on failure it hides loading
     * and shows the error.
     */
    public void loadDetail(String aid,String uid,String pagenum) {
        String url = buildDetailUrl(aid,uid);
        detailCall = RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if(view==null){
                    return;
                }
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if(view==null){
                    return;
                }
                if (!StringUtils2.isEmpty(result)) {
                    QuaneRioPlusMainInfoResponse response = QuaneRioPlusMainInfoResponse.objectFromData(result);
                    view.getQuaneRioPlusBaseInfo(response);
                    // The chained request reuses aid as the askId, so the question list belongs to
                    // the same record.
                    loadQuestionList(aid,uid,pagenum);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if(view==null){
                    return;
                }
                // On failure the view still gets an empty response object, then loading is hidden
                // and the error shown.
                view.getQuaneRioPlusBaseInfo(new QuaneRioPlusMainInfoResponse());
                view.hideLoading();
                view.showError(errorMsg);
            }
        });
    }

    /**
     * Adds aid and then uid, each only when non-empty. For example, ("9", "") gives the endpoint +
     * sid + "&aid=9".
     */
    public final String buildDetailUrl(String aid, String uid) {
        String url= "https://api.example/api/getQuaneRioPlusDetail?";
        url+=ReaderApplication.getInstace().getResources().getString(R.string.sid);
        if(!StringUtils2.isEmpty(aid)){
            url+=!StringUtils2.isEmpty(aid)?"&aid="+aid:"";
        }
        if(!StringUtils2.isEmpty(uid)){
            url+=!StringUtils2.isEmpty(uid)?"&uid="+uid:"";
        }
        return url;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Clears the view before cancelling, so late callbacks return early. Requests from
     * submitQuestion and follow are not stored, so they are not cancelled here.
     */
    public void cancelRequests() {
        if(view!=null){
            view=null;
        }
        if(detailCall!=null){
            detailCall.cancel();
        }
        if(questionCall!=null){
            questionCall.cancel();
        }

    }

    /**
     * The signed text is post_sid + uid + aid, and any exception returns null.
     */
    public final HashMap buildFollowParams(String uid, String aid, String s, int type) {

        try {
            String sign = CryptoUtils.sign(signKey,ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+uid+aid);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("aid", aid);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type",type+"");
            Logger2.debug("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);
            return hashMap;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike buildFollowParams, this never returns null.
     */
    public final HashMap buildQuestionParams(String content, String uid, String askStatus, String aid) {

        HashMap<String, String> hashMap = new HashMap<>();
        try {

        // The sign covers post_sid + uid + aid + content and is computed before any put, so a
        // signing exception leaves the returned map empty.
        String sign = CryptoUtils.sign(signKey,ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+uid+aid+content);
        hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        hashMap.put("content", content);
        hashMap.put("uid", uid);
            hashMap.put("askStatus", askStatus);
            hashMap.put("aid", aid);
            hashMap.put("sign", sign);
        } catch (Exception e) {

        }
        return hashMap;
    }

    /**
     * listener must be non-null, because both callbacks call it without a check; onStart is not
     * forwarded.
     */
    public void submitQuestion(String content, String uid, String askStatus, String aid,final ResultCallback<String> listener) {
        RequestManager.getInstance().postRequest(getAddQuestionUrl(), buildQuestionParams(content, uid, askStatus, aid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The result is passed on even when empty, and the view is not involved.
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.onFailure(errorMsg);
            }
        });

    }

    public final String getAddQuestionUrl() {
        return "https://api.example/api/addQuaneRioPlusQuestion?";
    }

    /**
     * The Call is not stored, so cancelRequests cannot cancel it. The sign argument is unused by
     * the request, which is signed in buildFollowParams.
     */
    public void follow(final String uid, final String aid, String sign, final int type) {
        RequestManager.getInstance().postRequest(getFollowUrl(), buildFollowParams(uid, aid, sign, type), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    if (!StringUtils2.isEmpty(result)) {
                        view.followResult(result,type);
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {

                // After cancelRequests the failure is dropped; otherwise the view gets an empty
                // string as the result.
                if (view == null) {
                    return;
                }
                view.followResult("",type);
            }
        });
    }

    /**
     * Same endpoint as the column presenter's follow request.
     */
    public final String getFollowUrl() {
        return "https://api.example/api/submitQuaneRioPlusFollow?";
    }
}
