/*
 * Feeds a grid of image tiles from one of two path lists: when selectedPaths has any entries, it
 * alone drives the count, the items and the views; otherwise paths does. Any path containing
 * "default" renders as the add-picture tile, with its Glide request cleared. Other entries load
 * through Glide as center-cropped images with a square placeholder. Both lists are held by
 * reference, so the caller edits them and then refreshes the grid. The theme comes from the
 * application object cast to ThemeData, and its gray flag decides whether tiles from paths get a
 * grayscale filter.
 */
package app.picker.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.cache.CacheManager;
import base.util.StorageUtils;
import app.common.ViewUtils;

import java.util.ArrayList;

public class BaoliaoGridAdapter extends BaseAdapter {

    public ArrayList<String> paths = new ArrayList<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();

    public ThemeData theme;

    public Context context;

    /**
     * With this constructor selectedPaths stays the empty list, so the grid always shows paths.
     */
    public BaoliaoGridAdapter(Context c, ArrayList<String> paths) {
        CacheManager.init(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = c;
        this.paths = paths;
    }

    /**
     * A non-empty selectedPaths passed here takes over the whole grid, and paths is then ignored.
     */
    public BaoliaoGridAdapter(Context c, ArrayList<String> paths, ArrayList<String> selectedPaths) {
        CacheManager.init(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = c;
        this.paths = paths;
        this.selectedPaths = selectedPaths;
    }

    @Override
    public int getCount() {

        // Example: 3 selected paths and 20 paths give 3 cells, and an empty selectedPaths falls
        // back to 20.
        return selectedPaths.size() > 0 ? selectedPaths.size() : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return selectedPaths.size() > 0 ? selectedPaths.get(position) : paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (null == convertView) {
            // Inflated with a null parent, so layout params come from the grid when the view is
            // attached.
            convertView = View.inflate(context, R.layout.baoliao_item_grid_img, null);
            holder = new GridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.row_video);
            convertView.setTag(holder);

        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        if (selectedPaths != null && selectedPaths.size() > 0) {
            // Add-picture tile: clearing the Glide target first stops a load started for this
            // recycled view from later replacing the icon.
            if (selectedPaths.size() > position && selectedPaths.get(position) != null && selectedPaths.get(position).contains("default")) {
                //添加一张图片控件
                Glide.with(context).clear(holder.image);
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
                holder.videoIcon.setVisibility(View.GONE);
            } else if (selectedPaths.size() > position && selectedPaths.get(position) != null) {

                // Under scoped storage the string goes to Glide unchanged, so it may be a content
                // URI as well as a file path.
                if (StorageUtils.isScopedStorage()) {
                    Glide.with(context).load(selectedPaths.get(position))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_square)
                            .priority(Priority.HIGH)
                            .into(holder.image);
                } else {
                    Uri uri = Uri.parse(selectedPaths.get(position));
                    //得到uri格式的路径
                    if (TextUtils.isEmpty(uri.getScheme())) {
                        Glide.with(context).load("file://" + selectedPaths.get(position))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_nomal_item_image_square)
                                .into(holder.image);
                    } else {
                        holder.image.setImageResource(R.drawable.new_list_nomal_item_image_square);
                    }
                    //加载图片
                }

                // The video badge is shown for every non-default selected tile, whichever branch
                // loaded its image.
                holder.videoIcon.setVisibility(View.VISIBLE);//设置为可见

            }
        } else {
            // Fallback mode, reached only when selectedPaths is null or empty.
            if (paths.get(position).contains("default")) {
                //添加一张图片控件
                if (holder != null && holder.image != null) {
                    Glide.with(context).clear(holder.image);
                    holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
                }

            } else {
                if (position < paths.size()) {
                    Uri uri = Uri.parse(paths.get(position));
                    //得到uri格式的路径
                    if (TextUtils.isEmpty(uri.getScheme())) {
                        Glide.with(context).load("file://" + paths.get(position))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_nomal_item_image_square)
                                .into(holder.image);
                        //显示图片的ImageView
                        if (theme.themeGray == 1) {
                            // Only this branch applies the grayscale filter, so tiles in selected
                            // mode are never grayed.
                            ViewUtils.applyGrayFilter(holder.image);
                        }//图片添加灰度模式
                    } else {
                        holder.image.setImageResource(R.drawable.new_list_nomal_item_image_square);
                    }
                    //加载图片

                }
            }
        }
        return convertView;
    }

    /**
     * Cached in each row's tag so recycled rows skip the findViewById lookups.
     */
    public static class GridViewHolder {
        public ImageView image;
        public ImageView videoIcon;
    }
}
