package app.mvp.view;

/**
 * A screen that shows web content and that ReaderLauncher opens links for; it serves as a type.
 */
public interface FragmentView {
}
