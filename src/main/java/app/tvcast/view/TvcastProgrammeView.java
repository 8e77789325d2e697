/*
 * Receives what the programme presenter loads: a column list, one column's programmes, or an empty
 * state; loading and error calls come from BaseView.
 */
package app.tvcast.view;

import com.galvovex.changchunjiazhihui.tvcast.bean.TvcastProgrammeBean;

import app.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目列表View
 *
 */
public interface TvcastProgrammeView extends BaseView {
    void showProgrammes(List<TvcastProgrammeBean.SvaListBean> svaListBeans);

    void showEmpty();

    void showColumns(ArrayList<TvcastProgrammeBean> bean);
}
