package app.sink;

import android.content.Context;

import com.shuwen.analytics.SinkProtocols;

import analytics.AnalyticsConfig;
import analytics.Event;
import analytics.EventFactory;
import analytics.util.ConfigProvider;
import lib.log.Logger2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * {@link SinkFileWriter} is a writer used for flush(persist) events to sink files.
 * It is called from the persisting HandlerThread of {@link LevelSink},
 * thus {@link SinkFileWriter} doesn't have any locking effort.
 */
public class SinkFileWriter {
    public final Context context;
    public BufferedWriter writer;
    public ConfigProvider<AnalyticsConfig> provider;
    public File file;
    /**
     * failedAt starts at 0, so canRetry is true until the first success. clearFailure sets
     * Long.MAX_VALUE, which makes currentTimeMillis - failedAt negative and keeps canRetry false
     * until markFailure.
     */
    public long failedAt = 0;
    public SinkProtocols.Tmp policy;
    /**
     * Counts characters of the serialized strings, not encoded bytes.
     */
    public long bytesWritten;

    public SinkFileWriter(Context context, ConfigProvider<AnalyticsConfig> configProvider, SinkProtocols.Tmp policy){
        this.context = context;
        this.provider = configProvider;
        this.policy = policy;
        ensureWriter();
    }

    /**
     * Serialize the events to a json string, in which each event is followed by [\u001f],
     * and append it to the current sink file.
     * @param iterator iterator of event list
     */
    public void writeEvents(Iterator<Event> iterator, SinkProtocols.Level level) {
        // Retry creating the writer if it is missing and the retry interval has passed.
        if (writer == null && canRetry()) ensureWriter();
        // Serialized before the writer check so that, with no writer, the batch content still
        // reaches failure receivers.
        String evtLogs = serialize(iterator);
        // Nothing to write.
        if (evtLogs == null || evtLogs.length() <= 0) {
            Logger2.warn("SHWSink", "events content is empty, skip sinking to storage");
            return;
        }
        // No writer available, send broadcast to Receiver.
        if (writer == null) {
            SinkNotifier.sendFailure(context, evtLogs);
            return;
        }
        if (evtLogs != null && evtLogs.length() > 0) {
            // Whether the sink's policy asks to rotate the tmp file.
            boolean needChange = SinkProtocols.needsImmediateRotation(policy.getSpec());
            // Save the logs to sinkFile.
            try {
                writer.write(evtLogs);
                // Flushed on every batch so that file.length() below already includes this write.
                writer.flush();
                bytesWritten += evtLogs.length();
            } catch (IOException e) {
                Logger2.debug("SHWSink", "writing to tmp sink file failed", e);
                SinkNotifier.sendFailure(context, evtLogs);
                // rotate the sink file after a failed write.
                needChange = true;
            }
            // Obtain max size of the sink file.
            long maxSize = provider.get().getRetryDelayMillis();
            // The creation time is the last '_'-separated part of the file name, so "tmp_123"
            // gives 123. A name without '_' leaves createdAt at 0, the duration then exceeds
            // 300000 ms (5 min), and every write rotates.
            String[] infoArray = file.getName().split("_");
            long createdAt = 0;
            if (infoArray != null && infoArray.length > 1) {
                createdAt = Long.parseLong(infoArray[infoArray.length - 1]);
            }
            long duration = System.currentTimeMillis() - createdAt;
            // Rotate sink file if size of the sink file is greater than its max size or sink file has existed
            // for more than five minutes.
            if (needChange || (file.length() >= maxSize) || (bytesWritten >= maxSize) || (duration >= 300000)) {
                // Close the BufferedWriter holding the current tmp file.
                changeLastTmp();
                // Notify that sink file is refreshed.
                SinkNotifier.notifySinkRefreshed(context, level);
            }
        }
    }

