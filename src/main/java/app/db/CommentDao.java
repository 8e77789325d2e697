/*
 * Stores each praised Q&A question as JSON in one SQLite table keyed by qid. saveQuestion writes
 * it with Gson, getQuestion reads it back, and updatePraiseCount uses both to change one field.
 * queryComment and insertComment call those same two methods.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.google.gson.Gson;

/**
 * The Q&A questions this device praised, kept by qid with the question as it was praised.
 */
public class CommentDao extends SQLiteOpenHelper {

    public CommentDao(Context context) {
        super(context, "quanerio_praise.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With qid as primary key there is one row per question, which the replace rule in
        // saveQuestion relies on.
        db.execSQL("CREATE TABLE praised_question (qid INTEGER PRIMARY KEY, question TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The praised question with this qid, or null when it was not praised here.
     */
    public QuaneRioPlusQuestListResponse.ListEntity getQuestion(int qid) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT question FROM praised_question WHERE qid = ?", new String[]{String.valueOf(qid)});
        try {
            // Only the first row is read, and the qid key makes it the only one.
            return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), QuaneRioPlusQuestListResponse.ListEntity.class) : null;
        } finally {
            cursor.close();
        }
    }

    public QuaneRioPlusQuestListResponse.ListEntity queryComment(int qid) {
        return getQuestion(qid);
    }

    public void saveQuestion(QuaneRioPlusQuestListResponse.ListEntity question) {
        ContentValues values = new ContentValues();
        values.put("qid", question.getQid());
        values.put("question", new Gson().toJson(question));
        // Saving a qid again replaces the whole row, so the newest copy of the question is the one
        // kept.
        getWritableDatabase().insertWithOnConflict("praised_question", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertComment(QuaneRioPlusQuestListResponse.ListEntity question) {
        saveQuestion(question);
    }

    public void updatePraiseCount(int qid, int praiseCount) {
        QuaneRioPlusQuestListResponse.ListEntity question = getQuestion(qid);
        // A qid never saved is skipped: updatePraiseCount(7, 12) with no row for 7 stores nothing.
        if (question != null) {
            question.setPraiseCount(praiseCount);
            saveQuestion(question);
        }
    }
}
