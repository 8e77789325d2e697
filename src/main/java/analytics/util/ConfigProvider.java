package analytics.util;

/**
 * Hands out the current configuration of type T (the analytics settings) each time it is asked.
 */
public interface ConfigProvider<T> {

    T get();
}
