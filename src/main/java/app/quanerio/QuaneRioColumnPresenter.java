/*
 * Loads a paged column list in two ways and sends follow requests for a list view. loadList uses
 * RequestManager.signedRequestWithIds and parses the JSON by hand into list entries tagged 1.
 * refreshList builds its own GET URL, parses the response with the response bean's objectFromData,
 * and tags results 0. Both report through showLoadResult and then showQuaneRioList. follow posts
 * signed form parameters. The returned Calls are kept in fields so that cancelRequests can cancel
 * and clear them. The callbacks use view without a null check, so it must stay set while requests
 * are in flight.
 */
package app.quanerio;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.home.model.QuaneRioListResponse;

import app.quanerio.view.QuaneRioListView;
import lib.log.Logger2;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.base.presenter.BasePresenter;
import app.net.api.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class QuaneRioColumnPresenter implements BasePresenter {
    /**
     * Read directly by every callback, so it must not be null while a request is in flight.
     */
    public QuaneRioListView view;
    public Call listCall;

    /**
     * Set by loadList; only slot 0 is cancelled by cancelRequests.
     */
    public Call[] listCalls;
    public Call followCall;
    /**
     * Key given to CryptoUtils.sign in buildFollowParams; it is public and mutable.
     */
    public String signKey = "YOUR_SIGN_KEY";
    public QuaneRioColumnPresenter(QuaneRioListView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Cancels each stored Call and clears its field, so a second cancelRequests call does nothing.
     */
    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }

        // Checks both the array and slot 0 before cancelling, since loadList may not have run.
        if (listCalls != null && listCalls[0] != null) {
            listCalls[0].cancel();

            listCalls[0] = null;

        }
        if (followCall != null) {
            followCall.cancel();
            followCall = null;
        }
    }
    /**
     * Pages are requested by uid, row count and the last aid seen; results are reported with tag
     * 1.
     */
    public void loadList(final String uid, final int rowNumber, final int lastId) {

        // The request is built and signed inside RequestManager from the three ids; buildListUrl
        // is not used on this path.
        listCalls = RequestManager.getInstance().signedRequestWithIds(uid,rowNumber,lastId,new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // A cheap substring check skips parsing when the body has no "list" text; a
                    // body without it reports (false, 0, 1) and a null list.
                    if (!StringUtils2.isEmpty(result) && result.contains("list")) {
                        HashMap<String, String> dataList = new HashMap<>();
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        ArrayList<QuaneRioListResponse.ListEntity> listEntityArrayList=new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemJson = jsonArray.getJSONObject(i);
                            QuaneRioListResponse.ListEntity listEntity=new QuaneRioListResponse.ListEntity();
                            // optInt gives 0 when fileID is missing or not numeric, so such
                            // entries get aid 0.
                            listEntity.setAid(itemJson.optInt("fileID"));
                            listEntity.setTitle(itemJson.optString("title"));
                            if(!StringUtils2.isEmpty(itemJson.optString("tag"))){
                                listEntity.setTag(itemJson.optString("tag"));
                            }
                            if(!StringUtils2.isEmpty(itemJson.optString("pic1"))){
                                listEntity.setImgUrl(itemJson.optString("pic1"));
                            }
                            // The begin and end time fields get ":00" appended, so "14:30" becomes
                            // "14:30:00"; empty values leave the setter uncalled.
                            if(!StringUtils2.isEmpty(itemJson.optString("提问开始时间"))){
                                listEntity.setBeginTime(itemJson.optString("提问开始时间")+":00");
                            }
                            if(!StringUtils2.isEmpty(itemJson.optString("提问结束时间"))){
                                listEntity.setEndTime(itemJson.optString("提问结束时间")+":00");
                            }
                            // Marks every entry parsed here with type 1.
                            listEntity.setQuanerioType(1);
                            listEntityArrayList.add(listEntity);
                        }
                        if (listEntityArrayList!=null&&listEntityArrayList.size()>0) {
                            // The first argument is true when at least 10 entries arrived, and the
                            // second is the last entry's aid. For example, 12 entries ending with
                            // aid 305 give (true, 305, 1), while 3 entries ending with aid 40 give
                            // (false, 40, 1).
                            view.showLoadResult(listEntityArrayList.size()>=10,listEntityArrayList.get(listEntityArrayList.size()-1).getAid(),1);
                            view.showQuaneRioList(listEntityArrayList,1);
                        } else {
                            view.showLoadResult(false,0, 1);
                            view.showQuaneRioList(null,1);
                        }

                    } else {
                        view.showLoadResult(false,0,1);
                        view.showQuaneRioList(null,1);
                    }
                } catch (Exception e) {
                    // Any parse failure, such as "list" appearing in text that is not a JSON
                    // array, is logged and reported as an empty load.
                    Logger2.debug("JSON", "JSON:" + e.getMessage());
                    view.showLoadResult(false,0, 1);
                    view.showQuaneRioList(null,1);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorMsg) {

                // Failure sends only a null list; showLoadResult is not called on this path.
                view.showQuaneRioList(null,1);
            }
        });

    }

    /**
     * Used only by refreshList. uid must not be null because of trim(), and a blank uid is left
     * out. For example, ("", 10, 0) gives the endpoint + sid + "&rowNumber=10&lastID=0".
     */
    public final String buildListUrl(String uid, int rowNumber, int lastId) {
       String url = "https://api.example/api/getQuaneRioPlusList?";
        url += ReaderApplication.getInstace().getResources().getString(R.string.sid);
        url += "&rowNumber=" + rowNumber;
        url += "&lastID=" + lastId;
        url += !StringUtils2.isEmpty(uid.trim()) ? "&uid=" + uid : "";

        return url;
    }

    /**
     * The list is requested by GET with loading shown; results and the load state are reported
     * with tag 0.
     */
    public void refreshList(final String uid, final int rowNumber, final int lastId) {
        Logger2.debug("QuaneRioColumnPresenterIml", "QuaneRioColumnPresenterIml-onMyRefresh-get-rowNumber+" + rowNumber);
        String listUrl = buildListUrl(uid, rowNumber, lastId);
        // onStart shows loading, and both the success and failure callbacks hide it, so the
        // indicator does not stay up.
        listCall = RequestManager.getInstance().getRequest(listUrl, new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (!StringUtils2.isEmpty(result)) {
                    QuaneRioListResponse listResponse = QuaneRioListResponse.objectFromData(result);
                    if (listResponse != null && listResponse.getList() != null && listResponse.getList().size() > 0) {
                        // Same rule as loadList: at least 10 entries give true, and the last aid
                        // is passed along, here with tag 0.
                        view.showLoadResult(listResponse.getList().size()>=10,listResponse.getList().get(listResponse.getList().size()-1).getAid(),0);
                        view.showQuaneRioList(listResponse.getList(),0);
                    }else{
                        view.showLoadResult(false,0,0);
                        view.showQuaneRioList(null,0);
                    }
                }else{
                    // An empty body sends a null list without calling showLoadResult.
                    view.showQuaneRioList(null,0);
                }
                view.hideLoading();
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onFailure(String errorMsg) {

                view.showQuaneRioList(null,0);
                view.hideLoading();
                view.showError(errorMsg);
            }
        });
    }

    /**
     * The sign argument is not forwarded; buildFollowParams computes its own signature.
     */
    public void follow(final String uid, final String aid, String sign, final int type) {
        followCall = RequestManager.getInstance().postRequest(getFollowUrl(), buildFollowParams(uid, aid, sign, type), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils2.isEmpty(result)) {
                    // An empty success body gives no callback, so the view hears nothing in that
                    // case.
                    view.followResult(result,type);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

                // Failure always reaches the view, with an empty string as the result.
                view.followResult("",type);
            }
        });
    }

    public final String getFollowUrl() {
        return "https://api.example/api/submitQuaneRioPlusFollow?";
    }

    /**
     * The signed text is post_sid + uid + aid. For uid "42" and aid "7", that is post_sid + "427".
     * An exception returns null instead of a partial map.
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

}
