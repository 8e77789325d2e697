package app.quanerio.plus.view;

import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusMainInfoResponse;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;

import app.base.BaseView;

/**
 * The Q&A column page: its presenter hands it the column, its questions and the answer to a
 * follow; the question dialog reports a question that went in.
 */
public interface QuaneRioPlusDetailView extends BaseView {

    void getQuaneRioPlusBaseInfo(QuaneRioPlusMainInfoResponse response);

    void getQuaneRioPlusQuestionListData(QuaneRioPlusQuestListResponse response);

    void followResult(String result, int isFollow);

    void commitAnswerSucess();
}
