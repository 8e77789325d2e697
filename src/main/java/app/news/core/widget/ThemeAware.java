package app.news.core.widget;

/**
 * Marks a view part that colours itself from the app's theme (ThemeData).
 */
public interface ThemeAware {
}
