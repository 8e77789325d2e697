/*
 * Robolectric tests of the TV tab: the channels of the column, a channel's live stream, and its
 * programme lists by day. Before each test the shadow media player learns two live streams of
 * 3600000 ms and yesterday's first programme of channel 141, of 1800000 ms. The two lengths let a
 * test tell from the player's duration which source is playing. Setup then launches home, taps the
 * tab and waits for the channel list, and open moves on from there to one channel's screen.
 */
package epaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvcastSavListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import testsupport.AppStart;
import testsupport.Steps;
import testsupport.Screen;

/** TV and radio: a column's channels, a channel's live stream and its programmes by day. */
@RunWith(RobolectricTestRunner.class)
public class TvCastTest {

    /**
     * Launched anew in each test's setup, after the media info is registered.
     */
    HomeActivity home;

    @Before
    public void start() {
        // Both live stream addresses get the same one-hour length.
        for (String url : new String[]{"https://files.app.example/live/141.m3u8", "https://files.app.example/live/142.m3u8"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        }
        // The address is built with day(1), so it names yesterday whatever date the tests run on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://files.app.example/tvcast/141/" + day(1) + "/0.mp4"),
                new ShadowMediaPlayer.MediaInfo(1800000, 0));
        home = AppStart.launch(HomeActivity.class);
        AppStart.goOn(home, a -> Steps.find(a.getWindow().getDecorView(), "电视") != null, "the home page's TV tab shown");
        Ui.tap(home, "电视");
        // Waits for "交通广播" to appear in the channel list.
        AppStart.goOn(home, a -> Screen.text(a).contains("交通广播"), "the TV column's channels listed");
    }

    /**
     * Taps the channel name and waits until its details screen holds a programme-list fragment.
     */
    TvCastDetailsActivity open(String channel) {
        Ui.tap(home, channel);
        return (TvCastDetailsActivity) AppStart.goOn(home, a -> a instanceof TvCastDetailsActivity
                && Ui.fragment(a, TvcastSavListFragment.class) != null, channel + "'s programmes shown");
    }

    /**
     * Formats the date back days before now as yyyy-MM-dd, in the default time zone; run on
     * 2026-12-14, day(1) gives "2026-12-13".
     */
    static String day(int back) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -back);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void theColumnListsItsChannels() {
        String text = Screen.text(home);
        // The channel "新闻综合频道" is listed above "交通广播".
        assertTrue(text, text.indexOf("新闻综合频道") < text.indexOf("交通广播"));
    }

    @Test
    public void aChannelPlaysLiveAndItsProgrammesByDay() {
        TvCastDetailsActivity channel = open("新闻综合频道");
        TvCastDetailsFragment details = Ui.fragment(channel, TvCastDetailsFragment.class);
        // Waits until the player exists and plays; the player is read again on each check.
        AppStart.goOn(channel, a -> details.getPlayer() != null && details.getPlayer().isPlaying(), "the live stream playing");
        // The one-hour length shows that the live stream is playing, not a programme.
        assertEquals(3600000, details.getPlayer().getMediaInfo().getDuration());
        ViewPager days = channel.findViewById(R.id.viewpager);
        // instantiateItem returns the pager's fragment for page 2, which the test takes as today's
        // list; the fourth entry is checked.
        TvcastSavListFragment today = (TvcastSavListFragment) days.getAdapter().instantiateItem(days, 2);
        assertEquals("长春新闻联播", today.svaList.get(3).getTitle());

        Ui.tap(channel, "昨天");
        // Tapping "昨天" moves the pager to page 1.
        assertEquals(1, days.getCurrentItem());
        TvcastSavListFragment yesterday = (TvcastSavListFragment) days.getAdapter().instantiateItem(days, 1);
        assertEquals(5, yesterday.svaList.size());
        // Yesterday's list starts at midnight of that date.
        assertTrue(yesterday.svaList.get(0).getStartTime().startsWith(day(1) + " 00:00"));

        // Taps the first "回看" inside yesterday's list, then waits for a source whose length is
        // 1800000 ms, which is that programme.
        Ui.tap(yesterday.getView(), "回看");
        AppStart.goOn(channel, a -> details.getPlayer().isPlaying()
                && details.getPlayer().getMediaInfo().getDuration() == 1800000, "yesterday's first programme playing");
    }

    @Test
    public void aDayWithoutProgrammesSaysSo() {
        TvCastDetailsActivity channel = open("交通广播");
        Ui.tap(channel, "昨天");
        // A day with no programmes shows the text "暂无节目单" instead of a list.
        AppStart.goOn(channel, a -> Screen.text(a).contains("暂无节目单"), "yesterday's empty list");
    }
}
