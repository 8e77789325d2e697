/*
 * Loads a service news screen in two steps. loadServiceColumn picks which sub-column to show from
 * the column list. loadNewsList fetches a page for one column and flattens its JSON sections into
 * maps with ArticleParser, using the column's top count. Paging info reaches the view through
 * isHashNextPager before the list is delivered. detachView nulls the view and cancels the first
 * call from the latest loadNewsList.
 */
package app.feedback.upload;

import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;

import app.util.ArticleParser;
import app.common.StringUtils2;
import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.feedback.view.NewsListView;
import app.net.api.RequestManager;
import lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ServiceNewsPresenter implements BasePresenter {

	public NewsListView view;

	public Call[] calls;

	/**
	 * Supplies getTopCount to ArticleParser, so it must be non-null when a news page arrives.
	 */
	public Column column;

	public ServiceNewsPresenter(NewsListView view, Column column) {
		this.view = view;
		this.column = column;
	}

	/**
	 * The view always gets exactly one getServiceColumnsID call: the first visible column whose
	 * columnStyle is not "快讯公告", or an empty NewColumn. The empty one is sent when none qualifies,
	 * the response is empty, or the request fails. These callbacks do nothing once view has
	 * been detached.
	 */
	public void loadServiceColumn(int columnId) {
		RequestManager.getInstance().signedGet(String.valueOf(columnId),"", new ResultCallback<String>() {
			@Override
			public void onStart() {
				if (null == view) return;
				view.showLoading();

			}

			@Override
			public void onSuccess(String result) {
				if (null == view) return;
				Logger2.info("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);

				ColumnsResponse columnsResponse = null;
				columnsResponse = ColumnsResponse.objectFromData(result);

				boolean noneChosen = true;
				if (null != columnsResponse && null != columnsResponse.columns && columnsResponse.columns.size() > 0) {
					for (NewColumn newsColumn : columnsResponse.columns) {
						// A visible column whose columnStyle is null is skipped.
						if (null != newsColumn.columnStyle) {
							String style = newsColumn.columnStyle;
							if (0 == newsColumn.isHide) {
								if (!"快讯公告".equals(style) ) {
									noneChosen = false;
									view.getServiceColumnsID(newsColumn);
									break;
								}
							}
						}
					}
					if (noneChosen) {
						view.getServiceColumnsID(new NewColumn());
					}
				} else {
					view.getServiceColumnsID(new NewColumn());
				}
				view.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				if (null == view) return;
				view.getServiceColumnsID(new NewColumn());
				view.hideLoading();
			}

		});
	}

	public void loadNewsList(int columnId, final int offset, final int type) {
		calls = RequestManager.getInstance().signedRequestWithIds(String.valueOf(columnId), offset, type, new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Collects up to three sections: list, adv and notice. Whenever any section is
				// found, "version" is set to "0" and "hasMore" to true. "rownum" and "lastID" both
				// carry the type argument.
				HashMap<String, Object> params = new HashMap<String, Object>();

				try {
					// contains is a substring test on the raw text. If a matched key is then
					// missing from the JSON, getString throws. The empty catch then skips the
					// remaining sections but keeps what was already put.
					if (!StringUtils2.isEmpty(result) && result.contains("list")) {
						JSONObject jsonObject = new JSONObject(result);
						String list = jsonObject.getString("list");
						if (!StringUtils2.isEmpty(list)) {
							params.put("version", "0");
							params.put("hasMore", true);
							params.put("articles", list);
							params.put("rownum", type);
						}
					}

					if (!StringUtils2.isEmpty(result) && result.contains("adv")) {
						JSONObject jsonObject = new JSONObject(result);
						String list = jsonObject.getString("adv");
						if (!StringUtils2.isEmpty(list)) {
							params.put("version", "0");
							params.put("hasMore", true);
							params.put("adv", list);
						}
					}

					if (!StringUtils2.isEmpty(result) && result.contains("notice")) {
						JSONObject jsonObject = new JSONObject(result);
						String list = jsonObject.getString("notice");
						if (!StringUtils2.isEmpty(list)) {
							params.put("version", "0");
							params.put("hasMore", true);
							params.put("notice", list);
							params.put("lastID", type);
						}
					}

				} catch (Exception e) {
				}


                // Runs even when parsing failed, in which case params can be empty.
                ArrayList<HashMap<String, String>> articles = ArticleParser.parse(params, column.getTopCount());
				int len = articles.size();

				if (null != view) {

					if (len > 0) {
						int lastFileId = 0;
						// take the fileID of the last entry that has one
						for (int i = len - 1; i >= 0; i--) {
							HashMap<String, String> map = articles.get(i);
							if (map != null && map.containsKey("fileID")) {
								lastFileId = Integer.parseInt(map.get("fileID"));
								break;
							}
						}
						// A next page is reported only when there are more than 10 entries. With
						// 11 entries whose last fileID is "305", the view gets (true, 305). With
						// 10 or fewer it gets (false, 0).
						if (len > 10) {
							view.isHashNextPager(true, lastFileId);
						} else {
							view.isHashNextPager(false, 0);
						}
					} else {
						view.isHashNextPager(false, 0);
					}

					view.getServiceNewListData(articles);
					view.hideLoading();
				}
			}

			@Override
			public void onFailure(String message) {
				if (null != view) {
					view.showError(message);
					view.hideLoading();
				}
			}

			@Override
			public void onStart() {

			}

		});
	}

	/**
	 * The request from loadServiceColumn is not stored, so only the first call of the latest news
	 * request is cancelled.
	 */
	public void detachView() {
		if (view != null) {
			view = null;
		}
		if (null != calls && calls.length > 0 && null != calls[0]) {
			calls[0].cancel();
		}
	}

	@Override
	public void start() {

	}

}
