/*
 * Builds a video article's address and fetches it with itself as the callback, so loading, error
 * and result calls go straight to the view. Callers pass getVideoDetailUrl's result to
 * loadVideoDetail. The view is never cleared, so it must stay usable until the answer comes back.
 */
package app.reader.core.video.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.videoPlayer.bean.VideoDetailResponse;

import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.reader.core.video.view.VideoDetailView;

/**
 * Loads a video article from the server for its screen.
 */
public class VideoDetailPresenter implements ResultCallback<String> {

    public VideoDetailView view;

    public VideoDetailPresenter(VideoDetailView view) {
        this.view = view;
    }

    public String getVideoDetailUrl(int articleId, int columnId) {
        String url = "https://api.mobile-reader.example/api/getArticle?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + articleId;
        // The column is added only when it is positive: article 42 with column 0 gives ...&aid=42,
        // and with column 7 gives ...&aid=42&cid=7.
        return columnId > 0 ? url + "&cid=" + columnId : url;
    }

    public void loadVideoDetail(String url) {
        RequestManager.getInstance().getRequest(url, this);
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        VideoDetailResponse detail = null;
        try {
            detail = VideoDetailResponse.objectFromData(result);
        } catch (Exception e) {
            // A parse error is shown, but the method goes on: loading is hidden and the view still
            // gets a null article.
            view.showError(e.getMessage());
        }
        view.hideLoading();
        view.getVideoDetailsData(detail);
    }

    @Override
    public void onFailure(String message) {
        view.hideLoading();
        view.showError(message);
    }
}
