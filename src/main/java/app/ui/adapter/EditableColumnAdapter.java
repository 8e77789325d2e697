/*
 * Supplies grid cells for the columns the user has already picked and, in edit mode, lets them
 * move a column back to the unpicked list. The selected and unselected lists are shared by
 * reference with the caller and with the unselected ChannelAdapter. A delete click changes both
 * lists, refreshes both adapters, writes both lists to the AppConfigManager cache under keys
 * ending in type, and then reports to the listener. setColumns, setUnselectedAdapter and
 * setGridView must all have been called before a delete click, because the click handler uses each
 * of them. editMode and selectedPosition are static, so every instance shares them.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;

import app.cache.AppConfigManager;
import app.cache.CacheManager;

import java.util.ArrayList;

/**
 * @ Description : 已选的栏目的 适配器
 * @ PackageName : app.ui.adapter
 */
public class EditableColumnAdapter extends BaseAdapter {

    public ArrayList<NewColumn> selectedColumns = new ArrayList<>();// 已选的类目
    public ArrayList<NewColumn> unselectedColumns;// 万一点了打钩，要回到右边，所以也要这个列表

    /**
     * 是否可编辑
     */
    public static boolean editMode;
    /**
     * 选中位置
     */
    public static int selectedPosition;

    public ColumnChangeListener listener;

    public LayoutInflater inflater;

    /**
     * Held so that a delete click can refresh the unselected grid in place.
     */
    public ChannelAdapter unselectedAdapter;
    public GridView gridView;

    /**
     * Suffix of the two cache keys; for example, type 2 stores under "cache_selected_columns_2"
     * and "cache_unselected_columns_2".
     */
    public int type;

    public ThemeData theme;
    public int textColor;//背景底色

    public Context context;

