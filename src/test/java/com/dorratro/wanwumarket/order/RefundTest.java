/*
 * Robolectric tests of the refund screens against a stub server, logged in fresh before each test.
 * Each test opens an order detail, clicks through to the refund form, fills EditTexts, submits,
 * and then checks the toasts and the server's refund store or request log. Each screen opened by
 * startActivity is built by hand with follow, and results from the chooser screens are passed back
 * with receiveResult. Three tests seed a refund for key 80031 and set the goods status to 22
 * before opening order 8003, so the detail offers the 退款失败 link.
 */
package com.dorratro.wanwumarket.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ExpressChooseActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderDetilsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundChooseServiceActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Refund jobs: request a refund from the order detail, follow its progress, apply again with a return and waybill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RefundTest {
    /**
     * Replaced in setUp for each test. Tests read its store and request log.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.login("13800000001", "123456");
    }

    /**
     * Fails unless the next started intent targets cls. It then builds that activity through setup
     * with the same intent so its extras arrive, and runs pending work for 1000 ms so loads can
     * finish.
     */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent next = Screens.nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        Screens.run(1000);
        return screen;
    }

    /**
     * Sets the field text directly, with no key events.
     */
    static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void refundAtMostTheRefundableAmount() {
        OrderDetilsActivity detail = OrderDetailTest.detail(8002);
        Orders.click(detail, "退款");
        RefundActivity refund = follow(RefundActivity.class);
        // For order 8002 the form opens pre-filled with the refundable maximum, formatted to two
        // decimals.
        assertEquals("135.00", ((EditText) refund.findViewById(R.id.refund_money_input)).getText().toString());
        assertTrue(Screens.texts(refund).contains("仅退款"));
        refund.findViewById(R.id.refund_service_layout).performClick();
        // The service row starts nothing here, so the service stays refund only.
        assertNull("a paid order waiting to ship refunds money only", Screens.nextStarted());

        set(refund, R.id.refund_money_input, "135.5");
        set(refund, R.id.refund_explain_edit, "不想要了");
        refund.findViewById(R.id.refund_sure_btn).performClick();
        // 135.5 is above the 135.00 maximum, so the form rejects it. The empty refunds store shows
        // that nothing was stored on the server.
        assertEquals("金额不能大于最多可退金额135.0元", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().refunds.isEmpty());

        set(refund, R.id.refund_money_input, "100");
        refund.findViewById(R.id.refund_sure_btn).performClick();
        // Submission finishes later than the click, so the test waits for the success toast.
        Screens.await(() -> "退款申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refund is stored under key 80021, and the typed 100 arrives as 100.00.
        JsonObject rf = server.store().refunds.get(80021);
        assertEquals("100.00", rf.get("refundMoney").getAsString());
        assertEquals("不想要了", rf.get("refundDescription").getAsString());
        // A successful submit finishes both the form and the detail screen behind it.
        assertTrue(refund.isFinishing() && detail.isFinishing());
    }

    @Test
    public void refundProgressThenApplyAgainWithReturnAndWaybill() {
        // Seeds a status 2 refund without goods return, with a reason and a feedback text that the
        // progress page must show.
        JsonObject rf = new JsonObject();
        rf.addProperty("status", 2);
        rf.addProperty("isRefundGoods", false);
        rf.addProperty("refundDescription", "不想要了");
        rf.addProperty("providerFeedBack", "请退回商品");
        rf.addProperty("refundMoney", "100.00");
        server.store().refunds.put(80031, rf);
        server.store().orderGoods(80031).addProperty("status", 22); // the supplier turned down a refund of a shipped order

        Orders.click(OrderDetailTest.detail(8003), "退款失败");
        RefundDetailActivity progress = follow(RefundDetailActivity.class);
        List<String> texts = Screens.texts(progress);
        // The stored 100.00 is shown as ¥100, next to the reason and the feedback.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("退款失败，重新申请", "¥100", "不想要了", "请退回商品")));

        progress.findViewById(R.id.refund_detail_status).performClick();
        RefundActivity refund = follow(RefundActivity.class);
        // Reapplying pre-fills the earlier reason from the stored refund.
        assertEquals("不想要了", ((EditText) refund.findViewById(R.id.refund_explain_edit)).getText().toString());
        refund.findViewById(R.id.refund_service_layout).performClick();
        RefundChooseServiceActivity service = follow(RefundChooseServiceActivity.class);
        service.findViewById(R.id.refund_choose_service_money_goods).performClick();
        // The service chooser's result goes back with null data, so the form acts on the result
        // code alone.
        shadowOf(refund).receiveResult(new Intent(refund, RefundChooseServiceActivity.class), shadowOf(service).getResultCode(), null);
        assertTrue(Screens.texts(refund).contains("退货退款"));

        refund.findViewById(R.id.refund_sure_btn).performClick();
        // Once return and refund is chosen, an express company is required before the waybill
        // number is checked.
        assertEquals("没有选择快递", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.refund_express_layout).performClick();
        ExpressChooseActivity express = follow(ExpressChooseActivity.class);
        ListView companies = express.findViewById(R.id.express_choose_list);
        // The chooser lists 10 companies. Clicking position 1 and passing back its result intent
        // makes the form show 圆通速递.
        assertEquals(10, companies.getAdapter().getCount());
        companies.performItemClick(companies.getChildAt(1), 1, 1);
        shadowOf(refund).receiveResult(new Intent(refund, ExpressChooseActivity.class), shadowOf(express).getResultCode(),
                shadowOf(express).getResultIntent());
        assertTrue(Screens.texts(refund).contains("圆通速递"));
        refund.findViewById(R.id.refund_sure_btn).performClick();
        assertEquals("运单号不能为空", ShadowToast.getTextOfLatestToast());
        set(refund, R.id.refund_express_id, "YT9988776655");
        refund.findViewById(R.id.refund_sure_btn).performClick();
        Screens.await(() -> "退款申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The progress screen that started the reapply finishes after success.
        assertTrue(progress.isFinishing());

        // the header's order status reads 退款中 as well; the goods row's link is the second
        Orders.click(OrderDetailTest.detail(8003).getWindow().getDecorView(), "退款中", 1);
        texts = Screens.texts(follow(RefundDetailActivity.class));
        // The new refund shows ¥198 instead of the seeded 100.00, together with the chosen company
        // and the typed waybill number.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("退款中", "¥198", "圆通速递", "YT9988776655")));
    }

    @Test
    public void backingOutOfTheServiceChooserKeepsTheReturn() {
        JsonObject rf = new JsonObject();
        rf.addProperty("status", 2);
        rf.addProperty("isRefundGoods", false);
        rf.addProperty("refundDescription", "不想要了");
        rf.addProperty("refundMoney", "100.00");
        server.store().refunds.put(80031, rf);
        server.store().orderGoods(80031).addProperty("status", 22);
        Orders.click(OrderDetailTest.detail(8003), "退款失败");
        follow(RefundDetailActivity.class).findViewById(R.id.refund_detail_status).performClick();
        RefundActivity refund = follow(RefundActivity.class);
        refund.findViewById(R.id.refund_service_layout).performClick();
        RefundChooseServiceActivity service = follow(RefundChooseServiceActivity.class);
        service.findViewById(R.id.refund_choose_service_money_goods).performClick();
        shadowOf(refund).receiveResult(new Intent(refund, RefundChooseServiceActivity.class), shadowOf(service).getResultCode(), null);
        refund.findViewById(R.id.refund_express_layout).performClick();
        ExpressChooseActivity express = follow(ExpressChooseActivity.class);
        ListView companies = express.findViewById(R.id.express_choose_list);
        companies.performItemClick(companies.getChildAt(1), 1, 1);
        shadowOf(refund).receiveResult(new Intent(refund, ExpressChooseActivity.class), shadowOf(express).getResultCode(),
                shadowOf(express).getResultIntent());

        refund.findViewById(R.id.refund_service_layout).performClick();
        assertEquals(RefundChooseServiceActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // RESULT_CANCELED with null data must not reset the service to refund only.
        shadowOf(refund).receiveResult(new Intent(refund, RefundChooseServiceActivity.class), Activity.RESULT_CANCELED, null); // backed out
        assertTrue(Screens.texts(refund).contains("退货退款"));
        set(refund, R.id.refund_express_id, "YT9988776655");
        refund.findViewById(R.id.refund_sure_btn).performClick();
        Screens.await(() -> "退款申请成功".equals(ShadowToast.getTextOfLatestToast()));
        rf = server.store().refunds.get(80031);
        // isRefundGoods is now true in the stored record, although it was seeded false, which
        // shows that the cancelled chooser left the choice alone.
        assertTrue(rf.toString(), rf.get("isRefundGoods").getAsBoolean());
        assertEquals("YT9988776655", rf.get("expressNumber").getAsString());
    }

    @Test
    public void returnFirstSendsTheTypedWaybillNumber() {
        JsonObject rf = new JsonObject();
        rf.addProperty("status", 2);
        rf.addProperty("isRefundGoods", true);
        rf.addProperty("refundDescription", "破损");
        rf.addProperty("expressId", "1");
        rf.addProperty("expressNumber", "YT1111111111");
        rf.addProperty("refundMoney", "0");
        server.store().refunds.put(80031, rf);
        server.store().orderGoods(80031).addProperty("status", 22);
        server.order(8003).addProperty("status", 2); // cash on delivery, not yet shipped: the shop takes the goods back first
        Orders.click(OrderDetailTest.detail(8003), "退款失败");
        follow(RefundDetailActivity.class).findViewById(R.id.refund_detail_status).performClick();
        RefundActivity refund = follow(RefundActivity.class);
        // With these seeds the form's title reads 退货.
        assertEquals("退货", Screens.text(refund, R.id.refund_titles_text));
        set(refund, R.id.refund_express_id, "SF5566778899");
        refund.findViewById(R.id.refund_sure_btn).performClick();
        // Waits for any add request, then requires one that carries the newly typed number rather
        // than the seeded YT1111111111.
        Screens.await(() -> server.requestLog.stream().anyMatch(r -> r.contains("/orderrefund/add")));
        assertTrue(server.requestLog.toString(), server.requestLog.stream()
                .anyMatch(r -> r.contains("/orderrefund/add") && r.contains("expressNumber=SF5566778899")));
    }
}
