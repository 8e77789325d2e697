package news.core.app.subscribe.view;

/**
 * The recommended subscription columns: they come as the server's answer; subColFollow sends the
 * follow that the list asked for.
 */
public interface SubRecommendView {

    void getRecSubColumns(String response);

    void subColFollow();
}
