/*
 * Loads paper lists, per-paper date lists and page layouts through ApiClient and reports each
 * result to a ResultCallback, calling onStart first. List and layout loads read the cache first: a
 * non-empty entry from CacheManager is delivered at once. The network request still runs and
 * refreshes the cache, but its outcome reaches the callback only when nothing came from the cache.
 * Date lists are never cached. The repository is a lazily created singleton whose cache is built
 * from the application context.
 */
package app.epaper.data;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.changchunjiazhihui.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.changchunjiazhihui.digital.epaperhistory.bean.EvbeNoResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.cache.CacheManager;
import lib.log.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EPaperRepository {


    private CacheManager cache;


    private volatile static EPaperRepository instance = null;

    public static EPaperRepository getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new EPaperRepository();
                }
            }
        }
        return instance;

    }


    public EPaperRepository() {


        cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    }

    /**
     * Returns whatever is stored under the list key, which may be null or empty, because this
     * method does not check emptiness as fetchEpaperList does.
     */
    public EPaperResponse getCachedEpapers() {
        return (EPaperResponse) cache.getAsObject("getEpaperList_response");
    }

    public void fetchEpaperList(final ResultCallback<EPaperResponse> callback) {

        callback.onStart();

        // Records whether the cached copy was already delivered; the anonymous callback reads it
        // through the final copy below.
        boolean cached = false;


        EPaperResponse response = (EPaperResponse) cache.getAsObject("getEpaperList_response");
        // A cached list counts only if it has at least one paper, so an empty cached list lets the
        // network result be delivered instead.
        if (response != null && response.papers != null && response.papers.size() > 0 && callback != null) {
            cached = true;
            callback.onSuccess(response);
        }

        final boolean finalCached = cached;
        ApiClient.getInstance().fetchPapers().enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {


                // The cache is read again after a failure. This matters only when the first read
                // found nothing, and an empty cache ends in onFailure with an empty
                // EPaperResponse.
                if (callback != null && finalCached == false) {
                    EPaperResponse res = (EPaperResponse) cache.getAsObject("getEpaperList_response");
                    if (res != null && res.papers != null && res.papers.size() > 0) {
                        callback.onSuccess(res);
                    } else {
                        callback.onFailure(new EPaperResponse());
                    }


                }

            }

            @Override
            public void onResponse(Call call, Response rsp) {

                // An unsuccessful or bodyless reply is handled like a network failure.
                if (rsp == null || rsp.body() == null || rsp.isSuccessful() == false) {
                    onFailure(call, null);
                    return;
                }

                // The body is parsed from its string form, and a null result or an empty paper
                // list is treated as failure below.
                EPaperResponse response = EPaperResponse.objectFromData(rsp.body().toString());
                boolean success = false;
                if (response != null && response.papers != null && response.papers.size() > 0) {
                    success = true;
                    // Every usable reply overwrites the cache, even when a cached copy was already
                    // shown, so the next call starts from the newer list.
                    cache.put("getEpaperList_response", response);
                    if (callback != null && finalCached == false) {
                        callback.onSuccess(response);
                    }

                }


                // Same fallback as onFailure: if parsing gave no papers and nothing was shown yet,
                // deliver a cached list or fail.
                if (success == false && callback != null && finalCached == false) {

                    EPaperResponse res = (EPaperResponse) cache.getAsObject("getEpaperList_response");
                    if (res != null && res.papers != null && res.papers.size() > 0) {
                        callback.onSuccess(res);
                    } else {
                        callback.onFailure(new EPaperResponse());
                    }


                }


            }
        });

    }

    /**
     * Requests the dates of paper cid, with the type taken from R.string.epaper_type; without a
     * cache, each call depends on the network.
     */
    public void fetchPerEpapers(String cid, final ResultCallback<EvbeNoResponse> callback) {
        callback.onStart();

        String type = ReaderApplication.getInstace().getResources().getString(R.string.epaper_type);
        ApiClient.getInstance().fetchPaperDates(cid, type).enqueue(new Callback() {



            @Override
            public void onFailure(Call call, Throwable t) {


                if (callback != null) {
                    callback.onFailure(new EvbeNoResponse());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (response == null || response.isSuccessful() == false) {
                    onFailure(call, null);
                    return;
                }

                Logger2.log("getEvbenoList ： ", response.body().toString());
                String responseJson = response.body().toString();
                // An empty body or the literal text null ends in onFailure with an empty
                // EvbeNoResponse.
                if ("".equals(responseJson) || "null".equalsIgnoreCase(responseJson)) {
                    if (callback != null) {
                        callback.onFailure(new EvbeNoResponse());
                    }

                } else if (responseJson.startsWith("{") && responseJson.endsWith("}")) {
                    EvbeNoResponse epaperResponse = EvbeNoResponse.objectFromData(response.body().toString());
                    if (epaperResponse != null) {
                        if (callback != null) {
                            callback.onSuccess(epaperResponse);
                        }
                    }
                } else {
                    // A body not wrapped in braces, such as a JSON array, fails with a null
                    // argument, so onFailure implementations must accept null.
                    if (callback != null) {
                        callback.onFailure(null);
                    }

                }
            }

        });

    }


    public void fetchEpaperLayout(String cid, String date, final ResultCallback<EPaperLayoutResponse> callback) {
        callback.onStart();


        // Today's date as yyyy-MM-dd in the default time zone, used in the cache key when the
        // caller passes an empty date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Only the empty string selects today. Any other date, including today's own text or null,
        // is used as given.
        boolean notToday = !"".equals(date);

        String realDate = notToday ? date : today;
        boolean cached = false;
        // The layout key is the list key plus cid, an underscore and the date; for example, cid 5
        // with an empty date gives the list key, then 5_, then today's date text.
        EPaperLayoutResponse response = (EPaperLayoutResponse) cache.getAsObject("getEpaperList_response" + cid + "_" + realDate);
        if (response != null && response.layouts != null && response.layouts.size() > 0 && callback != null) {
            cached = true;
            callback.onSuccess(response);
        }

        final boolean finalCached = cached;
        // The request sends the caller's date unchanged, so an empty date goes to the server as an
        // empty parameter while the cache key holds today's date.
        ApiClient.getInstance().fetchLayouts(cid, date).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {


                if (response == null || response.isSuccessful() == false) {
                    onFailure(call, null);
                    return;
                }

                String responseJson = response.body().toString();
                if (responseJson.endsWith("}") == false || responseJson.startsWith("{") == false) {
                    onFailure(call, null);
                    return;
                }

                EPaperLayoutResponse layoutResponse = EPaperLayoutResponse.objectFromData(response.body().toString());
                boolean success = false;

                if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {

                    success = true;
                    cache.put("getEpaperList_response" + cid + "_" + realDate, layoutResponse);
                    if (callback != null && finalCached == false) {
                        callback.onSuccess(layoutResponse);
                    }

                }


                if (success == false && callback != null && finalCached == false) {

                    EPaperLayoutResponse res = (EPaperLayoutResponse) cache.getAsObject("getEpaperList_response" + cid + "_" + realDate);
                    if (res != null && res.layouts != null && res.layouts.size() > 0) {
                        callback.onSuccess(res);
                    } else {
                        callback.onFailure(new EPaperLayoutResponse());
                    }


                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {


                // Once a cached layout has been delivered, a failure is silent; otherwise the
                // callback gets a cached layout or an empty EPaperLayoutResponse.
                if (callback != null && finalCached == false) {

                    EPaperLayoutResponse res = (EPaperLayoutResponse) cache.getAsObject("getEpaperList_response" + cid + "_" + date);
                    if (res != null && res.layouts != null && res.layouts.size() > 0) {
                        callback.onSuccess(res);
                    } else {
                        callback.onFailure(new EPaperLayoutResponse());
                    }


                }
            }
        });

    }


}
