/*
 * Records praised news ids in a one-column SQLite table in prise.db, opened on first use through
 * the helper built in onCreate. Query, update and delete ignore the uri and hand selection and
 * arguments straight to SQLite, so callers filter only through the selection. Insert answers with
 * the table URI plus the new row id. No change notifications are sent, and no cursor is set to
 * watch a URI.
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
 * The articles that the user praised, kept on the device (content://...priseprovider/priselib).
 */
public class PriseProvider extends ContentProvider {

    public static final String AUTHORITY = "com.galvovex.changchunjiazhihui.provider.priseprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/priselib");
    public static final String TABLE = "priselib";

    public SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "prise.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // There is no unique constraint, so inserting the same news id twice stores two
                // rows, and a count over that id sees both.
                db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, PRISED_NEWSID text)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // A result of -1 from SQLiteDatabase.insert means the row was not stored, and the method
        // returns null.
        return id < 0 ? null : ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row, since the uri adds no condition.
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI, whatever its path, gets the directory type.
        return "vnd.android.cursor.dir/" + TABLE;
    }
}
