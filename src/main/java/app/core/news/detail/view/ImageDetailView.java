package app.core.news.detail.view;

import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ImageViewDetailResponse;

import app.base.BaseView;

/**
 * The picture-article page: its presenter hands it the article and its counts (null when they
 * could not be had).
 */
public interface ImageDetailView extends BaseView {

    void getImageViewData(ImageViewDetailResponse response);

    void getArticleStatCount(ArticalStatCountBean count);
}
