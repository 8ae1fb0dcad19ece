/*
 * Checks the main screen: that it hosts the home fragment and shows it, and when its start asks
 * the stub server for the latest version after the user cancels an update prompt. It also checks
 * that a second back press exits. The update test rewinds the cancel time kept in the
 * lastTimeCancelUpdate preferences and relaunches, so each launch decides from that time and the
 * cancel count alone.
 */
package com.dorratro.wanwumarket.start;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.fragment.NewHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen: the home screen it hosts, its update-check schedule, double back to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Takes the windows of launched screens off after each test, so a late answer to one of them
     * can't run during the next test.
     */
    @Rule
    public final OpenScreens openScreens = new OpenScreens();

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void hostsTheHomeScreen() {
        Screens.server();
        MainActivity main = Screens.launch(MainActivity.class);
        // The home screen is found in the framework fragment manager, not a support one, under the
        // home_fragment id.
        android.app.Fragment home = main.getFragmentManager().findFragmentById(R.id.home_fragment);
        assertTrue(home instanceof NewHomeFragment);
        assertTrue(home.getView().isShown());
    }

    /** Launches the main screen and tells whether it asked the server for the latest version. */
    private static boolean checksUpdate(StubServer server) {
        // Cleared first, so the result reflects only this launch's requests.
        server.requestLog.clear();
        Screens.launch(MainActivity.class);
        // Gives the start 1.5 seconds of looper time to send its version request before the log is
        // read.
        Screens.run(1500);
        return server.requestLog.toString().contains("/sm/apk/version/getlastversion");
    }

    @Test
    public void cancelledUpdateIsCheckedAgainThreeDaysLater() {
        StubServer server = Screens.server();
        server.publishVersion("1.9.0", false);
        assertTrue(checksUpdate(server));
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_cancel).performClick();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lastTimeCancelUpdate", Context.MODE_PRIVATE);
        // The single cancel is counted as 1.
        assertEquals(1, prefs.getInt("SP_KEY_TARGET", 0));

        long cancelled = prefs.getLong("SP_KEY_LAST_CANCEL_UPDATE_TIME", 0);
        // Rewinds the cancel by 2 days and 1 hour, 176,400,000 ms: still short of three days, so
        // no check is made.
        prefs.edit().putLong("SP_KEY_LAST_CANCEL_UPDATE_TIME", cancelled - 2 * DAY - 3600 * 1000).commit();
        assertFalse(checksUpdate(server));
        prefs.edit().putLong("SP_KEY_LAST_CANCEL_UPDATE_TIME", cancelled - 3 * DAY).commit();
        // Exactly three days back, the check comes again.
        assertTrue(checksUpdate(server));
        // past the fourth cancel the check comes every ten days
        prefs.edit().putInt("SP_KEY_TARGET", 5).putLong("SP_KEY_LAST_CANCEL_UPDATE_TIME", cancelled - 9 * DAY).commit();
        // With five cancels, nine days back is still under ten, so no check is made.
        assertFalse(checksUpdate(server));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        Screens.server();
        Screens.login("13800000001", "123456"); // logged out, the first back folds the login panel away
        MainActivity main = Screens.launch(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        // The second back press, right after the first, ends the process with status 0.
        assertEquals(Integer.valueOf(0), Screens.exitStatus(() -> main.dispatchKeyEvent(back)));
    }
}
