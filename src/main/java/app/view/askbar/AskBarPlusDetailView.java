package app.view.askbar;

import app.core.main.util.PraiseResultListener;
import app.quanerio.plus.view.QuaneRioPlusDetailView;

/**
 * The Q&A column page: the column's view, which its question rows also tell of praises.
 */
public interface AskBarPlusDetailView extends QuaneRioPlusDetailView, PraiseResultListener {
}
