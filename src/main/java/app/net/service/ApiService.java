/*
 * Declares the API requests that ServiceFactory turns into Retrofit calls. Every method takes its
 * full URL through @Url. Answers come back as a String via the scalars converter, and the
 * streaming methods return the raw ResponseBody. The signed group carries tenant, appToken,
 * timeStamp, nonce and version headers, which the caller supplies. Object and Map bodies are
 * written as JSON by the Gson converter.
 */
package app.net.service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's API server, as RequestManager and the ApiClients call it. Each request names its full
 * URL; answers are read as text (a String body), files and pictures as a stream. The signed calls
 * send the app token and the signing fields as headers.
 */
public interface ApiService {

    /**
     * get, getString, getJson and getText all send the same plain GET with only a User-Agent
     * header; they differ only in name.
     */
    @GET
    Call<String> get(@Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getString(@Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getJson(@Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getText(@Url String url, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> getStream(@Url String url, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<ResponseBody> downloadFile(@Url String url, @Header("User-Agent") String userAgent);

    /**
     * getSigned, request, fetchSourceReplies and getConfig send the same signed GET; the five
     * signing values come from the caller.
     */
    @GET
    Call<String> getSigned(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                           @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> request(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                         @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                         @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> fetchSourceReplies(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                                    @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                                    @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getConfig(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                           @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * The token request has no appToken header, since it fetches the token itself; the query map
     * is appended to the URL as query parameters.
     */
    @GET
    Call<String> getAppToken(@Url String url, @QueryMap Map<String, String> query, @Header("tenant") String tenant,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * A form POST that also carries the signing headers; each entry of fields becomes one
     * URL-encoded form field.
     */
    @FormUrlEncoded
    @POST
    Call<String> requestWithParams(@Url String url, @FieldMap Map<String, String> fields, @Header("tenant") String tenant,
                                   @Header("appToken") String appToken, @Header("timeStamp") String timeStamp,
                                   @Header("nonce") String nonce, @Header("version") String version,
                                   @Header("User-Agent") String userAgent);

    /**
     * post, postForm and postRequest send the same unsigned, URL-encoded form POST.
     */
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, String> fields, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@Url String url, @FieldMap Map<String, String> fields, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postRequest(@Url String url, @FieldMap Map<String, String> fields, @Header("User-Agent") String userAgent);

    /**
     * The scalars converter does not take a Map body, so the Gson converter writes it as a JSON
     * object.
     */
    @POST
    Call<String> postJson(@Url String url, @Body Map<String, String> body, @Header("User-Agent") String userAgent);

    /**
     * The header and URL parameters are matched by their annotations, not by position, so this
     * order changes nothing in the request; the feedback object is sent as JSON.
     */
    @POST
    Call<String> submitFeedback(@Header("tenant") String tenant, @Header("appToken") String appToken,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                                @Header("version") String version, @Url String url, @Body Object feedback,
                                @Header("User-Agent") String userAgent);
}
