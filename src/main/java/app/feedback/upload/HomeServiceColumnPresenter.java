/*
 * Requests the sub-column classification for one category and passes the parsed response to a view
 * that can be detached at any time. loadClassify builds a GET URL with buildColumnUrl. Every
 * callback checks getView for null, so results that arrive after detachView are dropped.
 */
package app.feedback.upload;

import android.app.Application;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;

import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.feedback.view.HomeServiceColumnView;
import app.net.api.RequestManager;
import lib.log.Logger2;

public final class HomeServiceColumnPresenter implements BasePresenter {
    public final HomeServiceColumnView getView() {
        return this.view;
    }

    @Override
    public void start() {
    }

    /**
     * The URL is a fixed host and path, then sid from the post_sid string resource, then cid. For
     * columnId 42 it ends in "&cid=42".
     */
    public final String buildColumnUrl(int columnId) {
        StringBuffer urlSB = new StringBuffer();

        urlSB.append("https://h5.reader-api.example");
        urlSB.append("/api/getSunColumnsX");

        urlSB.append("?sid=");
        // Resources come from the application singleton, so the method needs no Context argument.
        Application application = ReaderApplication.getInstace();
        urlSB.append(application.getResources().getString(R.string.post_sid));
        urlSB.append("&cid=");
        urlSB.append(columnId);
        Logger2.debug("===getSunColumnsUrl===", urlSB.toString());
        return urlSB.toString();
    }

    public final void loadClassify(int categoryID) {
        String url = this.buildColumnUrl(categoryID);
        RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnClassifyResponse classifyResponse;
                classifyResponse = ColumnClassifyResponse.objectFromData(result);

                // If parsing returns null, the raw response text is passed to showError. Loading
                // is hidden only on the parsed path.
                if (classifyResponse != null) {
                    if (HomeServiceColumnPresenter.this.getView() != null) {
                        HomeServiceColumnPresenter.this.getView().showClassify(classifyResponse);
                        HomeServiceColumnPresenter.this.getView().hideLoading();
                    }
                } else if (HomeServiceColumnPresenter.this.getView() != null) {
                    HomeServiceColumnPresenter.this.getView().showError(result);
                }

            }

            @Override
            public void onStart() {
                if (HomeServiceColumnPresenter.this.getView() != null) {
                    HomeServiceColumnPresenter.this.getView().showLoading();
                }

            }

            @Override
            public void onFailure(String result) {
                if (HomeServiceColumnPresenter.this.getView() != null) {
                    HomeServiceColumnPresenter.this.getView().showError(result);
                }

            }
        });
    }

    /**
     * Detaching only clears view. The request already in flight keeps running and its callbacks
     * then see null.
     */
    public final void detachView() {
        if (this.view != null) {
            this.view = null;
        }

    }

    public HomeServiceColumnPresenter(HomeServiceColumnView homeServiceColumnView) {
        this.view = homeServiceColumnView;
    }

    public HomeServiceColumnView view;
}
