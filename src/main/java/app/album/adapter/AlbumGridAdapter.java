/*
 * Backs a media-picking grid in which each cell shows a Glide-loaded image with a checkbox, or a
 * take-photo tile for the "show_camera" marker that the first constructor and updateData put at
 * index 0 when showCamera is true. Selection is not stored here: getView rebuilds each checkbox
 * from selectedPaths, which callers replace through updateData. Checkbox clicks reach this
 * adapter's own onClick, which reads the position from the checkbox tag and reports it to
 * SelectListener, or to ItemCheckListener when thumbPaths is set. A tap on the cell itself calls
 * CameraClickListener for the camera tile and otherwise opens AlbumSingleShowActivity with the
 * path.
 */
package app.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.common.multiplechoicealbun.AlbumSingleShowActivity;

import lib.log.Logger2;

import java.util.ArrayList;

public class AlbumGridAdapter extends BaseAdapter implements View.OnClickListener {
    public Activity activity;
    public Context context;

    /**
     * The list actually shown. With showCamera it is a new list holding "show_camera" followed by
     * the caller's paths, so every position is one more than in the caller's list; without it, it
     * is the caller's list object itself.
     */
    public ArrayList<String> dataList;
    public ArrayList<String> selectedPaths;//选择的素材的路径集合
    public boolean singleChoice;//是否单选
    /**
     * Set only by the four-argument constructor. When non-empty, getView loads the thumbnail at
     * the same position instead of the data path, and onClick reports to checkListener instead of
     * selectListener.
     */
    public ArrayList<String> thumbPaths;//缩略图路径集合

    public CameraClickListener cameraListener;
    public SelectListener selectListener;//选择素材的回调接口
    public ItemCheckListener checkListener;//选择素材的回调接口

    public interface ItemCheckListener{
        public void onItemChecked(CheckBox checkBox,int position,String path, boolean isChecked, String thumbPath);
    }
    public void setCheckListener(ItemCheckListener checkListener){
        this.checkListener = checkListener;
    }

    public interface SelectListener{
        public void onItemSelected(CheckBox checkBox,int position,String path, boolean isChecked);
        public void onItemDeselected(CheckBox checkBox,int position,String path, boolean isChecked);
    }
    public void setSelectListener(SelectListener selectListener){
        this.selectListener = selectListener;
    }

    public interface CameraClickListener {
        void onCameraClick();
    }

