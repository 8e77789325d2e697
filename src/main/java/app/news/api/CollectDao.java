/*
 * Wraps the collect content provider in a singleton that checks, adds and removes saved news rows
 * keyed by the COLLECT_NEWSID column. Each method goes through the application's ContentResolver
 * and reduces the outcome to a boolean.
 */
package app.news.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.provider.CollectProvider;

import app.db.CollectColumns;

public class CollectDao {
    public static volatile CollectDao instance = null;
    public static CollectDao getInstance(){
        if(instance == null){
            synchronized(CollectDao.class){
                if(instance == null){
                    instance= new CollectDao();
                }
            }
        }
        return instance;
    }
    /**
     * Returns true when at least one row has COLLECT_NEWSID equal to newsId; any exception during
     * the query is swallowed and yields false.
     */
    public boolean isCollected(String newsId){
        boolean flag = false;
        Uri uri = CollectProvider.CONTENT_URI;
        String[] projection = CollectColumns.projection;
        String selection = "COLLECT_NEWSID = ?";
        String[] selectionArgs = {newsId};
        Cursor cursor = null;
        try {
            cursor = ReaderApplication.getInstace().getContentResolver().query(uri, projection, selection,selectionArgs, null);
            if(cursor!=null && cursor.getCount() > 0) flag = true;

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }catch(Exception e){

        }
        return flag;
    }

    /**
     * The jsonFileName argument is stored as COLLECT_NEWSID, so it is the value that isCollected
     * and removeCollect must later be given; url goes into COLLECT_ICON. Returns true when the
     * provider returns a non-null row Uri.
     */
    public boolean addCollect(String title, String url, String jsonFileName, String sourceType) {
        boolean flag = false;
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE",title);
        values.put("COLLECT_ICON",url);
        values.put("COLLECT_NEWSID",jsonFileName);
        values.put("COLLECT_DATATYPE",sourceType);
        Uri resultUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        if(resultUri != null) {
            flag = true;
        }
        return flag;
    }

    /**
     * Performs the same insert as addCollect and also writes the columnId column and COLLECT_URL,
     * which comes from fileUrl.
     */
    public boolean addCollectWithColumn(String title, int columnId, String url, String jsonFileName, String sourceType,String fileUrl) {
        boolean flag = false;
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE",title);
        values.put("columnId",columnId);
        values.put("COLLECT_ICON",url);
        values.put("COLLECT_NEWSID",jsonFileName);
        values.put("COLLECT_DATATYPE",sourceType);
        values.put("COLLECT_URL",fileUrl);
        Uri resultUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        if(resultUri != null) {
            flag = true;
        }
        return flag;
    }
    /**
     * Deletes only after a query has found a matching row.
     */
    public boolean removeCollect(String newsId){
        boolean flag = false;
        Uri uri = CollectProvider.CONTENT_URI;
        String where = "COLLECT_NEWSID = ?";
        String[] whereArgs = {newsId};
        ContentValues values = new ContentValues();
        Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(uri, CollectColumns.projection, where, whereArgs, null);
        // The && chain short-circuits, so delete runs only when the query returned rows; the
        // result is true only if delete reports at least one removed row.
        if (cursor != null && cursor.getCount() > 0 && ReaderApplication.getInstace().getContentResolver().delete(uri, where, whereArgs) > 0) {
            flag = true;
        }else{
            flag = false;
        }
        // The cursor is closed whichever branch ran above.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return flag;
    }
}
