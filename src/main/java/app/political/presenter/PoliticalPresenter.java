/*
 * Loads the political-news screens' data (the list by user, the column items, the catalog, the
 * column info, the details and the stat counts) and pushes each result to a PoliticalView. Every
 * fetch follows the same path. RequestManager.getCalls first supplies a string, which is sent with
 * the common parameters and, for most fetches, a sign from CryptoUtils.encrypt. The response JSON
 * is then checked for "success" and "msg" and parsed into a model. When "msg" mentions appToken,
 * the cached "app_token" entry is dropped and the fetch repeats once. The Call fields hold the
 * enqueued requests so that cancelRequests can cancel them.
 */
package app.political.presenter;

import android.content.Context;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.political.model.PoliticalCatalogResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalColumnsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalDetailsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;
import com.galvovex.changchunjiazhihui.political.model.PoliticalStatResponse;

import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.cache.CacheManager;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.political.view.PoliticalView;
import app.util.ApiUrls;
import lib.log.Logger2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ==============================================
 * desc:知政列表presenter
 */
public class PoliticalPresenter implements BasePresenter {
    /**
     * Package-private and possibly null; every callback checks it before calling showError,
     * hideLoading or a data method, so a null view simply drops results.
     */
    PoliticalView view;
    /**
     * Each Call field is assigned only inside a getCalls success callback, so it stays null until
     * that callback runs, and a new fetch of the same kind overwrites the previous handle without
     * cancelling it.
     */
    private Call listCall;
    private Call detailCall;
    private Call catalogCall;
    private Call columnsCall;
    private Call statCall;

