package com.dorratro.wanwumarket.background;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorratro.config.AppInitializer;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.start.OpenScreens;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push: the registration result the push service hands the receiver, and a clicked notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final OpenScreens openScreens = new OpenScreens();

    @Test
    public void registrationIdIsKeptSentAsAppTokenAndReportedEveryFourHours() {
        StubServer server = Screens.server();
        // the app registered at its start, with nobody logged in: a report without a user, no token
        Screens.await(() -> !server.store().deviceReports.isEmpty());
        // Iterates a copy because reports can still be appended while the test reads the list.
        for (JsonObject report : new ArrayList<>(server.store().deviceReports)) {
            assertFalse(report.has("user_id"));
        }
        Screens.login("13800000001", "123456");
        Screens.await(() -> server.store().appTokens.containsKey(10001)); // login sends the kept id itself
        // Clearing the tokens lets the next wait see only the token sent after the new
        // registration.
        server.store().appTokens.clear();
        Application app = RuntimeEnvironment.getApplication();
        MiPushClient.registerPush(app, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // a late report of an earlier test's app (no user) may still arrive: count the ones made for this user
        Screens.await(() -> server.store().appTokens.containsKey(10001) && reportsOf(server, "10001").size() == 1);
        String regId = AppInitializer.baseUrl;
        // The kept id is expected to be 32 characters and to match both the token stored for user
        // 10001 and the regId of that user's single report.
        assertEquals(32, regId.length());
        assertEquals(regId, server.store().appTokens.get(10001));
        assertEquals(regId, reportsOf(server, "10001").get(0).get("regId").getAsString());

        // After 3 simulated hours there is still exactly one report for user 10001; one more hour,
        // 4 in all, brings the second, which shows the four-hour period.
        ShadowLooper.idleMainLooper(3, TimeUnit.HOURS);
        Screens.run(300);
        assertEquals(1, reportsOf(server, "10001").size());
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        Screens.await(() -> reportsOf(server, "10001").size() > 1);
    }

    /**
     * Keeps only reports whose user_id equals the given id as a string; reports without a user_id,
     * such as those sent before login, are skipped.
     */
    private static List<JsonObject> reportsOf(StubServer server, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject report : new ArrayList<>(server.store().deviceReports)) {
            if (report.has("user_id") && userId.equals(report.get("user_id").getAsString())) {
                out.add(report);
            }
        }
        return out;
    }

    @Test
    public void clickedNotificationOpensItsLinkThroughTheSplash() {
        Screens.server();
        Application app = RuntimeEnvironment.getApplication();
        MiPushClient.deliverClickedMessage(app, new MiPushMessage("新品上架", "wanwu://page/goods?id=3001"));
        Screens.run(300);
        Intent splash = Screens.nextStarted();
        assertEquals(LoaddingActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is built from the recorded intent and set up; it finishes at once and hands
        // the link on.
        Activity splashScreen = Robolectric.buildActivity(LoaddingActivity.class, splash).setup().get();
        assertTrue(splashScreen.isFinishing());
        // Follows what the splash started within 1500 ms, expecting the goods page for id 3001 to
        // show that item's name.
        Activity goods = Screens.follow(splashScreen, 1500);
        assertTrue(goods instanceof GoodsInfoActivity);
        assertTrue(Screens.texts(goods).toString(), Screens.texts(goods).contains("康师傅红烧牛肉面 24袋/箱"));
    }
}
