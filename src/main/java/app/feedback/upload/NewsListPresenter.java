/*
 * Loads one column's news list page by page through NewsApi and pushes the parsed rows to a
 * NewsListView. loadFirstPage, refresh and reloadNewsList set the mode flags (isRefresh,
 * isLoadMore, isFirstPage) and then call loadNewsList. For the first page of a 生活 or 推荐 column,
 * loadNewsList fetches its sub-columns before it calls fetchNewsList. fetchNewsList copies pieces
 * of the JSON response into a map, ArticleParser turns the map into rows, and expandRecArticles
 * splices child articles in; the view then gets a paging cursor through setPageState before the
 * rows are shown or appended. A counter, requestSeq, lets fetchNewsList drop news results from a
 * load that a newer load has superseded, and in recommendation mode the response's "bigList" is
 * also stored with RecHelper and used to fill short pages.
 */
package app.feedback.upload;

import android.content.Context;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NoticeColumn;
import com.galvovex.changchunjiazhihui.bean.RecSubColumn;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;

import app.cache.AppConfigManager;
import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.db.RecHelper;
import app.epaper.data.ResultCallback;
import app.feedback.api.NewsApi;
import app.feedback.view.NewsListView;
import app.cache.CacheManager;
import app.util.ArticleParser;

import lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新闻列表 的Presenter类
 *
 * 功能：1.加载新闻列表（第一次、下拉、加载更多） 2.显示数据； 3.数据分页加载；
 *
 * 调用 NewsApi 的接口，对应获取的数据；
 *
 * 总结：
 *
 * 1.显示用接口回调的方式 NewsListPresenter.this.view.
 *
 * 2.获取数据用接口回调的方式 NewsApi.getInstance().
 *
 */
public class NewsListPresenter implements BasePresenter {
    private static final String TAG = "f";
    /**
     * Paging cursor taken from the "rowNumber" field of the last non-recommendation response, or
     * -1 when that field is missing or null; it is passed to setPageState. If a response is not a
     * JSON object, parsing fails before this is set and the previous value stays.
     */
    private int rowNumber = 0;
    /**
     * Ad cursor from the response's "adLastID". When that is 0 and the response's "list" is empty,
     * the caller's adLastID is kept instead, so the cursor is handed back unchanged for a page
     * without items.
     */
    private int adLastId = 0;
    /**
     * Written only by the longer constructor and read only in a debug log line.
     */
    private String urlParams="";

    /**
     * Created anew in each successful recommendation response. It is used both to store "bigList"
     * and to read a cached row back in the fill-in branch.
     */
    private RecHelper recHelper;
    private Context context;
    private NewsListView view;
    private Column column;
    /**
     * Chooses the response layout in fetchNewsList: true expects "colList" and "bigList" objects,
     * while false expects "list", "adv" and "notice" at the top level. Only the longer constructor
     * sets it; the other leaves it false.
     */
    private boolean isRec;
    /**
     * These three flags are set only by refresh and reloadNewsList, and loadFirstPage leaves them
     * as they are. A first load therefore uses the defaults (all false), and a later one reuses
     * the last mode. isLoadMore decides between appendNewsList and showNewsList plus hideLoading.
     */
    private boolean isRefresh; // 下拉刷新
    private boolean isLoadMore; // 加载更多
    private boolean isFirstPage; // 请求第一页时为 true
    /**
     * Set to the caller's cursor at the start of each load, then replaced with a fileID taken from
     * the parsed rows. If no checked row has a fileID, setPageState receives the caller's cursor.
     */
    public int lastDocId;
    /**
     * Bumped by every loadNewsList call. fetchNewsList captures the value when it is called, and
     * its onSuccess and onFailure return early once the field has moved on, so an older response
     * cannot overwrite a newer list. Example: refresh sends seq 1, then load more sends seq 2
     * before the first answers, and the seq-1 result is ignored.
     */
    private int requestSeq;

