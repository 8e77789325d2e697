package app.album.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;

import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.util.AppPaths;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter{

	public Context context;
	public ArrayList<String> imagePaths;
    public ArrayList<String> thumbList;
    /**
     * Assigned only in the video branch, so picture-mode binds use whatever value it last held,
     * which is null if no video cell has been bound yet.
     */
    public Drawable placeholder;
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    // media type, e.g. "picture" or "video"
    public String type;

	public GridImageAdapter(Context context, ArrayList<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
        type="picture";
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    public static class ViewHolder{

        public ImageView image;

        public ImageView videoIcon;
	}


    @Override
	public View getView (int position, View convertView, ViewGroup parent){
		ViewHolder holder;

		// Inflates with no parent, then caches the two ImageViews in the tag so that recycled rows
		// skip the lookups.
		if (convertView == null) {
			//获取convertview
            convertView=View.inflate(context, R.layout.baoliao_item_grid_img, null);
			holder = new ViewHolder();

			//viewholder常规操作
			holder.image = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.row_video);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

        // Hidden on every bind because a recycled row may come from a video cell. It is shown
        // again only for a real video thumbnail.
        holder.videoIcon.setVisibility(View.GONE);
        //视频缩略图
        if(thumbList != null && thumbList.size()>0 && thumbList.size()-1>=position && type.equals( "video")){

            Logger2.log("GridImageAdapter", "GridImageAdapter-getView-dataList-"+imagePaths.toString());
            Logger2.log("GridImageAdapter", "GridImageAdapter-getView-videoThumbnails-"+thumbList.size()+" , "+position);

            // Uses bitmap_md11.png under AppPaths.rootDir when the theme names a placeholder image
            // and that file exists, otherwise the bundled square drawable. The file is decoded
            // again on each video bind.
            if(theme!=null&&!StringUtils2.isEmpty(theme.placeholderImg)&&new File(AppPaths.rootDir+ "/bitmap_md11.png").exists()){
                this.placeholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootDir+ "/bitmap_md11.png"));
            }else
                this.placeholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);

            if (thumbList.get(position).contains("default")){
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
            } else {
                //加载图片地址
                String imagePath = thumbList.get(position);
                if(!StringUtils2.isEmpty(imagePath)) {
                    // The "http" prefix test already matches https URLs too.
                    if(imagePath.startsWith("http") || imagePath.startsWith("https")){
                        Glide.with(context).load(imagePath).centerCrop().placeholder(placeholder).into(holder.image);
                    }
                    else {
                        Uri uri = Uri.parse(imagePath);
                        String scheme = uri.getScheme();
                        if (TextUtils.isEmpty(scheme)) {
                            //glide去加载本地图片资源
                            Glide.with(context).load("file://" + thumbList.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).into(holder.image);
                        } else {
                            holder.image.setImageDrawable(placeholder);
                        }
                    }
                }
                // Shown for every non-default entry, even when the thumbnail string was empty and
                // no image was loaded.
                holder.videoIcon.setVisibility(View.VISIBLE);
            }
		}else {
            if (imagePaths.get(position).contains("default")) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
            } else {
                //加载图片地址
                if(position<imagePaths.size()) {
                    String imagePath = imagePaths.get(position);
                    if(!StringUtils2.isEmpty(imagePath)) {
                        if(imagePath.startsWith("http") || imagePath.startsWith("https")){
                            Glide.with(context).load(imagePath).centerCrop().placeholder(placeholder).into(holder.image);
                        }
                        else {
                            Uri uri = Uri.parse(imagePath);
                            String scheme = uri.getScheme();
                            if (TextUtils.isEmpty(scheme)) {
                                //glide去加载本地图片资源
                                Glide.with(context).load("file://" + imagePaths.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholder).into(holder.image);
                            } else {
                                holder.image.setImageDrawable(placeholder);
                            }
                        }
                    }else{
                        holder.image.setImageDrawable(placeholder);
                    }
                }
            }
        }

		return convertView;
	}

}
