/*
 * Fetches an image article's detail data and its statistics for an ImageDetailView, and keeps a
 * cached copy of each parseable detail reply to show when a later request for the same URL fails.
 * loadImageView drives the view's loading, data and error states, while loadArticleStat hands the
 * view a statistics object or null. The callbacks reach the view through the static getView, so
 * once cancel() aborts the image call and nulls the view, late callbacks leave it alone.
 */
package app.content.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ImageViewDetailResponse;

import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.cache.CacheManager;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.core.news.detail.view.ImageDetailView;

import retrofit2.Call;

public class ImageViewPresenter implements BasePresenter {

    public ImageDetailView view;

    /**
     * Only the image request is stored, so cancel() can abort it; the statistics request is not
     * kept.
     */
    public Call imageCall;

    public  CacheManager          localCache;

    /**
     * The cache is a singleton bound to the application, and loadImageView uses the request URL as
     * its key.
     */
    public ImageViewPresenter(ImageDetailView view) {
        this.view = view;
        localCache= CacheManager.getInstance(ReaderApplication.getInstace());
    }

    @Override
    public void onDestroy() {



    }

    /**
     * Returns the current field, so a callback that runs after cancel() sees null.
     */
    public static  ImageDetailView getView( ImageViewPresenter imageViewPresenter) {

        return imageViewPresenter.view;
    }

    public static  CacheManager getLocalCache( ImageViewPresenter imageViewPresenter) {

        return imageViewPresenter.localCache;
    }

    public void loadImageView(String url) {

        imageCall = RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {

            @Override
            public void onStart() {
                if (ImageViewPresenter.getView(ImageViewPresenter.this) != null) {
                    getView(ImageViewPresenter.this).showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if(getView(ImageViewPresenter.this)!=null) {
                    // A null or empty body skips parsing and goes to showError with that same
                    // value.
                    if(result!=null&&!result.equals("")) {
                        ImageViewDetailResponse response = ImageViewDetailResponse.objectFromData(result);
                        // Only replies that parse into an object are cached, so an unparseable
                        // body does not overwrite the stored copy.
                        if(response!=null) {
                            if (getLocalCache(ImageViewPresenter.this) != null)
                                getLocalCache(ImageViewPresenter.this).put(url,result);
                        }

                        // The parse result is passed without a null check, so getImageViewData
                        // must accept null.
                        getView(ImageViewPresenter.this).getImageViewData(response);
                    }else {
                        getView(ImageViewPresenter.this).showError(result);
                    }
                    getView(ImageViewPresenter.this).hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

                // Fall back to the cached response of this url.
                if (getLocalCache(ImageViewPresenter.this)!=null) {

                    String result = getLocalCache(ImageViewPresenter.this).getString(url);

                    if(!StringUtils2.isEmpty(result)) {
                        ImageViewDetailResponse response = ImageViewDetailResponse.objectFromData(result);
                        if(getView(ImageViewPresenter.this) != null) {
                            if (response != null) {

                                getView(ImageViewPresenter.this).getImageViewData(response);
                            }
                        }
                    }

                }

                // Runs even after cached data was shown, so the view gets that content plus the
                // error, and loading is hidden on both paths.
                if(getView(ImageViewPresenter.this) != null) {
                    getView(ImageViewPresenter.this).showError(errorMsg);
                    getView(ImageViewPresenter.this).hideLoading();
                }

            }
        });
    }



    /**
     * A columnId above zero adds cid, and zero or below omits it. articleId 12 with columnId 3
     * ends in "&aid=12&cid=3", and with columnId 0 it ends in "&aid=12". The sid resource is
     * appended right after '?' with no key added here.
     */
    public String buildArticleUrl(int articleId, int columnId) {

        if( columnId>0) {
            return "https://api.mobile-reader.example/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + articleId + "&cid=" + columnId;
        }else {
            return "https://api.mobile-reader.example/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + articleId;
        }
    }


    public final String buildStatUrl(String articleId) {

        StringBuilder sb = new StringBuilder();
        sb.append("https://api.mobile-reader.example/api/getArticleStat?");
        sb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        sb.append("&aid=" + articleId);

        return sb.toString();
    }
    /**
     * A non-empty reply is parsed and passed to getArticleStatCount, a failure passes null, and an
     * empty reply makes no call.
     */
    public void loadArticleStat(String articleId) {


        RequestManager.getInstance().getRequest(buildStatUrl(articleId), new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils2.isEmpty(result)) {

                    if (ImageViewPresenter.getView(ImageViewPresenter.this) != null) {

                        ArticalStatCountBean  articalResponse = ArticalStatCountBean.objectFromData(result);


                        getView(ImageViewPresenter.this).getArticleStatCount(articalResponse);

                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {

                if (ImageViewPresenter.getView(ImageViewPresenter.this) != null) {

                    getView(ImageViewPresenter.this).getArticleStatCount(null);
                }

            }
        });
    }

    /**
     * The statistics request is not cancelled here; its callbacks just find no view.
     */
    public void cancel() {

        if(imageCall != null){

            imageCall.cancel();
            imageCall = null;
        }

        if(view != null){
            view = null;
        }

    }

}
