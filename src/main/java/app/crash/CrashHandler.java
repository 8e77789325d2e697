/*
 * Handles uncaught exceptions by recording the first crash as a behavior event, then passing every
 * crash on to the handler that was the default when this one was constructed. The exception's
 * class name and stack-trace text go into the event's extras under "exception" and "detail". The
 * event is then added and ended through BehaviorHandle, and the reporter from MAgent.getBt is
 * flushed.
 */
package app.crash;

import android.content.Context;

import com.stonesun.android.MAgent;
import com.stonesun.android.ext.TrackException;
import com.stonesun.android.handle.BehaviorHandle;

import app.event.BehaviorEvent;
import app.task.BehaviorReporter;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    public Thread.UncaughtExceptionHandler defaultHandler;
    public String appKey = "";

    public BehaviorReporter tracker = null;

    public Context context;

    public CrashHandler(String appkey,Context context)
    {
        this.appKey = appkey;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.context = context;
        tracker = MAgent.getBt(context);
    }

    /**
     * Static and never reset here, so all instances share it and later crashes go straight to the
     * default handler.
     */
    public static boolean enterUncaughtException = false;

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        try
        {
            // only the first crash is recorded; the default handler is always called
            if(!enterUncaughtException)
            {
                enterUncaughtException = true;

                BehaviorHandle handler = BehaviorHandle.getInstance(this.context);
                BehaviorEvent event = new BehaviorEvent(context,  appKey);
                String detailException = TrackException.getStackTraceAsString(e);
                event.getExtras().put("exception",e.getClass().getName());
                event.getExtras().put("detail",detailException);

                handler.addBehavior(event);
                handler.endEvent(context,appKey);
                tracker.flush(context);
            }
        }
        catch (Throwable ex)
        {

        }

        // Runs even when recording threw, because that throw is caught above, so the process still
        // gets the previous handler's treatment.
        defaultHandler.uncaughtException(t, e);
    }
}
