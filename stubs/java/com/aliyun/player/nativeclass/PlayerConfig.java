// Stand-in for the Aliyun player's settings (com.aliyun.player), which no registry serves: how long
// AliyunVodPlayerView waits for a source to open, and how often it tries again.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}
