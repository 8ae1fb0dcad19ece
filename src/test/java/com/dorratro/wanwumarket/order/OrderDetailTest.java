/*
 * Tests the order detail screen against the stub server, after a login in setUp. detail launches
 * the screen for an order id and waits for the loading dialog to close. started polls for the next
 * started activity for up to ten seconds, and OrderListTest reuses it. Each test opens a stub
 * order, acts through the screen or the Orders helpers, and checks the started intent, the toast,
 * the activity result, or the store's orders, cart and notes. The h2000dp qualifier gives a tall
 * screen so more rows are laid out at once.
 */
package com.dorratro.wanwumarket.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ChoicePayMentActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ExpressInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LeaveMessageDetailsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderDetilsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Order detail jobs: what it shows, goods rows, cancel, pay, remind, buy again, logistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderDetailTest {
    /**
     * Held so that tests can change or read the stub's orders, goods, cart and notes.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.login("13800000001", "123456");
    }

    /**
     * The wait needs a dialog to have been shown; the extra 500 ms run lets the screen finish
     * filling after the dialog closes.
     */
    static OrderDetilsActivity detail(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetilsActivity.class);
        intent.putExtra("order_id", orderId);
        OrderDetilsActivity screen = Screens.launch(OrderDetilsActivity.class, intent);
        // The loading dialog closes when the detail reply has arrived.
        Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Screens.run(500);
        return screen;
    }

    static Intent started() {
        Intent next = null;
        // Runs 200 ms at a time until something is started or ten seconds of wall time pass, and
        // returns null on timeout; this is for starts that happen after a reply rather than on the
        // tap itself.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Screens.run(200);
            next = Screens.nextStarted();
        }
        return next;
    }

    @Test
    public void showsOrderAndOpensLogistics() {
        OrderDetilsActivity screen = detail(8003);
        List<String> texts = Screens.texts(screen);
        for (String t : new String[]{"待收货", "￥213.0", "WW8003", "张三", "13800000001", "百顺日化商行", "舒肤佳纯白香皂 115g*72块",
                "快件已到达北京朝阳区营业点，正在派送", "全场包邮"}) {
            // The message lists every text so that a missing one can be seen.
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // The address is one text with a label prefix, so it is matched by its prefix and a part
        // rather than by equality.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("地址:") && t.contains("建国路100号")));
        screen.findViewById(R.id.order_detils_foot_express_layout).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(ExpressInfoActivity.class.getName(), next.getComponent().getClassName());
        // setup builds the logistics screen from the very intent the detail started and takes it
        // through create, start and resume.
        List<String> trace = Screens.texts(Robolectric.buildActivity(ExpressInfoActivity.class, next).setup().get());
        assertTrue(trace.toString(), trace.contains("顺丰速运") && trace.contains("运单编号  SF1234567890") && trace.contains("卖家已发货"));
    }

    @Test
    public void goodsRowOpensGoodsDetailOnlyForBoundSupplierAndNotForGifts() {
        // Order 8001's supplier is bound, so its goods row opens the detail of goods 3001.
        Orders.clickRow(detail(8001), "康师傅红烧牛肉面 24袋/箱");
        Intent next = started();
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra(GoodsInfoActivity.EXTRA_GOODS_ID));

        Orders.clickRow(detail(8002), "可口可乐 330ml*24罐");
        // Order 8002's supplier is not bound, so tapping only raises a toast.
        Screens.await(() -> "您还没有该供应商的邀请码".equals(ShadowToast.getTextOfLatestToast()));

        // Marking order goods 80041 as a gift before the detail opens makes the row refuse with a
        // toast and start nothing.
        server.store().orderGoods(80041).addProperty("isGive", true);
        Orders.clickRow(detail(8004), "奥利奥原味夹心饼干 12盒/箱");
        Screens.run(500);
        assertEquals("赠品不可查看商品详情", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void cancelFromDetailTellsTheList() {
        OrderDetilsActivity screen = detail(8001);
        Orders.click(screen, "取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // 8 is the status the store reaches once the cancel has been confirmed.
        Screens.await(() -> server.order(8001).get("status").getAsInt() == 8);
        Screens.run(500);
        assertTrue(Screens.texts(screen).contains("订单取消"));
        screen.findViewById(R.id.order_manager_back_img).performClick();
        // Going back reports result code 291, the result OrderListTest hands to the list after a
        // cancel.
        assertEquals(291, shadowOf(screen).getResultCode());
    }

    @Test
    public void payFromDetailGoesToPayMethodScreen() {
        OrderDetilsActivity screen = detail(8001);
        screen.findViewById(R.id.order_detils_submit_btn).performClick();
        Intent next = started();
        assertEquals(ChoicePayMentActivity.class.getName(), next.getComponent().getClassName());
        // Paying sets RESULT_OK and finishes the detail while the pay method screen starts.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void remindAndBuyAgainFromDetail() {
        OrderDetilsActivity screen = detail(8002);
        Orders.click(screen, "提醒发货");
        Screens.await(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast()));
        Orders.click(screen, "再次购买");
        Intent next = started();
        assertEquals(SmShoppingCartDetilsActivity.class.getName(), next.getComponent().getClassName());
        // Buying again adds goods 3004 to cart 10001.
        assertTrue(server.cartOf(10001).stream().anyMatch(c -> c.get("goodsId").getAsInt() == 3004));
    }

    @Test
    public void messagesWithSupplierListAndSend() {
        detail(8002).findViewById(R.id.leave_message_layout).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(LeaveMessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        LeaveMessageDetailsActivity messages = Robolectric.buildActivity(LeaveMessageDetailsActivity.class, next).setup().get();
        Screens.run(1000);
        assertTrue(Screens.texts(messages).containsAll(java.util.Arrays.asList("家家乐饮品", "WW8002")));
        messages.findViewById(R.id.leave_message_submit).performClick();
        // An empty message only raises a toast.
        assertEquals("请输入留言！", ShadowToast.getTextOfLatestToast());
        ((EditText) messages.findViewById(R.id.leave_message_details_content)).setText("周五前送到");
        messages.findViewById(R.id.leave_message_submit).performClick();
        Screens.await(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("周五前送到", server.store().notes.get(0).get("content").getAsString());
        // The note goes to provider 203.
        assertEquals("203", server.store().notes.get(0).get("providerId").getAsString());

        // A second screen built from the same intent loads the messages again, so the sent note
        // must come back from the store.
        LeaveMessageDetailsActivity again = Robolectric.buildActivity(LeaveMessageDetailsActivity.class, next).setup().get();
        Screens.run(1000);
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).containsAll(java.util.Arrays.asList("我", "周五前送到")));
    }
}
