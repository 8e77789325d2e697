/*
 * Robolectric tests walk the app's tip form, my-tips list and scan screen from a launched
 * HomeActivity, hand pickers and choosers their results directly, and check what the CaptureApi
 * and OssApi stubs stored. tipForm opens the form through the side drawer (logging in first when
 * given a phone), fill types into it, and pickPictures or pickVideo answer the picker that
 * fromSheet opens from the form's add tile; a sent tip is read back as the last entry of
 * CaptureApi.TIPS, and its attachment URLs are matched to OssApi.OBJECTS keys under reader/. On
 * the scan screen, onScanned is called with a decoded text, and choose hands a picture file to the
 * 相册 chooser: one with no code, one drawn with ZXing.
 */
package capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.click;
import static testsupport.Steps.login;
import static testsupport.Steps.reach;
import static testsupport.Steps.shows;
import static testsupport.Steps.tap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.activity.BaoLiaoActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeBaoliaoFragment;
import com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity;
import com.galvovex.changchunjiazhihui.home.ui.MySourceReplyListActivity;
import com.galvovex.changchunjiazhihui.home.ui.ScanActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.changchunjiazhihui.ar.ScanHelpActivity;
import com.galvovex.changchunjiazhihui.util.multiplechoicealbun.ImageDelActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.api.CaptureApi;
import stub.api.OssApi;
import testsupport.AppStart;
import testsupport.Steps;
import testsupport.Screen;

