/*
 * Keeps praised comments as JSON in a private preferences file, keyed by the comment id as text.
 * add writes one entry and get parses it back into a new object.
 */
package shared.app.core.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;
import com.google.gson.Gson;

/**
 * The comments that the user praised, each kept with the praise count that the server answered.
 */
public class PraiseStore {

    public SharedPreferences prefs;

    public PraiseStore(Context context) {
        prefs = context.getSharedPreferences("comment_praise", Context.MODE_PRIVATE);
    }

    public NewsComment.ListEntity get(int commentId) {
        // An id with no entry gives null.
        String json = prefs.getString(String.valueOf(commentId), null);
        return json == null ? null : new Gson().fromJson(json, NewsComment.ListEntity.class);
    }

    public void add(NewsComment.ListEntity comment) {
        // Adding the same id again overwrites the earlier entry; apply writes asynchronously.
        prefs.edit().putString(String.valueOf(comment.getCommentID()), new Gson().toJson(comment)).apply();
    }
}
