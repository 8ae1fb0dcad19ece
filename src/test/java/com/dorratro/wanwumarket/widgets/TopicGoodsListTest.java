/*
 * Hosts the topic goods list in a bare activity with a stub server and starts the first load. A
 * loading dialog must be showing right after the call. Once the goods name appears, the dialog
 * must be gone and the no-goods layout hidden; the test then calls finished.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dorratro.view.itemview.SupplyGoodListView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TopicGoodsListTest {

    /** The topic goods list nothing places, in a test screen: it loads the topic's goods under a loading dialog. */
    @Test
    public void listsTheGoodsOfItsTopic() {
        Screens.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SupplyGoodListView list = new SupplyGoodListView(host, null, 12);
        host.setContentView(list);
        // The dialog is read right after this call, while the request is still pending, so it must
        // still be showing.
        list.initShowListView(1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Screens.await(() -> Screens.texts(host).contains("康师傅红烧牛肉面 24袋/箱"));
        assertFalse(loading.isShowing());
        // With goods loaded, the empty-list layout must be GONE, not just invisible.
        assertEquals(View.GONE, list.findViewById(R.id.supply_goods_layout_no_goods).getVisibility());
        list.finished();
    }
}
