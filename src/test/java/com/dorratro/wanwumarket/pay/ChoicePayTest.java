/*
 * Robolectric tests of the app's payment chooser screen for order 8001, opened through
 * PayScreens.choice. Most tests pick a payment row by view id, submit, and follow the app for 1500
 * ms to WXPayEntryActivity, whose first text is the outcome title. The first attempt with each
 * provider is unpaid. The test then sets the provider's test result and pays again to check the
 * paid path and the style or pay_type value in the stub server's request log. Order and balance
 * state are checked on the server, and providers are reset after every test.
 */
package com.dorratro.wanwumarket.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ChoicePayMentActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RechargeActivity;
import com.dorratro.wanwumarket.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ChoicePayTest {

    @After
    public void unpaid() {
        PayScreens.providersUnpaid();
    }

    /** Picks the row, pays, and follows the app to the screen it ends on. */
    private static Activity pay(int row) {
        // Each call opens a fresh chooser, so two calls in one test make two separate attempts.
        ChoicePayMentActivity screen = PayScreens.choice();
        screen.findViewById(row).performClick();
        screen.findViewById(R.id.pay_ment_submit).performClick();
        return Screens.follow(screen, 1500);
    }

    private static String title(Activity result) {
        // Fails unless the follow ended on WXPayEntryActivity, and returns its first visible text
        // as the outcome title.
        assertTrue(String.valueOf(result), result instanceof WXPayEntryActivity);
        return Screens.texts(result).get(0);
    }

    @Test
    public void balanceShownAndPaysTheOrder() {
        StubServer server = Screens.server();
        server.setBalance(10001, 300);
        Screens.login("13800000001", "123456");
        ChoicePayMentActivity screen = PayScreens.choice();
        List<String> texts = Screens.texts(screen);
        // The order costs 264.00, the balance is 300 and 0.00 is left owing.
        assertTrue(texts.toString(), texts.containsAll(List.of("¥264.00", "¥300", "¥0.00")));

        screen.findViewById(R.id.pay_ment_submit).performClick(); // the balance is picked as it covers the order
        assertEquals("支付成功", title(Screens.follow(screen, 1500)));
        assertTrue(server.order(8001).get("isPaid").getAsBoolean());
        // 300 − 264 leaves 36.
        assertEquals(36.0, server.user("13800000001").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void shortBalanceOffersRechargeAndCannotBePicked() {
        StubServer server = Screens.server();
        server.setBalance(10001, 12.5);
        Screens.login("13800000001", "123456");
        ChoicePayMentActivity screen = PayScreens.choice();
        // A balance of 12.5 leaves 251.5 owing (264 − 12.5), and the shortage message is shown.
        assertTrue(Screens.texts(screen).containsAll(List.of("¥12.5", "¥251.5", "余额不足，请先充值")));
        screen.findViewById(R.id.choice_pay_reger_go_layout).performClick();
        assertEquals(RechargeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Tapping the balance row does not select it, so the submit uses the row picked before and
        // no style=0 request is sent.
        screen.findViewById(R.id.payment_layout_user_meney_layout).performClick();
        screen.findViewById(R.id.pay_ment_submit).performClick();
        assertEquals("支付取消", title(Screens.follow(screen, 1500))); // WeChat stays picked
        assertFalse(server.requestLog.toString().contains("style=0"));
        assertFalse(server.order(8001).get("isPaid").getAsBoolean());
    }

    @Test
    public void alipayUnpaidThenPaid() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        assertEquals("支付失败", title(pay(R.id.payment_layout_zhifubao)));
        // From here the stub payment returns 9000, so the second attempt succeeds.
        PayTask.setResultStatusForTest("9000");
        assertEquals("支付成功", title(pay(R.id.payment_layout_zhifubao)));
        // This row's requests carry style=5.
        assertTrue(server.requestLog.toString().contains("style=5"));
    }

    @Test
    public void unionPayUnpaidThenPaid() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        assertEquals("支付取消", title(pay(R.id.payment_layout_yinlian)));
        UPPayAssistEx.setPayResultForTest("success");
        assertEquals("支付成功", title(pay(R.id.payment_layout_yinlian)));
        // This row's requests carry style=7.
        assertTrue(server.requestLog.toString().contains("style=7"));
    }

    @Test
    public void wechatThroughTheCashierSdkUnpaidThenPaid() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        assertEquals("支付取消", title(pay(R.id.payment_layout_weixin)));
        WXAPIFactory.setPayErrCodeForTest(0);
        assertEquals("支付成功", title(pay(R.id.payment_layout_weixin)));
        String log = server.requestLog.toString();
        // The WeChat row goes through the SDK create endpoint with total_amt=26400 cents and
        // pay_type=2.
        assertTrue(log, log.contains("api.paysdk.example/order/v1/create") && log.contains("total_amt=26400") && log.contains("pay_type=2"));
    }

    @Test
    public void cashierSdkChargesTheExactCents() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        IntentContectModel trade = PayScreens.trade("8001");
        // An amount of 4.99 must arrive at the SDK as exactly 499 cents.
        trade.setMoney("4.99");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoicePayMentActivity.class);
        intent.putExtra("Intent_contect_tag", trade);
        intent.putExtra("KEY_FOR_COME_FROM", 1);
        ChoicePayMentActivity screen = Screens.launch(ChoicePayMentActivity.class, intent);
        Screens.run(600);
        screen.findViewById(R.id.payment_layout_weixin).performClick();
        screen.findViewById(R.id.pay_ment_submit).performClick();
        Screens.follow(screen, 1500);
        String log = server.requestLog.toString();
        assertTrue(log, log.contains("api.paysdk.example/order/v1/create") && log.contains("total_amt=499"));
    }

    @Test
    public void backAsksToConfirmThenOpensTheOrders() {
        Screens.server();
        Screens.login("13800000001", "123456");
        ChoicePayMentActivity screen = PayScreens.choice();
        // The back image opens a confirmation dialog instead of finishing, and only the confirm
        // button finishes the screen.
        screen.findViewById(R.id.pay_ment_back_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(screen.isFinishing());

        // The same intent with KEY_FOR_COME_FROM set to 3. Hardware back then opens the order list
        // and finishes the screen.
        Intent intent = new Intent(screen.getIntent()).putExtra("KEY_FOR_COME_FROM", 3);
        ChoicePayMentActivity fromDetail = Screens.launch(ChoicePayMentActivity.class, intent);
        fromDetail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(OrderListManagerActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(fromDetail.isFinishing());
    }
}
