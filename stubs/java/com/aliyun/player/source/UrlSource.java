// Stand-in for the Aliyun player's URL source (com.aliyun.player), which no registry serves.
package com.aliyun.player.source;

public class UrlSource {
    private String uri, title;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
