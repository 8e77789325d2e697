/*
 * When start is called, fetches the pager tabs for a string columnId and passes the parent column
 * and its child list to the view. On failure the view still gets an empty NewColumn and an empty
 * list. On success, if columns is null the view only has loading hidden.
 */
package app.feedback.upload;

import android.content.Context;

import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;

import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.core.main.home.view.ServiceViewPagerView;
import app.net.api.RequestManager;
import lib.log.Logger2;

import java.util.ArrayList;

public class ServiceViewPagerPresenter implements BasePresenter {

	public ServiceViewPagerView view;

	public String columnId;

	/**
	 * The context argument is not stored. columnId is sent unchanged as the request argument.
	 */
	public ServiceViewPagerPresenter(Context context, String columnId, ServiceViewPagerView view) {
		this.columnId = columnId;
		this.view = view;
	}

	@Override
	public void start() {
		loadViewPagerColumns();
	}

	public final void loadViewPagerColumns() {

		RequestManager.getInstance().signedGet(columnId,"", new ResultCallback<String>() {
			@Override
			public void onStart() {
				view.showLoading();
			}

			@Override
			public void onSuccess(String result) {
				Logger2.info("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);

				ColumnsResponse columnsResponse = null;
				columnsResponse = ColumnsResponse.objectFromData(result);

				// On success the columns are delivered before loading is hidden. The failure path
				// hides loading first.
				if (null != columnsResponse && null != columnsResponse.columns) {
					view.getServiceViewPagerColumns(columnsResponse.column, columnsResponse.columns);
				}
				view.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				view.hideLoading();
				view.getServiceViewPagerColumns(new NewColumn(), new ArrayList<NewColumn>());
			}

		});
	}
}
