// Stand-in for the Aliyun player view kit's screen modes (com.aliplayer.model), which no registry serves.
package com.aliplayer.model.widget;

public enum AliyunScreenMode { Small, Full }
