/*
 * Exercises the supplier goods screen for supplier 201, opened by the open helper, against the
 * stub server. The first test runs logged in. It checks the cart bar total, the notice popup, the
 * banner, search and qualification links, and adds a goods so that both the bar and the server's
 * cart change. The second test narrows the goods first through the two-level category popup and
 * then through the brand popup, and reads the filter bar's labels. goods rebuilds its list from
 * the adapter on every call, so waits see each reload.
 */
package com.dorratro.wanwumarket.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.view.defineview.BrandCategoryView;
import com.dorratro.view.defineview.CategoryView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierActiveGoodsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierAuthenticationActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A supplier's shop page: banner, notice, category and brand filters, goods with add-to-cart, the cart bar. */
@RunWith(RobolectricTestRunner.class)
public class SupplierShopTest {

    @Test
    public void shopShowsBannerNoticeAndGoodsAndAddsToCart() {
        // The server is kept so that the test can read the cart straight from its store later.
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        SmSupplierGoodsActivity shop = open();
        Screens.await(() -> goods(shop).size() == 5);
        // the cart bar holds this supplier's cart: 2 x 58.50
        Screens.await(() -> "117".equals(Screens.text(shop.findViewById(R.id.tv_price).getRootView(), R.id.tv_price)));

        // the notice opens in a dialog over the page
        View notice = Screens.find(shop.getWindow().getDecorView(), "每天上午十点前下单当天送达");
        ((View) notice.getParent()).performClick();
        // The notice opens as a PopupWindow, which Robolectric records as the application's latest
        // popup.
        android.widget.PopupWindow dialog = Views.latestPopup();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.find(dialog.getContentView(), "每天上午十点前下单当天送达") != null);

        // the banner leads to the supplier's promotion
        ViewPager banner = shop.getWindow().getDecorView().findViewById(R.id.view_pager);
        // Tapping the first banner page must start the promotion activity.
        banner.getChildAt(0).performClick();
        assertEquals(SmSupplierActiveGoodsActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // add 康师傅红烧牛肉面 (sold from 2 pieces, 62.00 each)
        ListView list = Views.list(shop);
        // Positions 0 and 1 are the list headers (search bar, filter bar), so setSelection(2)
        // brings the first goods to the top; after the 300 ms run, getChildAt(0) returns its row.
        list.setSelection(2);
        Screens.run(300);
        View row = list.getChildAt(0);
        assertEquals("康师傅红烧牛肉面 24袋/箱", ((TextView) row.findViewById(R.id.goods_titles_string)).getText().toString());
        row.findViewById(R.id.goods_list_item_add_goods_btn).performClick();
        // The add button puts in the sold-from quantity of 2, so the bar total goes from 117 to
        // 117 + 2 × 62.00 = 241.
        Screens.await(() -> "241".equals(Screens.text(shop.findViewById(R.id.tv_price).getRootView(), R.id.tv_price)));
        // Cart 10001 in the store now holds goods 3001 with goodsNumber 2, and the row's edit
        // button shows the same count.
        assertEquals(2, server.store().cartOf(10001).stream().filter(c -> c.get("goodsId").getAsInt() == 3001)
                .findFirst().get().get("goodsNumber").getAsInt());
        assertEquals("2", ((TextView) row.findViewById(R.id.goods_list_item_edit_goods_btn)).getText().toString());

        // For a header position, HeaderViewListAdapter.getView returns the header view itself, so
        // the search button is reached even though the list has scrolled it off screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_search_view).performClick();
        assertEquals(SmSupplierSearchActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        shop.findViewById(R.id.supplier_goods_activity_detail).performClick();
        Intent detail = Screens.nextStarted();
        assertEquals(SmSupplierAuthenticationActivity.class.getName(), detail.getComponent().getClassName());
        // The qualification screen receives the shop's supplier id.
        assertEquals("201", detail.getStringExtra("sm_supplier_id"));
    }

    @Test
    public void categoryAndBrandFiltersNarrowTheGoods() {
        Screens.server();
        SmSupplierGoodsActivity shop = open();
        Screens.await(() -> goods(shop).size() == 5);
        ListView list = Views.list(shop);
        View filterBar = list.getAdapter().getView(1, null, list);   // the filter bar, second list header
        // its pinned copy, shown while the list is scrolled, holds one bar too
        assertEquals(1, ((ViewGroup) shop.findViewById(R.id.provider_filter_view)).getChildCount());

        filterBar.findViewById(R.id.supplier_activity_type_layout).performClick();
        CategoryView categories = (CategoryView) Views.latestPopup().getContentView();
        // Each popup level fills from a reply, so its count is awaited before clicking.
        Screens.await(() -> categories.getMainCategoryView().getCount() == 3);
        click(categories.getMainCategoryView(), 1);       // 休闲食品
        Screens.await(() -> categories.getSubCategoryView().getCount() == 3);
        click(categories.getSubCategoryView(), 2);        // 方便速食
        // Picking the sub-category reloads the goods down to 2, and the bar shows the
        // sub-category's name.
        Screens.await(() -> goods(shop).size() == 2);
        assertEquals("方便速食", Screens.text(filterBar, R.id.supplier_activity_type_name));

        filterBar.findViewById(R.id.supplier_activity_brand_layout).performClick();
        BrandCategoryView brands = (BrandCategoryView) Views.latestPopup().getContentView();
        AdapterView<?> grid = Views.adapterView(brands);
        Screens.await(() -> grid.getCount() == 2);
        click(grid, 1);                                   // 康师傅
        // The brand pick has no count to wait on, so a fixed 1500 ms run is given before the
        // checks.
        Screens.run(1500);
        assertEquals("康师傅", Screens.text(filterBar, R.id.supplier_activity_brand_name));
        assertEquals(2, goods(shop).size());
        // Every goods left must belong to the picked brand, checked by the start of its name.
        for (SmGoodsModel g : goods(shop)) {
            assertTrue(g.getGoodsName().startsWith("康师傅"));
        }
    }

    private static SmSupplierGoodsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmSupplierGoodsActivity.class);
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_ID", "201");
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_NAME", "鑫源食品批发");
        return Screens.launch(SmSupplierGoodsActivity.class, intent);
    }

    /**
     * Walks every adapter position, headers included, and keeps only SmGoodsModel items, so 2
     * headers and 5 goods give a list of 5.
     */
    private static List<SmGoodsModel> goods(SmSupplierGoodsActivity shop) {
        ListView list = Views.list(shop);
        List<SmGoodsModel> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof SmGoodsModel) {
                out.add((SmGoodsModel) list.getAdapter().getItem(i));
            }
        }
        return out;
    }

    /**
     * The child at the same index is passed as the view, which matches the position only while the
     * first visible position is 0.
     */
    private static void click(AdapterView<?> view, int position) {
        view.performItemClick(view.getChildAt(position), position, position);
    }
}
