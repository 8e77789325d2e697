package news.core.app.event.message;

/**
 * Posted after a recommended column was followed or unfollowed, so that the recommendation list
 * flips the state of the column it last sent.
 */
public class RecSubRefreshEvent {

    public boolean refresh;

    public RecSubRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
