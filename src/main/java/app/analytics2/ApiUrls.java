/*
 * Holds the event endpoint URLs as constants, built by appending fixed paths to
 * AnalyticsClient.baseUrl when this class first initializes. baseUrl must therefore be set before
 * any URL is read; with a null baseUrl, every URL starts with the text "null".
 */
package app.analytics2;

public class ApiUrls {

    /**
     * A copy taken once, at class initialization; later changes to AnalyticsClient.baseUrl are not
     * seen here.
     */
    public static final String baseUrl = AnalyticsClient.baseUrl;

    public static final String appInitUrl = baseUrl + "/event/appinit";
    public static final String appCloseUrl = baseUrl + "/event/appclose";
    public static final String columnClickUrl = baseUrl + "/event/columnclick";
    public static final String articleClickUrl = baseUrl + "/event/articleclick";
    public static final String articleViewUrl = baseUrl + "/event/articleview";
    public static final String articleCommentUrl = baseUrl + "/event/articlecomment";
    public static final String articleShareUrl = baseUrl + "/event/articleshare";
    public static final String articleFavoriteUrl = baseUrl + "/event/articlefavorite";
    public static final String articleReturnUrl = baseUrl + "/event/articlereturn";
    public static final String articleLikeUrl = baseUrl + "/event/articlelike";

    public static final String batchCommitUrl = baseUrl + "/event/batchcommit";

    static {
        //请求地址
        String noFavArticleUrl = baseUrl + "/event/nofavarticle";
        String recUrl = baseUrl + "/event/rec";
        String recShowUrl = baseUrl + "/event/recshow";
        String manualArticle = baseUrl + "/data/manual/article";

        //请求文章关键词
        String keywordsUrl = baseUrl + "/article/getKeywords";
        String historyRecsUrl = baseUrl + "/event/getHistoryRecs";
    }

}
