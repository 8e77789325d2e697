// Stand-in for iFlytek MSC's speech recognizer (com.iflytek.cloud), which no registry serves; this
// machine has no microphone. What the user says is handed in by hear(text): a listening recognizer
// returns it as its last result. With nothing heard for the front silence time (vad_bos, in ms) it
// ends with the "no speech" error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer listening;
    private static String heard;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private RecognizerListener listener;

    private final Runnable silence = new Runnable() {
        public void run() {
            RecognizerListener l = listener;
            end();
            l.onError(new SpeechError(SpeechError.NO_SPEECH, "no speech was heard"));
        }
    };

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    /** The user says text: the listening recognizer, or the next one to listen, recognizes it. */
    public static void hear(String text) {
        heard = text;
        if (listening != null) {
            listening.handler.removeCallbacks(listening.silence);
            listening.handler.post(listening.recognize);
        }
    }

    private final Runnable recognize = new Runnable() {
        public void run() {
            RecognizerListener l = listener;
            String text = heard;
            heard = null;
            end();
            l.onEndOfSpeech();
            l.onResult(new RecognizerResult(text), true);
        }
    };

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        end();
        this.listener = listener;
        listening = this;
        listener.onBeginOfSpeech();
        if (heard != null) {
            handler.post(recognize);
        } else {
            long timeout = 5000;
            try {
                timeout = Long.parseLong(parameters.get("vad_bos"));
            } catch (NumberFormatException e) {
                // the default front silence time
            }
            handler.postDelayed(silence, timeout);
        }
        return 0;
    }

    private void end() {
        handler.removeCallbacksAndMessages(null);
        if (listening == this) {
            listening = null;
        }
    }

    public void stopListening() {
        end();
    }

    public void destroy() {
        end();
    }
}
