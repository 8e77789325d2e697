/*
 * Drives the app's topic features end to end under Robolectric: each test starts the home screen
 * with launch, walks the UI through the local shows, reach and tap helpers, which wait by way of
 * AppStart.goOn, and checks both what Screen.text reads and the static stores of the stub APIs,
 * such as TopicApi.DISCUSSIONS and TopicApi.FOLLOWS. account registers a fresh phone through the
 * same calls the app makes, and logIn completes the login screen that the app opens when a guest
 * asks for something. The stores are static, so two tests remove the discussion they add, keeping
 * the topic's list as the others read it. MediaStorePictures answers the album's media queries
 * from files the test copied.
 */
package topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.pickPictures;
import static testsupport.Steps.uid;
import static testsupport.Steps.find;
import static testsupport.Steps.post;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.MyTopicPlusActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDetailActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussDetailChangeActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPublishActivityK;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.common.PasswordEncryptor;
import app.feedback.upload.CryptoUtils;
import app.util.AppEvents;
import stub.api.MemberApi;
import stub.api.OssApi;
import stub.api.TopicApi;
import testsupport.AppStart;
import testsupport.Screen;

/**
 * The topic jobs, each from the app's start against the server replacement: the topic columns
 * under 首页 (话题, 好人好事) and in the 互动 column's grid, a topic's screen with following,
 * publishing a discussion, a discussion's screen with its comments, praise and pictures, changing
 * one's own discussion, and the user's topics.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    @Test
    public void topicColumnsListTheTopicsAndShowATopicsDiscussions() {
        HomeActivity home = launch();
        tap(home, "话题");
        shows(home, "去年的冰雪节");
        // Screen.text puts one shown text on each line, so this match needs the title, the follow
        // count and the participation count laid out one after another in that order.
        assertTrue(Screen.text(home).contains("城市公园怎么建\n3关注\n1参与"));
        tap(home, "好人好事");
        shows(home, "早上地铁上有人给老人让座，车厢里一下暖了。");
        shows(home, "小区门口的修车师傅常年免费给孩子们打气。");

        tap(home, "互动");
        // shows waits until the 互动 column has drawn the entry, because tap throws an
        // AssertionError with the screen's text when the text is not shown.
        tap(shows(home, "全部话题"), "全部话题");
        TopicPlusColumnListActivity list = shows(reach(home, TopicPlusColumnListActivity.class), "身边的好人好事");
        AppStart.answered(list);
        assertTrue(Screen.text(list).contains("去年的冰雪节\n40关注\n0参与"));
        // The column list is finished so the next tap goes back to the grid on home.
        list.finish();
        tap(home, "公园话题");
        TopicPlusColumnDetailActivity column = shows(reach(home, TopicPlusColumnDetailActivity.class), "希望多些树荫和长椅。");
        assertTrue(Screen.text(column).contains("绿园居民"));
    }

    @Test
    public void theTopicListKeepsItsTopicsWhenPagedAfterAPull() {
        HomeActivity home = launch();
        tap(home, "互动");
        tap(shows(home, "全部话题"), "全部话题");
        TopicPlusColumnListActivity list = reach(home, TopicPlusColumnListActivity.class);
        AppStart.answered(list);
        ListViewOfNews topics = list.findViewById(R.id.topic_list_fragment);
        // The list's private listener is called directly, which has the effect of a pull without
        // touch events; the field name must match the one in ListViewOfNews or getField fails.
        ReflectionHelpers.<ListViewOfNews.OnRefreshListener>getField(topics, "refreshListener").onRefresh();
        AppStart.answered(list);
        // the next page after the three topics is empty
        ReflectionHelpers.<ListViewOfNews.OnGetBottomListener>getField(topics, "getBottomListener").onGetBottom();
        // After the empty next page has been answered, the already loaded topics must still be in
        // the list.
        AppStart.answered(list);
        String shown = Screen.text(list);
        // The whole screen text is the failure message, so a failing run shows which topics the
        // list kept.
        assertTrue(shown, shown.contains("身边的好人好事") && shown.contains("城市公园怎么建") && shown.contains("去年的冰雪节"));
    }

    @Test
    public void topicScreenShowsItsDiscussionsAndIsFollowedAndUnfollowed() throws Exception {
        // The account exists on the server but the app is not logged in, so the first tap on
        // follow sends the guest to the login screen.
        String phone = account("话题关注者");
        HomeActivity home = launch();
        tap(home, "话题");
        tap(shows(home, "身边的好人好事"), "身边的好人好事");
        TopicDetailActivity topic = shows(reach(home, TopicDetailActivity.class), "南湖晨跑");
        assertTrue(Screen.text(topic).contains("说说你身边温暖的故事"));
        assertTrue(Screen.text(topic).contains("12关注"));

        // As a guest this tap only opens the login screen; the same tap is repeated after logIn.
        tap(topic, topic.tvTopicIsFollow);
        logIn(topic, phone);
        tap(topic, topic.tvTopicIsFollow);
        // The button text changes only after the server answers, so the test waits for it instead
        // of checking at once.
        AppStart.goOn(topic, a -> "已关注".contentEquals(topic.tvTopicIsFollow.getText()), "the topic is followed");
        assertTrue(Screen.text(topic).contains("13关注"));
        // FOLLOWS is keyed by the uid string that the server gave this phone, and it holds the ids
        // of the followed topics.
        assertTrue(TopicApi.FOLLOWS.get(uid(phone)).contains(301));

        tap(topic, topic.tvTopicIsFollow);
        AppStart.goOn(topic, a -> "关注".contentEquals(topic.tvTopicIsFollow.getText()), "the topic is unfollowed");
        assertTrue(Screen.text(topic).contains("12关注"));
        // After the unfollow the user's entry is still there but holds no topic.
        assertTrue(TopicApi.FOLLOWS.get(uid(phone)).isEmpty());
    }

    @Test
    public void discussionWithTextAndPicturesIsPublishedAndShowsInTheTopicsList() throws Exception {
        String phone = account("好人记录者");
        HomeActivity home = launch();
        TopicPublishActivityK publish = publishScreen(home, phone);
        type(publish, R.id.discuss_change_content_et, "楼下保安大叔帮我找回了丢失的钱包。");
        choosePictures(publish, "pic1.png", "pic2.png", "pic3.png");
        // Four items are the three chosen pictures plus the add tile, which stays last.
        AppStart.goOn(publish, a -> ((RecyclerView) publish.findViewById(R.id.discuss_change_url_rv)).getAdapter().getItemCount() == 4, "three pictures and the add tile show");
        tap(publish, "完成");
        // With pictures attached, 完成 first asks about mobile data; the positive button lets the
        // upload go on.
        AlertDialog mobileData = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(publish, mobileData.getButton(AlertDialog.BUTTON_POSITIVE));
        AppStart.goOn(publish, a -> publish.isFinishing(), "the discussion is published");

        Map<String, Object> stored = discussionOf(uid(phone));
        // Counts the stored discussions with this uid, so a double submit would show up as 2.
        assertEquals("published once", 1, TopicApi.DISCUSSIONS.stream().filter(d -> d.get("uid").equals(stored.get("uid"))).count());
        assertEquals(301L, stored.get("topicID"));
        assertEquals("楼下保安大叔帮我找回了丢失的钱包。", stored.get("content"));
        // The server keeps attUrls as a map whose pics list holds one map with a url for each
        // uploaded picture.
        List<?> pics = (List<?>) ((Map<?, ?>) stored.get("attUrls")).get("pics");
        assertEquals(3, pics.size());
        StringBuilder order = new StringBuilder();
        for (Object pic : pics) {
            String url = String.valueOf(((Map<?, ?>) pic).get("url"));
            assertTrue(url, url.startsWith("https://oss.cloud.example/upload/"));
            // each picture is one colour: pic1 has the least blue, pic2 the least green, pic3 the least red
            int rgb = ImageIO.read(new URL(url)).getRGB(24, 24), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
            // Maps the colour at pixel (24,24) to the picture's number: with r=30, g=200, b=200
            // red is least, giving 3; with r=200, g=30, b=200 green is least, giving 2; with
            // r=200, g=200, b=30 neither check holds, giving 1.
            order.append(r < g && r < b ? 3 : g < b ? 2 : 1);
        }
        // The pictures were chosen as pic1, pic2, pic3, so any other order means the uploads were
        // reordered.
        assertEquals("published in the order chosen", "123", order.toString());
        // The published text must also show in the 好人好事 column on the home screen that is still
        // open.
        shows(home, "楼下保安大叔帮我找回了丢失的钱包。");
    }

    @Test
    public void discussionWhosePictureTheObjectStoreRefusesIsStillPublished() throws Exception {
        String phone = account("断网上传者");
        HomeActivity home = launch();
        TopicPublishActivityK publish = publishScreen(home, phone);
        type(publish, R.id.discuss_change_content_et, "桥头的路灯修好了。");
        choosePictures(publish, "pic1.png");
        AppStart.goOn(publish, a -> ((RecyclerView) publish.findViewById(R.id.discuss_change_url_rv)).getAdapter().getItemCount() == 2, "the picture and the add tile show");
        // The flag is static on the object store stub, so the finally block resets it even when
        // the wait fails, and later tests can upload again.
        OssApi.down = true;
        try {
            tap(publish, "完成");
            tap(publish, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            AppStart.goOn(publish, a -> publish.isFinishing(), "publishing goes on past the failed upload");
        } finally {
            OssApi.down = false;
        }
        Map<String, Object> stored = discussionOf(uid(phone));
        assertEquals("桥头的路灯修好了。", stored.get("content"));
        // Removed so the topic's list stays as the other tests read it.
        TopicApi.DISCUSSIONS.remove(stored);
    }

    @Test
    public void textOnlyDiscussionIsPublishedWithoutTheMobileDataQuestion() throws Exception {
        String phone = account("只写文字者");
        HomeActivity home = launch();
        TopicPublishActivityK publish = publishScreen(home, phone);
        type(publish, R.id.discuss_change_content_et, "公交站新装了遮雨棚。");
        // With no picture there is no mobile data question, so 完成 alone must end the screen.
        tap(publish, "完成");
        AppStart.goOn(publish, a -> publish.isFinishing(), "the discussion is published at once");
        Map<String, Object> stored = discussionOf(uid(phone));
        assertEquals("公交站新装了遮雨棚。", stored.get("content"));
        shows(home, "公交站新装了遮雨棚。");
        // the topic's list stays as the other tests read it
        TopicApi.DISCUSSIONS.remove(stored);
    }

    @Test
    public void theAddTileStaysWhenTheAlbumIsLeftWithoutAPicture() throws Exception {
        String phone = account("相册访客");
        TopicPublishActivityK publish = publishScreen(launch(), phone);
        // no storage card: the add tile opens the app's own album
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The shadow application grants CAMERA beforehand, so the app's check for it passes before
        // the album opens.
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView tiles = publish.findViewById(R.id.discuss_change_url_rv);
        // A single child means only the add tile is laid out.
        AppStart.goOn(publish, a -> tiles.getChildCount() == 1, "the add tile shows");
        tap(publish, tiles.getChildAt(0).findViewById(R.id.img_topic_discuss_commit_image));
        AlbumActivity album = reach(publish, AlbumActivity.class);
        tap(album, album.findViewById(R.id.album_back_tv));
        // Robolectric does not pass the album's result back by itself; the test hands the album's
        // result code and intent to the publish screen, matched by the album's starting intent.
        shadowOf(publish).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // Both counts must stay 1: the empty result must not add a tile or drop the add tile.
        AppStart.goOn(publish, a -> tiles.getAdapter().getItemCount() == 1 && tiles.getChildCount() == 1, "the add tile shows again");
        // A second tap shows that the add tile still opens the album.
        tap(publish, tiles.getChildAt(0).findViewById(R.id.img_topic_discuss_commit_image));
        reach(publish, AlbumActivity.class);
    }

    @Test
    public void emptyDiscussionIsRefused() throws Exception {
        String phone = account("空白发帖者");
        HomeActivity home = launch();
        TopicPublishActivityK publish = publishScreen(home, phone);
        // Only spaces: the app must treat this as empty, as it does for no text.
        type(publish, R.id.discuss_change_content_et, "   ");
        tap(publish, "完成");
        assertEquals("请输入讨论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // Nothing may be stored for this new uid, so the lookup finds no discussion.
        assertNull(discussionOf(uid(phone)));
    }

    @Test
    public void discussionShowsItsCommentsAndPicturesAndTakesAPraiseAndAComment() throws Exception {
        String phone = account("热心读者");
        HomeActivity home = launch();
        tap(home, "好人好事");
        tap(shows(home, "小区门口的修车师傅常年免费给孩子们打气。"), "小区门口的修车师傅常年免费给孩子们打气。");
        TopicDiscussDetailActivity discussion = shows(reach(home, TopicDiscussDetailActivity.class), "这样的师傅值得点赞");
        assertTrue(Screen.text(discussion).contains("南湖晨跑"));
        // The pictures load after the screen's text, so the test waits for all three tiles.
        AppStart.goOn(discussion, a -> discussion.picsRecycler.getChildCount() == 3, "the three pictures show");
        // A ListView lays out only the rows in view, so each row is selected in turn to read the
        // comments lower down.
        String read = scrollThrough(discussion, discussion.lvTopicDiscussContent);
        assertTrue(read.contains("这样的师傅值得点赞") && read.contains("我们小区也有这样的好人"));

        tap(discussion, discussion.greatLayout);
        // The praise count is taken from the server's answer, so the test waits until it reaches
        // 3.
        AppStart.goOn(discussion, a -> discussion.praiseCount == 3, "the server counts the praise");
        assertEquals(View.VISIBLE, discussion.cancelImage.getVisibility());

        // The picture row is laid out again after the praise, and the next tap needs it shown.
        AppStart.goOn(discussion, a -> discussion.picsRecycler.isShown(), "the pictures show again");
        // Child 1 is the second of three pictures, so the image screen must show 2/3.
        tap(discussion, discussion.picsRecycler.getChildAt(1));
        Activity pictures = shows(reach(discussion, TopicDiscussImageShowActivity.class), "2/3");
        // The ImageView is looked up inside the pager, where the shown page's picture is placed.
        ImageView shown = pictures.findViewById(R.id.vp_topic_discuss_imageshow).findViewById(R.id.img_topic_discuss_image_show);
        AppStart.goOn(pictures, a -> shown.getDrawable() != null, "the picture shows");
        pictures.finish();

        // As a guest the comment box opens the login screen; after logIn the same tap opens the
        // comment sheet.
        tap(discussion, discussion.edtTopicDiscussInputComment);
        logIn(discussion, phone);
        tap(discussion, discussion.edtTopicDiscussInputComment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("向修车师傅致敬");
        View send = sheet.findViewById(R.id.comment_btn_right);
        // The sheet has two send buttons; whichever one is visible is tapped.
        tap(discussion, send.getVisibility() == View.VISIBLE ? send : sheet.findViewById(R.id.right_bottom_submit));
        // Polls the server's comments until the JSON holds the new text; get throws unchecked, so
        // it can be used in this predicate.
        AppStart.goOn(discussion, a -> get("https://h5.portal.example/api/getComments?rootID=9002&sourceType=5")
                .contains("\"content\":\"向修车师傅致敬\""), "the server stores the comment");
        // The comment is stored under the nick name that account registered for this phone.
        assertTrue(get("https://h5.portal.example/api/getComments?rootID=9002&sourceType=5").contains("\"userName\":\"热心读者\""));
    }

    @Test
    public void myTopicsListTheUsersDiscussionsAndFollowedTopics() throws Exception {
        String phone = account("话题常客");
        // The discussions and the follow are stored straight through the stub server, so the app
        // only has to read them.
        post("https://h5.portal.example/topicApi/insertDiscuss", "topicID=302&uid=" + uid(phone) + "&content=公园里最好有个儿童沙坑。");
        post("https://h5.portal.example/topicApi/insertDiscuss", "topicID=302&uid=" + uid(phone) + "&content=湖边的步道晚上要有灯。");
        post("https://h5.portal.example/topicApi/topicFollow", "topicID=303&type=1&uid=" + uid(phone));
        MyTopicPlusActivity mine = myTopics(launch(), phone);
        shows(mine, "湖边的步道晚上要有灯。");
        // the older discussion's row shows too, text only: no empty picture rows
        View row = find(shows(mine, "公园里最好有个儿童沙坑。").getWindow().getDecorView(), "公园里最好有个儿童沙坑。");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        // A text-only discussion must show neither the two-picture nor the three-picture layout.
        assertFalse(row.findViewById(R.id.topic_discuss_two_lay).isShown() || row.findViewById(R.id.topic_discuss_three_lay).isShown());
        // The two tabs are laid out one after the other.
        assertTrue(Screen.text(mine).contains("参与的话题\n关注的话题"));
        assertTrue(Screen.text(mine).contains("已通过"));
        tap(mine, "关注的话题");
        // The followed topic shows only after switching to the second tab.
        shows(mine, "去年的冰雪节");
    }

    @Test
    public void myFollowedTopicsAreReloadedOnAnUpdateAndNoLongerOnceTheirListIsGone() throws Exception {
        String phone = account("关注更新者");
        post("https://h5.portal.example/topicApi/topicFollow", "topicID=303&type=1&uid=" + uid(phone));
        MyTopicPlusActivity mine = myTopics(launch(), phone);
        tap(shows(mine, "关注的话题"), "关注的话题");
        shows(mine, "去年的冰雪节");
        // The new follow reaches the server without the app knowing, so only the event below can
        // make the list show it.
        post("https://h5.portal.example/topicApi/topicFollow", "topicID=302&type=1&uid=" + uid(phone));
        AppEvents.UpdateMyTopicEvent update = new AppEvents.UpdateMyTopicEvent();
        update.refresh = true;
        // An update event with refresh set makes the shown fragment load its list again.
        EventBus.getDefault().post(update);
        shows(mine, "城市公园怎么建");
        // commitNow removes the fragment at once, so the check below sees its state after removal.
        mine.getSupportFragmentManager().beginTransaction().remove(mine.followFragment).commitNow();
        // The removed fragment must have left the EventBus, or later update events would still
        // reach it.
        assertFalse(EventBus.getDefault().isRegistered(mine.followFragment));
    }

    @Test
    public void myDiscussionsShowOnAnUpdateAfterTheirListWasEmpty() throws Exception {
        String phone = account("新参与者");
        // Only a follow is stored, so the discussions tab starts empty.
        post("https://h5.portal.example/topicApi/topicFollow", "topicID=303&type=1&uid=" + uid(phone));
        MyTopicPlusActivity mine = myTopics(launch(), phone);
        // discussFragment is created with the screen, so the check for null comes before its empty
        // view is read.
        AppStart.goOn(mine, a -> mine.discussFragment != null && mine.discussFragment.llMyTopicDiscussNoData.isShown(), "the empty discussions show");
        post("https://h5.portal.example/topicApi/insertDiscuss", "topicID=302&uid=" + uid(phone) + "&content=公园门口加个自行车棚吧。");
        AppEvents.UpdateMyTopicEvent update = new AppEvents.UpdateMyTopicEvent();
        update.refresh = true;
        // The same event must turn the empty list into a filled one.
        EventBus.getDefault().post(update);
        shows(mine, "公园门口加个自行车棚吧。");
    }

    @Test
    public void aRefusedDiscussionIsChangedAndWaitsForReviewAgain() throws Exception {
        String phone = account("改稿人");
        post("https://h5.portal.example/topicApi/insertDiscuss", "topicID=301&uid=" + uid(phone) + "&content=邻居帮我收了快递。");
        Map<String, Object> stored = discussionOf(uid(phone));
        // The stored map is the server's own object, so changing it here is what the app reads
        // next: status 2 and a reason.
        stored.put("discussStatus", 2);
        stored.put("reason", "请写明是哪个小区");
        MyTopicPlusActivity mine = myTopics(launch(), phone);
        shows(mine, "未通过");
        tap(mine, "邻居帮我收了快递。");
        // The reason shows after a fixed prefix on the verify screen.
        TopicDiscussDetailVerifyActivity verify = shows(reach(mine, TopicDiscussDetailVerifyActivity.class), "未通过原因：请写明是哪个小区");
        tap(verify, verify.detailChangeTv);
        TopicDiscussDetailChangeActivity change = reach(verify, TopicDiscussDetailChangeActivity.class);
        // The change screen opens filled with the stored text.
        assertEquals("邻居帮我收了快递。", change.detailContentTv.getText().toString());

        // an emptied discussion is refused
        type(change, R.id.discuss_change_content_et, " ");
        // A content of a single space must be refused before anything is sent.
        tap(change, "完成");
        assertEquals("请输入讨论内容", ShadowToast.getTextOfLatestToast());
        // The server's copy keeps its text, proving nothing was saved.
        assertEquals("邻居帮我收了快递。", stored.get("content"));

        type(change, R.id.discuss_change_content_et, "绿园小区的邻居帮我收了快递。");
        // a picture of the phone's album added
        MediaStorePictures.add(change, "pic2.png");
        // Granting CAMERA here lets the tap on the picture tile open the album without a
        // permission check stopping it.
        shadowOf(change.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(change, change.detailUrlIv);
        AlbumActivity album = reach(change, AlbumActivity.class);
        // The album shows its camera tile first, then the one added picture, so the picture is
        // child 1.
        AppStart.goOn(album, a -> album.gridView.getChildCount() == 2, "the camera tile and the picture show");
        tap(album, album.gridView.getChildAt(1).findViewById(R.id.select_pic_check));
        tap(album, album.finishButton);
        // Hands the album's result to the change screen, since Robolectric does not pass it back.
        shadowOf(change).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // Two items: the chosen picture and the add tile.
        AppStart.goOn(change, a -> change.detailUrlRv.getAdapter().getItemCount() == 2, "the picture and the add tile show");
        tap(change, "完成");
        AlertDialog mobileData = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(change, mobileData.getButton(AlertDialog.BUTTON_POSITIVE));
        // Submitting the change leads back to my topics, which reach waits for.
        MyTopicPlusActivity again = reach(change, MyTopicPlusActivity.class);
        assertEquals("您的话题修改内容已经提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("绿园小区的邻居帮我收了快递。", stored.get("content"));
        List<?> pics = (List<?>) ((Map<?, ?>) stored.get("attUrls")).get("pics");
        assertEquals(1, pics.size());
        // A url under the object store's upload path shows the picture was uploaded and not kept
        // as a local file.
        assertTrue(String.valueOf(pics.get(0)), String.valueOf(((Map<?, ?>) pics.get(0)).get("url")).startsWith("https://oss.cloud.example/upload/"));
        // The changed discussion is listed as 待审查 again.
        shows(again, "待审查");
        tap(again, "绿园小区的邻居帮我收了快递。");
        TopicDiscussDetailVerifyActivity pending = shows(reach(again, TopicDiscussDetailVerifyActivity.class), "绿园小区的邻居帮我收了快递。");
        // While a discussion waits for review, its change button is hidden.
        assertEquals(View.GONE, pending.detailChangeTv.getVisibility());
    }

    @Test
    public void aChangedDiscussionKeepsItsAddTileWhenTheAlbumIsLeftWithoutAPicture() throws Exception {
        String phone = account("补图人");
        // The attUrls JSON is URL-encoded because it travels inside a form body.
        post("https://h5.portal.example/topicApi/insertDiscuss", "topicID=301&uid=" + uid(phone) + "&content=楼道的灯修好了。&attUrls="
                + java.net.URLEncoder.encode("{\"pics\":[{\"url\":\"https://imagehost.example/topic/pic1.png\"}]}", "UTF-8"));
        // Status 2 marks the discussion as refused, which puts the change button on the verify
        // screen.
        discussionOf(uid(phone)).put("discussStatus", 2);
        MyTopicPlusActivity mine = myTopics(launch(), phone);
        tap(shows(mine, "楼道的灯修好了。"), "楼道的灯修好了。");
        TopicDiscussDetailVerifyActivity verify = reach(mine, TopicDiscussDetailVerifyActivity.class);
        tap(verify, verify.detailChangeTv);
        TopicDiscussDetailChangeActivity change = reach(verify, TopicDiscussDetailChangeActivity.class);
        shadowOf(change.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The stored picture comes first and the add tile second.
        AppStart.goOn(change, a -> change.detailUrlRv.getChildCount() == 2, "the picture and the add tile show");
        tap(change, change.detailUrlRv.getChildAt(1).findViewById(R.id.img_topic_discuss_commit_image));
        AlbumActivity album = reach(change, AlbumActivity.class);
        tap(album, album.findViewById(R.id.album_back_tv));
        shadowOf(change).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // Leaving the album empty must keep the picture and the add tile, two items.
        AppStart.goOn(change, a -> change.detailUrlRv.getAdapter().getItemCount() == 2, "the add tile stays");
        tap(change, change.detailUrlRv.getChildAt(1).findViewById(R.id.img_topic_discuss_commit_image));
        reach(change, AlbumActivity.class);
    }

    /** The side drawer's 我的互动, its 我的话题 entry, the login that it asks a guest for, then my topics. */
    static MyTopicPlusActivity myTopics(HomeActivity home, String phone) {
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer's entries are shown at once for shows.
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        tap(shows(home, "我的互动"), "我的互动");
        Activity interaction = shows(reach(home, MyInteractionActivity.class), "我的话题");
        tap(interaction, "我的话题");
        // The first tap as a guest opens the login screen; the same tap repeated after logIn opens
        // my topics.
        logIn(interaction, phone);
        tap(interaction, "我的话题");
        return reach(interaction, MyTopicPlusActivity.class);
    }

    /** 首页, the 好人好事 column, 我要参与: the login that it asks a guest for, then the publish screen. */
    static TopicPublishActivityK publishScreen(HomeActivity home, String phone) {
        tap(home, "好人好事");
        tap(shows(home, "我要参与"), "我要参与");
        // 我要参与 first asks a guest to log in; after logIn the same tap opens the publish screen.
        logIn(home, phone);
        tap(home, "我要参与");
        return reach(home, TopicPublishActivityK.class);
    }

    /** The user taps the add tile and picks the pictures in the system's picker (the phone has its storage). */
    static void choosePictures(Activity screen, String... names) throws Exception {
        // With storage mounted the add tile opens the system's picker, not the app's album.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView tiles = screen.findViewById(R.id.discuss_change_url_rv);
        AppStart.goOn(screen, a -> tiles.getChildCount() > 0, "the add tile shows");
        // The add tile is always the last child, after any pictures already chosen.
        tap(screen, tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.img_topic_discuss_commit_image));
        // The picker was started for a result; its intent is needed to send the answer back.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Also takes the picker off the list of started activities, so later checks start from an
        // empty list.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // pickPictures copies the named files into the cache and returns them to the screen as
        // clip data, in the order given.
        pickPictures(screen, picker, names);
        // Lets the screen handle the result and lay out the new tiles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's media store (Robolectric has none): the pictures added to its Pictures folder. */
    public static class MediaStorePictures extends ContentProvider {
        /**
         * The added picture paths, in the order they were added; this static list is shared by
         * every query.
         */
        static final List<String> PATHS = new java.util.ArrayList<>();

        static void add(Activity screen, String name) throws Exception {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            File file = new File(folder, name);
            Files.copy(new File("stubs/data/topic/" + name).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            PATHS.add(file.getPath());
            // Registering under MediaStore.AUTHORITY routes the album's media queries to query
            // below.
            Robolectric.setupContentProvider(MediaStorePictures.class, MediaStore.AUTHORITY);
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // A cursor with exactly the columns that were asked for, one row for each added
            // picture.
            MatrixCursor rows = new MatrixCursor(columns);
            for (String path : PATHS) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // DATA gets the file path, any bucket column gets Pictures, and every other
                    // column gets the picture's position plus one, so the second path gets 2.
                    row[i] = MediaStore.MediaColumns.DATA.equals(columns[i]) ? path : columns[i].startsWith("bucket") ? "Pictures" : PATHS.indexOf(path) + 1;
                }
                rows.addRow(row);
            }
            return rows;
        }

        /**
         * Only query carries data; the other calls return fixed answers.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The discussion that the server stores for the user, the newest one; null for none. */
    static Map<String, Object> discussionOf(String uid) {
        Map<String, Object> newest = null;
        // The lock keeps the list from changing while it is walked.
        synchronized (TopicApi.DISCUSSIONS) {
            for (Map<String, Object> d : TopicApi.DISCUSSIONS) {
                // The last match wins, so a user with several discussions gets the one added
                // latest.
                if (String.valueOf(d.get("uid")).equals(uid)) newest = d;
            }
        }
        return newest;
    }

    // ---- the user's moves

    static HomeActivity launch() {
        // a new start of the app: a click that an earlier test's screen left pending counts for nothing
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // AppStart.launch starts the home screen; waiting for 好人好事 below makes sure its columns
        // are drawn.
        HomeActivity home = AppStart.launch(HomeActivity.class);
        return shows(home, "好人好事");
    }

    static <T extends Activity> T shows(T screen, String text) {
        AppStart.goOn(screen, a -> find(screen.getWindow().getDecorView(), text) != null,
                screen.getClass().getSimpleName() + " shows \"" + text + "\"");
        return screen;
    }

    static <T extends Activity> T reach(Activity from, Class<T> screen) {
        // goOn returns only a screen that passes isInstance, so the cast holds.
        return screen.cast(AppStart.goOn(from, screen::isInstance, "the app reached " + screen.getSimpleName()));
    }

    /** Taps the shown view with this text: its row in a list, or the nearest clickable view around it. */
    static void tap(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        // The message lists the screen's text, so a failed tap shows what was shown.
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName() + ":\n" + Screen.text(screen));
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        // A row without its own click listener is clicked through its list, which calls the list's
        // item listener with its position and id.
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            // Advances the clock first, so the app's guard against double taps lets this click
            // through.
            later();
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            tap(screen, v);
        }
    }

    static void tap(Activity screen, View v) {
        later();
        // performClick runs the listener at once; the idle after it lets posted work finish.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's next tap comes after the app's guards against double taps. */
    static void later() {
        // Runs pending main-thread work before the clock moves, so it is not pushed past a delay.
        shadowOf(Looper.getMainLooper()).idle();
        // A second is past the 500 ms in which the app drops a second tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** What the user reads scrolling down a list row by row, and back to its top. */
    static String scrollThrough(Activity screen, ListView list) {
        StringBuilder read = new StringBuilder();
        // Each selection brings one more row into view; rows shown more than once repeat in the
        // result.
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            read.append(Screen.text(screen)).append('\n');
        }
        // Back at the top, so later taps find the first rows shown.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return read.toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    // ---- accounts

    static final AtomicInteger PHONES = new AtomicInteger();
    /**
     * account and logIn both use this password, so they must agree.
     */
    static final String PASSWORD = "topic2024";

    /** A member account on the server replacement, registered the way the app registers one; its phone. */
    static String account(String nickName) throws Exception {
        // For example nanoTime%1000000 = 123456 and counter 1 give 123456 + 2000000 = 2123456, so
        // the phone is 13902123456; the counter changes the leading digit of the suffix, so calls
        // in the same microsecond still differ.
        String phone = "1390" + (System.nanoTime() % 1000000 + 1000000 * (PHONES.incrementAndGet() % 9 + 1));
        phone = phone.substring(0, 11);
        // The stub server must be running before the register calls below.
        stub.StubServer.ensureStarted();
        post("https://h5.portal.example/api/getSMSVerifyCode", "mobile=" + phone);
        List<String> sent = MemberApi.OUTBOX.get(phone);
        // Registers with the last code sent to the phone, encrypted with MemberApi.CODE_KEY, as
        // the app's register screen does.
        post("https://h5.portal.example/api/registerDy", "mobile=" + phone + "&nickName=" + nickName
                + "&password=" + PasswordEncryptor.encrypt(PASSWORD) + "&verifyCode=" + CryptoUtils.encrypt(MemberApi.CODE_KEY, sent.get(sent.size() - 1)));
        return phone;
    }

    static String get(String url) {
        try {
            return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Wrapped unchecked so get can be called in goOn predicates.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Logs in on the login screen that the app opened, and goes back to where the app asked for it. */
    static void logIn(Activity from, String phone) {
        NewLoginActivity login = reach(from, NewLoginActivity.class);
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, PASSWORD);
        // The privacy box is ticked only when it is not yet ticked, since a second tap would
        // untick it.
        if (!login.privacyAgreed) tap(login, login.findViewById(R.id.img_checkbox));
        tap(login, login.findViewById(R.id.btn_login));
        // Waits for the app's own login flag instead of the screen closing.
        AppStart.goOn(login, a -> ReaderApplication.getInstace().isLogins, "the login went through");
        // If the login screen did not close itself, back returns to the screen that asked for the
        // login.
        if (!login.isFinishing()) login.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
