package app.util;

/**
 * Hears the server's answer to a praise of a topic discussion (JSON with praiseCount and
 * discussID), so the screen can show the count the server holds.
 */
public interface TopicDiscussCallback {
    void priaseResult(String result);
}
