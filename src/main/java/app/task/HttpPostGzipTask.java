/*
 * Gzips a string body and uploads the compressed bytes on a worker thread. The body is encoded
 * with the given charset and streamed through GzipUtils.compress. The resulting bytes go to
 * HttpUploader.postFile. Failures are logged rather than thrown, and the output stream is closed
 * in finally.
 */
package app.task;

import app.transport.DebugLog;
import app.transport.GzipUtils;
import app.transport.HttpUploader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class HttpPostGzipTask implements Runnable{
    public String url = "";
    public String body = "";
    public String charset = "UTF-8";

    public HttpPostGzipTask(String url, String body,String charset) {

        DebugLog.log("ttt HttpPostGzipThread toUrl=" + url);
        DebugLog.log("ttt HttpPostGzipThread cnts=" + body);
        this.url = url;
        this.body = body;
        this.charset = charset;
    }

    @Override
    public void run() {
        ByteArrayOutputStream bo = null;

        try {
            // An unknown charset name throws UnsupportedEncodingException here; it is logged and
            // nothing is sent.
            InputStream in = new ByteArrayInputStream(this.body.getBytes(charset));
            bo = GzipUtils.compress(in, charset);
            byte[] gzipped = bo.toByteArray();
            if (gzipped != null) {
                HttpUploader.postFile(this.url,gzipped);
            }
        } catch (UnsupportedEncodingException e) {
            DebugLog.logError("HttpPostGzipThread UnsupportedEncodingException", e);
        } catch (Throwable e) {
            System.out.println("PostGzip=="+e.getStackTrace());
            DebugLog.logError("HttpPostGzipThread IOException", e);
        } finally {
            if (bo != null) {
                try {
                    bo.close();
                } catch (Exception e) {
                }
            }

        }

    }
}
