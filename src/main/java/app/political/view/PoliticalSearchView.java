package app.political.view;

import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;

import app.base.BaseView;

import java.util.ArrayList;

/**
 * The political search screen: PoliticalSearchPresenter hands it each page of results.
 */
public interface PoliticalSearchView extends BaseView {

    void loadSearchDataView(ArrayList<PoliticalListchildBean> results);
}
