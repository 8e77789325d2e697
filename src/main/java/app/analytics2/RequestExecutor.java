/*
 * Runs one HttpPostTask on a new single-thread executor and waits for its result, so the caller
 * blocks for at most five seconds per request.
 */
package app.analytics2;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;

public class RequestExecutor {

    public String send(Context context, List<NameValuePair> nvps, String queryUrl, String appId) {
        String url = queryUrl;
        String ureq = "请求url：" + url;
        String preq = "请求参数：" + nvps.toString();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> future = executorService.submit(new HttpPostTask(url, nvps));
        // After shutdown, the submitted task still runs, and the executor's thread ends once the
        // task finishes.
        executorService.shutdown();

        String result = "";
        try {
            // On timeout, interruption or a failing task, the result stays "". A timeout does not
            // cancel the task, so the POST may still complete in the background.
            result = future.get(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            e.toString();
        } catch (ExecutionException e) {
            e.printStackTrace();
            e.toString();
        } catch (TimeoutException e) {
            e.printStackTrace();
            e.toString();
        }

        String res = "返回结果：" + result;

        return result;
    }

}
