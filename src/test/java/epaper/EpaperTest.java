/*
 * Robolectric tests that drive a freshly launched home activity to the paper's tab and check the
 * paper's screens once they have loaded. These screens are the layouts with their tap areas, an
 * article opened by a touch on an area, a video link inside that article, the list of sections,
 * and past issues picked by date or by paper. The helpers openPaper and tapArticle chain:
 * tapArticle first runs openPaper, then sends a synthetic touch to the layouts' pager. Every wait
 * goes through AppStart.goOn with a condition and a description, so a test moves on only once the
 * awaited screen state is reached.
 */
package epaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.activity.VideoAliPlayerViewActivity;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.changchunjiazhihui.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.epaper.layout.EPaperLayoutFragment;
import app.evbeno.ui.EvbeNoFragment;
import testsupport.AppStart;
import testsupport.Steps;
import testsupport.Screen;

/** The paper: its layouts with their tap areas, an article from a tap, the list, past issues. */
@RunWith(RobolectricTestRunner.class)
public class EpaperTest {

    /**
     * Launched anew before each test; the helpers and the waits all start from this activity.
     */
    HomeActivity home;

    @Before
    public void start() {
        home = AppStart.launch(HomeActivity.class);
    }

    /**
     * Waits for the tab's text before tapping, because Ui.tap throws when nothing shows it. It
     * then waits for the fragment's layoutResponse, so callers can read mapAreaViews right away.
     */
    EPaperLayoutFragment openPaper() {
        AppStart.goOn(home, a -> Steps.find(a.getWindow().getDecorView(), "读报") != null, "the paper's tab shown");
        Ui.tap(home, "读报");
        AppStart.goOn(home, a -> layouts() != null && layouts().layoutResponse != null, "the paper's layouts loaded");
        return layouts();
    }

    /**
     * Looks the visible fragment up on every call instead of keeping it, so it is null before the
     * paper shows and is the reloaded fragment after another issue is chosen.
     */
    EPaperLayoutFragment layouts() {
        return Ui.fragment(home, EPaperLayoutFragment.class);
    }

    @Test
    public void thePapersNewestLayoutsShowWithTheirTapAreas() {
        EPaperLayoutFragment layouts = openPaper();
        // The newest issue has two layouts: the first has two tap areas and the second has one.
        assertEquals(2, layouts.mapAreaViews.length);
        assertEquals(2, layouts.mapAreaViews[0].areas.size());
        assertEquals(1, layouts.mapAreaViews[1].areas.size());
        // The screen's whole text is the failure message, so a mismatch shows what was there; the
        // date keeps its three spaces before the weekday.
        assertTrue(Screen.text(home), Screen.text(home).contains("2026-12-14   星期一"));
    }

    @Test
    public void tappingAnAreaOpensItsArticle() {
        EpaperNewsDetailService.EpapaerNewsDetailActivity article = tapArticle();
        assertEquals("冰雪旅游季开幕", article.newsDetail.title);
        assertTrue(article.newsDetail.content.contains("两万人次"));
    }

