/*
 * Feeds a region picker one level at a time: level 0 lists regionList, level 1 lists cityList, and
 * any other level lists countryList. Every row shows just the entry's name. A caller moves down a
 * level by calling setLevel and then handing the next list to setCityList or setCountryList, whose
 * notifyDataSetChanged redraws the list at the new level.
 */
package com.galvovex.changchunjiazhihui.political.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.political.model.PoliticalCatalogResponse;

import java.util.ArrayList;

/**
 * The region picker's rows: the regions (level 0), then the children of the picked region (1),
 * then theirs (2).
 */
public class PoliticalCityCheckAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regionList;
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cityList;
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> countryList;
    /**
     * Starts at the top level. setLevel alone does not redraw the list, so set the level before
     * calling the list setter that calls notifyDataSetChanged.
     */
    public int level = 0;

    public PoliticalCityCheckAdapter(Context context, ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regionList) {
        this.context = context;
        // A null region list becomes an empty one, so level 0 never reads a null list; cityList
        // and countryList stay null until they are set.
        this.regionList = regionList != null ? regionList : new ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCityList(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cityList) {
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    public void setCountryList(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> countryList) {
        this.countryList = countryList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (level == 0) {
            return regionList.size();
        }
        // Example: at level 1 with cityList unset, the count is 0, so the picker shows no rows
        // instead of failing; at level 2 the same holds for countryList.
        ArrayList<?> list = level == 1 ? cityList : countryList;
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return level == 0 ? regionList.get(position) : (level == 1 ? cityList : countryList).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.political_city_item, parent, false);
        }
        String name = level == 0 ? regionList.get(position).getName() : (level == 1 ? cityList : countryList).get(position).getName();
        ((TextView) convertView.findViewById(R.id.tv_political_city_name)).setText(name);
        return convertView;
    }
}
