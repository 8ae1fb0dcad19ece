/*
 * Checks the ways into the cart against the stub server: the cart button on a supplier's shop
 * page, the cart button on the quick restock page, and the per-supplier overview. Each test gets
 * its server in setUp and logs in where it needs a cart. It then launches a screen, gives it time
 * to load, and reads the views or the next intent the app started. The expected figures match the
 * server's cart: 2 pieces for ¥117 at 鑫源食品批发 and 4 pieces for ¥180 at 家家乐饮品.
 */
package com.dorratro.wanwumarket.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmQuickRestockActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartProviderActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.Screens.text;
import static org.junit.Assert.*;

/** The ways into the cart: the floating cart button with its badge (CartManager totals) and the overview per supplier. */
@RunWith(RobolectricTestRunner.class)
public class CartEntryTest {
    StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    @Test
    public void cartButtonShowsTheShopTotalsAndOpensThatShopsCart() {
        Screens.login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmSupplierGoodsActivity.class);
        // The supplier id goes in as the string "201" here but comes back as the int 201 in the
        // cart intent below.
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_ID", "201");
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_NAME", "鑫源食品批发");
        intent.putExtra("INTENT_KEY_FOR_GOODSID", -1);
        Activity shop = Screens.launch(SmSupplierGoodsActivity.class, intent);
        Screens.run(1500);
        // The badge shows this shop's lines only, 2 pieces and ¥117, not the 6 pieces of the whole
        // cart.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_count).getVisibility());
        assertEquals("2", text(shop, R.id.tv_count));
        assertEquals("117", text(shop, R.id.tv_price));

        // Drains the intents the shop page started while loading, so the nextStarted after the
        // click returns the one the cart button started.
        while (Screens.nextStarted() != null) {
            // screens the shop page itself opened
        }
        shop.findViewById(R.id.btn_shopping_cart).performClick();
        Screens.run(1000);
        Intent next = Screens.nextStarted();
        assertEquals(SmShoppingCartDetilsActivity.class.getName(), next.getComponent().getClassName());
        // 100 is this supplier's minimum order amount, the same figure its cart shows as 差￥100起送
        // when nothing is checked.
        assertEquals(201, next.getIntExtra("shoppingcart_providerid", 0));
        assertEquals(100f, next.getFloatExtra("deliverPrice_provider", 0), 0.001);
    }

    @Test
    public void cartButtonWithoutAShopOpensTheOverviewAndLoggedOutTheLogin() {
        Activity page = Screens.launch(SmQuickRestockActivity.class);
        Screens.run(800);
        // Logged out, the cart button leads to login instead of a cart.
        page.findViewById(R.id.btn_shopping_cart).performClick();
        assertEquals(LoginDetilActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        Screens.login("13800000001", "123456");
        page = Screens.launch(SmQuickRestockActivity.class);
        Screens.run(1500);
        // 6 is the sum over both suppliers: 2 pieces from 鑫源食品批发 plus 4 from 家家乐饮品.
        assertEquals("6", text(page, R.id.tv_count));
        page.findViewById(R.id.btn_shopping_cart).performClick();
        assertEquals(SmShoppingCartProviderActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void overviewListsEachSuppliersCart() {
        Screens.login("13800000001", "123456");
        Activity list = Screens.launch(SmShoppingCartProviderActivity.class);
        Screens.run(1500);
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("鑫源食品批发", "共2件", "¥117", "家家乐饮品", "共4件", "¥180")));
    }

    @Test
    public void emptyOverviewLeadsBackToShopping() {
        Screens.login("13800000001", "123456");
        // With the cart lines removed on the server the overview has nothing to list and shows its
        // go-to-supply view.
        server.store().carts.clear();
        Activity list = Screens.launch(SmShoppingCartProviderActivity.class);
        Screens.run(1500);
        list.findViewById(R.id.shopping_cart_go_to_supply).performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
