/*
 * Opens a supplier promotion the way a push link does: LoaddingActivity gets the link as its url
 * extra, and Screens.follow is expected to end on the promotion goods activity. The test logs in
 * first so that the cart bar holds the user's cart. It then checks the promotion's title and brief
 * and the cart total. For each visible goods row it checks that the sold-out goods shows the
 * arrival button instead of the edit controls.
 */
package com.dorratro.wanwumarket.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierActiveGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A supplier's promotion goods, opened by its link. */
@RunWith(RobolectricTestRunner.class)
public class SupplierPromotionTest {

    @Test
    public void promotionShowsItsNameBriefGoodsAndTheSuppliersCart() {
        Screens.server();
        // Logging in gives the cart bar a cart to total.
        Screens.login("13800000001", "123456");
        // as a push message's link opens it
        Intent push = new Intent(RuntimeEnvironment.getApplication(), LoaddingActivity.class);
        push.putExtra("url", "wanwu://page/activity?id=203&providerId=203");
        // 3000 is how long Screens.follow is given to reach the screen the link leads to.
        Activity shown = Screens.follow(Screens.launch(LoaddingActivity.class, push), 3000);
        assertEquals(SmSupplierActiveGoodsActivity.class, shown.getClass());
        SmSupplierActiveGoodsActivity screen = (SmSupplierActiveGoodsActivity) shown;
        ListView list = Views.list(screen);
        // rows subtracts headers and footers, so 3 counts only the promotion's goods.
        Screens.await(() -> Views.rows(list) == 3);

        assertEquals("买二送一", ((TextView) screen.findViewById(R.id.activity_title)).getText().toString());
        assertTrue(Screens.texts(screen).contains("以下商品参加: 家家乐饮品 买二送一"));
        // this supplier's cart: 4 x 45.00
        Screens.await(() -> "180".equals(((TextView) screen.findViewById(R.id.tv_price)).getText().toString()));

        // only the sold-out goods offers the arrival reminder instead of the cart controls
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // getChildAt counts only visible rows, so the adapter position is the first visible
            // position plus i; this keeps each view paired with its own item even when the list is
            // scrolled.
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof SmGoodsModel) {
                // Goods 3007 is the sold-out one in the stub data; every other goods row must show
                // the edit controls and hide the arrival button.
                boolean soldOut = ((SmGoodsModel) item).getGoodsId() == 3007;
                assertEquals(soldOut ? View.VISIBLE : View.GONE, row.findViewById(R.id.goods_arrive_button).getVisibility());
                assertEquals(soldOut ? View.GONE : View.VISIBLE, row.findViewById(R.id.goods_list_item_edit_layout).getVisibility());
            }
        }
    }
}
