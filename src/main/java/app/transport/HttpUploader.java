/*
 * HTTP helpers for the SDK. postFile sends compressed data as one multipart part named "zipbehs"
 * with an authentication header and reports whether the server answered with a 2xx status.
 * downloadToFile fetches a page with GET and writes its text to a file, using readStream to join
 * the lines of the response. getHttpClient builds the Apache client that postFile uses, with HTTP
 * and HTTPS schemes and fixed timeouts. Each postFile call creates its own client and shuts its
 * connection manager down afterwards.
 */
package app.transport;

import com.stonesun.android.tools.AndroidUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求工具：多分段上传压缩数据，下载页面
 * 
 */
@SuppressWarnings("deprecation")
public class HttpUploader {
    
    /**
     * 上传文件
     * 
     * @param path 请求服务路径
     * @param zipbehs 压缩数据
     * @return 请求是否成功执行
     */
    
    public static boolean postFile(String path, byte[] zipbehs) {
    	
    	DefaultHttpClient httpClient = null;
    	DebugLog.log("--------------------PostFile prepare...");
        try {
        	
            // A new client and connection manager are created for each call; the finally block
            // shuts them down.
            httpClient = getHttpClient();
            //设置为http1.1
            httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            
            HttpPost httppost = new HttpPost(path);
            //添加默认头
            NameValuePair nvpHeader = AndroidUtils.getAuthHeaderPair();
            httppost.addHeader(nvpHeader.getName(), nvpHeader.getValue()); 
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The bytes are sent as a file part with the filename zipdata.gz under the field name
            // zipbehs.
            multipartEntity.addPart("zipbehs", new ByteArrayBody(zipbehs, "zipdata.gz"));
            System.out.println("--------------4");
            httppost.setEntity(multipartEntity);
            Header[] allHeaders = httppost.getAllHeaders();
            for(Header h: allHeaders) {
            	// 头的值含认证信息，不写入日志
            	DebugLog.log("header: " + h.getName());
            }
            DebugLog.log("executing request " + httppost.getRequestLine());
            HttpResponse response = httpClient.execute(httppost);
            HttpEntity entity = response.getEntity();
            if(entity!=null){
            	// EntityUtils.toString reads the whole body, so the content is already consumed
            	// before consumeContent runs below.
            	DebugLog.log("request result:" + EntityUtils.toString(entity));
            }
            if (entity != null) {
            	entity.consumeContent();
            }
            // Only a 2xx status counts as success; for example, a 302 or a 500 returns false.
            int status = response.getStatusLine().getStatusCode();
            if (status < 200 || status >= 300) {
            	DebugLog.log("request rejected, status: " + status);
            	return false;
            }
        }catch(Exception e) {
        	System.out.println("--------------6" + e.getStackTrace());
        	e.getMessage();
        	e.printStackTrace();
        	DebugLog.logError("doPostFile req error:", e);
        	return false;
        }finally {
            try {
				// Runs on every path, including the early return for a non-2xx status, so the
				// connections are released.
				httpClient.getConnectionManager().shutdown();
            }catch(Exception e) {
            	DebugLog.logError("doPostFile req error:", e);
            }
        }
        // True means the server answered with a 2xx status.
        return true;
    }
    
    /**
     * Returns the page text, or an empty string if the file cannot be opened or the request fails;
     * a non-200 response writes nothing and also returns an empty string. The file is opened, and
     * so created or truncated, before any request is made.
     */
    public static String downloadToFile(String path,File file) {
		BufferedWriter bufWriter = null;
		try {
			bufWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
		} catch (Exception e1) {
			return "";
		}
		URL url;
		String text = "";
		try {
			url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
			conn.setRequestProperty("User-Agent",  "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.86 Safari/537.36");
			conn.setRequestProperty("Accept-Language",  "en-US,en;q=0.5"); 
			
			conn.setRequestMethod("GET");
			
			//取到http状态码
			int responseCode = conn.getResponseCode();
			
			System.out.println("PostFile.getPages()1");
			
			// Only exactly 200 is read; other 2xx codes such as 204 take the same path as a
			// failure.
			if(responseCode == 200){
				System.out.println("PostFile.getPages()2");
				InputStream is = conn.getInputStream();
				text = readStream(is);
				bufWriter.write(text);
			} else {
				System.out.println("PostFile.getPages()3");
			}
			
		} catch (Exception e2) {
			return "";
		} finally {
			try {
				bufWriter.close();
			} catch (IOException e3) {
				// 关闭失败时忽略
			}
		}
		
		return text;
	    }
	    /**
	     * Line breaks are dropped, so "a\nb" comes back as "ab". The reader decodes with the
	     * platform default charset.
	     */
	    public static String readStream(InputStream is) throws IOException{
			System.out.println("PostFile.getPages()4");
	    	BufferedReader br = new BufferedReader(new InputStreamReader(is));
	    	
	    	StringBuffer strbuf = new StringBuffer();
			
	    	String line = null;
			System.out.println("PostFile.getPages()5");
	    	while((line=br.readLine()) != null){
	    		strbuf.append(line);
	    	}
	    	
	    	br.close();
			System.out.println("PostFile.getPages()6");
	    	return strbuf.toString();
	    }
    
    /**
     * 单向Https访问
     */
    public static DefaultHttpClient getHttpClient() {
		DebugLog.log("--------------getHttpClient()...");
    	DefaultHttpClient httpClient = null;
        try {
            // 使用系统默认的证书及主机名校验
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            // Each setCookiePolicy call overwrites the one before it, so NETSCAPE is the policy
            // that takes effect.
            HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);
            HttpClientParams.setCookiePolicy(params, CookiePolicy.RFC_2109);
            HttpClientParams.setCookiePolicy(params, CookiePolicy.NETSCAPE);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));

            // The same params object is passed to the client below, so the timeouts set after this
            // line still apply to its requests.
            ClientConnectionManager connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
    		//HTTP 连接超时为3秒，读取数据的超时为5秒
            HttpConnectionParams.setConnectionTimeout(params, 3000);
            HttpConnectionParams.setSoTimeout(params, 5000);
    		httpClient = new DefaultHttpClient(connManager, params);
        } catch (Exception e) {
            // If setup fails, a plain client with the same 3 s connect and 5 s read timeouts is
            // returned, so this method never returns null.
            HttpParams params = new BasicHttpParams();
    		//HTTP 连接超时为3秒，读取数据的超时为5秒
            HttpConnectionParams.setConnectionTimeout(params, 3000);
            HttpConnectionParams.setSoTimeout(params, 5000);
            httpClient = new DefaultHttpClient(params);
        }
		return httpClient;
    }
    
}
