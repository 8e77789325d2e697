/*
 * Reads each ready sink file as records of JSON events, posts them as one JSON array, and deletes
 * the file only after an HTTP 200. sendAll and sendEmergency both go through sendLevel, which
 * sends every file of one level in name order. A failure leaves the file in place and is broadcast
 * through ReportNotifier.
 */
package app.analytics.core.report.sender;

import android.content.Context;

import com.shuwen.analytics.SinkProtocols;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import analytics.Analytics;
import analytics.AnalyticsConfig;
import app.analytics.report.ReportNotifier;
import lib.log.Logger2;

/**
 * Sends the sink files that are ready to report ("sink_<ms>" under files/shw_sink/<level>), the
 * prioritized level first, to the collector host of the analytics config. A sent file is deleted;
 * a file that can't be read as events or sent is told to the report receivers, which count its
 * failures and drop it at the limit.
 */
public class ReportSender {

    /**
     * Static, so two senders, even separate instances, never walk the same level's files at the
     * same time.
     */
    private static final Object LOCK = new Object();

    public final Context context;

    public ReportSender(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Uses &= rather than &&, so the normal level is still sent when the prioritized one failed;
     * the result is true only if both succeeded.
     */
    public boolean sendAll(boolean prioritizedOnly) {
        boolean ok = sendLevel(SinkProtocols.Level.PRIORITIZED, null);
        if (!prioritizedOnly) {
            ok &= sendLevel(SinkProtocols.Level.NORMAL, null);
        }
        return ok;
    }

    public boolean sendEmergency(String upid) {
        return sendLevel(SinkProtocols.Level.PRIORITIZED, upid);
    }

    public final boolean sendLevel(SinkProtocols.Level level, String upid) {
        synchronized (LOCK) {
            // listFiles gives null when the level's directory is missing or not a directory; with
            // nothing to send the level counts as sent.
            File[] files = new File(context.getFilesDir(), "shw_sink/" + level.name().toLowerCase()).listFiles();
            if (files == null) {
                return true;
            }
            Arrays.sort(files);
            boolean ok = true;
            // Every file is tried even after one fails; ok only records that some file failed.
            for (File file : files) {
                // Only files named with the sink_ prefix are sent; any other file in the directory
                // is left alone.
                if (file.getName().startsWith("sink_")) {
                    ok &= send(file, upid);
                }
            }
            return ok;
        }
    }

    public final boolean send(File file, String upid) {
        // Before init the default AnalyticsConfig supplies the host and timeout.
        AnalyticsConfig config = Analytics.config != null ? Analytics.config : new AnalyticsConfig();
        JSONArray events = new JSONArray();
        try {
            // Records are separated by the unit separator character; blank pieces, such as after a
            // trailing separator, are skipped.
            for (String record : FileUtils.readFileToString(file, "UTF-8").split("\u001f")) {
                if (record.trim().length() > 0) {
                    events.put(new JSONObject(record));
                }
            }
        } catch (JSONException e) {
            Logger2.warn("SHWReport", "bad events in " + file.getName());
            ReportNotifier.broadcastJsonError(context, file);
            // The unreadable file is kept; the report receivers decide when to drop it.
            return false;
        } catch (IOException e) {
            ReportNotifier.broadcastIoError(context, file);
            return false;
        }
        try {
            // With an upload id the query carries it URL-encoded, so an id of "a b" goes out as
            // upid=a+b.
            String url = "https://" + config.getHost().trim() + "/report"
                    + (upid == null ? "" : "?upid=" + URLEncoder.encode(upid, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout((int) config.getTimeoutMillis());
                connection.setReadTimeout((int) config.getTimeoutMillis());
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(events.toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    // Any answer other than 200 is turned into an IOException so it takes the same
                    // failure path as a network error.
                    throw new IOException("answer " + code);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Logger2.warn("SHWReport", "sending " + file.getName() + " failed: " + e);
            ReportNotifier.broadcastIoError(context, file);
            return false;
        }
        FileUtils.deleteQuietly(file);
        return true;
    }
}
