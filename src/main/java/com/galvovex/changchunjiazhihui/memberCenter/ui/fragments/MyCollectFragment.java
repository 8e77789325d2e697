/*
 * Shows the user's saved items, read from the collect content provider and listed newest first. A
 * tap opens a detail screen chosen by each item's datatype, and a long press offers a dialog that
 * deletes the item. On each resume, onResume points the host activity's intent at the provider URI
 * and stores it in collectUri. refreshCollectView then calls queryCollectList, which turns the
 * cursor rows into string maps and gives them to a new CollectAdapter. collectList must keep the
 * adapter's order, because click positions index into it. With no rows, the list is hidden and an
 * empty-state text and image are shown, greyed when the theme's gray flag is 1.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.changchunjiazhihui.memberCenter.adapter.CollectAdapter;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.provider.CollectProvider;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;

import app.ui.base.BaseFragment;
import app.base.LazyFragment;
import app.db.CollectColumns;
import app.util.MapUtils;
import app.util.NewsNavigator;

import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述: 我的收藏
 **/
public class MyCollectFragment extends BaseFragment implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    /**
     * Tag passed to Logger2 in onItemClick and queryCollectList.
     */
    public String logTag = "MyCollectFragment";

    /**
     * Static, so every instance sees the same value; it is read only for datatype "16", where 1
     * maps to 0 and any other value maps to 1.
     */
    public static int collectMode;

    /**
     * These three fields are assigned by MyCollectFragment$$ViewBinder.bind and nulled by its
     * unbind.
     */
    @Bind(R.id.lv_my_collect)
    public ListView lvMyCollect;
    @Bind(R.id.tv_no_data)
    public TextView tvNoData;
    @Bind(R.id.iv_no_data)
    public ImageView ivNoData;

    /**
     * Simple query cursor.
     */
    public Cursor cursor = null;
    /**
     * Set in onResume; queryCollectList queries this URI, so it can only run after onResume has
     * set it.
     */
    public Uri collectUri = null;

    /**
     * Created only when refreshCollectView finds rows; if the first load is empty it stays null,
     * and a later delete then takes the empty-state branch.
     */
    public CollectAdapter collectAdapter = null;

    /**
     * Only themeGray is read, and the value 1 turns on the grey filter for the empty-state image.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Holds rows in adapter order so a click position indexes straight into it; it is replaced by
     * refreshCollectView and after each successful delete.
     */
    public ArrayList<HashMap<String,String>> collectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.my_collect_fragment;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes the host activity's own intent, so its data and action stay changed after this
        // call; collectUri is then read back from that intent.
        Intent intent = activity.getIntent();
        intent.setData(CollectProvider.CONTENT_URI);
        intent.setAction(Intent.ACTION_PICK);
        collectUri = intent.getData();
        // Runs on every resume, so items saved or removed elsewhere show up when the user returns.
        refreshCollectView();//查询数据
    }

    @Override
    public void initViews() {
        lvMyCollect.setOnItemClickListener(this);
        lvMyCollect.setOnItemLongClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Captured as final so the dialog callback can read the row's colectID after the dialog is
        // shown.
        final HashMap collectHashMap = collectList.get(position);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(getResources().getString(R.string.setting_collect));
        builder.items(R.array.mycollect_values);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // The callback does not read which or text, so any dialog choice deletes the row;
                // for example, colectID "42" yields the collectlib URI with /42 appended.
                int collectID = Integer.parseInt((String) collectHashMap.get("colectID"));
                Uri theUri = ContentUris.withAppendedId(Uri.parse("content://com.galvovex.changchunjiazhihui.provider.collectprovider/collectlib"), collectID);
                Logger2.log(LazyFragment.TAG, LazyFragment.TAG + "-theUri-" + theUri.toString());
                int deletedRows = activity.getContentResolver().delete(theUri, null, null);
                Logger2.log(LazyFragment.TAG, LazyFragment.TAG + "-ret-" + deletedRows);
                // A delete count of zero skips the toast and leaves the list as it was.
                if ( deletedRows > 0 ) {
                    ToastUtils.show( context, getResources().getString(R.string.setting_collect_remove));
                    // The re-queried rows replace the field and go to the adapter.
                    collectList = queryCollectList();
                    // When rows remain, the existing adapter gets the new list in place instead of
                    // a new adapter being built.
                    if (collectAdapter!= null && collectList != null && collectList.size() > 0) {
                        collectAdapter.setItems(collectList);
                        collectAdapter.notifyDataSetChanged();
                        lvMyCollect.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.GONE);
                    } else {
                        // Same empty state as in refreshCollectView, applied when the last item
                        // was deleted or no adapter exists.
                        lvMyCollect.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getResources().getString(R.string.no_collect_data));
                        if (themeData.themeGray == 1) {
                            ColorMatrix cm = new ColorMatrix(); // 创建颜色矩阵 其参数是RGBA（分别代表红，绿，蓝等色素以及透明度）
                            // A saturation of 0 removes all colour, so the empty-state image is
                            // drawn in grey.
                            cm.setSaturation(0);
                            // 设置颜色过滤器
                            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                            ivNoData.setColorFilter(cf);
                        }
                    }
                }
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface());
        builder.show();
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final HashMap<String, String> collectHashMap = collectList.get(position);
        // Dispatches on the datatype string: "1" opens the image viewer, "8" and "4" the link
        // activity, "99" the e-paper view, "71" video, "16" the political detail, and anything
        // else the generic news detail.
        String articleType = MapUtils.getString(collectHashMap, "datatype");
        if (articleType.equals("1")) {
            Intent newsDetailIntent = new Intent();
            Bundle bundle = new Bundle();
            Logger2.log(logTag, "点击查看某一个图片");
            // queryCollectList stores integer columns as decimal strings, so parseInt here turns
            // them back into the original ints.
            bundle.putInt("news_id", Integer.parseInt(MapUtils.getString(collectHashMap, "theNewsID")));
            bundle.putInt("column_id", Integer.parseInt(collectHashMap.get("theParentColumnId")));
            newsDetailIntent.putExtras(bundle);
            newsDetailIntent.setClass(context, ImageViewActivity.class);
            activity.startActivity(newsDetailIntent);
        } else if (articleType.equals("8") || articleType.equals("4")) {
            Intent newsDetailIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", articleType);
            bundle.putString("news_title", collectHashMap.get("theTitle"));
            bundle.putInt("news_id", Integer.parseInt(collectHashMap
                    .get("theNewsID")));
            newsDetailIntent.putExtras(bundle);
            newsDetailIntent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(newsDetailIntent);
        } else if("99".equals(articleType)){//电子报
            Intent newsDetailIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", "99");
            bundle.putString("news_title", collectHashMap.get("theTitle"));
            bundle.putString("column_url", collectHashMap.get("theContentUrl"));
            // Uses columnId (column 10, read as a string), not theParentColumnId (column 9), which
            // the image branch uses.
            bundle.putInt("column_id", Integer.parseInt(collectHashMap.get("columnId")));
            bundle.putInt("news_id", Integer.parseInt(collectHashMap.get("theNewsID")));
            newsDetailIntent.putExtras(bundle);
            newsDetailIntent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            activity.startActivity(newsDetailIntent);
        }else if("71".equals(articleType)){
            // A boolean resource chooses between VideoDetailsActivity and the generic news detail
            // activity, which gets the same extras as the fallback branch.
            if(getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)){
                //新的视频详情
                Intent newsDetailIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", Integer.parseInt(collectHashMap.get("theNewsID")));
                bundle.putInt("column_id", MapUtils.getInt(collectHashMap, "columnId"));
                bundle.putString("article_type", articleType);
                bundle.putString("news_title", MapUtils.getString(collectHashMap, "theTitle"));
                bundle.putString("currentPos", "0");
                newsDetailIntent.putExtras(bundle);
                newsDetailIntent.setClass(context, VideoDetailsActivity.class);
                activity.startActivity(newsDetailIntent);
            }else{
                Intent newsDetailIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", collectHashMap.get("theTitle"));
                bundle.putInt("news_id", Integer.parseInt(collectHashMap
                        .get("theNewsID")));
                bundle.putString("column_url", collectHashMap.get("theContentUrl"));
                newsDetailIntent.putExtras(bundle);
                newsDetailIntent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                activity.startActivity(newsDetailIntent);
            }
        } else if(articleType.equalsIgnoreCase("16")){
            // The -1 and false arguments are fixed for every row; only the id, the mode, the title
            // and the content vary.
            NewsNavigator.openPoliticalDetail(context, Integer.valueOf(collectHashMap.get("theNewsID")), collectMode == 1 ? 0 : 1,collectHashMap.get("theTitle"),collectHashMap.get("content"),-1,false);
        } else {
            // Fallback for any other datatype, sending the title, the id and the content URL to
            // the news detail activity.
            Intent newsDetailIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", collectHashMap.get("theTitle"));
            bundle.putInt("news_id", Integer.parseInt(collectHashMap
                    .get("theNewsID")));
            bundle.putString("column_url", collectHashMap.get("theContentUrl"));
            newsDetailIntent.putExtras(bundle);
            newsDetailIntent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(newsDetailIntent);
        }
    }

    /**
     * 查询我的收藏
     */
    public final ArrayList<HashMap<String, String>>  queryCollectList(){
        // This local list shadows the field; callers decide whether to assign the result to
        // collectList.
        ArrayList<HashMap<String, String>> collectList = new ArrayList<HashMap<String, String>>();
        // Sorting on COLLECT_TIME descending puts the newest saves first; the cursor is also kept
        // in the cursor field.
        cursor = activity.getContentResolver().query(collectUri,
                CollectColumns.projection, null, null, "COLLECT_TIME desc");
        // With no rows the loop is skipped and an empty list is returned, which refreshCollectView
        // shows as the empty state.
        if ( cursor != null && cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap<String, String> collectHashMap = new HashMap<>();
                // Column indexes are positions in CollectColumns.projection, so reordering that
                // projection would change which column fills each key; onItemLongClick reads
                // "colectID" spelled exactly as it is here.
                collectHashMap.put("colectID",
                        String.valueOf(cursor.getInt(0)));
                collectHashMap.put("theUrl", cursor.getString(5));
                collectHashMap.put("theIcon", cursor.getString(3));
                collectHashMap.put("theAbstract", cursor.getString(2));
                collectHashMap.put("theTitle", cursor.getString(1));
                collectHashMap.put("theNewsID",
                        String.valueOf(cursor.getInt(7)));
                collectHashMap.put("middlePicPath", cursor.getString(4));
                collectHashMap.put("theShareUrl", cursor.getString(8));
                collectHashMap.put("theParentColumnId",
                        String.valueOf(cursor.getInt(9)));
                // Column 5 is stored under both theUrl and theContentUrl.
                collectHashMap.put("theContentUrl", cursor.getString(5));
                collectHashMap.put("columnId", cursor.getString(10));
                collectHashMap.put("activeTime", cursor.getString(11));
                collectHashMap.put("datatype", cursor.getString(12));
                collectHashMap.put("extproperty", cursor.getString(13));

                collectList.add(collectHashMap);
                cursor.moveToNext();
            }
        }
        Logger2.log(logTag, logTag + "-getCollectList-" + collectList.toString());
        // Closes the cursor once it has been read; the cursor field still refers to it afterwards.
        cursor.close();
        return collectList;
    }

    /**
     * 刷新收藏列表
     */
    public final void refreshCollectView(){
        ArrayList<HashMap<String, String>> collectList =queryCollectList();
        Logger2.log(LazyFragment.TAG, LazyFragment.TAG + "-getCollectList-" + collectList.toString());
        // Clearing the old list also empties any adapter still holding it, before the field is
        // pointed at the fresh list.
        this.collectList.clear();
        this.collectList = collectList;
        if (collectList.size() > 0) {
            // A new adapter is built and set on every refresh that finds rows.
            collectAdapter = new CollectAdapter(activity,
                    collectList);
            lvMyCollect.setAdapter(collectAdapter);

            lvMyCollect.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
        } else {
            lvMyCollect.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.no_collect_data));
            // Applies the same greyscale filter as the delete path when the theme's gray flag is
            // 1.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix(); // 创建颜色矩阵 其参数是RGBA（分别代表红，绿，蓝等色素以及透明度）
                cm.setSaturation(0);
                // 设置颜色过滤器
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(cf);
            }
        }
    }


}
