/*
 * Checks the goods rows that adapters build for lists: the supplier-goods row in a detail page's
 * waterfall flow, and the rows of one supplier's goods list. Each test logs in, opens a screen and
 * takes the row for one goods id through row(). It clicks that row's buttons and reads the result
 * back from StubServer's cart or reminder store. supplyAdapter unwraps the list's header wrapper
 * so that row() can be given the supplier adapter.
 */
package com.dorratro.wanwumarket.goods;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.WaterfallFlowView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.goods.GoodsPage.*;
import static com.dorratro.wanwumarket.goods.PutInCartTest.inCart;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GoodsRowsTest {

    @Test
    public void supplierGoodsRowOfTheDetailPageBuysTheMinimumSale() {
        begin("13800000001", "123456");
        GoodsInfoActivity page = open(3001);
        WaterfallFlowView flow = page.findViewById(R.id.page_one_water_flow_view);
        // The ListView inside the flow is only the parent for getView; the row is built fresh and
        // is not the view on screen.
        View row = row(flow.getAdapter(), find(flow, ListView.class), 3003);
        row.findViewById(R.id.btn_buy).performClick();
        Screens.run(800);
        // Buying from the row puts the minimum sale quantity into the cart, which for goods 3003
        // is 5.
        assertEquals(5, inCart(StubServer.get(), 3003));
    }

    /** Supplier 203: 3004 (stock 200, from 2, 4 in the cart), 3007 sold out. */
    @Test
    public void supplierListRowsChangeTheQuantityAndSetAnArrivalReminder() {
        begin("13800000001", "123456");
        StubServer server = StubServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmSupplierGoodsActivity.class);
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_ID", "203");
        SmSupplierGoodsActivity screen = Screens.launch(SmSupplierGoodsActivity.class, intent);
        Screens.run(1500);
        ListView list = find(screen.getWindow().getDecorView(), ListView.class);
        SupplyGoodsAdapter adapter = supplyAdapter(list.getAdapter());

        // Goods 3004 starts at 4 in the cart: add makes it 5, and reduce brings it back to 4.
        View row = row(adapter, list, 3004);
        row.findViewById(R.id.goods_list_item_add_goods_btn).performClick();
        Screens.run(800);
        assertEquals(5, inCart(server, 3004));
        row.findViewById(R.id.goods_list_item_reduce_goods_btn).performClick();
        Screens.run(800);
        assertEquals(4, inCart(server, 3004));
        // Typing 1 is below the sale minimum of 2, so the line leaves the cart and the count reads
        // 0.
        row.findViewById(R.id.goods_list_item_edit_goods_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.run(800);
        assertEquals(0, inCart(server, 3004));

        // Sold-out 3007 shows the arrival button, and clicking it records 3007 among the reminders
        // of 10001.
        View soldOut = row(adapter, list, 3007);
        assertTrue(soldOut.findViewById(R.id.goods_arrive_button).getVisibility() == View.VISIBLE);
        soldOut.findViewById(R.id.goods_arrive_button).performClick();
        Screens.run(800);
        assertTrue(server.store().goodsReminds.get(10001).contains(3007));
    }

    /**
     * The list may wrap its adapter to carry header views, so the wrapped adapter is returned;
     * anything that is not a SupplyGoodsAdapter fails the cast.
     */
    static SupplyGoodsAdapter supplyAdapter(ListAdapter a) {
        return (SupplyGoodsAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** The row the adapter makes for the goods, as the list shows it. */
    static View row(Adapter adapter, ListView list, int goodsId) {
        // Items are scanned in order and getView gets no view to recycle, so each call yields a
        // separate row. The first matching id wins, and every item must be an SmGoodsModel.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((SmGoodsModel) adapter.getItem(i)).getGoodsId() == goodsId) return adapter.getView(i, null, list);
        }
        // An id the adapter does not hold fails the test here, rather than later through a null
        // row.
        throw new AssertionError("no row for " + goodsId);
    }
}
