/*
 * Seeds two favourite shops for user 10001 in the stub store and hosts the favourites view in a
 * bare activity. The test waits for both shop names to appear. It then enters edit mode, selects
 * all and asks to remove them. After the confirm button in the dialog is clicked, the remove
 * callback fires once and the seeded set ends up empty.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorratro.view.itemview.CollectShopView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FavouriteShopsTest {

    /** The favourite-shops tab nothing places, in a test screen: it lists the user's shops and removes the selected ones after asking. */
    @Test
    public void listsFavouriteShopsAndRemovesTheSelectedAfterConfirming() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        // The test checks this same set for emptiness at the end, so it relies on set returning
        // the set that the stub server edits.
        Set<Integer> favourites = server.store().set(server.store().favShops, 10001);
        favourites.add(201);
        favourites.add(202);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        host.setContentView(frame);
        CollectShopView shops = new CollectShopView(host);
        frame.addView(shops);
        List<Boolean> removed = new ArrayList<>();
        // Only the removal callback is recorded. The test waits on it because the removal finishes
        // asynchronously.
        shops.setEditAllShopListener(new CollectShopView.EditAllShopListener() {
            public void isEditAll(boolean isEditAll) { }
            public void isCancledCollectShops(boolean isNoneEditing) { removed.add(isNoneEditing); }
        });
        Screens.await(() -> Screens.texts(host).contains("鑫源食品批发"));
        assertTrue(Screens.texts(host).contains("百顺日化商行"));

        // Edit mode, select-all and remove are called in that order; the removal acts on the
        // selection made in edit mode.
        shops.editCollectGoods(true);
        shops.selectAll(true);
        shops.cancleCollectShops();
        assertEquals("是否删除收藏店铺", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The test waits for the callback rather than a fixed delay, so the emptiness check runs
        // only after the server has answered.
        Screens.await(() -> removed.size() == 1);
        assertTrue(favourites.isEmpty());
    }
}
