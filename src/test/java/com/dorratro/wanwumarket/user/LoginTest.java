/*
 * Checks logging in from the login screen, with a wrong password, on start with a stored user, and
 * from the login panel on the main screen. Each test starts from Screens.server(). It reads its
 * results from the app's database, LoginCtrl.currentUser, the stub server's token stores and its
 * request log. storeUser puts a user row and a splash count in place, so the app's start or the
 * main screen finds a stored user to log in again.
 */
package com.dorratro.wanwumarket.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import com.dorratro.api.LoginCtrl;
import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginStoresUserAndOpensMain() {
        StubServer server = Screens.server();
        // Collects the action of each login broadcast the app sends, to check that exactly one
        // goes out.
        List<String> broadcasts = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                broadcasts.add(i.getAction());
            }
        }, new IntentFilter("user_login_broadcast"));

        MainActivity.instance = null; // as in a fresh process; an earlier test's main screen may linger
        LoginDetilActivity screen = Screens.launch(LoginDetilActivity.class);
        ((EditText) screen.findViewById(R.id.user_name_edit)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.user_password_edit)).setText("123456");
        screen.findViewById(R.id.login_detil_logbtn).performClick();
        // The login screen finishing marks the login as done; half a second more of looper time
        // follows before the checks.
        Screens.await(screen::isFinishing);
        Screens.run(500);

        // The stored row keeps the id the server returned, the typed password and the session
        // token.
        LoginUserModel stored = AppInitializer.dbCtrl.getLoginUserInfos();
        assertEquals(10001, stored.getUserID());
        assertEquals("123456", stored.getUserPassword());
        // The stored token must be one the server issued for user 10001.
        assertEquals(server.store().tokens.get(stored.getToken()), Integer.valueOf(10001));
        assertEquals(List.of("user_login_broadcast"), broadcasts);
        assertEquals(AppInitializer.baseUrl, server.store().appTokens.get(10001)); // the push regId
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // the password, and then the session token, travel only over TLS
        assertTrue(server.requestLog.toString(), server.requestLog.stream()
                .filter(r -> r.contains("/user/login") || r.contains("token=")).allMatch(r -> r.contains(" https://")));
    }

    @Test
    public void wrongPasswordShowsMessageAndStaysLoggedOut() {
        Screens.server();
        LoginDetilActivity screen = Screens.launch(LoginDetilActivity.class);
        ((EditText) screen.findViewById(R.id.user_name_edit)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.user_password_edit)).setText("999999");
        screen.findViewById(R.id.login_detil_logbtn).performClick();
        // Waits until a toast shows, which is the failed login's answer.
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Nothing was kept: no user in memory and no row in the database.
        assertNull(LoginCtrl.currentUser);
        assertNull(AppInitializer.dbCtrl.getLoginUserInfos());
    }

    /** A stored user, as an earlier run leaves it in Table_User, and the splash shown once before. */
    static void storeUser(String phone, String password) {
        // Id 10001 with the token "stale", which a later login must replace with one the server
        // knows.
        LoginUserModel user = new LoginUserModel();
        user.setUserID(10001);
        user.setUserName(phone);
        user.setPhoneNumber(phone);
        user.setUserPassword(password);
        user.setToken("stale");
        AppInitializer.dbCtrl.updataLoginUserInfo(user);
        RuntimeEnvironment.getApplication().getSharedPreferences("COUNT", 0).edit().putInt("COUNT", 1).commit();
    }

    @Test
    public void startWithStoredUserLogsInAndLandsOnMain() {
        StubServer server = Screens.server();
        storeUser("13800000001", "123456");
        // Builds the AppInitializer again, so the start runs with the stored user in the database.
        new AppInitializer(RuntimeEnvironment.getApplication()); // the app's start, now with the stored user
        // Launches the splash and follows its started screens, given three seconds.
        Activity screen = Screens.follow(Screens.launch(LoaddingActivity.class), 3000);
        Screens.await(() -> LoginCtrl.currentUser != null);
        assertTrue(screen instanceof MainActivity);
        // The current token is one the server issued for user 10001, so the stale stored token was
        // replaced.
        assertEquals(Integer.valueOf(10001), server.store().tokens.get(LoginCtrl.currentUser.getToken()));
        Screens.run(300);
        // Once the user is logged in, the login panel on the main screen is hidden.
        assertFalse(screen.findViewById(R.id.login_main_view).isShown());
    }

    @Test
    public void loginPanelOnMainLogsInTheStoredUser() {
        Screens.server();
        // A second phone number, while the row still carries id 10001.
        storeUser("13800000002", "654321");
        MainActivity screen = Screens.launch(MainActivity.class);
        View panel = screen.findViewById(R.id.login_main_view);
        // The stored user isn't logged in yet, so the main screen shows its login panel.
        assertTrue(panel.isShown());
        screen.findViewById(R.id.login_btn).performClick();
        Screens.await(() -> LoginCtrl.currentUser != null);
        Screens.run(300);
        // The id 10002 comes from the server's answer for this phone, not from the 10001 in the
        // stored row.
        assertEquals(10002, LoginCtrl.currentUser.getUserID());
        assertFalse(panel.isShown());
    }
}
