package e.app.core.widget;

import java.util.HashMap;

/**
 * Told of a tap on one article of a header carousel.
 */
public interface ClickCallback {

    void onItemClick(HashMap<String, String> map);
}
