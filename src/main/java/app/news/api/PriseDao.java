/*
 * Singleton over the prise content provider that records a news id and checks whether it was
 * recorded, reducing each provider call to a boolean.
 */
package app.news.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.provider.PriseProvider;

public class PriseDao {

    public static volatile PriseDao instance = null;

    public static PriseDao getInstance(){
        if (instance == null) {
            synchronized (PriseDao.class) {
                if (instance == null) {
                    instance = new PriseDao();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when any row has PRISED_NEWSID equal to newsId; any exception during the query
     * is caught and leaves the result false.
     */
    public boolean isPrised(String newsId){
        boolean flag = false;
        Uri uri = PriseProvider.CONTENT_URI;
        String[] projection = {"PRISED_NEWSID"};
        String selection = "PRISED_NEWSID = ?";
        String[] selectionArgs = {newsId};
        Cursor cursor = null;
        try {
            cursor = ReaderApplication.getInstace().getContentResolver().query(uri, projection,selection,selectionArgs,null);
            if(cursor.getCount() > 0)
                flag = true;
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch(Exception e){

        }
        return flag;
    }
    /**
     * Inserts without consulting isPrised first; returns true when the provider returns a non-null
     * row Uri.
     */
    public boolean addPrise(String newsId){
        Uri uri = PriseProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("PRISED_NEWSID",newsId);
        Uri inserted = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        boolean flag = false;
        if (inserted != null) {
            flag = true;
        }
        return flag;
    }
}
