/*
 * Loads article content cache-first and hands the result to a ResultCallback. fetchNewsDetail
 * returns cached text at once under key news_detail_{columnId}_{articleId} and refreshes that
 * entry from the getArticle endpoint, calling back from the network only when no cache was served.
 * getNewsJsonFromServer downloads the article file and records a per-version marker in the cache,
 * falling back to loadOssArticle when it fails. loadOssArticle serves any existing file first and
 * then tries the OSS endpoint, so on the fallback path the callback sees onStart twice.
 */
package app.news.api;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.cache.CacheManager;
import app.epaper.data.ResultCallback;
import lib.log.Logger2;
import app.util.AppPaths;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailLoader {

    /**
     * Shared CacheManager that holds both article text and the per-version download markers.
     */
    public CacheManager cache;
    public static volatile  NewsDetailLoader instance = null;
    public static NewsDetailLoader getInstance(){
        if(instance == null){
            synchronized(NewsDetailLoader.class){
                 if(instance== null){
                     instance = new NewsDetailLoader();
                 }
            }
        }
        return instance;
    };

    public NewsDetailLoader(){
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Example: columnId 12 and articleId 345 read key news_detail_12_345. A cached value goes to
     * onSuccess immediately, and the network reply then only refreshes the cache.
     */
    public Call fetchNewsDetail(final int columnId, final int articleId, final ResultCallback callback){
        if(callback != null){
            callback.onStart();
        }
        String cacheJson = cache.getString("news_detail_" + columnId +"_" + articleId);
        final boolean hasCache;
        // Null, the empty string and the literal text "null" all count as no cache.
        if(cacheJson != null && !"".equals(cacheJson) && !"null".equalsIgnoreCase(cacheJson) && callback != null){
            hasCache = true;
            if(callback!= null){
                callback.onSuccess(cacheJson);
            }
        }else{
            hasCache = false;
        }
        String url = buildArticleUrl(articleId);

        Call call =NewsDetailApi.getInstance().getNewsDetail(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the cache is read again, since it may have been filled after the
                // first check. It is used only when nothing was served earlier, so the callback
                // gets a single result.
                String resultCacheJson = cache.getString("news_detail_" + columnId +"_" + articleId);
                if(callback!=null && resultCacheJson!=null && resultCacheJson.length() > 0 && !hasCache){
                    // 客户端 后台访问接口失败，有缓存数据，不需要做调转其它手段
                    callback.onSuccess(resultCacheJson);
                }else{
                    if(callback!=null && !hasCache){
                        callback.onFailure("");
                    }
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                if(response!= null && response.isSuccessful()&& response.body()!= null && response.body().toString()!= null){
                    // The cache entry is refreshed on every successful reply, even when cached
                    // text was already served; 60*60*24*7 is 604800, the number of seconds in a
                    // week.
                    cache.put("news_detail_" + columnId +"_" + articleId, response.body().toString(), 60 * 60 * 24 * 7);
                    if(callback!= null&& !hasCache){
                        callback.onSuccess(response.body().toString());
                    }
                }else{
                    // Failure is reported only when no cached copy was served, because the caller
                    // already has content otherwise.
                    if(callback!=null && !hasCache){
                        callback.onFailure("");
                    }
                }
            }
        });
       return  call;

    }

    /**
     * Example: articleId 345 gives the getArticle URL with the sid string resource as the query
     * and &aid=345 appended.
     */
    public static String buildArticleUrl(int articleId){
        String url = "https://h5.portal.example/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        url = new StringBuffer(url).append("&")
                .append("aid=").append(articleId).toString();
       return url;
    }


    /**
     * The marker key adds the version: columnId 12, articleId 345 and version "3" give
     * news_detail_12_345_3, and the file is {files dir}/12/345_article.js. The path is returned
     * without a request only when the marker is "true" and the file exists.
     */
    public void getNewsJsonFromServer(String urlParams, final int columnId, final int articleId, String articleVersion,final ResultCallback callback){
        if(callback != null){
            callback.onStart();
        }
        String  hasDownThisVersion =  cache.getString("news_detail_"+columnId+"_"+articleId+"_"+articleVersion);
        Logger2.debug("=======getNewsJsonFromServer=hasDownThisVersion=",""+hasDownThisVersion);
        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() +"/"+columnId+"/"+ articleId+ "_article.js";
        Logger2.debug("=======getNewsJsonFromServer=fileDir=",""+fileDir);
        final File file = new File(fileDir);
        boolean hasFileCache = file.exists();
        if(("true").equalsIgnoreCase(hasDownThisVersion) && hasFileCache){
            if(callback != null){
                Logger2.debug("=======getNewsJsonFromServer=fileCache=",file.getAbsolutePath());
                callback.onSuccess(file.getAbsolutePath());
            }
        }else{
            // urlParams is used as the full request URL.
            NewsDetailApi.getInstance().getNewsDetailWithParams(urlParams).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response!=null && response.isSuccessful()){
                        String fileFouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() +"/"+columnId+"/";
                        Logger2.debug("=======getNewsJsonFromServer=fileFouder=",fileFouder+"");
                        // The body is written to disk before any callback, and the callback
                        // receives the file's absolute path, not its content.
                        File file = AppPaths.writeToFile(fileFouder, articleId+ "_article.js", response.body().byteStream());
                        if(file.exists() && callback!=null){
                            // The version marker is set only after the file exists, so a later
                            // call with the same version reuses the file.
                            cache.put("news_detail_"+columnId+"_"+articleId+"_"+ articleVersion, "true", 60 * 60 * 24 * 7);
                            Logger2.debug("=======getNewsJsonFromServer=file.getAbsolutePath()=",file.getAbsolutePath());
                            callback.onSuccess(file.getAbsolutePath());
                        }else{
                            // Calling this Callback's own onFailure sends a missing file or an
                            // unsuccessful status into the OSS fallback as well.
                            onFailure(call,null);
                        }

                    }else{
                        onFailure(call,null);
                    }
                }
                @Override
                public void onFailure(Call call, Throwable t) {
                    // The fallback runs only when a callback exists, and it uses
                    // buildOssArticleUrl instead of urlParams.
                    if(callback!=null){
                        Logger2.debug("=======getNewsJsonFromServer=onFailure=","onFailure");
                        //尝试从OSS获取文章
                        loadOssArticle( buildOssArticleUrl(articleId), columnId, articleId, articleVersion, callback);
                    }
                }
            });
        }

    }


    /**
     * Serves an existing local file at once, even one from an older version. It returns early only
     * if the version marker is also set; otherwise it still fetches urlParams.
     */
    public void loadOssArticle(String urlParams, final int columnId, final int articleId, String version, final ResultCallback callback){
        if(callback != null){
            callback.onStart();
        }
        boolean hasFileLoaded= false;
        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() +"/"+columnId+"/"+ articleId+ "_article.js";
        File file = new File(fileDir);
        if (file != null && file.exists()) {
            if(callback!=null){
                callback.onSuccess(file.getAbsolutePath());
                hasFileLoaded = true;
            }
        }
        String  hasDownThisVersion =  cache.getString("news_detail_"+columnId+"_"+articleId+"_"+version);
        if (hasFileLoaded && "true".equalsIgnoreCase(hasDownThisVersion)) {
            return;
        }
        // Captured so that the callbacks below stay silent when a file was already delivered.
        final boolean loaded = hasFileLoaded;
      NewsDetailApi.getInstance().getNewsDetailWithParams(urlParams).enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
              if (response != null && response.isSuccessful()) {
                  String fileFouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() +"/"+columnId+"/";
                  // The download overwrites the file even when a local copy was served; in that
                  // case no callback fires and the marker is not written.
                  File file = AppPaths.writeToFile(fileFouder, articleId + "_article.js", response.body().byteStream());
                 // The file is read back here only to log its content.
                 String articalString =   AppPaths.readFileAsString(new File(fileFouder+articleId+"_article.js"));
                  Logger2.info("AAA-article.json","AAAA-AAAA-0:"+fileFouder+articleId+"_article.js");
                  Logger2.info("AAA-article.json","AAAA-AAAA-articalString:"+articalString);
                  if (file.exists() && callback!=null && !loaded) {
                      cache.put("news_detail_"+columnId+"_"+articleId+"_"+ version, "true", 60 * 60 * 24 * 7);
                      callback.onSuccess(file.getAbsolutePath());
                  } else {
                      onFailure(call,null);
                  }
              } else {
                  onFailure(call,null);
              }
          }

          @Override
          public void onFailure(Call call, Throwable t) {
              // Failure reaches the caller only when no local file was served.
              if(callback!=null && !loaded ){
                  callback.onFailure("");
              }
          }

      });

    }


    /**
     * Same shape as buildArticleUrl but for the getOSSArticle endpoint; articleId 345 appends
     * &aid=345.
     */
    public static String buildOssArticleUrl(int articleId){
        String url = "https://h5.portal.example/api/getOSSArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        url = new StringBuffer(url).append("&")
                .append("aid=").append(articleId).toString();
        return url;
    }


}
