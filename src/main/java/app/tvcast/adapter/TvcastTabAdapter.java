/*
 * Shows a row of text tabs in a RecyclerView and tracks the selected one in selectedMap. Binding
 * reads the map to choose the selected colour and shape or the default ones. A tap goes to
 * OnTabClickListener with the position and the view. setSelected changes only the map, so the
 * adapter must be notified before the new colours appear.
 */
package app.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.R;

import app.common.DrawableUtils;

import java.util.HashMap;
import java.util.List;

public class TvcastTabAdapter extends RecyclerView.Adapter {

    private OnTabClickListener listener;
    /**
     * Position-to-selected flags, built with tab 0 selected.
     */
    HashMap<Integer, Boolean> selectedMap;//控制点击颜色
    private Context context;
    private List<String> tabs;
    private int selectedColor = 0;

    public TvcastTabAdapter(Context context, List<String> tabs, int selectedColor) {
        this.context = context;
        this.tabs = tabs;
        this.selectedColor = selectedColor;
        initSelectedMap();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tv_cast_three_item_layout, parent, false);
        return new TabViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final String title = tabs.get(position);
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        //设置标题
        tabViewHolder.titleView.setText(title);
        //设置选中和非选中样式
        GradientDrawable selectedShape = DrawableUtils.createShape(8, selectedColor, false, 2);
        int unselectedColor = Color.parseColor("#DDDDDD");
        GradientDrawable unselectedShape = DrawableUtils.createShape(8,unselectedColor, false, 2);
        // A position with no entry would fail when its null Boolean is unboxed. Entries cover the
        // tabs present at construction, and setSelected refills them for the current list.
        if (selectedMap.get(position)) {
            tabViewHolder.titleView.setTextColor(selectedColor);
            tabViewHolder.titleView.setBackgroundDrawable(selectedShape);
        } else {
            tabViewHolder.titleView.setTextColor(Color.parseColor("#666666"));
            tabViewHolder.titleView.setBackgroundDrawable(unselectedShape);

        }
        // The click listener keeps the position from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabClick(position, v);
                }
            }
        });
    }

    private void initSelectedMap() {
        selectedMap = new HashMap<>();
        for (int i = 0; i < tabs.size(); i++) {
            selectedMap.put(i, false);;
        }
        // With at least one tab, the first starts selected; an empty tab list leaves the map
        // empty.
        if (selectedMap != null && selectedMap.size() > 0) {
            selectedMap.put(0, true);;
        }
    }

    public void setSelected(int position) {
        for (int i=0;i<tabs.size();i++){
            selectedMap.put(i,false);
        }
        // The given position is set even when it lies outside the tab list.
        selectedMap.put(position,true);
    }

    public void setOnTabClickListener(OnTabClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.three_item_tv);
        }
    }

    public interface OnTabClickListener{
        void onTabClick(int position, View view);
    }
}
