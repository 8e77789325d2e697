// Stand-in for iFlytek MSC's speech synthesizer (com.iflytek.cloud), which no registry serves; this
// machine has no voice. It "speaks" the text at the set speed (0 to 100, 50 is about five characters a
// second), telling its listener the beginning, the buffer and speaking progress, pauses and resumes,
// and completion, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final long TICK_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private SynthesizerListener listener;
    private String text;
    private int spoken;
    private boolean speaking;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        public void run() {
            int begin = spoken;
            spoken = Math.min(text.length(), spoken + charsPerTick());
            listener.onSpeakProgress(spoken * 100 / text.length(), begin, spoken);
            if (spoken < text.length()) {
                handler.postDelayed(this, TICK_MS);
            } else {
                speaking = false;
                listener.onCompleted(null);
            }
        }
    };

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(0);
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    private int charsPerTick() {
        int speed = 50;
        try {
            speed = Integer.parseInt(parameters.get("speed"));
        } catch (NumberFormatException e) {
            // the default speed
        }
        return Math.max(1, speed * 5 * (int) TICK_MS / 50 / 1000);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text;
        this.listener = listener;
        spoken = 0;
        speaking = true;
        handler.post(new Runnable() {
            public void run() {
                SpeechSynthesizer.this.listener.onSpeakBegin();
                SpeechSynthesizer.this.listener.onBufferProgress(100, 0, SpeechSynthesizer.this.text.length(), null);
                if (SpeechSynthesizer.this.text.isEmpty()) {
                    speaking = false;
                    SpeechSynthesizer.this.listener.onCompleted(null);
                } else {
                    handler.postDelayed(tick, TICK_MS);
                }
            }
        });
        return 0;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = false;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
