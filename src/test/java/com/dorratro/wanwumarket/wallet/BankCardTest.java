/*
 * Tests the withdrawal-card screens: listing a user's cards, opening a row by swiping and deleting
 * it, a refused delete, and adding a card. The add flow goes through filledAddScreen. It logs in,
 * waits for the bank list request, picks a bank from the popup, types the card number and holder
 * name, and asks for an SMS code. The touch helpers build MotionEvents that share one down time,
 * so the list sees a single continuous gesture. The server starts with exactly one card for user
 * 13800000001 and none for 13800000002, as the size and empty checks below show.
 */
package com.dorratro.wanwumarket.wallet;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AddWithDrawalsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.WithdrawalsAccountActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The withdrawal cards: list, swipe to delete, add one. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Every event of one gesture is given the same down time and the current event time. The event
     * is recycled once dispatched, so it must not be kept after this call.
     */
    static void touch(View target, int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags a row of the list from right to left, as a finger does. */
    static void swipeLeft(ListView list, int position) {
        // getChildAt counts the rows currently laid out on screen, not adapter positions, so
        // position 0 is the first visible row.
        View row = list.getChildAt(position);
        // Touches the row halfway down its height, so every event of the gesture stays on that
        // row.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Presses at x = 300, then moves left in 20 px steps from 280 to 60, which is 12 moves,
        // and lifts at 60, for a 240 px drag in all.
        touch(list, MotionEvent.ACTION_DOWN, 300, y, down);
        for (int x = 280; x >= 60; x -= 20) {
            touch(list, MotionEvent.ACTION_MOVE, x, y, down);
        }
        touch(list, MotionEvent.ACTION_UP, 60, y, down);
        // Gives the swipe layout 600 ms to settle into its open position before the caller checks
        // it.
        Screens.run(600);
    }

    static void type(AddWithDrawalsActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The add-card screen with a bank picked from its list, a card number and holder typed, and an SMS code asked for. */
    static AddWithDrawalsActivity filledAddScreen(StubServer server, int bank) {
        Screens.login("13800000001", "123456");
        AddWithDrawalsActivity screen = Screens.launch(AddWithDrawalsActivity.class);
        // The bank popup can only offer banks after the list request has gone out, so the test
        // waits for it in the request log and then lets the reply be handled.
        Screens.await(() -> server.requestLog.stream().anyMatch(r -> r.contains("/banklist/get")));
        Screens.run(300);
        screen.findViewById(R.id.select_bank_img).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView banks = (ListView) popup.getContentView();
        // The popup lists four banks.
        assertEquals(4, banks.getAdapter().getCount());
        // Passes the same index as both the position and the id, together with the row view that
        // the adapter builds for it.
        banks.performItemClick(banks.getAdapter().getView(bank, null, banks), bank, bank);
        // Choosing a bank closes the popup.
        assertFalse(popup.isShowing());
        type(screen, R.id.bank_number_edit, "6217000010002000300");
        type(screen, R.id.account_user_name_text, "李四");
        screen.findViewById(R.id.user_get_identifying).performClick();
        // The code is issued to the logged-in user's phone, which is why it is looked up under
        // 13800000001.
        Screens.await(() -> server.lastAuthCode("13800000001") != null);
        return screen;
    }

    @Test
    public void addACardWithBankFromTheListAndSmsCode() {
        StubServer server = Screens.server();
        // Index 1 is the bank whose name is checked below and whose bankCode is "CCB".
        AddWithDrawalsActivity screen = filledAddScreen(server, 1);
        assertEquals("中国建设银行", ((TextView) screen.findViewById(R.id.bank_name_text)).getText().toString());
        // The phone field is filled in from the logged-in user, not typed by the test.
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.user_telephone_number)).getText().toString());
        type(screen, R.id.account_identifying, server.lastAuthCode("13800000001"));
        screen.findViewById(R.id.add_account_submit).performClick();
        Screens.await(screen::isFinishing);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // The new card is the second one in the store, at index 1, after the card the user already
        // has.
        JsonObject card = server.store().cards.get(1);
        assertEquals("6217000010002000300", card.get("bankNo").getAsString());
        assertEquals("李四", card.get("name").getAsString());
        assertEquals("CCB", card.get("bankCode").getAsString());
    }

    @Test
    public void addChecksCardNumberFieldsAndCode() {
        StubServer server = Screens.server();
        AddWithDrawalsActivity screen = filledAddScreen(server, 0);
        TextView getCode = screen.findViewById(R.id.user_get_identifying);
        // While the countdown label is showing, a second tap must not send another code, so
        // exactly one sendAuthCode request appears in the log.
        Screens.await(() -> getCode.getText().toString().endsWith("秒后重新发送"));
        getCode.performClick();
        Screens.run(300);
        assertEquals(1, server.requestLog.stream().filter(r -> r.contains("/user/sendAuthCode")).count());
        View error = screen.findViewById(R.id.bank_number_error);
        // Seven digits are too short, so the error view is shown while the user types.
        type(screen, R.id.bank_number_edit, "6217000");
        assertEquals(View.VISIBLE, error.getVisibility());
        type(screen, R.id.account_identifying, server.lastAuthCode("13800000001"));
        screen.findViewById(R.id.add_account_submit).performClick();
        // Submitting is refused on the screen while the number is invalid, even though the code is
        // correct.
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        // Fourteen digits are accepted, so the error view goes away.
        type(screen, R.id.bank_number_edit, "62170000100020");
        assertEquals(View.GONE, error.getVisibility());
        // An empty holder name is refused with the same toast.
        type(screen, R.id.account_user_name_text, "");
        screen.findViewById(R.id.add_account_submit).performClick();
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.account_user_name_text, "李四");
        // All fields are now valid apart from the code, so only the server can refuse this
        // attempt.
        type(screen, R.id.account_identifying, "000000x");
        screen.findViewById(R.id.add_account_submit).performClick();
        Screens.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The refused attempt adds no card, so the store still holds only the original one.
        assertEquals(1, server.store().cards.size());
    }

    @Test
    public void swipeARowOpenAndDeleteTheCard() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        WithdrawalsAccountActivity screen = Screens.launch(WithdrawalsAccountActivity.class);
        ListView list = screen.findViewById(R.id.acount_bounceListView);
        // The list fills only after the request completes, so the test waits for at least one row.
        Screens.await(() -> list.getChildCount() > 0);
        assertTrue(Screens.texts(screen).contains("中国工商银行"));
        assertTrue(Screens.texts(screen).contains("6222020200112233445"));

        swipeLeft(list, 0);
        SwipeLayout row = list.getChildAt(0).findViewById(R.id.sl_item_withdraws_account_swipe);
        assertEquals(SwipeLayout.Status.Open, row.getOpenStatus());
        row.findViewById(R.id.tv_item_withdrawal_delete).performClick();
        // The adapter count drops to 0 once the server confirms the delete, which shows the row
        // was removed only after the reply arrived.
        Screens.await(() -> list.getAdapter().getCount() == 0);
        assertTrue(server.store().cards.isEmpty());
    }

    @Test
    public void aRefusedDeleteKeepsTheRow() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        WithdrawalsAccountActivity screen = Screens.launch(WithdrawalsAccountActivity.class);
        ListView list = screen.findViewById(R.id.acount_bounceListView);
        Screens.await(() -> list.getChildCount() > 0);
        // Empties the server's cards behind the screen's back, so the delete request for the row
        // still shown is refused.
        server.store().cards.clear();
        list.getChildAt(0).findViewById(R.id.tv_item_withdrawal_delete).performClick();
        // The failure toast begins with a space, and the match is exact.
        Screens.await(() -> " 删除失败!".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused delete the row stays in the list.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void withoutCardsTheAddScreenOpens() {
        Screens.server();
        // This user has no cards, so the card screen shows its empty text and starts the add
        // screen.
        Screens.login("13800000002", "654321");
        WithdrawalsAccountActivity screen = Screens.launch(WithdrawalsAccountActivity.class);
        Screens.await(() -> Screens.texts(screen).contains("还没有添加银行卡"));
        assertEquals(AddWithDrawalsActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
