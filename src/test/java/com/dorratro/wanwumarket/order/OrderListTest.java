package com.dorratro.wanwumarket.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ChoicePayMentActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderDetilsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundDetailActivity;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Order list jobs: tabs, expand, detail, cancel, pay, remind to ship, buy again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderListTest {
    StubServer server;
    /**
     * Set by open, and read by tests that check the pager or the radio group or that deliver a
     * result.
     */
    OrderListManagerActivity list;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.login("13800000001", "123456");
    }

    private View open(int tab) {
        // The tab number goes into the link's tab parameter and is also the page index that
        // Orders.page reads.
        list = (OrderListManagerActivity) Orders.deepLink("wanwu://page/order?tab=" + tab);
        return Orders.page(list, tab);
    }

    @Test
    public void deepLinkTabListsItsOrdersAndRowOpensDetail() {
        View page = open(2);
        // The link's tab becomes the pager's current item.
        assertEquals(2, ((android.support.v4.view.ViewPager) list.findViewById(R.id.order_manager_viewPage_main_layout)).getCurrentItem());
        List<String> texts = Orders.texts(page);
        assertTrue(texts.toString(), texts.contains("订单号：WW8002") && texts.contains("提醒发货"));
        // Tab 2 lists 8002 with its remind button, and neither 8001 nor 8003.
        assertFalse(texts.toString(), texts.contains("订单号：WW8001") || texts.contains("订单号：WW8003"));
        ListView rows = findList(page);
        // The row at position 1 must open order 8002's detail.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent next = Screens.nextStarted();
        assertEquals(OrderDetilsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8002, next.getIntExtra("order_id", 0));
    }

    @Test
    public void expandLoadsAllGoodsOfAnOrder() {
        // A third goods row is added to order 8001 and its kindNumber raised to 3 before the page
        // loads; the check below proves the new goods is not shown before expanding.
        JsonObject o = server.order(8001);
        JsonObject third = new JsonObject();
        third.addProperty("ogId", 80013);
        third.addProperty("goodsId", 3009);
        third.addProperty("goodsNumber", 1);
        third.addProperty("goodsPrice", 10.0);
        third.addProperty("status", 1);
        o.getAsJsonArray("goods").add(third);
        o.addProperty("kindNumber", 3);
        View page = open(1);
        String name3005 = server.store().goods.get(3009).get("goodsName").getAsString();
        assertFalse(Orders.texts(page).contains(name3005));
        // Tapping the goods count label of the first order asks for all its goods, and the 1500 ms
        // run lets that reply arrive.
        Orders.click(page, "共7件商品", 0);
        Screens.run(1500);
        assertTrue(Orders.texts(page).toString(), Orders.texts(page).contains(name3005));
    }

    @Test
    public void cancelUnpaidOrderFromList() {
        View page = open(1);
        // The order turns paid only after the page has loaded, so the list still offers cancel,
        // and the server's refusal must leave the button in place.
        server.order(8001).addProperty("isPaid", true);
        server.order(8001).addProperty("status", 2); // paid meanwhile on another device
        Orders.click(page, "取消订单", 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Screens.await(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Orders.texts(page).contains("取消订单"));

        // Once the order is back to unpaid status 1, the same cancel succeeds: the store reaches
        // status 8, a toast confirms and the button goes.
        server.order(8001).addProperty("isPaid", false);
        server.order(8001).addProperty("status", 1);
        Orders.click(page, "取消订单", 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Screens.await(() -> server.order(8001).get("status").getAsInt() == 8);
        Screens.run(1000);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Orders.texts(page).contains("取消订单"));
    }

    @Test
    public void orderCancelledInDetailLeavesTheUnpaidTab() {
        View page = open(1);
        ListView rows = findList(page);
        // Row 1 of tab 1 opens order 8001, the order cancelled below.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent toDetail = Screens.nextStarted();
        OrderDetilsActivity detail = org.robolectric.Robolectric.buildActivity(OrderDetilsActivity.class, toDetail).setup().get();
        Screens.run(1500);
        Orders.click(detail, "取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Screens.await(() -> server.order(8001).get("status").getAsInt() == 8);
        Screens.run(300);
        detail.findViewById(R.id.order_manager_back_img).performClick();
        // The detail was built on its own, so its result code and intent are handed to the list by
        // hand, as a return to the list would deliver them.
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Screens.run(300);
        // After the result, no pay button remains on the page.
        assertFalse(Orders.texts(page).toString(), Orders.texts(page).contains("去支付"));
    }

    @Test
    public void payUnpaidOrderGoesToPayMethodScreen() {
        View page = open(1);
        Orders.click(page, "去支付", 0);
        Intent next = OrderDetailTest.started();
        assertEquals(ChoicePayMentActivity.class.getName(), next.getComponent().getClassName());
        IntentContectModel m = (IntentContectModel) next.getSerializableExtra("Intent_contect_tag");
        // The pay screen gets the order amount as a string, which is compared as a number within
        // 0.001, and a come-from value of 1.
        assertEquals(server.order(8001).get("orderAmount").getAsDouble(), Double.parseDouble(m.getMoney()), 0.001);
        assertEquals(1, next.getIntExtra("KEY_FOR_COME_FROM", 0));
        // A null from a second nextStarted shows the pay screen was started only once.
        assertNull("pay screen started once", Screens.nextStarted());
    }

    @Test
    public void payWhenTheTradeCannotOpenClosesTheLoadingDialog() {
        // With /trade/initpay answering 502 and a plain body, the loading dialog must close and
        // nothing may be started.
        server.route("/trade/initpay", r -> new StubServer.Raw(502, "text/plain", "bad gateway".getBytes()));
        Orders.click(open(1), "去支付", 0);
        Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void remindSupplierToShipOnceOnly() {
        View page = open(2);
        Orders.click(page, "提醒发货", 0);
        Screens.await(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first remind sets notified on order 8002 in the store; the second remind gets the
        // already-reminded toast instead.
        assertTrue(server.order(8002).get("notified").getAsBoolean());
        Orders.click(page, "提醒发货", 0);
        Screens.await(() -> "已提醒过卖家发货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyAgainPutsGoodsIntoSupplierCart() {
        View page = open(3);
        Orders.click(page, "再次购买", 0);
        Intent next = OrderDetailTest.started();
        assertEquals(SmShoppingCartDetilsActivity.class.getName(), next.getComponent().getClassName());
        boolean inCart = false;
        // Buying again from tab 3 must put goods 3006 into cart 10001.
        for (JsonObject c : server.cartOf(10001)) inCart |= c.get("goodsId").getAsInt() == 3006;
        assertTrue(inCart);
    }

    @Test
    public void refundLinkOfAGoodsRowOpensRefundProgress() {
        // Status 20 on order goods 80031 makes its row show the refund link, and the refund screen
        // receives that row as a serialized OrderGoodsModel.
        server.store().orderGoods(80031).addProperty("status", 20);
        View page = open(3);
        Orders.click(page, "退款中", 0);
        Intent next = Screens.nextStarted();
        assertEquals(RefundDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(80031, ((OrderGoodsModel) next.getSerializableExtra("boundle_key_for_order_detail")).ogId);
    }

    @Test
    public void refundTabShowsRefundOrders() {
        // Order 8003 and its goods 80031 both get status 20, so the order lands in tab 4 with the
        // refund radio button checked.
        server.order(8003).addProperty("status", 20);
        server.store().orderGoods(80031).addProperty("status", 20);
        View page = open(4);
        assertEquals(4, ((android.support.v4.view.ViewPager) list.findViewById(R.id.order_manager_viewPage_main_layout)).getCurrentItem());
        assertEquals(R.id.order_back_goods_status, ((android.widget.RadioGroup) list.findViewById(R.id.rdogroup_order)).getCheckedRadioButtonId());
        assertTrue(Orders.texts(page).toString(), Orders.texts(page).contains("订单号：WW8003"));
    }

    @Test
    public void orderOfAShopWithoutLogoIsListed() {
        // Supplier 201's head is set to an empty string before loading, and order 8001 must still
        // be listed.
        server.store().suppliers.get(201).addProperty("head", "");
        View page = open(1);
        assertTrue(Orders.texts(page).toString(), Orders.texts(page).contains("订单号：WW8001"));
    }

    /**
     * Same depth-first search as Views.adapterView, but for a ListView; returns null when there is
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
