package com.dorratro.wanwumarket.cart;

import android.content.Intent;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderSubmitActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** The older single cart (ShoppingCartActivity) with its recent goods and the per-supplier summary bar (CartSummaryBar). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class SingleCartTest {
    StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.login("13800000001", "123456");
    }

    static ShoppingCartActivity open() {
        ShoppingCartActivity cart = Screens.launch(ShoppingCartActivity.class);
        Screens.run(1500);
        return cart;
    }

    @Test
    public void settlingTheWholeCartGoesToOrderSubmission() {
        ShoppingCartActivity cart = open();
        List<String> texts = Screens.texts(cart);
        // ¥297 is the whole cart: 117 + 180.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("鑫源食品批发", "结算(2)", "家家乐饮品", "结算(4)", "¥297",
                "最近进过的货", "康师傅红烧牛肉面 24袋/箱")));
        assertFalse(texts.contains("已售罄")); // recent goods in stock can be bought

        cart.findViewById(R.id.clearing_order_btn).performClick();
        Screens.run(1500);
        Intent next = Screens.nextStarted();
        assertEquals(OrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        // Settling the whole cart passes both cart ids, in this order.
        assertEquals("[1101, 1102]", next.getSerializableExtra("shop_list_cart").toString());
    }

    @Test
    public void summaryBarChecksOutOneSupplierAndGatesOnItsMinimum() {
        // One piece is 58.5, so this supplier falls 100 - 58.5 = 41.5 short of its minimum.
        server.store().cartLine(10001, 1101).addProperty("goodsNumber", 1);
        ShoppingCartActivity cart = open();
        cart.findViewById(R.id.shop_cart_select_all_btn).performClick();
        cart.findViewById(R.id.shop_cart_select_all_btn).performClick(); // the list redraws with the shops' rules
        Screens.run(300);
        assertTrue(Screens.texts(cart).contains("差¥41.5起送"));

        assertTrue(CartScreens.clickTextIn(cart.getWindow().getDecorView(), "结算(4)", R.id.clearing_btn));
        Screens.run(1500);
        Intent next = Screens.nextStarted();
        assertEquals(OrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[1102]", next.getSerializableExtra("shop_list_cart").toString());
        assertNotNull(next.getSerializableExtra("order_act_info"));
    }

    @Test
    public void clearingEmptiesTheCart() {
        ShoppingCartActivity cart = open();
        cart.findViewById(R.id.btn_clean_all).performClick();
        assertEquals("确认清空进货清单？", CartScreens.dialogText());
        CartScreens.confirmDialog();
        Screens.run(1000);
        assertTrue(server.cartOf(10001).isEmpty());
        // Once the cart is empty, the page shows the go-to-supply view.
        assertNotNull(cart.findViewById(R.id.shopping_cart_go_to_supply));
    }
}
