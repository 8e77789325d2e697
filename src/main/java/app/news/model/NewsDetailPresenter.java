/*
 * Loads a news article into a NewsDetailView through a locally stored template. ensureTemplate
 * comes first: it loads the article at once only when a cached flag marks the template as
 * downloaded and the file named after the config's template URL exists. Otherwise it downloads the
 * template, taking the config from the application, the cache or a fresh request. loadArticle
 * either downloads the article JSON from contentUrl and writes it into the template folder's
 * article.js, or, lacking a usable contentUrl, fetches a short detail that supplies one and then
 * calls itself again. The failure handlers for the article, config and template loads each turn
 * loading off, show the error and hide the content.
 */
package app.news.model;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsDetailResponse;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;

import app.cache.AppConfigManager;
import app.common.StringUtils2;
import app.net.api.RequestManager;
import app.util.AppPaths;
import app.epaper.data.ResultCallback;
import app.news.api.NewsDetailLoader;
import app.core.main.news.view.NewsDetailView;
import lib.log.Logger2;

import java.io.File;

import retrofit2.Call;

public class NewsDetailPresenter implements Presenter {

    public NewsDetailView view;

    /**
     * Set by the four-argument constructor; the no-argument one leaves them 0 and null, so
     * loadArticle then fetches the short detail for column 0 and article 0.
     */
    public int articleId;
    public int columnId;
    /**
     * loadArticle overwrites this with the URL from the short detail when it has to fetch one.
     */
    public String contentUrl;
    public String sourceTag;

    public Call articleCall,templateCall;
    /**
     * Cached value of "newsTemplateDown"; only "true", in any letter case, counts as downloaded.
     */
    public String templateDownState;



    public NewsDetailPresenter() {
    }

    public NewsDetailPresenter(int articleId, int columnId, String contentUrl, String sourceTag) {
        this.articleId=articleId;
        this.columnId=columnId;
        this.contentUrl=contentUrl;
        this.sourceTag=sourceTag;
    }

    public void setView(NewsDetailView view){

        this.view=view;
    }

    /**
     * The view is dropped first, so callbacks that still arrive skip the UI; each call is
     * cancelled only once it has been executed.
     */
    public void cancel(){
        if (view != null) {
            view = null;
        }
        if(articleCall!=null&&articleCall.isExecuted()) {
            articleCall.cancel();
        }

        if(templateCall!=null&&templateCall.isExecuted()){
            templateCall.cancel();
        }
    }

    public final String buildStatUrl(String articleId) {

        StringBuilder sb = new StringBuilder();
        sb.append("https://api.mobile-reader.example/api/getArticleStat?");
        sb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        sb.append("&aid=" + articleId);

        return sb.toString();
    }
    /**
     * A non-empty reply is parsed and passed to getArticleStatCount, a failure passes null, and an
     * empty reply makes no call. The Call is not kept, so cancel() cannot abort it.
     */
    public void loadArticleStat(String articleId) {


        RequestManager.getInstance().getRequest(buildStatUrl(articleId), new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils2.isEmpty(result)) {

                    if (getView(NewsDetailPresenter.this) != null) {


                        ArticalStatCountBean articalResponse = ArticalStatCountBean.objectFromData(result);


                        getView(NewsDetailPresenter.this).getArticleStatCount(articalResponse);

                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {

                if (getView(NewsDetailPresenter.this) != null) {

                    getView(NewsDetailPresenter.this).getArticleStatCount(null);
                }

            }
        });
    }

    public static NewsDetailView getView(NewsDetailPresenter presenter){
        return presenter.view;
    }


