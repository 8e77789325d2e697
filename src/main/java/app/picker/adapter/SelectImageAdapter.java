/*
 * Renders the image-picker grid: each cell shows a photo, or an add-photo tile for paths
 * containing "default", plus a checkbox tinted with the theme color. Check state is not stored
 * here. Each bind marks a cell checked when its path equals an entry in selectedPaths, and a
 * checkbox click is forwarded to one of two listeners with the position kept in the checkbox tag.
 * The caller owns the path lists and the selection and updates them from those callbacks.
 * Thumbnails from thumbPaths replace the full paths when that list is non-empty.
 */
package app.picker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;

import app.common.BitmapUtils;
import app.cache.CacheManager;
import app.common.ViewUtils;

import java.util.ArrayList;

//选择图片的adapter
public class SelectImageAdapter extends BaseAdapter implements View.OnClickListener {

    //选择框钩选后的颜色
    public int tintColor;

    //选择框改变时的回调
    public OnCheckListener checkListener;
    /**
     * Called when checkable is false, or when checkListener is unset or cannot take the position;
     * it also needs a matching thumbnail entry.
     */
    public OnPathCheckListener itemCheckListener;

    public ArrayList<String> paths = new ArrayList();
    public ArrayList<String> selectedPaths = new ArrayList();
    public ArrayList<String> thumbPaths = new ArrayList();

    public boolean checkable = true;

    public ThemeData theme;

    public Context context;

    //修改选中外观的接口，返回当前view以及选择状态
    public interface OnCheckListener {
        void onCheck(AppCompatCheckBox view, int position, String path, boolean checked);
    }

    //选中改变的接口
    public interface OnPathCheckListener {
        void onItemChecked(AppCompatCheckBox view, int position, String path, boolean checked, String thumbPath);
    }

    /**
     * Picking constructor: checkable is true and thumbPaths stays empty, so cells load their full
     * paths.
     */
    public SelectImageAdapter(Context c, ArrayList<String> paths, ArrayList<String> selectedPaths) {
        CacheManager.init(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        context = c;
        this.paths = paths;
        this.selectedPaths = selectedPaths;
        this.checkable = true;
    }

    /**
     * Browsing constructor: selectedPaths stays empty, so every checkbox binds unchecked.
     */
    public SelectImageAdapter(Context c, ArrayList<String> paths, ArrayList<String> thumbPaths, boolean checkable) {
        CacheManager.init(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        context = c;
        this.paths = paths;
        this.thumbPaths = thumbPaths;
        this.checkable = checkable;
    }

    /**
     * Swaps the lists without calling notifyDataSetChanged, so the caller must notify the grid
     * afterwards.
     */
    public void setData(ArrayList<String> paths, ArrayList<String> thumbPaths) {
        this.paths = paths;
        this.thumbPaths = thumbPaths;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        PickerViewHolder holder;
        if (convertView == null) {
            holder = new PickerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.select_pic_check);

            if (theme.themeGray == 1) {
                // tintColor is a shared field set whenever a view is inflated: themeGray 1 gives
                // grey, 0 parses the theme's color string, and any other value uses the app theme
                // color.
                tintColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                tintColor = Color.parseColor(theme.themeColor);
            } else {
                tintColor = context.getResources().getColor(R.color.theme_color);
            }
            holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(Color.GRAY, tintColor, tintColor, tintColor));

            convertView.setTag(holder);
        } else {
            holder = (PickerViewHolder) convertView.getTag();
        }

        String path;
        // Positions past the end of paths fall back to "camera_default", which the check below
        // turns into the add-photo tile.
        if (paths != null && paths.size() > position)
            path = paths.get(position);
        else
            path = "camera_default";

        if (path.contains("default")) {
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        } else {
            // A non-empty thumbPaths is read at the same position, so it must be at least as long
            // as paths; the gray filter is applied only on the full-path branch.
            if (thumbPaths != null && thumbPaths.size() > 0) {
                Glide.with(context).load("file://" + thumbPaths.get(position)).into(holder.imageView);
            } else {
                Glide.with(context).load("file://" + path).into(holder.imageView);
                if (theme.themeGray == 1) {
                    ViewUtils.applyGrayFilter(holder.imageView);
                }//图片添加灰度模式
            }
        }
        //加载图片

        holder.checkBox.setTag(position);
        //记录当前位置
        holder.checkBox.setOnClickListener(this);

        //如果已选图片
        if (selectedPaths != null && selectedPaths.size() > 0) {
            //首先判断是否被选择
            //若已选择
            if (isSelected(path)) {
                // A selected path gets tintColor in all four slots, while the other branches put
                // Color.GRAY first; that is the only difference between the two looks.
                holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(tintColor, tintColor, tintColor, tintColor));
                holder.checkBox.setChecked(true);
                //选中后的颜色
            } else {
                holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(Color.GRAY, tintColor, tintColor, tintColor));
                holder.checkBox.setChecked(false);
                //未被选择的颜色
            }
        } else {
            // With no selection every recycled checkbox is reset explicitly, since it may still
            // hold the checked state of an earlier cell.
            holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(Color.GRAY, tintColor, tintColor, tintColor));
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    /**
     * checkBox点击事件
     *
     * @param view 控件
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onClick(View view) {

        // Only checkbox clicks are handled, and the tag set in getView gives the cell's position.
        if (view instanceof CheckBox) {

            AppCompatCheckBox checkBox = (AppCompatCheckBox) view;

            int position = (int) checkBox.getTag();

            // CheckBox toggles itself before its click listener runs, so isChecked is already the
            // new state and the first tint color follows it.
            checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(checkBox.isChecked() ? tintColor : Color.GRAY, tintColor, tintColor, tintColor));

            // When checkable and checkListener can take the position, only it is notified and the
            // return skips itemCheckListener.
            if (checkable) {
                //传回选中与否的状态以及当前图片的路径
                if (paths != null && checkListener != null && position < paths.size()) {
                    checkListener.onCheck(checkBox, position, paths.get(position), checkBox.isChecked());
                    return;
                }
            }

            // Reached when checkable is false or the first listener was not called; both paths and
            // thumbPaths must cover the position.
            if (paths != null && itemCheckListener != null && position < paths.size() && thumbPaths != null && position < thumbPaths.size()) {
                //传回选中与否的状态以及当前图片的路径
                itemCheckListener.onItemChecked(checkBox, position, paths.get(position), checkBox.isChecked(), thumbPaths.get(position));
            }
        }
    }

    /**
     * 判断图片是否已被选择
     */
    public final boolean isSelected(String path) {
        // Linear scan with equals, so matching is by exact string and the cost grows with the size
        // of the selection.
        if (selectedPaths != null) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (selectedPaths.get(i).equals(path)) {
                    return true;
                }
            }
        }
        //返回true或者false
        return false;
    }

    /**
     * 修改选中外观的接口回调
     */
    public void setCheckListener(OnCheckListener onCheckListener) {
        this.checkListener = onCheckListener;
    }

    public void setItemCheckListener(OnPathCheckListener onPathCheckListener) {
        this.itemCheckListener = onPathCheckListener;
    }

    public class PickerViewHolder {
        public ImageView imageView;
        public AppCompatCheckBox checkBox;
    }
}
