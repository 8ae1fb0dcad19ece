/*
 * Covers the supplier main screen, whose ViewPager holds three tab pages in the order goods,
 * brands, qualifications, and also the brand info screen. Each page's list is found by searching a
 * pager child for its first adapter view. Goods and brands are counted by model class, so header
 * rows do not count. Row taps are checked by the intent they start, read back with
 * Screens.nextStarted, and tab taps by the pager's current item. The brand test passes a
 * SupplierBrandModel as an extra and checks the folded and unfolded header and the first goods
 * row.
 */
package com.dorratro.wanwumarket.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.infomodel.SupplierBrandModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.request.model.SmTopicListModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.SupplierBrandInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.SupplierInfoMainActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A supplier's three-tab page (goods, brands, qualifications) and the goods of one brand. */
@RunWith(RobolectricTestRunner.class)
public class SupplierPagesTest {

    @Test
    public void tabsShowGoodsBrandsAndQualifications() {
        Screens.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplierInfoMainActivity.class);
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_ID", "201");
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_NAME", "鑫源食品批发");
        SupplierInfoMainActivity screen = Screens.launch(SupplierInfoMainActivity.class, intent);
        // The test treats pager children 0 and 1 as the goods page and the brand page.
        ViewPager pager = screen.findViewById(R.id.supplier_info_viewpager);

        // goods: the supplier's five goods; a tap opens the goods page
        AdapterView<?> goods = Views.adapterView(pager.getChildAt(0));
        // Counting only SmGoodsModel items ignores header rows; 5 is this supplier's goods total
        // in the stub data.
        Screens.await(() -> Views.count(goods, SmGoodsModel.class) == 5);
        int first = Views.firstOf(goods, SmGoodsModel.class);
        // The first goods position is used because earlier positions may be headers; a null view
        // with the position as id is enough for the item listener.
        goods.performItemClick(null, first, first);
        Intent detail = Screens.nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The goods id is compared as a String because the detail screen takes it from a string
        // extra, under the key spelt as that screen reads it.
        assertEquals("" + ((SmGoodsModel) goods.getItemAtPosition(first)).getGoodsId(), detail.getStringExtra("deitls_goodsID"));

        // brands: each with its goods count and pictures; a tap opens the shop filtered by the brand
        screen.findViewById(R.id.supplier_info_brand_tab_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
        ListView brands = Views.list(pager.getChildAt(1));
        // Four brand rows are expected for supplier 201.
        Screens.await(() -> Views.count(brands, SmTopicListModel.class) == 4);
        int kang = Views.firstOf(brands, SmTopicListModel.class);
        SmTopicListModel topic = (SmTopicListModel) brands.getItemAtPosition(kang);
        assertEquals("康师傅", topic.getName());
        assertEquals("2", topic.getGoodsCount());
        // The goods count is a String while the pictures are a list, so the two 2s are checked in
        // different ways.
        assertEquals(2, topic.getGoodsPic().size());
        // setSelection scrolls the first brand to the top so that child 0 is its row, and the 200
        // ms run lets the list lay out before that row's root layout is clicked.
        brands.setSelection(kang);
        Screens.run(200);
        brands.getChildAt(0).findViewById(R.id.supplier_brand_list_item_root_layout).performClick();
        Intent shop = Screens.nextStarted();
        assertEquals(SmSupplierGoodsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop opens filtered to the tapped brand through its topic id.
        assertEquals("101", shop.getStringExtra("INTENT_KEY_FOR_TOPICIDS"));

        // qualifications
        screen.findViewById(R.id.supplier_info_authentication_tab_layout).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The qualification page is recognised by the licence number it shows.
        Screens.await(() -> Screens.texts(screen).contains("BL201"));
    }

    @Test
    public void brandPageShowsTheBrandAndItsGoods() {
        Screens.server();
        SupplierBrandModel brand = new SupplierBrandModel();
        brand.setBrandId("102");
        brand.setBrandName("奥利奥");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplierBrandInfoActivity.class);
        intent.putExtra("BUNDLE_KEY_SUPPLIER_INFO", brand);
        SupplierBrandInfoActivity screen = Screens.launch(SupplierBrandInfoActivity.class, intent);
        // Views.list takes the first ListView in the decor view, here the goods list with the
        // brand header above its rows.
        ListView list = Views.list(screen);
        Screens.await(() -> Views.count(list, SmGoodsModel.class) == 2);
        // the brand header: name and introduction; owner and registration once unfolded
        Screens.await(() -> Screens.texts(screen).containsAll(java.util.Arrays.asList("奥利奥", "饼干品牌")));
        // The owner stays hidden until the more button is tapped, and the registration shows with
        // it.
        assertFalse(Screens.texts(screen).contains("亿滋"));
        screen.findViewById(R.id.supplier_brand_info_more).performClick();
        assertTrue(Screens.texts(screen).containsAll(java.util.Arrays.asList("亿滋", "2345678")));
        // Skipping the header count makes this the first goods row, whose add button must be
        // visible.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("奥利奥原味夹心饼干 12盒/箱", ((TextView) row.findViewById(R.id.goods_titles_string)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.goods_list_item_add_goods_btn).getVisibility());
    }
}
