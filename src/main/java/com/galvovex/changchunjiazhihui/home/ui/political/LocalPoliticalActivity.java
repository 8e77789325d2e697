/*
 * Shows a grid of sub-columns for one local government-affairs column and opens a detail screen
 * for the tapped entry. handleExtras stores the column id from the intent. initViews tints the
 * status bar, builds the adapter over the shared columns list and picks the placeholder image.
 * initData then requests the sub-columns, and the callback appends them to that list, refreshes
 * the grid and sets the title. On success or failure the loading indicator is hidden after 500 ms.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppPaths;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页-本地政务
 */

public class LocalPoliticalActivity extends BaseActivity {
    /**
     * Grid of sub-columns, filled by LocalPoliticalActivity$$ViewBinder; the id must exist in the
     * layout that getLayoutResId returns.
     */
    @Bind(R.id.gv_home_local_political)
    public GridView gvHomeLocalPolitical;
    @Bind(R.id.avloadingprogressbar)
    public AVLoadingIndicatorView avloadingprogressbar;
    /**
     * The adapter, the request callback and the click handler all share this list. The callback
     * appends to it, so loading again adds entries beside the old ones instead of replacing them.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    public LocalPoliticalAdapter adapter;
    public Drawable placeholderDrawable;
    //主题相关
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Column id read from the intent extra "localPoliticalID", or 0 when the extra is missing, and
     * sent as the request's first argument in loadColumns.
     */
    public int localPoliticalId;

    @Override
    public String getTitleText() {
        return getString(R.string.local_political_activity_title);
    }

    @Override
    public void initData() {
        loadColumns();
    }

    public final void loadColumns() {
        // The id becomes a string by concatenation, so 42 is sent as "42". The callback calls
        // adapter.notifyDataSetChanged, so initViews must have set adapter before a success
        // response arrives.
        RequestManager.getInstance().signedGet(localPoliticalId + "", "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An empty body, a null parse result or an empty columns list leaves the grid
                // unchanged. Each of these still reaches the indicator-hiding step below.
                if (!StringUtils2.isEmpty(response)) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    if (columnsResponse != null) {
                        if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                            columns.addAll(columnsResponse.columns);
                            adapter.notifyDataSetChanged();
                            LocalPoliticalActivity.this.setTitle(columnsResponse.column.columnName);
                        }
                    }
                }
                // A one-shot Timer delays hiding the indicator by 500 ms. Its task runs on the
                // timer's own thread, so it cancels the timer to end that thread and posts the
                // visibility change to the UI thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onFailure(String msg) {
                // Failure only logs the message and hides the indicator after the same 500 ms
                // delay, and the grid keeps what it already shows.
                Logger2.error(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-getLocalPoliticalColumnsInfo-onFail:" + msg);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void handleExtras(Bundle intentBundle) {
        // Bundle.getInt returns 0 when "localPoliticalID" is absent.
        localPoliticalId = intentBundle.getInt("localPoliticalID");
    }

    @Override
    public void initViews() {
        //--5.0以上沉浸式状态栏-------------------------------------------------------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //--修改颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A custom theme (themeGray 0) with no color string falls back to mode 2, so
            // Color.parseColor never gets an empty value. This write changes the ThemeData object
            // held by ReaderApplication.
            if (appTheme.themeGray == 0 && StringUtils2.isEmpty(appTheme.themeColor)) {
                appTheme.themeGray = 2;
            }
            int statusColor;
            // Mode 1 picks the grey color and mode 0 parses themeColor, for example "#D32F2F". Any
            // other value, including the fallback 2, uses theme_color.
            if (appTheme.themeGray == 1) {
                statusColor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                statusColor = Color.parseColor(appTheme.themeColor);
            } else {
                statusColor = getResources().getColor(R.color.theme_color);
            }
            // Here updateStatusBarColor runs only on API 21 and above, unlike in
            // LocalPoliticalDetailActivity.
            updateStatusBarColor();
        }

        adapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(adapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes columns directly, matching getItem.
                // LocalPoliticalDetailActivity.handleExtras reads the extras keys "localColumnId"
                // and "localColumnName".
                Intent intent = new Intent(mContext, LocalPoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localColumnId", columns.get(i).columnID);
                bundle.putString("localColumnName", columns.get(i).columnName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The placeholder file on disk is used only when the theme names a placeholder image and
        // that file exists; otherwise the bundled drawable is used. Both image branches in getView
        // expect placeholderDrawable to be set here first.
        if (appTheme != null && !StringUtils2.isEmpty(appTheme.placeholderImg) && (new File(AppPaths.appDir + "/bitmap_md169.png")).exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.appDir + "/bitmap_md169.png"));
        } else {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_political;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }


    public class LocalPoliticalAdapter extends BaseAdapter {
        public LocalPoliticalAdapter(ArrayList<NewColumn> columns) {
            LocalPoliticalActivity.this.columns = columns;
        }

        @Override
        public int getCount() {
            return null == columns ? 0 : columns.size();
        }

        @Override
        public Object getItem(int i) {
            return columns.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final MyViewHolder holder;
            // Recycled cells reuse the holder stored in the view tag, so view binding runs once
            // per inflated cell and not on every scroll.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_local_political_grid_item, viewGroup, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            NewColumn column = columns.get(i);
            if (column != null) {
                holder.homePoliticalGriditemTitle.setText(column.columnName);
                // A column with an image URL loads it through Glide, with a query suffix asking
                // for a 480×270 fill-resized WebP version, and shows the placeholder while it
                // loads. A column with no URL shows the placeholder at once, which also replaces
                // any image left on a recycled cell.
                if (!StringUtils2.isEmpty(column.imgUrl)) {
                    Glide.with(mContext)
                            .load(column.imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                            .placeholder(placeholderDrawable)
                            .centerCrop()
                            .into(holder.homePoliticalGriditemImage);
                } else {
                    holder.homePoliticalGriditemImage.setImageDrawable(placeholderDrawable);
                }

            }
            return convertView;
        }

        public class MyViewHolder {
            @Bind(R.id.home_political_griditem_image)
            public ImageView homePoliticalGriditemImage;
            @Bind(R.id.home_political_griditem_title)
            public TypefaceTextViewInCircle homePoliticalGriditemTitle;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
