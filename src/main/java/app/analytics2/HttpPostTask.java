/*
 * Performs one form-encoded HTTP POST as a Callable, so RequestExecutor can run it on another
 * thread and bound its wait. The parameters are encoded as UTF-8 form data. A new client is
 * created for each call and its connection manager is shut down afterwards, and the response body
 * is decoded as UTF-8.
 */
package app.analytics2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpPostTask implements Callable<String> {

    public String url;
    public List<NameValuePair> params;

    public HttpPostTask(String url, List<NameValuePair> params){
        this.url = url;
        this.params = params;
    }

    @Override
    public String call() throws Exception {
        // Protocol and I/O failures, and an empty or null url, leave result null, which
        // String.valueOf turns into the text "null". Other exceptions escape to the Future.
        String result=null;
        if(!"".equals(url) && url!=null) {
            String queryUrl = url;
            HttpPost httpPost = new HttpPost(queryUrl);
            HttpClient client = new DefaultHttpClient();
            HttpResponse response = null;

            try {
                httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                response = client.execute(httpPost);
                if (response != null) {
                    result = EntityUtils.toString(response.getEntity(), "UTF-8");
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                e.toString();
            } catch (IOException e) {
                e.printStackTrace();
                e.toString();
            } finally {
                // Runs on both success and failure, so each call releases its own client's
                // connections.
                client.getConnectionManager().shutdown();
            }
        }
        return String.valueOf(result);
    }
}
