/*
 * Robolectric tests driving SmQuickRestockActivity with two stub-server users, one with past
 * purchases and one with none, checking the list texts, the cart lines written on the server and
 * the screen the empty view's button starts. The h1500dp qualifier gives a tall screen so the
 * whole list is laid out.
 */
package com.dorratro.wanwumarket.search;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmQuickRestockActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Quick restock: what I bought before, with add-to-cart; with nothing bought it leads home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class RestockTest {

    @Test
    public void restockListsBoughtGoodsAndAddsToTheCart() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        SmQuickRestockActivity screen = Ui.open(SmQuickRestockActivity.class, Ui.intent(SmQuickRestockActivity.class), "康师傅红烧牛肉面 24袋/箱");
        assertTrue(Screens.texts(screen).contains("舒肤佳纯白香皂 115g*72块"));
        assertFalse(Screens.texts(screen).contains("康师傅香辣牛肉面 24袋/箱"));
        assertFalse(screen.findViewById(R.id.empty_view).isShown());

        Ui.row(screen, "农夫山泉饮用天然水 550ml*24").findViewById(R.id.goods_list_item_add_goods_btn).performClick();
        // User 10001's cart already holds two lines, so a third means the add reached the server;
        // the new line is goods 3003 with a quantity of 5, not 1.
        Screens.await(() -> server.cartOf(10001).size() == 3);
        JsonObject line = server.cartOf(10001).get(2);
        assertEquals(3003, line.get("goodsId").getAsInt());
        assertEquals(5, line.get("goodsNumber").getAsInt());
    }

    @Test
    public void nothingBoughtShowsTheEmptyViewThatLeadsHome() {
        Screens.server();
        Screens.login("13800000002", "654321");
        // This user has bought nothing, so the screen is launched plainly and the test waits until
        // the empty view shows.
        SmQuickRestockActivity screen = Screens.launch(SmQuickRestockActivity.class);
        Screens.await(() -> screen.findViewById(R.id.empty_view).isShown());
        Ui.tap(screen, screen.getString(R.string.restock_go));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
