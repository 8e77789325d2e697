package app.news.view;

/**
 * A content page that the recommendation agent has shown.
 */
public class ContentViewInfo {
}
