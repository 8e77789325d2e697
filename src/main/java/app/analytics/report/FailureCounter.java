package app.analytics.report;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * 记录上报文件失败的次数, 如果失败次数达到最大, 
 * 数据文件将被删除.
 *
 */
public class FailureCounter {

    /**
     * Counts are keyed by file name only, so files with the same name in different directories
     * share one count.
     */
    public final SharedPreferences prefs;

    public FailureCounter(Context context) {
        prefs = context.getSharedPreferences("zyanalytics_fails",
                Context.MODE_PRIVATE);
    }

    /**
     * 记录文件失败的次数
     *
     * @param dataFile 文件
     * @param delta 增加的失败次数
     * @param max 最大的失败次数
     * @return 大于等于最大失败次数(文件要删除)
     */
    public boolean recordFailure(File dataFile, int delta, int max) {
        // A missing entry starts at 0. With delta 1 and max 10, the tenth call returns true. The
        // write is applied asynchronously.
        int fails = prefs.getInt(dataFile.getName(), 0);
        // 记录失败次数
        fails = fails + delta;
        prefs.edit().putInt(dataFile.getName(), fails).apply();
        // 大于等于最大失败数的时候删除文件
        return fails >= max;
    }

    /**
     * 清除文件失败记录
     *
     * @param dataFile 文件
     */
    public void clearFailures(File dataFile) {
        prefs.edit().remove(dataFile.getName()).apply();
    }

}
