/*
 * Tests registration by phone number: asking for an SMS code, the resend countdown, the password
 * and code checks, and the step after a successful sign-up. Each test launches the registration
 * screen against the server from Screens.server(), and requestCode takes over the shared step of
 * typing the phone number and fetching the issued code. A successful registration leaves the new
 * user logged in, stores the password on the server and starts the address editing screen. A
 * refused attempt leaves the server with no user for the number and the screen open.
 */
package com.dorratro.wanwumarket.user;

import android.widget.EditText;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AddressEditActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RegistDetilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;

/**
 * Every test uses its own fresh screen, and all of them except badPhoneGetsNoCode register the
 * same number, PHONE.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * This number has no user on the server before registration, and the wrong-code test asserts
     * exactly that afterwards with assertNull(server.user(PHONE)).
     */
    static final String PHONE = "13900000009";

    static void type(RegistDetilActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the phone and asks for a code; returns the code the stand-in issued. */
    static String requestCode(StubServer server, RegistDetilActivity screen) {
        // The phone number has to be in the field before the click, because the send button reads
        // it from there.
        type(screen, R.id.regist_phone_number, PHONE);
        screen.findViewById(R.id.send_identifying).performClick();
        // The code is recorded only once the send request finishes, so reading it earlier could
        // return null.
        Screens.await(() -> server.lastAuthCode(PHONE) != null);
        return server.lastAuthCode(PHONE);
    }

    @Test
    public void registerLogsInAndOpensAddressEditing() {
        StubServer server = Screens.server();
        RegistDetilActivity screen = Screens.launch(RegistDetilActivity.class);
        String code = requestCode(server, screen);
        TextView send = screen.findViewById(R.id.send_identifying);
        // Once a code is sent, the send button turns into a countdown label, so the test waits for
        // the label's suffix to appear.
        Screens.await(() -> send.getText().toString().endsWith("秒后重新发送"));
        // The countdown text begins with the digit 5, which shows where it starts counting from.
        assertTrue(send.getText().toString().startsWith("5"));
        type(screen, R.id.regist_identifying, code);
        type(screen, R.id.regist_password_edit, "pass88");
        type(screen, R.id.invitation_code_edit, "WW2002");
        screen.findViewById(R.id.login_detil_logbtn).performClick();
        // Registration finishes only after the server replies, so the test waits for the screen to
        // close before checking the server and the logged-in user.
        Screens.await(screen::isFinishing);

        assertEquals("pass88", server.user(PHONE).get("password").getAsString());
        assertEquals(PHONE, LoginCtrl.currentUser.getPhoneNumber());
        assertEquals(AddressEditActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void badPhoneGetsNoCode() {
        StubServer server = Screens.server();
        RegistDetilActivity screen = Screens.launch(RegistDetilActivity.class);
        // A number that starts with 2 fails the screen's own phone check, so no code request is
        // made.
        type(screen, R.id.regist_phone_number, "23900000009");
        screen.findViewById(R.id.send_identifying).performClick();
        // Lets pending work run for 500 ms first, so the null check below is not passing merely
        // because a request is still in flight.
        Screens.run(500);
        assertNull(server.lastAuthCode("23900000009"));
    }

    @Test
    public void shortPasswordAndWrongCodeAreRefused() {
        StubServer server = Screens.server();
        RegistDetilActivity screen = Screens.launch(RegistDetilActivity.class);
        String code = requestCode(server, screen);
        type(screen, R.id.regist_identifying, code);
        type(screen, R.id.regist_password_edit, "abc12");
        type(screen, R.id.invitation_code_edit, "WW1001");
        screen.findViewById(R.id.login_detil_logbtn).performClick();
        // A five-character password is refused on the screen, before the code is sent for
        // checking.
        assertEquals("密码须为6-16位字母或数字", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.regist_password_edit, "abc123");
        // Picks a code that cannot equal the issued one: "111111" if the issued code is "000000",
        // and "000000" otherwise.
        type(screen, R.id.regist_identifying, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.login_detil_logbtn).performClick();
        Screens.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No user exists for the number afterwards, so a wrong code creates no account.
        assertNull(server.user(PHONE));
        assertFalse(screen.isFinishing());
    }
}
