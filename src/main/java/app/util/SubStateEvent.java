package app.util;

/**
 * Posted when a follow or unfollow of the column columnId went through, so that the open lists flip
 * that column's subscribe state.
 */
public class SubStateEvent {

    public boolean subscribed;
    public String columnId;

    public SubStateEvent(boolean subscribed, String columnId) {
        this.subscribed = subscribed;
        this.columnId = columnId;
    }
}
