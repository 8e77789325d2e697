/*
 * Loads a TV channel's column list and the programme list of one column for a view. Each load
 * takes two steps: RequestManager.getCalls yields a string, which is combined with the common
 * query parameters into a sign and a request URL for apiCall; the reply is then cached, parsed and
 * pushed to the view. A failed reply whose message mentions appToken drops the cached token and
 * repeats the load once. cancelCalls cancels the stored calls and drops the view, after which
 * every callback skips its view updates because each one checks the view for null.
 */
package app.tvcast.presenter;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.tvcast.bean.TvcastProgrammeBean;

import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.cache.CacheManager;
import app.tvcast.view.TvcastProgrammeView;
import app.util.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 节目列表Presenter
 *
 */

public class TvcastProgrammePresenter implements BasePresenter {
    public Context context;
    public TvcastProgrammeView view;
    /**
     * Column used by loadColumns; loadProgrammes takes its own columnId parameter, which hides
     * this field.
     */
    public int columnId;
    public CacheManager cacheManager;
    /**
     * Arrays returned by apiCall; cancelCalls cancels only their first element.
     */
    public Call[] columnsCall;
    public Call[] programmeCall;
    public TvcastProgrammePresenter(Context context, TvcastProgrammeView view, int columnId, ReaderApplication application){
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        // The cache manager comes from ReaderApplication.applicationContext rather than from the
        // context that is passed in.
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }
    //加载栏目列表数据
    public void loadColumns(){
        loadColumns(false);
    }

    /**
     * retried is false on the first attempt and true on the single appToken retry, so retries
     * cannot loop.
     */
    private void loadColumns(final boolean retried){
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String responseString) {
                final HashMap<String, String> commonQueries = ApiUrls.getCommonParams();
                try {
                    // The sign input is a fixed concatenation order of tenant, nonce, timeStamp,
                    // version, columnId, deviceID and source; columnId 12 is appended as "12"
                    // between version and deviceID, and changing the order changes the sign.
                    String signParams = commonQueries.get("tenant") + commonQueries.get("nonce")
                            + commonQueries.get("timeStamp") + commonQueries.get("version") + columnId
                            + commonQueries.get("deviceID") + commonQueries.get("source");
                    // The string from getCalls is passed to encrypt together with signParams, and
                    // it is also sent with the request below.
                    String sign = CryptoUtils.encrypt(responseString, signParams);
                    String url = ApiUrls.getSvaProListUrl(commonQueries.get("sid"),columnId +"", commonQueries.get("deviceID"),
                            commonQueries.get("uid"), commonQueries.get("source"),sign);
                    columnsCall = RequestManager.getInstance().apiCall(url, commonQueries,
                            responseString, new ResultCallback<String>() {
                                @Override
                                public void onStart() {
                                    if (null != view) {
                                        view.showLoading();
                                    }
                                }

                                @Override
                                public void onSuccess(String responseString) {
                                    if (null != view) {
                                        view.hideLoading();
                                    }
                                    // An empty reply is shown as an error with a blank message.
                                    if (StringUtils2.isEmpty(responseString)) {
                                        onFailure("");
                                        return;
                                    }
                                    try {
                                        // A reply starting with '{' is read as a status object;
                                        // anything else is taken as column data. The empty check
                                        // above makes substring(0, 1) safe.
                                        if (responseString.substring(0, 1).equalsIgnoreCase("{")) {
                                            JSONObject object = new JSONObject(responseString);
                                            // A status object lacking success or msg is dropped
                                            // without any view call; the loading indicator is
                                            // already hidden.
                                            if (object.has("success") && object.has("msg")) {
                                                if (!object.optBoolean("success")) {
                                                    String message = object.optString("msg");
                                                    // A message mentioning appToken drops the cached
                                                    // token and starts the whole two-step load again,
                                                    // once; a second such reply is shown as an error.
                                                    if (message.contains("appToken") && !retried) {
                                                        cacheManager.remove("app_token");
                                                        loadColumns(true);
                                                    }else {
                                                        onFailure(message);
                                                    }
                                                } else {
                                                    // A status object that reports success carries no
                                                    // columns, so it too is shown as an error with a
                                                    // blank message.
                                                    onFailure("");
                                                }
                                            }
                                        }else {
                                            // The raw reply is cached before parsing, so data that
                                            // then fails to parse is still stored under
                                            // cache_allColumns_ plus the column id.
                                            cacheManager.put("cache_allColumns_" + columnId,responseString);
                                            boolean isCached = false;
                                            if (isCached) return;
                                            try {
                                                ArrayList<TvcastProgrammeBean> columns = TvcastProgrammeBean.arrayTvcastProgrammeBeanFromData(responseString);
                                                if (null != view) {
                                                    view.showColumns(columns);
                                                }
                                            }  catch (Exception e) {
                                                onFailure("");
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        onFailure("");
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    if (null != view) {
                                        view.showError(message);
                                    }
                                }
                            });
                } catch (Exception e) {
                    // A failure while building the sign or URL removes this column's cache entry
                    // and shows the fixed no-program message.
                    e.printStackTrace();
                    if (null != view) {
                        cacheManager.remove("cache_allColumns_" + columnId);
                        view.showError(context.getResources().getString(R.string.no_program_data_content));
                    }
                }

            }

            // An outer failure is reported to the view as an error.
            @Override
            public void onFailure(String message) {
                if (null != view) {
                    view.showError(message);
                }
            }
        });
    }

