package lib.reader.app.util.events;

/**
 * A comment page closed: its comments and draft are dropped.
 */
public class ClearCommentEvent {
    public boolean clear;
    public boolean reload;
    public int count;

    public ClearCommentEvent(boolean clear, boolean reload, int count) {
        this.clear = clear;
        this.reload = reload;
        this.count = count;
    }
}
