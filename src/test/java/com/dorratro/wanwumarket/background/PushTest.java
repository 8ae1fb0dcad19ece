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
        Screens.await(() -> server.store().deviceReports.size() == 1);
        assertFalse(server.store().deviceReports.get(0).has("user_id"));
        Screens.login("13800000001", "123456");
        Screens.await(() -> server.store().appTokens.containsKey(10001)); // login sends the kept id itself
        server.store().appTokens.clear();
        server.store().deviceReports.clear();
        Application app = RuntimeEnvironment.getApplication();
        MiPushClient.registerPush(app, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        Screens.await(() -> server.store().appTokens.containsKey(10001) && server.store().deviceReports.size() == 1);
        String regId = AppInitializer.baseUrl;
        assertEquals(32, regId.length());
        assertEquals(regId, server.store().appTokens.get(10001));
        JsonObject report = server.store().deviceReports.get(0);
        assertEquals(regId, report.get("regId").getAsString());
        assertEquals("10001", report.get("user_id").getAsString());

        ShadowLooper.idleMainLooper(3, TimeUnit.HOURS);
        Screens.run(300);
        assertEquals(1, server.store().deviceReports.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        Screens.await(() -> server.store().deviceReports.size() > 1);
    }

    @Test
    public void clickedNotificationOpensItsLinkThroughTheSplash() {
        Screens.server();
        Application app = RuntimeEnvironment.getApplication();
        MiPushClient.deliverClickedMessage(app, new MiPushMessage("新品上架", "wanwu://page/goods?id=3001"));
        Screens.run(300);
        Intent splash = Screens.nextStarted();
        assertEquals(LoaddingActivity.class.getName(), splash.getComponent().getClassName());
        Activity splashScreen = Robolectric.buildActivity(LoaddingActivity.class, splash).setup().get();
        assertTrue(splashScreen.isFinishing());
        Activity goods = Screens.follow(splashScreen, 1500);
        assertTrue(goods instanceof GoodsInfoActivity);
        assertTrue(Screens.texts(goods).toString(), Screens.texts(goods).contains("康师傅红烧牛肉面 24袋/箱"));
    }
}
