/*
 * Tests the wallet screen and withdrawing money to a bank card. The helpers set up the flow in
 * order: withdrawScreen sets the balance, logs in, waits for the wallet to show it, and opens the
 * withdraw screen from the wallet's own intent. pickCard opens the card list that the withdraw
 * screen starts for a result, taps the first card, and passes the returned result back by hand.
 * submit types the amount and password and presses withdraw. Id 10001 is the server's record for
 * 13800000001, as the balance checks on that phone's user show.
 */
package com.dorratro.wanwumarket.wallet;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.FinancialDetailsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.MoneyManagerActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RechargeActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.WithDrawsSuccessActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.WithdrawalsAccountActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.WithdrawalsMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The wallet overview (balance and frozen amount, its entries) and withdrawing to a bank card. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Logs in, opens the wallet and from it the withdraw screen, as the user does. */
    static WithdrawalsMoneyActivity withdrawScreen(StubServer server, double balance) {
        // The balance must be set before logging in, so the wallet already reads the new value on
        // its first load.
        server.setBalance(10001, balance);
        Screens.login("13800000001", "123456");
        MoneyManagerActivity wallet = Screens.launch(MoneyManagerActivity.class);
        // The wallet shows a zero balance until its data arrives, so the test waits for the text
        // to change from it.
        Screens.await(() -> !text(wallet, R.id.money_balance_value).equals("\uffe50.00"));
        wallet.findViewById(R.id.account_withdrawals).performClick();
        // Launches exactly the intent the wallet started, so the withdraw screen receives the
        // extras the wallet put on it.
        return Screens.launch(WithdrawalsMoneyActivity.class, Screens.nextStarted());
    }

    /** Opens the card list from the withdraw screen, taps the first card (a tap on its swipe row) and hands the pick back. */
    static void pickCard(WithdrawalsMoneyActivity screen) {
        // Opens the card list for a result. The request is read from the started intents, because
        // the two activities are not linked in this test.
        screen.findViewById(R.id.money_withdrawal).performClick();
        Intent pick = Screens.nextStarted();
        WithdrawalsAccountActivity cards = Screens.launch(WithdrawalsAccountActivity.class, pick);
        ListView list = cards.findViewById(R.id.acount_bounceListView);
        Screens.await(() -> list.getChildCount() > 0);
        long down = SystemClock.uptimeMillis();
        // A press and release at (100, 30) with no movement counts as a tap on the first row, not
        // as a swipe.
        BankCardTest.touch(list, MotionEvent.ACTION_DOWN, 100, 30, down);
        BankCardTest.touch(list, MotionEvent.ACTION_UP, 100, 30, down);
        Screens.run(300);
        assertTrue(cards.isFinishing());
        // Hands the card list's result code and intent to the withdraw screen, as the framework
        // does when a started activity returns.
        shadowOf(screen).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    static void submit(WithdrawalsMoneyActivity screen, String money, String password) {
        ((EditText) screen.findViewById(R.id.withdrawals_money_value_edit)).setText(money);
        ((EditText) screen.findViewById(R.id.withdrawals_password)).setText(password);
        screen.findViewById(R.id.withdrawals_do).performClick();
    }

    @Test
    public void overviewShowsBalanceAndOpensItsEntries() {
        StubServer server = Screens.server();
        server.setBalance(10001, 12.5);
        // A frozen amount of 3 is shown separately from the 12.5 balance.
        server.user("13800000001").addProperty("freezeMoney", 3);
        Screens.login("13800000001", "123456");
        MoneyManagerActivity screen = Screens.launch(MoneyManagerActivity.class);
        // The balance is shown as the value it was set to ("12.5"), while the frozen amount on the
        // next line is padded to two decimals ("3.00").
        Screens.await(() -> text(screen, R.id.money_balance_value).equals("\uffe512.5"));
        assertEquals("不可用余额\uffe53.00", text(screen, R.id.money_balance_tv));

        screen.findViewById(R.id.account_withdrawals).performClick();
        Intent withdraw = Screens.nextStarted();
        assertEquals(WithdrawalsMoneyActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the available balance as the same display text, currency
        // sign included.
        assertEquals("\uffe512.5", withdraw.getStringExtra("canUseMoney"));
        // ids[i] is expected to open opens[i], and each click's start is read before the next
        // click is made.
        int[] ids = {R.id.money_detils_btn, R.id.account_recharge, R.id.money_withdrawal};
        Class<?>[] opens = {FinancialDetailsActivity.class, RechargeActivity.class, WithdrawalsAccountActivity.class};
        for (int i = 0; i < ids.length; i++) {
            screen.findViewById(ids[i]).performClick();
            assertEquals(opens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void withdrawToAPickedCard() {
        StubServer server = Screens.server();
        WithdrawalsMoneyActivity screen = withdrawScreen(server, 12.5);
        // The hint on the amount field repeats the available balance that was passed in the
        // intent.
        assertEquals("可提现金额 \uffe512.5", ((EditText) screen.findViewById(R.id.withdrawals_money_value_edit)).getHint().toString());
        pickCard(screen);
        assertEquals("中国工商银行", text(screen, R.id.withdrawals_account_bank_name));
        // The card number is masked down to its first and last four digits.
        assertEquals("6222 **** 3445", text(screen, R.id.withdrawals_account_number));

        submit(screen, "12.5", "123456");
        Screens.await(screen::isFinishing);
        assertEquals(WithDrawsSuccessActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Withdrawing the whole 12.5 leaves the server balance at 0, within 0.001, and records a
        // trade of type "2" as the first entry in the store.
        assertEquals(0, server.user("13800000001").get("money").getAsDouble(), 0.001);
        assertEquals("2", server.store().trades.get(0).get("type").getAsString());
    }

    @Test
    public void withdrawChecksAmountPasswordAndCard() {
        StubServer server = Screens.server();
        WithdrawalsMoneyActivity screen = withdrawScreen(server, 12.5);
        // Each of the first three checks is made on the screen, so its toast is read at once: a
        // missing password, an amount of 0, and an amount 0.01 over the balance.
        submit(screen, "5", "");
        assertEquals(" 请输入提现金额和提现密码!", ShadowToast.getTextOfLatestToast());
        submit(screen, "0", "123456");
        assertEquals(" 提现金额必须大于0!", ShadowToast.getTextOfLatestToast());
        submit(screen, "12.51", "123456");
        assertEquals(" 余额不足!", ShadowToast.getTextOfLatestToast());
        // With valid input but no card picked yet, the screen opens the card list for a result
        // instead of submitting.
        submit(screen, "5", "123456");
        assertEquals(WithdrawalsAccountActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        pickCard(screen);
        // With a card picked, a wrong password is refused by the server, so the screen stays open
        // and the balance stays at 12.5.
        submit(screen, "5", "654321");
        Screens.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(12.5, server.user("13800000001").get("money").getAsDouble(), 0.001);
    }
}
