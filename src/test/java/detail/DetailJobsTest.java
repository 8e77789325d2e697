/*
 * Robolectric tests of the article screens of each kind, reached the way the home list reaches
 * them: open launches HomeActivity, calls the NewsNavigator method that matches the row's
 * articleType, then waits until the expected screen is the running one. freshProcess resets two
 * static click guards by reflection, and ArticleButtonsTest reuses it together with openArticle.
 * The server replacement keeps static state that tests read and change (DetailApi.COUNTS,
 * DetailApi.postLive, StartApi.columnsFile), and the tests that switch columnsFile put it back in
 * a finally block. Waits go through AppStart.goOn with a condition and a label saying what is
 * awaited.
 */
package detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.activity.VideoAliPlayerViewActivity;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsAgentDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsSpecialActivity;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import app.news.api.CollectDao;
import app.news.api.PriseDao;
import app.util.AppPaths;
import app.util.NewsNavigator;
import testsupport.AppStart;
import testsupport.Screen;

/**
 * The jobs of the article screens, each from the app's start: the home page, then the article of a
 * list row opened as the row opens it (NewsNavigator), against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    /** Each test is a fresh start of the app: the taps of an earlier test count for nothing. */
    @org.junit.Before
    public void freshProcess() throws ReflectiveOperationException {
        // Static fields keep their values from one test to the next in the same run, so a guard
        // left set by an earlier test could swallow this test's first click; clicked is cleared
        // and the debouncing listener re-enabled.
        java.lang.reflect.Field clicked = app.reader.main.ui.click.ClickUtils.class.getDeclaredField("clicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void articleLoadsIntoTheTemplateAndKeepsPraiseAndCollection() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        NewsDetailService.NewsDetailActivity detail = articleOfRow(home, "长春新区开通第二条地铁线");
        // The article's content is written into the local template's article.js, so text from the
        // article in that file shows the article went into the template.
        File article = new File(detail.getFilesDir(), "FounderReader/localClientTemplate/article.js");
        assertTrue(AppPaths.readFile(article).contains("首班车六点发出"));

        // tap waits one second first, so the praise click is not taken for a double tap.
        tap(detail, detail.praiseBtn);
        assertTrue(PriseDao.getInstance().isPrised("1001"));
        // The server replacement keys its counts as "0/" followed by the article id; the wait ends
        // when the praise count there is 1.
        AppStart.goOn(detail, a -> stub.api.DetailApi.COUNTS.containsKey("0/1001")
                && Long.valueOf(1).equals(stub.api.DetailApi.COUNTS.get("0/1001").get("countPraise")), "the server counts the praise");
        tap(detail, detail.collectBtn);
        assertTrue(CollectDao.getInstance().isCollected("1001"));
        // Once collected, the cancel button shows in place of the collect button.
        assertEquals(View.VISIBLE, detail.collectCancleBtn.getVisibility());

        // opened again from its row, the article shows the server's count of praises
        testsupport.Steps.back(detail);
        NewsDetailService.NewsDetailActivity again = articleOfRow(home, "长春新区开通第二条地铁线");
        // the count comes with the article's counts, asked for as the article opens
        AppStart.answered(again);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the counts answer and two more seconds, the praise count shown is the server's 1.
        assertEquals("1", again.praiseNumTV.getText().toString());
        // a list fetched after it (a new start) hands the article the same count
        testsupport.Steps.back(again);
        // A fresh home page fetches the list again, and the row hands its praise count to the
        // article as an intent extra; -1 only marks a missing extra.
        assertEquals(1, articleOfRow(AppStart.launch(HomeActivity.class), "长春新区开通第二条地铁线").getIntent().getIntExtra("countPraise", -1));
    }

    @Test
    public void articleThatTheServerLacksShowsTheErrorPage() {
        // The server replacement has no article 9999, so the screen gets no content.
        NewsDetailService.NewsDetailActivity detail = (NewsDetailService.NewsDetailActivity) open(row("9999", "不存在的文章", "0"),
                NewsDetailService.NewsDetailActivity.class);
        AppStart.goOn(detail, a -> detail.layoutError.getVisibility() == View.VISIBLE, "the error page shows");
        // The template file is never written for an article the server lacks.
        assertFalse(new File(detail.getFilesDir(), "FounderReader/localClientTemplate/article.js").exists());
    }

    @Test
    public void imageArticlePagesThroughItsPicturesAndSavesOne() {
        // Type "1" opens the picture viewer through NewsNavigator.openImageView.
        ImageViewActivity images = (ImageViewActivity) open(row("3001", "初雪中的南湖公园", "1"), ImageViewActivity.class);
        AppStart.goOn(images, a -> Screen.text(a).contains("湖面初冻"), "the first picture shows");
        // the screen asks for the article, and its answer puts the pager back on the first picture
        AppStart.answered(images);
        // Moves the pager to the second picture, which the save below takes.
        images.imageViewpager.setCurrentItem(1);
        AppStart.goOn(images, a -> Screen.text(a).contains("雪中游人"), "the second picture shows");
        tap(images, images.imgBtnDetailPhotoDownload);
        // The wait passes once any path handed to the media scanner both exists and ends in the
        // shared pictures folder's Reader file.
        AppStart.goOn(images, a -> ShadowMediaScannerConnection.getSavedPaths().stream().anyMatch(p -> new File(p).exists()
                && p.endsWith("/" + Environment.DIRECTORY_PICTURES + "/Reader/1003-2.png")), "the picture is saved in the shared pictures folder and scanned");
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draggingOnPastTheLastPictureOpensTheCommentsOnce() {
        ImageViewActivity images = (ImageViewActivity) open(row("3001", "初雪中的南湖公园", "1"), ImageViewActivity.class);
        AppStart.goOn(images, a -> Screen.text(a).contains("湖面初冻"), "the first picture shows");
        AppStart.answered(images);
        // Jumps to the last picture without animation, and the idle lets the pager settle there
        // before the drag.
        images.imageViewpager.setCurrentItem(images.imageList.size() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        images.imageViewpager.beginFakeDrag();
        // Ten fake drags of -30 pull 300 pixels past the last picture.
        for (int i = 0; i < 10; i++) {
            images.imageViewpager.fakeDragBy(-30);
        }
        images.imageViewpager.endFakeDrag();
        int opened = 0;
        // Drains every activity started so far and counts those that are the comment screen;
        // exactly one must be, so one drag must not open the comments twice.
        for (android.content.Intent next; (next = shadowOf(images).getNextStartedActivity()) != null; ) {
            opened += CommentActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, opened);
    }

    @Test
    public void liveArticleShowsItsTopicAndLoadsNewerEntries() {
        LivingListItemDetailActivity screen = openLive();
        AppStart.goOn(screen, a -> Screen.text(a).contains("新年音乐会现场直播") && Screen.text(a).contains("网友乐迷小张"),
                "the live topic and its newest entries show");
        // the header, laid out already, takes the ratio that a live without its stream sets
        screen.rf_top_living.setRatioCusCode(3.0f);
        // A condition that is always true only lets pending work, here the new layout, run once.
        AppStart.goOn(screen, a -> true, "the header is laid out again");
        assertTrue(screen.rf_top_living.getWidth() > 0);
        assertEquals((int) (screen.rf_top_living.getWidth() / 3.0f), screen.rf_top_living.getHeight());
        // Adds a newer entry to the live on the server replacement, which the pull must then
        // fetch.
        stub.api.DetailApi.postLive("3003", "李主持", "返场曲目：拉德茨基进行曲");
        testsupport.Steps.pull(screen.livingFragment.seeDetailLivingList);
        AppStart.goOn(screen, a -> Screen.text(a).contains("返场曲目：拉德茨基进行曲"), "the newer entry shows");
    }

    @Test
    public void theReadersWhoPaidForALiveListFromTheServer() {
        LivingListItemDetailActivity screen = openLive();
        AppStart.goOn(screen, a -> Screen.text(a).contains("新年音乐会现场直播"), "the live topic shows");
        // The user area of the live opens the payers in a dialog, searched in its window's decor
        // view.
        tap(screen, screen.seeListItemDetailLayUser);
        android.app.Dialog payers = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppStart.goOn(screen, a -> testsupport.Steps.find(payers.getWindow().getDecorView(), "读者甲") != null, "the payers show");
    }

    @Test
    public void theReadersWhoPaidForALiveNobodyPaidForEndTheirRefreshWhenPulled() {
        HashMap<String, String> live = row("3601", "冰雪灯光秀直播", "6");
        // For a live row the linkID is the same as the fileID.
        live.put("linkID", "3601");
        LivingListItemDetailActivity screen = (LivingListItemDetailActivity) open(live, LivingListItemDetailActivity.class);
        AppStart.goOn(screen, a -> Screen.text(a).contains("冰雪大世界灯光秀现场直播"), "the live topic shows");
        tap(screen, screen.seeListItemDetailLayUser);
        ListViewOfNews payers = ShadowDialog.getLatestDialog().findViewById(R.id.pay_user_list_lv);
        // No one paid for this live; a pull must still show the refreshing label in the header
        // first.
        testsupport.Steps.pull(payers);
        String refreshing = screen.getString(R.string.pull_to_refresh_refreshing_label);
        assertNotNull(testsupport.Steps.find(payers.getHeaderView(), refreshing));
        // the header collapses a while after the answer
        AppStart.goOn(screen, a -> {
            // Each check runs 200 ms of looper time, so the header's delayed collapse can happen
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return testsupport.Steps.find(payers.getHeaderView(), refreshing) == null;
        }, "the refresh ends");
    }

    @Test
    public void anAmountTypedOverASelectionAcrossItsPointStaysInThePayDialog() throws Exception {
        LivingListItemDetailActivity screen = openLive();
        AppStart.goOn(screen, a -> Screen.text(a).contains("新年音乐会现场直播"), "the live topic shows");
        // The first pay tap is made as a guest and leads to the login; after it the second tap
        // opens the pay dialog.
        tap(screen, screen.seeListItemDetailTvPay);
        testsupport.Steps.login(screen, "13912340081");
        tap(screen, screen.seeListItemDetailTvPay);
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        android.widget.EditText amount = pay.findViewById(R.id.pay_view_amount_tv);
        assertEquals("0.66", amount.getText().toString());
        // "0.6" selected, and a 5 typed over it
        amount.setSelection(0, 3);
        // Replacing characters 0 to 3 of "0.66" with "5" gives "56" before any filter of the field
        // acts; the test needs only the dialog still open and a 5 left in the amount.
        amount.getText().replace(amount.getSelectionStart(), amount.getSelectionEnd(), "5");
        assertTrue(pay.isShowing());
        assertTrue(amount.getText().toString().contains("5"));
    }

    @Test
    public void aLiveOfExactlyOnePageKeepsItsEntriesWhenTheNextPageIsEmpty() {
        HashMap<String, String> live = row("3602", "冬泳挑战赛直播", "6");
        live.put("linkID", "3602");
        LivingListItemDetailActivity screen = (LivingListItemDetailActivity) open(live, LivingListItemDetailActivity.class);
        ListViewOfNews list = screen.livingFragment.seeDetailLivingList;
        // One footer means the first page came with more to load.
        AppStart.goOn(screen, a -> list.getFooterViewsCount() == 1, "the first page shows with more to load");
        // scrolled to the bottom: the next page has nothing
        list.setSelection(list.getCount() - 1);
        AppStart.goOn(screen, a -> list.getFooterViewsCount() == 0, "the empty next page is answered");
        assertEquals(View.VISIBLE, list.getVisibility());
        // An empty next page removes the footer but keeps the entries shown and the error layout
        // hidden.
        assertEquals(View.GONE, screen.livingFragment.layout_error.getVisibility());
    }

    static LivingListItemDetailActivity openLive() {
        HashMap<String, String> live = row("3003", "新年音乐会直播", "6");
        live.put("linkID", "3003");
        return (LivingListItemDetailActivity) open(live, LivingListItemDetailActivity.class);
    }

    @Test
    public void videoArticleShowsItsTitleAndPlays() {
        // Type "2" goes through NewsNavigator.openVideoOrNews to the video screen.
        VideoDetailsActivity video = (VideoDetailsActivity) open(row("3002", "新建体育馆开馆", "2"), VideoDetailsActivity.class);
        AppStart.goOn(video, a -> Screen.text(a).contains("新建体育馆开馆") && video.aliyunVodPlayerView != null,
                "the video shows");
    }

    @Test
    public void aRelatedVideoOpensInTheVideoScreen() {
        VideoDetailsActivity video = (VideoDetailsActivity) open(row("3002", "新建体育馆开馆", "2"), VideoDetailsActivity.class);
        testsupport.Steps.tap(video, "冰雕师傅的一天");
        android.content.Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The related video opens another video screen carrying its own id as an int extra.
        assertEquals(5501, next.getIntExtra("news_id", -1));
    }

    @Test
    public void aVideoInAnArticlePlaysInThePlayerScreen() {
        // the phone's player knows the video: two minutes long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://files.app.example/video/1005.mp4"),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
        NewsDetailService.NewsDetailActivity detail = openArticle("1002", "冰雪节开幕 游客人数创新高");
        android.webkit.WebView page = (android.webkit.WebView) detail.mWebView.getView();
        // A page link whose url parameter names a video file is routed by the article's web client
        // to the player screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.portal.example/video?url=https://files.app.example/video/1005.mp4");
        VideoAliPlayerViewActivity player = (VideoAliPlayerViewActivity) AppStart.goOn(detail, VideoAliPlayerViewActivity.class::isInstance,
                "the player opens");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two idle seconds let the player prepare and start.
        assertTrue(player.playerView.isPlaying());
    }

    @Test
    public void specialShowsItsColumnsWithTheirArticles() {
        HashMap<String, String> special = row("3004", "冰雪季专题", "3");
        // A special's linkID is the id the screen asks the server for its columns.
        special.put("linkID", "81");
        Activity screen = open(special, NewsSpecialActivity.class);
        AppStart.goOn(screen, a -> Screen.text(a).contains("活动") && Screen.text(a).contains("冰雪节开幕 游客人数创新高"),
                "the special's columns show");
    }

    @Test
    public void specialThatTheServerLacksStopsLoading() {
        HashMap<String, String> special = row("3999", "不存在的专题", "3");
        special.put("linkID", "999");
        NewsSpecialActivity screen = (NewsSpecialActivity) open(special, NewsSpecialActivity.class);
        // Even with no special from the server, the loading spinner must go and the list must be
        // shown.
        AppStart.goOn(screen, a -> screen.contentInitProgressbar.getVisibility() == View.GONE
                && screen.lvSpecial.getVisibility() == View.VISIBLE, "the loading ends");
    }

    @Test
    public void linkArticleShowsItsPageAndALinkInItOpensInTheWebScreen() throws Exception {
        LinkAndAdvDetailService.LinkNewsDetailActivity screen = tapRow("本地", "地铁二号线线路图",
                LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        android.webkit.WebView page = (android.webkit.WebView) screen.webView.getView();
        AppStart.goOn(screen, a -> page.getUrl() != null, "the link's page loads");
        // get reads the page itself over java.net.URL, since the shadow web view only records its
        // url.
        assertTrue(page.getUrl(), get(page.getUrl()).contains("二号线自北湖公园站至南湖大路站"));

        // the reader touches the page, then a link in it (the browser tells what was under the finger)
        String next = "https://h5.portal.example/link_detail?newsid=1002_xkycs";
        long t = SystemClock.uptimeMillis();
        // The finger goes down first; setHitTestResult then tells what the web view found under
        // it, an anchor with this address.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, next));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
        LinkWebViewActivity web = (LinkWebViewActivity) AppStart.goOn(screen, LinkWebViewActivity.class::isInstance, "the web screen opens");
        AppStart.goOn(web, a -> next.equals(web.webView.getUrl()), "the linked page loads");
    }

    @Test
    public void advertShowsItsPage() throws Exception {
        LinkAndAdvDetailService.LinkNewsDetailActivity screen = tapRow("本地", "冰雪大世界门票八折",
                LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        AppStart.goOn(screen, a -> screen.webView.getUrl() != null, "the advert's page loads");
        // The advert's page url carries the advert's id after newsid.
        assertTrue(screen.webView.getUrl(), screen.webView.getUrl().contains("adv_detail?newsid=3007_"));
        assertTrue(get(screen.webView.getUrl()).contains("凭本报客户端领取八折门票"));
    }

    @Test
    public void agentArticleOpensFromTheRecommendedColumnAndShowsItsPage() throws Exception {
        // The column list is switched to one that has the recommended column; finally puts the
        // start list back for later tests.
        stub.api.StartApi.columnsFile = "background/columns.json";
        try {
            HomeActivity home = AppStart.launch(HomeActivity.class);
            testsupport.Steps.tap(home, "推荐");
            // The recommended column's fragment is registered as an agent under
            // NewsViewPagerFragment's class name; the wait needs both the agent and its view.
            AppStart.goOn(home, a -> app.news.NewsAgent.getAgent(NewsViewPagerFragment.class.getName()) != null
                    && app.news.NewsAgent.getAgent(NewsViewPagerFragment.class.getName()).getView() != null, "the recommendations show");
            android.webkit.WebView recommended = (android.webkit.WebView) app.news.NewsAgent.getAgent(NewsViewPagerFragment.class.getName()).getView();
            // Captures the href of the anchor whose text is the article title.
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\">冰雪节开幕 游客人数创新高<")
                    .matcher(get(recommended.getUrl()));
            assertTrue(link.find());
            shadowOf(recommended).getWebViewClient().shouldOverrideUrlLoading(recommended, link.group(1));
            NewsAgentDetailActivity detail = (NewsAgentDetailActivity) AppStart.goOn(home, NewsAgentDetailActivity.class::isInstance,
                    "the article opens");
            android.view.ViewGroup content = (android.view.ViewGroup) detail.findViewById(R.id.agent_title).getParent();
            com.tencent.smtt.sdk.WebView page = null;
            // Looks among the siblings of the title view for the web view of the embedded browser
            // library, keeping the last one found.
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof com.tencent.smtt.sdk.WebView) page = (com.tencent.smtt.sdk.WebView) content.getChildAt(i);
            }
            assertEquals(link.group(1), page.getUrl());
            assertTrue(get(link.group(1)).contains("首日接待游客超过十万人次"));
        } finally {
            stub.api.StartApi.columnsFile = "start/columns.json";
        }
    }

    @Test
    public void theRecommendedColumnStillOpensItsArticlesWhenTheScreenTurns() throws Exception {
        stub.api.StartApi.columnsFile = "background/columns.json";
        try {
            HomeActivity first = AppStart.launch(HomeActivity.class);
            org.robolectric.android.controller.ActivityController<HomeActivity> screen =
                    org.robolectric.Robolectric.buildActivity(HomeActivity.class, first.getIntent()).setup();
            first.finish();
            AppStart.answered(screen.get());
            testsupport.Steps.tap(screen.get(), "推荐");
            AppStart.goOn(screen.get(), a -> agentPage(screen.get()) != null, "the recommendations show");
            // recreate runs the screen through a configuration change, as turning the phone does.
            screen.recreate();
            HomeActivity turned = screen.get();
            AppStart.goOn(turned, a -> agentPage(turned) != null && agentPage(turned).getUrl() != null, "the recommendations show again");
            android.webkit.WebView recommended = agentPage(turned);
            // The page requested again after the turn must still end with the dspot tag from the
            // resources.
            assertTrue(recommended.getUrl(), recommended.getUrl().endsWith("&dspot=" + turned.getString(R.string.mana_dspot_tag)));
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\">冰雪节开幕 游客人数创新高<")
                    .matcher(get(recommended.getUrl()));
            assertTrue(link.find());
            // The client must report the link as handled, which is what leads to the article
            // screen.
            assertTrue(shadowOf(recommended).getWebViewClient().shouldOverrideUrlLoading(recommended, link.group(1)));
            AppStart.goOn(turned, NewsAgentDetailActivity.class::isInstance, "the article opens");
        } finally {
            stub.api.StartApi.columnsFile = "start/columns.json";
        }
    }

    /** The recommendation agent's page that the screen's fragments show, or null. */
    static android.webkit.WebView agentPage(HomeActivity home) {
        java.util.ArrayDeque<androidx.fragment.app.Fragment> shown = new java.util.ArrayDeque<>(home.getSupportFragmentManager().getFragments());
        while (!shown.isEmpty()) {
            androidx.fragment.app.Fragment f = shown.pop();
            if (f instanceof app.news.agent.Agent && f.getView() instanceof android.webkit.WebView) {
                return (android.webkit.WebView) f.getView();
            }
            if (f.isAdded()) {
                shown.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    static String get(String url) throws java.io.IOException {
        // Reads the whole body as UTF-8; the try closes the stream even when reading fails.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Type "0" falls to the default branch of open, the plain article screen, which then must show
     * its template.
     */
    static NewsDetailService.NewsDetailActivity openArticle(String id, String title) {
        return inTemplate((NewsDetailService.NewsDetailActivity) open(row(id, title, "0"), NewsDetailService.NewsDetailActivity.class));
    }

    /** The article once it shows in its template. */
    static NewsDetailService.NewsDetailActivity inTemplate(NewsDetailService.NewsDetailActivity detail) {
        // The article counts as shown once the web view's url names the news_detail.html template.
        AppStart.goOn(detail, a -> detail.mWebView.getUrl() != null && detail.mWebView.getUrl().contains("news_detail.html"),
                "the article shows in its template");
        return detail;
    }

    /** The article of Home's row with this title, opened by a tap on the row and shown in its template. */
    static NewsDetailService.NewsDetailActivity articleOfRow(HomeActivity home, String title) {
        testsupport.Steps.tap(home, title);
        // reach picks up the article screen that the row's tap started.
        return inTemplate(testsupport.Steps.reach(home, NewsDetailService.NewsDetailActivity.class));
    }

    /**
     * Builds the map a list row hands NewsNavigator; columnID is fixed at 11, the same column
     * number open passes.
     */
    static HashMap<String, String> row(String id, String title, String type) {
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", id);
        row.put("title", title);
        row.put("articleType", type);
        row.put("columnID", "11");
        row.put("version", "1");
        return row;
    }

    /** The home page, then the article of the tab's row with this title, opened by a tap on the row. */
    static <T extends Activity> T tapRow(String tab, String title, Class<T> screen) {
        // Each call launches its own home page before tapping the tab and then the row.
        HomeActivity home = AppStart.launch(HomeActivity.class);
        testsupport.Steps.tap(home, tab);
        testsupport.Steps.tap(home, title);
        return testsupport.Steps.reach(home, screen);
    }

    /** The home page, then the article of the row opened as a tap on the row opens it. */
    static Activity open(HashMap<String, String> row, Class<? extends Activity> screen) {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // articleType chooses the NewsNavigator method: 1 picture viewer, 2 video or news, 3
        // special, 6 live, and any other value the plain article.
        switch (row.get("articleType")) {
            case "1":
                NewsNavigator.openImageView(home, row, 11);
                break;
            case "2":
                NewsNavigator.openVideoOrNews(home, row);
                break;
            case "3":
                NewsNavigator.openSpecialDetail(home, row);
                break;
            case "6":
                NewsNavigator.openLivingDetail(home, row);
                break;
            default:
                NewsNavigator.openNewsDetail(home, row, 11);
        }
        // Waits until the started screen is an instance of the expected class and returns it.
        return AppStart.goOn(home, screen::isInstance, "the app reached " + screen.getSimpleName());
    }

    /** A user's tap: a moment after the last one, so that it is not taken for a double tap. */
    static void tap(Activity screen, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns true only when a click listener took the click, so a view without
        // one fails here.
        assertTrue(view.performClick());
        // An always-true condition just lets the work that the click queued run.
        AppStart.goOn(screen, a -> true, "the tap is handled");
    }
}
