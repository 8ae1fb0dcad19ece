/*
 * Robolectric tests of topping up the balance from RechargeActivity by each payment row. WeChat
 * and Alipay answers are set through test hooks on their SDK classes, and the bank card path goes
 * on to RechargeCountActivity with the SMS code from the stub server. The recharge helper types an
 * amount, picks a payment row and presses recharge; cardWithCode reuses it and then fills the card
 * screen. The provider hooks are set through static methods, so the After method resets them to
 * unpaid and one test's setting does not carry into the next.
 */
package com.dorratro.wanwumarket.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RechargeActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RechargeCountActivity;
import com.dorratro.wanwumarket.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @After
    public void unpaid() {
        PayScreens.providersUnpaid();
    }

    /**
     * row is the view id of the payment method to select before pressing recharge; the screen is
     * returned without waiting for any result.
     */
    private static RechargeActivity recharge(String amount, int row) {
        RechargeActivity screen = Screens.launch(RechargeActivity.class);
        ((EditText) screen.findViewById(R.id.recharge_money_edit)).setText(amount);
        screen.findViewById(row).performClick();
        screen.findViewById(R.id.account_recharge).performClick();
        return screen;
    }

    @Test
    public void wechatRechargeReachesTheResultPage() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        // With WXAPIFactory's error code still unset the WeChat answer is unpaid, and the result
        // page shows the cancelled heading.
        Activity result = Screens.follow(recharge("50", R.id.payment_layout_weixin), 1500);
        assertTrue(result instanceof WXPayEntryActivity);
        assertEquals("支付取消", Screens.texts(result).get(0));
        // With the error code set to 0 the next attempt reaches the success heading.
        WXAPIFactory.setPayErrCodeForTest(0);
        result = Screens.follow(recharge("50", R.id.payment_layout_weixin), 1500);
        assertEquals("支付成功", Screens.texts(result).get(0));
        assertTrue(server.requestLog.toString().contains("style=4"));
    }

    @Test
    public void alipayRechargeUnpaidThenPaid() {
        Screens.server();
        Screens.login("13800000001", "123456");
        RechargeActivity screen = recharge("50", R.id.payment_layout_zhifubao);
        // With no Alipay result status set, the recharge ends in a failure toast and the screen
        // stays open.
        Screens.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // With the status "9000" the next recharge finishes its screen and toasts success.
        PayTask.setResultStatusForTest("9000");
        RechargeActivity paid = recharge("50", R.id.payment_layout_zhifubao);
        Screens.await(paid::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountIsRequired() {
        Screens.server();
        Screens.login("13800000001", "123456");
        RechargeActivity screen = recharge("", R.id.payment_layout_zhifubao);
        // An empty amount and an amount of 0 each get their own toast, taken from the screen's
        // string resources.
        assertEquals(screen.getString(R.string.plese_input_money), ShadowToast.getTextOfLatestToast());
        recharge("0", R.id.payment_layout_zhifubao);
        assertEquals(screen.getString(R.string.plese_input_money_error), ShadowToast.getTextOfLatestToast());
    }

    /** The bank-card recharge screen, opened from the recharge screen, with the card details typed and the code sent. */
    private static RechargeCountActivity cardWithCode(StubServer server) {
        // The amount typed on the recharge screen must arrive in the card screen's recharge_money
        // extra as the same string, "80".
        RechargeActivity start = recharge("80", R.id.payment_layout_yinlian);
        Intent next = Screens.nextStarted();
        assertEquals("80", next.getStringExtra("recharge_money"));
        RechargeCountActivity screen = Screens.launch(RechargeCountActivity.class, next);
        ((EditText) screen.findViewById(R.id.recharge_pay_cardId)).setText("6222021234567890");
        ((EditText) screen.findViewById(R.id.recharge_pay_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.recharge_pay_sfzId_edit)).setText("110105199001011234");
        ((EditText) screen.findViewById(R.id.recharge_pay_number_Edit)).setText("13800000001");
        // The code is read before sending so the wait can tell a new code from the one the first
        // attempt in bankCardRechargeUnpaidThenPaid left behind.
        String before = server.lastAuthCode("13800000001");
        screen.findViewById(R.id.recharge_send_message_text).performClick();
        Screens.await(() -> server.lastAuthCode("13800000001") != null && !server.lastAuthCode("13800000001").equals(before));
        // Lets the screen's pending work after the send run before the code field is filled.
        Screens.run(300);
        ((EditText) screen.findViewById(R.id.recharge_pay_identifying_code)).setText(server.lastAuthCode("13800000001"));
        return screen;
    }

    @Test
    public void bankCardRechargeUnpaidThenPaid() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        RechargeCountActivity screen = cardWithCode(server);
        screen.findViewById(R.id.recharge_pay_submit).performClick();
        // The stub bank does not confirm by default, so the first submit toasts and leaves the
        // card screen open.
        Screens.await(() -> "银行未确认扣款，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        server.setBankConfirmsForTest(true);
        screen = cardWithCode(server);
        screen.findViewById(R.id.recharge_pay_submit).performClick();
        Screens.await(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The balance ends at 80, not 160, so only the confirmed attempt was credited.
        assertEquals(80.0, server.user("13800000001").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void bankCardRechargeNeedsTheCodeSent() {
        Screens.server();
        Screens.login("13800000001", "123456");
        // The card screen is opened straight with an amount but with no card details and no code
        // sent, so typing a code alone is refused as incomplete.
        Intent intent = new Intent(Screens.launch(Activity.class), RechargeCountActivity.class).putExtra("recharge_money", "80");
        RechargeCountActivity screen = Screens.launch(RechargeCountActivity.class, intent);
        ((EditText) screen.findViewById(R.id.recharge_pay_identifying_code)).setText("123456");
        screen.findViewById(R.id.recharge_pay_submit).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
    }
}
