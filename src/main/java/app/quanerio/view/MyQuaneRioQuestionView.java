package app.quanerio.view;

import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioQuestionBean;

import java.util.List;

/**
 * Receives the questions the user asked.
 */
public interface MyQuaneRioQuestionView {

    void getMyQuaneRioQuestionList(List<MyQuaneRioQuestionBean.ListEntity> list);
}
