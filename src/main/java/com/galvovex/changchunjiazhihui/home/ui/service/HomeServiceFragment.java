/*
 * Shows a grid of child columns for one parent column ID and opens a different screen for each
 * column depending on its style. initArguments reads the parent ID and name, initViews creates the
 * presenter and asks it for columns, and the presenter answers through onColumnsLoaded, showError
 * and hideLoading. onColumnsLoaded chooses the grid's column count from the parent's JSON keyword,
 * keeps the visible children in the shared columns list, and installs the adapter and the click
 * routing. The adapter reads showCols and columns straight from the fragment, so both are set
 * before rows bind.
 */
package com.galvovex.changchunjiazhihui.home.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.BaoLiaoActivity;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpapaerActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalActivity;
import com.galvovex.changchunjiazhihui.political.ui.MyPoliticalListActivity;
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubListActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubMoreActivity;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.base.BaseFragment;
import app.util.NewsNavigator;
import app.util.AppPaths;
import app.feedback.upload.ServiceColumnPresenter;
import app.common.StringUtils2;
import app.common.BitmapUtils;
import app.reader.main.ui.click.ClickUtils;
import app.share.MiniProgramLauncher;
import e.h.a.h.reminder.NotificationHelper;
import app.core.reader.decoration.GridItemDecoration;
import app.core.reader.columns.view.HomeServiceView;
import app.common.ViewUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomeServiceFragment extends BaseFragment implements HomeServiceView {

    /**
     * Filled by the companion ViewBinder from these IDs; its unbind sets them back to null.
     */
    @Bind(R.id.ww_home_service)
    RecyclerView wwHomeService;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    /**
     * One list read by the adapter and by the click listener; onColumnsLoaded clears and refills
     * it, so adapter positions map directly to indices here.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    // 接收传递过来的栏目
    private int attId = 0;

    private MyRecylerViewAdapter adapter;

    //主题数据
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Grid column count taken from the keyword JSON; stays 0 until parsed. The adapter only checks
     * whether it equals 2, so 0, 3, 4 and every other value use the standard item layout.
     */
    private int showCols = 0;
    /**
     * Overwritten on every bind and then used for that row only.
     */
    private Drawable placeholderDrawable;
    private String parentColumnName;
    private ServiceColumnPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    @Override
    public void initArguments(Bundle arg) {
        // Each key is checked first so missing values fall back to 0 and an empty name; arg must
        // not be null.
        attId = arg.containsKey("thisAttID") ? arg.getInt("thisAttID") : 0;
        parentColumnName = arg.containsKey("theParentColumnName") ? arg.getString("theParentColumnName") : "";
        // getString can still yield null when the key maps to null, so trimming is guarded.
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }
    }

    @Override
    public void initViews() {
        // The presenter keeps this fragment as its view; onDestroy detaches it.
        presenter = new ServiceColumnPresenter(this);
        presenter.loadColumns(attId);
    }

    @Override
    public void hideLoading() {

        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onColumnsLoaded(ColumnsResponse columnsResponse) {
        // Layout trace: keyword {"showCols":3} gives showCols 3, adds the divider decoration and a
        // 3-wide grid; {"showCols":2} skips the decoration and uses the tall item layout; bad
        // JSON, a missing key, an empty keyword or a null column all fall back to decoration plus
        // 4 columns while showCols keeps its old value.
        if (columnsResponse.column != null) {
            String keyword = columnsResponse.column.keyword;
            if (!StringUtils2.isEmpty(keyword)) {
                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    showCols = jsonObject.getInt("showCols");
                    if (showCols > 2) {
                        wwHomeService.addItemDecoration(new GridItemDecoration(context));
                    }
                    // A count below 1 makes GridLayoutManager throw inside the try, so the catch
                    // still yields the 4-column grid, but showCols keeps that parsed value.
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, showCols));
                } catch (Exception e) {
                    wwHomeService.addItemDecoration(new GridItemDecoration(context));
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
                }
            } else {
                wwHomeService.addItemDecoration(new GridItemDecoration(context));
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
            }
        } else {
            wwHomeService.addItemDecoration(new GridItemDecoration(context));
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
        }

        // With no child columns nothing below runs: the old list stays and no adapter or click
        // listener is installed.
        if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
            ArrayList<NewColumn> tempColumns = new ArrayList<>();
            columns.clear();
            int size = columnsResponse.columns.size();
            for (int i = 0; i < size; i++) {
                NewColumn newColumn = columnsResponse.columns.get(i);
                // Only isHide 0 is shown; for children with isHide 0,1,0,0,2 the grid gets three
                // items.
                if (newColumn.isHide == 0) {
                    tempColumns.add(newColumn);
                }
            }
            columns.addAll(tempColumns);
            // The constructor stores this same list back into the field, keeping adapter and
            // listener on one list.
            adapter = new MyRecylerViewAdapter(columns);

            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            // Run after the adapter is set, once for each load that returns children.
            initScrollListener();
            adapter.setItemClickListener(new OnItemClickListener() {//给适配器设置监听
                @Override
                public void onItemClick(View view, int postion) {
                    final NewColumn column = columns.get(postion);
                    String keyword = column.keyword;
                    // A keyword holding both wxUserName and wxPath opens through
                    // MiniProgramLauncher before the fast-click guard and before any style check;
                    // bad JSON just prints the trace and falls through to style routing.
                    if (!StringUtils2.isEmpty(keyword)) {
                        try {
                            JSONObject jsonObject = new JSONObject(keyword);
                            if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                                String title = column.columnName;
                                String userName = jsonObject.getString("wxUserName");
                                String path = jsonObject.getString("wxPath");
                                MiniProgramLauncher.launchMiniProgram(context, title, userName, path);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    //兼容多次点击
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Branches are tried in order and the first match wins. The hasSubColumn > 1
                    // test sits after the first four style checks, so a column of any later style,
                    // for example a video column with hasSubColumn 2, opens the pager list
                    // instead. A style matching no branch does nothing.
                    if ("跳转App".equals(column.columnStyle)) {
                        // linkAppType 1 opens a mini program from the linkmp fields; any other
                        // value launches an app by its Android package name.
                        if (column.linkAppType == 1) {
                            MiniProgramLauncher.launchMiniProgram(context, column.columnName, column.linkmpUserName, column.linkmpPath);
                        } else {
                            MiniProgramLauncher.launchApp(context, column.linkappAndroidpkg, column.columnName);
                        }
                    } else if ("电视".equals(column.columnStyle) || "广播".equals(column.columnStyle)) {
                        // The tv/cast detail screen needs a ColumnClassifyResponse.ColumnBean, so
                        // the column is converted first.
                        ColumnClassifyResponse.ColumnBean bean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                        NewsNavigator.openTvCastDetail(context, bean);
                    } else if ("外链".equals(column.columnStyle)) {
                        bundle.putString("url", column.linkUrl);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(intent);
                    } else if ("生活".equals(column.columnStyle)) {
                        bundle.putSerializable("column", ExchangeColumnBean
                                .exchangeNewColumn(column));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        activity.startActivity(intent);
                    } else if (column.hasSubColumn > 1) {
                        // thisAttID goes in as a String here and in the news branch, but as an int
                        // in the political and service branches, so each receiver must read the
                        // matching type.
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", "" + column.columnName);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(activity.getBaseContext(), HomeServiceViewPagerNewsListActivity.class);
                        activity.startActivity(intent);
                    } else if ("新闻".equals(column.columnStyle)) {
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", "" + column.columnName);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                        activity.startActivity(intent);
                    } else if ("视频".equals(column.columnStyle)) {
                        //转跳视频
                        bundle.putString("columnName", "" + column.columnName);

                        // The copied Column includes showColRead, which the live branch below
                        // leaves out.
                        Column columnBean = new Column();
                        columnBean.setColumnStyle(column.columnStyle);
                        columnBean.setColumnType(column.channelType);
                        columnBean.setColumnId(column.columnID);
                        columnBean.setColumnName(column.columnName);
                        columnBean.setDescription(column.description);
                        columnBean.setLinkUrl(column.linkUrl);
                        columnBean.setColumnImgUrl(column.imgUrl);
                        columnBean.setTopCount(column.topCount);
                        columnBean.hasSubColumn = column.hasSubColumn;
                        columnBean.setKeyword(column.keyword);
                        columnBean.setFullNodeName(column.fullColumn);
                        columnBean.showColRead = column.showColRead;

                        intent.setClass(context, ServiceComonActivityK.class);
                        bundle.putSerializable("column", columnBean);
                        bundle.putString("style", column.columnStyle);
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        // This target replaces the one set above, so VideoListFragmentActivity
                        // opens with the bundle built here.
                        intent.setClass(activity.getBaseContext(), VideoListFragmentActivity.class);
                        activity.startActivity(intent);
                    } else if ("报料".equals(column.columnStyle)) {
                         /*报料*/
                        if (!NotificationHelper.getInstance().isNotificationShown()) {//检查上传列表中是否有文件正在上传
                            // Opens only when no upload notification is shown; otherwise a toast
                            // asks the user to wait.
                            intent.setClass(context, BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft", true);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                        }
                    } else if ("积分商城".equals(column.columnStyle)) {
                        ((HomeActivity) getActivity()).getMalllUrlInfo();
                    } else if ("读报".equals(column.columnStyle)) {
                        // EpapaerActivity receives leftOrTab as the string "1" plus the two
                        // booleans.
                        intent.setClass(context, EpapaerActivity.class);
                        bundle.putString("leftOrTab", "1");
                        bundle.putBoolean("isHomeLeft", true);
                        bundle.putBoolean("isBackVisible", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if ("直播".equals(column.columnStyle)) {
                        // Same field copy as the video branch except showColRead, opened in
                        // ServiceComonActivityK.
                        Column columnBean = new Column();
                        columnBean.setColumnStyle(column.columnStyle);
                        columnBean.setColumnType(column.channelType);
                        columnBean.setColumnId(column.columnID);
                        columnBean.setColumnName(column.columnName);
                        columnBean.setDescription(column.description);
                        columnBean.setLinkUrl(column.linkUrl);
                        columnBean.setColumnImgUrl(column.imgUrl);
                        columnBean.setTopCount(column.topCount);
                        columnBean.hasSubColumn = column.hasSubColumn;
                        columnBean.setKeyword(column.keyword);
                        columnBean.setFullNodeName(column.fullColumn);

                        intent.setClass(context, ServiceComonActivityK.class);
                        bundle.putSerializable("column", columnBean);
                        bundle.putString("style", column.columnStyle);
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if ("政情".equals(column.columnStyle)) {
                        intent.setClass(context, HomePoliticalActivity.class);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle) || "问答+".equals(column.columnStyle) || "话题+".equals(column.columnStyle)) {
                        // These four styles share one screen and get a Column carrying only ID,
                        // name, style, image and type.
                        Column columnBean = new Column();
                        columnBean.setColumnId(column.columnID);
                        columnBean.setColumnName(column.columnName);
                        columnBean.setColumnStyle(column.columnStyle);
                        columnBean.setColumnImgUrl(column.imgUrl);
                        columnBean.setColumnType(column.channelType);
                        intent.setClass(context, ServiceComonActivityK.class);
                        bundle.putSerializable("column", columnBean);
                        bundle.putString("style", column.columnStyle);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                        // Passes the original NewColumn rather than a converted Column, with
                        // isMyPolitical false.
                        bundle.putString("columnName", column.columnName);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(context, MyPoliticalListActivity.class);
                        context.startActivity(intent);
                    } else if ("关联订阅".equals(column.columnStyle)) {
                        //跳转到号集合
                        if (column.colSubType == 1) {
                            // colSubType selects the target in separate checks; since it holds one
                            // value, at most one of 1 to 4 applies.
                            intent.setClass(getActivity(), SubListActivityK.class);
                            Column exchangeNewColumn = ExchangeColumnBean.exchangeNewColumn(column);
                            // The converted column takes the related subscription ID as its
                            // columnId, so the list screen loads that ID instead of the service
                            // column's own.
                            exchangeNewColumn.columnId = Integer.valueOf(column.getColSubRelID());
                            bundle.putSerializable("column", exchangeNewColumn);
                            intent.putExtras(bundle);
                        }
                        //H5详情
                        if (column.colSubType == 2) {
                            intent.setClass(getActivity(), SubHomeMoreActivityK.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.colSubRelID + "");
                        }
                        //更多号
                        if (column.colSubType == 3) {
                            intent.setClass(getActivity(), SubMoreActivity.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.getColSubRelID() + "");
                        }
                        //号详情
                        if (column.colSubType == 4) {
                            // The Subscribe_style integer resource picks the detail screen: 0
                            // opens SubDetailActivityK, any other value NewSubDetailActivityK.
                            if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                intent.setClass(getActivity(), SubDetailActivityK.class);
                            }else{
                                intent.setClass(getActivity(), NewSubDetailActivityK.class);
                            }
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.getColSubRelID() + "");
                            // A null imgUrl gives an empty logourl; otherwise the URL gets a
                            // resize suffix, and URLs not ending in .gif or .GIF also get the webp
                            // format step.
                            String logourl = column.imgUrl == null ? "" : column.imgUrl.toString() + (column.imgUrl != null && (column.imgUrl.toString().endsWith(".gif") ||
                                    column.imgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
                            intent.putExtra("logourl", logourl);
                        }

                        // Launched for every subscription branch once the intent is built.
                        getActivity().startActivity(intent);
                    }
                }
            });

        }
    }

    /**
     * 初始化滑动监听
     */
    private void initScrollListener() {
        // The scroll listener is added only when the isAutoCheckLocationColumn flag is on and getParentFragment()
        // is a NewsViewPagerFragment with isHomeLocation set. Otherwise the locate button is left
        // alone.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        // instanceof is already false for null, so this cast only runs on a NewsViewPagerFragment
        // parent.
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment viewPagerFragment = (NewsViewPagerFragment) getParentFragment();
            if (!viewPagerFragment.isHomeLocation) {
                return;
            }
            // dy of 0 or less shows the button, so only downward content motion hides it.
            wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        viewPagerFragment.setLocationButtonVisible(false);//可滑动RecyclerView，且向上滑动的时候，将定位按钮隐藏；
                    } else {
                        viewPagerFragment.setLocationButtonVisible(true);//可滑动RecyclerView，且向下滑动的时候，将定位按钮显示；
                    }
                }
            });
        }
    }

    /**
     * 设置是否显示错误状态
     */
    public void setErrorState(boolean isShowError) {
        // Error state hides the loader and the grid and shows the error layout; the gray filter is
        // only ever added here, never removed when the state flips back.
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            //设置一键换肤后
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }

            wwHomeService.setVisibility(View.GONE);
        } else {
            // Retry path: loader and grid come back and the error layout goes away.
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        // A fast repeat tap is ignored so one tap triggers one reset.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.layout_error:
                setErrorState(false);
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showError(String error) {
        // The message is not used; every error leads to the same error layout.
        setErrorState(true);
    }

    @Override
    public void showLoading() {
        // Skipped when the indicator is null, as it is before binding and after unbind.
        // Color.parseColor throws on a themeColor it cannot parse.
        if (contentInitProgressbar != null) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter created in initViews so it stops calling back into this fragment.
        presenter.detachView();
    }


    @Override
    public void onLazyResume() {
    }

    @Override
    public void onLazyPause() {
    }


    /**
     * Adapter
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        /**
         * Stays null until setItemClickListener runs, and holders ignore taps while it is null.
         */
        private OnItemClickListener itemClickListener = null;

        public MyRecylerViewAdapter(ArrayList<NewColumn> columns) {
            // Assigns the outer field, so the fragment and adapter share one list.
            HomeServiceFragment.this.columns = columns;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return columns == null ? 0 : columns.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // showCols 2 inflates the two-column item layout; every other value uses the standard
            // grid item.
            if (showCols == 2) {
                view = LayoutInflater.from(context).
                        inflate(R.layout.home_service_grid_item_tow, parent, false);
                Logger2.i(TAG, TAG + "-onCreateViewHolder-0");
            } else {
                view = LayoutInflater.from(context).
                        inflate(R.layout.home_service_grid_item, parent, false);
                Logger2.i(TAG, TAG + "-onCreateViewHolder-1");
            }

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            NewColumn column = columns.get(position);
            if (column != null) {
                String imgUrl = column.imgUrl;
                if (showCols == 2) {
                    //设置一键换肤后显示
                    if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.STORAGE_DIR + "/" + "bitmap_md169.png").exists()) {
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.STORAGE_DIR + "/" + "bitmap_md169.png"));
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {
                    //设置一键换肤后显示
                    if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.STORAGE_DIR + "/" + "bitmap_md11.png").exists()) {
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.STORAGE_DIR + "/" + "bitmap_md11.png"));
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
                    }
                }
                // A non-empty URL loads through Glide with the placeholder shown until it arrives;
                // gray mode applies the grayscale step to the same ImageView.
                if (!StringUtils2.isEmpty(imgUrl)) {
                    Glide.with(context)
                            .load(imgUrl)
                            .dontAnimate()
                            .placeholder(placeholderDrawable)
                            .into(holder.homeServiceGriditemImage);

                    // 设置一键换肤后做新的处理
                    if (theme.themeGray == 1) {
                        ViewUtils.applyGrayscale(holder.homeServiceGriditemImage);
                    }

                } else {
                    // An empty URL just shows the placeholder chosen above.
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }
                // The title is set for every non-null column, with or without an image.
                holder.homeServiceGriditemTitle.setText(column.columnName);
            }
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @Bind(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills the image and title fields through the holder's ViewBinder before the
                // holder is returned for binding.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);//给条目设置监听
            }

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition gives the index into columns that the fragment's listener
                    // reads.
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Callback the holder uses to pass a tapped row's view and position to the fragment.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);
    }
}
