/*
 * Holds one web page's state: its address, progress, loading flag, error code and readiness.
 * Everything is set through the constructor, and only readiness can change afterwards.
 */
package app.usercenter;

/**
 * PackageName : app.usercenter
 */
public class PageInfo {
    public String url;
    public int progress;
    public boolean loading;
    public int errorCode;
    public boolean ready;

    /**
     * Constructor for PageInfo
     */
    public PageInfo(String url, int progress, String content, boolean loading, int errorCode, boolean ready) {
        this.url = url;
        this.progress = progress;
        this.loading = loading;
        this.errorCode = errorCode;
        this.ready = ready;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }

    /** The entry's name, order and show flag, as the menu lists read them. */
    public String getName() {
        // These three getters return existing fields: getName gives url, getOrder gives errorCode
        // and isShow gives loading.
        return url;
    }

    public int getOrder() {
        return errorCode;
    }

    public boolean isShow() {
        return loading;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