    /**
     * Read by getAccount for the cached "login" JSON.
     */
    public CacheManager cache;

    /**
     * Constructor for callers that choose recommendation mode; the CacheManager is obtained from
     * the application context passed in.
     */
    public NewsListPresenter(Context context, NewsListView view, Column column,
                             boolean isRec, String tag, String urlParams, ReaderApplication readerApplication) {
        this.context = context;
        this.view = view;
        this.column = column;
        // recom
        this.isRec = isRec;
        this.urlParams=urlParams;
        cache= CacheManager.getInstance(readerApplication.applicationContext);
    }

    /**
     * Leaves isRec false and urlParams empty, so results are parsed with the top-level "list"
     * layout.
     */
    public NewsListPresenter(Context context, NewsListView view, Column column, ReaderApplication readerApplication) {
        this.context = context;
        this.view = view;
        this.column = column;

        cache= CacheManager.getInstance(readerApplication.applicationContext);

    }

    @Override
    public void loadFirstPage() {
        this.view.showLoading();
        loadNewsList(0, 0,0);
    }

    /**
     * 刷新，下拉 调用的方法
     */
    public void refresh() {
        // Marks the load as a first page that replaces the shown list; NewsApi receives
        // isFirstPage as true.
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        loadNewsList(0, 0,0);
    }

