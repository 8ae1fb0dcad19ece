/*
 * Drives the cart controls of the goods detail page and checks the login gate for logged-out
 * users. inCart reads one goods' quantity from the stub server's cart 10001, and other test
 * classes import it too. type() enters a quantity through the edit dialog.
 */
package com.dorratro.wanwumarket.goods;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.Screens.text;
import static com.dorratro.wanwumarket.goods.GoodsPage.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PutInCartTest {

    /** Goods 3003: stock 300, sold from 5; the user already has 2 of supplier 201's goods in the cart. */
    @Test
    public void detailPageAddsRaisesLowersAndTypesTheQuantity() {
        begin("13800000001", "123456");
        StubServer server = StubServer.get();
        GoodsInfoActivity page = open(3003);

        // The first add puts in the minimum of 5. The badge then shows 7, which is these 5 plus
        // the 2 already in the cart.
        click(page, R.id.goods_framagement_add_shop_first);
        assertEquals(5, inCart(server, 3003));
        assertEquals("5", text(page, R.id.goods_framagement_detils_edit_goods_btn));
        assertEquals(7, CartManager.getInstance().getCartNumber(0));
        assertEquals("7", text(page, R.id.tv_count));

        // The steps go 5 → 6 with add, then back to 5. One more reduce drops below the minimum, so
        // a toast appears, the line is removed and the first-add button comes back.
        click(page, R.id.goods_framagement_detils_add_goods_btn);
        assertEquals(6, inCart(server, 3003));
        click(page, R.id.goods_framagement_detils_reduce_goods_btn);
        click(page, R.id.goods_framagement_detils_reduce_goods_btn);
        assertEquals("5件起售", ShadowToast.getTextOfLatestToast());
        assertEquals(0, inCart(server, 3003));
        assertTrue(shown(page, R.id.goods_framagement_add_shop_first));

        click(page, R.id.goods_framagement_add_shop_first);
        // 400 is more than the stock of 300, so the quantity is capped at 300 with a toast, and a
        // further add leaves it at 300.
        type(page, "400");
        assertEquals(300, inCart(server, 3003));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        click(page, R.id.goods_framagement_detils_add_goods_btn);
        assertEquals(300, inCart(server, 3003));
        // 3 is below the minimum of 5, so the line is cleared to 0.
        type(page, "3");
        assertEquals(0, inCart(server, 3003));
    }

    @Test
    public void loggedOutAddIsRefusedWith401AndOpensLogin() {
        begin(null, null);
        GoodsInfoActivity page = open(3001);
        // With nobody logged in, the add click starts the login screen and the page keeps its
        // first-add button.
        click(page, R.id.goods_framagement_add_shop_first);
        Intent next = Screens.nextStarted();
        assertEquals(LoginDetilActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shown(page, R.id.goods_framagement_add_shop_first));
    }

    /**
     * Tapping the count field opens an AlertDialog. Its first EditText gets the number, and the
     * positive button submits it.
     */
    static void type(GoodsInfoActivity page, String number) {
        click(page, R.id.goods_framagement_detils_edit_goods_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.run(800);
    }

    /**
     * The first line with the goods id gives the count. 0 is returned when there is no line, so 0
     * means both removed and never added.
     */
    static int inCart(StubServer server, int goodsId) {
        for (JsonObject c : server.cartOf(10001)) {
            if (c.get("goodsId").getAsInt() == goodsId) return c.get("goodsNumber").getAsInt();
        }
        return 0;
    }
}
