/*
 * Builds the request for one page of a column's article list, with ads, and sends it through
 * RequestManager. The common parameters give the sid, device id and source, and the signed-in
 * account gives the user id.
 */
package app.feedback.api;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import java.util.HashMap;

import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.util.ApiUrls;
import retrofit2.Call;

/**
 * Fetches a column's article list, a page after the rows already shown (rowNum) and the last
 * article (lastDocId).
 */
public class NewsApi {

    public static NewsApi instance = new NewsApi();

    public static NewsApi getInstance() {
        return instance;
    }

    public Call requestNewsList(int columnId, int lastDocId, int rowNum, int adLastID, boolean isRec, boolean isFirstPage,
                                ResultCallback<String> callback) {
        HashMap<String, String> params = ApiUrls.getCommonParams();
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // Without a signed-in account the uid is sent as "".
        String uid = account == null ? "" : String.valueOf(account.getUid());
        // On the first page the last article id and the row count are both sent as 0, whatever was
        // passed: lastDocId 880 with isFirstPage true still sends 0.
        String url = ApiUrls.getArticlesWithAdUrl(params.get("sid"), columnId, isFirstPage ? 0 : lastDocId, isFirstPage ? 0 : rowNum,
                params.get("deviceID"), "0", adLastID, uid, isRec, params.get("source"), "");
        return RequestManager.getInstance().getRequest(url, callback);
    }
}
