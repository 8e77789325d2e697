/*
 * Extends BaseView, so besides the data callbacks below, the same screen also takes the loading,
 * hiding and error calls.
 */
package app.political.view;

import com.galvovex.changchunjiazhihui.political.model.PoliticalCatalogResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalColumnsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalDetailsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;
import com.galvovex.changchunjiazhihui.political.model.PoliticalStatResponse;

import app.base.BaseView;

import java.util.ArrayList;

/**
 * A political screen: PoliticalPresenter hands it the lists, the column settings, the catalog, one
 * question and its counts.
 */
public interface PoliticalView extends BaseView {

    /**
     * Both list methods take rows of the same bean, PoliticalListchildBean.
     */
    void getPoliticalList(ArrayList<PoliticalListchildBean> politicalList);

    void getMyPoliticalList(ArrayList<PoliticalListchildBean> myPoliticalList);

    void getPoliticalColumnsData(PoliticalColumnsResponse columnsResponse);

    /**
     * Takes a single catalog entry of type ListBean, even though the method name says List.
     */
    void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean catalog);

    void getPoliticalDetailsData(PoliticalDetailsResponse detailsResponse);

    void getPoliticalStat(PoliticalStatResponse statResponse);
}
