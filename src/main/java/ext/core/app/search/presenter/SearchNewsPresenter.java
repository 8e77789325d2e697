/*
 * Checks the keyword, then builds a GET query with the shared sid, the URL-encoded trimmed
 * keyword, the start row, PAGE_SIZE and a 0/1 paper flag. It flattens the answer's "list" array
 * into one string map per article for the view. Callbacks reach the view only while it is set, and
 * detachView clears it. A parse error goes through the same onFailure path as a request failure,
 * so the view shows input_key_error in both cases.
 */
package ext.core.app.search.presenter;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.util.ApiUrls;
import ext.core.app.search.view.SearchNewsView;

/**
 * Searches the articles for a keyword, a page (of PAGE_SIZE) from a start row. A blank keyword is
 * refused with the input_key prompt and sends nothing.
 */
public class SearchNewsPresenter implements BasePresenter {

    /**
     * Also the threshold for hasMore: a page that comes back full is taken to have more rows after
     * it.
     */
    public static final int PAGE_SIZE = 20;

    public Context context;
    public SearchNewsView view;

    public SearchNewsPresenter(Context context, SearchNewsView view) {
        this.context = context;
        this.view = view;
    }

    public void search(String keyword, int start, boolean isSearchPaper) {
        // A keyword of only spaces counts as blank, since "  " trims to "".
        if (keyword == null || keyword.trim().equals("")) {
            if (view != null) {
                view.showError(context.getResources().getString(R.string.input_key));
            }
            return;
        }
        String url;
        try {
            url = "https://h5.portal.example/search?sid=" + ApiUrls.getCommonParams().get("sid")
                    + "&keyword=" + URLEncoder.encode(keyword.trim(), "UTF-8") + "&start=" + start
                    + "&count=" + PAGE_SIZE + "&paper=" + (isSearchPaper ? 1 : 0);
        } catch (Exception e) {
            // If encoding fails, the search ends with no loading or error shown.
            return;
        }
        RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                try {
                    JSONArray array = new JSONObject(result).getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        Iterator<String> keys = item.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Each value is kept as its toString, so numbers and nested objects
                            // arrive as text; for example, 3 becomes "3".
                            map.put(key, item.get(key).toString());
                        }
                        list.add(map);
                    }
                } catch (Exception e) {
                    onFailure(e.getMessage());
                    return;
                }
                view.hideLoading();
                // For example, 20 items give hasMore true and 19 give false. If exactly 20 rows
                // exist in all, the next page asked for comes back empty.
                view.loadSearchData(list, list.size() >= PAGE_SIZE);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(context.getResources().getString(R.string.input_key_error));
                }
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
