/*
 * Mutable holder for a string key and value plus two integer counters, count and limit. All four
 * are public and also reachable through getters and setters. Nothing here ties count to limit.
 */
package app.event;

public class KeyValueEntry {

    public String key = null;
    public String value = null;
    public int count = 0;
    public int limit = 0;
    
    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    
    public void setCount(int count) {
        this.count = count;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
