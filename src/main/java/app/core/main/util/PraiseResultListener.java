package app.core.main.util;

/**
 * Told the server's answer to a praise of a question: its qid and new praiseCount.
 */
public interface PraiseResultListener {

    void priaseResult(String result);
}
