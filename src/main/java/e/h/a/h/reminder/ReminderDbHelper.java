/*
 * Stores reminders (file ID, title, alarm time) in one SQLite table through a shared helper.
 * insertReminder replaces any row for the same file ID. queryReminders reads rows under a
 * caller-supplied SQL tail. deleteReminder removes rows by file ID. All access goes through
 * openDatabase, which returns the database field if opening throws IllegalStateException.
 */
package e.h.a.h.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;

import lib.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ReminderDbHelper extends SQLiteOpenHelper {

    /**
     * The same name serves as the database file name and the table name, prefixed with a per-app
     * string from resources.
     */
    public static final String DB_NAME = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "_remind_db";//数据库名
    public static final String CREATE_TABLE_SQL = "create table " + DB_NAME + "(fileId int,title varchar(100),alarm varchar(100))";//创建表的sql语句
    public static ReminderDbHelper instance = null;
    public SQLiteDatabase database;

    public ReminderDbHelper(Context context) {//赋初值
        // Schema version 501; onUpgrade does nothing, so raising it leaves the existing table as
        // it is.
        super(context, DB_NAME, null, 501);
    }
    //单例模式
    public synchronized static ReminderDbHelper getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is kept; later calls return the same instance whatever
            // context they pass.
            instance = new ReminderDbHelper(context);
        }
        return instance;
    }
    //单例模式
    public synchronized static ReminderDbHelper getInstance() {
        if (instance == null) {
            instance = new ReminderDbHelper(ReaderApplication.getInstace().getApplicationContext());
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return openDatabase(false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger2.info("ReminderDbHelper-onCreate", "Database creation");
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * 插入活动
     *
     * @param bean
     */
    public ReminderBean insertReminder(ReminderBean bean) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("fileId", bean.getFileID());
        values.put("title", bean.getTitle());
        values.put("alarm", bean.getAlarm());
        // The table has no unique key for CONFLICT_REPLACE to act on, so deleting any row with
        // this file ID first is what keeps one row per file.
        db.delete(DB_NAME, "fileId = ?", new String[] { String.valueOf(bean.getFileID())});
        // "creation" is the null-column hack, which matters only for empty values; here values
        // always holds three columns.
        db.insertWithOnConflict(DB_NAME, "creation", values, SQLiteDatabase.CONFLICT_REPLACE);//插入数据
        db.setTransactionSuccessful();
        db.endTransaction();
        return bean;
    }

    /**
     * 打开数据库，write为true时要求可写
     * @param write
     * @return
     */
    public SQLiteDatabase openDatabase(boolean write) {
        SQLiteDatabase db;
        try {
            // getReadableDatabase normally opens for writing and falls back to read-only only when
            // it cannot, hence the isReadOnly check when write is requested.
            db = getReadableDatabase();
            if (write && db.isReadOnly()) {
                throw new SQLiteReadOnlyDatabaseException("Required writable database, obtained read-only");
            }

        } catch (IllegalStateException e) {
            // The field is returned as it is, which may be null.
            db = database;
        }
        return db;
    }

    /**
     * 查询所有的数据
     * @return
     */
    public List<ReminderBean> queryAllReminders(){
        // Runs "SELECT fileId,title,alarm FROM DB_NAME WHERE fileId IS NOT 0 AND title IS NOT
        // NULL", leaving out rows with file ID 0 or no title.
        return queryReminders(" WHERE fileId IS NOT 0 AND title IS NOT NULL");
    }

    /**
     * 查询
     * @param condition
     * @return
     */
    public List<ReminderBean> queryReminders(String condition) {
        List<ReminderBean> result = new ArrayList<>();
        Cursor cursor = null;
        // condition is appended as raw SQL, so it must begin with a space; an empty string returns
        // every row.
        String sql = "SELECT fileId,title,alarm FROM " + DB_NAME + condition;
        try {//进行查询获得游标cursor
            cursor = getDatabase().rawQuery(sql, null);//按条件查询表中的数据

            if (cursor != null && cursor.moveToFirst()) {//循环将游标cursor中的数据读取出来
                do {
                    ReminderBean bean = new ReminderBean();
                    bean.setFileId(cursor.getInt(0));
                    bean.setTitle(cursor.getString(1));
                    // The alarm column is declared varchar, so SQLite stores the value as text and
                    // getLong converts it back to milliseconds.
                    bean.setAlarm(cursor.getLong(2));
                    result.add(bean);

                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when the query throws, and the exception still propagates.
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.debug("getNotes", "Query: Retrieval finished!");
        return result;
    }

    /**
     * 移除活动
     *
     * @param reminderBean
     * @return
     */
    public boolean deleteReminder(ReminderBean reminderBean) {
        SQLiteDatabase db = openDatabase(true);
        int deletedRows = db.delete(DB_NAME, "fileId = ?", new String[] { String.valueOf(reminderBean.getFileID())});
        // True only when exactly one row was removed; no row, or several rows with the same ID,
        // gives false.
        return deletedRows == 1;
    }
}
