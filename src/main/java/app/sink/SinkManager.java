package app.sink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.shuwen.analytics.SinkProtocols;
import com.shuwen.analytics.sink.SinkService;

import analytics.AnalyticsConfig;
import analytics.Event;
import analytics.EventFactory;
import analytics.util.ConfigProvider;
import lib.log.Logger2;

/**
 * A class for managing the Sinks(or, buffers).
 * The class contains a Normal sink and a Prioritized sink.
 * <p>Main thread is needed only for the {@link com.shuwen.analytics.sink.SinkService}.
 */
public class SinkManager {
    public final Context context;
    public final LevelSink normalSink;
    public final LevelSink prioritizedSink;

    public SinkManager(Context context, ConfigProvider<AnalyticsConfig> configProvider){
        this.context = context;
        // Each level gets its own tmp policy from SinkProtocols, so the two sinks write separate
        // files.
        normalSink = new LevelSink(this.context, SinkProtocols.Level.NORMAL, configProvider, SinkProtocols.forLevel(SinkProtocols.Level.NORMAL));
        prioritizedSink = new LevelSink(this.context, SinkProtocols.Level.PRIORITIZED, configProvider, SinkProtocols.forLevel(SinkProtocols.Level.PRIORITIZED));
    }



    public void submitNormal(Event e){
        // Null and oversized events are rejected here. An oversized one is replaced by a marker
        // event in the prioritized sink.
        if(isWithinSizeLimit(e)){
            normalSink.submit(e);
        }
    }

    public void submitPrioritized(Event e){
        // Null events are dropped without notice.
        if(e != null){
            prioritizedSink.submit(e);
        }
    }
    /**
     * Request both sinks to flush their buffers.
     * @param notifyServices whether to notify the {@link SinkService} and launch it after 5 seconds
     */
    public void flushAll(boolean notifyServices){
        if(notifyServices){
            SinkService.notifyFlush(context);
            // The launch is delayed by 5000 ms (5 s). The rotate requests below are posted without
            // waiting for it.
            mainHandler.sendEmptyMessageDelayed(MSG_LAUNCH_SINK_SERVICE, 5000);
        }
        prioritizedSink.requestRotate();
        normalSink.requestRotate();
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LAUNCH_SINK_SERVICE:
                    // Drops launch messages still pending, so several flushAll calls within the 5
                    // s window lead to a single launch.
                    removeMessages(MSG_LAUNCH_SINK_SERVICE);
                    SinkService.launch(context);
                    break;
            }
        }
    };

    private static final int MSG_LAUNCH_SINK_SERVICE = 11;
    /**
     * Check whether the given event is too big to be flushed and sent
     * @param e Event to be checked
     * @return Whether this event can be handled by the normal sink
     */
    public final boolean isWithinSizeLimit(Event e) {
        if(e == null) return false;
        // Events needing immediate send bypass the limit. Otherwise an estimated size of 1000
        // passes and 1001 is rejected.
        boolean supported = (e.needsImmediateSend() || e.estimateSize() <= 1000L);
        if (!supported) {
            Logger2.warn("SHWSink", String.format("event size too large, id=%d, key=%s", e.getType(), e.getKey()));
            // This check has a side effect: a rejected event is reported through the prioritized
            // sink instead of being silently refused.
            submitPrioritized(EventFactory.createOversizeEvent(e));
        }
        return supported;
    }

}
