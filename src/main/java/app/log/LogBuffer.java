package app.log;

import android.util.Log;

/**
 * The app's buffered log lines: flush hands what is buffered to the system log, close flushes and
 * ends the buffer.
 */
public final class LogBuffer {

    private static final StringBuilder BUFFER = new StringBuilder();

    private LogBuffer() {
    }

    public static synchronized void flush() {
        if (BUFFER.length() > 0) {
            Log.i("LogBuffer", BUFFER.toString());
            BUFFER.setLength(0);
        }
    }

    public static synchronized void close() {
        flush();
    }
}
