/*
 * Builds one home-feed block that shows a titled group of articles from a special column. It lays
 * them out as a fixed four-story panel, a horizontally scrolled list of cards, or typed cards. The
 * main constructor stores its arguments in fields and then runs initView, bindHeader and
 * initThemeStroke in that order. initView reads those fields and picks a binder from the titleType
 * entry of extraMap and the article count. Every binder wires taps to openArticle, which chooses a
 * detail screen by article type and passes article data in a Bundle. Live, vote and activity
 * timing is turned into a small status map by buildLivingStatus, and applyLivingStatus draws that
 * map onto a tag label and a time label.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.RecSubColumn;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsSpecialActivity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.util.RoundCornerImageView;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;
import app.reader.main.ui.click.ClickUtils;
import app.cache.CacheManager;
import app.util.ArticleReadHelper;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.core.main.subscribe.view.SubMoreView;
import app.common.DateUtils;
import app.common.DensityUtils;
import app.common.DrawableUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener only for the four fixed story rows, whose ids onClick maps to
 * positions. The cards of the scrolled and typed layouts get anonymous listeners instead.
 */
public class SingleSpecialHorizotalList extends LinearLayout implements SubMoreView, View.OnClickListener {

    public Context context;
    public String title;
    /**
     * Compared with "5" in bindHeader, and any other value shows the header "more" links. It must
     * be non-null on the main constructor path because equals is called on it.
     */
    public String displayType;
    /***
     * 标签内容
     **/
    public String tagText;
    /**
     * Only entry 0 is read, by the header "more" click handlers, to build the special-page
     * request.
     */
    public List<RecSubColumn.RecSubsBean> subColumns;

    /**
     * The articles to show. When this is null or empty, initView leaves the content area empty.
     * Every binder and openArticle index into it by position.
     */
    public List<RecSubColumn.RecArticlesBean> articles;
    /**
     * 标题
     **/
    public TextView titleTextView;
    public TextView titleTextView2;
    /**
     * 区头更多
     **/
    public TextView moreTv;

    public TextView moreTv2;
    public RelativeLayout moreLayout;
    public RelativeLayout moreLayout2;

    /***
     * 内容分布布局
     **/
    public LinearLayout contextLayout;
    /**
     * 背景板
     **/
    public LinearLayout homeLayout;

    /**
     * Title views of the scrolled-list layout, added in article order so that index i matches
     * articles.get(i). openArticle greys the entry at the tapped index. The list stays empty for
     * the four-story and typed layouts.
     */
    public List<TextView> itemTitles = new ArrayList<>();

    /**
     * Holds the title view of the list card bound last; all per-item work goes through itemTitles
     * instead.
     */
    public TextView itemTitleView;

    /**
     * Section data keyed by name. titleType selects the layout, and imgUrl, columnID, advID and
     * the key named by activeKey are read by openArticle. initView calls containsKey on it
     * whenever articles are present, so it must be non-null then.
     */
    public HashMap<String, String> extraMap;

    /**
     * Shared cache used by getAccountInfo to read the stored login JSON.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * Name of the extraMap entry whose non-empty value makes openArticle add isactive=1 for vote
     * articles.
     */
    public String activeKey;

    /**
     * Any value other than 1 gives the inflated root a 4dp bottom padding in initView.
     */
    public int layoutStyle = 1;
    /**
     * The application object is cast to ThemeData to read themeGray and themeColor. themeGray 1
     * means grey mode, 0 means use the parsed themeColor string, and any other value falls back to
     * the theme_color resource.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Resolved accent colour. initView computes it first and initThemeStroke computes it again
     * with the same three-way rule on themeGray.
     */
    public int themeColor;

    /**
     * Rounded outline built by initThemeStroke; applyLivingStatus uses it as the status-tag
     * background in grey mode.
     */
    public GradientDrawable strokeDrawable;


    /**
     * Toggles the read or participation count labels in every layout.
     */
    public boolean showClickCount;
    /**
     * Toggles the publish-time labels in every layout. For row 4 of the fixed panel, the ellipsis
     * listener also checks this flag.
     */
    public boolean showPublishTime;

    /**
     * Passed unchanged to the live detail screen by openArticle. The status tags ignore these and
     * read each article's own start and end times.
     */
    public String liveStartTime;
    public String liveEndTime;

    /**
     * Row views of the fixed four-story panel, looked up once in initView and filled by
     * bindFourStories.
     */
    public TypefaceTextView story1Title;
    public TypefaceTextView story1See, story2See, story3See, story4See;
    public TypefaceTextView story1Time, story2Time, story3Time, story4Time;

    /**
     * Container of the fixed four-story panel. bindFourStories shows it and the other binders hide
     * it.
     */
    public LinearLayout titleTypeLayout;
    public LinearLayout parentLayout;
    /**
     * Scroll container for the card layouts. bindListStories makes it visible, and bindFourStories
     * hides it.
     */
    public HorizontalScrollView horizontalScroll;

    public TypefaceTextView story1LivingTag, story1LivingTime;
    /**
     * Ellipsis-aware tag for row 4. When its text gets cut, the listener set in bindFourStories
     * hides story4Time.
     */
    public EllipsisTextView story4LivingTag;
    public TypefaceTextView story4LivingTime;

    public RoundCornerImageView story1Image, story4Image, story4ImageRight;
    public TypefaceTextView story2Title;
    public RelativeLayout story2Click;
    public TypefaceTextView story3Title;
    public RelativeLayout story3Click;
    public TypefaceTextView story4Title;

    /**
     * Tap targets whose ids onClick maps to positions 0 to 3.
     */
    public LinearLayout story1Click;
    public LinearLayout story4Click;
    public ImageView story1Icon;
    public ImageView story1PlayIcon, story4PlayIcon, story4PlayIconRight;

    public ImageView story4Icon;

    /**
     * True when the newListImageIsLeft string resource equals "0". It selects which of the two
     * row-4 image slots, play icons and ratio frames bindFourStories uses.
     */
    public boolean imageOnLeft;

    /**
     * Frames around the row-4 image on either side; the chosen one is hidden when the article has
     * no picture.
     */
    public RatioFrameLayout ratio2Layout;
    public RatioFrameLayout ratio2LayoutRight;

