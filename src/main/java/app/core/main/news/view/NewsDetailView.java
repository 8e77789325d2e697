package app.core.main.news.view;

import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;

/**
 * An article page as its presenter drives it: loading, the article that arrived, its counts
 * (null when they could not be had), the error state and messages.
 */
public interface NewsDetailView {

    void refreshView(Object result);

    void getArticleStatCount(ArticalStatCountBean count);

    void setLoading(boolean show);

    void showContentLayout(boolean show);

    void showError(boolean show, Throwable error);

    void showToast(String message);
}