    /**
     * Close the BufferedWriter holding the current tmp file and then change [file] to a new tmp file.
     */
    public final void changeLastTmp() {
        try {
            this.writer.close();
        } catch (IOException e){
            try{
                this.writer.close();
            } catch (IOException ee) {
                Logger2.debug("SHWSink", "[change tmp] closing tmp sink file failed", e);
            }
        }
        // The counter restarts for the replacement file. writer stays null from here until a new
        // one opens.
        this.bytesWritten = 0;
        this.writer = null;
        File rotateTmp = null;
        try {
            Logger2.debug("SHWSink", "[change tmp] rotating tmp ...");
            // optional step, rotate the last one tmp
            rotateTmp = policy.rotateTmp(this.file);
        } catch (Throwable e){
            Logger2.debug("SHWSink", "[change tmp] failed to rotate tmp file", e);
        }
        try {
            // A rotated tmp is preferred. A new tmp is used only if rotation returned null or
            // opening the rotated file failed.
            if(rotateTmp != null){
                Logger2.debug("SHWSink", "[change tmp] from rotated tmp ...");
                this.writer = new BufferedWriter(new FileWriter(rotateTmp, true));
                this.file = rotateTmp;
                clearFailure();
                return;
            }
        }catch (Throwable e){
            Logger2.debug("SHWSink", "[change tmp] failed from rotated tmp", e);
            if(this.writer != null){
                try {
                    this.writer.close();
                }catch (IOException ee){
                }
            }
        }
        // use a new tmp
        try{
            Logger2.debug("SHWSink", "[change tmp] from new tmp ...");
            File newTmp = policy.newTmp();
            this.writer = new BufferedWriter(new FileWriter(newTmp, true));
            this.file = newTmp;
            clearFailure();
        } catch (Throwable e) {
            Logger2.debug("SHWSink", "[change tmp] still failed from new tmp", e);
            // Leaves writer and file null and records the time, so writeEvents retries
            // ensureWriter only after 30 s.
            markFailure();
            if(this.writer != null){
                try {
                    this.writer.close();
                }catch (IOException ee){
                }
            }
            this.writer = null;
            this.file = null;
        }
    }

    public final boolean canRetry(){
        // Waits 30000 ms (30 s) between attempts to reopen a writer.
        return System.currentTimeMillis()-failedAt >= 30000;
    }
    public final void clearFailure(){
        failedAt = Long.MAX_VALUE;
    }
    public final void markFailure(){
        failedAt = System.currentTimeMillis();
    }

    /**
     * Use a separate function to replace {@link SinkProtocols.Tmp#getAvailableTmp()}, because we want
     * to try an alternative when creating tmp file first time failed.
     */
    public final void ensureWriter(){
        try{
            Logger2.debug("SHWSink", "[ensure writer] from available tmp ...");
            // Fallback order is available tmp, then rotated tmp, then a new tmp. The first one
            // that opens is kept.
            this.file = policy.getAvailableTmp();
            // Starts from the existing length so appends to a reused file count toward the size
            // limit.
            this.bytesWritten = file.length();
            this.writer = new BufferedWriter(new FileWriter(this.file, true));
            clearFailure();
        } catch (Throwable e1){
            Logger2.debug("SHWSink", "[ensure writer] failed from available tmp", e1);
            // first try rotating the tmp, and retry
            try{
                Logger2.debug("SHWSink", "[ensure writer] after rotating tmp ...");
                this.file = policy.rotateTmp(file);
                this.writer = new BufferedWriter(new FileWriter(this.file, true));
                clearFailure();
            } catch (Throwable e2){
                Logger2.debug("SHWSink", "[ensure writer] failed after rotating", e2);
                // use a new tmp
                try{
                    Logger2.debug("SHWSink", "[ensure writer] from new tmp ...");
                    this.file = policy.newTmp();
                    this.writer = new BufferedWriter(new FileWriter(this.file, true));
                    clearFailure();
                } catch (Throwable e3) {
                    // finally, we fail.
                    Logger2.debug("SHWSink", "[ensure writer] still failed from new tmp", e3);
                    // All three attempts failed. Until a retry succeeds, writeEvents sends each
                    // batch out as a failure broadcast.
                    markFailure();
                    this.writer = null;
                    this.file = null;
                }
            }
        }
    }

    /**
     * Serialize the events of the iterator to a string, skipping null events.
     * @return event string(each is followed by [\u001f]), empty if there are no events
     */
    public static String serialize(Iterator<Event> iterator){
        StringBuilder evtLogs = new StringBuilder();
        while (iterator.hasNext()) {
            Event curEvt = iterator.next();
            // Null events and events whose JSON is null are skipped. A batch where every event is
            // skipped yields an empty string, which writeEvents ignores.
            if (curEvt == null) continue;
            JSONObject jsonObject = EventFactory.toJson(curEvt);
            if (jsonObject != null) {
                evtLogs.append(jsonObject.toString());
                evtLogs.append("\u001f");
            }
        }
        return evtLogs.toString();
    }
}
