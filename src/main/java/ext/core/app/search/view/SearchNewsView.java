package ext.core.app.search.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The news search screen, as its presenter fills it.
 */
public interface SearchNewsView {

    void loadSearchData(ArrayList<HashMap<String, String>> data, boolean hasMore);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showNetError();
}