    public void setCameraListener(CameraClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * This constructor leaves thumbPaths null, so checkbox clicks in multi-choice mode go to
     * selectListener.
     */
    public AlbumGridAdapter(Activity activity, Context context, ArrayList<String> dataList,
                            ArrayList<String> selectedPaths, boolean singleChoose,
                            int maxNum, boolean showCamera) {
        this.activity = activity;
        this.context = context;
        this.selectedPaths = selectedPaths;
        this.singleChoice = singleChoose;

        Logger2.log("AlbumGridViewAdapter", "AlbumGridViewAdapter-dataList-0-" + dataList);

        // Example: dataList [a, b] becomes [show_camera, a, b], getCount returns 3 and position 1
        // binds a.
        if(showCamera) {
            ArrayList<String> dataListWithCamera = new ArrayList<String>();
            dataListWithCamera.add("show_camera");
            dataListWithCamera.addAll(dataList);
            this.dataList = dataListWithCamera;
        }else {
            this.dataList = dataList;
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder {
    	public FrameLayout takePhotoLayout;
        public ImageView image;
        public CheckBox checkBox;
    }

    /**
     * 实例化或复用holder，赋值图片地址，选中标示
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Reuses the recycled row and its ViewHolder from the tag, and only inflates and looks up
        // the views when none is given.
        View view = convertView;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.select_imageview, viewGroup, false);
            holder.image = (ImageView) view.findViewById(R.id.image_view);
            holder.takePhotoLayout=(FrameLayout)view.findViewById(R.id.fl_album_take_photo);
            holder.checkBox=(CheckBox)view.findViewById(R.id.select_pic_check) ;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String path;
        // A position past the end of the list falls back to "camera_default", which contains
        // "default" and so gets the add-photo drawable below.
        if (dataList != null && dataList.size() > position) {
            path = dataList.get(position);
        } else{
            path = "camera_default";
        }
        // Matches any path containing "default". Because it runs before the branch below, an
        // ordinary path that happens to contain that word still ends up showing its image through
        // Glide.
        if (path.contains("default")){
            holder.image.setImageResource(R.drawable.addphoto_button_pressed);
        }

        if (path.contains("show_camera")) {
            holder.takePhotoLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.takePhotoLayout.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);

            if(thumbPaths!=null&&thumbPaths.size()>0) {
                Glide.with(context).load("file://" + thumbPaths.get(position)).centerCrop().into(holder.image);
            }else{
                Glide.with(context).load("file://" + path).centerCrop().into(holder.image);
            }
        }

        // The position tag lets the shared onClick find the item. Enabled and checked are reset on
        // every bind because a recycled checkbox may still carry the state of another position.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);
        holder.checkBox.setEnabled(true);
        holder.checkBox.setChecked(false);
        // Example: with selectedPaths [b] in single-choice mode, b's box is checked and disabled,
        // so it cannot be unchecked from the grid. In multi-choice mode it is checked and stays
        // enabled.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            if (isSelected(path)) {
                if (singleChoice) {
                    holder.checkBox.setEnabled(false);
                } else {
                    holder.checkBox.setEnabled(true);
                }
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        // A final copy so that the anonymous click listener can capture the path bound in this
        // call.
        final String filePath = path;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show camera, open camera
                if (filePath.contains("show_camera")) {
                    cameraListener.onCameraClick();
                } else {
                    Intent intent = new Intent(context, AlbumSingleShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaPath", filePath);
                    bundle.putString("mediaType", filePath);
                    intent.putExtras(bundle);
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }
            }
        });

        return view;
    }

    /**
     * The CheckBox toggles itself before its click listener runs, so isChecked() here is already
     * the new state.
     */
    @Override
    public void onClick(View view) {
        if ((view instanceof CheckBox)) {
            CheckBox checkBox = (CheckBox)view;
            int position = (Integer) checkBox.getTag();
            // In single-choice mode every click is reported as onItemDeselected with the new
            // checked state.
            if (singleChoice) {
                this.selectListener.onItemDeselected(checkBox, position, this.dataList.get(position), checkBox.isChecked());
            } else {
                // In multi-choice mode exactly one listener can fire: selectListener when
                // thumbPaths is null, checkListener when it is set. Both calls are guarded by
                // bounds checks on the position.
                if ((this.dataList != null) && (this.selectListener != null) && (position < this.dataList.size())&&thumbPaths==null) {
                    this.selectListener.onItemSelected(checkBox, position, this.dataList.get(position), checkBox.isChecked());
                }
                if ((this.dataList != null) && (this.checkListener != null) && (position < this.dataList.size())&&thumbPaths!=null&&position<thumbPaths.size()) {
                    this.checkListener.onItemChecked(checkBox, position, this.dataList.get(position), checkBox.isChecked(),thumbPaths.get(position));
                }
            }
            return;
        }
    }

    /**
     * Re-adds the camera marker on every call because callers pass their plain list.
     * notifyDataSetChanged makes the grid rebind, so the checkboxes show the new selection.
     */
    public void updateData(ArrayList<String> dataList, ArrayList<String> selectedPaths,
                           boolean showCamera) {
        if(showCamera) {
            //如果要显示拍照功能，默认在第一张插入一个节点，用show_camera表示
            ArrayList<String> dataListWithCamera = new ArrayList<String>();
            dataListWithCamera.add("show_camera");
            dataListWithCamera.addAll(dataList);
            this.dataList = dataListWithCamera;
        }else {
            this.dataList = dataList;
        }

        this.selectedPaths = selectedPaths;
        this.notifyDataSetChanged();
    }

    /**
     * Compares path against each entry with equals(), so each bound cell costs a scan of the whole
     * selection. A null selection returns false.
     */
    public final boolean isSelected(String path) {
        if(selectedPaths!=null) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (selectedPaths.get(i).equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Leaves activity null, so cell taps start the preview from context. It also leaves
     * selectedPaths null, so no box starts checked, and singleChoice false. With no camera marker,
     * dataList and thumbPaths line up index for index.
     */
    public AlbumGridAdapter(Context context, ArrayList<String> dataList, ArrayList<String> thumbPaths, String mediaType) {
        this.context = context;
        this.dataList = dataList;
        this.thumbPaths=thumbPaths;
    }

}
