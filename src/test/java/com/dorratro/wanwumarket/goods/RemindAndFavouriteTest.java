/*
 * Covers the two account-bound actions of a goods page: arrival reminders for sold-out goods, and
 * favourites. Each test logs in or stays logged out, opens the page through GoodsPage.open, clicks
 * and checks the sets held in the stub server's store and the page's views.
 */
package com.dorratro.wanwumarket.goods;

import android.content.Intent;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.Screens.text;
import static com.dorratro.wanwumarket.goods.GoodsPage.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RemindAndFavouriteTest {

    @Test
    public void soldOutGoodsTakesAnArrivalReminderOnce() {
        begin("13800000001", "123456");
        // Goods 3007 is sold out: the page shows the sold-out marker and hides the first-add
        // button.
        GoodsInfoActivity page = open(3007);
        assertTrue(shown(page, R.id.sold_out));
        assertFalse(shown(page, R.id.goods_framagement_add_shop_first));
        click(page, R.id.goods_arrive_button);
        assertTrue(StubServer.get().store().goodsReminds.get(10001).contains(3007));
        // After one reminder the button stops being clickable.
        assertFalse(page.findViewById(R.id.goods_arrive_button).isClickable());

        // A freshly opened page for the same goods must come up with the button already disabled.
        GoodsInfoActivity again = open(3007);
        assertFalse(again.findViewById(R.id.goods_arrive_button).isClickable());
    }

    @Test
    public void favouriteAndUnfavouriteGoods() {
        begin("13800000001", "123456");
        // The test takes this set before any click and reads it after each toggle.
        Set<Integer> favourites = StubServer.get().store().set(StubServer.get().store().favGoods, 10001);
        GoodsInfoActivity page = open(3001);
        click(page, R.id.goods_framagement_collect_layout);
        assertTrue(favourites.contains(3001));
        assertEquals("已收藏", text(page, R.id.collect_text));
        // A second page for 3001 also opens with the favourited text.
        assertEquals("已收藏", text(open(3001), R.id.collect_text));
        // A second click on the first page removes the favourite and restores the plain label.
        click(page, R.id.goods_framagement_collect_layout);
        assertFalse(favourites.contains(3001));
        assertEquals("收藏", text(page, R.id.collect_text));
    }

    @Test
    public void loggedOutReminderAndFavouriteOpenLogin() {
        begin(null, null);
        GoodsInfoActivity page = open(3007);
        // Logged out, both the reminder and the favourite click start the login screen, and no
        // favourite is stored.
        click(page, R.id.goods_arrive_button);
        assertEquals(LoginDetilActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        click(page, R.id.goods_framagement_collect_layout);
        Intent login = Screens.nextStarted();
        assertEquals(LoginDetilActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(StubServer.get().store().favGoods.isEmpty());
    }
}
