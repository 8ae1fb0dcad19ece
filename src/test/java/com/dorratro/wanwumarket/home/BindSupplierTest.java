/*
 * Tests binding a supplier by invitation code. The first test starts from a user with no supplier
 * on home. It feeds synthetic camera preview frames into the scanner through Robolectric's camera
 * shadow, then saves the scanned code and checks the stub's recommends and the home list.
 * hasStarted polls for the next started intent and leaves it in the static field started for the
 * test to read. The second test enters codes by hand: an empty code is refused on the phone, and
 * an invalid one gets the server's message.
 */
package com.dorratro.wanwumarket.home;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.QRCodeScanActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmAddInvitationCodeActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmInvitationCodeListActivity;
import com.dorratro.zxing.AsyncQRScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a supplier by its invitation code: scanned from a QR code or typed in. */
@RunWith(RobolectricTestRunner.class)
public class BindSupplierTest {

    @Test
    public void scannedCodeBindsTheSupplierAndHomeListsIt() throws Exception {
        StubServer server = Screens.server();
        Screens.login("13800000002", "654321");
        // no supplier bound yet: home offers to add one
        MainActivity empty = Screens.launch(MainActivity.class);
        // Home loads asynchronously, so the test waits for the empty view before pressing its add
        // button.
        Screens.await(() -> empty.findViewById(R.id.empty_home_view).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.add_provider).performClick();
        // The scan screen is launched with the intent that the add button started.
        QRCodeScanActivity scan = Screens.launch(QRCodeScanActivity.class, Screens.nextStarted());
        Camera camera = camera(scan);
        // A white frame carries no code, so the scanner must start nothing.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        Screens.run(500);
        assertNull("a frame without a code is passed over", Screens.nextStarted());

        shadowOf(camera).invokePreviewCallback(frame(camera, "WW2002"));
        // Decoding may finish after the callback returns. The test therefore polls until an intent
        // appears, and hasStarted stores it in started.
        Screens.await(BindSupplierTest::hasStarted);
        Intent add = started;
        assertEquals("WW2002", add.getStringExtra("inviteCode"));

        SmAddInvitationCodeActivity screen = Screens.launch(SmAddInvitationCodeActivity.class, add);
        // The add screen comes up with the scanned code already filled in.
        assertEquals("WW2002", ((EditText) screen.findViewById(R.id.code_edit_text)).getText().toString());
        screen.findViewById(R.id.code_save_btn).performClick();
        Screens.await(screen::isFinishing);
        // Saving adds a recommend that links user 10002 to provider 202, and the screen finishes.
        assertTrue(server.store().recommends.stream().anyMatch(
                r -> r.get("userId").getAsInt() == 10002 && r.get("providerId").getAsInt() == 202));
        // the code list, then back to the main screen (most recent first)
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals(SmInvitationCodeListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // A new home screen lists the bound supplier and hides the empty view.
        MainActivity main = Screens.launch(MainActivity.class);
        Screens.await(() -> Screens.texts(main).contains("百顺日化商行"));
        assertEquals(View.GONE, main.findViewById(R.id.empty_home_view).getVisibility());
    }

    @Test
    public void typedWrongCodeShowsTheServersMessageAndAnEmptyOneIsNotSent() {
        StubServer server = Screens.server();
        Screens.login("13800000002", "654321");
        QRCodeScanActivity scan = Screens.launch(QRCodeScanActivity.class);
        scan.findViewById(R.id.btn_manual).performClick();
        SmAddInvitationCodeActivity screen = Screens.launch(SmAddInvitationCodeActivity.class, Screens.nextStarted());
        // The recommend count is taken before the attempts, so it can show that neither attempt
        // adds one.
        int before = server.store().recommends.size();

        // Saving with an empty field gives a toast, and the code is not sent.
        screen.findViewById(R.id.code_save_btn).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.code_edit_text)).setText("XX9999");
        screen.findViewById(R.id.code_save_btn).performClick();
        // The invalid code's toast comes from the server's reply, so the test waits for it.
        // Afterwards the recommends are unchanged and no screen has started.
        Screens.await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.store().recommends.size());
        assertNull(Screens.nextStarted());
    }

    /**
     * Written only by hasStarted, so that the await predicate and the test body read the same
     * intent.
     */
    private static Intent started;

    /**
     * Takes whatever Screens.nextStarted returns and reports whether it was non-null.
     */
    private static boolean hasStarted() {
        started = Screens.nextStarted();
        return started != null;
    }

    /**
     * Reads the private camera field of AsyncQRScannerView by reflection. The qr_scan_view view
     * must be that class, and renaming the field breaks this with NoSuchFieldException.
     */
    private static Camera camera(QRCodeScanActivity scan) throws Exception {
        Field field = AsyncQRScannerView.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scan.findViewById(R.id.qr_scan_view));
    }

    /** An NV21 preview frame of the camera's size showing the QR code of text (or a blank frame). */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Every byte is set to 255, so the luminance plane starts white.
        java.util.Arrays.fill(data, (byte) 255);
        if (text != null) {
            // The code is drawn as a side×side square in the top-left corner of the luminance
            // plane. Each dark module becomes 0, and rows step by the frame width.
            int side = Math.min(size.width, size.height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        data[y * size.width + x] = 0;
                    }
                }
            }
        }
        return data;
    }
}
