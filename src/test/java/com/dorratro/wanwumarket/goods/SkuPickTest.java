/*
 * Builds the SKU picker by hand in a bare host Activity with a goods model from goods() that has
 * two flavour × size SKUs. The test checks the shown stock, adding the chosen SKU to the cart, the
 * intent that buying starts for OrderSubmitActivity, and that a sold-out combination starts
 * nothing. A second test only counts the rows of the sub-goods page. optionView finds option
 * labels by their text.
 */
package com.dorratro.wanwumarket.goods;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.infomodel.GoodsDetilsModel;
import com.dorratro.infomodel.GoodsGalleryModel;
import com.dorratro.infomodel.GoodsPropModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.view.itemview.GoodsSelectParamsView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsDetilsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.goods.PutInCartTest.inCart;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SkuPickTest {

    /** The old SKU picker, as a goods page places it: flavour x size, the spicy one sold out and so not to be picked. */
    @Test
    public void pickedSkuGoesToTheCartOrStraightToTheOrder() {
        GoodsPage.begin("13800000001", "123456");
        // The picker needs both a context and a parent, so a plain activity hosts a FrameLayout
        // that the picker is built into and added to.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        host.setContentView(frame);
        GoodsSelectParamsView picker = new GoodsSelectParamsView(host, frame, goods(), new SaleGoodsModel());
        frame.addView(picker);
        picker.setVisibility(android.view.View.VISIBLE);
        Screens.run(300);
        // The first SKU (red-braised, 24 bags) is selected, so its stock of 100 is shown.
        assertEquals("库存100件", ((TextView) picker.findViewById(R.id.select_params_goods_number)).getText().toString());

        ((EditText) picker.findViewById(R.id.select_params_choice_number)).setText("1");
        picker.findViewById(R.id.select_params_add).performClick();
        picker.findViewById(R.id.goods_select_add_goods_to_cart).performClick();
        Screens.run(1500);
        assertEquals(2, inCart(StubServer.get(), 3001));

        // Buying starts the order screen with buy_goods set and an order list. Its first entry
        // carries quantity 2 and SKU id "1".
        picker.findViewById(R.id.goods_select_buy_goods).performClick();
        Intent order = Screens.nextStarted();
        assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("buy_goods", false));
        SaleGoodsModel bought = ((List<SaleGoodsModel>) order.getSerializableExtra("order_list")).get(0);
        assertEquals(2, bought.getGoodsNumber());
        assertEquals("1", bought.getGoodsPropModel().getGpId());

        // These clicks end on the spicy, 24-bag combination, which is prop 2 with stock 0, so
        // buying starts no screen.
        optionView(picker, "红烧").performClick();
        optionView(picker, "香辣").performClick();
        optionView(picker, "24袋").performClick();
        picker.findViewById(R.id.goods_select_buy_goods).performClick();
        assertNull(Screens.nextStarted());
    }

    @Test
    public void subGoodsPageListsItsRows() {
        GoodsDetilsActivity page = Screens.launch(GoodsDetilsActivity.class);
        // The page is launched with no extras and is expected to list three rows.
        assertEquals(3, ((ListView) page.findViewById(R.id.shop_list_view)).getAdapter().getCount());
    }

    /**
     * The gallery gets one empty entry in a mutable list. Each SKU string lists its values
     * separated by ';' in the order of the select names: flavour first, then size.
     */
    static GoodsDetilsModel goods() {
        List<GoodsGalleryModel> gallery = new ArrayList<>(Arrays.asList(new GoodsGalleryModel()));
        GoodsDetilsModel m = new GoodsDetilsModel("3001", "12", "康师傅牛肉面 24袋/箱", "201", "鑫源食品批发", 120,
                "62.00", "84.00", "", "", "", gallery, 0);
        m.setSelectNames(Arrays.asList("口味", "规格"));
        m.setGoodsPropModels(new ArrayList<>(Arrays.asList(prop("1", "红烧;24袋", 100), prop("2", "香辣;24袋", 0))));
        return m;
    }

    /**
     * gpId is passed both as the id and as the third constructor argument. The stock is set
     * separately.
     */
    static GoodsPropModel prop(String gpId, String sku, int stock) {
        GoodsPropModel p = new GoodsPropModel(gpId, sku, gpId);
        p.setGoodsNumber(stock);
        return p;
    }

    /**
     * findViewsWithText matches views whose text contains the label, ignoring case, and the first
     * match is taken. The raw cast only satisfies the ArrayList<View> parameter, and a label that
     * matches nothing throws on get(0).
     */
    static TextView optionView(GoodsSelectParamsView picker, String text) {
        List<android.view.View> found = new ArrayList<>();
        picker.findViewsWithText((ArrayList<android.view.View>) (List) found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }
}
