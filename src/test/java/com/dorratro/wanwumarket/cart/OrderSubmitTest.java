package com.dorratro.wanwumarket.cart;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AddressEditActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ChoicePayMentActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderSubmitActivity;
import com.dorratro.wanwumarket.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.dorratro.wanwumarket.Screens.text;
import static org.junit.Assert.*;

/** Order submission (OrderSubmitActivity) reached from a supplier's cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class OrderSubmitTest {
    StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    @Test
    public void payOnDeliveryMakesTheOrderWithItsNoteAndShowsTheResult() {
        Screens.login("13800000001", "123456");
        OrderSubmitActivity submit = CartScreens.checkout("鑫源食品批发");
        // The user's default address is already filled in before anything is chosen.
        assertTrue(Screens.texts(submit).contains("张三"));
        submit.findViewById(R.id.order_submit_head_pay_after).performClick();
        Screens.run(800);
        ((EditText) submit.findViewById(R.id.order_submit_foot_message)).setText("下午送货");
        submit.findViewById(R.id.submit_order_and_pay).performClick();
        Screens.run(1500);

        JsonObject order = server.ordersOf(10001).get(0);
        // Pay on delivery is recorded as payWay 2, together with the ¥117 of the two pieces and
        // the typed note.
        assertEquals(2, order.get("payWay").getAsInt());
        assertEquals(117.0, order.get("orderAmount").getAsDouble(), 0.001);
        assertEquals("下午送货", order.get("postscript").getAsString());
        // Once ordered, the cart line the order was made from is gone from the server.
        assertNull(server.store().cartLine(10001, 1101));
        Intent result = Screens.nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(Screens.texts(Screens.launch(WXPayEntryActivity.class, result)).contains("下单成功"));
    }

    @Test
    public void onlinePaymentToANonDefaultAddressGoesOnToThePayMethodScreen() {
        Screens.login("13800000001", "123456");
        // Unmarking address 501 as the default makes submit ask before it goes on.
        server.store().address(501).addProperty("isDefult", false);
        OrderSubmitActivity submit = CartScreens.checkout("家家乐饮品");
        submit.findViewById(R.id.order_submit_head_pay_online).performClick();
        Screens.run(800);
        submit.findViewById(R.id.submit_order_and_pay).performClick();
        assertEquals("该地址不是默认地址，是否继续？", CartScreens.dialogText());
        CartScreens.confirmDialog();
        Screens.run(2000);

        // Online payment leaves the order at status 1 and passes its ¥180 on to the pay method
        // screen.
        assertEquals(1, server.ordersOf(10001).get(0).get("status").getAsInt());
        Intent pay = Screens.nextStarted();
        assertEquals(ChoicePayMentActivity.class.getName(), pay.getComponent().getClassName());
        IntentContectModel trade = (IntentContectModel) pay.getSerializableExtra("Intent_contect_tag");
        assertEquals(180.0, Double.parseDouble(String.valueOf(trade.getMoney())), 0.001);
    }

    @Test
    public void payWayMustBeChosenAndIsRemembered() {
        Screens.login("13800000001", "123456");
        OrderSubmitActivity submit = CartScreens.checkout("家家乐饮品");
        submit.findViewById(R.id.submit_order_and_pay).performClick();
        // Without a pay way, submit stops at a toast and shows the tip view.
        assertEquals("请先选择支付方式!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, submit.findViewById(R.id.order_submit_tip_select_pay_way).getVisibility());
        assertTrue(server.ordersOf(10001).get(0).get("orderId").getAsInt() < 9000);

        submit.findViewById(R.id.order_submit_head_pay_after).performClick();
        // The pay way chosen before finishing comes back checked when the same supplier is checked
        // out again.
        submit.finish();
        OrderSubmitActivity again = CartScreens.checkout("家家乐饮品");
        assertTrue(((CheckBox) again.findViewById(R.id.pay_ment_checkbox_pay_after)).isChecked());
    }

    @Test
    public void shipFeeBelowTheMinimumAndTheShopDiscountCountInTheTotal() {
        Screens.login("13800000001", "123456");
        server.store().cartLine(10001, 1101).addProperty("goodsNumber", 1);
        OrderSubmitActivity submit = CartScreens.checkout("鑫源食品批发");
        // One piece is 58.5, below the ¥100 minimum, so the ¥10 fee is added: 58.5 + 10 = 68.5.
        assertEquals("¥10", text(submit, R.id.order_submit_foot_transPrice));
        assertEquals("68.5", text(submit, R.id.order_submit_all_price));

        // Six pieces cost 351, which is over the minimum, so no fee applies; the ¥20 discount
        // gives 351 - 20 = 331.
        server.store().cartLine(10001, 1101).addProperty("goodsNumber", 6); // 351: 满300减20
        submit = CartScreens.checkout("鑫源食品批发");
        assertEquals("331", text(submit, R.id.order_submit_all_price));
    }

    @Test
    public void withoutAnAddressSubmitOpensAddressEditing() {
        Screens.login("13800000002", "654321");
        // The second user has no address, and this line of goods 3004 gives them a cart at 家家乐饮品
        // to check out.
        server.store().carts.add(JsonParser.parseString(
                "{\"cartId\":1201,\"userId\":10002,\"goodsId\":3004,\"goodsNumber\":2,\"isChecked\":1}").getAsJsonObject());
        OrderSubmitActivity submit = CartScreens.checkout("家家乐饮品");
        assertEquals(View.VISIBLE, submit.findViewById(R.id.add_new_goods_address_layout).getVisibility());
        submit.findViewById(R.id.order_submit_head_pay_after).performClick();
        Screens.run(800);
        submit.findViewById(R.id.submit_order_and_pay).performClick();
        assertEquals(AddressEditActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Submit opens address editing instead, and no order is made for this user.
        assertTrue(server.ordersOf(10002).isEmpty());
    }
}
