/*
 * Tests three cart views that no screen places, by adding each to a FrameLayout in a plain
 * activity. The shop tab bar shows a count and a price, hides the count at zero, and its cart
 * button opens the shopping cart. The supplier head's select-all control ticks or unticks every
 * item of that supplier and sends the owner's Handler one message per click. The order footer adds
 * up item counts and prices, adds the shipping fee, and reads back the buyer's message. The goods
 * helper builds the items that all three tests share.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.view.defineview.ShopTabItemView;
import com.dorratro.view.itemview.OrderSubmitListFootView;
import com.dorratro.view.itemview.ShoppingCartHeadView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ShoppingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.dorratro.wanwumarket.Screens.text;
import static org.junit.Assert.*;

/** Cart bars no screen places, each in a test screen. */
@RunWith(RobolectricTestRunner.class)
public class CartBarsTest {

    /**
     * A new host is built for each test, because JUnit creates a fresh instance of the class for
     * every test method.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout frame = new FrameLayout(host);

    /**
     * Sets the frame as the content view and adds the view to it, so the view is attached to a
     * window, and returns the view typed as passed.
     */
    private <V extends View> V place(V view) {
        host.setContentView(frame);
        frame.addView(view);
        return view;
    }

    @Test
    public void tabBarShowsCountAndPriceAndItsCartButtonOpensTheCart() {
        ShopTabItemView bar = place(new ShopTabItemView(host));
        // The count view stays hidden until some count is set.
        assertEquals(View.GONE, bar.findViewById(R.id.tv_count).getVisibility());
        // A nonzero count shows the background view, and the checkout button text carries the
        // count.
        bar.setShopCartInfo(3, "¥25.00");
        assertEquals(View.VISIBLE, bar.findViewById(R.id.background_view).getVisibility());
        assertEquals("3", text(bar, R.id.tv_count));
        assertEquals("结算(3)", text(bar, R.id.btn_check));
        assertEquals("¥25.00", text(bar, R.id.tv_price));
        // A count of zero hides the count again and resets the checkout text to its plain form.
        bar.setShopCartInfo(0, "¥0.00");
        assertEquals(View.GONE, bar.findViewById(R.id.tv_count).getVisibility());
        assertEquals("结算", text(bar, R.id.btn_check));

        bar.findViewById(R.id.btn_shopping_cart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void supplierHeadTicksAndUnticksAllItsGoodsAndAsksForARedraw() {
        // Both items come from supplier "201"; the first is ticked and the second is not.
        List<SaleGoodsModel> goods = List.of(goods("201", 1, "9.50", 1), goods("201", 1, "3.00", 0));
        List<Integer> redraws = new ArrayList<>();
        Handler owner = new Handler(Looper.getMainLooper(), m -> redraws.add(1));
        ShoppingCartHeadView head = place(new ShoppingCartHeadView(0, host, goods, owner));
        MImageView all = head.findViewById(R.id.order_item_select_itemall);
        assertEquals("鑫源食品批发", text(head, R.id.order_item_head_provideName));
        // Because one item is unticked, the select-all control starts unticked.
        assertFalse(all.getChecked());

        // Ticking select-all sets every item's flag to 1, including the one that was unticked.
        all.performClick();
        Screens.run(100);
        assertTrue(all.getChecked());
        assertEquals(1, goods.get(1).getIsChecked());
        // Unticking sets every flag to 0, including the item that started ticked.
        all.performClick();
        Screens.run(100);
        assertFalse(all.getChecked());
        assertEquals(0, goods.get(0).getIsChecked());
        // Each of the two clicks sent the owner exactly one message.
        assertEquals(2, redraws.size());
    }

    @Test
    public void orderFootCountsGoodsAndAddsTheShippingFeeToTheTotal() {
        // The items are 2 × 9.50 and 1 × 3.00, which gives 3 items and 22 in total.
        List<SaleGoodsModel> goods = List.of(goods("201", 2, "9.50", 1), goods("201", 1, "3.00", 1));
        OrderSubmitListFootView foot = place(new OrderSubmitListFootView(host, goods, false));
        // The supplier id is taken from the items given to the footer.
        assertEquals("201", foot.getProvideID());
        assertEquals("共3件商品", text(foot, R.id.order_submit_foot_goodsnumber));
        assertEquals("¥22", text(foot, R.id.order_submit_foot_goodsPrice));
        // A shipping fee of 6 is shown on its own line and added to the goods total, so 22 becomes
        // 28.
        foot.setShipFree("6");
        assertEquals("¥6", text(foot, R.id.order_submit_foot_transPrice));
        assertEquals("¥28", text(foot, R.id.order_submit_foot_goodsPrice));
        // The message is read back from the footer's own edit field.
        foot.getOrderSubmitMessageEdit().setText("周一送货");
        assertEquals("周一送货", foot.getLeaveMessageContent());
    }

    /**
     * Every item the helper builds has the same supplier name, so the head can show it whichever
     * item it reads.
     */
    private static SaleGoodsModel goods(String providerId, int number, String price, int checked) {
        SaleGoodsModel m = new SaleGoodsModel();
        m.setProviderId(providerId);
        m.setProviderName("鑫源食品批发");
        m.setGoodsNumber(number);
        m.setShopPrice(price);
        m.setIsChecked(checked);
        return m;
    }
}
