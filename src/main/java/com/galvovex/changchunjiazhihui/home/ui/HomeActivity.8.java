package com.galvovex.changchunjiazhihui.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsSpecialActivity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDetailActivity;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.galvovex.changchunjiazhihui.widget.tabSlideLayout.TabSlideLayout;
import com.tencent.smtt.sdk.WebView;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.WxSubMsgPresenter;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.location.bean.IplbsAddressBean;
import app.mall.MallUrlCallback;
import app.net.api.RequestManager;
import app.share.ShareHelper;
import app.util.ActionLogger;
import app.util.ColumnCache;
import app.util.IpLocator;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.UserAgentHelper;
import lib.log.Logger2;
import lib.util.ToastUtils;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {
    public boolean isFromGeTui = false;
    public boolean hasAdArticleContent = false;
    public ConfigResponse.AdvEntity adArticalContent;
    public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
    public boolean isColumnsLoaded = false;
    public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    public String getuiData;
    public TabSlideLayout tabSlideLayout;
    /**
     * -1 means no location column has been chosen yet.
     */
    public int autoLocationColumnIndex = -1;
    public boolean autoCheckLocation = false;
    public boolean isHomeShowing = false;
    public WxSubMsgPresenter homeDataManager;
    public int themeColor5;
    public int currentIndex;


    /**
     * Returns an Intent only when it can be opened right away: a duiba link, or a URL that names
     * no detail page. For detail URLs it asks the server for the article type, opens the page from
     * the callback and returns null. Types other than 0 and 4 get a bare Intent with no target
     * class and no extras.
     */
    public final Intent buildAdIntent() {
        Intent intent = null;
        int type = adArticalContent.getType();
        intent = new Intent();
        Bundle bundle = new Bundle();
        final String contentUrl = adArticalContent.getContentUrl();
        final HashMap<String, String> params = StringUtils2.parseUrlParams(contentUrl);
        switch (type) {
            case 0: {
                bundle.putString("news_title", adArticalContent.getTitle());
                bundle.putString("article_type", String.valueOf(8));
                bundle.putInt("news_id", adArticalContent.getAdvID());
                bundle.putString("leftImageUrl", adArticalContent.getImgUrl());
                bundle.putInt("discussClosed", 0);
                intent.putExtras(bundle);
                if (contentUrl != null && contentUrl.toLowerCase().contains("duiba")) {
                    Account account = getAccountInfo();
                    String duibaUrl = adArticalContent.getContentUrl();
                    if (account != null) {
                        // The uid is appended with "&", so the mall URL is expected to already
                        // carry a query string. A URL ending in "?p=1" becomes "?p=1&uid=42".
                        duibaUrl += "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", duibaUrl);
                    Logger2.info("duiba url", duibaUrl);
                    // CreditActivity reads its listener from a static field, so it is set here
                    // before the Intent is returned. Each call replaces the one before.
                    initCreditsListener();
                    intent.setClass(HomeActivity.this, CreditActivity.class);
                    return intent;
                }
                if (contentUrl == null || !(contentUrl.toLowerCase().contains("news_detail") || contentUrl.toLowerCase().contains("special_detail") || contentUrl.toLowerCase().contains("live_detail") || contentUrl.toLowerCase().contains("link_detail"))) {
                    intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    return intent;
                }
                int id = 0;
                if (!StringUtils2.isEmpty(params.get("aid"))) {
                    id = MapUtils.getInt(params, "aid");
                } else if (!StringUtils2.isEmpty(params.get("newsid"))) {
                    try {
                        // Only the part before the first underscore is the id, so newsid "1234_5"
                        // gives 1234. A non-numeric value is swallowed and leaves id at 0.
                        id = Integer.valueOf(MapUtils.getString(params, "newsid").split("_")[0]);
                    } catch (Exception e) {
                    }
                }
                // 跳转到新闻详情
                if (id == 0) {
                    intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                }
                final String url = NewsDetailService.buildArticleUrl(id);
                RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                        Logger2.debug("mazt", "获取文章类型Start");
                    }

                    @Override
                    public void onSuccess(String response) {
                        HashMap map = JSON.parseObject(response, HashMap.class);
                        if (map == null || !map.containsKey("articleType")) {
                            // 不是合法的文章
                            return;
                        }
                        String articleType = MapUtils.getString(map, "articleType");
                        // The first matching marker wins, in this order: news, special, link,
                        // live. A URL containing several markers opens only the first.
                        if (contentUrl.contains("news_detail")) {// 新闻详情
                            if (articleType.equalsIgnoreCase("2")) {
                                // 跳转视频文章详情
                                NewsNavigator.openVideoOrNews(getHostContext(HomeActivity.this), map);
                            } else if (articleType.equalsIgnoreCase("1")) {
                                // 跳转图集文章详情
                                NewsNavigator.openImageView(getHomeContext(HomeActivity.this), map, 0);
                            } else {
                                NewsNavigator.openNewsDetail(getDefaultContext(HomeActivity.this), map, 0);
                            }
                        } else if (contentUrl.contains("special_detail")) {// 专题详情
                            NewsNavigator.openSpecialDetail(getSpecialContext(HomeActivity.this), map);
                        } else if (contentUrl.contains("link_detail")) {// 链接详情
                            NewsNavigator.openLink(getLinkContext(HomeActivity.this), map, articleType);
                        } else if (contentUrl.contains("live_detail")) {// 直播详情
                            NewsNavigator.openLivingDetail(getLivingContext(HomeActivity.this), map);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
                // Null here means navigation happens later in onSuccess, if at all. Any article
                // type check that fails, and any failed request, opens nothing.
                return null;
            }
            case 4: {
                Logger2.debug(BaseAppCompatActivity.logTag, BaseAppCompatActivity.logTag + "-isHasAdArticalContent-1");
                bundle.putBoolean("isHasAdArticalContent", hasAdArticleContent);
                bundle.putInt("fileId", adArticalContent.getAdvID());
                bundle.putString("title", adArticalContent.getTitle());
                bundle.putString("url", adArticalContent.getContentUrl());
                bundle.putString("shareUrl", adArticalContent.getContentUrl());
                intent.putExtras(bundle);
                if (adArticalContent.getContentUrl() != null && adArticalContent.getContentUrl().toLowerCase() != null && adArticalContent.getContentUrl().toLowerCase().contains("duiba")) {
                    Account account = getAccountInfo();
                    String duibaUrl = adArticalContent.getContentUrl();
                    if (account != null) {
                        duibaUrl += "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", duibaUrl);
                    Logger2.info("duiba url", duibaUrl);
                    intent.setClass(this, CreditActivity.class);
                    initCreditsListener();
                    return intent;
                }
                if (contentUrl == null || !(contentUrl.toLowerCase().contains("news_detail") || contentUrl.toLowerCase().contains("special_detail") || contentUrl.toLowerCase().contains("live_detail") || contentUrl.toLowerCase().contains("link_detail"))) {
                    // Unlike type 0, which falls back to the news-style link page, type 4 falls
                    // back to the plain WebView page for non-detail URLs.
                    intent.setClass(this, LinkWebViewActivity.class);
                    return intent;
                }

                int id = 0;
                if (!StringUtils2.isEmpty(params.get("aid"))) {
                    id = MapUtils.getInt(params, "aid");
                } else if (!StringUtils2.isEmpty(params.get("newsid"))) {
                    try {
                        id = Integer.valueOf(MapUtils.getString(params, "newsid").split("_")[0]);
                    } catch (Exception e) {
                    }
                }
                // 跳转到新闻详情
                if (id == 0) {
                    intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                }

                final String url = NewsDetailService.buildArticleUrl(id);
                RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                        Logger2.debug("mazt", "获取文章类型Start");
                    }

                    @Override
                    public void onSuccess(String response) {
                        HashMap map = JSON.parseObject(response, HashMap.class);
                        if (map == null || !map.containsKey("articleType")) {
                            // 不是合法的文章
                            return;
                        }
                        String articleType = MapUtils.getString(map, "articleType");
                        if (contentUrl.contains("news_detail")) {// 新闻详情
                            if (articleType.equalsIgnoreCase("2")) {
                                // 跳转视频文章详情
                                NewsNavigator.openVideoOrNews(getEpaperContext(HomeActivity.this), map);
                            } else if (articleType.equalsIgnoreCase("1")) {
                                // 跳转图集文章详情
                                NewsNavigator.openImageView(getImageContext(HomeActivity.this), map, 0);
                            } else {
                                NewsNavigator.openNewsDetail(getNewsContext(HomeActivity.this), map, 0);
                            }
                        } else if (contentUrl.contains("special_detail")) {// 专题详情
                            NewsNavigator.openSpecialDetail(getSpecialDetailContext(HomeActivity.this), map);
                        } else if (contentUrl.contains("link_detail")) {// 链接详情
                            NewsNavigator.openLink(getLinkDetailContext(HomeActivity.this), map, articleType);
                        } else if (contentUrl.contains("live_detail")) {// 直播详情
                            NewsNavigator.openLivingDetail(getLivingDetailContext(HomeActivity.this), map);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
                return null;
            }
        }

        return intent;
    }


    /**
     * Builds the detail Intent from the push payload. It uses "ty" for type, "id" for the article
     * or link id, "aid" for a second id and "ti" for the title. An empty or null payload returns
     * null, with no Intent.
     */
    public final Intent buildPushIntent() {
        Intent intent = null;
        Bundle b = new Bundle();
        b.putBoolean("isFromGeTui", isFromGeTui);
        if (getuiData != null && !getuiData.equals("")) {
            try {
                JSONObject obj = new JSONObject(getuiData);
                // optInt gives 0 when "ty" is missing or not a number. Such a payload matches no
                // branch and opens the plain news detail page.
                if (obj.optInt("ty") == 4) {
                    intent = new Intent(HomeActivity.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    b.putInt("news_id", obj.getInt("id"));
                    b.putString("news_title", obj.getString("ti"));
                    b.putString("article_type", String.valueOf(4));//链接文章
                } else if (obj.optInt("ty") == 1) {
                    intent = new Intent(HomeActivity.this, ImageViewActivity.class);
                    b.putInt("news_id", obj.getInt("id"));
                    b.putInt("column_id", 0);
                    b.putInt("countPraise", 0);

                } else if (obj.optInt("ty") == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    intent = new Intent(HomeActivity.this, VideoDetailsActivity.class);
                    b.putInt("countPraise", 0);
                    b.putInt("news_id", obj.getInt("id"));
                    b.putInt("column_id", 0);
                    b.putString("article_type", String.valueOf(2));
                } else if (obj.optInt("ty") == 3) {
                    intent = new Intent(HomeActivity.this, NewsSpecialActivity.class);
                    b.putString("specialTitle", obj.getString("ti"));
                    b.putString("linkID", "" + obj.getInt("id"));
                    b.putString("fileID", "" + obj.getInt("aid"));
                } else if (obj.optInt("ty") == 6) {
                    // The value "0" selects the picture live page. Any other value selects the
                    // video live page.
                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                        intent = new Intent(HomeActivity.this, LivingPicListItemDetailActivity.class);
                    } else {
                        intent = new Intent(HomeActivity.this, LivingListItemDetailActivity.class);
                    }
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.fileId = obj.getString("aid");
                    seeLiving.linkID = obj.getString("id");
                    seeLiving.title = obj.getString("ti");
                    b.putSerializable("seeLiving", seeLiving);
                } else if (obj.optInt("ty") == 101) {//邀请码
                    intent = new Intent(HomeActivity.this, HomeInviteCodeWebViewActivity.class);
                    b.putString("news_title", obj.getString("ti"));
                    b.putInt("isAskPlus", 1);
                    // These types read "aid" with optInt, so a missing aid becomes news_id 0
                    // rather than a failure.
                    b.putInt("news_id", obj.optInt("aid"));
                    b.putString("article_type", String.valueOf(101));
                } else if (obj.optInt("ty") == 9) {
                    intent = new Intent(HomeActivity.this, QuaneRioPlusDetailActivity.class);
                    b.putString("news_title", obj.getString("ti"));
                    b.putInt("isAskPlus", 1);
                    b.putInt("news_id", obj.optInt("aid"));
                } else if (obj.optInt("ty") == 102) {
                    intent = new Intent(HomeActivity.this, QuaneRioPlusDetailActivity.class);
                    b.putString("news_title", obj.getString("ti"));
                    b.putInt("isAskPlus", 1);
                    b.putInt("news_id", obj.optInt("aid"));
                    // Type 102 opens the same page as type 9, but it is tagged with article_type
                    // 101 like the invite code.
                    b.putString("article_type", String.valueOf(101));
                } else if (obj.optInt("ty") == 103) {
                    intent = new Intent(HomeActivity.this, TopicDetailActivity.class);
                    b.putString("news_title", obj.getString("ti"));
                    b.putInt("isAskPlus", 1);
                    b.putInt("news_id", obj.optInt("aid"));
                } else {
                    intent = new Intent(HomeActivity.this, NewsDetailService.NewsDetailActivity.class);
                    b.putInt("countPraise", 0);
                    b.putInt("news_id", obj.getInt("id"));
                    b.putInt("column_id", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (intent != null) {
                intent.putExtras(b);
            }
        }

        return intent;
    }

    public final void initPresenter() {
        // The presenter starts loading as soon as it is created, so it should be created only
        // after this activity can take its callbacks.
        homeDataManager = new WxSubMsgPresenter(this, this);
        homeDataManager.loadWxActivityData();
    }

    /**
     * Runs only once, and only when auto-check is requested and enabled, no location is cached
     * yet, and the home page is not showing. The location result arrives later, but
     * selectCurrentColumn runs right away with the current index.
     */
    public final void autoSelectLocationColumn() {
        if (autoCheckLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && ReaderApplication.iplbsAddressBean == null && !isHomeShowing) {
            // 定位
            if (ReaderApplication.iplbsAddressBean == null) {
                final IpLocator locator = IpLocator.getInstance();
                locator.startLocation();
                locator.setLocationListener(new IpLocator.IpLocatorCallback() {
                    @Override
                    public void onLocated(IplbsAddressBean bean) {
                        if (bean != null) {
                            if (getColumnList(HomeActivity.this) != null && getColumnList(HomeActivity.this).size() > 0) {
                                // The loop does not stop at the first hit, so the last matching
                                // column is kept. Within one column, the area name is checked
                                // before the parent area name.
                                for (int i = 0; i < getColumnList(HomeActivity.this).size(); i++) {
                                    if (((ColumnClassifyResponse.ColumnsBean) getColumnList(HomeActivity.this).get(i)).getColumnName().contains(bean.getAreaName())) {
                                        setColumnsBean(HomeActivity.this, (ColumnClassifyResponse.ColumnsBean) getColumnList(HomeActivity.this).get(i));
                                        setPopShown(HomeActivity.this, true);
                                    } else if (((ColumnClassifyResponse.ColumnsBean) getColumnList(HomeActivity.this).get(i)).getColumnName().contains(bean.getParentAreaName())) {
                                        setColumnsBean(HomeActivity.this, (ColumnClassifyResponse.ColumnsBean) getColumnList(HomeActivity.this).get(i));
                                        setPopShown(HomeActivity.this, true);
                                    }
                                }
                                // When no column matched, the first column becomes the default so
                                // that one is always selected.
                                if (!hasSelectedColumn(HomeActivity.this) && getColumnList(HomeActivity.this).size() > 0) {
                                    setColumnsBean(HomeActivity.this, (ColumnClassifyResponse.ColumnsBean) getColumnList(HomeActivity.this).get(0));//默认选择第一个
                                }
                            }
                        }
                        // Location is stopped after the first callback, even when the result is
                        // null.
                        locator.stopLocation();
                    }
                });
            }

            selectCurrentColumn();
        }

    }

    /**
     * autoLocationColumnIndex must already hold a valid index into the cached columns. With its
     * initial -1 the lookup throws.
     */
    public final void selectCurrentColumn() {
        trackTab(ColumnCache.getInstance().columns.get(autoLocationColumnIndex).columnID);
    }

    /**
     * The flag is read once: it is removed before returning, so a second call returns false until
     * the flag is stored again. Only the exact value "1" triggers a refresh.
     */
    public final boolean shouldRefreshWebView() {
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger2.debug(BaseAppCompatActivity.logTag, BaseAppCompatActivity.logTag + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        return !StringUtils2.isEmpty(isRefresh) && isRefresh.equals("1");
    }


    public final void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String title, String url, String content, String copy) {
                // The share title comes from the string resource with the app name filled in. The
                // page title is passed separately.
                String shareTiile = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(getShareContext(HomeActivity.this)).shareWebPageLegacy(shareTiile, content, "", url, title, null);
            }

            @Override
            public void onCopyCode(WebView webView, String copy) {
                copy(copy, getCopyContext(HomeActivity.this));
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(getDialogContext(HomeActivity.this));
                builder.title(HomeActivity.this.getString(R.string.home_quan_title));
                builder.content(HomeActivity.this.getString(R.string.home_quan_already_title) + copy);
                builder.positiveText(HomeActivity.this.getString(R.string.base_yes));
                builder.buttonColor(themeColor5);
                builder.negativeText(HomeActivity.this.getString(R.string.base_no));
                builder.buttonColor(themeColor5);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();

            }

            @Override
            public void onLoginClick(WebView webView, String url) {
                Logger2.debug("initCreditsListener", "-initCreditsListener-" + url);
                if (!readApp.isLogins) {//未登录
                    setWebView(HomeActivity.this, webView);
                    getWebView(HomeActivity.this).getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
                    Intent intent = new Intent(getLoginContext(HomeActivity.this), NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    HomeActivity.this.startActivity(intent);
                    ToastUtils.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResourcesContext(HomeActivity.this).getResources().getString(R.string.please_login));
                }

            }

            @Override
            public void onLocalRefresh(WebView webView, String credits) {
                ToastUtils.showMessage(getToastContext(HomeActivity.this), HomeActivity.this.getString(R.string.home_jifen_total_title) + credits);
                Account account = getAccountInfo();
                if (account != null) {
                    ActionLogger.getInstance().report(account.getUid() + "");
                }
            }
        };
    }
}
