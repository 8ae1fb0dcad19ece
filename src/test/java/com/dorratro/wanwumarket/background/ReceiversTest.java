/*
 * Tests receivers declared in the manifest: NeStateBroadCastReceiver, whose static connected flag
 * follows connectivity broadcasts and silences the login error toast while offline, and
 * AppRegister, which must be registered for the refresh action. mobileNetwork changes the shadowed
 * network state and broadcasts the change; wrongPasswordToast runs a failing login and returns
 * whatever toast appeared.
 */
package com.dorratro.wanwumarket.background;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.dorratro.tools.NeStateBroadCastReceiver;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.start.OpenScreens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwupay.wxpay.AppRegister;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's receivers: network state tracking and WeChat's app registration. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Rule
    public final OpenScreens openScreens = new OpenScreens();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sets the mobile network's state and sends the system's connectivity broadcast. */
    private void mobileNetwork(boolean connected) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Wi-Fi is set down on every call so the mobile network alone decides whether the receiver
        // sees a connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, state));
        // The broadcast is what updates NeStateBroadCastReceiver; Screens.run lets it be delivered
        // before the flag is read.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.run(200);
    }

    /** Logs in with a wrong password and returns the latest toast. */
    private static String wrongPasswordToast(StubServer server) {
        // Resetting toasts and the request log first means a null result or a match can only come
        // from this login attempt.
        ShadowToast.reset();
        server.requestLog.clear();
        LoginDetilActivity screen = Screens.launch(LoginDetilActivity.class);
        ((EditText) screen.findViewById(R.id.user_name_edit)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.user_password_edit)).setText("000000");
        screen.findViewById(R.id.login_detil_logbtn).performClick();
        // Waits until the login request went out, then 800 ms more so the response and any toast
        // can arrive.
        Screens.await(() -> server.requestLog.toString().contains("/user/login"));
        Screens.run(800);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void lostNetworkSilencesTheWrongPasswordToastUntilItIsBack() {
        StubServer server = Screens.server();
        mobileNetwork(false);
        assertFalse(NeStateBroadCastReceiver.connected);
        // Offline, the login request is still sent but no toast appears, so the latest toast is
        // null.
        assertEquals(null, wrongPasswordToast(server));
        mobileNetwork(true);
        assertTrue(NeStateBroadCastReceiver.connected);
        assertEquals("用户名或密码错误!", wrongPasswordToast(server));
    }

    @Test
    public void weChatRefreshReachesAppRegister() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        boolean found = false;
        // Looks up the receivers for the refresh action before sending it; the broadcast itself
        // only has to be handled without throwing.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(refresh)) {
            found |= receiver instanceof AppRegister;
        }
        assertTrue(found);
        app.sendBroadcast(refresh);
        Screens.run(200);
    }
}
