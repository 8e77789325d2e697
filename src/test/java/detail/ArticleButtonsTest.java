package detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppStart;
import testsupport.Screen;
import testsupport.Steps;

/**
 * The jobs behind an article's buttons, each from the app's start (the home page, a news row, the
 * article): its comments, sharing it, listening to it and the readers who paid for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleButtonsTest {

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        new DetailJobsTest().freshProcess();
    }

    @Test
    public void commentBarListsCommentsAndTakesACommentAndAReply() throws Exception {
        CommentActivity comments = comments("13912340071");
        String top = Screen.text(comments);
        assertTrue("the most praised comment heads the list as a hot one", top.indexOf("热门评论") < top.indexOf("期待早日通车"));
        assertTrue(scrollTo(comments, "出行方便多了"));

        Steps.click(comments.imgBtnComment);
        send(comments, "希望再开一条线");
        assertTrue(scrollTo(comments, "出行方便多了"));
        Steps.tap(comments, "出行方便多了");
        send(comments, "我每天都坐");
        AppStart.goOn(comments, a -> scrollTo(comments, "我每天都坐"), "the reply shows");
        assertTrue(scrollTo(comments, "希望再开一条线"));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        CommentActivity comments = comments("13912340072");
        Steps.click(comments.imgBtnComment);
        send(comments, "   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue("nothing is sent: the sheet stays for the text", ShadowDialog.getLatestDialog().isShowing());
    }

    /** The article's comment bar: a guest is sent to the login first, then the comments open. */
    static CommentActivity comments(String phone) throws Exception {
        NewsDetailService.NewsDetailActivity detail = DetailJobsTest.openArticle("1001", "长春新区开通第二条地铁线");
        Steps.click(detail.imgBtnCommontViewer);
        Steps.login(detail, phone);
        Steps.click(detail.imgBtnCommontViewer);
        return Steps.shows(Steps.reach(detail, CommentActivity.class), "期待早日通车");
    }

    /** Scrolls the comment list until a row shows the text; false when none does. */
    static boolean scrollTo(CommentActivity screen, String text) {
        ListView list = screen.commentListFragment.lvCommentList;
        for (int i = 0; i < list.getCount() && Steps.find(list, text) == null; i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return Steps.find(list, text) != null;
    }

    /** Writes the text into the comment sheet shown and sends it. */
    static void send(CommentActivity screen, String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(text);
        View send = sheet.findViewById(R.id.comment_btn_right);
        Steps.click(send.getVisibility() == View.VISIBLE ? send : sheet.findViewById(R.id.right_bottom_submit));
    }
}
