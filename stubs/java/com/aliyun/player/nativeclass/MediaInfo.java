// Stand-in for the Aliyun player's media facts (com.aliyun.player), which no registry serves.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    /** In milliseconds; 0 for a live stream. */
    public int getDuration() {
        return duration;
    }
}
