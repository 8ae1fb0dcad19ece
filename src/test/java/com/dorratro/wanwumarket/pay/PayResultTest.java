/*
 * Robolectric tests of the payment result page, WXPayEntryActivity, opened the way the app opens
 * it: a bare Activity calls WXPayEntryActivity.startActivity, the intent that call starts is
 * captured with Screens.nextStarted and then launched. Each test starts the stub server, logs in
 * and opens the page for one order type and status. It then checks the heading and where the
 * header links lead. Building the page through open keeps its extras the same as those
 * startActivity writes, instead of hand-made ones.
 */
package com.dorratro.wanwumarket.pay;

import android.app.Activity;
import android.content.Intent;

import com.dorratro.infomodel.OrderIntentModel;
import com.dorratro.view.defineview.WaterfallFlowView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;
import com.dorratro.wanwumarket.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /** The result page as the app opens it (WXPayEntryActivity.startActivity). */
    private static WXPayEntryActivity open(int type, int status) {
        // A bare Activity is launched so startActivity has a context to start the result page
        // from.
        Activity app = Screens.launch(Activity.class);
        // The order model carries the type and status under test; the page is not shown here, only
        // its intent is started and read back next.
        WXPayEntryActivity.startActivity(app, new OrderIntentModel("-1", type, status, null), 201);
        Intent intent = Screens.nextStarted();
        WXPayEntryActivity screen = Screens.launch(WXPayEntryActivity.class, intent);
        // Lets the page's pending work run before it is returned, so the recommended goods list
        // and the texts are filled in when the test reads them.
        Screens.run(1500);
        return screen;
    }

    @Test
    public void orderPlacedShowsRecommendedGoodsAndLinksToOrders() {
        Screens.server();
        Screens.login("13800000001", "123456");
        WXPayEntryActivity screen = open(OrderIntentModel.TYPE_GOODS_TO_MARKORDER, OrderIntentModel.STATUS_SUCCESS);
        // The first text on the page is the heading picked from type and status; a goods order
        // with success status gets the order-placed heading.
        assertEquals("下单成功", Screens.texts(screen).get(0));
        WaterfallFlowView goods = screen.findViewById(R.id.pay_result_goods_list);
        assertEquals(5, goods.getAdapter().getCount()); // the supplier's goods in stock
        assertTrue(Screens.texts(screen).contains("您可能感兴趣的"));

        // Tapping the header's order link both starts the order list and finishes the result page,
        // as the next asserts check.
        screen.findViewById(R.id.pay_header_to_order_list).performClick();
        Intent orders = Screens.nextStarted();
        assertEquals(OrderListManagerActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("default_type", -1)); // succeeded: the orders waiting to be sent
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedPaymentLinksToAllOrdersAndHome() {
        Screens.server();
        Screens.login("13800000001", "123456");
        WXPayEntryActivity screen = open(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_FAIL);
        assertEquals("支付失败", Screens.texts(screen).get(0));
        // After a failed payment the same link opens the order list with default_type 0, not the 2
        // a successful order gets.
        screen.findViewById(R.id.pay_header_to_order_list).performClick();
        assertEquals(0, Screens.nextStarted().getIntExtra("default_type", -1));

        // The same pay type with the cancel status gives the cancelled heading, and the home link
        // starts MainActivity.
        screen = open(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_CANCLE);
        assertEquals("支付取消", Screens.texts(screen).get(0));
        screen.findViewById(R.id.pay_header_back_home).performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // Even after a successful payment the back image goes home rather than to the orders, and
        // it closes the page.
        screen = open(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_SUCCESS);
        screen.findViewById(R.id.wx_pay_result_back_img).performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
