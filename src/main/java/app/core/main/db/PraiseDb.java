package app.core.main.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;

import shared.app.core.db.PraiseStore;

/**
 * What the user praised, kept on the device: comments (PraiseStore, each with the count the
 * server answered) and topic discussions (the praise count, 0 for one not praised).
 */
public class PraiseDb extends PraiseStore {

    public SharedPreferences discussPrefs;

    public PraiseDb(Context context) {
        super(context);
        discussPrefs = context.getSharedPreferences("discuss_praise", Context.MODE_PRIVATE);
    }

    public NewsComment.ListEntity find(int commentId) {
        return get(commentId);
    }

    public void save(NewsComment.ListEntity comment) {
        add(comment);
    }

    public int queryPraise(int discussId) {
        return discussPrefs.getInt(String.valueOf(discussId), 0);
    }

    public void savePraise(int discussId, int praiseCount) {
        discussPrefs.edit().putInt(String.valueOf(discussId), praiseCount).apply();
    }
}
