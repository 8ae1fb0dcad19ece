/*
 * Robolectric tests of the SDK cashier screen reached from the app's PaymentFlow. cashier() starts
 * a flow for order 8001 at 26400 cents from a blank host activity, waits for the CashierActivity
 * intent, builds that screen and runs it for 1000 ms. Tests click SDK views looked up by resource
 * name, wait on the stub server's request log, model the return from a payment app by pausing and
 * resuming, and read pay_result from the finished screen. PayScreens.providersUnpaid runs after
 * every test.
 */
package com.dorratro.wanwumarket.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyrabex.sdk.activity.CashierActivity;
import com.cyrabex.sdk.activity.UserAccountActivity;
import com.cyrabex.sdk.entity.Good;
import com.cyrabex.sdk.entity.QTHolder;
import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwupay.checkout.PaymentFlow;
import com.dorratro.wanwupay.checkout.PaymentListener;
import com.dorratro.wanwupay.checkout.PaymentResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void unpaid() {
        PayScreens.providersUnpaid();
    }

    /** Order 8001 handed to the cashier SDK with the cashier screen (PaymentFlow, pay type 1); the screen it opens. */
    private static ActivityController<CashierActivity> cashier() {
        IntentContectModel trade = PayScreens.trade("8001");
        Activity host = Screens.launch(Activity.class);
        List<Good> goods = new ArrayList<>();
        // A single good priced at 26400 cents, equal to the flow total, which the screen shows as
        // ¥264.00.
        goods.add(new Good(trade.getOrderName(), 1, 26400, trade.getOrderBody()));
        // The callbacks do nothing, because tests judge the outcome from the cashier screen and
        // the server.
        PaymentListener ignored = new PaymentListener() {
            public void onResult(PaymentResult result) {
            }

            public void onError(Throwable throwable) {
            }

            public void onReady() {
            }
        };
        assertTrue(new PaymentFlow(host, trade.getOutTradeNo(), 26400, goods, "13800000001").startPayment(ignored, 1));
        // The one-element array lets the lambda keep the intent. Each poll takes the next started
        // intent and drops any that does not target CashierActivity.
        Intent[] intent = new Intent[1];
        Screens.await(() -> {
            Intent next = Screens.nextStarted();
            if (next != null && next.getComponent().getClassName().equals(CashierActivity.class.getName())) intent[0] = next;
            return intent[0] != null;
        });
        ActivityController<CashierActivity> controller = Robolectric.buildActivity(CashierActivity.class, intent[0]).setup();
        Screens.run(1000);
        return controller;
    }

    /**
     * Requires the cashier to have finished with RESULT_OK. Returns the pay_result extra, or 0
     * when it is missing, and the tests expect 1 when paid and 2 when unpaid.
     */
    private static int payResult(Activity cashier) {
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        return shadowOf(cashier).getResultIntent().getIntExtra("pay_result", 0);
    }

    /**
     * Launches a throwaway activity only to reach Resources. getIdentifier returns 0 when the name
     * is not found.
     */
    private static int id(String name) {
        return Screens.launch(Activity.class).getResources().getIdentifier(name, "id", "com.dorratro.wanwumarket");
    }

    @Test
    public void channelPaymentAnswersUnpaidAfterReturning() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        ActivityController<CashierActivity> controller = cashier();
        CashierActivity screen = controller.get();
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(List.of("万物市场订单 WW8001", "x1", "¥264.00", "有1张优惠券")));

        screen.findViewById(id("tv_pay_qt")).performClick(); // Alipay, the first pay type
        Screens.await(() -> server.requestLog.toString().contains("/order/v1/create"));
        Screens.run(1000);
        // When the screen resumes after the create request, it finishes with pay_result 2 and a
        // failure toast.
        controller.pause().resume(); // back from the payment app
        Screens.await(screen::isFinishing);
        assertEquals(2, payResult(screen));
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());

        screen = cashier().get();
        ListView types = screen.findViewById(id("ll_payment_type_qt"));
        // Selects the second payment type row, and the create request then carries pay_type=2.
        types.getChildAt(1).findViewById(id("ll_payment_container_qt")).performClick(); // 微信支付
        screen.findViewById(id("tv_pay_qt")).performClick();
        Screens.await(() -> server.requestLog.toString().contains("pay_type=2"));
        Screens.await(() -> {
            Intent next = Screens.nextStarted();
            return next != null && next.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity");
        }); // WeChat answers the app's entry screen
    }

    @Test
    public void balanceCoversTheOrder() {
        StubServer server = Screens.server();
        // With a balance of 300 for the 264 order, paying finishes with 1, the balance drops to
        // 300 − 264 = 36 and the order is marked paid.
        server.setBalance(10001, 300);
        Screens.login("13800000001", "123456");
        CashierActivity screen = cashier().get();
        assertTrue(Screens.texts(screen).containsAll(List.of("¥300.00", "¥0.00")));
        screen.findViewById(id("tv_pay_qt")).performClick();
        Screens.await(screen::isFinishing);
        assertEquals(1, payResult(screen));
        assertEquals(36.0, server.user("13800000001").get("money").getAsDouble(), 0.001);
        assertTrue(server.order(8001).get("isPaid").getAsBoolean());
    }

    /** Opens the coupon screen from the account row, taps the first coupon and goes back with the choice. */
    private static void tapCouponInMyAccount(CashierActivity screen) {
        screen.findViewById(id("ll_my_account_qt")).performClick();
        // The account row starts a screen for result, and that request intent is launched directly
        // as UserAccountActivity.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        UserAccountActivity picker = Screens.launch(UserAccountActivity.class, pick);
        ListView list = (ListView) ((ViewGroup) picker.findViewById(id("pull_refresh_list_qt"))).getChildAt(0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        picker.findViewById(id("back_qt")).performClick();
        // The picker's result code and intent are passed back to the cashier against the original
        // request intent.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void couponPickedInMyAccountLowersThePayment() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        CashierActivity screen = cashier().get();
        tapCouponInMyAccount(screen);
        // The picked coupon, ¥20.00, lowers 264.00 to 244.00.
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(List.of("¥20.00", "¥244.00")));
        tapCouponInMyAccount(screen); // tapping the picked coupon again drops it
        assertTrue(Screens.texts(screen).containsAll(List.of("¥264.00")) && !Screens.texts(screen).contains("¥244.00"));
        // A third tap picks the coupon again, so the create request carries its code and
        // pay_amt=24400, that is 24400 cents.
        tapCouponInMyAccount(screen);

        screen.findViewById(id("tv_pay_qt")).performClick();
        Screens.await(() -> server.requestLog.toString().contains("/order/v1/create"));
        String log = server.requestLog.toString();
        assertTrue(log, log.contains("coupon_code=QTC1000101") && log.contains("pay_amt=24400"));
    }

    @Test
    public void rechargeShowsTheAwardAndAnswersUnpaid() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        // Only the side effects of this call are needed, and its screen is not used.
        cashier(); // the SDK session (token) the host app opens first
        Intent intent = new Intent(Screens.launch(Activity.class), CashierActivity.class)
                .putExtra("qt", new QTHolder(1, 20000, null, null, "13800000001"));
        ActivityController<CashierActivity> controller = Robolectric.buildActivity(CashierActivity.class, intent).setup();
        CashierActivity screen = controller.get();
        Screens.run(1000);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(List.of("¥200.00", "¥10.00")));
        screen.findViewById(id("tv_pay_qt")).performClick();
        Screens.await(() -> server.requestLog.toString().contains("/order/v1/recharge"));
        Screens.run(1000);
        controller.pause().resume();
        Screens.await(screen::isFinishing);
        assertEquals(2, payResult(screen));
        // An unpaid recharge leaves the balance at 0.
        assertEquals(0.0, server.user("13800000001").get("money").getAsDouble(), 0.001);

        CashierActivity empty = Screens.launch(CashierActivity.class); // no holder
        // Without a qt extra the cashier finishes at once with result code 3.
        assertTrue(empty.isFinishing());
        assertEquals(3, shadowOf(empty).getResultCode());
    }
}
