/*
 * Tells a listener the music stream's volume each time the volume-change broadcast arrives.
 * register creates and registers one receiver, and unregister removes it so that register can run
 * again. Both must use the same context.
 */
package app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Reports the music stream's volume to a listener whenever the system changes it.
 */
public class VolumeController {

    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    public Context context;
    public AudioManager audioManager;
    public VolumeChangeListener listener;
    public BroadcastReceiver receiver;

    public VolumeController(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void register() {
        // Calling register again while registered does nothing, so the receiver is never
        // registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The listener is read when each broadcast arrives, so it can be set before or
                // after register.
                if (listener != null && VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                    // The volume is read from AudioManager for the music stream rather than from
                    // the intent, so a change on any stream reports the current music volume.
                    listener.onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field lets a later register create a new receiver, and makes a second
            // unregister do nothing.
            receiver = null;
        }
    }
}
