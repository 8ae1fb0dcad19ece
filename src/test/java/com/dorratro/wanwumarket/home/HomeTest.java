package com.dorratro.wanwumarket.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.QRCodeScanActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.UserCenterActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmQuickRestockActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home: the list of my suppliers (paged, refresh), the cart badge and the header buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeListsMySuppliersWithCartBadgeAndRowOpensShop() {
        Screens.server();
        Screens.login("13800000001", "123456");
        MainActivity main = Screens.launch(MainActivity.class);
        Screens.await(() -> Screens.texts(main).contains("鑫源食品批发"));
        // only the supplier bound by the user's invitation code, and the two cart lines on the badge
        assertFalse(Screens.texts(main).contains("百顺日化商行"));
        TextView badge = main.findViewById(R.id.cart_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        ListView list = innerList(main);
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        android.content.Intent shop = Screens.nextStarted();
        assertEquals(SmSupplierGoodsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("201", shop.getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullDownRestartsAtPageOne() {
        StubServer server = Screens.server();
        for (int id = 301; id <= 312; id++) {
            JsonObject sp = new JsonObject();
            sp.addProperty("providerId", id);
            sp.addProperty("companyName", "测试供应商" + id);
            sp.addProperty("deliverPrice", "0");
            server.store().suppliers.put(id, sp);
            JsonObject code = new JsonObject();
            code.addProperty("code", "T" + id);
            code.addProperty("providerId", id);
            code.addProperty("companyName", "测试供应商" + id);
            server.store().addRecommend(10001, code);
        }
        Screens.login("13800000001", "123456");
        MainActivity main = Screens.launch(MainActivity.class);
        ListView list = innerList(main);
        Screens.await(() -> list.getAdapter().getCount() > 10);
        assertEquals(10, rows(list));

        list.setSelection(list.getAdapter().getCount() - 1);
        Screens.await(() -> rows(list) == 13);
        assertTrue(server.requestLog.toString().contains("pageNumber=2"));

        list.setSelection(0);
        Screens.run(300);
        drag(main.findViewById(R.id.provider_list_view), 100, 600);
        Screens.await(() -> rows(list) == 10);
    }

    @Test
    public void headerButtonsOpenTheirScreensAndLoggedOutUsersMustLogIn() {
        Screens.server();
        MainActivity main = Screens.launch(MainActivity.class);
        Screens.await(() -> Screens.texts(main).contains("百顺日化商行"));
        assertEquals(View.GONE, main.findViewById(R.id.cart_num).getVisibility());

        assertOpens(main, R.id.home_user_ico, UserCenterActivity.class);
        assertOpens(main, R.id.home_add_provider, QRCodeScanActivity.class);
        assertOpens(main, R.id.quick_restock_view, SmQuickRestockActivity.class);
        assertOpens(main, R.id.my_order_view, LoginDetilActivity.class);
        assertOpens(main, R.id.shopping_cart_view, LoginDetilActivity.class);
    }

    private static void assertOpens(Activity screen, int button, Class<?> expected) {
        screen.findViewById(button).performClick();
        assertEquals(expected.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** Supplier rows on the list, without its header and footers. */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static ListView innerList(Activity screen) {
        return find((ViewGroup) screen.getWindow().getDecorView());
    }

    static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }

    /** A finger pulling the view down from fromY to toY. */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (float y = fromY; y <= toY; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
