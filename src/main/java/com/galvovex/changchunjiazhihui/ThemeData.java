package com.galvovex.changchunjiazhihui;

import android.graphics.Color;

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

    /** The parsed theme colour when themeGray is 0, otherwise the default theme_color resource. */
    public int themeColorOrDefault() {
        return themeGray == 0 ? Color.parseColor(themeColor) : getResources().getColor(R.color.theme_color);
    }
}