    public void loadArticle() {

        // A "null" string in any letter case counts as missing, the same as null or empty.
        if (contentUrl != null && !"".equals(contentUrl)&&!"null".equalsIgnoreCase(contentUrl)) {

            NewsDetailLoader.getInstance().getNewsJsonFromServer(contentUrl, columnId, articleId, sourceTag, new ResultCallback<String>() {
                @Override
                public void onStart() {

                    if (NewsDetailPresenter.getView(NewsDetailPresenter.this) != null) {
                        getView(NewsDetailPresenter.this).setLoading(true);
                        getView(NewsDetailPresenter.this).showError(false,null);
                    }
                }

                @Override
                public void onSuccess(final String result) {
                    // The article file sits in a fixed folder under the app's files directory.
                    String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";

                    Logger2.debug("folderName: ",folderName+"/article.js");

                    boolean deleteResult=false;
                    try {
                        // A failed delete or an exception is ignored, and deleteResult is
                        // reassigned by the write below.
                        File oldFile = new File(folderName + "/article.js");
                        deleteResult=oldFile.delete();
                        Logger2.debug("onSuccess: ",""+deleteResult);
                    }catch (Exception e){
                    }
                    // The loader hands over the downloaded file's path: its text is copied into the
                    // template's article.js. deleteResult now holds whether the write succeeded.
                    deleteResult=AppPaths.writeFile(AppPaths.readFile(new File(result)),folderName+"/article.js",true);

                    if(deleteResult) {

                        Logger2.info("===AAA-article.json", "AAAA-article.json:" + result);

                        NewsDetailResponse response = null;
                        Logger2.info("===AAA-article.json", "AAAA-AAAA-1:" + result);

                        File file = new File(folderName+"/article.js");
                        String articalString = null;
                        articalString = AppPaths.readFile(file);

                        // An empty or unreadable file leaves response null and ends in onFailure.
                        if (!StringUtils2.isEmpty(articalString)) {

                            // The stored file wraps the article JSON in a JavaScript variable.
                            Logger2.info("===AAA-article.json","AAAA-article-articalString-0:"+articalString);
                            // For the text "var gArticleJson = {...}", the replace and trim leave
                            // "{...}".
                            articalString = articalString.replace("var gArticleJson = ", "");
                            Logger2.info("===AAA-article.json","AAAA-article-articalString-1:"+articalString);
                            articalString = articalString.trim();
                            response = NewsDetailResponse.objectFromData(articalString);
                        }

                        if (NewsDetailPresenter.getView(NewsDetailPresenter.this)!=null&&response !=null) {
                            getView(NewsDetailPresenter.this).refreshView(response);



                        } else {
                            // This is the callback's own onFailure, so a failed parse or write
                            // ends in the same error state as a failed download.
                            onFailure("");
                        }
                    }else {
                        onFailure("");
                    }
                }



                @Override
                public void onFailure(String error) {
                    if (NewsDetailPresenter.getView(NewsDetailPresenter.this) != null) {
                        getView(NewsDetailPresenter.this).setLoading(false);
                        getView(NewsDetailPresenter.this).showError(true,null);
                        getView(NewsDetailPresenter.this).showContentLayout(false);
                    }
                }
            });
        } else {

            // The short detail is fetched only to obtain a contentUrl.
            NewsDetailLoader.getInstance().fetchNewsDetail(columnId, articleId, new ResultCallback<String>() {

                @Override
                public void onStart() {

                    if (NewsDetailPresenter.getView(NewsDetailPresenter.this) != null) {
                        getView(NewsDetailPresenter.this).setLoading(true);
                        getView(NewsDetailPresenter.this).showError(false,null);
                    }

                    Logger2.info("loadNewsDetail", "-loadNewsDetail-onStart");
                }

                @Override
                public void onSuccess(String result) {


                    NewsSimpleDetail response = NewsSimpleDetail.objectFromData(result);
                    // A reply that cannot be parsed, or that lacks a usable contentUrl, is handled
                    // as a failure.
                    if (response == null||response.contentUrl==null||"".equals(response.contentUrl)||"null".equalsIgnoreCase(response.contentUrl)) {
                        onFailure("");

                    } else {


                        // Stored even when no view is attached, so a later loadArticle goes
                        // straight to the download.
                        contentUrl = response.contentUrl;

                        // The view must be a NewsDetailService.NewsDetailActivity, because it is
                        // cast to that type to receive the short detail; with no view attached,
                        // the article is not loaded.
                        if (NewsDetailPresenter.getView(NewsDetailPresenter.this) != null) {


                            ((NewsDetailService.NewsDetailActivity)getView(NewsDetailPresenter.this)).setNewsSimpleDetail(response);

                            // contentUrl now passes the check, so this call takes the download
                            // branch and does not come back here.
                            loadArticle();

                        }

                    }

                }

                @Override
                public void onFailure(String error) {
                    if (NewsDetailPresenter.getView(NewsDetailPresenter.this) != null) {
                        getView(NewsDetailPresenter.this).setLoading(false);
                        getView(NewsDetailPresenter.this).showError(true,null);
                        getView(NewsDetailPresenter.this).showContentLayout(false);
                    }
                }
            });
        }

    }

