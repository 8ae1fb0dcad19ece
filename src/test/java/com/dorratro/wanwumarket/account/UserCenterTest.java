/*
 * Robolectric tests drive the user center and account settings screens against a StubServer: each
 * test calls Screens.server(), logs in through Screens where needed, launches a screen, clicks its
 * views, then checks what the app started, what the server stored, or what LoginCtrl.currentUser
 * holds. Results that arrive later are waited for with Screens.await or Screens.run before any
 * assertion. Started activities are read one at a time from Screens.nextStarted, so each click is
 * checked right after it, before the next click queues another intent.
 */
package com.dorratro.wanwumarket.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.dorratro.api.LoginCtrl;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AccountSettingActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ChangePasswordActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.NickNameActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.QRCodeScanActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.UserCenterActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmCollectActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmInvitationCodeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The user center, account settings (head picture, nickname, invitation codes, logout). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Returns the class name of the next started activity, or null when nothing was started, so a
     * test can compare it against an expected screen in one assertion.
     */
    static String started() {
        Intent next = Screens.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void userCenterShowsNicknameCountsAndOpensEntries() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        UserCenterActivity screen = Screens.launch(UserCenterActivity.class);
        // The counts come from the server after launch, so the test waits until the wait-pay count
        // shows "1" before reading the title and the other counts.
        Screens.await(() -> "1".equals(text(screen, R.id.wait_pay_count_text)));
        assertEquals("万物小店", text(screen, R.id.user_title_name));
        assertEquals("1", text(screen, R.id.wait_send_goods_count_text));
        assertEquals("1", text(screen, R.id.wait_submit_goods_count_text));
        assertEquals("2", text(screen, R.id.cart_goodses_text));
        // Logging in as 13800000001 also makes the app fetch the head picture; the wait ends once
        // the current user holds one, and the request log must then show the showhead call.
        Screens.await(() -> LoginCtrl.currentUser.getUserHeadPic() != null);
        assertTrue(server.requestLog.stream().anyMatch(r -> r.contains("/fileupload/showhead")));

        screen.findViewById(R.id.wait_trans_goods_layout).performClick();
        Intent orders = Screens.nextStarted();
        assertEquals(OrderListManagerActivity.class.getName(), orders.getComponent().getClassName());
        // The waiting-for-delivery entry opens the order list on tab 2; -1 is only the value
        // returned when the extra is missing.
        assertEquals(2, orders.getIntExtra("default_type", -1));
        screen.findViewById(R.id.collection_layout).performClick();
        assertEquals(SmCollectActivity.class.getName(), started());
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        Screens.server();
        // Nobody is logged in here, so the title shows the login prompt and each entry opens the
        // login screen instead of its own page.
        UserCenterActivity screen = Screens.launch(UserCenterActivity.class);
        assertEquals("点击登录", text(screen, R.id.user_title_name));
        screen.findViewById(R.id.collection_layout).performClick();
        assertEquals(LoginDetilActivity.class.getName(), started());
        screen.findViewById(R.id.wait_pay_layout).performClick();
        assertEquals(LoginDetilActivity.class.getName(), started());
    }

    @Test
    public void headPictureFromGalleryIsCroppedAndUploaded() throws Exception {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        File dir = Files.createTempDirectory("cache").toFile();
        // The app builds file paths by appending names to cacheImagePath, so the temp folder is
        // given with a trailing slash.
        MainActivity.cacheImagePath = dir.getPath() + "/";
        AccountSettingActivity screen = Screens.launch(AccountSettingActivity.class);
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.account_setting_user_pic).performClick();
        screen.findViewById(R.id.account_takephoto_from_photos).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery pick with a content URI; the screen then starts a crop request for
        // that picture with a width of 200 pixels.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(200, crop.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The crop result carries the bitmap under "data"; the app uploads it, and the stub server
        // files it under user id 10001, the id of account 13800000001.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Screens.await(() -> server.store().avatars.containsKey(10001));
        Screens.await(() -> LoginCtrl.currentUser.getUserHeadPic() != null);
        assertTrue(server.store().avatars.get(10001).length > 0);
    }

    @Test
    public void cameraShotIsCropped() throws Exception {
        Screens.server();
        Screens.login("13800000001", "123456");
        MainActivity.cacheImagePath = Files.createTempDirectory("cache").toFile().getPath() + "/";
        // Registers MediaProviderStandIn for the "media" authority before the screen opens, so the
        // camera flow has a provider for that authority.
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        AccountSettingActivity screen = Screens.launch(AccountSettingActivity.class);
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.account_setting_user_pic).performClick();
        screen.findViewById(R.id.account_takephoto_bycamera).performClick();
        Intent shot = shadow.getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera answers without a data intent; the app is expected to crop the file it named
        // for the shot, with an IMG_ prefix in the cache folder.
        shadow.receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().getPath().startsWith(MainActivity.cacheImagePath + "IMG_"));
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, null);
        // After the cancelled crop the photo choice popup is gone, so its camera button is no
        // longer found among the screen's views.
        assertNull(screen.findViewById(R.id.account_takephoto_bycamera));
    }

    @Test
    public void nicknameIsChangedOnTheServerAndShown() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        AccountSettingActivity settings = Screens.launch(AccountSettingActivity.class);
        settings.findViewById(R.id.account_setting_nick_name_layout).performClick();
        Intent edit = Screens.nextStarted();
        assertEquals(NickNameActivity.class.getName(), edit.getComponent().getClassName());
        // The intent the settings screen started is launched by hand, because Robolectric only
        // records started activities and does not create them.
        NickNameActivity screen = Screens.launch(NickNameActivity.class, edit);
        EditText input = screen.findViewById(R.id.nickname_edit_text);
        assertEquals("万物小店", input.getText().toString());
        // A value of only spaces is rejected like an empty one, with the enter-a-nickname toast.
        input.setText("  ");
        screen.findViewById(R.id.nickname_save_btn).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        input.setText("新店名");
        screen.findViewById(R.id.nickname_save_btn).performClick();
        // Saving waits on the server: the screen finishes once the new name is accepted, and only
        // then are the server copy and the local user checked.
        Screens.await(screen::isFinishing);
        assertEquals("新店名", server.user("13800000001").get("nickName").getAsString());
        assertEquals("新店名", LoginCtrl.currentUser.getNickName());
    }

    @Test
    public void referralCodeIsCheckedByTheServer() {
        StubServer server = Screens.server();
        Screens.login("13800000002", "654321");
        // Extra change_user_type 1 makes the nickname screen edit the referral code of account
        // 13800000002 instead.
        NickNameActivity screen = Screens.launch(NickNameActivity.class,
                new Intent().setClassName("com.dorratro.wanwumarket", NickNameActivity.class.getName()).putExtra("change_user_type", 1));
        EditText input = screen.findViewById(R.id.nickname_edit_text);
        input.setText("NOPE");
        screen.findViewById(R.id.nickname_save_btn).performClick();
        // The server rejects the unknown code NOPE and the screen shows the invalid-code toast
        // without finishing.
        Screens.await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("WW2002");
        screen.findViewById(R.id.nickname_save_btn).performClick();
        Screens.await(screen::isFinishing);
        assertEquals("WW2002", server.user("13800000002").get("recommendId").getAsString());
        assertEquals("WW2002", LoginCtrl.currentUser.getUserInviteCode());
    }

    @Test
    public void invitationRowScansWithoutCodesAndListsThemOtherwise() {
        Screens.server();
        Screens.login("13800000002", "654321");
        AccountSettingActivity screen = Screens.launch(AccountSettingActivity.class);
        // Screens.run gives the screen time to learn whether the user owns invitation codes;
        // account 13800000002 has none, so the row opens the scanner.
        Screens.run(500);
        screen.findViewById(R.id.account_setting_invite_layout).performClick();
        assertEquals(QRCodeScanActivity.class.getName(), started());

        Screens.login("13800000001", "123456");
        AccountSettingActivity withCodes = Screens.launch(AccountSettingActivity.class);
        // Account 13800000001 owns codes, so after the longer wait the same row opens the code
        // list instead.
        Screens.run(1500);
        withCodes.findViewById(R.id.account_setting_invite_layout).performClick();
        assertEquals(SmInvitationCodeListActivity.class.getName(), started());
    }

    @Test
    public void passwordRowAndLogout() {
        Screens.server();
        Screens.login("13800000001", "123456");
        AccountSettingActivity screen = Screens.launch(AccountSettingActivity.class);
        screen.findViewById(R.id.account_change_password_layout).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), started());
        // Logging out clears the current user, finishes the settings screen and opens login, all
        // before the click returns.
        screen.findViewById(R.id.exit_login).performClick();
        assertNull(LoginCtrl.currentUser);
        assertTrue(screen.isFinishing());
        assertEquals(LoginDetilActivity.class.getName(), started());
    }
}
