/*
 * Loads an article's details for a NewsDetailView. loadTemplateThenArticle first makes sure the
 * client template has been downloaded, using the template URL from the cached config and the
 * "newsTemplateDown" flag in the AppConfigManager cache. downloadTemplate sets that flag and then
 * chains into loadArticle. loadArticle fetches the article, writes it to article.js in the local
 * template folder and parses it back into a NewsDetailResponse. loadArticleStat separately fetches
 * the article's statistics. Every view update checks for a view, and detach clears the view and
 * cancels the pending calls.
 */
package app.ui.detail.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsDetailResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;

import app.common.StringUtils2;
import app.cache.AppConfigManager;
import app.net.api.RequestManager;
import app.news.api.NewsDetailLoader;
import app.news.model.Presenter;
import app.core.main.news.view.NewsDetailView;
import app.epaper.data.ResultCallback;
import app.util.AppPaths;
import lib.log.Logger2;

import java.io.File;

import retrofit2.Call;

public class NewsDetailPresenter implements Presenter {

    public int pageNumber;
    public int layoutType;
    public String paperId;
    public String articleId;
    public NewsDetailView view;

    public Call articleCall;
    /**
     * Set by downloadTemplate; detach cancels it.
     */
    public Call templateCall;

    /**
     * Last value read from the cache; the text "true" in any case means the template was
     * downloaded before.
     */
    public String templateDownloadFlag;

    public NewsDetailPresenter(int pageNumber, int layoutType, String paperId, String articleId) {
        this.pageNumber = pageNumber;
        this.layoutType = layoutType;
        this.paperId = paperId;
        this.articleId = articleId;
    }

    public void setView(NewsDetailView view) {
        this.view = view;
    }

    public void detach() {
        if (view != null)
            view = null;

        // Cancels only calls that have already been executed or enqueued.
        if (articleCall != null && articleCall.isExecuted()) {
            articleCall.cancel();
        }

        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }

    /**
     * 加载文章内容详情
     */
    public void loadTemplateThenArticle() {
        String myArticleJsonKey = "cache_config";
        String templateUrl = "";
        String templateName = "";
        // The config JSON is cached under "cache_config"; only its templateUrl is used here.
        String cacheJsonString = AppConfigManager.getInstance().cache.getAsString(myArticleJsonKey);
        ConfigResponse config = null;
        if (cacheJsonString != null) {
            config = ConfigResponse.objectFromData(cacheJsonString);
        }
        if (config != null) {
            templateUrl = config.templateUrl;
        }
        if (templateUrl != null && templateUrl.length() > 1) {
            // Takes the text after the last slash. Example: "a/b/client.zip" gives "client.zip". A
            // URL without a slash is kept whole, since lastIndexOf returns -1. A URL of one
            // character leaves templateName as "".
            templateName = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
        }
        boolean isFileExists = AppConfigManager.getInstance().fileExists(templateName);
        templateDownloadFlag = AppConfigManager.getInstance().cache.getAsString("newsTemplateDown");
        // A download is needed when the flag is not "true" or the template file is missing.
        // Example: the flag is "true" but the file was deleted, so the template is fetched again.
        // Without a config there is no URL, so the view shows an error instead.
        if (!("true").equalsIgnoreCase(templateDownloadFlag) || isFileExists == false) {
            if (config != null)
                downloadTemplate(config.templateUrl);
            else {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        } else {
            loadArticle();
        }
    }


    public void loadArticle() {

        // On success the loader passes a file path, and the content of that file is read and
        // copied below.
        NewsDetailLoader.getInstance().getNewsJsonFromServer(paperId, pageNumber, layoutType, articleId, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(String localClientTemplatePath) {
                String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "MediaClient" + File.separator + "localClientTemplate";
                Logger2.debug("folderName: ", folderName + "/article.js");
                try {
                    // Removes the old article.js first; delete returns false when there is none,
                    // and any exception is ignored so the write is still attempted.
                    boolean delete = new File(folderName + "/" + "article.js").delete();
                    Logger2.debug("onSuccess: ", String.valueOf(delete));
                } catch (Exception e) {
                }
                // Whether this write succeeds decides between parsing the file and reporting a
                // failure.
                boolean isFileCreate = AppPaths.writeStringToFile(AppPaths.readFile(new File(localClientTemplatePath)), folderName + "/article.js", true);
                if (isFileCreate) {
                    String articalString = "";
                    NewsDetailResponse detailResponse = null;
                    Logger2.info("AAA-article.json", "AAAA-article.json:" + localClientTemplatePath);
                    File file = new File(folderName + "/" + "article.js");
                    articalString = AppPaths.readFile(file);
                    if (!StringUtils2.isEmpty(articalString)) {
                        // Strips the JavaScript assignment prefix so the rest can be parsed as
                        // JSON. Example: "var gArticleJson = {...}" becomes "{...}".
                        articalString = articalString.replace("var gArticleJson = ", "");
                        Logger2.info("AAA-article.json", "AAAA-article-articalString:" + articalString);
                        detailResponse = NewsDetailResponse.objectFromData(articalString);
                        Logger2.info("AAA-article.json", "AAAA-article-real-content:" + detailResponse.content);
                    }
                    // An empty file leads to refreshView(null).
                    if (view != null)
                        view.refreshView(detailResponse);
                } else {
                    // A failed write goes to the same handler as a load failure, so the view shows
                    // the error state and hides its content.
                    onFailure("");
                }
            }

            @Override
            public void onFailure(String errorEvent) {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    /**
     * 获取文章的统计数据
     */
    public void loadArticleStat(final String articleId) {
        // onStart does nothing, so no loading indicator is shown for the statistics request.
        RequestManager.getInstance().getRequest(buildArticleStatUrl(articleId), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String string) {
                // An empty body leaves the view untouched, while a failure passes null to
                // getArticleStatCount.
                if (!StringUtils2.isEmpty(string) && view != null) {
                    ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(string);
                    view.getArticleStatCount(articalStatCountBean);
                }
            }

            @Override
            public void onFailure(String errorEvent) {
                if (view != null)
                    view.getArticleStatCount(null);
            }
        });
    }

    /**
     * Appends the sid string resource and then "&aid=" plus the article id as given, without URL
     * encoding.
     */
    public final String buildArticleStatUrl(String articleId) {
        return "https://h5.portal.example/api/getPaperArticleStat?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid)+"&aid=" + articleId;
    }


    /**
     * 开始下载客户端模板
     */
    public void downloadTemplate(String templateUrl) {
        Logger2.debug("EpaperNewsDetailPresenter", "开始下载模板");
        // The flag is saved before loadArticle, so the next loadTemplateThenArticle skips the
        // download as long as the template file exists.
        templateCall = AppConfigManager.getInstance().downloadFile(templateUrl, new ResultCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object string) {
                Logger2.debug("EpaperNewsDetailPresenter", "下载模板成功");
                AppConfigManager.getInstance().cache.put("newsTemplateDown", "true");
                loadArticle();
            }

            @Override
            public void onFailure(Object errorEvent) {
                if (view != null) {
                    // Shows the template_down_fail message and then puts the view into the same
                    // error state as a failed load.
                    view.showToast(ReaderApplication.getInstace().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

}
