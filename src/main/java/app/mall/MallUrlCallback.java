/*
 * Receives the decrypted mall URL; null or an empty string when it is unavailable.
 */
package app.mall;

public interface MallUrlCallback {

    void getHomeMallUrl(String realUrl);

}