    /**
     * Loading is shown as soon as the presenter is built, before any fetch starts; the context
     * argument is not kept.
     */
    public PoliticalPresenter(Context context, PoliticalView publicLeaderView) {
        this.view = publicLeaderView;
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * 获取知政数据
     *
     * @param columnID
     * @param rowNumber
     * @param lastFileID
     */
    public void fetchPoliticalList(final String columnID, final int rowNumber, final int lastFileID) {
        // Starts with retried set to false, which allows exactly one appToken retry for this
        // request.
        fetchPoliticalList(columnID, rowNumber, lastFileID, false);
    }

    /**
     * The retried flag is carried through the recursion: the first appToken reply calls back here
     * with true, and any later appToken reply falls through to the normal error or list handling.
     */
    private void fetchPoliticalList(final String columnID, final int rowNumber, final int lastFileID, final boolean retried) {
        // Nothing is built until getCalls delivers its string; that string is sent as the third
        // request argument and is also the first argument to CryptoUtils.encrypt.
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String mAesPoliticalList) {
                // Common parameters are read again on each attempt, including the retry, so each
                // attempt uses whatever getCommonParams returns at that moment.
                HashMap<String, String> mCommonParams = ApiUrls.getCommonParams();
                String encryptSign = null;
                try {
                    // The second encrypt argument joins tenant, nonce, timeStamp, version,
                    // lastFileID, rowNumber, deviceID and source with no separators. For example,
                    // lastFileID 0 and rowNumber 20 add "020" between version and deviceID. The
                    // same fields are also passed separately, so their order here must stay as
                    // written.
                    encryptSign = CryptoUtils.encrypt(mAesPoliticalList, (mCommonParams.get("tenant") + mCommonParams.get("nonce") + mCommonParams.get("timeStamp") + mCommonParams.get("version") + lastFileID + rowNumber + mCommonParams.get("deviceID") + mCommonParams.get("source")));
                } catch (GeneralSecurityException e) {
                    // If encryption throws, encryptSign stays null and the request is still built
                    // and sent with that null sign.
                    e.printStackTrace();
                }
                // The literal "2" is passed through as is; fetchPoliticalItems uses
                // getPoliticalListUrl with "1" instead, and the two also order columnID
                // differently.
                final String politicalListUrl = ApiUrls.getPoliticalListByUserUrl("2", mCommonParams.get("sid"), columnID, rowNumber, lastFileID,
                        mCommonParams.get("deviceID"), mCommonParams.get("source"), encryptSign);
                // A service instance is created through ServiceFactory on every fetch rather than
                // being held by the presenter.
                ApiService appListService = ServiceFactory.create(ApiService.class);
                // This handle is stored in listCall, which fetchPoliticalItems also uses.
                listCall = appListService.request(politicalListUrl
                        , mCommonParams.get("tenant")
                        , mAesPoliticalList
                        , mCommonParams.get("timeStamp")
                        , mCommonParams.get("nonce")
                        , mCommonParams.get("version")
                        , mCommonParams.get("UserAgent"));
                // enqueue runs the request asynchronously, so the method has already returned when
                // these callbacks fire.
                listCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A null response or a non-2xx status goes straight to the failure path.
                        if (response != null && response.isSuccessful()) {
                            // A blank body is reported the same way as a failure.
                            String dataJson = response.body().toString();
                            if (!StringUtils2.isBlank(dataJson)) {
                                try {
                                    // A malformed body throws here and is caught below, where it
                                    // is logged and reported as a failure.
                                    JSONObject jsonObject = new JSONObject(dataJson);
                                    // Both keys must be present; a body lacking either one is a
                                    // failure even if it carries a "list".
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        // optBoolean yields false when "success" is missing or not
                                        // a boolean, so such a reply takes the error branch.
                                        if (jsonObject.optBoolean("success")) {
                                            if (view != null) {
                                                // optString returns "" when "list" is absent, so the
                                                // parser may receive an empty string on a successful
                                                // reply.
                                                ArrayList<PoliticalListchildBean> dataResults = (ArrayList<PoliticalListchildBean>) PoliticalListResponse.arrayPoliticalListResponseFromData(jsonObject.optString("list"));
                                                view.getMyPoliticalList(dataResults);
                                                // Loading is hidden only after the data reaches the
                                                // view, and only when a view is attached.
                                                view.hideLoading();
                                            }
                                        } else {
                                            // contains is case-sensitive, so only a message with
                                            // the exact substring "appToken" triggers the retry.
                                            String noticeErrorMsg = jsonObject.optString("msg");
                                            if (noticeErrorMsg.contains("appToken") && !retried) {
                                                // The cached app_token entry is removed before
                                                // recursing, so the retry starts from a cache
                                                // without it. This is done once; a further appToken
                                                // reply is handled like any other.
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // The retry starts a fresh getCalls round from
                                                // inside this network callback, with the original
                                                // arguments and retried set to true.
                                                fetchPoliticalList(columnID, rowNumber, lastFileID, true);
                                            } else {
                                                //解析数据
                                                if (jsonObject.has("list") && view != null) {
                                                    // Even when success is false and no retry is made, a
                                                    // "list" in the reply is still parsed and delivered
                                                    // as normal data.
                                                    ArrayList<PoliticalListchildBean> dataResults = (ArrayList<PoliticalListchildBean>) PoliticalListResponse.arrayPoliticalListResponseFromData(jsonObject.optString("list"));
                                                    view.getMyPoliticalList(dataResults);
                                                    view.hideLoading();
                                                } else {
                                                    // Inside the anonymous Callback, onFailure(null,
                                                    // null) resolves to the Callback's own onFailure
                                                    // below, not to the ResultCallback one.
                                                    onFailure(null, null);
                                                }
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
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
                        // The error is always shown with an empty message; the Throwable is not
                        // used.
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }
                });
            }

            // If getCalls fails, an error is shown and the loading indicator is hidden.
            @Override
            public void onFailure(String e) {
                // The failure text from getCalls is ignored, and the view gets the same empty
                // message as for a network failure.
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    //加载知政栏目数据
    public void fetchPoliticalItems(final String columnID, final int rowNumber, final int lastFileId) {
        // Starts with retried set to false, allowing one appToken retry.
        fetchPoliticalItems(columnID, rowNumber, lastFileId, false);
    }

    /**
     * Works like fetchPoliticalList but uses getPoliticalListUrl and delivers results to
     * view.getPoliticalList instead of getMyPoliticalList.
     */
    private void fetchPoliticalItems(final String columnID, final int rowNumber, final int lastFileId, final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String mAesPoliticalList) {
                HashMap<String, String> mCommonParams = ApiUrls.getCommonParams();
                String encryptSign = null;
                try {
                    // The key is built in the same order as in fetchPoliticalList: lastFileId
                    // comes before rowNumber, both written as decimal text.
                    encryptSign = CryptoUtils.encrypt(mAesPoliticalList, (mCommonParams.get("tenant") + mCommonParams.get("nonce") + mCommonParams.get("timeStamp") + mCommonParams.get("version") + lastFileId + rowNumber + mCommonParams.get("deviceID") + mCommonParams.get("source")));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // columnID comes first here and the literal "1" second, in contrast to
                // getPoliticalListByUserUrl.
                final String politicalListUrl = ApiUrls.getPoliticalListUrl(columnID, "1", mCommonParams.get("sid")
                        , rowNumber, lastFileId, mCommonParams.get("deviceID"), mCommonParams.get("source"), encryptSign);
                ApiService appListService = ServiceFactory.create(ApiService.class);
                // This handle is stored in listCall, which fetchPoliticalList also uses.
                listCall = appListService.request(politicalListUrl
                        , mCommonParams.get("tenant")
                        , mAesPoliticalList
                        , mCommonParams.get("timeStamp")
                        , mCommonParams.get("nonce")
                        , mCommonParams.get("version")
                        , mCommonParams.get("UserAgent"));
                listCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String dataJson = response.body().toString();
                            if (!StringUtils2.isBlank(dataJson)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(dataJson);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        if (jsonObject.optBoolean("success")) {
                                            if (view != null) {
                                                ArrayList<PoliticalListchildBean> dataResults = (ArrayList<PoliticalListchildBean>) PoliticalListResponse.arrayPoliticalListResponseFromData(jsonObject.optString("list"));
                                                // Results go to getPoliticalList, keeping these
                                                // column items apart from the user list that
                                                // fetchPoliticalList delivers.
                                                view.getPoliticalList(dataResults);
                                                view.hideLoading();
                                            }
                                        } else {
                                            String noticeErrorMsg = jsonObject.optString("msg");
                                            if (noticeErrorMsg.contains("appToken") && !retried) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // The appToken retry recurses once into this method
                                                // with the same paging values.
                                                fetchPoliticalItems(columnID, rowNumber, lastFileId, true);
                                            } else {
                                                //解析数据
                                                if (jsonObject.has("list") && view != null) {
                                                    // As in fetchPoliticalList, a failed reply that
                                                    // still has a "list" is delivered as data rather
                                                    // than as an error.
                                                    ArrayList<PoliticalListchildBean> dataResults = (ArrayList<PoliticalListchildBean>) PoliticalListResponse.arrayPoliticalListResponseFromData(jsonObject.optString("list"));
                                                    view.getPoliticalList(dataResults);
                                                    view.hideLoading();
                                                } else {
                                                    // Reached when success is false, no retry applies
                                                    // and there is no usable list.
                                                    onFailure(null, null);
                                                }
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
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
                            view.showError("");
                            view.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String e) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 加载知政目录
     */
    public void fetchPoliticalCatalog() {
        // Starts with retried set to false, allowing one appToken retry.
        fetchPoliticalCatalog(false);
    }

    /**
     * The catalog request takes no arguments; the only state carried across the one allowed retry
     * is the retried flag.
     */
    private void fetchPoliticalCatalog(final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String mAesPoliticalList) {
                HashMap<String, String> mCommonParams = ApiUrls.getCommonParams();
                String encryptSign = null;
                try {
                    // No paging values or IDs take part here: the key is tenant, nonce, timeStamp,
                    // version, deviceID and source, joined in that order.
                    encryptSign = CryptoUtils.encrypt(mAesPoliticalList, (mCommonParams.get("tenant") + mCommonParams.get("nonce") + mCommonParams.get("timeStamp") + mCommonParams.get("version") + mCommonParams.get("deviceID") + mCommonParams.get("source")));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // The catalog URL carries only sid, deviceID, source and the sign.
                final String politicalListUrl = ApiUrls.getCatalogListUrl(mCommonParams.get("sid")
                        , mCommonParams.get("deviceID"), mCommonParams.get("source"), encryptSign);
                ApiService appListService = ServiceFactory.create(ApiService.class);
                // The handle goes into catalogCall, so cancelRequests can cancel the catalog
                // request apart from the list requests.
                catalogCall = appListService.request(politicalListUrl
                        , mCommonParams.get("tenant")
                        , mAesPoliticalList
                        , mCommonParams.get("timeStamp")
                        , mCommonParams.get("nonce")
                        , mCommonParams.get("version")
                        , mCommonParams.get("UserAgent"));
                catalogCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String dataJson = response.body().toString();
                            if (!StringUtils2.isBlank(dataJson)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(dataJson);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        if (jsonObject.optBoolean("success")) {
                                            if (view != null) {
                                                // The "list" text is parsed into a single ListBean,
                                                // not a list of beans.
                                                PoliticalCatalogResponse.ListBean dataResult = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(jsonObject.optString("list"));
                                                view.getPoliticalCatalogList(dataResult);
                                                view.hideLoading();
                                            }
                                        } else {
                                            String errorMsg = jsonObject.optString("msg");
                                            // The same single-retry rule applies: the first
                                            // appToken message clears the cache entry and
                                            // refetches, and later ones fall to the list check
                                            // below.
                                            if (errorMsg.contains("appToken") && !retried) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                fetchPoliticalCatalog(true);
                                            } else {
                                                //解析数据
                                                if (jsonObject.has("list") && view != null) {
                                                    // A failed reply that still has a "list" is
                                                    // delivered to the view as a catalog.
                                                    PoliticalCatalogResponse.ListBean dataResult = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(jsonObject.optString("list"));
                                                    view.getPoliticalCatalogList(dataResult);
                                                    view.hideLoading();
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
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
                            view.showError("");
                            view.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String e) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 获取里面的栏目数据
     */
    public void fetchPoliticalColumns() {
        // Starts with retried set to false, allowing one appToken retry.
        fetchPoliticalColumns(false);
    }

    /**
     * Unlike the list and catalog fetches, no sign is computed here and the URL is built from sid
     * alone.
     */
    private void fetchPoliticalColumns(final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String mAesPoliticalList) {
                // The getCalls string still goes out as the third request argument even though no
                // sign is derived from it.
                HashMap<String, String> mCommonParams = ApiUrls.getCommonParams();
                final String politicalListUrl = ApiUrls.getColumnsInfoUrl(mCommonParams.get("sid"));
                ApiService appListService = ServiceFactory.create(ApiService.class);
                // This is the only fetch whose handle is stored in columnsCall.
                columnsCall = appListService.request(politicalListUrl
                        , mCommonParams.get("tenant")
                        , mAesPoliticalList
                        , mCommonParams.get("timeStamp")
                        , mCommonParams.get("nonce")
                        , mCommonParams.get("version")
                        , mCommonParams.get("UserAgent"));
                columnsCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String dataJson = response.body().toString();
                            if (!StringUtils2.isBlank(dataJson)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(dataJson);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        if (jsonObject.optBoolean("success")) {
                                            if (view != null) {
                                                // The data comes from "info", not "list".
                                                PoliticalColumnsResponse columnsResponse = PoliticalColumnsResponse.politicalColumnsFromData(jsonObject.optString("info"));
                                                // Loading is hidden only after the parsed columns
                                                // reach the view.
                                                view.getPoliticalColumnsData(columnsResponse);
                                                view.hideLoading();
                                            }
                                        } else {
                                            String errorMsg = jsonObject.optString("msg");
                                            if (errorMsg.contains("appToken") && !retried) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // The retry reruns the whole getCalls round, since
                                                // this method takes no other state.
                                                fetchPoliticalColumns(true);
                                            } else {
                                                // Unlike the list and catalog fetches, a failed
                                                // reply here is never read for data; any
                                                // non-appToken failure goes straight to the error
                                                // path.
                                                onFailure(null, null);
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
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
                            view.showError("");
                            view.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String e) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Starts with retried set to false, allowing one appToken retry.
     */
    public void fetchPoliticalDetails(final String politicalID) {
        fetchPoliticalDetails(politicalID, false);
    }

    /**
     * politicalID is the only request input, and it is used in both the sign key and the URL.
     */
    private void fetchPoliticalDetails(final String politicalID, final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String mAesPoliticalList) {
                HashMap<String, String> mCommonParams = ApiUrls.getCommonParams();
                String encryptSign = null;
                try {
                    // Here politicalID sits between version and deviceID in the key, where the
                    // list fetches put their paging values.
                    encryptSign = CryptoUtils.encrypt(mAesPoliticalList, (mCommonParams.get("tenant") + mCommonParams.get("nonce") + mCommonParams.get("timeStamp") + mCommonParams.get("version") + politicalID + mCommonParams.get("deviceID") + mCommonParams.get("source")));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // getPoliticsInfoUrl takes sid, politicalID, deviceID, source and the sign, in
                // that order.
                final String politicalListUrl = ApiUrls.getPoliticsInfoUrl(mCommonParams.get("sid"), politicalID
                        , mCommonParams.get("deviceID"), mCommonParams.get("source"), encryptSign);
                ApiService appListService = ServiceFactory.create(ApiService.class);
                // This is the only fetch whose handle is stored in detailCall.
                detailCall = appListService.request(politicalListUrl
                        , mCommonParams.get("tenant")
                        , mAesPoliticalList
                        , mCommonParams.get("timeStamp")
                        , mCommonParams.get("nonce")
                        , mCommonParams.get("version")
                        , mCommonParams.get("UserAgent"));
                detailCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String dataJson = response.body().toString();
                            if (!StringUtils2.isBlank(dataJson)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(dataJson);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        if (jsonObject.optBoolean("success")) {
                                            if (view != null) {
                                                // The details are read from "info"; a successful
                                                // reply without it passes "" to the parser.
                                                PoliticalDetailsResponse dataResult = PoliticalDetailsResponse.PoliticalCataDetailsFromData(jsonObject.optString("info"));
                                                view.getPoliticalDetailsData(dataResult);
                                                view.hideLoading();
                                            }
                                        } else {
                                            String noticeErrorMsg = jsonObject.optString("msg");
                                            if (noticeErrorMsg.contains("appToken") && !retried) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                fetchPoliticalDetails(politicalID, true);
                                            } else {
                                                // Any failed reply other than the first appToken one
                                                // is reported as an error, with no fallback parse.
                                                onFailure(null, null);
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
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
                            view.showError("");
                            view.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String e) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    //获取知政评论数和浏览数
    public void fetchPoliticalStat(final String politicalItemId) {
        // Starts with retried set to false, allowing one appToken retry.
        fetchPoliticalStat(politicalItemId, false);
    }

    /**
     * Like fetchPoliticalColumns, this builds no sign; only sid and the item ID go into the URL.
     */
    private void fetchPoliticalStat(final String politicalItemId, final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String aesGovernmentItem) {
                HashMap<String, String> mCommonParams = ApiUrls.getCommonParams();
                final String getPoliticalStatUrl = ApiUrls.getPoliticalStatUrl(mCommonParams.get("sid"), politicalItemId);
                ApiService apiService = ServiceFactory.create(ApiService.class);
                // statCall keeps only the most recent stat request, so fetching stats for a second
                // item replaces the handle of the first.
                statCall = apiService.request(getPoliticalStatUrl,
                        mCommonParams.get("tenant"),
                        aesGovernmentItem,
                        mCommonParams.get("timeStamp"),
                        mCommonParams.get("nonce"),
                        mCommonParams.get("version"),
                        mCommonParams.get("UserAgent"));
                statCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String msgUpdate = response.body().toString();
                            if (!StringUtils2.isBlank(msgUpdate)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(msgUpdate);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        if (jsonObject.optBoolean("success")) {
                                            // On success, "info" must also be present. Without it,
                                            // no view method is called, neither data nor
                                            // hideLoading nor an error.
                                            if (view != null && jsonObject.has("info")) {
                                                PoliticalStatResponse statResponse = PoliticalStatResponse.PoliticalStatFromData(jsonObject.optString("info"));
                                                view.getPoliticalStat(statResponse);
                                                view.hideLoading();
                                            }
                                        } else {
                                            String noticeErrorMsg = jsonObject.optString("msg");
                                            if (noticeErrorMsg.contains("appToken") && !retried) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // The retry keeps the same item ID and sets retried
                                                // so that it happens at most once.
                                                fetchPoliticalStat(politicalItemId, true);
                                            } else {
                                                // Any other failure message is turned into the
                                                // generic empty error through the Callback's
                                                // onFailure.
                                                onFailure(null, null);
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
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
                            view.showError("");
                            view.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String t) {
                // As in the other fetches, the getCalls failure text is not shown; the view gets
                // an empty message.
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        // Each handle is cancelled and then cleared, so calling this twice is harmless. A fetch
        // still waiting on getCalls is not affected and can enqueue a request after this runs.
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (detailCall != null) {
            // Retrofit reports a cancelled enqueued call through onFailure, so a cancel can still
            // reach view.showError("") while a view is attached.
            detailCall.cancel();
            detailCall = null;
        }
        if (catalogCall != null) {
            catalogCall.cancel();
            catalogCall = null;
        }
        if (columnsCall != null) {
            columnsCall.cancel();
            columnsCall = null;
        }
        if (statCall != null) {
            statCall.cancel();
            statCall = null;
        }
    }

    /**
     * Does nothing; requests are cancelled only through cancelRequests, and the view reference is
     * not released here.
     */
    @Override
    public void onDestroy() {

    }
}
