/*
 * Static launchers turn a news item, held as a map of string fields, into Intent extras and start
 * the matching screen: picture sets, plain articles, e-paper articles, specials, videos, external
 * or ad links, live streams, ask pages, TV broadcasts and political items. Most methods read
 * fields through MapUtils and write them under shared extra keys such as news_id, column_id and
 * news_title, so the destination screens depend on those names. openLink can route to the
 * points-mall screen, sometimes after an asynchronous URL lookup, and registerCreditListener then
 * installs share and login handling for that screen.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.changchunjiazhihui.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsSpecialActivity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.political.ui.LinkPoliticalDetailActivity;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import app.common.StringUtils2;
import app.mall.MallUrlCallback;
import app.mall.MallUrlPresenter;
import app.share.ShareHelper;
import lib.log.Logger2;
import lib.util.ToastUtils;

public class NewsNavigator {

    /**
     * Map key whose value is the activity start time. If the value is non-null, not empty and not
     * the text "null" in any letter case, the detail screen receives isactive = 1; otherwise that
     * extra is left out.
     */
    public static String activityStartTimeKey = "活动开始时间";

    /**
     * 进入图集页面
     */
    public static void openImageView(Context context, HashMap<String, String> news, int columnID) {
        // Copies the item's id, title, abstract, comment and like counts, closed-comments flag and
        // full column name into the extras. The comment count is read from countDiscuss but stored
        // as countComment.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInt(news, "fileID"));
        bundle.putString("news_title", MapUtils.getString(news, "title"));
        bundle.putString("news_abstract", MapUtils.getString(news, "abstract"));
        // 设置对应的评论和赞数
        bundle.putInt("countComment", MapUtils.getInt(news, "countDiscuss"));
        bundle.putInt("countPraise", MapUtils.getInt(news, "countPraise"));
        bundle.putInt("discussClosed", MapUtils.getInt(news, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("columnFullName", MapUtils.getString(news, "columnFullColumn"));
        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入普通新闻详情页面
     */
    public static void openNewsDetail(Context context, HashMap<String, String> news, int columnID) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInt(news, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInt(news, "countDiscuss"));
        Logger2.debug("dealItemClick", "" + MapUtils.getInt(news, "countDiscuss"));
        bundle.putInt("news_id", MapUtils.getInt(news, "fileID"));
        bundle.putString("news_title", MapUtils.getString(news, "title"));
        bundle.putString("news_abstract", MapUtils.getString(news, "abstract"));
        bundle.putString("columnFullName", MapUtils.getString(news, "columnFullColumn"));
        String pic1 = MapUtils.getString(news, "pic1");
        // Thumbnail rule: pic1 is used unless it is null, empty or the text "null" in any letter
        // case. For pic1 = "NULL", the imgUrl field is sent instead.
        bundle.putString("leftImageUrl", pic1 == null || "null"

                .equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1) ? MapUtils

                .getString(news, "imgUrl") : pic1);
        bundle.putString("column_url", MapUtils.getString(news, "contentUrl"));
        bundle.putInt("discussClosed", MapUtils.getInt(news, "discussClosed"));

        bundle.putInt("column_id", columnID);
        bundle.putString("article_version", MapUtils.getString(news, "version"));
        // The audio URL is read from a Chinese-named map key and stored as article_audiourl.
        bundle.putString("article_audiourl", MapUtils.getString(news, "音频文件"));
        bundle.putString("logourl", MapUtils.getString(news, "logourl"));
        String activityTimeString = MapUtils.getString(news, activityStartTimeKey);
        if (activityTimeString != null && !"null".equalsIgnoreCase(activityTimeString) && activityTimeString.length() > 0) {
            bundle.putInt("isactive", 1);
        }
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);

        context.startActivity(intent);
    }

    /**
     * 进入电子报纸详情页面
     */
    public static void openEpaperDetail(Context context, HashMap<String, String> news) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putInt("news_id", MapUtils.getInt(news, "fileID"));
        // E-paper articles get a fixed column id and an empty abstract instead of values taken
        // from the item.
        bundle.putInt("column_id", 999999999);
        bundle.putString("news_title", MapUtils.getString(news, "title"));
        bundle.putString("column_url", MapUtils.getString(news, "contentUrl"));
        bundle.putString("article_version", MapUtils.getString(news, "version"));
        bundle.putString("news_abstract", "");
        bundle.putString("columnFullName", MapUtils.getString(news, "columnFullColumn"));
        intent.putExtras(bundle);
        intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 进入专题页面
     */
    public static void openSpecialDetail(Context context, HashMap<String, String> news) {
        String title = MapUtils.getString(news, "title");
        String newsabstract = MapUtils.getString(news, "abstract");
        String linkID = MapUtils.getString(news, "linkID");
        String fileID = MapUtils.getString(news, "fileID");
        String imageurl = MapUtils.getString(news, "pic1");
        // Defaults to 0 when the item has no columnID key, so the special page always receives a
        // column_id.
        int columnID = 0;
        if (news.containsKey("columnID")) {
            columnID = MapUtils.getInt(news, "columnID");
        }
        Intent intent = new Intent(context, NewsSpecialActivity.class);


        Bundle bundle = new Bundle();
        // Here the title, linkID and fileID go out as strings under keys used only by the special
        // page.
        bundle.putString("specialTitle",title);
        bundle.putString("abstract",newsabstract);
        bundle.putString("linkID",linkID);
        bundle.putString("fileID",fileID);
        bundle.putInt("column_id",columnID);
        bundle.putString("titleImageUrl",imageurl);
        bundle.putString("columnFullName", MapUtils.getString(news, "columnFullColumn"));
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 进入视频详情页面，或按普通新闻详情打开
     */
    public static void openVideoOrNews(Context context, HashMap<String, String> news) {
        // 新旧视频详情页切换
        if (context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {

            // A boolean resource chooses the screen. When it is true, the dedicated video page
            // gets the link id, article type, video URL, click count, publish time and player
            // position. In this branch countPraise travels as a string, while the else branch
            // sends it as an int.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", MapUtils.getInt(news, "fileID"));
            bundle.putInt("countComment", MapUtils.getInt(news, "countDiscuss"));
            bundle.putInt("linkID", MapUtils.getInt(news, "linkID"));
            bundle.putInt("column_id", MapUtils.getInt(news, "columnID"));
            bundle.putString("article_type", MapUtils.getString(news, "articleType"));
            bundle.putString("news_title", MapUtils.getString(news, "title"));
            bundle.putString("liveVidoUrl", MapUtils.getString(news, "videoUrl"));
            bundle.putString("countClick", MapUtils.getString(news, "countClick"));
            bundle.putString("publishTime", MapUtils.getString(news, "publishTime"));
            bundle.putString("countPraise", MapUtils.getString(news, "countPraise"));
            bundle.putString("pic1", MapUtils.getString(news, "pic1"));
            bundle.putString("currentPos", MapUtils.getString(news, "currentPos"));
            bundle.putString("isShowReadCount", MapUtils.getString(news, "isShowReadCount"));
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
        } else {
            // Otherwise the item opens as a plain article with the same extras as openNewsDetail,
            // except that column_id comes from the item's columnID field instead of a parameter.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", MapUtils.getInt(news, "countPraise"));
            bundle.putInt("countComment", MapUtils.getInt(news, "countDiscuss"));
            Logger2.debug("dealItemClick", "" + MapUtils.getInt(news, "countDiscuss"));
            bundle.putInt("news_id", MapUtils.getInt(news, "fileID"));
            bundle.putString("news_title", MapUtils.getString(news, "title"));
            bundle.putString("news_abstract", MapUtils.getString(news, "abstract"));
            bundle.putString("columnFullName", MapUtils.getString(news, "columnFullColumn"));
            String pic1 = MapUtils.getString(news, "pic1");
            bundle.putString("leftImageUrl", pic1 == null || "null"
                    .equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1) ? MapUtils
                    .getString(news, "imgUrl") : pic1);
            bundle.putString("column_url", MapUtils.getString(news, "contentUrl"));
            bundle.putInt("discussClosed", MapUtils.getInt(news, "discussClosed"));
            bundle.putInt("column_id", MapUtils.getInt(news, "columnID"));
            bundle.putString("article_version", MapUtils.getString(news, "version"));
            bundle.putString("article_audiourl", MapUtils.getString(news, "音频文件"));
            bundle.putString("logourl", MapUtils.getString(news, "logourl"));
            String activityTimeString = MapUtils.getString(news, activityStartTimeKey);
            if (activityTimeString != null && !"null".equalsIgnoreCase(activityTimeString) && activityTimeString.length() > 0) {
                bundle.putInt("isactive", 1);
            }
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * 外链文章
     */
    public static void openLink(Context context, HashMap<String, String> news, String articleType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", MapUtils.getString(news, "title"));
        bundle.putString("news_abstract", MapUtils.getString(news, "abstract"));
        bundle.putString("article_type", articleType);
        bundle.putInt("countPraise", MapUtils.getInt(news, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInt(news, "countDiscuss"));
        bundle.putString("columnFullName", MapUtils.getString(news, "columnFullColumn"));

        // articleType must be a numeric string, because parseInt throws NumberFormatException for
        // null or non-digit text before any screen opens. Type 4 is handled as an external article
        // keyed by fileID together with its contentUrl; every other type is handled as an ad keyed
        // by advID.
        if (4 == Integer.parseInt(articleType)) {
            bundle.putInt("news_id", MapUtils.getInt(news, "fileID"));
            bundle.putString("newsLink", MapUtils.getString(news, "contentUrl"));
        } else {
            // 非4时按广告链接处理
            bundle.putInt("news_id", MapUtils.getInt(news, "advID"));
        }

        String pic1 = MapUtils.getString(news, "pic1");
        bundle.putString("leftImageUrl", pic1 == null || "null"

                .equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1) ? MapUtils

                .getString(news, "imgUrl") : pic1);
        bundle.putInt("discussClosed", MapUtils.getInt(news, "discussClosed"));
        // column_id is added only when the key exists, so the link screen sees it as absent rather
        // than defaulted.
        if (news.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(news, "columnID"));
        }

        intent.putExtras(bundle);
        // contentUrl decides the route. URLs containing the mall marker go to the points-mall
        // screen, other non-empty URLs go to the link detail screen, and null or empty ones get a
        // generated default URL.
        String url = MapUtils.getString(news, "contentUrl");
        // 兑吧积分商城
        if (url != null && url.toLowerCase() != null
                && url.contains("duiba")) {
            final Account account = ReaderApplication.getInstace().getAccountInfo();
            // Mall URLs containing "detail" (in any letter case) are not opened directly.
            // MallUrlPresenter resolves them using the user id, or an empty id when the user is
            // not logged in or has no account. The callback starts CreditActivity only when the
            // resolved URL is non-empty, and registers the listener after that.
            if (url.toLowerCase().contains("detail")) {
                MallUrlCallback mallUrlCallback = new MallUrlCallback() {
                    @Override
                    public void getHomeMallUrl(String result) {
                        //首页加载到的url不为空
                        if (!StringUtils2.isEmpty(result)) {

                            /* skip to webview activity */
                            Intent intent = new Intent();
                            intent.setClass(context, CreditActivity.class);
                            intent.putExtra("url", result);
                            context.startActivity(intent);
                            registerCreditListener(context);
                        }
                    }

                };
                MallUrlPresenter mallUrlPresenter = new MallUrlPresenter(mallUrlCallback);
                //拼接用户id请求url
                if (ReaderApplication.getInstace().isLogins && account != null) {
                    mallUrlPresenter.loadHomeMallUrl("" + account.getUid(), url);
                } else {
                    mallUrlPresenter.loadHomeMallUrl("", url);
                }
            } else {

                // Other mall URLs get the uid appended with '&': uid 42 turns ...?a=1 into
                // ...?a=1&uid=42. Here the listener is registered before the activity starts.
                if (account != null)
                    url += "&uid=" + account.getUid();
                intent.putExtra("url", url);
                Logger2.debug("duiba url", url);
                intent.setClass(context, CreditActivity.class);
                registerCreditListener(context);
                context.startActivity(intent);
            }

        } else {
            if (url != null && !url.equals("")) {
                // For a non-empty contentUrl, the link screen receives only the bundle; no
                // separate url extra is added.
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            } else {
                // 无链接时打开默认的链接详情页
                String homeUrl = "https://h5.reader.example/api/".replace("api/", "");
                String defaultUrl = homeUrl + "link_detail?newsid=" + news.get("fileID") + "_xkycs&xky_deviceid=" + ApiUrls.getCommonParams().get("deviceID");
                intent.putExtra("url", defaultUrl);

                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);

            }

        }

    }

    /**
     * 进入直播列表项页面
     */
    public static void openLivingDetail(Context context, HashMap<String, String> news) {
        // Live items are passed as a serialized SeeLiving holding the file id, link id and title.
        SeeLiving oneSeeLiving = new SeeLiving();
        oneSeeLiving.fileId = MapUtils.getString(news, "fileID");
        oneSeeLiving.linkID = MapUtils.getString(news, "linkID");
        oneSeeLiving.title = MapUtils.getString(news, "title");
        Intent intentLiving = null;
        // The isLivingShowVideo string resource selects the screen. Exactly "0" (ignoring case)
        // opens the picture-list live page, and any other value opens the video one.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources()
                .getString(R.string.isLivingShowVideo))) {
            intentLiving = new Intent(context, LivingPicListItemDetailActivity.class);
        } else {
            intentLiving = new Intent(context, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", oneSeeLiving);
        // column_id and discussClosed are added only when the map has those keys; otherwise the
        // destination finds them absent.
        if (news.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(news, "columnID"));
        }
        if (news.containsKey("discussClosed")) {
            bundle.putInt("discussClosed", MapUtils.getInt(news, "discussClosed"));
        }
        // Start and end times are read from Chinese-named keys and, together with the click count,
        // passed as serializable strings.
        bundle.putSerializable("liveStartTime", MapUtils.getString(news, "直播开始时间"));
        bundle.putSerializable("liveEndTime", MapUtils.getString(news, "直播结束时间"));
        bundle.putSerializable("liveJoinCount", MapUtils.getString(news, "countClick"));
        bundle.putString("columnFullName", MapUtils.getString(news, "columnFullColumn"));
        intentLiving.putExtras(bundle);

        context.startActivity(intentLiving);
    }

    /**
     * 积分商城注册监听
     */
    public static void registerCreditListener(final Context context) {
        // Assigns a static field on CreditActivity, so only the most recent registration is
        // active. That listener keeps a reference to the given context for later share and login
        // actions.
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String shareSiteName, String shareTitleAndContent, String shareLink, String shareImage) {
                Resources resources = ReaderApplication.getInstace().getResources();
                // The share description is a string resource with the app name substituted into
                // its format placeholder.
                String desc = String.format(resources.getString(R.string.jfmall_share_desc), resources.getString(R.string.app_name));
                ShareHelper.getInstance(context).shareWebPage(desc, shareLink, "", shareTitleAndContent, shareSiteName, null);
            }

            @Override
            public void onLoginClick(WebView webView, String request) {
                // Acts only when the user is not logged in. It opens the login screen with
                // isMallCredit set to true and the mall's redirect request, then shows a
                // please-login toast through the application context.
                if (!ReaderApplication.getInstace().isLogins) {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", request);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            context.getResources().getString(R.string.please_login));
                }
            }

            // Copy-code and local-refresh events are ignored.
            @Override
            public void onCopyCode(WebView webView, String s) {

            }

            @Override
            public void onLocalRefresh(WebView webView, String s) {

            }
        };
    }

    /**
     * 进入问吧页面
     */
    public static void openAskPage(Context context, HashMap<String, String> news) {
        Logger2.info("dealAdItemClick", "dealAdItemClick-问吧");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Ask pages reuse the web view screen with article_type fixed to "4", isAsk set to 1 and a
        // column name from a string resource. They also use the same thumbnail fallback as
        // articles.
        bundle.putString("columnName", ReaderApplication.getInstace()
                .getString(R.string.my_ask_1));
        bundle.putInt("news_id", MapUtils.getInt(news, "fileID"));
        bundle.putString("news_title", MapUtils.getString(news, "title"));
        bundle.putString("article_type", "4");
        bundle.putString("news_abstract", MapUtils.getString(news, "abstract"));
        bundle.putInt("countComment", MapUtils.getInt(news, "countDiscuss"));
        bundle.putInt("discussClosed", MapUtils.getInt(news, "discussClosed"));
        bundle.putInt("countPraise", MapUtils.getInt(news, "countPraise"));
        String pic1 = MapUtils.getString(news, "pic1");
        bundle.putString("leftImageUrl", pic1 == null || "null"

                .equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1) ? MapUtils

                .getString(news, "imgUrl") : pic1);
        bundle.putInt("isAsk", 1);
        intent.putExtras(bundle);
        intent.setClass(context, HomeInviteCodeWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入电视播报详情页面
     */
    public static void openTvCastDetail(Context context, ColumnClassifyResponse.ColumnBean column) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole column bean is serialized into the extras rather than split into separate
        // fields.
        bundle.putSerializable("column", column);
        intent.putExtras(bundle);
        intent.setClass(context, TvCastDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes the political item's fields as arguments instead of a map, and passes isMyPolitical
     * through unchanged.
     */
    public static void openPoliticalDetail(Context context, int fileId, int discussClosed,
                                           String title, String abst, int columnId,
                                           boolean isMyPolitical) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", fileId);
        bundle.putInt("column_id", columnId);
        bundle.putInt("discussClosed", discussClosed);
        bundle.putString("news_title", title);
        bundle.putString("news_abstract", abst);
        bundle.putBoolean("isMyPolitical", isMyPolitical);
        intent.putExtras(bundle);

        intent.setClass(context, LinkPoliticalDetailActivity.class);
        context.startActivity(intent);
    }
}
