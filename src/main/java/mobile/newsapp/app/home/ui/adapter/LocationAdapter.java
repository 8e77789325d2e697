/*
 * Supplies one centred text cell per column for a list or grid. A position maps straight to the
 * list index and serves as the row id, and the cell whose column id equals currentColumnId gets
 * the theme colour instead of the plain text colour.
 */
package mobile.newsapp.app.home.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;

/**
 * The city columns to choose from, one name a cell; the current one is marked in the theme colour.
 */
public class LocationAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * Compared with each bean's getColumnID to pick the highlighted cell; a new value shows only
     * when getView runs again, for example after notifyDataSetChanged.
     */
    public int currentColumnId;

    public LocationAdapter(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int currentColumnId) {
        this.context = context;
        this.columns = columns;
        this.currentColumnId = currentColumnId;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView. Its padding, gravity, text and
        // colour are all set again below, so nothing from its previous row stays.
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12 density-independent pixels to pixels, truncating; at density 3 this gives 36
        // px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        name.setPadding(padding, padding, padding, padding);
        name.setGravity(Gravity.CENTER);
        ColumnClassifyResponse.ColumnsBean column = columns.get(position);
        name.setText(column.getColumnName());
        name.setTextColor(context.getResources().getColor(column.getColumnID() == currentColumnId ? R.color.theme_color : R.color.text_color_333));
        return name;
    }
}