    public int rowNum = 0;
    /**
     * Stores the cursors, bumps requestSeq and starts the request. The three arguments reach
     * NewsApi unchanged, either directly or after the sub-column lookup.
     */
    public void loadNewsList(int lastDocId, int rowNum,int adLastID) {
        int columnId = this.column.getColumnId();
        Logger2.info(TAG,TAG+"loadNewsListData--time");

        // The callbacks read these field copies later: rowNum goes into the map as "rownum" and
        // "lastID", and lastDocId is what setPageState gets if no checked row carries a fileID.
        this.lastDocId = lastDocId;
        this.rowNum = rowNum;
        requestSeq++;
        // The account is looked up here only for a debug log.
        if(getAccount()!=null){
            Logger2.debug("====getAccountInfo().getUid()=", getAccount().getUid()+"");

        }
        Logger2.debug("=====urlParams===uid=="+urlParams, "");

        // Only the first page (rowNum 0) of a column whose style is 生活 or 推荐 loads its sub-columns
        // first. The news request is sent only after that call succeeds, so a failure there shows
        // the error and sends no news request. Later pages, and other styles, go straight to
        // fetchNewsList.
        if (rowNum == 0 && ("生活".equalsIgnoreCase(column.columnStyle) || "推荐".equalsIgnoreCase(column.columnStyle))) {//生活分栏目推荐
            AppConfigManager.getInstance().getColumns(column.columnId + "", new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    ColumnsResponse response = ColumnsResponse.objectFromData(result);
                    if (response != null) {
                        // setRecColumns is called only when the response has at least one column;
                        // an empty or missing list skips it, and the news request still follows.
                        if (response.columns != null && response.columns.size() > 0) {
                            NewsListPresenter.this.view.setRecColumns(response.columns);
                        }
                    }
                    // fetchNewsList reads requestSeq when it runs, so the value it captures is the
                    // one current when this callback fires.
                    fetchNewsList(columnId, lastDocId, rowNum,adLastID,isRec);
                    Logger2.debug("====onSuccess.urlParams====", "");
                }

                @Override
                public void onFailure(String error) {
                    // Ends loading with an empty error message, and no news request follows.
                    NewsListPresenter.this.view.hideLoading();
                    NewsListPresenter.this.view.showError("");
                }
            });
        } else {
            fetchNewsList(columnId, lastDocId, rowNum,adLastID,isRec);
            Logger2.debug("====else.urlParams====", "");

        }

    }

    /**
     * isRec arrives as a parameter copied from the field, and columnId is read from the column
     * before any network call.
     */
    private void fetchNewsList(final int columnId, int lastDocId, int rowNum, int adLastID, final boolean isRec) {

        // Snapshot compared in onSuccess and onFailure below; onStart has no such check.
        final int seq = requestSeq;
        NewsApi.getInstance().requestNewsList(columnId, lastDocId, rowNum,adLastID, isRec, isFirstPage,new ResultCallback<String>() {
            @Override
            public void onStart() {
                // Passes both mode flags so the view can pick the indicator for refresh, load more
                // or neither.
                NewsListPresenter.this.view.showLoadingState(isRefresh,isLoadMore);
            }
            @Override
            public void onSuccess(String result) {
                // A newer load has bumped requestSeq, so this result is discarded without touching
                // the view.
                if (seq != requestSeq) return;
                if (isRec) {
                    Logger2.debug("====isRec.New==result====", result);
                    // Raw map handed to ArticleParser. "articles", "adv" and "notice" hold JSON
                    // text, and "version", "hasMore", "rownum" and "lastID" are set beside them.
                    HashMap valueMap = new HashMap<String, Object>();
                    recHelper=new RecHelper(NewsListPresenter.this.context);
                    String articles=null;
                    int trimNum=0;
                    try {

                        String articleColumn=null,colJson=null;
                        // The contains tests check the raw text, so a key name that appears only
                        // inside a value passes them. getString then throws JSONException, the
                        // catch below ends parsing, and the rows are still built from whatever the
                        // map holds at that point.
                        if (!StringUtils2.isEmpty(result) && result.contains("colList")) {
                            JSONObject jsonObject = new JSONObject(result);
                            colJson = jsonObject.getString("colList");
                            Logger2.debug("====colJson===", colJson);
                            if (!StringUtils2.isEmpty(colJson) && colJson.contains("list")) {
                                JSONObject jsonObjectDir = new JSONObject(colJson);
                                articleColumn = jsonObjectDir.getString("list");
                                if (!StringUtils2.isEmpty(articleColumn)) {
                                    valueMap.put("version", "0");
                                    valueMap.put("hasMore", true);
                                    valueMap.put("articles", articleColumn);
                                    valueMap.put("rownum", NewsListPresenter.this.rowNum);
                                }
                            }
                            if (!StringUtils2.isEmpty(colJson) && colJson.contains("adv")) {
                                JSONObject jsonObjectDir = new JSONObject(colJson);
                                String adv = jsonObjectDir.getString("adv");
                                if(!StringUtils2.isEmpty(adv)) {
                                    valueMap.put("version", "0");
                                    valueMap.put("hasMore", true);
                                    valueMap.put("adv", adv);
                                }
                            }
                            if (!StringUtils2.isEmpty(colJson) && colJson.contains("notice")) {
                                JSONObject jsonObjectDir = new JSONObject(colJson);
                                String notice = jsonObjectDir.getString("notice");
                                if(!StringUtils2.isEmpty(notice)) {
                                    valueMap.put("version", "0");
                                    valueMap.put("hasMore", true);
                                    valueMap.put("notice", notice);
                                    valueMap.put("lastID", NewsListPresenter.this.rowNum);
                                }
                            }
                            if (!StringUtils2.isEmpty(colJson) && colJson.contains("success")) {
                                JSONObject jsonObjectDir = new JSONObject(colJson);
                                boolean isSuccess = jsonObjectDir.getBoolean("success");
                                // Clearing the local copy stops the merge below, and a list
                                // already put into the map under "articles" is removed.
                                if (!isSuccess) {
                                    articleColumn=null;
                                    valueMap.remove("articles");
                                }
                            }
                        }
                        String bigList=null;
                        // "bigList" is read independently of "colList", so a response may carry
                        // either one or both.
                        if (!StringUtils2.isEmpty(result) && result.contains("bigList")) {
                            JSONObject jsonObject = new JSONObject(result);
                            String bigListJson = jsonObject.getString("bigList");
                            Logger2.debug("====bigList===", bigListJson);
                            if (!StringUtils2.isEmpty(bigListJson) && bigListJson.contains("list")) {
                                JSONObject jsonObjectDir = new JSONObject(bigListJson);
                                bigList = jsonObjectDir.getString("list");
                                if (!StringUtils2.isEmpty(bigList)) {
                                    valueMap.put("version", "0");
                                    valueMap.put("hasMore", true);
                                    // A length above 2 leaves out "[]". When kept, this replaces
                                    // any "articles" value from "colList", and the merge below
                                    // puts both back together when both are non-empty.
                                    if (bigList != null && bigList.length() > 2) {
                                        valueMap.put("articles", bigList);
                                    }

                                    // Each save is stamped with the current time, and the whole
                                    // "bigList" text goes into one call with the column id.
                                    Long publishTime = System.currentTimeMillis();
                                    // 保存-分栏数据 - 主栏目下的子栏目
                                    recHelper.saveArticles(column.columnId, publishTime, bigList);
                                    Logger2.debug("====recHelper.queryTotal()====", "" + recHelper.queryTotal());

                                    // 2.查询表中子栏目数据数量
                                    if (recHelper.queryTotal() > 10) {//库容限制
                                        //剩余表余量清库
                                        recHelper.trimToLimit();
                                    }
                                    Logger2.debug("====recHelper.queryTotal()2====", "" + recHelper.queryTotal());
                                    // Row count after trimming. It is used below as the index of
                                    // the last cached row, so 0 disables the fill-in branch.
                                    trimNum=recHelper.queryTotal();

                                }
                            }
                        }
                        articles=null;
                        // Joins two JSON arrays as text by dropping the first one's closing
                        // bracket and the second one's opening bracket. Example: "[{a}]" and
                        // "[{b}]" give "[{a}," + "{b}]" = "[{a},{b}]".
                        if (articleColumn!=null&&bigList!=null && articleColumn.length()>2 && bigList.length()>2){
                           articles= (articleColumn.substring(0,articleColumn.length()-1)+",")+ (bigList.substring(1,bigList.length()));
                        }else if (articleColumn!=null && articleColumn.length()>2&&(bigList==null || bigList.length()<=2)){
                            articles=null;
                        }else if ((articleColumn==null||articleColumn.length()<=2)&&bigList!=null&&bigList.length()>0){
                            articles=null;
                        }
                        if (articles != null && articles.length() > 2) {//生活数据和缓存数据均有
                            valueMap.put("articles", articles);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // ArticleParser receives the column's top count, and every resulting row is
                    // then marked videoState "1".
                    ArrayList<HashMap<String, String>> dataLists = ArticleParser.parseArticles(valueMap, column.getColumnTopNum());
                    for (int i=0;i<dataLists.size();i++){
                        dataLists.get(i).put("videoState","1");
                    }
                    // Child articles are spliced in before the size test below, so the test counts
                    // them too.
                    expandRecArticles(dataLists);

                    // Fill-in runs when the page holds fewer than 10 rows and the cache still
                    // holds at least one row after trimming. trimNum stays 0 when the response had
                    // no usable "bigList", which skips this branch.
                    if (dataLists.size()< 10 && trimNum >= 1) {//非库尾数据不足页容量
                        // Reads the stored row at index trimNum-1, the last one by the count; its
                        // text is joined below as a JSON array.
                        String articleStr = recHelper.getArticleAt(trimNum-1);//[...]
                        // Joins only when a merged articles string exists and the cached text is
                        // longer than one character. Otherwise the map is unchanged and the
                        // re-parse below runs on the same map.
                        if (articles != null && articles.length() > 2 && articleStr != null && articleStr.length() > 1) {//生活数据和新的缓存均有
                            articles = (articles.substring(0, articles.length() - 1) + ",") + (articleStr.substring(1, articleStr.length()));
                            valueMap.put("version", "0");
                            valueMap.put("hasMore", true);
                            valueMap.put("articles", articles);
                            valueMap.put("rownum", NewsListPresenter.this.rowNum);
                        }
                        dataLists = ArticleParser.parseArticles(valueMap, column.getColumnTopNum());
                        for (int i=0;i<dataLists.size();i++){
                            dataLists.get(i).put("videoState","1");
                        }
                        expandRecArticles(dataLists);

                        int size=dataLists.size();
                        if (size > 0) {
                            // Scans from the end for the last row with a fileID, which becomes the
                            // next cursor. fileID is read with Integer.parseInt, so it must hold a
                            // decimal int.
                            for (int i = size-1; i >= 0; i--) {
                                HashMap<String, String> map = dataLists.get(i);
                                if (map != null && map.containsKey("fileID")) {
                                    NewsListPresenter.this.lastDocId = Integer
                                                                           .parseInt(map.get("fileID"));
                                    break;
                                }
                            }
                            Logger2.debug("========thisLastdocID==", "" + NewsListPresenter.this.lastDocId);
                            // Here the page state flag is isLoadMore, and both extra cursors are
                            // 0.
                            NewsListPresenter.this.view.setPageState(isLoadMore, NewsListPresenter.this.lastDocId,0,0);

                        } else {
                            // In the fill-in branch, an empty list always sets page state to
                            // false.
                            NewsListPresenter.this.view.setPageState(false, NewsListPresenter.this.lastDocId,0,0);
                        }
                        // Load more appends without calling hideLoading, while a first or
                        // refreshed page replaces the list and then hides the loading state.
                        if (isLoadMore) {
                            NewsListPresenter.this.view.appendNewsList(dataLists);
                        } else {
                            NewsListPresenter.this.view.showNewsList(dataLists);
                            NewsListPresenter.this.view.hideLoading();
                        }

                    } else {

                        // Unlike the fill-in branch, only the final row is checked for a fileID.
                        // If it lacks one, lastDocId keeps the caller's cursor.
                        int size=dataLists.size();
                        if (size > 0) {
                            HashMap<String, String> map = dataLists.get(size-1);
                            if (map != null) {
                                if (map.containsKey("fileID")) {
                                    NewsListPresenter.this.lastDocId=Integer.parseInt(map.get("fileID"));
                                }
                            }
                            // The flag passed here equals isLoadMore.
                            if (!isLoadMore) {
                                NewsListPresenter.this.view.setPageState(false, NewsListPresenter.this.lastDocId,0,0);
                            }else{
                                NewsListPresenter.this.view.setPageState(true, NewsListPresenter.this.lastDocId,0,0);

                            }
                        } else {
                            NewsListPresenter.this.view.setPageState(false, NewsListPresenter.this.lastDocId,0,0);
                        }

                        if (isLoadMore) {// 加载更多的数据，需要拼接
                            NewsListPresenter.this.view.appendNewsList(dataLists);

                        } else {
                            // 下拉加载第一页数据
                            NewsListPresenter.this.view.showNewsList(dataLists);
                            NewsListPresenter.this.view.hideLoading();
                        }
                    }

                } else {
                    // Non-recommendation layout: "list", "adv", "notice", "rowNumber", "adLastID"
                    // and "closeApp" all sit at the top level of the response.
                    Logger2.debug("====New==result====",result);
                    HashMap valueMap = new HashMap<String, Object>();
                    try {
                        if (!StringUtils2.isEmpty(result) && result.contains("list")) {
                            JSONObject jsonObject = new JSONObject(result);
                            String articleColumn = jsonObject.optString("list","");
                            // An empty string or "[]" leaves "articles" unset, so the page parses
                            // with no article rows.
                            if (!StringUtils2.isEmpty(articleColumn)&&!"[]".equalsIgnoreCase(articleColumn)) {
                                valueMap.put("version", "0");
                                valueMap.put("hasMore", true);
                                valueMap.put("articles", articleColumn);
                                valueMap.put("rownum", NewsListPresenter.this.rowNum);
                            }
                        }

                        if (!StringUtils2.isEmpty(result) && result.contains("adv")) {
                            JSONObject jsonObject = new JSONObject(result);
                            String adv = jsonObject.optString("adv","");
                            if(!StringUtils2.isEmpty(adv)) {
                                valueMap.put("version", "0");
                                valueMap.put("hasMore", true);
                                valueMap.put("adv", adv);
                            }
                        }
                        if (!StringUtils2.isEmpty(result) && result.contains("notice")) {
                            JSONObject jsonObject = new JSONObject(result);
                            String notice = jsonObject.optString("notice","");
                            // The notice is added only when its parsed column reports at least one
                            // article.
                            NoticeColumn noticeColumn = NoticeColumn.objectFromData(notice);

                            if(noticeColumn!=null && noticeColumn.getColumn().getArticleSize() >0) {
                                valueMap.put("version", "0");
                                valueMap.put("hasMore", true);
                                valueMap.put("notice", notice);
                                valueMap.put("lastID", NewsListPresenter.this.rowNum);
                            }
                        }
                        // Parsed again as a whole. If the text is not a JSON object this throws,
                        // so rowNumber and adLastId keep their previous values and the closeApp
                        // check is skipped.
                        JSONObject jsonObject = new JSONObject(result);
                        if(!jsonObject.isNull("rowNumber")){
                            rowNumber=jsonObject.optInt("rowNumber",0);
                        }else {
                            rowNumber=-1;
                        }
                        adLastId=jsonObject.optInt("adLastID",0);
                        // Example: a request sent with adLastID 37 whose response has no
                        // "adLastID" and "list": [] keeps 37. With a non-empty list, or with no
                        // "list" anywhere in the text, it stays 0.
                        if(adLastId==0) {
                            if (!StringUtils2.isEmpty(result) && result.contains("list")) {
                                String articleColumn = new JSONObject(result).optString("list", "");
                                if (StringUtils2.isEmpty(articleColumn) ||"[]".equalsIgnoreCase(articleColumn)) {
                                    adLastId=adLastID;
                                }
                            }
                        }
                        Logger2.info(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                        Logger2.info(TAG, TAG + "-loadNewsListData-adLastID:" + adLastId);

                        // Defaults to "0", and only "1" (in any case) triggers the close.
                        String closeApp = jsonObject.optString("closeApp", "0");// 1 off 关
                        if (!StringUtils2.isEmpty(closeApp)&&closeApp.equalsIgnoreCase("1")) {
                            NewsListPresenter.this.view.showCloseApp();
                            // Returning here skips setPageState and the list update; only
                            // showCloseApp is called.
                            return;
                        }

                    } catch (Exception e) {
                        // Errors are only logged, and the rows below are built from the map as
                        // filled so far.
                        Logger2.info(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                    }
                    Logger2.info(TAG, TAG + "-loadNewsListData-map-" + valueMap.toString());
                    ArrayList<HashMap<String, String>> dataLists = ArticleParser.parseArticles(valueMap, column.getColumnTopNum());
                    for (int i=0;i<dataLists.size();i++){
                        dataLists.get(i).put("videoState","1");
                    }
                    expandRecArticles(dataLists);
                    // Size after splicing, so inserted child articles are counted.
                    int size=dataLists.size();
                    Logger2.info(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());

                    if (size > 0) {
                        // Same backward scan as the recommendation fill-in branch; the nearest row
                        // from the end with a fileID sets the cursor.
                        for (int i = size-1; i >= 0; i--) {
                            HashMap<String, String> map = dataLists.get(i);
                            if (map != null && map.containsKey("fileID")) {
                                NewsListPresenter.this.lastDocId = Integer.parseInt(map.get("fileID"));
                                break;
                            }
                        }
                        Logger2.debug("====2222====thisLastdocID==", "" + NewsListPresenter.this.lastDocId);
                        if (!isLoadMore) {
                            NewsListPresenter.this.view.setPageState(false, NewsListPresenter.this.lastDocId,rowNumber,adLastId);
                        }else{
                            NewsListPresenter.this.view.setPageState(true, NewsListPresenter.this.lastDocId,rowNumber,adLastId);

                        }
                    } else {
                        // With no rows the page state is false, and lastDocId is still the
                        // caller's cursor.
                        NewsListPresenter.this.view.setPageState(false, NewsListPresenter.this.lastDocId,rowNumber,adLastId);
                    }
                    Logger2.info(TAG, TAG + "-loadNewsListData-thisLastdocID:" + NewsListPresenter.this.lastDocId);
                    Logger2.info(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);

                    if (isLoadMore) {// 加载更多的数据，需要拼接
                        NewsListPresenter.this.view.appendNewsList(dataLists);

                    } else {
                        // 下拉加载第一页数据
                        NewsListPresenter.this.view.showNewsList(dataLists);
                        NewsListPresenter.this.view.hideLoading();
                    }
                }

            }
            @Override
            public void onFailure(String error) {
                // Stale failures are dropped as well, so an old error cannot cover a newer list.
                if (seq != requestSeq) return;
                NewsListPresenter.this.view.hideLoading();
                NewsListPresenter.this.view.showError("");
            }
        });

    }

    /**
     * 上拉加载更多->下一页 调用的方法 --- 所以 loadNewsList方法 要区分刷新还是加载数据
     */
    public void reloadNewsList(int lastDocId, int rowNum,int adLastID) {
        // Sets the flags so the result is appended and NewsApi is told this is not the first page.
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;

        loadNewsList(lastDocId, rowNum,adLastID);
    }




    /**
     * Returns null when no "login" string is cached or when it is only whitespace; otherwise it
     * returns the parsed Account.
     */
    public Account getAccount() {
        String accountJson = cache.getString("login");
        if (accountJson == null || accountJson.trim().equals("")) {
            return null;
        }else{
            return Account.objectFromData(accountJson);
        }

    }

    /**
     * Inserts the child articles of each row whose articleType is "10" directly after that row,
     * and sets isflag "2" on the row before each row typed 9 to 14. Rows are changed in place and
     * the list is refilled, so the caller's list object holds the result.
     */
    private void expandRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        // tempList starts as a copy in the same order and is copied back into dataLists after each
        // insertion, so index i+1 in it matches the spot after row i. The row maps are shared, so
        // isflag changes show in both lists.
        LinkedList<HashMap<String, String>> tempList = new LinkedList<>(dataLists);
        for (int i = 0; i < dataLists.size(); i++) {
            // Every row must carry articleType, because equals is called on the value directly.
            if (dataLists.get(i).get("articleType").equals("10")) {
                List<RecSubColumn.RecArticlesBean> recBeans = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recArticles"));
                LinkedList<HashMap<String, String>> articles = new LinkedList<>();
                if (recBeans != null) {
                    for (int j = 0; j < recBeans.size(); j++) {
                        // Only children with isTop 0 are added; the others are skipped.
                        if (recBeans.get(j).getIsTop() == 0) {
                            HashMap<String, String> childArticle = new HashMap<String, String>();
                            childArticle.put("fileID", recBeans.get(j).getFileID() + "");
                            childArticle.put("title", recBeans.get(j).getTitle());
                            childArticle.put("version", recBeans.get(j).getVersion() + "");
                            childArticle.put("abstract", recBeans.get(j).getAbstractX());
                            childArticle.put("publishTime", recBeans.get(j).getPublishTime());
                            childArticle.put("realPublishTime", recBeans.get(j).getRealPublishTime());
                            childArticle.put("articleType", recBeans.get(j).getArticleType() + "");
                            childArticle.put("linkID", recBeans.get(j).getLinkID() + "");
                            childArticle.put("discussClosed", recBeans.get(j).getDiscussClosed() + "");
                            childArticle.put("countClickInit", recBeans.get(j).getCountClick() + "");
                            childArticle.put("countClick", recBeans.get(j).getCountClick() + "");
                            childArticle.put("countWxLiteClick", recBeans.get(j).getCountWxLiteClick() + "");
                            childArticle.put("countRatio", recBeans.get(j).getCountRatio() + "");
                            childArticle.put("countDiscuss", recBeans.get(j).getCountDiscuss() + "");
                            childArticle.put("countPraise", recBeans.get(j).getCountPraise() + "");
                            childArticle.put("countShare", recBeans.get(j).getCountShare() + "");
                            childArticle.put("countShareClick", recBeans.get(j).getCountShareClick() + "");
                            childArticle.put("pic1", recBeans.get(j).getPic1());
                            childArticle.put("pic2", recBeans.get(j).getPic2());
                            childArticle.put("pic3", recBeans.get(j).getPic3());
                            childArticle.put("bigPic", recBeans.get(j).getBigPic() + "");
                            childArticle.put("tag", recBeans.get(j).getTag());
                            childArticle.put("contentUrl", recBeans.get(j).getContentUrl());
                            childArticle.put("position", recBeans.get(j).getPosition() + "");
                            childArticle.put("extGroupID", recBeans.get(j).getExtGroupID() + "");
                            childArticle.put("columnID", recBeans.get(j).getColumnID() + "");
                            childArticle.put("isTop", recBeans.get(j).getIsTop() + "");

                            childArticle.put("直播开始时间", recBeans.get(j).getStartTime());
                            childArticle.put("直播结束时间", recBeans.get(j).getEndTime());
                            childArticle.put("活动开始时间", recBeans.get(j).活动开始时间);
                            childArticle.put("活动结束时间", recBeans.get(j).活动结束时间);
                            childArticle.put("投票开始时间", recBeans.get(j).投票开始时间);
                            childArticle.put("投票结束时间", recBeans.get(j).投票结束时间);
                            childArticle.put("提问开始时间", recBeans.get(j).提问开始时间);
                            childArticle.put("提问结束时间", recBeans.get(j).提问结束时间);
                            // j indexes the unfiltered list. The last inserted child is marked
                            // "2" after the loop.
                            if (j != recBeans.size() - 1) {
                                childArticle.put("isflag", "0");
                            }else if (j == recBeans.size() - 1) {
                                childArticle.put("isflag", "2");
                            }
                            articles.add(childArticle);
                        }
                    }
                    if (!articles.isEmpty()) {
                        articles.getLast().put("isflag", "2");
                    }
                }
                // Example: [A, B(type 10 with three children, the middle one isTop 1)] becomes [A,
                // B, c1, c3], with c1 isflag "0", c3 isflag "2" and A isflag "2".
                int pos = i + 1;
                tempList.addAll(pos, articles);
                // Because dataLists grows here, the loop goes on to visit the inserted children as
                // well and applies both rules to them.
                dataLists.clear();
                dataLists.addAll(tempList);
                // This runs even with no children (recBeans null or all isTop), so the row before
                // a type-10 row is marked in every case.
                int lastPos = i - 1;
                if (lastPos > -1) {
                    dataLists.get(lastPos).put("isflag", "2");
                }

            } else {

                // A non-numeric articleType is skipped here without error.
                String articleType = dataLists.get(i).get("articleType");
                if (StringUtils2.isNumeric(articleType)) {
                    int articleTypeInt = Integer.parseInt(articleType);
                    // Type 10 is handled by the branch above, so this range acts on 9 and 11 to
                    // 14.
                    if (articleTypeInt >= 9 && articleTypeInt <= 14) {
                        int lastPos = i - 1;
                        if (lastPos > -1) {
                            dataLists.get(lastPos).put("isflag", "2");
                        }
                    }
                }
            }
        }

    }
}
