package app.political.view;

/**
 * The ask form: UploadPresenter reports an uploaded video (showUploadUrl) or audio
 * (showUploadSuccess) by its address, the upload's progress, and whether the question went in.
 */
public interface UploadView {

    void showUploadUrl(String url);

    void showUploadSuccess(String url);

    void showProgress(long progress, int operation);

    void showSubmitResult(boolean success);
}
