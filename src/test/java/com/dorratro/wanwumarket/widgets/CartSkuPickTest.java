/*
 * Drives the goods SKU picker, hosted in a bare activity, against the stub server. First it picks
 * a size with no flavour, adds one more unit and asks for the cart: the test expects the
 * missing-parameters toast and no change in the cart count. Then it picks a flavour and the size
 * again and asks once more, waits for the count to grow, and expects the cart screen to be
 * started. The picker is not reset between the two attempts, so the second attempt starts from
 * whatever state the first one left.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorratro.infomodel.GoodsDetilsModel;
import com.dorratro.infomodel.GoodsGalleryModel;
import com.dorratro.infomodel.GoodsPropModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.view.itemview.GoodsCartParamsView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartProviderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CartSkuPickTest {

    /** The cart SKU picker nothing places, in a test screen: flavour then size, one more, into the cart, which then opens. */
    @Test
    public void pickedSkuGoesIntoTheCartAndTheCartOpens() {
        StubServer server = Screens.server();
        // The helper lines reads the cart of user 10001, so the count can only move through
        // requests made after this login.
        Screens.login("13800000001", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        host.setContentView(frame);
        GoodsDetilsModel goods = new GoodsDetilsModel("3001", "12", "康师傅牛肉面 24袋/箱", "201", "鑫源食品批发", 120,
                "62.00", "84.00", "", "", "", new ArrayList<>(List.of(new GoodsGalleryModel())), 0);
        goods.setSelectNames(List.of("口味", "规格"));
        // Each prop's second field holds a flavour and a size separated by ';', in the order given
        // by setSelectNames. Both props share the size "24袋", so choosing a flavour is what tells
        // them apart.
        goods.setGoodsPropModels(new ArrayList<>(List.of(new GoodsPropModel("1", "红烧;24袋", "1"), new GoodsPropModel("2", "香辣;24袋", "2"))));
        GoodsCartParamsView picker = new GoodsCartParamsView(host, frame, goods, new SaleGoodsModel());
        frame.addView(picker);
        assertEquals("康师傅牛肉面 24袋/箱", ((TextView) picker.findViewById(R.id.select_params_goods_name)).getText().toString());
        // The baseline is taken after setup, so both later comparisons measure only what the
        // clicks added.
        int before = lines(server);

        option(picker, "24袋").performClick(); // the size row waits for a flavour
        picker.findViewById(R.id.select_params_add).performClick();
        picker.findViewById(R.id.goods_select_add_goods_to_cart).performClick();
        Screens.run(500);
        // The test runs pending work for 500 ms before asserting, so any asynchronous add request
        // would have had time to change the count.
        assertEquals(host.getString(R.string.no_select_goods_params), ShadowToast.getTextOfLatestToast());
        assertEquals(before, lines(server));

        option(picker, "红烧").performClick();
        option(picker, "24袋").performClick();
        picker.findViewById(R.id.goods_select_add_goods_to_cart).performClick();
        // The test waits for the cart to change and then runs pending work, because the cart
        // screen is started only after the request answers.
        Screens.await(() -> lines(server) > before);
        Screens.run(500);
        assertEquals(SmShoppingCartProviderActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    private static int lines(StubServer server) {
        // It sums goodsNumber instead of counting rows, so an add that merges into an existing
        // cart line still raises the value.
        return server.cartOf(10001).stream().filter(c -> c.get("goodsId").getAsInt() == 3001).mapToInt(c -> c.get("goodsNumber").getAsInt()).sum();
    }

    private static View option(View picker, String text) {
        ArrayList<View> found = new ArrayList<>();
        picker.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also matches when the text is only contained, so the exact-equality
        // filter is needed. For example, "24袋" also occurs in the goods name "康师傅牛肉面 24袋/箱". If no
        // view has exactly this text, get() throws and the test fails.
        return found.stream().filter(v -> ((TextView) v).getText().toString().equals(text)).findFirst().get();
    }
}
