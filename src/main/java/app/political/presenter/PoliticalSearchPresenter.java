/*
 * Runs a keyword search for political-news items and hands the parsed results to a
 * PoliticalSearchView. A blank query is rejected at once with the input_key message. Otherwise
 * getCalls supplies a string, which is sent with a form map of paging values and a sign from
 * CryptoUtils.encrypt, and the whole response body is parsed as the result list. cancelRequests
 * detaches the view and cancels the latest search call.
 */
package app.political.presenter;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;

import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.political.view.PoliticalSearchView;
import app.util.ApiUrls;
import app.util.UserAgentHelper;
import lib.log.Logger2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ==============================================
 * 知政搜索Presenter
 */
public class PoliticalSearchPresenter implements BasePresenter {
    /**
     * Set to null by cancelRequests; every callback checks it first, so results that arrive later
     * are dropped.
     */
    PoliticalSearchView view;
    /**
     * Holds only the latest search; a new search replaces the handle without cancelling the
     * earlier one.
     */
    private Call searchCall = null;

    /**
     * Unlike PoliticalPresenter, nothing is shown at construction; loading starts in onStart of
     * each search.
     */
    public PoliticalSearchPresenter(Context context, PoliticalSearchView generalView) {
        this.view = generalView;
    }


    /**
     * 依据关键字获取搜索结果
     *
     * @param query
     * @param pagenumber
     * @param lastFileID
     */
    public void searchPoliticalList(final String query, final int pagenumber, final int lastFileID) {
        // query must not be null, since trim is called on it; a query of only spaces counts as
        // empty.
        if (!query.trim().equals("")) {
            RequestManager.getInstance().getCalls(new ResultCallback<String>() {
                @Override
                public void onStart() {
                    //通知进度条处于开始状态
                    if (view != null) {
                        // Loading is shown only once the search really starts, so a rejected blank
                        // query never shows it.
                        view.showLoading();
                    }
                }

                @Override
                public void onSuccess(String aes) {
                    HashMap<String, String> mCommonParams = ApiUrls.getCommonParams();
                    String encryptSign = null;
                    try {
                        // Here pagenumber comes before lastFileID in the key, the reverse of
                        // PoliticalPresenter. For example, pagenumber 2 and lastFileID 35 add
                        // "235" between version and deviceID.
                        encryptSign = CryptoUtils.encrypt(aes, (mCommonParams.get("tenant") + mCommonParams.get("nonce") + mCommonParams.get("timeStamp") + mCommonParams.get("version") + pagenumber + lastFileID + mCommonParams.get("deviceID") + mCommonParams.get("source")));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    // The parameters go out as a form map; the two ints are turned into decimal
                    // strings, and a null sign is still put in.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("sid", mCommonParams.get("sid"));
                    map.put("keyword", query);
                    map.put("rowNumber", pagenumber + "");
                    map.put("lastFileID", lastFileID + "");
                    map.put("deviceID", mCommonParams.get("deviceID"));
                    map.put("source", mCommonParams.get("source"));
                    map.put("sign", encryptSign);
                    ApiService appListService = ServiceFactory.create(ApiService.class);
                    // The user agent comes from UserAgentHelper here rather than from the common
                    // parameters.
                    searchCall = appListService.requestWithParams(ApiUrls.getPoliticalSearchUrl(), map
                            , mCommonParams.get("tenant")
                            , aes
                            , mCommonParams.get("timeStamp")
                            , mCommonParams.get("nonce")
                            , mCommonParams.get("version")
                            , UserAgentHelper.getUserAgent());
                    searchCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String data = response.body().toString();
                                // A blank body is reported the same way as a failure.
                                if (!StringUtils2.isBlank(data)) {
                                    try {
                                        // The whole body is parsed as a search list, with no
                                        // success or msg check and no appToken retry.
                                        ArrayList<PoliticalListchildBean> dataResults = (ArrayList<PoliticalListchildBean>) PoliticalListchildBean.arrayPoliticalSearchListResponseFromData(data);
                                        if (view != null) {
                                            // Loading is hidden before the results are handed
                                            // over.
                                            view.hideLoading();
                                            view.loadSearchDataView(dataResults);
                                        }
                                    } catch (Exception e) {
                                        Logger2.error("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (view != null) {
                                view.hideLoading();
                                // The view gets the input_key_error text, not an empty message.
                                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
                            }
                        }
                    });
                }

                // A getCalls failure is shown with the same input_key_error text.
                @Override
                public void onFailure(String e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
                    }
                }
            });
        } else {
            if (view != null) {
                // hideLoading is not called here, since no loading was shown for a blank query.
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
        }
    }

    /**
     * 取消搜索请求
     */
    public void cancelRequests() {
        // Clearing the view stops every later callback from touching the screen.
        if (view != null) {
            view = null;
        }
        // searchCall is cancelled but not reset to null.
        if (searchCall != null) {
            searchCall.cancel();
        }
    }

    /**
     * Does nothing; the view is released only through cancelRequests.
     */
    @Override
    public void onDestroy() {

    }
}
