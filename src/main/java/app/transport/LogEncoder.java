package app.transport;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * A record of the offline store is kept as one line: its UTF-8 bytes in Base64, without line
 * breaks, which the receiving server reads back.
 */
public class LogEncoder {

    public static String encode(String data) {
        return Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * The lines as the debug log shows them, on one line.
     */
    public static String encodeForLog(String data) {
        return data.replace("\n", "\\n");
    }
}
