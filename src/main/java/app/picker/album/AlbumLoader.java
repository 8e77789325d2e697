/*
 * Reads the device's external image MediaStore through the content resolver, newest first by
 * DATE_ADDED. loadAlbums builds the album list: a leading all-images entry, then one entry per
 * distinct bucket. The two path loaders return file paths from the DATA column, either for one
 * bucket or for every image.
 */
package app.picker.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AlbumLoader {

    public static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.MINI_THUMB_MAGIC, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID};

    //返回查询到的系统图片URI
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * 加载图片相册
     */
    public static List<Album> loadAlbums(Context context) {
        // Stays null when context is null, so callers get null rather than an empty list.
        ArrayList<Album> albums = null;

        if (context != null) {
            albums = new ArrayList<>();

            //所有图片
            Album albumAll = Album.createAllAlbum(context);
            albums.add(albumAll);

            //相册
            Cursor cursor = queryImages(context, IMAGE_URI);
            // A null cursor leaves only the all-images entry.
            if (cursor != null) {
                fillAlbums(cursor, albums);
                cursor.close();
            }
        }

        return albums;
    }

    public static ArrayList<String> loadPathsByBucket(Activity context, String bucketId) {
        ArrayList<String> paths = new ArrayList<String>();
        // Selects rows whose BUCKET_ID equals bucketId, newest first.
        Cursor photoCursor = context.getContentResolver().query(IMAGE_URI, PROJECTION, MediaStore.Images.Media.BUCKET_ID.concat(" = ?"), new String[]{bucketId}, MediaStore.Images.Media.DATE_ADDED.concat(" desc"));

        //查询这个bucketId的图片
        for (int i = 0; i < photoCursor.getCount(); i++) {
            photoCursor.moveToPosition(i);
            int imageIdIndex = photoCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //得到当前行的图片路径
            String path = photoCursor.getString(imageIdIndex);
            paths.add(path);
        }

        photoCursor.close();
        return paths;
    }

    public static ArrayList<String> loadAllPaths(Activity context) {
        ArrayList<String> paths = new ArrayList<String>();
        // Same query with no selection, so it returns every external image.
        Cursor photoCursor = context.getContentResolver().query(IMAGE_URI, PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED.concat(" desc"));

        for (int i = 0; i < photoCursor.getCount(); i++) {
            photoCursor.moveToPosition(i);
            int imageIdIndex = photoCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = photoCursor.getString(imageIdIndex);
            paths.add(path);
        }

        photoCursor.close();
        return paths;
    }


    public static void fillAlbums(Cursor cursor, ArrayList<Album> albums) {
        HashSet<String> ids = new HashSet<String>();

        int indexId = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
        int indexName = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

        if (cursor.moveToFirst()) {
            do {
                try {
                    String id = cursor.getString(indexId);
                    // HashSet.add returns false for a bucket already seen, so each bucket is added
                    // once, in the order of its newest image; for example, rows from buckets A, B,
                    // A yield albums A then B.
                    if (ids.add(id)) {
                        albums.add(new Album(id, cursor.getString(indexName)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * The returned cursor belongs to the caller, who must close it, as loadAlbums does.
     */
    public static Cursor queryImages(Context context, Uri uri) {
        return context.getContentResolver().query(uri, PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED.concat(" desc"));
    }
}
