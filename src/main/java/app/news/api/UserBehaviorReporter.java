/*
 * Posts user behaviour events for an article to a fixed event endpoint, with params from
 * buildParams. reportBehaviorOnce builds a key from the logged-in uid and the event fields, and it
 * skips the post once RequestManager's app cache holds "success" under that key. reportBehavior
 * posts on every call. Login state comes from the "login" entry of this class's own CacheManager.
 */
package app.news.api;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.cache.CacheManager;
import app.epaper.data.ResultCallback;
import lib.log.Logger2;
import app.net.api.RequestManager;

import java.util.HashMap;

public class UserBehaviorReporter {

    public static volatile UserBehaviorReporter instance = null;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.getInstace());

    /** 不包含重复的事件，如只需要上报一次的点赞等*/
    public void reportBehaviorOnce(final String newsId, String type, String eventType, String userInfo){
        Account account = null;
        String loginInfoJson = cache.getString("login");
        if (loginInfoJson !=null && !loginInfoJson.trim().equals("")) {
            account = Account.objectFromData(loginInfoJson);
        }
        // Example: uid 42, newsId "345", type "1", eventType "praise" and userInfo "u" give
        // event_42_345_1_praise_u. Without a stored login, "default" takes the uid's place, so the
        // sent flag is kept per account.
        String key = "event_"+(account!=null?(""+account.getUid()):"default")+"_"+newsId+"_"+type+"_"+eventType+"_"+userInfo;
        String successSubmit =   RequestManager.getInstance().appCache.getString(key);

       // A key already marked as sent ends the call without a request.
       if("success".equalsIgnoreCase(successSubmit)){
           return;
       }

        RequestManager.getInstance().postRequestNoCheck(getEventUrl(), buildParams(newsId, type, eventType), new ResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                Logger2.info("postUserBehavior","-postUserBehavior-onSuccess-"+result);
                // The flag is written only on success, so a failed post is retried on the next
                // call; two calls made before the first success both post.
                RequestManager.getInstance().appCache.put(key, "success");
            }

            @Override
            public void onFailure(Object msg) {
                Logger2.info("postUserBehavior","-postUserBehavior-onFail-"+msg);
            }
        });

    }

    public static UserBehaviorReporter getInstance() {
        if (instance == null) {
            synchronized (UserBehaviorReporter.class) {
                if (instance == null) {
                    instance = new UserBehaviorReporter();
                }
            }
        }
        return instance;
    }

    public UserBehaviorReporter() {
    }

   /**
     * 上报用户行为
     *
     * @param newsId 文章的id
     * @param type 事件类型
     * @param eventType 事件详细类型
     * @param userInfo 用户的Info
     */

    public void reportBehavior(final String newsId, String type, String eventType, String userInfo) {
        Account account = null;
        String loginInfoJson = cache.getString("login");
        if (loginInfoJson !=null && !loginInfoJson.trim().equals("")) {
            account = Account.objectFromData(loginInfoJson);
        }
        if(account!= null){
            userInfo = ""+account.getUid();
        }
        RequestManager.getInstance().postRequestNoCheck(getEventUrl(), buildParams(newsId, type, eventType), new ResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                Logger2.info("postUserBehavior","-postUserBehavior-onSuccess-"+result);
            }

            @Override
            public void onFailure(Object msg) {
                Logger2.info("postUserBehavior","-postUserBehavior-onFail-"+msg);
            }
        });
    }

    /**
     * Builds a new map per call holding sid from the post_sid string resource, the article id,
     * type and eventType.
     */
    public final HashMap buildParams(final String newsId, String type, String eventType) {
        HashMap params = new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", newsId);
        params.put("type", type);
        params.put("eventType", eventType);
        return params;
    }

    public final String getEventUrl(){
        return (new StringBuffer("https://h5.portal.example/api/event")).toString();
    }
}
