/*
 * Singleton that builds Retrofit calls for article requests, sending each URL with the user agent
 * from UserAgentHelper. The service is created on the first getInstance call and again by every
 * request method, each time replacing the static field.
 */
package app.news.api;

import lib.log.Logger2;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.util.UserAgentHelper;

import retrofit2.Call;

public class NewsDetailApi {
    public static ApiService service = null;

    public static volatile NewsDetailApi  instance =  null;
    public static NewsDetailApi getInstance() {
        if (instance == null) {
            synchronized (NewsDetailApi.class) {
                if (instance == null) {
                    instance = new NewsDetailApi();
                    service = ServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }


    /**
     * Uses the service's downloadFile call; NewsDetailLoader reads the body of this call as a byte
     * stream and writes it to disk.
     */
    public Call getNewsDetailWithParams(String url){
        Logger2.info("getNewsDetail", "--getNewsDetail--urlParams:" + url);
        service = ServiceFactory.create(ApiService.class);
        return service.downloadFile(url, UserAgentHelper.getUserAgent());
    }

    public Call getNewsDetail(String url) {
        Logger2.info("getNewsDetail", "--getNewsDetail--urlParams:" + url);
        service = ServiceFactory.create(ApiService.class);
        return service.getText(url, UserAgentHelper.getUserAgent());
    }
}
