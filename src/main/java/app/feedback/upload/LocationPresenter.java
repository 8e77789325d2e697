/*
 * Requests a column listing for a given cid and passes the response text to a DrawerListener view.
 * loadSunColumns builds the address with getSunColumnsUrl and keeps the returned Retrofit call in
 * sunColumnsCall so that cancel can abort it. Both success and failure report through the same
 * view method.
 */
package app.feedback.upload;

import android.app.Application;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import lib.log.Logger2;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.home.listener.DrawerListener;
import app.base.presenter.BasePresenter;
import app.common.StringUtils2;

import retrofit2.Call;

public final class LocationPresenter implements BasePresenter {
    public Call<?> sunColumnsCall;

    public DrawerListener view;

    public LocationPresenter(DrawerListener view) {
        this.view = view;
    }

    /**
     * Each call replaces the stored call reference, so cancel only aborts the most recent request.
     */
    public final void loadSunColumns(String cid) {
        sunColumnsCall = RequestManager.getInstance().fetchString(
                getSunColumnsUrl(cid),
                new ResultCallback<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // A null or empty success body is dropped without telling the view, so the
                        // view may get no callback at all for that request.
                        if (getView() != null) {
                            if (!StringUtils2.isEmpty(result)) {
                                Logger2.debug("======LocationPresenterImlK.getSunColumnsXData==", "" + result);
                                getView().getSunColumnsX(result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // A failure reaches the same getSunColumnsX method as a success, carrying
                        // the failure text, so the view has to tell the two apart by content.
                        if (getView() != null) {
                            Logger2.debug("======LocationPresenterImlK.getSunColumnsXData.false==", "" + result);
                            getView().getSunColumnsX(result);
                        }
                    }
                });
    }

    public final String getSunColumnsUrl(String cid) {
        // Removing "api/" here and adding it back below gives the same base address. The cid is
        // appended as given: cid 12 ends the query with &cid=12, after the post_sid string
        // resource.
        String normalUrl = "https://h5.news-service.example/api/".replace("api/", "");
        Application application = ReaderApplication.getInstace();

        Logger2.debug("=====getSunColumnsXUrl=====", normalUrl + "api/getSunColumnsX?sid=" + application.getResources().getString(R.string.post_sid) + "&cid=" + cid);

        return normalUrl + "api/getSunColumnsX?sid=" + application.getResources().getString(R.string.post_sid) + "&cid=" + cid;
    }

    public final DrawerListener getView() {
        return this.view;
    }

    @Override
    public void start() {
    }

    public final void cancel() {
        if (this.sunColumnsCall != null) {
            this.sunColumnsCall.cancel();
        }

    }
}
