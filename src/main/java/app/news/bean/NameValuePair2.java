/*
 * Pairs a string key with a string value.
 */
package app.news.bean;

public class NameValuePair2 {
    public String key;
    public String value;

    public NameValuePair2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    /**
     * The hash depends on value alone, so a null value throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
