package app.quanerio.view;

import com.galvovex.changchunjiazhihui.home.model.QuaneRioListResponse;

import app.base.BaseView;

import java.util.ArrayList;

/**
 * The Q&A column list: type 0 is the user's list, type 1 the column's.
 */
public interface QuaneRioListView extends BaseView {

    void showQuaneRioList(ArrayList<QuaneRioListResponse.ListEntity> list, int type);

    void showLoadResult(boolean more, int page, int type);

    void followResult(String result, int isFollow);
}
