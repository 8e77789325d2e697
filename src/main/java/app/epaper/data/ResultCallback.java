/*
 * Listener told of start, then success or failure with a result.
 */
package app.epaper.data;

public interface ResultCallback<T> {

    void onStart();


    public void onSuccess(T mEpaperResponse);


    public void onFailure(T mEpaperResponse);
}
