/*
 * Supplies grid cells for the columns the user has not picked yet. Each cell shows the column
 * name, an optional bracketed description, a tinted add icon and a rounded white frame whose
 * highlighted border follows the app theme. The list arrives through setColumns and is read
 * directly by getCount, getItem and getView, so it must be set before the adapter is attached to a
 * view. Every getView call recomputes the theme colors from the shared ThemeData, so a theme
 * change shows on the next redraw.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.NewColumn;

import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.StringUtils2;

import java.util.ArrayList;

/**
 * @ Description : 未选中栏目的栏目的适配器
 * @ PackageName : app.ui.adapter
 */
public class ChannelAdapter extends BaseAdapter {
    /**
     * Kept by reference as handed to setColumns, with no copy made, so the caller's later edits to
     * the list appear after notifyDataSetChanged.
     */
    public ArrayList<NewColumn> columns; // 右边的栏目数据
    public LayoutInflater inflater;



    public ThemeData theme;
    public Context context;
    /**
     * Both colors are recomputed on every getView call and stored on the adapter, so they only
     * hold the values used for the most recently drawn cell.
     */
    public int textColor;//背景底色
    public int iconColor;//图标底色
    public ChannelAdapter(Context context) {

        CacheManager.getInstance(ReaderApplication.applicationContext);
        // The application context is cast to ThemeData, so the application object must be of that
        // type or the constructor throws ClassCastException.
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so calling this before setColumns has run throws because
        // columns is still null.
        return columns.size();
    }

    @Override
    public NewColumn getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the column when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        // Holder reuse: a new row is inflated and its four child views are looked up once, then
        // cached in the view tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ChannelViewHolder();
            convertView = inflater.inflate(R.layout.channel_item, parent, false);
            holder.setTitleView((TextView)convertView.findViewById(R.id.text_item));
            holder.setSubtitleView((TextView)convertView.findViewById(R.id.text_item_sub));
            holder.setAddIcon((ImageView)convertView.findViewById(R.id.img_item_add));
            holder.setContainer((RelativeLayout)convertView.findViewById(R.id.lay_channel_item));
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder)convertView.getTag();
        }

        final NewColumn item = getItem(position);
        // 设置标题
        holder.getTitleView().setText(item.columnName);

        // 设置副标题
        if (!StringUtils2.isEmpty(item.description)) {
            holder.getSubtitleView().setVisibility(View.VISIBLE);
            holder.getSubtitleView().setText("(" + item.description + ")");
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so cells with and without a
            // description keep the same layout.
            holder.getSubtitleView().setVisibility(View.INVISIBLE);
        }

        // 设置增加图标
        //给边框设置不同主题颜色
        if (theme.themeGray == 1) {
            // themeGray 1 uses the grey resource and 0 uses the configured color string, which
            // Color.parseColor must accept (for example "#FF0000") or it throws
            // IllegalArgumentException; any other value falls back to the theme_color resource.
            textColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            textColor = Color.parseColor(theme.themeColor);
        } else {
            textColor = context.getResources().getColor(R.color.theme_color);
        }
        // When the toolbar icon background resource equals theme_color, the icon follows the frame
        // color just computed, so a configured theme color reaches the icon too; otherwise it
        // keeps the fixed toolbar background color.
        if (context.getResources().getColor(R.color.toolbar_icon_bg) == context.getResources().getColor(R.color.theme_color)){
            iconColor = textColor;
        }else{
            iconColor = context.getResources().getColor(R.color.toolbar_icon_bg);
        }
        //黑白模式 - 图标 白色
        if (theme.themeGray == 1) {
            // Grey mode overrides both earlier choices and paints the icon white.
            iconColor = context.getResources().getColor(R.color.white);
        }
        // The custom_column drawable is tinted with a single-color state list, so the icon has the
        // same color in every state.
        holder.getAddIcon().setImageDrawable(BitmapUtils.tintDrawableWithStateList(context.getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconColor)));


        // Both frames use a white fill, 8px corners and a 2px stroke, and only the stroke color
        // differs: subscribe_item_disabled_stroke for the plain frame and the theme color for the
        // highlighted one.
        GradientDrawable defaultShape = new GradientDrawable();
        defaultShape.setColor(context.getResources().getColor(R.color.white));
        defaultShape.setCornerRadius(8);

        defaultShape.setStroke(2, context.getResources().getColor(R.color.subscribe_item_disabled_stroke));
        // 设置item style
        GradientDrawable checkedShape = new GradientDrawable();
        checkedShape.setColor(context.getResources().getColor(R.color.white));
        checkedShape.setCornerRadius(8);
        checkedShape.setStroke(2,textColor);

        // The plain frame fills the first slot and the themed frame the other three;
        // BitmapUtils.createStateListDrawable decides which view state each slot belongs to.
        holder.getContainer().setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, defaultShape, checkedShape, checkedShape, checkedShape));

        return convertView;
    }

    /**
     * Caches the four child views of one cell; each setter stores the view and returns it
     * unchanged.
     */
    public static class ChannelViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView addIcon;
        public RelativeLayout container;

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getSubtitleView() {
            return subtitleView;
        }

        public ImageView getAddIcon() {
            return addIcon;
        }

        public RelativeLayout getContainer() {
            return container;
        }

        public TextView setTitleView(TextView titleView) {
            this.titleView = titleView;
            return titleView;

        }

        public TextView setSubtitleView(TextView subtitleView) {
            this.subtitleView = subtitleView;
            return subtitleView;

        }

        public ImageView setAddIcon(ImageView addIcon) {
            this.addIcon = addIcon;
            return addIcon;

        }

        public RelativeLayout setContainer(RelativeLayout container) {
            this.container = container;
            return container;

        }
    }

}
