/*
 * Builds GET requests for the paper list, the layouts of one paper on a date, and the dates a
 * paper is available, each returned as a Call from one shared ApiService. A lazily created
 * singleton keeps that service and the base URL in static fields. Each fetch method joins the base
 * URL, an endpoint name and the R.string.sid text, then sends the user agent from UserAgentHelper.
 * Get the object through getInstance before fetching, because baseUrl is assigned only there.
 */
package app.epaper.data;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.util.UserAgentHelper;

import retrofit2.Call;

public class ApiClient {


    /**
     * Volatile, so that double-checked locking hands other threads a fully built object.
     */
    private volatile static ApiClient instance = null;

    private static ApiService service = null;


    private static String baseUrl = null;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();

                    service = ServiceFactory.create(ApiService.class);
                    baseUrl = "https://h5.epaper.example/api/";
                }
            }
        }
        return instance;

    }

    public Call fetchPapers() {
        String url = baseUrl + "getPapers?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);

        // If the static service is null it is created again here, and each fetch method repeats
        // this check.
        if (service == null) {
            service = ServiceFactory.create(ApiService.class);

        }

        return service.get(url, UserAgentHelper.getUserAgent());
    }

    public Call fetchLayouts(String cid, String date) {
        String url = baseUrl + "getLayouts?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + cid + "&date=" + date;

        if (service == null) {
            service = ServiceFactory.create(ApiService.class);

        }

        return service.get(url, UserAgentHelper.getUserAgent());
    }


    public Call fetchPaperDates(String cid, String type) {
        String url = baseUrl + "getPaperDates?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&cid=" + cid + "&type=" + type;

        if (service == null) {
            service = ServiceFactory.create(ApiService.class);

        }

        return service.get(url, UserAgentHelper.getUserAgent());
    }

}
