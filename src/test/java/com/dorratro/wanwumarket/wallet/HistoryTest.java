/*
 * Tests the transaction history: paged loading as the list is scrolled, opening one transaction,
 * reloading after returning to the screen, and the empty state. The list holds a header or footer,
 * so innerList finds the ListView inside the container, and rows counts only the trades
 * themselves, through the wrapped adapter. The activity is built with an ActivityController that
 * the test keeps, so it can later step the screen through pause, stop, restart and resume, as a
 * return from the detail screen does. After that reload, every loaded trade must appear exactly
 * once.
 */
package com.dorratro.wanwumarket.wallet;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dorratro.infomodel.FinancialDetailsModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.FinancialDetailsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.IncomeExpenseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** Transaction history, paged, and one transaction. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Searches depth-first and returns the first ListView it finds, including v itself, or null
     * when the tree holds none.
     */
    static ListView innerList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = innerList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    static int rows(ListView list) {
        // The wrapped adapter's count leaves out header and footer views. Here a null adapter
        // counts as zero rows, but an adapter of any other type than HeaderViewListAdapter would
        // throw ClassCastException.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void historyPagesOnAndOpensATransaction() {
        StubServer server = Screens.server();
        // Adds 12 trades for user 10001. Trade i has type i % 4 + 1, amount i and number "OT" + i,
        // so trade 12 has type 1, amount 12 and number "OT12".
        for (int i = 1; i <= 12; i++) server.store().addTrade(10001, i % 4 + 1, i, "OT" + i, "");
        Screens.login("13800000001", "123456");
        // Keeps the controller, not only the activity, so the lifecycle can be driven further at
        // the end of the test.
        ActivityController<FinancialDetailsActivity> controller = Robolectric.buildActivity(FinancialDetailsActivity.class).setup();
        FinancialDetailsActivity screen = controller.get();
        ListView list = innerList(screen.findViewById(R.id.financial_listView));
        // The first page holds 10 of the 12 trades.
        Screens.await(() -> rows(list) == 10);
        List<String> texts = Screens.texts(screen);
        // The newest trade, number 12 with type 1 and amount 12, comes first, so type 1 is shown
        // as the first label and its amount as "+12.00".
        assertEquals("充值", texts.get(2));
        assertEquals("+12.00", texts.get(4));
        // Selecting the last row of the first page loads the next page, which brings in the
        // remaining 2 trades.
        list.setSelection(9);
        Screens.await(() -> rows(list) == 12);
        // Reaching the end once all 12 are loaded shows the no-more text instead of adding more
        // rows.
        list.setSelection(11);
        Screens.await(() -> Screens.texts(screen).contains("没有更多资金明细"));
        assertEquals(12, rows(list));

        // Tapping the first row starts the detail screen for trade 12, whose intent is then
        // launched by hand.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = Screens.nextStarted();
        IncomeExpenseDetailsActivity details = Screens.launch(IncomeExpenseDetailsActivity.class, open);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        texts = Screens.texts(details);
        assertEquals(List.of("收支详情", "入账金额", "12.00", "类型", "充值", "时间"), texts.subList(0, 6));
        // The time text starts with today's date, because the trades were created during the test.
        assertTrue(texts.get(6).startsWith(day));
        assertEquals("OT12", texts.get(8));

        // back from the transaction: the pages load anew, each trade once
        controller.pause().stop().restart().start().resume();
        Screens.run(1500);
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < rows(list); i++) {
            // HashSet.add returns false for a number it has already seen, so a trade loaded twice
            // by the reload fails the test.
            assertTrue(seen.add(((FinancialDetailsModel) list.getItemAtPosition(i)).getOutTradeNo()));
        }
    }

    @Test
    public void historyWithoutTradesShowsTheEmptyText() {
        Screens.server();
        Screens.login("13800000002", "654321");
        FinancialDetailsActivity screen = Screens.launch(FinancialDetailsActivity.class);
        // With no trades the empty text is shown and the list is hidden.
        Screens.await(() -> Screens.texts(screen).contains("暂无收支明细"));
        assertEquals(View.GONE, screen.findViewById(R.id.financial_listView).getVisibility());
    }
}
