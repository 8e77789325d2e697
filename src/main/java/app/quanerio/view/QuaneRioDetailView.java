package app.quanerio.view;

import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioQuestionDetailBean;

import app.base.BaseView;

/**
 * One question of a Q&A column, as a list row and as the question's own detail.
 */
public interface QuaneRioDetailView extends BaseView {

    void getQuaneRioPlusQuestionDetail(QuaneRioPlusQuestListResponse.ListEntity listEntity, QuaneRioQuestionDetailBean detailBean);
}
