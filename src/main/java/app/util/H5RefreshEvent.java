package app.util;

/**
 * Posted (sticky) when the subscriptions changed, so that open pages refresh their subscribe state.
 */
public class H5RefreshEvent {

    public boolean refresh;

    public H5RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
