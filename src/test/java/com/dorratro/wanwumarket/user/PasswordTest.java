/*
 * Tests resetting a password, changing it, and logging out, by driving the real screens against
 * the server returned by Screens.server(). Each test types into the views, clicks, and then checks
 * three things: the latest toast, whether the screen is finishing, and the password the server
 * holds. Checks that fail on the screen itself are read from the toast at once. Results that need
 * the server's reply are waited on with Screens.await. resetScreen supplies the shared start of
 * both reset tests: it asks for an SMS code and types the one the server issued.
 */
package com.dorratro.wanwumarket.user;

import android.app.Activity;
import android.widget.EditText;

import com.dorratro.api.LoginCtrl;
import com.dorratro.config.AppInitializer;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AccountSettingActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ChangePasswordActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RestPassword;
import com.dorratro.wanwumarket.cart.CartManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** Reset password, change password and log out, with the checks they make. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Casts the view to EditText, so an id that names any other kind of view throws
     * ClassCastException here.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        // performClick runs the view's click listener on the calling thread, so anything that
        // listener does without the network is visible as soon as this returns.
        screen.findViewById(id).performClick();
    }

    static void awaitToast(String text) {
        // The comparison is written as text.equals(latest), so a null latest toast counts as not
        // yet shown instead of throwing.
        Screens.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Leaves the screen with a phone number and a valid code typed in but both password fields
     * empty, so each caller chooses the passwords it submits.
     */
    static RestPassword resetScreen(StubServer server, String phone) {
        RestPassword screen = Screens.launch(RestPassword.class);
        type(screen, R.id.reset_password_phone_number, phone);
        click(screen, R.id.reset_password_send_identifying);
        // The code reaches the server only after the send request completes, so the test waits for
        // it to be recorded before reading it back on the next line.
        Screens.await(() -> server.lastAuthCode(phone) != null);
        type(screen, R.id.reset_password_identifying, server.lastAuthCode(phone));
        return screen;
    }

    @Test
    public void resetPassword() {
        StubServer server = Screens.server();
        RestPassword screen = resetScreen(server, "13800000002");
        type(screen, R.id.reset_password_password_edit, "newpw1");
        type(screen, R.id.reset_password_repice, "newpw1");
        click(screen, R.id.reset_password_submit);
        awaitToast("重置成功！");
        // A successful reset closes the screen.
        assertTrue(screen.isFinishing());
        // The password is read back from the server's user record, which shows the reset really
        // reached the server and did not just produce a toast.
        assertEquals("newpw1", server.user("13800000002").get("password").getAsString());
    }

    @Test
    public void resetRefusesMismatchedRepeatAndWrongCode() {
        StubServer server = Screens.server();
        RestPassword screen = resetScreen(server, "13800000002");
        type(screen, R.id.reset_password_password_edit, "newpw1");
        type(screen, R.id.reset_password_repice, "newpw2");
        click(screen, R.id.reset_password_submit);
        // The mismatch is caught before any request is sent, so the toast is already there when
        // the click returns.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.reset_password_repice, "newpw1");
        // The repeat now matches, so only the code is wrong and the refusal can come only from the
        // server.
        type(screen, R.id.reset_password_identifying, "x");
        click(screen, R.id.reset_password_submit);
        awaitToast("验证码错误");
        // The server still holds the user's earlier password, so a refused reset changes nothing.
        assertEquals("654321", server.user("13800000002").get("password").getAsString());
    }

    @Test
    public void changePasswordLogsInAgainWithTheNewOne() {
        StubServer server = Screens.server();
        Screens.login("13800000003", "abc123");
        // The token is kept so that a later, different token shows the app logged in again after
        // the change.
        String oldToken = LoginCtrl.currentUser.getToken();
        ChangePasswordActivity screen = Screens.launch(ChangePasswordActivity.class);
        type(screen, R.id.change_password_old_edit, "abc123");
        type(screen, R.id.change_password_new_edit, "xyz789");
        type(screen, R.id.change_password_commit_edit, "xyz789");
        click(screen, R.id.change_password_save);
        awaitToast("修改成功!");
        assertTrue(screen.isFinishing());
        // The null check covers the interval in which no user is logged in, between dropping the
        // old session and completing the new login.
        Screens.await(() -> LoginCtrl.currentUser != null && !oldToken.equals(LoginCtrl.currentUser.getToken()));
        assertEquals("xyz789", server.user("13800000003").get("password").getAsString());
        // The password saved on the device must follow the change as well, or the next automatic
        // login would send the old one.
        assertEquals("xyz789", AppInitializer.dbCtrl.getLoginUserInfos().getUserPassword());
    }

    @Test
    public void changeRefusesMismatchedRepeatAndWrongOldPassword() {
        StubServer server = Screens.server();
        Screens.login("13800000003", "abc123");
        ChangePasswordActivity screen = Screens.launch(ChangePasswordActivity.class);
        type(screen, R.id.change_password_old_edit, "abc123");
        type(screen, R.id.change_password_new_edit, "xyz789");
        type(screen, R.id.change_password_commit_edit, "xyz788");
        click(screen, R.id.change_password_save);
        // A new password and a repeat that differ are refused on the screen without a request.
        assertEquals("新密码重复输入不一致!", ShadowToast.getTextOfLatestToast());

        // The repeat is fixed and the old password is made wrong, so only the server can reject
        // this attempt.
        type(screen, R.id.change_password_old_edit, "wrong1");
        type(screen, R.id.change_password_commit_edit, "xyz789");
        click(screen, R.id.change_password_save);
        awaitToast("原密码错误");
        // The screen stays open after a failed change so the user can try again, and the server
        // keeps "abc123".
        assertFalse(screen.isFinishing());
        assertEquals("abc123", server.user("13800000003").get("password").getAsString());
    }

    @Test
    public void logoutClearsUserAndCartCountsAndOpensLogin() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        // Puts a local count of 3 into the cart so the test can show that logging out does not
        // carry it over.
        CartManager.getInstance().updateCart(3, 12.5f);
        assertEquals(3, CartManager.getInstance().getCartNumber(0));
        AccountSettingActivity screen = Screens.launch(AccountSettingActivity.class);
        // The empty loop drains every start the settings screen made while opening, so the first
        // start read after the click belongs to the logout.
        Screens.run(300);
        while (Screens.nextStarted() != null) {
        }
        // Logging out is local, so the current user and the stored login info are both cleared by
        // the time the click returns.
        click(screen, R.id.exit_login);
        assertNull(LoginCtrl.currentUser);
        assertNull(AppInitializer.dbCtrl.getLoginUserInfos());
        assertEquals(LoginDetilActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Logs the same user in again so the cart count is refetched from the server.
        Screens.login("13800000001", "123456");
        // The count is the server's cart again, not the 3 kept from before the logout.
        assertEquals(server.store().cartCount(10001, 0), CartManager.getInstance().getCartNumber(0));
    }
}
