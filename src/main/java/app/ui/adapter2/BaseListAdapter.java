/*
 * Base RecyclerView adapter that keeps its own ArrayList copy of the items, with stable ids taken
 * from each item's hashCode. setItems replaces the whole list and refreshes all rows; a null
 * collection is ignored and the current items stay.
 */
package app.ui.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ArrayList<T> items = new ArrayList<>();

    public BaseListAdapter() {
        setHasStableIds(true);
    }

    public void setItems(Collection<T> items){
        if (items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int i) {
        return getItem(i).hashCode();
    }

    public T getItem(int i){
        return items.get(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
