/*
 * Shows a list of image paths as tiles. Any entry equal to the marker ADD_IMAGE is drawn as an add
 * icon with no delete mark. Taps on a tile or on its delete mark go to the two listeners as an
 * adapter position, and the listeners decide what happens. This adapter never changes the list
 * itself. setImageList only swaps the reference, so the caller must call a notify method
 * afterwards.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;

import java.util.ArrayList;

/**
 * The pictures picked for a discussion, in a row: each with a delete mark, and the entry
 * "show_add_new_image_btn" as the tile that adds more.
 */
public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {

    /**
     * Each entry is compared to this with equals, so a matching entry shows as the add tile
     * wherever it sits in the list.
     */
    public static final String ADD_IMAGE = "show_add_new_image_btn";

    public Context context;
    /**
     * Held by reference and shared with the caller, so the caller's changes appear after a notify
     * call.
     */
    public ArrayList<String> images;
    public OnImageClickListener imageClickListener;
    public OnDiscussDeleteListener deleteListener;

    public interface OnImageClickListener {
        void onItemClick(int position);
    }

    public interface OnDiscussDeleteListener {
        void onDiscussDelete(int position);
    }

    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> images, OnImageClickListener imageClickListener, OnDiscussDeleteListener deleteListener) {
        this.context = context;
        this.images = images;
        this.imageClickListener = imageClickListener;
        this.deleteListener = deleteListener;
    }

    public void setImageList(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_discuss_commit_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String path = images.get(position);
        if (ADD_IMAGE.equals(path)) {
            holder.image.setImageResource(R.drawable.ic_topic_discuss_add_image);
            holder.delete.setVisibility(View.GONE);
        } else {
            // Glide loads the path and centre-crops it to fill the tile.
            Glide.with(context).load(path).centerCrop().into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
        }
        // Both listeners are set again on every bind and read getAdapterPosition at tap time. A
        // tile moved by inserts or removals therefore reports its current index. While the holder
        // is being removed this is RecyclerView.NO_POSITION (-1), and that value is passed on as
        // it is.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDiscussDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setImageList(null) shows no tiles.
        return images == null ? 0 : images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_topic_discuss_commit_image);
            delete = itemView.findViewById(R.id.img_topic_discuss_commit_delete);
        }
    }
}
