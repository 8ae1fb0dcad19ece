package com.dorratro.wanwumarket.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderSubmitActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One supplier's cart (SmShoppingCartDetilsActivity): load, quantity, check, delete, clear, checkout. */
@RunWith(RobolectricTestRunner.class)
public class SupplierCartTest {
    StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.login("13800000001", "123456");
    }

    @Test
    public void checkoutOpensOrderSubmissionWithTheCartLines() {
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("鑫源食品批发");
        assertTrue(Screens.texts(cart).contains("奥利奥原味夹心饼干 12盒/箱"));
        // 2 pieces at 58.5 give ¥117, and the button counts those 2 pieces.
        assertEquals("¥117", text(cart, R.id.cart_all_price));
        assertEquals("结算(2)", text(cart, R.id.clearing_order_btn));

        cart.findViewById(R.id.clearing_order_btn).performClick();
        Screens.run(1500);
        Intent next = Screens.nextStarted();
        assertEquals(OrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        // The only line goes on both as a model list and as its cart id.
        List<SaleGoodsModel> lines = (List<SaleGoodsModel>) next.getSerializableExtra("order_list");
        assertEquals(1, lines.size());
        assertEquals("1101", lines.get(0).getCartId());
        assertEquals("[1101]", next.getSerializableExtra("shop_list_cart").toString());
        assertNotNull(next.getSerializableExtra("order_act_info"));
    }

    @Test
    public void minimumOrderAmountGatesCheckoutAndChecksCount() {
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("鑫源食品批发");
        cart.findViewById(R.id.select_check_btn).performClick(); // uncheck the only line
        assertEquals("¥0", text(cart, R.id.cart_all_price));
        // With nothing checked the total is ¥0, and the button shows the full ¥100 shortfall and
        // stops taking clicks.
        assertEquals("差￥100起送", text(cart, R.id.clearing_order_btn));
        assertFalse(cart.findViewById(R.id.clearing_order_btn).isClickable());

        cart.findViewById(R.id.shop_cart_select_all_btn).performClick(); // select all checks it again
        assertEquals("¥117", text(cart, R.id.cart_all_price));
        assertTrue(cart.findViewById(R.id.clearing_order_btn).isClickable());
    }

    @Test
    public void quantityChangeIsSentAndSyncedOnLeave() {
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("鑫源食品批发");
        cart.findViewById(R.id.add_goods_number).performClick();
        Screens.run(1000);
        // One more piece makes 3 both on screen and on the server, and 3 × 58.5 = 175.5.
        assertEquals("3", text(cart, R.id.goods_number_edit_use));
        assertEquals(3, server.cartOf(10001).get(0).get("goodsNumber").getAsInt());
        assertEquals("¥175.5", text(cart, R.id.cart_all_price));

        // Only requests made after the pause are searched, so the update sent by the click above
        // does not count.
        int before = server.requestLog.size();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cart);
        Screens.run(800);
        assertTrue(server.requestLog.subList(before, server.requestLog.size()).toString().contains("/cart/update"));
    }

    @Test
    public void typedQuantityIsCappedToStockAndZeroAsksToDelete() {
        server.store().cartLine(10001, 1101).addProperty("goodsNumber", 1);
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("鑫源食品批发");
        cart.findViewById(R.id.low_goods_number).performClick();
        // At 1 piece the minus button asks to delete the line instead of going to 0.
        assertEquals("确定删除该商品吗？", CartScreens.dialogText());
        // Cancelling keeps the line on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertNotNull(server.store().cartLine(10001, 1101));

        cart.findViewById(R.id.goods_number_edit_use).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("99");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(1000);
        // 99 is more than the 60 in stock, so the line is set to 60.
        assertEquals(60, server.store().cartLine(10001, 1101).get("goodsNumber").getAsInt()); // the stock
        assertEquals("60", text(cart, R.id.goods_number_edit_use));
    }

    @Test
    public void quantityTheServerRejectsLeavesTheLineAsItWas() {
        server.store().cartLine(10001, 1102).addProperty("goodsNumber", 2); // 3004 sells from 2
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("家家乐饮品");
        // Going from 2 to 1 is refused by the server. The toast shows the reason, and the line
        // keeps 2 pieces: 2 × 45 = 90.
        cart.findViewById(R.id.low_goods_number).performClick();
        Screens.run(1000);
        assertEquals("该商品2件起订", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(cart, R.id.goods_number_edit_use));
        assertEquals("¥90", text(cart, R.id.cart_all_price));
    }

    @Test
    public void deletingTheLastLineShowsTheEmptyCart() {
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("鑫源食品批发");
        cart.findViewById(R.id.shopping_cart_delete_btn).performClick();
        assertEquals("确定删除该商品吗？", CartScreens.dialogText());
        CartScreens.confirmDialog();
        Screens.run(1000);
        // Confirming removes the line on the server, and with no line left the empty cart view
        // appears.
        assertNull(server.store().cartLine(10001, 1101));
        assertNotNull(cart.findViewById(R.id.shopping_cart_go_to_supply));
        cart.findViewById(R.id.shopping_cart_go_to_supply).performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void clearAndContinueBuying() {
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("家家乐饮品");
        cart.findViewById(R.id.shopping_cart_continue_buy).performClick();
        Intent shop = Screens.nextStarted();
        assertEquals(SmSupplierGoodsActivity.class.getName(), shop.getComponent().getClassName());
        // Continue buying opens this supplier's shop, 203.
        assertEquals("203", shop.getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID"));

        cart.findViewById(R.id.btn_clean_all).performClick();
        assertEquals("确认清空进货清单？", CartScreens.dialogText());
        CartScreens.confirmDialog();
        Screens.run(1000);
        assertTrue(server.cartOf(10001).isEmpty());
    }

    @Test
    public void outOfStockLinesAreDroppedAfterAsking() {
        server.store().goods.get(3005).addProperty("goodsNumber", 150);
        server.store().carts.add(com.google.gson.JsonParser.parseString(
                "{\"cartId\":1103,\"userId\":10001,\"goodsId\":3005,\"goodsNumber\":3,\"isChecked\":1}").getAsJsonObject());
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("家家乐饮品");
        // This is set after the cart has loaded, so only the check at checkout sees that 3004 has
        // too few for its line.
        server.store().goods.get(3004).addProperty("goodsNumber", 1); // sold out meanwhile

        cart.findViewById(R.id.clearing_order_btn).performClick();
        Screens.run(1500);
        assertEquals("有1件商品无货，继续下单？", CartScreens.dialogText());
        CartScreens.confirmDialog();
        Screens.run(1500);
        Intent next = Screens.nextStarted();
        assertEquals(OrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        // After confirming, only the line still in stock goes on.
        assertEquals("[1103]", next.getSerializableExtra("shop_list_cart").toString());
    }

    @Test
    public void allLinesOutOfStockStopsWithAToast() {
        SmShoppingCartDetilsActivity cart = CartScreens.supplierCart("鑫源食品批发");
        // The cart's only line now wants more than the 1 piece in stock.
        server.store().goods.get(3002).addProperty("goodsNumber", 1);
        cart.findViewById(R.id.clearing_order_btn).performClick();
        Screens.run(1500);
        CartScreens.confirmDialog();
        Screens.run(500);
        assertEquals("全部商品无货，无法完成下单！", ShadowToast.getTextOfLatestToast());
        // With nothing left to order, no screen is started.
        assertNull(Screens.nextStarted());
    }
}
