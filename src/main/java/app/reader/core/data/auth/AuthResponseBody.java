/*
 * Wraps another OkHttp response body and passes its type and length through unchanged, while its
 * source counts bytes as the caller reads them. Each read reports the running total, the wrapped
 * body's length, and whether the end was reached.
 */
package app.reader.core.data.auth;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells its provider how many bytes have been read as it is read.
 */
public class AuthResponseBody extends ResponseBody {

    public final ResponseBody body;
    public final AuthProvider provider;
    /**
     * Built on the first source() call and reused afterwards, so the count keeps running across
     * calls.
     */
    public BufferedSource source;

    public AuthResponseBody(ResponseBody body, AuthProvider provider) {
        this.body = body;
        this.provider = provider;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // End of stream returns -1, which adds nothing: reads of 8192 and then 1808
                    // bytes on a 10000-byte body report 8192, then 10000, then 10000 with done
                    // true.
                    bytesRead += read != -1 ? read : 0;
                    // Runs on whatever thread reads the body; contentLength() is -1 when the
                    // length is unknown.
                    provider.onProgress(bytesRead, contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
