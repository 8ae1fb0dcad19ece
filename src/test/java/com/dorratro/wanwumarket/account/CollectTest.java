/*
 * Seeds user 10001's favourite goods and shops in the server store before logging in, so that the
 * favourites screen's first load shows them. The tests then drive the tabs, edit mode, select all
 * and delete, checking the adapters, the toasts and the store after each step. Tab pages are found
 * inside the pager by their view class name. The adapters are unwrapped from any header wrapper,
 * so that item indexes count data rows only.
 */
package com.dorratro.wanwumarket.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** Favourites: goods with edit mode, select all, delete and add to cart; the shops tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    static StubServer favourites() {
        StubServer server = Screens.server();
        // The seeding must come before login and launch: the screen reads its favourites when it
        // opens, giving three goods and two shops here.
        server.store().set(server.store().favGoods, 10001).addAll(Arrays.asList(3001, 3004, 3006));
        server.store().set(server.store().favShops, 10001).addAll(Arrays.asList(201, 203));
        Screens.login("13800000001", "123456");
        return server;
    }

    /** The list of the tab page at this position. */
    static ListView list(SmCollectActivity screen, int page) {
        ViewGroup pager = screen.findViewById(R.id.collect_main_viewpage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Page 0 is the goods page. Any other page number selects the shops page.
            if (child.getClass().getSimpleName().equals(page == 0 ? "CollectGoodsView" : "CollectShopView")) {
                return AddressTest.listIn(child);
            }
        }
        throw new AssertionError("no page " + page);
    }

    static Adapter inner(ListAdapter a) {
        // Without unwrapping, header rows would shift every index that getItem uses.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opened last is assumed to be the one the preceding tap raised.
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void goodsAreListedPutInTheCartAndDeletedInEditMode() {
        StubServer server = favourites();
        SmCollectActivity screen = Screens.launch(SmCollectActivity.class);
        Adapter goods = inner(list(screen, 0).getAdapter());
        Screens.await(() -> goods.getCount() == 3);

        for (int i = 0; i < goods.getCount(); i++) {
            if (((SmGoodsModel) goods.getItem(i)).getGoodsId() == 3004) {
                // The row view for goods 3004 is built with getView and its add button is tapped,
                // so the row need not be on screen.
                goods.getView(i, null, list(screen, 0)).findViewById(R.id.goods_list_item_add_goods_btn).performClick();
            }
        }
        // Success is judged by the store's cart line for goods 3004 reaching quantity 5.
        Screens.await(() -> server.store().cartLineByGoods(10001, 3004).get("goodsNumber").getAsInt() == 5);

        screen.findViewById(R.id.collect_main_ctrl).performClick();
        // Tapping the control switches to edit mode, which shows the bottom bar. The bar is hidden
        // again once the list is empty, as 651 checks.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collect_ctrl_bottom_layout).getVisibility());
        screen.findViewById(R.id.collect_main_select_all).performClick();
        assertTrue(((SmGoodsModel) goods.getItem(1)).isEditing());
        screen.findViewById(R.id.collect_main_delete_btn).performClick();
        confirmLatestDialog();
        Screens.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The toast comes only after the delete has returned, so the store can be checked without
        // waiting.
        assertTrue(server.store().favGoods.get(10001).isEmpty());
        Screens.await(() -> goods.getCount() == 0);
        assertEquals(View.GONE, screen.findViewById(R.id.collect_ctrl_bottom_layout).getVisibility());
    }

    @Test
    public void deleteWithNothingSelectedAsksNothing() {
        StubServer server = favourites();
        SmCollectActivity screen = Screens.launch(SmCollectActivity.class);
        Adapter goods = inner(list(screen, 0).getAdapter());
        Screens.await(() -> goods.getCount() == 3);
        screen.findViewById(R.id.collect_main_ctrl).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.collect_main_delete_btn).performClick();
        // assertSame compares identity: with nothing selected, no new dialog is raised and the
        // latest one stays the same object.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(3, server.store().favGoods.get(10001).size());
    }

    @Test
    public void shopsTabListsFavouriteShopsAndDeletesThem() {
        StubServer server = favourites();
        SmCollectActivity screen = Screens.launch(SmCollectActivity.class);
        screen.findViewById(R.id.collect_main_shop_bar).performClick();
        // Switching tabs gives the pager time to create the shops page before it is searched for.
        Screens.run(300);
        Adapter shops = inner(list(screen, 1).getAdapter());
        Screens.await(() -> shops.getCount() >= 2);
        assertEquals(201, ((SmSuppliersModel) shops.getItem(0)).getProviderId());

        screen.findViewById(R.id.collect_main_ctrl).performClick();
        screen.findViewById(R.id.collect_main_select_all).performClick();
        screen.findViewById(R.id.collect_main_delete_btn).performClick();
        confirmLatestDialog();
        Screens.await(() -> server.store().favShops.get(10001).isEmpty());
        // Deleting shops leaves all three favourite goods in place.
        assertEquals(3, server.store().favGoods.get(10001).size());
    }
}
