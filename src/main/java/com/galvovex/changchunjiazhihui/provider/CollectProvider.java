/*
 * Stores collected articles in one SQLite table in collect.db and serves it through the
 * ContentProvider calls. Query, update and delete each accept either the table URI, used with the
 * caller's selection as given, or a URI ending in a row id. For a row id, where and args add an
 * _id condition and put its value first in the argument array. Insert fills in COLLECT_TIME when
 * it is absent. Every successful insert, and every update or delete, notifies observers of the
 * table URI, which all query cursors watch, so open lists refresh.
 */
package com.galvovex.changchunjiazhihui.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The user's collected articles, kept on the device (content://...collectprovider/collectlib, one
 * row by /collectlib/id).
 */
public class CollectProvider extends ContentProvider {

    public static final String AUTHORITY = "com.galvovex.changchunjiazhihui.provider.collectprovider";
    /**
     * Only this exact URI means the whole table; any other URI passed in is read as one row whose
     * id is its last path segment.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/collectlib");
    public static final String TABLE = "collectlib";

    /**
     * Built in onCreate; the database file itself is opened on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "collect.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, COLLECT_TITLE text,"
                        + " COLLECT_ABSTRACT text, COLLECT_ICON text, COLLECT_MIDDLEPIC text, COLLECT_URL text,"
                        + " COLLECT_TIME integer, COLLECT_NEWSID text, COLLECT_SHAREURL text, COLLECT_PARENTCOLUMNID integer,"
                        + " columnId integer, COLLECT_ACTIVETIME text, COLLECT_DATATYPE text, COLLECT_EXTPROPERTY text)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * Adds the row-id condition for single-row URIs. For example, /collectlib/5 with selection
     * "columnId = ?" gives "_id = ? and (columnId = ?)". The parentheses keep an OR inside the
     * selection from escaping the id test.
     */
    public static String where(Uri uri, String selection) {
        if (CONTENT_URI.equals(uri)) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? and (" + selection + ")";
    }

    public static String[] args(Uri uri, String[] selectionArgs) {
        if (CONTENT_URI.equals(uri)) {
            return selectionArgs;
        }
        // The id goes first to match the placeholder order that where builds: for /collectlib/5
        // and {"3"} the result is {"5", "3"}.
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        // Registers the table URI even for single-row queries, so any notifyChange below refreshes
        // this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A caller's own COLLECT_TIME is kept; otherwise the current time in milliseconds is
        // stored.
        if (!values.containsKey("COLLECT_TIME")) {
            values.put("COLLECT_TIME", System.currentTimeMillis());
        }
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 when the row is not stored; then null is returned and
        // observers are not told.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, where(uri, selection), args(uri, selectionArgs));
        // Observers are told even when no row matched; a null selection on the table URI removes
        // every row.
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Single-row URIs also get the directory type.
        return "vnd.android.cursor.dir/" + TABLE;
    }
}
