/*
 * Reads a text stream in the given charset and returns its GZIP-compressed bytes in a memory
 * buffer, or null if any step fails.
 */
package app.transport;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * 按指定字符集读取输入流，并将内容以GZip格式压缩
     */
    public static ByteArrayOutputStream compress(InputStream contentStream, String charset) {
        ByteArrayOutputStream originalContent = null;
        BufferedReader reader = null;
        OutputStreamWriter gzipWriter = null;
        try {
            reader = new BufferedReader(new InputStreamReader(contentStream, charset));
            originalContent = new ByteArrayOutputStream();
            // Characters are encoded again with the same charset before compression, so the
            // compressed text keeps the input's encoding.
            BufferedOutputStream gzipout = new BufferedOutputStream(new GZIPOutputStream(originalContent));
            gzipWriter = new OutputStreamWriter(gzipout, charset);
            int c;
            while ((c = reader.read()) != -1) {
                gzipWriter.write(c);
            }
            reader.close();
            // Closing the writer flushes the buffers and writes the GZIP trailer; the returned
            // bytes are complete only after this call.
            gzipWriter.close();
        } catch (Throwable ex) {
            // Any failure is logged and null is returned instead of partial output.
            originalContent = null;
            DebugLog.log(ex.toString() + "GZip异常");
        } finally {
            closeQuietly(reader);
            // On success both streams are already closed, and closing a Closeable a second time
            // has no effect.
            closeQuietly(gzipWriter);
        }
        return originalContent;
    }

    /**
     * Swallows IOException so that cleanup cannot replace the result or the original error.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
    
}
