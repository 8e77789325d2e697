/*
 * Interface with no methods, used only as a type.
 */
package app.topic.view;

public interface TopicMarkerView {
}
