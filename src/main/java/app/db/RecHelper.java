package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recommended pages kept on the device: each saved page is the JSON text of its article list,
 * with its column and the time it was saved, oldest first. At most LIMIT pages are kept.
 */
public class RecHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "rec_articles.db";
    public static final String TABLE = "rec_articles";
    public static final int LIMIT = 10;

    public RecHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, columnId INTEGER, publishTime INTEGER, articles TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveArticles(int columnId, long publishTime, String articles) {
        ContentValues values = new ContentValues();
        values.put("columnId", columnId);
        values.put("publishTime", publishTime);
        values.put("articles", articles);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public int queryTotal() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the oldest pages until LIMIT are left.
     */
    public void trimToLimit() {
        getWritableDatabase().execSQL("DELETE FROM " + TABLE + " WHERE id NOT IN (SELECT id FROM " + TABLE
                + " ORDER BY publishTime DESC, id DESC LIMIT ?)", new Object[]{LIMIT});
    }

    /**
     * The article list of the page at index (0 is the oldest), or null.
     */
    public String getArticleAt(int index) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT articles FROM " + TABLE + " ORDER BY publishTime, id LIMIT 1 OFFSET ?",
                new String[]{String.valueOf(index)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
