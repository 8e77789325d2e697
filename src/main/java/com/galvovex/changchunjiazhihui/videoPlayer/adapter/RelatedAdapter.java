/*
 * A ListView adapter that shows related video entries, one row per entry with its title and
 * publish time. getView inflates item_related_layout only when there is no recycled row, keeps the
 * bound ViewHolder in the view tag, and fills the row from the entry at that position. Row clicks
 * are passed to the optional OnRelatedClickListener together with the position and the entry.
 */
package com.galvovex.changchunjiazhihui.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import java.util.List;

public class RelatedAdapter extends BaseAdapter {
    public OnRelatedClickListener listener;
    public List<VideoDetailResponse.RelatedEntity> relatedList;
    public Context context;

    public RelatedAdapter(Context context, List<VideoDetailResponse.RelatedEntity> relatedList) {
        this.context = context;
        this.relatedList = relatedList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position in it.
        return relatedList == null?0:relatedList.size();
    }

    @Override
    public Object getItem(int position) {
        return relatedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // With no recycled row available, a new one is inflated and its holder is stored in the
        // tag. A recycled row reuses that stored holder and skips the view lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_related_layout,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VideoDetailResponse.RelatedEntity relatedEntity = relatedList.get(position);
        holder.related_title.setText(relatedEntity.getTitle());
        holder.related_time.setText(relatedEntity.getpublishTime());
        // The listener is set again on every bind so that the captured position and entry belong
        // to the current data. The listener field is read only at click time, so setListener also
        // affects rows that already exist.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position,relatedEntity);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder{
        @Bind(R.id.related_title)
        public TypefaceTextView related_title;
        @Bind(R.id.related_time)
        public TypefaceTextView related_time;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }

    public void setListener(OnRelatedClickListener listener) {
        this.listener = listener;
    }

    public interface OnRelatedClickListener{
        void onItemClick(int index, VideoDetailResponse.RelatedEntity relatedEntity);
    }
}
