package app.country.index;

/**
 * Implemented by entries that can be indexed; getIndex supplies their index key.
 */
public interface Indexable {
    /**
     * 索引关键字
     *
     * @return index
     */
    String getIndex();
}
