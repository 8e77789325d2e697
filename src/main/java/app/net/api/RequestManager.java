/*
 * Singleton that sends the app's HTTP requests through one Retrofit ApiService and reports results
 * to ResultCallback listeners. Plain GET and POST helpers enqueue a call and pass the body text to
 * onSuccess, or an empty or fixed message to onFailure. The signed helpers first get an app token
 * through getCalls, which reads it from appCache or fetches and caches it, then sign the common
 * params with it, send the request, and on a token error clear the cache and retry once. Image and
 * file downloads hand the body to callback classes that finish on worker threads.
 */
package app.net.api;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.util.ApiUrls;
import app.util.AppPaths;
import app.util.UserAgentHelper;

import app.cache.CacheManager;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 请求管理类
 */
public class RequestManager {

    /**
     * Issued calls keyed by URL; a later request to the same key replaces the earlier entry. The
     * GET and signed helpers store here, the post and download helpers do not, and nothing in this
     * class removes entries.
     */
    public HashMap<String, Call> calls;
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built manager to other
     * threads.
     */
    public static volatile RequestManager instance;
    /**
     * Shared cache: holds the app token under "app_token" and, through BitmapDecodeTask, decoded
     * bitmaps under caller keys.
     */
    public CacheManager appCache;
    /**
     * Built in the constructor; most request methods rebuild it when null before use, but
     * loadBitmap, downloadFile and downloadFileIfOnline use it as it stands.
     */
    public ApiService apiService;

    /**
     * The cache is created from ReaderApplication.applicationContext, so that context is read when
     * the first manager is built.
     */
    public RequestManager() {
        calls = new HashMap<>();
        appCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = ServiceFactory.create(ApiService.class);
        WeakReference<HashMap<String, Call>> weakHashMap = new WeakReference<>(calls);
    }

