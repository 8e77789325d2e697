package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.changchunjiazhihui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Which articles the reader has opened, so the lists can show them as read, and which point
 * earning actions were already reported today. Kept in shared preferences; the bool resource
 * article_read_record turns the read marks on or off.
 */
public class ArticleReadHelper {

    private static SharedPreferences reads(Context context) {
        return context.getSharedPreferences("article_read", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.article_read_record);
    }

    public static boolean isReadRecordEnabled(Context context) {
        return isEnabled(context);
    }

    public static boolean isRecordEnabled(Context context) {
        return isEnabled(context);
    }

    public static boolean isRead(Context context, String articleId) {
        return articleId != null && reads(context).getBoolean(articleId.trim(), false);
    }

    public static boolean isRead(Context context, int articleId) {
        return isRead(context, String.valueOf(articleId));
    }

    public static boolean isArticleRead(Context context, String articleId) {
        return isRead(context, articleId);
    }

    public static boolean isArticleRead(Context context, int articleId) {
        return isRead(context, articleId);
    }

    public static void markRead(Context context, String articleId) {
        if (articleId != null) {
            reads(context).edit().putBoolean(articleId.trim(), true).apply();
        }
    }

    public static void markRead(Context context, int articleId) {
        markRead(context, String.valueOf(articleId));
    }

    public static void recordRead(Context context, int articleId) {
        markRead(context, articleId);
    }

    public static void recordRead(Context context, String articleId) {
        markRead(context, articleId);
    }

    public static void saveRead(Context context, int articleId) {
        markRead(context, articleId);
    }

    public static void saveReadRecord(Context context, int articleId) {
        markRead(context, articleId);
    }

    public static void addReadRecord(Context context, int articleId) {
        markRead(context, articleId);
    }

    /**
     * Whether the point earning action behaviorType was already reported today; the first call of
     * a day answers false and counts it as reported.
     */
    public static boolean isBehaviorCommitted(Context context, int behaviorType) {
        SharedPreferences sp = context.getSharedPreferences("behavior_committed", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        String key = "behavior_" + behaviorType;
        if (today.equals(sp.getString(key, null))) {
            return true;
        }
        sp.edit().putString(key, today).apply();
        return false;
    }
}