    /**
     * Stores every argument in a field first, because initView, bindHeader and initThemeStroke
     * read from fields rather than parameters.
     */
    public SingleSpecialHorizotalList(Context context, String title, String displayType, String typeText,
                                      List<RecSubColumn.RecArticlesBean> articles,
                                      int layoutStyle, List<RecSubColumn.RecSubsBean> subColumns, boolean flag, String tagText, String liveStartTime, String liveEndTime, HashMap<String, String> extraMap,
                                      String activeKey, boolean showClickCount, boolean showPublishTime, int position) {
        super(context);
        this.context = context;
        this.title = title;
        this.displayType = displayType;
        this.articles = articles;
        this.layoutStyle = layoutStyle;
        this.subColumns = subColumns;
        this.tagText = tagText;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.extraMap = extraMap;
        this.activeKey = activeKey;
        this.showClickCount = showClickCount;
        this.showPublishTime = showPublishTime;
        // initView must run before bindHeader, because bindHeader writes into the title and "more"
        // views that initView looks up.
        initView();
        bindHeader();

        // Builds strokeDrawable and sets themeColor again from the current theme data.
        initThemeStroke();
    }


    /**
     * These inflation constructors only call the superclass. No views are inflated and fields such
     * as articles and extraMap stay null, so the bind methods cannot be used on these paths.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width inside the horizontal padding. getWidth is 0 until the view has been laid out, so
     * before that the result is zero or negative. For example, 0 - 16 - 16 gives -32.
     */
    private int getAvailableWidth() {
        return this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
    }

    /**
     * Reads the cached JSON stored under "login" and parses it into an Account. Returns null when
     * the entry is absent or only whitespace.
     */
    public Account getAccountInfo() {
        String loginJson = cacheManager.getAsString("login");
        if (loginJson != null && !loginJson.trim().equals("")) {
            return Account.objectFromData(loginJson);
        }
        return null;

    }

    @Override
    public void onClick(View v) {
        // Each fixed row greys its title as read and opens the article at position 0 to 3. This
        // relies on the four articles that bindFourStories displays.
        switch (v.getId()) {
            case R.id.story_type1_click:
                if (story1Title != null)
                    story1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                openArticle(0);
                break;
            case R.id.story_type2_click:
                if (story2Title != null)
                    story2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                openArticle(1);
                break;
            case R.id.story_type3_click:
                if (story3Title != null)
                    story3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                openArticle(2);
                break;
            case R.id.story_type4_click:
                if (story4Title != null)
                    story4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                openArticle(3);
                break;
        }
    }

    /**
     * Builds a rounded outline with a corner radius of 8px and a 1px stroke in the resolved theme
     * colour, and stores that colour in themeColor. Grey mode uses one_key_grey, themeGray 0
     * parses themeData.themeColor, and any other value uses the theme_color resource.
     */
    public final void initThemeStroke() {
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(8);
        if (themeData.themeGray == 1) {
            strokeDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // themeData.themeColor must hold a valid colour whenever themeGray is 0.
                strokeDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                strokeDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
        }
    }

    @SuppressLint("NewApi")
    public final void initView() {

        // Inflated without a parent, so the root gets its layout params when addView attaches it
        // further down. All child views are then looked up once into fields that the binders and
        // click handlers share.
        View v = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);

        homeLayout = (LinearLayout) v.findViewById(R.id.item_special_home_zong);

        titleTextView = (TextView) v.findViewById(R.id.item_special_title_tv);
        titleTextView2 = (TextView) v.findViewById(R.id.item_special_title_tv2);
        contextLayout = (LinearLayout) v.findViewById(R.id.news_special_context_lay);

        moreLayout = (RelativeLayout) v.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout2 = (RelativeLayout) v.findViewById(R.id.rl_news_item_single_special_more2);

        moreTv = (TextView) v.findViewById(R.id.news_sub_item_more_tv);
        moreTv2 = (TextView) v.findViewById(R.id.news_sub_item_more_tv2);

        TextView typeTv1 = (TextView) v.findViewById(R.id.news_list_item_single_sub_type);
        TextView typeTv2 = (TextView) v.findViewById(R.id.news_list_item_single_sub_type2);
        View typeView1 = (View) v.findViewById(R.id.news_list_item_single_sub_view);
        View typeView2 = (View) v.findViewById(R.id.news_list_item_single_sub_view2);

        titleTypeLayout = v.findViewById(R.id.titleTypeLayout);
        parentLayout = v.findViewById(R.id.new_style_parent_layout);

        horizontalScroll = v.findViewById(R.id.horizontal_scrollview);

        story1Image = v.findViewById(R.id.story_tpye_1_img);
        story1Title = v.findViewById(R.id.story_tpye_1_tv);
        TypefaceTextView story1Abs = v.findViewById(R.id.story_tpye_1_abs);
        story1See = v.findViewById(R.id.story_tpye_1_see);
        story1Time = v.findViewById(R.id.story_tpye_1_time);

        story2Title = v.findViewById(R.id.story_tpye_2_tv);
        TypefaceTextView story2Abs = v.findViewById(R.id.story_tpye_2_abs);
        story2See = v.findViewById(R.id.story_tpye_2_see);
        story2Time = v.findViewById(R.id.story_tpye_2_time);

        story3Title = v.findViewById(R.id.story_tpye_3_tv);
        TypefaceTextView story3Abs = v.findViewById(R.id.story_tpye_3_abs);
        story3See = v.findViewById(R.id.story_tpye_3_see);
        story3Time = v.findViewById(R.id.story_tpye_3_time);

        story4Image = v.findViewById(R.id.story_tpye_4_img);
        story4ImageRight = v.findViewById(R.id.story_tpye_4_img_right);
        story4Title = v.findViewById(R.id.story_tpye_4_tv);
        TypefaceTextView story4Abs = v.findViewById(R.id.story_tpye_4_abs);
        story4See = v.findViewById(R.id.story_tpye_4_see);
        story4Time = v.findViewById(R.id.story_tpye_4_time);

        story1LivingTag = v.findViewById(R.id.story_tpye_1_living_tag);
        story4LivingTag = v.findViewById(R.id.story_tpye_4_living_tag);
        story1LivingTime = v.findViewById(R.id.story_tpye_1_living_time);
        story4LivingTime = v.findViewById(R.id.story_tpye_4_living_time);

        story1Click = v.findViewById(R.id.story_type1_click);
        story2Click = v.findViewById(R.id.story_type2_click);
        story3Click = v.findViewById(R.id.story_type3_click);
        story4Click = v.findViewById(R.id.story_type4_click);

        story1Icon = v.findViewById(R.id.story_tpye_1_icon);
        story1PlayIcon = v.findViewById(R.id.story_tpye_1_playicon);
        story4PlayIcon = v.findViewById(R.id.story_tpye_4_playicon);
        story4PlayIconRight = v.findViewById(R.id.story_tpye_4_playicon_right);
        story4Icon = v.findViewById(R.id.story_tpye_4_icon);
        story4Icon = v.findViewById(R.id.story_tpye_4_icon);
        ratio2Layout = v.findViewById(R.id.ratio2_layout);
        ratio2LayoutRight = v.findViewById(R.id.ratio2_layout_right);