    /**
     * Opens the article for area "70102" of the first layout by touching the centre of that area's
     * path bounds, then waits for the article screen with newsDetail filled in.
     */
    EpaperNewsDetailService.EpapaerNewsDetailActivity tapArticle() {
        EPaperLayoutFragment layouts = openPaper();
        RectF area = new RectF();
        // computeBounds writes the path's box into area; for a box from x 100 to 300, centerX is
        // 200.
        layouts.mapAreaViews[0].areas.get("70102").getPath().computeBounds(area, true);
        long now = SystemClock.uptimeMillis();
        // The down and up events share the downTime now, and the up comes 50 ms later; both go
        // straight to the pager, which is expected to treat them as a tap on the area under the
        // point.
        layouts.viewPager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.centerX(), area.centerY(), 0));
        layouts.viewPager.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, area.centerX(), area.centerY(), 0));
        return (EpaperNewsDetailService.EpapaerNewsDetailActivity)
                AppStart.goOn(home, a -> a instanceof EpaperNewsDetailService.EpapaerNewsDetailActivity
                        && ((EpaperNewsDetailService.EpapaerNewsDetailActivity) a).newsDetail != null, "the tapped article loaded");
    }

    @Test
    public void aVideoInAnArticlePlaysInThePlayerScreen() {
        // the phone's player knows the video, whose address has a query of its own
        String video = "https://files.app.example/video/1005.mp4?auth_key=1-0-0-a1";
        // Gives the shadow player this address with a length of 120000 ms, before any player asks
        // for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(120000, 0));
        EpaperNewsDetailService.EpapaerNewsDetailActivity article = tapArticle();
        // Lets a second of main-looper work run, so the article's web view and its client are set
        // up before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.webkit.WebView page = (android.webkit.WebView) article.mWebView.getView();
        // Calls the page's WebViewClient directly, as if the page followed a link whose url
        // parameter carries the video address, including that address's own query.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.portal.example/video?url=" + video);
        VideoAliPlayerViewActivity player = (VideoAliPlayerViewActivity) AppStart.goOn(article, VideoAliPlayerViewActivity.class::isInstance,
                "the player opens");
        // Two more seconds of main-looper time, for the player to prepare the source and start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.playerView.isPlaying());
    }

    @Test
    public void theListShowsEachLayoutsArticlesUnderIt() {
        openPaper();
        Ui.tap(home, "目录");
        AppStart.goOn(home, a -> Screen.text(a).contains("汽车产业园新增三条生产线"), "the paper's list shown");
        String text = Screen.text(home);
        // Checks the order: each section heading comes before its article, and the article comes
        // before the next heading.
        assertTrue(text, text.indexOf("第01版：要闻") < text.indexOf("冰雪旅游季开幕"));
        assertTrue(text, text.indexOf("冰雪旅游季开幕") < text.indexOf("第02版：经济"));
    }

    @Test
    public void aPastIssueIsChosenByItsDate() {
        openPaper();
        // Built only to name the screen whose result receiveResult hands back to home.
        Intent asked = new Intent(home, HistoryEpaperActivity.class);
        home.findViewById(R.id.main_history_btn).performClick();
        HistoryEpaperActivity history = (HistoryEpaperActivity) AppStart.goOn(home,
                a -> a instanceof HistoryEpaperActivity && Screen.text(a).contains("2026-12-13"), "the paper's dates shown");
        assertTrue(Screen.text(history).contains("城市晚报"));
        Ui.tap(history, "2026-12-13");
        // Tapping a date finishes the history screen; its result code and intent are then passed
        // to home by hand.
        assertTrue(history.isFinishing());
        shadowOf(home).receiveResult(asked, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        // Waits until the layouts are the ones for the chosen date, not the newest issue.
        AppStart.goOn(home, a -> layouts() != null && layouts().layoutResponse != null
                && "2026-12-13".equals(layouts().layoutResponse.date), "the chosen issue loaded");
        assertEquals(1, layouts().mapAreaViews.length);
        // The chosen issue has a single layout that holds area "70301".
        assertNotNull(layouts().mapAreaViews[0].areas.get("70301"));
    }

    @Test
    public void aPaperWithoutIssuesListsNoDates() {
        openPaper();
        home.findViewById(R.id.main_history_btn).performClick();
        HistoryEpaperActivity history = (HistoryEpaperActivity) AppStart.goOn(home,
                a -> a instanceof HistoryEpaperActivity && Screen.text(a).contains("周末版"), "the papers shown");
        Ui.tap(history, "周末版");
        // Waits until the fragment for paper id 9 has a view and its progress bar is no longer
        // visible, which the test takes as the date request having finished.
        AppStart.goOn(history, a -> dates(history, 9) != null && dates(history, 9).getView() != null
                && dates(history, 9).getView().findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE, "the third paper's dates asked");
        // Tapping "周末版" moves the pager to its third page, index 2.
        assertEquals(2, history.viewPager.getCurrentItem());
        assertEquals(0, ((ListView) dates(history, 9).getView().findViewById(R.id.listview_evbeno)).getAdapter().getCount());
    }

    /**
     * Searches all fragments of the history screen, shown or not, for the one whose PER_EPAPER_ID
     * argument equals paper; returns null when none matches.
     */
    static EvbeNoFragment dates(HistoryEpaperActivity history, long paper) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof EvbeNoFragment && f.getArguments().getLong("PER_EPAPER_ID") == paper) {
                return (EvbeNoFragment) f;
            }
        }
        return null;
    }
}
