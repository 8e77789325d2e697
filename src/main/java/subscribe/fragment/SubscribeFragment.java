/*
 * Builds one list out of two independent server answers. load asks the presenter for the
 * recommended columns and for the followed columns' articles. Each callback rebuilds its own list
 * of string maps, and show merges them into dataList for SubAdapter. The presenter exists only
 * from loadData on, so refresh events before that are ignored. The EventBus registration made in
 * initViews is undone in onDestroy, which also detaches the presenter's views. Both answers call
 * show, so each load redraws twice, and the first redraw holds only one part.
 */
package subscribe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubAdapter;
import com.galvovex.changchunjiazhihui.subscribe.bean.HomeSubscribeBean;
import com.galvovex.changchunjiazhihui.subscribe.bean.RecSubscribeBean;
import com.galvovex.changchunjiazhihui.subscribe.ui.MySubActivityK;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.ui.base.BaseFragment;
import app.util.H5RefreshEvent;
import lib.util.ToastUtils;
import news.core.app.subscribe.presenter.SubListPresenter;
import news.core.app.subscribe.view.SubRecommendView;
import news.core.app.subscribe.view.SubscribeView;

/**
 * The subscriptions page of a column: first the columns recommended to follow, as a grid whose
 * checked columns are followed at once (SubAdapter's recommend row, articleType "109"), then the
 * newest articles of the columns the user follows, each under its column's bar. "My
 * subscriptions" lists the followed columns. The page loads again on a pull and whenever the
 * subscriptions changed (H5RefreshEvent).
 */
public class SubscribeFragment extends BaseFragment implements SubscribeView, SubRecommendView {

    /**
     * Starts as an empty Column, so column.columnId can be read even when no "column" argument
     * arrives.
     */
    public Column column = new Column();
    public boolean isHomeLeft = false;
    public ListViewOfNews listView;
    public SubAdapter adapter;
    public SubListPresenter presenter;
    /**
     * Rows handed to the adapter: an optional recommend placeholder row followed by the articles,
     * rebuilt from the two lists below on every show.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> recommendList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> articleList = new ArrayList<>();

    public Column getColumn() {
        return column;
    }

    @Override
    public void initArguments(Bundle arguments) {
        // When the argument is absent, the default column stays.
        if (arguments.getSerializable("column") != null) {
            column = (Column) arguments.getSerializable("column");
        }
        isHomeLeft = arguments.getBoolean("isHomeLeft", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscribe;
    }

    @Override
    public void initViews() {
        listView = rootView.findViewById(R.id.sub_home_lv);
        listView.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        rootView.findViewById(R.id.sub_home_my_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MySubActivityK.class);
                intent.putExtra("cid", "" + column.columnId);
                startActivity(intent);
            }
        });
        // Registered here, so onSubscriptionsChanged can run from view creation until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        presenter = new SubListPresenter(this, this);
        load();
    }

    public void load() {
        // A logged-out user sends an empty uid.
        String uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
        // The two requests run independently, and their answers may come back in either order.
        presenter.loadRecSubColumns("" + column.columnId, uid);
        presenter.loadMySubscribe("" + column.columnId, uid);
    }

    @Override
    public void getRecSubColumns(String response) {
        recommendList.clear();
        // An empty response, from a failure or a null answer, skips parsing. An answer that is not
        // a success or has no columns also leaves the list empty, and the recommend row then
        // disappears.
        RecSubscribeBean bean = response.equals("") ? null : RecSubscribeBean.objectFromData(response);
        if (bean != null && bean.isSuccess() && bean.recSubCols != null) {
            for (RecSubscribeBean.RecSubColsBean col : bean.recSubCols) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", "" + col.columnID);
                map.put("url", "" + col.imgUrl);
                map.put("name", "" + col.columnName);
                // Every value is stored as text by string concatenation, so a null field becomes
                // the text "null".
                map.put("state", "" + col.isSubscribed);
                recommendList.add(map);
            }
        }
        show();
    }

    /**
     * Each article becomes a row map of its own fields, with its column's name, logo and id.
     */
    @Override
    public void getMySubscribe(String response) {
        articleList.clear();
        HomeSubscribeBean bean = response.equals("") ? null : HomeSubscribeBean.objectFromData(response);
        // A failed answer shows its message as a toast and leaves the article list empty, as it
        // was cleared above.
        if (bean != null && !bean.isSuccess()) {
            ToastUtils.show(context, bean.getMsg());
        } else if (bean != null && bean.getSublist() != null) {
            Gson gson = new Gson();
            for (HomeSubscribeBean.SublistBean sub : bean.getSublist()) {
                for (HomeSubscribeBean.SublistBean.SubArticallistBean article : sub.getSubArticallist()) {
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        // Round-trips the article through Gson and JSONObject to get every
                        // serialized field by name; nested objects or arrays become their JSON
                        // text. An article that fails this is left out rather than shown half
                        // filled.
                        JSONObject json = new JSONObject(gson.toJson(article));
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            map.put(key, json.get(key).toString());
                        }
                    } catch (Exception e) {
                        continue;
                    }
                    // The column's name, logo and id are stored under their own keys and overwrite
                    // any article field with the same key.
                    map.put("subname", sub.subcolumn.columnName);
                    map.put("suburl", sub.subcolumn.imgUrl);
                    map.put("columnID", "" + sub.subcolumn.columnID);
                    articleList.add(map);
                }
            }
        }
        show();
    }

    public void show() {
        // An answer can arrive before the view exists; without a root view nothing is built.
        if (rootView == null) {
            return;
        }
        dataList.clear();
        // The recommend row carries only articleType "109"; the adapter takes the columns
        // themselves from recommendList, which is set below.
        if (recommendList.size() > 0) {
            HashMap<String, String> recommendRow = new HashMap<>();
            recommendRow.put("articleType", "109");
            dataList.add(recommendRow);
        }
        dataList.addAll(articleList);
        // The adapter is created once and kept; later calls pass it the new lists.
        if (adapter == null) {
            adapter = new SubAdapter(activity, dataList, 0, column, 0, 1, true);
            listView.setAdapter(adapter);
        }
        adapter.recommendList = recommendList;
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh state on every show, including the one after the first of the
        // two answers.
        listView.finishRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionsChanged(H5RefreshEvent event) {
        // Ignored while refresh is false, and before loadData has made the presenter.
        if (event.refresh && presenter != null) {
            load();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match initViews, and detaches the views so that answers after destruction
        // don't reach this fragment.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
