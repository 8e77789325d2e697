/*
 * Reads images from the MediaStore external image table, always sorted by DATE_ADDED newest first.
 * queryAlbums returns an "all" entry with a null id followed by one AlbumFolder per distinct
 * bucket, taken from a cursor that queryCursor opens and that collectBuckets walks.
 * queryImagePaths and queryImagePathsByBucket return file paths and drop rows whose path is empty
 * or whose file no longer exists.
 */
package app.album.model;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.common.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MediaStoreHelper{
    /**
     * All queries share these columns, but only DATA, BUCKET_ID and BUCKET_DISPLAY_NAME are read
     * here.
     */
    public static final String[] projection = {MediaStore.Images.Media._ID,MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC, MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID};

		/* resolve select images */
    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * get album
     * @param context context
     * @return AlbumFolder list
     */
    public static List<AlbumFolder> queryAlbums(Context context){
        ArrayList<AlbumFolder> albums = null;
        // A null context gives null rather than an empty list. Otherwise the "all" entry is always
        // first.
        if (context != null) {
            albums = new ArrayList<>();
            albums.add(AlbumFolder.createAll(context));
            Cursor cursor = queryCursor(context, imageUri);
            if (cursor != null) {
                // Because the cursor is sorted newest first, buckets appear in the order of their
                // most recent image.
                collectBuckets(cursor, albums);
                cursor.close();
            }
        }
        return albums;
    }

    public static ArrayList<String> queryImagePathsByBucket(Activity activity, String bucketId) {
        // The bucket id is bound as a selection argument instead of being put into the SQL text.
        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] selectionArgs={bucketId};
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " desc";
        ArrayList<String> imagePaths = new ArrayList<>();

        Cursor cursor = activity.getContentResolver().query(imageUri, projection, selection, selectionArgs, sortOrder);
        // Reads the DATA column row by row, keeping paths in newest-first order.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            String path = cursor.getString(index);
            //检测地址是否为空
            if(StringUtils2.isEmpty(path))
                continue;
            //检测地址是否存在
            File file = new File(path);
            // MediaStore rows can outlive their files, so paths whose file is gone are skipped.
            if (!file.exists()) {
                continue;
            }
            imagePaths.add(path);
        }
        cursor.close();
        return imagePaths;
    }

    /**
     * Retrieve all locally stored images
     *
     * @return ArrayList for image paths
     */
    public static ArrayList<String> queryImagePaths(Activity activity) {
        // Get image path address
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " desc";
        ArrayList<String> imagePaths = new ArrayList<>();

        Cursor cursor = activity.getContentResolver().query(imageUri, projection, null, null, sortOrder);

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            String path = cursor.getString(index);
            //检测地址是否为空
            if(StringUtils2.isEmpty(path))
                continue;
            //检测地址是否存在
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            imagePaths.add(path);
        }
        cursor.close();
        return imagePaths;
    }


    public static void collectBuckets(Cursor cursor, ArrayList<AlbumFolder> albums) {
        // Keep only one album entry per bucket id
        HashSet<String> bucketIds = new HashSet<>();
        int idIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
        int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        if (cursor.moveToFirst()) {
            do {
                // A failure on one row is printed and skipped. The continue above still reaches
                // moveToNext(), because in a do-while loop continue goes to the condition.
                try {
                    String id = cursor.getString(idIndex);
                    if (!bucketIds.add(id)) {
                        continue;
                    }
                    AlbumFolder bucket = new AlbumFolder(id, cursor.getString(nameIndex));
                    albums.add(bucket);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
    }


    /**
     * Returns an open cursor over all images; the caller must close it, as queryAlbums does.
     */
    public static Cursor queryCursor(Context context, Uri uri) {
        ContentResolver mContentResolver = context.getContentResolver();
        // query img folder
        return mContentResolver.query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
    }
}
