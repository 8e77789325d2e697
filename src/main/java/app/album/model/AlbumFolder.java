package app.album.model;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;

/**
 * One media-store bucket, shown by its name through toString.
 */
public class AlbumFolder
{
    public final String id;

    public final String name;

    public AlbumFolder(String id, String name)
    {
        this.id = id;
        this.name = name;
    }

    /**
     * get album id
     * @return id
     */
    public String getId()
    {
        return this.id;
    }

    /**
     * get album name
     * @return name
     */
    public String getName()
    {
        return this.name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * create the "all" album entry
     * @param context context
     * @return album
     */
    public static AlbumFolder createAll(Context context)
    {
        // A null id marks the "all images" entry, which is not tied to any bucket id.
        return new AlbumFolder(null, context.getString(R.string.album_all));
    }
}
