/*
 * Collects reader-profile and article fields into one shared params map and sends that map as a
 * named analytics event. A set*Params call clears and rebuilds the map, and a report method then
 * sends it under a fixed event name, choosing Analytics.trackEventMaybeNow or Analytics.trackEvent
 * by a boolean resource. The application key is read once at construction. fetchIp fills the ip
 * field asynchronously and writes it into whatever map is current when the reply arrives, so the
 * ip entry can change between a set call and a report.
 */
package app.analytics;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import analytics.Analytics;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import lib.log.Logger2;
import app.net.api.RequestManager;

import org.json.JSONObject;

public class NewsAnalytics {
    public Context context;
    public  String userId;
    public  String sex;
    public  String profession;
    public  String age;
    public  String ip;
    public  String targetId;
    public  String url;
    public String appKey;
    public String organization;

    public String targetUrl;
    public String comment;
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the finished
     * object visible to other threads that skip the lock.
     */
    public static volatile NewsAnalytics instance = null;
    public String tag = "NewsAnalyticsUtils";


    /**
     * Shared by every report method, which sends whatever the latest set*Params call and fetchIp
     * left here.
     */
    public ArrayMap<String, String> params = new ArrayMap<>();

    public NewsAnalytics() {
    }

    /**
     * Only the context from the first call is stored; once the instance exists, contexts passed on
     * later calls are ignored.
     */
    public static NewsAnalytics getInstance(Context context) {
        if(instance == null) {
            synchronized (NewsAnalytics.class) {
                if(instance == null) {
                    instance = new NewsAnalytics(context);
                }
            }
        }

        return instance;
    }

    /**
     * Reading the app key here means params already holds applicationID before any set*Params
     * call.
     */
    public NewsAnalytics(Context context) {
        this.context = context;
        initAppKey();
    }

    public void setBaseParams(String userid, String sex, String porfession, String age,  String targetID, String url,String organization){
        this.userId = userid;
        this.sex  = sex;
        this.profession = porfession;
        this.age = age;
        this.targetId = targetID;
        this.url = url;
        this.organization=organization;
        // Clearing removes keys from the previous event, such as targetURL and comment left by
        // setCommentParams, so a base event never carries them.
        params.clear();
        //将点击阅读类型事件的参数放到params中
        params.put("userid",userId);
        params.put("sex",sex);
        params.put("profession",profession);
        params.put("age",age);
        // The ip field is copied as it stands: null until a fetchIp callback has set it, and empty
        // when the lookup failed.
        params.put("ip",ip);
        params.put("targetID",targetId);
        params.put("url",url);

        params.put("organization",organization);
        // The stored appKey is put back because the clear above removed the entry that initAppKey
        // added.
        params.put("applicationID",appKey);
    }


    /**
     * Clears the map and then builds the same keys as setBaseParams, plus targetURL and comment.
     */
    public void setCommentParams(String userid, String sex, String porfession, String age,  String targetID,
                                 String url,String organization,String targetUrl,String comment){
        this.userId = userid;
        this.sex  = sex;
        this.profession = porfession;
        this.age = age;
        this.targetId = targetID;
        this.url = url;
        this.organization=organization;

        this.targetUrl = targetUrl;
        this.comment = comment;

        params.clear();
        //将点击阅读类型事件的参数放到params中
        params.put("userid",userId);
        params.put("sex",sex);
        params.put("profession",profession);
        params.put("age",age);
        params.put("ip",ip);
        params.put("targetID",targetId);
        params.put("url",url);

        params.put("organization",organization);
        params.put("applicationID",appKey);

        params.put("targetURL",targetUrl);
        params.put("comment",comment);
    }

    /**
     * The report methods differ only in event name. When the news_analytics_upload_immediately
     * boolean resource is true, the map goes to trackEventMaybeNow with true; otherwise it goes to
     * trackEvent. The resource is read again on every call.
     */
    public void reportComeIn(){
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)){
            Analytics.trackEventMaybeNow("comeIn",params,true);
        }else{
            Analytics.trackEvent( "comeIn",params);
        }
    }

    public void reportPraise(){
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)){
            Analytics.trackEventMaybeNow("praise",params,true);
        }else{
            Analytics.trackEvent( "praise",params);
        }
    }

    public void reportLeave(){
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)){
            Analytics.trackEventMaybeNow("leave",params,true);
        }else{
            Analytics.trackEvent( "leave",params);
        }
    }


    public void reportForward(){
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)){
            Analytics.trackEventMaybeNow("forward",params,true);
        }else{
            Analytics.trackEvent( "forward",params);
        }
    }

    public void reportComment(){
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)){
            Analytics.trackEventMaybeNow("comment",params,true);
        }else{
            Analytics.trackEvent( "comment",params);
        }
    }


    /**
     * Declared final, so a subclass cannot override this call made from the constructor; the key
     * is stored both in the field and in the map.
     */
    public final void initAppKey(){
        appKey = context.getResources().getString(R.string.news_analytics_appkey);
        params.put("applicationID",appKey);
    }

    /**
     * The result reaches ip and params only when the callback runs, so set and report calls made
     * before then use the earlier ip value.
     */
    public void  fetchIp(){
        String url = "https://h5.portal.example/api/getIPAddress?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
                // Clears the previous address when a new request begins.
                ip = "";
            }

            @Override
            public void onSuccess(String result) {
                // A non-empty body is parsed as JSON. The address is taken only when its success
                // field is true, and optString yields an empty string if ip is absent.
                if(!StringUtils2.isEmpty(result)){

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Logger2.info(tag, tag + ",onSuccess-result:" + jsonObject.toString());
                        if(jsonObject.optBoolean("success")){
                            ip =jsonObject.optString("ip");
                        }else{
                            ip = "";
                        }

                    } catch (Exception e) {
                        // Malformed JSON leaves ip empty instead of propagating the exception.
                        ip ="";
                    } finally {
                        // The finally block writes ip to the map however parsing ended, so every
                        // completed request updates the map's ip entry.
                        params.put("ip",ip);
                    }
                }else{
                    ip = "";
                    params.put("ip",ip);
                }
            }


            @Override
            public void onFailure(String msg) {
                // A failed request stores an empty address in both the field and the map.
                ip = "";
                params.put("ip",ip);
            }
        });

    }

}
