package app.sink;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.shuwen.analytics.SinkProtocols;

import analytics.AnalyticsConfig;
import analytics.Event;
import analytics.EventFactory;
import analytics.util.ConfigProvider;
import lib.log.Logger2;

/**
 * A Normal sink or a Prioritized sink.
 * The class has its own buffer and will persist the events to sink files.
 * <p>Each Normal or Prioritized sink has its own buffer, thus by using the separate sinks with separate buffers,
 * we achieve the priority semantics.
 * <p>{@link LevelSink} holds two HandlerThreads, one for buffering events, the other for persisting events.
 */
public class LevelSink {
    /**
     * WHAT_REQUEST_ROTATE is used by both handlers. BufferHandler gets it with no payload, and
     * PersistHandler gets it with the rotated EventQueue as obj.
     */
    private static final int WHAT_REQUEST_ROTATE = 1001,
            WHAT_PUT_EVENT = 1002,
            WHAT_PUT_PRIORITY_EVENT = 1003;

    // Indicates the level of the Sink
    public final SinkProtocols.Level level;
    public final Context context;
    public final ConfigProvider<AnalyticsConfig> provider;
    public final SinkFileWriter writer;

    // Handler for processing buffer, runs on HandlerThread1
    public final BufferHandler bufferHandler;
    // Handler for persisting events, runs on HandlerThread2
    public final PersistHandler persistHandler;



    public LevelSink(Context context, SinkProtocols.Level level, ConfigProvider<AnalyticsConfig> provider,
              SinkProtocols.Tmp policy){
        this.level = level;
        this.context = context;
        this.provider = provider;

        // Buffering and persisting run on separate background threads, so file writes on the
        // persist thread do not hold up accepting new events.
        HandlerThread bufferThread = new HandlerThread("Sink-" + level + "-Buffer", Process.THREAD_PRIORITY_BACKGROUND);
        bufferThread.start();
        bufferHandler = new BufferHandler(bufferThread.getLooper());
        HandlerThread persistThread = new HandlerThread("Sink-" + level + "-Persist", Process.THREAD_PRIORITY_BACKGROUND);
        persistThread.start();
        persistHandler = new PersistHandler(persistThread.getLooper());
        // SinkFileWriter opens its tmp file in its own constructor, so this file I/O runs on the
        // thread that constructs the sink.
        writer = new SinkFileWriter(this.context, provider, policy);
    }

    public void submit(Event e){
        // Every event submitted to the prioritized sink is treated as a priority event and flushed
        // on arrival. Batching applies only to the normal sink.
        if(level == SinkProtocols.Level.PRIORITIZED){
            // Only prioritized level supports sending priority events.
            bufferHandler.sendMessage(bufferHandler.obtainMessage(WHAT_PUT_PRIORITY_EVENT, e));
        }else{
            bufferHandler.sendMessage(bufferHandler.obtainMessage(WHAT_PUT_EVENT, e));
        }
    }

    /**
     * A rotate placed at the front runs before events already queued, so those events go into the
     * next buffer rather than this flush.
     */
    public void requestRotate(){
        // Send a Message to the head of the Message Queue, so that it can be processed ASAP
        if(!bufferHandler.sendMessageAtFrontOfQueue(bufferHandler.obtainMessage(WHAT_REQUEST_ROTATE))){
            // Front insertion was refused, so fall back to ordinary queueing.
            bufferHandler.sendEmptyMessage(WHAT_REQUEST_ROTATE);
        }
    }

    /**
     * Handler for processing buffer, which is put to the HandlerThread1.
     */
    public class BufferHandler extends Handler{
        /**
         * A buffer that is owned by the BufferHandler, i.e., the BufferHandler holds the only reference.
         * Changes to the buffer are NOT thread-safe.
         */
        public EventQueue buffer = new EventQueue();
        // Time at which the first event of the current buffer was enqueued
        private long bufferStartMillis = SystemClock.elapsedRealtime();

        public BufferHandler(Looper looper) {
            super(looper);
        }
        // Flush the buffer and persist the buffered events if a limit is reached
        public final void rotateIfNeeded(){
            // Rotates once the count reaches the batch size. With a batch size of 20, the 20th
            // enqueued event triggers the flush.
            if(buffer.eventCount() == 1){
                bufferStartMillis = SystemClock.elapsedRealtime();
            }
            if(provider.get().getBatchSize() <= buffer.eventCount()){
                rotateAndPersist();
            }else if(provider.get().getFlushIntervalMillis() <= SystemClock.elapsedRealtime() - bufferStartMillis){
                rotateAndPersist();
            }
        }
        // Flush the buffer and persist the buffered events
        public final void rotateAndPersist(){
            // After the swap, the previous queue is referenced only by the persist message, so the
            // two threads never share an EventQueue.
            Logger2.debug("SHWSink", "rotateBufferAndPersist ...");
            // put the current buffer to the persistHandler
            EventQueue prev = buffer;
            // rotate the buffer
            buffer = new EventQueue();
            // send to the HandlerThread2 for persisting
            persistHandler.sendMessage(persistHandler.obtainMessage(WHAT_REQUEST_ROTATE, prev));
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_PUT_PRIORITY_EVENT:
                    // Only prioritized level supports sending priority events.
                    // A priority event is persisted right away.
                    Event priority = (Event)msg.obj;
                    Logger2.debug("SHWSink", "put " + EventFactory.toJson(priority));
                    // Enqueued before rotating so the priority event is persisted together with
                    // anything already buffered.
                    buffer.enqueue(priority);
                    rotateAndPersist();
                    break;
                case WHAT_PUT_EVENT:
                    Event e = (Event)msg.obj;
                    Logger2.debug("SHWSink", "put " + EventFactory.toJson(e));
                    buffer.enqueue(e);
                    rotateIfNeeded();
                    break;
                case WHAT_REQUEST_ROTATE:
                    // Explicit request to flush the buffer regardless of its size.
                    rotateAndPersist();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Handler for persisting events, which is put to the HandlerThread2.
     */
    public class PersistHandler extends Handler {

        public PersistHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_REQUEST_ROTATE:
                    // Rotating an empty buffer still posts a message. Empty queues are skipped
                    // here, so the writer is not called for them.
                    EventQueue queue = (EventQueue)msg.obj;
                    if(queue.eventCount()>0){
                        Logger2.debug("SHWSink", "start persistence in Handler ... " + queue.eventCount());
                        writer.writeEvents(queue.iterator(), level);
                        Logger2.debug("SHWSink", "end of persistence in Handler");
                    }
                    break;
            }

        }
    }
}
