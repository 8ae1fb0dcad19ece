package com.dorratro.wanwumarket.wallet;

import android.content.Intent;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.FinancialDetailsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.MoneyManagerActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RechargeActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.WithdrawalsAccountActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.WithdrawalsMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** The wallet overview: balance and frozen amount, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsBalanceAndOpensItsEntries() {
        StubServer server = Screens.server();
        server.setBalance(10001, 12.5);
        server.user("13800000001").addProperty("freezeMoney", 3);
        Screens.login("13800000001", "123456");
        MoneyManagerActivity screen = Screens.launch(MoneyManagerActivity.class);
        Screens.await(() -> text(screen, R.id.money_balance_value).equals("\uffe512.5"));
        assertEquals("不可用余额\uffe53.00", text(screen, R.id.money_balance_tv));

        screen.findViewById(R.id.account_withdrawals).performClick();
        Intent withdraw = Screens.nextStarted();
        assertEquals(WithdrawalsMoneyActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("\uffe512.5", withdraw.getStringExtra("canUseMoney"));
        int[] ids = {R.id.money_detils_btn, R.id.account_recharge, R.id.money_withdrawal};
        Class<?>[] opens = {FinancialDetailsActivity.class, RechargeActivity.class, WithdrawalsAccountActivity.class};
        for (int i = 0; i < ids.length; i++) {
            screen.findViewById(ids[i]).performClick();
            assertEquals(opens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }
    }
}
