/*
 * Robolectric tests of paying an order by bank card. The card-number screen,
 * QuickPaymentChoiceBankCardActivity, leads to RonPayAcitivity, where the holder's name, ID number
 * and phone are typed, an SMS code is requested from the stub server and typed back, and the
 * payment is submitted. Whether order 8001 ends up paid is read from the stub server, whose
 * bank-confirmation switch decides if a submit succeeds. enterCard and payWithCode are the two
 * halves of this path and are called in that order on the screen enterCard returns.
 */
package com.dorratro.wanwumarket.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorratro.api.LoginCtrl;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.QuickPaymentChoiceBankCardActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RonPayAcitivity;
import com.dorratro.wanwumarket.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {

    /** Enters the card on the quick-pay screen for order 8001 and returns the pay screen it opens. */
    private static RonPayAcitivity enterCard(String cardNo) {
        // The trade for order 8001 is opened on the server first, and its intent model is the
        // extra this screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickPaymentChoiceBankCardActivity.class);
        intent.putExtra("Intent_contect_tag", PayScreens.trade("8001"));
        QuickPaymentChoiceBankCardActivity screen = Screens.launch(QuickPaymentChoiceBankCardActivity.class, intent);
        ((EditText) screen.findViewById(R.id.quick_pay_bank_card_no)).setText(cardNo);
        screen.findViewById(R.id.next_btn).performClick();
        // follow returns whatever screen the tap led to; a card the server does not know leaves no
        // RonPayAcitivity, so null is returned for the caller to assert.
        Activity next = Screens.follow(screen, 800);
        return next instanceof RonPayAcitivity ? (RonPayAcitivity) next : null;
    }

    /** Fills the holder's details, sends the SMS code and types it, then submits. */
    private static void payWithCode(RonPayAcitivity screen, StubServer server) {
        ((EditText) screen.findViewById(R.id.pay_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.pay_sfzId_edit)).setText("110105199001011234");
        ((EditText) screen.findViewById(R.id.pay_number_Edit)).setText("13800000001");
        // The last code is read before sending so the wait below can tell a newly sent code from
        // one left by an earlier send in the same test; without it the second payment in
        // cardPaysTheOrderOnlyWhenTheBankConfirms could type a stale code.
        String before = server.lastAuthCode("13800000001");
        screen.findViewById(R.id.send_message_text).performClick();
        Screens.await(() -> server.lastAuthCode("13800000001") != null && !server.lastAuthCode("13800000001").equals(before));
        ((EditText) screen.findViewById(R.id.pay_identifying_code)).setText(server.lastAuthCode("13800000001"));
        screen.findViewById(R.id.pay_submit).performClick();
    }

    @Test
    public void cardPaysTheOrderOnlyWhenTheBankConfirms() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        RonPayAcitivity screen = enterCard("6222021234567890");
        // The pay screen shows the bank and card kind for this number, the number masked but for
        // its first and last four digits, and the order total.
        assertTrue(Screens.texts(screen).containsAll(java.util.List.of("中国工商银行(储蓄卡)", "6222 **** **** *** 7890", "264.00")));
        payWithCode(screen, server);
        // By default the stub bank does not confirm, so the submit ends in a toast, the screen
        // stays open and the order stays unpaid.
        Screens.await(() -> "银行未确认扣款，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(server.order(8001).get("isPaid").getAsBoolean());

        // From here on the stub bank confirms charges.
        server.setBankConfirmsForTest(true);
        screen = enterCard("6222021234567890"); // the code can be sent again only after the countdown
        payWithCode(screen, server);
        // A confirmed charge moves on to the result page with the success heading and marks order
        // 8001 paid on the server.
        Activity result = Screens.follow(screen, 1000);
        assertTrue(result instanceof WXPayEntryActivity);
        assertEquals("支付成功", Screens.texts(result).get(0));
        assertTrue(server.order(8001).get("isPaid").getAsBoolean());
    }

    @Test
    public void unknownCardStaysAndBackCancels() {
        Screens.server();
        Screens.login("13800000001", "123456");
        // A card number the stub server does not know keeps the user on the card screen with a
        // toast asking to check the number and the network.
        assertNull(enterCard("9999001234567890"));
        assertEquals("请检查卡号和网络连接", ShadowToast.getTextOfLatestToast());

        RonPayAcitivity screen = enterCard("6222021234567890");
        // Leaving the pay screen by its back image counts as a cancel and opens the result page
        // with the cancelled heading.
        screen.findViewById(R.id.ropay_back_image).performClick();
        Activity result = Screens.follow(screen, 800);
        assertEquals("支付取消", Screens.texts(result).get(0));
    }

    @Test
    public void submitWhileLoggedOutDoesNotPay() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RonPayAcitivity.class);
        intent.putExtra("Intent_contect_tag", PayScreens.trade("8001"));
        // Clearing currentUser after the trade is opened but before launch means the screen opens
        // logged out, and it starts the login screen right away.
        LoginCtrl.currentUser = null; // logged out before the quick-pay screen opens
        RonPayAcitivity screen = Screens.launch(RonPayAcitivity.class, intent);
        assertEquals(LoginDetilActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        ((EditText) screen.findViewById(R.id.pay_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.pay_sfzId_edit)).setText("110105199001011234");
        ((EditText) screen.findViewById(R.id.pay_number_Edit)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.pay_identifying_code)).setText("123456");
        // Even with every field filled, a submit while logged out neither finishes the screen nor
        // pays the order; the run gives any reply time to arrive before checking.
        screen.findViewById(R.id.pay_submit).performClick();
        Screens.run(500);
        assertFalse(screen.isFinishing());
        assertFalse(server.order(8001).get("isPaid").getAsBoolean());
    }
}