    /**
     * The unsynchronized read skips the lock once the instance exists; the second check inside the
     * lock keeps two threads that both saw null from each building a manager.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }

        return instance;
    }


    /**
     * get请求没有catch机制，返回字符串
     *
     * @param url
     * @param listener
     */
    public Call fetchString(final String url, final ResultCallback listener) {

        // GET through ApiService.getString with the user agent header. onStart fires before
        // sending; the call is made and stored under url even when the listener is null.
        Logger2.debug("simpleGetRequest urlParams ", url);

        if (listener != null) {
            listener.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }

        Call call = apiService.getString(url, UserAgentHelper.getUserAgent());

        // The method returns right after enqueue and results arrive later. A non-2xx answer gives
        // onFailure(""), a 2xx with a null body gives onFailure("no return value : "), otherwise
        // onSuccess gets body.toString().
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (listener != null) {
                    listener.onFailure("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {
                        if (listener != null) {
                            listener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("no return value : ");
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFailure("");
                    }
                }
            }
        });

        // Stored only after enqueue, replacing any earlier call kept under the same url.
        calls.put(url, call);

        return call;

    }

    /**
     * 应用开放平台签名接口调用
     *
     * @param url
     * @param params
     * @param sign
     * @param listener
     * @return
     */
    public Call[] apiCall(final String url, final HashMap<String, String> params, final String sign, final ResultCallback listener) {

        // The holder is filled before return, unlike the token-based helpers, whose holder may
        // still be empty when they return.
        final Call[] callHolder = new Call[1];

        Logger2.info("simpleGetRequest urlParams ", url);

        if (listener != null) {
            listener.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }

        // The caller supplies the signature: sign takes the slot that the token-based helpers fill
        // with appToken. params must not be null, and any missing key among tenant, timeStamp,
        // nonce, version and UserAgent is sent as null.
        Call call = apiService.getSigned(url, params.get("tenant"), sign, params.get("timeStamp"), params.get("nonce"), params.get("version"), params.get("UserAgent"));

        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (listener != null) {
                    listener.onFailure("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {
                        if (listener != null) {
                            listener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("no return value : ");
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFailure("");
                    }
                }
            }
        });

        // Kept under url as given, not under a signed URL, so repeated calls to one endpoint share
        // one entry.
        calls.put(url, call);
        callHolder[0] = call;

        return callHolder;
    }

    /**
     * 自动附加 应用开放平台所需签名
     *
     * @param url
     * @param listener
     */
    public Call[] signedGet(final String url, final String id, final ResultCallback listener) {
        // The public entry always starts with retried false, so each caller request allows one
        // token-refresh retry.
        return signedGet(url, id, listener, false);
    }

    /**
     * retried is true only for the internal retry after a token error and is what ends the chain
     * after one extra attempt. The holder the retry returns is discarded, so the caller's holder
     * keeps the first call.
     */
    private Call[] signedGet(final String url, final String id, final ResultCallback listener, final boolean retried) {

        // Gets the app token (from cache or network), signs the request with it, builds the
        // columns URL and sends it. When the token is cached, getCalls calls onSuccess
        // synchronously, so callHolder[0] is set by return. When the token is fetched, callHolder[0] is still null
        // at return and is filled later.
        final Call[] callHolder = new Call[1];
        // getCalls calls onStart on this anonymous listener, which does nothing; the caller's
        // listener gets onStart only after signing succeeds.
        getInstance().getCalls(new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {

                /**
                 * 	对请求内容进行签名
                 * */
                HashMap<String, String> commonparams = ApiUrls.getCommonParams();
                try {
                    // The signed text is tenant, nonce, timeStamp, version, url, deviceID and
                    // source joined with no separators in that order, keyed with appToken. Reading
                    // commonparams once per request keeps the timeStamp and nonce in the signature
                    // equal to the ones sent.
                    String key = CryptoUtils.sign(appToken, commonparams.get("tenant") + commonparams.get("nonce")
                            + commonparams.get("timeStamp") + commonparams.get("version")
                            + url + commonparams.get("deviceID") + commonparams.get("source"));

                    /** 打包准备传递参数 */
                    String signedUrl;
                    // An empty id picks the columns URL builder without id; any other id uses the
                    // versioned builder, which takes it.
                    if (StringUtils2.isEmpty(id)) {
                        signedUrl = ApiUrls.getColumnsDyUrl(commonparams.get("sid"), url, commonparams.get("deviceID"), commonparams.get("uid"), commonparams.get("source"), key);
                    } else {
                        signedUrl = ApiUrls.getVersionedColumnsUrl(commonparams.get("sid"), url, commonparams.get("deviceID"), id, commonparams.get("uid"), commonparams.get("source"), key);
                    }

                    Logger2.debug("simpleGetRequest urlParams ", signedUrl);

                    if (listener != null) {
                        // The caller's onStart fires here, after the token is ready, so a failed
                        // token fetch gives the caller onFailure with no onStart before it.
                        listener.onStart();
                    }

                    if (apiService == null) {
                        apiService = ServiceFactory.create(ApiService.class);
                    }

                    // appToken travels in the slot where apiCall sends a caller-given sign; the
                    // computed key travels inside signedUrl.
                    Call call = apiService.getSigned(signedUrl, commonparams.get("tenant"), appToken,
                            commonparams.get("timeStamp"), commonparams.get("nonce"), commonparams.get("version"), commonparams.get("UserAgent"));

                    call.enqueue(new retrofit2.Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (listener != null) {
                                listener.onFailure("");
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {

                                if (response.body() != null && response.body().toString() != null) {
                                    String responseString = response.body().toString();
                                    if (StringUtils2.isEmpty(responseString)) {
                                        // onFailure(null, null) calls this Retrofit callback's own
                                        // onFailure, which only sends the listener onFailure("");
                                        // its arguments are never read.
                                        onFailure(null, null);
                                        return;

                                    }

                                    try {
                                        JSONObject json = new JSONObject(responseString);
                                        // Only an object with both success and msg is checked, and
                                        // that branch never reaches onSuccess:
                                        // {"success":true,"msg":"ok"} also ends in onFailure.
                                        // Objects lacking either key go to onSuccess, and text
                                        // that is not a JSON object lands in the catch.
                                        if (json.has("success") && json.has("msg")) {
                                            boolean success = json.optBoolean("success");
                                            if (!success) {
                                                // A msg mentioning appToken drops the cached token
                                                // and runs the whole flow again, which fetches a
                                                // fresh token first. This is done once; a second
                                                // such answer is reported as failure.
                                                boolean tokenInvalid = json.optString("msg").contains("appToken");
                                                if (tokenInvalid && !retried) {
                                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                    //递归调用
                                                    signedGet(url, id, listener, true);
                                                } else {
                                                    onFailure(null, null);
                                                }


                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            if (listener != null) {
                                                listener.onSuccess(responseString);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A parse error is logged and reported like any other
                                        // failure.
                                        Logger2.debug("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                        return;
                                    }

                                } else {
                                    // A 2xx with a null body goes to the listener directly with
                                    // "no return value : " rather than the empty message.
                                    if (listener != null) {
                                        listener.onFailure("no return value : ");
                                    }
                                }

                            } else {
                                onFailure(null, null);
                            }
                        }
                    });

                    // Kept under the full signed URL, not the url argument.
                    calls.put(signedUrl, call);
                    callHolder[0] = call;

                } catch (GeneralSecurityException e) {
                    // A signing error is only printed: the caller's listener gets no onStart,
                    // onSuccess or onFailure, and callHolder[0] stays null.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                // Any token fetch failure reaches the caller as onFailure(""), whatever message
                // getCalls gave.
                if (listener != null) {
                    listener.onFailure("");
                }
            }

        });


        // The holder may still be empty here; a caller needing the call must read element 0 after
        // the token arrives.
        return callHolder;

    }

    /**
     * 自动附加 应用开放平台所需签名
     *
     * @param url
     * @param listener
     */
    public Call[] signedGetWithSign(final String url, final String signUrl, final ResultCallback listener) {
        // The public entry starts with retried false, allowing one token-refresh retry.
        return signedGetWithSign(url, signUrl, listener, false);
    }

    /**
     * The retried flag works as in signedGet; the retry's holder is discarded, and its own run
     * stores its call under url again.
     */
    private Call[] signedGetWithSign(final String url, final String signUrl, final ResultCallback listener, final boolean retried) {

        // Signs signUrl but sends to url with deviceID, source and sign appended after "&". url
        // must therefore already carry a query string. callHolder[0] is set before return only when the
        // token was cached.
        final Call[] callHolder = new Call[1];
        getInstance().getCalls(new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {

                /**
                 * 	对请求内容进行签名
                 * */
                HashMap<String, String> commonparams = ApiUrls.getCommonParams();
                try {
                    // The signed text uses signUrl where signedGet uses url, and the sent URL is
                    // built here by hand. With url "list?page=1", deviceID D, source S and key K
                    // it becomes "list?page=1&deviceID=D&source=S&sign=K".
                    String key = CryptoUtils.sign(appToken, commonparams.get("tenant") + commonparams.get("nonce")
                            + commonparams.get("timeStamp") + commonparams.get("version")
                            + signUrl + commonparams.get("deviceID") + commonparams.get("source"));

                    /** 打包准备传递参数 */
                    String signedUrl = url + "&deviceID=" + commonparams.get("deviceID")
                            + "&source=" + commonparams.get("source") + "&sign=" + key;

                    Logger2.debug("simpleGetRequest urlParams ", signedUrl);

                    if (listener != null) {
                        listener.onStart();
                    }

                    if (apiService == null) {
                        apiService = ServiceFactory.create(ApiService.class);
                    }

                    // The call goes straight into the holder, which the put after getCalls reads.
                    callHolder[0] = apiService.getSigned(signedUrl, commonparams.get("tenant"), appToken,
                            commonparams.get("timeStamp"), commonparams.get("nonce"), commonparams.get("version"), commonparams.get("UserAgent"));

                    callHolder[0].enqueue(new retrofit2.Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (listener != null) {
                                listener.onFailure("");
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {

                                if (response.body() != null && response.body().toString() != null) {
                                    String responseString = response.body().toString();
                                    // Failures here call the listener directly instead of going
                                    // through onFailure(null, null) as signedGet does; the
                                    // listener still receives onFailure("").
                                    if (StringUtils2.isEmpty(responseString)) {
                                        if (listener != null) {
                                            listener.onFailure("");
                                        }
                                        return;
                                    }

                                    try {
                                        JSONObject json = new JSONObject(responseString);
                                        // Same rule as signedGet: an object with both success and
                                        // msg fails unless msg mentions appToken on the first try;
                                        // only objects missing one of those keys reach onSuccess.
                                        if (json.has("success") && json.has("msg")) {
                                            boolean success = json.optBoolean("success");
                                            if (!success) {
                                                boolean tokenInvalid = json.optString("msg").contains("appToken");
                                                if (tokenInvalid && !retried) {
                                                    // A msg mentioning appToken clears the cached token
                                                    // and retries once with the same arguments.
                                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                    //递归调用
                                                    signedGetWithSign(url, signUrl, listener, true);
                                                } else {
                                                    if (listener != null) {
                                                        listener.onFailure("");
                                                    }
                                                }


                                            } else {
                                                if (listener != null) {
                                                    listener.onFailure("");
                                                }
                                            }
                                        } else {
                                            if (listener != null) {
                                                listener.onSuccess(responseString);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger2.debug("JSON", "JSON:" + e.getMessage());
                                        if (listener != null) {
                                            listener.onFailure("");
                                        }
                                        return;
                                    }

                                } else {
                                    if (listener != null) {
                                        listener.onFailure("no return value : ");
                                    }
                                }

                            } else {
                                if (listener != null) {
                                    listener.onFailure("");
                                }
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    // A signing error is only printed; the caller's listener gets no callback at
                    // all and callHolder[0] stays null.
                    e.printStackTrace();
                }

            }

            // As in signedGet, a failed token fetch reaches the caller's listener as "".
            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onFailure("");
                }
            }

        });

        // Runs after getCalls returns. If the token was fetched over the network, callHolder[0] is still
        // null here and null is stored under url.
        calls.put(url, callHolder[0]);


        return callHolder;

    }

    /**
     * post请求没有catch机制，返回字符串
     *
     * @param urlString
     * @param data
     * @param listener
     * @return
     */
    public Call postString(String urlString, final HashMap data, final ResultCallback listener) {

        // POST of data through ApiService.postJson with the user agent. Unlike fetchString, a
        // non-2xx answer reports "no return value : ", and the call is returned but not stored in
        // calls.
        if (listener != null) {
            listener.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.postJson(urlString, data, UserAgentHelper.getUserAgent());


        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (listener != null) {
                    listener.onFailure("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {
                        if (listener != null) {
                            listener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("no return value : ");
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFailure("no return value : ");
                    }
                }
            }
        });

        return call;
    }

    /**
     * 应用开放平台 app_token 签名
     *
     * @param listener
     */
    public void getCalls(final ResultCallback listener) {
        // onStart comes first, then onSuccess or onFailure. A null listener still gets a token
        // fetched and cached.
        if (listener != null) {
            listener.onStart();
        }

        // A non-empty cached token is passed to onSuccess on the caller's thread before getCalls
        // returns; signedGet and the other signed helpers rely on this to fill their holder at
        // once.
        String token = appCache.get("app_token");
        if (!StringUtils2.isEmpty(token)) {
            if (listener != null) {
                listener.onSuccess(token);
                Logger2.debug("AppTokenMsg:", "result cache!");
            }

        } else {
            // No cached token, so one is fetched. This request is signed with deviceID as the key
            // instead of a token, over tenant, nonce, timeStamp, version, deviceID and source
            // joined in that order.
            HashMap<String, String> commonparams = ApiUrls.getCommonParams();
            try {
                final String timeStamp = commonparams.get("timeStamp");
                String key = CryptoUtils.sign(commonparams.get("deviceID"), commonparams.get("tenant") + commonparams.get("nonce")
                        + timeStamp + commonparams.get("version")
                        + commonparams.get("deviceID") + commonparams.get("source"));
                // sid, deviceID, source and sign go in the query map; tenant, timeStamp, nonce,
                // version and UserAgent are separate arguments, as in the other signed calls.
                HashMap<String, String> tokenParams = new HashMap<>();
                tokenParams.put("sid", commonparams.get("sid"));
                tokenParams.put("deviceID", commonparams.get("deviceID"));
                tokenParams.put("source", commonparams.get("source"));
                tokenParams.put("sign", key);

                if (apiService == null) {
                    apiService = ServiceFactory.create(ApiService.class);
                }
                Call call = apiService.getAppToken("https://appgateway.example/api/getAppToken?", tokenParams, commonparams.get("tenant"), commonparams.get("timeStamp"), commonparams.get("nonce"), commonparams.get("version"), commonparams.get("UserAgent"));

                call.enqueue(new retrofit2.Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Logger2.info("AppTokenMsg:", "result is failure!");
                        Logger2.info("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (listener != null) {
                            // The exception message is passed on after an empty prefix, so a
                            // throwable without a message reaches the listener as "null".
                            listener.onFailure("" + t.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (StringUtils2.isEmpty(result)) {
                                Logger2.info("AppTokenMsg:", "result is blank!");
                                if (listener != null) {
                                    listener.onFailure("");
                                }
                                return;
                            }

                            String appToken;
                            int expires_in;
                            try {
                                JSONObject json = new JSONObject(result);
                                // optBoolean gives false when success is missing, so such an
                                // answer fails here and only msg is logged.
                                boolean success = json.optBoolean("success");
                                if (!success) {
                                    Logger2.info("AppTokenMsg:", json.optString("msg"));
                                    if (listener != null) {
                                        listener.onFailure("");
                                    }
                                    return;
                                }

                                // A missing authtoken or expires_in yields "" or 0, and these
                                // values are still cached and returned.
                                appToken = json.optString("authtoken");
                                expires_in = json.optInt("expires_in");
                            } catch (Exception ex) {
                                Logger2.info("AppTokenMsg:", ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure("");
                                }
                                return;
                            }

                            // For expires_in 7200, the cache time is (int)(7200 * 0.98) = 7056; a
                            // missing expires_in gives 0.
                            try {
                                // 缓存时间略短于服务端给出的有效期
                                appCache.put("app_token", appToken, (int) (expires_in * 0.98));
                                Logger2.debug("AppTokenMsg:", "result is successful!");
                                if (listener != null) {
                                    listener.onSuccess(appToken);
                                }

                            } catch (Exception ex) {
                                Logger2.info("AppTokenMsg:", ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure("");
                                }
                            }
                        } else {
                            Logger2.info("AppTokenMsg:", "result is failure! onFail");
                            Logger2.info("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                            if (listener != null) {
                                // A non-2xx answer passes the HTTP reason phrase from
                                // response.message() to onFailure.
                                listener.onFailure(response.message());
                            }
                        }
                    }
                });

            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                // A signing error fails the listener; with a null listener it is only printed.
                if (listener != null) {
                    Logger2.info("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    listener.onFailure("");
                }
            }

        }

    }

    /**
     * The app token, from the cache or the server, as getCalls gives it.
     */
    public void requestAppToken(final ResultCallback listener) {
        // Same callbacks and timing as getCalls, including a synchronous onSuccess when the token
        // is cached.
        getCalls(listener);
    }

    /**
     * A page or an answer as text, as fetchString gives it.
     */
    public Call get(final String url, final ResultCallback listener) {
        // Same onStart, result rules and calls entry as fetchString.
        return fetchString(url, listener);
    }

    /**
     * 获取URL的缓存图片
     *
     * @param imageUrl
     * @param imageKey
     * @param listener
     */
    public void loadBitmap(final String imageUrl, final String imageKey, final ResultCallback listener) {

        // No onStart is sent. appCache is written by the decode task but not read here, so each
        // call goes to the network; callbacks arrive on the decode thread, not the caller's.
        apiService
                .getStream(imageUrl, UserAgentHelper.getUserAgent())
                .enqueue(new BitmapLoadCallback(this, imageKey, listener));

    }

    /**
     * 下载文件到本地
     *
     * @param imageUrl
     * @param imageKey
     * @param listener
     */
    public void downloadFile(final String imageUrl, final String imageKey, final ResultCallback listener) {

        // FileDownloadTask writes the body to a file under imageKey on a new thread, and onSuccess
        // receives the saved path rather than the data. No onStart is sent.
        apiService
                .getStream(imageUrl, UserAgentHelper.getUserAgent())
                .enqueue(new FileDownloadCallback(this, imageKey, listener));

    }

    /**
     * 下载文件到本地
     *
     * @param imageUrl
     * @param imageKey
     * @param listener
     */
    public void downloadFileIfOnline(final String imageUrl, final String imageKey, final ResultCallback listener) {
        // When AppPaths.isOnline() is false, only a toast is shown and the listener receives no
        // callback at all.
        if (AppPaths.isOnline()) {

            // StreamDownloadCallback saves through AppPaths.saveStream instead of saveFile, and
            // otherwise reports as downloadFile does.
            apiService
                    .getStream(imageUrl, UserAgentHelper.getUserAgent())
                    .enqueue(new StreamDownloadCallback(this, imageKey, listener));
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
        }
    }

    /**
     * get请求, 结果不缓存  get请求服务端过滤
     *
     * @param urlString
     * @param listener
     * @return
     */
    public Call getRequest(String urlString, final ResultCallback listener) {


        // Same as fetchString except the call goes through getJson; result rules and the calls
        // entry match.
        Logger2.debug("simpleGetRequest urlParams ", urlString);

        if (listener != null) {
            listener.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }

        Call call = apiService.getJson(urlString, UserAgentHelper.getUserAgent());

        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (listener != null) {
                    listener.onFailure("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {
                        if (listener != null) {
                            listener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("no return value : ");
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFailure("");
                    }
                }
            }
        });

        calls.put(urlString, call);

        return call;
    }

    /**
     * post请求 结果不缓存  get请求服务端过滤
     *
     * @param urlString
     * @param data
     * @param listener
     * @return
     */
    public Call postRequestNoCheck(String urlString, HashMap data, final ResultCallback listener) {

        // Sends through ApiService.postForm. A non-2xx answer and a null body both give "no return
        // value : ", and the call is not stored in calls.
        if (listener != null) {
            listener.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.postForm(urlString, data, UserAgentHelper.getUserAgent());


        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (listener != null) {
                    listener.onFailure("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {
                        if (listener != null) {
                            listener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("no return value : ");
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFailure("no return value : ");
                    }
                }
            }
        });

        return call;
    }

    /**
     * post请求 结果不缓存  get请求服务端过滤
     *
     * @param urlString
     * @param data
     * @param listener
     * @return
     */
    public Call postRequest(String urlString, HashMap data, final ResultCallback listener) {

        // Same as postRequestNoCheck except the call goes through ApiService.postRequest.
        if (listener != null) {
            listener.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.postRequest(urlString, data, UserAgentHelper.getUserAgent());


        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (listener != null) {
                    listener.onFailure("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {
                        if (listener != null) {
                            listener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("no return value : ");
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFailure("no return value : ");
                    }
                }
            }
        });

        return call;
    }

    /**
     * 自动附加 应用开放平台所需签名
     *
     * @param forType
     * @param page
     * @param articleSize
     * @param listener
     */
    public Call[] signedRequestWithIds(final String forType, final int page, final int articleSize, final ResultCallback listener) {
        // The public entry starts with retried false, allowing one token-refresh retry.
        return signedRequestWithIds(forType, page, articleSize, listener, false);
    }

    /**
     * retried ends the chain after one token-refresh retry, and the retry's holder is discarded as
     * in signedGet.
     */
    private Call[] signedRequestWithIds(final String forType, final int page, final int articleSize, final ResultCallback listener, final boolean retried) {

        // Same token-then-sign flow as signedGet, for paged article lists. callHolder[0] is filled
        // synchronously only when the token is cached.
        final Call[] callHolder = new Call[1];
        getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {

                /**
                 * 	对请求内容进行签名
                 * */
                HashMap<String, String> commonparams = ApiUrls.getCommonParams();
                try {
                    // page and articleSize join the signed text as decimal digits right after
                    // forType: "news", 2 and 20 give "news220".
                    String key = CryptoUtils.sign(appToken, commonparams.get("tenant") + commonparams.get("nonce")
                            + commonparams.get("timeStamp") + commonparams.get("version")
                            + forType + page + articleSize + commonparams.get("deviceID") + commonparams.get("source"));

                    /** 打包准备传递参数 */
                    String signedUrl = ApiUrls.getArticlesUrl(commonparams.get("sid"), forType, page, articleSize, commonparams.get("deviceID"), commonparams.get("uid"), commonparams.get("source"), key);

                    Logger2.debug("simpleGetRequest urlParams ", signedUrl);

                    if (listener != null) {
                        // The caller's onStart fires only once the token is ready and signing has
                        // worked.
                        listener.onStart();
                    }

                    if (apiService == null) {
                        apiService = ServiceFactory.create(ApiService.class);
                    }

                    Call call = apiService.getSigned(signedUrl, commonparams.get("tenant"), appToken,
                            commonparams.get("timeStamp"), commonparams.get("nonce"), commonparams.get("version"), commonparams.get("UserAgent"));

                    call.enqueue(new retrofit2.Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (listener != null) {
                                listener.onFailure("");
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {

                                if (response.body() != null && response.body().toString() != null) {
                                    String responseString = response.body().toString();
                                    if (StringUtils2.isEmpty(responseString)) {
                                        // onFailure(null, null) goes through the Retrofit callback
                                        // below, which sends the listener onFailure("").
                                        onFailure(null, null);
                                        return;

                                    }

                                    try {
                                        JSONObject json = new JSONObject(responseString);
                                        // As in signedGet, an object with both success and msg
                                        // always ends in failure or a retry; only other objects
                                        // reach onSuccess.
                                        if (json.has("success") && json.has("msg")) {
                                            boolean success = json.optBoolean("success");
                                            if (!success) {
                                                boolean tokenInvalid = json.optString("msg").contains("appToken");
                                                // A msg containing appToken on the first try clears
                                                // the cached token and runs the flow again, which
                                                // fetches a new token first.
                                                if (tokenInvalid && !retried) {
                                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                    //递归调用
                                                    signedRequestWithIds(forType,page,articleSize,listener, true);
                                                } else {
                                                    onFailure(null, null);
                                                }


                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            if (listener != null) {
                                                listener.onSuccess(responseString);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger2.debug("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                        return;
                                    }

                                } else {
                                    if (listener != null) {
                                        listener.onFailure("no return value : ");
                                    }
                                }

                            } else {
                                onFailure(null, null);
                            }
                        }
                    });

                    // callMap returns this manager's own calls map, so the call is kept under the
                    // signed URL, as in signedGet.
                    callMap(RequestManager.this).put(signedUrl, call);
                    callHolder[0] = call;

                } catch (GeneralSecurityException e) {
                    // A signing error is only printed; no listener callback follows and
                    // callHolder[0] stays null.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                // Any token fetch failure reaches the caller as onFailure("").
                if (listener != null) {
                    listener.onFailure("");
                }
            }

        });


        // The holder is filled before return only when getCalls answered from the cache.
        return callHolder;


    }

    /**
     * Gives static access to a manager's live calls map as a raw HashMap; changes made through it
     * change the manager's map.
     */
    public static HashMap callMap(RequestManager requestManager) {
        return  requestManager.calls;
    }
}
