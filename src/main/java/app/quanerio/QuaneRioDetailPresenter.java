/*
 * Fetches one question by its qid over RequestManager and hands it to the view. The view sees
 * showLoading when the request starts and hideLoading when it ends, followed by either the
 * question or an error. detachView clears the view, which every callback checks, and cancels the
 * request, so it belongs where the screen goes away.
 */
package app.quanerio;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioQuestionDetailBean;

import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.quanerio.view.QuaneRioDetailView;

import retrofit2.Call;

/**
 * Loads one question of a Q&A column with its answer. The answer is read both as the question's
 * list row and as its detail, which share their field names.
 */
public class QuaneRioDetailPresenter implements BasePresenter {
    public QuaneRioDetailView view;
    /**
     * The latest detail request, kept so that detachView can cancel it.
     */
    public Call detailCall;

    public QuaneRioDetailPresenter(QuaneRioDetailView view) {
        this.view = view;
    }

    /**
     * The sid resource text is put right after the question mark, followed by the qid, without
     * encoding.
     */
    public final String buildQuestionDetailUrl(String qid) {
        return "https://api.example/api/getAskPlusQuestionDetail?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&qid=" + qid;
    }

    public void loadQuestionDetail(String qid) {
        detailCall = RequestManager.getInstance().getRequest(buildQuestionDetailUrl(qid), new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.hideLoading();
                }
                // Loading is hidden before these checks, so an empty answer ends the loading state
                // with neither data nor an error shown.
                if (view == null || StringUtils2.isEmpty(result)) {
                    return;
                }
                QuaneRioQuestionDetailBean detail = QuaneRioQuestionDetailBean.objectFromData(result);
                if (detail != null && detail.isSuccess()) {
                    // The same JSON text is parsed a second time as a list row, so one answer
                    // fills both arguments.
                    view.getQuaneRioPlusQuestionDetail(QuaneRioPlusQuestListResponse.ListEntity.objectFromData(result), detail);
                } else {
                    // A null detail, or one not marked success, gets an empty error message.
                    view.showError("");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(errorMsg);
                }
            }
        });
    }

    public void detachView() {
        view = null;
        if (detailCall != null) {
            detailCall.cancel();
        }
    }
}
