package detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsSpecialActivity;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        java.lang.reflect.Field clicked = app.reader.main.ui.click.ClickUtils.class.getDeclaredField("clicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void articleLoadsIntoTheTemplateAndKeepsPraiseAndCollection() {
        NewsDetailService.NewsDetailActivity detail = openArticle("1001", "长春新区开通第二条地铁线");
        File article = new File(detail.getFilesDir(), "FounderReader/localClientTemplate/article.js");
        assertTrue(AppPaths.readFile(article).contains("首班车六点发出"));

        tap(detail, detail.praiseBtn);
        assertTrue(PriseDao.getInstance().isPrised("1001"));
        AppStart.goOn(detail, a -> stub.api.DetailApi.COUNTS.containsKey("0/1001")
                && Long.valueOf(1).equals(stub.api.DetailApi.COUNTS.get("0/1001").get("countPraise")), "the server counts the praise");
        tap(detail, detail.collectBtn);
        assertTrue(CollectDao.getInstance().isCollected("1001"));
        assertEquals(View.VISIBLE, detail.collectCancleBtn.getVisibility());
    }

    @Test
    public void articleThatTheServerLacksShowsTheErrorPage() {
        NewsDetailService.NewsDetailActivity detail = (NewsDetailService.NewsDetailActivity) open(row("9999", "不存在的文章", "0"),
                NewsDetailService.NewsDetailActivity.class);
        AppStart.goOn(detail, a -> detail.layoutError.getVisibility() == View.VISIBLE, "the error page shows");
        assertFalse(new File(detail.getFilesDir(), "FounderReader/localClientTemplate/article.js").exists());
    }

    @Test
    public void imageArticlePagesThroughItsPicturesAndSavesOne() {
        ImageViewActivity images = (ImageViewActivity) open(row("3001", "初雪中的南湖公园", "1"), ImageViewActivity.class);
        AppStart.goOn(images, a -> Screen.text(a).contains("湖面初冻"), "the first picture shows");
        images.imageViewpager.setCurrentItem(1);
        AppStart.goOn(images, a -> Screen.text(a).contains("雪中游人"), "the second picture shows");
        tap(images, images.imgBtnDetailPhotoDownload);
        AppStart.goOn(images, a -> saved("1003-2.png"), "the picture is saved");
    }

    @Test
    public void liveArticleShowsItsTopic() {
        HashMap<String, String> live = row("3003", "新年音乐会直播", "6");
        live.put("linkID", "3003");
        Activity screen = open(live, LivingListItemDetailActivity.class);
        AppStart.goOn(screen, a -> Screen.text(a).contains("新年音乐会现场直播"), "the live topic shows");
    }

    @Test
    public void videoArticleShowsItsTitleAndPlays() {
        VideoDetailsActivity video = (VideoDetailsActivity) open(row("3002", "新建体育馆开馆", "2"), VideoDetailsActivity.class);
        AppStart.goOn(video, a -> Screen.text(a).contains("新建体育馆开馆") && video.aliyunVodPlayerView != null,
                "the video shows");
    }

    @Test
    public void specialShowsItsColumnsWithTheirArticles() {
        HashMap<String, String> special = row("3004", "冰雪季专题", "3");
        special.put("linkID", "81");
        Activity screen = open(special, NewsSpecialActivity.class);
        AppStart.goOn(screen, a -> Screen.text(a).contains("活动") && Screen.text(a).contains("冰雪节开幕 游客人数创新高"),
                "the special's columns show");
    }

    static NewsDetailService.NewsDetailActivity openArticle(String id, String title) {
        NewsDetailService.NewsDetailActivity detail = (NewsDetailService.NewsDetailActivity) open(row(id, title, "0"),
                NewsDetailService.NewsDetailActivity.class);
        AppStart.goOn(detail, a -> detail.mWebView.getUrl() != null && detail.mWebView.getUrl().contains("news_detail.html"),
                "the article shows in its template");
        return detail;
    }

    static HashMap<String, String> row(String id, String title, String type) {
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", id);
        row.put("title", title);
        row.put("articleType", type);
        row.put("columnID", "11");
        row.put("version", "1");
        return row;
    }

    /** The home page, then the article of the row opened as a tap on the row opens it. */
    static Activity open(HashMap<String, String> row, Class<? extends Activity> screen) {
        HomeActivity home = AppStart.launch(HomeActivity.class);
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
        return AppStart.goOn(home, screen::isInstance, "the app reached " + screen.getSimpleName());
    }

    /** A user's tap: a moment after the last one, so that it is not taken for a double tap. */
    static void tap(Activity screen, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        AppStart.goOn(screen, a -> true, "the tap is handled");
    }

    static boolean saved(String name) {
        File[] dirs = {new File(AppPaths.baseDir), new File(String.valueOf(AppPaths.externalDir))};
        for (File dir : dirs) {
            if (find(dir, name)) return true;
        }
        return false;
    }

    static boolean find(File dir, String name) {
        File[] files = dir.listFiles();
        if (files == null) return false;
        for (File f : files) {
            if (f.getName().equals(name) || f.isDirectory() && find(f, name)) return true;
        }
        return false;
    }
}
