package app.common;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss") and as the lists show them: relative
 * ("刚刚", "5分钟前", "3小时前", "2天前"), spans ("2天3小时") and clock times.
 */
public class DateUtils {

    public static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** The date in text, read with pattern; null when it does not fit. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    private static Date parseFull(String text) {
        Date date = parseDate(text, FULL);
        return date != null ? date : parseDate(text, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(String text, String pattern) {
        Date date = parseFull(text);
        return date == null ? text : formatDate(date, pattern);
    }

    /** "yyyy-MM-dd HH:mm" of a server time. */
    public static String formatDate(String text) {
        return formatDate(text, "yyyy-MM-dd HH:mm");
    }

    public static String getCurrentTime() {
        return formatDate(new Date(), FULL);
    }

    public static String now() {
        return getCurrentTime();
    }

    public static String getCurrentDate() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    /** "HH:mm" of a server time. */
    public static String toHourMinute(String text) {
        return formatDate(text, "HH:mm");
    }

    public static Timestamp toTimestamp(String text) {
        Date date = parseFull(text);
        return date == null ? null : new Timestamp(date.getTime());
    }

    /** Milliseconds from start to end; 0 when either is missing. */
    public static long getTimeDiff(Timestamp start, Timestamp end) {
        return start == null || end == null ? 0 : end.getTime() - start.getTime();
    }

    /** How long before now the time then was: 刚刚, N分钟前, N小时前 or N天前. */
    public static String getTimeDiffText(long now, long then) {
        long diff = Math.max(0, now - then);
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }

    public static String getTimeDifference(long now, long then) {
        return getTimeDiffText(now, then);
    }

    /** A publish time as the lists show it: relative within a day, else "MM-dd HH:mm" this year, else the date. */
    public static String formatTime(String text) {
        Date date = parseFull(text);
        if (date == null) {
            return text;
        }
        long now = System.currentTimeMillis();
        if (now - date.getTime() < DAY) {
            return getTimeDiffText(now, date.getTime());
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return formatDate(date, "MM-dd HH:mm");
        }
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatPublishTime(String text) {
        return formatTime(text);
    }

    public static String format(String text) {
        return formatTime(text);
    }

    /** A length of time in milliseconds with pattern, e.g. 125000 and "mm:ss" give "02:05". */
    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    /** A video's length in seconds as "mm:ss", or "H:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** The time between two dates: "2天3小时", "3小时20分钟" or "20分钟". */
    public static String getTimeSpan(Date from, Date to) {
        if (from == null || to == null) {
            return "";
        }
        long diff = Math.abs(to.getTime() - from.getTime());
        long days = diff / DAY, hours = diff % DAY / HOUR, minutes = diff % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + hours + "小时";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }

    /** The span with prefix before it (none when null). */
    public static String getTimeSpan(String prefix, Date from, Date to) {
        return (prefix == null ? "" : prefix) + getTimeSpan(from, to);
    }

    public static String formatTimeSpan(String prefix, Date from, Date to) {
        return getTimeSpan(prefix, from, to);
    }

    public static String formatTimeDiff(String prefix, Date from, Date to) {
        return getTimeSpan(prefix, from, to);
    }

    public static String formatTimeDiff(Date from, Date to) {
        return getTimeSpan(from, to);
    }

    public static String getTimeDifference(Date from, Date to) {
        return getTimeSpan(from, to);
    }

    public static String getRemainingInterval(Date from, Date to) {
        return getTimeSpan(from, to);
    }
}
