package com.dorratro.wanwumarket.wallet;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.WithdrawalsAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** The withdrawal cards: list, swipe to delete, add one. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    static void touch(View target, int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags a row of the list from right to left, as a finger does. */
    static void swipeLeft(ListView list, int position) {
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, 300, y, down);
        for (int x = 280; x >= 60; x -= 20) {
            touch(list, MotionEvent.ACTION_MOVE, x, y, down);
        }
        touch(list, MotionEvent.ACTION_UP, 60, y, down);
        Screens.run(600);
    }

    @Test
    public void swipeARowOpenAndDeleteTheCard() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        WithdrawalsAccountActivity screen = Screens.launch(WithdrawalsAccountActivity.class);
        ListView list = screen.findViewById(R.id.acount_bounceListView);
        Screens.await(() -> list.getChildCount() > 0);
        assertTrue(Screens.texts(screen).contains("中国工商银行"));
        assertTrue(Screens.texts(screen).contains("6222020200112233445"));

        swipeLeft(list, 0);
        SwipeLayout row = list.getChildAt(0).findViewById(R.id.sl_item_withdraws_account_swipe);
        assertEquals(SwipeLayout.Status.Open, row.getOpenStatus());
        row.findViewById(R.id.tv_item_withdrawal_delete).performClick();
        Screens.await(() -> list.getAdapter().getCount() == 0);
        assertTrue(server.store().cards.isEmpty());
    }
}
