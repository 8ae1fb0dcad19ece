/*
 * Tests the shop binding screen against the StubServer: type fills the shop name, app key and
 * secret inputs, then a test presses submit and checks the loading shade, the server's stored
 * shops and a flag in the user's SharedPreferences.
 */
package com.dorratro.wanwumarket.account;

import android.view.View;
import android.widget.EditText;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.BindShopWebActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.EmpowerWDActiviyty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.*;

/** Binding a Weidian shop (a screen nothing in the app opens; reached by an explicit intent). */
@RunWith(RobolectricTestRunner.class)
public class WeidianShopTest {

    /**
     * Sets all three inputs in one call so each submit attempt starts from a full set of values,
     * empty ones included.
     */
    static void type(EmpowerWDActiviyty screen, String name, String key, String secret) {
        ((EditText) screen.findViewById(R.id.empower_shop_name)).setText(name);
        ((EditText) screen.findViewById(R.id.empower_appkey)).setText(key);
        ((EditText) screen.findViewById(R.id.empower_secret)).setText(secret);
    }

    @Test
    public void shopIsBoundWithAllThreeFields() throws Exception {
        StubServer server = Screens.server();
        Screens.login("13800000002", "654321");
        EmpowerWDActiviyty screen = Screens.launch(EmpowerWDActiviyty.class);
        type(screen, "便利超市微店", "key1", "");
        screen.findViewById(R.id.empower_submit).performClick();
        // With an empty secret the submit stops before any request: the loading shade stays hidden
        // and the server stores no shop.
        assertEquals(View.GONE, screen.findViewById(R.id.emprower_shade_loadding).getVisibility());
        assertTrue(server.store().shops.isEmpty());

        type(screen, "便利超市微店", "key1", "s3cret");
        screen.findViewById(R.id.empower_submit).performClick();
        // With all three fields filled the shade shows at once and stays until the bind request
        // answers and the screen finishes.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emprower_shade_loadding).getVisibility());
        Screens.await(screen::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("便利超市微店", server.store().shops.get(0).get("shopName").getAsString());
        assertEquals(10002, server.store().shops.get(0).get("userId").getAsInt());
        // The bound-shop flag lives in the SharedPreferences file named after the user id, here
        // 10002 for account 13800000002.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("10002", 0).getBoolean("is_have_shop", false));
    }


    @Test
    public void bindShopPageGoesBack() {
        // Needs no server or login; the back button alone finishes the screen.
        BindShopWebActivity screen = Screens.launch(BindShopWebActivity.class);
        screen.findViewById(R.id.activity_bind_shop_web_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
