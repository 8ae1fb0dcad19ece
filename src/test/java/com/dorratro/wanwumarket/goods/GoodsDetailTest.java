/*
 * Tests the goods detail screen: what it shows, where its controls lead, and what leaving it does
 * to other open screens. The tests start with begin and open goods by id through the GoodsPage
 * helpers. Some change the stub server's goods data before opening. Checks run over view texts,
 * started intents, the dialogs and popup windows on top, and the tracker database the screen
 * writes to. popupTexts and collect read popups attached to the window manager, not the activity's
 * own views.
 */
package com.dorratro.wanwumarket.goods;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.view.defineview.WaterfallFlowView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.NearbyShopsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;
import com.dorratro.wanwumarket.ui.dialog.ImageViewerDialog;
import com.valroto.report.LBTrackerDataBase;
import com.valroto.report.LBTrackerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.StubServer;

import static com.dorratro.wanwumarket.goods.GoodsPage.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Test
    public void linkOpensGoodsWithGalleryParametersNoticeAndTracker() {
        begin(null, null);
        GoodsInfoActivity page = open(3001);
        List<String> texts = texts(page);
        // Stock and minimum sale come from goods 3001 on the server.
        assertTrue(texts.toString(), texts.contains("康师傅红烧牛肉面 24袋/箱") && texts.contains("库存120件") && texts.contains("2件起售"));
        assertTrue(shown(page, R.id.goods_framagement_add_shop_first));
        assertFalse(shown(page, R.id.sold_out));
        assertFalse(shown(page, R.id.goods_arrive_button));

        click(page, R.id.goods_framagement_detils_goods_params);
        assertTrue(shown(page, R.id.goods_framgement_detils_params_list));
        // Each parameter shows as a name with its colon and a separate value.
        assertTrue(texts(page).containsAll(List.of("规格:", "24袋", "产地:", "天津")));

        BGABanner banner = page.findViewById(R.id.googs_detils_banner);
        find(banner, ImageView.class).performClick();
        Screens.run(500);
        Dialog viewer = ShadowDialog.getLatestDialog();
        // Tapping the first banner image opens the viewer at image 1 of 2, and the back key below
        // closes it.
        assertTrue(viewer instanceof ImageViewerDialog && viewer.isShowing());
        assertEquals("1 / 2", ((android.widget.TextView) viewer.findViewById(R.id.position_view)).getText().toString());
        viewer.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        Screens.run(800);
        assertFalse(viewer.isShowing());

        click(page, R.id.shop_notice_layout);
        // The shop notice is shown in a popup window, so its text is read through popupTexts
        // rather than the activity's views.
        assertTrue(popupTexts(page).contains("每天上午十点前下单当天送达"));

        LBTrackerDataBase db = new LBTrackerDataBase(RuntimeEnvironment.getApplication());
        // The tracker writes in the background, so the database is polled until an event for this
        // goods' detail page appears.
        Screens.await(() -> {
            for (LBTrackerEvent e : db.getAllTrackerEvent()) {
                if ("goods_detail".equals(e.category) && "3001".equals(e.id)) return true;
            }
            return false;
        });
    }

    @Test
    public void parameterSegmentWithoutColonDoesNotBreakTheGoodsPage() {
        begin(null, null);
        // 赠品 has no colon, yet the page must still show the 规格 pair.
        StubServer.get().store().goods.get(3001).addProperty("props", "规格:24袋;赠品;");
        GoodsInfoActivity page = open(3001);
        click(page, R.id.goods_framagement_detils_goods_params);
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("规格:", "24袋")));
    }

    @Test
    public void shopRowCallNearbyShopsAndSupplierGoodsLeadOnAndLeavingUpdatesOtherGoodsLists() {
        begin("13800000001", "123456");
        GoodsInfoActivity first = open(3001);
        // The first page stays open so the test can check below that leaving the second page
        // updates it.
        GoodsInfoActivity page = open(3003);

        click(page, R.id.goods_detils_shop_name);
        Intent shop = Screens.nextStarted();
        assertEquals(SmSupplierGoodsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("201", shop.getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID"));

        click(page, R.id.goods_contect_provider);
        // The call asks for confirmation first and then starts a tel: call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent call = Screens.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().startsWith("tel:"));

        click(page, R.id.same_provider_goods_recommend_title_layout);
        Intent nearby = Screens.nextStarted();
        assertEquals(NearbyShopsActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals(9003, nearby.getIntExtra("sourceId", 0));

        WaterfallFlowView flow = page.findViewById(R.id.page_one_water_flow_view);
        assertEquals(5, flow.getAdapter().getCount());
        ListView grid = find(flow, ListView.class);
        // List positions count the header views, so header count + 1 is the second goods item,
        // 3002.
        grid.performItemClick(null, grid.getHeaderViewsCount() + 1, 0);
        // Goods are opened for a result, so the intent is read from that queue.
        Intent other = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("3002", other.getStringExtra(GoodsInfoActivity.EXTRA_GOODS_ID));

        click(page, R.id.goods_framagement_add_shop_first);
        // Finishing the page is what makes goods 3003 the first cart entry and shows its cart
        // count of 5 in the first page's list.
        page.finish();
        Screens.run(300);
        assertEquals(3003, CartManager.cartGoods.get(0).getGoodsId());
        WaterfallFlowView firstFlow = first.findViewById(R.id.page_one_water_flow_view);
        int shownInFirst = -1;
        for (int i = 0; i < firstFlow.getAdapter().getCount(); i++) {
            SmGoodsModel g = (SmGoodsModel) firstFlow.getAdapter().getItem(i);
            if (g.getGoodsId() == 3003) shownInFirst = g.getCartNum();
        }
        assertEquals(5, shownInFirst);
    }

    @Test
    public void unknownGoodsShowsTheLoadFailure() {
        begin(null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class);
        intent.putExtra(GoodsInfoActivity.EXTRA_GOODS_ID, "9999");
        GoodsInfoActivity page = Screens.launch(GoodsInfoActivity.class, intent);
        Screens.await(() -> shown(page, R.id.goods_detils_load_fail_layout));
        // The goods name stays hidden when loading fails.
        assertFalse(shown(page, R.id.goods_detilsInfo_goodsName));
    }

    /** Texts of the popup windows shown over the screen. */
    static List<String> popupTexts(GoodsInfoActivity page) {
        // The window manager shadow lists the views added to it, popups included, and each one is
        // walked in turn.
        List<String> out = new ArrayList<>();
        WindowManager wm = (WindowManager) page.getSystemService(android.content.Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            collect(v, out);
        }
        return out;
    }

    /**
     * Depth-first walk that adds the text of each TextView, parents before their children.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
