/*
 * Covers the home screen: the list of my suppliers, the cart badge, paging with load-more and
 * pull-to-refresh, and the header buttons. Each test prepares the stub server, logs in when it
 * needs to and launches MainActivity. It then waits on the asynchronously loaded list. Views
 * supplies the list, row counting and dragging, and assertOpens checks which screen a button
 * starts.
 */
package com.dorratro.wanwumarket.home;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.QRCodeScanActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.UserCenterActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmQuickRestockActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home: the list of my suppliers (paged, refresh), the cart badge and the header buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeListsMySuppliersWithCartBadgeAndRowOpensShop() {
        Screens.server();
        Screens.login("13800000001", "123456");
        MainActivity main = Screens.launch(MainActivity.class);
        // The list loads asynchronously, so the test waits for the bound supplier's name before
        // checking anything else.
        Screens.await(() -> Screens.texts(main).contains("鑫源食品批发"));
        // only the supplier bound by the user's invitation code, and the two cart lines on the badge
        assertFalse(Screens.texts(main).contains("百顺日化商行"));
        TextView badge = main.findViewById(R.id.cart_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge counts cart lines and shows 2 for this user.
        assertEquals("2", badge.getText().toString());

        ListView list = Views.list(main);
        // Rows start after the header views, so the first data row is the child at index
        // getHeaderViewsCount.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        android.content.Intent shop = Screens.nextStarted();
        assertEquals(SmSupplierGoodsActivity.class.getName(), shop.getComponent().getClassName());
        // Opening a row passes the supplier's id as a string extra.
        assertEquals("201", shop.getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullDownRestartsAtPageOne() {
        StubServer server = Screens.server();
        // Twelve suppliers, 301 to 312, are registered and bound to 10001 by invitation code.
        // Together with the one already bound they make 13.
        for (int id = 301; id <= 312; id++) {
            JsonObject sp = new JsonObject();
            sp.addProperty("providerId", id);
            sp.addProperty("companyName", "测试供应商" + id);
            sp.addProperty("deliverPrice", "0");
            server.store().suppliers.put(id, sp);
            JsonObject code = new JsonObject();
            code.addProperty("code", "T" + id);
            code.addProperty("providerId", id);
            code.addProperty("companyName", "测试供应商" + id);
            server.store().addRecommend(10001, code);
        }
        Screens.login("13800000001", "123456");
        MainActivity main = Screens.launch(MainActivity.class);
        ListView list = Views.list(main);
        // The wait uses the adapter's count, which the test expects to exceed the 10 rows that
        // Views.rows reports for the first page.
        Screens.await(() -> list.getAdapter().getCount() > 10);
        assertEquals(10, Views.rows(list));

        // Scrolling to the end loads page 2. With a page of 10, page 2 holds 3 rows: 10 + 3 = 13.
        list.setSelection(list.getAdapter().getCount() - 1);
        Screens.await(() -> Views.rows(list) == 13);
        assertTrue(server.requestLog.toString().contains("pageNumber=2"));

        // The list goes back to the top first, so that the drag from 100 to 600 counts as a
        // pull-down. The refresh reloads page one, leaving 10 rows.
        list.setSelection(0);
        Screens.run(300);
        Views.drag(main.findViewById(R.id.provider_list_view), 100, 600);
        Screens.await(() -> Views.rows(list) == 10);
    }

    @Test
    public void headerButtonsOpenTheirScreensAndLoggedOutUsersMustLogIn() {
        Screens.server();
        MainActivity main = Screens.launch(MainActivity.class);
        Screens.await(() -> Screens.texts(main).contains("百顺日化商行"));
        // Logged out, the badge is gone.
        assertEquals(View.GONE, main.findViewById(R.id.cart_num).getVisibility());

        assertOpens(main, R.id.home_user_ico, UserCenterActivity.class);
        assertOpens(main, R.id.home_add_provider, QRCodeScanActivity.class);
        assertOpens(main, R.id.quick_restock_view, SmQuickRestockActivity.class);
        // The user icon, add-supplier and quick-restock buttons open their screens directly, while
        // orders and cart send a logged-out user to login.
        assertOpens(main, R.id.my_order_view, LoginDetilActivity.class);
        assertOpens(main, R.id.shopping_cart_view, LoginDetilActivity.class);
    }

    /**
     * Reads one started intent per click, so each button must start its screen before the next
     * click.
     */
    private static void assertOpens(Activity screen, int button, Class<?> expected) {
        screen.findViewById(button).performClick();
        assertEquals(expected.getName(), Screens.nextStarted().getComponent().getClassName());
    }

}
