package app.quanerio.view;

import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioFollowsBean;

import java.util.List;

/**
 * Receives the Q&A columns the user follows.
 */
public interface MyQuaneRioFollowsView {

    void getMyQuaneRioFollowsList(List<MyQuaneRioFollowsBean.ListEntity> list);
}
