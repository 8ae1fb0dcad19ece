/*
 * Checks the splash screen's routing and the work the app's start does. Each splash launch opens
 * the first-run guide, then login, then main once a user is stored. The region found from a
 * location fix is saved and read back on a later start, and a new start logs the stored user in
 * again. splashOpens launches the splash, runs the looper two seconds and reads the next started
 * intent, so a test can call it again and again on state that builds up.
 */
package com.dorratro.wanwumarket.start;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dorratro.api.LoginCtrl;
import com.dorratro.config.AppInitializer;
import com.dorratro.location.LbsManager;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.WelcomeActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start-up and the splash screen's routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Removes the windows of screens left open after each test.
     */
    @Rule
    public final OpenScreens openScreens = new OpenScreens();

    /** Launches the splash, lets its fade end, and returns the screen it opened. */
    private static String splashOpens() {
        Activity splash = Screens.launch(LoaddingActivity.class);
        // Two seconds of looper time let the splash's fade end and the splash start its next
        // screen.
        Screens.run(2000);
        assertTrue(splash.isFinishing());
        return Screens.nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsGuideThenLoginThenMainOnceAUserIsStored() {
        StubServer server = Screens.server();
        // With no user stored, the first start opens the guide and the second the login screen;
        // neither sends a login request.
        assertEquals(WelcomeActivity.class.getName(), splashOpens());
        assertEquals(LoginDetilActivity.class.getName(), splashOpens());
        assertFalse(server.requestLog.toString().contains("/user/login"));
        Screens.login("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), splashOpens());
        // After three splash starts, the test expects the COUNT preference at 3.
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("COUNT", Context.MODE_PRIVATE).getInt("COUNT", 0));
    }

    @Test
    public void splashLocatesTheUserAndALaterStartReadsTheRegionBack() {
        StubServer server = Screens.server();
        // A network fix at longitude 116.47, latitude 39.9, stamped now, served as the last known
        // location.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(116.47);
        fix.setLatitude(39.9);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        splashOpens();
        // Waits until the region found for the fix is saved in the database.
        Screens.await(() -> AppInitializer.dbCtrl.getRegionInfos() != null);
        // The request carries the fix as longitude, then latitude.
        assertTrue(server.requestLog.toString().contains("location=116.47,39.9"));
        assertEquals("朝阳区", LbsManager.getAddress().getDistrictName());

        // Drops both the address in memory and the fix, so the next start can get the district
        // only from the saved region.
        LbsManager.setAddress(null);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        Screens.login("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), splashOpens());
        assertEquals("朝阳区", LbsManager.getAddress().getDistrictName());
    }

    @Test
    public void appStartLogsTheStoredUserBackIn() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        // Clears the server's app tokens and its log, so what follows shows that the new start
        // logged in and registered again.
        server.store().appTokens.clear();
        server.requestLog.clear();
        // a new process: the app starts again (TestApp drops the user in memory) with the user row in its database
        RuntimeEnvironment.getApplication().onCreate();
        // Waits both for the user in memory and for the server's app token for user 10001.
        Screens.await(() -> LoginCtrl.currentUser != null && server.store().appTokens.containsKey(10001));
        assertEquals(10001, LoginCtrl.currentUser.getUserID());
        assertTrue(server.requestLog.toString().contains("/user/login"));
        assertEquals(AppInitializer.baseUrl, server.store().appTokens.get(10001));
        assertFalse(AppInitializer.baseUrl.isEmpty());
    }
}
