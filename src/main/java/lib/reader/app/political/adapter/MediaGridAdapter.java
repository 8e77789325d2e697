/*
 * Shows the paths list it was given and reuses recycled cells, so the grid reflects that list each
 * time it is redrawn. A path containing "default" is drawn as the add tile with no delete button.
 * Every other path is loaded through Glide, center-cropped over a placeholder. The delete button
 * passes its cell's position to the fragment's remove method for the type.
 */
package lib.reader.app.political.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.political.ui.AskQuestionFragment;

import java.util.ArrayList;

/**
 * The ask form's attachment grid (type 1 pictures, 2 video, 3 audio): each picked file with a
 * button that takes it out again, and the "camera_default" tile that adds one.
 */
public class MediaGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> paths;
    public AskQuestionFragment fragment;
    /**
     * 1 sends deletes to removeImage, 2 to removeVideo, and any other value to removeAudio.
     */
    public int type;

    public MediaGridAdapter(Context context, ArrayList<String> paths, AskQuestionFragment fragment, int type) {
        this.context = context;
        this.paths = paths;
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public int getCount() {
        return paths.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.political_media_grid_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.img_political_media);
        ImageView delete = (ImageView) convertView.findViewById(R.id.img_political_media_delete);
        String path = paths.get(position);
        // The test is a substring match: any path with "default" anywhere in it is shown as the
        // add tile.
        if (path.contains("default")) {
            image.setImageResource(R.drawable.political_media_add);
            // A recycled cell may have had the button shown, so it is hidden here every time.
            delete.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(path).placeholder(R.drawable.new_list_nomal_item_image_big).centerCrop().into(image);
            delete.setVisibility(View.VISIBLE);
            // position is captured when the cell is bound, so a tap removes the index the cell had
            // at that bind.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {
                        fragment.removeImage(position);
                    } else if (type == 2) {
                        fragment.removeVideo(position);
                    } else {
                        fragment.removeAudio(position);
                    }
                }
            });
        }
        return convertView;
    }
}
