/*
 * Drives the supplier qualification screen under Robolectric against the stub server, opening it
 * through the open helper with a supplier id and name as intent extras. The first test waits for
 * the supplier data and checks the shop details. It then follows the contact dialog through to a
 * dial intent, and taps a licence image to bring up the image viewer. The second test opens a
 * supplier whose phone is hidden and whose notice is empty, and checks that those sections are
 * gone.
 */
package com.dorratro.wanwumarket.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.dialog.ImageViewerDialog;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A supplier's details and qualifications: shop info, phone dialog, licence images. */
@RunWith(RobolectricTestRunner.class)
public class SupplierInfoTest {

    @Test
    public void showsShopAndQualificationsDialsThePhoneAndOpensLicences() {
        Screens.server();
        SmSupplierAuthenticationActivity screen = open("201", "鑫源食品批发");
        // Waiting on the licence number and price, which only appear once the supplier data is on
        // screen, keeps the containsAll check below from reading a half-filled screen.
        Screens.await(() -> Screens.texts(screen).containsAll(java.util.Arrays.asList("BL201", "¥100")));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.containsAll(java.util.Arrays.asList("鑫源食品批发", "¥100", "北京市朝阳区建国路88号",
                "店铺公告:每天上午十点前下单当天送达", "010-65000001", "王鑫", "北京北京市朝阳区")));

        screen.findViewById(R.id.supplier_aut_info_contact_provider).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog's title puts the phone number on its own line after the prompt; it is
        // the same number the shop details list.
        assertEquals("是否联系商铺\n010-65000001", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.btn_confirm).performClick();
        Intent call = Screens.nextStarted();
        // Confirming starts an intent whose data is the tel: URI of that number, and the test
        // reads it from the started-activity queue.
        assertEquals("tel:010-65000001", call.getDataString());

        screen.findViewById(R.id.supplier_aut_company_img_two).performClick();
        // The 300 given to Screens.run lets the viewer be shown before the latest dialog is
        // checked.
        Screens.run(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageViewerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hiddenPhoneAndEmptyNoticeAreLeftOut() {
        Screens.server();
        SmSupplierAuthenticationActivity screen = open("202", "百顺日化商行");
        Screens.await(() -> Screens.texts(screen).containsAll(java.util.Arrays.asList("BL202", "¥200")));
        // For supplier 202 the contact, notice and area sections are all GONE, and the hidden
        // number appears in none of the screen's texts.
        assertEquals(View.GONE, screen.findViewById(R.id.supplier_aut_contact_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.provider_notice_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.supplier_aut_company_area_layout).getVisibility());
        assertFalse(Screens.texts(screen).contains("010-62000002"));
    }

    /**
     * The extra keys must match what the activity reads; the id is passed as a String.
     */
    private static SmSupplierAuthenticationActivity open(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmSupplierAuthenticationActivity.class);
        intent.putExtra("sm_supplier_id", id);
        intent.putExtra("sm_supplier_title", name);
        return Screens.launch(SmSupplierAuthenticationActivity.class, intent);
    }
}
