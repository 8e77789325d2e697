/*
 * Orders SinkProtocols.Level values by delegating to SinkProtocols.compareLevels, through one
 * shared instance exposed by INSTANCE and getInstance.
 */
package analytics;

import com.shuwen.analytics.SinkProtocols;

import java.util.Comparator;

/**
 * 单例, 通过 INSTANCE 获取
 * 实现 Comparator ，可以作为参数传递
 */
public final class LevelComparator implements Comparator {

    public static final LevelComparator INSTANCE = new LevelComparator();

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast, so anything that is not a Level throws ClassCastException.
        return SinkProtocols.compareLevels((SinkProtocols.Level) o1, (SinkProtocols.Level) o2);
    }
}
