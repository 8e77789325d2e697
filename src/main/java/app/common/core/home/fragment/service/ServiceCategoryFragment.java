/*
 * Builds a page of grouped services from a column's classify answer. onCreateView wires the views
 * and starts the load through HomeServiceColumnPresenter, which calls back into showLoading,
 * hideLoading, showError or showClassify. showClassify rebuilds categoryLayout from scratch on
 * each call, adding a title row and a grid for each visible category. The presenter is detached in
 * onDestroyView, because those callbacks write to views that exist only between onCreateView and
 * onDestroyView.
 */
package app.common.core.home.fragment.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.widget.ViewPagerGridView;

import java.util.ArrayList;

import app.feedback.upload.HomeServiceColumnPresenter;
import app.feedback.view.HomeServiceColumnView;

/**
 * The page of a "服务分类" column (its id in the argument "thisAttID"): each category of the
 * column under its title, with the category's services in a grid that opens them.
 */
public class ServiceCategoryFragment extends Fragment implements HomeServiceColumnView {

    public HomeServiceColumnPresenter presenter;
    public LinearLayout categoryLayout;
    public ProgressBar loadingView;
    public TextView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_category, container, false);
        categoryLayout = (LinearLayout) view.findViewById(R.id.service_category_layout);
        loadingView = (ProgressBar) view.findViewById(R.id.service_category_loading);
        errorView = (TextView) view.findViewById(R.id.service_category_error);
        presenter = new HomeServiceColumnPresenter(this);
        // The fields must be set before this call, because the presenter's callbacks use them.
        // Without arguments the column id falls back to 0.
        presenter.loadClassify(getArguments() != null ? getArguments().getInt("thisAttID") : 0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void showClassify(ColumnClassifyResponse response) {
        // Clearing first makes a repeated answer replace the page instead of adding a second copy
        // below the first.
        categoryLayout.removeAllViews();
        errorView.setVisibility(View.GONE);
        if (response.getColumns() == null) {
            return;
        }
        for (ColumnClassifyResponse.ColumnsBean category : response.getColumns()) {
            // Any non-zero isHide hides the whole category, its title and all its services alike.
            if (category.getIsHide() != 0) {
                continue;
            }
            View title = LayoutInflater.from(getContext()).inflate(R.layout.service_column_title, categoryLayout, false);
            ((TextView) title.findViewById(R.id.column_title_tv)).setText(category.getColumnName());
            categoryLayout.addView(title);
            ArrayList<NewColumn> services = new ArrayList<>();
            if (category.getColumns() != null) {
                for (ColumnClassifyResponse.ColumnBean service : category.getColumns()) {
                    if (service.getIsHide() == 0) {
                        services.add(ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(service));
                    }
                }
            }
            // A category whose services are all hidden or absent still gets its title and an empty
            // grid.
            categoryLayout.addView(new ViewPagerGridView(getContext(), services, 4, 0));
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // The message is not shown; the error view keeps whatever text its layout gives it.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
