/*
 * Opens one shared cache database through getInstance and wipes its contents on request. It
 * creates no tables itself, so clear works on whatever tables exist at the time.
 */
package app.core.reader.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's cache database. clear() empties every table in it, as the settings screen's
 * "clear cache" asks.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "reader_cache.db";
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the shared instance from holding on to an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // SQLite's own tables and Android's locale table are left out, so only the app's data is
        // removed.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        // Names are collected and the cursor is closed before deleting, so no query is open while
        // rows are removed.
        cursor.close();
        for (String table : tables) {
            // Quoting the name lets a table named with a keyword or a space still be addressed.
            // The null where-clause deletes every row but keeps the table.
            db.delete("\"" + table + "\"", null, null);
        }
    }
}
