/*
 * Holds one image album as a bucket id and display name; the all-images entry has a null bucketId,
 * and toString returns only the name.
 */
package app.picker.album;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;

public class Album {

    public final String bucketId;
    public final String name;

    public Album(String id, String name) {
        this.bucketId = id;
        this.name = name;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }


    public static Album createAllAlbum(Context context) {
        return new Album(null, context.getString(R.string.album_all));
    }
}
