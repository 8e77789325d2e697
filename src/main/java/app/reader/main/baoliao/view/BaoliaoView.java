package app.reader.main.baoliao.view;

import app.base.BaseView;

/**
 * The news tip form: its upload presenter shows and hides the loading state and reports errors
 * through it.
 */
public interface BaoliaoView extends BaseView {
}
