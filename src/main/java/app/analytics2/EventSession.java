/*
 * Keeps collected events in a SQLite table until StatsFlusher sends them. The caller must open
 * before saving or reading and close afterwards. Rows get increasing ids, which let a flush delete
 * exactly the rows it read.
 */
package app.analytics2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The events kept until the next flush, in a table of the app's database. saveEvent takes the
 * fields in the order of COLUMNS and gives the new row's id, or -1 when the session isn't open.
 */
public class EventSession extends SQLiteOpenHelper {

    /**
     * Positional: the i-th field given to saveEvent is stored under the i-th name here, so
     * reordering breaks every caller.
     */
    public static final String[] COLUMNS = {"etype", "uid", "v", "mainVersion", "cname", "aid", "bid", "rt",
            "f9", "f10", "f11", "f12", "t", "f14", "f15", "separator", "f17"};

    public SQLiteDatabase db;

    public EventSession(Context context) {
        super(context, "analytics_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, and _id is AUTOINCREMENT, so ids are never reused and later rows
        // always get larger ids.
        StringBuilder sql = new StringBuilder("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void open() {
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
    }

    /**
     * Clearing db makes saveEvent return -1 until open is called again.
     */
    @Override
    public synchronized void close() {
        super.close();
        db = null;
    }

    public synchronized long saveEvent(String... fields) {
        if (db == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        // Extra fields are ignored and missing ones stay NULL: three fields fill only etype, uid
        // and v.
        for (int i = 0; i < COLUMNS.length && i < fields.length; i++) {
            values.put(COLUMNS[i], fields[i]);
        }
        // insert itself gives -1 when the row could not be written.
        return db.insert("events", null, values);
    }

    /**
     * The kept events, oldest first, each with its row id under "_id".
     */
    public synchronized List<Map<String, String>> readEvents() {
        List<Map<String, String>> events = new ArrayList<Map<String, String>>();
        // Ordered by _id, so the last map in the list holds the highest id read.
        Cursor c = db.query("events", null, null, null, null, null, "_id");
        while (c.moveToNext()) {
            Map<String, String> event = new HashMap<String, String>();
            for (int i = 0; i < c.getColumnCount(); i++) {
                event.put(c.getColumnName(i), c.getString(i));
            }
            events.add(event);
        }
        c.close();
        return events;
    }

    public synchronized void deleteUpTo(String lastId) {
        // Removes every row up to and including lastId; rows saved after the read have higher ids
        // and stay for the next flush.
        db.delete("events", "_id <= ?", new String[]{lastId});
    }
}
