/*
 * Loads the column list for one columnId with a signed GET and passes the parsed ColumnsResponse
 * to a home service view. detachView drops the view and cancels both the first call that signedGet
 * returned and the call field.
 */
package app.feedback.upload;

import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;

import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.core.reader.columns.view.HomeServiceView;
import app.net.api.RequestManager;
import retrofit2.Call;

import java.util.ArrayList;

public class ServiceColumnPresenter implements BasePresenter {
	public HomeServiceView view;

    public Call call;

	public Call[] calls;

	public ServiceColumnPresenter(HomeServiceView view) {
		new ArrayList<>();
		this.view = view;
	}

	@Override
	public void start() {
	}

	/**
	 * calls is replaced on every load, so detachView cancels only element 0 of the latest request.
	 */
	public void loadColumns(int columnId) {
		calls = RequestManager.getInstance().signedGet(String.valueOf(columnId),"", new ResultCallback<String>() {
			@Override
			public void onStart() {
				if (view != null) {
					view.showLoading();
				}
			}

			@Override
			public void onSuccess(String result) {
				ColumnsResponse columnsResponse = null;
				columnsResponse = ColumnsResponse.objectFromData(result);

				// Only a null parse is treated as an error. A response whose columns list is empty
				// still goes to showColumns.
				if (null != columnsResponse) {
					if (view != null) {
						view.showColumns(columnsResponse);
						view.hideLoading();
					}
				} else {
					if (view != null) {
						view.showError(result);
					}
				}
			}

			@Override
			public void onFailure(String message) {
				if (view != null) {
					view.showError(message);
				}
			}

		});
	}

	public void detachView() {
		if (view != null) {
			view = null;
		}
		if (null != calls && calls.length > 0 && null != calls[0]) {
			calls[0].cancel();
		}
		if (null != call) {
			call.cancel();
		}
	}

}
