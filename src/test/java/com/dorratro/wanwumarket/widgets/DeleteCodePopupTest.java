/*
 * Opens the delete popup of the first invitation code twice on the code list screen and closes it
 * in two ways: once with the cancel button, once with a click on the popup's content view. After
 * each close the popup must be hidden. At the end the user's single recommend record must still be
 * in the stub server's store.
 */
package com.dorratro.wanwumarket.widgets;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmInvitationCodeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeleteCodePopupTest {

    /** The code list's delete popup (its confirm path is in home/InvitationCodesTest): its cancel button and a tap on the dimmed screen close it, the code stays. */
    @Test
    public void cancelAndATapOutsideTheButtonsCloseItAndKeepTheCode() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        SmInvitationCodeListActivity screen = Screens.launch(SmInvitationCodeListActivity.class);
        Screens.await(() -> Screens.texts(screen).contains("供应商编码: WW1001"));
        ListView list = screen.findViewById(R.id.code_list_view);
        // The value 0 is a marker, not an id. It means the click goes to the popup's whole content
        // view rather than to one of its buttons.
        for (int button : new int[] {R.id.cancle_dele_btn, 0}) {
            // The long-click listener is called directly on the first row instead of simulating a
            // touch. Position 0 matches the code the test waited for.
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
            // The latest popup is read again in each round, so the assertions apply to the popup
            // that this long press opened.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            (button == 0 ? popup.getContentView() : popup.getContentView().findViewById(button)).performClick();
            assertFalse(popup.isShowing());
        }
        Screens.run(300);
        // A count of one means neither way of closing the popup sent a delete.
        assertEquals(1, server.store().recommends.stream().filter(r -> r.get("userId").getAsInt() == 10001).count());
    }
}
