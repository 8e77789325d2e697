package app.reader.core.video.view;

import com.galvovex.changchunjiazhihui.videoPlayer.bean.VideoDetailResponse;

/**
 * The video article screen, fed by VideoDetailPresenter.
 */
public interface VideoDetailView {

    void showLoading();

    void hideLoading();

    void showError(String errorInfo);

    /** The article; null when it could not be loaded. */
    void getVideoDetailsData(VideoDetailResponse detail);
}
