package app.util.events;

/**
 * Sent when the home screen shows a column's page: the column, and the sub-column shown in it
 * when there is one.
 */
public class ColumnVisibleEvent {

    public boolean visible;
    public String columnId;
    public String childColumnId;

    public ColumnVisibleEvent(boolean visible, String columnId) {
        this(visible, columnId, null);
    }

    public ColumnVisibleEvent(boolean visible, String columnId, String childColumnId) {
        this.visible = visible;
        this.columnId = columnId;
        this.childColumnId = childColumnId;
    }
}
