package news.core.app.subscribe.view;

/**
 * The recommended subscription columns: they come as the server's answer, an empty one when the
 * request failed.
 */
public interface SubRecommendView {

    void getRecSubColumns(String response);
}
