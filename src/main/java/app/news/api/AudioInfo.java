package app.news.api;

import java.io.Serializable;

/**
 * An article's audio that the audio service plays: the article id, its title and the sound's
 * address.
 */
public class AudioInfo implements Serializable {

    private final String id;
    private final String title;
    private final String url;

    public AudioInfo(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getFileId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
