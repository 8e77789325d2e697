package app.util;

/**
 * Told when a question put to a Q&A column went in.
 */
public interface QuaneRioCommitListener {

    void commitAnswerSucess();
}
