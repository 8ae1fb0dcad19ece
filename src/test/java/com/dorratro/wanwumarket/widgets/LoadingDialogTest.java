/*
 * Fills in the login screen with a test account and clicks login, then reads the loading dialog
 * right away while the request is still running. The test checks the dialog's type, that it is
 * showing and its text. A back key press closes it, and the login must still complete afterwards.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    /** The login screen's loading dialog: shown with its text while the request runs; back closes it though it isn't cancelable. */
    @Test
    public void loginShowsItsLoadingDialogAndBackClosesIt() {
        Screens.server();
        LoginDetilActivity screen = Screens.launch(LoginDetilActivity.class);
        ((EditText) screen.findViewById(R.id.user_name_edit)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.user_password_edit)).setText("123456");
        screen.findViewById(R.id.login_detil_logbtn).performClick();
        // The dialog is read right after the click, before the stub server has answered, which is
        // why it is still showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());
        assertEquals("正在登录…", ((TextView) loading.findViewById(R.id.progress_content)).getText().toString());

        // A back key-down sent to the dialog is enough to dismiss it.
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(loading.isShowing());
        // Closing the dialog does not stop the login: the request still finishes and sets the
        // current user.
        Screens.await(() -> LoginCtrl.currentUser != null);
    }
}
