package app.core.reader.member.event;

/**
 * Asks the settings screen to clear the cache; type 1 also empties the cache database.
 */
public class ClearCacheEvent {
    public int type;
    public String message;

    public ClearCacheEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
