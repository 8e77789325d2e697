/*
 * Fetches a special-column page for a SpecialColumnView, caches the raw reply, and splits its JSON
 * into the parent column and the column data list, both kept as JSON strings. The callbacks read
 * the view through getView, so after cancel() nulls it they leave the view untouched.
 */
package app.content.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.base.presenter.BasePresenter;
import app.cache.CacheManager;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.reader.core.news.view.SpecialColumnView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SpecialColumnPresenter  implements BasePresenter {

    public SpecialColumnView view;

    public Call specialCall;

    /**
     * Written on each non-empty reply under "news_special" plus the URL; nothing in this class
     * reads it back.
     */
    public CacheManager          localCache;

    public SpecialColumnPresenter(SpecialColumnView view) {
        this.view = view;
        localCache= CacheManager.getInstance(ReaderApplication.applicationContext);
    }


    @Override
    public void onDestroy() {

    }

    public static  SpecialColumnView getView(SpecialColumnPresenter specialColumnPresenter) {

        return specialColumnPresenter.view;
    }

    public void loadSpecialColumn(final boolean isFirst, final String url) {

        // The Call is stored so cancel() can abort the request.
        specialCall = RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (SpecialColumnPresenter.getView(SpecialColumnPresenter.this) != null) {

                    if (result != null && !result.equals("")) {

                        // The raw body is cached before parsing, so even a reply that fails JSON
                        // parsing is stored.
                        localCache.put("news_special"+url,result);

                        HashMap<String, String> data = new HashMap<String, String>();
                        // Both keys are read before anything is put, so if the body is not JSON or
                        // lacks "column" or "list", the map stays empty. The view then gets
                        // showError("no data") followed by getSpecialData with that empty map.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String parentColumn = jsonObject.getString("column");
                            String columnDataList = jsonObject.getString("list");

                            data.put("parentColumn", parentColumn);
                            data.put("columnDataList", columnDataList);
                        } catch (JSONException e) {
                            SpecialColumnPresenter.getView(SpecialColumnPresenter.this).showError("no data");
                        }
                        getView(SpecialColumnPresenter.this).getSpecialData(data);
                    } else {

                        getView(SpecialColumnPresenter.this).showError("no data");
                    }

                    // Loading is hidden on both branches once a reply arrives while the view is
                    // set.
                    getView(SpecialColumnPresenter.this).hideLoading();

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure hides the loading indicator and tells the view. The cache is not read.
                if (SpecialColumnPresenter.getView(SpecialColumnPresenter.this) != null) {
                    getView(SpecialColumnPresenter.this).hideLoading();
                    getView(SpecialColumnPresenter.this).showNetError();
                }
            }
        });
    }


    /**
     * Builds the same URL as buildSubColumnsUrl with a type parameter added, so cid "5" and type 2
     * end in "&cid=5&type=2".
     */
    public String buildSubColumnsUrlWithType(String cid,int type) {

        StringBuilder sb = new StringBuilder();
        sb.append("https://api.mobile-reader.example/api/getSubColumns?");
        sb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        sb.append("&cid=" + cid);
        sb.append("&type="+type);
        return sb.toString();
    }
   public String buildSubColumnsUrl(String cid) {

        StringBuilder sb = new StringBuilder();
        sb.append("https://api.mobile-reader.example/api/getSubColumns?");
        sb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        sb.append("&cid=" + cid);

        return sb.toString();
    }
    /**
     * Cancels the request and drops the view, but specialCall itself is kept.
     */
    public void cancel() {

        if(specialCall != null){
            specialCall.cancel();
        }

        if(view != null){
            view = null;
        }
    }

}