    public void ensureTemplate() {
        // Each successful path of ensureTemplate ends in loadArticle.
        templateDownState = AppConfigManager.getInstance().cache.getString("newsTemplateDown");
        // The application context must be a ThemeData. Its in-memory config is preferred, then the
        // cached "cache_config" JSON.
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (configResponse == null) {
            String cacheConfig = AppConfigManager.getInstance().cache.getString("cache_config");
            if(cacheConfig != null){
                configResponse = ConfigResponse.objectFromData(cacheConfig);
            }
        }
        String templateName = "";
        // The name is whatever follows the last '/', so "a/b/news.zip" gives "news.zip". With no
        // config, or a URL of one character or less, it stays empty.
        if (configResponse != null && configResponse.templateUrl != null && configResponse.templateUrl.length() > 1
                ) {
            templateName = (String) configResponse.templateUrl.subSequence(configResponse.templateUrl.lastIndexOf("/") + 1, configResponse.templateUrl.length());
        }

        boolean isLocalTempMissing = !AppConfigManager.getInstance().isTemplateExists(templateName);
        // The flag and the file must both be present to skip the download; if either is missing,
        // the template is downloaded first.
        if (("true").equalsIgnoreCase(templateDownState) &&!isLocalTempMissing) {

            loadArticle();
        } else {
            if (configResponse != null) {
                downloadTemplate(configResponse.templateUrl);
            } else {
                // A one-element array lets the anonymous callback store the parsed config, since
                // captured locals must be effectively final.
                final ConfigResponse[] tempResponse = new ConfigResponse[1];
                AppConfigManager.getInstance().loadConfig(new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        if (result != null) {

                            // Parse errors are reported to the view, like a failed config load.
                            try {
                                tempResponse[0] = ConfigResponse.objectFromData(result);
                                if (tempResponse[0] != null) {
                                    downloadTemplate(tempResponse[0].templateUrl);
                                } else {
                                    showConfigError();
                                }

                            } catch (Exception e) {
                                showConfigError();
                            }


                        }


                    }

                    @Override
                    public void onFailure(String error) {
                        showConfigError();
                    }
                });


            }
        }

    }
    /**
     * Puts the view in the same error state as a failed article load.
     */
    private void showConfigError() {
        if (getView(this) != null) {
            getView(this).setLoading(false);
            getView(this).showError(true,null);
            getView(this).showContentLayout(false);
        }
    }

    /**
     * The Call goes into templateCall for cancel(). On success the flag is cached before the
     * article loads, so a later ensureTemplate can skip the download while the file exists.
     */
    public void downloadTemplate(String url) {
        Logger2.debug("NewsDetailPresenter", "准备下载模板");
        templateCall=AppConfigManager.getInstance().downloadTemplate(url, new ResultCallback() {
            @Override
            public void onStart() {
                if (NewsDetailPresenter.getView(NewsDetailPresenter.this) != null) {
                    getView(NewsDetailPresenter.this).setLoading(true);
                    getView(NewsDetailPresenter.this).showError(false,null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger2.debug("NewsDetailPresenter", "下载模板成功");
                AppConfigManager.getInstance().cache.put("newsTemplateDown", "true");

                loadArticle();

            }

            @Override
            public void onFailure(Object error) {
                // A failed download adds a localized toast before the usual error state.
                if (NewsDetailPresenter.getView(NewsDetailPresenter.this) != null) {
                    getView(NewsDetailPresenter.this).showToast(ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
                    getView(NewsDetailPresenter.this).setLoading(false);
                    getView(NewsDetailPresenter.this).showError(true,null);
                    getView(NewsDetailPresenter.this).showContentLayout(false);
                }
            }
        });
    }
}