/**
 * The capture jobs, each from the app's start against the server replacement: a news tip sent from
 * the side drawer's 爆料 form with a picture picked in the picker, and the mistakes that the form
 * refuses; my tips with the newsroom's replies (我的互动, 我的爆料); a code scanned from 扫一扫, and the
 * AR mode's help page.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureJobsTest {

    @Test
    public void tipWithAPictureIsUploadedAndSent() throws Exception {
        HomeBaoliaoFragment form = tipForm("13655550123");
        // the form shows the logged-in user's name and phone
        fill(form, "长春路口的红绿灯坏了两天，早高峰一直堵车。", form.etBaoliaoName.getText().toString(), form.etBaoliaoPhone.getText().toString());
        // pickPictures waits until the grid has the two pictures and the add tile, three tiles.
        pickPictures(form, "pic1.png", "pic2.png");
        Activity screen = form.getActivity();
        // With pictures in the grid, tile 0 is the first picture, and a tap opens its preview; the
        // request intent is kept to hand its result back.
        form.grideviewImagesBl.performItemClick(form.grideviewImagesBl.getChildAt(0), 0, 0);
        Intent preview = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageDelActivity picture = reach(screen, ImageDelActivity.class);
        click(picture.findViewById(R.id.group_photo_del));
        // The preview's result code and intent are given back to the form as Android would when
        // the preview finishes.
        shadowOf(screen).receiveResult(preview, shadowOf(picture).getResultCode(), shadowOf(picture).getResultIntent());
        // With pic1 deleted, the grid holds pic2 and the add tile: a count of 2, and pic2 first in
        // imagePaths.
        assertEquals(2, form.imageAdapter.getCount());
        assertTrue(form.imagePaths.get(0).endsWith("pic2.png"));

        click(form.btnCommitBl);
        AppStart.goOn(screen, a -> a.isFinishing(), "the tip is sent and the form closes");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The last entry of TIPS is the tip just sent.
        Map<String, Object> tip = CaptureApi.TIPS.get(CaptureApi.TIPS.size() - 1);
        assertEquals("长春路口的红绿灯坏了两天，早高峰一直堵车。", tip.get("content"));
        // The user name sent is u followed by the logged-in phone.
        assertEquals("u13655550123", tip.get("userName"));
        assertEquals("13655550123", tip.get("phone"));
        List<?> pics = (List<?>) ((Map<?, ?>) tip.get("attachments")).get("pics");
        assertEquals(1, pics.size());
        String url = String.valueOf(pics.get(0));
        assertTrue(url, url.startsWith("https://oss.cloud.example/tips/t"));
        assertTrue(OssApi.OBJECTS.containsKey("reader/" + url.substring("https://oss.cloud.example/".length())));
    }

    @Test
    public void tipWithAVideoIsUploadedAndSent() throws Exception {
        HomeBaoliaoFragment form = tipForm();
        fill(form, "南湖大桥下有人冬泳，冰面已经开裂。", "王先生", "13912345670");
        Activity screen = form.getActivity();
        // A video of 64 × 1024 = 65536 zero bytes under media id 41; the stored object must have
        // the same length (below).
        pickVideo(form, 41, 64 * 1024);
        // One thumbnail and one path show the video has been taken into the form.
        AppStart.goOn(screen, a -> form.videoThumbnails.size() == 1 && form.imagePaths.size() == 1, "the video shows");

        click(form.btnCommitBl);
        AppStart.goOn(screen, a -> a.isFinishing(), "the tip is sent and the form closes");
        Map<String, Object> tip = CaptureApi.TIPS.get(CaptureApi.TIPS.size() - 1);
        assertEquals("南湖大桥下有人冬泳，冰面已经开裂。", tip.get("content"));
        List<?> videos = (List<?>) ((Map<?, ?>) tip.get("attachments")).get("videos");
        assertEquals(1, videos.size());
        String url = String.valueOf(videos.get(0));
        // The object stored for the video's URL must be exactly as long as the bytes the picker
        // gave.
        assertEquals(64 * 1024, OssApi.OBJECTS.get("reader/" + url.substring("https://oss.cloud.example/".length())).length);
    }

    @Test
    public void aVideoTheObjectStoreRefusesIsToldAsNotUploaded() throws Exception {
        HomeBaoliaoFragment form = tipForm();
        fill(form, "南湖大桥下有人冬泳，冰面已经开裂。", "王先生", "13912345670");
        Activity screen = form.getActivity();
        pickVideo(form, 43, 1024);
        AppStart.goOn(screen, a -> form.videoThumbnails.size() == 1 && form.imagePaths.size() == 1, "the video shows");
        int sent = CaptureApi.TIPS.size();
        // The store is down only for the commit, and the finally puts it back, so a failed wait
        // doesn't leave it down for later tests.
        OssApi.down = true;
        try {
            click(form.btnCommitBl);
            AppStart.goOn(screen, a -> "上传失败".equals(ShadowToast.getTextOfLatestToast()), "the failed upload is told");
        } finally {
            OssApi.down = false;
        }
        // With the upload failed, no tip reached the stub.
        assertEquals(sent, CaptureApi.TIPS.size());
    }

    @Test
    public void videoPickedAfterARefusedTipIsShownAndCanBeTakenOffBeforeSending() throws Exception {
        HomeBaoliaoFragment form = tipForm();
        Activity screen = form.getActivity();
        // The empty form is refused first; the video is then picked on that same form.
        click(form.btnCommitBl);
        assertEquals("请输入爆料内容", ShadowToast.getTextOfLatestToast());
        pickVideo(form, 42, 1024);
        // The thumbnail dialog must also close once the video shows.
        AppStart.goOn(screen, a -> form.videoThumbnails.size() == 1 && !form.thumbnailDialog.isShowing(), "the video shows and the thumbnail dialog closes");

        // The video is tile 0; its preview is opened, the video deleted there and the result
        // handed back, taking it off the form.
        form.grideviewImagesBl.performItemClick(form.grideviewImagesBl.getChildAt(0), 0, 0);
        Intent preview = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageDelActivity shown = reach(screen, ImageDelActivity.class);
        click(shown.findViewById(R.id.group_photo_del));
        shadowOf(screen).receiveResult(preview, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        fill(form, "人民广场的喷泉漏水，路面结了冰。", "赵女士", "13912345671");
        click(form.btnCommitBl);
        AppStart.goOn(screen, a -> a.isFinishing(), "the tip is sent and the form closes");
        Map<String, Object> tip = CaptureApi.TIPS.get(CaptureApi.TIPS.size() - 1);
        assertEquals("人民广场的喷泉漏水，路面结了冰。", tip.get("content"));
        // The tip goes out with an empty video list.
        assertEquals(List.of(), ((Map<?, ?>) tip.get("attachments")).get("videos"));
    }

    @Test
    public void tipWithoutTextNameOrPhoneIsRefused() throws Exception {
        HomeBaoliaoFragment form = tipForm();
        int sent = CaptureApi.TIPS.size();
        // Content of only spaces counts as none: the first refusal names the content.
        fill(form, "  ", "李女士", "13912345679");
        click(form.btnCommitBl);
        assertEquals("请输入爆料内容", ShadowToast.getTextOfLatestToast());
        fill(form, "小区电梯停了一周没人修。", "", "13912345679");
        click(form.btnCommitBl);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        fill(form, "小区电梯停了一周没人修。", "李女士", "");
        click(form.btnCommitBl);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time pass, so a delayed closing of the form would have happened;
        // it must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(form.getActivity().isFinishing());
        assertEquals(sent, CaptureApi.TIPS.size());
    }

    @Test
    public void aTipBeingWrittenStaysOneFormWhenTheScreenTurns() throws Exception {
        Activity first = tipForm().getActivity();
        // A second form screen is built from the first's intent with a controller that can
        // recreate it; the first is finished so only one form remains.
        ActivityController<BaoLiaoActivity> screen = Robolectric.buildActivity(BaoLiaoActivity.class, first.getIntent()).setup();
        first.finish();
        screen.get().homeFragment.etBaoliaoContent.setText("人民广场的喷泉漏水了。");
        // recreate destroys and rebuilds the activity as on a turn of the screen; the fragment
        // must be restored once, not added again on top, and keep its typed text.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BaoLiaoActivity turned = screen.get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeBaoliaoFragment).count());
        assertEquals("人民广场的喷泉漏水了。", turned.homeFragment.etBaoliaoContent.getText().toString());
    }

    @Test
    public void myTipsListWhatTheUserSentAndTheReplies() throws Exception {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        drawerEntry(home, "我的互动");
        MyInteractionActivity interaction = shows(reach(home, MyInteractionActivity.class), "我的爆料");
        tap(interaction, "我的爆料");
        login(interaction, "13800000001");
        // The first tap on 我的爆料 led to the login; this one opens the user's tips.
        tap(interaction, "我的爆料");
        MySourceReplyListActivity mine = shows(reach(interaction, MySourceReplyListActivity.class), "南湖公园东门的路灯一到晚上就不亮。");
        String text = Screen.text(mine);
        // The 南湖公园 tip must be listed above the 人民大街 tip.
        assertTrue(text, text.indexOf("南湖公园东门的路灯一到晚上就不亮。") < text.indexOf("人民大街公交站的雨棚被风刮坏了，下雨天候车的人都淋着。"));
        assertTrue(text, text.contains("我们已收到您的报料，请耐心等待回复！"));
        assertTrue(text, text.contains("已转交公交集团，雨棚将于本周内修复。"));
    }

    @Test
    public void scannedCodeOpensThePageItNamesAndTheArModeHasItsHelp() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // The camera permission is granted before the scan screen opens.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        drawerEntry(home, "扫一扫");
        ScanActivity scan = reach(home, ScanActivity.class);
        // The scan is fed only once the code fragment is resumed.
        AppStart.goOn(scan, a -> scan.qrCodeFragment.isResumed(), "the camera is on");
        // onScanned is called with the text directly, standing in for a code seen by the camera.
        scan.qrCodeFragment.mQRCodeView.onScanned("https://h5.portal.example/winter/ice-sculptures");
        HomeServiceWebViewActivity page = reach(scan, HomeServiceWebViewActivity.class);
        AppStart.goOn(page, a -> page.webView.getUrl() != null, "the page loads");
        // The scanned URL has no query, so uid=0 and the device id are added after a question
        // mark.
        assertTrue(page.webView.getUrl(), page.webView.getUrl().startsWith("https://h5.portal.example/winter/ice-sculptures?uid=0&xky_deviceid="));
        // Closing the page brings the scan screen back for the AR part.
        page.finish();

        click(scan.arButton);
        click(scan.imgRightSubmit);
        ScanHelpActivity help = shows(reach(scan, ScanHelpActivity.class), "帮助");
        AppStart.goOn(help, a -> help.webView.getUrl() != null, "the help page loads");
        assertEquals("https://oss.scanhelp.example/global/user/demo/mobile/config/ar_about.html", help.webView.getUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOfACodeOpensItsPageAndOneWithoutIsToldSo() throws Exception {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        drawerEntry(home, "扫一扫");
        ScanActivity scan = reach(home, ScanActivity.class);
        AppStart.goOn(scan, a -> scan.qrCodeFragment.isResumed(), "the camera is on");
        File plain = new File(scan.getCacheDir(), "plain.png");
        // A picture with no code, copied into the cache folder.
        Files.copy(new File("stubs/data/topic/pic3.png").toPath(), plain.toPath(), StandardCopyOption.REPLACE_EXISTING);
        choose(scan, plain);
        AppStart.goOn(scan, a -> "未识别到二维码".equals(ShadowToast.getTextOfLatestToast()), "no code is found");

        File code = new File(scan.getCacheDir(), "code.png");
        // A 240 by 240 QR code: each dot black (0), each gap white (0xFFFFFF), written as a PNG
        // the chooser can hand over.
        BitMatrix dots = new QRCodeWriter().encode("https://h5.portal.example/vote/2024?item=7", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage picture = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) picture.setRGB(x, y, dots.get(x, y) ? 0 : 0xFFFFFF);
        }
        ImageIO.write(picture, "png", code);
        choose(scan, code);
        HomeServiceWebViewActivity page = reach(scan, HomeServiceWebViewActivity.class);
        AppStart.goOn(page, a -> page.webView.getUrl() != null, "the page loads");
        // The code's URL already has a query, so uid=0 follows an ampersand.
        assertTrue(page.webView.getUrl(), page.webView.getUrl().startsWith("https://h5.portal.example/vote/2024?item=7&uid=0&xky_deviceid="));
    }

    /** Taps 相册 on the scan screen and chooses the picture in the system's chooser. */
    static void choose(ScanActivity scan, File picture) {
        click(scan.imgRightGalley);
        // The chooser is taken from the started-for-result list and also popped from the started
        // list, so later checks on started activities don't see it.
        Intent chooser = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser answers RESULT_OK with a file URI for the picture.
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Home, logged in with the phone if one is given, the side drawer's 爆料 entry, and its form once the notice above it shows. */
    static HomeBaoliaoFragment tipForm(String... phone) throws Exception {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // With a phone, the drawer is opened with no entry tapped, its login header taps into the
        // login, and the form is then reached logged in; with none, logged out.
        if (phone.length > 0) {
            drawerEntry(home, null);
            click(home.findViewById(R.id.login_head_left));
            login(home, phone[0]);
        }
        drawerEntry(home, "爆料");
        // The form is ready once the notice above it shows.
        BaoLiaoActivity screen = shows(reach(home, BaoLiaoActivity.class), "欢迎爆料：身边的新鲜事、民生难题，经核实后将择优采用。");
        return screen.homeFragment;
    }

    /** Types the tip and the contact, and ticks the terms once. */
    static void fill(HomeBaoliaoFragment form, String text, String name, String phone) {
        form.etBaoliaoContent.setText(text);
        form.etBaoliaoName.setText(name);
        form.etBaoliaoPhone.setText(phone);
        // A click toggles the box, so it is clicked only while unticked; calling fill again keeps
        // it ticked.
        if (!form.cbAgreement.isChecked()) click(form.cbAgreement);
    }

    /** Taps the add tile, 选择图片 in the sheet, and picks the pictures in the system's picker. */
    static void pickPictures(HomeBaoliaoFragment form, String... names) throws Exception {
        Activity screen = form.getActivity();
        // Button 1 of the sheet is the 选择图片 button.
        Intent picker = fromSheet(form, R.id.see_select_images_popupwindow_btn_1);
        Steps.pickPictures(screen, picker, names);
        // The grid shows the picked pictures and the add tile: two names give three tiles.
        AppStart.goOn(screen, a -> form.imageAdapter.getCount() == names.length + 1, "the pictures and the add tile show");
    }

    /** Taps the add tile, the sheet's video button, and picks a video of that size in the system's picker. */
    static void pickVideo(HomeBaoliaoFragment form, int media, int size) {
        Intent picker = fromSheet(form, R.id.see_select_images_popupwindow_btn_2);
        assertEquals("video/*", picker.getType());
        Uri video = Uri.parse("content://media/external/video/media/" + media);
        // The URI is backed by size zero bytes, which the app reads through its content resolver.
        shadowOf(form.getActivity().getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[size]));
        shadowOf(form.getActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(video));
    }

    /** Taps the add tile and the sheet's button; the system's picker that it opens. */
    static Intent fromSheet(HomeBaoliaoFragment form, int button) {
        // Tile 0 is the add tile only while the grid holds no picture; the tests call this before
        // picking anything.
        form.grideviewImagesBl.performItemClick(form.grideviewImagesBl.getChildAt(0), 0, 0);
        // The sheet is the latest popup window recorded for the whole application.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(button));
        Intent picker = shadowOf(form.getActivity()).getNextStartedActivityForResult().intent;
        // The picker is also popped from the started list, as in choose.
        shadowOf(form.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        return picker;
    }

    /** Opens the side drawer and taps its entry of that name (none if null). */
    static void drawerEntry(HomeActivity home, String name) {
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        // The drawer opens without animation; the wait ends once the drawer fragment reports it
        // open.
        AppStart.goOn(home, a -> home.mNavigationDrawerFragment.isDrawerOpen(), "the drawer is open");
        if (name == null) return;
        ListView list = home.findViewById(R.id.list_left_drawer);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh by the adapter for its position rather than read from the
            // list's children on screen, so an entry below the drawer's visible part is found too.
            View row = list.getAdapter().getView(i, null, list);
            if (testsupport.Steps.find(row, name) != null) {
                // A second of looper time passes before the item click, as in the other tap
                // helpers.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // No row shows the name, so the test fails here.
        throw new AssertionError("the drawer has no " + name);
    }
}
