/*
 * Loads a user's comments page by page through MemberApi, with this object receiving the results.
 * loadPage and onRefresh start a refresh and keep the Call so it can be cancelled, while loadMore
 * asks for a later offset to append. The isRefresh and isLoadMore flags, set before each request,
 * decide in onSuccess whether the list is replaced or extended. cancelRequest detaches the view,
 * so callbacks that arrive later skip every view call.
 */
package app.member.account;

import android.content.Context;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.MyComment;

import app.api.account.MemberApi;
import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.membercenter.callback.MyCommentListener;

import java.util.ArrayList;

import retrofit2.Call;

public class CommentListPresenter implements BasePresenter, ResultCallback<String> {

    public MyCommentListener view;

    public String userId;
    /**
     * loadPage and loadMore each set exactly one of these two flags before sending, and onSuccess
     * reads them to pick onCommentsLoaded or onMoreCommentsLoaded.
     */
    public boolean isRefresh = false;
    public boolean isLoadMore = false;
    /**
     * Only loadPage stores its Call here; cancelRequest cancels whatever is held.
     */
    public Call request = null;

    public CommentListPresenter(final Context context, ReaderApplication application, MyCommentListener mView, String userId) {
        view = mView;
        this.userId = userId;
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
            view.onCommentStateChanged(isRefresh, isLoadMore);
        }
    }

    @Override
    public void onSuccess(String result) {
        MyComment myComment;
        myComment = MyComment.objectFromData(result);
        ArrayList<MyComment.ListEntity> list = (ArrayList<MyComment.ListEntity>) myComment.getList();
        if (list != null && list.size() > 0) {
            if (view != null) {
                // A full page means more may follow: 20 items gives onLoadFinished(true), while 7
                // items gives false and stops further paging.
                if (list.size() == 20) {// 20 即每页条数 pageSize
                    view.onLoadFinished(true);
                } else {
                    view.onLoadFinished(false);
                }
            }

            if (isRefresh && view != null) {// 刷新
                view.onCommentsLoaded(list);
            }
            if (isLoadMore && view != null) {// 加载更多
                view.onMoreCommentsLoaded(list);
            }
        } else {
            if (view != null) {
                // A null or empty list clears the view on refresh; on load-more it appends nothing
                // and also reports that no more pages exist.
                if (isRefresh) {
                    view.onCommentsLoaded(null);
                } else if (isLoadMore) {
                    view.onMoreCommentsLoaded(null);
                    view.onLoadFinished(false);
                }
            }
        }

        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onFailure(String msg) {
        if (view != null) {
            view.showError(msg);
            view.hideLoading();
        }
    }

    public void loadPage(int offset) {
        isRefresh = true;
        isLoadMore = false;
        request = MemberApi.getInstance().getMyComments(offset, userId, this);
    }

    public void loadMore(int offset) {
        isRefresh = false;
        isLoadMore = true;
        MemberApi.getInstance().getMyComments(offset, userId, this);
    }

    public void cancelRequest() {
        // The view is cleared before cancelling so that a response already in flight reaches only
        // the null checks.
        if (view != null) {
            view = null;
        }
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }
}