        // All four fixed rows route through onClick, which maps each view id to an article index.
        story1Click.setOnClickListener(this);
        story2Click.setOnClickListener(this);
        story3Click.setOnClickListener(this);
        story4Click.setOnClickListener(this);
        // Any layoutStyle other than 1 adds 4dp of space below the block.
        if (layoutStyle != 1) {
            homeLayout.setPadding(0, 0, 0, DensityUtils.dp2px(context, 4));
        }

        // themeColor must be resolved here, before the tag below is coloured, because
        // initThemeStroke only runs after initView returns.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // With a non-empty tagText, both header variants show it as white text on a filled
        // themeColor label. Otherwise each shows a small coloured view in themeColor instead of
        // text. For example, a null or "" tagText takes the second branch.
        if (tagText != null && !tagText.equals("")) {
            typeTv1.setVisibility(View.VISIBLE);
            typeTv2.setVisibility(View.VISIBLE);
            typeView1.setVisibility(View.GONE);
            typeView2.setVisibility(View.GONE);

            typeTv1.setText(tagText);
            typeTv2.setText(tagText);
            typeTv1.setTextColor(context.getResources().getColor(R.color.white));
            typeTv2.setTextColor(context.getResources().getColor(R.color.white));

            // One drawable instance with a 5px corner radius, filled with themeColor, is set on
            // both labels.
            GradientDrawable tagBackground = new GradientDrawable();
            tagBackground.setCornerRadius(5);
            tagBackground.setColor(themeColor);
            typeTv1.setBackgroundDrawable(tagBackground);
            typeTv2.setBackgroundDrawable(tagBackground);
        } else {
            typeView1.setVisibility(View.VISIBLE);
            typeView2.setVisibility(View.VISIBLE);
            typeTv1.setVisibility(View.GONE);
            typeTv2.setVisibility(View.GONE);

            typeView1.setBackgroundColor(themeColor);
            typeView2.setBackgroundColor(themeColor);
        }


