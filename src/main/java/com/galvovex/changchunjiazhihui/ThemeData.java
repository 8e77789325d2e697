package com.galvovex.changchunjiazhihui;

import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;

/**
 * Application subclass that adds theme and display settings to ReaderApplication. They stay unset
 * or false until assigned.
 */
public class ThemeData extends ReaderApplication {
    public int themeGray;

    public String themeColor; // 主题颜色
    public String themTopBg; // 主题顶部背景色
    public String placeholderImg; // 占位图

    public boolean isHideAllReadCount = false;//隐藏所有阅读量
    public boolean isHideAllPublishDate = false;//隐藏所有发布日期

    public String placeVoice;
    public String placeVideo;

    public boolean isWiFi; // 无图模式

    public boolean isAutoPlay = false; // 自动播放

    public ConfigResponse configResponse; // 配置
}
