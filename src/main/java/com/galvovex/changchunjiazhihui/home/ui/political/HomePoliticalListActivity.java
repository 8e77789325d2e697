/*
 * Shows the political columns under a parent column, with an optional banner header and a button
 * to a local area list. Extras supply the parent id and column. initData builds the header and
 * adapter, then loadList fetches the banner and, whether it succeeds or fails, goes on to
 * loadAreaColumn and loadColumnList. Pull-to-refresh reruns the same chain, and the base class's
 * isRefresh flag decides whether the init spinner shows or the list's refresh indicator is closed.
 * Each row opens either another instance of this activity or a detail screen, depending on a JSON
 * flag inside the column's keyword string.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.model.ListResponse;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import app.common.BitmapUtils;
import app.common.ColumnJsonUtil;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.util.ApiUrls;
import app.util.AppPaths;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.reader.common.util.ImageGrayUtils;
import lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListActionListener {
    /**
     * Parent column id from the extras. It is used both as the request id and inside the signature
     * strings.
     */
    public int attId;
    /**
     * Area column id read from the parent column's keyword JSON. It stays 0 until loadAreaColumn
     * succeeds.
     */
    public int areaColumnId;
    /**
     * Banner image URL taken from the first entry of the banner response.
     */
    public String picUrl;
    /**
     * These placeholders are rebuilt on each load or row bind. The adapter overwrites adDrawable
     * and headDrawable for every row it binds.
     */
    public Drawable bannerDrawable;
    public Drawable adDrawable;
    public Drawable headDrawable;
    /**
     * This is one application-wide instance, so the themeGray change in initViews is seen
     * elsewhere too.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public HomePoliticalAdapter adapter;
    /**
     * The same list object is handed to the adapter, so clearing and refilling it in
     * loadColumnList changes what the adapter shows.
     */
    public ArrayList<ListResponse.ColumnList> items = new ArrayList<ListResponse.ColumnList>();
    /**
     * Header inflated in initData that holds the banner. topLayout and topImage are looked up
     * inside it.
     */
    public View headerView;
    @Bind(R.id.lv_home_political_newlist)
    public ListViewOfNews lvHomePoliticalNewlist;
    public ImageView topImage;
    public RatioFrameLayout topLayout;
    /**
     * Parent column from the extras. initViews reads its name for the title.
     */
    public NewColumn column;
    @Bind(R.id.btn_refresh)
    public Button btnRefresh;
    @Bind(R.id.content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.tv_area_political)
    public TextView tvAreaPolitical;


    public boolean isTitleHidden() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        // No title text is returned here. initViews sets the title from the column name instead.
        return null;
    }

    @Override
    public void handleExtras(Bundle arguments) {
        // These are the same keys the row click passes when it opens a nested level. A missing
        // column here makes initViews throw when it reads columnName.
        attId = arguments.getInt("thisAttID");
        column = (NewColumn) arguments.getSerializable("political_column_list");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_political_list_activity;
    }

    @Override
    public void initData() {
        super.initData();
        // The header is inflated without a parent and is added before setAdapter, which older
        // ListView versions require for header views.
        headerView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, null);
        topLayout=ButterKnife.findById(headerView,R.id.rfl_home_political_top);
        topImage = ButterKnife.findById(headerView, R.id.img_home_political_top);
        lvHomePoliticalNewlist.addHeaderView(headerView);

        // themeGray picks the colour: 1 uses the grey palette, 0 parses the custom themeColor
        // string, and any other value uses the built-in theme colour. The spinner in loadList
        // repeats the same three-way choice.
        if (theme.themeGray == 1) {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0) {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(theme.themeColor));
        } else {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        tvAreaPolitical.setAlpha(0.8f);


        // The list view stays hidden until loadColumnList receives a non-empty list.
        adapter = new HomePoliticalAdapter(items);
        lvHomePoliticalNewlist.setAdapter(adapter);
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registers this activity as the list's action listener, so pull-to-refresh lands in
        // onMyRefresh.
        setListView(lvHomePoliticalNewlist, this);

        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the local area list with the id found by loadAreaColumn. If the button is
                // pressed before that request succeeds, the id sent is 0.
                Intent intent = new Intent(context, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID", areaColumnId);
                bundle.putInt("localPoliticalName", areaColumnId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Starts the request chain. The banner request runs first, and the other two are started
        // from its callbacks.
        loadList();
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android  5.0以上
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Drawing the system bar backgrounds lets a status bar colour be applied on Lollipop
            // and later.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A custom-colour theme with no colour is switched to the default, so later branches
            // that test for 0 do not parse an empty colour string.
            if (theme.themeGray == 0 && StringUtils2.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }

            if (theme.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                Color.parseColor(theme.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
        }
        updateStatusBarColor();//更改状态栏颜色

        // The title is set only when the column has a name.
        if(!StringUtils2.isEmpty(column.columnName)){
            setTitle(column.columnName);
        }

    }

    public final void loadAreaColumn() {
        // Fetches the parent column itself to find the area column id stored in its keyword JSON.
        HashMap<String, String> commonParams = ApiUrls.getCommonParams();
        // The signature is the bare id; for example, attId 12 gives "12".
        String sign = "" + attId;
        RequestManager.getInstance().signedGetWithSign(ApiUrls.getColumnUrl(commonParams.get("sid"), attId, commonParams.get("uid")), sign, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    NewColumn newColumn = NewColumn.objectFromData(response);
                    // A null column leaves the area button as it was. The keyword must be a JSON
                    // object with an integer areaColumnID, so {"areaColumnID":57} gives 57. Bad
                    // JSON or a missing key lands in the catch.
                    if (newColumn != null) {
                        String keyword = newColumn.keyword;
                        JSONObject object = new JSONObject(keyword);
                        areaColumnId = object.getInt("areaColumnID");
                        tvAreaPolitical.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException ex) {
                    Logger2.error("JSON", "JSON:" + ex.getMessage());
                    // Parse failures reuse onFailure, so the area button is hidden both when the
                    // request fails and when parsing fails.
                    onFailure("");
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String message) {
                tvAreaPolitical.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the banner for this column. Only the pic1 field of the first list entry is used.
     */
    public final void loadList() {
        RequestManager.getInstance().signedRequestWithIds(String.valueOf(attId), 0, 0, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // An empty response leaves the header as it was, and a response without "list"
                    // hides it.
                    if (!StringUtils2.isEmpty(response)) {
                        if (!StringUtils2.isEmpty(response) && response.contains("list")) {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray list = jsonObject.getJSONArray("list");

                            // An empty list throws here and ends in the catch, which hides the
                            // banner and the spinner.
                            JSONObject object = (JSONObject) list.get(0);
                            picUrl = object.getString("pic1");
                            if (!StringUtils2.isEmpty(picUrl)) {
                                topLayout.setVisibility(View.VISIBLE);
                                // The downloaded placeholder file is used only when the theme
                                // names a placeholder image and the file exists. Otherwise the
                                // bundled banner drawable is the placeholder.
                                if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg)) {
                                    if (new File(AppPaths.bitmapDir + "/bitmap_md43.png").exists()) {
                                        bannerDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.bitmapDir + "/bitmap_md43.png"));
                                    } else {
                                        bannerDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_political_top);
                                    }
                                } else {
                                    bannerDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_political_top);
                                }
                                // Resize parameters are appended to the URL. Both variants ask for
                                // a 480x192 fill, and non-GIF URLs also ask for WebP: a.jpg ends
                                // in ",0/format,webp", while b.gif keeps its format. The appended
                                // "?" assumes the URL carries no query string of its own.
                                Glide.with(context).load(picUrl + (picUrl != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp")).placeholder(bannerDrawable).centerCrop().into(topImage);
                                // In grey mode the banner view is also greyed.
                                if (theme.themeGray == 1) {
                                    ImageGrayUtils.toGray(topImage);
                                }
                            } else {
                                topLayout.setVisibility(View.GONE);
                            }
                        } else {
                            topLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    topLayout.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }

                // The next two requests start only after the banner callback, whatever its
                // outcome, so the column list never loads before this point.
                loadAreaColumn();
                loadColumnList();
            }

            @Override
            public void onStart() {
                // The full-screen spinner shows only on the first load. During pull-to-refresh,
                // the list's own indicator is used instead.
                if (!isRefresh) {
                    if (theme.themeGray == 1) {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (theme.themeGray == 0) {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
                    } else {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                    }
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the error layout is shown, but the area and column requests still
                // run, so the list can still appear.
                topLayout.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                loadAreaColumn();
                loadColumnList();
            }
        });
    }

    public final void loadColumnList() {
        HashMap<String, String> commonParams = ApiUrls.getCommonParams();
        // The signature is the id with "0" appended, matching the "0" passed into the URL; for
        // example, attId 12 gives "120".
        String sign = attId + "0";
        RequestManager.getInstance().signedGetWithSign(ApiUrls.getPoliticalListDyUrl(commonParams.get("sid"), attId, commonParams.get("uid"), "0"), sign, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An empty response, or one whose list is null or empty, keeps the previous rows.
                if (response != null && response.length() > 0) {
                    ListResponse contentList = ColumnJsonUtil.fromJson(response, ListResponse.class);
                    ArrayList<ListResponse.ColumnList> getItems = contentList.list;
                    if (getItems != null && getItems.size() > 0) {
                        ArrayList<ListResponse.ColumnList> temList = contentList.list;
                        // items is the adapter's own list, so it is cleared before refilling to
                        // avoid duplicate rows across refreshes.
                        items.clear();
                        if (temList.size() > 0) {
                            for (int i = 0; i < temList.size(); i++) {
                                ListResponse.ColumnList column = temList.get(i);
                                // Only columns whose isHide is 0 are kept. For example, five
                                // entries of which two have isHide 1 leave three rows.
                                if (column.column.isHide == 0) {
                                    items.add(column);
                                }
                            }
                            // The list is shown once a non-empty response arrives, even if every
                            // entry was hidden. In that case items is empty and
                            // notifyDataSetChanged shows an empty list.
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            if (items.size() > 0) {
                                adapter.setItems(items);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                // Closing the refresh indicator and hiding the spinner run on every success path,
                // including empty responses.
                if (isRefresh) {
                    lvHomePoliticalNewlist.finishRefreshing();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String message) {
                // Failure only ends the loading states. Existing rows are left as they are.
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.finishRefreshing();
                }
            }
        });
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // Refresh reruns the whole chain: the banner, the area lookup and the column list.
        loadList();
    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is turned off, and its callback above does nothing.
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Adapter over the political columns. It starts with the activity's items list, and setItems
     * only swaps the reference before notifying.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        public ArrayList<ListResponse.ColumnList> items;

        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> items) {
            this.items = items;
        }

        public void setItems(ArrayList<ListResponse.ColumnList> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new view gets a ViewHolder stored as its tag, and a reused view
            // gets its holder back. Every visibility, child view and listener below must therefore
            // be set again for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ListResponse.ColumnList item = items.get(position);
            // A null name or description is shown as an empty string.
            viewHolder.tvHomePoliName.setText(item.column.columnName == null ? "" : item.column.columnName);
            viewHolder.tvHomePoliJob.setText(item.column.description == null ? "" : item.column.description);

            // The row placeholders follow the banner's rule: the downloaded file is used only when
            // the theme names a placeholder and the file exists. They are rebuilt, and the files
            // decoded, on every bind.
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg)) {
                if (new File(AppPaths.bitmapDir + "/bitmap_md31.png").exists()) {
                    adDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.bitmapDir + "/bitmap_md31.png"));
                } else {
                    adDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
                }
            } else {
                adDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }

            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg)) {
                if (new File(AppPaths.bitmapDir + "/bitmap_md34.png").exists()) {
                    headDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.bitmapDir + "/bitmap_md34.png"));
                } else {
                    headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
                }
            } else {
                headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
            }

            // showSubPolicy in the keyword JSON picks the layout. A value of 1 shows the wide
            // image and hides the head and the more tag; any other value shows the head and the
            // more tag.
            String keyword = item.column.keyword;
            if (!StringUtils2.isEmpty(keyword)) {
                try {
                    JSONObject object = new JSONObject(keyword);
                    int showSubPolicy = object.getInt("showSubPolicy");
                    if (showSubPolicy == 1) {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        // With showSubPolicy 1 but no image URL, the row falls back to showing the
                        // head view instead of the wide image.
                        if (!StringUtils2.isEmpty(item.column.imgUrl)) {
                            Glide.with(context).load(item.column.imgUrl).placeholder(adDrawable).centerCrop().into(viewHolder.imgPoliticalImage);
                            if (theme.themeGray == 1) {
                                ImageGrayUtils.toGray(viewHolder.imgPoliticalImage);
                            }
                        } else {
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // Bad JSON or a missing showSubPolicy key gives the same layout as a value
                    // other than 1.
                    Logger2.error(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-showSubPolicy-" + ex);
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                }
            } else {
                // Without a keyword, the wide image is hidden, and the head shows only when there
                // is an image URL to load into it.
                viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(item.column.imgUrl)) {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.column.imgUrl).placeholder(headDrawable).centerCrop().into(viewHolder.imgHomePoliticalItemHead);
                    if (theme.themeGray == 1) {
                        ImageGrayUtils.toGray(viewHolder.imgHomePoliticalItemHead);
                    }
                } else {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }
            //显示列表文稿
            boolean isShowPoliticalListArticle = context.getResources().getBoolean(R.bool.isShowPoliticalListArticle);
            // A boolean resource switches the inline article titles on or off for the whole list.
            if (isShowPoliticalListArticle) {
                final ArrayList<ListResponse.ListArticles> articles = item.list;
                // The container is emptied first, because a recycled row still holds the titles of
                // its previous item.
                viewHolder.listPoliticalArticlesContainer.removeAllViews();
                final LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); //title params
                final LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(context, 1.0f)); //divider params
                dividerParams.rightMargin = ViewUtils.dp2px(context, 8.0f);
                dividerParams.leftMargin = ViewUtils.dp2px(context, 8.0f);
                // Each article adds a divider and then a title, so n articles add 2n views, with
                // each divider above its title.
                for (int j = 0; j < articles.size(); j++) {
                    // The article is turned into a map so that its fields can be read by key and
                    // handed on to the navigator.
                    final HashMap articleMap = MapUtils.toMap(articles.get(j));
                    View divider = new View(context);
                    divider.setBackgroundColor(context.getResources().getColor(R.color.drawer_bg));
                    divider.setLayoutParams(dividerParams);
                    viewHolder.listPoliticalArticlesContainer.addView(divider);

                    TextView tvTitle = new TextView(context);
                    tvTitle.setPadding(ViewUtils.dp2px(context, 10), ViewUtils.dp2px(context, 8), ViewUtils.dp2px(context, 10), ViewUtils.dp2px(context, 8));
                    tvTitle.setTextSize(16);
                    tvTitle.setLayoutParams(paramsTitle);
                    tvTitle.setTextColor(Color.parseColor("#333333"));
                    tvTitle.setText((CharSequence) articleMap.get("title"));
                    // Titles are capped at two lines.
                    tvTitle.setMaxLines(2);
                    // The row's column id is copied into a final local so the click listener can
                    // pass it to the detail and image screens.
                    final int columnId = item.column.columnID;
                    tvTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // articleType picks the screen: 0 and 7 open a news detail, 1 the
                            // image view, 2 video or news, 3 a special, 4 and 8 a link, and 6 a
                            // live detail. Any other type does nothing.
                            String articleType = MapUtils.getString(articleMap, "articleType");
                            if (articleType.equalsIgnoreCase("0")) {
                                NewsNavigator.openNewsDetail(context, articleMap, columnId);
                            } else if (articleType.equalsIgnoreCase("2")) {
                                NewsNavigator.openVideoOrNews(context, articleMap);
                            } else if (articleType.equalsIgnoreCase("1")) {
                                NewsNavigator.openImageView(context, articleMap, columnId);
                            } else if (articleType.equalsIgnoreCase("3")) {
                                NewsNavigator.openSpecialDetail(context, articleMap);
                            } else if (articleType.equalsIgnoreCase("4")) {
                                NewsNavigator.openLink(context, articleMap, articleType);
                            } else if (articleType.equalsIgnoreCase("6")) {
                                NewsNavigator.openLivingDetail(context, articleMap);
                            } else if (articleType.equals("7")) {
                                NewsNavigator.openNewsDetail(context, articleMap, columnId);
                            } else if (articleType.equals("8")) {
                                NewsNavigator.openLink(context, articleMap, articleType);
                            }
                        }
                    });
                    viewHolder.listPoliticalArticlesContainer.addView(tvTitle);
                }
            }
            // The row click repeats the showSubPolicy test. A value of 1 opens another instance of
            // this activity one level down, with the same extras that handleExtras reads. Any
            // other value, bad JSON or no keyword opens the detail screen with the column.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    String keyword = item.column.keyword;
                    if (!StringUtils2.isEmpty(keyword)) {
                        try {
                            JSONObject object = new JSONObject(keyword);
                            int showSubPolicy = object.getInt("showSubPolicy");
                            if (showSubPolicy == 1) {
                                intent = new Intent(context, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", item.column.columnID);
                                bundle.putSerializable("political_column_list", item.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                intent = new Intent(context, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", item.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception ex) {
                            Logger2.error(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-showSubPolicy-" + ex);
                            intent = new Intent(context, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", item.column);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        intent = new Intent(context, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", item.column);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the row's views, filled by ButterKnife.bind in the constructor, and is stored as
         * the row view's tag.
         */
        public class ViewHolder {
            @Bind(R.id.list_political_articles_container)
            public LinearLayout listPoliticalArticlesContainer;
            @Bind(R.id.img_home_political_item_head)
            public ImageView imgHomePoliticalItemHead;
            @Bind(R.id.tv_home_poli_name)
            public TypefaceTextView tvHomePoliName;
            @Bind(R.id.tv_home_poli_job)
            public TypefaceTextView tvHomePoliJob;
            @Bind(R.id.img_political_image)
            public ImageView imgPoliticalImage;
            @Bind(R.id.tv_political_show_more_tag)
            public TypefaceTextView tvPoliticalShowMoreTag;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
