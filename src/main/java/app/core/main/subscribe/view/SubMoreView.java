package app.core.main.subscribe.view;

/**
 * A screen or list that follows and unfollows subscription columns through SubFollowPresenter;
 * the answers come back through the callback of each request, so it serves as a type.
 */
public interface SubMoreView {

    /**
     * Sends the follow or unfollow that the list asked for (SubAddEvent); a view that follows
     * through each request's callback has none to send.
     */
    default void subColFollow() {
    }
}
