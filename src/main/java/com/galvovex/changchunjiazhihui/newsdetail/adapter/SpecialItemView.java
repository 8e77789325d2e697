/*
 * Shows one special column as a titled block with a list of its articles. The constructor inflates
 * the layout into the view itself, binds its fields and creates a NewsAdapter for the column at
 * groupPosition, starting from the empty dataList. bindData later turns a response's entries into
 * string maps by way of JSON and hands them to that adapter, or hides the block when there are no
 * entries. bindData relies on the views and adapter the constructor sets up.
 */
package com.galvovex.changchunjiazhihui.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.home.ui.adapter.NewsAdapter;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.changchunjiazhihui.widget.MyListView;

import app.common.ColumnJsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialItemView extends LinearLayout {
	@Bind(R.id.rl_news_specail_item)
	public RelativeLayout rlNewsSpecailItem;
	@Bind(R.id.tv_special_sub_column_name)
	public TextView tvSpecialSubColumnName;
	@Bind(R.id.mlv_sub_column_list)
	public MyListView mlvSubColumnList;
	public View rootView;
	/**
	 * Created once in initView; bindData replaces its contents instead of making a new adapter.
	 */
	public NewsAdapter newsAdapter;
	public SpecialItemView(Context context,Activity activity,  ArrayList<NewsSpecialDataResponse> specialDataList, int groupPosition) {
		super(context);
		initView(context, activity, specialDataList,groupPosition);
	}
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
	public final void initView(Context context,Activity activity, ArrayList<NewsSpecialDataResponse> specialDataList, int groupPosition) {
		// With this as root and attaching on, inflate returns this view, so rootView is the
		// SpecialItemView itself and binding it fills the @Bind fields above.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.news_special_item, this);
		ButterKnife.bind(rootView);
		// groupPosition must index specialDataList, otherwise get throws before any adapter
		// exists.
		NewsSpecialDataResponse.ColumnEntity specialColumn= specialDataList.get(groupPosition).getColumn();
		newsAdapter = new NewsAdapter(context, dataList, 0, specialColumn.getColumnName(), ExchangeColumnBean.exchangeSpecialColumn(specialColumn));
		mlvSubColumnList.setAdapter(newsAdapter);
	}

	public void bindData( NewsSpecialDataResponse specialData, boolean isAdvanced){
		List<NewsSpecialDataResponse.ListEntity> tempList= specialData.getList();
		if(tempList != null && tempList.size()>0){
			// The entries go out to JSON and back so each becomes a flat key-to-string map; an
			// entry {"title":"a","id":5} ends up as title→"a" and id→"5".
			String jsonString = ColumnJsonUtil.toJson(tempList);
			ArrayList<HashMap<String, String>> resultList= parseJsonToList(jsonString);
			// When entries exist but none parse, visibility and adapter stay as the previous bind
			// left them.
			if(resultList != null && resultList.size()>0){
				rlNewsSpecailItem.setVisibility(View.VISIBLE);
				tvSpecialSubColumnName.setVisibility(View.VISIBLE);
				mlvSubColumnList.setVisibility(View.VISIBLE);
				if(newsAdapter != null){
					newsAdapter.setDataList(resultList,specialData.getColumn().getColumnName() );
					newsAdapter.applyHideReadCount(isAdvanced);
					newsAdapter.notifyDataSetChanged();
				}
				tvSpecialSubColumnName.setText(specialData.getColumn().getColumnName());
			}
		}else {
			rlNewsSpecailItem.setVisibility(View.GONE);
			tvSpecialSubColumnName.setVisibility(View.GONE);
			mlvSubColumnList.setVisibility(View.GONE);
		}
	}

	// Turns each object of the JSON array into a map of its values as strings
	public final ArrayList<HashMap<String, String>> parseJsonToList(String jsonString) {
		ArrayList<HashMap<String, String>> tmpList = new ArrayList<>();

		// Any parse error ends the loop; maps collected before it are still returned, and a
		// malformed string gives an empty list.
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0) {
				int L = jsonArray.length();
				for (int i = 0; i < L; i++) {
					JSONObject object = new JSONObject(jsonArray.get(i).toString());
					HashMap<String, String> itemMap = new HashMap();
					Iterator iterator = object.keys();
					while (iterator.hasNext()) {
						String json_key = iterator.next().toString();
						// Every value is stored through toString, so nested objects or arrays
						// become their JSON text and JSON null becomes "null".
						String json_value = object.get(json_key).toString();
						itemMap.put(json_key, json_value);

					}
					// Objects with no keys are skipped.
					if (itemMap != null && itemMap.size() > 0) {
						tmpList.add(itemMap);
					}
				}
			}
		} catch (Exception e) {

		}
		return tmpList;
	}
}
