/*
 * Describes one monitored item by type, id, event and page strings, all null until set. Each
 * setter returns this so calls chain, as in new MonitorItem().setType(t).setId(i). toString prints
 * all four fields, showing unset ones as null.
 */
package app.event;

public class MonitorItem {

    public String type = null;
    public String id = null;
    public String event = null;
    public String page = null;
    
    public String getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }


    public MonitorItem setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "Monitor{" +
                "type='" + this.type + '\'' +
                ", id='" + this.id + '\'' +
                ", event='" + this.event + '\'' +
                ", page='" + this.page + '\'' +
                '}';
    }

    public MonitorItem setEvent(String event) {
        this.event = event;
        return this;
    }

    public MonitorItem setId(String id) {
        this.id = id;
        return this;
    }

    public MonitorItem setPage(String page) {
        this.page = page;
        return this;
    }
}
