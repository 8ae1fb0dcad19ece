/*
 * Covers the user's invitation code list. Long-pressing a row opens a popup whose delete button
 * asks for confirmation. Cancelling keeps the code, and confirming removes it on the stub server
 * and leaves the empty view. The add button then opens the scanner and closes the list. The long
 * press is simulated by calling the list's listener directly, and the popup comes from
 * Views.latestPopup.
 */
package com.dorratro.wanwumarket.home;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.QRCodeScanActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmInvitationCodeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My invitation codes: the list, long-press delete after confirming, and adding another. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodesTest {

    @Test
    public void listsCodesDeletesOneAfterConfirmAndAddOpensTheScanner() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        SmInvitationCodeListActivity screen = Screens.launch(SmInvitationCodeListActivity.class);
        // Codes load asynchronously, so the test waits for the row text.
        Screens.await(() -> Screens.texts(screen).contains("供应商编码: WW1001"));
        assertTrue(Screens.texts(screen).contains("鑫源食品批发"));

        ListView list = screen.findViewById(R.id.code_list_view);
        // The listener is called directly with the first visible row and position 0, instead of
        // performing a real long press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PopupWindow popup = Views.latestPopup();
        assertTrue(popup.isShowing());

        // cancelling the confirmation keeps the code
        popup.getContentView().findViewById(R.id.delete_recommend_btn).performClick();
        // Delete first asks for confirmation in a dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该邀请码？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_cancel).performClick();
        Screens.run(300);
        assertFalse(popup.isShowing());
        // Cancelling closes the popup, and the user keeps exactly one code.
        assertEquals(1, server.store().recommends.stream().filter(r -> r.get("userId").getAsInt() == 10001).count());

        // A fresh popup is opened for the same row, and this time the delete is confirmed.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        popup = Views.latestPopup();
        popup.getContentView().findViewById(R.id.delete_recommend_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Deleting the only code empties the adapter, the stub's recommends for 10001 and the
        // screen, which shows its empty view.
        Screens.await(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, server.store().recommends.stream().filter(r -> r.get("userId").getAsInt() == 10001).count());

        // Adding starts the scanner and finishes the list screen.
        screen.findViewById(R.id.add_code_btn).performClick();
        assertEquals(QRCodeScanActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
