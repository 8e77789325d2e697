// Stand-in for the Aliyun player's interface (com.aliyun.player), which no registry serves: its
// states, scaling modes and listeners, as AliyunVodPlayerView reports them.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;

public interface IPlayer {
    int unknown = -1, idle = 0, initialized = 1, prepared = 2, started = 3, paused = 4, stopped = 5, completion = 6, error = 7;

    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }
}