        addView(v);
        // Read before the binder call below, because bindFourStories uses it to choose the left or
        // right image slot.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // Cards are added side by side into contextLayout by the list and typed binders.
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (articles != null && articles.size() > 0) {
            // titleType "5" asks for the fixed four-story panel, which is used only with exactly
            // four articles. For example, titleType "5" with three or five articles falls back to
            // the scrolled list.
            if (extraMap.containsKey("titleType") && extraMap.get("titleType").equalsIgnoreCase("5")) {
                if (articles.size() != 4) {
                    bindListStories(v, contextLayout);
                } else {
                    bindFourStories();
                }

            } else {
                // Typed cards: "2" gives an image with a caption, "3" a text block, and "4" an
                // image only. Any other or missing titleType gives the scrolled list.
                if (extraMap.containsKey("titleType") && extraMap.get("titleType").equalsIgnoreCase("2")) {
                    bindTypedStories("2", v, contextLayout);
                } else if (extraMap.containsKey("titleType") && extraMap.get("titleType").equalsIgnoreCase("3")) {
                    bindTypedStories("3", v, contextLayout);
                } else if (extraMap.containsKey("titleType") && extraMap.get("titleType").equalsIgnoreCase("4")) {
                    bindTypedStories("4", v, contextLayout);
                } else {
                    bindListStories(v, contextLayout);
                }
            }
        }

    }

    /**
     * Fills the fixed panel. Row 1 has a large image with a status tag, rows 2 and 3 are title
     * rows with matched heights, and row 4 has a title with a small image on one side. It reads
     * articles 0 to 3 directly, so it needs at least four entries; initView calls it only when
     * there are exactly four.
     */
    public final void bindFourStories() {
        // Shows the fixed panel and hides the scroll view and the first "more" area. moreLayout2
        // is not touched, so it keeps its inflated visibility.
        titleTypeLayout.setVisibility(VISIBLE);
        parentLayout.setVisibility(VISIBLE);
        moreLayout.setVisibility(GONE);
        horizontalScroll.setVisibility(GONE);

        RecSubColumn.RecArticlesBean articlesBean1 = articles.get(0);
        int type1 = articlesBean1.getArticleType();

        // Status priority for row 1: a live article (type 6) with both live times, otherwise both
        // vote times, otherwise both activity times. With none of these, the tag views keep their
        // inflated state. The code passed on (6, 7 or 0) tells applyLivingStatus which wording to
        // use.
        if (type1 == 6 && !StringUtils2.isEmpty(articlesBean1.直播开始时间) && !StringUtils2.isEmpty(articlesBean1.直播结束时间)) {
            applyLivingStatus(buildLivingStatus(articlesBean1, "living"), story1LivingTag, story1LivingTime, type1);
        } else if (!StringUtils2.isEmpty(articlesBean1.投票开始时间) && !StringUtils2.isEmpty(articlesBean1.投票结束时间)) {
            applyLivingStatus(buildLivingStatus(articlesBean1, "vote"), story1LivingTag, story1LivingTime, 7);
        } else if (!StringUtils2.isEmpty(articlesBean1.活动开始时间) && !StringUtils2.isEmpty(articlesBean1.活动结束时间)) {
            applyLivingStatus(buildLivingStatus(articlesBean1, "active"), story1LivingTag, story1LivingTime, 0);
        }

        // Row 1 loads pic1 unchanged with a centre crop, while row 4 and the card layouts add a
        // resize query.
        Glide.with(context).load(articlesBean1.getPic1()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_ad).into(story1Image);
        story1Title.setText(StringUtils2.clean(articlesBean1.getTitle()));
        story1Time.setVisibility(this.showPublishTime ? View.VISIBLE : View.GONE);
        story1Time.setText(DateUtils.formatPublishTime(articlesBean1.getPublishTime()));
        story1See.setVisibility(this.showClickCount ? View.VISIBLE : View.GONE);
        // Type 6 (live) counts get the participation suffix and every other type gets the read
        // suffix. For example, 120 clicks on a live item shows 120 followed by the participation
        // word.
        if (articlesBean1.getArticleType() == 6) {
            story1See.setText(articlesBean1.getCountClick() + "参与");
        } else {
            story1See.setText(articlesBean1.getCountClick() + "阅读");
        }
        // Grey mode desaturates both the image and the video icon. Otherwise the icon is tinted by
        // parsing themeData.themeColor directly, whichever non-grey mode is active.
        if (themeData.themeGray == 1) {
            ViewUtils.grayscale(story1Image);
            ViewUtils.grayscale(story1Icon);
        } else {
            story1Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }

        // Type 2 (video) shows both the corner icon and the play overlay; other types hide both.
        if (articlesBean1.getArticleType() == 2) {
            story1Icon.setVisibility(View.VISIBLE);
            story1PlayIcon.setVisibility(View.VISIBLE);
        } else {
            story1Icon.setVisibility(View.GONE);
            story1PlayIcon.setVisibility(View.GONE);
        }

        RecSubColumn.RecArticlesBean articlesBean2 = articles.get(1);
        String title2 = StringUtils2.clean(articlesBean2.getTitle());
        story2Title.setText(title2);
        story2Time.setVisibility(this.showPublishTime ? View.VISIBLE : View.GONE);
        story2Time.setText(DateUtils.formatPublishTime(articlesBean2.getPublishTime()));
        story2See.setVisibility(this.showClickCount ? View.VISIBLE : View.GONE);
        if (articlesBean2.getArticleType() == 6) {
            story2See.setText(articlesBean2.getCountClick() + "参与");
        } else {
            story2See.setText(articlesBean2.getCountClick() + "阅读");
        }

        RecSubColumn.RecArticlesBean articlesBean3 = articles.get(2);
        String title3 = StringUtils2.clean(articlesBean3.getTitle());
        story3Title.setText(title3);
        // 第二、三条标题行数对齐
        story3Title.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int story2TitleLines = story2Title.getLineCount();
                        int story3TitleLines = story3Title.getLineCount();
                        if (story2TitleLines != story3TitleLines) {
                            if (story2TitleLines > story3TitleLines) {
                                story2Title.setLines(story2TitleLines);
                                story3Title.setPadding(0, 0, 0, ScreenUtils.dp2px(context, 2));
                            } else {
                                story2Title.setLines(story3TitleLines);
                                story3Title.setPadding(0, 0, 0, ScreenUtils.dp2px(context, 0));
                            }

                            if (story2TitleLines > story3TitleLines) {
                                story3Title.setLines(story2TitleLines);
                                story2Title.setPadding(0, 0, 0, ScreenUtils.dp2px(context, 0));
                            } else {
                                story3Title.setLines(story3TitleLines);
                                story2Title.setPadding(0, 0, 0, ScreenUtils.dp2px(context, 2));
                            }
                        }

                        story3Title.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        return false;
                    }
                });

        story3Time.setVisibility(this.showPublishTime ? View.VISIBLE : View.GONE);
        story3Time.setText(DateUtils.formatPublishTime(articlesBean3.getPublishTime()));
        story3See.setVisibility(this.showClickCount ? View.VISIBLE : View.GONE);
        if (articlesBean3.getArticleType() == 6) {
            story3See.setText(articlesBean3.getCountClick() + "参与");
        } else {
            story3See.setText(articlesBean3.getCountClick() + "阅读");
        }

        RecSubColumn.RecArticlesBean articlesBean4 = articles.get(3);
        int type4 = articlesBean4.getArticleType();

        // Row 4 uses the same live, vote and activity priority as row 1, drawn onto its own
        // ellipsis-aware tag.
        if (type4 == 6 && !StringUtils2.isEmpty(articlesBean4.直播开始时间) && !StringUtils2.isEmpty(articlesBean4.直播结束时间)) {
            applyLivingStatus(buildLivingStatus(articlesBean4, "living"), story4LivingTag, story4LivingTime, type4);
        } else if (!StringUtils2.isEmpty(articlesBean4.投票开始时间) && !StringUtils2.isEmpty(articlesBean4.投票结束时间)) {
            applyLivingStatus(buildLivingStatus(articlesBean4, "vote"), story4LivingTag, story4LivingTime, 7);
        } else if (!StringUtils2.isEmpty(articlesBean4.活动开始时间) && !StringUtils2.isEmpty(articlesBean4.活动结束时间)) {
            applyLivingStatus(buildLivingStatus(articlesBean4, "active"), story4LivingTag, story4LivingTime, 0);
        }

        String title4 = StringUtils2.clean(articlesBean4.getTitle());
        story4Title.setText(title4);
        story4Time.setVisibility(this.showPublishTime ? View.VISIBLE : View.GONE);
        story4Time.setText(DateUtils.formatPublishTime(articlesBean4.getPublishTime()));
        // If the row-4 tag text is ellipsized, its publish time is hidden to leave room. The time
        // shows only when the tag fits and showPublishTime is set.
        story4LivingTag.setOnEllipsisListener(new EllipsisTextView.EllipsisListener() {
            @Override
            public void onEllipsis(boolean ellipsized, int maxLines) {
                story4Time.setVisibility(!ellipsized && showPublishTime ? View.VISIBLE : View.GONE);
            }
        });
        story4See.setVisibility(this.showClickCount ? View.VISIBLE : View.GONE);
        if (articlesBean4.getArticleType() == 6) {
            story4See.setText(articlesBean4.getCountClick() + "参与");
        } else {
            story4See.setText(articlesBean4.getCountClick() + "阅读");
        }

        // Appends an image-processing query that asks for a 240x135 fill crop. Non-GIF files also
        // get a webp format step, and URLs ending in .gif or .GIF skip that step.
        String picUrl = articlesBean4.getPic1();
        picUrl = picUrl + (articlesBean4.getPic1() != null && (articlesBean4.getPic1().endsWith(".gif") || articlesBean4.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp");
        // Loads into the left or right slot according to imageOnLeft; the slot on the other side
        // is left as inflated.
        Glide.with(context).load(picUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_big).into(imageOnLeft ? story4Image : story4ImageRight);

        // With an empty pic1, the chosen ratio frame is hidden so the title takes the row. The
        // frame on the other side is not changed here.
        if (StringUtils2.isEmpty(articlesBean4.getPic1())) {
            if (imageOnLeft) {
                ratio2Layout.setVisibility(View.GONE);
            } else {
                ratio2LayoutRight.setVisibility(View.GONE);
            }
        } else {
            if (imageOnLeft) {
                ratio2Layout.setVisibility(View.VISIBLE);
            } else {
                ratio2LayoutRight.setVisibility(View.VISIBLE);
            }
        }

        if (themeData.themeGray == 1) {
            ViewUtils.grayscale(imageOnLeft ? story4Image : story4ImageRight);
            ViewUtils.grayscale(story4Icon);
        } else {
            story4Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }

        // Only the icon and play overlay on the imageOnLeft side are switched; the other side's
        // play icon keeps its inflated visibility.
        if (articlesBean4.getArticleType() == 2) {
            story4Icon.setVisibility(View.VISIBLE);
            if (imageOnLeft) {
                story4PlayIcon.setVisibility(View.VISIBLE);
            } else {
                story4PlayIconRight.setVisibility(View.VISIBLE);
            }
        } else {
            story4Icon.setVisibility(View.GONE);
            if (imageOnLeft) {
                story4PlayIcon.setVisibility(View.GONE);
            } else {
                story4PlayIconRight.setVisibility(View.GONE);
            }
        }

        //已读新闻处理
        if (ArticleReadHelper.isRead(context, articlesBean1.getFileID())) {
            // Read titles are drawn in dark_gray and unread ones in the normal list colour.
            // onClick applies the same grey as soon as a row is tapped.
            story1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story1Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ArticleReadHelper.isRead(context, articlesBean2.getFileID())) {
            story2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story2Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ArticleReadHelper.isRead(context, articlesBean3.getFileID())) {
            story3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story3Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ArticleReadHelper.isRead(context, articlesBean4.getFileID())) {
            story4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story4Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }


    }

    /**
     * Adds one card per article to contextLayout. The type string only decides which parts of each
     * card are visible; title, counts, time and image are bound in every card regardless. Each
     * card opens its own article through openArticle. Unlike bindListStories, it adds nothing to
     * itemTitles and sets no read colour, and it leaves the scroll view's visibility as inflated.
     */
    public final void bindTypedStories(String type, View v, LinearLayout contextLayout) {
        titleTypeLayout.setVisibility(GONE);
        parentLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);
        moreLayout.setVisibility(VISIBLE);

        for (int i = 0; i < articles.size(); i++) {
            RecSubColumn.RecArticlesBean article = articles.get(i);

            final View view = View.inflate(context, R.layout.news_list_special_col_item_new, null);
            // The card is attached before its layout params are read below, so itemLay already has
            // params from the inflated item layout.
            contextLayout.addView(view);

            ImageView imageView = (ImageView) view.findViewById(R.id.special_col_item_iv);

            TextView bottomTitle = view.findViewById(R.id.special_col_item_bottom_tv);

            LinearLayout itemLay = (LinearLayout) view.findViewById(R.id.special_col_item_lay);

            LinearLayout plainTextLayout = (LinearLayout) view.findViewById(R.id.plain_text_layout);

            TextView plainTitle = (TypefaceTextViewNoPadding) view.findViewById(R.id.special_col_item_plain_tv);
            TextView plainTime = (TypefaceTextView) view.findViewById(R.id.special_col_item_plain_time);
            TextView plainSee = (TypefaceTextView) view.findViewById(R.id.special_col_item_plain_see);


            if (articles.size() == 2) {
                // With exactly two articles, each card takes half of the screen width after 31dp
                // of margins, so the pair fills the row. For example, on a 1080px screen at
                // density 3: 31dp is 93px, (1080 - 93) * 0.5 = 493px per card.
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                double ratio = 0.5;

                screenWidth -= DensityUtils.dp2px(context, 31);
                ViewGroup.LayoutParams lp = itemLay.getLayoutParams();
                lp.width = (int) (screenWidth * ratio);
                itemLay.setLayoutParams(lp);
            }

            if (i == articles.size() - 1) {
                // Only the last card gets an 8dp right margin, leaving space at the scroll end.
                // The cast requires the card's parent in the item layout to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemLay.getLayoutParams();
                lp.rightMargin = ScreenUtils.dp2px(context, 8);
                itemLay.setLayoutParams(lp);
            }

            // Titles are used as received here, while the other binders pass them through
            // StringUtils2.clean.
            String title = article.getTitle();
            bottomTitle.setText(title);
            plainTitle.setText(title);
            plainSee.setVisibility(this.showClickCount ? View.VISIBLE : View.GONE);
            if (article.getArticleType() == 6) {
                plainSee.setText(article.getCountClick() + "参与");
            } else {
                plainSee.setText(article.getCountClick() + "阅读");
            }
            plainTime.setVisibility(this.showPublishTime ? View.VISIBLE : View.GONE);
            plainTime.setText(DateUtils.formatPublishTime(article.getPublishTime()));

            // Same 240x135 resize query as row 4 of the fixed panel, with the webp step left out
            // for GIF files.
            String url = articles.get(i).getPic1();
            url = url + (article.getPic1() != null && (article.getPic1().endsWith(".gif") || article.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp");
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_big).into(imageView);

            if (themeData.themeGray == 1) {
                ViewUtils.grayscale(imageView);
            }

            // A type outside "2", "3" and "4" leaves the inflated visibilities of the image,
            // caption and text block untouched.
            if (type.equalsIgnoreCase("2")) {
                imageView.setVisibility(View.VISIBLE);
                bottomTitle.setVisibility(View.VISIBLE);
                plainTextLayout.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("3")) {
                imageView.setVisibility(View.GONE);
                bottomTitle.setVisibility(View.GONE);
                plainTextLayout.setVisibility(View.VISIBLE);
            } else if (type.equalsIgnoreCase("4")) {
                bottomTitle.setVisibility(View.GONE);
                plainTextLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }

            // Copies the loop index into a final local so that each listener opens the article at
            // its own card's position.
            final int j = i;
            itemLay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    openArticle(j);
                }
            });
        }
    }

    /**
     * Adds one scrolled card per article and records each title view in itemTitles at the same
     * index, which the read-colour step and openArticle rely on. Like the typed layout, it hides
     * the fixed panel views and shows the first "more" area.
     */
    public final void bindListStories(View v, LinearLayout contextLayout) {
        titleTypeLayout.setVisibility(GONE);
        parentLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);

        horizontalScroll.setVisibility(VISIBLE);
        moreLayout.setVisibility(VISIBLE);

        int articleCount = articles.size();
        for (int i = 0; i < articleCount; i++) {
            final View view = View.inflate(context, R.layout.news_list_special_col_item, null);
            contextLayout.addView(view);

            ImageView imageView = (ImageView) view.findViewById(R.id.special_col_item_iv);

            itemTitleView = (TextView) view.findViewById(R.id.special_col_item_name_title);

            TextView publishTimeView = (TextView) view.findViewById(R.id.special_col_item_des_time);
            TextView clickCountView = (TextView) view.findViewById(R.id.special_col_item_des_readnum);
            LinearLayout itemLay = (LinearLayout) view.findViewById(R.id.special_col_item_lay);
            itemTitles.add(itemTitleView);
//itemTitles表示添加文章标题，	contextLayout 是滑动问题容器

            if (articles.size() == 2) {
                // Same two-article rule as the typed cards: each card is half of the screen width
                // minus 31dp, so two cards fill the row instead of scrolling.
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                double ratio = 0.5;

                screenWidth -= DensityUtils.dp2px(context, 31);
                ViewGroup.LayoutParams lp = itemLay.getLayoutParams();
                lp.width = (int) (screenWidth * ratio);
                itemLay.setLayoutParams(lp);
            }

            // This is the card's inner root, a local that shadows the homeLayout field; only the
            // card padding below touches it.
            LinearLayout homeLayout = (LinearLayout) view.findViewById(R.id.special_col_item_home_lay);

            itemTitleView.setText(StringUtils2.clean(articles.get(i).getTitle()));

            String publishTime = articles.get(i).getPublishTime();
            int count = articles.get(i).getCountClick();
            // Debug log of the click count for each card as it is bound.
            Logger2.d("zzz", "点击数：" + count);
            publishTimeView.setVisibility(this.showPublishTime ? View.VISIBLE : View.GONE);
            publishTimeView.setText(DateUtils.formatPublishTime(publishTime));
            clickCountView.setVisibility(this.showClickCount ? View.VISIBLE : View.GONE);
            if (articles.get(i).getArticleType() == 6) {
                clickCountView.setText(count + "参与");
            } else {
                clickCountView.setText(count + "阅读");
            }
            // Same resize query as the other image loads, with the webp step dropped for GIF
            // files.
            String url = articles.get(i).getPic1();
            url = url + (articles.get(i).getPic1() != null && (articles.get(i).getPic1().endsWith(".gif") || articles.get(i).getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp");
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_big).into(imageView);
            if (themeData.themeGray == 1) {
                ViewUtils.grayscale(imageView);
            }

            final int j = i;

            //已读新闻处理
            if (ArticleReadHelper.isRead(context, articles.get(j).getFileID())) {
                // Index j is valid in itemTitles because this card's title view was added earlier
                // in the same iteration.
                itemTitles.get(j).setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                itemTitles.get(j).setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
            }

            // The listener captures j, so a tap opens the article bound to this card even after
            // later cards are added.
            itemLay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Logger2.d("zzz", "点击的值：" + itemTitles.size() + "==" + j + "==" + articles.get(j).getFileID());
                    openArticle(j);
                }
            });
            // Only the final card gets 30px of right padding. For example, with 3 articles only i
            // = 2 is padded, and the others are reset to zero.
            if (articles.size() == i + 1) {
                homeLayout.setPadding(0, 0, 30, 0);
            } else {
                homeLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * 将直播、投票、活动等数据封装为状态对象
     * [type 类型: living 取直播开始/结束时间, active 取活动开始/结束时间, vote 取投票开始/结束时间]
     */
    public final HashMap<String, String> buildLivingStatus(RecSubColumn.RecArticlesBean articlesBean, String type) {
        // Returns an empty map when the chosen pair of times is missing, when either time fails to
        // parse, or when the end is not after the start. An unknown type string leaves both times
        // empty and also gives an empty map.
        HashMap<String, String> exMap = new HashMap<>();
        String activityStartTime = "";
        String activityEndTime = "";
        if ("living".equalsIgnoreCase(type)) {
            activityStartTime = articlesBean.直播开始时间;
            activityEndTime = articlesBean.直播结束时间;
        } else if ("active".equalsIgnoreCase(type)) {
            activityStartTime = articlesBean.活动开始时间;
            activityEndTime = articlesBean.活动结束时间;
        } else if ("vote".equalsIgnoreCase(type)) {
            activityStartTime = articlesBean.投票开始时间;
            activityEndTime = articlesBean.投票结束时间;
        }
        if (StringUtils2.isEmpty(activityStartTime) || StringUtils2.isEmpty(activityEndTime)) {
            return exMap;
        }
        // The current time and both bounds are parsed with the same minute-level pattern before
        // they are compared.
        Date currentTime = DateUtils.parse(DateUtils.now(), "yyyy-MM-dd HH:mm");
        Date connTimeBegin = DateUtils.parse(activityStartTime, "yyyy-MM-dd HH:mm");
        Date connTimeEnd = DateUtils.parse(activityEndTime, "yyyy-MM-dd HH:mm");

        if (connTimeBegin == null || connTimeEnd == null) {
            return exMap;
        }
        // before and after are strict, so when now equals the start minute, none of the first
        // three branches match and the status is "", which applyLivingStatus ignores. For example,
        // with a start of 10:00 and an end of 11:00: at 09:30 the status is 0 with the time left
        // until 10:00, at 10:30 it is 1 with the time left until 11:00, at 11:30 it is 2 with no
        // showTime, and at 10:00 it is "".
        if (connTimeEnd.after(connTimeBegin)) {
            if (currentTime.before(connTimeBegin)) {    // 活动还没开始 , 展示等待活动开始
                String diff = DateUtils.formatTimeDiff(null, currentTime, connTimeBegin);
                exMap.put("livingStatus", "0");
                exMap.put("showTime", diff);
            } else if (currentTime.after(connTimeBegin) && currentTime.before(connTimeEnd)) { //活动进行中 , 展示 ${diffTime}后结束 , 即等待活动结束
                String diff = DateUtils.formatTimeDiff(null, currentTime, connTimeEnd);
                exMap.put("livingStatus", "1");
                exMap.put("showTime", diff);
            } else if (currentTime.after(connTimeEnd)) {               //活动已经结束
                DateUtils.formatTimeDiff(null, currentTime, connTimeEnd);
                exMap.put("livingStatus", "2");
            } else {
                exMap.put("livingStatus", "");
            }
        }
        return exMap;
    }

    /**
     * 处理单个直播等具体显示
     */
    public final void applyLivingStatus(HashMap<String, String> exMap, TypefaceTextView livingTagText /* 状态文字标签*/, TypefaceTextView livingTimeText /* 底部描述时间*/, int articleType) {
        // Does nothing unless livingStatus is present and non-empty, so empty maps leave the tag
        // as inflated. Otherwise the tag is first given showTime plus the start suffix and a
        // default look, and the status code then replaces the text and background.
        if ((!StringUtils2.isEmpty(exMap.get("livingStatus")))) {
            livingTagText.setVisibility(View.VISIBLE);
            livingTagText.setText(exMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            livingTagText.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            livingTagText.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));

            // -1 means unknown. A status that does not parse as a number stays at -1 and reaches
            // the last branch.
            int statusCode = -1;
            if (!StringUtils2.isEmpty(exMap.get("livingStatus"))) {
                try {
                    statusCode = Integer.parseInt(exMap.get("livingStatus"));
                } catch (Exception e) {              // 确认 livingStatus 状态 码  如果 未知 则不予处理
                }
            }
            // The wording depends on the code the caller passed: 6 for live, 0 for activity, 7 for
            // vote. Any other code keeps the text that was set above.
            if (statusCode == 0) {                   // 等待开始
                if (articleType == 6) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (articleType == 0) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                } else if (articleType == 7) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }
                // Grey mode uses grey text on strokeDrawable; the other modes use a drawable
                // background specific to the status.
                if (themeData.themeGray == 1) {
                    livingTagText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTagText.setBackgroundDrawable(strokeDrawable);
                } else {
                    livingTagText.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                // The separate time label shows the countdown to the start, with the start suffix.
                livingTimeText.setVisibility(View.VISIBLE);
                livingTimeText.setText(exMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            } else if (1 == statusCode) {          // 进行中
                if (articleType == 6) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (articleType == 0) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                } else if (articleType == 7) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }
                if (themeData.themeGray == 1) {
                    livingTagText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTagText.setBackgroundDrawable(strokeDrawable);
                } else {
                    livingTagText.setBackgroundResource(R.drawable.news_item_type_starting);
                }
                // For a running item, the time label shows the time left until the end, with the
                // end suffix.
                livingTimeText.setVisibility(View.VISIBLE);
                livingTimeText.setText(exMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == statusCode) {             // 已经结束
                if (articleType == 6) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                } else if (articleType == 0) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                } else if (articleType == 7) {
                    livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }
                if (themeData.themeGray == 1) {
                    livingTagText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTagText.setBackgroundDrawable(strokeDrawable);
                } else {
                    livingTagText.setBackgroundResource(R.drawable.news_item_type_ending);
                }
                // Ended items have no countdown, so the time label is hidden.
                livingTimeText.setVisibility(View.GONE);
            } else {                                 // 其他状态
                // Maps from buildLivingStatus only carry 0, 1, 2 or "", so this branch is reached
                // only with other status text, such as a value that did not parse.
                livingTagText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    livingTagText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTagText.setBackgroundDrawable(strokeDrawable);
                } else {
                    livingTagText.setTextColor(context.getResources().getColor(R.color.white));
                    livingTagText.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }
            // When the news_list_style integer resource is 2, it overrides whatever was set above.
            // The tag gets a rounded outline in themeColor, text in the same colour, and a fixed
            // padding of 5dp by 1.5dp.
            if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                livingTagText.setBackgroundDrawable(DrawableUtils.createRoundRect(30, 0, themeColor, 1));
                livingTagText.setTextColor(themeColor);
                livingTagText.setPadding(ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 1.5f), ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 1.5f));
            }
        }
    }

    /**
     * Opens the detail screen for the article at position i, chosen by article type. Type 6 opens
     * live, 1 an image gallery, 2 video (only when isUseNewOriginalVideDetails is true), 3 a
     * special topic, 7 vote, 4 an external link or credit page, and any other type the normal news
     * page. i must be a valid index into articles.
     */
    public final void openArticle(int i) {
        // itemTitles is filled only by the scrolled list, so this step is skipped for the other
        // layouts. The fixed panel greys its titles in onClick instead.
        if (itemTitles.size() > 0 && itemTitles.get(i) != null) {//这里，切换文字颜色
            itemTitles.get(i).setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        //点击文章
        int articleType = articles.get(i).getArticleType();
        if (articleType == 6) {// 直播

            SeeLiving seeLiving = new SeeLiving();
            // Ids are sent as strings inside the SeeLiving object that the live screen receives.
            seeLiving.fileId = String.valueOf(articles.get(i).getFileID());
            seeLiving.linkID = String.valueOf(articles.get(i).getLinkID());
            seeLiving.title = articles.get(i).getTitle();

            // Repeated taps inside the interval set by ClickUtils.isFastClick are dropped, so a
            // double tap does not open two screens.
            if (!ClickUtils.isFastClick()) {// 防止多次点击
                Intent intent = null;
                // An isLivingShowVideo string of "0" chooses the picture-list live screen, and any
                // other value chooses the video one.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                    intent = new Intent(context, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putInt("column_id", articles.get(i).getColumnID());    //专栏id
                // These are the block-level live times from the constructor, not the article's own
                // times.
                bundle.putSerializable("liveStartTime", liveStartTime);
                bundle.putSerializable("liveEndTime", liveEndTime);
                bundle.putSerializable("liveJoinCount", articles.get(i).getCountClick());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if (articleType == 1) {

            if (!ClickUtils.isFastClick()) {// 防止多次点击
                // Type 1 opens the image viewer with the article's id, text, counts and comment
                // setting.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", articles.get(i).getFileID());
                bundle.putString("news_title", articles.get(i).getTitle());
                bundle.putString("news_abstract", articles.get(i).getAbstractX());
                bundle.putInt("countComment", articles.get(i).getCountDiscuss());
                bundle.putInt("countPraise", articles.get(i).getCountPraise());
                bundle.putInt("discussClosed", articles.get(i).getDiscussClosed());
                bundle.putInt("column_id", articles.get(i).getColumnID());
                intent.putExtras(bundle);
                intent.setClass(context, ImageViewActivity.class);
                context.startActivity(intent);
            }
        } else if (articleType == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {// 视频详情

            // When isUseNewOriginalVideDetails is false, a type 2 article skips this branch and
            // opens the normal news page in the final branch. This branch starts the screen
            // without the isFastClick check.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", articles.get(i).getCountPraise());//点赞数
            bundle.putInt("countComment", articles.get(i).getCountDiscuss());//	评论数
            Logger2.i("dealItemClick", articles.get(i).getCountDiscuss() + "");
            bundle.putInt("news_id", articles.get(i).getFileID());
            bundle.putString("news_title", articles.get(i).getTitle());
            bundle.putString("news_abstract", articles.get(i).getAbstractX());
            bundle.putString("leftImageUrl", articles.get(i).getPic1());
            bundle.putString("column_url", articles.get(i).getContentUrl());
            bundle.putInt("discussClosed", articles.get(i).getDiscussClosed());
            bundle.putInt("column_id", articles.get(i).getColumnID());    //专栏id
            bundle.putString("article_type", String.valueOf(2));
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
        } else if (articleType == 3) {// 专题
            if (!ClickUtils.isFastClick()) {// 防止多次点击
                // Type 3 opens the special-topic page; the link and file ids are sent as strings.
                Intent intent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("specialTitle", articles.get(i).getTitle());
                bundle.putString("abstract", articles.get(i).getAbstractX());
                bundle.putString("linkID", articles.get(i).getLinkID() + "");
                bundle.putString("fileID", articles.get(i).getFileID() + "");
                bundle.putInt("column_id", articles.get(i).getColumnID());
                bundle.putString("titleImageUrl", articles.get(i).getPic1());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if (articleType == 7) {// vote投票文章
            if (!ClickUtils.isFastClick()) {// 防止多次点击
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("countPraise", articles.get(i).getCountPraise());//点赞数
                bundle.putInt("countComment", articles.get(i).getCountDiscuss());//	评论数
                Logger2.i("dealItemClick", articles.get(i).getCountDiscuss() + "");
                bundle.putInt("news_id", articles.get(i).getFileID());
                bundle.putString("news_title", articles.get(i).getTitle());
                bundle.putString("news_abstract", articles.get(i).getAbstractX());
                String pic1 = articles.get(i).getPic1();
                // A missing pic1, including the literal text "null", falls back to the imgUrl
                // entry of extraMap.
                if (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) {
                    pic1 = MapUtils.getString(extraMap, "imgUrl");
                }
                bundle.putString("leftImageUrl", pic1);
                bundle.putString("column_url", articles.get(i).getContentUrl());
                bundle.putInt("discussClosed", articles.get(i).getDiscussClosed());
                bundle.putInt("column_id", articles.get(i).getColumnID());    //专栏id
                bundle.putString("article_version", articles.get(i).getVersion() + "");
                // The audio URL comes from the section's extraMap, not from the article.
                bundle.putString("article_audiourl", MapUtils.getString(extraMap, "音频文件"));


                // isactive=1 is added only when extraMap holds a non-empty value other than "null"
                // under the key named by activeKey.
                String displayStyleActivety = MapUtils.getString(extraMap, activeKey);

                if (displayStyleActivety == null || "null".equalsIgnoreCase(displayStyleActivety) || displayStyleActivety.length() <= 0) {
                } else {
                    bundle.putInt("isactive", 1);
                }

                intent.putExtras(bundle);
                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                context.startActivity(intent);
            }
        } else if (articleType == 4) {// 外链
            if (!ClickUtils.isFastClick()) {// 防止多次点击
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                Logger2.d("zzz", "dfjdakf:" + articles.get(i).getTitle());
                bundle.putString("news_title", articles.get(i).getTitle());
                bundle.putString("news_abstract", articles.get(i).getAbstractX());
                bundle.putString("article_type", articleType + "");
                bundle.putInt("countPraise", articles.get(i).getCountPraise());//点赞数
                bundle.putInt("countComment", articles.get(i).getCountDiscuss());//	评论数

                if (4 == articleType) {//外链
                    bundle.putInt("news_id", articles.get(i).getFileID());
                    bundle.putString("newsLink", articles.get(i).getContentUrl());
                } else {//广告
                    bundle.putInt("news_id", MapUtils.getInt(extraMap, "advID"));
                }
                String pic1 = articles.get(i).getPic1();
                if (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) {
                    pic1 = MapUtils.getString(extraMap, "imgUrl");
                }
                bundle.putString("leftImageUrl", pic1);
                bundle.putInt("discussClosed", articles.get(i).getDiscussClosed());
                // column_id is added only when extraMap has a columnID key, although the value
                // sent comes from the article.
                if (extraMap.containsKey("columnID")) {//有columnID表单本新闻有专栏id
                    bundle.putInt("column_id", articles.get(i).getColumnID());    //专栏id
                }
                intent.putExtras(bundle);

                // Links whose URL contains the marker text go to CreditActivity. Other links open
                // the link page, or show a toast when the URL is empty.
                String contentUrl = articles.get(i).getContentUrl();
                if (contentUrl == null || contentUrl.toLowerCase() == null || !contentUrl.contains("duiba")) {
                    if (contentUrl == null || contentUrl.equals("")) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "暂无信息");
                    } else {
                        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        context.startActivity(intent);
                    }

                } else {
                    // When a user is logged in, their uid is appended as a query parameter. For
                    // example, a URL ending in ?a=1 becomes ?a=1&uid=42.
                    Account account = ReaderApplication.getInstace().getAccountInfo();

                    if (account != null) {
                        contentUrl = contentUrl + "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", contentUrl);
                    Logger2.i("duiba url", contentUrl);
                    intent.setClass(context, CreditActivity.class);
                    NewsNavigator.registerCreditListener(context);
                    context.startActivity(intent);

                }
            }
        } else {// 普通新闻详情

            // Any type not matched above, including type 2 when the new video screen is off, opens
            // the normal news page. This branch has no isFastClick check.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", articles.get(i).getCountPraise());//点赞数
            bundle.putInt("countComment", articles.get(i).getCountDiscuss());//	评论数
            Logger2.i("dealItemClick", articles.get(i).getCountDiscuss() + "");
            bundle.putInt("news_id", articles.get(i).getFileID());
            bundle.putString("news_title", articles.get(i).getTitle());
            bundle.putString("news_abstract", articles.get(i).getAbstractX());
            bundle.putString("leftImageUrl", articles.get(i).getPic1());
            bundle.putString("column_url", articles.get(i).getContentUrl());
            bundle.putInt("discussClosed", articles.get(i).getDiscussClosed());
            bundle.putInt("column_id", articles.get(i).getColumnID());    //专栏id
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);

        }
    }

    /**
     * Writes the block title into both header variants and sets up the two "more" areas. A null or
     * empty title shows as an empty string.
     */
    public final void bindHeader() {

        titleTextView.setText(!StringUtils2.isEmpty(title) ? title : "");
        titleTextView2.setText(!StringUtils2.isEmpty(title) ? title : "");
        // displayType "5" hides both "more" labels and sets no click handler. Any other value
        // shows them and makes both "more" areas open the special page of the first sub-column.
        if (displayType.equals("5")) {
            moreTv.setVisibility(GONE);
            moreTv2.setVisibility(GONE);
        } else {
            moreTv.setVisibility(VISIBLE);
            moreTv2.setVisibility(VISIBLE);
            this.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {// 防止多次点击
                        // The special page is built from subColumns entry 0: its file id, its
                        // column name as title, its column id as linkID, and its image URL.
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("fileID", "" + subColumns.get(0).getFileID());

                        if (subColumns.size() > 0) {
                            bundle.putString("specialTitle", subColumns.get(0).getColumnName());
                            bundle.putString("linkID", "" + subColumns.get(0).getColumnID());
                            bundle.putString("titleImageUrl", subColumns.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }
            });

            // The second "more" area is the one that bindFourStories leaves as inflated; it opens
            // the same page as the first.
            this.moreLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {// 防止多次点击
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("fileID", "" + subColumns.get(0).getFileID());

                        if (subColumns.size() > 0) {
                            bundle.putString("specialTitle", subColumns.get(0).getColumnName());
                            bundle.putString("linkID", "" + subColumns.get(0).getColumnID());
                            bundle.putString("titleImageUrl", subColumns.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }
            });
        }
    }
}
