/*
 * Feeds a list of political columns. Each entry of items is a string map: a "type" value of
 * "title" makes a carousel header row, and anything else makes a column row. Column rows parse the
 * entry's "column" JSON into name, description and image, and a showSubPolicy flag inside the
 * column's keyword JSON chooses between a head image with a more-tag and a larger image. Column
 * rows also build an article list from the entry's "list" JSON. Tapping a row runs the same column
 * JSON through parseColumn and opens the list or detail activity by the same flag. The
 * constructors and update read hideReadCount from the config JSON, and stopAutoScroll and
 * applyAutoScrollTime drive the header's autoplay through headerHolder.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalListActivity;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import e.app.core.widget.ClickCallback;
import app.util.AppPaths;
import app.util.ArticleParser;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.reader.main.ui.click.ClickUtils;
import app.common.BitmapUtils;
import app.common.NetworkUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.news.base.util.GrayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalAdapter extends BaseAdapter {

    /**
     * Used for inflation, resources and Glide loads, and as the context that starts the political
     * list and detail activities from row clicks.
     */
    public Context context;
    // 头条属性
    public int headerType = 0;
    // 是否删除阅读量
    public boolean hideReadCount = false;
    // 要显示的栏目数据
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    // 轮播数据
    public ArrayList<HashMap<String, String>> HeaderItems = new ArrayList<HashMap<String, String>>();
    /**
     * Taken by casting the application context. The null checks below cover the case where this is
     * null. Its isWiFi, themeGray, placeholderImg and isHideAllReadCount values steer image
     * loading and the choice of default drawables.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Holds the most recently created or recycled header row. stopAutoScroll and
     * applyAutoScrollTime act through it, so they do nothing until getView has produced a header
     * row.
     */
    public HeaderHolder headerHolder;
    /**
     * Recomputed at the start of every getView. It is false only when the theme's isWiFi flag is
     * set and no Wi-Fi connection is active; rows then show bundled drawables instead of remote
     * images.
     */
    public boolean isLoadImage = true;
    /**
     * Placeholder for the larger sub-column image, chosen once in the constructors from a cached
     * bitmap_md31.png or a bundled drawable. update does not recompute it.
     */
    public Drawable defaultImage;
    /**
     * Placeholder for the column head image, chosen once in the constructors from a cached
     * bitmap_md34.png or the new_home_political_head drawable.
     */
    public Drawable defaultHeadImage;
    /**
     * JSON text. hideReadCount becomes true only when its hideReadCount key equals 1.
     */
    public String config;
    /**
     * Handed to each newly built header view. When the theme does not hide all read counts, its
     * showColRead is read, so the six-argument constructor and update need it non-null on that
     * path.
     */
    public Column column;
    /**
     * Keys of the column JSON. getView reads the name, description, keyword, image URL and id
     * keys, and parseColumn reads all fifteen.
     */
    private static final String COL_ID = "columnID";
    private static final String COL_NAME = "columnName";
    private static final String COL_DESC = "description";
    private static final String COL_STYLE = "columnStyle";
    private static final String COL_LINK = "linkUrl";
    private static final String COL_TYPE = "channelType";
    private static final String KEYWORD = "keyword";
    private static final String IMG_URL = "imgUrl";
    private static final String COL_TOP = "topCount";
    private static final String COL_VERSION = "version";
    private static final String COL_ISHDE = "isHide";
    private static final String COL_SUB_COL = "hasSubColumn";
    private static final String COL_FULL_COL = "fullColumn";
    private static final String SHOW_COL_READ = "showColRead";
    private static final String SHOW_COL_PUB = "showColPubTime";

    /**
     * Keeps the given lists by reference, so getView reads whatever they hold when the list next
     * redraws. It then derives hideReadCount and the two placeholder drawables.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> headerItems, String config, int headerType) {
        this.context = context;
        this.items = items;
        this.HeaderItems = headerItems;
        this.config = config;
        this.headerType = headerType;
        // Example: config {"hideReadCount":1} sets the flag. {"hideReadCount":0} fails the test,
        // and a missing key or malformed JSON throws inside the try; either way the flag keeps its
        // initial false.
        if (!StringUtils2.isEmpty(this.config)) {
            try {
                JSONObject configJson = new JSONObject(this.config);
                if (1 == configJson.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            int isLivingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        String isShowArticleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        if (themeData == null || !themeData.isHideAllReadCount) {
            if ((themeData == null || themeData.isHideAllReadCount) && !StringUtils2.isEmpty(isShowReadCount)) {
                isShowReadCount.equals("0");
            }
        }
        // 默认图片
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)&& new File(AppPaths.cacheDir + "/bitmap_md31.png").exists()) {
            defaultImage = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/bitmap_md31.png"));
        } else {
            defaultImage = this.context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        // Same choice for the head placeholder, using bitmap_md34.png and new_home_political_head.
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)&& new File(AppPaths.cacheDir + "/bitmap_md34.png").exists()) {
            defaultHeadImage = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/bitmap_md34.png"));
        } else {
            defaultHeadImage = this.context.getResources().getDrawable(R.drawable.new_home_political_head);
        }

    }

    /**
     * Same setup as the five-argument constructor, but it also keeps column. The header view
     * receives this column, and its showColRead is read here when the theme does not hide all read
     * counts.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> headerItems, String config, int headerType, Column column) {
        this.context = context;
        this.items = items;
        this.HeaderItems = headerItems;
        this.config = config;
        this.headerType = headerType;
        this.column = column;
        if (!StringUtils2.isEmpty(this.config)) {
            try {
                JSONObject configJson = new JSONObject(this.config);
                if (1 == configJson.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            int isLivingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        String isShowArticleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        if (themeData == null || !themeData.isHideAllReadCount) {
            if (themeData != null && !themeData.isHideAllReadCount) {
                // On this path this.column must be non-null, or a NullPointerException leaves the
                // constructor.
                String show_col_read = this.column.showColRead;
                if ((null == show_col_read || !show_col_read.equals("1"))) {
                    if (!StringUtils2.isEmpty(isShowReadCount)) {
                        isShowReadCount.equals("0");
                    }
                }
            } else {
                if (!StringUtils2.isEmpty(isShowReadCount)) {
                    isShowReadCount.equals("0");
                }
            }
        }
        // 默认图片
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)&& new File(AppPaths.cacheDir + "/bitmap_md31.png").exists()) {
            defaultImage = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/bitmap_md31.png"));
        } else {
            defaultImage = this.context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)&& new File(AppPaths.cacheDir + "/bitmap_md34.png").exists()) {
            defaultHeadImage = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/bitmap_md34.png"));
        } else {
            defaultHeadImage = this.context.getResources().getDrawable(R.drawable.new_home_political_head);
        }

    }


    /**
     * 停止轮播
     */
    public void stopAutoScroll() {
        // Before getView has built or recycled a header row, headerHolder is null and this call
        // has no effect.
        if (headerHolder != null && headerHolder.headerView != null) {
            headerHolder.headerView.rollPager.stopPlay();
        }
    }

    /**
     * 恢复轮播时间
     */
    public void applyAutoScrollTime() {
        if (headerHolder != null && headerHolder.headerView != null) {
            // The delay comes from the headrViewIsAutoScrollTime string resource. A non-numeric
            // value makes parseInt throw NumberFormatException out of this method.
            headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    @Override
    public int getCount() {
        // Counts every entry, the header entry included. HeaderItems add no rows; they only feed
        // the single header row.
        return items.size();

    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the position rather than the entry when the
        // list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds: 0 for the header carousel and 1 for column rows. getItemViewType must
        // only return values below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: {"type":"title"} gives 0. {"type":"column"}, or a map with no type key, gives
        // 1.
        if ((items.get(position).containsKey("type"))) {
            if (items.get(position).get("type").equals("title")) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolderItem viewHolderItem = null;
        int type = 0;
        // Evaluated on every call so a network change is picked up as rows are drawn. Example:
        // with isWiFi true and only mobile data, isLoadImage becomes false and rows show bundled
        // images.
        if (themeData != null && themeData.isWiFi) {
            if (NetworkUtils.isWifiConnected(context)) {
                isLoadImage = true;
            } else {
                isLoadImage = false;
            }
        } else {
            isLoadImage = true;
        }
        // A recycled view is reused only if it carries a holder tag. Its WHAT_TYPE_TAG value then
        // tells which holder class to cast to, since the list passes back views of the type this
        // position reports.
        if (convertView == null || convertView.getTag() == null) {
            type = getItemViewType(position);
            switch (type) {
                case 0:
                    // The header receives the carousel item count, headerType, the ratio parsed
                    // from headrViewRatio, hideReadCount and column as they are at creation. A
                    // recycled header keeps these values, because only its data and dot count are
                    // refreshed below.
                    NewHeaderView headerView = new NewHeaderView(context, HeaderItems.size(), headerType, Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))), hideReadCount, column, new ClickCallback() {
                        @Override
                        public void onItemClick(HashMap<String, String> map) {

                        }
                    });
                    view = headerView;
                    // headerHolder is replaced here, so the scroll controls target the newest
                    // header row.
                    headerHolder = new HeaderHolder();
                    headerHolder.headerView = headerView;
                    // 给view设置tag,
                    view.setTag(headerHolder);
                    // Both tags are needed. The default tag holds the holder, and the
                    // WHAT_TYPE_TAG slot lets the recycle branch choose the right cast.
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
                    viewHolderItem = new ViewHolderItem(view);
                    view.setTag(viewHolderItem);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
            }
        } else {
            view = convertView;
            // The type is read back from the tag, not recomputed from position, so the holder cast
            // matches how this view was built.
            type = (Integer) view.getTag(R.id.WHAT_TYPE_TAG);
            if (type == 0) {
                headerHolder = (HeaderHolder) view.getTag();
            } else if (type == 1) {
                viewHolderItem = (ViewHolderItem) view.getTag();
            }
        }
        switch (type) {
            case 0:
                // With no carousel data, the header keeps whatever it last showed.
                if (HeaderItems != null && HeaderItems.size() > 0) {
                    headerHolder.headerView.setHeaderData(HeaderItems);
                    headerHolder.headerView.setDotCount(HeaderItems.size());
                }
                break;
            case 1:
                // Column rows are filled in stages: text from the column JSON, then the image
                // layout chosen by showSubPolicy, then the article list.
                final HashMap<String, String> map = items.get(position);
                final HashMap<String, Object> columns = new HashMap<>();
                String jsonText;
                /**
                 * 解析栏目数据有序列表---详情
                 */
                if (map != null && map.containsKey("column")) {
                    jsonText = map.get("column");
                    if (!StringUtils2.isEmpty(jsonText)) {
                        try {
                            JSONObject columnObject = new JSONObject(jsonText); // 将json字符串转换为json对象
                            // Every value is stored as its toString text. Example: a numeric
                            // columnID 12 becomes "12", and the article click handler later parses
                            // it back with Integer.parseInt.
                            Iterator keys = columnObject.keys(); // 获取所有key的迭代器
                            while (keys.hasNext()) {
                                String field = String.valueOf(keys.next());
                                columns.put(field, columnObject.get(field).toString());
                            }
                            //  栏目名称
                            if (!StringUtils2.isEmpty(columns.get(COL_NAME).toString())) {
                                viewHolderItem.tvHomePoliName.setText(columns.get(COL_NAME).toString());
                            } else {
                                viewHolderItem.tvHomePoliName.setText("");
                            }
                            //  栏目描述
                            if (columns.get(COL_DESC) != null && !StringUtils2.isEmpty(columns.get(COL_DESC).toString())) {
                                viewHolderItem.tvHomePoliJob.setText(columns.get(COL_DESC).toString());
                            } else {
                                viewHolderItem.tvHomePoliJob.setText("");
                            }
                            // 是否显示二级栏目
                            String keyword = columns.get(KEYWORD) != null ? columns.get(KEYWORD).toString() : "";
                            if (!StringUtils2.isEmpty(keyword)) {
                                try {
                                    JSONObject keywordJson = new JSONObject(keyword);
                                    // A keyword that is not JSON, or that lacks showSubPolicy,
                                    // throws into the catch below, which draws the head-image
                                    // layout.
                                    int showSubPolicy = keywordJson.getInt("showSubPolicy");
                                    if (1 == showSubPolicy) {// 显示二级栏目
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.VISIBLE);
                                        //  栏目二级栏目图片
                                        if (!StringUtils2.isEmpty(columns.get(IMG_URL).toString())) {
                                            // Even without remote loading, the bundled drawable
                                            // goes through Glide. Glide's into then replaces any
                                            // earlier request on the same ImageView.
                                            if (!isLoadImage) {
                                                Glide
                                                        .with(context)
                                                        .load(R.drawable.new_list_nomal_item_image_ad)
                                                        .placeholder(defaultImage)
                                                        .centerCrop()
                                                        .into(viewHolderItem.imgPoliticalImage);
                                            } else {
                                                // The large image is cached on disk as its
                                                // transformed resource. The head image loads below
                                                // use Glide's default caching.
                                                Glide
                                                        .with(context)
                                                        .load(columns.get(IMG_URL).toString())
                                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                        .placeholder(defaultImage)
                                                        .centerCrop()
                                                        .into(viewHolderItem.imgPoliticalImage);
                                                // Only remotely loaded images get the gray filter
                                                // when themeGray is 1; the bundled fallbacks are
                                                // left as they are.
                                                if (themeData.themeGray == 1) {
                                                    GrayUtils.applyGrayFilter(viewHolderItem.imgPoliticalImage);
                                                }
                                            }
                                        } else {
                                            // With no image URL in sub-column mode, the row shows
                                            // no image and no more-tag.
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                            viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                            viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        }
                                    } else {// 不显示二级栏目
                                        // Head-image mode: the large image stays hidden, the head
                                        // image shows only when a URL exists, and the more-tag is
                                        // shown either way.
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        //  栏目头像
                                        if (!StringUtils2.isEmpty(columns.get(IMG_URL).toString())) {
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                            if (!isLoadImage) {
                                                Glide.with(context).load(R.drawable.new_home_political_head).placeholder(defaultHeadImage).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                            } else {
                                                Glide
                                                        .with(context)
                                                        .load(columns.get(IMG_URL).toString())
                                                        .placeholder(defaultHeadImage)
                                                        .centerCrop()
                                                        .into(viewHolderItem.imgHomePoliticalItemHead);
                                                if (themeData.themeGray == 1) {
                                                    GrayUtils.applyGrayFilter(viewHolderItem.imgHomePoliticalItemHead);
                                                }
                                            }
                                        } else {
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        }
                                        viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // Fallback for an unreadable keyword. It produces the same
                                    // layout as a showSubPolicy other than 1, so a bad flag still
                                    // gives a normal row.
                                    viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    if (!StringUtils2.isEmpty(columns.get(IMG_URL).toString())) {
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                        if (!isLoadImage) {
                                            Glide.with(context).load(R.drawable.new_home_political_head).placeholder(defaultHeadImage).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                        } else {
                                            Glide
                                                    .with(context)
                                                    .load(columns.get(IMG_URL).toString())
                                                    .placeholder(defaultHeadImage)
                                                    .centerCrop()
                                                    .into(viewHolderItem.imgHomePoliticalItemHead);
                                            if (themeData.themeGray == 1) {
                                                GrayUtils.applyGrayFilter(viewHolderItem.imgHomePoliticalItemHead);
                                            }
                                        }
                                    } else {
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                    }
                                    viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                    viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty keyword takes the head-image layout.
                                viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                //  栏目头像
                                if (!StringUtils2.isEmpty(columns.get(IMG_URL).toString())) {
                                    viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                    if (!isLoadImage) {
                                        Glide.with(context).load(R.drawable.new_home_political_head).placeholder(defaultHeadImage).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                    } else {
                                        Glide
                                                .with(context)
                                                .load(columns.get(IMG_URL).toString())
                                                .placeholder(defaultHeadImage)
                                                .centerCrop()
                                                .into(viewHolderItem.imgHomePoliticalItemHead);
                                        if (themeData.themeGray == 1) {
                                            GrayUtils.applyGrayFilter(viewHolderItem.imgHomePoliticalItemHead);
                                        }
                                    }
                                } else {
                                    viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed column JSON is only logged. The article list below is
                            // still built for the row.
                            e.printStackTrace();
                        }
                    }
                }
                /**
                 *  有序列表解析并显示文章数据列表
                 *  通过资源文件控制是否显示
                 */
                // The row may be a recycled view that still holds the previous row's articles, so the
                // container is emptied first, also for a column with no articles.
                viewHolderItem.listPoliticalArticlesContainer.removeAllViews();
                // Articles are listed only when the isShowPoliticalListArticle bool resource is
                // true and the entry has a "list" value.
                if (context.getResources().getBoolean(R.bool.isShowPoliticalListArticle) && map != null && map.containsKey("list")) {
                    jsonText = map.get("list");
                    if (!StringUtils2.isEmpty(jsonText)) {
                        try {
                            // ArticleParser.parseArticles expects a response-shaped map, so the
                            // raw list text is wrapped under "articles", with version "0" and
                            // hasMore true.
                            HashMap<String, Object> listResponse = new HashMap<>();
                            if (!StringUtils2.isEmpty(jsonText)) {
                                listResponse.put(COL_VERSION, "0");
                                listResponse.put("hasMore", true);
                                listResponse.put("articles", jsonText);
                            }
                            ArrayList<HashMap<String, String>> listArticles = ArticleParser.parseArticles(listResponse, 0);
                            LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            // Each article is preceded by a 1dp divider inset 8dp on both sides.
                            // The two LayoutParams objects are shared by all children added in
                            // this pass.
                            LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewUtils.dpToPx(context, 1)
                            );
                            line_params.rightMargin = ViewUtils.dpToPx(context, 8);
                            line_params.leftMargin = ViewUtils.dpToPx(context, 8);
                            // Example: three parsed articles add six children to the container, a
                            // divider then a title for each.
                            for (int idx = 0; idx < listArticles.size(); idx++) {
                                final HashMap<String, String> article = listArticles.get(idx);
                                View view_line = new View(context);
                                view_line.setBackgroundColor(context.getResources().getColor(R.color.drawer_bg));
                                view_line.setLayoutParams(line_params);
                                viewHolderItem.listPoliticalArticlesContainer.addView(view_line);

                                // Titles are 16sp, at most two lines, with 10dp side padding and
                                // 8dp vertical padding.
                                TextView tv = new TextView(context);
                                tv.setPadding(ViewUtils.dpToPx(context, 10), ViewUtils.dpToPx(context, 8), ViewUtils.dpToPx(context, 10), ViewUtils.dpToPx(context, 8));
                                tv.setTextSize(16);
                                tv.setLayoutParams(tv_params);
                                tv.setTextColor(Color.parseColor("#333333"));
                                tv.setText(article.get("title"));
                                tv.setMaxLines(2);
                                // Captured per row as the string stored from the column JSON. It
                                // is parsed to int only at click time, and only for article types
                                // 0, 1 and 7.
                                final String columnId = (String) columns.get(COL_ID);
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The articleType string picks the NewsNavigator call: 0
                                        // and 7 openNewsDetail, 1 openImageView, 2
                                        // openEpaperDetail, 3 openSpecialDetail, 4 and 8 openLink,
                                        // 6 openLivingDetail. Any other value does nothing.
                                        String articleType = MapUtils.getString(article, "articleType");
                                        if (articleType.equalsIgnoreCase("0")) {
                                            NewsNavigator.openNewsDetail(context, article, Integer.parseInt(columnId));
                                        } else if (articleType.equalsIgnoreCase("2")) {
                                            NewsNavigator.openEpaperDetail(context, article);
                                        } else if (articleType.equalsIgnoreCase("1")) {
                                            NewsNavigator.openImageView(context, article, Integer.parseInt(columnId));
                                        } else if (articleType.equalsIgnoreCase("3")) {
                                            NewsNavigator.openSpecialDetail(context, article);
                                        } else if (articleType.equalsIgnoreCase("4")) {
                                            NewsNavigator.openLink(context, article, articleType);
                                        } else if (articleType.equalsIgnoreCase("6")) {
                                            NewsNavigator.openLivingDetail(context, article);
                                        } else if (articleType.equals("7")) {
                                            NewsNavigator.openNewsDetail(context, article, Integer.parseInt(columnId));
                                        } else if (articleType.equals("8")) {
                                            NewsNavigator.openLink(context, article, articleType);
                                        }
                                    }
                                });
                                viewHolderItem.listPoliticalArticlesContainer.addView(tv);

                            }
                        } catch (Exception e) {
                            // A failure part-way through stops adding articles; those already
                            // added stay in the container.
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
        // The listener is set on every returned row, the header included. It only acts when the
        // tapped entry has a non-empty "column" value.
        if (view != null){
            if (items.size() > position) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()){
                            return;
                        }
                        // The entry is looked up by position when the tap happens, so it reflects
                        // items as they are then.
                        HashMap<String, String> hashMap = items.get(position);
                        if (hashMap != null && hashMap.containsKey("column")) {
                            String columnJson = hashMap.get("column");
                            if (!StringUtils2.isEmpty(columnJson)){
                                try {
                                    HashMap<String, String> columns = new HashMap<>();
                                    JSONObject jsonObject = new JSONObject(columnJson);
                                    Iterator iterator = jsonObject.keys();
                                    while (iterator.hasNext()) {
                                        String field = String.valueOf(iterator.next());
                                        columns.put(field, jsonObject.get(field).toString());
                                    }
                                    // parseColumn needs all fifteen keys present with usable
                                    // values. Otherwise it throws, the outer catch only logs, and
                                    // nothing opens.
                                    NewColumn moduleColumn = parseColumn(columns);
                                    String keyword = moduleColumn.keyword;
                                    if (!StringUtils2.isEmpty(keyword)) {
                                        try {
                                            JSONObject keywordJson = new JSONObject(keyword);
                                            // The same flag as in the row layout decides the
                                            // target. A value of 1 opens
                                            // HomePoliticalListActivity, with the column id under
                                            // thisAttID and the column under
                                            // political_column_list. Any other value, an empty
                                            // keyword or an unparsable keyword opens
                                            // HomePoliticalDetailActivity with the column under
                                            // political_column.
                                            int showSubPolicy = keywordJson.getInt("showSubPolicy");
                                            if (1 == showSubPolicy) {// 显示二级栏目
                                                Intent intentList = new Intent(context, HomePoliticalListActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("thisAttID", moduleColumn.columnID);
                                                bundle.putSerializable("political_column_list", moduleColumn);
                                                intentList.putExtras(bundle);
                                                context.startActivity(intentList);
                                            } else {// 不显示二级栏目
                                                Intent intentDetail = new Intent(context, HomePoliticalDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("political_column", moduleColumn);
                                                intentDetail.putExtras(bundle);
                                                context.startActivity(intentDetail);
                                            }
                                        } catch (Exception e) {
                                            // 跳转栏目详情
                                            Intent intentDetail = new Intent(context, HomePoliticalDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("political_column", moduleColumn);
                                            intentDetail.putExtras(bundle);
                                            context.startActivity(intentDetail);
                                        }
                                    } else {
                                        // 跳转栏目详情
                                        Intent intentDetail = new Intent(context, HomePoliticalDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("political_column", moduleColumn);
                                        intentDetail.putExtras(bundle);
                                        context.startActivity(intentDetail);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
            }
        }
        return view;
    }

    /**
     * Replaces the data and settings, then notifies the list to redraw. The placeholders are not
     * recomputed, and an existing header view keeps the hideReadCount and column it was built
     * with.
     */
    public void update(ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> headerItems, String config, int headerType, Column column) {
        this.items = items;
        this.HeaderItems = headerItems;
        this.config = config;
        this.headerType = headerType;
        this.column = column;
        // Reset before config is re-read, so a new config without the flag clears an earlier true.
        this.hideReadCount = false;
        if (!StringUtils2.isEmpty(this.config)) {
            try {
                JSONObject configJson = new JSONObject(this.config);
                if (1 == configJson.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            int isLivingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        String isShowArticleImageDescription = this.context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCount = this.context.getString(R.string.isShowReadCount);
        if (this.themeData == null || !this.themeData.isHideAllReadCount) {
            if (this.themeData != null && !this.themeData.isHideAllReadCount) {
                // column must be non-null here when the theme does not hide all read counts.
                String show_col_read = column.showColRead;
                if (null == show_col_read || !show_col_read.equals("1")) {
                    if (!StringUtils2.isEmpty(isShowReadCount)) {
                        isShowReadCount.equals("0");
                    }
                }
            } else {
                if (!StringUtils2.isEmpty(isShowReadCount)) {
                    isShowReadCount.equals("0");
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Tagged on the header row so the scroll controls and the recycle branch can reach the
     * carousel view.
     */
    public class HeaderHolder {
        public NewHeaderView headerView;
    }

    /**
     * Holder for a column row. Its six fields are set by the generated binder, which fails if the
     * inflated layout lacks any of their ids.
     */
    public class ViewHolderItem {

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

        public ViewHolderItem(View view) {
            // 注入view
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Copies the stringified column values into a new NewColumn. Empty text fields fall back to
     * "", the four int fields to 0, and the two show flags to "0". Every key must be present,
     * because a missing key gives null and toString then throws.
     */
    public NewColumn parseColumn(HashMap<String, String> columns) {
        NewColumn column = new NewColumn();
        if (!StringUtils2.isEmpty(columns.get(COL_NAME).toString())) {
            column.columnName = columns.get(COL_NAME).toString();
        } else {
            column.columnName = "";
        }
        if (!StringUtils2.isEmpty(columns.get(COL_DESC).toString())) {
            column.description = columns.get(COL_DESC).toString();
        } else {
            column.description = "";
        }
        if (!StringUtils2.isEmpty(columns.get(COL_STYLE).toString())) {
            column.columnStyle = columns.get(COL_STYLE).toString();
        } else {
            column.columnStyle = "";
        }
        if (!StringUtils2.isEmpty(columns.get(COL_LINK).toString())) {
            column.linkUrl = columns.get(COL_LINK).toString();
        } else {
            column.linkUrl = "";
        }
        if (!StringUtils2.isEmpty(columns.get(COL_TYPE).toString())) {
            column.channelType = columns.get(COL_TYPE).toString();
        } else {
            column.channelType = "";
        }
        if (!StringUtils2.isEmpty(columns.get(IMG_URL).toString())) {
            column.imgUrl = columns.get(IMG_URL).toString();
        } else {
            column.imgUrl = "";
        }
        if (!StringUtils2.isEmpty(columns.get(KEYWORD).toString())) {
            column.keyword = columns.get(KEYWORD).toString();
        } else {
            column.keyword = "";
        }
        if (!StringUtils2.isEmpty(columns.get(COL_FULL_COL).toString())) {
            column.fullColumn = columns.get(COL_FULL_COL).toString();
        } else {
            column.fullColumn = "";
        }
        if (!StringUtils2.isEmpty(columns.get(COL_VERSION).toString())) {
            column.version = columns.get(COL_VERSION).toString();
        } else {
            column.version = "";
        }
        if (!StringUtils2.isEmpty(columns.get(COL_ID).toString())) {
            // Numeric fields must be plain integers. Example: "12" gives columnID 12, while "12.5"
            // throws NumberFormatException, which the click handler's catch turns into a logged
            // failure with nothing opened.
            column.columnID = Integer.parseInt(String.valueOf(columns.get(COL_ID)));
        } else {
            column.columnID = 0;
        }
        if (!StringUtils2.isEmpty(columns.get(COL_TOP).toString())) {
            column.topCount = Integer.parseInt(String.valueOf(columns.get(COL_TOP)));
        } else {
            column.topCount = 0;
        }
        if (!StringUtils2.isEmpty(columns.get(COL_ISHDE).toString())) {
            column.isHide = Integer.parseInt(String.valueOf(columns.get(COL_ISHDE)));
        } else {
            column.isHide = 0;
        }
        if (!StringUtils2.isEmpty(columns.get(COL_SUB_COL).toString())) {
            column.hasSubColumn = Integer.parseInt(String.valueOf(columns.get(COL_SUB_COL)));
        } else {
            column.hasSubColumn = 0;
        }
        if (!StringUtils2.isEmpty(columns.get(SHOW_COL_READ).toString())) {
            column.showColRead = String.valueOf(columns.get(SHOW_COL_READ));
        } else {
            column.showColRead = "0";
        }
        if (!StringUtils2.isEmpty(columns.get(SHOW_COL_PUB).toString())) {
            column.showColPubTime = String.valueOf(columns.get(SHOW_COL_PUB));
        } else {
            column.showColPubTime = "0";
        }
        return column;
    }
}
