/*
 * Builds the Retrofit service used for network calls and runs file downloads through it. One
 * ApiClient is created lazily under double-checked locking, and its constructor obtains the
 * ApiService from createApiClient. createApiClient keeps its Retrofit builder and OkHttp client in
 * static fields, so each call can change what later calls build with. downloadFile signals the
 * callback's start, enqueues the request, and hands the result to DownloadCallback, which writes
 * the body to disk on a worker thread.
 */
package app.net.api;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.reader.core.data.auth.AuthProvider;
import app.reader.core.data.auth.AuthResponseBody;
import app.cache.CacheManager;
import app.net.service.ApiService;
import app.reader.core.data.net.service.ResponseConverterFactory;
import app.reader.core.data.net.service.converter.StringConverterFactory;
import app.epaper.data.ResultCallback;
import app.util.UserAgentHelper;
import lib.log.Logger2;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

public class ApiClient {

    public ApiService apiService;
    /**
     * Volatile so that the unsynchronized first check in getInstance never sees a half-built
     * client.
     */
    public static volatile ApiClient instance;

    /**
     * Shared default builder. createApiClient replaces it with one for a new base URL whenever it
     * is given a non-empty url, and that replacement stays for every later call.
     */
    public static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl("https://h5.portal.example/api/")
            .addConverterFactory(new ResponseConverterFactory())
            .addConverterFactory(StringConverterFactory.create());

    public static OkHttpClient httpClient;

    public ApiClient(AuthProvider authProvider) {
        new HashMap();
        CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = createApiClient(ApiService.class, null, null, authProvider);
    }

    /**
     * Only the first call's authProvider reaches the constructor; later calls return the existing
     * instance whatever provider they pass.
     */
    public static ApiClient getInstance(AuthProvider authProvider) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(authProvider);
                }
            }
        }
        return instance;
    }

    public void downloadFile(String url, final String path, final ResultCallback callback) {
        if (callback != null)
            callback.onStart();
        String userAgent = UserAgentHelper.getUserAgent();
        // The user agent goes to the service method together with the URL; the outcome arrives
        // asynchronously in DownloadCallback.
        apiService.download(url, userAgent).enqueue(new DownloadCallback(this,path,callback));
    }

    public static <T> T createApiClient(Class<T> cls, String url, HashMap headers, final AuthProvider authProvider){

        if (!isEmptyOrNull(url)) {
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(new ResponseConverterFactory())
                    .addConverterFactory(StringConverterFactory.create());
        }

        // Without a provider, the client field keeps whatever an earlier call stored in it.
        if (authProvider != null) {
            Logger2.info("createApiClient","createApiClient-------0--------");
            httpClient = new OkHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Logger2.info("createApiClient","createApiClient-------1--------");
                    // Runs as a network interceptor, so every response body is wrapped in
                    // AuthResponseBody with the provider while the status and headers are kept.
                    Response originResponse = chain.proceed(chain.request());
                    return originResponse.newBuilder()
                            .body(new AuthResponseBody(originResponse.body(), authProvider))
                            .build();
                }
            }).build();
        }

        return retrofitBuilder
                .client(httpClient)
                .build()
                .create(cls);
    }

    public static boolean isEmptyOrNull(CharSequence str) {
        // Any casing of the literal text "null" counts as empty, as do null and a zero-length
        // sequence.
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.toString());
    }

}
