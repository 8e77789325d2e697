package app.transport;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * 按指定字符集读取输入流，并将内容以GZip格式压缩
     */
    public static ByteArrayOutputStream compress(InputStream contentStream, String charset) {
        ByteArrayOutputStream originalContent = null;
        try {
            BufferedReader sr = new BufferedReader(new InputStreamReader(contentStream, charset));
            originalContent = new ByteArrayOutputStream();
            BufferedOutputStream gzipout = new BufferedOutputStream(new GZIPOutputStream(originalContent));
            int c;
            while ((c = sr.read()) != -1) {
                gzipout.write(String.valueOf((char) c).getBytes(charset));
            }
            sr.close();
            // Closing flushes the buffer and makes the GZIP stream write its trailer; reading
            // originalContent before this gives an incomplete archive.
            gzipout.close();
        } catch (Throwable ex) {
            // Any failure is only logged, so callers get partial output, or null if it failed
            // before the buffer existed.
            DebugLog.log(ex.toString() + "GZip异常");
        }
        return originalContent;
    }
    
}