    /**
     * 加载节目列表，这里没有分页，切换列表只是改变参数而已
     */
    public void loadProgrammes(final int columnId) {
        loadProgrammes(columnId, false);
    }

    /**
     * Mirrors loadColumns, but every failure ends in showEmpty instead of an error message.
     */
    private void loadProgrammes(final int columnId, final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String responseString) {
                final HashMap<String, String> commonQueries = ApiUrls.getCommonParams();
                try {
                    String signParams = commonQueries.get("tenant") + commonQueries.get("nonce")
                            + commonQueries.get("timeStamp") + commonQueries.get("version") + columnId
                            + commonQueries.get("deviceID") + commonQueries.get("source");
                    String sign = CryptoUtils.encrypt(responseString, signParams);
                    String url = ApiUrls.getSvaListUrl(commonQueries.get("sid"),columnId+"", commonQueries.get("deviceID"),
                            commonQueries.get("uid"), commonQueries.get("source"),sign);
                    programmeCall = RequestManager.getInstance().apiCall(url, commonQueries, responseString, new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String responseString) {
                            if (responseString == null ) {
                                onFailure("");
                                return;
                            }
                            if (StringUtils2.isEmpty(responseString)) {
                                onFailure("");
                                return;
                            }
                            // A reply starting with '[' is read as the programme array; anything
                            // else is parsed as a status object.
                            if (responseString.substring(0, 1).equalsIgnoreCase("[")) {
                                try {
                                    // The same cache key as loadColumns is used, so for one column
                                    // id the later of the two replies replaces the earlier one.
                                    cacheManager.put("cache_allColumns_" + columnId,responseString);
                                    boolean isCached = false;
                                    if (isCached) return;
                                    ArrayList<TvcastProgrammeBean.SvaListBean> svaListBeans = TvcastProgrammeBean.SvaListBean.arrayTvcastListBeanFromData(responseString);
                                    if (view != null) {
                                        // A parsed but empty list shows the empty state rather
                                        // than an empty programme list.
                                        if (svaListBeans.size() > 0) {
                                            view.showProgrammes(svaListBeans);
                                        } else {
                                            view.showEmpty();
                                        }
                                    }
                                } catch (Exception e) {
                                    onFailure("");
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject object = new JSONObject(responseString);
                                    if (object.has("success") && object.has("msg")) {
                                        if (!object.optBoolean("success")) {
                                            String message = object.optString("msg");
                                            if (message.contains("appToken") && !retried) {
                                                cacheManager.remove("app_token");
                                                // An appToken error retries only this column's
                                                // programmes, once, not the columns.
                                                loadProgrammes(columnId, true);
                                            } else {
                                                onFailure(message);
                                            }
                                        } else {
                                            // A status object reporting success holds no
                                            // programmes, so the empty state is shown.
                                            onFailure("");
                                        }
                                    }
                                } catch (Exception e) {
                                    onFailure("");
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // The message is ignored; any failure only shows the empty state.
                            if (view != null) {
                                view.showEmpty();
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure while building the sign or URL is only logged, so the view gets no
                    // update.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.showEmpty();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Refresh reloads only the column list; programme lists are loaded separately through
        // loadProgrammes.
        loadColumns();
    }

    /**
     * Clears each call field after cancelling it and then drops the view, so calling this a second
     * time does nothing.
     */
    public void cancelCalls() {
        if (columnsCall != null) {
            columnsCall[0].cancel();
            columnsCall = null;
        }
        if (programmeCall != null) {
            programmeCall[0].cancel();
            programmeCall = null;
        }
        if (null != view) {
            view = null;
        }
    }
}
