// Stand-in for XRecyclerView's refresh header (com.jcodecraeer.xrecyclerview), which no registry
// serves: only the friendly wording of how long ago a time was, in the app's language.
package com.jcodecraeer.xrecyclerview;

import java.util.Date;

public class ArrowRefreshHeader {
    private ArrowRefreshHeader() {
    }

    public static String friendlyTime(Date time) {
        long s = Math.max(0, (System.currentTimeMillis() - time.getTime()) / 1000);
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        if (s < 86400L * 30) return s / 86400 + "天前";
        if (s < 86400L * 365) return s / (86400L * 30) + "个月前";
        return s / (86400L * 365) + "年前";
    }
}