    public EditableColumnAdapter(Context context, int type, ColumnChangeListener listener) {
        CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * 设置左右两边的数据，要保持引用
     */
    public void setColumns(ArrayList<NewColumn> selectedColumns, ArrayList<NewColumn> unselectedColumns) {
        this.selectedColumns = selectedColumns;
        this.unselectedColumns = unselectedColumns;
    }

    /**
     * 设置右边的适配器的引用，这样右边加的时候，才能通知右边刷新
     */
    public void setUnselectedAdapter(ChannelAdapter adapter) {
        this.unselectedAdapter = adapter;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // Unlike getItem and getView, this tolerates a null list by reporting zero cells.
        return selectedColumns == null ? 0 : selectedColumns.size();
    }

    @Override
    public Object getItem(int position) {
        return selectedColumns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so each cell's click
        // listener is bound to the position it is drawn at.
        convertView = inflater.inflate(R.layout.custom_gridview_item, parent, false);
        TextView columnText = (TextView) convertView.findViewById(R.id.custom_item_text);
        ImageView delIconImg = (ImageView) convertView.findViewById(R.id.custom_item_image);
        // 是否是固定位置
        boolean isFixed = selectedColumns.get(position).fixedPosition == 1;
        // Only the cell at the shared selectedPosition is highlighted, with a white rounded
        // background, a themed 2px stroke and matching text color; the color is picked from
        // themeGray the same way ChannelAdapter picks its frame color.
        if (selectedPosition == position) {
            columnText.getText().toString();
            columnText.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            //给边框设置不同主题颜色
            if (theme.themeGray == 1) {
                textColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                textColor = Color.parseColor(theme.themeColor);
            } else {
                textColor = context.getResources().getColor(R.color.theme_color);
            }
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(8);
            //边框演示为textColor
            shape.setStroke(2, textColor);
            columnText.setBackgroundDrawable(shape);
            columnText.setTextColor(textColor);
        }

        // Pulls selectedPosition back by one when it points past the end. For example, a delete
        // drops the count from 5 to 4, and selectedPosition 4 becomes 3. This runs after this
        // cell's highlight check, so the new index takes effect from the next getView call, and
        // one call moves it back by one step only.
        if (selectedPosition > -1 && selectedPosition > getCount() - 1) {
            selectedPosition = selectedPosition - 1;
        }

        columnText.setText(selectedColumns.get(position).columnName);

        // A fixed column keeps grey text even when highlighted, because this runs after the
        // highlight color is set.
        if (isFixed) {
            // 设置字体为灰色
            columnText.setTextColor(Color.parseColor("#DDDDDD"));
        }

        // The first cell never gets a delete button, and fixed columns hide theirs.
        // DragGridView.isStatusChanged is a static flag written by every cell, so it holds the
        // value from the last cell drawn.
        if (editMode && position > 0) {
            // 隐藏选中删除按钮
            if (isFixed) {
                delIconImg.setVisibility(View.GONE);
            } else {
                delIconImg.setVisibility(View.VISIBLE);
            }
            DragGridView.isStatusChanged = true;

            delIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the item from the live list at click time, at the position captured
                    // when this view was drawn.
                    NewColumn column = (NewColumn) getSelectedColumns(EditableColumnAdapter.this).get(position);
                    boolean exist = false;
                    // Scans the unselected list for a column with the same name, so a column
                    // already there is not added twice. Entries whose name equals the literal in
                    // the check below are dropped in the same pass, and i is stepped back so the
                    // element that slides into the removed slot is still visited.
                    for (int i = 0; i < unselectedColumns.size(); i++) {
                        NewColumn localColumn = unselectedColumns.get(i);
                        if (localColumn.columnName.equals(column.columnName)) {
                            exist = true;
                        }
                        if (localColumn.columnName.equals("测试")){
                            unselectedColumns.remove(localColumn);
                            i--;
                        }
                    }
                    if (!exist) {
                        unselectedColumns.add(column);
                    }
                    //给右边插入数据
                    unselectedAdapter.setColumns(unselectedColumns);
                    // The unselected adapter gets the same list reference back and redraws with
                    // the moved column.
                    unselectedAdapter.notifyDataSetChanged();
                    //左边删除数据
                    getSelectedColumns(EditableColumnAdapter.this).remove(position);
                    // 选中失去焦点
                    getGridView(EditableColumnAdapter.this).setSelection(unselectedAdapter.getCount() - 1);
                    // This redraw runs after the removal, so every remaining cell is rebuilt with
                    // its new position and a listener bound to it.
                    notifyDataSetChanged();

                    // Both lists are copied into new ColumnsResponse lists before caching, so
                    // later edits to the live lists do not change the cached objects.
                    ColumnsResponse selectedColumnsToCache = new ColumnsResponse();
                    selectedColumnsToCache.columns = new ArrayList<>();
                    selectedColumnsToCache.columns.addAll(getSelectedColumns(EditableColumnAdapter.this));
                    ColumnsResponse unSelectedColumnsToCache = new ColumnsResponse();
                    unSelectedColumnsToCache.columns = new ArrayList<>();
                    unSelectedColumnsToCache.columns.addAll(unselectedColumns);
                    AppConfigManager.getInstance().cache.put("cache_selected_columns_" + getType(EditableColumnAdapter.this), selectedColumnsToCache);
                    AppConfigManager.getInstance().cache.put("cache_unselected_columns_" + getType(EditableColumnAdapter.this), unSelectedColumnsToCache);
                    // Always reports true, and only after both cache entries are written.
                    getListener(EditableColumnAdapter.this).onColumnsChanged(true);
                }
            });//点击关闭小图标
        } else {
            // 隐藏选中删除按钮
            delIconImg.setVisibility(View.GONE);
            DragGridView.isStatusChanged = false;
        }

        return convertView;
    }

    public void refreshItems(int position){
        notifyDataSetChanged();
    }

    /**
     * Static accessors take the adapter as an argument; the delete listener uses them to reach the
     * enclosing instance's fields.
     */
    public static int getType(EditableColumnAdapter adapter) {
        return adapter.type;
    }

    public static ArrayList getSelectedColumns(EditableColumnAdapter adapter) {
        return adapter.selectedColumns;
    }

    public static GridView getGridView(EditableColumnAdapter adapter) {
        return adapter.gridView;
    }

    public static ColumnChangeListener getListener(EditableColumnAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Called after a delete has been applied to both lists and cached.
     */
    public interface ColumnChangeListener {
        void onColumnsChanged(boolean isChanged);
    }
}
