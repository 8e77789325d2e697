package app.reader.core.data.auth;

/**
 * Told how far a download has got: the bytes read so far, the whole length, and whether it is
 * done.
 */
public interface AuthProvider {

    void onProgress(long bytesRead, long contentLength, boolean done);
}
