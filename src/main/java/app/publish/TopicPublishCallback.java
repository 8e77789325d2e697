/*
 * Wraps a caller's ResultCallback for discussion publishing. Success and failure are logged under
 * insertDiscuss tags and then forwarded unchanged, while onStart is not forwarded.
 */
package app.publish;

import app.epaper.data.ResultCallback;

import lib.log.Logger2;

public final class TopicPublishCallback implements ResultCallback<String> {

    private final ResultCallback callback;

    public TopicPublishCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        Logger2.debug("==insertDiscuss.success.result==", result);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(String result) {
        Logger2.debug("==insertDiscuss.fail.result==", result);
        callback.onFailure(result);
    }

    @Override
    public void onStart() {

    }
}
