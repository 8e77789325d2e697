package app.util.event;

/**
 * A Q&A column was followed (isFollow 1) or unfollowed (0).
 */
public class FollowAskBarEvent {
    public boolean success;
    public String aid;
    public int isFollow;

    public FollowAskBarEvent(boolean success, String aid, int isFollow) {
        this.success = success;
        this.aid = aid;
        this.isFollow = isFollow;
    }
}
